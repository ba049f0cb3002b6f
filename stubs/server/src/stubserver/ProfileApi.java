package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles: a user's home as others see it (counts from "follows"; badges = the fans groups the
 * user joined, "live_fans_members"; weekly contribution = the gifts the user got as an anchor in
 * the last 7 days, "live_gift_records"; favourite anchors = the followed anchors), follow and fan
 * lists (hidden from others by the user's "attention_show" / "fans_show"), reserved matches
 * ("match_reservations"), watch history ("watch_history": uid, anchor_id, time; written when a
 * room is opened with getLiveRoom) and reports ("user_reports").
 */
public class ProfileApi implements Module {

    private static final long WEEK = 7 * 24 * 3600;
    /** Items of each list the home page shows; the full lists come from getUserHomeList. */
    private static final int HOME_ITEMS = 5;

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getUserHome", this::home);
        h.put("getFollowList", call -> users(call, "uid", "touid", "attention_show"));
        h.put("getFansList", call -> users(call, "touid", "uid", "fans_show"));
        h.put("getUserHomeList", this::homeList);
        h.put("getUserReserveList", this::reserves);
        h.put("getWatchHistory", this::history);
        h.put("reportUser", this::report);
        // Opening a live room (LiveRoomApi, registered before) adds it to the caller's history.
        Handler room = h.get("getLiveRoom");
        if (room != null) {
            h.put("getLiveRoom", call -> {
                Object reply = room.handle(call);
                watched(call.store, call.user(), call.integer("anchor_id", 0));
                return reply;
            });
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JSONObject user(Call call, Object id) {
        JSONObject user = call.store.find("users", "id", id);
        if (user == null) {
            throw ApiError.bad("The user does not exist");
        }
        return user;
    }

    /** User "uid", or the caller when it is 0 or absent (a visitor is then refused). */
    private static JSONObject target(Call call) {
        int uid = call.integer("uid", 0);
        return uid == 0 ? call.requireUser() : user(call, uid);
    }

    /** Whether the caller may see the user's list: their own, or one the user's privacy key shows. */
    private static boolean shown(Call call, JSONObject user, String key) {
        JSONObject me = call.user();
        return me != null && Store.same(me.get("id"), user.get("id")) || AccountApi.privacy(user).getIntValue(key) == 1;
    }

    /** Records that the user opened the anchor's room (latest first, once per anchor). */
    static void watched(Store store, JSONObject user, int anchorId) {
        if (user == null || store.find("users", "id", anchorId) == null) {
            return;
        }
        store.table("watch_history").removeIf(r -> Store.same(r.get("uid"), user.get("id")) && r.getIntValue("anchor_id") == anchorId);
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("anchor_id", anchorId);
        row.put("time", now());
        store.insert("watch_history", row);
    }

    private Object home(Call call) {
        JSONObject u = target(call);
        JSONObject me = call.user();
        JSONObject o = new JSONObject();
        for (String key : new String[]{"id", "user_nickname", "avatar", "signature", "long_id", "exp_icon", "is_anchor", "is_manage"}) {
            o.put(key, u.get(key));
        }
        int fans = call.store.where("follows", "touid", u.get("id")).size();
        o.put("attention", fans);
        o.put("fans_num", fans);
        o.put("attention_num", call.store.where("follows", "uid", u.get("id")).size());
        o.put("is_attention", me != null && ImApi.follows(call.store, me.get("id"), u.get("id")) ? 1 : 0);
        String[] keys = {"badge_show", "contribution_show", "hotlive_show"};
        String[] lists = {"fansgroup", "contribution", "hotlive"};
        for (int type = 0; type < 3; type++) {
            boolean show = shown(call, u, keys[type]);
            List<JSONObject> items = show ? list(call.store, type, u) : new ArrayList<>();
            o.put(keys[type], show ? 1 : 0);
            o.put(lists[type], new JSONArray(new ArrayList<>(items.subList(0, Math.min(HOME_ITEMS, items.size())))));
        }
        return o;
    }

    /** List "type" of the home page: 0 badges, 1 weekly contribution, 2 favourite anchors (UserHomeBean). */
    private static List<JSONObject> list(Store store, int type, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        if (type == 0) {
            for (JSONObject m : store.where("live_fans_members", "user_id", u.get("id"))) {
                JSONObject group = store.find("live_fans_groups", "uid", m.get("uid"));
                JSONObject anchor = store.find("users", "id", m.get("uid"));
                if (group == null || anchor == null) {
                    continue;
                }
                int level = 1 + m.getIntValue("degree") / Math.max(1, group.getIntValue("level_up"));
                JSONObject b = item(anchor);
                b.put("anchor_id", anchor.get("id"));
                b.put("badge_thumb", group.get("badge_thumb"));
                b.put("level", level);
                b.put("rank_str", group.getString("name") + " Lv" + level);
                out.add(b);
            }
        } else if (type == 1) {
            Map<Integer, Integer> coins = new LinkedHashMap<>();
            for (JSONObject g : store.where("live_gift_records", "uid", u.get("id"))) {
                if (g.getLongValue("time") >= now() - WEEK) {
                    coins.merge(g.getInteger("user_id"), g.getIntValue("needcoin"), Integer::sum);
                }
            }
            for (Map.Entry<Integer, Integer> e : coins.entrySet()) {
                JSONObject giver = store.find("users", "id", e.getKey());
                if (giver != null) {
                    JSONObject b = item(giver);
                    b.put("amount", String.valueOf(e.getValue()));
                    b.put("rank_str", e.getValue() + " coins");
                    out.add(b);
                }
            }
            out.sort(Comparator.comparingInt((JSONObject b) -> -b.getIntValue("amount")));
        } else {
            for (JSONObject f : store.where("follows", "uid", u.get("id"))) {
                JSONObject anchor = store.find("users", "id", f.get("touid"));
                if (anchor == null || anchor.getIntValue("is_anchor") != 1) {
                    continue;
                }
                JSONObject room = store.find("live_rooms", "uid", anchor.get("id"));
                JSONObject b = item(anchor);
                b.put("anchor_id", anchor.get("id"));
                b.put("count", store.where("follows", "touid", anchor.get("id")).size());
                b.put("islive", room == null ? 0 : 1);
                b.put("anchor_str_one", room == null ? "Offline" : room.getString("title"));
                out.add(b);
            }
        }
        return out;
    }

    private static JSONObject item(JSONObject user) {
        JSONObject b = new JSONObject();
        b.put("id", user.get("id"));
        b.put("uid", user.get("id"));
        b.put("user_nickname", user.get("user_nickname"));
        b.put("avatar", user.getString("avatar"));
        return b;
    }

    private Object homeList(Call call) {
        int type = call.integer("type", -1);
        if (type < 0 || type > 2) {
            throw ApiError.bad("Unknown list");
        }
        JSONObject u = user(call, call.require("uid", "Missing user"));
        String key = type == 0 ? "badge_show" : type == 1 ? "contribution_show" : "hotlive_show";
        return new JSONArray(new ArrayList<>(shown(call, u, key) ? list(call.store, type, u) : new ArrayList<>()));
    }

    /**
     * A page of the users the target follows (own = "uid", other = "touid") or of its fans (own =
     * "touid", other = "uid"), latest first; {"is_show", "list"}. A row: the user, "followed_id" its
     * id, "attention" its fans, "is_attention" whether the caller follows it (1 for the caller).
     */
    private Object users(Call call, String own, String other, String privacyKey) {
        JSONObject u = target(call);
        JSONObject me = call.user();
        JSONObject data = new JSONObject();
        JSONArray list = new JSONArray();
        boolean show = shown(call, u, privacyKey);
        if (show) {
            List<JSONObject> rows = call.store.where("follows", own, u.get("id"));
            rows.sort(Comparator.comparingLong((JSONObject r) -> -r.getLongValue("time")));
            for (JSONObject r : call.page(rows)) {
                JSONObject x = call.store.find("users", "id", r.get(other));
                if (x == null) {
                    continue;
                }
                JSONObject b = item(x);
                b.put("followed_id", x.get("id"));
                b.put("signature", x.getString("signature"));
                b.put("is_anchor", x.getIntValue("is_anchor"));
                b.put("attention", call.store.where("follows", "touid", x.get("id")).size());
                boolean self = me != null && Store.same(me.get("id"), x.get("id"));
                b.put("is_attention", self || me != null && ImApi.follows(call.store, me.get("id"), x.get("id")) ? 1 : 0);
                list.add(b);
            }
        }
        data.put("is_show", show ? 1 : 0);
        data.put("list", list);
        return data;
    }

    /** A page of the target's reserved matches that have not ended, by time (FootballMatchBean). */
    private Object reserves(Call call) {
        JSONObject u = target(call);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject r : call.store.where("match_reservations", "uid", u.get("id"))) {
            int type = r.getIntValue("type");
            JSONObject m = call.store.find(ScheduleApi.table(type), "id", r.get("match_id"));
            if (m != null && m.getIntValue("status") != 2) {
                items.add(ScheduleApi.item(call.store, type, m, call.user()));
            }
        }
        items.sort(Comparator.comparingLong(o -> o.getLongValue("time")));
        return new JSONArray(new ArrayList<>(call.page(items)));
    }

    /** A page of the rooms the target opened, latest first; "is_live" 1 keeps the rooms live now (LiveBean). */
    private Object history(Call call) {
        JSONObject u = target(call);
        boolean liveOnly = call.integer("is_live", 0) == 1;
        List<JSONObject> rows = call.store.where("watch_history", "uid", u.get("id"));
        rows.sort(Comparator.comparingLong((JSONObject r) -> -r.getLongValue("time")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject r : rows) {
            JSONObject anchor = call.store.find("users", "id", r.get("anchor_id"));
            JSONObject room = call.store.find("live_rooms", "uid", r.get("anchor_id"));
            if (anchor == null || liveOnly && room == null) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("id", room == null ? 0 : room.get("id"));
            o.put("uid", anchor.get("id"));
            o.put("type", room == null ? 0 : room.get("type"));
            o.put("match_id", room == null ? 0 : room.get("match_id"));
            o.put("title", room == null ? anchor.getString("user_nickname") + "'s room" : room.getString("title"));
            o.put("thumb", room == null ? "" : room.getString("thumb"));
            o.put("heat", room == null ? 0 : room.get("heat"));
            o.put("avatar", anchor.getString("avatar"));
            o.put("user_nickname", anchor.get("user_nickname"));
            items.add(o);
        }
        return new JSONArray(new ArrayList<>(call.page(items)));
    }

    private Object report(Call call) {
        JSONObject me = call.requireUser();
        JSONObject other = user(call, call.require("touid", "Missing user"));
        String content = call.require("content", "Please enter the reason for the report");
        if (Store.same(me.get("id"), other.get("id"))) {
            throw ApiError.bad("You cannot report yourself");
        }
        JSONObject row = new JSONObject();
        row.put("uid", me.get("id"));
        row.put("touid", other.get("id"));
        row.put("content", content);
        row.put("time", now());
        call.store.insert("user_reports", row);
        call.setMessage("Reported, thank you");
        return null;
    }
}
