/*
 * Base fragment for presenter-backed screens that defers data loading until the page is both
 * started and marked visible. Subclasses supply the layout id, presenter, initUI and initData.
 * onCreateView inflates rootView, and onActivityCreated builds the presenter and then calls
 * initUI. setUserVisibleHint and onStart share three flags, so whichever arrives second triggers
 * initData, and it runs only once until onDestroyView clears the flags and detaches the presenter.
 * The empty-view helpers act on ll_empty and tv_empty inside rootView and do nothing when the
 * layout lacks them.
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
import com.zalbenex.live.presenter.BasePresenter;

/**
 * 介绍:Mvp基类Fragment
 */

public abstract class LazyMvpFragment<P extends BasePresenter> extends Fragment {
    /**
     * 当前Fragment渲染视图View
     */
    protected View rootView;
    /**
     * 当前Fragment的 Presenter
     */
    protected P mvpPresenter;
    //----------懒加载属性---------
    /*是否对用户可见*/
    private boolean isVisibleToUser;
    /*是否加载过数据*/
    private boolean isInitData;
    /*是否初始化*/
    private boolean isInit;

    //----------重写继承的方法---------

    /**
     * 获取布局文件ID
     */
    protected abstract int getLayoutId();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    /**
     * 创建Presenter，每个子类各自创建各自的实现
     */
    protected abstract P createPresenter();

    /**
     * 初始化组件
     */
    protected abstract void initUI();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Created before initUI runs, so subclasses can use mvpPresenter while setting up their
        // views.
        mvpPresenter = createPresenter();
        super.onActivityCreated(savedInstanceState);
        initUI();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Example: if the hint true arrives before onStart, isInit is still false, so loading
        // waits for onStart; if it arrives after onStart, initData runs immediately.
        if (isVisibleToUser && isInit && !isInitData) {
            isInitData = true;
            initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isInit = true;
        // If the visibility hint never reports true, isVisibleToUser stays false and initData
        // never runs.
        if (isVisibleToUser && !isInitData) {
            isInitData = true;
            initData();
        }
    }

    /**
     * 自带的findViewById在某些情况下有些麻烦，使用rootView.findViewById可以比较方便使用
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int viewId) {
        // Only valid after onCreateView has set rootView; the unchecked cast fails at the caller
        // if T does not match the actual view.
        return (T) rootView.findViewById(viewId);
    }

    /**
     * 显示空View
     */
    public void showEmptyView() {
        if (rootView.findViewById(R.id.ll_empty) != null) {
            rootView.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏空View
     */
    public void hideEmptyView() {
        if (rootView.findViewById(R.id.ll_empty) != null) {
            rootView.findViewById(R.id.ll_empty).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置空View显示的文字
     */
    public void setEmptyText(String emptyText) {
        TextView textView = rootView.findViewById(R.id.tv_empty);
        if (textView != null && !TextUtils.isEmpty(emptyText)) {
            textView.setText(emptyText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets a recreated view load its data again on the next start and visible
        // hint.
        isInit = false;
        isInitData = false;
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
