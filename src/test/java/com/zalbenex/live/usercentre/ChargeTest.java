/*
 * Drives the coin charge screen against the stub server and checks that the balance moves only on
 * a paid answer. After login it waits for four price rows and a 1200 balance. It then tries to pay
 * three times: with no row chosen, with a row while the payment service still refuses, and with a
 * row after PayService.answerPaid switches the store to paid. Each attempt is checked both on the
 * screen and in the store's charge_orders table.
 */
package com.zalbenex.live.usercentre;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ChargeActivity;
import com.zalbenex.live.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayService;

import static com.zalbenex.live.usercentre.Screens.count;
import static com.zalbenex.live.usercentre.Screens.open;
import static com.zalbenex.live.usercentre.Screens.row;
import static com.zalbenex.live.usercentre.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChargeTest extends AppTest {

    @Test
    public void addsNoCoinsUntilThePaymentServiceSaysPaid() {
        logIn("13800000001", "secret01");
        ChargeActivity activity = open(ChargeActivity.class, ChargeActivity::forward);
        // Row 3 is tapped later, so the wait also needs that row laid out; row(...) returns null
        // until it is.
        waitFor(() -> count(activity, R.id.recyclerView) == 4 && row(activity, R.id.recyclerView, 3) != null);
        assertEquals("1200", text(activity, R.id.tv_balance));

        activity.findViewById(R.id.tv_pay).performClick();
        assertEquals(activity.getString(R.string.charge_choose_tip), ShadowToast.getTextOfLatestToast());
        // With no row chosen, only the toast appears and no order is written.
        assertTrue(server.store().table("charge_orders").isEmpty());

        row(activity, R.id.recyclerView, 1).performClick();
        activity.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "The payment did not go through; nothing was charged".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject user = server.store().find("users", "id", 1);
        assertEquals("1200", user.getString("balances"));
        // The refused attempt still leaves an order, kept at status 0, and the balance stays at
        // 1200.
        assertEquals(0, server.store().table("charge_orders").get(0).getIntValue("status"));

        // Only a test can make the payment service answer paid.
        PayService.answerPaid(server.store());
        row(activity, R.id.recyclerView, 3).performClick();
        activity.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The user object fetched before the payment now reads 5160, a gain of 3960 over 1200, so
        // the store changed that same record.
        assertEquals("5160", user.getString("balances"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The paid order is the second row of charge_orders and ends at status 1, and a web page
        // is opened after the payment.
        assertEquals(1, server.store().table("charge_orders").get(1).getIntValue("status"));
    }
}
