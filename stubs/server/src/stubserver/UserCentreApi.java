package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user centre: feedback, auto-reply, channel-partner applications, recharge, the coin mall
 * and its orders, income records, the task centre and the daily sign, invitations and teams, the
 * earnings wallet and withdrawals, and levels.
 * <p>
 * Coins are the user row's "balances" and diamonds its "balance" (see AccountApi); spending more
 * than the balance is refused. Own tables: feedback; channel_applications; coin_options and
 * charge_orders (recharges, paid only through PayService); goods and exchange_records;
 * income_records (kind 0 coins, 1 diamonds, 2 vouchers; type2 1 income, 0 spending); tasks,
 * task_progress (a task done by a user at a time, for daily tasks) and sign_ins, sign_rewards
 * (days one to seven); invitations (agent_uid invited uid; name and avatar of invitees who are
 * not in users); wallet_records (the earnings wallet: income rows, and withdrawals with
 * balance_type 1, status 0 pending, 1 paid, 2 refused; never paid out here); levels, privileges
 * and user_exp.
 */
public class UserCentreApi implements Module {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy/MM");
    /** The page where a friend accepts an invitation, followed by the inviter's code. */
    private static final String INVITE_URL = "https://www.example.com/invite?code=";
    /** The wallet of earnings (commissions, sales), the one that distribution and withdrawals use. */
    private static final int EARNINGS = 2;

    @Override
    public void register(Map<String, Handler> h) {
        h.put("addFeedback", this::addFeedback);
        h.put("addAutoReply", this::addAutoReply);
        h.put("applyChannel", this::applyChannel);
        h.put("getCoinList", this::getCoinList);
        h.put("cratePayUrl", this::cratePayUrl);
        h.put("getGoodsList", this::getGoodsList);
        h.put("getGoodsDetail", call -> goods(call, call.integer("id", 0)));
        h.put("getCustomerInfo", this::getCustomerInfo);
        h.put("doPay", this::doPay);
        h.put("getExchangeRecordList", this::getExchangeRecordList);
        h.put("getIncomeList", this::getIncomeList);
        h.put("getTaskList", this::getTaskList);
        h.put("getSignInfo", this::getSignInfo);
        h.put("doSign", this::doSign);
        h.put("getDistributeInfo", this::getDistributeInfo);
        h.put("getInviteList", this::getInviteList);
        h.put("getShareInfo", this::getShareInfo);
        h.put("getMyTeamList", this::getMyTeamList);
        h.put("getMyTeamDetail", this::getMyTeamDetail);
        h.put("getWalletInfo", this::getWalletInfo);
        h.put("doWithdraw", this::doWithdraw);
        h.put("getLevelInfo", this::getLevelInfo);
    }

    // ---- feedback, auto-reply, channel partners ----

    private Object addFeedback(Call call) {
        JSONObject user = call.requireUser();
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("center", call.require("center", "Please enter your feedback"));
        row.put("type", call.integer("type", 0));
        row.put("contact", call.require("contact", "Please enter a contact"));
        row.put("time", now());
        call.store.insert("feedback", row);
        call.setMessage("Thanks for the feedback");
        return null;
    }

    private Object addAutoReply(Call call) {
        JSONObject user = call.requireUser();
        String content = call.require("reply_content", "Please enter the auto-reply text");
        if (content.length() > 100) {
            throw ApiError.bad("The auto-reply can have at most 100 characters");
        }
        user.put("reply_content", content);
        call.setMessage("Saved");
        return null;
    }

    /** An application to become a channel partner; the user's is_channel becomes 0 (pending). */
    private Object applyChannel(Call call) {
        JSONObject user = call.requireUser();
        if (user.containsKey("is_channel") && user.getIntValue("is_channel") != -1) {
            throw ApiError.bad("You have applied already");
        }
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("full_name", call.require("full_name", "Please enter your real name"));
        String idCard = call.require("id_card", "Please enter your ID card number");
        if (!idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw ApiError.bad("Invalid ID card number");
        }
        row.put("id_card", idCard);
        row.put("front", call.require("front", "Please add both photos of your ID card"));
        row.put("negative", call.require("negative", "Please add both photos of your ID card"));
        row.put("source", call.str("source"));
        row.put("status", 0);
        row.put("time", now());
        call.store.insert("channel_applications", row);
        user.put("is_channel", 0);
        call.setMessage("Application sent");
        return null;
    }

    // ---- recharge ----

