/*
 * Handles JPush notifications. When a pushed notification with a title and content in its extras
 * arrives, it is reposted as a local notification unless its content matches the last one
 * reposted. When a notification is opened, its extras choose which detail screen to open. The
 * static mContent keeps the last reposted content across calls within the process.
 */
package com.zalbenex.live.service;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.activity.LiveDetailActivity;

/**
 * 极光通知处理
 */
public class JMessageReceiver extends JPushMessageReceiver {

    /**
     * Content of the last reposted notification. It starts empty, so the first message with
     * non-empty content always passes the duplicate check.
     */
    private static String mContent = "";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        JSONObject jsonObject = JSON.parseObject(notificationMessage.notificationExtras);
        if (jsonObject == null) {
            return;
        }
        // getIntValue returns 0 for a missing key, so extras without jump_type reach the default
        // branch and open nothing.
        int jump_type = jsonObject.getIntValue("jump_type");
        int jump_id = jsonObject.getIntValue("jump_id");
        switch (jump_type) {
            case 1: //  足球
                FootballMatchDetailActivity.forwardByNotification(context, jump_id);
                break;
            case 2:
                BasketballMatchDetailActivity.forwardByNotification(context, jump_id);
                break;
            // Type 3 reads two more keys, match_type and match_id, and passes them to the live
            // detail screen together with jump_id; types 1 and 2 pass only jump_id.
            case 3:
                int match_type = jsonObject.getIntValue("match_type");
                int matchId = jsonObject.getIntValue("match_id");
                LiveDetailActivity.forwardByNotification(context, jump_id, match_type, matchId);
                break;
            default:
                break;
        }

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        if (!TextUtils.isEmpty(notificationMessage.notificationExtras)) {
            String extras = notificationMessage.notificationExtras;
            if (TextUtils.isEmpty(extras)) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(extras);
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            if (TextUtils.isEmpty(title)) {
                return;
            }
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Only back-to-back repeats are suppressed. The sequence A, B, A shows three
            // notifications, while A, A shows one.
            if (!content.equals(mContent)) {
                showNotification(context, jsonObject, title, content);
                mContent = content;
            }
        }
    }

    private void showNotification(Context context, JSONObject jsonObject, String title, String content) {
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0);
        ln.setNotificationId(11111111);
        ln.setTitle(title);
        // The local notification carries the received extras plus local set to 1, and every repost
        // uses the same builder id and notification id.
        jsonObject.put("local", 1);
        ln.setExtras(jsonObject.toJSONString());
        ln.setContent(content);
        JPushInterface.addLocalNotification(context, ln);
    }
}
