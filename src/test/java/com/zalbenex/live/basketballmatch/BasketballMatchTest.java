/*
 * Drives BasketballMatchDetailActivity under Robolectric against the test server, with one test
 * per feature: the header with its reserve and collect buttons, then each of the six ViewPager
 * tabs by index. open() starts the page the way a caller would, through forward() from a plain
 * FragmentActivity, and returns once the score text is bound. tab() selects a pager item and waits
 * for that fragment's view. The text, count, row and children helpers read labels, adapter sizes,
 * bound rows and child counts from that view. Persistence is checked by reading rows back from
 * server.store() after the taps.
 */
package com.zalbenex.live.basketballmatch;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.activity.LiveDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The basketball match page, opened as the schedule lists open it, and its six tabs. Match 1001
 * has ended (Boston Greens 99-96 Los Angeles Gold), 1002 is in the third quarter (Golden Bay v
 * Miami Heatwave), 1003 and 1005 have not started (Los Angeles Gold v Golden Bay, Boston Greens v
 * Golden Bay).
 */
public class BasketballMatchTest extends AppTest {

    /**
     * Builds a throwaway host activity only so forward() has a context to start from. The Intent
     * it recorded is then replayed into a real BasketballMatchDetailActivity, so the page gets
     * exactly the extras a caller passes. Waiting for a non-empty tv_score means the match reply
     * has been bound before any test reads the header; for an unstarted match such as 1003 that
     * text is VS.
     */
    private BasketballMatchDetailActivity open(int matchId) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasketballMatchDetailActivity.forward(from, matchId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        BasketballMatchDetailActivity activity = Robolectric.buildActivity(BasketballMatchDetailActivity.class, intent).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_score).length() > 0);
        return activity;
    }

    /** The root view of tab index, once its view exists. */
    private static View tab(BasketballMatchDetailActivity activity, int index) {
        // The item is selected first so the pager creates that page. getItem is used only to reach
        // the fragment, so this relies on the adapter returning the instance the pager shows; a
        // new instance would never get a view, and the wait would not end.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Returns -1 while no adapter is set, so a wait on a count such as 6 keeps failing rather
        // than throwing before the list is wired.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // findViewHolderForAdapterPosition stays null until the row has been laid out, so this
        // wait covers both the data arriving and the layout pass.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int children(View root, int id) {
        // Counts direct children only, for containers filled with one child view per entry, such
        // as ll_left or ll_red.
        return ((ViewGroup) root.findViewById(id)).getChildCount();
    }

    @Test
    public void showsTheHeaderAndReservesAndCollectsOnceLoggedIn() {
        // Clearing the login means the first tap on tv_btn takes the logged-out path and only
        // shows the please_login toast.
        CommonAppConfig.getInstance().clearLoginInfo();
        BasketballMatchDetailActivity activity = open(1003);
        View root = activity.getWindow().getDecorView();
        assertEquals("Los Angeles Gold", text(root, R.id.tv_team_name_one));
        assertEquals("Golden Bay", text(root, R.id.tv_team_name_two));
        assertEquals("VS", text(root, R.id.tv_score));
        root.findViewById(R.id.tv_btn).performClick();
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());

        // The same activity is reused after logging in, so the second tap reaches the server with
        // the new session.
        logIn("13800000001", "secret01");
        root.findViewById(R.id.tv_btn).performClick();
        // The label switches to booked only after the reply. The store check then needs a
        // reservation row for user 1 on match 1003 with type 1.
        waitFor(() -> activity.getString(R.string.booked).equals(text(root, R.id.tv_btn)));
        assertTrue(server.store().where("match_reservations", "uid", 1).stream()
                .anyMatch(r -> r.getIntValue("match_id") == 1003 && r.getIntValue("type") == 1));
        root.findViewById(R.id.iv_collect).performClick();
        // The Collected toast marks the reply, and exactly one collection row for 1003 must exist
        // afterwards.
        waitFor(() -> "Collected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().where("match_collections", "match_id", 1003).size());
    }

    @Test
    public void theLiveTabListsTheMatchsRoomsAndOpensOne() {
        BasketballMatchDetailActivity activity = open(1002);
        View live = tab(activity, 0);
        // Match 1002 is live, and the live tab's list has one room for it.
        waitFor(() -> count(live, R.id.recyclerView) == 1);
        View first = row(live, R.id.recyclerView, 0);
        assertEquals("Golden Bay v Miami", text(first, R.id.tv_title));
        // Tapping the bound row must start LiveDetailActivity from this activity.
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theStatusTabShowsQuartersTeamStatsAndEachTeamsBoxScore() {
        BasketballMatchDetailActivity activity = open(1001);
        View status = tab(activity, 1);
        // Six team statistic rows appear once the ended match 1001 has loaded, and the quarter,
        // total and state fields are read only after that.
        waitFor(() -> count(status, R.id.rv_statistic) == 6);
        assertEquals("25", text(status, R.id.tv_home_score_one));
        assertEquals("96", text(status, R.id.tv_away_score_total));
        assertEquals(activity.getString(R.string.match_end), text(status, R.id.tv_state));
        assertEquals(3, count(status, R.id.rv_player));
        // the head and the five starters
        assertEquals(6, children(status, R.id.ll_left));
        // the away tab answers right after the load
        status.findViewById(R.id.tv_away_name2).performClick();
        // Child 0 of ll_left is the head, so child 1 is the first starter. After tapping the away
        // name it must be the away side's player.
        assertEquals("Los Player 1", text(((ViewGroup) status.findViewById(R.id.ll_left)).getChildAt(1), R.id.tv_name));
        status.findViewById(R.id.tv_home_name2).performClick();
        // Switching to home and back to away must show the away list again, not leave the home
        // rows in place.
        status.findViewById(R.id.tv_away_name2).performClick();
        assertEquals("Los Player 1", text(((ViewGroup) status.findViewById(R.id.ll_left)).getChildAt(1), R.id.tv_name));
        // ll_right's child 1 is the stat row beside that player, so its tv_three must come from
        // the away box score too.
        assertEquals("13", text(((ViewGroup) status.findViewById(R.id.ll_right)).getChildAt(1), R.id.tv_three));
    }

    @Test
    public void theAnalysisTabComputesStandingsAveragesAndMargins() {
        BasketballMatchDetailActivity activity = open(1005);
        View analysis = tab(activity, 2);
        // All four lists are awaited together so no assertion reads a list that is still empty.
        waitFor(() -> count(analysis, R.id.rv_team) == 6 && count(analysis, R.id.rv_data) == 8
                && count(analysis, R.id.rv_diff) == 3 && count(analysis, R.id.rv_half) == 3);
        // Worked example: the home side in 1005 is Boston Greens, whose only finished match, 1001,
        // was won 99-96. That gives 1W 0L and a one-decimal average of 99.0 in the first data row.
        assertEquals("1W 0L", text(analysis, R.id.tv_home_score));
        assertEquals("99.0", text(row(analysis, R.id.rv_data, 0), R.id.tv_left_value));
        assertEquals(String.format(activity.getString(R.string.fen_diff_text1), 2), text(row(analysis, R.id.rv_half, 0), R.id.tv_one));

        // only the matches each team played on its side here
        analysis.findViewById(R.id.tv_half_filter_one).performClick();
        waitFor(() -> String.format(activity.getString(R.string.fen_diff_text1), 0).equals(text(row(analysis, R.id.rv_half, 0), R.id.tv_one)));

        // the margins on each team's side stay shown through a pull-to-refresh
        assertEquals(String.format(activity.getString(R.string.fen_diff_text1), 2), text(row(analysis, R.id.rv_diff, 0), R.id.tv_one));
        // tv_diff_filter switches rv_diff to the same-side matches, and its first row changes to
        // the count 1.
        analysis.findViewById(R.id.tv_diff_filter).performClick();
        String sameSide = String.format(activity.getString(R.string.fen_diff_text1), 1);
        assertEquals(sameSide, text(row(analysis, R.id.rv_diff, 0), R.id.tv_one));
        SmartRefreshLayout refresh = analysis.findViewById(R.id.smart_rl);
        // autoRefresh returns true only when a refresh actually started, so the wait below is not
        // waiting on nothing.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> {
            // SmartRefreshLayout moves through its states on delayed posts, so the looper clock is
            // advanced 100 ms each round until it returns to None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
        // Draining replies means the reloaded data has been bound before the filter's row is
        // checked again.
        waitForReplies();
        assertEquals(sameSide, text(row(analysis, R.id.rv_diff, 0), R.id.tv_one));
    }

    @Test
    public void theOddsTabShowsEachTableWithItsSummaryRows() {
        BasketballMatchDetailActivity activity = open(1003);
        View odds = tab(activity, 3);
        // The odds tab nests its own pager, vp_index, whose pages are reached through getItem on
        // the same assumption as tab().
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) odds.findViewById(R.id.vp_index)).getAdapter();
        View handicap = adapter.getItem(0).getView();
        // head, two companies, highest and lowest
        waitFor(() -> count(handicap, R.id.recyclerview) == 5);
        View moneyline = adapter.getItem(1).getView();
        // The moneyline page, item 1, fills two lists, and both must reach three rows before its
        // first value is read.
        waitFor(() -> count(moneyline, R.id.rv_ouzhi) == 3 && count(moneyline, R.id.recyclerview) == 3);
        assertEquals("2.1", text(row(moneyline, R.id.rv_ouzhi, 0), R.id.tv_one));
    }

    @Test
    public void theOddsTabIsFilledAgainWhenThePageIsRecreated() {
        // The activity is built by hand rather than through open() because recreate() needs the
        // ActivityController.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasketballMatchDetailActivity.forward(from, 1003);
        ActivityController<BasketballMatchDetailActivity> controller =
                Robolectric.buildActivity(BasketballMatchDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        tab(controller.get(), 3);
        // The first instance loads its odds fully before being destroyed, so the test covers the
        // restored page rather than a first load.
        waitForReplies();
        // as on a rotation
        BasketballMatchDetailActivity activity = controller.recreate().get();
        // The recreated activity's odds pager is read from the view hierarchy and not through the
        // adapter.
        ViewGroup pages = tab(activity, 3).findViewById(R.id.vp_index);
        // the handicap page shown is the one the odds go to
        waitFor(() -> pages.getChildCount() == 3 && count(pages.getChildAt(0), R.id.recyclerview) == 5);
    }

    @Test
    public void theLineupTabDrawsBothFivesAndTheBenches() {
        BasketballMatchDetailActivity activity = open(1003);
        View lineup = tab(activity, 4);
        // ll_red and ll_blue each hold three child views once 1003's lineup has loaded, and the
        // bench list has two entries.
        waitFor(() -> children(lineup, R.id.ll_red) == 3);
        assertEquals(3, children(lineup, R.id.ll_blue));
        assertEquals(2, count(lineup, R.id.rv_bench));
        // endsWith is used because the coach label carries text before the name.
        assertTrue(text(lineup, R.id.tv_home_coach).endsWith("Coach Los"));
        assertEquals("Los Angeles Gold", text(lineup, R.id.tv_home_name));
    }

    @Test
    public void theLineupTabLeavesOutAStartingFiveThatIsShort() {
        // Los Angeles Gold, at home in 1003, has three players left
        server.store().table("players").removeIf(p -> p.getIntValue("id") == 78 || p.getIntValue("id") == 79);
        View lineup = tab(open(1003), 4);
        waitFor(() -> children(lineup, R.id.ll_blue) == 3);
        // The short side is dropped entirely, with no partial set of children, while the other
        // side and the bench still fill.
        assertEquals(0, children(lineup, R.id.ll_red));
        assertEquals(2, count(lineup, R.id.rv_bench));
    }

    @Test
    public void theTextTabListsTheCommentaryNewestFirst() {
        View text = tab(open(1002), 5);
        // Match 1002 has seven commentary lines, and row 0 must be the latest, from the third
        // quarter.
        waitFor(() -> count(text, R.id.recyclerView) == 7);
        assertEquals("Q3 03:02 - (Miami Heatwave)Miami Player 5 blocks a shot", text(row(text, R.id.recyclerView, 0), R.id.tv_text));

        View before = tab(open(1003), 5);
        // Unstarted 1003 has no commentary, so the tab shows ll_empty instead of rows.
        waitFor(() -> before.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
