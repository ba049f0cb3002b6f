/*
 * Every method sends one request with the token from token() and reports through the inner
 * Callback. That class routes any refusal or network error to getDataFail, so each anonymous
 * subclass supplies only onSuccess. Replies are parsed with fastjson into the view's types: a
 * list, one bean, or selected fields. Arguments marked final, such as type, isRefresh and bean,
 * are echoed back so the view can match a reply to its request. doFollow chains into
 * getUserStatus, so a follow ends in getUserStatusSuccess and not in a callback of its own.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BettingBean;
import com.zalbenex.live.model.GiftBean;
import com.zalbenex.live.model.GuessRecordBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.NobelBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.LiveChatView;

/**
 * The live room's calls: the room, its chat history and chat, gifts, danmu colours and guesses,
 * and the user card's (a user, following, and the room's admins and silences). The socket
 * (LiveWebSocketClient) then carries what is sent to everyone in the room.
 */
public class LiveChatPresenter extends BasePresenter<LiveChatView> {

    public LiveChatPresenter(LiveChatView view) {
        attachView(view);
    }

    /**
     * Reads the token at call time, so each request uses whatever token CommonAppConfig holds
     * then.
     */
    private static String token() {
        return CommonAppConfig.getInstance().getToken();
    }

    /** The room; the view gets the whole reply and reads its data as a LiveBean. */
    public void getLiveRoom(int anchorId) {
        addSubscription(apiStores.getLiveRoom(token(), anchorId), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply is rebuilt as a JsonBean with CODE_SUCCESS so the view can take a
                // whole reply; its data stays the raw string.
                JsonBean bean = new JsonBean();
                bean.setCode(JsonBean.CODE_SUCCESS);
                bean.setData(data);
                bean.setMsg(msg);
                mvpView.getDataSuccess(bean);
            }
        });
    }

    public void getHistoryList(int anchorId) {
        addSubscription(apiStores.getLiveChatHistory(token(), anchorId), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Items stay plain JSONObject, so the view reads each message's fields itself.
                mvpView.getHistoryListSuccess(JSONObject.parseArray(data, JSONObject.class));
            }
        });
    }

    /** Writes a chat message; onSent then tells the room through the socket. */
    public void sendMessage(int anchorId, String content, String color, final Runnable onSent) {
        addSubscription(apiStores.sendLiveChat(token(), anchorId, content, color), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // onSent runs only on success; on failure, getDataFail is called instead and the
                // socket is never told.
                onSent.run();
            }
        });
    }

    public void getGiftList(final int type) {
        addSubscription(apiStores.getGiftList(token(), type), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // type is echoed back so the view knows which gift tab the list belongs to.
                mvpView.getGiftListSuccess(type, JSONObject.parseArray(data, GiftBean.class));
            }
        });
    }

    public void sendGift(final GiftBean bean, final int anchorId) {
        addSubscription(apiStores.sendGift(token(), anchorId, bean.getId()), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The gift bean and anchor id come back as given, the id turned into a string; the
                // reply's data is not read.
                mvpView.sendGiftSuccess(bean, String.valueOf(anchorId));
            }
        });
    }

    public void getNobelData(int anchorId) {
        addSubscription(apiStores.getNobelData(token(), anchorId), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as one NobelBean.
                mvpView.getNobelDataSuccess(JSONObject.parseObject(data, NobelBean.class));
            }
        });
    }

    public void getBettingList(final boolean isRefresh, int anchorId, int page) {
        addSubscription(apiStores.getGuessList(token(), anchorId, page), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // isRefresh returns unchanged so the view can tell a first page from a later one.
                mvpView.getBettingListSuccess(isRefresh, JSONObject.parseArray(data, BettingBean.class));
            }
        });
    }

    public void doBetting(int guessId, int option, String amount) {
        // amount travels as a string exactly as the caller gave it.
        addSubscription(apiStores.doBetting(token(), guessId, option, amount), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.doBettingSuccess();
            }
        });
    }

    public void getRecordData(final boolean isRefresh, int anchorId, int page) {
        addSubscription(apiStores.getGuessRecord(token(), anchorId, page), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Same paging pattern as getBettingList, parsed as GuessRecordBean.
                mvpView.getRecordDataSuccess(isRefresh, JSONObject.parseArray(data, GuessRecordBean.class));
            }
        });
    }

    /** User uid as others see them; the room's anchor reaches getLiveUserInfoSuccess, others getUserInfoSuccess. */
    public void getUserInfo(int uid, final boolean isAnchor) {
        addSubscription(apiStores.getUserHome(token(), uid), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // One UserBean is parsed, then routed by isAnchor to one of two view methods.
                UserBean bean = JSONObject.parseObject(data, UserBean.class);
                if (isAnchor) {
                    mvpView.getLiveUserInfoSuccess(bean);
                } else {
                    mvpView.getUserInfoSuccess(bean);
                }
            }
        });
    }

    /** How the caller stands with user uid in anchorId's room: followed, silenced. */
    public void getUserStatus(int anchorId, int uid) {
        // The request body is JSON with keys uid and anchor_id, converted by getRequestBody.
        JSONObject obj = new JSONObject();
        obj.put("uid", uid);
        obj.put("anchor_id", anchorId);
        addSubscription(apiStores.getUserStatus(token(), getRequestBody(obj)), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // getIntValue yields 0 for a missing key, so an absent flag reads as "no"; votes
                // is read as a string, so a missing one is null.
                JSONObject o = JSONObject.parseObject(data);
                mvpView.getUserStatusSuccess(o.getIntValue("is_black"), o.getString("votes"), o.getIntValue("is_guard"),
                        o.getIntValue("is_hit"), o.getIntValue("is_attention"), o.getIntValue("is_shutup"));
            }
        });
    }

    /** Follows or unfollows user uid, then asks for the status again. */
    public void doFollow(final int anchorId, final int uid) {
        // One call serves both follow and unfollow; the new state is learned only by fetching the
        // status again.
        addSubscription(apiStores.doFollow(token(), uid), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // A second request follows, so the view hears of the change through
                // getUserStatusSuccess.
                getUserStatus(anchorId, uid);
            }
        });
    }

    /** My room's admins (for the anchor). */
    public void getAssistantList() {
        // An empty keyword is passed.
        addSubscription(apiStores.getRoomAdminList(token(), ""), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getAssistantListSuccess(JSONObject.parseArray(data, UserBean.class));
            }
        });
    }

    public void doSilence(int anchorId, int touid, long second, String reason) {
        addSubscription(apiStores.doSilence(token(), anchorId, touid, second, reason), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject o = JSONObject.parseObject(data);
                // The state passed is fixed at 1 (silenced); touid, time and reason come from the
                // reply, not from this method's arguments.
                mvpView.doSilenceSuccess(o.getIntValue("touid"), 1, o.getLongValue("time"), o.getString("reason"));
            }
        });
    }

    public void cancelSilence(int anchorId, final int touid) {
        // The argument order here is touid, anchorId, whereas doSilence passes anchorId, touid.
        addSubscription(apiStores.cancelSilence(token(), touid, anchorId), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // 0 marks the user as no longer silenced; touid comes from the argument because
                // the reply is not read.
                mvpView.cancelSilenceSuccess(touid, 0);
            }
        });
    }

    /** Appoints (isAdmin) or revokes user touid as an admin of my room. */
    public void setAdmin(final int touid, final boolean isAdmin) {
        // For example, true sends 1 and false sends 0; the view gets the same flag back with
        // touid.
        addSubscription(apiStores.setRoomAdmin(token(), touid, isAdmin ? 1 : 0), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.setAdminSuccess(touid, isAdmin);
            }
        });
    }

    /** A failure reaches the view after ApiCallback's toast. */
    private abstract class Callback extends ApiCallback {
        @Override
        public void onFailure(String msg) {
            mvpView.getDataFail(msg);
        }

        @Override
        public void onError(String msg) {
            mvpView.getDataFail(msg);
        }

        @Override
        public void onFinish() {
        }
    }
}
