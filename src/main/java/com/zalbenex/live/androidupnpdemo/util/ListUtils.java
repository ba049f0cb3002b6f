/*
 * Null-safe emptiness check: a null collection and a zero-size collection both count as empty.
 */
package com.zalbenex.live.androidupnpdemo.util;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection collection) {
        if (collection != null && collection.size() != 0) {
            return false;
        }
        return true;
    }

}
