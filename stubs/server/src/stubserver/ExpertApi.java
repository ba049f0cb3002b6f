package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Experts and their plans. An expert is a user with a row in "experts" (uid, the shown
 * dynamics_nickname / dynamics_avatar / dynamics_introduction, and "leagues": the short names of
 * the leagues they are good at). A plan ("expert_plans") is sold by an expert for coins: title,
 * "match_type" (0 football, 1 basketball), "type" (its lottery, the same sport), "money", views
 * "seenumber", "status" (0 under review, 1 published, 2 refused with "reject_reason"), the free
 * "reason" and the paid "expert_analysis" with their images, and "prediction": picks of
 * {match_id, forecast_type, forecast_result} on shared matches, priced from "expert_odds".
 * <p>
 * Play methods (forecast_type): football 0 win/draw/lose, 1 handicap, 2 over/under, 5 total
 * goals; basketball 0 win/lose, 3 handicap, 4 over/under. A pick is "3" home (or over), "0"
 * draw, "1" away (or under), "4" home or draw, "5" draw or away; total goals picks goal counts
 * ("2,3", the last count meaning that many or more). A plan is settled when all its matches
 * ended: 1 all picks right, 2 some, 0 none. An expert's record counts their settled plans, newest
 * first: hit rate, the red (won) streak and the latest five results.
 * <p>
 * Buying a plan takes the buyer's coins (the user row's "balances", as in UserCentreApi) and pays
 * the expert's earnings wallet; it unlocks the picks and analysis. Other tables: expert_follows
 * (uid, expert_id), plan_purchases (uid, plan_id, money, pay_status), expert_posts (uid, "type" 0
 * moving or 1 sai dan, title, content, img, view_number), expert_rewards, expert_applications,
 * banners (type 2: the experts page).
 */
public class ExpertApi implements Module {

