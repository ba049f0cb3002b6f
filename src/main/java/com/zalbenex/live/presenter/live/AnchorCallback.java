package com.zalbenex.live.presenter.live;

import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.BaseView;

/**
 * Reply handler of the anchor tools' presenters: a refusal or network error goes to the view's
 * getDataFail (the message was already toasted).
 */
abstract class AnchorCallback extends ApiCallback {

    private final BaseView<?> view;

    AnchorCallback(BaseView<?> view) {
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
