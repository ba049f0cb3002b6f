/*
 * Supplies the paged base list with a presenter, an adapter of sai dan rows and a loader. The base
 * class drives paging and calls load, which passes the page together with the "id" and "isFollow"
 * arguments to the presenter. The result comes back through getDataSuccess into showList. A tapped
 * row opens its detail screen by the row's id.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ExpertSaiDanActivity;
import com.zalbenex.live.adapter.ExpertSaiDanAdapter;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.presenter.expert.ExpertInformationPresenter;
import com.zalbenex.live.view.expert.ExpertInformationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The information tab of an expert's page: the expert's sai dan posts (with isFollow, those of
 * the experts user "id" follows); a tap opens the post.
 */
public class ExpertInformationFragment extends ExpertListFragment<ExpertInformationPresenter, ExpertSaiDanBean>
        implements ExpertInformationView {

    /**
     * The arguments bundle is the only place id and isFollow are kept, so load can read them again
     * after the system recreates the fragment.
     */
    public static ExpertInformationFragment newInstance(int id, boolean isFollow) {
        ExpertInformationFragment fragment = new ExpertInformationFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putBoolean("isFollow", isFollow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ExpertInformationPresenter createPresenter() {
        return new ExpertInformationPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<ExpertSaiDanBean, BaseViewHolder> createAdapter() {
        return new ExpertSaiDanAdapter(R.layout.item_expert_sai_dan, new ArrayList<ExpertSaiDanBean>());
    }

    @Override
    protected void load(boolean isRefresh, int page) {
        // Arguments are read on every call rather than cached; a missing key reads as 0 or false.
        mvpPresenter.getList(isRefresh, page, getArguments().getInt("id"), getArguments().getBoolean("isFollow"));
    }

    @Override
    protected void open(ExpertSaiDanBean item) {
        ExpertSaiDanActivity.forward(getContext(), item.getId());
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertSaiDanBean> data) {
        showList(isRefresh, data);
    }
}
