package com.zalbenex.live.presenter.user;

import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.BaseView;

/** A reply callback that reports a refusal or a network error to the view's getDataFail. */
abstract class FailCallback extends ApiCallback {

    private final BaseView<?> view;

    FailCallback(BaseView<?> view) {
        this.view = view;
    }

    @Override
    public void onFailure(String msg) {
        view.getDataFail(msg);
    }

    @Override
    public void onError(String msg) {
        view.getDataFail(msg);
    }

    @Override
    public void onFinish() {
    }
}
