/*
 * Supports publishing an expert plan: getPlayMethod loads play-method data for a match id and
 * type, getToken fetches a Qiniu upload token, and publish sends the assembled plan. The first two
 * report to the attached view, and their failures do not reach it. publish instead shows toasts
 * and closes the screen itself, treating the view as a BaseActivity.
 */
package com.zalbenex.live.presenter.expert;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.BaseActivity;
import com.zalbenex.live.view.expert.PlanPublishView;

import java.util.List;

public class PlanPublishPresenter extends BasePresenter<PlanPublishView> {

    public PlanPublishPresenter(PlanPublishView view){
        attachView(view);
    }

    /**
     * 获取数据
     * @param match_id 比赛id
     */
    public void getPlayMethod(int match_id,int type){
        addSubscription(apiStores.getPlayMethodInfo(match_id,type), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                ExpertMatchBean bean = JSONObject.parseObject(s,ExpertMatchBean.class);
                mvpView.getDataSuccess(bean);
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取七牛token
     */
    public void getToken(){
        addSubscription(apiStores.getQiniuToken(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                JSONObject obj = JSONObject.parseObject(s);
                // The token is read from the "token" field of the response object; a payload
                // without that field gives a null token to the view.
                String token = obj.getString("token");
                mvpView.getTokenSuccess(token);
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 发布计划
     */
    public void publish(String title,int type,int showType,List<JSONObject>prediction,String reason,String reasonImg,
                        String expertAnalysis,String analysisImg,int money){
        // The body is built by hand: the type argument is sent as match_type and showType as type,
        // prediction is embedded as a JSON array of its objects, and money goes as a number.
        JSONObject object = new JSONObject();
        object.put("title",title);
        object.put("match_type",type);
        object.put("type",showType);
        object.put("prediction",prediction);
        object.put("reason",reason);
        object.put("reason_img",reasonImg);
        object.put("expert_analysis",expertAnalysis);
        object.put("analysis_img",analysisImg);
        object.put("money",money);
        addSubscription(apiStores.publishPlan(CommonAppConfig.getInstance().getToken(), getRequestBody(object)), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // Success requires mvpView to be a BaseActivity: it shows the localized success
                // string, then finishes that activity so the screen closes after publishing.
                ToastUtil.show(((BaseActivity) mvpView).getString(R.string.tip_publish_success));
                ((BaseActivity) mvpView).finish();
            }

            @Override
            public void onFailure(String s) {
                // Failure and error messages are only shown as a toast; the view interface is not
                // called.
                ToastUtil.show(s);
            }

            @Override
            public void onError(String s) {
                ToastUtil.show(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