    /** The prices an expert can ask, in coins. */
    private static final List<Integer> PRICES = Arrays.asList(0, 18, 38, 58, 88);
    private static final String[] FOOTBALL_METHODS = {"Win/Draw/Lose", "Handicap W/D/L", "Over/Under", null, null, "Total goals"};
    private static final String[] BASKETBALL_METHODS = {"Win/Lose", null, null, "Handicap", "Over/Under"};

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getBannerList", this::bannerList);
        h.put("getRecommendExpertList", this::recommendExperts);
        h.put("getHotRecommendList", this::hotPlans);
        h.put("getExpertHomeDetail", this::expertDetail);
        h.put("editExpertIntroduction", this::editIntroduction);
        h.put("getGoodLeagueList", this::goodLeagues);
        h.put("addGoodLeague", this::setGoodLeagues);
        h.put("doExpertFollow", this::follow);
        h.put("rewardExpert", this::reward);
        h.put("getExpertRanking", this::ranking);
        h.put("getHitRateLeague", this::hitRateLeagues);
        h.put("getHitRateRanking", this::hitRateRanking);
        h.put("getExpertHomePlan", this::expertPlans);
        h.put("getExpertHomeInformation", this::posts);
        h.put("getExpertHomeScore", this::leagueRecord);
        h.put("getExpertInformationDetail", this::post);
        h.put("getPlanDetail", this::planDetail);
        h.put("buyExpertPlan", this::buy);
        h.put("getPurchasePlan", this::purchases);
        h.put("getExpertPublishList", this::publishList);
        h.put("getExpertMatchList", this::matchList);
        h.put("getPlayMethodInfo", this::playMethods);
        h.put("publishPlan", this::publishPlan);
        h.put("publishSaiDan", this::publishPost);
        h.put("applyExpert", this::apply);
    }

    // ---- the experts page ----

    private Object bannerList(Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject b : call.store.where("banners", "type", call.integer("type", 0))) {
            JSONObject o = new JSONObject();
            o.put("title", b.get("title"));
            o.put("image", b.get("image"));
            o.put("url", b.get("url"));
            list.add(o);
        }
        return list;
    }

    /** The five experts with the best hit rates. */
    private Object recommendExperts(Call call) {
        List<JSONObject> experts = new ArrayList<>(call.store.table("experts"));
        experts.sort(Comparator.comparingInt((JSONObject e) -> -record(call.store, e.getIntValue("uid"), p -> true).getIntValue("win_rate"))
                .thenComparingInt(e -> e.getIntValue("uid")));
        JSONArray list = new JSONArray();
        for (JSONObject e : experts.subList(0, Math.min(5, experts.size()))) {
            JSONObject o = profile(call.store, e);
            o.put("win_rate", record(call.store, e.getIntValue("uid"), p -> true).get("win_rate"));
            list.add(o);
        }
        return list;
    }

    /** Published plans still open, most viewed first: "type" 0 all, 1 football, 2 basketball. */
    private Object hotPlans(Call call) {
        int type = call.integer("type", 0);
        if (type < 0 || type > 2) {
            throw ApiError.bad("Unknown plan type");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject plan : published(call.store)) {
            if ((type == 0 || plan.getIntValue("match_type") == type - 1) && result(call.store, plan) == null) {
                rows.add(plan);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject p) -> -p.getIntValue("seenumber")).thenComparingInt(p -> -p.getIntValue("id")));
        return page(call, rows);
    }

    // ---- an expert's page ----

    private Object expertDetail(Call call) {
        JSONObject expert = expert(call.store, call.integer("expert_id", 0));
        int uid = expert.getIntValue("uid");
        JSONObject o = profile(call.store, expert);
        o.put("expert_id", uid);
        o.putAll(record(call.store, uid, p -> true));
        o.put("user_expert_in", expert.getJSONArray("leagues"));
        o.put("is_follow", follows(call.store, call.user(), uid) ? 1 : 0);
        return o;
    }

    private Object editIntroduction(Call call) {
        JSONObject expert = myExpert(call);
        expert.put("dynamics_introduction", call.require("introduction", "Please enter an introduction"));
        return null;
    }

    /** The caller's good-at leagues (none but an expert's) and every league's short name. */
    private Object goodLeagues(Call call) {
        JSONObject expert = call.user() == null ? null : call.store.find("experts", "uid", call.user().get("id"));
        JSONArray all = new JSONArray();
        for (JSONObject league : call.store.table("leagues")) {
            JSONObject o = new JSONObject();
            o.put("short_name_zh", league.get("short_name"));
            all.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("user_expert_in", expert == null ? new JSONArray() : expert.getJSONArray("leagues"));
        data.put("list", all);
        return data;
    }

    private Object setGoodLeagues(Call call) {
        JSONObject expert = myExpert(call);
        Set<String> names = new LinkedHashSet<>();
        for (String name : call.require("league_names", "Please choose a league").split(",")) {
            if (call.store.find("leagues", "short_name", name.trim()) == null) {
                throw ApiError.bad("No such league: " + name.trim());
            }
            names.add(name.trim());
        }
        if (names.size() > 3) {
            throw ApiError.bad("Choose at most three leagues");
        }
        expert.put("leagues", new JSONArray(new ArrayList<Object>(names)));
        return null;
    }

    private Object follow(Call call) {
        JSONObject user = call.requireUser();
        int expertId = expert(call.store, call.integer("expert_id", 0)).getIntValue("uid");
        if (user.getIntValue("id") == expertId) {
            throw ApiError.bad("You can't follow yourself");
        }
        if (!follows(call.store, user, expertId)) {
            JSONObject row = new JSONObject();
            row.put("uid", user.get("id"));
            row.put("expert_id", expertId);
            row.put("time", now());
            call.store.insert("expert_follows", row);
        }
        call.setMessage("Followed");
        return null;
    }

    /** Gives the expert "num" of the caller's coins, paid into the expert's earnings. */
    private Object reward(Call call) {
        JSONObject user = call.requireUser();
        JSONObject expert = expert(call.store, call.integer("expert_id", 0));
        if (user.getIntValue("id") == expert.getIntValue("uid")) {
            throw ApiError.bad("You can't reward yourself");
        }
        int num;
        try {
            num = Integer.parseInt(call.require("num", "Please enter the coins"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) {
            throw ApiError.bad("Please enter the coins");
        }
        pay(call.store, user, expert, num, "Expert reward", expert.getString("dynamics_nickname"), "Rewards");
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("expert_id", expert.get("uid"));
        row.put("num", num);
        row.put("time", now());
        call.store.insert("expert_rewards", row);
        return null;
    }

    /** Plans of expert "uid" (0: all; with is_follow 1, of the experts user "uid" follows). */
    private Object expertPlans(Call call) {
        int uid = call.integer("uid", 0);
        Set<Integer> experts = authors(call, uid, call.integer("is_follow", 0));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject plan : published(call.store)) {
            if (experts == null || experts.contains(plan.getIntValue("expert_id"))) {
                rows.add(plan);
            }
        }
        return page(call, newestFirst(rows));
    }

    /** Posts of "type" by expert "uid" (0: all), of the experts "uid" follows (is_follow 1), or hot (2). */
    private Object posts(Call call) {
        int type = call.integer("type", 0);
        if (type != 0 && type != 1) {
            throw ApiError.bad("Unknown post type");
        }
        int isFollow = call.integer("is_follow", 0);
        Set<Integer> experts = isFollow == 2 ? null : authors(call, call.integer("uid", 0), isFollow);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : call.store.where("expert_posts", "type", type)) {
            if (experts == null || experts.contains(post.getIntValue("uid"))) {
                rows.add(post);
            }
        }
        rows = newestFirst(rows);
        if (isFollow == 2) {
            rows.sort(Comparator.comparingInt(p -> -p.getIntValue("view_number")));
        }
        JSONArray list = new JSONArray();
        for (JSONObject post : call.page(rows)) {
            list.add(postItem(call.store, post));
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }

    /** The experts whose plans or posts a list shows; null for every expert. */
    private static Set<Integer> authors(Call call, int uid, int isFollow) {
        Set<Integer> experts = new LinkedHashSet<>();
        if (isFollow == 1) {
            if (uid <= 0) {
                throw ApiError.bad("No such user");
            }
            for (JSONObject row : call.store.where("expert_follows", "uid", uid)) {
                experts.add(row.getIntValue("expert_id"));
            }
            return experts;
        } else if (isFollow != 0) {
            throw ApiError.bad("Unknown filter");
        }
        if (uid == 0) {
            return null;
        }
        experts.add(expert(call.store, uid).getIntValue("uid"));
        return experts;
    }

    /** An expert's record per league (the league of a plan's first match). */
    private Object leagueRecord(Call call) {
        int uid = expert(call.store, call.integer("expert_id", 0)).getIntValue("uid");
        Map<String, Integer> leagues = new LinkedHashMap<>();
        for (JSONObject plan : published(call.store)) {
            if (plan.getIntValue("expert_id") == uid && result(call.store, plan) != null) {
                leagues.put(leagueName(call.store, plan), 0);
            }
        }
        JSONArray list = new JSONArray();
        for (String league : leagues.keySet()) {
            JSONObject r = record(call.store, uid, p -> league.equals(leagueName(call.store, p)));
            JSONObject o = new JSONObject();
            o.put("short_comp", league);
            o.put("tonum", r.get("tonum"));
            o.put("winnum", r.get("winnum"));
            o.put("win_rate", r.get("win_rate"));
            list.add(o);
        }
        list.sort(Comparator.comparingInt(o -> -((JSONObject) o).getIntValue("tonum")));
        return list;
    }

    /** One post; counts a view. */
    private Object post(Call call) {
        JSONObject post = call.store.find("expert_posts", "id", call.integer("id", 0));
        if (post == null) {
            throw ApiError.bad("No such post");
        }
        post.put("view_number", post.getIntValue("view_number") + 1);
        return postItem(call.store, post);
    }

    // ---- rankings ----

    /**
     * Experts with plans of a sport ("match_type" 1 football, 2 basketball), ranked by "type": 0
     * hit rate, 1 red streak, 2 plans, 3 followers.
     */
    private Object ranking(Call call) {
        int matchType = call.integer("match_type", 1);
        int type = call.integer("type", 0);
        if (matchType != 1 && matchType != 2) {
            throw ApiError.bad("Unknown sport");
        }
        if (type < 0 || type > 3) {
            throw ApiError.bad("Unknown ranking");
        }
        String[] keys = {"win_rate", "rednum", "plan_num", "follow_num"};
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject expert : call.store.table("experts")) {
            JSONObject row = rankingItem(call, expert, p -> p.getIntValue("match_type") == matchType - 1);
            if (row.getIntValue("plan_num") > 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue(keys[type])).thenComparingInt(r -> -r.getIntValue("win_rate"))
                .thenComparingInt(r -> r.getIntValue("uid")));
        JSONObject data = new JSONObject();
        data.put("data", call.page(rows));
        return data;
    }

    /** Leagues of a sport ("type" 1 football, 2 basketball) that settled plans were on. */
    private Object hitRateLeagues(Call call) {
        int type = call.integer("type", 1);
        if (type != 1 && type != 2) {
            throw ApiError.bad("Unknown sport");
        }
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject league : call.store.where("leagues", "sport", type - 1)) {
            for (JSONObject plan : published(call.store)) {
                if (league.getString("short_name").equals(leagueName(call.store, plan)) && result(call.store, plan) != null) {
                    names.add(league.getString("short_name"));
                }
            }
        }
        JSONArray list = new JSONArray();
        for (String name : names) {
            JSONObject o = new JSONObject();
            o.put("short_name_zh", name);
            list.add(o);
        }
        return list;
    }

    /** Experts by hit rate on the settled plans of one league (its short name). */
    private Object hitRateRanking(Call call) {
        String league = call.require("league", "Please choose a league");
        if (call.store.find("leagues", "short_name", league) == null) {
            throw ApiError.bad("No such league");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject expert : call.store.table("experts")) {
            JSONObject row = rankingItem(call, expert, p -> league.equals(leagueName(call.store, p)));
            if (row.getIntValue("tonum") > 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("win_rate")).thenComparingInt(r -> -r.getIntValue("tonum"))
                .thenComparingInt(r -> r.getIntValue("uid")));
        return rows;
    }

    private static JSONObject rankingItem(Call call, JSONObject expert, Predicate<JSONObject> plans) {
        int uid = expert.getIntValue("uid");
        JSONObject user = call.store.find("users", "id", uid);
        JSONObject o = profile(call.store, expert);
        o.put("id", uid);
        o.put("nickname", user == null ? "" : user.get("user_nickname"));
        o.put("avatar", user == null ? "" : user.get("avatar"));
        o.put("introduction", expert.get("dynamics_introduction"));
        o.putAll(record(call.store, uid, plans));
        o.remove("nearForecastnum");
        o.put("follow_num", call.store.where("expert_follows", "expert_id", uid).size());
        o.put("is_follow", follows(call.store, call.user(), uid) ? 1 : 0);
        return o;
    }

    // ---- plans ----

    /** A plan; its picks and analysis only when free, settled, the caller's own or bought. */
    private Object planDetail(Call call) {
        JSONObject plan = plan(call, call.integer("id", 0));
        JSONObject viewer = call.user();
        plan.put("seenumber", plan.getIntValue("seenumber") + 1);
        JSONObject o = planItem(call.store, plan);
        Integer result = result(call.store, plan);
        boolean mine = viewer != null && viewer.getIntValue("id") == plan.getIntValue("expert_id");
        JSONObject purchase = purchase(call.store, viewer, plan.getIntValue("id"));
        boolean open = plan.getIntValue("money") == 0 || result != null || mine || purchase != null;
        o.put("nearForecastnum", record(call.store, plan.getIntValue("expert_id"), p -> true).get("nearForecastnum"));
        o.put("is_follow", follows(call.store, viewer, plan.getIntValue("expert_id")) ? 1 : 0);
        o.put("is_payment", purchase != null ? 1 : 0);
        o.put("pay_status", purchase != null ? purchase.get("pay_status") : 0);
        o.put("is_web", 0);
        o.put("reason", plan.get("reason"));
        o.put("reason_img", plan.get("reason_img"));
        if (open) {
            o.put("expert_analysis", plan.get("expert_analysis"));
            o.put("analysis_img", plan.get("analysis_img"));
        }
        long start = Long.MAX_VALUE;
        JSONArray list = new JSONArray();
        for (JSONObject m : planMatches(call.store, plan)) {
            start = Math.min(start, m.getLongValue("time"));
            JSONObject item = matchItem(call.store, m);
            JSONArray lotteries = new JSONArray();
            for (JSONObject pick : picks(plan, m.getIntValue("id"))) {
                lotteries.add(lotteryItem(call.store, plan, m, pick, open));
            }
            item.put("match", lotteries);
            list.add(item);
        }
        o.put("list", list);
        o.put("start_time", Math.max(0, start - now()));
        List<JSONObject> posts = newestFirst(call.store.where("expert_posts", "uid", plan.get("expert_id")));
        for (JSONObject post : posts) {
            if (post.getIntValue("type") == 1) {
                o.put("sunning", postItem(call.store, post));
                break;
            }
        }
        JSONArray recommend = new JSONArray();
        for (JSONObject other : newestFirst(published(call.store))) {
            if (recommend.size() < 3 && other.getIntValue("expert_id") == plan.getIntValue("expert_id")
                    && other.getIntValue("id") != plan.getIntValue("id") && result(call.store, other) == null) {
                recommend.add(planItem(call.store, other));
            }
        }
        o.put("recommend", recommend);
        return o;
    }

    /** Buys a plan: the caller's coins go to the expert's earnings, and the plan opens. */
    private Object buy(Call call) {
        JSONObject user = call.requireUser();
        JSONObject plan = plan(call, call.integer("id", 0));
        int money = plan.getIntValue("money");
        if (user.getIntValue("id") == plan.getIntValue("expert_id")) {
            throw ApiError.bad("This is your own plan");
        }
        if (money == 0) {
            throw ApiError.bad("This plan is free");
        }
        if (result(call.store, plan) != null) {
            throw ApiError.bad("This plan is settled");
        }
        if (purchase(call.store, user, plan.getIntValue("id")) != null) {
            throw ApiError.bad("You bought this plan already");
        }
        pay(call.store, user, expert(call.store, plan.getIntValue("expert_id")), money, "Plan purchase", plan.getString("title"), "Plan sales");
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("plan_id", plan.get("id"));
        row.put("money", money);
        row.put("pay_status", 1);
        row.put("time", now());
        call.store.insert("plan_purchases", row);
        call.setMessage("Bought");
        return null;
    }

    /** The plans the caller ("uid") bought, newest purchase first. */
    private Object purchases(Call call) {
        JSONObject user = call.requireUser();
        if (call.integer("uid", 0) != user.getIntValue("id")) {
            throw ApiError.bad("You can only see your own purchases");
        }
        List<JSONObject> rows = newestFirst(call.store.where("plan_purchases", "uid", user.get("id")));
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject plan = call.store.find("expert_plans", "id", row.get("plan_id"));
            if (plan != null) {
                JSONObject o = planItem(call.store, plan);
                o.put("pay_status", row.get("pay_status"));
                list.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }

    /** An expert's plans; those under review or refused only for the expert. */
    private Object publishList(Call call) {
        int uid = expert(call.store, call.integer("expert_id", 0)).getIntValue("uid");
        boolean mine = call.user() != null && call.user().getIntValue("id") == uid;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject plan : call.store.where("expert_plans", "expert_id", uid)) {
            if (mine || plan.getIntValue("status") == 1) {
                rows.add(plan);
            }
        }
        return page(call, newestFirst(rows));
    }

    // ---- publishing ----

    /** Matches of a sport not started yet that have odds, by time; "keyword" finds teams or leagues. */
    private Object matchList(Call call) {
        int sport = sport(call.integer("match_type", 0));
        String keyword = call.str("keyword") == null ? "" : call.str("keyword").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : ScheduleApi.byTime(call.store.table(ScheduleApi.table(sport)))) {
            if (m.getIntValue("status") == 0 && call.store.find("expert_odds", "match_id", m.get("id")) != null
                    && matchName(call.store, m).toLowerCase(Locale.ROOT).contains(keyword)) {
                rows.add(m);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : call.page(rows)) {
            list.add(matchItem(call.store, m));
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }

    /** A match's play methods with their odds, and the prices to ask; "type" is the lottery's sport. */
    private Object playMethods(Call call) {
        JSONObject m = openMatch(call.store, call.integer("match_id", 0));
        int sport = sportOf(call.store, m);
        if (sport(call.integer("type", 0)) != sport) {
            throw ApiError.bad("Choose the lottery of the match's sport");
        }
        JSONObject odds = call.store.find("expert_odds", "match_id", m.get("id"));
        JSONObject o = matchItem(call.store, m);
        JSONArray methods = new JSONArray();
        for (int type : methods(odds)) {
            JSONObject method = new JSONObject();
            method.put("type", type);
            method.put("str", methodName(sport, type));
            methods.add(method);
        }
        o.put("playing_method", methods);
        if (sport == 0) {
            o.put("spf_ball", index(odds.getJSONArray("spf"), null, null));
            o.put("let_ball", index(odds.getJSONArray("let"), "let_num", odds.getString("let_num")));
            JSONArray ou = odds.getJSONArray("ou");
            o.put("exp_ball", index(new JSONArray(Arrays.<Object>asList(ou.get(0), odds.get("ou_line"), ou.get(1))), null, null));
            o.put("jq_ball", odds.get("jq"));
        } else {
            o.put("sf_ball", index(odds.getJSONArray("sf"), null, null));
            o.put("rf_ball", index(odds.getJSONArray("rf"), "let_score", odds.getString("let_score")));
            o.put("dxf_ball", index(odds.getJSONArray("dxf"), "preset_score", odds.getString("dxf_line")));
        }
        o.put("moneyList", PRICES);
        return o;
    }

    /** Publishes a plan for review. */
    private Object publishPlan(Call call) {
        JSONObject user = call.requireUser();
        JSONObject expert = call.store.find("experts", "uid", user.get("id"));
        if (expert == null) {
            throw ApiError.bad("Only experts can publish plans");
        }
        String title = call.require("title", "Please enter the plan title");
        int sport = sport(call.integer("match_type", 0));
        if (sport(call.integer("type", 0)) != sport) {
            throw ApiError.bad("Choose the lottery of the match's sport");
        }
        JSONArray prediction = call.params.getJSONArray("prediction");
        if (prediction == null || prediction.isEmpty()) {
            throw ApiError.bad("Please choose a match");
        }
        JSONArray picks = new JSONArray();
        Set<Integer> matches = new LinkedHashSet<>();
        for (int i = 0; i < prediction.size(); i++) {
            JSONObject p = prediction.getJSONObject(i);
            JSONObject m = openMatch(call.store, p.getIntValue("match_id"));
            if (sportOf(call.store, m) != sport) {
                throw ApiError.bad("Choose matches of one sport");
            }
            int type = p.getIntValue("forecast_type");
            JSONObject odds = call.store.find("expert_odds", "match_id", m.get("id"));
            if (!methods(odds).contains(type)) {
                throw ApiError.bad("Unknown play method");
            }
            String forecast = checkPick(sport, type, p.getString("forecast_result"), odds);
            JSONObject pick = new JSONObject();
            pick.put("match_id", m.get("id"));
            pick.put("forecast_type", type);
            pick.put("forecast_result", forecast);
            picks.add(pick);
            matches.add(m.getIntValue("id"));
        }
        if (matches.size() > 2) {
            throw ApiError.bad("A plan has at most two matches");
        }
        int money = call.integer("money", -1);
        if (!PRICES.contains(money)) {
            throw ApiError.bad("Please choose the price");
        }
        JSONObject row = new JSONObject();
        row.put("expert_id", user.get("id"));
        row.put("title", title);
        row.put("match_type", sport);
        row.put("type", sport);
        row.put("money", money);
        row.put("seenumber", 0);
        row.put("status", 0);
        row.put("reason", call.require("reason", "Please enter the preface"));
        row.put("reason_img", images(call, call.str("reason_img")));
        row.put("expert_analysis", call.require("expert_analysis", "Please enter the analysis"));
        row.put("analysis_img", images(call, call.str("analysis_img")));
        row.put("prediction", picks);
        row.put("time", now());
        call.store.insert("expert_plans", row);
        call.setMessage("Published, under review");
        return null;
    }

    /** Publishes a post of an expert: "type" 0 moving (needs content), 1 sai dan (a title or content). */
    private Object publishPost(Call call) {
        JSONObject user = call.requireUser();
        if (call.store.find("experts", "uid", user.get("id")) == null) {
            throw ApiError.bad("Only experts can publish");
        }
        int type = call.integer("type", -1);
        if (type != 0 && type != 1) {
            throw ApiError.bad("Unknown post type");
        }
        String title = call.str("title") == null ? "" : call.str("title").trim();
        String content = call.str("content") == null ? "" : call.str("content").trim();
        if (content.isEmpty() && (type == 0 || title.isEmpty())) {
            throw ApiError.bad("Please enter the content");
        }
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("type", type);
        row.put("title", title);
        row.put("content", content);
        row.put("img", images(call, call.str("img")));
        row.put("view_number", 0);
        row.put("time", now());
        call.store.insert("expert_posts", row);
        call.setMessage("Published");
        return null;
    }

    /** Applies to become an expert: "apply_type" 1 football, 2 basketball, 3 both, with ID photos. */
    private Object apply(Call call) {
        JSONObject user = call.requireUser();
        if (call.store.find("experts", "uid", user.get("id")) != null) {
            throw ApiError.bad("You are an expert already");
        }
        for (JSONObject row : call.store.where("expert_applications", "uid", user.get("id"))) {
            if (row.getIntValue("status") == 0) {
                throw ApiError.bad("Your application is under review");
            }
        }
        int type = call.integer("apply_type", 0);
        if (type < 1 || type > 3) {
            throw ApiError.bad("Please choose football or basketball");
        }
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("apply_type", type);
        row.put("name", call.require("name", "Please enter your real name"));
        row.put("identity_card_front", call.require("identity_card_front", "Please upload both sides of your ID card"));
        row.put("identity_card_back", call.require("identity_card_back", "Please upload both sides of your ID card"));
        row.put("wx_number", call.require("wx_number", "Please enter your WeChat or QQ"));
        row.put("introduction", call.require("introduction", "Please describe your experience"));
        row.put("status", 0);
        row.put("time", now());
        call.store.insert("expert_applications", row);
        user.put("apply_status", 0);
        call.setMessage("Submitted");
        return null;
    }

    // ---- picks and results ----

    /** The play methods that a match's odds offer. */
    private static List<Integer> methods(JSONObject odds) {
        return odds.containsKey("spf") ? Arrays.asList(0, 1, 2, 5) : Arrays.asList(0, 3, 4);
    }

    private static String methodName(int sport, int type) {
        return sport == 0 ? FOOTBALL_METHODS[type] : BASKETBALL_METHODS[type];
    }

    /** A pick as stored, or a refusal: one code of the method, or goal counts for total goals. */
    private static String checkPick(int sport, int type, String forecast, JSONObject odds) {
        if (forecast == null || forecast.trim().isEmpty() || "-1".equals(forecast.trim())) {
            throw ApiError.bad("Please choose a result");
        }
        forecast = forecast.trim();
        if (type == 5) {
            Set<String> goals = new LinkedHashSet<>();
            for (String g : forecast.split(",")) {
                int n;
                try {
                    n = Integer.parseInt(g.trim());
                } catch (NumberFormatException e) {
                    n = -1;
                }
                if (n < 0 || n >= odds.getJSONArray("jq").size()) {
                    throw ApiError.bad("Please choose a result");
                }
                goals.add(String.valueOf(n));
            }
            return String.join(",", goals);
        }
        List<String> codes = sport == 0 && type == 0 ? Arrays.asList("3", "0", "1", "4", "5")
                : sport == 0 && type == 1 ? Arrays.asList("3", "0", "1") : Arrays.asList("3", "1");
        if (!codes.contains(forecast)) {
            throw ApiError.bad("Please choose a result");
        }
        return forecast;
    }

    /** The outcome of a pick's market once the match ended (a pick code or a goal count), else null. */
    private static String outcome(Store store, JSONObject m, int type) {
        if (m.getIntValue("status") != 2) {
            return null;
        }
        JSONObject odds = store.find("expert_odds", "match_id", m.get("id"));
        double home = m.getDoubleValue("home_score");
        double away = m.getDoubleValue("away_score");
        switch (type) {
            case 1:
                home += Double.parseDouble(odds.getString("let_num"));
                break;
            case 3:
                home += Double.parseDouble(odds.getString("let_score"));
                break;
            case 2:
            case 4: {
                double line = Double.parseDouble(odds.getString(type == 2 ? "ou_line" : "dxf_line"));
                return home + away > line ? "3" : home + away < line ? "1" : "0";
            }
            case 5:
                return String.valueOf((int) Math.min(home + away, odds.getJSONArray("jq").size() - 1));
            default:
                break;
        }
        return home > away ? "3" : home < away ? "1" : "0";
    }

    private static boolean hit(int type, String forecast, String outcome) {
        if (type == 5) {
            return Arrays.asList(forecast.split(",")).contains(outcome);
        }
        return forecast.equals(outcome) || "4".equals(forecast) && !"1".equals(outcome)
                || "5".equals(forecast) && !"3".equals(outcome);
    }

    /** A plan's result once all its matches ended: 1 all picks right, 2 some, 0 none; else null. */
    static Integer result(Store store, JSONObject plan) {
        int right = 0;
        JSONArray picks = plan.getJSONArray("prediction");
        for (int i = 0; i < picks.size(); i++) {
            JSONObject pick = picks.getJSONObject(i);
            String outcome = outcome(store, match(store, pick.getIntValue("match_id")), pick.getIntValue("forecast_type"));
            if (outcome == null) {
                return null;
            }
            if (hit(pick.getIntValue("forecast_type"), pick.getString("forecast_result"), outcome)) {
                right++;
            }
        }
        return right == picks.size() ? 1 : right == 0 ? 0 : 2;
    }

    /**
     * An expert's record over their settled published plans that pass the filter, newest match
     * first: tonum plans, winnum won (fully or partly), win_rate percent, rednum the current run
     * of won plans, nearForecastnum the latest five results; and plan_num all such plans.
     */
    static JSONObject record(Store store, int uid, Predicate<JSONObject> filter) {
        List<JSONObject> settled = new ArrayList<>();
        int planNum = 0;
        for (JSONObject plan : published(store)) {
            if (plan.getIntValue("expert_id") == uid && filter.test(plan)) {
                planNum++;
                if (result(store, plan) != null) {
                    settled.add(plan);
                }
            }
        }
        settled.sort(Comparator.comparingLong((JSONObject p) -> -lastMatchTime(store, p)).thenComparingInt(p -> -p.getIntValue("id")));
        int won = 0;
        int red = 0;
        boolean run = true;
        JSONArray near = new JSONArray();
        for (JSONObject plan : settled) {
            int result = result(store, plan);
            boolean win = result == 1 || result == 2;
            won += win ? 1 : 0;
            run = run && win;
            red += run ? 1 : 0;
            if (near.size() < 5) {
                near.add(result);
            }
        }
        JSONObject o = new JSONObject();
        o.put("tonum", settled.size());
        o.put("winnum", won);
        o.put("win_rate", settled.isEmpty() ? 0 : won * 100 / settled.size());
        o.put("rednum", red);
        o.put("nearForecastnum", near);
        o.put("plan_num", planNum);
        return o;
    }

    // ---- beans ----

    /** A plan in a list (ExpertPlanBean): with its expert, record and the matches' short lines. */
    private static JSONObject planItem(Store store, JSONObject plan) {
        int uid = plan.getIntValue("expert_id");
        JSONObject o = profile(store, expert(store, uid));
        o.putAll(record(store, uid, p -> true));
        o.remove("nearForecastnum");
        o.remove("plan_num");
        o.put("id", plan.get("id"));
        o.put("expert_id", uid);
        o.put("title", plan.get("title"));
        o.put("type", plan.get("type"));
        o.put("money", plan.get("money"));
        o.put("seenumber", plan.get("seenumber"));
        o.put("result", result(store, plan));
        o.put("status", plan.get("status"));
        o.put("reject_reason", plan.get("reject_reason"));
        o.put("time", time(plan.getLongValue("time")));
        o.put("sun_moon", day(plan.getLongValue("time")));
        JSONArray matches = new JSONArray();
        for (JSONObject m : planMatches(store, plan)) {
            matches.add(matchItem(store, m));
        }
        o.put("match", matches);
        return o;
    }

    /** A match of a plan or of the match picker (ExpertMatchBean's match fields). */
    private static JSONObject matchItem(Store store, JSONObject m) {
        JSONObject league = store.find("leagues", "id", m.get("league_id"));
        JSONObject home = store.find("teams", "id", m.get("home_id"));
        JSONObject away = store.find("teams", "id", m.get("away_id"));
        JSONObject o = new JSONObject();
        o.put("sourceid", m.get("id"));
        o.put("match_id", m.get("id"));
        o.put("match_type", sportOf(store, m));
        o.put("short_comp", league.get("short_name"));
        o.put("short_home", home.get("name"));
        o.put("short_away", away.get("name"));
        o.put("home_logo", home.get("logo"));
        o.put("away_logo", away.get("logo"));
        o.put("time", time(m.getLongValue("time")));
        o.put("sun_moon", day(m.getLongValue("time")));
        o.put("match_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date(m.getLongValue("time") * 1000)));
        o.put("match_status", m.getIntValue("status"));
        o.put("status", 0);
        return o;
    }

    /** One pick of a plan (ExpertLotteryBean): the market and its odds, the pick when open, the outcome. */
    private static JSONObject lotteryItem(Store store, JSONObject plan, JSONObject m, JSONObject pick, boolean open) {
        int sport = sportOf(store, m);
        int type = pick.getIntValue("forecast_type");
        JSONObject odds = store.find("expert_odds", "match_id", m.get("id"));
        JSONObject home = store.find("teams", "id", m.get("home_id"));
        JSONObject away = store.find("teams", "id", m.get("away_id"));
        JSONObject o = new JSONObject();
        o.put("lottery_type", type);
        o.put("match_type", sport);
        o.put("str", methodName(sport, type));
        o.put("short_home", home.get("name"));
        o.put("short_away", away.get("name"));
        JSONArray prices = null;
        if (sport == 0 && type == 0) {
            prices = odds.getJSONArray("spf");
        } else if (type == 1) {
            prices = odds.getJSONArray("let");
            o.put("let_num", odds.get("let_num"));
        } else if (type == 2) {
            prices = new JSONArray(Arrays.<Object>asList(odds.getJSONArray("ou").get(0), odds.get("ou_line"), odds.getJSONArray("ou").get(1)));
        } else if (type == 5) {
            o.put("jq_ball", odds.get("jq"));
        } else {
            prices = odds.getJSONArray(type == 0 ? "sf" : type == 3 ? "rf" : "dxf");
            o.put("let_score", odds.get("let_score"));
            if (type == 4) {
                prices = new JSONArray(Arrays.<Object>asList(prices.get(0), odds.get("dxf_line"), prices.get(1)));
            }
        }
        if (prices != null) {
            o.put("win", prices.get(0));
            o.put(prices.size() == 3 ? "draw" : "lose", prices.get(1));
            if (prices.size() == 3) {
                o.put("lose", prices.get(2));
            }
        }
        String outcome = outcome(store, m, type);
        o.put("result", outcome == null ? "-1" : outcome);
        if (open) {
            o.put("forecast_result", pick.get("forecast_result"));
            if (type == 5) {
                o.put("forecast_result2", Arrays.asList(pick.getString("forecast_result").split(",")));
            }
        }
        return o;
    }

    /** A post (ExpertSaiDanBean) with its expert's record. */
    private static JSONObject postItem(Store store, JSONObject post) {
        int uid = post.getIntValue("uid");
        JSONObject o = profile(store, expert(store, uid));
        JSONObject record = record(store, uid, p -> true);
        o.put("rednum", record.get("rednum"));
        o.put("win_rate", record.get("win_rate"));
        o.put("nearForecastnum", record.get("nearForecastnum"));
        o.put("id", post.get("id"));
        o.put("title", post.get("title"));
        o.put("content", post.get("content"));
        o.put("img", post.get("img"));
        o.put("view_number", post.get("view_number"));
        o.put("time", time(post.getLongValue("time")));
        o.put("sun_moon", day(post.getLongValue("time")));
        return o;
    }

    /** An expert's shown name, avatar and introduction, with their uid. */
    private static JSONObject profile(Store store, JSONObject expert) {
        JSONObject o = new JSONObject();
        o.put("uid", expert.get("uid"));
        o.put("dynamics_nickname", expert.get("dynamics_nickname"));
        o.put("dynamics_avatar", expert.get("dynamics_avatar"));
        o.put("dynamics_introduction", expert.get("dynamics_introduction"));
        return o;
    }

    private static JSONObject index(JSONArray prices, String key, String value) {
        JSONObject o = new JSONObject();
        o.put("win", prices.get(0));
        if (prices.size() == 3) {
            o.put("draw", prices.get(1));
        }
        o.put("lose", prices.get(prices.size() - 1));
        if (key != null) {
            o.put(key, value);
        }
        return o;
    }

    // ---- lookups ----

    private static JSONObject expert(Store store, int uid) {
        JSONObject expert = store.find("experts", "uid", uid);
        if (expert == null) {
            throw ApiError.bad("No such expert");
        }
        return expert;
    }

    /** The caller's expert row; others are refused. */
    private static JSONObject myExpert(Call call) {
        JSONObject expert = call.store.find("experts", "uid", call.requireUser().get("id"));
        if (expert == null) {
            throw ApiError.bad("You are not an expert");
        }
        return expert;
    }

    /** A plan others may see (published), or any of the caller's own. */
    private static JSONObject plan(Call call, int id) {
        JSONObject plan = call.store.find("expert_plans", "id", id);
        boolean mine = plan != null && call.user() != null && call.user().getIntValue("id") == plan.getIntValue("expert_id");
        if (plan == null || plan.getIntValue("status") != 1 && !mine) {
            throw ApiError.bad("No such plan");
        }
        return plan;
    }

    private static List<JSONObject> published(Store store) {
        return store.where("expert_plans", "status", 1);
    }

    private static boolean follows(Store store, JSONObject user, int expertId) {
        if (user == null) {
            return false;
        }
        for (JSONObject row : store.where("expert_follows", "uid", user.get("id"))) {
            if (row.getIntValue("expert_id") == expertId) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject purchase(Store store, JSONObject user, int planId) {
        if (user == null) {
            return null;
        }
        for (JSONObject row : store.where("plan_purchases", "uid", user.get("id"))) {
            if (row.getIntValue("plan_id") == planId) {
                return row;
            }
        }
        return null;
    }

    /** Takes coins from the user (refused beyond the balance) into the expert's earnings wallet. */
    private static void pay(Store store, JSONObject user, JSONObject expert, int coins, String spending, String remark, String earning) {
        BigDecimal balance = user.getString("balances") == null ? BigDecimal.ZERO : new BigDecimal(user.getString("balances"));
        BigDecimal amount = new BigDecimal(coins);
        if (balance.compareTo(amount) < 0) {
            throw ApiError.bad("Not enough coins");
        }
        user.put("balances", balance.subtract(amount).toPlainString());
        UserCentreApi.addIncome(store, user, 0, spending, false, amount.toPlainString(), remark);
        JSONObject row = new JSONObject();
        row.put("uid", expert.get("uid"));
        row.put("wallet", 2);
        row.put("type", earning);
        row.put("type2", 1);
        row.put("change", amount.setScale(2).toPlainString());
        row.put("balance_type", 0);
        row.put("status", 1);
        row.put("time", now());
        store.insert("wallet_records", row);
    }

    /** A match of either sport by id (their ids don't overlap). */
    private static JSONObject match(Store store, int id) {
        JSONObject m = store.find("football_matches", "id", id);
        return m != null ? m : store.find("basketball_matches", "id", id);
    }

    /** A match a plan can still be published on: not started, with odds. */
    private static JSONObject openMatch(Store store, int id) {
        JSONObject m = match(store, id);
        if (m == null) {
            throw ApiError.bad("No such match");
        }
        if (m.getIntValue("status") != 0 || store.find("expert_odds", "match_id", id) == null) {
            throw ApiError.bad("This match takes no plans");
        }
        return m;
    }

    private static int sportOf(Store store, JSONObject m) {
        return store.find("football_matches", "id", m.get("id")) == m ? 0 : 1;
    }

    private static int sport(int type) {
        if (type != 0 && type != 1) {
            throw ApiError.bad("Unknown sport");
        }
        return type;
    }

    /** The plan's matches, in the order of its picks. */
    private static List<JSONObject> planMatches(Store store, JSONObject plan) {
        Set<Integer> ids = new LinkedHashSet<>();
        JSONArray picks = plan.getJSONArray("prediction");
        for (int i = 0; i < picks.size(); i++) {
            ids.add(picks.getJSONObject(i).getIntValue("match_id"));
        }
        List<JSONObject> matches = new ArrayList<>();
        for (int id : ids) {
            matches.add(match(store, id));
        }
        return matches;
    }

    private static List<JSONObject> picks(JSONObject plan, int matchId) {
        List<JSONObject> picks = new ArrayList<>();
        JSONArray all = plan.getJSONArray("prediction");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("match_id") == matchId) {
                picks.add(all.getJSONObject(i));
            }
        }
        return picks;
    }

    /** The league of a plan's first match. */
    private static String leagueName(Store store, JSONObject plan) {
        JSONObject m = planMatches(store, plan).get(0);
        return store.find("leagues", "id", m.get("league_id")).getString("short_name");
    }

    private static long lastMatchTime(Store store, JSONObject plan) {
        long last = 0;
        for (JSONObject m : planMatches(store, plan)) {
            last = Math.max(last, m.getLongValue("time"));
        }
        return last;
    }

    private static String matchName(Store store, JSONObject m) {
        return store.find("teams", "id", m.get("home_id")).getString("name") + " "
                + store.find("teams", "id", m.get("away_id")).getString("name") + " "
                + store.find("leagues", "id", m.get("league_id")).getString("short_name");
    }

    /** A page of plans as {"data": [...]}, each a list item. */
    private static JSONObject page(Call call, List<JSONObject> plans) {
        JSONArray list = new JSONArray();
        for (JSONObject plan : call.page(plans)) {
            list.add(planItem(call.store, plan));
        }
        JSONObject data = new JSONObject();
        data.put("data", list);
        return data;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JSONObject r) -> -r.getLongValue("time")).thenComparingInt(r -> -r.getIntValue("id")));
        return sorted;
    }

    /** Uploaded image keys sent comma-separated, as a list of their addresses on the upload host. */
    private static JSONArray images(Call call, String keys) {
        JSONArray list = new JSONArray();
        if (keys != null) {
            for (String key : keys.split(",")) {
                if (!key.trim().isEmpty()) {
                    list.add(call.baseUrl + key.trim());
                }
            }
        }
        return list;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH).format(new Date(seconds * 1000));
    }

    /** The weekday, shown before a time. */
    private static String day(long seconds) {
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date(seconds * 1000));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
