package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The schedule tab: match lists of both sports by league and date, leagues, hot matches, match
 * reservations per user (table "match_reservations": uid, type, match_id), match search and match
 * collections (table "match_collections": uid, type, match_id). Type 0 is football, 1 basketball.
 * A shared match row has status 0 (not started), 1 (in play) or 2 (ended); list items use the
 * app's codes (football 1 / 2 first half / 4 second half / 8 ended, basketball 1 / 2-5 quarter /
 * 10 ended); a match that a room of "live_rooms" covers carries that room's anchor.
 */
public class ScheduleApi implements Module {

    private static final String[] COLORS = {"#3F7EE8", "#E9736A", "#2EAF6F", "#E3AC72", "#8E6FD8"};

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getScheduleMatchList", call -> matchList(call, 0));
        h.put("getScheduleBkMatchList", call -> matchList(call, 1));
        h.put("getScheduleLeagueList", this::leagueList);
        h.put("reserveMatch", this::reserve);
        h.put("getScheduleReserveList", this::reserveList);
        h.put("getHotMatchList2", this::hotList);
        h.put("searchMatch", this::search);
        h.put("getHotMatchClassify", this::hotClassify);
        h.put("doMatchCollect", this::collect);
    }

    static String table(int type) {
        return type == 0 ? "football_matches" : "basketball_matches";
    }

    /** The match of a sport, or a refusal. */
    static JSONObject match(Call call, int type, int id) {
        if (type != 0 && type != 1) {
            throw ApiError.bad("Unknown sport");
        }
        JSONObject match = call.store.find(table(type), "id", id);
        if (match == null) {
            throw ApiError.bad("No such match");
        }
        return match;
    }

    static List<JSONObject> byTime(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).thenComparingInt(r -> r.getIntValue("id")));
        return sorted;
    }

    static boolean reserved(Store store, JSONObject user, int type, int matchId) {
        return user != null && find(store, "match_reservations", user, type, matchId) != null;
    }

    private static JSONObject find(Store store, String table, JSONObject user, int type, int matchId) {
        for (JSONObject row : store.where(table, "uid", user.get("id"))) {
            if (row.getIntValue("type") == type && row.getIntValue("match_id") == matchId) {
                return row;
            }
        }
        return null;
    }

    /** A list item (the app's FootballMatchBean) of a football or basketball match. */
    static JSONObject item(Store store, int type, JSONObject m, JSONObject user) {
        JSONObject league = store.find("leagues", "id", m.get("league_id"));
        JSONObject home = store.find("teams", "id", m.get("home_id"));
        JSONObject away = store.find("teams", "id", m.get("away_id"));
        int state = m.getIntValue("status");
        JSONObject o = new JSONObject();
        o.put("id", m.get("id"));
        o.put("type", type);
        o.put("time", String.valueOf(m.getLongValue("time")));
        o.put("match_time_str", new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.ENGLISH).format(new Date(m.getLongValue("time") * 1000)));
        o.put("stage_info", "Round " + m.get("round"));
        o.put("primary_color", COLORS[league.getIntValue("id") % COLORS.length]);
        for (String lang : new String[]{"zh", "zht", "en"}) {
            o.put("competition_name_" + lang, league.getString("short_name"));
            o.put("home_team_name_" + lang, home.getString("name"));
            o.put("away_team_name_" + lang, away.getString("name"));
        }
        o.put("home_team_log", home.getString("logo"));
        o.put("away_team_log", away.getString("logo"));
        if (state > 0) {
            o.put("home_score", m.getString("home_score"));
            o.put("away_score", m.getString("away_score"));
        }
        if (type == 0) {
            int minute = m.getIntValue("minute");
            o.put("status", state == 0 ? 1 : state == 2 ? 8 : minute <= 45 ? 2 : 4);
            o.put("status_str", state == 0 ? "Not started" : state == 2 ? "Ended" : minute + "'");
            if (state == 1) {
                o.put("match_str", String.valueOf(minute));
            }
            if (state > 0) {
                o.put("half_score", m.get("home_half_score") + "-" + m.get("away_half_score"));
                o.put("corner_kick", m.get("home_corner") + "-" + m.get("away_corner"));
            }
            o.put("home_red_card", m.get("home_red"));
            o.put("away_red_card", m.get("away_red"));
            o.put("home_yellow_card", m.get("home_yellow"));
            o.put("away_yellow_card", m.get("away_yellow"));
        } else {
            int quarter = m.getIntValue("quarter");
            o.put("status", state == 0 ? 1 : state == 2 ? 10 : 1 + quarter);
            o.put("status_str", state == 0 ? "Not started" : state == 2 ? "Ended" : "Q" + quarter);
        }
        o.put("is_reserve", reserved(store, user, type, m.getIntValue("id")) ? 1 : 0);
        // The hottest room covering the match (room type 1 football, 2 basketball) as its anchor.
        JSONObject room = null;
        for (JSONObject r : store.where("live_rooms", "match_id", m.get("id"))) {
            if (r.getIntValue("type") == type + 1 && (room == null || r.getIntValue("heat") > room.getIntValue("heat"))) {
                room = r;
            }
        }
        o.put("has_video_live", room == null ? 0 : 1);
        if (room != null) {
            JSONObject anchor = store.find("users", "id", room.get("uid"));
            JSONObject a = new JSONObject();
            a.put("id", room.get("uid"));
            a.put("match_id", room.get("match_id"));
            a.put("avatar", anchor.get("avatar"));
            a.put("user_nickname", anchor.get("user_nickname"));
            o.put("anchor", a);
        }
        return o;
    }

    /**
     * Matches by time, of one league when "competition_id" is sent (the league decides the sport),
     * a page of "size" (10). Without "page", the page holding today's first match is given.
     */
    private Object matchList(Call call, int type) {
        List<JSONObject> rows;
        String competitionId = call.str("competition_id");
        if (competitionId != null && !competitionId.trim().isEmpty()) {
            JSONObject league = call.store.find("leagues", "id", competitionId.trim());
            if (league == null) {
                throw ApiError.bad("No such league");
            }
            type = league.getIntValue("sport");
            rows = call.store.where(table(type), "league_id", league.get("id"));
        } else {
            rows = call.store.table(table(type));
        }
        rows = byTime(rows);
        int page = call.integer("page", 0);
        if (page < 1) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            int index = 0;
            while (index < rows.size() - 1 && rows.get(index).getLongValue("time") < today.getTimeInMillis() / 1000) {
                index++;
            }
            page = index / Math.max(1, call.integer("size", 10)) + 1;
            call.params.put("page", page);
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : call.page(rows)) {
            list.add(item(call.store, type, m, call.user()));
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        data.put("current_page", page);
        return data;
    }

    /** Leagues of a sport ("type") with their match counts; all of them, or a page when asked. */
    private Object leagueList(Call call) {
        int type = call.integer("type", 0);
        if (type != 0 && type != 1) {
            throw ApiError.bad("Unknown sport");
        }
        List<JSONObject> leagues = call.store.where("leagues", "sport", type);
        if (call.str("page") != null) {
            leagues = call.page(leagues);
        }
        JSONArray list = new JSONArray();
        for (JSONObject l : leagues) {
            JSONObject o = new JSONObject();
            o.put("id", l.get("id"));
            o.put("sourceid", l.get("id"));
            o.put("name", l.get("name"));
            o.put("name_zh", l.get("name"));
            o.put("name_en", l.get("name"));
            o.put("short_name_zh", l.get("short_name"));
            o.put("logo", l.get("logo"));
            o.put("count_str", call.store.where(table(type), "league_id", l.get("id")).size() + " matches");
            list.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }

    /** Reserves a match for the caller, or cancels the reservation; an ended match can't be reserved. */
    private Object reserve(Call call) {
        JSONObject user = call.requireUser();
        int type = call.integer("type", 0);
        int matchId = call.integer("match_id", 0);
        JSONObject match = match(call, type, matchId);
        JSONObject row = find(call.store, "match_reservations", user, type, matchId);
        JSONObject data = new JSONObject();
        if (row != null) {
            call.store.table("match_reservations").remove(row);
            call.setMessage("Reservation cancelled");
            data.put("is_reserve", 0);
        } else {
            if (match.getIntValue("status") == 2) {
                throw ApiError.bad("The match has ended");
            }
            row = new JSONObject();
            row.put("uid", user.get("id"));
            row.put("type", type);
            row.put("match_id", matchId);
            call.store.insert("match_reservations", row);
            call.setMessage("Reserved");
            data.put("is_reserve", 1);
        }
        return data;
    }

    /** The caller's reserved matches that have not ended, by time (none for a visitor). */
    private Object reserveList(Call call) {
        JSONArray list = new JSONArray();
        if (call.user() == null) {
            return list;
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject r : call.store.where("match_reservations", "uid", call.user().get("id"))) {
            JSONObject m = call.store.find(table(r.getIntValue("type")), "id", r.get("match_id"));
            if (m != null && m.getIntValue("status") != 2) {
                items.add(item(call.store, r.getIntValue("type"), m, call.user()));
            }
        }
        items.sort(Comparator.comparingLong(o -> o.getLongValue("time")));
        list.addAll(items);
        return list;
    }

    /** Hot matches of a sport ("type") that have not ended and that the caller has not reserved. */
    private Object hotList(Call call) {
        int type = call.integer("type", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject hot : call.store.where("hot_matches", "type", type)) {
            JSONObject m = call.store.find(table(type), "id", hot.get("match_id"));
            if (m != null && m.getIntValue("status") != 2 && !reserved(call.store, call.user(), type, m.getIntValue("id"))) {
                rows.add(m);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : call.page(byTime(rows))) {
            list.add(item(call.store, type, m, call.user()));
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }

    /** Matches of both sports whose league (name or short name) or team names hold the keywords. */
    private Object search(Call call) {
        String keywords = call.require("keywords", "Please enter a keyword").toLowerCase(Locale.ROOT);
        JSONArray list = new JSONArray();
        for (int type = 0; type < 2; type++) {
            for (JSONObject m : byTime(call.store.table(table(type)))) {
                JSONObject o = item(call.store, type, m, call.user());
                String text = (call.store.find("leagues", "id", m.get("league_id")).getString("name") + " "
                        + o.getString("competition_name_en") + " " + o.getString("home_team_name_en") + " "
                        + o.getString("away_team_name_en")).toLowerCase(Locale.ROOT);
                if (text.contains(keywords)) {
                    list.add(o);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }

    /** The leagues that have hot matches, as the search page's categories. */
    private Object hotClassify(Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject league : call.store.table("leagues")) {
            int type = league.getIntValue("sport");
            for (JSONObject hot : call.store.where("hot_matches", "type", type)) {
                JSONObject m = call.store.find(table(type), "id", hot.get("match_id"));
                if (m != null && Store.same(m.get("league_id"), league.get("id"))) {
                    JSONObject o = new JSONObject();
                    o.put("id", league.get("id"));
                    o.put("type", type);
                    o.put("name", league.get("name"));
                    list.add(o);
                    break;
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("hot_match", list);
        return data;
    }

    /** Collects a match ("type", "id") for the caller, or cancels the collection. */
    private Object collect(Call call) {
        JSONObject user = call.requireUser();
        int type = call.integer("type", 0);
        int matchId = call.integer("id", 0);
        match(call, type, matchId);
        JSONObject row = find(call.store, "match_collections", user, type, matchId);
        JSONObject data = new JSONObject();
        if (row != null) {
            call.store.table("match_collections").remove(row);
            call.setMessage("Collection cancelled");
            data.put("is_collect", 0);
        } else {
            row = new JSONObject();
            row.put("uid", user.get("id"));
            row.put("type", type);
            row.put("match_id", matchId);
            call.store.insert("match_collections", row);
            call.setMessage("Collected");
            data.put("is_collect", 1);
        }
        return data;
    }
}
