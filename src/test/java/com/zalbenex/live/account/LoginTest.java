/*
 * Drives the login screen through its code and password modes, and the register screen, by typing
 * into views and clicking as a user would. An SMS code is read back from the server's sms_codes
 * row instead of from a phone. A non-empty token in CommonAppConfig and the home screen's intent
 * mark success. Failure shows as the login button becoming enabled again, with the server's reason
 * in a toast.
 */
package com.zalbenex.live.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LoginNewActivity;
import com.zalbenex.live.activity.MainActivity;
import com.zalbenex.live.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in by code or password, and registering, from the login screen.
 */
public class LoginTest extends AppTest {

    /** The app's settings outlive a test (SpUtil keeps them), so each test starts logged out. */
    @Before
    public void startLoggedOut() {
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    private static LoginNewActivity openLogin() {
        // Opens the screen through its own forward(...) from a bare host, whose started intent
        // Robolectric records.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginNewActivity.forward(host);
        return Robolectric.buildActivity(LoginNewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The code the server stand-in keeps for the phone, once it has been asked for one. */
    private String codeSentTo(String mobile) {
        // The code request is answered on a background thread, so the row is polled until it
        // exists and holds a code.
        waitFor(() -> {
            JSONObject row = server.store().find("sms_codes", "mobile", mobile);
            return row != null && row.getString("code") != null;
        });
        return server.store().find("sms_codes", "mobile", mobile).getString("code");
    }

    private static void assertHomeScreenOpened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK is set, so the home screen replaces the login screens rather than stacking on
        // them.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logsInWithACodeSentToThePhone() {
        LoginNewActivity activity = openLogin();
        // The screen starts in password mode; tv_type switches it to code mode, where the get-code
        // button shows.
        activity.findViewById(R.id.tv_type).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_get_code).getVisibility());
        type(activity, R.id.et_phone, "13800000002");
        activity.findViewById(R.id.tv_get_code).performClick();
        type(activity, R.id.et_code, codeSentTo("13800000002"));

        activity.findViewById(R.id.tv_login).performClick();
        // The token is empty while logged out, so a non-empty one marks a finished login.
        waitFor(() -> !CommonAppConfig.getInstance().getToken().isEmpty());
        assertEquals("2", CommonAppConfig.getInstance().getUid());
        assertEquals("Wang Fang", CommonAppConfig.getInstance().getUserBean().getUser_nickname());
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertHomeScreenOpened(activity);
        JSONObject user = server.store().find("users", "id", 2);
        // The push registration ID may reach the server after the login itself, so it is waited
        // for separately.
        waitFor(() -> user.containsKey("jg_id"));
        assertEquals(JPushInterface.getRegistrationID(activity), user.getString("jg_id"));
    }

    @Test
    public void aWrongPasswordShowsTheServersReasonAndKeepsTheScreen() {
        LoginNewActivity activity = openLogin();
        type(activity, R.id.et_phone, "13800000001");
        // Without the tv_type click the screen stays in password mode and et_code takes the
        // password; this one belongs to another seeded account.
        type(activity, R.id.et_code, "secret02");
        activity.findViewById(R.id.tv_login).performClick();
        // The button is enabled again once the failed request ends, and that is the only sign the
        // test waits on.
        waitFor(() -> activity.findViewById(R.id.tv_login).isEnabled());
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", CommonAppConfig.getInstance().getToken());
    }

    @Test
    public void registersANewAccountAndLogsItIn() {
        LoginNewActivity login = openLogin();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(activity, R.id.et_phone, "13900000009");
        activity.findViewById(R.id.tv_get_code).performClick();
        // Registration needs the code from sms_codes and the password typed twice.
        type(activity, R.id.et_code, codeSentTo("13900000009"));
        type(activity, R.id.et_pwd, "pass99");
        type(activity, R.id.et_pwd2, "pass99");

        activity.findViewById(R.id.tv_register).performClick();
        waitFor(() -> !CommonAppConfig.getInstance().getToken().isEmpty());
        JSONObject user = server.store().find("users", "mobile", "13900000009");
        assertEquals(user.getString("id"), CommonAppConfig.getInstance().getUid());
        // The new row holds the typed password, and its id is the one now logged in.
        assertEquals("pass99", user.getString("password"));
        assertHomeScreenOpened(activity);
    }
}
