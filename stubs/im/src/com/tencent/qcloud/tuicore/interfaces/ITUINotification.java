// Stand-in for the UI kit's ITUINotification: a receiver of TUICore events.
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** Receives the events it was registered for with TUICore.registerEvent. */
public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
