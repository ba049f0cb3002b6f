// Stand-in for the UI kit's TUILogin: the login state of the in-process IM service, and the
// application context the kit works with.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;

/** Who is logged in to IM. */
public class TUILogin {
    private static Context appContext;

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    /** The logged-in user's id, or null. */
    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static String getUserId() {
        return getLoginUser();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Set by TUIKit.init and by the kit's screens when they open. */
    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
