// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served in a
// usable form here (a JitPack-only artifact), so this small replacement is written from how the
// app calls it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of titles from a {@link CommonNavigatorAdapter} with its indicator laid over
 * them. In adjust mode the titles share the width equally; otherwise they keep their own width and
 * the strip scrolls to keep the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<Rect> mPositions = new ArrayList<>();
    private boolean mAttached;
    private int mSelected;
    private float mLastScroll;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAttached) {
                build();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            build();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAttached) {
            build();
        }
    }

    private int getCount() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    private IPagerTitleView titleAt(int index) {
        View view = mTitleContainer.getChildAt(index);
        return view instanceof IPagerTitleView ? (IPagerTitleView) view : null;
    }

    private void build() {
        removeAllViews();
        mScrollView = null;
        mIndicator = null;
        mPositions.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        IPagerIndicator indicator = mAdapter.getIndicator(context);
        if (indicator instanceof View) {
            mIndicator = indicator;
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mPositions.clear();
                for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                    View child = mTitleContainer.getChildAt(i);
                    mPositions.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
                }
                if (mIndicator != null) {
                    mIndicator.onPositionDataProvide(mPositions);
                }
                scrollToSelected();
            }
        });
        if (mSelected >= count) {
            mSelected = Math.max(0, count - 1);
        }
        for (int i = 0; i < getCount(); i++) {
            IPagerTitleView title = titleAt(i);
            if (i == mSelected) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mSelected);
        }
    }

    private void scrollToSelected() {
        if (mScrollView == null || mSelected >= mPositions.size()) {
            return;
        }
        Rect r = mPositions.get(mSelected);
        mScrollView.smoothScrollTo(r.centerX() - mScrollView.getWidth() / 2, 0);
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    /**
     * The strip moves only in onPageSelected and after a layout, by a smooth scroll that centres
     * the selected title. The library's CommonNavigator, with its default follow-touch setting,
     * also scrolls the strip here while a page is being dragged. Code that expects the titles to
     * track the finger during a swipe will not see that in this stub.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= mLastScroll;
        mLastScroll = scroll;
        if (positionOffset > 0 && position + 1 < count) {
            titleAt(position).onLeave(position, count, positionOffset, leftToRight);
            titleAt(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = getCount();
        if (position < 0 || position >= count) {
            return;
        }
        if (position != mSelected) {
            if (mSelected < count) {
                titleAt(mSelected).onDeselected(mSelected, count);
            }
            mSelected = position;
            titleAt(position).onSelected(position, count);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
