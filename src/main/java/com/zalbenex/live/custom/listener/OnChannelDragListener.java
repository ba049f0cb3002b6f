package com.zalbenex.live.custom.listener;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Drag-to-reorder of a grid of channels (categories, leagues...).
 */
public interface OnChannelDragListener {

    /** The user long-pressed this row: start dragging it. */
    void onStarDrag(BaseViewHolder baseViewHolder);

    /** The dragged item moved from starPos to endPos in the same list. */
    void onItemMove(int starPos, int endPos);

    /** An item moved from the other list into "mine"; key is the number of fixed items ahead. */
    void onMoveToMyChannel(int starPos, int endPos, int key);

    /** An item moved from "mine" into the other list; key as above. */
    void onMoveToOtherChannel(int starPos, int endPos, int key);
}
