// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): the 2.x API is not
// served in a usable form here (only the 3.x/4.x artifacts, with another API), so this small
// replacement is written from how the app calls it.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An adapter whose rows take their layout from the item's type, as registered with
 * {@link #addItemType(int, int)}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = mLayouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("No layout registered for item type " + viewType);
        }
        return createBaseViewHolder(parent, layout);
    }
}
