package com.zalbenex.live.retrofit;

import com.zalbenex.live.AppManager;
import com.zalbenex.live.R;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one server reply. A reply with code 200 goes to onSuccess with its data; any other
 * code shows the server's message and goes to onFailure; a failed request shows a network message
 * and goes to onError. onFinish runs last in every case.
 */
public abstract class ApiCallback extends DisposableObserver<JsonBean> {

    public abstract void onSuccess(String data, String msg);

    public abstract void onFailure(String msg);

    public abstract void onError(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(JsonBean bean) {
        if (bean.getCode() == JsonBean.CODE_SUCCESS) {
            onSuccess(bean.getData(), bean.getMsg());
        } else {
            ToastUtil.show(bean.getMsg());
            onFailure(bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        String msg = AppManager.mContext.getString(R.string.network_error);
        ToastUtil.show(msg);
        onError(msg);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