    private Object getCoinList(Call call) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject option : call.store.table("coin_options")) {
            JSONObject row = new JSONObject();
            for (String key : new String[]{"id", "name", "money", "give_rate", "give_str"}) {
                row.put(key, option.get(key));
            }
            list.add(row);
        }
        return list;
    }

    /**
     * Orders a recharge and asks the payment service to take it. The order is kept either way;
     * coins are added only when the service answers paid.
     */
    private Object cratePayUrl(Call call) {
        JSONObject user = call.requireUser();
        JSONObject option = call.store.find("coin_options", "id", call.integer("id", 0));
        if (option == null) {
            throw ApiError.bad("Please choose an amount");
        }
        JSONObject order = new JSONObject();
        order.put("uid", user.get("id"));
        order.put("option_id", option.get("id"));
        order.put("money", option.get("money"));
        order.put("coin", option.getIntValue("coin") + option.getIntValue("give"));
        order.put("status", 0);
        order.put("time", now());
        call.store.insert("charge_orders", order);
        if (!PayService.pay(call.store, order)) {
            throw ApiError.bad("The payment did not go through; nothing was charged");
        }
        order.put("status", 1);
        addCoins(user, new BigDecimal(order.getIntValue("coin")));
        addIncome(call.store, user, 0, "Recharge", true, order.getString("coin"), option.getString("name"));
        JSONObject data = new JSONObject();
        data.put("pay_url", PayService.receiptUrl(order));
        return data;
    }

    // ---- coin mall ----

    private Object getGoodsList(Call call) {
        String order = call.str("order") == null ? "desc" : call.str("order");
        if (!order.equals("asc") && !order.equals("desc")) {
            throw ApiError.bad("Unknown order");
        }
        List<JSONObject> list = new ArrayList<>(call.store.table("goods"));
        Comparator<JSONObject> byPrice = Comparator.comparing(g -> new BigDecimal(g.getString("money")));
        list.sort(order.equals("asc") ? byPrice : byPrice.reversed());
        return list;
    }

    private static JSONObject goods(Call call, int id) {
        JSONObject goods = call.store.find("goods", "id", id);
        if (goods == null) {
            throw ApiError.bad("This item does not exist");
        }
        return goods;
    }

    /** The customer-service user to talk to: the first of the users marked is_customer. */
    private Object getCustomerInfo(Call call) {
        call.requireUser();
        JSONObject staff = call.store.find("users", "is_customer", 1);
        if (staff == null) {
            throw ApiError.bad("Customer service is not available");
        }
        JSONObject data = new JSONObject();
        data.put("id", staff.get("id"));
        data.put("user_nickname", staff.get("user_nickname"));
        data.put("avatar", staff.get("avatar"));
        return data;
    }

    /** Exchanges goods for coins, checked with the payment password. */
    private Object doPay(Call call) {
        JSONObject user = call.requireUser();
        JSONObject goods = goods(call, call.integer("gid", 0));
        if (!user.containsKey("pay_password")) {
            throw ApiError.bad("Please set a payment password first");
        }
        String password = call.require("password", "Please enter the payment password");
        if (!password.equals(user.getString("pay_password"))) {
            throw ApiError.bad("Wrong payment password");
        }
        String platform = call.str("platform_name");
        String account = call.str("platform_user");
        if (goods.getIntValue("type") == 1) {
            if (platform == null || !goods.getJSONArray("platform").contains(platform)) {
                throw ApiError.bad("Please choose a platform");
            }
            call.require("platform_user", "Please enter the account");
        }
        BigDecimal price = new BigDecimal(goods.getString("money"));
        if (coins(user).compareTo(price) < 0) {
            throw ApiError.bad("Not enough coins");
        }
        addCoins(user, price.negate());
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("gid", goods.get("id"));
        row.put("money", price.intValue());
        row.put("platform_name", platform);
        row.put("platform_user", account);
        row.put("remark", call.str("remark"));
        row.put("time", now());
        call.store.insert("exchange_records", row);
        addIncome(call.store, user, 0, "Mall exchange", false, goods.getString("money"), goods.getString("title"));
        call.setMessage("Exchanged");
        return null;
    }

    private Object getExchangeRecordList(Call call) {
        JSONObject user = call.requireUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : newestFirst(call.store.where("exchange_records", "uid", user.get("id")))) {
            JSONObject goods = call.store.find("goods", "id", record.get("gid"));
            JSONObject row = new JSONObject();
            row.put("name", goods == null ? "" : goods.get("title"));
            row.put("img", goods == null ? "" : goods.get("img"));
            row.put("money", record.get("money"));
            row.put("create_time", format(record.getLongValue("time"), MINUTE));
            list.add(row);
        }
        return list;
    }

    // ---- income records ----

    /** A page of my income records of one kind in one month, under "data". */
    private Object getIncomeList(Call call) {
        JSONObject user = call.requireUser();
        int type = call.integer("type", 0);
        if (type < 0 || type > 2) {
            throw ApiError.bad("Unknown income type");
        }
        YearMonth month;
        try {
            month = call.str("date") == null ? YearMonth.now() : YearMonth.parse(call.str("date"), MONTH);
        } catch (DateTimeParseException e) {
            throw ApiError.bad("Invalid month");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : newestFirst(call.store.where("income_records", "uid", user.get("id")))) {
            if (record.getIntValue("kind") == type && YearMonth.from(day(record.getLongValue("time"))).equals(month)) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"type", "type2", "change", "currency", "remark"}) {
                    row.put(key, record.get(key));
                }
                row.put("addtime", format(record.getLongValue("time"), MINUTE));
                rows.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("data", call.page(rows));
        return data;
    }

    /** Records an income (or with income false a spending) of a user's coins, diamonds or vouchers. */
    static void addIncome(Store store, JSONObject user, int kind, String title, boolean income, String change, String remark) {
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("kind", kind);
        row.put("currency", kind == 1 ? 1 : 0);
        row.put("type", title);
        row.put("type2", income ? 1 : 0);
        row.put("change", change);
        row.put("remark", remark);
        row.put("time", now());
        store.insert("income_records", row);
    }

    // ---- tasks and the daily sign ----

    private Object getTaskList(Call call) {
        JSONObject user = call.requireUser();
        int[] sign = signState(call.store, user);
        List<Integer> rewards = signRewards(call.store);
        JSONObject signRow = new JSONObject();
        signRow.put("is_sign", sign[0]);
        signRow.put("order", sign[1]);
        signRow.put("lz_num", rewards.get(sign[0] == 1 ? sign[1] - 1 : sign[1]));
        signRow.put("tom_value", rewards.get(sign[0] == 1 ? sign[1] % 7 : (sign[1] + 1) % 7));
        List<JSONObject> signList = new ArrayList<>();
        signList.add(signRow);

        JSONObject data = new JSONObject();
        data.put("sign", signList);
        for (String group : new String[]{"novice", "daily", "invite"}) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject task : call.store.where("tasks", "group", group)) {
                JSONObject row = task.clone();
                row.remove("group");
                int goal = task.getIntValue("goal");
                int done = progress(call.store, user, task);
                // Type 3 (invite friends) shows the plain count; the others show done/goal.
                done = task.getIntValue("type") == 3 ? done : Math.min(done, goal);
                row.put("complete_num", done);
                row.put("is_complete", goal > 0 && done >= goal ? 1 : 0);
                list.add(row);
            }
            data.put(group, list);
        }
        return data;
    }

    /**
     * How far the user is with a task: novice tasks are read from the profile, invitations from
     * my invitees, daily tasks from today's rows of task_progress.
     */
    private static int progress(Store store, JSONObject user, JSONObject task) {
        switch (task.getIntValue("id")) {
            case 1:
                String signature = user.getString("signature");
                return signature != null && !signature.trim().isEmpty() ? 1 : 0;
            case 2:
                return user.containsKey("pay_password") ? 1 : 0;
            default:
                if ("invite".equals(task.getString("group"))) {
                    return store.where("invitations", "agent_uid", user.get("id")).size();
                }
                int done = 0;
                for (JSONObject row : store.where("task_progress", "uid", user.get("id"))) {
                    if (row.getIntValue("task_id") == task.getIntValue("id")
                            && day(row.getLongValue("time")).equals(LocalDate.now())) {
                        done++;
                    }
                }
                return done;
        }
    }

    private Object getSignInfo(Call call) {
        int[] sign = signState(call.store, call.requireUser());
        JSONObject data = new JSONObject();
        data.put("is_sign", sign[0]);
        data.put("order", sign[1]);
        data.put("list", signRewards(call.store));
        return data;
    }

    /** Signs in for today, adding the coins of the day of the run it is. */
    private Object doSign(Call call) {
        JSONObject user = call.requireUser();
        int[] sign = signState(call.store, user);
        if (sign[0] == 1) {
            throw ApiError.bad("You have signed in today already");
        }
        int reward = signRewards(call.store).get(sign[1]);
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("time", now());
        call.store.insert("sign_ins", row);
        addCoins(user, new BigDecimal(reward));
        addIncome(call.store, user, 0, "Daily sign-in", true, String.valueOf(reward), "Day " + (sign[1] + 1));
        JSONObject data = new JSONObject();
        data.put("lz_num", reward);
        data.put("order", sign[1] + 1);
        call.setMessage("Signed in: +" + reward + " coins");
        return data;
    }

    /**
     * {1 if signed today else 0, the days signed in the current run of seven}: with today signed
     * the run counts today (1 to 7); without, it counts up to yesterday and a full run of seven
     * starts again at 0.
     */
    private static int[] signState(Store store, JSONObject user) {
        Set<LocalDate> days = new HashSet<>();
        for (JSONObject row : store.where("sign_ins", "uid", user.get("id"))) {
            days.add(day(row.getLongValue("time")));
        }
        boolean today = days.contains(LocalDate.now());
        int run = 0;
        for (LocalDate d = today ? LocalDate.now() : LocalDate.now().minusDays(1); days.contains(d); d = d.minusDays(1)) {
            run++;
        }
        return new int[]{today ? 1 : 0, today ? (run - 1) % 7 + 1 : run % 7};
    }

    /** The coins of sign-in days one to seven. */
    private static List<Integer> signRewards(Store store) {
        List<JSONObject> rows = new ArrayList<>(store.table("sign_rewards"));
        rows.sort(Comparator.comparingInt(r -> r.getIntValue("day")));
        List<Integer> list = new ArrayList<>();
        for (JSONObject row : rows) {
            list.add(row.getIntValue("coin"));
        }
        return list;
    }

    // ---- invitations, team, wallet ----

    private Object getDistributeInfo(Call call) {
        JSONObject user = call.requireUser();
        JSONObject data = new JSONObject();
        data.put("avatar", user.get("avatar"));
        data.put("user_nickname", user.get("user_nickname"));
        data.put("create_time", user.get("create_time"));
        JSONObject invited = call.store.find("invitations", "uid", user.get("id"));
        if (invited != null) {
            JSONObject agent = call.store.find("users", "id", invited.get("agent_uid"));
            data.put("agent_nickname", agent == null ? null : agent.get("user_nickname"));
        }
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal today = BigDecimal.ZERO;
        BigDecimal pending = BigDecimal.ZERO;
        for (JSONObject row : call.store.where("wallet_records", "uid", user.get("id"))) {
            if (row.getIntValue("wallet") != EARNINGS) {
                continue;
            }
            BigDecimal change = new BigDecimal(row.getString("change"));
            if (row.getIntValue("type2") == 1) {
                income = income.add(change);
                if (day(row.getLongValue("time")).equals(LocalDate.now())) {
                    today = today.add(change);
                }
            } else if (row.getIntValue("balance_type") == 1 && row.getIntValue("status") == 0) {
                pending = pending.add(change);
            }
        }
        int invitedToday = 0;
        for (JSONObject row : call.store.where("invitations", "agent_uid", user.get("id"))) {
            if (day(row.getLongValue("time")).equals(LocalDate.now())) {
                invitedToday++;
            }
        }
        data.put("accumulated_income", money(income));
        data.put("today_income", money(today));
        data.put("wait_settle", money(pending));
        data.put("withdrawal_balance", money(walletBalance(call.store, user, EARNINGS)));
        data.put("today_invitenum", invitedToday);
        return data;
    }

    private Object getInviteList(Call call) {
        JSONObject user = call.requireUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : invitees(call.store, user.get("id"))) {
            list.add(member(call.store, row));
        }
        return list;
    }

    private Object getShareInfo(Call call) {
        JSONObject user = call.requireUser();
        String code = user.getString("long_id") != null ? user.getString("long_id") : user.getString("id");
        JSONObject data = new JSONObject();
        data.put("url", INVITE_URL + code);
        return data;
    }

    /** My team: the friends I invited (paged) and how many they invited in turn. */
    private Object getMyTeamList(Call call) {
        JSONObject user = call.requireUser();
        List<JSONObject> mine = invitees(call.store, user.get("id"));
        int second = 0;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : mine) {
            second += call.store.where("invitations", "agent_uid", row.get("uid")).size();
            list.add(member(call.store, row));
        }
        JSONObject data = new JSONObject();
        data.put("one", mine.size());
        data.put("two", second);
        data.put("total", mine.size() + second);
        data.put("list", call.page(list));
        return data;
    }

    private Object getMyTeamDetail(Call call) {
        JSONObject user = call.requireUser();
        JSONObject invitation = null;
        for (JSONObject row : call.store.where("invitations", "uid", call.integer("id", 0))) {
            if (Store.same(row.get("agent_uid"), user.get("id"))) {
                invitation = row;
            }
        }
        if (invitation == null) {
            throw ApiError.bad("This user is not in your team");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : invitees(call.store, invitation.get("uid"))) {
            list.add(member(call.store, row));
        }
        JSONObject data = new JSONObject();
        data.put("user", member(call.store, invitation));
        data.put("total", list.size());
        data.put("list", list);
        return data;
    }

    /** The invitations made by agent, newest first. */
    private static List<JSONObject> invitees(Store store, Object agent) {
        return newestFirst(store.where("invitations", "agent_uid", agent));
    }

    /** An invited user as a list row: the user's profile where they are in users, else the invitation's. */
    private static JSONObject member(Store store, JSONObject invitation) {
        JSONObject user = store.find("users", "id", invitation.get("uid"));
        JSONObject source = user != null ? user : invitation;
        JSONObject row = new JSONObject();
        row.put("id", invitation.get("uid"));
        row.put("user_nickname", source.get("user_nickname"));
        row.put("avatar", source.get("avatar"));
        row.put("create_time", format(invitation.getLongValue("time"), DAY));
        row.put("income", invitation.get("income"));
        return row;
    }

    private Object getWalletInfo(Call call) {
        JSONObject user = call.requireUser();
        int type = call.integer("type", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : newestFirst(call.store.where("wallet_records", "uid", user.get("id")))) {
            if (record.getIntValue("wallet") == type) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"type", "type2", "change", "balance_type", "status"}) {
                    row.put(key, record.get(key));
                }
                row.put("addtime", format(record.getLongValue("time"), MINUTE));
                list.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("balance", money(walletBalance(call.store, user, type)));
        data.put("list", call.page(list));
        return data;
    }

    /** Asks to pay money out of a wallet; the amount is held at once and waits to be paid out. */
    private Object doWithdraw(Call call) {
        JSONObject user = call.requireUser();
        int type = call.integer("type", 0);
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.require("money", "Please enter the amount"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("Please enter a valid amount");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw ApiError.bad("Please enter a valid amount");
        }
        if (amount.compareTo(walletBalance(call.store, user, type)) > 0) {
            throw ApiError.bad("The amount is more than the withdrawable balance");
        }
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("wallet", type);
        row.put("account", call.require("account", "Please enter the account"));
        row.put("name", call.require("name", "Please enter the real name"));
        row.put("type", "Withdrawal");
        row.put("type2", 0);
        row.put("change", money(amount));
        row.put("balance_type", 1);
        row.put("status", 0);
        row.put("time", now());
        call.store.insert("wallet_records", row);
        call.setMessage("Withdrawal requested");
        return null;
    }

    /** Income less spending and withdrawals not refused, in the wallet of type. */
    private static BigDecimal walletBalance(Store store, JSONObject user, int type) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JSONObject row : store.where("wallet_records", "uid", user.get("id"))) {
            if (row.getIntValue("wallet") != type) {
                continue;
            }
            BigDecimal change = new BigDecimal(row.getString("change"));
            if (row.getIntValue("type2") == 1) {
                balance = balance.add(change);
            } else if (row.getIntValue("balance_type") != 1 || row.getIntValue("status") != 2) {
                balance = balance.subtract(change);
            }
        }
        return balance;
    }

    // ---- levels ----

    /** My level from my experience, the experience of the next level, and the privileges. */
    private Object getLevelInfo(Call call) {
        JSONObject user = call.requireUser();
        JSONObject exp = call.store.find("user_exp", "uid", user.get("id"));
        int current = exp == null ? 0 : exp.getIntValue("exp");
        List<JSONObject> levels = new ArrayList<>(call.store.table("levels"));
        levels.sort(Comparator.comparingInt(l -> l.getIntValue("exp")));
        JSONObject level = levels.get(0);
        int next = level.getIntValue("exp");
        for (JSONObject l : levels) {
            if (l.getIntValue("exp") <= current) {
                level = l;
                next = l.getIntValue("exp");
            } else {
                next = l.getIntValue("exp");
                break;
            }
        }
        JSONObject data = new JSONObject();
        data.put("levelid", level.getString("levelid"));
        data.put("current_exp", current);
        data.put("exp", next);
        data.put("list", call.store.table("privileges"));
        data.put("level_list", levels);
        return data;
    }

    // ---- helpers ----

    private static BigDecimal coins(JSONObject user) {
        String coins = user.getString("balances");
        return coins == null ? BigDecimal.ZERO : new BigDecimal(coins);
    }

    private static void addCoins(JSONObject user, BigDecimal delta) {
        user.put("balances", coins(user).add(delta).toPlainString());
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String format(long seconds, DateTimeFormatter format) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).format(format);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
        return rows;
    }
}
