/*
 * Wraps a java_websocket client for one live room. It sends room actions as JSON text frames and
 * turns incoming server frames into Handler messages that call a LiveWebSocketMsgListener. Socket
 * callbacks run on the library's thread, but every event is posted through WebSocketHandler, so
 * listener methods run on the Looper thread that built this object. Call conn to connect. Once the
 * socket opens, a Timer sends a heartbeat every 45 seconds. disconn stops the timer, closes the
 * socket and drops the client, and after that this instance can no longer connect or send.
 */
package com.zalbenex.live.socket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BettingBean;
import com.zalbenex.live.model.LiveSocketBean;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

public class LiveWebSocketClient {

    /**
     * Values for the type field of outgoing frames; TYPE_SET_ADMIN and TYPE_END_ROOM are also
     * compared against incoming frames.
     */
    public static final String TYPE_ENTER_ROOM = "enterRoom";
    public static final String TYPE_OUT_ROOM = "outRoom";
    public static final String TYPE_START_ROOM = "startRoom";
    public static final String TYPE_END_ROOM = "endRoom";
    public static final String TYPE_SET_ADMIN = "setAdministrations";
    public static final String TYPE_CANCEL_SILENCE = "relieveTaboo";
    public static final String TYPE_SET_SILENCE = "setTaboo";
    public static final String TYPE_SEND_GIFT = "gift";//发送礼物
    public static final String TYPE_SEND_MSG = "chat";//发送弹幕
    public static final String TYPE_HEART_BEAT = "heartbeat";//心跳

    private WebSocketClient mWebSocketClient;
    private WebSocketHandler mHandler;
    /**
     * Heartbeat timer, created once per instance; once disconn cancels it, no further heartbeat
     * can be scheduled on it.
     */
    private Timer mTimer;
    /**
     * Set to true in onOpen and false in onClose. disconn does not change it directly, so it
     * changes only when the library reports the close.
     */
    private boolean isConn = false;

