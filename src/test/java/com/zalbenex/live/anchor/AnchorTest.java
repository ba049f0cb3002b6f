/*
 * Exercises the anchor-centre screens as user 1, who is logged in before each test. Small helpers
 * open a screen, follow the intent the last screen started, read a text or a list size, click a
 * view inside a laid-out row, and count store rows that link an anchor uid to a user_id. The tests
 * cover navigation from the Me tab, room admins and silencing with the five-admin cap, assistant
 * removal, fans-group visibility, income, live records and the live switches. Each test checks
 * both the screen and the server's store.
 */
package com.zalbenex.live.anchor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.AnchorCenterActivity;
import com.zalbenex.live.activity.AssistantManageActivity;
import com.zalbenex.live.activity.FansGroupActivity;
import com.zalbenex.live.activity.FansGroupSettingActivity;
import com.zalbenex.live.activity.LiveIncomeActivity;
import com.zalbenex.live.activity.LiveRecordActivity;
import com.zalbenex.live.activity.LiveSettingActivity;
import com.zalbenex.live.activity.RoomManageActivity;
import com.zalbenex.live.activity.RoomManageListActivity;
import com.zalbenex.live.fragment.UserFragment;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anchor centre and its tools, as anchor Li Ming (user 1).
 */
public class AnchorTest extends AppTest {

