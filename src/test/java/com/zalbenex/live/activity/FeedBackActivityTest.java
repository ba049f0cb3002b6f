/*
 * Checks feedback submission against the test server's store. A logged-in user who types text,
 * picks the tv_qq contact type and enters a contact gets exactly one feedback row and a success
 * toast as the screen closes. A missing contact, or no login, leaves the screen open and the
 * feedback table empty.
 */
package com.zalbenex.live.activity;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackActivityTest extends AppTest {

    @Test
    public void storesTheFeedbackWithTheChosenContactAndCloses() {
        // User 1 is logged in because the stored row's uid is checked against 1 below.
        logIn("13800000001", "secret01");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("Add more leagues");
        activity.findViewById(R.id.tv_qq).performClick();
        ((EditText) activity.findViewById(R.id.et_contact)).setText("12345678");
        // Clicking one contact option selects it and leaves the other option unselected.
        assertTrue(activity.findViewById(R.id.tv_qq).isSelected());
        assertFalse(activity.findViewById(R.id.tv_wechat).isSelected());

        activity.findViewById(R.id.tv_confirm).performClick();
        // Waiting for the screen to finish makes sure the store is read only after the submission
        // has run.
        waitFor(activity::isFinishing);
        List<JSONObject> rows = server.store().table("feedback");
        assertEquals(1, rows.size());
        assertEquals("Add more leagues", rows.get(0).getString("center"));
        // The tv_qq choice is stored as type 1, and the typed text is stored in the column named
        // center.
        assertEquals(1, rows.get(0).getIntValue("type"));
        assertEquals("12345678", rows.get(0).getString("contact"));
        assertEquals(1, rows.get(0).getIntValue("uid"));
        assertEquals(activity.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsNothingWithoutAContactOrWhenLoggedOut() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("Add more leagues");
        // With no contact entered, the click must not finish the screen; the check runs straight
        // after the click, without waiting.
        activity.findViewById(R.id.tv_confirm).performClick();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_contact)).setText("12345678");
        activity.findViewById(R.id.tv_confirm).performClick();
        // Once a contact is filled in, the only thing left to stop the submission is the
        // logged-out state, which is reported through this toast.
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(server.store().table("feedback").isEmpty());
    }
}
