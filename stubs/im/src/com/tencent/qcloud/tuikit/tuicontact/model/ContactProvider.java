// Stand-in for the UI kit's ContactProvider: friends from the in-process IM service.
package com.tencent.qcloud.tuikit.tuicontact.model;

import android.util.Pair;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.List;

/** Adding friends and reading the friend list. */
public class ContactProvider {
    private static final String MODULE = "ContactProvider";

    /** Sends a friend request; success carries the result code and its text (0 = added). */
    public void addFriend(String userId, String addWording, final IUIKitCallback<Pair<Integer, String>> callback) {
        V2TIMManager.getFriendshipManager().addFriend(userId, addWording, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                callback.onSuccess(new Pair<>(result.getResultCode(), result.getResultInfo()));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    /** The user as a friend of the logged-in user (with remark), or null when not a friend. */
    public void getFriendList(final String userId, final IUIKitCallback<ContactItemBean> callback) {
        loadFriendListData(new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                for (ContactItemBean bean : data) {
                    if (bean.getId().equals(userId)) {
                        callback.onSuccess(bean);
                        return;
                    }
                }
                callback.onSuccess(null);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                callback.onError(module, errCode, errMsg);
            }
        });
    }

    /** All friends of the logged-in user. */
    public void loadFriendListData(final IUIKitCallback<List<ContactItemBean>> callback) {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                List<ContactItemBean> out = new ArrayList<>();
                for (V2TIMFriendInfo f : friends) {
                    ContactItemBean bean = new ContactItemBean();
                    bean.setId(f.getUserID());
                    bean.setRemark(f.getFriendRemark());
                    bean.setNickName(f.getUserProfile().getNickName());
                    bean.setAvatarUrl(f.getUserProfile().getFaceUrl());
                    out.add(bean);
                }
                callback.onSuccess(out);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }
}
