/*
 * Adjusts the kit's conversation page: the contact button also opens ContactActivity, login is
 * judged from the saved token, and starting a group chat first asks the server for the user's
 * role. isNormalUser calls getUserStatus, which posts an empty JSON body with the token; a
 * non-zero user_identity opens the create-group route with type 1, 0 shows a fixed message, and
 * failures and errors show the server's message.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ContactActivity;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConversationFragment extends TUIConversationFragment {

    @Override
    public void forwardContact() {
        // The kit's own handling runs first, then ContactActivity is opened.
        super.forwardContact();
        ContactActivity.forward(getContext());
    }

    @Override
    public boolean isLogin() {
        // Any non-empty saved token counts as logged in; no server check is made here.
        if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
            return true;
        }
        ToastUtil.show(getString(R.string.please_login));
        return false;
    }

    @Override
    public void isNormalUser() {
        getUserStatus();
    }

    private void getUserStatus() {
        // The body is an empty JSON object, {}; the token travels as a separate argument.
        RequestBody requestBody = getRequestBody(new JSONObject());
        ApiClient.retrofit().create(ApiStores.class)
                .getUserStatus(CommonAppConfig.getInstance().getToken(), requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                int user_identity = JSONObject.parseObject(data).getIntValue("user_identity");
                // getIntValue gives 0 for a missing field, so a response without user_identity is
                // refused like identity 0.
                if (user_identity != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ARouter.getInstance()
                            .build("/app/CreateGroupActivity")
                            .with(bundle).navigation();
                } else {
                    ToastUtil.show("只有主播、助理、房管可发起群聊");
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private RequestBody getRequestBody(JSONObject obj) {
        // OkHttp encodes the string as UTF-8 because the media type names no charset.
        return RequestBody.create(MediaType.parse("application/json"), obj.toString());
    }

}
