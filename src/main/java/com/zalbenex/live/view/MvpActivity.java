package com.zalbenex.live.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalbenex.live.presenter.BasePresenter;

/**
 * A screen with a presenter, created before initView() runs and detached when the screen ends.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
