// Stand-in for the JPush client SDK (cn.jpush.android): the SDK is not served in a usable form here
// (only the server-side REST SDK is), so this small replacement is written from how the app calls
// it. There is no push server: local notifications are real Android notifications, and a push
// "arriving" is the broadcast JPushInterface.ACTION_NOTIFICATION_RECEIVED sent to the app.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * The app's push receiver base (declare the subclass in the manifest with an intent filter for
 * {@link JPushInterface#ACTION_NOTIFICATION_RECEIVED} and
 * {@link JPushInterface#ACTION_NOTIFICATION_OPENED}). The intent's extras become a
 * {@link NotificationMessage}, passed on by the intent's action.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, message);
        }
    }

    /** A push notification arrived. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** The user tapped a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
