/*
 * Shows, out of a fixed set of text labels in a layout, the ones whose text matches given strings.
 * The layout is inflated without a parent and added as this view's only child, and setData walks
 * the labels under rl_root.
 */
package com.zalbenex.live.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenex.live.R;

import java.util.List;

public class PlayerInfoPositionView extends FrameLayout {


    private RelativeLayout rl_root;

    public PlayerInfoPositionView(Context context) {
        super(context);
        init();
    }

    public PlayerInfoPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerInfoPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_football_player_info_position, (ViewGroup) null);
        rl_root = inflate.findViewById(R.id.rl_root);
        addView(inflate);

    }

    /**
     * Every child of rl_root must be a TextView or the cast fails. A label is shown when its text
     * equals any entry ignoring case, e.g. entry "ab" matches label "AB". Nothing is hidden here,
     * so labels shown by an earlier call stay visible.
     */
    public void setData(List<String> data) {
        for (int i = 0; i < rl_root.getChildCount(); i++) {
            TextView textView = (TextView) rl_root.getChildAt(i);
            for (int j = 0; j < data.size(); j++) {
                if (textView.getText().toString().equalsIgnoreCase(data.get(j))) {
                    textView.setVisibility(VISIBLE);
                }
            }
        }
    }
}
