// Stand-in for the JPush client SDK (cn.jpush.android): the SDK is not served in a usable form here
// (only the server-side REST SDK is), so this small replacement is written from how the app calls
// it. There is no push server: local notifications are real Android notifications, and a push
// "arriving" is the broadcast JPushInterface.ACTION_NOTIFICATION_RECEIVED sent to the app.
package cn.jpush.android.data;

/**
 * A notification the app posts itself with
 * {@link cn.jpush.android.api.JPushInterface#addLocalNotification}.
 */
public class JPushLocalNotification {

    private long builderId;
    private long notificationId;
    private String title;
    private String content;
    private String extras;

    /** The notification style; one built-in style here, so it is only kept. */
    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    /** Posting again with the same id replaces the earlier notification. */
    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /** A JSON object string handed back as NotificationMessage.notificationExtras when opened. */
    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getExtras() {
        return extras;
    }
}
