/*
 * Fills the contact page with the user's address book from the server instead of the kit's own
 * data. initData sends the saved token, receives on the main thread, parses the JSON array into
 * users and maps each to a contact item after a pinned group entry, then hands the list to the
 * contact list view; the failure and error callbacks are empty, so the list is left unchanged when
 * they fire.
 */
package com.zalbenex.live.fragment;

import com.alibaba.fastjson.JSONArray;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.TUIContactFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends TUIContactFragment {
    @Override
    public void initData() {
        ApiClient.retrofit().create(ApiStores.class).getAddressBook(CommonAppConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                List<UserBean> users = JSONArray.parseArray(data, UserBean.class);
                List<ContactItemBean> contacts = new ArrayList<>();
                // The group entry is built from a string resource, marked as top with its own
                // index tag, and added first.
                ContactItemBean contactLocalBean = (ContactItemBean) new ContactItemBean(TUIContactService.getAppContext().getResources().getString(R.string.group)).setTop(true).setBaseIndexTag("↑");
                contacts.add(contactLocalBean);
                for (int i = 0; i < users.size(); i++) {
                    ContactItemBean bean = new ContactItemBean();
                    // Each user's numeric id is turned into a string, and nickname and avatar are
                    // copied as they are.
                    bean.setId(String.valueOf(users.get(i).getId()));
                    bean.setNickName(users.get(i).getUser_nickname());
                    bean.setAvatarUrl(users.get(i).getAvatar());
                    contacts.add(bean);
                }
                // Runs on the main thread because of observeOn, which this view update needs.
                mContactLayout.getContactListView().onDataSourceChanged(contacts);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
