package com.zalbenex.live.account;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PayPwdSettingActivity;
import com.zalbenex.live.activity.PrivacySettingActivity;
import com.zalbenex.live.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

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
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    /** Starts the screen the way the app does: by its forward(...) from another screen. */
    private static <T extends Activity> T open(Class<T> type, Consumer<Activity> forward) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        forward.accept(host);
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void savesAnEditedNicknameAndSignature() {
        logIn("13800000003", "secret03");
        UserInfoActivity activity = open(UserInfoActivity.class, UserInfoActivity::forward);
        EditText name = activity.findViewById(R.id.et_name);
        assertEquals("Zhao Lei", name.getText().toString());
        name.setText("Lei the Keeper");
        ((EditText) activity.findViewById(R.id.et_signature)).setText("Saves first");

        activity.findViewById(R.id.tv_save).performClick();
        waitFor(activity::isFinishing);
        JSONObject user = server.store().find("users", "id", 3);
        assertEquals("Lei the Keeper", user.getString("user_nickname"));
        assertEquals("Saves first", user.getString("signature"));
        assertEquals("Lei the Keeper", CommonAppConfig.getInstance().getUserBean().getUser_nickname());
    }

    @Test
    public void showsAndChangesWhatMyHomePageShows() {
        logIn("13800000002", "secret02");
        PrivacySettingActivity activity = open(PrivacySettingActivity.class, PrivacySettingActivity::forward);
        CheckBox fans = activity.findViewById(R.id.cb_fans);
        waitFor(((CheckBox) activity.findViewById(R.id.cb_attention))::isChecked);
        assertFalse(fans.isChecked());

        fans.performClick();
        JSONObject user = server.store().find("users", "id", 2);
        waitFor(() -> user.getIntValue("fans_show") == 1);
    }

    @Test
    public void setsAPaymentPassword() {
        logIn("13800000002", "secret02");
        PayPwdSettingActivity activity = open(PayPwdSettingActivity.class, host -> PayPwdSettingActivity.forward(host, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.et_old_pwd).getVisibility());
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("654321");
        ((EditText) activity.findViewById(R.id.et_pwd2)).setText("654321");
        activity.findViewById(R.id.tv_save).performClick();
        waitFor(activity::isFinishing);
        assertEquals("654321", server.store().find("users", "id", 2).getString("pay_password"));
        assertEquals(1, CommonAppConfig.getInstance().getUserBean().getIs_defray_pass());
    }
}
