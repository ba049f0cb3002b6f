package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A football match's page, built on the shared football_matches, teams, leagues and players rows:
 * the detail (stats from football_match_stats, the timeline from football_match_events), the text
 * commentary (written from the same events), lineups (football_lineups: bench and injured players
 * of a team in a match; everyone else starts), odds (football_odds: per company, six values each of
 * handicap "asia", European "eu" and over/under "bs": early home/line/away, then live), the
 * analysis (head-to-head and recent form from the finished shared matches and the results of
 * earlier seasons in football_match_archive, whose "lines" are the handicap and total lines; the
 * league table and goal times from this season's shared matches), sharing (match_shares) and the live rooms of a match (live_rooms, served here
 * until the live area takes them over). Reservations and collections are the schedule's
 * (ScheduleApi). Events have a "team" side (home / away) and a type (1 goal, 3 yellow card,
 * 4 red card, 8 penalty goal, 9 substitution, 17 own goal).
 */
public class FootballMatchApi implements Module {

    private static final String SHARE_URL = "https://share.zalbenex.example/football/";
    /** Lines of a lineup, from the goal out, and their letters in the app. */
    private static final String[] POSITIONS = {"Goalkeeper", "Defender", "Midfielder", "Forward"};
    private static final String[] LETTERS = {"G", "D", "M", "F"};
    private static final String[] SIDES = {"home", "away"};
    private static final String[] ODDS = {"asia", "eu", "bs"};

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getFootballDetail", this::detail);
        h.put("getFootballMatchText", this::text);
        h.put("getFootballLineup", this::lineup);
        h.put("getFootballIndex", this::index);
        h.put("getFootballAnalysisHistory", this::history);
        h.put("getFootballAnalysisRecent", this::recent);
        h.put("getFootballAnalysisRanking", this::ranking);
        h.put("getFootballGoalDistribution", this::goals);
        h.put("shareMatch", this::share);
        h.put("getLivingList", this::living);
    }

    /** The football match "id", or a refusal. */
    private static JSONObject match(Call call) {
        return ScheduleApi.match(call, 0, call.integer("id", 0));
    }

    private static String name(Store store, String table, Object id) {
        JSONObject row = store.find(table, "id", id);
        return row == null ? "" : row.getString("name");
    }

    private static boolean started(JSONObject m) {
        return m.getIntValue("status") > 0;
    }

    private static boolean pastHalfTime(JSONObject m) {
        return m.getIntValue("status") == 2 || m.getIntValue("status") == 1 && m.getIntValue("minute") > 45;
    }

    /** The header, the nine counts of each side and the timeline (FootballDetailBean). */
    private Object detail(Call call) {
        JSONObject m = match(call);
        JSONObject o = ScheduleApi.item(call.store, 0, m, call.user());
        o.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date(m.getLongValue("time") * 1000)));
        o.put("competition_id", m.get("league_id"));
        JSONObject stats = call.store.find("football_match_stats", "match_id", m.get("id"));
        for (String side : SIDES) {
            // score, yellow, red, attacks, dangerous attacks, possession, shots on, shots off, corners
            JSONArray more = stats == null ? null : stats.getJSONArray(side);
            JSONArray data = new JSONArray();
            data.add(started(m) ? m.getIntValue(side + "_score") : 0);
            data.add(m.getIntValue(side + "_yellow"));
            data.add(m.getIntValue(side + "_red"));
            for (int i = 0; i < 5; i++) {
                data.add(more == null ? 0 : more.getIntValue(i));
            }
            data.add(m.getIntValue(side + "_corner"));
            o.put(side + "_data", data);
        }
        o.put("incidents", timeline(call.store, m));
        o.put("share_url", SHARE_URL + m.get("id"));
        return o;
    }

    /** The commentary: the timeline's lines, newest first, ending with the kick-off. */
    private Object text(Call call) {
        JSONObject m = match(call);
        List<JSONObject> list = timeline(call.store, m);
        if (started(m)) {
            JSONObject kickOff = statusRow(10, 0, 0);
            kickOff.put("data", "0' Kick-off: " + name(call.store, "teams", m.get("home_id")) + " v "
                    + name(call.store, "teams", m.get("away_id")) + ".");
            list.add(kickOff);
        }
        return list;
    }

    /** Whether an event scores for the home side (1), the away side (-1) or neither (0). */
    private static int scores(JSONObject e) {
        int type = e.getIntValue("type");
        int side = "home".equals(e.getString("team")) ? 1 : -1;
        return type == 1 || type == 8 ? side : type == 17 ? -side : 0;
    }

    private static JSONObject statusRow(int type, int homeScore, int awayScore) {
        JSONObject row = new JSONObject();
        row.put("itemType", 0);
        row.put("type", type);
        row.put("home_score", homeScore);
        row.put("away_score", awayScore);
        return row;
    }

    /**
     * The events of a match as FootballEventBean rows, newest first, with the running score, a
     * half-time row once the first half is over and a full-time row after the end; each row's
     * "data" is its commentary line.
     */
    private static List<JSONObject> timeline(Store store, JSONObject m) {
        List<JSONObject> events = store.where("football_match_events", "match_id", m.get("id"));
        events.sort(Comparator.comparingInt(e -> e.getIntValue("minute")));
        String home = name(store, "teams", m.get("home_id"));
        String away = name(store, "teams", m.get("away_id"));
        List<JSONObject> list = new ArrayList<>();
        int hs = 0;
        int as = 0;
        boolean half = false;
        for (JSONObject e : events) {
            int minute = e.getIntValue("minute");
            if (!half && minute > 45) {
                list.add(halfTime(hs, as, home, away));
                half = true;
            }
            int goal = scores(e);
            hs += goal > 0 ? 1 : 0;
            as += goal < 0 ? 1 : 0;
            boolean isHome = "home".equals(e.getString("team"));
            String team = isHome ? home : away;
            JSONObject row = new JSONObject();
            row.put("itemType", isHome ? 1 : 2);
            row.put("type", e.get("type"));
            row.put("time", String.valueOf(minute));
            row.put("home_score", hs);
            row.put("away_score", as);
            String player = name(store, "players", e.get("player_id"));
            String assist = name(store, "players", e.get("assist_id"));
            row.put("player_name", player);
            row.put("assist1_name", assist);
            row.put("in_player_name", name(store, "players", e.get("in_id")));
            row.put("out_player_name", name(store, "players", e.get("out_id")));
            row.put("reason_str", e.getString("reason"));
            String line;
            switch (e.getIntValue("type")) {
                case 1:
                case 8:
                case 17:
                    line = (e.getIntValue("type") == 8 ? "Penalty goal" : e.getIntValue("type") == 17 ? "Own goal" : "Goal")
                            + "! " + player + " (" + team + ")" + (assist.isEmpty() ? "" : ", assisted by " + assist)
                            + ". " + home + " " + hs + "-" + as + " " + away + ".";
                    break;
                case 3:
                case 4:
                    line = (e.getIntValue("type") == 3 ? "Yellow" : "Red") + " card for " + player + " (" + team + "): "
                            + e.getString("reason") + ".";
                    break;
                case 9:
                    line = "Substitution for " + team + ": " + row.getString("in_player_name") + " comes on for "
                            + row.getString("out_player_name") + ".";
                    break;
                default:
                    line = player + " (" + team + ").";
            }
            row.put("data", minute + "' " + line);
            list.add(row);
        }
        if (!half && pastHalfTime(m)) {
            list.add(halfTime(hs, as, home, away));
        }
        if (m.getIntValue("status") == 2) {
            JSONObject end = statusRow(12, hs, as);
            end.put("time", "90");
            end.put("data", "Full time: " + home + " " + hs + "-" + as + " " + away + ".");
            list.add(end);
        }
        Collections.reverse(list);
        return list;
    }

    private static JSONObject halfTime(int hs, int as, String home, String away) {
        JSONObject row = statusRow(11, hs, as);
        row.put("time", "45");
        row.put("data", "Half time: " + home + " " + hs + "-" + as + " " + away + ".");
        return row;
    }

    /** A player as FootballLineupPlayerBean. */
    private static JSONObject player(JSONObject p) {
        JSONObject o = new JSONObject();
        o.put("name", p.get("name"));
        o.put("logo", p.getString("logo") == null ? "" : p.getString("logo"));
        o.put("shirt_number", p.get("number"));
        String position = p.getString("position");
        for (int i = 0; i < POSITIONS.length; i++) {
            if (POSITIONS[i].equals(position)) {
                o.put("position", LETTERS[i]);
            }
        }
        return o;
    }

    /** Both teams' starters by line (goalkeeper first), bench, substitutions, injuries and coach. */
    private Object lineup(Call call) {
        JSONObject m = match(call);
        JSONObject o = new JSONObject();
        for (String side : SIDES) {
            JSONObject team = call.store.find("teams", "id", m.get(side + "_id"));
            JSONArray bench = new JSONArray();
            JSONArray injured = new JSONArray();
            for (JSONObject row : call.store.where("football_lineups", "match_id", m.get("id"))) {
                if (Store.same(row.get("team_id"), team.get("id"))) {
                    bench = row.getJSONArray("bench");
                    injured = row.getJSONArray("injured");
                }
            }
            List<List<JSONObject>> lines = new ArrayList<>();
            for (int i = 0; i < POSITIONS.length; i++) {
                lines.add(new ArrayList<>());
            }
            JSONArray benchList = new JSONArray();
            JSONArray injuryList = new JSONArray();
            for (JSONObject p : call.store.where("players", "team_id", team.get("id"))) {
                if (bench.contains(p.get("id"))) {
                    benchList.add(player(p));
                } else if (injured.contains(p.get("id"))) {
                    injuryList.add(player(p));
                } else {
                    int line = Arrays.asList(POSITIONS).indexOf(p.getString("position"));
                    lines.get(Math.max(0, line)).add(player(p));
                }
            }
            JSONArray first = new JSONArray();
            List<String> formation = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                if (!lines.get(i).isEmpty()) {
                    first.add(lines.get(i));
                    if (i > 0) {
                        formation.add(String.valueOf(lines.get(i).size()));
                    }
                }
            }
            JSONArray substitutions = new JSONArray();
            for (JSONObject e : call.store.where("football_match_events", "match_id", m.get("id"))) {
                if (e.getIntValue("type") == 9 && side.equals(e.getString("team"))) {
                    JSONObject in = call.store.find("players", "id", e.get("in_id"));
                    JSONObject out = call.store.find("players", "id", e.get("out_id"));
                    JSONObject s = new JSONObject();
                    s.put("in_player_id", in.get("id"));
                    s.put("in_player_name", in.get("name"));
                    s.put("in_player_logo", player(in).get("logo"));
                    s.put("in_shirt_number", in.get("number"));
                    s.put("out_player_id", out.get("id"));
                    s.put("out_player_name", out.get("name"));
                    s.put("out_player_logo", player(out).get("logo"));
                    s.put("out_shirt_number", out.get("number"));
                    s.put("minute", e.getString("minute"));
                    substitutions.add(s);
                }
            }
            JSONObject manager = new JSONObject();
            for (String lang : new String[]{"zh", "zht", "en"}) {
                manager.put("name_" + lang, team.get("coach"));
            }
            o.put(side + "_formation", String.join("-", formation));
            o.put(side + "_player_first", first);
            o.put(side + "_player", benchList);
            o.put(side + "_substitution", substitutions);
            o.put(side + "_injury", injuryList);
            o.put(side + "_manager", manager);
        }
        return o;
    }

    private static String decimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The three odds tables of a match, each with its highest, lowest and average values. */
    private Object index(Call call) {
        JSONObject m = match(call);
        List<JSONObject> rows = call.store.where("football_odds", "match_id", m.get("id"));
        String[] keys = {"host", "early", "guest", "hosts", "earlys", "guests"};
        String[] fields = {"early_host", "early_early", "early_guest", "scilicet_host", "scilicet_early", "scilicet_guest"};
        JSONObject o = new JSONObject();
        for (String kind : ODDS) {
            JSONArray list = new JSONArray();
            double[] max = new double[6];
            double[] min = new double[6];
            double[] sum = new double[6];
            for (JSONObject row : rows) {
                JSONArray values = row.getJSONArray(kind);
                JSONObject bean = new JSONObject();
                bean.put("company_name", row.get("company"));
                for (int i = 0; i < 6; i++) {
                    double v = Double.parseDouble(values.getString(i));
                    bean.put(fields[i], values.getString(i));
                    max[i] = list.isEmpty() ? v : Math.max(max[i], v);
                    min[i] = list.isEmpty() ? v : Math.min(min[i], v);
                    sum[i] += v;
                }
                list.add(bean);
            }
            o.put(kind, list);
            if (!list.isEmpty()) {
                JSONObject highest = new JSONObject();
                JSONObject lowest = new JSONObject();
                JSONObject average = new JSONObject();
                for (int i = 0; i < 6; i++) {
                    highest.put(keys[i], decimal(max[i]));
                    lowest.put(keys[i], decimal(min[i]));
                    average.put(keys[i], decimal(sum[i] / list.size()));
                }
                JSONObject summary = new JSONObject();
                summary.put("highest", highest);
                summary.put("lowest", lowest);
                summary.put("average", average);
                o.put(kind + "_additional", summary);
            }
        }
        return o;
    }

    /**
     * Finished football matches of this and earlier seasons, newest first, of the league
     * "competition_id" when one is sent.
     */
    private static List<JSONObject> finished(Call call) {
        int league = call.integer("competition_id", 0);
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> all = call.store.where("football_matches", "status", 2);
        all.addAll(call.store.table("football_match_archive"));
        for (JSONObject r : all) {
            if (league == 0 || r.getIntValue("league_id") == league) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
        return rows;
    }

    /** Past meetings of the two teams; "type" 1 keeps those where the home team was at home. */
    private Object history(Call call) {
        JSONObject m = match(call);
        int home = m.getIntValue("home_id");
        int away = m.getIntValue("away_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : finished(call)) {
            boolean same = r.getIntValue("home_id") == home && r.getIntValue("away_id") == away;
            boolean swapped = r.getIntValue("home_id") == away && r.getIntValue("away_id") == home;
            if (same || swapped && call.integer("type", 0) != 1) {
                rows.add(r);
            }
        }
        return analysis(call, rows, home);
    }

    /**
     * Past matches of the home team ("isHome" 1) or the away team (0); "type" 1 keeps those it
     * played on the same side as in this match.
     */
    private Object recent(Call call) {
        JSONObject m = match(call);
        boolean isHome = call.integer("isHome", 1) == 1;
        int team = m.getIntValue(isHome ? "home_id" : "away_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : finished(call)) {
            boolean atHome = r.getIntValue("home_id") == team;
            boolean atAway = r.getIntValue("away_id") == team;
            if ((atHome || atAway) && (call.integer("type", 0) != 1 || (isHome ? atHome : atAway))) {
                rows.add(r);
            }
        }
        return analysis(call, rows, team);
    }

    private static String percent(int part, int whole) {
        return String.valueOf(whole == 0 ? 0 : Math.round(part * 100f / whole));
    }

    /**
     * The first "limit" rows as MatchAnalysisBean seen from team, and "count": matches, wins,
     * draws, losses, win %, handicap win %, over %, goals for, goals against.
     */
    private static JSONObject analysis(Call call, List<JSONObject> rows, int team) {
        rows = rows.subList(0, Math.min(rows.size(), Math.max(1, call.integer("limit", 10))));
        JSONArray list = new JSONArray();
        int[] results = new int[3];
        int goalsFor = 0;
        int goalsAgainst = 0;
        int handicapWins = 0;
        int handicaps = 0;
        int overs = 0;
        int totals = 0;
        for (JSONObject r : rows) {
            boolean atHome = r.getIntValue("home_id") == team;
            int hg = r.getIntValue("home_score");
            int ag = r.getIntValue("away_score");
            int mine = atHome ? hg : ag;
            int theirs = atHome ? ag : hg;
            goalsFor += mine;
            goalsAgainst += theirs;
            int result = Integer.compare(mine, theirs);
            results[1 - result]++;
            JSONObject bean = new JSONObject();
            bean.put("sourceid", r.get("id"));
            bean.put("competition", call.store.find("leagues", "id", r.get("league_id")).get("short_name"));
            bean.put("match_time", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(r.getLongValue("time") * 1000)));
            bean.put("home_team", name(call.store, "teams", r.get("home_id")));
            bean.put("away_team", name(call.store, "teams", r.get("away_id")));
            bean.put("score", hg + "-" + ag);
            bean.put("half_score", r.get("home_half_score") + "-" + r.get("away_half_score"));
            bean.put("corner_kick", r.getIntValue("home_corner") + r.getIntValue("away_corner"));
            bean.put("is_home", atHome ? "1" : "0");
            bean.put("is_home_style", result > 0 ? 1 : result < 0 ? 2 : 3);
            JSONObject odds = call.store.find("football_odds", "match_id", r.get("id"));
            // the handicap and total lines: the first company's early ones, else the archive's
            JSONArray lines = r.getJSONArray("lines");
            if (odds != null) {
                lines = new JSONArray();
                lines.add(odds.getJSONArray("asia").getString(1));
                lines.add(odds.getJSONArray("bs").getString(1));
            }
            if (lines != null) {
                String line = lines.getString(0);
                int handicap = Double.compare((hg + Double.parseDouble(line) - ag) * (atHome ? 1 : -1), 0);
                bean.put("asia", line);
                bean.put("asia_text", handicap > 0 ? "Win" : handicap < 0 ? "Lose" : "Push");
                bean.put("asia_status", handicap > 0 ? 1 : handicap < 0 ? 2 : 3);
                bean.put("eu", odds == null ? null : odds.getJSONArray("eu").getString(0));
                String total = lines.getString(1);
                int over = Double.compare(hg + ag, Double.parseDouble(total));
                bean.put("bs", total);
                bean.put("bs_text", over > 0 ? "Over" : over < 0 ? "Under" : "Push");
                bean.put("bs_status", over > 0 ? 1 : over < 0 ? 2 : 3);
                handicaps++;
                handicapWins += handicap > 0 ? 1 : 0;
                totals++;
                overs += over > 0 ? 1 : 0;
            }
            list.add(bean);
        }
        JSONArray count = new JSONArray();
        count.add(String.valueOf(rows.size()));
        for (int n : results) {
            count.add(String.valueOf(n));
        }
        count.add(percent(results[0], rows.size()));
        count.add(percent(handicapWins, handicaps));
        count.add(percent(overs, totals));
        count.add(String.valueOf(goalsFor));
        count.add(String.valueOf(goalsAgainst));
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("count", count);
        return data;
    }

    /**
     * Both teams' rows of the match's league table (total, home, away), computed from the league's
     * finished matches: played, won, drawn, lost, goals for/against, points, rank.
     */
    private Object ranking(Call call) {
        JSONObject m = match(call);
        List<JSONObject> teams = call.store.where("teams", "league_id", m.get("league_id"));
        List<JSONObject> played = call.store.where("football_matches", "league_id", m.get("league_id"));
        played.removeIf(r -> r.getIntValue("status") != 2);
        JSONObject data = new JSONObject();
        for (String side : SIDES) {
            JSONArray rows = new JSONArray();
            for (int split = 0; split < 3; split++) {
                // split 0: every match, 1: at home, 2: away
                Map<Integer, int[]> table = new HashMap<>();
                for (JSONObject t : teams) {
                    table.put(t.getIntValue("id"), new int[6]);
                }
                for (JSONObject r : played) {
                    for (int s = 0; s < 2; s++) {
                        if (split != 0 && split != s + 1) {
                            continue;
                        }
                        int[] row = table.get(r.getIntValue(SIDES[s] + "_id"));
                        int mine = r.getIntValue(SIDES[s] + "_score");
                        int theirs = r.getIntValue(SIDES[1 - s] + "_score");
                        if (row != null) {
                            row[0]++;
                            row[1 + 1 - Integer.compare(mine, theirs)]++;
                            row[4] += mine;
                            row[5] += theirs;
                        }
                    }
                }
                List<Integer> order = new ArrayList<>(table.keySet());
                order.sort(Comparator.comparingInt((Integer id) -> -points(table.get(id)))
                        .thenComparingInt(id -> table.get(id)[5] - table.get(id)[4])
                        .thenComparingInt(id -> -table.get(id)[4]).thenComparingInt(id -> id));
                int id = m.getIntValue(side + "_id");
                int[] row = table.get(id);
                JSONArray line = new JSONArray();
                for (int i = 0; i < 4; i++) {
                    line.add(String.valueOf(row[i]));
                }
                line.add(row[4] + "/" + row[5]);
                line.add(String.valueOf(points(row)));
                line.add(String.valueOf(order.indexOf(id) + 1));
                rows.add(line);
            }
            data.put(side, rows);
        }
        return data;
    }

    private static int points(int[] row) {
        return row[1] * 3 + row[2];
    }

    /** Both teams' goals in this season's matches by 15-minute span (the last one holds stoppage time). */
    private Object goals(Call call) {
        JSONObject m = match(call);
        JSONObject data = new JSONObject();
        for (String side : SIDES) {
            int team = m.getIntValue(side + "_id");
            int[] spans = new int[6];
            int total = 0;
            for (JSONObject r : call.store.table("football_matches")) {
                int teamSide = r.getIntValue("home_id") == team ? 1 : r.getIntValue("away_id") == team ? -1 : 0;
                if (teamSide == 0) {
                    continue;
                }
                for (JSONObject e : call.store.where("football_match_events", "match_id", r.get("id"))) {
                    if (scores(e) == teamSide) {
                        spans[Math.min(5, Math.max(0, (e.getIntValue("minute") - 1) / 15))]++;
                        total++;
                    }
                }
            }
            JSONObject bean = new JSONObject();
            JSONArray scored = new JSONArray();
            for (int n : spans) {
                scored.add(n);
            }
            bean.put("scored", scored);
            bean.put("total", total);
            data.put(side, bean);
        }
        return data;
    }

    /** Notes that the caller shared a match ("type" 0 football, 1 basketball); a visitor's share is not kept. */
    private Object share(Call call) {
        int type = call.integer("type", 0);
        JSONObject m = ScheduleApi.match(call, type, call.integer("match_id", 0));
        if (call.user() != null) {
            JSONObject row = new JSONObject();
            row.put("uid", call.user().get("id"));
            row.put("type", type);
            row.put("match_id", m.get("id"));
            row.put("time", System.currentTimeMillis() / 1000);
            call.store.insert("match_shares", row);
        }
        int shares = 0;
        for (JSONObject row : call.store.where("match_shares", "match_id", m.get("id"))) {
            shares += row.getIntValue("type") == type ? 1 : 0;
        }
        JSONObject data = new JSONObject();
        data.put("shares", shares);
        return data;
    }

    /** A live room as LiveBean. */
    private static JSONObject room(Store store, JSONObject r) {
        JSONObject user = store.find("users", "id", r.get("uid"));
        JSONObject o = new JSONObject();
        o.put("id", r.get("id"));
        o.put("uid", r.get("uid"));
        o.put("type", r.get("type"));
        o.put("type2", 0);
        o.put("match_id", r.get("match_id"));
        o.put("title", r.get("title"));
        o.put("thumb", r.get("thumb"));
        o.put("heat", r.get("heat"));
        o.put("user_nickname", user == null ? "" : user.get("user_nickname"));
        o.put("avatar", user == null ? "" : user.get("avatar"));
        return o;
    }

    /**
     * Live rooms, busiest first: those of the anchors in "ids" (comma separated; a plain list), or
     * a page of the rooms of match "match_id" of sport "type" (0 football, 1 basketball; a room's
     * own type is 1 football, 2 basketball) other than anchor "exclude_uid" ({"data": [...]}).
     */
    private Object living(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        String ids = call.str("ids");
        if (ids != null) {
            List<String> anchors = Arrays.asList(ids.split(","));
            for (JSONObject r : call.store.table("live_rooms")) {
                if (anchors.contains(r.getString("uid"))) {
                    rows.add(r);
                }
            }
        } else {
            int type = call.integer("type", 0);
            JSONObject m = ScheduleApi.match(call, type, call.integer("match_id", 0));
            for (JSONObject r : call.store.where("live_rooms", "match_id", m.get("id"))) {
                if (r.getIntValue("type") == type + 1 && r.getIntValue("uid") != call.integer("exclude_uid", 0)) {
                    rows.add(r);
                }
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("heat")));
        JSONArray list = new JSONArray();
        for (JSONObject r : ids != null ? rows : call.page(rows)) {
            list.add(room(call.store, r));
        }
        if (ids != null) {
            return list;
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }
}
