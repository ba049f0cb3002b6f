/*
 * Builds and posts a high-priority system notification for one incoming chat message, using a
 * custom layout filled from the message bean. The notification id and the pending intent's request
 * code both come from the sender's hash. So a later message from the same sender replaces the
 * earlier notification and its tap target, while messages from different senders stack.
 */
package com.zalbenex.live.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.zalbenex.live.R;

/**
 * System notifications for chat messages that arrive while the user is elsewhere.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "im_message";

    /**
     * Shows the message in a notification of its own layout (sender, text, time); one per chat,
     * replaced by the chat's next message. Tapping it opens that chat.
     */
    public static void showFullCustomNotification(Context context, OfflineMessageBean bean) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || bean == null) {
            return;
        }
        // Channels exist only from API 26, and creating one whose id is already registered keeps
        // the user's settings for it, so doing this on every message does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_HIGH));
        }
        // chatType 2 picks the group chat screen; every other value opens the single chat screen
        // and is passed on as 1.
        boolean group = bean.chatType == 2;
        Intent intent = new Intent();
        // The target activity is named by a class string, so a rename of either activity is not
        // caught at compile time.
        intent.setClassName(context, group ? "com.zalbenex.live.activity.GroupChatActivity"
                : "com.zalbenex.live.activity.SingleChatActivity");
        intent.putExtra("chatType", group ? 2 : 1);
        intent.putExtra("chatId", bean.sender);
        intent.putExtra("chatName", bean.nickname);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT makes a reused pending
        // intent carry the newest message's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        int id = String.valueOf(bean.sender).hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, flags);

        // sendTime is read as seconds and turned into milliseconds, e.g. 90 becomes 90000; zero or
        // less falls back to the current time.
        long time = bean.sendTime > 0 ? bean.sendTime * 1000 : System.currentTimeMillis();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_message);
        views.setTextViewText(R.id.tv_name, bean.nickname);
        views.setTextViewText(R.id.tv_content, bean.content);
        views.setTextViewText(R.id.tv_time, DateFormat.format("HH:mm", time));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(bean.nickname)
                .setContentText(bean.content)
                .setWhen(time)
                .setCustomContentView(views)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        manager.notify(id, builder.build());
    }
}
