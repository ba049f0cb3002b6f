package com.zalbenex.live.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns: spaceDp between columns and
 * between rows, none at the outer edges.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mSpanCount;

    public GridDividerItemDecoration(Context context, int spaceDp, int spanCount) {
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mSpanCount = Math.max(spanCount, 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // each cell gives up the same width in total, so the columns stay equally wide
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mSpace : 0;
    }
}
