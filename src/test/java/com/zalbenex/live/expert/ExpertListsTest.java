/*
 * Covers the experts page embedded in MainActivity, the hot plans screen, the expert rankings and
 * the per-league hit-rate rankings, using the Screens helpers and the test server's store. Each
 * test waits for list counts before reading rows or items, and then follows one tap to the screen
 * or the store row it should produce.
 */
package com.zalbenex.live.expert;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ExpertHomeActivity;
import com.zalbenex.live.activity.ExpertRankingActivity;
import com.zalbenex.live.activity.ExpertRecommendActivity;
import com.zalbenex.live.activity.HitRateRankingActivity;
import com.zalbenex.live.activity.MainActivity;
import com.zalbenex.live.activity.PlanDetailActivity;
import com.zalbenex.live.fragment.ExpertFragment;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.ExpertRankingBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.zalbenex.live.expert.Screens.count;
import static com.zalbenex.live.expert.Screens.item;
import static com.zalbenex.live.expert.Screens.next;
import static com.zalbenex.live.expert.Screens.open;
import static com.zalbenex.live.expert.Screens.row;
import static com.zalbenex.live.expert.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The experts page, the hot plans and the rankings. */
public class ExpertListsTest extends AppTest {

    @Test
    public void theExpertsPageShowsBannersExpertsAndOpenPlans() {
        // The live tab (the home screen's first) holds the experts page as its fifth.
        MainActivity host = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager tabs = host.findViewById(R.id.viewpager);
        // Both pagers are reached through getItem, which relies on the adapters returning the
        // fragments they show; the class check below confirms index 4 is ExpertFragment.
        Fragment live = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
        ViewPager pages = live.getView().findViewById(R.id.viewpager);
        pages.setCurrentItem(4);
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(4);
        assertEquals(ExpertFragment.class, page.getClass());
        waitFor(() -> page.getView() != null);
        View root = page.getView();
        // The page is ready once there are seven hot plans and three expert entries.
        waitFor(() -> count(root, R.id.recyclerView) == 7 && ((ViewGroup) root.findViewById(R.id.ll_expert)).getChildCount() == 3);
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.ll_banner)).getChildCount());
        assertEquals("Li Ming Tips", text(((ViewGroup) root.findViewById(R.id.ll_expert)).getChildAt(0), R.id.tv_name));
        assertEquals("Reds at home, goals in Madrid", ((ExpertPlanBean) item(root, R.id.recyclerView, 0)).getTitle());
        // The page scrolls as one, so the hot plans have room under the header on a small screen.
        waitFor(() -> row(root, R.id.recyclerView, 0) != null && row(root, R.id.recyclerView, 0).getHeight() > 0);

        // The ranking link starts ExpertRankingActivity.
        root.findViewById(R.id.tv_ranking).performClick();
        assertNotNull(next(host, ExpertRankingActivity.class));

        // An expert's own entry opens their page to edit.
        logIn("13800000001", "secret01");
        // After logging in as user 1, the mine entry opens ExpertHomeActivity with isEdit set to
        // true.
        root.findViewById(R.id.tv_mine).performClick();
        Intent mine = shadowOf(host).getNextStartedActivity();
        assertEquals(ExpertHomeActivity.class.getName(), mine.getComponent().getClassName());
        assertTrue(mine.getBooleanExtra("isEdit", false));
    }

    @Test
    public void hotPlansByPopularityAndSport() {
        ExpertRecommendActivity hot = open(ExpertRecommendActivity.class, ExpertRecommendActivity::forward);
        // Seven plans show by default, and basketball narrows them to two.
        waitFor(() -> count(hot, R.id.recyclerView) == 7);
        hot.findViewById(R.id.tv_basketball).performClick();
        waitFor(() -> count(hot, R.id.recyclerView) == 2);
        assertEquals("Golden Bay on the road", ((ExpertPlanBean) item(hot, R.id.recyclerView, 0)).getTitle());
        waitFor(() -> row(hot, R.id.recyclerView, 0) != null);
        // Tapping the first basketball plan opens PlanDetailActivity with that plan's id, 16.
        row(hot, R.id.recyclerView, 0).performClick();
        assertEquals(16, next(hot, PlanDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void rankingsBySportAndKindAndFollowingFromThem() {
        logIn("13800000002", "secret02");
        // Opened with 0 as the forward argument, the ranking lists two experts for user 2.
        ExpertRankingActivity ranking = open(ExpertRankingActivity.class, a -> ExpertRankingActivity.forward(a, 0));
        waitFor(() -> count(ranking, R.id.rv_right) == 2 && row(ranking, R.id.rv_right, 1) != null);
        assertEquals("75%", text(row(ranking, R.id.rv_right, 0), R.id.tv_hit_rate));
        // Row 0 is an expert user 2 already follows, so its button reads Private message rather
        // than Follow.
        assertEquals("Private message", text(row(ranking, R.id.rv_right, 0), R.id.tv_follow));
        row(ranking, R.id.rv_right, 1).findViewById(R.id.tv_follow).performClick();
        // Following row 1 gives user 2 a second follow row, naming expert 3.
        waitFor(() -> server.store().where("expert_follows", "uid", 2).size() == 2);
        assertEquals(3, server.store().where("expert_follows", "uid", 2).get(1).getIntValue("expert_id"));

        ranking.findViewById(R.id.tv_basketball).performClick();
        // The basketball ranking has a single expert.
        waitFor(() -> count(ranking, R.id.rv_right) == 1);
        assertEquals("Fang on Hoops", ((ExpertRankingBean) item(ranking, R.id.rv_right, 0)).getDynamics_nickname());
    }

    @Test
    public void hitRatesPerLeague() {
        HitRateRankingActivity ranking = open(HitRateRankingActivity.class, HitRateRankingActivity::forward);
        // Three leagues on the left and two experts on the right, the first with a win_rate of 50.
        waitFor(() -> count(ranking, R.id.rv_left) == 3 && count(ranking, R.id.rv_right) == 2 && row(ranking, R.id.rv_left, 2) != null);
        assertEquals("EPL", text(row(ranking, R.id.rv_left, 0), R.id.tv_name));
        assertEquals(50, ((ExpertRankingBean) item(ranking, R.id.rv_right, 0)).getWin_rate());
        // Picking the third league reloads the right list with one expert.
        row(ranking, R.id.rv_left, 2).performClick();
        waitFor(() -> count(ranking, R.id.rv_right) == 1);
        assertEquals("Lei's Picks", ((ExpertRankingBean) item(ranking, R.id.rv_right, 0)).getDynamics_nickname());
        // Another sport's leagues come with their first one picked, the one whose ranking shows.
        ranking.findViewById(R.id.tv_basketball).performClick();
        // The basketball leagues are fewer than three, and the first row must be bound before its
        // typeface is read.
        waitFor(() -> count(ranking, R.id.rv_left) < 3 && row(ranking, R.id.rv_left, 0) != null);
        // A bold name marks the picked league.
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) row(ranking, R.id.rv_left, 0).findViewById(R.id.tv_name)).getTypeface());
    }
}
