/*
 * Walks the coin mall against the stub server: listing and reordering goods, a goods detail, the
 * confirm-order screen, the payment-password dialog and the exchange records. payWith fills and
 * confirms the most recent dialog, so it must follow right after the tap that opens that dialog. A
 * visitor's tap on exchange is checked to stop at a toast. A membership item goes through the
 * platform picker, whose result is handed back to the order screen by hand.
 */
package com.zalbenex.live.usercentre;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ConfirmOrderActivity;
import com.zalbenex.live.activity.ExchangeMallActivity;
import com.zalbenex.live.activity.ExchangePlatformActivity;
import com.zalbenex.live.activity.ExchangeRecordActivity;
import com.zalbenex.live.activity.GoodsDetailActivity;
import com.zalbenex.live.model.ExchangeRecordBean;
import com.zalbenex.live.model.GoodsBean;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalbenex.live.usercentre.Screens.count;
import static com.zalbenex.live.usercentre.Screens.fromMeTab;
import static com.zalbenex.live.usercentre.Screens.item;
import static com.zalbenex.live.usercentre.Screens.next;
import static com.zalbenex.live.usercentre.Screens.open;
import static com.zalbenex.live.usercentre.Screens.row;
import static com.zalbenex.live.usercentre.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MallTest extends AppTest {

    private static void payWith(String password) {
        // Takes the latest dialog to be the password dialog opened by the confirm tap just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(password);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void exchangesAnItemForCoinsWithThePaymentPassword() {
        logIn("13800000001", "secret01");
        ExchangeMallActivity mall = open(ExchangeMallActivity.class, ExchangeMallActivity::forward);
        // The four goods load in their first order, with the phone credit item at position 0.
        waitFor(() -> count(mall, R.id.recyclerView) == 4);
        assertEquals("Phone credit, 10 yuan", ((GoodsBean) item(mall, R.id.recyclerView, 0)).getTitle());
        // tv_order changes the list order so that a different item comes first. The wait also
        // needs row 0 laid out, because it is tapped next.
        mall.findViewById(R.id.tv_order).performClick();
        waitFor(() -> "Match ball key ring".equals(((GoodsBean) item(mall, R.id.recyclerView, 0)).getTitle())
                && row(mall, R.id.recyclerView, 0) != null);

        row(mall, R.id.recyclerView, 0).performClick();
        GoodsDetailActivity detail = next(mall, GoodsDetailActivity.class);
        waitFor(() -> "300".equals(text(detail, R.id.tv_coin)));
        assertEquals("Match ball key ring", text(detail, R.id.tv_name));
        detail.findViewById(R.id.tv_exchange).performClick();

        ConfirmOrderActivity order = next(detail, ConfirmOrderActivity.class);
        // This item offers no platform choice, so its platform row is hidden.
        assertEquals(View.GONE, order.findViewById(R.id.tv_platform).getVisibility());
        order.findViewById(R.id.tv_confirm).performClick();
        payWith("000000");
        // A wrong password is refused with a toast, and the order screen stays open for the
        // confirm tap that follows.
        waitFor(() -> "Wrong payment password".equals(ShadowToast.getTextOfLatestToast()));
        order.findViewById(R.id.tv_confirm).performClick();
        payWith("123456");
        // The order screen finishing marks the exchange as done.
        waitFor(order::isFinishing);
        // 900 is 300 below the 1200 balance that the charge and task tests read at their start.
        assertEquals("900", server.store().find("users", "id", 1).getString("balances"));
        // The mall screen, still alive behind the order screen, shows the new coin count too.
        assertEquals("900", text(mall, R.id.tv_coin));

        mall.findViewById(R.id.tv_exchange_record).performClick();
        ExchangeRecordActivity records = next(mall, ExchangeRecordActivity.class);
        // The list holds three records, with the new exchange at position 0.
        waitFor(() -> count(records, R.id.recyclerView) == 3);
        assertEquals("Match ball key ring", ((ExchangeRecordBean) item(records, R.id.recyclerView, 0)).getName());
    }

    @Test
    public void aVisitorWhoTapsExchangeInTheMallIsToldTheCoinsFallShort() {
        // Clearing the login info makes this test run as a visitor.
        CommonAppConfig.getInstance().clearLoginInfo();
        // Opens the mall through its entry on the Me tab.
        ExchangeMallActivity mall = fromMeTab(R.id.tv_exchange_mall, ExchangeMallActivity.class);
        waitFor(() -> row(mall, R.id.recyclerView, 0) != null);
        row(mall, R.id.recyclerView, 0).findViewById(R.id.tv_exchange).performClick();
        assertEquals(mall.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        // No screen is started, so the visitor stays in the mall.
        assertNull(shadowOf(mall).getNextStartedActivity());
    }

    @Test
    public void choosesThePlatformAndAccountForAMembership() {
        logIn("13800000001", "secret01");
        // Goods id 2 costs 500 coins and shows a platform row on its order screen.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, a -> GoodsDetailActivity.forward(a, 2));
        waitFor(() -> "500".equals(text(detail, R.id.tv_coin)));
        detail.findViewById(R.id.tv_exchange).performClick();
        ConfirmOrderActivity order = next(detail, ConfirmOrderActivity.class);

        order.findViewById(R.id.tv_platform).performClick();
        // The order screen starts the platform screen. The two are built separately here, so the
        // result is passed back below with receiveResult.
        Intent request = shadowOf(order).getNextStartedActivity();
        ExchangePlatformActivity platform = Robolectric.buildActivity(ExchangePlatformActivity.class, request).setup().get();
        // Tapping tv_platform opens a dialog of platforms; child 1 of its ll_container is the
        // second entry.
        platform.findViewById(R.id.tv_platform).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(1).performClick();
        ((EditText) platform.findViewById(R.id.et_account)).setText("hero7");
        platform.findViewById(R.id.tv_confirm).performClick();
        // Hands the platform screen's result code and intent to the order screen as if that screen
        // had returned.
        shadowOf(order).receiveResult(request, shadowOf(platform).getResultCode(), shadowOf(platform).getResultIntent());
        // The platform row then shows the chosen platform and the account, joined by a slash.
        assertEquals("PlayHub/hero7", text(order, R.id.tv_platform));

        order.findViewById(R.id.tv_confirm).performClick();
        payWith("123456");
        waitFor(order::isFinishing);
        // Exchange record 4 keeps the platform name and the account typed on the platform screen.
        JSONObject record = server.store().find("exchange_records", "id", 4);
        assertEquals("PlayHub", record.getString("platform_name"));
        assertEquals("hero7", record.getString("platform_user"));
        // 700 is 500 below the 1200 starting balance.
        assertEquals("700", server.store().find("users", "id", 1).getString("balances"));
    }
}
