/*
 * Fills the paged base list with plan rows. load sends the page, id and isFollow to the presenter,
 * getDataSuccess passes each page to showList, and a tapped row opens the plan detail screen with
 * that plan's id. Unlike the two post tabs, rows use ExpertTwoAdapter with its own row layout.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlanDetailActivity;
import com.zalbenex.live.adapter.ExpertTwoAdapter;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.presenter.expert.ExpertPlanPresenter;
import com.zalbenex.live.view.expert.ExpertPlanView;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans tab of an expert's page: the plans of expert "id" (with isFollow, those of the
 * experts user "id" follows), newest first; a tap opens the plan.
 */
public class ExpertPlanFragment extends ExpertListFragment<ExpertPlanPresenter, ExpertPlanBean> implements ExpertPlanView {

    /**
     * id and isFollow live only in the arguments, which survive recreation, so load always reads
     * them from there.
     */
    public static ExpertPlanFragment newInstance(int id, boolean isFollow) {
        ExpertPlanFragment fragment = new ExpertPlanFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putBoolean("isFollow", isFollow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ExpertPlanPresenter createPresenter() {
        return new ExpertPlanPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<ExpertPlanBean, BaseViewHolder> createAdapter() {
        return new ExpertTwoAdapter(R.layout.item_expert_two, new ArrayList<ExpertPlanBean>());
    }

    @Override
    protected void load(boolean isRefresh, int page) {
        // Each refresh or pull-up arrives here, with page 1 or the base class's next page.
        mvpPresenter.getList(isRefresh, page, getArguments().getInt("id"), getArguments().getBoolean("isFollow"));
    }

    @Override
    protected void open(ExpertPlanBean item) {
        PlanDetailActivity.forward(getContext(), item.getId());
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertPlanBean> data) {
        showList(isRefresh, data);
    }
}
