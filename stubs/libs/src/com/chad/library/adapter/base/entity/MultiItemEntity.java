// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): the 2.x API is not
// served in a usable form here (only the 3.x/4.x artifacts, with another API), so this small
// replacement is written from how the app calls it.
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
