package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One request: its method, parameters (query and JSON body merged), and the caller. */
public class Call {

    public final Store store;
    public final String method;
    public final JSONObject params;
    /** This server's address as the caller reached it, ending in "/". */
    public final String baseUrl;
    private final JSONObject user;
    /** The reply's msg. */
    String message = "ok";

    Call(Store store, String method, JSONObject params, String token, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        this.method = method;
        this.params = params;
        this.user = token == null || token.isEmpty() ? null : store.find("users", "token", token);
    }

    /** The logged-in caller, or null for a visitor. */
    public JSONObject user() {
        return user;
    }

    /** The logged-in caller; a visitor is refused. */
    public JSONObject requireUser() {
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "Please log in first");
        }
        return user;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** A parameter as text, or null when absent. */
    public String str(String key) {
        return params.getString(key);
    }

    /** A parameter that must be non-empty; else the call is refused with msg. */
    public String require(String key, String msg) {
        String value = params.getString(key);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.bad(msg);
        }
        return value.trim();
    }

    public int integer(String key, int defaultValue) {
        Integer value = params.getInteger(key);
        return value == null ? defaultValue : value;
    }

    /** The page asked for by "page" (from 1) of "size" rows (default 10). */
    public <T> List<T> page(List<T> rows) {
        int page = Math.max(1, integer("page", 1));
        int size = Math.max(1, integer("size", 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
