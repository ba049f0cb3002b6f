/*
 * Tests the football data screens: league, club, squad, transfers and player. Screens start
 * through their own forward from a host activity. Pages nested in view pagers are found by a
 * depth-first search through child fragment managers. List contents are read from the adapters'
 * data rather than from views. settle advances the main looper's clock 100 ms on each poll, so
 * delayed first loads run. pick drives the season picker by the positions of its views.
 */
package com.zalbenex.live.footballdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.activity.FootballLeagueActivity;
import com.zalbenex.live.activity.FootballLineupActivity;
import com.zalbenex.live.activity.FootballTransferActivity;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.fragment.FbClubBestInnerFragment;
import com.zalbenex.live.fragment.FbLeagueDataDistributionFragment;
import com.zalbenex.live.fragment.FbClubScoreInnerFragment;
import com.zalbenex.live.fragment.FbLeagueBestInnerFragment;
import com.zalbenex.live.fragment.FbLeagueScoreInnerFragment;
import com.zalbenex.live.fragment.FbPlayerMatchInnerFragment;
import com.zalbenex.live.fragment.FbPlayerTechniqueInnerFragment;
import com.zalbenex.live.fragment.FootballClubDataInnerFragment;
import com.zalbenex.live.fragment.FootballClubInfoFragment;
import com.zalbenex.live.fragment.FootballClubMatchInnerFragment;
import com.zalbenex.live.fragment.FootballLeagueDataRoundFragment;
import com.zalbenex.live.fragment.FootballLeagueDataTeamFragment;
import com.zalbenex.live.fragment.FootballLeagueMatchFragment;
import com.zalbenex.live.fragment.FootballLeagueScoreFragment;
import com.zalbenex.live.fragment.FootballLeagueStatusFragment;
import com.zalbenex.live.fragment.FootballPlayerInfoFragment;
import com.zalbenex.live.fragment.FootballPlayerTechniqueFragment;
import com.zalbenex.live.fragment.FootballTransferFragment;
import com.zalbenex.live.model.ClubLineupBean;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.model.PlayerMatchBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** League, club, squad, transfer and player pages of the football data. */
public class FootballDataTest extends AppTest {

