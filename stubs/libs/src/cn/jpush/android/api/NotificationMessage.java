// Stand-in for the JPush client SDK (cn.jpush.android): the SDK is not served in a usable form here
// (only the server-side REST SDK is), so this small replacement is written from how the app calls
// it. There is no push server: local notifications are real Android notifications, and a push
// "arriving" is the broadcast JPushInterface.ACTION_NOTIFICATION_RECEIVED sent to the app.
package cn.jpush.android.api;

/**
 * A notification as the receiver sees it.
 */
public class NotificationMessage {

    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The extras JSON object string, or null. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{id=" + notificationId + ", title='" + notificationTitle
                + "', content='" + notificationContent + "', extras='" + notificationExtras + "'}";
    }
}
