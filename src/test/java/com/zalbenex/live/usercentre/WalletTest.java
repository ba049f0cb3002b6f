/*
 * Follows the earnings path from the Me tab: the distribution centre's figures, the wallet's
 * balance and records, and a withdrawal. The withdrawal is first refused for exceeding the
 * balance, then accepted. The wallet's ActivityController is kept so the screen can be driven
 * through stop and restart after the withdraw screen finishes, and its new figures can then be
 * read.
 */
package com.zalbenex.live.usercentre;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.DistributionCenterActivity;
import com.zalbenex.live.activity.MyWalletActivity;
import com.zalbenex.live.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zalbenex.live.usercentre.Screens.count;
import static com.zalbenex.live.usercentre.Screens.fromMeTab;
import static com.zalbenex.live.usercentre.Screens.next;
import static com.zalbenex.live.usercentre.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    @Test
    public void showsMyEarningsAndWithdrawsNoMoreThanTheBalance() {
        logIn("13800000001", "secret01");
        DistributionCenterActivity centre = fromMeTab(R.id.tv_channel_partner, DistributionCenterActivity.class);
        // The centre shows 85.50 withdrawable, 30.00 waiting to settle and 165.50 accumulated.
        waitFor(() -> "85.50".equals(text(centre, R.id.tv_withdraw_amount)));
        assertEquals("165.50", text(centre, R.id.tv_accumulated_income));
        assertEquals("30.00", text(centre, R.id.tv_wait_settle));
        assertEquals("1", text(centre, R.id.tv_today_invite));

        centre.findViewById(R.id.cl_income).performClick();
        // Kept as a controller rather than a bare activity, so its lifecycle can be driven at the
        // end.
        ActivityController<MyWalletActivity> walletScreen =
                Robolectric.buildActivity(MyWalletActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
        MyWalletActivity wallet = walletScreen.get();
        // The wallet holds six records before the withdrawal.
        waitFor(() -> count(wallet, R.id.recyclerView) == 6);
        assertEquals("85.50", text(wallet, R.id.tv_balance));

        wallet.findViewById(R.id.tv_withdraw).performClick();
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        waitFor(() -> "85.50".equals(text(withdraw, R.id.tv_balance)));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("100");
        ((EditText) withdraw.findViewById(R.id.et_account)).setText("li.ming@example.com");
        ((EditText) withdraw.findViewById(R.id.et_name)).setText("Li Ming");
        withdraw.findViewById(R.id.tv_confirm).performClick();
        // 100 is more than 85.50 and is refused with a toast; the account and name stay filled for
        // the next try.
        waitFor(() -> "The amount is more than the withdrawable balance".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) withdraw.findViewById(R.id.et_money)).setText("50");
        withdraw.findViewById(R.id.tv_confirm).performClick();
        waitFor(withdraw::isFinishing);
        List<JSONObject> records = server.store().table("wallet_records");
        // The new withdrawal is the last row of wallet_records, with its change written to two
        // decimals and status 0.
        JSONObject request = records.get(records.size() - 1);
        assertEquals("50.00", request.getString("change"));
        assertEquals(0, request.getIntValue("status"));

        // Replays leaving and returning to the wallet. 85.50 less 50 gives the 35.50 awaited
        // below, and the records grow from 6 to 7.
        walletScreen.pause().stop().restart().start().resume();
        waitFor(() -> "35.50".equals(text(wallet, R.id.tv_balance)) && count(wallet, R.id.recyclerView) == 7);
    }
}