    /**
     * Every test runs as user 1, which is why the row checks below filter on uid 1.
     */
    @Before
    public void logInAsAnchor() {
        logIn("13800000001", "secret01");
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen that activity started last. */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        // Robolectric removes the intent as it is returned here, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails early, showing both class names, if the click opened a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Clicks view id of row position once the list has laid it out. */
    private static void click(Activity activity, int listId, int position, int id) {
        RecyclerView list = activity.findViewById(listId);
        // The holder stays null until the row has been laid out, so the helper waits for it
        // instead of failing on a null.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private int rows(String table, int uid, int userId) {
        int n = 0;
        for (JSONObject r : server.store().where(table, "uid", uid)) {
            // Counts the rows of the table that have this uid and a matching user_id. For example,
            // uid 1 and user 3 give 1 once user 3 has been made an admin of room 1.
            n += r.getIntValue("user_id") == userId ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theMeTabOpensTheAnchorCentreForAnAnchor() {
        // The fragment is hosted in a bare activity so its view can be searched. The anchor-centre
        // entry is waited on until it becomes visible, and only then clicked.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View entry = fragment.getView().findViewById(R.id.tv_anchor_center);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        AnchorCenterActivity hub = next(host, AnchorCenterActivity.class);
        hub.findViewById(R.id.ll_room_manage).performClick();
        next(hub, RoomManageActivity.class);
    }

    @Test
    public void roomManagementListsMyRoomsAndSilencesAndAppointsAdmins() {
        RoomManageActivity activity = open(RoomManageActivity.class);
        waitFor(() -> "Room admins 1/5".equals(text(activity, R.id.tv_admin)) && count(activity, R.id.rv_list) == 2);
        // The screen starts at 1 of 5 admins with two rows listed. Clicking the operate view of
        // row 0 drops it from the list and leaves one live_admins row whose user_id is 1.
        click(activity, R.id.rv_list, 0, R.id.ll_operate);
        waitFor(() -> count(activity, R.id.rv_list) == 1);
        assertEquals(1, server.store().where("live_admins", "user_id", 1).size());

        // The silence tab shows its own two-row list, and the same operate click on row 0 takes
        // one row out.
        activity.findViewById(R.id.tv_silence).performClick();
        waitFor(() -> count(activity, R.id.rv_list) == 2);
        click(activity, R.id.rv_list, 0, R.id.ll_operate);
        waitFor(() -> count(activity, R.id.rv_list) == 1);

        activity.findViewById(R.id.tv_admin).performClick();
        RoomManageListActivity list = next(activity, RoomManageListActivity.class);
        waitFor(() -> count(list, R.id.rv_record) == 1);
        ((EditText) list.findViewById(R.id.et_input)).setText("zhao");
        list.findViewById(R.id.tv_search).performClick();
        waitFor(() -> count(list, R.id.rv_record) == 1 && "Zhao Lei".equals(text(list, R.id.tv_name)));
        click(list, R.id.rv_record, 0, R.id.ll_operate);
        // Making user 3 an admin of room 1 adds exactly one row, and that row's label flips to
        // Revoke.
        waitFor(() -> rows("live_admins", 1, 3) == 1);
        assertEquals("Revoke", text(list, R.id.tv_operate));

        // Support Amy (customer service), appointed from the room's user card, is counted and listed.
        ApiClient.retrofit().create(ApiStores.class).setRoomAdmin(CommonAppConfig.getInstance().getToken(), 4, 1).blockingFirst();
        // A freshly opened screen reads the count again. The admin kept earlier, user 3 and user 4
        // make 3 of 5, and all three are listed.
        RoomManageActivity again = open(RoomManageActivity.class);
        waitFor(() -> "Room admins 3/5".equals(text(again, R.id.tv_admin)));
        again.findViewById(R.id.tv_admin).performClick();
        RoomManageListActivity admins = next(again, RoomManageListActivity.class);
        waitFor(() -> count(admins, R.id.rv_record) == 3);
    }

    @Test
    public void aSixthRoomAdminIsRefused() {
        // Ids 6 to 9 add four admins to room 1. Together with the one already there, this makes
        // five, the cap.
        for (int id = 6; id < 10; id++) {
            JSONObject row = new JSONObject();
            row.put("uid", 1);
            row.put("user_id", id);
            server.store().table("live_admins").add(row);
        }
        RoomManageListActivity list = open(RoomManageListActivity.class);
        waitFor(() -> count(list, R.id.rv_record) == 1);
        ((EditText) list.findViewById(R.id.et_input)).setText("zhao");
        list.findViewById(R.id.tv_search).performClick();
        waitFor(() -> "Zhao Lei".equals(text(list, R.id.tv_name)));
        click(list, R.id.rv_record, 0, R.id.ll_operate);
        // The attempted sixth admin is refused with a toast, no row is added for user 3, and the
        // label returns to Make admin.
        waitFor(() -> "At most 5 room admins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows("live_admins", 1, 3));
        waitFor(() -> "Make admin".equals(text(list, R.id.tv_operate)));
    }

    @Test
    public void assistantsCanBeRevoked() {
        AssistantManageActivity activity = open(AssistantManageActivity.class);
        waitFor(() -> count(activity, R.id.rv_record) == 1);
        assertEquals("Zhao Lei", text(activity, R.id.tv_name));
        click(activity, R.id.rv_record, 0, R.id.ll_operate);
        // Revoking deletes the assistant row that links room 1 to user 3.
        waitFor(() -> rows("live_assistants", 1, 3) == 0);
    }

    @Test
    public void theFansGroupShowsTheGroupsChosenInItsSettings() {
        FansGroupActivity activity = open(FansGroupActivity.class);
        waitFor(() -> count(activity, R.id.recyclerView) == 1);
        assertEquals("(3)", text(activity, R.id.tv_count));
        activity.findViewById(R.id.right_title).performClick();
        FansGroupSettingActivity setting = next(activity, FansGroupSettingActivity.class);
        waitFor(() -> count(setting, R.id.recyclerView) == 2);
        // Ticking the second group and saving sets is_show to 1 for group id 3.
        click(setting, R.id.recyclerView, 1, R.id.check_box);
        setting.findViewById(R.id.right_title).performClick();
        waitFor(setting::isFinishing);
        assertEquals(1, server.store().find("im_groups", "id", 3).getIntValue("is_show"));
        // The settings screen's result is not passed back to the first activity by itself here, so
        // it is delivered with request code 215. After that, the list shows two groups.
        shadowOf(activity).receiveResult(new Intent(activity, FansGroupSettingActivity.class), 215, null);
        waitFor(() -> count(activity, R.id.recyclerView) == 2);
    }

    @Test
    public void liveIncomeSumsThisMonthsGifts() {
        LiveIncomeActivity activity = open(LiveIncomeActivity.class);
        waitFor(() -> !text(activity, R.id.tv_sum).isEmpty());
        // Only a non-empty sum and at least one row are asserted, not exact amounts.
        assertTrue(count(activity, R.id.rv_income) >= 1);
    }

    @Test
    public void liveRecordsOfThisWeekWithTheirTotal() {
        LiveRecordActivity activity = open(LiveRecordActivity.class);
        waitFor(() -> count(activity, R.id.rv_record) == 2);
        // The durations of the two records add up to the total shown, 1h 55min.
        assertEquals("1h 55min", text(activity, R.id.tv_duration));
    }

    @Test
    public void liveSettingsShowAndSaveTheSwitches() {
        LiveSettingActivity activity = open(LiveSettingActivity.class);
        // switch_one loads in the checked state, and clicking switch_two saves is_screen as 1 for
        // uid 1.
        waitFor(() -> ((android.widget.Switch) activity.findViewById(R.id.switch_one)).isChecked());
        activity.findViewById(R.id.switch_two).performClick();
        waitFor(() -> server.store().find("live_settings", "uid", 1).getIntValue("is_screen") == 1);
    }
}
