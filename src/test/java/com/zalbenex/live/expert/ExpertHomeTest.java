/*
 * Opens ExpertHomeActivity through Screens.open, once as a visitor and once as the expert on their
 * own page. It checks the profile header, the four tab fragments, following, rewarding and editing
 * the introduction against the test server's store. tab() looks up a tab's fragment by class among
 * the activity's fragments and returns its view, and fails the test when none matches.
 */
package com.zalbenex.live.expert;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ExpertHomeActivity;
import com.zalbenex.live.activity.ExpertPublishListActivity;
import com.zalbenex.live.fragment.ExpertInformationFragment;
import com.zalbenex.live.fragment.ExpertMovingFragment;
import com.zalbenex.live.fragment.ExpertPlanFragment;
import com.zalbenex.live.fragment.ExpertScoreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zalbenex.live.expert.Screens.count;
import static com.zalbenex.live.expert.Screens.dialog;
import static com.zalbenex.live.expert.Screens.next;
import static com.zalbenex.live.expert.Screens.open;
import static com.zalbenex.live.expert.Screens.shown;
import static com.zalbenex.live.expert.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An expert's page: profile, record, tabs, following, rewarding; and editing one's own. */
public class ExpertHomeTest extends AppTest {

    /**
     * Matches by class rather than by pager index, returning the first fragment of that type.
     */
    private static View tab(ExpertHomeActivity page, Class<? extends Fragment> type) {
        List<Fragment> fragments = page.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void showsTheExpertWithTabsAndFollowsAndRewards() {
        logIn("13800000002", "secret02");
        ExpertHomeActivity page;
        // The page is opened and the early tap is made while this thread holds the store's lock.
        // assertNull then checks that the early tap opened no dialog.
        synchronized (server.store()) {
            page = open(ExpertHomeActivity.class, a -> ExpertHomeActivity.forward(a, 3, false));
            // A reward tapped before the expert has come opens nothing yet.
            page.findViewById(R.id.tv_reward).performClick();
            assertNull(dialog());
        }
        waitFor(() -> "Lei's Picks".equals(text(page, R.id.tv_name)));
        assertEquals("66%", text(page, R.id.tv_hit_rate));
        assertEquals("Good at: CSL,EPL", text(page, R.id.tv_good_league));
        // All four tabs are awaited together: five plans, two scores, one information item and one
        // moving item.
        waitFor(() -> count(tab(page, ExpertPlanFragment.class), R.id.recyclerView) == 5
                && count(tab(page, ExpertScoreFragment.class), R.id.recyclerView) == 2
                && count(tab(page, ExpertInformationFragment.class), R.id.recyclerView) == 1
                && count(tab(page, ExpertMovingFragment.class), R.id.recyclerView) == 1);

        assertEquals("Follow", text(page, R.id.tv_follow));
        page.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> "Private message".equals(text(page, R.id.tv_follow)));
        // get(1) is used because user 2 already follows one expert. The new row is the second and
        // names expert 3, the id passed to forward.
        assertEquals(3, server.store().where("expert_follows", "uid", 2).get(1).getIntValue("expert_id"));

        page.findViewById(R.id.tv_reward).performClick();
        ((EditText) dialog().findViewById(R.id.et_amount)).setText("20");
        dialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "Thanks for the reward".equals(ShadowToast.getTextOfLatestToast()));
        // balances is stored as a string, so the check compares 280 as text after the 20 reward.
        assertEquals("280", server.store().find("users", "id", 2).getString("balances"));
    }

    @Test
    public void anExpertEditsTheirIntroductionAndOpensTheirPublications() {
        logIn("13800000001", "secret01");
        // Passing true opens the page in edit mode for user 1's own profile, so the follow button
        // is hidden and income is shown.
        ExpertHomeActivity page = open(ExpertHomeActivity.class, a -> ExpertHomeActivity.forward(a, 1, true));
        waitFor(() -> "Li Ming Tips".equals(text(page, R.id.tv_name)));
        assertFalse(shown(page, R.id.tv_follow));
        assertTrue(shown(page, R.id.tv_income));

        page.findViewById(R.id.tv_desc).performClick();
        ((EditText) dialog().findViewById(R.id.et_input)).setText("Ten years of Premier League data");
        dialog().findViewById(R.id.btn_confirm).performClick();
        // startsWith is used because the shown introduction may carry more after the entered text.
        waitFor(() -> text(page, R.id.tv_desc).startsWith("Ten years of Premier League data"));
        assertEquals("Ten years of Premier League data", server.store().find("experts", "uid", 1).getString("dynamics_introduction"));

        page.findViewById(R.id.right_title).performClick();
        // The publications list opens with the expert's id, 1, in its id extra.
        assertEquals(1, next(page, ExpertPublishListActivity.class).getIntent().getIntExtra("id", 0));
    }
}
