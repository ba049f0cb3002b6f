/*
 * Robolectric tests of app start and the main screen: the five-page pager, the update and daily
 * sign dialogs, the unread badge, push notifications, the visitor IM identity, EventBus tab
 * switching with a profile reload, and permission tips. Most tests change rows in the server's
 * store so that the app's next request sees the change. Messages and pushes are fed in through the
 * IM manager's injectMessage and the push manager's deliverPush, or through a notification-opened
 * broadcast. Replies and UI updates arrive later, so tests wait with waitFor, waitForReplies or an
 * idle main looper before asserting.
 */
package com.zalbenex.live.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.activity.LauncherActivity;
import com.zalbenex.live.activity.MainActivity;
import com.zalbenex.live.activity.PushNotifySettingActivity;
import com.zalbenex.live.activity.SettingActivity;
import com.zalbenex.live.activity.SingleChatActivity;
import com.zalbenex.live.event.ToggleTabEvent;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.fragment.UserFragment;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private MainActivity start() {
        // Launches MainActivity with no extras, the same as a plain start.
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void opensOnFiveTabsOffersTheNewVersionAndAsksForASecondBack() {
        // Waits for the app config so MainActivity starts with it already loaded.
        waitFor(() -> CommonAppConfig.getInstance().getConfig() != null);
        MainActivity activity = start();
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The newest dialog at start is expected to be the version update offer.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());

        // The first back press must leave the activity running and only show the toast.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstStartOfAFreshInstallOffersTheNewVersion() {
        // A fresh install keeps no settings (the test's own start loaded them: they are forgotten).
        waitForReplies();
        CommonAppConfig.getInstance().setConfig(null);
        LauncherActivity launcher = launch(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        // The launcher finishes once it has handed off; the intent it started is then launched by
        // hand, because Robolectric only records it.
        waitFor(launcher::isFinishing);
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        launch(MainActivity.class, home);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update text comes from config that MainActivity had to fetch itself, since none was
        // kept.
        assertEquals("Faster match lists and a new data tab.", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void signsTodayFromTheDailyDialog() {
        logIn("13800000001", "secret01");
        // The isSign preference is set before start; this test relies on it for the daily dialog
        // to be shown.
        SpUtil.getInstance().setBooleanValue("isSign", true);
        start();
        // Other dialogs such as the update offer can be newest first, so the wait also requires a
        // showing dialog that holds tv_sign.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog sign = ShadowDialog.getLatestDialog();
        // The count is taken before the click, so the final assert proves exactly one new sign-in
        // row.
        int signs = server.store().where("sign_ins", "uid", 1).size();
        TextView button = sign.findViewById(R.id.tv_sign);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_now), button.getText().toString());
        button.performClick();
        waitFor(() -> button.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.signed_now)));
        assertEquals(signs + 1, server.store().where("sign_ins", "uid", 1).size());
    }

    @Test
    public void showsTheUnreadCountOfAMessageForTheUser() {
        logIn("13800000001", "secret01");
        MainActivity activity = start();
        TextView badge = activity.findViewById(R.id.tv_unread_count);
        // The IM login is done (the stand-in logs in at once) and the badge listener registered.
        assertEquals("1", V2TIMManager.getInstance().getLoginUser());
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        // A text from user "2" to "1" must raise the badge to visible with a count of 1.
        im.injectMessage("2", im.createTextMessage("Hello"), "1", null);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
    }

    @Test
    public void aPushedChatMessageShowsANotificationThatOpensTheChat() {
        // The user has message notifications on (the switches the push listener checks).
        server.store().find("users", "id", 1).fluentPut("notice", 1).put("im_notice", 1);
        logIn("13800000001", "secret01");
        MainActivity activity = start();
        // chatType 1 with sender "2"; the tap intent must carry the sender as chatId and the
        // nickname as chatName.
        String entity = "{\"chatType\":1,\"sender\":\"2\",\"nickname\":\"Wang Fang\",\"content\":\"See you at eight\"}";
        TIMPushManager.getInstance().deliverPush(new TIMPushMessage("m1", "Wang Fang", "See you at eight",
                new JSONObject().fluentPut("entity", entity).toJSONString()));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Wang Fang", shadowOf(shown).getContentTitle().toString());
        assertEquals("See you at eight", shadowOf(shown).getContentText().toString());
        // The pending intent's saved intent shows what a tap on the notification would start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SingleChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getStringExtra("chatId"));
        assertEquals("Wang Fang", tap.getStringExtra("chatName"));

        // Logged out in the settings, the user is shown no later push.
        waitForReplies();
        CommonAppConfig.getInstance().clearLoginInfo();
        TIMPushManager.getInstance().deliverPush(new TIMPushMessage("m3", "Wang Fang", "Are you there?",
                new JSONObject().fluentPut("entity", entity).toJSONString()));
        // After idling, the count must still be one: the second push produced no notification.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void chatNotificationsTurnedOffInTheSettingsShowNoPushedMessageUntilTurnedOnAgain() {
        logIn("13800000001", "secret01");
        MainActivity activity = start();
        activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserFragment)
                .findFirst().get().getView().findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = launch(SettingActivity.class, shadowOf(activity).getNextStartedActivity());
        settings.findViewById(R.id.tv_push_notify).performClick();
        PushNotifySettingActivity notify = launch(PushNotifySettingActivity.class, shadowOf(settings).getNextStartedActivity());
        CheckBox im = notify.findViewById(R.id.cb_im_notice);
        // Checked at first because the logged-in user's im_notice is on.
        assertTrue(im.isChecked());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        String entity = "{\"chatType\":1,\"sender\":\"2\",\"nickname\":\"Wang Fang\",\"content\":\"Kick-off moved\"}";
        TIMPushMessage push = new TIMPushMessage("m2", "Wang Fang", "Kick-off moved", new JSONObject().fluentPut("entity", entity).toJSONString());

        // Unchecking must save im_notice 0 both locally and on the server; the same push then
        // shows nothing after idling.
        im.performClick();
        waitFor(() -> CommonAppConfig.getInstance().getUserBean().getIm_notice() == 0);
        assertEquals(0, server.store().find("users", "id", 1).getIntValue("im_notice"));
        TIMPushManager.getInstance().deliverPush(push);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());

        // Checking the box again turns it back on, and the identical push object now posts one
        // notification.
        im.performClick();
        waitFor(() -> CommonAppConfig.getInstance().getUserBean().getIm_notice() == 1);
        TIMPushManager.getInstance().deliverPush(push);
        waitFor(() -> shadowOf(manager).size() == 1);
    }

    @Test
    public void aTappedPushOpensTheFootballMatch() {
        Application app = RuntimeEnvironment.getApplication();
        // A push sent without extras opens nothing.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"jump_type\":1,\"jump_id\":3}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent match = shadowOf(app).getNextStartedActivity();
        assertEquals(FootballMatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(3, match.getIntExtra("id", 0));
    }

    @Test
    public void aVisitorGetsAnImIdentityOnceAndKeepsIt() {
        // Started without a login, the app must obtain a visitor id, log into IM with it and have
        // the server store it.
        start();
        CommonAppConfig config = CommonAppConfig.getInstance();
        waitFor(() -> !TextUtils.isEmpty(config.getVisitorUserId()));
        String visitor = config.getVisitorUserId();
        assertEquals(visitor, V2TIMManager.getInstance().getLoginUser());
        assertEquals(visitor, server.store().table("visitors").get(0).getString("userId"));

        // The next start logs in with the kept identity and asks the server for none.
        V2TIMManager.getInstance().logout(null);
        start();
        assertEquals(visitor, V2TIMManager.getInstance().getLoginUser());
        // Gives a request that the start might have sent the time to be answered.
        ApiClient.retrofit().create(ApiStores.class).getConfig().blockingFirst();
        shadowOf(Looper.getMainLooper()).idle();
        // Still a single visitors row, so the second start asked for no new identity.
        assertEquals(1, server.store().table("visitors").size());
        assertEquals(visitor, V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void eventsSwitchTheTabAndReloadTheMeTab() {
        logIn("13800000001", "secret01");
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The tab switch is asserted without waiting, so the event must be handled before post
        // returns.
        EventBus.getDefault().post(new ToggleTabEvent(3));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.iv_data).isSelected());

        TextView name = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserFragment).findFirst().get().getView().findViewById(R.id.tv_name);
        waitFor(() -> "Li Ming".equals(name.getText().toString()));
        // The nickname is changed only in the store; the event must make the me tab fetch user
        // info again.
        server.store().find("users", "id", 1).put("user_nickname", "Ming Li");
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        waitFor(() -> "Ming Li".equals(name.getText().toString()));
    }

    @Test
    public void aMandatoryUpdateCannotBePutOffAndADeniedPermissionShowsTheTips() {
        // Drained first so the edited config is not overtaken by an earlier reply.
        waitForReplies();
        server.store().table("config").get(0).put("androidMandatoryUpdateSandbox", 1);
        ((AppManager) RuntimeEnvironment.getApplication()).loadConfig(null);
        waitFor(() -> CommonAppConfig.getInstance().getConfig().getAndroidMandatoryUpdateSandbox() == 1);
        MainActivity activity = start();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // A mandatory update hides the cancel button and cannot be dismissed.
        assertEquals(View.GONE, update.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(shadowOf(update).isCancelable());

        // The start asks for permissions including the camera; denying every one of them must
        // bring up the tips dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals(activity.getString(R.string.permission_tips),
                ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
    }
}
