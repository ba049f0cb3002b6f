/*
 * Loads one page of matches to choose from, filtered by sport type and day, and passes them with
 * the isRefresh flag to the attached view.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.SelectMatchView;

import java.util.List;

public class SelectMatchPresenter extends BasePresenter<SelectMatchView> {

    public SelectMatchPresenter(SelectMatchView view){
        attachView(view);
    }

    /**
     * @param day 日期
     * @param type 体育类型
     */
    public void getList(boolean isRefresh,int page,String day,int type){
        // The API call takes its arguments in a different order from this method: token, type,
        // page, day.
        addSubscription(apiStores.getExpertMatchList(CommonAppConfig.getInstance().getToken(),type,page,day), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                if(!TextUtils.isEmpty(s)){
                    // As with the purchased-plans list, the array sits under the response's "data"
                    // field; a null or empty payload skips the view.
                    JSONObject obj = JSONObject.parseObject(s);
                    List<ExpertMatchBean> list = JSONObject.parseArray(obj.getString("data"),ExpertMatchBean.class);
                    mvpView.getDataSuccess(isRefresh,list);
                }
            }

            @Override
            public void onFailure(String s) {
                // Failures and errors both go to getDataFail with the server message.
                mvpView.getDataFail(s);
            }

            @Override
            public void onError(String s) {
                mvpView.getDataFail(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
