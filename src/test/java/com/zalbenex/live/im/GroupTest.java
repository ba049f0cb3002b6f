/*
 * Robolectric tests of group features: creating a group, adding and inviting members, a group chat
 * and its live rooms, the QR code, joining by code or by search, quitting, and changing the
 * avatar. Changes made through the screens are checked against the server's im_groups and
 * im_group_members rows, and IM-side state is checked through what the screens show afterwards.
 * Each test acts on a screen and then polls with waitFor until both sides agree. Screens started
 * for a result are built by hand, and their result is passed back with receiveResult.
 */
package com.zalbenex.live.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.CreateGroupActivity;
import com.zalbenex.live.activity.DiscoverGroupActivity;
import com.zalbenex.live.activity.GroupChatActivity;
import com.zalbenex.live.activity.GroupInfoSurfaceActivity;
import com.zalbenex.live.activity.GroupMemberSelectActivity;
import com.zalbenex.live.activity.GroupQrcodeActivity;
import com.zalbenex.live.activity.InviteGroupActivity;
import com.zalbenex.live.activity.JoinGroupActivity;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.fragment.ConversationFragment;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.GroupInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GroupTest extends ImTest {

    /**
     * Group id of Li Ming's fan club, used by the info, QR code and avatar tests and by the member
     * checks.
     */
    private static final String FAN_CLUB = "@TGS#88003";

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The info screen of Li Ming's fan club, opened by Li Ming as the group chat opens it. */
    private GroupInfoSurfaceActivity openFanClubInfo() {
        imLogIn("13800000001", "secret01");
        Bundle extras = new Bundle();
        extras.putString(GroupInfoActivity.GROUP_ID, FAN_CLUB);
        // The route resolves to GroupInfoSurfaceActivity, which next() returns.
        TUICore.startActivity(RouteUtil.PATH_GROUP_INFO, extras);
        return next(GroupInfoSurfaceActivity.class);
    }

    /**
     * Reads a group's member rows from the store into a TreeSet, which keeps ids in ascending
     * order and drops duplicates, so the checks ignore row order and repeats.
     */
    private Set<Integer> serverMembers(String groupId) {
        Set<Integer> ids = new TreeSet<>();
        stored("im_group_members", "groupid", groupId).forEach(r -> ids.add(r.getIntValue("uid")));
        return ids;
    }

    /** Sends a text in the chat and waits for it to show as sent. */
    private static void say(Activity chat, String text) {
        findView(root(chat), EditText.class).setText(text);
        tapText(root(chat), "Send");
        waitFor(() -> hasRow(root(chat), text));
    }

    @Test
    public void staffStartAGroupFromTheAddressBook() {
        imLogIn("13800000001", "secret01");
        byText(host(new ConversationFragment()).getView(), "New group").performClick();
        CreateGroupActivity create = next(CreateGroupActivity.class);
        // The row is matched by its full label, including the marker character shown before the
        // name.
        tapRow(root(create), "\u2610 Wang Fang");
        EditText name = findView(root(create), EditText.class);
        name.setText("Weekend Watch");
        byText(root(create), "Create").performClick();
        GroupChatActivity chat = next(GroupChatActivity.class);
        // The new group must be stored with owner uid 1 and with the same group id the chat was
        // opened with.
        JSONObject group = server.store().find("im_groups", "name", "Weekend Watch");
        assertEquals(1, group.getIntValue("uid"));
        assertEquals(chat.getIntent().getStringExtra("chatId"), group.getString("groupid"));
    }

    @Test
    public void theOwnerAddsMembersFromTheAddressBookAndBySearch() {
        GroupInfoSurfaceActivity info = openFanClubInfo();
        // Opens the member page from the "Members (1)" entry; its Add button starts the picker for
        // a result.
        tapText(root(info), "Members (1)");
        tapText(root(info), "Add");
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        GroupMemberSelectActivity select = Robolectric.buildActivity(GroupMemberSelectActivity.class, pick.intent).setup().get();
        tapRow(root(select), "\u2610 Wang Fang");
        byText(root(select), "OK").performClick();
        // Passes the picker's result back to the info screen by hand.
        shadowOf(info).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> serverMembers(FAN_CLUB).contains(2));
        waitFor(() -> shows(root(info), "Wang Fang"));

        // Pops the member page so that the info screen's header, with its member count, shows
        // again.
        info.getSupportFragmentManager().popBackStackImmediate();
        // The IM group learnt of the server's invite.
        waitFor(() -> shows(root(info), "Members (2)"));
        tapText(root(info), "Invite by search");
        ShadowActivity.IntentForResult search = shadowOf(info).getNextStartedActivityForResult();
        InviteGroupActivity invite = Robolectric.buildActivity(InviteGroupActivity.class, search.intent).setup().get();
        // The screen first lists everyone; the search's reply must not race that one.
        waitFor(() -> count(root(invite), R.id.rv_search) == 2);
        EditText input = invite.findViewById(R.id.et_input);
        input.setText("zhao");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(root(invite), R.id.rv_search) == 1);
        // Taps the only result row, then confirms the invite dialog before the result is passed
        // back.
        tap(root(invite), R.id.rv_search, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(info).receiveResult(search.intent, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        waitFor(() -> serverMembers(FAN_CLUB).contains(3));
        // The second notice row stored for user 3 must be the group invitation.
        assertEquals("Group invitation", server.store().where("notices", "uid", 3).get(1).getString("title"));
        // The count goes from 1 to 2 to 3 as Wang Fang and then Zhao Lei join.
        waitFor(() -> shows(root(info), "Members (3)"));
    }

    @Test
    public void aGroupChatOpensFromTheChatListWithItsAdminsLiveRooms() {
        imLogIn("13800000001", "secret01");
        tapRow(host(new ConversationFragment()).getView(), "Li Ming Fan Club");
        GroupChatActivity chat = next(GroupChatActivity.class);
        say(chat, "Live at eight");
        // The Live button opens a dialog that lists the admins' live rooms; the wait requires Li
        // Ming's single room in it.
        tapText(root(chat), "Live");
        View rooms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> count(rooms, R.id.rv_live) == 1 && shows(rooms, "Li Ming"));
        tap(rooms, R.id.rv_live, 0, 0);
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        // Tapping the room must start LiveDetailActivity with anchorId 1; 0 is only the default
        // used when the extra is missing.
        assertEquals(1, live.getIntExtra("anchorId", 0));
    }

    @Test
    public void theOwnerSharesTheGroupsQrCodeAndDeletesTheGroup() throws Exception {
        GroupInfoSurfaceActivity info = openFanClubInfo();
        tapText(root(info), "Group QR code");
        GroupQrcodeActivity qr = next(GroupQrcodeActivity.class);
        // Reads the QR image back from iv_qrcode as a bitmap; its ARGB pixels feed ZXing's
        // luminance source.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the reader that the image holds nothing but the code, so it can
        // decode it without first searching for it.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text is JSON holding the type joinGroup and the fan club's id.
        assertEquals("joinGroup", JSONObject.parseObject(code).getString("type"));
        assertEquals(FAN_CLUB, JSONObject.parseObject(code).getString("id"));

        tapText(root(info), "Delete group");
        // Deleting the group must remove its im_groups row and every one of its member rows.
        waitFor(() -> stored("im_groups", "groupid", FAN_CLUB).isEmpty());
        assertEquals(0, serverMembers(FAN_CLUB).size());
    }

    @Test
    public void aScannedCodeShowsTheGroupAndJoinsIt() {
        imLogIn("13800000003", "secret03");
        // As the scanner forwards a "joinGroup" code.
        JoinGroupActivity.forward(Robolectric.buildActivity(Activity.class).setup().get(), "@TGS#88002");
        JoinGroupActivity join = next(JoinGroupActivity.class);
        // Waits for the group's name to load, then checks its counts and its two member rows.
        waitFor(() -> "NBA Night Owls".equals(text(root(join), R.id.tv_name)));
        assertEquals("Members (2)", text(root(join), R.id.tv_member_count));
        assertEquals("Admins (1)", text(root(join), R.id.tv_admin_count));
        assertEquals(2, count(root(join), R.id.rv_member));
        // Joining opens the group chat, and the group must then appear in the conversation tab.
        join.findViewById(R.id.tv_join).performClick();
        GroupChatActivity chat = next(GroupChatActivity.class);
        assertEquals("NBA Night Owls", chat.getIntent().getStringExtra("chatName"));
        View chats = host(new ConversationFragment()).getView();
        waitFor(() -> hasRow(chats, "NBA Night Owls"));
    }

    @Test
    public void aMemberChatsInAGroupFromFindGroupsQuitsItAndIsOfferedTheJoinAgain() {
        imLogIn("13800000003", "secret03");
        byText(host(new ConversationFragment()).getView(), "Find groups").performClick();
        // Zhao Lei is a member of Premier League Talk: it opens straight into the chat.
        tap(root(next(DiscoverGroupActivity.class)), R.id.recyclerView, 0, 0);
        GroupChatActivity chat = next(GroupChatActivity.class);
        say(chat, "Who is watching?");
        tapText(root(chat), "Info");
        GroupInfoSurfaceActivity info = next(GroupInfoSurfaceActivity.class);
        // Quitting closes the info screen; the server must then drop user 3 from @TGS#88001.
        tapText(root(info), "Quit group");
        waitFor(info::isFinishing);

        byText(host(new ConversationFragment()).getView(), "Find groups").performClick();
        RecyclerView list = next(DiscoverGroupActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The member count drops from 3, as shown in the recommendation test, to 2 once user 3 has
        // quit.
        assertEquals("Premier League Talk (2)", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        // The join button's text colour separates the two states: white once the group is joined,
        // c_E3AC72 while the join is offered.
        assertEquals(info.getResources().getColor(R.color.c_E3AC72),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_join)).getCurrentTextColor());
        assertFalse(serverMembers("@TGS#88001").contains(3));
    }

    @Test
    public void findsRecommendedGroupsSearchesAndJoinsOne() {
        imLogIn("13800000003", "secret03");
        byText(host(new ConversationFragment()).getView(), "Find groups").performClick();
        DiscoverGroupActivity discover = next(DiscoverGroupActivity.class);
        waitFor(() -> count(root(discover), R.id.recyclerView) == 2);
        // Before any search the recommendations hold two groups, with Premier League Talk first at
        // 3 members.
        assertEquals("Premier League Talk (3)", text(root(discover), R.id.tv_name));
        EditText input = discover.findViewById(R.id.et_input);
        input.setText("fan");
        // Searching for "fan" must hide the recommendation block and list one match.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(root(discover), R.id.rv_search) == 1);
        assertEquals(View.GONE, discover.findViewById(R.id.ll_recommend).getVisibility());
        // Tapping the match joins the group and opens its chat.
        tap(root(discover), R.id.rv_search, 0, 0);
        GroupChatActivity chat = next(GroupChatActivity.class);
        assertEquals("Li Ming Fan Club", chat.getIntent().getStringExtra("chatName"));

        // Searching again, the server's answer counts the join made in IM and marks the group joined.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = discover.findViewById(R.id.rv_search);
        // The search runs again with the same text, and the row counts only once its label reads 2
        // members.
        waitFor(() -> found.findViewHolderForAdapterPosition(0) != null
                && "Li Ming Fan Club (2)".equals(text(found.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name)));
        assertEquals(Color.WHITE, ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_join)).getCurrentTextColor());

        // A new batch, with the word still in the box, shows the recommendations again.
        discover.findViewById(R.id.tv_change).performClick();
        waitFor(() -> discover.findViewById(R.id.ll_recommend).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, discover.findViewById(R.id.rv_search).getVisibility());
    }

    @Test
    public void theOwnerPicksANewGroupAvatarWhichTheServerShows() throws Exception {
        GroupInfoSurfaceActivity info = openFanClubInfo();
        // A 40 by 30 PNG written to the app's cache dir serves as the picked photo.
        File photo = new File(info.getCacheDir(), "club.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen asked for an upload token as it opened.
        waitFor(() -> !stored("upload_tokens", "uid", 1).isEmpty());
        // Waits for outstanding replies, the token's among them, before the avatar is picked.
        waitForReplies();
        tapText(root(info), "Avatar: ");
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // Returns the file's URI as a RESULT_OK pick, as the photo picker would.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> shows(root(info), "Avatar: http"));
        // "Avatar: " is 8 characters long, so substring(8) keeps only the URL after the label.
        String face = byText(root(info), "Avatar: ").getText().toString().substring(8);
        // Asks the server for the group info with the current token and blocks for the reply; its
        // faceUrl must equal the URL shown on screen.
        String reply = ApiClient.retrofit().create(ApiStores.class)
                .getGroupInfo(CommonAppConfig.getInstance().getToken(), FAN_CLUB).blockingFirst().getData();
        assertEquals(face, JSONObject.parseObject(reply).getString("faceUrl"));
        // Downloads the avatar through Retrofit's OkHttpClient; a 200 means the server serves the
        // uploaded image at that URL.
        Response image = ((OkHttpClient) ApiClient.retrofit().callFactory()).newCall(new Request.Builder().url(face).build()).execute();
        assertEquals(200, image.code());
    }
}
