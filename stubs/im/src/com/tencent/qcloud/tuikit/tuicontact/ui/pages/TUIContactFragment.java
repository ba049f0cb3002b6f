// Stand-in for the UI kit's TUIContactFragment: the contact page (extended by the app's
// ContactFragment), built in code.
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactLayout;

import java.util.List;

/** Shows mContactLayout; initData fills it (by default with the IM friends). */
public class TUIContactFragment extends Fragment {
    protected ContactLayout mContactLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUILogin.setAppContext(getContext());
        mContactLayout = new ContactLayout(getContext());
        initData();
        return mContactLayout;
    }

    /** Hook: loads the contacts into mContactLayout.getContactListView(). */
    public void initData() {
        new ContactProvider().loadFriendListData(new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                mContactLayout.getContactListView().onDataSourceChanged(data);
            }
        });
    }
}
