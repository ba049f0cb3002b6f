package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * A basketball match's page, built on the shared basketball_matches (quarter scores in
 * "quarters": [home, away] per quarter, overtimes after the fourth), teams, players and leagues,
 * with own tables: basketball_player_lines (a player's line in a match, "s" in the order of
 * {@link #LINE}; points are 2 * fgm + tpm + ftm), basketball_match_events (plays by quarter and
 * clock; a "Timeout" play has no player), basketball_odds (per company: handicap "asia" and
 * over/under "bs" as early home/line/away then live, the moneyline "eu" as early home/away then
 * live), basketball_bench (a team's substitutes; its players rows start) and
 * basketball_match_archive (finished matches of earlier seasons, for form, margins and halves).
 * Reservations, collections, sharing and the match's live rooms are served by ScheduleApi and
 * FootballMatchApi (type 1).
 */
public class BasketballMatchApi implements Module {

    private static final String SHARE_URL = "https://share.zalbenex.example/basketball/";
    private static final String[] SIDES = {"home", "away"};
    /** The order of a line's "s". */
    private static final String[] LINE = {"min", "fgm", "fga", "tpm", "tpa", "ftm", "fta", "oreb", "dreb", "ast", "stl", "blk", "tov", "pf"};
    private static final int MIN = 0, FGM = 1, FGA = 2, TPM = 3, TPA = 4, FTM = 5, FTA = 6, OREB = 7, DREB = 8,
            AST = 9, STL = 10, BLK = 11, TOV = 12, PF = 13;
    /** Starters from the basket out: the home five from the top of the court, the away five from the bottom. */
    private static final List<String> POSITIONS = Arrays.asList("Center", "Forward", "Guard");

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getBasketballDetail", this::detail);
        h.put("getBasketballMatchText", this::text);
        h.put("getBasketballLineup", this::lineup);
        h.put("getBasketballIndex", this::index);
        h.put("getBasketballTeamData", this::teamData);
        h.put("getBasketballCourtData", this::courtData);
        h.put("getBasketballDiff", this::diff);
        h.put("getBasketballHalfData", this::halfData);
    }

    private static JSONObject match(Call call) {
        return ScheduleApi.match(call, 1, call.integer("id", 0));
    }

    private static JSONObject team(Store store, JSONObject m, String side) {
        return store.find("teams", "id", m.get(side + "_id"));
    }

    /** Points of side 0 (home) or 1 (away) in the quarters from..to (exclusive). */
    private static int points(JSONObject m, int side, int from, int to) {
        JSONArray q = m.getJSONArray("quarters");
        int sum = 0;
        for (int i = from; i < Math.min(to, q.size()); i++) {
            sum += q.getJSONArray(i).getIntValue(side);
        }
        return sum;
    }

    /** The lines of a side's players in a match: [player row, line row] pairs. */
    private static List<JSONObject[]> lines(Store store, JSONObject m, String side) {
        List<JSONObject[]> list = new ArrayList<>();
        for (JSONObject l : store.where("basketball_player_lines", "match_id", m.get("id"))) {
            JSONObject p = store.find("players", "id", l.get("player_id"));
            if (p != null && Store.same(p.get("team_id"), m.get(side + "_id"))) {
                list.add(new JSONObject[]{p, l});
            }
        }
        return list;
    }

    private static int[] totals(List<JSONObject[]> lines) {
        int[] t = new int[LINE.length];
        for (JSONObject[] pl : lines) {
            for (int i = 0; i < t.length; i++) {
                t[i] += pl[1].getJSONArray("s").getIntValue(i);
            }
        }
        return t;
    }

    private static int score(int[] s) {
        return 2 * s[FGM] + s[TPM] + s[FTM];
    }

    private static int[] s(JSONObject line) {
        return line.getJSONArray("s").toJavaObject(int[].class);
    }

    /** A player as BkMatchDataBean holding one value. */
    private static JSONObject leader(List<JSONObject[]> lines, ToIntFunction<int[]> stat) {
        JSONObject[] best = null;
        int max = -1;
        for (JSONObject[] pl : lines) {
            int v = stat.applyAsInt(s(pl[1]));
            if (v > max) {
                max = v;
                best = pl;
            }
        }
        JSONObject o = new JSONObject();
        o.put("player_id", best[0].get("id"));
        o.put("name", best[0].get("name"));
        o.put("logo", "");
        o.put("shirt_number", best[0].get("number"));
        o.put("value", max);
        return o;
    }

    /** Header, quarter scores, team bars and statistics, leaders and box score (BasketballDetailBean). */
    private Object detail(Call call) {
        JSONObject m = match(call);
        int state = m.getIntValue("status");
        JSONObject league = call.store.find("leagues", "id", m.get("league_id"));
        JSONObject o = new JSONObject();
        o.put("competition_id", m.get("league_id"));
        o.put("status_id", state == 0 ? 1 : state == 2 ? 10 : 1 + m.getIntValue("quarter"));
        o.put("stage_info", league.getString("short_name") + " " + m.getString("stage") + ", round " + m.get("round"));
        o.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date(m.getLongValue("time") * 1000)));
        o.put("is_reserve", ScheduleApi.reserved(call.store, call.user(), 1, m.getIntValue("id")) ? 1 : 0);
        o.put("share_url", SHARE_URL + m.get("id"));
        List<List<JSONObject[]>> both = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            String side = SIDES[k];
            JSONObject team = team(call.store, m, side);
            o.put(side + "_team_name", team.get("name"));
            o.put(side + "_team_logo", team.get("logo"));
            o.put(side + "_score", points(m, k, 0, 99));
            JSONArray quarters = new JSONArray();
            for (int i = 0; i < 4; i++) {
                quarters.add(points(m, k, i, i + 1));
            }
            quarters.add(points(m, k, 4, 99));
            o.put(side + "_scores", quarters);
            List<JSONObject[]> lines = lines(call.store, m, side);
            both.add(lines);
            int[] t = totals(lines);
            int timeouts = 0;
            for (JSONObject e : call.store.where("basketball_match_events", "match_id", m.get("id"))) {
                timeouts += side.equals(e.getString("team")) && !e.containsKey("player_id") ? 1 : 0;
            }
            // two-pointers, three-pointers and free throws made, free throw %, fouls, timeouts
            o.put(side + "_data", Arrays.asList(t[FGM] - t[TPM], t[TPM], t[FTM],
                    t[FTA] == 0 ? 0 : Math.round(t[FTM] * 100f / t[FTA]), t[PF], timeouts));
            JSONObject st = new JSONObject();
            st.put("score", score(t));
            st.put("assists", t[AST]);
            st.put("total_rebounds", t[OREB] + t[DREB]);
            st.put("rebound_srt", t[OREB] + "/" + t[DREB]);
            st.put("steals", t[STL]);
            st.put("blocks", t[BLK]);
            st.put("shots_str", t[FGM] + "/" + t[FGA]);
            st.put("three_pointer_shot_str", t[TPM] + "/" + t[TPA]);
            st.put("free_throw_str", t[FTM] + "/" + t[FTA]);
            st.put("fouls", t[PF]);
            st.put("turnovers", t[TOV]);
            o.put(side + "_statistics", st);
            JSONArray players = new JSONArray();
            for (JSONObject[] pl : lines) {
                int[] v = s(pl[1]);
                JSONObject p = new JSONObject();
                p.put("name", pl[0].get("name"));
                p.put("is_substitute", 0);
                p.put("presence_time", v[MIN]);
                p.put("score", score(v));
                p.put("shots_str", v[FGM] + "/" + v[FGA]);
                p.put("three_shot_str", v[TPM] + "/" + v[TPA]);
                p.put("free_throw_str", v[FTM] + "/" + v[FTA]);
                p.put("offensive_rebound", v[OREB]);
                p.put("defensive_rebound", v[DREB]);
                p.put("total_rebounds", v[OREB] + v[DREB]);
                p.put("assists", v[AST]);
                p.put("steals", v[STL]);
                p.put("blocks", v[BLK]);
                p.put("number_of_mistakes", v[TOV]);
                p.put("individual_fouls", v[PF]);
                players.add(p);
            }
            o.put(side + "_players", players);
        }
        if (!both.get(0).isEmpty() && !both.get(1).isEmpty()) {
            List<ToIntFunction<int[]>> stats = Arrays.asList(BasketballMatchApi::score, v -> v[OREB] + v[DREB], v -> v[AST]);
            String[] keys = {"scoresData", "rebounds", "assists"};
            for (int i = 0; i < keys.length; i++) {
                o.put(keys[i], Arrays.asList(leader(both.get(0), stats.get(i)), leader(both.get(1), stats.get(i))));
            }
        }
        return o;
    }

    private static JSONObject event(String time, String team, String info) {
        JSONObject e = new JSONObject();
        e.put("conducttime", time);
        e.put("team_name", team);
        e.put("info", info);
        return e;
    }

    /** Seconds since tip-off of a quarter's clock ("mm:ss" left of 12 minutes). */
    private static int elapsed(int quarter, String clock) {
        String[] mmss = clock.split(":");
        return (quarter - 1) * 720 + 720 - Integer.parseInt(mmss[0]) * 60 - Integer.parseInt(mmss[1]);
    }

    /** The commentary (BasketballEventBean list), newest first: plays, tip-off and the end of each quarter. */
    private Object text(Call call) {
        JSONObject m = match(call);
        String[] names = {team(call.store, m, "home").getString("name"), team(call.store, m, "away").getString("name")};
        List<Object[]> rows = new ArrayList<>();
        if (m.getIntValue("status") > 0) {
            rows.add(new Object[]{0, event("Q1 12:00", "", "Tip-off")});
            int ended = m.getIntValue("status") == 2 ? m.getJSONArray("quarters").size() : m.getIntValue("quarter") - 1;
            for (int q = 1; q <= ended; q++) {
                String what = q == ended && m.getIntValue("status") == 2 ? "Final" : "End of Q" + q;
                rows.add(new Object[]{q * 720, event("Q" + q + " 00:00", "", what + ": " + names[0] + " "
                        + points(m, 0, 0, q) + "-" + points(m, 1, 0, q) + " " + names[1])});
            }
        }
        for (JSONObject e : call.store.where("basketball_match_events", "match_id", m.get("id"))) {
            JSONObject p = call.store.find("players", "id", e.get("player_id"));
            int q = e.getIntValue("quarter");
            rows.add(new Object[]{elapsed(q, e.getString("clock")), event("Q" + q + " " + e.getString("clock"),
                    names["home".equals(e.getString("team")) ? 0 : 1], (p == null ? "" : p.getString("name") + " ") + e.getString("play"))});
        }
        rows.sort(Comparator.comparingInt((Object[] r) -> -(int) r[0]));
        JSONArray list = new JSONArray();
        for (Object[] r : rows) {
            list.add(r[1]);
        }
        return list;
    }

    private static JSONObject lineupPlayer(String name, Object number) {
        JSONObject o = new JSONObject();
        o.put("name", name);
        o.put("logo", "");
        o.put("shirt_number", number);
        return o;
    }

    /** Both starting fives (home from the center out, away from the guards in), benches and coaches (BasketballLineupBean). */
    private Object lineup(Call call) {
        JSONObject m = match(call);
        JSONObject o = new JSONObject();
        for (int k = 0; k < 2; k++) {
            JSONObject team = team(call.store, m, SIDES[k]);
            List<JSONObject> players = call.store.where("players", "team_id", team.get("id"));
            int sign = k == 0 ? 1 : -1;
            players.sort(Comparator.comparingInt((JSONObject p) -> sign * POSITIONS.indexOf(p.getString("position")))
                    .thenComparingInt(p -> p.getIntValue("number")));
            JSONArray first = new JSONArray();
            for (JSONObject p : players) {
                first.add(lineupPlayer(p.getString("name"), p.get("number")));
            }
            JSONArray bench = new JSONArray();
            for (JSONObject p : call.store.where("basketball_bench", "team_id", team.get("id"))) {
                bench.add(lineupPlayer(p.getString("name"), p.get("number")));
            }
            JSONObject manager = new JSONObject();
            for (String lang : new String[]{"zh", "zht", "en"}) {
                manager.put("name_" + lang, team.get("coach"));
            }
            o.put(SIDES[k] + "_first", first);
            o.put(SIDES[k] + "_substitute", bench);
            o.put(SIDES[k] + "_manager", manager);
        }
        return o;
    }

    private static String decimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The handicap, moneyline and over/under tables of a match with their highest, lowest and average rows (BasketballIndexBean). */
    private Object index(Call call) {
        JSONObject m = match(call);
        List<JSONObject> rows = call.store.where("basketball_odds", "match_id", m.get("id"));
        JSONObject o = new JSONObject();
        for (String kind : new String[]{"asia", "eu", "bs"}) {
            boolean eu = kind.equals("eu");
            String[] keys = eu ? new String[]{"host", "guest", "hosts", "guests"} : new String[]{"host", "early", "guest", "hosts", "earlys", "guests"};
            String[] fields = eu ? new String[]{"early_host", "early_guest", "scilicet_host", "scilicet_guest"}
                    : new String[]{"early_host", "early_early", "early_guest", "scilicet_host", "scilicet_early", "scilicet_guest"};
            double[] max = new double[keys.length];
            double[] min = new double[keys.length];
            double[] sum = new double[keys.length];
            JSONArray list = new JSONArray();
            for (JSONObject row : rows) {
                JSONArray values = row.getJSONArray(kind);
                JSONObject bean = new JSONObject();
                bean.put("company_name", row.get("company"));
                for (int i = 0; i < keys.length; i++) {
                    double v = values.getDoubleValue(i);
                    bean.put(fields[i], values.getString(i));
                    max[i] = list.isEmpty() ? v : Math.max(max[i], v);
                    min[i] = list.isEmpty() ? v : Math.min(min[i], v);
                    sum[i] += v;
                }
                list.add(bean);
            }
            o.put(kind, list);
            if (!list.isEmpty()) {
                JSONObject summary = new JSONObject();
                String[] names = {"highest", "lowest", "average"};
                for (int n = 0; n < 3; n++) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < keys.length; i++) {
                        row.put(keys[i], decimal(n == 0 ? max[i] : n == 1 ? min[i] : sum[i] / list.size()));
                    }
                    summary.put(names[n], row);
                }
                o.put(kind + "_additional", summary);
            }
        }
        return o;
    }

    /** This season's finished matches of a league. */
    private static List<JSONObject> season(Store store, Object league) {
        List<JSONObject> rows = store.where("basketball_matches", "league_id", league);
        rows.removeIf(r -> r.getIntValue("status") != 2);
        return rows;
    }

    /** Finished matches of this and earlier seasons that team played, newest first. */
    private static List<JSONObject> played(Store store, int team) {
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> all = store.where("basketball_matches", "status", 2);
        all.addAll(store.table("basketball_match_archive"));
        for (JSONObject r : all) {
            if (r.getIntValue("home_id") == team || r.getIntValue("away_id") == team) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
        return rows;
    }

    /** team's margin in r over the quarters from..to. */
    private static int margin(JSONObject r, int team, int from, int to) {
        int mine = r.getIntValue("home_id") == team ? 0 : 1;
        return points(r, mine, from, to) - points(r, 1 - mine, from, to);
    }

    private static String record(int won, int lost) {
        return won + "-" + lost;
    }

    /** Both teams' standing (BkAnalysisTeamBean): this season's record, rank and splits; streak and last 10 over all seasons. */
    private Object teamData(Call call) {
        JSONObject m = match(call);
        List<JSONObject> season = season(call.store, m.get("league_id"));
        Map<Integer, int[]> table = new HashMap<>();
        for (JSONObject t : call.store.where("teams", "league_id", m.get("league_id"))) {
            // won, lost, home won, home lost, away won, away lost
            table.put(t.getIntValue("id"), new int[6]);
        }
        for (JSONObject r : season) {
            for (int k = 0; k < 2; k++) {
                int[] row = table.get(r.getIntValue(SIDES[k] + "_id"));
                boolean won = margin(r, r.getIntValue(SIDES[k] + "_id"), 0, 99) > 0;
                row[won ? 0 : 1]++;
                row[2 + 2 * k + (won ? 0 : 1)]++;
            }
        }
        List<Integer> order = new ArrayList<>(table.keySet());
        order.sort(Comparator.comparingDouble((Integer id) -> -rate(table.get(id))).thenComparingInt(id -> -table.get(id)[0]).thenComparingInt(id -> id));
        JSONArray list = new JSONArray();
        for (String side : SIDES) {
            int id = m.getIntValue(side + "_id");
            int[] row = table.get(id);
            List<JSONObject> played = played(call.store, id);
            int streak = 0;
            boolean first = !played.isEmpty() && margin(played.get(0), id, 0, 99) > 0;
            while (streak < played.size() && margin(played.get(streak), id, 0, 99) > 0 == first) {
                streak++;
            }
            int won10 = 0;
            int games10 = Math.min(10, played.size());
            for (int i = 0; i < games10; i++) {
                won10 += margin(played.get(i), id, 0, 99) > 0 ? 1 : 0;
            }
            JSONObject o = new JSONObject();
            o.put("war_record", row[0] + "W " + row[1] + "L");
            o.put("position", String.valueOf(order.indexOf(id) + 1));
            o.put("won_rate", Math.round(rate(row) * 100) + "%");
            o.put("streaks_str", streak == 0 ? "-" : (first ? "Won " : "Lost ") + streak);
            o.put("last_10", record(won10, games10 - won10));
            o.put("home", record(row[2], row[3]));
            o.put("away", record(row[4], row[5]));
            list.add(o);
        }
        return list;
    }

    private static double rate(int[] row) {
        return row[0] + row[1] == 0 ? 0 : row[0] / (double) (row[0] + row[1]);
    }

    private static String one(double v) {
        return String.format(Locale.ENGLISH, "%.1f", v);
    }

    private static String pct(int made, int tried) {
        return tried == 0 ? "0%" : one(made * 100.0 / tried) + "%";
    }

    /** Both teams' per-game averages over this season's finished matches with box scores (BkAnalysisDataBean). */
    private Object courtData(Call call) {
        JSONObject m = match(call);
        JSONArray list = new JSONArray();
        for (String side : SIDES) {
            int id = m.getIntValue(side + "_id");
            int[] t = new int[LINE.length];
            int games = 0;
            for (JSONObject r : season(call.store, m.get("league_id"))) {
                String s = r.getIntValue("home_id") == id ? "home" : r.getIntValue("away_id") == id ? "away" : null;
                List<JSONObject[]> lines = s == null ? new ArrayList<>() : lines(call.store, r, s);
                if (!lines.isEmpty()) {
                    int[] g = totals(lines);
                    for (int i = 0; i < t.length; i++) {
                        t[i] += g[i];
                    }
                    games++;
                }
            }
            double n = Math.max(1, games);
            JSONObject o = new JSONObject();
            o.put("points", one(score(t) / n));
            o.put("rebounds", one((t[OREB] + t[DREB]) / n));
            o.put("assists", one(t[AST] / n));
            o.put("blocks", one(t[BLK] / n));
            o.put("steals", one(t[STL] / n));
            o.put("field_goals_accuracy", pct(t[FGM], t[FGA]));
            o.put("three_points_accuracy", pct(t[TPM], t[TPA]));
            o.put("free_throws_accuracy", pct(t[FTM], t[FTA]));
            list.add(o);
        }
        return list;
    }

    /**
     * Rows "Won" and "Lost" (or the labels given) counting both teams' matches by margin: 1-5, 6-10,
     * 11+ points (BkAnalysisDiffBean). from..to are the quarters measured; sameSide keeps a team's
     * matches on its side in this match; league (0 any) keeps one league's; limit caps the matches.
     */
    private static JSONArray margins(Store store, JSONObject m, int from, int to, boolean sameSide, int league, int limit, String[] labels) {
        JSONArray rows = new JSONArray();
        for (String label : labels) {
            JSONObject row = new JSONObject();
            row.put("name", label);
            rows.add(row);
        }
        for (String side : SIDES) {
            int id = m.getIntValue(side + "_id");
            int n = 0;
            for (JSONObject r : played(store, id)) {
                if (n >= limit || sameSide && r.getIntValue(side + "_id") != id || league != 0 && r.getIntValue("league_id") != league) {
                    continue;
                }
                n++;
                int d = margin(r, id, from, to);
                if (d != 0) {
                    JSONObject row = rows.getJSONObject(d > 0 ? 0 : 1);
                    String key = side + (Math.abs(d) <= 5 ? "_one" : Math.abs(d) <= 10 ? "_two" : "_num");
                    row.put(key, row.getIntValue(key) + 1);
                }
            }
        }
        return rows;
    }

    /** Win and loss margins of the last 10 and 20 matches, of all matches and of those on the same side. */
    private Object diff(Call call) {
        JSONObject m = match(call);
        JSONArray lists = new JSONArray();
        String[] labels = {"Won", "Lost"};
        for (boolean sameSide : new boolean[]{false, true}) {
            lists.add(margins(call.store, m, 0, 99, sameSide, 0, 10, labels));
            lists.add(margins(call.store, m, 0, 99, sameSide, 0, 20, labels));
        }
        return lists;
    }

    /** Half-time leads and deficits by margin; "type" 1 keeps matches on the same side, "competition_id" one league's. */
    private Object halfData(Call call) {
        JSONObject m = match(call);
        return margins(call.store, m, 0, 2, call.integer("type", 0) == 1, call.integer("competition_id", 0), 99,
                new String[]{"Led at half time", "Trailed at half time"});
    }
}
