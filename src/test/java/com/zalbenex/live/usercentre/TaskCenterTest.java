/*
 * Checks daily sign-in on the task centre: the screen shows the sign streak, today's reward and
 * both task lists, and signing adds that day's coins. A second sign for the same day, sent
 * straight through ApiStores with the session token, is refused. The sign info and balance still
 * show a single sign afterwards.
 */
package com.zalbenex.live.usercentre;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.TaskCenterActivity;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;

import org.junit.Test;

import static com.zalbenex.live.usercentre.Screens.count;
import static com.zalbenex.live.usercentre.Screens.open;
import static com.zalbenex.live.usercentre.Screens.text;
import static org.junit.Assert.assertEquals;

public class TaskCenterTest extends AppTest {

    @Test
    public void signsInOnceADayForThatDaysCoins() {
        logIn("13800000001", "secret01");
        TaskCenterActivity activity = open(TaskCenterActivity.class, TaskCenterActivity::forward);
        // The streak of 2 appears once the sign info has loaded; the other fields are read after
        // that.
        waitFor(() -> "2".equals(text(activity, R.id.tv_sign_day)));
        assertEquals(activity.getString(R.string.sign_now), text(activity, R.id.tv_btn));
        assertEquals(String.format(activity.getString(R.string.today_sign_coin), 20), text(activity, R.id.tv_today_coin));
        assertEquals(activity.getString(R.string.finished), text(activity, R.id.tv_one));
        assertEquals(3, count(activity, R.id.rv_daily));
        assertEquals(2, count(activity, R.id.rv_invite));

        // Signing turns the button into the mall entry and shows the second section.
        activity.findViewById(R.id.tv_btn).performClick();
        waitFor(() -> activity.getString(R.string.exchange_mall).equals(text(activity, R.id.tv_btn)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_two).getVisibility());
        JSONObject user = server.store().find("users", "id", 1);
        // 1220 is 1200 plus the 20 coins that today_sign_coin announced.
        assertEquals("1220", user.getString("balances"));

        // A second sign on the same day (as the home screen's sign dialog would send) is refused.
        ApiStores api = ApiClient.retrofit().create(ApiStores.class);
        String token = CommonAppConfig.getInstance().getToken();
        // The repeat sign comes back with code 400.
        assertEquals(400, api.doSign(token).blockingFirst().getCode());
        JSONObject sign = JSONObject.parseObject(api.getSignInfo(token).blockingFirst().getData());
        assertEquals(1, sign.getIntValue("is_sign"));
        // The order moves from 2 to 3 with today's sign, and the balance stays at 1220, so the
        // refused sign added nothing.
        assertEquals(3, sign.getIntValue("order"));
        assertEquals("1220", user.getString("balances"));
    }
}
