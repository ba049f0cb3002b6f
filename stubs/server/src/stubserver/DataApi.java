package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The data tab: recently visited and collected leagues per user (the collection keeps its
 * order), areas and the leagues of their countries, national team and club rankings, and the
 * search over leagues, teams and players. Own tables: data_areas, data_recent, data_collects,
 * data_rankings (national teams, one row per team and publication), data_club_rankings.
 * "type" is the sport (0 football, 1 basketball) everywhere but in searchData, where it is the
 * category (1 leagues, 2 teams, 3 players).
 */
public class DataApi implements Module {

    /** The kind of collected item that the data tab handles: leagues. */
    private static final int COLLECT_LEAGUE = 3;
    /** Rows per category in the search over every category. */
    private static final int SEARCH_ALL_ROWS = 3;

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getDataRecentList", this::getDataRecentList);
        h.put("getDataCollectList", this::getDataCollectList);
        h.put("getDataAreaList", this::getDataAreaList);
        h.put("getDataLeagueList", this::getDataLeagueList);
        h.put("doCollect", this::doCollect);
        h.put("editCollect", this::editCollect);
        h.put("searchDataAll", this::searchDataAll);
        h.put("searchData", this::searchData);
        h.put("getDataRankingFilterList", this::getDataRankingFilterList);
        h.put("getDataRankingCountryList", this::getDataRankingCountryList);
        h.put("getDataRankingClubList", this::getDataRankingClubList);
    }

    /** Notes that the user opened a league's page (for the league page handlers of other areas). */
    public static void recordVisit(Store store, JSONObject user, int leagueId) {
        if (user == null) {
            return;
        }
        for (JSONObject row : store.where("data_recent", "user_id", user.get("id"))) {
            if (row.getIntValue("league_id") == leagueId) {
                row.put("time", System.currentTimeMillis() / 1000);
                return;
            }
        }
        JSONObject row = new JSONObject();
        row.put("user_id", user.get("id"));
        row.put("league_id", leagueId);
        row.put("time", System.currentTimeMillis() / 1000);
        store.insert("data_recent", row);
    }

    /** Whether the user collected the league (a league page's is_collect). */
    public static boolean isCollected(Store store, JSONObject user, int leagueId) {
        return collectRow(store, user, leagueId) != null;
    }

    private static JSONObject collectRow(Store store, JSONObject user, int leagueId) {
        if (user == null) {
            return null;
        }
        for (JSONObject row : store.where("data_collects", "user_id", user.get("id"))) {
            if (row.getIntValue("league_id") == leagueId && row.getIntValue("type2") == COLLECT_LEAGUE) {
                return row;
            }
        }
        return null;
    }

    /** A league as the app's LeagueBean. */
    private static JSONObject league(Store store, JSONObject user, JSONObject row) {
        JSONObject bean = new JSONObject();
        bean.put("id", row.get("id"));
        bean.put("sourceid", row.get("id"));
        bean.put("name", row.get("name"));
        bean.put("name_zh", row.get("name"));
        bean.put("short_name_zh", row.get("short_name"));
        bean.put("logo", row.get("logo"));
        bean.put("count_str", store.where("teams", "league_id", row.get("id")).size() + " teams");
        bean.put("is_collect", isCollected(store, user, row.getIntValue("id")) ? 1 : 0);
        return bean;
    }

    /** The user's recently visited leagues of one sport, the latest first; none for a visitor. */
    private Object getDataRecentList(Call call) {
        int sport = call.integer("type", 0);
        List<JSONObject> visits = new ArrayList<>();
        if (call.user() != null) {
            visits.addAll(call.store.where("data_recent", "user_id", call.user().get("id")));
        }
        visits.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject visit : visits) {
            JSONObject row = call.store.find("leagues", "id", visit.get("league_id"));
            if (row != null && row.getIntValue("sport") == sport) {
                list.add(league(call.store, call.user(), row));
            }
        }
        return list;
    }

    /** The user's collected leagues of one sport in the user's order; none for a visitor. */
    private Object getDataCollectList(Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject row : collects(call, call.user())) {
            list.add(league(call.store, call.user(), call.store.find("leagues", "id", row.get("league_id"))));
        }
        return list;
    }

    /** The user's collect rows of the sport "type" and kind "type2", sorted by their order. */
    private static List<JSONObject> collects(Call call, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        if (user == null) {
            return rows;
        }
        int sport = call.integer("type", 0);
        int kind = call.integer("type2", COLLECT_LEAGUE);
        for (JSONObject row : call.store.where("data_collects", "user_id", user.get("id"))) {
            if (row.getIntValue("type") == sport && row.getIntValue("type2") == kind) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt(r -> r.getIntValue("sort")));
        return rows;
    }

    /** The areas that hold leagues of the sport, as LeagueBeans (id and name_zh). */
    private Object getDataAreaList(Call call) {
        int sport = call.integer("type", 0);
        JSONArray list = new JSONArray();
        for (JSONObject area : call.store.table("data_areas")) {
            if (!leagues(call.store, area.getIntValue("id"), sport).isEmpty()) {
                JSONObject bean = new JSONObject();
                bean.put("id", area.get("id"));
                bean.put("name_zh", area.get("name"));
                list.add(bean);
            }
        }
        return list;
    }

    private static List<JSONObject> leagues(Store store, int areaId, int sport) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.where("leagues", "area_id", areaId)) {
            if (row.getIntValue("sport") == sport) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The countries of an area with their leagues of the sport (DataLeagueBean). */
    private Object getDataLeagueList(Call call) {
        int areaId = call.integer("id", 0);
        if (call.store.find("data_areas", "id", areaId) == null) {
            throw ApiError.bad("Area not found");
        }
        Map<String, JSONArray> byCountry = new LinkedHashMap<>();
        for (JSONObject row : leagues(call.store, areaId, call.integer("type", 0))) {
            byCountry.computeIfAbsent(row.getString("country"), k -> new JSONArray())
                    .add(league(call.store, call.user(), row));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> entry : byCountry.entrySet()) {
            JSONObject bean = new JSONObject();
            bean.put("name_zh", entry.getKey());
            bean.put("competition_count", entry.getValue().size());
            bean.put("competition", entry.getValue());
            list.add(bean);
        }
        return list;
    }

    /** Collects a league of the sport "type", or removes it when it is collected already. */
    private Object doCollect(Call call) {
        JSONObject user = call.requireUser();
        if (call.integer("type2", COLLECT_LEAGUE) != COLLECT_LEAGUE) {
            throw ApiError.bad("Only leagues can be collected here");
        }
        int sport = call.integer("type", 0);
        JSONObject league = call.store.find("leagues", "id", call.integer("id", 0));
        if (league == null || league.getIntValue("sport") != sport) {
            throw ApiError.bad("League not found");
        }
        JSONObject row = collectRow(call.store, user, league.getIntValue("id"));
        JSONObject reply = new JSONObject();
        if (row != null) {
            call.store.table("data_collects").remove(row);
            call.setMessage("Removed from your collection");
            reply.put("is_collect", 0);
        } else {
            int last = 0;
            for (JSONObject r : collects(call, user)) {
                last = Math.max(last, r.getIntValue("sort"));
            }
            row = new JSONObject();
            row.put("user_id", user.get("id"));
            row.put("type", sport);
            row.put("type2", COLLECT_LEAGUE);
            row.put("league_id", league.get("id"));
            row.put("sort", last + 1);
            call.store.insert("data_collects", row);
            call.setMessage("Collected");
            reply.put("is_collect", 1);
        }
        return reply;
    }

    /** Reorders the collection of a sport: "id" lists every collected league id in the new order. */
    private Object editCollect(Call call) {
        JSONObject user = call.requireUser();
        String[] ids = call.require("id", "The new order is missing").split(",");
        List<JSONObject> rows = collects(call, user);
        if (ids.length != rows.size()) {
            throw ApiError.bad("The new order doesn't match your collection");
        }
        for (JSONObject row : rows) {
            int position = -1;
            for (int i = 0; i < ids.length; i++) {
                if (Store.same(ids[i].trim(), row.get("league_id"))) {
                    position = i;
                }
            }
            if (position < 0) {
                throw ApiError.bad("The new order doesn't match your collection");
            }
            row.put("sort", position + 1);
        }
        call.setMessage("Order saved");
        return null;
    }

    /** The rows of a search category (1 leagues, 2 teams, 3 players) whose name holds the keyword, as SearchDataBeans. */
    private static List<JSONObject> search(Call call, int category) {
        String keyword = call.require("keyword", "Please enter a keyword").toLowerCase();
        String table = category == 1 ? "leagues" : category == 2 ? "teams" : category == 3 ? "players" : null;
        if (table == null) {
            throw ApiError.bad("Unknown search category");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : call.store.table(table)) {
            if (!row.getString("name").toLowerCase().contains(keyword)) {
                continue;
            }
            JSONObject bean = new JSONObject();
            bean.put("sourceid", row.get("id"));
            bean.put("type", row.get("sport"));
            bean.put("name_zh", row.get("name"));
            bean.put("logo", row.get("logo"));
            if (category == 3) {
                bean.put("age", row.getString("age"));
                bean.put("position_str", row.getString("position"));
            }
            list.add(bean);
        }
        return list;
    }

    /** The first rows of every category: matchList (leagues), teamList and playerList. */
    private Object searchDataAll(Call call) {
        JSONObject reply = new JSONObject();
        String[] keys = {"matchList", "teamList", "playerList"};
        for (int category = 1; category <= 3; category++) {
            List<JSONObject> rows = search(call, category);
            reply.put(keys[category - 1], rows.subList(0, Math.min(SEARCH_ALL_ROWS, rows.size())));
        }
        return reply;
    }

    /** One page of one category's results under "data". */
    private Object searchData(Call call) {
        JSONObject reply = new JSONObject();
        reply.put("data", call.page(search(call, call.integer("type", 0))));
        return reply;
    }

    /** The national team rows of the sport "type" and "sex". */
    private static List<JSONObject> rankingRows(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : call.store.table("data_rankings")) {
            if (row.getIntValue("type") == call.integer("type", 0) && row.getIntValue("sex") == call.integer("sex", 0)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String> regions(List<JSONObject> rows) {
        List<String> regions = new ArrayList<>();
        regions.add("All regions");
        TreeSet<String> names = new TreeSet<>();
        for (JSONObject row : rows) {
            names.add(row.getString("region"));
        }
        regions.addAll(names);
        return regions;
    }

    /** Publication times (Unix seconds), the latest first. */
    private static List<Long> times(List<JSONObject> rows) {
        TreeSet<Long> times = new TreeSet<>(Comparator.reverseOrder());
        for (JSONObject row : rows) {
            times.add(row.getLongValue("time"));
        }
        return new ArrayList<>(times);
    }

    /** The region names (the first is every region) and publication times of a ranking. */
    private Object getDataRankingFilterList(Call call) {
        List<JSONObject> rows = rankingRows(call);
        JSONObject reply = new JSONObject();
        reply.put("region", regions(rows));
        reply.put("pub_time", times(rows));
        return reply;
    }

    /**
     * A page of the national team ranking published at pub_time (an index into the times, 0 the
     * latest) in region (an index into the regions, 0 all), by points; the change of place and
     * the points are compared with the publication before it, in the same region.
     */
    private Object getDataRankingCountryList(Call call) {
        List<JSONObject> rows = rankingRows(call);
        List<String> regions = regions(rows);
        List<Long> times = times(rows);
        int region = call.integer("region", 0);
        int time = call.integer("pub_time", 0);
        if (region < 0 || region >= regions.size()) {
            throw ApiError.bad("Unknown region");
        }
        if (time < 0 || time >= times.size()) {
            throw ApiError.bad("Unknown ranking date");
        }
        List<JSONObject> current = published(rows, times.get(time), region == 0 ? null : regions.get(region));
        List<JSONObject> before = time + 1 < times.size()
                ? published(rows, times.get(time + 1), region == 0 ? null : regions.get(region)) : new ArrayList<>();
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < current.size(); i++) {
            JSONObject row = current.get(i);
            int place = -1;
            double previousPoints = 0;
            for (int j = 0; j < before.size(); j++) {
                if (before.get(j).getString("team_name").equals(row.getString("team_name"))) {
                    place = j;
                    previousPoints = before.get(j).getDoubleValue("points");
                }
            }
            list.add(rankingBean(row.getString("team_name"), row.getString("team_logo"),
                    row.getDoubleValue("points"), previousPoints, place < 0 ? 0 : place - i));
        }
        JSONObject reply = new JSONObject();
        reply.put("data", call.page(list));
        return reply;
    }

    private static List<JSONObject> published(List<JSONObject> rows, long time, String region) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getLongValue("time") == time && (region == null || region.equals(row.getString("region")))) {
                list.add(row);
            }
        }
        list.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("points")).reversed());
        return list;
    }

    private static JSONObject rankingBean(String name, String logo, double points, double previousPoints, int change) {
        JSONObject bean = new JSONObject();
        bean.put("team_name", name);
        bean.put("team_logo", logo);
        bean.put("points", points);
        bean.put("previous_points", previousPoints);
        bean.put("position_changed", change);
        return bean;
    }

    /** A page of the club ranking by points; the change of place is against the previous points. */
    private Object getDataRankingClubList(Call call) {
        List<JSONObject> now = new ArrayList<>(call.store.table("data_club_rankings"));
        List<JSONObject> before = new ArrayList<>(now);
        now.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("points")).reversed());
        before.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("previous_points")).reversed());
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < now.size(); i++) {
            JSONObject row = now.get(i);
            JSONObject team = call.store.find("teams", "id", row.get("team_id"));
            list.add(rankingBean(team.getString("name"), team.getString("logo"), row.getDoubleValue("points"),
                    row.getDoubleValue("previous_points"), before.indexOf(row) - i));
        }
        JSONObject reply = new JSONObject();
        reply.put("data", call.page(list));
        return reply;
    }
}
