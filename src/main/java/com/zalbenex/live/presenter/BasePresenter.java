/*
 * Subclasses call attachView first, which stores the view and builds the Retrofit service, then
 * pass each request with its observer to addSubscription. All of a presenter's requests share one
 * CompositeDisposable, so detachView cancels them together.
 */
package com.zalbenex.live.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of every presenter: holds its view and runs server calls off the main thread, delivering
 * the replies on it. Calls still running when the view detaches are cancelled.
 */
public class BasePresenter<V> {

    public V mvpView;
    protected ApiStores apiStores;
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // A new service object is built on every attach; subclasses reach it only through
        // apiStores.
        apiStores = ApiClient.retrofit().create(ApiStores.class);
    }

    public void detachView() {
        this.mvpView = null;
        if (mCompositeDisposable != null) {
            // A disposed CompositeDisposable disposes anything added later at once, so a detached
            // presenter cannot start new requests.
            mCompositeDisposable.dispose();
        }
    }

    protected void addSubscription(Observable<JsonBean> observable, DisposableObserver<JsonBean> observer) {
        // The container is made lazily, on the first request.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The request runs on the IO scheduler and its callbacks run on the Android main thread,
        // so observers may touch views directly.
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    protected RequestBody getRequestBody(JSONObject obj) {
        // The JSON text becomes the body, sent with the application/json media type.
        return RequestBody.create(MediaType.parse("application/json"), obj.toString());
    }
}
