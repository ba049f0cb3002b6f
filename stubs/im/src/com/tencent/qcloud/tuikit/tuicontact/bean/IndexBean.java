// Part of the UI kit stand-in: the index tag contact lists are grouped and sorted by.
package com.tencent.qcloud.tuikit.tuicontact.bean;

/** An item with an index tag (a letter, "#", or a custom tag such as an arrow for pinned entries). */
public class IndexBean {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public IndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}
