/*
 * Robolectric tests cover the schedule tab: its per-sport day lists, the league filter,
 * reservations, the all-leagues and league schedules, and match search, each run against the stub
 * API server from the base class. openTab hosts ScheduleFragment in a bare activity (one test goes
 * through MainActivity instead). page switches the ViewPager and returns the adapter's fragment
 * for that index. tap scrolls a RecyclerView until the row's holder exists, then clicks the row or
 * one of its child views. Tests wait with waitFor on list sizes or toasts, then check both the
 * screen and the store's rows. One test stops the server and, in a finally block, starts a fresh
 * seeded one on the same port.
 */
package com.zalbenex.live.schedule;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.activity.MainActivity;
import com.zalbenex.live.activity.ScheduleAllInnerActivity;
import com.zalbenex.live.activity.ScheduleMatchActivity;
import com.zalbenex.live.activity.SearchMatchActivity;
import com.zalbenex.live.fragment.ScheduleFragment;
import com.zalbenex.live.fragment.ScheduleMatchInnerFragment;
import com.zalbenex.live.fragment.ScheduleReserveFragment;
import com.zalbenex.live.model.FootballMatchBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.List;

import stubserver.ApiServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScheduleTest extends AppTest {

    /** The schedule tab, hosted as MainActivity hosts it (a plain activity here). */
    private ScheduleFragment openTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScheduleFragment tab = new ScheduleFragment();
        // commitNow attaches the fragment and builds its view synchronously, so tab.getView()
        // works as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static <T> T page(ScheduleFragment tab, int index) {
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // The page is made current first so the pager attaches it. Tests then read data and views
        // from the returned fragment, so the adapter's getItem must hand back the instance the
        // pager attached.
        pager.setCurrentItem(index);
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static int count(View root, int listId) {
        // Counts the adapter's items, including rows not laid out.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps a view of a list row (the row itself when viewId is 0). */
    private static void tap(View root, int listId, int position, int viewId) {
        RecyclerView list = root.findViewById(listId);
        // Rows are laid out on a later pass, and findViewHolderForAdapterPosition returns null
        // until then, so the wait has to come before taking the holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMatchesByDayFiltersThemByLeagueAndRefusesToReserveAnEndedOne() {
        logIn("13800000001", "secret01");
        ScheduleFragment tab = openTab();
        ScheduleMatchInnerFragment football = page(tab, 0);
        // The day list and the four league chips load separately, so both are waited for.
        waitFor(() -> football.getData().size() > 0 && count(tab.getView(), R.id.rv_league) == 4);
        // The date header shows the time string of the first match in the list.
        assertEquals(football.getData().get(0).getMatch_time_str(), text(football.getView(), R.id.tv_date));

        // The third league chip narrows the list to six matches, all of them LaLiga.
        tap(tab.getView(), R.id.rv_league, 2, 0);
        waitFor(() -> football.getData().size() == 6);
        for (FootballMatchBean match : football.getData()) {
            assertEquals("LaLiga", match.getCompetition_name_en());
        }
        assertEquals("Barcelona Catalans", text(football.getView(), R.id.tv_team_name_one));

        // The first LaLiga match has ended, so reserving it only shows a toast and the user keeps
        // three reservations.
        tap(football.getView(), R.id.recyclerview, 0, R.id.iv_reserve);
        waitFor(() -> "The match has ended".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.store().where("match_reservations", "uid", 1).size());

        // LaLiga has no later page; back on all leagues, loading more is offered again.
        SmartRefreshLayout more = football.getView().findViewById(R.id.smart_rl);
        // While filtered there is no further page to load; the layout is polled with the clock
        // advanced until it is back in the None state.
        more.autoLoadMore();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return more.getState() == RefreshState.None;
        });
        tap(tab.getView(), R.id.rv_league, 0, 0);
        waitFor(() -> football.getData().size() > 6);
        // autoLoadMore returns true only if the layout starts a load, so this shows the no-more
        // state was reset by the switch back to all leagues.
        assertTrue(more.autoLoadMore());

        ScheduleMatchInnerFragment basketball = page(tab, 1);
        // The basketball page loads ten matches and three league chips.
        waitFor(() -> basketball.getData().size() == 10 && count(tab.getView(), R.id.rv_league) == 3);
        // Match 1002's room opens as a basketball room.
        tap(basketball.getView(), R.id.recyclerview, indexOf(basketball.getData(), 1002), R.id.iv_anchor);
        // A basketball room carries type 2; the football room in the reserve test carries type 1.
        assertEquals(2, shadowOf(tab.getActivity()).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void pullingDownTheDayListLoadsTheEarlierMatchesBeforeIt() {
        // Five more matches two days ago put the first match of today on the second page.
        JSONObject past = server.store().find("football_matches", "time_offset_min", -2880);
        for (int i = 0; i < 5; i++) {
            JSONObject copy = (JSONObject) past.clone();
            // The id is dropped so each copy goes in as a new row rather than with the original's
            // id.
            copy.remove("id");
            server.store().insert("football_matches", copy);
        }
        ScheduleMatchInnerFragment football = page(openTab(), 0);
        waitFor(() -> football.getData().size() == 10);
        int first = football.getData().get(0).getId();
        SmartRefreshLayout refresh = football.getView().findViewById(R.id.smart_rl);
        // autoRefresh returns true when a refresh starts. The pull loads the ten earlier matches
        // in front, so the list grows from 10 to 20 and the old first match moves to index 10.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return football.getData().size() == 20;
        });
        assertEquals(first, football.getData().get(10).getId());
    }

    private static int indexOf(List<? extends FootballMatchBean> matches, int id) {
        int i = 0;
        // Scans from the start; if the id is absent, get throws IndexOutOfBoundsException and the
        // test fails.
        while (matches.get(i).getId() != id) {
            i++;
        }
        return i;
    }

    @Test
    public void reservesAComingMatchInTheHomeScreensTabAndFindsItOnTheReservePage() {
        logIn("13800000001", "secret01");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // btn_match switches MainActivity to the schedule tab, whose fragment is then found among
        // the attached ones.
        main.findViewById(R.id.btn_match).performClick();
        ScheduleFragment tab = (ScheduleFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScheduleFragment).findFirst().get();
        ScheduleMatchInnerFragment football = page(tab, 0);
        // The reserve page is taken by index before it is shown, so the wait also covers its view
        // being created.
        Fragment reservePage = ((FragmentPagerAdapter) ((ViewPager) tab.getView().findViewById(R.id.viewpager)).getAdapter()).getItem(2);
        waitFor(() -> football.getData().size() > 0 && reservePage.getView() != null
                && count(reservePage.getView(), R.id.rv_reserve) == 3 && count(tab.getView(), R.id.rv_league) == 4);
        // LaLiga's six matches fit one page, whatever the time of day: some are still to come.
        tap(tab.getView(), R.id.rv_league, 2, 0);
        waitFor(() -> football.getData().size() == 6);
        int coming = 0;
        // Finds the first row whose status is 1 and that is not yet reserved; the loop has no
        // bound and relies on such a row being there.
        while (football.getData().get(coming).getStatus() != 1 || football.getData().get(coming).getIs_reserve() == 1) {
            coming++;
        }
        FootballMatchBean match = football.getData().get(coming);
        tap(football.getView(), R.id.recyclerview, coming, R.id.iv_reserve);
        waitFor(() -> match.getIs_reserve() == 1);
        // Reserving adds the user's fourth reservation to the store.
        assertEquals(4, server.store().where("match_reservations", "uid", 1).size());

        // The inner page told MainActivity, which had the reserve page reload.
        RecyclerView reserved = reservePage.getView().findViewById(R.id.rv_reserve);
        waitFor(() -> reserved.getAdapter().getItemCount() == 4);
        // The reserve page must hold the very match just reserved, matched by id.
        assertTrue(((BaseQuickAdapter<FootballMatchBean, ?>) reserved.getAdapter()).getData().stream()
                .anyMatch(m -> m.getId() == match.getId()));
    }

    @Test
    public void reservesAHotMatchAndCancelsAReservation() {
        logIn("13800000001", "secret01");
        ScheduleFragment tab = openTab();
        // Index 2 is the reserve page, with its reserved list and its hot list.
        Fragment page = page(tab, 2);
        waitFor(() -> page.getView() != null);
        View reserve = page.getView();
        waitFor(() -> count(reserve, R.id.rv_reserve) == 3 && count(reserve, R.id.rv_hot) == 4);
        // Match 8 has a live room: its row offers the anchor, who opens the room.
        tap(reserve, R.id.rv_hot, 0, R.id.iv_anchor);
        // The room is opened for anchor 3 and match 8, with type 1 for a football match.
        Intent room = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(3, room.getIntExtra("anchorId", 0));
        assertEquals(8, room.getIntExtra("matchId", 0));
        assertEquals(1, room.getIntExtra("type", 0));

        tap(reserve, R.id.rv_hot, 0, R.id.iv_reserve);
        // Reserving the first hot match moves it between the lists: reserved goes from 3 to 4 and
        // hot from 4 to 3. The store's newest reservation row is match 8.
        waitFor(() -> count(reserve, R.id.rv_reserve) == 4 && count(reserve, R.id.rv_hot) == 3);
        List<JSONObject> mine = server.store().where("match_reservations", "uid", 1);
        assertEquals(8, mine.get(mine.size() - 1).getIntValue("match_id"));

        // Match 8 is now the first reserved row, so cancelling it leaves no reservation of that
        // match in the store.
        tap(reserve, R.id.rv_reserve, 0, R.id.iv_reserve);
        waitFor(() -> count(reserve, R.id.rv_reserve) == 3);
        assertNull(server.store().find("match_reservations", "match_id", 8));

        // Reserved basketball match 1002's room opens as a basketball room.
        server.store().table("match_reservations").add(JSON.parseObject("{\"uid\": 1, \"type\": 1, \"match_id\": 1002}"));
        ((ScheduleReserveFragment) page).refreshData();
        waitFor(() -> count(reserve, R.id.rv_reserve) == 4);
        List<FootballMatchBean> reserved = ((BaseQuickAdapter<FootballMatchBean, ?>) ((RecyclerView) reserve.findViewById(R.id.rv_reserve)).getAdapter()).getData();
        // The reserved list's order isn't fixed here, so the row is found by id.
        tap(reserve, R.id.rv_reserve, indexOf(reserved, 1002), R.id.iv_anchor);
        assertEquals(2, shadowOf(tab.getActivity()).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void cancellingTheLastReservationWithNoHotMatchesShowsTheEmptyPage() {
        logIn("13800000001", "secret01");
        // With no hot matches and one reservation left, cancelling that reservation leaves both
        // lists empty.
        server.store().table("hot_matches").clear();
        JSONObject kept = server.store().where("match_reservations", "uid", 1).get(0);
        // r != kept compares identity, so exactly the one kept row survives among user 1's
        // reservations.
        server.store().table("match_reservations").removeIf(r -> r.getIntValue("uid") == 1 && r != kept);
        ScheduleFragment tab = openTab();
        Fragment page = page(tab, 2);
        waitFor(() -> page.getView() != null);
        View reserve = page.getView();
        waitFor(() -> count(reserve, R.id.rv_reserve) == 1);
        waitForReplies();
        // With a reservation listed, the empty view stays hidden.
        assertEquals(View.GONE, reserve.findViewById(R.id.ll_empty).getVisibility());

        tap(reserve, R.id.rv_reserve, 0, R.id.iv_reserve);
        waitFor(() -> count(reserve, R.id.rv_reserve) == 0);
        // Once the last reservation is cancelled, the empty view is shown.
        assertEquals(View.VISIBLE, reserve.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void allLeaguesOfASportOpenALeagueSchedule() throws Exception {
        ScheduleFragment tab = openTab();
        // The second page is basketball, so the all-leagues screen opens titled for basketball.
        page(tab, 1);
        tab.getView().findViewById(R.id.tv_all_league).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        ScheduleAllInnerActivity leagues = Robolectric.buildActivity(ScheduleAllInnerActivity.class, intent).setup().get();
        View root = leagues.getWindow().getDecorView();
        assertEquals(leagues.getString(R.string.match_basketball), text(root, R.id.title_text));
        // the list loads through the refresh layout's animated auto refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // There are two basketball leagues. text reads the first matching view under root, which
        // is in the first row.
        waitFor(() -> count(root, R.id.recyclerview) == 2);
        assertEquals("NBA", text(root, R.id.tv_name));
        assertEquals("5 matches", text(root, R.id.tv_count));

        // Tapping the second league opens its schedule with the league's id and name as extras.
        tap(root, R.id.recyclerview, 1, 0);
        Intent next = shadowOf(leagues).getNextStartedActivity();
        assertEquals(ScheduleMatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("id", 0));
        assertEquals("CBA", next.getStringExtra("name"));

        // With the server out of reach, a pull-down refresh ends instead of spinning on.
        int port = URI.create(leagues.getString(R.string.api_base_url)).getPort();
        server.stop();
        try {
            SmartRefreshLayout refresh = root.findViewById(R.id.smart_rl);
            refresh.autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The refresh must end in the None state, and the two loaded rows stay in place.
            waitFor(() -> refresh.getState() == RefreshState.None);
            assertEquals(2, count(root, R.id.recyclerview));
        } finally {
            // The finally block puts a freshly seeded server back in the base-class field even if
            // an assert above fails, so later tests can reach it.
            server = new ApiServer(Store.seeded()).start(port);
        }
    }

    @Test
    public void aLeagueScheduleListsItsMatchesFromToday() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScheduleMatchActivity.forward(from, 0, 1, "Premier League");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ScheduleMatchActivity activity = Robolectric.buildActivity(ScheduleMatchActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("Premier League", text(root, R.id.title_text));
        // The league schedule lists six matches, titled with the league's short name.
        waitFor(() -> count(root, R.id.recyclerview) == 6);
        assertEquals("EPL", text(root, R.id.tv_title));
        // The score reads as digits, a hyphen and digits.
        assertTrue(text(root, R.id.tv_score).matches("\\d+-\\d+"));
        assertEquals(View.GONE, root.findViewById(R.id.ll_empty).getVisibility());

        // A match that comes without a league colour is listed too.
        BaseQuickAdapter<FootballMatchBean, ?> matches = (BaseQuickAdapter<FootballMatchBean, ?>) ((RecyclerView) root.findViewById(R.id.recyclerview)).getAdapter();
        // Clearing the colour and rebinding row 0 (idle runs the rebind) shows that a row still
        // binds and shows its title with a null colour.
        matches.getItem(0).setPrimary_color(null);
        matches.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EPL", text(root, R.id.tv_title));
    }

    @Test
    public void theAllLeaguesSearchFindsMatchesByWordAndByHotLeagueAndOpensOne() {
        ScheduleFragment tab = openTab();
        tab.getView().findViewById(R.id.tv_all_league).performClick();
        ScheduleAllInnerActivity leagues = launch(ScheduleAllInnerActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity());
        // The right-hand title icon opens match search.
        leagues.findViewById(R.id.iv_right).performClick();
        Intent intent = shadowOf(leagues).getNextStartedActivity();
        assertEquals(SearchMatchActivity.class.getName(), intent.getComponent().getClassName());
        SearchMatchActivity search = launch(SearchMatchActivity.class, intent);
        View root = search.getWindow().getDecorView();
        // The search screen lists four hot leagues as chips.
        waitFor(() -> count(root, R.id.rv_classify) == 4);

        root.findViewById(R.id.tv_search).performClick();
        // An empty search is refused with a toast.
        assertEquals(search.getString(R.string.search_data_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.et_input)).setText("madrid");
        root.findViewById(R.id.tv_search).performClick();
        // The word search matches three matches.
        waitFor(() -> count(root, R.id.recyclerview) == 3);
        tap(root, R.id.rv_classify, 1, 0); // La Liga, whose short name is LaLiga
        waitFor(() -> count(root, R.id.recyclerview) == 6);
        // Beijing has a football and a basketball team: three matches each
        ((EditText) root.findViewById(R.id.et_input)).setText("Beijing");
        root.findViewById(R.id.tv_search).performClick();
        BaseQuickAdapter<FootballMatchBean, ?> found = (BaseQuickAdapter<FootballMatchBean, ?>) ((RecyclerView) root.findViewById(R.id.recyclerview)).getAdapter();
        // The six results list football first (type 0) and basketball last (type 1).
        waitFor(() -> found.getItemCount() == 6 && found.getItem(0).getType() == 0 && found.getItem(5).getType() == 1);

        // Row 5 is a basketball match, so it opens the basketball detail screen.
        tap(root, R.id.recyclerview, 5, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BasketballMatchDetailActivity.class.getName(), next.getComponent().getClassName());
        BasketballMatchDetailActivity page = launch(BasketballMatchDetailActivity.class, next);
        // The detail screen loads on its own and must show the same home team as the tapped row.
        waitFor(() -> found.getItem(5).getHome_team_name_en().equals(text(page.getWindow().getDecorView(), R.id.tv_team_name_one)));
    }
}