    public LiveWebSocketClient(URI serverUri, boolean draft, LiveWebSocketMsgListener liveWebSocketMsgListener) {
        // Handler() binds to the calling thread's Looper, so the constructor must run on a thread
        // that has one; on a thread without a Looper it throws.
        mHandler = new WebSocketHandler(liveWebSocketMsgListener);
        mTimer = new Timer();
        // Creating the client does not connect; nothing is sent or received until conn is called.
        mWebSocketClient = new WebSocketClient(serverUri) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                Log.e("JWebSocketClient", "onOpen()");
                // The flag is set before heartbeats start and before the listener is notified, so
                // isConn already returns true when onConnection runs.
                isConn = true;
                startHeartBeat();
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 12;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onMessage(String message) {
                Log.e("JWebSocketClient", "onMessage()" + message);
                JSONObject obj = JSON.parseObject(message);
                // Frames without a code are dropped. Only codes 200 and 105 are handled; any other
                // code is silently ignored.
                Integer code = obj.getInteger("code");
                if (code == null) {
                    return;
                }
                // For code 200 the type field selects the message: 13 admin, 14 silence, 15 host
                // ended the live, 17 betting update, 18 kicked by another login, and any other
                // type becomes a generic message 11.
                if (code == 200) {
                    String type = obj.getString("type");
                    if (TYPE_SET_ADMIN.equals(type)) {//设置管理员
                        LiveSocketBean liveSocketBean = JSONObject.parseObject(obj.getString("data"), LiveSocketBean.class);
                        if (liveSocketBean == null) {
                            return;
                        }
                        if (mHandler == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 13;
                        msg.obj = liveSocketBean;
                        mHandler.sendMessage(msg);
                    } else if ("sealingStatu".equals(type)) {//禁言
                        if (mHandler == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 14;
                        if (!TextUtils.isEmpty(obj.getString("data"))) {
                            LiveSocketBean sealBean = JSONObject.parseObject(obj.getString("data"), LiveSocketBean.class);
                            msg.obj = sealBean;
                        } else {
                            msg.obj = null;
                        }
                        mHandler.sendMessage(msg);
                    } else if (TYPE_END_ROOM.equals(type)) {//主播结束直播
                        if (mHandler == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 15;
                        mHandler.sendMessage(msg);
                    } else if ("updateGuessBetting".equals(type)) {//更新下注
                        if (mHandler == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 17;
                        // When data is empty, obj stays null but the update is still posted, so
                        // onBettingUpdate can receive null.
                        if (!TextUtils.isEmpty(obj.getString("data"))) {
                            BettingBean bean = JSONObject.parseObject(obj.getString("data"), BettingBean.class);
                            msg.obj = bean;
                        }
                        mHandler.sendMessage(msg);
                    } else if ("liveKickout".equals(type)) {// 他端登陆
                        if (mHandler == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 18;
                        mHandler.sendMessage(msg);
                    } else {
                        // Any other type is parsed into a LiveSocketBean; a frame whose data
                        // parses to null is dropped without notifying the listener.
                        LiveSocketBean data = JSONObject.parseObject(obj.getString("data"), LiveSocketBean.class);
                        if (data == null) {
                            return;
                        }
                        if (mHandler == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 11;
                        msg.obj = data;
                        mHandler.sendMessage(msg);
                    }
                } else if (code == 105) {
                    // Code 105 posts message 16 with live_id from data as obj. The handler calls
                    // onBanLive, which takes no argument, so that value does not reach the
                    // listener.
                    if (mHandler == null) {
                        return;
                    }
                    Message msg = Message.obtain();
                    msg.what = 16;
                    JSONObject msgObj = JSONObject.parseObject(obj.getString("data"));
                    msg.obj = msgObj.getIntValue("live_id");
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.e("JWebSocketClient", "onClose()" + code);
                isConn = false;
                // A normal close (code 1000, which is what disconn's close sends) ends things
                // quietly. Any other close code posts message 10, which is delivered as
                // onReconnection.
                if (code == CloseFrame.NORMAL) {
                    return;
                }
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 10;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors are only logged; the listener gets no callback from this method.
                e.printStackTrace();
                Log.e("JWebSocketClient", "onError()" + e.getMessage());
            }
        };
    }

    /**
     * Starts the handshake without waiting for it; onOpen reports success. After disconn the
     * client is null, so this does nothing.
     */
    public void conn() {
        if (mWebSocketClient != null) {
            mWebSocketClient.connect();
        }
    }

    /**
     * Each send method drops the frame silently when the socket is null or not open, so calls made
     * before onOpen or after a close are lost, not queued.
     */
    public void sendEnterRoomMsg(int liveRoomUid, int userId) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_ENTER_ROOM);
        json.put("uid", liveRoomUid);
        json.put("userId", userId);
        //附带守护状态和头像
        if (CommonAppConfig.getInstance().getUserBean() != null) {
            // If a user bean exists, the guard flag and avatar go in a nested data object;
            // otherwise the frame carries only type, uid and userId.
            JSONObject data = new JSONObject();
            data.put("is_guard", CommonAppConfig.getInstance().getUserBean().getIs_guard());
            data.put("avatar", CommonAppConfig.getInstance().getUserBean().getAvatar());
            json.put("data", data);
        }
        mWebSocketClient.send(json.toString());
    }

    public void sendOutRoomMsg(int liveRoomUid) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_OUT_ROOM);
        json.put("uid", liveRoomUid);
        mWebSocketClient.send(json.toString());
    }

    public void sendStartRoomMsg(int liveRoomUid) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_START_ROOM);
        json.put("uid", liveRoomUid);
        mWebSocketClient.send(json.toString());
    }

