// Stand-in for the UI kit's FaceFragment: a panel of the built-in faces plus a delete key.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

/** A grid of faces; taps go to the listener (onEmojiClick, or onEmojiDelete for the delete key). */
public class FaceFragment extends Fragment {
    private static final int COLUMNS = 7;
    private OnEmojiClickListener listener;

    /** What the panel's taps do. */
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = TUIViews.vertical(getContext());
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMNS);
        // Only the built-in faces get keys and onCustomFaceClick is never called here, unlike the
        // kit's FaceFragment, which also shows custom face groups and reports their taps through
        // onCustomFaceClick.
        for (final Emoji e : FaceManager.getEmojiList()) {
            grid.addView(key(e.getUnicode(), v -> {
                if (listener != null) {
                    listener.onEmojiClick(e);
                }
            }));
        }
        grid.addView(key("\u232B", v -> {
            if (listener != null) {
                listener.onEmojiDelete();
            }
        }));
        root.addView(grid);
        return root;
    }

    private TextView key(String label, View.OnClickListener click) {
        TextView t = TUIViews.text(getContext(), label, 24);
        t.setGravity(Gravity.CENTER);
        int size = TUIViews.dp(getContext(), 44);
        t.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        t.setOnClickListener(click);
        return t;
    }
}
