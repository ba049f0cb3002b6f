package com.zalbenex.live.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalbenex.live.presenter.BasePresenter;

/**
 * A page with a presenter, created before initUI() runs and detached with the page's view.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
