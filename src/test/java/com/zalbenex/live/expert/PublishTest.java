/*
 * Tests an expert publishing a plan, a sai dan post and a moving post, and reading the posts back.
 * Photos are real PNG files written to the cache directory. The pick helper hands their paths to a
 * photo grid as a picker result on the started intent, so the screen goes through its own result
 * handling. Each test then checks the rows that publishing left in the server store, including
 * upload keys joined to the API base URL.
 */
package com.zalbenex.live.expert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ExpertMovingDetailActivity;
import com.zalbenex.live.activity.ExpertMovingPublishActivity;
import com.zalbenex.live.activity.ExpertPublishListActivity;
import com.zalbenex.live.activity.ExpertSaiDanActivity;
import com.zalbenex.live.activity.PlanPublishActivity;
import com.zalbenex.live.activity.SaiDanPublishActivity;
import com.zalbenex.live.activity.SelectMatchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalbenex.live.expert.Screens.choose;
import static com.zalbenex.live.expert.Screens.count;
import static com.zalbenex.live.expert.Screens.next;
import static com.zalbenex.live.expert.Screens.open;
import static com.zalbenex.live.expert.Screens.row;
import static com.zalbenex.live.expert.Screens.shown;
import static com.zalbenex.live.expert.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An expert's publications: plans (under review at first), sai dan and moving posts. */
public class PublishTest extends AppTest {

    /**
     * Sets the text directly, without key events. The view must be an EditText, or the cast fails.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A small picture in the app's cache, as the photo picker would hand it over. */
    private static String photo(String name) throws IOException {
        // A file with the same name in the cache directory is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap is written as PNG. PNG is lossless, so the quality argument of 100
            // has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path string is what the picker result carries, not a URI.
        return file.getPath();
    }

    /** Picks the paths with the grid's add cell (its last cell); nothing is compressed before the main looper runs. */
    private static void pick(Activity screen, int grid, String... paths) {
        // The add cell is the last adapter position, and row returns null until it is laid out.
        // For example, with two photos the add cell is at count 3 minus 1, which is 2.
        waitFor(() -> row(screen, grid, count(screen, grid) - 1) != null);
        row(screen, grid, count(screen, grid) - 1).performClick();
        // The intent captured here is the one passed back below, so the result reaches the request
        // the screen started.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picked paths travel as a string list under the picker's selection key.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(paths))));
    }

