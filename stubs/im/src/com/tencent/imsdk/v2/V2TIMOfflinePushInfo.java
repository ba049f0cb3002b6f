// Stand-in for the IM SDK's V2TIMOfflinePushInfo: the offline push settings of a sent message.
package com.tencent.imsdk.v2;

/** Title and text of the offline push for a message; kept, not pushed anywhere. */
public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
