/*
 * Robolectric tests cover three user-centre screens: level and privileges, the auto-reply text and
 * the channel-partner application form. Screens are reached through the static Screens helpers,
 * either from the Me tab or by a forward call. Results are checked both on screen and in the stub
 * server's store or the cached user bean. pickPhoto writes a small PNG to the cache, answers the
 * picker's result intent with its path, and waits until no thread named luban is alive, so the
 * form holds the photo before the next tap.
 */
package com.zalbenex.live.usercentre;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.AutoReplyActivity;
import com.zalbenex.live.activity.ChannelApplyActivity;
import com.zalbenex.live.activity.LevelPrivilegeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static com.zalbenex.live.usercentre.Screens.count;
import static com.zalbenex.live.usercentre.Screens.fromMeTab;
import static com.zalbenex.live.usercentre.Screens.open;
import static com.zalbenex.live.usercentre.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Level and privileges and the channel-partner application (both from the Me tab), the auto-reply text. */
public class AccountExtrasTest extends AppTest {

    @Test
    public void showsMyLevelAndItsPrivileges() {
        logIn("13800000001", "secret01");
        LevelPrivilegeActivity activity = fromMeTab(R.id.iv_level, LevelPrivilegeActivity.class);
        // The level loads after a delay; the same reply gives progress 450 of 600 and five
        // privileges.
        waitFor(() -> "LV3".equals(text(activity, R.id.tv_level)));
        assertEquals("450/600", text(activity, R.id.tv_progress));
        assertEquals(5, count(activity, R.id.recyclerView));

        activity.findViewById(R.id.ll_two).performClick();
        // The tap opens a dialog, read back as the latest one shown; it lists six items.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(6, ((RecyclerView) dialog.findViewById(R.id.rv_dialog)).getAdapter().getItemCount());
    }

    @Test
    public void savesTheAutoReplyText() {
        logIn("13800000001", "secret01");
        // The form opens filled with the reply text cached in the user bean.
        String current = CommonAppConfig.getInstance().getUserBean().getReply_content();
        AutoReplyActivity activity = open(AutoReplyActivity.class, host -> AutoReplyActivity.forward(host, current));
        EditText input = activity.findViewById(R.id.et_input);
        assertEquals(current, input.getText().toString());

        input.setText("Back after the final whistle");
        activity.findViewById(R.id.tv_confirm).performClick();
        // The screen finishes once the save is accepted; then both the store row and the cached
        // bean hold the new text.
        waitFor(activity::isFinishing);
        assertEquals("Back after the final whistle", server.store().find("users", "id", 1).getString("reply_content"));
        assertEquals("Back after the final whistle", CommonAppConfig.getInstance().getUserBean().getReply_content());
    }

    @Test
    public void theApplicationFormAsksForTheNameAndThePhotosFirst() throws IOException {
        logIn("13800000003", "secret03");
        ChannelApplyActivity activity = fromMeTab(R.id.tv_channel_partner, ChannelApplyActivity.class);
        // This account has not applied yet, so the form part is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_applying).getVisibility());

        activity.findViewById(R.id.tv_confirm).performClick();
        // The form checks the name first; with name and ID filled in, it asks for the photos next.
        assertEquals(activity.getString(R.string.expert_actual_name_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("Zhao Lei");
        ((EditText) activity.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(activity.getString(R.string.tip_select_idcard_photo), ShadowToast.getTextOfLatestToast());

        // A refused application is sent again, once, with the photos uploaded for it.
        pickPhoto(activity, R.id.iv_front, "front.png");
        pickPhoto(activity, R.id.iv_back, "back.png");
        ((EditText) activity.findViewById(R.id.et_idcard)).setText("1101051949");
        activity.findViewById(R.id.tv_confirm).performClick();
        // The server refuses the short ID number with this toast.
        waitFor(() -> "Invalid ID card number".equals(ShadowToast.getTextOfLatestToast()));
        Set<String> earlier = new HashSet<>();
        // Keys uploaded so far are kept, to show that the accepted application used new uploads.
        server.store().table("uploads").forEach(row -> earlier.add(row.getString("key")));
        ((EditText) activity.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        activity.findViewById(R.id.tv_confirm).performClick();
        // Success switches the screen to its applied view.
        waitFor(() -> activity.findViewById(R.id.ll_applied).getVisibility() == View.VISIBLE);
        JSONObject row = server.store().find("channel_applications", "uid", 3);
        assertFalse(earlier.contains(row.getString("front")) || earlier.contains(row.getString("negative")));
    }

    /** Picks a photo in the picker that the tap on view opened and lets it be compressed. */
    private static void pickPhoto(Activity activity, int view, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 image is enough. PNG is lossless, so the quality argument has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(view).performClick();
        // The tap starts the picker for a result; receiveResult hands the reply back to the
        // activity with that request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "extra_result_selection_path", new ArrayList<>(Collections.singletonList(file.getPath()))));
        // The pick is compressed on threads named luban. Once none is alive, idle runs whatever
        // they posted to the main thread.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "luban".equals(t.getName())));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
