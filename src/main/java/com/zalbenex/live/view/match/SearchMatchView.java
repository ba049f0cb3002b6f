package com.zalbenex.live.view.match;

import com.zalbenex.live.model.Channel;
import com.zalbenex.live.model.MatchListBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * The match search page: the matches found for a keyword, and the hot competitions offered before
 * a search.
 */
public interface SearchMatchView extends BaseView<List<MatchListBean>> {

    void getHotMatchClassifySuccess(List<Channel> list);
}
