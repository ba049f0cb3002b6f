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
import java.util.Locale;
import java.util.Map;

/**
 * Basketball data: league pages (seasons, status, standings, matches by stage and round, team
 * statistics, best teams and players), club pages (info and squad, matches, data, best players)
 * and player pages.
 * <p>
 * Computed from the shared tables leagues, teams, players and basketball_matches (a league's
 * matches belong to its current season, the seasons row whose year is the league's "season"),
 * with the match area's basketball_player_lines (players' lines in a match) and these own tables:
 * basketball_honours (titles: league, team, season year), basketball_lines (a finished or coming
 * match's spread for the home side and total line) and basketball_player_seasons (a player's
 * totals of a past season in the order of {@link #STATS}; scope 0 regular, 1 playoffs).
 */
public class BasketballDataApi implements Module {

    private static final String[] STATS = {"points", "rebounds", "assists", "steals", "blocks", "turnovers", "fouls"};
    private static final String[] PLAYER_BEST = {"Points", "Rebounds", "Assists", "Steals", "Blocks"};
    private static final String[] TEAM_BEST = {"Wins", "Points", "Rebounds", "Assists", "Steals", "Blocks"};

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getBasketballLeagueDetail", this::leagueDetail);
        h.put("getBasketballLeagueStatus", this::leagueStatus);
        h.put("getBasketballLeagueScore", this::leagueScore);
        h.put("getBasketballLeagueMatchFilter", c -> stages(c.store, season(c, "id")));
        h.put("getBasketballLeagueMatch", this::leagueMatches);
        h.put("getBasketballLeagueData", this::leagueData);
        h.put("getBasketballBestFilter", c -> c.integer("type", 0) == 0 ? TEAM_BEST : PLAYER_BEST);
        h.put("getBasketballBest", this::best);
        h.put("getBasketballClubInfo", this::clubInfo);
        h.put("getBasketballClubMatchFilter", this::clubFilter);
        h.put("getBasketballClubMatch", this::clubMatches);
        h.put("getBasketballClubData", this::clubData);
        h.put("getBasketballPlayerInfo", this::playerInfo);
    }

    // ---- lookups

    /** The basketball row of a table (leagues, teams, players) named by the parameter "id". */
    private static JSONObject row(Call c, String table, String what) {
        JSONObject row = c.store.find(table, "id", c.str("id"));
        if (row == null || row.getIntValue("sport") != 1) {
            throw ApiError.bad(what + " not found");
        }
        return row;
    }

    private static JSONObject season(Call c, String key) {
        JSONObject row = c.store.find("seasons", "id", c.str(key));
        if (row == null || c.store.find("leagues", "id", row.get("league_id")).getIntValue("sport") != 1) {
            throw ApiError.bad("Season not found");
        }
        return row;
    }

    /** The season "season_id" of a club's league. */
    private static JSONObject clubSeason(Call c, JSONObject team) {
        JSONObject season = season(c, "season_id");
        if (!Store.same(season.get("league_id"), team.get("league_id"))) {
            throw ApiError.bad("Season not found");
        }
        return season;
    }

    private static JSONObject find(Store s, String table, Object id) {
        JSONObject row = s.find(table, "id", id);
        return row != null ? row : new JSONObject();
    }

    private static boolean isCurrent(Store s, JSONObject season) {
        return season.getString("year").equals(find(s, "leagues", season.get("league_id")).getString("season"));
    }

    /** The season's matches by time: the league's matches for its current season, none for a past one. */
    private static List<JSONObject> matches(Store s, JSONObject season) {
        List<JSONObject> rows = isCurrent(s, season) ? s.where("basketball_matches", "league_id", season.get("league_id")) : new ArrayList<>();
        rows.sort(Comparator.comparingLong(r -> r.getLongValue("time")));
        return rows;
    }

    /** The finished ones of the matches, of one team (or all for null). */
    private static List<JSONObject> played(List<JSONObject> matches, Object teamId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : matches) {
            if (m.getIntValue("status") == 2 && (teamId == null || home(m, teamId) || Store.same(m.get("away_id"), teamId))) {
                rows.add(m);
            }
        }
        return rows;
    }

    private static boolean home(JSONObject m, Object teamId) {
        return Store.same(m.get("home_id"), teamId);
    }

    /** The points of a team (own) or of its opponent in a match. */
    private static int points(JSONObject m, Object teamId, boolean own) {
        return m.getIntValue(home(m, teamId) == own ? "home_score" : "away_score");
    }

    /** The points of each side in a half (0 first, 1 second) from the quarters, home first. */
    private static int[] half(JSONObject m, int half) {
        int[] p = new int[2];
        JSONArray quarters = m.getJSONArray("quarters");
        for (int q = half * 2; q < Math.min(half * 2 + 2, quarters.size()); q++) {
            p[0] += quarters.getJSONArray(q).getIntValue(0);
            p[1] += quarters.getJSONArray(q).getIntValue(1);
        }
        return p;
    }

    /**
     * A finished match from a team's side: kind 0 result, 1 spread, 2 total line, 3 odd/even total;
     * 1 won/covered/over/odd, 2 the other, 0 push, -1 without a line.
     */
    private static int outcome(Store s, JSONObject m, Object teamId, int kind) {
        int diff = points(m, teamId, true) - points(m, teamId, false);
        int total = m.getIntValue("home_score") + m.getIntValue("away_score");
        if (kind == 0 || kind == 3) {
            return (kind == 0 ? diff > 0 : total % 2 == 1) ? 1 : 2;
        }
        JSONObject line = s.find("basketball_lines", "match_id", m.get("id"));
        if (line == null) {
            return -1;
        }
        double d = kind == 1 ? diff + line.getDoubleValue("spread") * (home(m, teamId) ? 1 : -1) : total - line.getDoubleValue("total");
        return d > 0 ? 1 : d < 0 ? 2 : 0;
    }

    /** {matches with an outcome, outcomes 1, outcomes 2} of a team's matches. */
    private static int[] count(Store s, List<JSONObject> matches, Object teamId, int kind) {
        int[] n = new int[3];
        for (JSONObject m : matches) {
            int o = outcome(s, m, teamId, kind);
            n[0] += o >= 0 ? 1 : 0;
            if (o > 0) {
                n[o]++;
            }
        }
        return n;
    }

    private static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    private static String one(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    private static String lineText(double value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    /**
     * A player's games and totals (in the order of STATS) in the matches, from the match area's
     * basketball_player_lines ("s": min, fgm, fga, tpm, tpa, ftm, fta, oreb, dreb, ast, stl, blk, tov, pf).
     */
    private static int[] totals(Store s, Object playerId, List<JSONObject> matches) {
        int[] t = new int[STATS.length + 1];
        for (JSONObject b : s.where("basketball_player_lines", "player_id", playerId)) {
            if (matches.stream().anyMatch(m -> Store.same(m.get("id"), b.get("match_id")))) {
                JSONArray l = b.getJSONArray("s");
                int[] line = {2 * l.getIntValue(1) + l.getIntValue(3) + l.getIntValue(5), l.getIntValue(7) + l.getIntValue(8),
                        l.getIntValue(9), l.getIntValue(10), l.getIntValue(11), l.getIntValue(12), l.getIntValue(13)};
                t[0]++;
                for (int i = 0; i < STATS.length; i++) {
                    t[i + 1] += line[i];
                }
            }
        }
        return t;
    }

    // ---- league

    static JSONArray scopes(String... names) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject scope = new JSONObject();
            scope.put("scope", i);
            scope.put("name", names[i]);
            list.add(scope);
        }
        return list;
    }

    /** A league page's head (LeagueBean) with its seasons, the latest first; the visit shows in the data tab. */
    private Object leagueDetail(Call c) {
        JSONObject league = row(c, "leagues", "League");
        int id = league.getIntValue("id");
        DataApi.recordVisit(c.store, c.user(), id);
        JSONObject bean = new JSONObject();
        bean.put("id", id);
        bean.put("sourceid", id);
        bean.put("name_zh", league.get("name"));
        bean.put("name_en", league.get("country") + " · " + league.get("short_name"));
        bean.put("logo", league.get("logo"));
        bean.put("is_collect", DataApi.isCollected(c.store, c.user(), id) ? 1 : 0);
        List<JSONObject> seasons = c.store.where("seasons", "league_id", id);
        seasons.sort(Comparator.comparing((JSONObject r) -> r.getString("year")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject season : seasons) {
            JSONObject s = new JSONObject();
            s.put("sourceid", season.get("id"));
            s.put("year", season.get("year"));
            s.put("start_time", season.get("start_time"));
            s.put("end_time", season.get("end_time"));
            s.put("ranklist", scopes("Overall", "Home", "Away"));
            s.put("best", scopes("Avg", "Total"));
            list.add(s);
        }
        bean.put("season", list);
        return bean;
    }

    private static JSONObject club(Store s, Object teamId, int type, String num) {
        JSONObject team = find(s, "teams", teamId);
        JSONObject bean = new JSONObject();
        bean.put("sourceid", teamId);
        bean.put("type", type);
        bean.put("team_name", team.get("name"));
        bean.put("team_logo", team.get("logo"));
        bean.put("num", num);
        return bean;
    }

    /** The last champion up to the season (type 0, num its year) and the club with most titles (type 1, ties to the latest). */
    private Object leagueStatus(Call c) {
        JSONObject season = season(c, "id");
        List<JSONObject> titles = new ArrayList<>();
        for (JSONObject h : c.store.where("basketball_honours", "league_id", season.get("league_id"))) {
            if (h.getString("year").compareTo(season.getString("year")) <= 0) {
                titles.add(h);
            }
        }
        titles.sort(Comparator.comparing((JSONObject r) -> r.getString("year")).reversed());
        List<JSONObject> champions = new ArrayList<>();
        if (!titles.isEmpty()) {
            champions.add(club(c.store, titles.get(0).get("team_id"), 0, titles.get(0).getString("year")));
            Map<Object, Integer> counts = new LinkedHashMap<>();
            for (JSONObject t : titles) {
                counts.merge(t.get("team_id"), 1, Integer::sum);
            }
            Object most = titles.get(0).get("team_id");
            for (Map.Entry<Object, Integer> e : counts.entrySet()) {
                most = e.getValue() > counts.get(most) ? e.getKey() : most;
            }
            champions.add(club(c.store, most, 1, String.valueOf(counts.get(most))));
        }
        JSONObject bean = new JSONObject();
        bean.put("sourceid", season.get("id"));
        bean.put("team_num", c.store.where("teams", "league_id", season.get("league_id")).size());
        bean.put("champion", champions);
        return bean;
    }

    /**
     * A season's standings (LeagueScoreBean) of a scope (0 every match, 1 home, 2 away), fewest
     * games behind first; the top half is in the playoff zone (level 1).
     */
    private static List<JSONObject> table(Store s, JSONObject season, int scope) {
        if (scope < 0 || scope > 2) {
            throw ApiError.bad("Unknown standings scope");
        }
        List<JSONObject> done = played(matches(s, season), null);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : s.where("teams", "league_id", season.get("league_id"))) {
            int won = 0, lost = 0, streak = 0, last = 0;
            for (JSONObject m : played(done, t.get("id"))) {
                if (scope == 0 || (scope == 1) == home(m, t.get("id"))) {
                    int o = outcome(s, m, t.get("id"), 0);
                    won += o == 1 ? 1 : 0;
                    lost += o == 2 ? 1 : 0;
                    streak = o == last ? streak + 1 : 1;
                    last = o;
                }
            }
            JSONObject row = new JSONObject();
            row.put("sourceid", t.get("id"));
            row.put("name_zh", t.get("name"));
            row.put("logo", t.get("logo"));
            row.put("total", won + lost);
            row.put("won", won);
            row.put("loss", lost);
            row.put("won_rate", percent(won, won + lost) + "%");
            row.put("streaks_str", last == 0 ? "-" : (last == 1 ? "W" : "L") + streak);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("loss") - r.getIntValue("won")).thenComparingInt(r -> -r.getIntValue("won")));
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.get(i), top = rows.get(0);
            double back = (top.getIntValue("won") - row.getIntValue("won") + row.getIntValue("loss") - top.getIntValue("loss")) / 2.0;
            row.put("game_back_str", i == 0 ? "-" : lineText(back));
            row.put("level", i < rows.size() / 2 ? 1 : 0);
            row.put("promotions_name_zh", i < rows.size() / 2 ? "Playoffs" : "");
        }
        return rows;
    }

    /** The standings as one group named after the league. */
    private Object leagueScore(Call c) {
        JSONObject season = season(c, "id");
        JSONObject group = new JSONObject();
        group.put("name", find(c.store, "leagues", season.get("league_id")).get("short_name"));
        group.put("list", table(c.store, season, c.integer("type", 0)));
        List<JSONObject> list = new ArrayList<>();
        list.add(group);
        return list;
    }

    /** A match as the app's LeagueMatchBean; results and lines are seen from teamId's side. */
    private static JSONObject matchBean(Store s, JSONObject m, Object teamId) {
        JSONObject homeTeam = find(s, "teams", m.get("home_id")), awayTeam = find(s, "teams", m.get("away_id"));
        int status = m.getIntValue("status");
        SimpleDateFormat day = new SimpleDateFormat("MM-dd"), hour = new SimpleDateFormat("HH:mm");
        Date time = new Date(m.getLongValue("time") * 1000);
        JSONObject bean = new JSONObject();
        bean.put("sourceid", m.get("id"));
        bean.put("competition_id", m.get("league_id"));
        bean.put("team_name", find(s, "leagues", m.get("league_id")).get("short_name"));
        bean.put("match_time", m.get("time"));
        bean.put("match_time_str", day.format(time));
        bean.put("match_time_hour", hour.format(time));
        bean.put("round_num", m.get("round"));
        bean.put("status_id", status == 0 ? 1 : status == 1 ? 2 : 10);
        bean.put("home_team_id", homeTeam.get("id"));
        bean.put("home_team_name", homeTeam.get("name"));
        bean.put("home_team_logo", homeTeam.get("logo"));
        bean.put("away_team_id", awayTeam.get("id"));
        bean.put("away_team_name", awayTeam.get("name"));
        bean.put("away_team_logo", awayTeam.get("logo"));
        JSONObject line = s.find("basketball_lines", "match_id", m.get("id"));
        if (line != null) {
            bean.put("asia", lineText(line.getDoubleValue("spread") * (home(m, teamId) ? 1 : -1)));
            bean.put("bs", lineText(line.getDoubleValue("total")));
        }
        if (status != 0) {
            int[] first = half(m, 0);
            bean.put("home_scores", m.getString("home_score"));
            bean.put("away_scores", m.getString("away_score"));
            bean.put("scores", m.get("home_score") + "-" + m.get("away_score"));
            bean.put("half_score", first[0] + "-" + first[1]);
        }
        if (status == 2) {
            bean.put("win_type", outcome(s, m, teamId, 0));
            int cover = outcome(s, m, teamId, 1), total = outcome(s, m, teamId, 2);
            if (cover >= 0) {
                bean.put("asia_status", cover);
                bean.put("asia_text", cover == 1 ? "Win" : cover == 2 ? "Lose" : "Push");
            }
            if (total >= 0) {
                bean.put("bs_status", total);
                bean.put("bs_text", total == 1 ? "Over" : total == 2 ? "Under" : "Push");
            }
        }
        return bean;
    }

    /** A season's stages (LeagueRoundBean, sourceid the stage's index from 1) with their rounds; the first round not yet over is current. */
    private static List<JSONObject> stages(Store s, JSONObject season) {
        return FootballDataApi.stages(matches(s, season));
    }

    /** The matches of a season's stage ("stage_id") and round (0: the whole stage). */
    private Object leagueMatches(Call c) {
        JSONObject season = season(c, "id");
        List<JSONObject> stages = stages(c.store, season);
        int stage = c.integer("stage_id", 0), round = c.integer("round", 0);
        if (stage < 1 || stage > stages.size()) {
            throw ApiError.bad("Stage not found");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : matches(c.store, season)) {
            if (stages.get(stage - 1).getString("name_zh").equals(m.getString("stage")) && (round == 0 || m.getIntValue("round") == round)) {
                list.add(matchBean(c.store, m, m.get("home_id")));
            }
        }
        return list;
    }

    /**
     * A season's team statistics (LeagueDataBean): type 0 points for, against and their difference
     * per game with the win rate, by points; 1 spread, 2 total line, 3 odd/even totals, sorted by
     * "order" (0/1 the first rate down/up, 2/3 the second).
     */
    private Object leagueData(Call c) {
        JSONObject season = season(c, "id");
        int type = c.integer("type", 0), order = c.integer("order", 0);
        if (type < 0 || type > 3) {
            throw ApiError.bad("Unknown statistics type");
        }
        List<JSONObject> done = played(matches(c.store, season), null);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : c.store.where("teams", "league_id", season.get("league_id"))) {
            List<JSONObject> games = played(done, t.get("id"));
            JSONObject row = new JSONObject();
            row.put("name", t.get("name"));
            if (type == 0) {
                int scored = 0, against = 0, n = Math.max(1, games.size());
                for (JSONObject m : games) {
                    scored += points(m, t.get("id"), true);
                    against += points(m, t.get("id"), false);
                }
                row.put("num", games.size());
                row.put("one_str", one(scored * 1.0 / n));
                row.put("two_str", one(against * 1.0 / n));
                row.put("three_str", one((scored - against) * 1.0 / n));
                row.put("four_str", percent(count(c.store, games, t.get("id"), 0)[1], games.size()) + "%");
                row.put("one_rate", scored * 1.0 / n);
            } else {
                int[] n = count(c.store, games, t.get("id"), type);
                row.put("num", n[0]);
                row.put("one", n[1]);
                row.put("two", n[2]);
                row.put("one_rate", n[0] == 0 ? 0 : Math.round(n[1] * 1000.0 / n[0]) / 10.0);
                row.put("two_rate", n[0] == 0 ? 0 : Math.round(n[2] * 1000.0 / n[0]) / 10.0);
            }
            list.add(row);
        }
        String key = type == 0 || order < 2 ? "one_rate" : "two_rate";
        Comparator<JSONObject> by = Comparator.comparingDouble(r -> r.getDoubleValue(key));
        list.sort(type == 0 || order % 2 == 0 ? by.reversed() : by);
        return list;
    }

    /**
     * A season's best teams (type 0) or players (1) in the category "order" (from 1, see the
     * filters) by "scope" (0 per game, 1 total); team_id keeps one club's players.
     */
    private Object best(Call c) {
        JSONObject season = season(c, "season_id");
        int type = c.integer("type", 0), order = c.integer("order", 1), scope = c.integer("scope", 0);
        if (type < 0 || type > 1 || order < 1 || order > (type == 0 ? TEAM_BEST : PLAYER_BEST).length || scope < 0 || scope > 1) {
            throw ApiError.bad("Unknown category");
        }
        List<JSONObject> teams = c.store.where("teams", "league_id", season.get("league_id"));
        if (c.integer("team_id", 0) != 0) {
            teams = c.store.where("teams", "id", c.integer("team_id", 0));
            if (teams.isEmpty() || !Store.same(teams.get(0).get("league_id"), season.get("league_id"))) {
                throw ApiError.bad("Club not found");
            }
        }
        List<JSONObject> done = played(matches(c.store, season), null);
        int stat = type == 0 ? order - 1 : order;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : teams) {
            List<JSONObject> games = played(done, t.get("id"));
            int teamTotal = stat == 0 ? count(c.store, games, t.get("id"), 0)[1] : 0;
            for (JSONObject p : c.store.where("players", "team_id", t.get("id"))) {
                int[] sum = totals(c.store, p.get("id"), games);
                teamTotal += stat == 0 ? 0 : sum[stat];
                if (type == 1 && sum[0] > 0) {
                    JSONObject bean = new JSONObject();
                    bean.put("player_id", p.get("id"));
                    bean.put("name", p.get("name"));
                    bean.put("logo", "");
                    bean.put("team_id", t.get("id"));
                    bean.put("team_name", t.get("name"));
                    bean.put("team_logo", t.get("logo"));
                    bean.put("sort", scope == 0 ? sum[stat] * 1.0 / sum[0] : sum[stat]);
                    bean.put("value", scope == 0 ? one(sum[stat] * 1.0 / sum[0]) : String.valueOf(sum[stat]));
                    bean.put("average", one(sum[stat] * 1.0 / sum[0]));
                    list.add(bean);
                }
            }
            if (type == 0) {
                JSONObject bean = new JSONObject();
                double average = games.isEmpty() ? 0 : teamTotal * 1.0 / games.size();
                bean.put("team_id", t.get("id"));
                bean.put("team_name", t.get("name"));
                bean.put("team_logo", t.get("logo"));
                bean.put("sort", scope == 0 ? average : teamTotal);
                bean.put("value", String.valueOf(teamTotal));
                bean.put("average", stat == 0 ? percent(teamTotal, games.size()) + "%" : one(average));
                list.add(bean);
            }
        }
        list.sort(Comparator.comparingDouble((JSONObject b) -> -b.getDoubleValue("sort")));
        list.forEach(b -> b.remove("sort"));
        return c.page(list);
    }

    // ---- club

    /** A club's facts and squad (ClubInfoBean): the coach, guards ("D") and forwards with centres ("F"). */
    private Object clubInfo(Call c) {
        JSONObject team = row(c, "teams", "Club");
        JSONObject league = find(c.store, "leagues", team.get("league_id"));
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        JSONObject coach = new JSONObject();
        coach.put("type", 1);
        coach.put("name_zh", team.get("coach"));
        groups.computeIfAbsent("manager", k -> new JSONArray()).add(coach);
        for (JSONObject p : c.store.where("players", "team_id", team.get("id"))) {
            JSONObject bean = new JSONObject();
            bean.put("sourceid", p.get("id"));
            bean.put("name_zh", p.get("name"));
            bean.put("logo", "");
            bean.put("shirt_number", p.get("number"));
            bean.put("age", p.getString("age"));
            bean.put("nationality", p.get("nationality"));
            groups.computeIfAbsent("Guard".equals(p.getString("position")) ? "D" : "F", k -> new JSONArray()).add(bean);
        }
        JSONArray squad = new JSONArray();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
            JSONObject group = new JSONObject();
            group.put("position", e.getKey());
            group.put("list", e.getValue());
            squad.add(group);
        }
        JSONObject bean = new JSONObject();
        bean.put("manager", team.get("coach"));
        bean.put("country_name", league.get("country"));
        bean.put("country_logo", "");
        bean.put("venue_name", team.get("stadium"));
        bean.put("conference_name", league.get("name"));
        bean.put("squad", squad);
        return bean;
    }

    /** The competitions of a club in a season (ClubMatchFilterBean): its league. */
    private Object clubFilter(Call c) {
        JSONObject team = row(c, "teams", "Club");
        JSONObject season = clubSeason(c, team);
        JSONObject bean = new JSONObject();
        bean.put("short_name_zh", find(c.store, "leagues", team.get("league_id")).get("short_name") + " " + season.get("year"));
        bean.put("season_id", season.getString("id"));
        List<JSONObject> list = new ArrayList<>();
        list.add(bean);
        return list;
    }

    /** A club's home ("type" 0) or away (1) matches of a season ("list") with their record ("count", ClubMatchStatisticBean). */
    private Object clubMatches(Call c) {
        JSONObject team = row(c, "teams", "Club");
        JSONObject season = clubSeason(c, team);
        int type = c.integer("type", 0);
        if (type != 0 && type != 1) {
            throw ApiError.bad("Unknown match filter");
        }
        Object id = team.get("id");
        List<JSONObject> mine = new ArrayList<>(), list = new ArrayList<>();
        for (JSONObject m : matches(c.store, season)) {
            if (Store.same(m.get(type == 0 ? "home_id" : "away_id"), id)) {
                mine.add(m);
                list.add(matchBean(c.store, m, id));
            }
        }
        List<JSONObject> done = played(mine, null);
        int[] r = count(c.store, done, id, 0), sp = count(c.store, done, id, 1), to = count(c.store, done, id, 2), oe = count(c.store, done, id, 3);
        JSONObject count = new JSONObject();
        count.put("count", done.size());
        count.put("victory_num", r[1]);
        count.put("lose_num", r[2]);
        count.put("victory_rate", percent(r[1], r[0]));
        count.put("win_num", sp[1]);
        count.put("go_num", sp[0] - sp[1] - sp[2]);
        count.put("transport_num", sp[2]);
        count.put("win_rate", percent(sp[1], sp[0]));
        count.put("big_num", to[1]);
        count.put("biggo_num", to[0] - to[1] - to[2]);
        count.put("min_num", to[2]);
        count.put("big_rate", percent(to[1], to[0]));
        count.put("single", oe[1]);
        count.put("dual", oe[2]);
        count.put("dual_single_rate", percent(oe[1], oe[0]));
        JSONObject reply = new JSONObject();
        reply.put("list", list);
        reply.put("count", count);
        return reply;
    }

    /** Total, home and away rows (ClubDataIndexBean) of one outcome kind, with the last six outcomes (odd/even as 0/1). */
    private static List<JSONObject> indexRows(Store s, List<JSONObject> games, Object id, int kind, String one, String two) {
        List<JSONObject> rows = new ArrayList<>();
        String[] names = {"Total", "Home", "Away"};
        for (int i = 0; i < 3; i++) {
            List<JSONObject> part = new ArrayList<>();
            StringBuilder recent = new StringBuilder();
            for (JSONObject m : games) {
                if (i == 0 || (i == 1) == home(m, id)) {
                    part.add(m);
                }
            }
            for (JSONObject m : part.subList(Math.max(0, part.size() - 6), part.size())) {
                int o = outcome(s, m, id, kind);
                recent.append(recent.length() > 0 ? "," : "").append(kind == 3 ? o - 1 : o);
            }
            int[] n = count(s, part, id, kind);
            JSONObject row = new JSONObject();
            row.put("name", names[i]);
            row.put("num", n[0]);
            row.put(one + "_num", n[1]);
            row.put(two + "_num", n[2]);
            row.put(one + "_rate", percent(n[1], n[0]));
            row.put(two + "_rate", percent(n[2], n[0]));
            row.put("match_str", recent.toString());
            rows.add(row);
        }
        return rows;
    }

    /** A distribution row (ClubDataDistributionBean) of margins: 1-5, 6-10, 11 and more. */
    private static JSONObject margins(String name, List<Integer> margins) {
        JSONObject row = new JSONObject();
        row.put("name", name);
        row.put("num", margins.size());
        for (int margin : margins) {
            String key = margin <= 5 ? "one" : margin <= 10 ? "two" : "three";
            row.put(key, row.getIntValue(key) + 1);
        }
        return row;
    }

    /**
     * A club's season data: its standings positions ("ranking", ClubDataBean), spread ("asia"),
     * total line ("bs") and odd/even ("single_double") records, the margins of its home and away
     * wins ("win_diff") and losses ("lose_diff"), and of the halves it won ("half").
     */
    private Object clubData(Call c) {
        JSONObject team = row(c, "teams", "Club");
        JSONObject season = clubSeason(c, team);
        JSONObject league = find(c.store, "leagues", team.get("league_id"));
        Object id = team.get("id");
        List<JSONObject> games = played(matches(c.store, season), id);
        JSONArray positions = new JSONArray();
        String[] names = {"Overall", "Home", "Away"};
        for (int scope = 0; scope < 3; scope++) {
            List<JSONObject> table = table(c.store, season, scope);
            for (int i = 0; i < table.size(); i++) {
                if (Store.same(table.get(i).get("sourceid"), id)) {
                    JSONObject row = new JSONObject();
                    row.put("team_name", names[scope]);
                    row.put("total", table.get(i).get("total"));
                    row.put("won", table.get(i).get("won"));
                    row.put("loss", table.get(i).get("loss"));
                    row.put("position", i + 1);
                    positions.add(row);
                }
            }
        }
        JSONObject ranking = new JSONObject();
        ranking.put("logo", league.get("logo"));
        ranking.put("short_name_zh", league.get("short_name"));
        ranking.put("list", positions);
        List<List<Integer>> margins = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            margins.add(new ArrayList<>());
        }
        for (JSONObject m : games) {
            int diff = points(m, id, true) - points(m, id, false);
            margins.get((diff > 0 ? 0 : 2) + (home(m, id) ? 0 : 1)).add(Math.abs(diff));
            for (int h = 0; h < 2; h++) {
                int[] p = half(m, h);
                int own = home(m, id) ? p[0] - p[1] : p[1] - p[0];
                if (own > 0) {
                    margins.get(4 + h).add(own);
                }
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("ranking", new JSONArray().fluentAdd(ranking));
        reply.put("asia", indexRows(c.store, games, id, 1, "win", "lose"));
        reply.put("bs", indexRows(c.store, games, id, 2, "big", "min"));
        reply.put("single_double", indexRows(c.store, games, id, 3, "single", "double"));
        reply.put("win_diff", new JSONArray().fluentAdd(margins("Home", margins.get(0))).fluentAdd(margins("Away", margins.get(1))));
        reply.put("lose_diff", new JSONArray().fluentAdd(margins("Home", margins.get(2))).fluentAdd(margins("Away", margins.get(3))));
        reply.put("half", new JSONArray().fluentAdd(margins("1st half", margins.get(4))).fluentAdd(margins("2nd half", margins.get(5))));
        return reply;
    }

    // ---- player

    /** A season row of a player's tables (BkPlayerInfoBean) from games, starts and totals in the order of STATS. */
    private static JSONObject seasonRow(String season, Object team, int court, int first, int[] t) {
        JSONObject row = new JSONObject();
        row.put("season_name", season);
        row.put("team_name", team);
        row.put("court", court);
        row.put("first", first);
        for (int i = 0; i < STATS.length; i++) {
            row.put(i == 6 ? "personal_fouls" : STATS[i], t[i]);
        }
        row.put("assists_turnovers", t[5] == 0 ? t[2] : Math.round(t[2] * 100.0 / t[5]) / 100.0);
        return row;
    }

    private static JSONObject ability(String name, double value) {
        JSONObject bean = new JSONObject();
        bean.put("name", name);
        bean.put("value", (int) Math.max(0, Math.min(99, Math.round(value))));
        return bean;
    }

    /**
     * A player's profile (PlayerInfoBean) with the regular season (this season's games first) and
     * playoff tables, and five abilities from the per-game figures of the latest regular season.
     */
    private Object playerInfo(Call c) {
        JSONObject p = row(c, "players", "Player");
        JSONObject team = find(c.store, "teams", p.get("team_id"));
        JSONObject bean = new JSONObject();
        bean.put("name_zh", p.get("name"));
        bean.put("logo", "");
        String position = p.getString("position");
        bean.put("position", "Guard".equals(position) ? "G" : "Forward".equals(position) ? "F" : "Center".equals(position) ? "C" : "");
        bean.put("shirt_number", p.get("number"));
        bean.put("age", p.get("age"));
        bean.put("height", p.get("height"));
        bean.put("weight", p.get("weight"));
        bean.put("country_name", p.get("nationality"));
        bean.put("country_logo", "");
        bean.put("team_name", team.get("name"));
        bean.put("team_logo", team.get("logo"));
        List<JSONObject> regular = new ArrayList<>(), playoffs = new ArrayList<>();
        for (JSONObject season : c.store.where("seasons", "league_id", team.get("league_id"))) {
            int[] t = totals(c.store, p.get("id"), played(matches(c.store, season), team.get("id")));
            if (t[0] > 0) {
                regular.add(seasonRow(season.getString("year"), team.get("name"), t[0], t[0], Arrays.copyOfRange(t, 1, t.length)));
            }
        }
        List<JSONObject> past = c.store.where("basketball_player_seasons", "player_id", p.get("id"));
        past.sort(Comparator.comparing((JSONObject r) -> find(c.store, "seasons", r.get("season_id")).getString("year")).reversed());
        for (JSONObject r : past) {
            int[] t = r.getJSONArray("s").toJavaList(Integer.class).stream().mapToInt(Integer::intValue).toArray();
            (r.getIntValue("scope") == 0 ? regular : playoffs).add(seasonRow(find(c.store, "seasons", r.get("season_id")).getString("year"),
                    find(c.store, "teams", r.get("team_id")).get("name"), r.getIntValue("court"), r.getIntValue("first"), t));
        }
        JSONArray abilities = new JSONArray();
        JSONObject latest = regular.isEmpty() ? new JSONObject() : regular.get(0);
        double games = Math.max(1, latest.getIntValue("court"));
        abilities.add(ability("Scoring", latest.getIntValue("points") / games * 3));
        abilities.add(ability("Rebounding", latest.getIntValue("rebounds") / games * 8));
        abilities.add(ability("Passing", latest.getIntValue("assists") / games * 10));
        abilities.add(ability("Defense", (latest.getIntValue("steals") + latest.getIntValue("blocks")) / games * 25));
        abilities.add(ability("Ball security", regular.isEmpty() ? 0 : 99 - latest.getIntValue("turnovers") / games * 15));
        bean.put("ability", abilities);
        bean.put("regular", regular);
        bean.put("postseason", playoffs);
        return bean;
    }
}
