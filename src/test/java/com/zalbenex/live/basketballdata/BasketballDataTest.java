/*
 * Checks the basketball league, club and player screens against the test server's data. Each
 * screen is started through its own forward() from a throwaway activity. Its nested fragments are
 * then found by type once they have views, and their lists are read from the adapters once they
 * hold the expected count. Every wait goes through settle, which advances the main looper between
 * checks. Row taps return the intent they started, so the tests can check the target screen and
 * its id extra without opening it.
 */
package com.zalbenex.live.basketballdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballLeagueActivity;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.fragment.BasketballClubBestFragment;
import com.zalbenex.live.fragment.BasketballClubDataInnerFragment;
import com.zalbenex.live.fragment.BasketballClubInfoFragment;
import com.zalbenex.live.fragment.BasketballClubMatchInnerFragment;
import com.zalbenex.live.fragment.BasketballLeagueBestFragment;
import com.zalbenex.live.fragment.BasketballLeagueDataInnerFragment;
import com.zalbenex.live.fragment.BasketballLeagueMatchFragment;
import com.zalbenex.live.fragment.BasketballLeagueStatusFragment;
import com.zalbenex.live.fragment.BasketballPlayerInfoFragment;
import com.zalbenex.live.fragment.BkClubBestInnerFragment;
import com.zalbenex.live.fragment.BkLeagueBestInnerFragment;
import com.zalbenex.live.fragment.BkLeagueScoreInnerFragment;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueScoreBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Basketball league, club and player pages. */
public class BasketballDataTest extends AppTest {

