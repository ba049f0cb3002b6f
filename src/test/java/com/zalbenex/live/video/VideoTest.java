/*
 * Covers the short-video screens against the stub server: choosing, reordering and saving
 * categories, a category's videos and ranking, category search, and the video page. The video page
 * checks cover the visitor overlay, likes, collects, comments and full-screen play. Screens are
 * built from the intent the previous screen started, and the private next first asserts that the
 * intent names the expected class. Some lists are fetched straight from ApiStores with the session
 * token to build the intents a list screen would pass. Two tests rebuild a screen and check that
 * it still works afterwards.
 */
package com.zalbenex.live.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.AllVideoClassifyActivity;
import com.zalbenex.live.activity.LoginNewActivity;
import com.zalbenex.live.activity.VideoClassifyDetailActivity;
import com.zalbenex.live.activity.VideoCompletePlayActivity;
import com.zalbenex.live.activity.VideoDetailActivity;
import com.zalbenex.live.activity.VideoRankingActivity;
import com.zalbenex.live.activity.VideoSearchClassifyActivity;
import com.zalbenex.live.fragment.LiveFragment;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTest {

    /** A screen to start others from, as the app's screens do. */
    private static Activity host() {
        // A bare Activity, set up to serve as the context that forward(...) starts from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the activity the given one started through forward(...). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the started class first makes a wrong screen fail here, with both class names
        // in the message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int rows(View root, int id) {
        // Counts adapter items, so it does not depend on the rows being laid out.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ApiStores api() {
        // Builds a fresh ApiStores on each call from ApiClient's Retrofit.
        return ApiClient.retrofit().create(ApiStores.class);
    }

    @Test
    public void reordersAndSavesTheCategoriesThenOpensOneAndTheRanking() {
        logIn("13800000001", "secret01");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosts LiveFragment in a plain FragmentActivity to stand in for the home screen.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
        home.findViewById(R.id.iv_video).performClick();
        // The category screen is not started at once, so the test waits for the intent before
        // taking it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        AllVideoClassifyActivity all = next(home, AllVideoClassifyActivity.class);
        View root = all.getWindow().getDecorView();
        // rv_bottom gets its adapter only after the category lists arrive.
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_bottom)).getAdapter() != null);
        assertEquals(5, rows(root, R.id.rv_bottom));
        // Before the move, "Skills" is at position 0 of rv_top, which holds the user's own
        // categories.
        assertEquals("Skills", ((VideoClassifyBean) ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) all.findViewById(R.id.rv_top)).getAdapter()).getItem(0)).getName());

        assertEquals("Edit", text(root, R.id.right_title));
        all.findViewById(R.id.right_title).performClick();
        // The first tap on right_title enters edit mode, onItemMove(0, 1) swaps the first two of
        // the user's categories, and the second tap saves.
        all.onItemMove(0, 1);
        all.findViewById(R.id.right_title).performClick();
        waitFor(() -> "Edit".equals(text(root, R.id.right_title)));
        // The order saved for uid 1 is "1,2".
        assertEquals("1,2", server.store().find("user_video_classifies", "uid", 1).getString("ids"));

        ((RecyclerView) all.findViewById(R.id.rv_top)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // After the move, position 0 holds the Goals category, whose screen lists two videos.
        VideoClassifyDetailActivity goals = next(all, VideoClassifyDetailActivity.class);
        View g = goals.getWindow().getDecorView();
        waitFor(() -> rows(g, R.id.rv_video) == 2);
        assertEquals("Goals", text(g, R.id.title_text));

        goals.findViewById(R.id.right_title).performClick();
        // The ranking is opened from the category screen's right title.
        VideoRankingActivity ranking = next(goals, VideoRankingActivity.class);
        View r = ranking.getWindow().getDecorView();
        waitFor(() -> rows(r, R.id.rv_video) == 5);
        RecyclerView rv = ranking.findViewById(R.id.rv_video);
        // Child 0 is the first laid-out row once the five items are counted.
        assertEquals("Goalkeeper slips on the ball", text(rv.getChildAt(0), R.id.tv_title));
        rv.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        // Follow on the first ranked video adds a follows row from uid 1 to uid 3.
        waitFor(() -> server.store().where("follows", "uid", 1).stream().anyMatch(f -> f.getIntValue("touid") == 3));
    }

    @Test
    public void editsBeforeAllCategoriesArriveThenRemovesOneOfMine() {
        logIn("13800000001", "secret01");
        // Fetches the user's categories through the API to pass as the "list" extra, as the
        // opening screen would.
        String mine = api().getMyVideoClassifyList(CommonAppConfig.getInstance().getToken()).blockingFirst().getData();
        Intent intent = new Intent(host(), AllVideoClassifyActivity.class).putExtra("list", (Serializable) JSONObject.parseArray(mine, VideoClassifyBean.class));
        AllVideoClassifyActivity all;
        // Building the screen and tapping Edit run in one block synchronized on the store object.
        // The title already reads Save before the bottom list has an adapter.
        synchronized (server.store()) {
            all = Robolectric.buildActivity(AllVideoClassifyActivity.class, intent).setup().get();
            all.findViewById(R.id.right_title).performClick();
        }
        View root = all.getWindow().getDecorView();
        assertEquals("Save", text(root, R.id.right_title));
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_bottom)).getAdapter() != null);
        // (2/8) reflects the two categories passed in through the extra.
        assertEquals("(2/8)", text(root, R.id.tv_count));

        RecyclerView top = all.findViewById(R.id.rv_top);
        waitFor(() -> top.findViewHolderForAdapterPosition(0) != null);
        // Removing Skills drops the count to 1 and puts Skills at position 1 of the bottom list,
        // marked as not added.
        top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_operate).performClick(); // Skills
        assertEquals("(1/8)", text(root, R.id.tv_count));
        BaseQuickAdapter bottom = (BaseQuickAdapter) ((RecyclerView) all.findViewById(R.id.rv_bottom)).getAdapter();
        assertEquals("Skills", ((VideoClassifyBean) bottom.getItem(1)).getName());
        assertFalse(((VideoClassifyBean) bottom.getItem(1)).isAdd());
    }

    @Test
    public void searchesACategory() {
        // Runs without logging in.
        VideoSearchClassifyActivity search = Robolectric.buildActivity(VideoSearchClassifyActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.recyclerView) == 5);
        EditText input = search.findViewById(R.id.et_input);
        input.setText("dunk");
        // Sending IME_ACTION_SEARCH to the field runs the search for "dunk", which narrows the
        // list from 5 rows to 1.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(root, R.id.recyclerView) == 1);
    }

    @Test
    public void videoPageLikesCollectsCommentsAndPlaysFullScreen() {
        Activity host = host();
        // A visitor's page lies under an overlay that opens login.
        String seen = api().getVideoList("", 0, 1, 1).blockingFirst().getData();
        VideoDetailActivity.forward(host, JSONObject.parseArray(seen, ShortVideoBean.class).get(1));
        VideoDetailActivity visitor = next(host, VideoDetailActivity.class);
        // The overlay is checked only after layout has given it a height.
        waitFor(() -> visitor.findViewById(R.id.fl_board) != null && visitor.findViewById(R.id.fl_board).getHeight() > 0);
        View board = visitor.findViewById(R.id.fl_board);
        // Having the same height as its parent means the overlay covers the whole page.
        assertEquals(((View) board.getParent()).getHeight(), board.getHeight());
        board.performClick();
        // Tapping the overlay sends a visitor to the login screen.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000002", "secret02");
        String data = api().getVideoList(CommonAppConfig.getInstance().getToken(), 0, 1, 1).blockingFirst().getData();
        List<ShortVideoBean> videos = JSONObject.parseArray(data, ShortVideoBean.class);
        // Position 1 of this list is the video with id 1.
        ShortVideoBean top = videos.get(1);
        assertEquals(1, top.getId());
        VideoDetailActivity.forward(host, top);
        VideoDetailActivity detail = next(host, VideoDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.rv_comment) != null && rows(root, R.id.rv_comment) == 2
                && rows(root, R.id.recyclerView) == 2);
        assertEquals("Li Ming", text(root, R.id.tv_name));
        assertEquals("2 Fans", text(root, R.id.tv_fans_count));
        assertFalse(root.findViewById(R.id.fl_board).isShown());
        assertEquals(322, server.store().find("videos", "id", 1).getIntValue("click")); // the visitor's view and this one

        assertTrue(root.findViewById(R.id.iv_like).isSelected()); // this user likes it already
        root.findViewById(R.id.ll_like).performClick();
        // The like count and icon change right on the tap, with no wait; the wait that follows
        // then finds one like row left for video 1.
        assertEquals("1", text(root, R.id.tv_like));
        assertFalse(root.findViewById(R.id.iv_like).isSelected());
        waitFor(() -> server.store().where("video_likes", "video_id", 1).size() == 1);
        root.findViewById(R.id.iv_collect).performClick();
        // The collect icon turns selected only after a wait, and then one collect row exists for
        // video 1.
        waitFor(() -> root.findViewById(R.id.iv_collect).isSelected());
        assertEquals(1, server.store().where("video_collects", "video_id", 1).size());

        root.findViewById(R.id.tv_send).performClick();
        // An empty comment is refused with a toast.
        assertEquals("Please enter a comment", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.et_comment)).setText("Great goal [smile]");
        root.findViewById(R.id.tv_send).performClick();
        // The sent comment grows the list from 2 rows to 3.
        waitFor(() -> rows(root, R.id.rv_comment) == 3);

        // playerView is a field of the detail activity; tapping it opens full-screen play.
        detail.playerView.performClick();
        VideoCompletePlayActivity play = next(detail, VideoCompletePlayActivity.class);
        // The full-screen screen is read with text(...), so its player_view holds the video's URL
        // as its text.
        assertEquals("http://127.0.0.1/video/goals1.mp4", text(play.getWindow().getDecorView(), R.id.player_view));
    }

    @Test
    public void collectsOnAVideoPageRecreatedAfterARotation() {
        logIn("13800000002", "secret02");
        String data = api().getVideoList(CommonAppConfig.getInstance().getToken(), 0, 1, 1).blockingFirst().getData();
        Intent intent = new Intent(host(), VideoDetailActivity.class).putExtra("bean", JSONObject.parseArray(data, ShortVideoBean.class).get(1));
        ActivityController<VideoDetailActivity> page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        // Waiting for replies before and after recreate lets the collect tap below run on the
        // rebuilt page.
        waitForReplies();
        page.recreate();
        waitForReplies();
        View root = page.get().getWindow().getDecorView();
        // page.get() after recreate gives the new instance, so the tap goes to the rebuilt page.
        root.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> root.findViewById(R.id.iv_collect).isSelected());
        assertEquals(1, server.store().where("video_collects", "video_id", 1).size());
    }
}