    @Test
    public void publishesAPlanForReview() throws IOException {
        logIn("13800000001", "secret01");
        ExpertPublishListActivity list = open(ExpertPublishListActivity.class, a -> ExpertPublishListActivity.forward(a, 1));
        // The wait needs both the nine entries and a laid-out first row before that row's text can
        // be read.
        waitFor(() -> count(list, R.id.recyclerView) == 9 && row(list, R.id.recyclerView, 0) != null);
        assertEquals("Under review", text(row(list, R.id.recyclerView, 0), R.id.tv_reject));
        // The title bar's right button opens a list dialog. Choose then taps the entry that starts
        // the plan form.
        list.findViewById(R.id.right_title).performClick();
        choose("Publish a plan");
        PlanPublishActivity publish = next(list, PlanPublishActivity.class);

        publish.findViewById(R.id.tv_publish).performClick();
        // With everything empty, the missing title is the first thing the form rejects.
        assertEquals("Please enter the plan title", ShadowToast.getTextOfLatestToast());

        type(publish, R.id.et_title, "Madrid at home");
        publish.findViewById(R.id.tv_match_name_one).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        // The match picker is built from the captured intent, so its result can be fed back to the
        // same request.
        SelectMatchActivity matches = Robolectric.buildActivity(SelectMatchActivity.class, pick.intent).setup().get();
        waitFor(() -> count(matches, R.id.rv_search) == 7);
        ((RecyclerView) matches.findViewById(R.id.rv_search)).scrollToPosition(4);
        waitFor(() -> row(matches, R.id.rv_search, 4) != null);
        assertEquals("Madrid Royals", text(row(matches, R.id.rv_search, 4), R.id.tv_home_name));
        row(matches, R.id.rv_search, 4).performClick();
        // The picked match's id comes back as sourceid 9, and it reappears below as the forecast's
        // match_id.
        assertEquals(9, shadowOf(matches).getResultIntent().getIntExtra("sourceid", 0));
        shadowOf(publish).receiveResult(pick.intent, shadowOf(matches).getResultCode(), shadowOf(matches).getResultIntent());
        waitFor(() -> "Madrid Royals - Sevilla Stars".equals(text(publish, R.id.tv_match_name_one)));

        publish.findViewById(R.id.tv_play_type_one).performClick();
        choose("Win/Draw/Lose");
        // cl_two is the only choice left selected in the first match's play fragment. It is what
        // ends up as forecast_result "3" below.
        publish.getSupportFragmentManager().findFragmentById(R.id.fl_wf_one).getView().findViewById(R.id.cl_two).performClick();
        // Draw added to the win and taken off again leaves the win alone.
        publish.getSupportFragmentManager().findFragmentById(R.id.fl_wf_one).getView().findViewById(R.id.cl_three).performClick();
        publish.getSupportFragmentManager().findFragmentById(R.id.fl_wf_one).getView().findViewById(R.id.cl_three).performClick();
        type(publish, R.id.et_preface, "Madrid won their last five at home.");
        // Of two preface photos the first can't be read (it fails to compress) and is deleted once
        // the second is uploaded: the second stays.
        int uploads = server.store().table("uploads").size();
        // gone.png is never written, so only madrid.png is a readable file.
        pick(publish, R.id.rv_preface, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath(), photo("madrid.png"));
        // Waits for exactly one new upload and for the latest dialog to close.
        waitFor(() -> server.store().table("uploads").size() == uploads + 1 && !ShadowDialog.getLatestDialog().isShowing());
        row(publish, R.id.rv_preface, 0).findViewById(R.id.close_iv).performClick();
        type(publish, R.id.et_analysis, "Home win.");
        publish.findViewById(R.id.ll_amount).performClick();
        // The chosen price is stored as money 18.
        choose("18 coins");
        // A second match, given the play of the first, then taken off again: it is not published.
        publish.findViewById(R.id.tv_add_match).performClick();
        publish.findViewById(R.id.tv_match_name_two).performClick();
        ShadowActivity.IntentForResult pickTwo = shadowOf(publish).getNextStartedActivityForResult();
        SelectMatchActivity matchesTwo = Robolectric.buildActivity(SelectMatchActivity.class, pickTwo.intent).setup().get();
        waitFor(() -> row(matchesTwo, R.id.rv_search, 0) != null);
        row(matchesTwo, R.id.rv_search, 0).performClick();
        shadowOf(publish).receiveResult(pickTwo.intent, shadowOf(matchesTwo).getResultCode(), shadowOf(matchesTwo).getResultIntent());
        waitFor(() -> !text(publish, R.id.tv_match_name_two).isEmpty());
        // The second match's play picker is tv_play_type_three, and its choices live in
        // fl_wf_three.
        publish.findViewById(R.id.tv_play_type_three).performClick();
        choose("Win/Draw/Lose");
        assertEquals("Win/Draw/Lose", text(publish, R.id.tv_play_type_three));
        publish.getSupportFragmentManager().findFragmentById(R.id.fl_wf_three).getView().findViewById(R.id.cl_two).performClick();
        publish.findViewById(R.id.tv_del_match).performClick();
        publish.findViewById(R.id.tv_publish).performClick();
        // The screen finishes only once publishing has succeeded, so the store can be read after
        // this.
        waitFor(publish::isFinishing);

        JSONObject plan = server.store().find("expert_plans", "title", "Madrid at home");
        // A newly published plan is stored with status 0, the state the list showed as under
        // review.
        assertEquals(0, plan.getIntValue("status"));
        assertEquals(18, plan.getIntValue("money"));
        // One prediction is stored because the second match was deleted before publishing.
        assertEquals(1, plan.getJSONArray("prediction").size());
        JSONObject forecast = plan.getJSONArray("prediction").getJSONObject(0);
        assertEquals(9, forecast.getIntValue("match_id"));
        assertEquals(0, forecast.getIntValue("forecast_type"));
        assertEquals("3", forecast.getString("forecast_result"));
        // The plan's reason images hold just the URL of the upload made in this test, at index
        // uploads.
        assertEquals(Arrays.asList(publish.getString(R.string.api_base_url) + server.store().table("uploads").get(uploads).getString("key")),
                plan.getJSONArray("reason_img"));
    }

