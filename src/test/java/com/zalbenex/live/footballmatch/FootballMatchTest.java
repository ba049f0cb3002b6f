/*
 * Robolectric tests of the football match detail screen and its six pager tabs, run against the
 * shared `server` that AppTest provides. Each test opens the screen through `open`, which goes
 * through FootballMatchDetailActivity.forward and waits for the header score. Tab tests select a
 * page with `tab` and wait on RecyclerView item counts or child views before asserting on text.
 * Action tests click header buttons, then check toasts and rows written to the server's store.
 */
package com.zalbenex.live.footballmatch;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.fragment.FootballMatchStatusFragment;
import com.zalbenex.live.model.FootballDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The football match page, opened as the schedule lists open it, and its six tabs. Match 2 is in
 * play (Liverpool Port 1-0 Newcastle United Town, 61'), match 3 not started (London Reds v
 * Liverpool Port).
 */
public class FootballMatchTest extends AppTest {

    /**
     * Builds the intent with the real forward method, so the test covers the extras callers pass;
     * the bare host activity exists only to have startActivity captured. Waiting until tv_score
     * has text means every caller gets a header that is already filled in.
     */
    private FootballMatchDetailActivity open(int matchId) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FootballMatchDetailActivity.forward(from, matchId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        FootballMatchDetailActivity activity = launch(FootballMatchDetailActivity.class, intent);
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_score).length() > 0);
        return activity;
    }

    /** The root view of tab index, once its view exists. */
    private static View tab(FootballMatchDetailActivity activity, int index) {
        // Selecting the page first makes the pager create and attach that fragment's view.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // Relies on getItem returning the same fragment the pager shows; an adapter that built a
        // new fragment on each call would leave getView null, and the wait would never end.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /**
     * Casts to TextView, so an id of another view type throws ClassCastException and an absent id
     * throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Returns -1 before an adapter is set, so a waitFor on a count keeps polling instead of
        // failing with a NullPointerException.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void showsTheHeaderAndReservesAndCollectsTheMatchOnceLoggedIn() {
        // Clearing the login first makes the first click on the button a visitor's click, whatever
        // state an earlier test left behind.
        CommonAppConfig.getInstance().clearLoginInfo();
        FootballMatchDetailActivity activity = open(3);
        View root = activity.getWindow().getDecorView();
        assertEquals("London Reds", text(root, R.id.tv_team_name_one));
        assertEquals("Liverpool Port", text(root, R.id.tv_team_name_two));
        assertEquals("VS", text(root, R.id.tv_score));
        assertEquals(activity.getString(R.string.book), text(root, R.id.tv_btn));

        // A visitor's click only shows the please_login toast; nothing is sent and the label stays
        // unchanged.
        root.findViewById(R.id.tv_btn).performClick();
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());

        logIn("13800000001", "secret01");
        root.findViewById(R.id.tv_btn).performClick();
        // The label turns to booked only after the reservation reply, so the test waits on it
        // before reading the toast and the store row.
        waitFor(() -> activity.getString(R.string.booked).equals(text(root, R.id.tv_btn)));
        assertEquals("Reserved", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store().where("match_reservations", "uid", 1).stream()
                .filter(r -> r.getIntValue("match_id") == 3 && r.getIntValue("type") == 0).findFirst().orElse(null));

        // Collecting happens under the same login, and the saved row for match 3 must have type 0.
        root.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> "Collected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().find("match_collections", "match_id", 3).getIntValue("type"));
    }

    @Test
    public void sharingTheMatchIsRecorded() {
        logIn("13800000002", "secret02");
        // Logged in as the second account, so the recorded share must carry uid 2, not 1.
        FootballMatchDetailActivity activity = open(2);
        assertEquals("1 - 0", text(activity.getWindow().getDecorView(), R.id.tv_score));
        activity.findViewById(R.id.iv_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The copy-link action in the share dialog is what records the share; the test waits until
        // exactly one row exists.
        dialog.findViewById(R.id.tv_copy_link).performClick();
        waitFor(() -> server.store().table("match_shares").size() == 1);
        assertEquals(2, server.store().table("match_shares").get(0).getIntValue("uid"));
    }

    @Test
    public void theLiveTabListsTheMatchsRoomsAndOpensOne() {
        FootballMatchDetailActivity activity = open(2);
        View live = tab(activity, 0);
        // Two rooms are expected for the in-play match, and row views exist only after layout, so
        // the test waits again for position 0.
        waitFor(() -> count(live, R.id.recyclerView) == 2);
        RecyclerView list = live.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Liverpool Port v Newcastle live", text(first, R.id.tv_title));
        assertEquals("Li Ming", text(first, R.id.tv_name));
        first.performClick();
        // The click only starts an activity, so the test checks the captured intent's component
        // rather than a launched screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theStatusTabShowsTheStatsAndTheEvents() {
        FootballMatchDetailActivity activity = open(2);
        View status = tab(activity, 1);
        // Seven events are expected; the counts and texts below are read only after that list has
        // loaded.
        waitFor(() -> count(status, R.id.rv_event) == 7);
        assertEquals("1 - 0", text(status, R.id.tv_score));
        assertEquals(activity.getString(R.string.match_starting), text(status, R.id.tv_state));
        assertEquals("4", text(status, R.id.tv_home_corner_kick));
        assertEquals("2", text(status, R.id.tv_away_yc));

        // A match in play whose reply carries no stats yet shows VS.
        FootballMatchStatusFragment fragment = (FootballMatchStatusFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(1);
        // Calling getDataSuccess directly runs on the test thread, so the header is redrawn before
        // the next line; status 4 with no score fields must give VS rather than a stale 1 - 0.
        fragment.getDataSuccess(JSON.parseObject("{\"status\": 4, \"home_team_name_zht\": \"Liverpool Port\"}", FootballDetailBean.class));
        assertEquals("VS", text(status, R.id.tv_score));
    }

    @Test
    public void theAnalysisTabComputesMeetingsFormTableAndGoals() {
        FootballMatchDetailActivity activity = open(3);
        View analysis = tab(activity, 2);
        // Waits for every list of the analysis tab at once: two past meetings, five recent matches
        // per side, and three rows in ll_one.
        waitFor(() -> count(analysis, R.id.rv_history) == 2 && count(analysis, R.id.rv_home_recent) == 5
                && count(analysis, R.id.rv_away_recent) == 5 && ((ViewGroup) analysis.findViewById(R.id.ll_one)).getChildCount() == 3);
        // The percentages in the recent-form line below are taken over five matches, so 40% is two
        // of five and 60% three of five.
        assertEquals("1", text(analysis, R.id.tv_away_score));
        // the away side scored 8 and conceded 6 in its last five
        assertEquals("近5场 进8球/失6球 胜率40%/赢率40%/大率60%", text(analysis, R.id.tv_recent_away_status));

        // only the meetings with London Reds at home
        analysis.findViewById(R.id.tv_history_filter_one).performClick();
        // The home filter leaves one meeting out of two.
        waitFor(() -> count(analysis, R.id.rv_history) == 1);
        View played = ((ViewGroup) analysis.findViewById(R.id.ll_one)).getChildAt(0);
        assertEquals("2", text(played, R.id.tv_one));
    }

    @Test
    public void theOddsTabShowsEachTableWithItsSummaryRows() {
        FootballMatchDetailActivity activity = open(2);
        View odds = tab(activity, 3);
        ViewPager pages = odds.findViewById(R.id.vp_index);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        // The inner pages are reached through the inner adapter's getItem, so the same fragment
        // instance must back each page.
        View handicap = adapter.getItem(0).getView();
        // header, two companies, highest and lowest
        waitFor(() -> count(handicap, R.id.recyclerview) == 5);
        View european = adapter.getItem(1).getView();
        // The second inner page needs both of its lists loaded, three rows each.
        waitFor(() -> count(european, R.id.rv_ouzhi) == 3 && count(european, R.id.recyclerview) == 3);
        // This header tab switches the inner pager to its third page, index 2.
        odds.findViewById(R.id.tv_daxiaoqiu).performClick();
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void theLineupTabDrawsStartersBenchSubstitutionsAndInjuries() {
        FootballMatchDetailActivity activity = open(2);
        View lineup = tab(activity, 4);
        // Four starters are drawn into ll_red and four into ll_blue; waiting on ll_red alone is
        // enough because both sides are drawn from one reply.
        waitFor(() -> ((ViewGroup) lineup.findViewById(R.id.ll_red)).getChildCount() == 4);
        assertEquals(4, ((ViewGroup) lineup.findViewById(R.id.ll_blue)).getChildCount());
        assertEquals(1, count(lineup, R.id.rv_bench));
        assertEquals(1, count(lineup, R.id.rv_home));
        assertEquals(1, count(lineup, R.id.rv_away_injury));
        // Only the end of the coach label is checked, which leaves room for a prefix.
        assertTrue(text(lineup, R.id.tv_home_coach).endsWith("Coach Liverpool"));
        assertEquals("Liverpool Port", text(lineup, R.id.tv_home_name));
    }

    @Test
    public void theTextTabListsTheCommentaryNewestFirst() {
        FootballMatchDetailActivity activity = open(2);
        View text = tab(activity, 5);
        // Eight commentary lines are expected for match 2. With the match at 61', a first line at
        // 60' shows that the newest comes first.
        waitFor(() -> count(text, R.id.recyclerView) == 8);
        RecyclerView list = text.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_text).startsWith("60' "));

        // Match 3 has not started and has no commentary, so its text tab must show the ll_empty
        // view.
        View before = tab(open(3), 5);
        waitFor(() -> before.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
