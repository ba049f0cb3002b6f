/*
 * Robolectric tests drive the profile screens (a user's home page, its inner lists, the
 * more-actions screen, the fans and follows lists and the personal space) against the stub API
 * server from the base class, then check both the views and the rows in the server's store. Most
 * tests log in first, then open a screen either directly with open or through the click or route
 * that starts it. The started activity is picked up with next, which asserts its class before
 * building it. settle polls a condition while advancing the main looper's clock, so screens that
 * load after a delay have their data before the asserts read rows or text.
 */
package com.zalbenex.live.profile;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.MoreActionActivity;
import com.zalbenex.live.activity.MyFansActivity;
import com.zalbenex.live.activity.MyFollowActivity2;
import com.zalbenex.live.activity.MySpaceActivity;
import com.zalbenex.live.activity.PrivacySettingActivity;
import com.zalbenex.live.activity.SingleChatActivity;
import com.zalbenex.live.activity.UserHomeActivity;
import com.zalbenex.live.activity.UserHomeInnerActivity;
import com.zalbenex.live.fragment.MyFollowFirstFragment;
import com.zalbenex.live.fragment.MyReserveFragment;
import com.zalbenex.live.fragment.UserFragment;
import com.zalbenex.live.fragment.WatchHistoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /** Waits while letting time pass, for the refresh layouts' delayed first loads. */
    private static void settle(BooleanSupplier condition) {
        // Each poll advances the main looper's clock by 100 ms before testing the condition, so
        // work posted with a delay comes due; with the clock left where it is, such work would
        // stay queued and the condition would never turn true.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Starts the activity the given context started (as forward(...) or a route asked). */
    private static <T extends Activity> T next(ContextWrapper from, Class<T> type) {
        // getNextStartedActivity consumes the intent it returns, so each call takes the next start
        // in order. The class-name check makes a wrong target fail here, with both names shown,
        // rather than somewhere inside the build.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views exist and its first requests have been made before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unlike next, this builds the activity straight from a hand-made intent, with no check of
     * what started it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int rows(Activity a, int id) {
        // Reads the adapter's item count, not the laid-out rows, so it counts loaded data even for
        // rows that are off screen.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static int rows(Fragment f, int id) {
        // The fragment must already have its view, or getView() returns null.
        return ((RecyclerView) f.getView().findViewById(id)).getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** My own home page, opened from the me tab's avatar as the app does. */
    private static UserHomeActivity myHome() {
        // Logs in as the second seeded account, hosts UserFragment in a bare FragmentActivity and
        // taps the avatar to start the home screen. It returns only once the name has loaded, so
        // callers can read the other lists at once.
        logIn("13800000002", "secret02");
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before returning, so the avatar
        // lookup on the next line finds the view.
        me.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        me.findViewById(R.id.iv_avatar).performClick();
        UserHomeActivity home = next(me, UserHomeActivity.class);
        settle(() -> "Wang Fang".equals(text(home, R.id.tv_name)));
        return home;
    }

    @Test
    public void userHomeShowsTheUserChatsUnfollowsAndOpensTheWeeklyList() {
        logIn("13800000002", "secret02");
        // Navigating by route starts the activity from the application context, so the intent is
        // taken from the application's shadow rather than from an activity's.
        ARouter.getInstance().build(RouteUtil.PATH_USER_HOME).withInt("userId", 1).navigation();
        UserHomeActivity home = next(RuntimeEnvironment.getApplication(), UserHomeActivity.class);
        settle(() -> "Li Ming".equals(text(home, R.id.tv_name)));
        assertEquals("2", text(home, R.id.tv_fans_count));
        assertEquals("Followed", text(home, R.id.tv_follow));

        home.findViewById(R.id.tv_chat).performClick();
        // The chat screen is also started from the application context. The user id arrives here
        // as the string "1", though the route passed it as the int 1.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Li Ming", chat.getStringExtra("chatName"));
        assertEquals("1", chat.getStringExtra("chatId"));

        // The user is already followed, so this tap removes the follow: the label flips back, and
        // no follows row from user 2 to user 1 is left in the store.
        home.findViewById(R.id.tv_follow).performClick();
        settle(() -> "Follow".equals(text(home, R.id.tv_follow)));
        assertEquals(0, server.store().where("follows", "touid", 1).stream().filter(r -> r.getIntValue("uid") == 2).count());

        home.findViewById(R.id.ll_week).performClick();
        UserHomeInnerActivity week = next(home, UserHomeInnerActivity.class);
        // The weekly list loads after a delay; two rows and the coins text come from the seeded
        // store.
        settle(() -> rows(week, R.id.rv_follow) == 2);
        assertEquals("120 coins", text(week, R.id.tv_desc));
    }

    @Test
    public void myHomeShowsTheInfoTabAndOpensMyFansFollowsAndPrivacy() {
        UserHomeActivity home = myHome();
        // On the user's own page each info list holds one seeded row, and the privacy entry is
        // shown.
        assertEquals(1, rows(home, R.id.rv_badge));
        assertEquals(1, rows(home, R.id.rv_week));
        assertEquals(1, rows(home, R.id.rv_anchor));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_privacy_setting).getVisibility());

        // Each entry starts its screen from home, and next consumes one started intent per call,
        // so each tap must be followed by its own next before the next tap.
        home.findViewById(R.id.ll_fans).performClick();
        MyFansActivity fans = next(home, MyFansActivity.class);
        settle(() -> rows(fans, R.id.rv_follow) == 1);
        home.findViewById(R.id.ll_follow).performClick();
        MyFollowActivity2 follows = next(home, MyFollowActivity2.class);
        settle(() -> rows(follows, R.id.rv_follow) == 2);
        home.findViewById(R.id.tv_privacy_setting).performClick();
        next(home, PrivacySettingActivity.class);
    }

    @Test
    public void theInnerScreenListsMyBadgesAndFavouriteAnchors() {
        UserHomeActivity home = myHome();
        home.findViewById(R.id.ll_badge).performClick();
        // The same inner activity serves badges and anchors, so both are read through rv_follow
        // and tv_desc.
        UserHomeInnerActivity badges = next(home, UserHomeInnerActivity.class);
        settle(() -> rows(badges, R.id.rv_follow) == 1);
        assertEquals("Amy's Court Lv3", text(badges, R.id.tv_desc));

        home.findViewById(R.id.ll_anchor).performClick();
        UserHomeInnerActivity anchors = next(home, UserHomeInnerActivity.class);
        settle(() -> rows(anchors, R.id.rv_follow) == 1);
        assertEquals("Li Ming", text(anchors, R.id.tv_name));
        assertEquals("Liverpool Port v Newcastle live", text(anchors, R.id.tv_desc));
        // The inner screen labels the fan count ("Fans: 2"), whereas the home page shows the bare
        // number.
        assertEquals("Fans: 2", text(anchors, R.id.tv_fans_count));
        // Tapping an anchor's avatar on the inner screen opens that anchor's home page from the
        // inner screen.
        anchors.findViewById(R.id.iv_avatar).performClick();
        UserHomeActivity anchor = next(anchors, UserHomeActivity.class);
        settle(() -> "Li Ming".equals(text(anchor, R.id.tv_name)));
    }

    @Test
    public void moreActionsFollowThenRefuseAnEmptyReportThenReport() {
        logIn("13800000001", "secret01");
        // Account 1 opens the actions for user 3, starting out not followed and not an anchor, as
        // the extras say.
        MoreActionActivity more = open(MoreActionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreActionActivity.class)
                .putExtra("uid", 3).putExtra("isAnchor", false).putExtra("isAttention", false));
        // Following flips the label, shows a toast and adds exactly one follows row from user 1 to
        // user 3.
        more.findViewById(R.id.tv_follow).performClick();
        settle(() -> "Unfollow".equals(text(more, R.id.tv_follow)));
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().where("follows", "touid", 3).stream().filter(r -> r.getIntValue("uid") == 1).count());

        // With the reason box empty, the report is refused with a toast; a report row is only
        // written after a reason is entered.
        more.findViewById(R.id.tv_report).performClick();
        settle(() -> "Please enter the reason for the report".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) more.findViewById(R.id.et_report)).setText("Spam messages");
        more.findViewById(R.id.tv_report).performClick();
        // The screen finishes once the report is accepted, so finishing is the signal that the
        // store can be read.
        settle(more::isFinishing);
        assertEquals("Spam messages", server.store().find("user_reports", "touid", 3).getString("content"));
    }

    @Test
    public void aRemarkSavedFromMoreActionsRenamesTheUserOnTheirHomePage() {
        JSONObject me = logIn("13800000002", "secret02");
        // The home screen logs in to IM after the app login; the remark is kept there.
        V2TIMManager.getInstance().login(me.getString("id"), me.getString("userSig"), null);
        ARouter.getInstance().build(RouteUtil.PATH_USER_HOME).withInt("userId", 1).navigation();
        UserHomeActivity home = next(RuntimeEnvironment.getApplication(), UserHomeActivity.class);
        settle(() -> "Li Ming".equals(text(home, R.id.tv_name)));

        home.findViewById(R.id.iv_more).performClick();
        // The more screen is started by the home activity itself, so its intent is taken from
        // home.
        MoreActionActivity more = next(home, MoreActionActivity.class);
        ((EditText) more.findViewById(R.id.et_remark)).setText("Coach Li");
        more.findViewById(R.id.tv_save_remark).performClick();
        // The home page stays open behind the more screen and picks up the remark as its title,
        // while the nickname line keeps the real name behind a "Nickname:" prefix.
        settle(() -> "Coach Li".equals(text(home, R.id.tv_name)));
        assertEquals("Remark saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Nickname:Li Ming", text(home, R.id.tv_nickname));
    }

    @Test
    public void fansAndFollowsListsHonourPrivacy() {
        logIn("13800000001", "secret01");
        // Account 1 has two fans and follows one user.
        MyFansActivity fans = open(MyFansActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class));
        settle(() -> rows(fans, R.id.rv_follow) == 2);
        MyFollowActivity2 follows = open(MyFollowActivity2.class, new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity2.class));
        settle(() -> rows(follows, R.id.rv_follow) == 1);

        // forward asks for user 2's fans list; that user hides it, so the screen shows the
        // private-list message and no rows.
        MyFansActivity.forward(fans, 2);
        MyFansActivity hidden = next(fans, MyFansActivity.class);
        settle(() -> "This user keeps the list private".equals(text(hidden, R.id.tv_empty)));
        assertEquals(0, rows(hidden, R.id.rv_follow));
    }

    @Test
    public void mySpaceShowsFollowsReservationsAndWatchHistory() {
        logIn("13800000001", "secret01");
        // The uid extra picks whose space is shown; the three tab fragments are then found by
        // type.
        MySpaceActivity space = open(MySpaceActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySpaceActivity.class).putExtra("uid", 1));
        settle(() -> "Li Ming".equals(text(space, R.id.tv_name)));
        Fragment follow = find(space, MyFollowFirstFragment.class);
        Fragment reserve = find(space, MyReserveFragment.class);
        WatchHistoryFragment history = (WatchHistoryFragment) find(space, WatchHistoryFragment.class);
        // All three lists load on their own: one follow, three reservations and three history
        // rows.
        settle(() -> rows(follow, R.id.recyclerview) == 1 && rows(reserve, R.id.recyclerview) == 3 && rows(history, R.id.recyclerview) == 3);

        SmartRefreshLayout refresh = history.getView().findViewById(R.id.smart_rl);
        settle(() -> refresh.getState() == RefreshState.None); // a refresh starts only after the last one
        // The tv_living tap reloads the history list, which then holds two of its three rows.
        history.getView().findViewById(R.id.tv_living).performClick();
        settle(() -> rows(history, R.id.recyclerview) == 2);
    }

    private static Fragment find(FragmentActivity a, Class<?> type) {
        // Returns the first fragment of that type in the fragment manager's order. Throwing
        // AssertionError makes a missing fragment fail like a failed assert.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
