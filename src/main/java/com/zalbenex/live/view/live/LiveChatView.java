/*
 * Binds BaseView to JsonBean and gathers every result a live chat screen receives into one
 * contract. These cover incoming tuichat MessageInfo messages, group rename, exit and forced exit
 * events, and message revokes by id. They also cover gift, box, red envelope, betting and guess
 * record results, and user moderation outcomes.
 */
package com.zalbenex.live.view.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.model.BettingBean;
import com.zalbenex.live.model.BoxBean;
import com.zalbenex.live.model.GiftBean;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.model.GuessRecordBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.NobelBean;
import com.zalbenex.live.model.RedEnvelopeBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;

import java.util.List;

public interface LiveChatView extends BaseView<JsonBean> {

    void onRecvNewMessage(MessageInfo messageInfo);

    void onGroupNameChanged(String groupId, String groupName);

    void onApplied(int status);

    void sendGiftSuccess(GiftBean bean, String liveUid);

    /**
     * The silence callbacks pass back the target user id and the action code, so the receiver can
     * match each result to its request.
     */
    void cancelSilenceSuccess(int touid, int action);

    void getAssistantListSuccess(List<UserBean> list);

    /**
     * Unlike the cancel callback, this one also carries a long second value and a return message
     * string.
     */
    void doSilenceSuccess(int touid, int action, long second, String returnmsg);

    void getLiveUserInfoSuccess(UserBean userBean);

    void getUserInfoSuccess(UserBean userBean);

    void setAdminSuccess(int userId, boolean isAdmin);

    void setUserShield(int userId, boolean isShield);

    void getGiftListSuccess(int type, List<GiftBean> list);


    /**
     * Reports six user status fields in one call: five are ints, while votes arrives as a String.
     */
    void getUserStatusSuccess(int isblack, String votes, int isguard, int ishit, int isattent, int isshutup);

    void getBoxListSuccess(List<BoxBean> list);

    void openBoxSuccess(BoxBean boxBean);

    void getPlayMethod(String itemMsg);

    void getRedEnvelopeListSuccess(List<RedEnvelopeBean> list);

    void addRedEnvelopeSuccess();

    void receiveRedEnvelope(String recordId);

    /**
     * Betting and guess record lists both carry an isRefresh flag next to their items.
     */
    void getBettingListSuccess(boolean isRefresh, List<BettingBean> list);

    void doBettingSuccess();

    void doBoxTimeOverSuccess();

    void getRecordDataSuccess(boolean isRefresh, List<GuessRecordBean> list);

    void getBackpackGiftListSuccess(List<GiftBean> list);

    void getFansGroupSuccess(List<GroupBean> list);

    void getNobelDataSuccess(NobelBean data);

    void getBackgroundDanmuListSuccess(List<GiftBean> list);

    /**
     * History entries arrive as raw fastjson JSONObject values rather than as typed beans.
     */
    void getHistoryListSuccess(List<JSONObject> list);

    void exitGroupChat(String groupId);


    void onGroupForceExit(String groupId);

    void handleRevoke(String id);
}