    @Test
    public void aSaiDanPhotoDeletedBeforeItIsCompressedIsNotPublished() throws IOException {
        logIn("13800000001", "secret01");
        SaiDanPublishActivity saiDan = open(SaiDanPublishActivity.class, SaiDanPublishActivity::forward);
        type(saiDan, R.id.et_title, "Two slips");
        // The second photo can't be read: it fails to compress and leaves the grid.
        pick(saiDan, R.id.recyclerView, photo("first.png"),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath(), photo("third.png"));
        // The grid is laid out without running the main looper, so the first photo is deleted
        // before the compressor's results come in.
        RecyclerView grid = saiDan.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand binds the new grid cells without idling the main
        // looper. The looper would otherwise deliver the compressor's results first.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        // Deletes the first photo while its compression is still pending.
        row(saiDan, R.id.recyclerView, 0).findViewById(R.id.close_iv).performClick();
        // Waits until no thread named luban is alive, so every compression result has been posted
        // to the main looper.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "luban".equals(t.getName())));
        // Idling now delivers those results after the deletion. The deleted photo's result must
        // not bring it back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(saiDan, R.id.recyclerView)); // the third photo and the add cell
        waitForReplies(); // the upload token
        saiDan.findViewById(R.id.tv_confirm).performClick();
        waitFor(saiDan::isFinishing);
        // Only one upload exists, for the third photo. The first photo was deleted and the second
        // was unreadable.
        assertEquals(1, server.store().table("uploads").size());
        assertEquals(Arrays.asList(saiDan.getString(R.string.api_base_url) + server.store().table("uploads").get(0).getString("key")),
                server.store().find("expert_posts", "title", "Two slips").getJSONArray("img"));
    }

    @Test
    public void publishesPostsThatThePostPagesShow() throws IOException {
        logIn("13800000001", "secret01");
        SaiDanPublishActivity saiDan = open(SaiDanPublishActivity.class, SaiDanPublishActivity::forward);
        type(saiDan, R.id.et_title, "Three in a row");
        type(saiDan, R.id.et_input, "All three weekend plans came in.");
        ExpertApplyTest.pickPhoto(saiDan, R.id.iv_img, "slip.png");
        // Confirming before the upload token reply has arrived would not publish the photo.
        waitForReplies(); // the upload token
        saiDan.findViewById(R.id.tv_confirm).performClick();
        waitFor(saiDan::isFinishing);
        List<JSONObject> posts = server.store().where("expert_posts", "title", "Three in a row");
        // A sai dan post is stored with type 1.
        assertEquals(1, posts.get(0).getIntValue("type"));

        ExpertMovingPublishActivity moving = open(ExpertMovingPublishActivity.class, ExpertMovingPublishActivity::forward);
        moving.findViewById(R.id.right_title).performClick();
        // Empty content is refused with a toast, and the screen stays open.
        assertEquals("Please write something", ShadowToast.getTextOfLatestToast());
        type(moving, R.id.et_content, "Off to the stadium.");
        moving.findViewById(R.id.right_title).performClick();
        waitFor(moving::isFinishing);
        // The moving post is found by its content, and its id opens the detail screen below.
        int movingId = server.store().find("expert_posts", "content", "Off to the stadium.").getIntValue("id");

        ExpertSaiDanActivity read = open(ExpertSaiDanActivity.class, a -> ExpertSaiDanActivity.forward(a, posts.get(0).getIntValue("id")));
        waitFor(() -> "Three in a row".equals(text(read, R.id.tv_title)));
        assertEquals("All three weekend plans came in.", text(read, R.id.tv_content));
        // The picture opens at its address on the upload host.
        waitFor(() -> row(read, R.id.rv_image, 0) != null);
        row(read, R.id.rv_image, 0).findViewById(R.id.iv_image).performClick();
        // Tapping the picture starts a viewer. Its image list holds the upload host URL followed
        // by the stored key.
        assertEquals(read.getString(R.string.api_base_url) + server.store().table("uploads").get(0).getString("key"),
                shadowOf(read).getNextStartedActivity().getStringArrayListExtra("image").get(0));
        ExpertMovingDetailActivity detail = open(ExpertMovingDetailActivity.class, a -> ExpertMovingDetailActivity.forward(a, movingId));
        waitFor(() -> "Off to the stadium.".equals(text(detail, R.id.tv_content)));
        assertEquals("Li Ming Tips", text(detail, R.id.tv_name));
        // The view count is only checked as visible, not for its value.
        assertTrue(shown(detail, R.id.tv_view_count));
    }
}
