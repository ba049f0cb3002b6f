/*
 * Tests the plan detail screen opened for plan 7. The first test logs in, sees the plan locked
 * with its price, and buys it through the confirm dialog. It then checks the unlocked analysis,
 * the balance stored on the server and the bought-plans list. The second test logs in as a user
 * with too few coins and checks that a toast is the only effect: the balance and the purchase
 * table stay unchanged.
 */
package com.zalbenex.live.expert;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlanDetailActivity;
import com.zalbenex.live.activity.PurchasePlanActivity;
import com.zalbenex.live.model.ExpertPlanBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.zalbenex.live.expert.Screens.count;
import static com.zalbenex.live.expert.Screens.dialog;
import static com.zalbenex.live.expert.Screens.item;
import static com.zalbenex.live.expert.Screens.open;
import static com.zalbenex.live.expert.Screens.shown;
import static com.zalbenex.live.expert.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A plan's page: locked until bought with coins; the bought plans. */
public class PlanTest extends AppTest {

    @Test
    public void buyingAPlanTakesTheCoinsAndShowsTheAnalysis() {
        logIn("13800000002", "secret02");
        PlanDetailActivity plan = open(PlanDetailActivity.class, a -> PlanDetailActivity.forward(a, 7));
        // The title arrives with the server's reply, so the lock and price checks below would read
        // an unfilled layout without this wait.
        waitFor(() -> "Sevilla Stars won't win".equals(text(plan, R.id.tv_title)));
        assertEquals(1, count(plan, R.id.recyclerView));
        assertTrue(shown(plan, R.id.ll_lock));
        assertFalse(shown(plan, R.id.fl_unlock));
        assertEquals("88 coins", text(plan, R.id.tv_coin));

        plan.findViewById(R.id.tv_pay).performClick();
        // The pay tap only opens a confirmation dialog. The purchase is made by the confirm button
        // of the latest dialog.
        dialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shown(plan, R.id.fl_unlock));
        assertEquals("Draw or away win.", text(plan, R.id.tv_analysis));
        assertEquals("Paid", text(plan, R.id.tv_pay_text));
        // The stored balance after the 88-coin price shown above is taken off, so the user held
        // 300 before the purchase.
        assertEquals("212", server.store().find("users", "id", 2).getString("balances"));

        PurchasePlanActivity bought = open(PurchasePlanActivity.class, PurchasePlanActivity::forward);
        // Two bought plans are listed, and plan 7 comes first.
        waitFor(() -> count(bought, R.id.recyclerView) == 2);
        assertEquals(7, ((ExpertPlanBean) item(bought, R.id.recyclerView, 0)).getId());
    }

    @Test
    public void withoutEnoughCoinsNothingIsBought() {
        logIn("13800000003", "secret03");
        PlanDetailActivity plan = open(PlanDetailActivity.class, a -> PlanDetailActivity.forward(a, 7));
        waitFor(() -> shown(plan, R.id.ll_lock) && shown(plan, R.id.tv_pay));
        plan.findViewById(R.id.tv_pay).performClick();
        // The toast is checked right after the tap, with no wait, so the refusal happens before
        // any server call completes.
        assertEquals("Not enough coins, please recharge", ShadowToast.getTextOfLatestToast());
        assertEquals("50", server.store().find("users", "id", 3).getString("balances"));
        // No purchase row exists for plan 7, so the refusal left nothing half done.
        assertTrue(server.store().where("plan_purchases", "plan_id", 7).isEmpty());
    }
}
