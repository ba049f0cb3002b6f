/*
 * Fetches the full category list, a call that takes no login token, and parses it into
 * VideoClassifyBean objects for the view. Saving sends the chosen ids as one query parameter along
 * with the token. A refused reply and a network failure both end in the view's getDataFail after
 * ApiCallback's toast, so load errors and save errors reach the view through the same method.
 */
package com.zalbenex.live.presenter.video;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.video.AllVideoClassifyView;

/**
 * Loads every video category and saves the user's chosen ones, in order.
 */
public class AllVideoClassifyPresenter extends BasePresenter<AllVideoClassifyView> {

    public AllVideoClassifyPresenter(AllVideoClassifyView view) {
        attachView(view);
    }

    public void getList() {
        addSubscription(apiStores.getALLVideoClassifyList(), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseArray(data, VideoClassifyBean.class));
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /** ids: the chosen category ids in display order, comma-separated. */
    public void saveData(String ids) {
        // ids is sent exactly as given, so its order and format are whatever the caller built,
        // e.g. "3,1,7".
        addSubscription(apiStores.saveVideoClassify(CommonAppConfig.getInstance().getToken(), ids), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply's data is not read; the view is told only that the save succeeded.
                mvpView.editSuccess();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
