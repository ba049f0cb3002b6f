package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** The home screen: the app's settings (table "config", one row). */
public class HomeApi implements Module {

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getConfig", this::config);
    }

    /** The settings, with the agreement pages' paths made into this server's addresses. */
    private Object config(Call call) {
        JSONObject config = (JSONObject) call.store.table("config").get(0).clone();
        for (String page : new String[]{"user_agreement", "privacy_policy", "analysis_rules"}) {
            config.put(page, call.baseUrl + config.getString(page));
        }
        return config;
    }
}
