// Stand-in for the UI kit's ContactItemBean: one entry of a contact list.
package com.tencent.qcloud.tuikit.tuicontact.bean;

/**
 * A contact (user id, nickname, remark, avatar) or, when made with a name only and marked top, a
 * pinned entry such as the group list link.
 */
public class ContactItemBean extends IndexBean {
    private String id;
    private String nickName;
    private String remark;
    private String avatarUrl;
    private boolean top;
    private boolean selected;

    public ContactItemBean() {
    }

    /** A named entry without id (e.g. the pinned "groups" entry). */
    public ContactItemBean(String nickName) {
        this.nickName = nickName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isTop() {
        return top;
    }

    public ContactItemBean setTop(boolean top) {
        this.top = top;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Remark, else nickname, else id. */
    public String getDisplayName() {
        if (remark != null && !remark.isEmpty()) {
            return remark;
        }
        return nickName != null && !nickName.isEmpty() ? nickName : id;
    }
}
