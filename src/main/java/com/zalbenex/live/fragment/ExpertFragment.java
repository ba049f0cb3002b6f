/*
 * Builds the experts page from three requests that loadAll sends together: banners, recommended
 * experts and page 1 of the hot plans. Each answer arrives in its own callback. Banners and
 * experts are inflated into plain linear layouts that are rebuilt from scratch each time, while
 * plans go into a paged list. Pulling to refresh repeats all three requests, and load-more asks
 * only for the next page of plans. The shortcut buttons open the ranking screens directly, but
 * bought plans and the user's own expert page need a logged-in user, which is read from
 * CommonAppConfig at the moment of the tap.
 */
package com.zalbenex.live.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ExpertApplyActivity;
import com.zalbenex.live.activity.ExpertHomeActivity;
import com.zalbenex.live.activity.ExpertRankingActivity;
import com.zalbenex.live.activity.ExpertRecommendActivity;
import com.zalbenex.live.activity.HitRateRankingActivity;
import com.zalbenex.live.activity.PlanDetailActivity;
import com.zalbenex.live.activity.PurchasePlanActivity;
import com.zalbenex.live.activity.WebViewActivity;
import com.zalbenex.live.adapter.ExpertAdapter;
import com.zalbenex.live.model.BannerBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.ExpertUserBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.expert.ExpertPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.expert.ExpertView;

import java.util.ArrayList;
import java.util.List;

/**
 * The experts page: banners, the ways to the rankings, hot plans, my bought plans and my expert
 * page (or the expert application), recommended experts, and the hot plans list.
 */
public class ExpertFragment extends MvpFragment<ExpertPresenter> implements ExpertView, View.OnClickListener {

    private SmartRefreshLayout smart_rl;
    private LinearLayout ll_banner;
    private LinearLayout ll_expert;
    private ExpertAdapter mAdapter;
    /**
     * The plan page the next load-more asks for; each refresh sets it to 2.
     */
    private int mPage = 1;

    @Override
    protected ExpertPresenter createPresenter() {
        return new ExpertPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert;
    }

    @Override
    protected void initUI() {
        smart_rl = findViewById(R.id.smart_rl);
        ll_banner = findViewById(R.id.ll_banner);
        ll_expert = findViewById(R.id.ll_expert);
        findViewById(R.id.tv_ranking).setOnClickListener(this);
        findViewById(R.id.tv_hit_rate).setOnClickListener(this);
        findViewById(R.id.tv_hot).setOnClickListener(this);
        findViewById(R.id.tv_purchased).setOnClickListener(this);
        findViewById(R.id.tv_mine).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more runs only when the user pulls up at the end of the list, not on merely
        // reaching it.
        smart_rl.setEnableAutoLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the plan list pages; banners and experts are fetched again only on refresh.
                mvpPresenter.getList(false, mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAll();
            }
        });
        mAdapter = new ExpertAdapter(R.layout.item_expert, new ArrayList<ExpertPlanBean>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the plan by its id, read from the adapter's list at the tapped position.
                PlanDetailActivity.forward(getContext(), mAdapter.getItem(position).getId());
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // The first load is the same set of three requests as a pull to refresh.
        loadAll();
    }

    private void loadAll() {
        // Each of these three requests answers through its own callback: getBannerSuccess,
        // getRecommendExpertSuccess and getDataSuccess.
        mvpPresenter.getBannerList();
        mvpPresenter.getRecommendExpertList();
        mvpPresenter.getList(true, 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ranking) {
            ExpertRankingActivity.forward(getContext(), 0);
        } else if (id == R.id.tv_hit_rate) {
            HitRateRankingActivity.forward(getContext());
        } else if (id == R.id.tv_hot) {
            ExpertRecommendActivity.forward(getContext());
        } else {
            // Only tv_purchased and tv_mine reach this branch. Both need a logged-in user, and
            // when the stored user bean is null the user gets a login prompt instead.
            UserBean user = CommonAppConfig.getInstance().getUserBean();
            if (user == null) {
                ToastUtil.show(getString(R.string.please_login));
            } else if (id == R.id.tv_purchased) {
                PurchasePlanActivity.forward(getContext());
            } else if (user.getApply_status() == 1) {
                // An expert edits their own page, and publishes from there.
                ExpertHomeActivity.forward(getContext(), Integer.parseInt(CommonAppConfig.getInstance().getUid()), true);
            } else {
                // Any apply status other than 1 opens the application screen.
                ExpertApplyActivity.forward(getContext());
            }
        }
    }

    @Override
    public void getBannerSuccess(List<BannerBean> list) {
        // Old views are removed first, so a refresh replaces the banners instead of adding to
        // them.
        ll_banner.removeAllViews();
        for (final BannerBean banner : list) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_expert_banner, ll_banner, false);
            GlideUtil.loadImageDefault(getContext(), banner.getImage(), (ImageView) item.findViewById(R.id.iv_image));
            ((TextView) item.findViewById(R.id.tv_title)).setText(banner.getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a banner whose url is null or empty does nothing.
                    if (!TextUtils.isEmpty(banner.getUrl())) {
                        WebViewActivity.forward(getContext(), banner.getUrl());
                    }
                }
            });
            ll_banner.addView(item);
        }
        // The whole banner area is hidden when the list is empty.
        ll_banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getRecommendExpertSuccess(List<ExpertUserBean> list) {
        // Rebuilt from scratch, like the banners; unlike them, this container stays visible when
        // the list is empty.
        ll_expert.removeAllViews();
        for (final ExpertUserBean expert : list) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_expert_user, ll_expert, false);
            GlideUtil.loadUserImageDefault(getContext(), expert.getDynamics_avatar(), (ImageView) item.findViewById(R.id.iv_avatar));
            ((TextView) item.findViewById(R.id.tv_name)).setText(expert.getDynamics_nickname());
            ((TextView) item.findViewById(R.id.tv_hit_rate)).setText(expert.getWin_rate() + "%");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens that expert's page with false, while the own-page button passes true.
                    ExpertHomeActivity.forward(getContext(), expert.getUid(), false);
                }
            });
            ll_expert.addView(item);
        }
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertPlanBean> list) {
        // A refresh resets mPage to 2 and shows the empty view when no plans came back, replacing
        // a null list with an empty one first.
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            mAdapter.setNewData(list != null ? list : new ArrayList<ExpertPlanBean>());
            if (mAdapter.getData().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        } else {
            // mPage advances on every load-more answer, even an empty one; for example, two
            // load-mores after a refresh leave it at 4, whatever they returned.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                // A null or empty page switches the footer to no-more-data.
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // Both spinners are ended because the failed request may have been either kind; mPage
        // stays as it was.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
