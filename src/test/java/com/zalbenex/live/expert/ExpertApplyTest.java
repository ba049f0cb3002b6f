/*
 * Fills in the expert application on ExpertApplyActivity and checks that submitting it stores an
 * application row and photo uploads in the test server's store. pickPhoto() writes a small PNG to
 * the cache and taps the given image view. It then answers the picker Intent that tap started with
 * the file's path, and waits until a new compressed file appears and no thread named luban is
 * alive. compressed() counts the files in CommonAppConfig.IMAGE_PATH, which is how pickPhoto sees
 * that a new file has appeared.
 */
package com.zalbenex.live.expert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ExpertApplyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import static com.zalbenex.live.expert.Screens.open;
import static com.zalbenex.live.expert.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to become an expert, with both sides of an ID card uploaded. */
public class ExpertApplyTest extends AppTest {

    /** Picks a photo in the picker that the tap on view opened. */
    static void pickPhoto(Activity apply, int view, String name) throws IOException {
        // A real 40 by 30 PNG is written so the compressor has an image it can decode.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        apply.findViewById(view).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(apply).getNextStartedActivityForResult();
        Intent result = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(Collections.singletonList(file.getPath())));
        // The count is taken before the result is delivered, so the wait below needs at least one
        // new file.
        int compressed = compressed();
        shadowOf(apply).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // The compressor's thread hands the file to the screen as it ends.
        waitFor(() -> compressed() > compressed && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> "luban".equals(t.getName())));
        // The final idle runs whatever the finished thread left queued on the main looper before
        // pickPhoto returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photos compressed so far (into the app's image folder) before they are uploaded. */
    private static int compressed() {
        // list() returns null while the folder does not exist, and that case counts as zero.
        String[] files = new File(CommonAppConfig.IMAGE_PATH).list();
        return files == null ? 0 : files.length;
    }

    @Test
    public void appliesWithIdPhotosAfterTheFormIsComplete() throws IOException {
        logIn("13800000004", "secret04");
        ExpertApplyActivity apply = open(ExpertApplyActivity.class, ExpertApplyActivity::forward);
        assertTrue(shown(apply, R.id.ll_applying));
        // Confirming with no sport chosen shows the toast and submits nothing.
        apply.findViewById(R.id.tv_confirm).performClick();
        assertEquals("Please choose football or basketball", ShadowToast.getTextOfLatestToast());

        // Choosing football leads to apply_type 1 in the stored row.
        apply.findViewById(R.id.ll_football).performClick();
        ((EditText) apply.findViewById(R.id.et_name)).setText("Amy Support");
        ((EditText) apply.findViewById(R.id.et_wx)).setText("amy_tips");
        ((EditText) apply.findViewById(R.id.et_experience)).setText("Five years of Premier League columns");
        // The back is tapped before the front's photo has been compressed.
        File front = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png");
        try (FileOutputStream out = new FileOutputStream(front)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Unlike pickPhoto, this result is delivered without any wait, so the front's compression
        // can still be running while the back is picked.
        apply.findViewById(R.id.iv_front).performClick();
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path",
                        new ArrayList<>(Collections.singletonList(front.getPath()))));
        pickPhoto(apply, R.id.iv_back, "back.png");
        // The agreement is ticked last, just before confirming.
        apply.findViewById(R.id.iv_agree).performClick();
        apply.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shown(apply, R.id.ll_applied));

        // The row is keyed by the applicant's uid 4, and holds the chosen sport and the entered
        // contact handle.
        JSONObject row = server.store().find("expert_applications", "uid", 4);
        assertEquals(1, row.getIntValue("apply_type"));
        assertEquals("amy_tips", row.getString("wx_number"));
        // At least two uploads are expected, one for each side of the card.
        assertTrue(server.store().table("uploads").size() >= 2);
    }
}
