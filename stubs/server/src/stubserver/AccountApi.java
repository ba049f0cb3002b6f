package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Accounts: verification codes, registration, login, password reset and visitor identities.
 * No real message is sent: a code is kept in the table "sms_codes", where a test can read it.
 */
public class AccountApi implements Module {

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
        JSONObject user = call.store.insert("users", new JSONObject());
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("user_nickname", "User" + mobile.substring(Math.max(0, mobile.length() - 4)));
        return loggedIn(user);
    }

    private Object login(Call call) {
        String mobile = call.require("mobile", "Please enter the phone number");
        String password = call.require("password", "Please enter the password");
        JSONObject user = findAccount(call.store, mobile);
        if (user == null || !password.equals(user.getString("password"))) {
            throw ApiError.bad("Wrong account or password");
        }
        return loggedIn(user);
    }

    private Object loginByCode(Call call) {
        String mobile = call.require("mobile", "Please enter the phone number");
        useCode(call, mobile);
        JSONObject user = findAccount(call.store, mobile);
        if (user == null) {
            user = call.store.insert("users", new JSONObject());
            user.put("mobile", mobile);
            user.put("user_nickname", "User" + mobile.substring(Math.max(0, mobile.length() - 4)));
        }
        return loggedIn(user);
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

    /** Gives the user a new token and IM signature; the reply is the user without the password. */
    private static JSONObject loggedIn(JSONObject user) {
        user.put("token", UUID.randomUUID().toString());
        user.put("userSig", UUID.randomUUID().toString());
        JSONObject data = new JSONObject(user);
        data.remove("password");
        return data;
    }
}