    public void sendEndRoomMsg(int liveRoomUid) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_END_ROOM);
        json.put("uid", liveRoomUid);
        mWebSocketClient.send(json.toString());
    }

    /**
     * isAdmin goes in data.type, separate from the top-level type field. For example, (7, 42, 1)
     * sends type setAdministrations, uid 7, userId 42 and data {type: 1}.
     */
    public void sendSetAdminMsg(int liveRoomUid, int userId, int isAdmin) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_SET_ADMIN);
        json.put("uid", liveRoomUid);
        json.put("userId", userId);
        JSONObject data = new JSONObject();
        data.put("type", isAdmin);
        json.put("data", data);
        mWebSocketClient.send(json.toString());
    }

    public void sendCancelSilenceMsg(int liveRoomUid, int userId) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_CANCEL_SILENCE);
        json.put("uid", liveRoomUid);
        json.put("userId", userId);
        mWebSocketClient.send(json.toString());
    }

    /**
     * time is sent as given, with no unit conversion, next to reason in the nested data object.
     */
    public void sendSetSilenceMsg(int liveRoomUid, int userId, long time, String reason) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_SET_SILENCE);
        json.put("uid", liveRoomUid);
        json.put("userId", userId);
        JSONObject data = new JSONObject();
        data.put("time", time);
        data.put("reason", reason);
        json.put("data", data);
        mWebSocketClient.send(json.toString());
    }


    /**
     * The chat frame carries only type, uid and userId; no message text is added here.
     */
    public void sendChatMsg(int liveRoomUid, int userId) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_SEND_MSG);
        json.put("uid", liveRoomUid);
        json.put("userId", userId);
        mWebSocketClient.send(json.toString());
    }

    /**
     * The amount goes in data.account, and the room parameter is written under the same uid key
     * the other send methods use.
     */
    public void sendGiftMsg(int liveRoomId, int userId, int account) {
        if (mWebSocketClient == null) {
            return;
        }
        if (!mWebSocketClient.isOpen()) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", TYPE_SEND_GIFT);
        json.put("uid", liveRoomId);
        json.put("userId", userId);
        JSONObject data = new JSONObject();
        data.put("account", account);
        json.put("data", data);
        mWebSocketClient.send(json.toString());
    }

    private void startHeartBeat() {
        // A delay of 0 sends the first heartbeat immediately, then one every 45000 ms. Each run
        // checks the socket again, because the timer task can run after a close or after disconn
        // has nulled the client field.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                json.put("type", TYPE_HEART_BEAT);
                // Copying the field into a local means the null check and the send use the same
                // client, even if disconn clears the field in between.
                WebSocketClient client = mWebSocketClient;
                if (client != null && client.isOpen()) {
                    client.send(json.toString());
                }
            }
        }, 0, 45 * 1000);
    }

    public void disconn() {
        try {
            if (mTimer != null) {
                // The timer is cancelled first so heartbeats stop before the close. The finally
                // block nulls the client even if close throws, so later sends and conn calls do
                // nothing.
                mTimer.cancel();
            }
            if (mWebSocketClient != null) {
                mWebSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWebSocketClient = null;
        }
    }

    public boolean isConn() {
        return isConn;
    }

    private static class WebSocketHandler extends Handler {

        /**
         * The listener is held weakly, so pending messages do not keep it alive; once it has been
         * collected, messages are dropped.
         */
        private final WeakReference<LiveWebSocketMsgListener> mListenerWeakReference;

        public WebSocketHandler(LiveWebSocketMsgListener listener) {
            mListenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveWebSocketMsgListener mListener = mListenerWeakReference.get();
            if (mListener == null) {
                return;
            }
            // Message codes: 10 abnormal close, 11 generic message, 12 opened, 13 admin, 14
            // silence, 15 live ended by host, 16 code 105 frame, 17 betting update, 18 kicked out.
            // obj is cast to the type the sender stored, and any other code is ignored.
            switch (msg.what) {
                case 10:
                    mListener.onReconnection();
                    break;
                case 11:
                    mListener.onMessage((LiveSocketBean) msg.obj);
                    break;
                case 12:
                    mListener.onConnection();
                    break;
                case 13:
                    mListener.onAdminMessage((LiveSocketBean) msg.obj);
                    break;
                case 14://禁言
                    mListener.onSilenceMessage((LiveSocketBean) msg.obj);
                    break;
                case 15://主播结束直播
                    mListener.onEndLive();
                    break;
                case 16://后台结束直播
                    mListener.onBanLive();
                    break;
                case 17:
                    mListener.onBettingUpdate((BettingBean) msg.obj);
                    break;
                case 18:// 他端登陆，被踢
                    mListener.onKickOut();
                    break;
            }
        }
    }

}
