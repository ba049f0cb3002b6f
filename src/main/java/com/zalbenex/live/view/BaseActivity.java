/*
 * Template base for screens: onCreate sets the layout, hooks an optional back button to finish,
 * then calls initView and initData in that order. The helpers find the optional title, empty-view
 * and loading widgets by id and do nothing when the layout lacks them. Each activity makes one
 * loading dialog on first use, reuses it, and dismisses it on destroy.
 */
package com.zalbenex.live.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalbenex.live.R;
import com.zalbenex.live.util.DialogUtil;

/**
 * Base of every screen: sets the content from getLayoutId(), wires the title bar's back button,
 * then runs initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mActivity;
    private Dialog mLoadingDialog;

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the layout and the init hooks, so subclasses can use it from initView
        // on.
        mActivity = this;
        setContentView(getLayoutId());
        // The lookup comes only after setContentView; a layout without iv_back simply gets no back
        // handling.
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // initView runs before initData, so data loading can rely on views that are already found.
        initView();
        initData();
    }

    /**
     * Sets the text of the title bar, in layouts that include view_title_bar.
     */
    public void setTitleText(String title) {
        TextView tv = findViewById(R.id.title_text);
        if (tv != null) {
            tv.setText(title);
        }
    }

    /**
     * Shows a text at the right of the title bar.
     */
    public void setRightTitleText(String text) {
        TextView tv = findViewById(R.id.right_title);
        if (tv != null) {
            tv.setText(text);
            // The view is made visible here, but no helper hides it again.
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the empty view, in layouts that include view_empty.
     */
    public void showEmptyView() {
        View empty = findViewById(R.id.ll_empty);
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        View empty = findViewById(R.id.ll_empty);
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    public void setEmptyText(String emptyText) {
        TextView textView = findViewById(R.id.tv_empty);
        // Empty text is ignored, so the layout's own text stays.
        if (textView != null && !TextUtils.isEmpty(emptyText)) {
            textView.setText(emptyText);
        }
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.loadingDialog(this, getString(R.string.loading));
        }
        // Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
        // is not shown then.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        hideLoading();
        super.onDestroy();
    }
}
