package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Accounts: verification codes, registration, login, logout, password reset, visitor identities,
 * my profile, privacy and notification settings, payment password, customer-service staff and QR
 * login tickets.
 * No real message is sent: a code is kept in the table "sms_codes", where a test can read it.
 * A user row keeps coins in "balances" (the reply's "gold" is the same amount) and diamonds in
 * "balance"; "pay_password" is the payment password.
 */
public class AccountApi implements Module {

    /** The parts of my home page that others may see: 1 shown (the default), 0 hidden. */
    private static final List<String> PRIVACY_KEYS =
            Arrays.asList("attention_show", "fans_show", "badge_show", "contribution_show", "hotlive_show");

    /** The notification switches of a user row: 1 on (the default), 0 off. */
    private static final List<String> NOTIFY_KEYS = Arrays.asList("notice", "im_notice");

    private final Random random = new Random();

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getCode", this::getCode);
        h.put("checkMobileCode", this::checkMobileCode);
        h.put("changePwd", this::changePwd);
        h.put("register", this::registerUser);
        h.put("login", this::login);
        h.put("loginByCode", this::loginByCode);
        h.put("getVisitorUserSig", this::visitorUserSig);
        h.put("updateJgId", this::updateJgId);
        h.put("logout", this::logout);
        h.put("getUserInfo", call -> userReply(call.store, call.requireUser()));
        h.put("updateUserInfo", this::updateUserInfo);
        h.put("getCustomerList", this::customerList);
        h.put("getPrivacySetting", call -> privacy(call.requireUser()));
        h.put("setPrivacySetting", this::setPrivacySetting);
        h.put("setPushNotifySetting", this::setPushNotifySetting);
        h.put("setBadgeName", this::setBadgeName);
        h.put("setPayPwd", this::setPayPwd);
        h.put("scanCode", this::scanCode);
        h.put("confirmLogin", this::confirmLogin);
    }

    private Object getCode(Call call) {
        String mobile = call.require("mobile", "Please enter the phone number or email");
        JSONObject row = call.store.find("sms_codes", "mobile", mobile);
        if (row == null) {
            row = call.store.insert("sms_codes", new JSONObject());
            row.put("mobile", mobile);
        }
        row.put("code", String.format("%06d", random.nextInt(1000000)));
        row.remove("tokenCode");
        call.setMessage("Verification code sent");
        return null;
    }

    /** Checks a code against the last one sent to the account; it can be used once. */
    private void useCode(Call call, String mobile) {
        String code = call.require("code", "Please enter the verification code");
        JSONObject row = call.store.find("sms_codes", "mobile", mobile);
        if (row == null || !code.equals(row.getString("code"))) {
            throw ApiError.bad("Wrong verification code");
        }
        row.remove("code");
    }

    private Object checkMobileCode(Call call) {
        String mobile = call.require("mobile", "Please enter the phone number or email");
        useCode(call, mobile);
        String tokenCode = UUID.randomUUID().toString();
        call.store.find("sms_codes", "mobile", mobile).put("tokenCode", tokenCode);
        JSONObject data = new JSONObject();
        data.put("tokenCode", tokenCode);
        return data;
    }

    private Object changePwd(Call call) {
        String mobile = call.require("mobile", "Please enter the phone number or email");
        String password = call.require("password", "Please enter the new password");
        JSONObject codeRow = call.store.find("sms_codes", "mobile", mobile);
        if (codeRow == null || !Store.same(codeRow.get("tokenCode"), call.str("tokenCode"))) {
            throw ApiError.bad("Please verify the account first");
        }
        JSONObject user = findAccount(call.store, mobile);
        if (user == null) {
            throw ApiError.bad("No account with this phone number or email");
        }
        codeRow.remove("tokenCode");
        user.put("password", password);
        call.setMessage("Password changed");
        return null;
    }

    private Object registerUser(Call call) {
        String mobile = call.require("mobile", "Please enter the phone number");
        String password = call.require("password", "Please enter the password");
        if (findAccount(call.store, mobile) != null) {
            throw ApiError.bad("This phone number is already registered");
        }
        useCode(call, mobile);
        JSONObject user = newUser(call.store, mobile);
        user.put("password", password);
        return loggedIn(call.store, user);
    }

    private Object login(Call call) {
        String mobile = call.require("mobile", "Please enter the phone number");
        String password = call.require("password", "Please enter the password");
        JSONObject user = findAccount(call.store, mobile);
        if (user == null || !password.equals(user.getString("password"))) {
            throw ApiError.bad("Wrong account or password");
        }
        return loggedIn(call.store, user);
    }

    private Object loginByCode(Call call) {
        String mobile = call.require("mobile", "Please enter the phone number");
        useCode(call, mobile);
        JSONObject user = findAccount(call.store, mobile);
        if (user == null) {
            user = newUser(call.store, mobile);
        }
        return loggedIn(call.store, user);
    }

    /** An IM identity for someone not logged in: a fresh visitor id and its signature. */
    private Object visitorUserSig(Call call) {
        JSONObject visitor = call.store.insert("visitors", new JSONObject());
        visitor.put("userId", "visitor_" + visitor.getIntValue("id"));
        visitor.put("userSig", UUID.randomUUID().toString());
        return visitor;
    }

    static JSONObject findAccount(Store store, String account) {
        JSONObject user = store.find("users", "mobile", account);
        return user != null ? user : store.find("users", "email", account);
    }

    /** A new account: no coins or diamonds, no channel-partner application (is_channel -1), joined
     * today, notifications on, everything on its home page shown. */
    private static JSONObject newUser(Store store, String mobile) {
        JSONObject user = store.insert("users", new JSONObject());
        user.put("mobile", mobile);
        user.put("user_nickname", "User" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.put("long_id", String.valueOf(10000 + user.getIntValue("id")));
        user.put("balances", "0");
        user.put("balance", "0");
        user.put("is_channel", -1);
        user.put("notice", 1);
        user.put("im_notice", 1);
        // Never applied to be an expert (0: application under review, 1: an expert).
        user.put("apply_status", -1);
        user.put("create_time", LocalDate.now().toString());
        ImApi.imAccount(user);
        return user;
    }

    /** Gives the user a new token and IM signature; the reply is the user as userReply shows it. */
    private static JSONObject loggedIn(Store store, JSONObject user) {
        user.put("token", UUID.randomUUID().toString());
        user.put("userSig", UUID.randomUUID().toString());
        return userReply(store, user);
    }

    /**
     * A user as they see themselves (UserBean's fields): without the passwords, with the coins as
     * "gold", the days since joining as "create_time_str", whether a payment password is set as
     * "is_defray_pass", the privacy flags, and the name of their fans group's badge as
     * "badge_name" (the group's "name" in "live_fans_groups"; empty without one).
     */
    static JSONObject userReply(Store store, JSONObject user) {
        JSONObject data = (JSONObject) user.clone();
        data.remove("password");
        data.remove("pay_password");
        data.remove("jg_id");
        String coins = user.getString("balances");
        data.put("gold", coins == null ? 0 : new BigDecimal(coins).intValue());
        String created = user.getString("create_time");
        if (created != null) {
            LocalDate day = LocalDate.parse(created.substring(0, 10));
            data.put("create_time_str", String.valueOf(ChronoUnit.DAYS.between(day, LocalDate.now()) + 1));
        }
        data.put("is_defray_pass", user.containsKey("pay_password") ? 1 : 0);
        data.putAll(privacy(user));
        JSONObject group = store.find("live_fans_groups", "uid", user.get("id"));
        data.put("badge_name", group == null ? "" : group.getString("name"));
        return data;
    }

    private Object updateJgId(Call call) {
        call.requireUser().put("jg_id", call.require("jg_id", "No push registration id"));
        return null;
    }

    private Object logout(Call call) {
        JSONObject user = call.requireUser();
        user.remove("token");
        user.remove("userSig");
        return null;
    }

    private Object updateUserInfo(Call call) {
        JSONObject user = call.requireUser();
        String nickname = call.require("user_nickname", "Please enter a nickname");
        String signature = call.str("signature");
        String avatar = call.str("avatar");
        if (nickname.length() > 20) {
            throw ApiError.bad("The nickname can have at most 20 characters");
        }
        if (signature != null && signature.trim().length() > 50) {
            throw ApiError.bad("The signature can have at most 50 characters");
        }
        user.put("user_nickname", nickname);
        user.put("signature", signature == null ? "" : signature.trim());
        // A new avatar is the address of an image uploaded to the image store.
        if (avatar != null) {
            user.put("avatar", avatar);
        }
        call.setMessage("Saved");
        return userReply(call.store, user);
    }

    /** The customer-service staff (users marked is_customer), as anyone may see them. */
    private Object customerList(Call call) {
        call.requireUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : call.store.where("users", "is_customer", 1)) {
            JSONObject row = new JSONObject();
            row.put("id", user.get("id"));
            row.put("user_nickname", user.get("user_nickname"));
            row.put("avatar", user.get("avatar"));
            row.put("signature", user.get("signature"));
            list.add(row);
        }
        return list;
    }

    static JSONObject privacy(JSONObject user) {
        JSONObject data = new JSONObject();
        for (String key : PRIVACY_KEYS) {
            data.put(key, user.containsKey(key) ? user.getIntValue(key) : 1);
        }
        return data;
    }

    private Object setPrivacySetting(Call call) {
        JSONObject user = call.requireUser();
        String key = call.require("key", "No setting given");
        int value = call.integer("value", -1);
        if (!PRIVACY_KEYS.contains(key) || (value != 0 && value != 1)) {
            throw ApiError.bad("Unknown setting");
        }
        user.put(key, value);
        return privacy(user);
    }

    private Object setPushNotifySetting(Call call) {
        JSONObject user = call.requireUser();
        String key = call.require("key", "No setting given");
        int value = call.integer("value", -1);
        if (!NOTIFY_KEYS.contains(key) || (value != 0 && value != 1)) {
            throw ApiError.bad("Unknown setting");
        }
        user.put(key, value);
        return userReply(call.store, user);
    }

    /** Names the badge of the caller's fans group. */
    private Object setBadgeName(Call call) {
        JSONObject user = call.requireUser();
        String name = call.require("badge_name", "Please enter a badge name");
        JSONObject group = call.store.find("live_fans_groups", "uid", user.get("id"));
        if (group == null) {
            throw ApiError.bad("You have no fans group");
        }
        group.put("name", name);
        call.setMessage("Saved");
        return userReply(call.store, user);
    }

    /** Sets the payment password; changing one needs the current one as "old_password". */
    private Object setPayPwd(Call call) {
        JSONObject user = call.requireUser();
        String pwd = call.require("pay_password", "Please enter the payment password");
        if (!pwd.matches("\\d{6}")) {
            throw ApiError.bad("The payment password must be 6 digits");
        }
        if (user.containsKey("pay_password")) {
            String old = call.str("old_password");
            if (old == null || old.isEmpty()) {
                throw ApiError.bad("A payment password is already set");
            }
            if (!old.equals(user.getString("pay_password"))) {
                throw ApiError.bad("Wrong current payment password");
            }
        }
        user.put("pay_password", pwd);
        call.setMessage("Payment password saved");
        return userReply(call.store, user);
    }

    /**
     * A QR login: another device (a web page) shows a ticket from the table "qr_logins" as a code;
     * the logged-in user scanning it claims it (status 1), and confirming it logs that device in
     * (status 2, with a token of its own).
     */
    private Object scanCode(Call call) {
        JSONObject user = call.requireUser();
        JSONObject ticket = call.store.find("qr_logins", "code", call.require("code", "Invalid QR code"));
        if (ticket == null) {
            throw ApiError.bad("Invalid QR code");
        }
        if (ticket.getIntValue("status") == 2) {
            throw ApiError.bad("This QR code has already been used");
        }
        ticket.put("status", 1);
        ticket.put("uid", user.get("id"));
        return null;
    }

    private Object confirmLogin(Call call) {
        JSONObject user = call.requireUser();
        JSONObject ticket = call.store.find("qr_logins", "code", call.require("code", "Invalid QR code"));
        if (ticket == null || ticket.getIntValue("status") != 1 || !Store.same(ticket.get("uid"), user.get("id"))) {
            throw ApiError.bad("Please scan the QR code again");
        }
        ticket.put("status", 2);
        ticket.put("token", UUID.randomUUID().toString());
        call.setMessage("Login confirmed");
        return null;
    }
}
