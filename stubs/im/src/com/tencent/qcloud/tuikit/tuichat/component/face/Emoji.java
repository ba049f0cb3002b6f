// Stand-in for the UI kit's Emoji: one face of the built-in table (see FaceManager).
package com.tencent.qcloud.tuikit.tuichat.component.face;

/** A face: the code kept in text (e.g. "[smile]") and the character shown for it. */
public class Emoji {
    private final String filter;
    private final String unicode;

    public Emoji(String filter, String unicode) {
        this.filter = filter;
        this.unicode = unicode;
    }

    /** The code written into text, e.g. "[smile]". */
    public String getFilter() {
        return filter;
    }

    /** The emoji character drawn in its place. */
    public String getUnicode() {
        return unicode;
    }
}
