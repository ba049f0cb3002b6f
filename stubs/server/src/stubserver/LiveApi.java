package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The live tab: the matches anchors cover (rooms of "live_rooms" live now, whose type is 1 football
 * or 2 basketball; coming matches of "live_previews", sport 0 or 1) with their room counts, every
 * room, a category's rooms and coming matches, the live search (anchors, rooms,
 * football matches), and rankings computed from the gifts sent ("live_gift_records": uid = the
 * anchor, user_id, needcoin, time), the follows ("follows") and the fans groups ("live_fans_members").
 */
public class LiveApi implements Module {

    private static final long DAY = 24 * 3600;

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getLiveMatchList", this::matchList);
        h.put("getLiveList", this::liveList);
        h.put("getLiveClassifyList", this::classifyList);
        h.put("searchLive", this::search);
        h.put("searchLiveMatch", call -> call.page(footballMatches(call)));
        h.put("getRankingList", this::ranking);
        h.put("getLiveRanking", this::anchorRanking);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(JSONObject match, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(match.getLongValue("time") * 1000));
    }

    private static String teams(Store store, JSONObject match) {
        return store.find("teams", "id", match.get("home_id")).getString("name") + " v "
                + store.find("teams", "id", match.get("away_id")).getString("name");
    }

    private static boolean has(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ENGLISH).contains(keyword);
    }

    /** The user's name and avatar. */
    private static JSONObject user(Store store, Object id) {
        JSONObject u = store.find("users", "id", id);
        JSONObject o = new JSONObject();
        o.put("user_nickname", u.get("user_nickname"));
        o.put("avatar", u.get("avatar"));
        return o;
    }

    /** Counts by user id, largest first (then by id). */
    private static List<Map.Entry<Integer, Integer>> largestFirst(Map<Integer, Integer> counts) {
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        return entries;
    }

    /** A live room as LiveBean. */
    private static JSONObject room(Store store, JSONObject r) {
        JSONObject o = user(store, r.get("uid"));
        for (String key : new String[]{"id", "uid", "type", "match_id", "title", "thumb", "heat"}) {
            o.put(key, r.get(key));
        }
        return o;
    }

    private static List<JSONObject> byHeat(List<JSONObject> rooms) {
        List<JSONObject> sorted = new ArrayList<>(rooms);
        sorted.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("heat")));
        return sorted;
    }

    /**
     * Matches not ended that a room covers now or a preview will cover (LiveMatchBean), those in
     * play first, then by start time.
     */
    private Object matchList(Call call) {
        Map<String, JSONObject> matches = new LinkedHashMap<>();
        List<int[]> covered = new ArrayList<>();
        for (JSONObject r : call.store.table("live_rooms")) {
            covered.add(new int[]{r.getIntValue("type") - 1, r.getIntValue("match_id"), 1});
        }
        for (JSONObject p : call.store.table("live_previews")) {
            covered.add(new int[]{p.getIntValue("type"), p.getIntValue("match_id"), 0});
        }
        for (int[] c : covered) {
            JSONObject m = call.store.find(ScheduleApi.table(c[0]), "id", c[1]);
            if (m == null || m.getIntValue("status") == 2) {
                continue;
            }
            JSONObject o = matches.get(c[0] + ":" + c[1]);
            if (o == null) {
                JSONObject item = ScheduleApi.item(call.store, c[0], m, call.user());
                o = new JSONObject();
                o.put("id", m.get("id"));
                o.put("type", c[0]);
                o.put("competition_name", item.get("competition_name_en"));
                o.put("home_team_name", item.get("home_team_name_en"));
                o.put("away_team_name", item.get("away_team_name_en"));
                o.put("status", m.get("status"));
                o.put("status_str", item.get("status_str"));
                o.put("score", m.getIntValue("status") == 1 ? m.get("home_score") + " - " + m.get("away_score") : time(m, "MM-dd HH:mm"));
                o.put("is_reserve", item.get("is_reserve"));
                o.put("time", m.getLongValue("time"));
                matches.put(c[0] + ":" + c[1], o);
            }
            o.put("live_num", o.getIntValue("live_num") + c[2]);
        }
        List<JSONObject> list = new ArrayList<>(matches.values());
        list.sort(Comparator.comparingInt((JSONObject o) -> -o.getIntValue("status")).thenComparingLong(o -> o.getLongValue("time")));
        return list;
    }

    /** A page of every room, busiest first ({"data": [...]}). */
    private Object liveList(Call call) {
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject r : byHeat(call.store.table("live_rooms"))) {
            rooms.add(room(call.store, r));
        }
        JSONObject data = new JSONObject();
        data.put("data", call.page(rooms));
        return data;
    }

    /** A page of category "type": its rooms live now, busiest first, then the coming matches its anchors will cover. */
    private Object classifyList(Call call) {
        int type = call.integer("type", 0);
        if (type != 1 && type != 2) {
            throw ApiError.bad("Unknown category");
        }
        String table = ScheduleApi.table(type - 1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : byHeat(call.store.where("live_rooms", "type", type))) {
            JSONObject o = room(call.store, r);
            o.remove("id");
            JSONObject m = call.store.find(table, "id", r.get("match_id"));
            o.put("match_str", m == null ? "" : teams(call.store, m));
            o.put("is_live", 1);
            rows.add(o);
        }
        List<JSONObject> coming = new ArrayList<>();
        for (JSONObject p : call.store.where("live_previews", "type", type - 1)) {
            JSONObject m = call.store.find(table, "id", p.get("match_id"));
            if (m != null && m.getIntValue("status") == 0) {
                JSONObject o = user(call.store, p.get("uid"));
                o.put("uid", p.get("uid"));
                o.put("type", type);
                o.put("match_id", m.get("id"));
                o.put("title", call.store.find("leagues", "id", m.get("league_id")).getString("name"));
                o.put("match_str", teams(call.store, m));
                o.put("time_str", time(m, "MM-dd HH:mm"));
                o.put("time", m.getLongValue("time"));
                o.put("is_reserve", ScheduleApi.reserved(call.store, call.user(), type - 1, m.getIntValue("id")) ? 1 : 0);
                coming.add(o);
            }
        }
        coming.sort(Comparator.comparingLong(o -> o.getLongValue("time")));
        rows.addAll(coming);
        return call.page(rows);
    }

    /** Football matches whose league or team names hold "keyword", by start time (FootballMatchBean). */
    private static List<JSONObject> footballMatches(Call call) {
        String keyword = call.require("keyword", "Please enter a keyword").toLowerCase(Locale.ENGLISH);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : ScheduleApi.byTime(call.store.table("football_matches"))) {
            JSONObject league = call.store.find("leagues", "id", m.get("league_id"));
            if (has(league.getString("name"), keyword) || has(league.getString("short_name"), keyword)
                    || has(teams(call.store, m), keyword)) {
                list.add(ScheduleApi.item(call.store, 0, m, call.user()));
            }
        }
        return list;
    }

    /** Anchors by name, rooms by title or anchor name, and the first three football matches found. */
    private Object search(Call call) {
        List<JSONObject> matches = footballMatches(call);
        String keyword = call.str("keyword").trim().toLowerCase(Locale.ENGLISH);
        JSONObject me = call.user();
        JSONArray users = new JSONArray();
        for (JSONObject u : call.store.table("users")) {
            JSONObject r = call.store.find("live_rooms", "uid", u.get("id"));
            if ((r != null || u.getIntValue("is_anchor") == 1) && has(u.getString("user_nickname"), keyword)) {
                JSONObject o = user(call.store, u.get("id"));
                o.put("id", u.get("id"));
                o.put("is_live_str", r != null ? "Live" : "Offline");
                o.put("attention", call.store.where("follows", "touid", u.get("id")).size());
                o.put("is_attention", me != null && ImApi.follows(call.store, me.get("id"), u.get("id")) ? 1 : 0);
                users.add(o);
            }
        }
        JSONArray lives = new JSONArray();
        for (JSONObject r : byHeat(call.store.table("live_rooms"))) {
            JSONObject o = room(call.store, r);
            if (has(o.getString("title"), keyword) || has(o.getString("user_nickname"), keyword)) {
                lives.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("user_list", users);
        data.put("live_list", lives);
        data.put("match_list", matches.subList(0, Math.min(3, matches.size())));
        return data;
    }

    /**
     * Ranking "type" over "period" (0 a day, 1 a week, 2 a month back from now), the top 20
     * (RankingUserBean): 0 anchors by new followers, 1 anchors by coins of gifts received, 2 users
     * by coins of gifts sent.
     */
    private Object ranking(Call call) {
        int type = call.integer("type", 0);
        int period = call.integer("period", 0);
        if (type < 0 || type > 2 || period < 0 || period > 2) {
            throw ApiError.bad("Unknown ranking");
        }
        long since = now() - (period == 0 ? 1 : period == 1 ? 7 : 30) * DAY;
        Map<Integer, Integer> counts = new HashMap<>();
        if (type == 0) {
            for (JSONObject f : call.store.table("follows")) {
                if (f.getLongValue("time") >= since && call.store.find("live_rooms", "uid", f.get("touid")) != null) {
                    counts.merge(f.getIntValue("touid"), 1, Integer::sum);
                }
            }
        } else {
            for (JSONObject g : call.store.table("live_gift_records")) {
                if (g.getLongValue("time") >= since) {
                    counts.merge(g.getIntValue(type == 1 ? "uid" : "user_id"), g.getIntValue("needcoin"), Integer::sum);
                }
            }
        }
        List<Map.Entry<Integer, Integer>> entries = largestFirst(counts);
        JSONObject me = call.user();
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, Integer> e : entries.subList(0, Math.min(20, entries.size()))) {
            JSONObject o = user(call.store, e.getKey());
            o.put("id", e.getKey());
            o.put("count", e.getValue());
            o.put("is_attention", me != null && ImApi.follows(call.store, me.get("id"), e.getKey()) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    /**
     * The ranking of anchor "anchor_id" (RankingBean): "type" 0 users by coins given it this week,
     * 1 in total, 2 its fans group's members by degree.
     */
    private Object anchorRanking(Call call) {
        JSONObject anchor = call.store.find("users", "id", call.integer("anchor_id", 0));
        int type = call.integer("type", 0);
        if (anchor == null || type < 0 || type > 2) {
            throw ApiError.bad(anchor == null ? "No such anchor" : "Unknown ranking");
        }
        Map<Integer, Integer> amounts = new HashMap<>();
        if (type == 2) {
            for (JSONObject m : call.store.where("live_fans_members", "uid", anchor.get("id"))) {
                amounts.put(m.getIntValue("user_id"), m.getIntValue("degree"));
            }
        } else {
            for (JSONObject g : call.store.where("live_gift_records", "uid", anchor.get("id"))) {
                if (type == 1 || g.getLongValue("time") >= now() - 7 * DAY) {
                    amounts.merge(g.getIntValue("user_id"), g.getIntValue("needcoin"), Integer::sum);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, Integer> e : largestFirst(amounts)) {
            JSONObject o = user(call.store, e.getKey());
            o.put("amount", String.valueOf(e.getValue()));
            list.add(o);
        }
        return list;
    }
}
