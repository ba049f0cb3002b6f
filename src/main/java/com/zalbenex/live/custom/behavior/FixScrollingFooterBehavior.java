/*
 * Sets the child's bottom padding to the app bar's total scroll range plus its current top each
 * time CoordinatorLayout reports that the bar moved, on top of the inherited below-the-bar
 * positioning.
 */
package com.zalbenex.live.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {


    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            // The first dependency is cached and cast to AppBarLayout, so the behavior expects an
            // AppBarLayout dependency.
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean dependentViewChanged = super.onDependentViewChanged(parent, child, dependency);
        int paddingBottom = calculateBottomPadding(appBarLayout);
        // Padding and layout are only touched when the computed value differs from the current
        // one.
        boolean needsLayout = paddingBottom != child.getPaddingBottom();
        if (needsLayout) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), paddingBottom);
            child.requestLayout();
        }
        return needsLayout || dependentViewChanged;
    }

    private int calculateBottomPadding(AppBarLayout appBarLayout){
        // Example: with a range of 200, an expanded bar (top 0) gives 200 and a fully collapsed
        // bar (top -200) gives 0.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
