// Stand-in for the IM SDK's V2TIMCustomElem: the body of a custom message (the app's cards and red packets).
package com.tencent.imsdk.v2;

/** Custom body: app-defined bytes (the app sends JSON) with an optional description and extension. */
public class V2TIMCustomElem {
    private final byte[] data;
    private final String description;
    private final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}
