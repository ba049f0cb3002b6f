package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The live rooms' WebSocket, on a port of its own beside the API. It speaks the frames of the
 * app's LiveWebSocketClient: a client sends {"type", "uid" (the room's anchor), "userId", "data"},
 * and the room gets {"code": 200, "type", "data"}. Chat texts and gifts are written through the
 * API first (LiveRoomApi); a "chat" or "gift" frame then relays the sender's oldest unrelayed one
 * to everyone in the room. Only the anchor sets admins and ends the room; the anchor or an admin
 * silences ("live_admins", "live_silences": uid, user_id, time = the end, as AnchorApi keeps them).
 */
public class LiveSocketServer extends WebSocketServer {

    private static final Map<Store, LiveSocketServer> SERVERS = new ConcurrentHashMap<>();

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    private LiveSocketServer(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts the socket of a server's store on a free port and waits until it listens. */
    static LiveSocketServer start(Store store) {
        LiveSocketServer server = new LiveSocketServer(store);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("The live socket did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        SERVERS.put(store, server);
        return server;
    }

    /** The socket of the server holding this store. */
    static LiveSocketServer of(Store store) {
        return SERVERS.get(store);
    }

    void shutdown() {
        SERVERS.remove(store);
        try {
            stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        conn.setAttachment(null);
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
    }

    /** Sends a frame to every client in the room of anchor uid. */
    void toRoom(int uid, String type, Object data) {
        JSONObject frame = new JSONObject();
        frame.put("code", 200);
        frame.put("type", type);
        frame.put("data", data);
        String text = frame.toJSONString();
        for (WebSocket c : getConnections()) {
            int[] at = c.getAttachment();
            if (at != null && at[0] == uid && c.isOpen()) {
                c.send(text);
            }
        }
    }

    /** A room message about a user (the app's LiveSocketBean). */
    private JSONObject about(String type, int userId) {
        JSONObject user = store.find("users", "id", userId);
        JSONObject o = new JSONObject();
        o.put("type", type);
        o.put("userId", userId);
        o.put("user_nickname", user == null ? "" : user.getString("user_nickname"));
        o.put("avatar", user == null ? "" : user.getString("avatar"));
        return o;
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject f = JSON.parseObject(text);
        String type = f.getString("type");
        int uid = f.getIntValue("uid");
        int userId = f.getIntValue("userId");
        JSONObject data = f.getJSONObject("data") == null ? new JSONObject() : f.getJSONObject("data");
        int[] at = conn.getAttachment();
        synchronized (store) {
            if ("enterRoom".equals(type)) {
                for (WebSocket c : getConnections()) {
                    int[] other = c.getAttachment();
                    if (c != conn && userId > 0 && other != null && other[0] == uid && other[1] == userId) {
                        c.send("{\"code\":200,\"type\":\"liveKickout\"}");
                        c.setAttachment(null);
                    }
                }
                conn.setAttachment(new int[]{uid, userId});
                if (userId > 0) {
                    JSONObject o = about(type, userId);
                    o.put("is_guard", data.getIntValue("is_guard"));
                    toRoom(uid, type, o);
                }
            } else if (at == null || "heartbeat".equals(type)) {
                return;
            } else if ("outRoom".equals(type)) {
                conn.setAttachment(null);
                if (at[1] > 0) {
                    toRoom(at[0], type, about(type, at[1]));
                }
            } else if ("chat".equals(type) || "gift".equals(type)) {
                String table = "chat".equals(type) ? "live_messages" : "live_gift_records";
                for (JSONObject row : store.where(table, "uid", at[0])) {
                    if (row.getIntValue("user_id") == at[1] && !row.getBooleanValue("relayed")) {
                        row.put("relayed", true);
                        toRoom(at[0], type, LiveRoomApi.view(row, type));
                        break;
                    }
                }
            } else if (at[1] == at[0] && "setAdministrations".equals(type)) {
                store.table("live_admins").removeAll(admins(at[0], userId));
                if (data.getIntValue("type") == 1) {
                    store.table("live_admins").add(row(at[0], userId));
                }
                JSONObject o = about(type, userId);
                o.put("is_admin", data.getIntValue("type"));
                toRoom(at[0], type, o);
            } else if ((at[1] == at[0] || !admins(at[0], at[1]).isEmpty())
                    && ("setTaboo".equals(type) || "relieveTaboo".equals(type))) {
                store.table("live_silences").removeIf(r -> r.getIntValue("uid") == at[0] && r.getIntValue("user_id") == userId);
                JSONObject o = about("sealingStatu", userId);
                if ("setTaboo".equals(type)) {
                    JSONObject row = row(at[0], userId);
                    row.put("time", System.currentTimeMillis() / 1000 + data.getLongValue("time"));
                    store.table("live_silences").add(row);
                    o.put("time", data.getLongValue("time"));
                    o.put("reason", data.getString("reason"));
                }
                o.put("is_silence", "setTaboo".equals(type) ? 1 : 0);
                toRoom(at[0], "sealingStatu", o);
            } else if (at[1] == at[0] && ("startRoom".equals(type) || "endRoom".equals(type))) {
                toRoom(at[0], type, "startRoom".equals(type) ? about(type, at[0]) : null);
            }
        }
    }

    private java.util.List<JSONObject> admins(int uid, int userId) {
        java.util.List<JSONObject> rows = store.where("live_admins", "uid", uid);
        rows.removeIf(r -> r.getIntValue("user_id") != userId);
        return rows;
    }

    private static JSONObject row(int uid, int userId) {
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        row.put("user_id", userId);
        row.put("time", System.currentTimeMillis() / 1000);
        return row;
    }
}
