// Stand-in for the UI kit's TUIContactService: the contact module's access to the application context.
package com.tencent.qcloud.tuikit.tuicontact;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

/** The application context given to TUIKit.init (or taken from the first kit screen opened). */
public class TUIContactService {
    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
