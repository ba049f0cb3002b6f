/*
 * Drives the profile, privacy and payment-password screens for an account logged in through the
 * API. Each result is checked in two places: the row in the server's store and the user cached in
 * CommonAppConfig. Each screen is opened by open(), which lets the screen's own static
 * forward(...) build the intent. Replies arrive on a background thread, so each test polls the
 * main looper until the screen finishes or a changed value appears before it asserts.
 */
package com.zalbenex.live.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PayPwdSettingActivity;
import com.zalbenex.live.activity.PrivacySettingActivity;
import com.zalbenex.live.activity.UserInfoActivity;
import com.zalbenex.live.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens of the settings: profile, privacy and payment password.
 */
public class AccountSettingsTest extends AppTest {

    /** The app's settings outlive a test (SpUtil keeps them), so each test starts logged out. */
    @Before
    public void startLoggedOut() {
        // JUnit runs AppTest's @Before first, so this clears the freshly reset config once the
        // server is up.
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    /** Starts the screen the way the app does: by its forward(...) from another screen. */
    private static <T extends Activity> T open(Class<T> type, Consumer<Activity> forward) {
        // A bare Activity is enough as the host: Robolectric records the intent that forward
        // starts instead of opening the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        forward.accept(host);
        // getNextStartedActivity takes that recorded intent, extras included, and the screen is
        // run from create to resume with it.
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void savesAnEditedNicknameAndSignature() {
        // The login is stored before the screen is built, so the fields it fills on creation come
        // from this account.
        logIn("13800000003", "secret03");
        UserInfoActivity activity = open(UserInfoActivity.class, UserInfoActivity::forward);
        EditText name = activity.findViewById(R.id.et_name);
        assertEquals("Zhao Lei", name.getText().toString());
        name.setText("Lei the Keeper");
        ((EditText) activity.findViewById(R.id.et_signature)).setText("Saves first");

        // Saving sends both edited fields; the test treats the screen finishing as the sign that
        // the reply has been handled.
        activity.findViewById(R.id.tv_save).performClick();
        waitFor(activity::isFinishing);
        JSONObject user = server.store().find("users", "id", 3);
        assertEquals("Lei the Keeper", user.getString("user_nickname"));
        assertEquals("Saves first", user.getString("signature"));
        assertEquals("Lei the Keeper", CommonAppConfig.getInstance().getUserBean().getUser_nickname());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void namesMyFansBadgeAndChangesTheAvatarThatTheMeTabShows() throws Exception {
        logIn("13800000001", "secret01");
        UserInfoActivity activity = open(UserInfoActivity.class, UserInfoActivity::forward);
        EditText badge = activity.findViewById(R.id.et_badge_name);
        assertEquals("Ming's Army", badge.getText().toString());
        badge.setText("Ming's Legion");
        activity.findViewById(R.id.tv_set_badge).performClick();
        // The badge is checked first through the cached user, which changes only once the reply is
        // handled, then in the live_fans_groups row for uid 1.
        waitFor(() -> "Ming's Legion".equals(CommonAppConfig.getInstance().getUserBean().getBadge_name()));
        assertEquals("Ming's Legion", server.store().find("live_fans_groups", "uid", 1).getString("name"));

        // A 40 by 30 all-red PNG in the cache directory serves as the photo the picker returns.
        File photo = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Lets that reply be handled before the avatar click, which leads to the upload.
        waitForReplies();  // the upload token asked for as the screen opened
        activity.findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Answers the picker's request as a picker would: RESULT_OK and a one-item path list under
        // extra_result_selection_path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "extra_result_selection_path", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The loading dialog closes as the upload ends.
        waitFor(() -> !server.store().table("uploads").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.tv_save).performClick();
        waitFor(activity::isFinishing);

        // The me tab loads the new avatar from the server: the red picture, not the grey placeholder.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A fresh Me tab, committed at once in a plain FragmentActivity, shows the avatar it loads
        // after the save.
        UserFragment me = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ImageView shown = me.getView().findViewById(R.id.iv_avatar);
        waitFor(() -> {
            // Until a bitmap is shown the pixel counts as 0 and the check fails; red above 200
            // with green below 60 tells the red picture from a grey whose channels are equal, such
            // as 128, 128, 128.
            int pixel = shown.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0) : 0;
            return Color.red(pixel) > 200 && Color.green(pixel) < 60;
        });
    }

    @Test
    public void showsAndChangesWhatMyHomePageShows() {
        logIn("13800000002", "secret02");
        PrivacySettingActivity activity = open(PrivacySettingActivity.class, PrivacySettingActivity::forward);
        CheckBox fans = activity.findViewById(R.id.cb_fans);
        // The attention box turning checked shows the settings have arrived; only then does the
        // unchecked fans box mean anything.
        waitFor(((CheckBox) activity.findViewById(R.id.cb_attention))::isChecked);
        assertFalse(fans.isChecked());

        fans.performClick();
        JSONObject user = server.store().find("users", "id", 2);
        // The row is read once before the click, so this wait holds only if the store changes that
        // same object in place.
        waitFor(() -> user.getIntValue("fans_show") == 1);
    }

    @Test
    public void setsAPaymentPassword() {
        logIn("13800000002", "secret02");
        PayPwdSettingActivity activity = open(PayPwdSettingActivity.class, host -> PayPwdSettingActivity.forward(host, 0));
        // Opened with 0, the screen hides the old-password field, so only the new password and its
        // repeat are typed.
        assertEquals(View.GONE, activity.findViewById(R.id.et_old_pwd).getVisibility());
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("654321");
        ((EditText) activity.findViewById(R.id.et_pwd2)).setText("654321");
        activity.findViewById(R.id.tv_save).performClick();
        waitFor(activity::isFinishing);
        assertEquals("654321", server.store().find("users", "id", 2).getString("pay_password"));
        // The cached user now reports that a payment password is set.
        assertEquals(1, CommonAppConfig.getInstance().getUserBean().getIs_defray_pass());
    }
}
