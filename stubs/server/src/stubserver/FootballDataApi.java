package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Football data: league pages (seasons, standings, matches by stage and round, statistics, best
 * teams and players), club pages (info, squad, transfers, standings, matches, data, best players)
 * and player pages (info, matches, technique statistics).
 * <p>
 * Computed from the shared tables leagues, teams, players and football_matches (a league's
 * matches belong to its current season, the seasons row whose year is the league's "season"),
 * with the match area's football_odds (current handicap and total lines) and football_match_events
 * (goals and cards), and these own tables: seasons (every league's seasons, both sports),
 * football_honours (titles won: team, trophy name, season year), football_transfers and
 * football_technique (a player's season statistics, in the order of {@link #STATS}; past seasons
 * also hold goals and assists, the current one takes them from the players table).
 */
public class FootballDataApi implements Module {

    /** The order of a football_technique row's "stats". */
    private static final List<String> STATS = Arrays.asList("apps", "starts", "minutes", "shots", "shots_on",
            "penalties", "passes", "passes_ok", "key_passes", "crosses", "tackles", "interceptions", "clearances",
            "blocks", "yellow", "red", "fouls", "fouled", "offsides", "dribbles", "rating");
    private static final String[] TEAM_BEST = {"Goals", "Goals conceded", "Wins", "Clean sheets", "Corners", "Yellow cards"};
    private static final String[] PLAYER_BEST = {"Goals", "Assists", "Shots", "Key passes", "Tackles", "Interceptions",
            "Yellow cards", "Average rating"};
    private static final String[] PLAYER_BEST_STAT = {"goals", "assists", "shots", "key_passes", "tackles",
            "interceptions", "yellow", "rating"};
    private static final int EVENT_GOAL = 1;
    private static final int EVENT_YELLOW = 3;
    private static final int EVENT_RED = 4;

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getFootballLeagueDetail", this::getFootballLeagueDetail);
        h.put("getFootballLeagueStatus", this::getFootballLeagueStatus);
        h.put("getFootballLeagueScore", c -> scoreGroups(c.store, season(c, "id"), c.integer("type", 0)));
        h.put("getFootballLeagueMatchFilter", this::getFootballLeagueMatchFilter);
        h.put("getFootballLeagueMatch", this::getFootballLeagueMatch);
        h.put("getFootballLeagueData", this::getFootballLeagueData);
        h.put("getFootballLeagueBestFilter", c -> c.integer("filter_type", 0) == 0 ? TEAM_BEST : PLAYER_BEST);
        h.put("getFootballLeagueBest", this::getFootballLeagueBest);
        h.put("getFootballClubDetail", this::getFootballClubDetail);
        h.put("getFootballClubInfo", this::getFootballClubInfo);
        h.put("getFootballClubLineup", c -> squad(c.store, team(c, "id", c.integer("type", 0))));
        h.put("getFootballClubTransfer", this::getFootballClubTransfer);
        h.put("getFootballClubScoreFilter", c -> competitions(c, false));
        h.put("getFootballClubScore", c -> scoreGroups(c.store, season(c, "id"), 0));
        h.put("getFootballClubMatchFilter", c -> competitions(c, true));
        h.put("getFootballClubMatch", this::getFootballClubMatch);
        h.put("getFootballClubData", this::getFootballClubData);
        h.put("getFootballClubDataAnalysis", this::getFootballClubDataAnalysis);
        h.put("getFootballClubBestFilter", c -> PLAYER_BEST);
        h.put("getFootballClubBest", this::getFootballClubBest);
        h.put("getFootballPlayerInfo", this::getFootballPlayerInfo);
        h.put("getFootballPlayerMatchFilter", this::getFootballPlayerMatchFilter);
        h.put("getFootballPlayerMatch", this::getFootballPlayerMatch);
        h.put("getFootballPlayerTechniqueFilter", this::getFootballPlayerTechniqueFilter);
        h.put("getFootballPlayerTechnique", this::getFootballPlayerTechnique);
    }

    // ---- lookups

    private static JSONObject league(Store store, Object id) {
        JSONObject row = store.find("leagues", "id", id);
        if (row == null || row.getIntValue("sport") != 0) {
            throw ApiError.bad("League not found");
        }
        return row;
    }

    /** The football season named by the parameter key (a seasons row). */
    private static JSONObject season(Call call, String key) {
        JSONObject row = call.store.find("seasons", "id", call.str(key));
        if (row == null || call.store.find("leagues", "id", row.get("league_id")).getIntValue("sport") != 0) {
            throw ApiError.bad("Season not found");
        }
        return row;
    }

    private static JSONObject team(Call call, String key, int sport) {
        JSONObject row = call.store.find("teams", "id", call.str(key));
        if (row == null || row.getIntValue("sport") != sport) {
            throw ApiError.bad("Club not found");
        }
        return row;
    }

    private static JSONObject player(Call call) {
        JSONObject row = call.store.find("players", "id", call.str("id"));
        if (row == null || row.getIntValue("sport") != 0) {
            throw ApiError.bad("Player not found");
        }
        return row;
    }

    /** A league's seasons, the latest first. */
    private static List<JSONObject> seasons(Store store, Object leagueId) {
        List<JSONObject> rows = store.where("seasons", "league_id", leagueId);
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("year")).reversed());
        return rows;
    }

    /** The season of a club's league that the call names by season_id, or the current one. */
    private static JSONObject clubSeason(Call call, JSONObject team, String key) {
        String id = call.str(key);
        for (JSONObject row : seasons(call.store, team.get("league_id"))) {
            if (id == null || id.isEmpty() ? isCurrent(call.store, row) : Store.same(id, row.get("id"))) {
                return row;
            }
        }
        throw ApiError.bad("Season not found");
    }

    private static boolean isCurrent(Store store, JSONObject season) {
        return season.getString("year").equals(store.find("leagues", "id", season.get("league_id")).getString("season"));
    }

    /** The season's matches by time: the league's matches for its current season, none for a past one. */
    private static List<JSONObject> matches(Store store, JSONObject season) {
        List<JSONObject> rows = isCurrent(store, season) ? store.where("football_matches", "league_id", season.get("league_id"))
                : new ArrayList<>();
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).thenComparingInt(r -> r.getIntValue("id")));
        return rows;
    }

    private static List<JSONObject> finished(List<JSONObject> matches) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : matches) {
            if (m.getIntValue("status") == 2) {
                rows.add(m);
            }
        }
        return rows;
    }

    private static List<JSONObject> teamMatches(List<JSONObject> matches, Object teamId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : matches) {
            if (Store.same(m.get("home_id"), teamId) || Store.same(m.get("away_id"), teamId)) {
                rows.add(m);
            }
        }
        return rows;
    }

    private static JSONObject teamOf(Store store, Object id) {
        JSONObject row = store.find("teams", "id", id);
        return row != null ? row : new JSONObject();
    }

    /** The current line ("asia" handicap for the home side, or "bs" total) of a match, or null. */
    private static Double line(Store store, Object matchId, String kind) {
        JSONObject odds = store.find("football_odds", "match_id", matchId);
        JSONArray values = odds == null ? null : odds.getJSONArray(kind);
        return values == null || values.size() < 5 ? null : values.getDouble(4);
    }

    /** A match's events of one type, for one side ("home", "away") or both (null). */
    private static List<JSONObject> events(Store store, Object matchId, int type, String side) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : store.where("football_match_events", "match_id", matchId)) {
            if (e.getIntValue("type") == type && (side == null || side.equals(e.getString("team")))) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static String lineText(double value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private static double rate(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 1000.0 / whole) / 10.0;
    }

    private static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A side's view of a finished match: goals for and against, half-time too, and the result (1 won, 2 lost, 3 drawn). */
    private static final class Side {
        final boolean home;
        final int goals, against, halfGoals, halfAgainst, result;

        Side(JSONObject m, Object teamId) {
            home = Store.same(m.get("home_id"), teamId);
            goals = m.getIntValue(home ? "home_score" : "away_score");
            against = m.getIntValue(home ? "away_score" : "home_score");
            halfGoals = m.getIntValue(home ? "home_half_score" : "away_half_score");
            halfAgainst = m.getIntValue(home ? "away_half_score" : "home_half_score");
            result = goals > against ? 1 : goals < against ? 2 : 3;
        }

        /** The side's handicap result: 1 covered, 2 failed, 0 push; -1 without a line. */
        int cover(Store store, JSONObject m) {
            Double line = line(store, m.get("id"), "asia");
            if (line == null) {
                return -1;
            }
            double d = (m.getIntValue("home_score") - m.getIntValue("away_score") + line) * (home ? 1 : -1);
            return d > 0 ? 1 : d < 0 ? 2 : 0;
        }
    }

    /** The total result of a finished match: 1 over, 2 under, 0 push; -1 without a line. */
    private static int overUnder(Store store, JSONObject m) {
        Double line = line(store, m.get("id"), "bs");
        if (line == null) {
            return -1;
        }
        double d = m.getIntValue("home_score") + m.getIntValue("away_score") - line;
        return d > 0 ? 1 : d < 0 ? 2 : 0;
    }

    // ---- league

    /** A season as the app's SeasonBean; time_rate is the share of its matches played. */
    private static JSONObject seasonBean(Store store, JSONObject season) {
        JSONObject bean = new JSONObject();
        bean.put("sourceid", season.get("id"));
        bean.put("year", season.get("year"));
        bean.put("start_time", season.get("start_time"));
        bean.put("end_time", season.get("end_time"));
        int rate = 100;
        if (isCurrent(store, season)) {
            int teams = store.where("teams", "league_id", season.get("league_id")).size();
            rate = percent(finished(matches(store, season)).size(), teams * (teams - 1));
        }
        bean.put("time_rate", rate);
        bean.put("is_group", 0);
        return bean;
    }

    private static List<JSONObject> seasonBeans(Store store, Object leagueId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject season : seasons(store, leagueId)) {
            list.add(seasonBean(store, season));
        }
        return list;
    }

    /** A league page's head (LeagueBean with its seasons); the visit shows in the data tab. */
    private Object getFootballLeagueDetail(Call call) {
        JSONObject row = league(call.store, call.require("id", "League not found"));
        DataApi.recordVisit(call.store, call.user(), row.getIntValue("id"));
        JSONObject bean = new JSONObject();
        bean.put("id", row.get("id"));
        bean.put("sourceid", row.get("id"));
        bean.put("name", row.get("name"));
        bean.put("name_zh", row.get("name"));
        bean.put("name_en", row.get("country") + " · " + row.get("short_name"));
        bean.put("short_name_zh", row.get("short_name"));
        bean.put("logo", row.get("logo"));
        bean.put("is_collect", DataApi.isCollected(call.store, call.user(), row.getIntValue("id")) ? 1 : 0);
        bean.put("season", seasonBeans(call.store, row.get("id")));
        return bean;
    }

    /**
     * One standings table of a season, best first: type 0 every finished match, 1 home matches,
     * 2 away matches. In the full table the top two and the last have their zones (level 1 to 3).
     */
    private static List<JSONObject> table(Store store, JSONObject season, int type) {
        Map<Integer, int[]> stats = new LinkedHashMap<>();
        for (JSONObject t : store.where("teams", "league_id", season.get("league_id"))) {
            stats.put(t.getIntValue("id"), new int[6]);
        }
        for (JSONObject m : finished(matches(store, season))) {
            for (String key : new String[]{"home_id", "away_id"}) {
                Side side = new Side(m, m.get(key));
                if (type == 0 || (type == 1) == side.home) {
                    int[] s = stats.get(m.getIntValue(key));
                    s[0]++;
                    s[side.result]++;
                    s[4] += side.goals;
                    s[5] += side.against;
                }
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : stats.entrySet()) {
            int[] s = e.getValue();
            JSONObject team = teamOf(store, e.getKey());
            JSONObject row = new JSONObject();
            row.put("sourceid", e.getKey());
            row.put("name_zh", team.get("name"));
            row.put("logo", team.get("logo"));
            row.put("total", s[0]);
            row.put("won", s[1]);
            row.put("loss", s[2]);
            row.put("draw", s[3]);
            row.put("goals", s[4]);
            row.put("goals_against", s[5]);
            row.put("points", s[1] * 3 + s[3]);
            row.put("won_rate", percent(s[1], s[0]) + "%");
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("points"))
                .thenComparingInt(r -> r.getIntValue("goals_against") - r.getIntValue("goals"))
                .thenComparingInt(r -> -r.getIntValue("goals")));
        if (type == 0 && rows.size() > 2) {
            String[] zones = {"Champions Cup", "Continental Cup", "Relegation"};
            int[] at = {0, 1, rows.size() - 1};
            for (int i = 0; i < at.length; i++) {
                rows.get(at[i]).put("level", i + 1);
                rows.get(at[i]).put("promotions_name_zh", zones[i]);
            }
        }
        return rows;
    }

    /** A season's standings as LeagueScoreBean groups (one, named after the stage); none for a season without matches. */
    private static List<JSONObject> scoreGroups(Store store, JSONObject season, int type) {
        if (type < 0 || type > 2) {
            throw ApiError.bad("Unknown standings type");
        }
        List<JSONObject> groups = new ArrayList<>();
        List<JSONObject> matches = matches(store, season);
        if (!matches.isEmpty()) {
            JSONObject group = new JSONObject();
            group.put("name", matches.get(0).getString("stage"));
            group.put("list", table(store, season, type));
            groups.add(group);
        }
        return groups;
    }

    private static JSONObject clubBean(Store store, Object teamId, int type, String num) {
        JSONObject team = teamOf(store, teamId);
        JSONObject bean = new JSONObject();
        bean.put("sourceid", team.get("id"));
        bean.put("type", type);
        bean.put("team_name", team.get("name"));
        bean.put("team_logo", team.get("logo"));
        bean.put("num", num);
        return bean;
    }

    /** A player's rating in a finished match, from its goals, assists, cards and result. */
    private static double rating(Store store, JSONObject m, JSONObject player) {
        Side side = new Side(m, player.get("team_id"));
        double rating = 6.0 + (side.result == 1 ? 0.5 : side.result == 2 ? -0.5 : 0);
        for (JSONObject e : store.where("football_match_events", "match_id", m.get("id"))) {
            int type = e.getIntValue("type");
            if (Store.same(e.get("player_id"), player.get("id"))) {
                rating += type == EVENT_GOAL ? 1.0 : type == EVENT_YELLOW ? -0.5 : type == EVENT_RED ? -1.5 : 0;
            }
            if (type == EVENT_GOAL && Store.same(e.get("assist_id"), player.get("id"))) {
                rating += 0.5;
            }
        }
        return Math.max(3, Math.min(10, Math.round(rating * 10) / 10.0));
    }

    private static String positionCode(String position) {
        switch (position == null ? "" : position) {
            case "Goalkeeper":
                return "G";
            case "Defender":
            case "Guard":
                return "D";
            case "Midfielder":
                return "M";
            case "Forward":
            case "Center":
                return "F";
            default:
                return "";
        }
    }

    /** The best eleven of each round with finished matches, the latest round first (LeagueStageBean). */
    private static List<JSONObject> bestFormations(Store store, JSONObject season) {
        Map<Integer, List<JSONObject>> rounds = new LinkedHashMap<>();
        for (JSONObject m : finished(matches(store, season))) {
            rounds.computeIfAbsent(m.getIntValue("round"), k -> new ArrayList<>()).add(m);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Integer, List<JSONObject>> round : rounds.entrySet()) {
            Map<String, List<JSONObject>> byLine = new LinkedHashMap<>();
            for (String line : new String[]{"G", "D", "M", "F"}) {
                byLine.put(line, new ArrayList<>());
            }
            long last = 0;
            for (JSONObject m : round.getValue()) {
                last = Math.max(last, m.getLongValue("time"));
                for (String key : new String[]{"home_id", "away_id"}) {
                    for (JSONObject p : store.where("players", "team_id", m.get(key))) {
                        JSONObject d = new JSONObject();
                        d.put("player_id", p.get("id"));
                        d.put("player_name", p.get("name"));
                        d.put("player_logo", "");
                        d.put("team_logo", teamOf(store, p.get("team_id")).get("logo"));
                        d.put("rating", rating(store, m, p));
                        byLine.get(positionCode(p.getString("position"))).add(d);
                    }
                }
            }
            int[] wanted = {1, 4, 3, 3};
            int[] heights = {8, 30, 55, 80};
            List<JSONObject> details = new ArrayList<>();
            StringBuilder formation = new StringBuilder();
            int i = 0;
            for (List<JSONObject> candidates : byLine.values()) {
                candidates.sort(Comparator.comparingDouble((JSONObject d) -> -d.getDoubleValue("rating")));
                List<JSONObject> chosen = candidates.subList(0, Math.min(wanted[i], candidates.size()));
                for (int k = 0; k < chosen.size(); k++) {
                    chosen.get(k).put("location_x", String.valueOf((k + 1) * 100 / (chosen.size() + 1)));
                    chosen.get(k).put("location_y", String.valueOf(heights[i]));
                }
                details.addAll(chosen);
                if (i > 0) {
                    formation.append(formation.length() > 0 ? "-" : "").append(chosen.size());
                }
                i++;
            }
            JSONObject stage = new JSONObject();
            stage.put("name_zh", "Round " + round.getKey());
            stage.put("formation", formation.toString());
            stage.put("update_time", format(last, "yyyy-MM-dd"));
            stage.put("details", details);
            list.add(0, stage);
        }
        return list;
    }

    /** A season's overview (LeagueStatusBean): champions, sizes, best elevens and the promotion and relegation zones. */
    private Object getFootballLeagueStatus(Call call) {
        JSONObject season = season(call, "id");
        JSONObject league = league(call.store, season.get("league_id"));
        JSONObject bean = new JSONObject();
        JSONArray champions = new JSONArray();
        JSONObject defending = null;
        Map<Integer, Integer> titles = new LinkedHashMap<>();
        for (JSONObject h : call.store.where("football_honours", "name", league.get("name"))) {
            if (h.getString("year").compareTo(season.getString("year")) < 0) {
                titles.merge(h.getIntValue("team_id"), 1, Integer::sum);
                if (defending == null || h.getString("year").compareTo(defending.getString("year")) > 0) {
                    defending = h;
                }
            }
        }
        if (defending != null) {
            champions.add(clubBean(call.store, defending.get("team_id"), 0, defending.getString("year")));
            int most = defending.getIntValue("team_id");
            for (Map.Entry<Integer, Integer> e : titles.entrySet()) {
                if (e.getValue() > titles.get(most)) {
                    most = e.getKey();
                }
            }
            champions.add(clubBean(call.store, most, 1, String.valueOf(titles.get(most))));
        }
        bean.put("champion", champions);
        List<JSONObject> teams = call.store.where("teams", "league_id", league.get("id"));
        int players = 0;
        double value = 0;
        for (JSONObject t : teams) {
            for (JSONObject p : call.store.where("players", "team_id", t.get("id"))) {
                players++;
                value += Double.parseDouble(p.getString("value").replace("M", ""));
            }
        }
        bean.put("type", 1);
        bean.put("team_num", teams.size());
        bean.put("round", 2 * (teams.size() - 1));
        bean.put("total_players", String.valueOf(players));
        bean.put("foreign_players", "0");
        bean.put("market_value", Math.round(value * 10) / 10.0 + "M");
        List<JSONObject> matches = matches(call.store, season);
        int round = 0;
        for (JSONObject m : matches) {
            if (m.getIntValue("status") == 2) {
                round = Math.max(round, m.getIntValue("round"));
            }
        }
        bean.put("round_num", round);
        bean.put("best_formation", bestFormations(call.store, season));
        JSONArray promoters = new JSONArray();
        if (!matches.isEmpty()) {
            List<JSONObject> table = table(call.store, season, 0);
            for (JSONObject row : table) {
                if (row.getIntValue("level") == 1 || row.getIntValue("level") == 2) {
                    promoters.add(clubBean(call.store, row.get("sourceid"), 0, row.getString("promotions_name_zh")));
                }
            }
            JSONObject last = table.get(table.size() - 1);
            bean.put("divisions", clubBean(call.store, last.get("sourceid"), 0, last.getString("promotions_name_zh")));
        }
        bean.put("promoter", promoters);
        return bean;
    }

    /** A match as the app's LeagueMatchBean; results, handicap and total are seen from teamId's side (home's when 0). */
    private static JSONObject matchBean(Store store, JSONObject m, Object teamId) {
        JSONObject home = teamOf(store, m.get("home_id"));
        JSONObject away = teamOf(store, m.get("away_id"));
        JSONObject league = store.find("leagues", "id", m.get("league_id"));
        int status = m.getIntValue("status");
        JSONObject bean = new JSONObject();
        bean.put("sourceid", m.get("id"));
        bean.put("competition_id", m.get("league_id"));
        bean.put("team_name", league.get("short_name"));
        bean.put("match_time", m.get("time"));
        bean.put("match_time_str", format(m.getLongValue("time"), "MM-dd"));
        bean.put("match_time_hour", format(m.getLongValue("time"), "HH:mm"));
        bean.put("round_num", m.get("round"));
        bean.put("status_id", status == 0 ? 1 : status == 1 ? 2 : 8);
        bean.put("home_team_id", home.get("id"));
        bean.put("home_team_name", home.get("name"));
        bean.put("home_team_logo", home.get("logo"));
        bean.put("away_team_id", away.get("id"));
        bean.put("away_team_name", away.get("name"));
        bean.put("away_team_logo", away.get("logo"));
        Object side = teamId == null || Store.same(teamId, 0) ? m.get("home_id") : teamId;
        Double asia = line(store, m.get("id"), "asia");
        Double bs = line(store, m.get("id"), "bs");
        if (asia != null) {
            bean.put("asia", lineText(Store.same(side, m.get("home_id")) ? asia : -asia));
        }
        if (bs != null) {
            bean.put("bs", lineText(bs));
        }
        if (status != 0) {
            bean.put("home_scores", m.getString("home_score"));
            bean.put("away_scores", m.getString("away_score"));
            bean.put("scores", m.get("home_score") + "-" + m.get("away_score"));
            bean.put("half_score", m.get("home_half_score") + "-" + m.get("away_half_score"));
            bean.put("corner_kick", m.get("home_corner") + "-" + m.get("away_corner"));
            bean.put("cr", String.valueOf(m.getIntValue("home_corner") + m.getIntValue("away_corner")));
        }
        if (status == 2) {
            Side view = new Side(m, side);
            bean.put("win_type", view.result);
            int cover = view.cover(store, m);
            if (cover >= 0) {
                bean.put("asia_status", cover);
                bean.put("asia_text", cover == 1 ? "Win" : cover == 2 ? "Lose" : "Push");
            }
            int total = overUnder(store, m);
            if (total >= 0) {
                bean.put("bs_status", total);
                bean.put("bs_text", total == 1 ? "Over" : total == 2 ? "Under" : "Push");
            }
        }
        return bean;
    }

    /** The stages of a season (LeagueRoundBean, sourceid the stage's index from 1) with their rounds; the first round not yet over is current. */
    private static List<JSONObject> stages(Store store, JSONObject season) {
        return stages(matches(store, season));
    }

    /** The stages of a season's matches (football or basketball), as above. */
    static List<JSONObject> stages(List<JSONObject> matches) {
        Map<String, List<Integer>> stages = new LinkedHashMap<>();
        int current = 0;
        for (JSONObject m : matches) {
            List<Integer> rounds = stages.computeIfAbsent(m.getString("stage"), k -> new ArrayList<>());
            if (!rounds.contains(m.getIntValue("round"))) {
                rounds.add(m.getIntValue("round"));
            }
            if (m.getIntValue("status") != 2 && (current == 0 || m.getIntValue("round") < current)) {
                current = m.getIntValue("round");
            }
        }
        List<JSONObject> list = new ArrayList<>();
        int id = 1;
        for (Map.Entry<String, List<Integer>> e : stages.entrySet()) {
            JSONObject stage = new JSONObject();
            stage.put("sourceid", id++);
            stage.put("name_zh", e.getKey());
            stage.put("is_current", e.getValue().contains(current) ? 1 : 0);
            List<JSONObject> rounds = new ArrayList<>();
            e.getValue().sort(null);
            for (int r : e.getValue()) {
                JSONObject round = new JSONObject();
                round.put("round", r);
                round.put("name", "Round " + r);
                round.put("is_current", r == current ? 1 : 0);
                rounds.add(round);
            }
            stage.put("list", rounds);
            list.add(stage);
        }
        return list;
    }

    private Object getFootballLeagueMatchFilter(Call call) {
        return stages(call.store, season(call, "id"));
    }

    /** The matches of a season's stage (stage_id) and round (0: the whole stage). */
    private Object getFootballLeagueMatch(Call call) {
        JSONObject season = season(call, "id");
        String stage = null;
        for (JSONObject s : stages(call.store, season)) {
            if (s.getIntValue("sourceid") == call.integer("stage_id", 0)) {
                stage = s.getString("name_zh");
            }
        }
        if (stage == null) {
            throw ApiError.bad("Stage not found");
        }
        int round = call.integer("round", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : matches(call.store, season)) {
            if (stage.equals(m.getString("stage")) && (round == 0 || m.getIntValue("round") == round)) {
                list.add(matchBean(call.store, m, 0));
            }
        }
        return list;
    }

    /**
     * A season's statistics (LeagueDataBean "list", with a "count" row over every finished match
     * in round mode): type2 0 one row per round, 1 one row per team sorted by "order". type 0
     * results, 1 handicap, 2 over/under, 3 odd/even goals (team mode), 5 half time, 6 goals.
     */
    private Object getFootballLeagueData(Call call) {
        JSONObject season = season(call, "id");
        int type = call.integer("type", 0);
        if (type < 0 || type > 6 || type == 4 || (type == 3 && call.integer("type2", 0) == 0)) {
            throw ApiError.bad("Unknown statistics type");
        }
        List<JSONObject> done = finished(matches(call.store, season));
        JSONObject reply = new JSONObject();
        List<JSONObject> list = new ArrayList<>();
        if (call.integer("type2", 0) == 0) {
            Map<Integer, List<JSONObject>> rounds = new LinkedHashMap<>();
            for (JSONObject m : done) {
                rounds.computeIfAbsent(m.getIntValue("round"), k -> new ArrayList<>()).add(m);
            }
            for (Map.Entry<Integer, List<JSONObject>> e : rounds.entrySet()) {
                JSONObject row = roundRow(call.store, e.getValue(), type);
                row.put("round_num", e.getKey());
                list.add(row);
            }
            reply.put("count", roundRow(call.store, done, type));
        } else {
            for (JSONObject t : call.store.where("teams", "league_id", season.get("league_id"))) {
                list.add(teamRow(call.store, t, teamMatches(done, t.get("id")), type));
            }
            int order = call.integer("order", 0);
            String key = type == 6 ? (order < 2 ? "one" : "two") : order < 2 || type == 0 || type == 5 ? "one_rate" : "two_rate";
            Comparator<JSONObject> by = Comparator.comparingDouble(r -> r.getDoubleValue(key));
            list.sort(order % 2 == 0 ? by.reversed() : by);
        }
        reply.put("list", list);
        return reply;
    }

    private static JSONObject roundRow(Store store, List<JSONObject> matches, int type) {
        int[] v = new int[5];
        double two = 0, five = 0;
        for (JSONObject m : matches) {
            int hs = m.getIntValue("home_score"), as = m.getIntValue("away_score");
            int hh = m.getIntValue("home_half_score"), ah = m.getIntValue("away_half_score");
            if (type == 0) {
                v[hs > as ? 0 : hs == as ? 1 : 2]++;
            } else if (type == 1) {
                int cover = new Side(m, m.get("home_id")).cover(store, m);
                if (cover >= 0) {
                    v[cover == 1 ? 0 : cover == 0 ? 1 : 2]++;
                    Double line = line(store, m.get("id"), "asia");
                    v[3] += line < 0 ? 1 : 0;
                    v[4] += line > 0 ? 1 : 0;
                }
            } else if (type == 2) {
                int total = overUnder(store, m);
                if (total >= 0) {
                    v[total == 1 ? 0 : total == 0 ? 1 : 2]++;
                }
                v[3] += hs > 0 && as > 0 ? 1 : 0;
                v[4] += hs == 0 || as == 0 ? 1 : 0;
            } else if (type == 5) {
                v[hh > ah ? 0 : hh == ah ? 2 : 3]++;
                v[1] += hh + ah;
                v[4] += hs + as - hh - ah;
            } else {
                v[0] += hs + as;
                v[2] += hs;
                v[3] += as;
                v[4] += hh + ah;
            }
        }
        int n = matches.size();
        JSONObject row = new JSONObject();
        row.put("num", n);
        row.put("count", n);
        row.put("one", v[0]);
        row.put("two", type == 6 ? (n == 0 ? 0 : round2(v[0] / (double) n)) : v[1]);
        row.put("three", v[2]);
        row.put("four", v[3]);
        row.put("five", type == 6 ? (n == 0 ? 0 : round2(v[4] / (double) n)) : v[4]);
        row.put("one_rate", rate(v[0], n));
        row.put("two_rate", rate(v[1], n));
        row.put("three_rate", rate(v[2], n));
        row.put("four_rate", rate(v[3], n));
        row.put("five_rate", rate(v[4], n));
        return row;
    }

    private static JSONObject teamRow(Store store, JSONObject team, List<JSONObject> matches, int type) {
        int[] v = new int[4];
        for (JSONObject m : matches) {
            Side s = new Side(m, team.get("id"));
            if (type == 0) {
                v[s.result == 1 ? 0 : s.result == 3 ? 1 : 2]++;
            } else if (type == 1) {
                int cover = s.cover(store, m);
                v[0] += cover == 1 ? 1 : 0;
                v[1] += cover == 2 ? 1 : 0;
            } else if (type == 2) {
                int total = overUnder(store, m);
                v[0] += total == 1 ? 1 : 0;
                v[1] += total == 2 ? 1 : 0;
            } else if (type == 3) {
                v[(s.goals + s.against) % 2]++;
            } else if (type == 5) {
                v[s.halfGoals > s.halfAgainst ? 0 : s.halfGoals == s.halfAgainst ? 1 : 2]++;
                v[3] += s.halfGoals;
            } else {
                v[0] += s.goals;
                v[1] += s.against;
                v[3] += s.against == 0 ? 1 : 0;
            }
        }
        if (type == 6) {
            v[2] = v[0] - v[1];
        }
        int n = matches.size();
        JSONObject row = new JSONObject();
        row.put("name", team.get("name"));
        row.put("num", n);
        row.put("one", v[0]);
        row.put("two", v[1]);
        row.put("three", v[2]);
        row.put("four", v[3]);
        row.put("one_rate", rate(v[0], n));
        row.put("two_rate", rate(v[1], n));
        return row;
    }

    /** A team's value in a best-teams category (TEAM_BEST, from 1) over its finished matches. */
    private static int teamBestValue(Store store, JSONObject team, List<JSONObject> matches, int category) {
        int value = 0;
        for (JSONObject m : matches) {
            Side s = new Side(m, team.get("id"));
            switch (category) {
                case 1:
                    value += s.goals;
                    break;
                case 2:
                    value += s.against;
                    break;
                case 3:
                    value += s.result == 1 ? 1 : 0;
                    break;
                case 4:
                    value += s.against == 0 ? 1 : 0;
                    break;
                case 5:
                    value += m.getIntValue(s.home ? "home_corner" : "away_corner");
                    break;
                default:
                    value += events(store, m.get("id"), EVENT_YELLOW, s.home ? "home" : "away").size();
            }
        }
        return value;
    }

    /** The best teams (types 0) or players (1) of a season in category "order" (from 1), best first. */
    private Object getFootballLeagueBest(Call call) {
        JSONObject season = season(call, "id");
        int category = call.integer("order", 1);
        List<JSONObject> list = new ArrayList<>();
        if (call.integer("types", 0) == 0) {
            if (category < 1 || category > TEAM_BEST.length) {
                throw ApiError.bad("Unknown category");
            }
            List<JSONObject> done = finished(matches(call.store, season));
            for (JSONObject t : call.store.where("teams", "league_id", season.get("league_id"))) {
                List<JSONObject> played = teamMatches(done, t.get("id"));
                int value = teamBestValue(call.store, t, played, category);
                JSONObject bean = new JSONObject();
                bean.put("team_id", t.get("id"));
                bean.put("team_name", t.get("name"));
                bean.put("team_logo", t.get("logo"));
                bean.put("value", String.valueOf(value));
                bean.put("average", String.format("%.2f", played.isEmpty() ? 0 : value / (double) played.size()));
                list.add(bean);
            }
            Comparator<JSONObject> by = Comparator.comparingInt(r -> r.getIntValue("value"));
            list.sort(category == 2 ? by : by.reversed());
        } else {
            list = bestPlayers(call.store, call.store.where("football_technique", "season_id", season.get("id")), category);
        }
        return list;
    }

    /** A player's statistic in a technique row: goals and assists of the current season come from the players table. */
    private static double stat(Store store, JSONObject row, String name) {
        int index = STATS.indexOf(name);
        if (index == STATS.size() - 1) {
            return row.getJSONArray("stats").getIntValue(index) / 10.0;
        }
        if (index >= 0) {
            return row.getJSONArray("stats").getIntValue(index);
        }
        if (row.containsKey(name)) {
            return row.getIntValue(name);
        }
        return store.find("players", "id", row.get("player_id")).getIntValue(name);
    }

    /** Technique rows ranked in a player category (PLAYER_BEST, from 1) as LeagueBestBeans. */
    private static List<JSONObject> bestPlayers(Store store, List<JSONObject> rows, int category) {
        if (category < 1 || category > PLAYER_BEST.length) {
            throw ApiError.bad("Unknown category");
        }
        String name = PLAYER_BEST_STAT[category - 1];
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject p = store.find("players", "id", row.get("player_id"));
            JSONObject team = teamOf(store, p.get("team_id"));
            double value = stat(store, row, name);
            JSONObject bean = new JSONObject();
            bean.put("player_id", p.get("id"));
            bean.put("name", p.get("name"));
            bean.put("logo", "");
            bean.put("team_id", team.get("id"));
            bean.put("team_name", team.get("name"));
            bean.put("team_logo", team.get("logo"));
            bean.put("value", name.equals("rating") ? String.valueOf(value) : String.valueOf((int) value));
            bean.put("sort", value);
            list.add(bean);
        }
        list.sort(Comparator.comparingDouble((JSONObject b) -> -b.getDoubleValue("sort")));
        for (JSONObject bean : list) {
            bean.remove("sort");
        }
        return list;
    }

    // ---- club

    /** A club page's head (ClubBean) with its league's seasons, for either sport ("type"); basketball seasons carry their best-player scopes. */
    private Object getFootballClubDetail(Call call) {
        int sport = call.integer("type", 0);
        JSONObject team = team(call, "id", sport);
        JSONObject bean = new JSONObject();
        bean.put("sourceid", team.get("id"));
        bean.put("name_zh", team.get("name"));
        bean.put("name_en", team.get("city") + " · " + team.get("founded"));
        bean.put("logo", team.get("logo"));
        List<JSONObject> seasons = seasonBeans(call.store, team.get("league_id"));
        for (int i = 0; sport == 1 && i < seasons.size(); i++) {
            seasons.get(i).put("best", BasketballDataApi.scopes("Avg", "Total"));
        }
        bean.put("season", seasons);
        return bean;
    }

    /** A club's squad grouped by position (ClubLineupBean): the coach ("manager"), then G, D (guards too), M, F (centres too). */
    private static List<JSONObject> squad(Store store, JSONObject team) {
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        JSONObject coach = new JSONObject();
        coach.put("type", 1);
        coach.put("name_zh", team.get("coach"));
        coach.put("logo", "");
        groups.put("manager", new JSONArray());
        groups.get("manager").add(coach);
        for (String code : new String[]{"G", "D", "M", "F", ""}) {
            groups.put(code, new JSONArray());
        }
        for (JSONObject p : store.where("players", "team_id", team.get("id"))) {
            JSONObject bean = new JSONObject();
            bean.put("sourceid", p.get("id"));
            bean.put("name_zh", p.get("name"));
            bean.put("logo", "");
            bean.put("shirt_number", p.get("number"));
            bean.put("age", p.getString("age"));
            bean.put("nationality", p.get("nationality"));
            bean.put("market_value_str", p.get("value"));
            groups.get(positionCode(p.getString("position"))).add(bean);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
            if (!e.getValue().isEmpty()) {
                JSONObject group = new JSONObject();
                group.put("position", e.getKey());
                group.put("list", e.getValue());
                list.add(group);
            }
        }
        return list;
    }

    /** A transfer row as the app's ClubTransferBean; team_id is the club it is seen from. */
    private static JSONObject transferBean(Store store, JSONObject row, Object teamId) {
        JSONObject bean = new JSONObject();
        JSONObject p = store.find("players", "id", row.get("player_id"));
        if (p == null) {
            p = row;
        }
        bean.put("sourceid", row.get("player_id"));
        bean.put("name_zh", p == row ? row.get("player_name") : p.get("name"));
        bean.put("logo", "");
        bean.put("age", p.getString("age"));
        bean.put("nationality", p.get("nationality"));
        bean.put("position", positionCode(p.getString("position")));
        bean.put("position_str", p.get("position"));
        for (String side : new String[]{"from", "to"}) {
            JSONObject t = store.find("teams", "id", row.get(side + "_team_id"));
            bean.put(side + "_team_id", row.get(side + "_team_id"));
            bean.put(side + "_team_name", t != null ? t.get("name") : row.get(side + "_team_name"));
            bean.put(side + "_team_logo", t != null ? t.get("logo") : "");
        }
        int kind = row.getIntValue("kind");
        bean.put("transfer_type", kind);
        bean.put("transfer_type_str", kind == 2 ? "Loan" : kind == 3 ? "Free transfer" : "Transfer " + row.get("fee"));
        bean.put("transfer_fee", row.get("fee"));
        bean.put("transfer_time", parseDate(row.getString("date")));
        bean.put("transfer_time_str", row.get("date"));
        bean.put("team_id", teamId);
        bean.put("team_name", teamOf(store, teamId).get("name"));
        return bean;
    }

    /** A club's transfers in (type 0) or out (1), the latest first. */
    private static List<JSONObject> transfers(Store store, JSONObject team, int type) {
        List<JSONObject> rows = store.where("football_transfers", type == 0 ? "to_team_id" : "from_team_id", team.get("id"));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("date")).reversed());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            list.add(transferBean(store, row, team.get("id")));
        }
        return list;
    }

    private Object getFootballClubTransfer(Call call) {
        JSONObject team = team(call, "id", 0);
        int type = call.integer("type", 0);
        if (type != 0 && type != 1) {
            throw ApiError.bad("Unknown transfer direction");
        }
        JSONObject reply = new JSONObject();
        reply.put("data", call.page(transfers(call.store, team, type)));
        return reply;
    }

    /** Titles grouped by trophy (ClubHonorBean), each with its seasons, the latest first. */
    private static List<JSONObject> honours(Store store, Object teamId) {
        Map<String, JSONArray> byName = new LinkedHashMap<>();
        List<JSONObject> rows = store.where("football_honours", "team_id", teamId);
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("year")).reversed());
        for (JSONObject h : rows) {
            byName.computeIfAbsent(h.getString("name"), k -> new JSONArray()).add(h.get("year"));
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, JSONArray> e : byName.entrySet()) {
            JSONObject bean = new JSONObject();
            bean.put("name_zh", e.getKey());
            bean.put("logo", "");
            bean.put("list", e.getValue());
            list.add(bean);
        }
        return list;
    }

    /** A club's facts, squad, latest transfers and honours (ClubInfoBean). */
    private Object getFootballClubInfo(Call call) {
        JSONObject team = team(call, "id", 0);
        JSONObject league = league(call.store, team.get("league_id"));
        JSONObject bean = new JSONObject();
        bean.put("manager", team.get("coach"));
        bean.put("country_name", league.get("country"));
        bean.put("country_logo", "");
        bean.put("conference_name", league.get("name"));
        List<JSONObject> ranking = new ArrayList<>(call.store.table("data_club_rankings"));
        ranking.sort(Comparator.comparingDouble((JSONObject r) -> -r.getDoubleValue("points")));
        for (int i = 0; i < ranking.size(); i++) {
            if (Store.same(ranking.get(i).get("team_id"), team.get("id"))) {
                bean.put("fifa_ranking", i + 1);
            }
        }
        bean.put("venue_name", team.get("stadium"));
        List<JSONObject> players = call.store.where("players", "team_id", team.get("id"));
        double value = 0;
        for (JSONObject p : players) {
            value += Double.parseDouble(p.getString("value").replace("M", ""));
        }
        bean.put("total_players_str", players.size() + " players");
        bean.put("market_value", Math.round(value * 10) / 10.0 + "M");
        bean.put("squad", squad(call.store, team));
        List<JSONObject> in = transfers(call.store, team, 0);
        List<JSONObject> out = transfers(call.store, team, 1);
        bean.put("transfer_from", in.subList(0, Math.min(3, in.size())));
        bean.put("transfer_to", out.subList(0, Math.min(3, out.size())));
        bean.put("honor", honours(call.store, team.get("id")));
        return bean;
    }

    /** The competitions a club played in a season: its league's season (ClubScoreFilterBean / ClubMatchFilterBean). */
    private static Object competitions(Call call, boolean textId) {
        JSONObject team = team(call, "id", 0);
        JSONObject season = clubSeason(call, team, "season_id");
        JSONObject bean = new JSONObject();
        bean.put("short_name_zh", call.store.find("leagues", "id", team.get("league_id")).get("short_name"));
        bean.put("season_id", textId ? season.getString("id") : season.get("id"));
        return Arrays.asList(bean);
    }

    /** A club's matches in a competition season ("competition_id") with their statistics ("count", ClubMatchStatisticBean). */
    private Object getFootballClubMatch(Call call) {
        JSONObject team = team(call, "id", 0);
        JSONObject season = clubSeason(call, team, "competition_id");
        List<JSONObject> list = new ArrayList<>();
        int[] c = new int[16];
        for (JSONObject m : teamMatches(matches(call.store, season), team.get("id"))) {
            list.add(matchBean(call.store, m, team.get("id")));
            if (m.getIntValue("status") != 2) {
                continue;
            }
            Side s = new Side(m, team.get("id"));
            c[0]++;
            c[s.result]++;
            c[4] += s.goals;
            c[5] += s.against;
            int cover = s.cover(call.store, m);
            if (cover >= 0) {
                c[6]++;
                c[cover == 1 ? 7 : cover == 0 ? 8 : 9]++;
            }
            int total = overUnder(call.store, m);
            if (total >= 0) {
                c[10]++;
                c[total == 1 ? 11 : total == 0 ? 12 : 13]++;
            }
            c[(s.goals + s.against) % 2 == 1 ? 14 : 15]++;
        }
        JSONObject count = new JSONObject();
        count.put("count", c[0]);
        count.put("victory_num", c[1]);
        count.put("lose_num", c[2]);
        count.put("draw_num", c[3]);
        count.put("victory_rate", percent(c[1], c[0]));
        count.put("goals", c[4]);
        count.put("goals_against", c[5]);
        count.put("goals_count", c[4] + c[5]);
        count.put("win_num", c[7]);
        count.put("go_num", c[8]);
        count.put("transport_num", c[9]);
        count.put("win_rate", percent(c[7], c[6]));
        count.put("big_num", c[11]);
        count.put("biggo_num", c[12]);
        count.put("min_num", c[13]);
        count.put("big_rate", percent(c[11], c[10]));
        count.put("single", c[14]);
        count.put("dual", c[15]);
        count.put("dual_single_rate", percent(c[14], c[0]));
        JSONObject reply = new JSONObject();
        reply.put("list", list);
        reply.put("count", count);
        return reply;
    }

    /** The season of a club data call: competition_id, else season_id. */
    private static JSONObject dataSeason(Call call, JSONObject team) {
        String id = call.str("competition_id");
        return clubSeason(call, team, id == null || id.isEmpty() ? "season_id" : "competition_id");
    }

    /**
     * A club's season data: its own total/home/away record ("ranking_itself"), the league table
     * ("ranking"), handicap, over/under and odd/even records with the last results ("asia", "bs",
     * "single_double"), and how many matches ended with 0 to 6+ goals and 0-2 to 13+ corners.
     */
    private Object getFootballClubData(Call call) {
        JSONObject team = team(call, "id", 0);
        JSONObject season = dataSeason(call, team);
        JSONObject league = call.store.find("leagues", "id", team.get("league_id"));
        List<JSONObject> done = teamMatches(finished(matches(call.store, season)), team.get("id"));
        String[] names = {"Total", "Home", "Away"};
        JSONObject itself = new JSONObject();
        itself.put("logo", team.get("logo"));
        itself.put("short_name_zh", team.get("name"));
        JSONArray own = new JSONArray();
        JSONArray asia = new JSONArray(), bs = new JSONArray(), oddEven = new JSONArray();
        JSONArray goals = new JSONArray(), corners = new JSONArray();
        for (int type = 0; type < 3; type++) {
            List<JSONObject> table = table(call.store, season, type);
            for (int i = 0; i < table.size(); i++) {
                if (Store.same(table.get(i).get("sourceid"), team.get("id"))) {
                    JSONObject row = (JSONObject) table.get(i).clone();
                    row.put("team_name", names[type]);
                    row.put("position", i + 1);
                    own.add(row);
                }
            }
            List<JSONObject> part = new ArrayList<>();
            for (JSONObject m : done) {
                if (type == 0 || (type == 1) == new Side(m, team.get("id")).home) {
                    part.add(m);
                }
            }
            int[] a = new int[3], b = new int[3], o = new int[2];
            int[] g = new int[7], k = new int[7];
            StringBuilder as = new StringBuilder(), bss = new StringBuilder(), os = new StringBuilder();
            for (JSONObject m : part) {
                Side s = new Side(m, team.get("id"));
                int cover = s.cover(call.store, m);
                int total = overUnder(call.store, m);
                if (cover >= 0) {
                    a[cover]++;
                    as.append(as.length() > 0 ? "," : "").append(cover);
                }
                if (total >= 0) {
                    b[total]++;
                    bss.append(bss.length() > 0 ? "," : "").append(total);
                }
                int sum = s.goals + s.against;
                o[sum % 2]++;
                os.append(os.length() > 0 ? "," : "").append(sum % 2 == 1 ? 0 : 1);
                g[Math.min(6, sum)]++;
                k[Math.min(6, Math.max(0, (m.getIntValue("home_corner") + m.getIntValue("away_corner") - 1) / 2))]++;
            }
            int n = part.size();
            JSONObject ar = indexRow(names[type], n, as);
            ar.put("win_num", a[1]);
            ar.put("draw_num", a[0]);
            ar.put("lose_num", a[2]);
            ar.put("win_rate", percent(a[1], n));
            ar.put("lose_rate", percent(a[2], n));
            asia.add(ar);
            JSONObject br = indexRow(names[type], n, bss);
            br.put("big_num", b[1]);
            br.put("min_num", b[2]);
            br.put("big_rate", percent(b[1], n));
            br.put("min_rate", percent(b[2], n));
            bs.add(br);
            JSONObject or = indexRow(names[type], n, os);
            or.put("single_num", o[1]);
            or.put("double_num", o[0]);
            or.put("single_rate", percent(o[1], n));
            or.put("double_rate", percent(o[0], n));
            oddEven.add(or);
            goals.add(distribution(names[type], n, g));
            corners.add(distribution(names[type], n, k));
        }
        itself.put("list", own);
        JSONObject ranking = new JSONObject();
        ranking.put("logo", league.get("logo"));
        ranking.put("short_name_zh", league.get("short_name"));
        JSONArray rows = new JSONArray();
        List<JSONObject> table = table(call.store, season, 0);
        for (int i = 0; i < table.size(); i++) {
            JSONObject row = table.get(i);
            row.put("team_name", row.get("name_zh"));
            row.put("position", i + 1);
            rows.add(row);
        }
        ranking.put("list", rows);
        JSONObject reply = new JSONObject();
        reply.put("ranking_itself", itself);
        reply.put("ranking", Arrays.asList(ranking));
        reply.put("asia", asia);
        reply.put("bs", bs);
        reply.put("single_double", oddEven);
        reply.put("distribution", goals);
        reply.put("cr_distribution", corners);
        return reply;
    }

    /** A ClubDataIndexBean with its last six results (codes, the latest last). */
    private static JSONObject indexRow(String name, int num, StringBuilder results) {
        String[] codes = results.length() == 0 ? new String[0] : results.toString().split(",");
        JSONObject row = new JSONObject();
        row.put("name", name);
        row.put("num", num);
        row.put("match_str", String.join(",", Arrays.asList(codes).subList(Math.max(0, codes.length - 6), codes.length)));
        return row;
    }

    private static JSONObject distribution(String name, int num, int[] counts) {
        String[] keys = {"one", "two", "three", "four", "five", "six", "seven"};
        JSONObject row = new JSONObject();
        row.put("name", name);
        row.put("num", num);
        for (int i = 0; i < keys.length; i++) {
            row.put(keys[i], counts[i]);
        }
        return row;
    }

    /**
     * Goals by 15-minute period in a club's finished matches of the season (type 0 all, 1 home, 2
     * away): rows scored, conceded and both; type2 0 counts goals, 1 the matches with a goal.
     */
    private Object getFootballClubDataAnalysis(Call call) {
        JSONObject team = team(call, "id", 0);
        JSONObject season = dataSeason(call, team);
        int type = call.integer("type", 0);
        boolean matchesOnly = call.integer("type2", 0) == 1;
        int[][] rows = new int[3][6];
        for (JSONObject m : teamMatches(finished(matches(call.store, season)), team.get("id"))) {
            Side s = new Side(m, team.get("id"));
            if (type != 0 && (type == 1) != s.home) {
                continue;
            }
            boolean[][] seen = new boolean[3][6];
            for (JSONObject e : events(call.store, m.get("id"), EVENT_GOAL, null)) {
                int period = Math.max(0, Math.min(5, (e.getIntValue("minute") - 1) / 15));
                int row = (s.home ? "home" : "away").equals(e.getString("team")) ? 0 : 1;
                for (int r : new int[]{row, 2}) {
                    if (!matchesOnly || !seen[r][period]) {
                        rows[r][period]++;
                        seen[r][period] = true;
                    }
                }
            }
        }
        List<List<Integer>> list = new ArrayList<>();
        for (int[] row : rows) {
            List<Integer> values = new ArrayList<>();
            for (int v : row) {
                values.add(v);
            }
            list.add(values);
        }
        return list;
    }

    /** A club's players of a season ("season_id") ranked in a category ("order", from 1). */
    private Object getFootballClubBest(Call call) {
        JSONObject team = team(call, "id", 0);
        JSONObject season = clubSeason(call, team, "season_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : call.store.where("football_technique", "season_id", season.get("id"))) {
            if (Store.same(call.store.find("players", "id", row.get("player_id")).get("team_id"), team.get("id"))) {
                rows.add(row);
            }
        }
        return bestPlayers(call.store, rows, call.integer("order", 1));
    }

    // ---- player

    /** A player's technique rows, the latest season first. */
    private static List<JSONObject> technique(Store store, JSONObject player) {
        List<JSONObject> rows = store.where("football_technique", "player_id", player.get("id"));
        rows.sort(Comparator.comparing((JSONObject r) -> store.find("seasons", "id", r.get("season_id")).getString("year")).reversed());
        return rows;
    }

    private static int clamp(double value) {
        return (int) Math.max(20, Math.min(99, Math.round(value)));
    }

    /** A player's page (PlayerInfoBean): facts, abilities from the latest season's statistics, and transfers. */
    private Object getFootballPlayerInfo(Call call) {
        JSONObject p = player(call);
        JSONObject team = teamOf(call.store, p.get("team_id"));
        JSONObject bean = new JSONObject();
        bean.put("name_zh", p.get("name"));
        bean.put("logo", "");
        bean.put("position", positionCode(p.getString("position")));
        String code = positionCode(p.getString("position"));
        bean.put("positions", Arrays.asList(code.equals("G") ? "GK" : code.equals("D") ? "CB" : code.equals("M") ? "CM" : "ST"));
        bean.put("shirt_number", p.get("number"));
        bean.put("age", p.get("age"));
        bean.put("height", p.get("height"));
        bean.put("weight", p.get("weight"));
        bean.put("country_name", p.get("nationality"));
        bean.put("team_name", team.get("name"));
        bean.put("team_logo", team.get("logo"));
        bean.put("market_value", p.get("value"));
        List<JSONObject> rows = technique(call.store, p);
        List<JSONObject> ability = new ArrayList<>();
        List<String> strong = new ArrayList<>(), weak = new ArrayList<>();
        if (!rows.isEmpty()) {
            JSONObject r = rows.get(0);
            double apps = Math.max(1, stat(call.store, r, "apps"));
            double passes = Math.max(1, stat(call.store, r, "passes"));
            String[] names = {"Attack", "Technique", "Passing", "Defence", "Discipline"};
            int[] values = {
                    clamp(30 + 60 * (stat(call.store, r, "goals") + 0.3 * stat(call.store, r, "shots_on")) / apps),
                    clamp(30 + 15 * (stat(call.store, r, "dribbles") + stat(call.store, r, "key_passes")) / apps),
                    clamp(100 * stat(call.store, r, "passes_ok") / passes),
                    clamp(30 + 8 * (stat(call.store, r, "tackles") + stat(call.store, r, "interceptions")
                            + stat(call.store, r, "clearances")) / apps),
                    clamp(100 - 40 * (stat(call.store, r, "yellow") + 3 * stat(call.store, r, "red")) / apps
                            - 5 * stat(call.store, r, "fouls") / apps)};
            for (int i = 0; i < names.length; i++) {
                JSONObject a = new JSONObject();
                a.put("name", names[i]);
                a.put("value", values[i]);
                ability.add(a);
                if (values[i] >= 70) {
                    strong.add(names[i]);
                } else if (values[i] < 45) {
                    weak.add(names[i]);
                }
            }
        }
        bean.put("ability", ability);
        bean.put("advantage", strong);
        bean.put("disadvantage", weak);
        bean.put("honor", new JSONArray());
        List<JSONObject> moves = new ArrayList<>();
        for (JSONObject row : call.store.where("football_transfers", "player_id", p.get("id"))) {
            moves.add(transferBean(call.store, row, p.get("team_id")));
        }
        moves.sort(Comparator.comparingLong((JSONObject b) -> -b.getLongValue("transfer_time")));
        bean.put("transfer", moves);
        return bean;
    }

    /** The finished matches of a player's club, the latest first. */
    private static List<JSONObject> playerMatches(Store store, JSONObject player) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : store.table("football_matches")) {
            if (m.getIntValue("status") == 2 && (Store.same(m.get("home_id"), player.get("team_id"))
                    || Store.same(m.get("away_id"), player.get("team_id")))) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject m) -> -m.getLongValue("time")));
        return rows;
    }

    /** The competitions of a player's matches (PlayerMatchFilterBean). */
    private Object getFootballPlayerMatchFilter(Call call) {
        Map<Object, JSONObject> list = new LinkedHashMap<>();
        for (JSONObject m : playerMatches(call.store, player(call))) {
            JSONObject bean = new JSONObject();
            bean.put("competition_id", m.get("league_id"));
            bean.put("name", call.store.find("leagues", "id", m.get("league_id")).get("short_name"));
            list.putIfAbsent(m.get("league_id"), bean);
        }
        return new ArrayList<>(list.values());
    }

    /** A page of a player's matches in a competition (PlayerMatchBean, with his rating) under "data". */
    private Object getFootballPlayerMatch(Call call) {
        JSONObject p = player(call);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : playerMatches(call.store, p)) {
            if (!Store.same(m.get("league_id"), call.str("competition_id"))) {
                continue;
            }
            JSONObject home = teamOf(call.store, m.get("home_id"));
            JSONObject away = teamOf(call.store, m.get("away_id"));
            JSONObject bean = new JSONObject();
            bean.put("sourceid", m.get("id"));
            bean.put("competition_name", call.store.find("leagues", "id", m.get("league_id")).get("short_name"));
            bean.put("date", format(m.getLongValue("time"), "yyyy-MM-dd"));
            bean.put("hour", format(m.getLongValue("time"), "HH:mm"));
            bean.put("home_team_name", home.get("name"));
            bean.put("home_team_logo", home.get("logo"));
            bean.put("away_team_name", away.get("name"));
            bean.put("away_team_logo", away.get("logo"));
            bean.put("home_score", m.get("home_score"));
            bean.put("away_score", m.get("away_score"));
            bean.put("rating", rating(call.store, m, p));
            list.add(bean);
        }
        JSONObject reply = new JSONObject();
        reply.put("data", call.page(list));
        return reply;
    }

    /** The seasons of a player's statistics by year, each with its competitions (PlayerTechniqueFilterBean). */
    private Object getFootballPlayerTechniqueFilter(Call call) {
        Map<String, JSONObject> years = new LinkedHashMap<>();
        for (JSONObject row : technique(call.store, player(call))) {
            JSONObject season = call.store.find("seasons", "id", row.get("season_id"));
            JSONObject year = years.computeIfAbsent(season.getString("year"), y -> {
                JSONObject bean = new JSONObject();
                bean.put("year", y);
                bean.put("list", new JSONArray());
                return bean;
            });
            JSONObject competition = new JSONObject();
            competition.put("name", call.store.find("leagues", "id", season.get("league_id")).get("short_name"));
            competition.put("sourceid", season.get("id"));
            year.getJSONArray("list").add(competition);
        }
        return new ArrayList<>(years.values());
    }

    private static JSONObject group(String name, Object... values) {
        JSONObject bean = new JSONObject();
        bean.put("name", name);
        JSONArray list = new JSONArray();
        for (Object v : values) {
            list.add(String.valueOf(v));
        }
        bean.put("list", list);
        return bean;
    }

    /**
     * A player's statistics in a season: starts and his club's win rate ("first"), and the
     * groups match, goals, passing, defence and other, named as the app's labels expect.
     */
    private Object getFootballPlayerTechnique(Call call) {
        JSONObject p = player(call);
        JSONObject row = null;
        for (JSONObject r : technique(call.store, p)) {
            if (Store.same(r.get("season_id"), call.str("season_id"))) {
                row = r;
            }
        }
        if (row == null) {
            throw ApiError.bad("No statistics for this season");
        }
        Store s = call.store;
        int apps = (int) stat(s, row, "apps");
        int passes = (int) stat(s, row, "passes");
        List<JSONObject> done = teamMatches(finished(matches(s, s.find("seasons", "id", row.get("season_id")))), p.get("team_id"));
        int won = 0;
        for (JSONObject m : done) {
            won += new Side(m, p.get("team_id")).result == 1 ? 1 : 0;
        }
        JSONObject first = new JSONObject();
        first.put("first", (int) stat(s, row, "starts"));
        first.put("first_rate", percent(won, done.size()));
        List<JSONObject> list = new ArrayList<>();
        list.add(group("比赛", apps, (int) stat(s, row, "starts"), (int) stat(s, row, "minutes")));
        list.add(group("进球", (int) stat(s, row, "goals"), String.format("%.2f", stat(s, row, "goals") / Math.max(1, apps)),
                (int) stat(s, row, "shots"), (int) stat(s, row, "shots_on"), (int) stat(s, row, "penalties")));
        list.add(group("传球", (int) stat(s, row, "assists"), passes, percent((int) stat(s, row, "passes_ok"), passes) + "%",
                (int) stat(s, row, "key_passes"), (int) stat(s, row, "crosses"), passes / Math.max(1, apps)));
        list.add(group("防守", (int) stat(s, row, "tackles"), (int) stat(s, row, "interceptions"),
                (int) stat(s, row, "clearances"), (int) stat(s, row, "blocks")));
        list.add(group("其他", (int) stat(s, row, "yellow"), (int) stat(s, row, "red"), (int) stat(s, row, "fouls"),
                (int) stat(s, row, "fouled"), (int) stat(s, row, "offsides"), (int) stat(s, row, "dribbles"),
                stat(s, row, "rating")));
        JSONObject reply = new JSONObject();
        reply.put("first", first);
        reply.put("list", list);
        return reply;
    }
}
