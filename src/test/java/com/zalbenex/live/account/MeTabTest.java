/*
 * Shows the Me tab in a bare FragmentActivity after an API login. It checks that the profile and
 * balances from the server fill the tab's texts and that customer service lists the staff. It also
 * checks that logging out from settings ends the login both in the app and on the server.
 */
package com.zalbenex.live.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.MainActivity;
import com.zalbenex.live.activity.SettingActivity;
import com.zalbenex.live.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab: my profile and balances, customer service, and logging out from its settings.
 */
public class MeTabTest extends AppTest {

    /** The app's settings outlive a test (SpUtil keeps them), so each test starts logged out. */
    @Before
    public void startLoggedOut() {
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    private static UserFragment showMeTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        // commitNow attaches the fragment before returning, so getView() is ready for the caller.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyProfileAndTheCustomerServiceStaff() {
        logIn("13800000001", "secret01");
        UserFragment fragment = showMeTab();
        View root = fragment.getView();
        // The profile loads after the tab shows; once the name matches, the coin and diamond
        // counts are checked as plain numbers.
        waitFor(() -> "Li Ming".equals(text(root, R.id.tv_name)));
        assertEquals("1200", text(root, R.id.tv_coin));
        assertEquals("30", text(root, R.id.tv_diamond));
        assertTrue(text(root, R.id.tv_create_time).startsWith("Member for "));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_auto_reply).getVisibility());

        waitFor(() -> {
            // Clicks again on each poll, so a click made before the tab's data arrives does not
            // fail the test.
            root.findViewById(R.id.tv_contact_customer).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's list shows two staff entries.
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rv_customer)).getAdapter().getItemCount());
    }

    @Test
    public void logsOutFromTheSettingsAndRestartsAtTheHomeScreen() {
        logIn("13800000001", "secret01");
        UserFragment fragment = showMeTab();
        fragment.getView().findViewById(R.id.iv_setting).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_logout).performClick();
        // The local login is cleared at once, with no wait, before the server hears of the logout.
        assertEquals("", CommonAppConfig.getInstance().getToken());
        assertNull(CommonAppConfig.getInstance().getUserBean());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject user = server.store().find("users", "id", 1);
        // The server drops the row's token later, so the wait relies on the store changing that
        // same row object.
        waitFor(() -> !user.containsKey("token"));
    }
}
