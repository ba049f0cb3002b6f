/*
 * Binds BaseView to JsonBean and adds three separate result callbacks. One delivers plan beans
 * with an isRefresh flag, one delivers banners and one delivers recommended expert users.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.BannerBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.ExpertUserBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ExpertView extends BaseView<JsonBean> {

    void getDataSuccess(boolean isRefresh, List<ExpertPlanBean> list);

    void getBannerSuccess(List<BannerBean> bannerBeans);

    void getRecommendExpertSuccess(List<ExpertUserBean> list);
}
