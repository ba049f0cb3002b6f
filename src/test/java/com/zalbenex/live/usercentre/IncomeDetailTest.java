/*
 * Checks the income detail screen, whose three tabs are fragments told apart by the int "type" in
 * their arguments. Helpers find a tab by type, count its list items, poll while moving main looper
 * time forward, and collect views of one class from a view tree. One test loads every tab, narrows
 * two tabs to a month through updateData, and refreshes after the token is dropped. The other
 * rebuilds the screen before it picks a month in the date dialog.
 */
package com.zalbenex.live.usercentre;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.IncomeDetailActivity;
import com.zalbenex.live.fragment.IncomeDetailInnerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.zalbenex.live.usercentre.Screens.open;
import static com.zalbenex.live.usercentre.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class IncomeDetailTest extends AppTest {

    /**
     * Scans the fragment manager's fragments for the one whose "type" argument matches. Every
     * fragment is expected to carry arguments, and a type that is not there fails the test with
     * AssertionError.
     */
    private static IncomeDetailInnerFragment tab(IncomeDetailActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == type) {
                return (IncomeDetailInnerFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static int rows(IncomeDetailInnerFragment tab) {
        // Counts adapter items rather than laid-out child views, so it works before the rows are
        // drawn.
        return ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Waits while letting time pass, for the refresh layout's animations. */
    private static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll moves the main looper on by 100 ms, so the refresh layout's delayed steps
            // run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The views of the type under root, in layout order. */
    private static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // Searches depth first, so results follow child order. A view that already matches is
        // returned without searching inside it, and a view that neither matches nor is a group
        // adds nothing.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void showsEachKindOfIncomeByMonth() {
        logIn("13800000001", "secret01");
        IncomeDetailActivity activity = open(IncomeDetailActivity.class, host -> IncomeDetailActivity.forward(host, 0));
        // Waiting for all three fragments first keeps tab(...) from throwing for a tab not yet
        // added.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 3 && rows(tab(activity, 0)) == 2);
        View first = ((RecyclerView) tab(activity, 0).getView().findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Plan purchase", text(first, R.id.tv_text));
        assertEquals("-58", text(first, R.id.tv_value));
        waitFor(() -> rows(tab(activity, 1)) == 2 && rows(tab(activity, 2)) == 1);

        // The month picker hands its label to every tab.
        tab(activity, 0).updateData("2024/05");
        tab(activity, 1).updateData("2024/05");
        // Tab 1 has no rows for 2024/05 while tab 0 still shows its two, so the month is applied
        // per tab.
        waitFor(() -> rows(tab(activity, 1)) == 0 && rows(tab(activity, 0)) == 2);
        // A tab with no rows shows its empty-state view.
        assertEquals(View.VISIBLE, tab(activity, 1).getView().findViewById(R.id.ll_empty).getVisibility());

        // Logged out on another device, a pull to refresh fails and its spinner stops.
        waitForReplies();
        // With the token removed from the user record, the refresh below gets the "Please log in
        // first" reply.
        server.store().find("users", "id", 1).remove("token");
        SmartRefreshLayout refresh = tab(activity, 0).getView().findViewById(R.id.smart_rl);
        refresh.autoRefresh();
        // The state returns to None even though the request failed, so the spinner does not hang.
        settle(() -> refresh.getState() == RefreshState.None);
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMonthPickedAfterTheScreenIsRebuiltShowsInTheOpenTab() {
        logIn("13800000001", "secret01");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // forward(host, 1) opens the screen on tab type 1. Its intent is taken from host and built
        // here through a controller, so the screen can be recreated.
        IncomeDetailActivity.forward(host, 1);
        ActivityController<IncomeDetailActivity> screen = Robolectric.buildActivity(IncomeDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // Waits for the three tabs so that the recreate happens on a fully built screen.
        waitFor(() -> screen.get().getSupportFragmentManager().getFragments().size() == 3);
        // as on turning the phone
        IncomeDetailActivity activity = screen.recreate().get();
        // From here on, activity is the new instance, so the tab lookups use its fragment manager.
        waitFor(() -> rows(tab(activity, 1)) == 2);

        activity.findViewById(R.id.tv_date).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = views(picker, WheelView.class);
        // The first two wheels in layout order are each set to the position of the wanted label in
        // their getDisplayedValues.
        wheels.get(0).setCurrentItem(Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf("2024\u5e74"));
        wheels.get(1).setCurrentItem(Arrays.asList(wheels.get(1).getDisplayedValues()).indexOf("5\u6708"));
        // The dialog's button is found by matching its text among every TextView in the dialog's
        // tree.
        views(picker, TextView.class).stream().filter(v -> "\u786e\u5b9a".equals(v.getText().toString())).findFirst().get().performClick();
        assertEquals("2024/05", text(activity, R.id.tv_date));
        // The month chosen in the dialog reaches the open tab of the rebuilt screen and empties
        // it, as updateData did in the other test.
        waitFor(() -> rows(tab(activity, 1)) == 0);
    }
}
