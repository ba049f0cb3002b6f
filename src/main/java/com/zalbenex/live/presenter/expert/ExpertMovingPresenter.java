/*
 * Loads one page of expert posts from the same endpoint as ExpertInformationPresenter, but passes
 * 0 as the third argument, sends no token, and uses a filter that can also select hot items.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertMovingView;

import java.util.List;

public class ExpertMovingPresenter extends BasePresenter<ExpertMovingView> {
    public ExpertMovingPresenter(ExpertMovingView view) {
        attachView(view);
    }

    public void getList(boolean isRefresh, int page, int timeType, boolean isFollow, boolean isHot) {
        // The last argument picks one filter, and isHot wins over isFollow. isHot=true gives 2
        // whatever isFollow is; isHot=false with isFollow=true gives 1; both false give 0.
        addSubscription(apiStores.getExpertHomeInformation(page, timeType, 0, isHot ? 2 : (isFollow ? 1 : 0)),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // A null or empty payload skips the view entirely.
                if (!TextUtils.isEmpty(code)) {
                    List<ExpertSaiDanBean> list = JSONObject.parseArray(JSONObject.parseObject(code)
                            .getString("data"), ExpertSaiDanBean.class);
                    mvpView.getDataSuccess(isRefresh, list);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }
}
