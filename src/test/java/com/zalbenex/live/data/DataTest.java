/*
 * Exercises DataFragment, hosted in a bare FragmentActivity, and the search screens its search
 * icon opens, against the test server. settle() wraps waitFor and advances the main looper clock
 * on each poll. page() picks a child fragment by type and position, and rows() reads the data a
 * BaseQuickAdapter is bound to. The football inner page covers recent and collected leagues,
 * dragging and deleting. The basketball page covers areas, pager item 2 covers rankings, and the
 * last test covers search and paging.
 */
package com.zalbenex.live.data;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.SearchDataActivity;
import com.zalbenex.live.activity.SearchDataDetailActivity;
import com.zalbenex.live.custom.listener.ItemDragHelperCallBack;
import com.zalbenex.live.fragment.DataFragment;
import com.zalbenex.live.fragment.DataInnerFragment;
import com.zalbenex.live.fragment.DataInnerLeagueFragment;
import com.zalbenex.live.fragment.DataRankingFragment;
import com.zalbenex.live.fragment.DataRankingInnerFragment;
import com.zalbenex.live.fragment.SearchDataInnerFragment;
import com.zalbenex.live.model.DataLeagueBean;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.model.RankingLeagueBean;
import com.zalbenex.live.model.SearchDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The data tab (MainActivity's tab 3) and the data search it opens. */
public class DataTest extends AppTest {

    /** Waits while letting time pass, for the refresh layouts' delayed first loads. */
    private static void settle(BooleanSupplier condition) {
        // idleFor moves the looper clock forward, unlike a plain idle, so posts delayed by up to
        // 100 ms come due on each poll.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static DataFragment openDataTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataFragment fragment = new DataFragment();
        // commitNow runs the transaction at once, so the fragment's view exists when this returns
        // and callers can read getView immediately.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Fragment parent, Class<T> type, int index) {
        List<T> pages = new ArrayList<>();
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                pages.add((T) f);
            }
        }
        return pages.size() > index ? pages.get(index) : null;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Fragment fragment, int recyclerViewId) {
        // getData is the list the adapter binds, so this reflects the data as soon as it is set,
        // before any rows are laid out. The fragment's view must already exist.
        RecyclerView rv = fragment.getView().findViewById(recyclerViewId);
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static List<String> leagueNames(List<LeagueBean> beans) {
        List<String> names = new ArrayList<>();
        for (LeagueBean bean : beans) {
            // getName_zh is the name field these tests compare.
            names.add(bean.getName_zh());
        }
        return names;
    }

    @Test
    public void showsRecentAndCollectedLeaguesAndReordersAndRemovesCollected() {
        // The test logs in so the collected leagues of user 1 come back.
        logIn("13800000001", "secret01");
        DataFragment data = openDataTab();
        settle(() -> page(data, DataInnerFragment.class, 0) != null
                && rows(page(data, DataInnerFragment.class, 0), R.id.rv_collect).size() == 3
                && rows(page(data, DataInnerFragment.class, 0), R.id.rv_recent).size() == 3);
        DataInnerFragment football = page(data, DataInnerFragment.class, 0);
        assertEquals(Arrays.asList("Chinese Super League", "Premier League", "La Liga"),
                leagueNames(rows(football, R.id.rv_recent)));

        View root = football.getView();
        // tv_collect reveals rv_collect, whose stored order here is the reverse of the recent
        // list.
        root.findViewById(R.id.tv_collect).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rv_collect).getVisibility());
        assertEquals(Arrays.asList("La Liga", "Premier League", "Chinese Super League"),
                leagueNames(rows(football, R.id.rv_collect)));

        // Dragging the first league onto the second saves the new order.
        RecyclerView rvCollect = root.findViewById(R.id.rv_collect);
        // A bound second row is needed for the drag, and draining replies first keeps a pending
        // load from rebinding the list under it.
        settle(() -> rvCollect.findViewHolderForAdapterPosition(1) != null);
        waitForReplies();
        // ItemDragHelperCallBack is built on the fragment and its onMove is called directly, as a
        // drag would, without touch events.
        new ItemDragHelperCallBack(football).onMove(rvCollect,
                rvCollect.findViewHolderForAdapterPosition(0), rvCollect.findViewHolderForAdapterPosition(1));
        // The new order must reach the store: the row for league 1 gets sort 1.
        settle(() -> server.store().find("data_collects", "league_id", 1).getIntValue("sort") == 1);

        // In edit mode, the delete icon removes a league from the collection.
        root.findViewById(R.id.tv_edit).performClick();
        // iv_delete shows only in edit mode, so the test waits for the rebind before tapping.
        settle(() -> rvCollect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        rvCollect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        // Worked example: the drag turned La Liga, Premier League, Chinese Super League into
        // Premier League, La Liga, Chinese Super League. Deleting row 0 removes Premier League and
        // leaves the two names asserted below.
        settle(() -> rows(football, R.id.rv_collect).size() == 2);
        assertEquals(Arrays.asList("La Liga", "Chinese Super League"), leagueNames(rows(football, R.id.rv_collect)));
        List<Integer> stored = new ArrayList<>();
        for (JSONObject row : server.store().where("data_collects", "user_id", 1)) {
            // Only rows of type 0 are compared, and they must be league ids 2 and 3 in store
            // order.
            if (row.getIntValue("type") == 0) {
                stored.add(row.getIntValue("league_id"));
            }
        }
        assertEquals(Arrays.asList(2, 3), stored);
    }

    @Test
    public void removingTwoCollectedLeaguesAtOnceKeepsTheThird() {
        logIn("13800000001", "secret01");
        DataFragment data = openDataTab();
        settle(() -> page(data, DataInnerFragment.class, 0) != null
                && rows(page(data, DataInnerFragment.class, 0), R.id.rv_collect).size() == 3);
        DataInnerFragment football = page(data, DataInnerFragment.class, 0);
        View root = football.getView();
        root.findViewById(R.id.tv_collect).performClick();
        RecyclerView rvCollect = root.findViewById(R.id.rv_collect);
        settle(() -> rvCollect.findViewHolderForAdapterPosition(1) != null);
        waitForReplies();

        // Both deletes are tapped before the server confirms the first.
        root.findViewById(R.id.tv_edit).performClick();
        settle(() -> rvCollect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        // Both taps land on the unchanged list of La Liga, Premier League, Chinese Super League.
        // Position 1 is still Premier League, so leaving only Chinese Super League means each
        // delete removed the league it was tapped on.
        rvCollect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        rvCollect.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        waitForReplies();
        settle(() -> rows(football, R.id.rv_collect).size() == 1);
        assertEquals(Arrays.asList("Chinese Super League"), leagueNames(rows(football, R.id.rv_collect)));
    }

    @Test
    public void listsTheAreasAndTheLeaguesOfTheirCountries() {
        DataFragment data = openDataTab();
        settle(() -> page(data, DataInnerFragment.class, 1) != null
                && page(page(data, DataInnerFragment.class, 1), DataInnerLeagueFragment.class, 1) != null);
        DataInnerFragment basketball = page(data, DataInnerFragment.class, 1);
        ViewPager areas = basketball.getView().findViewById(R.id.viewpager);
        assertEquals(2, areas.getAdapter().getCount());

        DataInnerLeagueFragment asia = page(basketball, DataInnerLeagueFragment.class, 0);
        // The first area, asia, lists one country, China, whose first competition is CBA.
        settle(() -> rows(asia, R.id.rv_right).size() == 1);
        DataLeagueBean china = (DataLeagueBean) rows(asia, R.id.rv_right).get(0);
        assertEquals("China", china.getName_zh());
        assertEquals("CBA", china.getCompetition().get(0).getName());
        // The left list's first bound row shows the same country name.
        assertEquals("China", ((TextView) ((RecyclerView) asia.getView().findViewById(R.id.rv_left))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void ranksNationalTeamsByPointsWithinARegion() {
        DataFragment data = openDataTab();
        ((ViewPager) data.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        data.view_board.performClick(); // the rankings page has no bar: the board does nothing
        settle(() -> page(data, DataRankingFragment.class, 0) != null
                && page(page(data, DataRankingFragment.class, 0), DataRankingInnerFragment.class, 0) != null);
        DataRankingInnerFragment men = page(page(data, DataRankingFragment.class, 0), DataRankingInnerFragment.class, 0);
        // The first inner ranking page, men, lists eight teams for All regions.
        settle(() -> rows(men, R.id.recyclerView).size() == 8);
        TextView region = men.getView().findViewById(R.id.tv_region);
        assertEquals("All regions", region.getText().toString());

        // Pending replies are drained so the region dialog opens on a settled list.
        waitForReplies();
        region.performClick();
        // Dialog item 3 is Europe, as the label check below confirms, and the filter leaves three
        // teams.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        settle(() -> rows(men, R.id.recyclerView).size() == 3);
        assertEquals("Europe", region.getText().toString());
        RankingLeagueBean first = (RankingLeagueBean) rows(men, R.id.recyclerView).get(0);
        assertEquals("Spain", first.getTeam_name());
        // The first team's position_changed value is carried through unchanged from the reply.
        assertEquals(1, first.getPosition_changed());
        RecyclerView list = men.getView().findViewById(R.id.recyclerView);
        settle(() -> list.findViewHolderForAdapterPosition(1) != null);
        // getData().get(0) is Spain, while the bound row at adapter position 1 is the one whose
        // tv_position shows 1.
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_position)).getText().toString());
    }

    @Test
    public void searchesEveryCategoryThenPagesThroughOne() {
        DataFragment data = openDataTab();
        data.getView().findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(data.getActivity()).getNextStartedActivity();
        SearchDataActivity search = Robolectric.buildActivity(SearchDataActivity.class, intent).setup().get();
        // An empty keyword is refused with a toast, and no screen starts.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("Please enter a keyword", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_input)).setText("beijing");
        search.findViewById(R.id.tv_search).performClick();
        // A keyword starts SearchDataDetailActivity, and its first fragment is the page with every
        // category.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDataDetailActivity.class.getName(), results.getComponent().getClassName());
        SearchDataDetailActivity detail = Robolectric.buildActivity(SearchDataDetailActivity.class, results).setup().get();
        Fragment all = detail.getSupportFragmentManager().getFragments().get(0);
        // That page lists three players, no leagues, and Beijing Guards as its first team.
        settle(() -> rows(all, R.id.rv_player).size() == 3);
        assertEquals(0, rows(all, R.id.rv_league).size());
        assertEquals("Beijing Guards", ((SearchDataBean) rows(all, R.id.rv_team).get(0)).getName_zh());

        // The more-players link moves the pager to item 3, whose fragment is reached through
        // getItem on the assumption that it returns the page shown.
        all.getView().findViewById(R.id.tv_more_player).performClick();
        ViewPager pager = detail.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        SearchDataInnerFragment players = (SearchDataInnerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        // The first page of players holds ten rows.
        settle(() -> rows(players, R.id.recyclerView).size() == 10);
        SmartRefreshLayout refresh = players.getView().findViewById(R.id.smart_rl);
        settle(() -> refresh.getState() == RefreshState.None); // a load starts only after the last one
        // Loading one more page adds a single player, Beijing Player 5, as row 10.
        refresh.autoLoadMore();
        settle(() -> rows(players, R.id.recyclerView).size() == 11);
        assertEquals("Beijing Player 5", ((SearchDataBean) rows(players, R.id.recyclerView).get(10)).getName_zh());
    }
}
