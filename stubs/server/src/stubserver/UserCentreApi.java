package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** The user centre: feedback. */
public class UserCentreApi implements Module {

    @Override
    public void register(Map<String, Handler> h) {
        h.put("addFeedback", this::addFeedback);
    }

    private Object addFeedback(Call call) {
        JSONObject user = call.requireUser();
        JSONObject row = new JSONObject();
        row.put("uid", user.get("id"));
        row.put("center", call.require("center", "Please enter your feedback"));
        row.put("type", call.integer("type", 0));
        row.put("contact", call.require("contact", "Please enter a contact"));
        row.put("time", System.currentTimeMillis() / 1000);
        call.store.insert("feedback", row);
        call.setMessage("Thanks for the feedback");
        return null;
    }
}
