/*
 * Shows an anchor's ranking in three tabs (week, total, fans) with pull-down refresh. The selected
 * tab lives in mType, which the tab clicks and the refresh listener both read. Each load goes
 * through the presenter's getList(anchorId, type). Both data callbacks end the refresh animation,
 * and a successful result replaces the list rows. initUI must run before initData, because
 * initData styles and wires the views that initUI looks up.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.LiveRankingAdapter;
import com.zalbenex.live.model.RankingBean;
import com.zalbenex.live.presenter.live.LiveRankingPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.live.LiveRankingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveRankingFragment extends MvpFragment<LiveRankingPresenter> implements LiveRankingView, View.OnClickListener {
    private LiveRankingAdapter mAdapter;
    private int mAnchorId;
    // 0 = week list, 1 = total list, 2 = fans list
    public int mType;
    private RecyclerView rv_ranking;
    private SmartRefreshLayout smart_rl;
    private TextView tv_fans_list;
    private TextView tv_total_list;
    private TextView tv_week_list;

    public static LiveRankingFragment newInstance(int anchorId) {
        LiveRankingFragment fragment = new LiveRankingFragment();
        Bundle args = new Bundle();
        args.putInt("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LiveRankingPresenter createPresenter() {
        return new LiveRankingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_ranking;
    }

    @Override
    protected void initUI() {
        // Needs the fragment to have been built through newInstance, since getArguments() must be
        // non-null here.
        this.mAnchorId = getArguments().getInt("anchorId");
        this.tv_week_list = (TextView) findViewById(R.id.tv_week_list);
        this.tv_total_list = (TextView) findViewById(R.id.tv_total_list);
        this.tv_fans_list = (TextView) findViewById(R.id.tv_fans_list);
        this.smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        this.rv_ranking = (RecyclerView) findViewById(R.id.rv_ranking);
        // All three tabs share this fragment as their click listener, and onClick tells them apart
        // by view id.
        this.tv_week_list.setOnClickListener(this);
        this.tv_total_list.setOnClickListener(this);
        this.tv_fans_list.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Marks the week tab as the starting tab, consistent with mType's default of 0.
        this.tv_week_list.setSelected(true);
        this.smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        this.smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more is switched off, so only a pull-down refresh asks the presenter for data from
        // this layout.
        this.smart_rl.setEnableLoadMore(false);
        this.smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Uses the current mType, so a refresh reloads the tab the user is on.
                mvpPresenter.getList(mAnchorId, mType);
            }
        });
        this.mAdapter = new LiveRankingAdapter(R.layout.item_live_ranking, new ArrayList<>(), this);
        this.rv_ranking.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rv_ranking.setAdapter(this.mAdapter);
        // The first load passes 0 directly, which is the same value mType holds at this point.
        this.mvpPresenter.getList(this.mAnchorId, 0);
    }

    @Override
    public void onClick(View v) {
        // Each branch acts only when the tapped tab differs from mType, so tapping the active tab
        // neither restyles nor reloads. For example, with mType at 0, tapping total sets mType to
        // 1 and gives total the indicator background and the c_E9736A colour. The other two tabs
        // lose their background and turn c_999999, and then the list is requested with type 1.
        int id = v.getId();
        if (id != R.id.tv_fans_list) {
            if (id != R.id.tv_total_list) {
                if (id == R.id.tv_week_list && this.mType != 0) {
                    // mType is updated before the request so that a later pull-down refresh
                    // targets the newly chosen tab.
                    this.mType = 0;
                    this.tv_week_list.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                    this.tv_week_list.setTextColor(getResources().getColor(R.color.c_E9736A));
                    this.tv_total_list.setBackground(null);
                    this.tv_total_list.setTextColor(getResources().getColor(R.color.c_999999));
                    this.tv_fans_list.setBackground(null);
                    this.tv_fans_list.setTextColor(getResources().getColor(R.color.c_999999));
                    this.mvpPresenter.getList(this.mAnchorId, this.mType);
                }
            } else if (this.mType != 1) {
                this.mType = 1;
                this.tv_week_list.setBackground(null);
                this.tv_week_list.setTextColor(getResources().getColor(R.color.c_999999));
                this.tv_total_list.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                this.tv_total_list.setTextColor(getResources().getColor(R.color.c_E9736A));
                this.tv_fans_list.setBackground(null);
                this.tv_fans_list.setTextColor(getResources().getColor(R.color.c_999999));
                this.mvpPresenter.getList(this.mAnchorId, this.mType);
            }
        } else if (this.mType != 2) {
            this.mType = 2;
            this.tv_week_list.setBackground(null);
            this.tv_week_list.setTextColor(getResources().getColor(R.color.c_999999));
            this.tv_total_list.setBackground(null);
            this.tv_total_list.setTextColor(getResources().getColor(R.color.c_999999));
            this.tv_fans_list.setBackgroundResource(R.mipmap.bg_exponent_indicator);
            this.tv_fans_list.setTextColor(getResources().getColor(R.color.c_E9736A));
            this.mvpPresenter.getList(this.mAnchorId, this.mType);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(List<RankingBean> list) {
        // Called on every success, whether the load came from a refresh, a tab change or the first
        // load. A null list keeps the current rows.
        this.smart_rl.finishRefresh();
        if (list != null) {
            this.mAdapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String error) {
        // Ends the refresh as failed and leaves the rows unchanged. After a failed tab switch,
        // mType already names the new tab while the old rows stay on screen.
        this.smart_rl.finishRefresh(false);
    }
}
