/*
 * Template base for fragment pages: onCreateView inflates getLayoutId into rootView, and
 * onActivityCreated, which runs after it, calls initUI then initData. The find and empty-view
 * helpers search rootView, so they work only once the view exists. The loading helpers pass
 * through to a BaseActivity host and do nothing under any other activity.
 */
package com.zalbenex.live.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalbenex.live.R;

/**
 * Base of every page: inflates getLayoutId(), then runs initUI() and initData() once the host
 * activity exists.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initUI();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        initData();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int viewId) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) rootView.findViewById(viewId);
    }

    public void showEmptyView() {
        View empty = rootView.findViewById(R.id.ll_empty);
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        View empty = rootView.findViewById(R.id.ll_empty);
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    public void setEmptyText(String emptyText) {
        TextView textView = rootView.findViewById(R.id.tv_empty);
        if (textView != null && !TextUtils.isEmpty(emptyText)) {
            textView.setText(emptyText);
        }
    }

    public void showLoading() {
        // All fragments of one BaseActivity share its single loading dialog, so one page's
        // hideLoading also hides a dialog shown by another page.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
