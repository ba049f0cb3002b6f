// Stand-in for the UI kit's TUICore: the kit's event bus, plus the ARouter-based page routing the
// kit's screens use. The IM service's unread total is announced here (see TUIKit.init).
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Events by key and sub-key, and routes by ARouter path. */
public class TUICore {
    /** The unread total event: key, sub-key, and the param holding the count (a Long). */
    public static final String EVENT_TOTAL_UNREAD_COUNT = "eventTotalUnreadCount";
    public static final String EVENT_SUB_KEY_UNREAD_CHANGED = "unreadCountChanged";
    public static final String TOTAL_UNREAD_COUNT = "totalUnreadCount";

    private static final String TAG = "TUICore";
    private static final Map<String, List<ITUINotification>> EVENTS = new HashMap<>();

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        if (notification == null) {
            return;
        }
        synchronized (EVENTS) {
            List<ITUINotification> list = EVENTS.get(key + "\n" + subKey);
            if (list == null) {
                list = new ArrayList<>();
                EVENTS.put(key + "\n" + subKey, list);
            }
            if (!list.contains(notification)) {
                list.add(notification);
            }
        }
    }

    public static void unRegisterEvent(String key, String subKey, ITUINotification notification) {
        synchronized (EVENTS) {
            List<ITUINotification> list = EVENTS.get(key + "\n" + subKey);
            if (list != null) {
                list.remove(notification);
            }
        }
    }

    /** Calls every receiver of the key and sub-key, on the caller's thread. */
    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list;
        synchronized (EVENTS) {
            List<ITUINotification> l = EVENTS.get(key + "\n" + subKey);
            list = l == null ? new ArrayList<ITUINotification>() : new ArrayList<>(l);
        }
        for (ITUINotification n : list) {
            n.onNotifyEvent(key, subKey, param == null ? new HashMap<String, Object>() : param);
        }
    }

    /** Opens the page routed at path (e.g. RouteUtil.PATH_SINGLE_CHAT) with the extras; false if it can't. */
    public static boolean startActivity(String path, Bundle extras) {
        try {
            ARouter.getInstance().build(path).with(extras == null ? new Bundle() : extras).navigation();
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open " + path, e);
            return false;
        }
    }

    /** Opens the page routed at path for a result delivered to the activity. */
    public static boolean startActivityForResult(Activity activity, String path, Bundle extras, int requestCode) {
        Intent intent = intent(activity, path, extras);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
        return intent != null;
    }

    /** Opens the page routed at path for a result delivered to the fragment. */
    public static boolean startActivityForResult(Fragment fragment, String path, Bundle extras, int requestCode) {
        Intent intent = intent(fragment.getContext(), path, extras);
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
        return intent != null;
    }

    /** A new instance of the fragment routed at path with the arguments, or null. */
    public static Fragment createFragment(String path, Bundle args) {
        try {
            Object f = ARouter.getInstance().build(path).with(args == null ? new Bundle() : args).navigation();
            return f instanceof Fragment ? (Fragment) f : null;
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot create " + path, e);
            return null;
        }
    }

    private static Intent intent(Context context, String path, Bundle extras) {
        try {
            Postcard postcard = ARouter.getInstance().build(path).with(extras == null ? new Bundle() : extras);
            LogisticsCenter.completion(postcard);
            return new Intent(context, postcard.getDestination()).putExtras(postcard.getExtras());
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open " + path, e);
            return null;
        }
    }
}
