/*
 * Tests the live tab's pages under Robolectric with user 2 logged in, except in the ranking test.
 * host() adds a LiveFragment to a bare activity, and page() selects a ViewPager index and waits
 * for that page's view. row() scrolls a RecyclerView to a position and waits until the holder is
 * laid out, then returns the row or one of its child views. Each test taps through a page and
 * checks both the screen and the test server's store. The search test follows each started intent
 * into the next activity.
 */
package com.zalbenex.live.livetab;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.activity.LiveSearchActivity;
import com.zalbenex.live.activity.SearchLiveMatchActivity;
import com.zalbenex.live.fragment.LiveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTabTest extends AppTest {

    /** Hosts a fragment as MainActivity hosts the live tab (a plain activity here). */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's view exist by the time host() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The root view of the tab's page index, shown. */
    private static View page(LiveFragment tab, int index) {
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // The wait relies on getItem returning the fragment instance the pager has attached; a new
        // instance would never get a view.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return page.getView();
    }

    private static int count(View root, int listId) {
        // Assumes the list already has an adapter.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** A list row's view (the row itself when viewId is 0). */
    private static View row(View root, int listId, int position, int viewId) {
        RecyclerView list = root.findViewById(listId);
        // Scrolling first lets off-screen positions be laid out. The wait covers the layout pass
        // that follows.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return viewId == 0 ? row : row.findViewById(viewId);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether every text under view reads whole (none is cut short). */
    private static boolean whole(View view) {
        // Checks children first, depth-first, and stops at the first clipped text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!whole(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return !(view instanceof TextView) || ((TextView) view).getLayout().getEllipsisCount(0) == 0;
    }

    private static Intent started(Fragment fragment) {
        // Reads the next intent started from the fragment's host activity; each call takes that
        // intent off the queue.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a device
    public void hotPageShowsCoveredMatchesFiltersRoomsByMatchAndReserves() {
        logIn("13800000002", "secret02");
        LiveFragment tab = host(new LiveFragment());
        View hot = page(tab, 0);
        // Six covered matches and four rooms must both be loaded before anything is tapped.
        waitFor(() -> count(hot, R.id.rv_match) == 6 && count(hot, R.id.recyclerView) == 4);
        // Every title in the tab strip must fit without being cut short.
        assertTrue(whole(tab.getView().findViewById(R.id.magicIndicator)));
        row(hot, R.id.rv_match, 1, 0).performClick();
        // Tapping match row 1 filters the rooms down to the two that show that match.
        waitFor(() -> count(hot, R.id.recyclerView) == 2);
        row(hot, R.id.rv_match, 3, R.id.tv_reserve).performClick();
        // The user already held one reservation, so reserving row 3 makes two.
        waitFor(() -> server.store().where("match_reservations", "uid", 2).size() == 2);
        waitFor(() -> "Reserved".equals(text(row(hot, R.id.rv_match, 3, 0), R.id.tv_reserve)));
        row(hot, R.id.recyclerView, 0, 0).performClick();
        Intent room = started(tab);
        assertEquals(LiveDetailActivity.class.getName(), room.getComponent().getClassName());
        // The first room opens the detail screen with anchor 1 and match 2.
        assertEquals(1, room.getIntExtra("anchorId", 0));
        assertEquals(2, room.getIntExtra("matchId", 0));
    }

    @Test
    public void categoryListsLiveRoomsThenComingMatchesAndReservesOne() {
        logIn("13800000002", "secret02");
        LiveFragment tab = host(new LiveFragment());
        View football = page(tab, 1);
        // Five rows: live rooms come first, then the coming matches.
        waitFor(() -> count(football, R.id.recyclerView) == 5);
        assertEquals("Liverpool Port v Newcastle live", text(row(football, R.id.recyclerView, 0, 0), R.id.tv_title));
        // Row 4 is already reserved in the store, so it shows the reserved label from the start.
        assertEquals("Reserved", text(row(football, R.id.recyclerView, 4, 0), R.id.tv_reserve));
        row(football, R.id.recyclerView, 3, R.id.tv_reserve).performClick();
        waitFor(() -> "Reserved".equals(text(row(football, R.id.recyclerView, 3, 0), R.id.tv_reserve)));
        assertNotNull(server.store().find("match_reservations", "uid", 2));
        // Reserving row 3 adds to the existing reservation, making two for user 2.
        assertEquals(2, server.store().where("match_reservations", "uid", 2).size());
        View basketball = page(tab, 2);
        // The next category page has two rows.
        waitFor(() -> count(basketball, R.id.recyclerView) == 2);
    }

    @Test
    public void rankingsByTypeAndPeriodShowTheTopThreeAboveTheRest() {
        // No user is logged in, since the rankings are public.
        LiveFragment tab = host(new LiveFragment());
        View ranking = page(tab, 3);
        // The top-1 view is reused when the type and period change, so each wait checks its name
        // and count together.
        View top1 = ranking.findViewById(R.id.top1);
        waitFor(() -> "Li Ming".equals(text(top1, R.id.tv_name)));
        assertEquals("125", text(top1, R.id.tv_count));
        assertEquals("Support Amy", text(ranking.findViewById(R.id.top2), R.id.tv_name));
        // Only one entry is listed below the top three.
        assertEquals(1, count(ranking, R.id.rv_ranking));
        ranking.findViewById(R.id.tv_type_rich).performClick();
        waitFor(() -> "Wang Fang".equals(text(top1, R.id.tv_name)) && "220".equals(text(top1, R.id.tv_count)));
        ranking.findViewById(R.id.tv_month).performClick();
        waitFor(() -> "Zhao Lei".equals(text(top1, R.id.tv_name)) && "525".equals(text(top1, R.id.tv_count)));
        ranking.findViewById(R.id.tv_type_fans).performClick();
        // The fans ranking shows new-follower counts instead of coins.
        waitFor(() -> "New fans: 2".equals(text(top1, R.id.tv_count)));
    }

    @Test
    public void searchFindsRoomsMatchesAndAnchorsAndFollowsAnAnchor() {
        logIn("13800000001", "secret01");
        LiveFragment tab = host(new LiveFragment());
        tab.getView().findViewById(R.id.iv_search).performClick();
        // The search screen is built from the intent that the search icon started.
        LiveSearchActivity search = Robolectric.buildActivity(LiveSearchActivity.class, started(tab)).setup().get();
        View root = search.getWindow().getDecorView();
        root.findViewById(R.id.tv_search).performClick();
        // An empty keyword is refused with a toast and no request.
        assertEquals("Please enter a keyword", ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.et_keyword)).setText("liverpool");
        root.findViewById(R.id.tv_search).performClick();
        // One room and three matches are found, and the anchor section stays hidden because no
        // anchor matched.
        waitFor(() -> count(root, R.id.rv_live) == 1 && count(root, R.id.rv_match) == 3);
        assertEquals(View.GONE, root.findViewById(R.id.tv_anchor_title).getVisibility());
        root.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        SearchLiveMatchActivity matches = Robolectric.buildActivity(SearchLiveMatchActivity.class, more).setup().get();
        // The more link opens the full match results, which hold the same three matches.
        waitFor(() -> count(matches.getWindow().getDecorView(), R.id.rv_video) == 3);

        ((EditText) root.findViewById(R.id.et_keyword)).setText("zhao");
        root.findViewById(R.id.tv_search).performClick();
        // The second keyword matches one anchor and no matches.
        waitFor(() -> count(root, R.id.rv_anchor) == 1 && count(root, R.id.rv_match) == 0);
        assertEquals("Fans: 1", text(row(root, R.id.rv_anchor, 0, 0), R.id.tv_fans_count));
        row(root, R.id.rv_anchor, 0, R.id.iv_avatar).performClick();
        // Tapping the anchor's avatar follows them; the toast and the fan count, 1 → 2, confirm
        // it.
        waitFor(() -> "Followed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Fans: 2", text(row(root, R.id.rv_anchor, 0, 0), R.id.tv_fans_count));
        // Two follow rows now point at user 3.
        assertEquals(2, server.store().where("follows", "touid", 3).size());
    }
}
