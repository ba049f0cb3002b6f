// Stand-in for the push SDK's TIMPushManager. Nothing is pushed from outside here: registerPush
// hands out a registration id (kept in SharedPreferences "tim_push", so it is stable), and a push
// reaches the app only through deliverPush / deliverRevoke / deliverNotificationClick, which call
// the added listeners on the main thread.
package com.tencent.qcloud.tim.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Push registration and listeners. */
public class TIMPushManager {
    public static final int ERR_NOT_REGISTERED = -1;
    private static final String PREFS = "tim_push";
    private static final String KEY_ID = "registration_id";
    private static final TIMPushManager INSTANCE = new TIMPushManager();

    private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;
    private String registrationID;
    private boolean noNotificationInForeground;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    /** Registers this device; the callback gets the registration id (made once, then kept). */
    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback callback) {
        synchronized (this) {
            if (context != null) {
                prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                registrationID = prefs.getString(KEY_ID, registrationID);
            }
            if (registrationID == null) {
                save(UUID.randomUUID().toString());
            }
        }
        success(callback, registrationID);
    }

    /** The registration id, or an error before registerPush. */
    public void getRegistrationID(final TIMPushCallback callback) {
        final String id = registrationID;
        if (id == null) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ERR_NOT_REGISTERED, "registerPush first", null);
                }
            });
        } else {
            success(callback, id);
        }
    }

    /** Replaces the registration id with the given one. */
    public void setRegistrationID(String registrationID, TIMPushCallback callback) {
        synchronized (this) {
            save(registrationID);
        }
        success(callback, null);
    }

    public void addPushListener(TIMPushListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePushListener(TIMPushListener listener) {
        listeners.remove(listener);
    }

    public void disablePostNotificationInForeground(boolean disable) {
        noNotificationInForeground = disable;
    }

    /** Whether the app asked that no system notification be posted while it is in front. */
    public boolean isPostNotificationInForegroundDisabled() {
        return noNotificationInForeground;
    }

    /** Stand-in only: delivers a push to every listener. */
    public void deliverPush(final TIMPushMessage message) {
        post(() -> {
            for (TIMPushListener l : listeners) {
                l.onRecvPushMessage(message);
            }
        });
    }

    /** Stand-in only: tells every listener that a push was revoked. */
    public void deliverRevoke(final String msgId) {
        post(() -> {
            for (TIMPushListener l : listeners) {
                l.onRevokePushMessage(msgId);
            }
        });
    }

    /** Stand-in only: tells every listener that the notification of a push was tapped. */
    public void deliverNotificationClick(final String ext) {
        post(() -> {
            for (TIMPushListener l : listeners) {
                l.onNotificationClicked(ext);
            }
        });
    }

    private void save(String id) {
        registrationID = id;
        if (prefs != null) {
            prefs.edit().putString(KEY_ID, id).apply();
        }
    }

    private static void success(final TIMPushCallback callback, final Object data) {
        if (callback != null) {
            post(() -> callback.onSuccess(data));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
