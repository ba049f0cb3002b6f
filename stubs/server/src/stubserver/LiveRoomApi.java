package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The live room, found by its anchor ("anchor_id"; the rooms are the shared "live_rooms"). Its chat
 * ("live_messages": uid = anchor, user_id, content, color, badge), gifts ("live_gifts": type 1 the
 * gift panel, 2 fans-group gifts; needcoin, paid from the sender's coins "balances") and the gifts
 * sent ("live_gift_records"), both relayed to the room by LiveSocketServer; guesses ("live_guesses":
 * uid, title, option1/2 with odds proportion1/2, time = betting closes, result 0 open, 1 or 2 the
 * winning option, 3 draw) and bets on them ("live_bets": guess_id, user_id, option, amount, time);
 * fans groups ("live_fans_groups": one per anchor, joined by sending its gift_id; "live_fans_members":
 * degree = coins given since, daydegree those of day) with their privileges ("live_fans_privileges");
 * danmu colours ("live_colors", usable up to the member's fans level) and the anchor's coming
 * matches ("live_previews": uid, type 0 football / 1 basketball, match_id).
 */
public class LiveRoomApi implements Module {

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getLiveRoom", this::room);
        h.put("getLiveChatHistory", this::history);
        h.put("sendLiveChat", this::chat);
        h.put("getGiftList", call -> list(call.store.where("live_gifts", "type", call.integer("type", 1))));
        h.put("sendGift", this::sendGift);
        h.put("getNobelData", this::nobel);
        h.put("getGuessList", this::guesses);
        h.put("doBetting", this::bet);
        h.put("getGuessRecord", this::records);
        h.put("getFansGroup", this::fansGroup);
        h.put("getAnchorPreview", this::previews);
    }

    private static JSONArray list(List<JSONObject> rows) {
        return new JSONArray(new ArrayList<>(rows));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String day(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(seconds * 1000));
    }

    /** The anchor "anchor_id", or a refusal. */
    private static JSONObject anchor(Call call) {
        JSONObject anchor = call.store.find("users", "id", call.integer("anchor_id", 0));
        if (anchor == null) {
            throw ApiError.bad("No such anchor");
        }
        return anchor;
    }

    static int coins(JSONObject user) {
        return user.getString("balances") == null ? 0 : new BigDecimal(user.getString("balances")).intValue();
    }

    /** Takes coins from the user; refused beyond the balance. */
    private static void pay(JSONObject user, int coins) {
        if (coins > coins(user)) {
            throw ApiError.bad("Not enough coins");
        }
        user.put("balances", new BigDecimal(user.getString("balances")).subtract(BigDecimal.valueOf(coins)).toPlainString());
    }

    /** A chat row or sent gift as the room sees it (the app's LiveSocketBean). */
    static JSONObject view(JSONObject row, String type) {
        JSONObject o = (JSONObject) row.clone();
        o.remove("relayed");
        o.put("userId", o.remove("user_id"));
        o.put("type", type);
        return o;
    }

    /** The room: LiveBean with the anchor, whether live, the socket's address and the caller's coins, badge and whether an admin. */
    private Object room(Call call) {
        JSONObject anchor = anchor(call);
        JSONObject r = call.store.find("live_rooms", "uid", anchor.get("id"));
        JSONObject o = new JSONObject();
        o.put("id", r == null ? 0 : r.get("id"));
        o.put("uid", anchor.get("id"));
        o.put("type", r == null ? 0 : r.get("type"));
        o.put("match_id", r == null ? 0 : r.get("match_id"));
        o.put("title", r == null ? anchor.getString("user_nickname") + "'s room" : r.get("title"));
        o.put("heat", r == null ? 0 : r.get("heat"));
        o.put("is_live", r == null ? 0 : 1);
        o.put("user_nickname", anchor.get("user_nickname"));
        o.put("avatar", anchor.get("avatar"));
        o.put("socket_url", "ws://" + URI.create(call.baseUrl).getHost() + ":" + LiveSocketServer.of(call.store).getPort());
        JSONObject me = call.user();
        o.put("coin", me == null ? 0 : coins(me));
        o.put("badge", badge(call.store, anchor.getIntValue("id"), me));
        o.put("is_admin", me != null && call.store.where("live_admins", "uid", anchor.get("id")).stream()
                .anyMatch(a -> Store.same(a.get("user_id"), me.get("id"))) ? 1 : 0);
        return o;
    }

    /** The last 20 chat messages of the room, oldest first. */
    private Object history(Call call) {
        List<JSONObject> rows = call.store.where("live_messages", "uid", anchor(call).get("id"));
        JSONArray list = new JSONArray();
        for (JSONObject row : rows.subList(Math.max(0, rows.size() - 20), rows.size())) {
            list.add(view(row, "chat"));
        }
        return list;
    }

    /** Writes a chat message ("content", in danmu "color"), which the socket's next "chat" frame of the sender relays. */
    private Object chat(Call call) {
        JSONObject me = call.requireUser();
        JSONObject anchor = anchor(call);
        String content = call.require("content", "Please enter a message");
        int uid = anchor.getIntValue("id");
        for (JSONObject s : call.store.where("live_silences", "uid", uid)) {
            if (Store.same(s.get("user_id"), me.get("id")) && s.getLongValue("time") > now()) {
                throw ApiError.bad("You are silenced in this room");
            }
        }
        String color = call.str("color") == null ? "" : call.str("color");
        if (!color.isEmpty()) {
            JSONObject c = call.store.find("live_colors", "color", color);
            if (c == null || c.getIntValue("order") > colorOrder(call.store, uid, me)) {
                throw ApiError.bad("This colour is locked");
            }
        }
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        row.put("user_id", me.get("id"));
        row.put("user_nickname", me.get("user_nickname"));
        row.put("avatar", me.get("avatar"));
        row.put("content", content);
        row.put("color", color);
        row.put("badge", badge(call.store, uid, me));
        row.put("time", now());
        call.store.insert("live_messages", row);
        call.setMessage("Sent");
        return view(row, "chat");
    }

    /**
     * Sends gift "gift_id" to the anchor for its coins; the fans group's gift joins the group, and a
     * member's gifts add to its degree. Answers the coins left and the gift's price.
     */
    private Object sendGift(Call call) {
        JSONObject me = call.requireUser();
        int uid = anchor(call).getIntValue("id");
        JSONObject gift = call.store.find("live_gifts", "id", call.integer("gift_id", 0));
        if (gift == null) {
            throw ApiError.bad("Please choose a gift");
        }
        pay(me, gift.getIntValue("needcoin"));
        JSONObject group = call.store.find("live_fans_groups", "uid", uid);
        JSONObject member = member(call.store, uid, me);
        if (member == null && group != null && Store.same(group.get("gift_id"), gift.get("id"))) {
            member = new JSONObject();
            member.put("uid", uid);
            member.put("user_id", me.get("id"));
            member.put("degree", 0);
            call.store.insert("live_fans_members", member);
            call.setMessage("Welcome to " + group.getString("name"));
        } else {
            call.setMessage("Sent");
        }
        if (member != null) {
            String today = day(now(), "yyyy-MM-dd");
            int daydegree = today.equals(member.getString("day")) ? member.getIntValue("daydegree") : 0;
            member.put("degree", member.getIntValue("degree") + gift.getIntValue("needcoin"));
            member.put("daydegree", daydegree + gift.getIntValue("needcoin"));
            member.put("day", today);
        }
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        row.put("user_id", me.get("id"));
        row.put("user_nickname", me.get("user_nickname"));
        row.put("avatar", me.get("avatar"));
        for (String key : new String[]{"giftname", "gifticon", "needcoin", "swf"}) {
            row.put(key, gift.get(key));
        }
        row.put("gift_id", gift.get("id"));
        row.put("time", now());
        call.store.insert("live_gift_records", row);
        JSONObject data = new JSONObject();
        data.put("coin", coins(me));
        data.put("needcoin", gift.get("needcoin"));
        return data;
    }

    private static JSONObject member(Store store, int uid, JSONObject user) {
        if (user == null) {
            return null;
        }
        for (JSONObject m : store.where("live_fans_members", "uid", uid)) {
            if (Store.same(m.get("user_id"), user.get("id"))) {
                return m;
            }
        }
        return null;
    }

    private static String badge(Store store, int uid, JSONObject user) {
        JSONObject group = store.find("live_fans_groups", "uid", uid);
        return group == null || member(store, uid, user) == null ? "" : group.getString("badge_thumb");
    }

    /** A member's fans level: one more for every level_up coins given. */
    private static int level(Store store, int uid, JSONObject member) {
        JSONObject group = store.find("live_fans_groups", "uid", uid);
        return 1 + member.getIntValue("degree") / Math.max(1, group == null ? 100 : group.getIntValue("level_up"));
    }

    private static int colorOrder(Store store, int uid, JSONObject user) {
        JSONObject member = member(store, uid, user);
        return member == null ? 0 : level(store, uid, member);
    }

    /** The caller's standing in the room (NobelBean): fans group, level and the danmu colours. */
    private Object nobel(Call call) {
        int uid = anchor(call).getIntValue("id");
        JSONObject member = member(call.store, uid, call.user());
        JSONObject o = new JSONObject();
        o.put("is_fansgroup", member == null ? 0 : 1);
        o.put("fans_level", member == null ? 0 : level(call.store, uid, member));
        o.put("color_order", colorOrder(call.store, uid, call.user()));
        o.put("color", list(call.store.table("live_colors")));
        return o;
    }

    /** A guess as BettingBean: seconds left, how many joined and the coins on each side. */
    private static JSONObject guess(Store store, JSONObject g) {
        JSONObject o = new JSONObject();
        for (String key : new String[]{"id", "title", "result", "option1", "option2", "proportion1", "proportion2"}) {
            o.put(key, g.get(key));
        }
        o.put("end_time", Math.max(0, g.getLongValue("time") - now()));
        int[] money = new int[3];
        java.util.Set<Object> users = new java.util.HashSet<>();
        for (JSONObject b : store.where("live_bets", "guess_id", g.get("id"))) {
            money[b.getIntValue("option")] += b.getIntValue("amount");
            users.add(b.getString("user_id"));
        }
        o.put("num", users.size());
        o.put("option1_money", money[1]);
        o.put("option2_money", money[2]);
        return o;
    }

    /** A page of the room's guesses, newest first. */
    private Object guesses(Call call) {
        List<JSONObject> rows = call.store.where("live_guesses", "uid", anchor(call).get("id"));
        rows.sort(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("id")));
        JSONArray list = new JSONArray();
        for (JSONObject g : call.page(rows)) {
            list.add(guess(call.store, g));
        }
        return list;
    }

    /** Bets "amount" coins on "option" (1 or 2) of guess "guess_id" while it is open, and tells the room. */
    private Object bet(Call call) {
        JSONObject me = call.requireUser();
        JSONObject g = call.store.find("live_guesses", "id", call.integer("guess_id", 0));
        if (g == null) {
            throw ApiError.bad("No such guess");
        }
        int option = call.integer("option", 0);
        if (option != 1 && option != 2) {
            throw ApiError.bad("Please choose an option");
        }
        int amount;
        try {
            amount = Integer.parseInt(call.require("amount", "Please enter the coins"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw ApiError.bad("Please enter the coins");
        }
        if (g.getIntValue("result") > 0 || g.getLongValue("time") <= now()) {
            throw ApiError.bad("Betting on this guess has closed");
        }
        pay(me, amount);
        JSONObject row = new JSONObject();
        row.put("guess_id", g.get("id"));
        row.put("user_id", me.get("id"));
        row.put("option", option);
        row.put("amount", amount);
        row.put("time", now());
        call.store.insert("live_bets", row);
        JSONObject o = guess(call.store, g);
        LiveSocketServer.of(call.store).toRoom(g.getIntValue("uid"), "updateGuessBetting", o);
        call.setMessage("Bet placed");
        return o;
    }

    /** A page of the caller's bets in the room, newest first (GuessRecordBean; result 0 open, 1 won, 2 lost, 3 draw). */
    private Object records(Call call) {
        JSONObject me = call.requireUser();
        Object uid = anchor(call).get("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : call.store.where("live_bets", "user_id", me.get("id"))) {
            JSONObject g = call.store.find("live_guesses", "id", b.get("guess_id"));
            if (Store.same(g.get("uid"), uid)) {
                int result = g.getIntValue("result");
                JSONObject o = new JSONObject();
                o.put("avatar", me.get("avatar"));
                o.put("user_nickname", me.get("user_nickname"));
                o.put("guess_title", g.get("title"));
                o.put("guess_option", g.get("option" + b.get("option")));
                o.put("guess_proportion", g.get("proportion" + b.get("option")));
                o.put("amount", b.get("amount"));
                o.put("result", result == 0 || result == 3 ? result : result == b.getIntValue("option") ? 1 : 2);
                o.put("addtime", day(b.getLongValue("time"), "yyyy-MM-dd HH:mm"));
                rows.add(0, o);
            }
        }
        return call.page(rows);
    }

    /** The anchor's fans group as the caller sees it (FansGroupBean) with its privileges. */
    private Object fansGroup(Call call) {
        JSONObject anchor = anchor(call);
        int uid = anchor.getIntValue("id");
        JSONObject group = call.store.find("live_fans_groups", "uid", uid);
        if (group == null) {
            throw ApiError.bad("This anchor has no fans group");
        }
        JSONObject gift = call.store.find("live_gifts", "id", group.get("gift_id"));
        JSONObject member = member(call.store, uid, call.user());
        JSONObject o = new JSONObject();
        o.put("is_fansgroup", member == null ? 0 : 1);
        o.put("name", group.get("name"));
        o.put("badge_thumb", group.get("badge_thumb"));
        o.put("avatar", anchor.get("avatar"));
        o.put("user_nickname", anchor.get("user_nickname"));
        o.put("type", gift.get("type"));
        o.put("gift_id", gift.get("id"));
        o.put("gift_name", gift.get("giftname"));
        o.put("gift_thumb", gift.get("gifticon"));
        o.put("thumb", gift.get("gifticon"));
        if (member != null) {
            int rank = 1;
            for (JSONObject m : call.store.where("live_fans_members", "uid", uid)) {
                rank += m.getIntValue("degree") > member.getIntValue("degree") ? 1 : 0;
            }
            o.put("rank", rank);
            o.put("degree", member.getIntValue("degree"));
            o.put("level_up", level(call.store, uid, member) * group.getIntValue("level_up"));
            o.put("daydegree", day(now(), "yyyy-MM-dd").equals(member.getString("day")) ? member.getIntValue("daydegree") : 0);
        }
        o.put("privilege", list(call.store.table("live_fans_privileges")));
        return o;
    }

    /** The anchor's coming matches (not ended), soonest first, as schedule items with the anchor. */
    private Object previews(Call call) {
        JSONObject anchor = anchor(call);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : call.store.where("live_previews", "uid", anchor.get("id"))) {
            int type = p.getIntValue("type");
            JSONObject m = call.store.find(ScheduleApi.table(type), "id", p.get("match_id"));
            if (m != null && m.getIntValue("status") < 2) {
                JSONObject o = ScheduleApi.item(call.store, type, m, call.user());
                JSONObject a = new JSONObject();
                a.put("id", anchor.get("id"));
                a.put("avatar", anchor.get("avatar"));
                a.put("match_id", m.get("id"));
                o.put("anchor", a);
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("time")));
        return rows;
    }
}
