// Stand-in for the UI kit's MergeMessageElemBean: a merged message's body, as ForwardProvider reads it.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMMergerElem;

import java.util.List;

/** Wraps the IM merger element of a merged message. */
public class MergeMessageElemBean {
    private final V2TIMMergerElem mergerElem;

    public MergeMessageElemBean(V2TIMMergerElem mergerElem) {
        this.mergerElem = mergerElem;
    }

    public V2TIMMergerElem getMergerElem() {
        return mergerElem;
    }

    public String getTitle() {
        return mergerElem == null ? null : mergerElem.getTitle();
    }

    public List<String> getAbstractList() {
        return mergerElem == null ? null : mergerElem.getAbstractList();
    }
}
