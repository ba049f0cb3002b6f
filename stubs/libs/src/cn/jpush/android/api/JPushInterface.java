// Stand-in for the JPush client SDK (cn.jpush.android): the SDK is not served in a usable form here
// (only the server-side REST SDK is), so this small replacement is written from how the app calls
// it. There is no push server: local notifications are real Android notifications, and a push
// "arriving" is the broadcast JPushInterface.ACTION_NOTIFICATION_RECEIVED sent to the app.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;
import java.util.UUID;

import cn.jpush.android.data.JPushLocalNotification;

/**
 * The push client: the device's registration id and local notifications.
 */
public class JPushInterface {

    /** Broadcast action: a push notification arrived. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Broadcast action: the user tapped a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** The extras JSON object string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String CHANNEL_ID = "jpush_local";

    private JPushInterface() {
    }

    /** This install's registration id: made on the first call and kept in SharedPreferences. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /**
     * Posts the notification; tapping it sends {@link #ACTION_NOTIFICATION_OPENED} with its id,
     * title, content and extras to the app's receiver for that action.
     */
    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        int id = (int) notification.getNotificationId();
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_NOTIFICATION_ID, id)
                .putExtra(EXTRA_NOTIFICATION_TITLE, notification.getTitle())
                .putExtra(EXTRA_ALERT, notification.getContent())
                .putExtra(EXTRA_EXTRA, notification.getExtras());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(opened, 0);
        if (receivers != null && !receivers.isEmpty()) {
            opened.setComponent(new ComponentName(context.getPackageName(), receivers.get(0).activityInfo.name));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent tap = PendingIntent.getBroadcast(context, id, opened, flags);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(
                        CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent())
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
