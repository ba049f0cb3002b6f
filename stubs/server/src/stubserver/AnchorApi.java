package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The anchor's tools. Room admins ("live_admins": uid = anchor, user_id, time; also set from the
 * live room's socket) and assistants ("live_assistants", the same columns); users silenced in the
 * room ("live_silences": uid, user_id, time = when the silence ends; set and lifted by the anchor
 * or the room's admins, from the room as from the socket); which of the
 * anchor's IM groups ("im_groups", uid = owner) are shown, by their is_show; the month's gift
 * income from "live_gift_records"; live sessions ("live_records": uid, time = start, minutes);
 * the room's switches ("live_settings": uid, is_service, is_screen, is_current).
 */
public class AnchorApi implements Module {

    static final int ADMIN_MAX = 5;
    private static final String[] SWITCHES = {"is_service", "is_screen", "is_current"};

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getRoomAdminList", call -> people(call, "live_admins"));
        h.put("setRoomAdmin", call -> appoint(call, "live_admins"));
        h.put("getAssistantList", call -> people(call, "live_assistants"));
        h.put("setAssistant", call -> appoint(call, "live_assistants"));
        h.put("getRoomManage", this::roomManage);
        h.put("getMineAdminList", this::mineAdmin);
        h.put("resignAdmin", this::resign);
        h.put("getSilenceList", this::silences);
        h.put("doSilence", this::doSilence);
        h.put("cancelSilence", this::cancelSilence);
        h.put("getFansGroupList", call -> groups(call, true));
        h.put("getFansGroupSetting", call -> groups(call, false));
        h.put("setFansGroupShow", this::showGroups);
        h.put("getLiveIncome", this::income);
        h.put("getLiveRecord", this::records);
        h.put("getLiveSetting", call -> setting(call, anchor(call)));
        h.put("setLiveSetting", this::setSetting);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(seconds * 1000));
    }

    /** The caller, who must be an anchor. */
    private static JSONObject anchor(Call call) {
        JSONObject me = call.requireUser();
        if (me.getIntValue("is_anchor") != 1) {
            throw ApiError.bad("Only anchors can manage a live room");
        }
        return me;
    }

    /** The row of table linking anchor uid and user userId, or null. */
    private static JSONObject link(Store store, String table, Object uid, Object userId) {
        for (JSONObject row : store.where(table, "uid", uid)) {
            if (Store.same(row.get("user_id"), userId)) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject person(JSONObject user, JSONObject link) {
        JSONObject o = new JSONObject();
        o.put("id", user.get("id"));
        o.put("uid", user.get("id"));
        for (String key : new String[]{"user_nickname", "avatar", "exp_icon"}) {
            o.put(key, user.getString(key) == null ? "" : user.getString(key));
        }
        o.put("is_administrations", link == null ? 0 : 1);
        o.put("addtime", link == null || link.get("time") == null ? "" : date(link.getLongValue("time"), "yyyy-MM-dd"));
        return o;
    }

    /** With no keyword my admins (or assistants); else users by nickname or shown ID, each marked; customer service only once linked. */
    private Object people(Call call, String table) {
        JSONObject me = anchor(call);
        String keyword = call.str("keyword") == null ? "" : call.str("keyword").trim().toLowerCase(Locale.ROOT);
        JSONArray list = new JSONArray();
        for (JSONObject user : call.store.table("users")) {
            JSONObject link = link(call.store, table, me.get("id"), user.get("id"));
            boolean found = keyword.isEmpty() ? link != null
                    : String.valueOf(user.get("user_nickname")).toLowerCase(Locale.ROOT).contains(keyword)
                    || keyword.equals(user.getString("long_id"));
            if (found && !Store.same(user.get("id"), me.get("id")) && (link != null || user.getIntValue("is_customer") != 1)) {
                list.add(person(user, link));
            }
        }
        return list;
    }

    /** Appoints ("type" 1) or revokes (0) user "touid"; at most ADMIN_MAX room admins. */
    private Object appoint(Call call, String table) {
        JSONObject me = anchor(call);
        int type = call.integer("type", -1);
        JSONObject user = call.store.find("users", "id", call.integer("touid", 0));
        if (user == null || Store.same(user.get("id"), me.get("id")) || (type != 0 && type != 1)) {
            throw ApiError.bad("Please choose another user");
        }
        JSONObject link = link(call.store, table, me.get("id"), user.get("id"));
        if (type == 0) {
            call.store.table(table).remove(link);
        } else if (link == null) {
            if ("live_admins".equals(table) && call.store.where(table, "uid", me.get("id")).size() >= ADMIN_MAX) {
                throw ApiError.bad("At most " + ADMIN_MAX + " room admins");
            }
            link = new JSONObject();
            link.put("uid", me.get("id"));
            link.put("user_id", user.get("id"));
            link.put("time", now());
            call.store.table(table).add(link);
        }
        return person(user, type == 0 ? null : link);
    }

    /** Silences in anchor uid's room still running. */
    static List<JSONObject> silenced(Store store, Object uid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.where("live_silences", "uid", uid)) {
            if (row.getLongValue("time") > now()) {
                rows.add(row);
            }
        }
        return rows;
    }

    private Object roomManage(Call call) {
        JSONObject me = anchor(call);
        JSONObject data = new JSONObject();
        data.put("admin_num", call.store.where("live_admins", "uid", me.get("id")).size());
        data.put("admin_max", ADMIN_MAX);
        data.put("silence_num", silenced(call.store, me.get("id")).size());
        return data;
    }

    /** The anchors whose rooms I administer. */
    private Object mineAdmin(Call call) {
        JSONObject me = call.requireUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : call.store.where("live_admins", "user_id", me.get("id"))) {
            JSONObject anchor = call.store.find("users", "id", row.get("uid"));
            if (anchor != null) {
                list.add(person(anchor, row));
            }
        }
        return new JSONArray(new ArrayList<Object>(call.page(list)));
    }

    private Object resign(Call call) {
        JSONObject me = call.requireUser();
        JSONObject link = link(call.store, "live_admins", call.integer("anchor_id", 0), me.get("id"));
        if (link == null) {
            throw ApiError.bad("You are not an admin of this room");
        }
        call.store.table("live_admins").remove(link);
        return new JSONObject();
    }

    private Object silences(Call call) {
        JSONObject me = anchor(call);
        JSONArray list = new JSONArray();
        for (JSONObject row : silenced(call.store, me.get("id"))) {
            JSONObject user = call.store.find("users", "id", row.get("user_id"));
            if (user != null) {
                JSONObject o = person(user, null);
                o.put("time_str", date(row.getLongValue("time"), "yyyy-MM-dd HH:mm"));
                list.add(o);
            }
        }
        return list;
    }

    /** The anchor of room "anchor_id" (0 or none: the caller's own), whose anchor or one of its admins the caller must be. */
    private static JSONObject room(Call call) {
        int anchorId = call.integer("anchor_id", 0);
        if (anchorId == 0) {
            return anchor(call);
        }
        JSONObject me = call.requireUser();
        JSONObject anchor = call.store.find("users", "id", anchorId);
        if (anchor == null || !Store.same(me.get("id"), anchorId) && link(call.store, "live_admins", anchorId, me.get("id")) == null) {
            throw ApiError.bad("Only the anchor and the room's admins can do this");
        }
        return anchor;
    }

    /** Silences user "touid" in the room for "time" seconds, for "reason". */
    private Object doSilence(Call call) {
        JSONObject anchor = room(call);
        JSONObject user = call.store.find("users", "id", call.integer("touid", 0));
        long time = call.integer("time", 0);
        if (user == null || Store.same(user.get("id"), anchor.get("id")) || Store.same(user.get("id"), call.user().get("id"))) {
            throw ApiError.bad("Please choose another user");
        }
        if (time <= 0) {
            throw ApiError.bad("Please choose a time");
        }
        String reason = call.require("reason", "Please give a reason");
        call.store.table("live_silences").removeIf(r -> Store.same(r.get("uid"), anchor.get("id")) && Store.same(r.get("user_id"), user.get("id")));
        JSONObject row = new JSONObject();
        row.put("uid", anchor.get("id"));
        row.put("user_id", user.get("id"));
        row.put("time", now() + time);
        call.store.table("live_silences").add(row);
        call.setMessage("Silenced");
        JSONObject data = new JSONObject();
        data.put("touid", user.get("id"));
        data.put("time", time);
        data.put("reason", reason);
        return data;
    }

    private Object cancelSilence(Call call) {
        JSONObject me = room(call);
        int touid = call.integer("touid", 0);
        if (!call.store.table("live_silences").removeIf(r -> Store.same(r.get("uid"), me.get("id")) && Store.same(r.get("user_id"), touid))) {
            throw ApiError.bad("This user is not silenced");
        }
        return new JSONObject();
    }

    /** My IM groups (only the shown ones if shownOnly), with their member counts. */
    private Object groups(Call call, boolean shownOnly) {
        JSONObject me = anchor(call);
        JSONArray list = new JSONArray();
        for (JSONObject g : call.store.where("im_groups", "uid", me.get("id"))) {
            if (!shownOnly || g.getIntValue("is_show") == 1) {
                JSONObject o = new JSONObject();
                for (String key : new String[]{"id", "groupid", "name", "img", "is_show"}) {
                    o.put(key, g.get(key));
                }
                o.put("num", call.store.where("im_group_members", "groupid", g.get("groupid")).size());
                list.add(o);
            }
        }
        return list;
    }

    /** Shows my groups listed in "ids" (by commas; may be empty) and hides my others. */
    private Object showGroups(Call call) {
        JSONObject me = anchor(call);
        List<JSONObject> mine = call.store.where("im_groups", "uid", me.get("id"));
        List<String> ids = new ArrayList<>();
        for (String id : (call.str("ids") == null ? "" : call.str("ids")).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        for (String id : ids) {
            if (mine.stream().noneMatch(g -> Store.same(g.get("id"), id))) {
                throw ApiError.bad("No such group");
            }
        }
        for (JSONObject g : mine) {
            g.put("is_show", ids.contains(g.getString("id")) ? 1 : 0);
        }
        return new JSONObject();
    }

    /** Gifts received in "month" (yyyy-MM), by day (newest first), the same gifts of a user summed. */
    private Object income(Call call) {
        JSONObject me = anchor(call);
        String month = call.require("month", "Please choose a month");
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw ApiError.bad("Please choose a month");
        }
        List<JSONObject> rows = new ArrayList<>(call.store.where("live_gift_records", "uid", me.get("id")));
        rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        Map<String, Map<String, JSONObject>> days = new LinkedHashMap<>();
        long total = 0;
        for (JSONObject r : rows) {
            if (!date(r.getLongValue("time"), "yyyy-MM").equals(month)) {
                continue;
            }
            Map<String, JSONObject> day = days.computeIfAbsent(date(r.getLongValue("time"), "yyyy-MM-dd"), k -> new LinkedHashMap<>());
            JSONObject o = day.computeIfAbsent(r.get("user_id") + "/" + r.get("gift_id"), k -> new JSONObject());
            o.put("user_nickname", r.get("user_nickname"));
            o.put("name", r.get("giftname"));
            o.put("num", o.getIntValue("num") + 1);
            o.put("needcoin", String.valueOf(o.getIntValue("needcoin") + r.getIntValue("needcoin")));
            total += r.getIntValue("needcoin");
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, JSONObject>> e : days.entrySet()) {
            JSONObject o = new JSONObject();
            o.put("adddate", e.getKey());
            o.put("list", new JSONArray(new ArrayList<>(e.getValue().values())));
            list.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("in_total", String.valueOf(total));
        data.put("list", call.page(list));
        return data;
    }

    private static String duration(long minutes) {
        return minutes >= 60 ? minutes / 60 + "h " + minutes % 60 + "min" : minutes + "min";
    }

    /** My sessions begun in the last 7 ("type" 0), 30 (1) or 90 (2) days, newest first, with their total time. */
    private Object records(Call call) {
        JSONObject me = anchor(call);
        int type = call.integer("type", 0);
        if (type < 0 || type > 2) {
            throw ApiError.bad("Please choose a period");
        }
        long from = now() - new int[]{7, 30, 90}[type] * 86400L;
        List<JSONObject> rows = new ArrayList<>();
        long total = 0;
        for (JSONObject r : call.store.where("live_records", "uid", me.get("id"))) {
            if (r.getLongValue("time") >= from) {
                rows.add(r);
                total += r.getLongValue("minutes");
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        JSONArray list = new JSONArray();
        for (JSONObject r : call.page(rows)) {
            long start = r.getLongValue("time");
            JSONObject o = new JSONObject();
            o.put("month", date(start, "yyyy-MM-dd"));
            o.put("live_start", date(start, "HH:mm"));
            o.put("live_end", date(start + r.getLongValue("minutes") * 60, "HH:mm"));
            o.put("duration", duration(r.getLongValue("minutes")));
            list.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("live_time", duration(total));
        data.put("list", list);
        return data;
    }

    /** My switches (all off until set). */
    private static JSONObject setting(Call call, JSONObject me) {
        JSONObject row = call.store.find("live_settings", "uid", me.get("id"));
        if (row == null) {
            row = new JSONObject();
            row.put("uid", me.get("id"));
            for (String key : SWITCHES) {
                row.put(key, 0);
            }
            call.store.table("live_settings").add(row);
        }
        return row;
    }

    private Object setSetting(Call call) {
        JSONObject row = setting(call, anchor(call));
        int type = call.integer("type", -1);
        int value = call.integer("value", -1);
        if (type < 0 || type >= SWITCHES.length || (value != 0 && value != 1)) {
            throw ApiError.bad("No such setting");
        }
        row.put(SWITCHES[type], value);
        return row;
    }
}
