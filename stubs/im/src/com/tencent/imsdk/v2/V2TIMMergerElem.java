// Stand-in for the IM SDK's V2TIMMergerElem: the body of a merged (forwarded together) message.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A bundle of forwarded messages: a title and abstract lines, with the messages themselves fetched on demand. */
public class V2TIMMergerElem {
    private final String title;
    private final List<String> abstractList;
    private final List<V2TIMMessage> messages;

    V2TIMMergerElem(String title, List<String> abstractList, List<V2TIMMessage> messages) {
        this.title = title;
        this.abstractList = abstractList == null ? new ArrayList<String>() : new ArrayList<>(abstractList);
        this.messages = messages == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(messages);
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAbstractList() {
        return new ArrayList<>(abstractList);
    }

    /** Hands the bundled messages to the callback on the main thread. */
    public void downloadMergerMessage(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImStore.ok(callback, new ArrayList<>(messages));
    }
}
