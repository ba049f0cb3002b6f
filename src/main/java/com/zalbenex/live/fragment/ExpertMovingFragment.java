/*
 * Plugs into the paged base list. load passes the page with the id, isFollow and isHot arguments
 * to the presenter, and getDataSuccess hands the result to showList, which replaces or appends
 * rows. Rows use the same adapter and row layout as the information tab. A tap opens the moving
 * detail screen by the row's id.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ExpertMovingDetailActivity;
import com.zalbenex.live.adapter.ExpertSaiDanAdapter;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.presenter.expert.ExpertMovingPresenter;
import com.zalbenex.live.view.expert.ExpertMovingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The moving (posts) tab of an expert's page: the expert's posts (with isFollow, those of the
 * experts user "id" follows; with isHot, every expert's, most viewed first); a tap opens one.
 */
public class ExpertMovingFragment extends ExpertListFragment<ExpertMovingPresenter, ExpertSaiDanBean>
        implements ExpertMovingView {

    /**
     * All three values go into the arguments bundle so load can read them again after recreation;
     * absent keys read as 0 and false.
     */
    public static ExpertMovingFragment newInstance(int id, boolean isFollow, boolean isHot) {
        ExpertMovingFragment fragment = new ExpertMovingFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putBoolean("isFollow", isFollow);
        args.putBoolean("isHot", isHot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ExpertMovingPresenter createPresenter() {
        return new ExpertMovingPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<ExpertSaiDanBean, BaseViewHolder> createAdapter() {
        return new ExpertSaiDanAdapter(R.layout.item_expert_sai_dan, new ArrayList<ExpertSaiDanBean>());
    }

    @Override
    protected void load(boolean isRefresh, int page) {
        // The bundle comes from newInstance; a fragment built without arguments would fail here on
        // the null bundle.
        Bundle args = getArguments();
        mvpPresenter.getList(isRefresh, page, args.getInt("id"), args.getBoolean("isFollow"), args.getBoolean("isHot"));
    }

    @Override
    protected void open(ExpertSaiDanBean item) {
        ExpertMovingDetailActivity.forward(getContext(), item.getId());
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertSaiDanBean> data) {
        showList(isRefresh, data);
    }
}
