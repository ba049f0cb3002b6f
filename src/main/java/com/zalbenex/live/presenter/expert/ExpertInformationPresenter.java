/*
 * Loads one page of expert items. getList sends page, a time filter, the constant 1 and a follow
 * flag (1 when isFollow, otherwise 0), with no token. It then passes the parsed "data" array to
 * the view along with isRefresh.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertInformationView;

import java.util.List;

public class ExpertInformationPresenter extends BasePresenter<ExpertInformationView> {
    public ExpertInformationPresenter(ExpertInformationView view) {
        attachView(view);
    }

    public void getList(boolean isRefresh, int page, int timeType, boolean isFollow) {
        addSubscription(apiStores.getExpertHomeInformation(page, timeType, 1, isFollow ? 1 : 0), new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // TextUtils.isEmpty treats null and "" alike, so an empty payload ends the call
                // with no view callback at all, neither success nor failure.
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
