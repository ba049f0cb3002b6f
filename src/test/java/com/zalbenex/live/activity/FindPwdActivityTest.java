/*
 * Walks through the two-step password reset. The phone and code go on the first panel, and the new
 * password, typed twice, goes on the second. The code is read straight from the server's sms_codes
 * table. The tests cover a full reset followed by a login with the new password, a wrong code that
 * keeps the first panel and shows the server's message, and the local field checks that refuse
 * empty input before any code is stored.
 */
package com.zalbenex.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FindPwdActivityTest extends AppTest {

    /**
     * This is user 2's mobile in the test data, which is why the success test expects the login to
     * return id "2".
     */
    private static final String MOBILE = "13800000002";

    private FindPwdActivity open() {
        return Robolectric.buildActivity(FindPwdActivity.class).setup().get();
    }

    private static void type(FindPwdActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetsThePasswordWithTheCodeSentAndTheNewOneLogsIn() {
        FindPwdActivity activity = open();
        type(activity, R.id.et_phone, MOBILE);
        activity.findViewById(R.id.tv_get_code).performClick();
        // The code button is disabled once the request succeeds, which marks the point when an
        // sms_codes row exists to be read.
        waitFor(() -> !activity.findViewById(R.id.tv_get_code).isEnabled());
        String code = server.store().find("sms_codes", "mobile", MOBILE).getString("code");

        type(activity, R.id.et_code, code);
        activity.findViewById(R.id.tv_save).performClick();
        // An accepted code swaps the panels, showing ll_two and hiding ll_one.
        waitFor(() -> activity.findViewById(R.id.ll_two).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_one).getVisibility());

        type(activity, R.id.et_input, "newSecret");
        type(activity, R.id.et_input2, "newSecret");
        activity.findViewById(R.id.tv_save).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.tip_change_pwd_success), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password proves that the server stored it for user 2.
        assertEquals("2", logIn(MOBILE, "newSecret").getString("id"));
    }

    @Test
    public void aWrongCodeKeepsTheCodeStepAndShowsTheServersReason() {
        FindPwdActivity activity = open();
        type(activity, R.id.et_phone, MOBILE);
        activity.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> !activity.findViewById(R.id.tv_get_code).isEnabled());

        // This code does not match the issued one, so the server rejects it.
        type(activity, R.id.et_code, "000000x");
        activity.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the second panel stays hidden and the user remains on the code step.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_two).getVisibility());
    }

    @Test
    public void checksTheFieldsBeforeAskingTheServer() {
        FindPwdActivity activity = open();
        // Saving with every field empty is refused locally with a toast asking for the code.
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals(activity.getString(R.string.please_input_verify_code), ShadowToast.getTextOfLatestToast());

        // tv_email switches the code target to an email address, which is empty here. The code
        // request is therefore refused before any code is stored: the button stays enabled and
        // sms_codes has no rows.
        activity.findViewById(R.id.tv_email).performClick();
        activity.findViewById(R.id.tv_get_code).performClick();
        assertEquals(activity.getString(R.string.please_input_email), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.tv_get_code).isEnabled());
        assertFalse(server.store().table("sms_codes").iterator().hasNext());
    }
}
