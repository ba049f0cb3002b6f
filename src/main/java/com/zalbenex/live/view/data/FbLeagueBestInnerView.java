/*
 * The String list goes through BaseView, and LeagueBestBean entries come through
 * getBestDataSuccess.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球联赛数据（ 排行）-最佳 视图层代理（页面间通讯）
 * */
public interface FbLeagueBestInnerView extends BaseView<List<String>> {
    void getBestDataSuccess(List<LeagueBestBean> list);
}
