/*
 * Robolectric tests of one-to-one and group chats: following a user from a chat, red packets being
 * paid and opened, and forwarded chat history. Each test logs in by phone and password, opens a
 * chat the way the contact screens do, then drives taps and dialogs and polls with waitFor until
 * the screen or the server's stored rows match. Screens started for a result are built by hand
 * from the recorded intent, and their result is passed back to the chat with receiveResult.
 * Balances are compared as strings read from the users rows.
 */
package com.zalbenex.live.im;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.GroupChatActivity;
import com.zalbenex.live.activity.RedPacketResultActivity;
import com.zalbenex.live.activity.SendRedPacketActivity;
import com.zalbenex.live.activity.SingleChatActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends ImTest {

    /**
     * Opens a C2C conversation through the same helper the contact screens use, then returns the
     * SingleChatActivity that this launch produced.
     */
    private static SingleChatActivity chatWith(String userId, String name) {
        ContactUtils.startChatActivity(userId, V2TIMConversation.V2TIM_C2C, name, null);
        return next(SingleChatActivity.class);
    }

    /** Opens the packet shown in the chat's dialog and waits for the result screen. */
    private static RedPacketResultActivity open(View chat, String packetText) {
        tapRow(chat, packetText);
        // The packet dialog can appear only after an asynchronous reply, so iv_open is clicked
        // once the latest dialog exists and is showing; an earlier click would hit null or an
        // older dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        return next(RedPacketResultActivity.class);
    }

    @Test
    public void followsTheUserFromTheChat() {
        imLogIn("13800000003", "secret03");
        SingleChatActivity chat = chatWith("2", "Wang Fang");
        View root = chat.getWindow().getDecorView();
        tapText(root, "+ Follow");
        waitFor(() -> chat.getString(R.string.follow_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !shows(root, "+ Follow"));
        // The follow must reach the store as well: a follows row with uid 3, the logged-in user,
        // and touid 2, the chat partner.
        assertTrue(server.store().where("follows", "uid", 3).stream().anyMatch(r -> r.getIntValue("touid") == 2));
    }

    @Test
    public void aChatWithAnIdBeyondTheIntRangeOpens() {
        imLogIn("13800000003", "secret03");
        // 12345678901 is above Integer.MAX_VALUE (2147483647), so this id cannot fit in an int;
        // the test only requires that the chat is not already finishing after launch.
        assertFalse(chatWith("12345678901", "Guest").isFinishing());
    }

    @Test
    public void aOneToOneRedPacketIsPaidWithThePasswordAndOpenedByTheOtherUser() {
        imLogIn("13800000001", "secret01");
        SingleChatActivity chat = chatWith("3", "Zhao Lei");
        tapText(chat.getWindow().getDecorView(), "\uD83E\uDDE7");
        // The shadow records the request for SendRedPacketActivity rather than running it, so the
        // test builds that screen itself from the recorded intent.
        ShadowActivity.IntentForResult send = shadowOf(chat).getNextStartedActivityForResult();
        SendRedPacketActivity pay = Robolectric.buildActivity(SendRedPacketActivity.class, send.intent).setup().get();
        // Clears the queue of started activities so that a later lookup of the next started screen
        // does not return an intent queued before this point.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((EditText) pay.findViewById(R.id.et_single_amount)).setText("20");
        // The wrong password comes first: it must show a toast and leave the pay screen open, and
        // only the second, correct password lets the screen finish.
        for (String password : new String[]{"654321", "123456"}) {
            pay.findViewById(R.id.tv_send).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_pwd)).setText(password);
            dialog.findViewById(R.id.btn_confirm).performClick();
            if (password.equals("654321")) {
                waitFor(() -> "Wrong payment password".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(pay.isFinishing());
            }
        }
        waitFor(pay::isFinishing);
        // Paying the 20-coin packet takes Li Ming from 1200 coins to 1200 - 20 = 1180.
        assertEquals("1180", server.store().find("users", "id", 1).getString("balances"));
        // The pay screen was built by hand, so its result code and intent are passed back to the
        // chat here; the packet row is awaited only after that.
        shadowOf(chat).receiveResult(send.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor(() -> hasRow(chat.getWindow().getDecorView(), "[Red packet] Best wishes"));

        // Logging in as user 3 switches the IM identity; the packet then has to appear in that
        // user's chat with user 1.
        imLogIn("13800000003", "secret03");
        RedPacketResultActivity result = open(chatWith("1", "Li Ming").getWindow().getDecorView(), "[Red packet] Best wishes");
        waitFor(() -> count(result.getWindow().getDecorView(), R.id.recyclerView) == 1);
        assertEquals("20 coins", text(result.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals("70", server.store().find("users", "id", 3).getString("balances"));
    }

    @Test
    public void aGroupsLuckPacketListsItsSharesWithTheBestLuck() {
        imLogIn("13800000001", "secret01");
        // Injects the packet message into group @TGS#88001 so that Li Ming finds it when the group
        // chat opens.
        inject("2", ChatMessageInfoUtil.buildRedPacketMessage(1, "Goal!").getTimMessage(), null, "@TGS#88001");
        ContactUtils.startChatActivity("@TGS#88001", V2TIMConversation.V2TIM_GROUP, "Premier League Talk", "Public");
        GroupChatActivity chat = next(GroupChatActivity.class);
        RedPacketResultActivity result = open(chat.getWindow().getDecorView(), "[Red packet] Goal!");
        View root = result.getWindow().getDecorView();
        // After Li Ming's open, the list must hold all three shares of the 30-coin packet.
        waitFor(() -> count(root, R.id.recyclerView) == 3);
        assertEquals("7 coins", text(root, R.id.tv_amount));
        assertEquals("3 of 3 opened, 30 of 30 coins", text(root, R.id.tv_count));
        waitFor(() -> shows(root, "Best luck"));
        // 1207 is Li Ming's 1200 coins plus the 7-coin share shown in tv_amount.
        assertEquals("1207", server.store().find("users", "id", 1).getString("balances"));
    }

    @Test
    public void aPacketTappedJustBeforeTheGroupChatClosesShowsNothing() {
        imLogIn("13800000001", "secret01");
        inject("2", ChatMessageInfoUtil.buildRedPacketMessage(1, "Goal!").getTimMessage(), null, "@TGS#88001");
        ContactUtils.startChatActivity("@TGS#88001", V2TIMConversation.V2TIM_GROUP, "Premier League Talk", "Public");
        ActivityController<GroupChatActivity> chat = Robolectric.buildActivity(GroupChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Both the tap and the teardown run while this thread holds the store's monitor, so server
        // code that locks the same store cannot answer in between; its reply can only arrive after
        // the chat is destroyed.
        synchronized (server.store()) {
            tapRow(chat.get().getWindow().getDecorView(), "[Red packet] Goal!");
            chat.pause().stop().destroy();
        }
        // Lets pending replies land and then drains the main looper, so any callback that would
        // show the packet dialog has already run before the check.
        waitForReplies();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGroupsNormalPacketNeedsTheBalanceForAllItsShares() {
        imLogIn("13800000001", "secret01");
        ContactUtils.startChatActivity("@TGS#88001", V2TIMConversation.V2TIM_GROUP, "Premier League Talk", "Public");
        GroupChatActivity chat = next(GroupChatActivity.class);
        tapText(chat.getWindow().getDecorView(), "\uD83E\uDDE7");
        ShadowActivity.IntentForResult send = shadowOf(chat).getNextStartedActivityForResult();
        SendRedPacketActivity pay = Robolectric.buildActivity(SendRedPacketActivity.class, send.intent).setup().get();
        // 3 packets of 500 coins each cost 1500, more than Li Ming's 1200.
        ((EditText) pay.findViewById(R.id.et_group_amount)).setText("500");
        ((EditText) pay.findViewById(R.id.et_count)).setText("3");
        pay.findViewById(R.id.tv_send).performClick();
        // The toast is checked right after the click with no waitFor, so the refusal must already
        // be showing when the click returns.
        assertEquals(pay.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForwardedChatHistoryOpensWithItsMessages() {
        imLogIn("13800000003", "secret03");
        // The merged message carries one text message, the title "Match night" and the compatible
        // text "[Chat history]"; the chat row shows both, and that label is what gets tapped
        // below.
        V2TIMMessage merged = V2TIMManager.getMessageManager().createMergerMessage(
                Arrays.asList(V2TIMManager.getMessageManager().createTextMessage("Kick-off at eight")),
                "Match night", Arrays.asList("Kick-off at eight"), "[Chat history]");
        inject("1", merged, "3", null);
        tapRow(chatWith("1", "Li Ming").getWindow().getDecorView(), "[Chat history] Match night");
        // The history opens as an AlertDialog after an asynchronous step, so the test waits for it
        // before reading its message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Kick-off at eight"));
    }
}