    /**
     * Idling the main looper by 100 ms inside the condition lets posted work and delayed loads run
     * between checks. Without it, that work might never run while the test waits.
     */
    private static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Starts a screen the way the app does, through its forward() from a running activity. */
    private <T extends Activity> T start(Class<T> type, Consumer<Activity> forward) {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        forward.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Guards against forward() starting a screen other than the expected one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The first fragment of the type, searching the pages' own pages too, once it has a view. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // A fragment of the requested type is taken as it is. Any other fragment has its child
            // manager searched, but only once it has a view.
            T found = type.isInstance(f) ? (T) f : f.getView() == null ? null : find(f.getChildFragmentManager(), type);
            // A match that has no view yet is skipped, so the loop goes on; the caller retries
            // through settle until a view exists.
            if (found != null && found.getView() != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> View page(FragmentActivity activity, Class<T> type) {
        settle(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type).getView();
    }

    /** The rows of a list once it holds n of them. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(View root, int id, int n) {
        RecyclerView rv = root.findViewById(id);
        // The wait needs the adapter to exist and to hold exactly n rows, so a list that grows
        // past n will never satisfy it.
        settle(() -> rv.getAdapter() != null && ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData().size() == n);
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** Taps row i of a list (its header is row 0) and returns what the tap started. */
    private static Intent tap(Activity from, View root, int id, int i) {
        // Position i counts the header as 0, so 1 is the first data row. The returned intent is
        // the one recorded by the activity that hosts the list.
        RecyclerView rv = root.findViewById(id);
        settle(() -> rv.findViewHolderForAdapterPosition(i) != null);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height, so the league's expanded head leaves room for the lists
    public void leaguePageShowsStatusStandingsMatchesDataAndLeaders() {
        // Logs in as user 1, for whom league 102 is already collected, as the check on the collect
        // icon below expects.
        logIn("13800000001", "secret01");
        BasketballLeagueActivity league = start(BasketballLeagueActivity.class, a -> BasketballLeagueActivity.forward(a, 102));
        // The season filter filling in shows that the league's header data has loaded.
        settle(() -> "2026-2027".equals(text(league.findViewById(android.R.id.content), R.id.tv_filter)));
        assertEquals("CBA", text(league.findViewById(android.R.id.content), R.id.tv_league_name));

        View status = page(league, BasketballLeagueStatusFragment.class);
        settle(() -> "Champion 2025-2026".equals(text(status, R.id.tv_count_one)));
        assertEquals("Guangdong Tigers", text(status, R.id.tv_team_name_one));
        assertEquals("Most titles: 2", text(status, R.id.tv_count_two));

        // The standings adapter holds one row, and that row's getList carries the teams.
        List<LeagueScoreBean> table = ((LeagueScoreBean) rows(page(league, BkLeagueScoreInnerFragment.class), R.id.recyclerview, 1).get(0)).getList();
        assertEquals("Guangdong Tigers", table.get(0).getName_zh());
        assertEquals(2, table.get(0).getWon());

        List<LeagueMatchBean> round = rows(page(league, BasketballLeagueMatchFragment.class), R.id.recyclerview, 1);
        assertEquals("Beijing Ducks", round.get(0).getHome_team_name());
        assertEquals("Regular season-Round 2", text(page(league, BasketballLeagueMatchFragment.class), R.id.tv_round));
        // Row 1 is the first match below the header, so the id extra must equal that match's
        // sourceid.
        Intent game = tap(league, page(league, BasketballLeagueMatchFragment.class), R.id.recyclerview, 1);
        assertEquals(BasketballMatchDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(round.get(0).getSourceid(), game.getIntExtra("id", 0));

        List<LeagueDataBean> points = rows(page(league, BasketballLeagueDataInnerFragment.class), R.id.recyclerview, 4);
        assertEquals("102.0", points.get(0).getOne_str());

        List<LeagueBestBean> leaders = rows(page(league, BkLeagueBestInnerFragment.class), R.id.rv_right, 4);
        assertEquals("Guangdong Tigers", leaders.get(0).getTeam_name());
        // a scope picked on the team tab reaches the player tab too
        BasketballLeagueBestFragment best = find(league.getSupportFragmentManager(), BasketballLeagueBestFragment.class);
        // The player tab is the child fragment of the leaders fragment whose type argument is 1.
        View players = best.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == 1).findFirst().get().getView();
        assertEquals("27.0", ((LeagueBestBean) rows(players, R.id.rv_right, 10).get(0)).getValue());
        ((ViewGroup) best.getView().findViewById(R.id.ll_scope)).getChildAt(1).performClick();
        settle(() -> "54".equals(((LeagueBestBean) rows(players, R.id.rv_right, 10).get(0)).getValue()));

        View collect = league.findViewById(R.id.iv_collect);
        assertTrue(collect.isSelected());
        // Un-collecting removes league 102 from data_collects, while the visit remains in
        // data_recent.
        collect.performClick();
        settle(() -> !collect.isSelected());
        assertFalse(server.store().where("data_collects", "user_id", 1).stream().anyMatch(r -> r.getIntValue("league_id") == 102));
        assertTrue(server.store().where("data_recent", "user_id", 1).stream().anyMatch(r -> r.getIntValue("league_id") == 102));
    }

    @Test
    public void collectingAsAVisitorAsksToLogIn() {
        BasketballLeagueActivity league = start(BasketballLeagueActivity.class, a -> BasketballLeagueActivity.forward(a, 101));
        settle(() -> "NBA".equals(text(league.findViewById(android.R.id.content), R.id.tv_league_name)));
        // With no login, the collect tap is refused with a toast.
        league.findViewById(R.id.iv_collect).performClick();
        settle(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clubPageShowsInfoMatchesDataAndBestPlayers() {
        ClubDetailActivity club = start(ClubDetailActivity.class, a -> ClubDetailActivity.forward(a, 1, 105));
        View info = page(club, BasketballClubInfoFragment.class);
        settle(() -> "Coach Guangdong".equals(text(info, R.id.tv_coach)));
        assertEquals(3, rows(info, R.id.rv_lineup, 3).size());

        // The club's match list holds two games, and the first one's score is checked.
        List<LeagueMatchBean> home = rows(page(club, BasketballClubMatchInnerFragment.class), R.id.recyclerview, 2);
        assertEquals("104-101", home.get(0).getScores());
        Intent game = tap(club, page(club, BasketballClubMatchInnerFragment.class), R.id.recyclerview, 1);
        assertEquals(BasketballMatchDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(home.get(0).getSourceid(), game.getIntExtra("id", 0));

        View data = page(club, BasketballClubDataInnerFragment.class);
        // tv_two2 is looked up inside the wait because it may still be missing when the data page
        // first appears.
        settle(() -> data.findViewById(R.id.tv_two2) != null && "6-10 pts: 2".equals(text(data, R.id.tv_two2)));
        assertEquals(2, rows(data, R.id.rv_half, 2).size());

        ViewGroup scopes = page(club, BasketballClubBestFragment.class).findViewById(R.id.ll_scope);
        // Two scope options appear once the data loads, and the second one reads Total.
        settle(() -> scopes.getChildCount() == 2);
        assertEquals("Total", ((TextView) scopes.getChildAt(1)).getText().toString());
        View best = page(club, BkClubBestInnerFragment.class);
        List<LeagueBestBean> perGame = rows(best, R.id.rv_right, 5);
        assertEquals("Guangdong Player 5", perGame.get(0).getName());
        assertEquals("27.0", perGame.get(0).getValue());
        // Tapping the first player row opens the player screen with that player's id as the extra.
        Intent player = tap(club, best, R.id.rv_right, 1);
        assertEquals(PlayerDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(perGame.get(0).getPlayer_id(), player.getIntExtra("id", 0));
        // Switching to the Total scope changes the top value from 27.0 to 54.
        scopes.getChildAt(1).performClick();
        settle(() -> "54".equals(((LeagueBestBean) rows(best, R.id.rv_right, 5).get(0)).getValue()));
    }

    @Test
    public void playerPageShowsProfileAndSeasonTables() {
        PlayerDetailActivity player = start(PlayerDetailActivity.class, a -> PlayerDetailActivity.forward(a, 1, 97));
        View info = page(player, BasketballPlayerInfoFragment.class);
        settle(() -> "Center".equals(text(info, R.id.tv_position)));
        assertEquals("Guangdong Player 5", text(player.findViewById(android.R.id.content), R.id.tv_name));
        // ll_right holds three child rows, and the second shows 54 in tv_four; ll_left2 holds two
        // rows.
        ViewGroup regular = info.findViewById(R.id.ll_right);
        assertEquals(3, regular.getChildCount());
        assertEquals("54", text(regular.getChildAt(1), R.id.tv_four));
        assertEquals(2, ((ViewGroup) info.findViewById(R.id.ll_left2)).getChildCount());
    }
}