    /** Waits while letting time pass, for the refresh layouts' delayed first loads. */
    private static void settle(BooleanSupplier condition) {
        // Each poll advances the clock 100 ms, then checks. Loads posted with a delay run without
        // needing real time to pass.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Starts a screen the way the app does, through its forward() from a running activity. */
    private <T extends Activity> T start(Class<T> type, Consumer<Activity> forward) {
        // A FragmentActivity host records the intent that forward starts.
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        forward.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A forward that starts another screen fails here with both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The first fragment of the type under the manager, searching the pages' own pages too. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Fragments are visited in the manager's order, depth first, and the first match wins. For
        // a page type used more than once, the earliest one is returned.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // A fragment without a view is not searched, so pages not yet built read as absent and
            // page keeps waiting.
            T inner = f.getView() == null ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Waits until the page exists, then looks it up again to return it.
        settle(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(View root, int recyclerViewId) {
        RecyclerView rv = root.findViewById(recyclerViewId);
        // Returns an empty list while no adapter is set, so size checks in settle simply fail
        // until data arrives.
        return rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** Taps the filter, picks item i in the picker it opens and confirms. */
    private static void pick(View filter, int i) {
        // Tapping the filter adds the picker as the last child of the content view.
        filter.performClick();
        ViewGroup content = filter.getRootView().findViewById(android.R.id.content);
        // The panel is the first child of that popup view. Its child 1 holds the NumberPicker and
        // its child 0 the header.
        ViewGroup panel = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) panel.getChildAt(1)).getChildAt(0)).setValue(i);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private FootballLeagueActivity openLeague() {
        // Opens league 1.
        FootballLeagueActivity league = start(FootballLeagueActivity.class, a -> FootballLeagueActivity.forward(a, 1));
        // The filter shows the current season once the league has loaded.
        settle(() -> "2026-2027".equals(text(league.getWindow().getDecorView(), R.id.tv_filter)));
        return league;
    }

    @Test
    public void leaguePageShowsTheSeasonStandingsAndCollectsTheLeague() {
        logIn("13800000003", "secret03");
        FootballLeagueActivity league = openLeague();
        View screen = league.getWindow().getDecorView();
        assertEquals("Premier League", text(screen, R.id.tv_league_name));

        FootballLeagueStatusFragment status = page(league, FootballLeagueStatusFragment.class);
        settle(() -> "Manchester Blues".equals(text(status.getView(), R.id.tv_team_name_one)));
        assertEquals("Champion 2025-2026", text(status.getView(), R.id.tv_count_one));

        FbLeagueScoreInnerFragment table = page(league, FbLeagueScoreInnerFragment.class);
        // The table has a single row, and that row nests the team list read below.
        settle(() -> rows(table.getView(), R.id.recyclerview).size() == 1);
        List<LeagueScoreBean> teams = ((LeagueScoreBean) rows(table.getView(), R.id.recyclerview).get(0)).getList();
        assertEquals(4, teams.size());
        assertEquals("Manchester Blues", teams.get(0).getName_zh());
        // The first team in the standings has 3 points.
        assertEquals(3, teams.get(0).getPoints());

        league.findViewById(R.id.iv_collect).performClick();
        // The collect icon turns selected only after the server has accepted the request.
        settle(() -> league.findViewById(R.id.iv_collect).isSelected());
        JSONObject collected = server.store().find("data_collects", "user_id", 3);
        assertEquals(1, collected.getIntValue("league_id"));
        // Collecting also records the league in the user's recent entries.
        assertNotNull(server.store().find("data_recent", "user_id", 3));

        // On the away table, another season shows its total table under the total tab.
        View standings = page(league, FootballLeagueScoreFragment.class).getView();
        RecyclerView tabs = standings.findViewById(R.id.rv_top);
        // Tab 2 must be laid out before it can be tapped.
        settle(() -> tabs.findViewHolderForAdapterPosition(2) != null);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        ViewPager tables = standings.findViewById(R.id.viewpager);
        // Tapping tab 2 moves the table pager to the same index.
        assertEquals(2, tables.getCurrentItem());
        // Index 1 of the season picker is the previous season, 2025-2026.
        pick(league.findViewById(R.id.tv_filter), 1);
        settle(() -> "2025-2026".equals(text(screen, R.id.tv_filter)));
        // Changing the season sends the table pager back to the first, total table.
        assertEquals(0, tables.getCurrentItem());
    }

    @Test
    public void collectingAsAVisitorAsksToLogIn() {
        FootballLeagueActivity league = openLeague();
        league.findViewById(R.id.iv_collect).performClick();
        settle(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        // Without a login the icon stays unselected.
        assertEquals(false, league.findViewById(R.id.iv_collect).isSelected());
    }

    @Test
    public void leagueMatchesByRoundDataAndBestPlayers() {
        FootballLeagueActivity league = openLeague();
        FootballLeagueMatchFragment matches = page(league, FootballLeagueMatchFragment.class);
        // Round 1 loads with two matches. Both conditions must hold, since the round label and the
        // list can update separately.
        settle(() -> "Regular season-Round 1".equals(text(matches.getView(), R.id.tv_round))
                && rows(matches.getView(), R.id.recyclerview).size() == 2);
        assertEquals("0-1", ((LeagueMatchBean) rows(matches.getView(), R.id.recyclerview).get(0)).getScores());
        // A refresh starts only once the last one has finished.
        SmartRefreshLayout refresh = matches.getView().findViewById(R.id.smart_rl);
        // Waits for the first load's refresh to end; a refresh started before that would not run.
        settle(() -> refresh.getState() == RefreshState.None);
        matches.getView().findViewById(R.id.iv_next).performClick();
        settle(() -> "Regular season-Round 2".equals(text(matches.getView(), R.id.tv_round))
                && ((LeagueMatchBean) rows(matches.getView(), R.id.recyclerview).get(0)).getRound_num() == 2);

        ((ViewPager) league.findViewById(R.id.viewpager)).setCurrentItem(3);
        FootballLeagueDataRoundFragment results = page(league, FootballLeagueDataRoundFragment.class);
        settle(() -> rows(results.getView(), R.id.recyclerview).size() == 2);
        // The bottom bar shows under the results-by-round data.
        assertEquals(View.VISIBLE, league.findViewById(R.id.cl_bottom).getVisibility());
        // The total shown is 2, the same as the two result rows.
        assertEquals("2", text(league.getWindow().getDecorView(), R.id.tv_total));
        // The data tab's last page: the goal histogram with its two tables, one per side of the switch.
        View goals = page(league, FbLeagueDataDistributionFragment.class).getView();
        // The histogram's first table has 9 rows.
        assertEquals(9, rows(goals, R.id.rv_one).size());
        // The switch's right side hides the first table and shows the second.
        goals.findViewById(R.id.tv_right).performClick();
        assertEquals(View.GONE, goals.findViewById(R.id.rv_one).getVisibility());
        assertEquals(View.VISIBLE, goals.findViewById(R.id.rv_two).getVisibility());
        league.findViewById(R.id.tv_team).performClick();
        FootballLeagueDataTeamFragment byTeam = page(league, FootballLeagueDataTeamFragment.class);
        settle(() -> rows(byTeam.getView(), R.id.recyclerview).size() == 4);
        // The by-team view hides the bottom bar shown on the round results.
        assertEquals(View.GONE, league.findViewById(R.id.cl_bottom).getVisibility());

        FbLeagueBestInnerFragment bestTeams = page(league, FbLeagueBestInnerFragment.class);
        settle(() -> rows(bestTeams.getView(), R.id.rv_right).size() == 4);
        assertEquals("Manchester Blues", ((LeagueBestBean) rows(bestTeams.getView(), R.id.rv_right).get(0)).getTeam_name());

        // The previous season has no games: the team pages shown follow it, and the match list,
        // which has no stages for it, can still be pulled to refresh.
        assertEquals(1, ((LeagueDataBean) rows(byTeam.getView(), R.id.recyclerview).get(0)).getNum());
        pick(league.findViewById(R.id.tv_filter), 1);
        // The season change reaches the team data: the first team's count drops from 1 to 0.
        settle(() -> ((LeagueDataBean) rows(byTeam.getView(), R.id.recyclerview).get(0)).getNum() == 0);
        // Lets earlier requests finish before the refresh, so the refresh is the only load
        // running.
        waitForReplies();
        refresh.autoRefresh();
        // Returning to None shows the refresh ends even though the season has no stages.
        settle(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void clubPagesLoadAfterTheScreenIsRecreated() {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClubDetailActivity.forward(from, 0, 1);
        ActivityController<ClubDetailActivity> controller;
        synchronized (server.store()) {
            // Holding the store's lock during setup makes any server work that locks the store
            // wait until the screen and its pages are built.
            controller = Robolectric.buildActivity(ClubDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        }
        settle(() -> "London Reds".equals(text(controller.get().getWindow().getDecorView(), R.id.tv_club_name)));
        waitForReplies();

        // A configuration change such as a rotation builds the screen again over its restored pages.
        synchronized (server.store()) {
            // The same lock is held across recreate.
            controller.recreate();
        }
        // After recreate the controller returns the new instance, so the old reference is not
        // reused.
        ClubDetailActivity club = controller.get();
        settle(() -> "London Reds".equals(text(club.getWindow().getDecorView(), R.id.tv_club_name)));
        waitForReplies();
        // Index 1 of the picker is the previous season, the one with no games.
        pick(club.findViewById(R.id.tv_filter), 1);
        // The empty record and the empty match list show the restored pages still load data after
        // the recreate.
        settle(() -> "0W 0D 0L".equals(text(club.getWindow().getDecorView(), R.id.tv_percent_one))
                && rows(page(club, FootballClubMatchInnerFragment.class).getView(), R.id.recyclerview).isEmpty());
    }

    @Test
    public void clubPageShowsInfoStandingsMatchesDataAndBest() {
        ClubDetailActivity club = start(ClubDetailActivity.class, a -> ClubDetailActivity.forward(a, 0, 1));
        View screen = club.getWindow().getDecorView();
        settle(() -> "London Reds".equals(text(screen, R.id.tv_club_name)));

        FootballClubInfoFragment info = page(club, FootballClubInfoFragment.class);
        settle(() -> "Coach London".equals(text(info.getView(), R.id.tv_coach)));
        // The info page's lineup, transfer and honour lists have 5, 3 and 2 rows.
        assertEquals(5, rows(info.getView(), R.id.rv_lineup).size());
        assertEquals(3, rows(info.getView(), R.id.rv_transfer1).size());
        assertEquals(2, rows(info.getView(), R.id.rv_honor).size());

        FbClubScoreInnerFragment table = page(club, FbClubScoreInnerFragment.class);
        settle(() -> rows(table.getView(), R.id.recyclerview).size() == 1);

        FootballClubMatchInnerFragment matches = page(club, FootballClubMatchInnerFragment.class);
        // The statistics bar's texts are read only after the three matches are loaded.
        settle(() -> rows(matches.getView(), R.id.recyclerview).size() == 3);
        assertEquals("0W 1D 1L", text(screen, R.id.tv_percent_one));
        assertEquals("Cover rate 50%", text(screen, R.id.tv_value_two));
        // The statistics bar shows on the Games tab (index 2), not on the Table tab.
        ViewPager pager = club.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, club.findViewById(R.id.cl_bottom).getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, club.findViewById(R.id.cl_bottom).getVisibility());

        FootballClubDataInnerFragment data = page(club, FootballClubDataInnerFragment.class);
        settle(() -> rows(data.getView(), R.id.rv_analysis).size() == 3);
        // The data page's two lists each have 3 rows.
        assertEquals(3, rows(data.getView(), R.id.rv_rangqiu).size());

        FbClubBestInnerFragment best = page(club, FbClubBestInnerFragment.class);
        settle(() -> rows(best.getView(), R.id.rv_right).size() == 6);
        assertEquals("London Player 6", ((LeagueBestBean) rows(best.getView(), R.id.rv_right).get(0)).getName());
        RecyclerView right = best.getView().findViewById(R.id.rv_right);
        settle(() -> right.findViewHolderForAdapterPosition(1) != null);
        right.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a best-player row starts the player screen with the id extra; here it is 6.
        assertEquals(6, shadowOf(club).getNextStartedActivity().getIntExtra("id", 0));

        // The previous season has no games: its page replaces this season's.
        pick(club.findViewById(R.id.tv_filter), 1);
        settle(() -> "0W 0D 0L".equals(text(screen, R.id.tv_percent_one))
                && rows(page(club, FootballClubMatchInnerFragment.class).getView(), R.id.recyclerview).isEmpty());
    }

    @Test
    public void squadAndTransfersOpenFromTheClubInfo() {
        ClubDetailActivity club = start(ClubDetailActivity.class, a -> ClubDetailActivity.forward(a, 0, 1));
        FootballClubInfoFragment info = page(club, FootballClubInfoFragment.class);

        info.getView().findViewById(R.id.ll_lineup).performClick();
        // The squad screen is launched from the intent the info page started.
        FootballLineupActivity squad = launch(FootballLineupActivity.class, shadowOf(club).getNextStartedActivity());
        settle(() -> rows(squad.getWindow().getDecorView(), R.id.recyclerview).size() == 5);
        // The first squad row is the coach's group.
        ClubLineupBean coach = (ClubLineupBean) rows(squad.getWindow().getDecorView(), R.id.recyclerview).get(0);
        assertEquals("Coach London", coach.getList().get(0).getName_zh());

        info.getView().findViewById(R.id.ll_transfer).performClick();
        FootballTransferActivity transfers = launch(FootballTransferActivity.class, shadowOf(club).getNextStartedActivity());
        List<FootballTransferFragment> pages = new ArrayList<>();
        settle(() -> {
            // Cleared on each poll, so repeated polls do not add the same pages again.
            pages.clear();
            for (Fragment f : transfers.getSupportFragmentManager().getFragments()) {
                if (f instanceof FootballTransferFragment) {
                    pages.add((FootballTransferFragment) f);
                }
            }
            // The two transfer pages have 3 and 2 rows.
            return pages.size() == 2 && rows(pages.get(0).getView(), R.id.recyclerview).size() == 3
                    && rows(pages.get(1).getView(), R.id.recyclerview).size() == 2;
        });
    }

    @Test
    public void playerPageShowsInfoMatchesAndTechnique() {
        // Opens player 12.
        PlayerDetailActivity player = start(PlayerDetailActivity.class, a -> PlayerDetailActivity.forward(a, 0, 12));
        View screen = player.getWindow().getDecorView();
        settle(() -> "Manchester Player 6".equals(text(screen, R.id.tv_name)));
        FootballPlayerInfoFragment info = page(player, FootballPlayerInfoFragment.class);
        assertEquals("Manchester Blues", text(info.getView(), R.id.tv_team_name));
        assertEquals("Forward", text(info.getView(), R.id.tv_position));

        FbPlayerMatchInnerFragment matches = page(player, FbPlayerMatchInnerFragment.class);
        settle(() -> rows(matches.getView(), R.id.recyclerview).size() == 1);
        // The match rating is compared with a 0.01 tolerance because it is a floating-point value.
        assertEquals(7.5, ((PlayerMatchBean) rows(matches.getView(), R.id.recyclerview).get(0)).getRating(), 0.01);

        FbPlayerTechniqueInnerFragment technique = page(player, FbPlayerTechniqueInnerFragment.class);
        settle(() -> rows(technique.getView(), R.id.recyclerview).size() == 5);
        assertEquals("6", text(technique.getView(), R.id.tv_starting_count));
        // The season filter sits on the outer technique page, not the inner one read above.
        pick(page(player, FootballPlayerTechniqueFragment.class).getView().findViewById(R.id.tv_filter), 1);
        // The inner page is looked up on every poll instead of reusing technique, so a page
        // rebuilt by the season change is still read.
        settle(() -> "18".equals(text(page(player, FbPlayerTechniqueInnerFragment.class).getView(), R.id.tv_starting_count)));
    }
}
