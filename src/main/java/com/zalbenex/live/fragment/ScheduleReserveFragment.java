/*
 * Shows two lists of matches in one refreshable layout: the reserved matches and a hot-match list,
 * each with its own adapter and loaded by a separate presenter call. Pull-down and refreshData
 * both reload the two lists, and load-more is turned off. Each list's success callback decides the
 * empty view from its own new data and the other adapter's current rows, so the empty view shows
 * only when both are empty. Tapping a row opens a detail screen chosen by the match's own type.
 * The reserve icon sends a request marked with the list it came from, so the success callback
 * knows which adapter to change.
 */
package com.zalbenex.live.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.adapter.ScheduleReserveAdapter;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.schedule.ScheduleReservePresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.schedule.ScheduleReserveView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 赛程预约
 */
public class ScheduleReserveFragment extends MvpFragment<ScheduleReservePresenter> implements ScheduleReserveView {
    /**
     * rv_reserve shows mAdapter's rows and rv_hot shows mHotAdapter's; both use the same adapter
     * class and item layout.
     */
    private RecyclerView rv_reserve, rv_hot;
    private SmartRefreshLayout smart_rl;
    private ScheduleReserveAdapter mAdapter;
    private ScheduleReserveAdapter mHotAdapter;

    @Override
    protected ScheduleReservePresenter createPresenter() {
        return new ScheduleReservePresenter(this);
    }

    @Override
    protected void initUI() {
        smart_rl = findViewById(R.id.smart_rl);
        rv_reserve = findViewById(R.id.rv_reserve);
        rv_hot = findViewById(R.id.rv_hot);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_reserve;
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Only pull-down is offered, which is why the onLoadMore body below is empty.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests go out on each pull, but only the reserved-list reply or a failure
                // finishes the refresh indicator.
                mvpPresenter.getList();
                mvpPresenter.getHotMatchList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        mAdapter = new ScheduleReserveAdapter(R.layout.item_live_preview2, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's own type picks the screen: 0 opens football details, and any other
                // value opens basketball details.
                if (mAdapter.getItem(position).getType() == 0) {
                    FootballMatchDetailActivity.forward(getContext(),mAdapter.getItem(position).getId());
                } else {
                    BasketballMatchDetailActivity.forward(getContext(),mAdapter.getItem(position).getId());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_reserve) {
                    if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                        // false marks the request as coming from the reserved list, so
                        // doReserveSuccess removes the row from mAdapter. The request is sent only
                        // when a login token is stored.
                        mvpPresenter.doReserve(false, position, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getType());
                    }
                }
            }
        });
        rv_reserve.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_reserve.setAdapter(mAdapter);
        mHotAdapter = new ScheduleReserveAdapter(R.layout.item_live_preview2, new ArrayList<>());
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mHotAdapter.getItem(position).getType() == 0) {
                    FootballMatchDetailActivity.forward(getContext(),mHotAdapter.getItem(position).getId());
                } else {
                    BasketballMatchDetailActivity.forward(getContext(),mHotAdapter.getItem(position).getId());
                }
            }
        });
        mHotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_reserve) {
                    if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                        // true sends the success to the hot-list branch of doReserveSuccess, which
                        // also reloads the reserved list.
                        mvpPresenter.doReserve(true, position, mHotAdapter.getItem(position).getId(), mHotAdapter.getItem(position).getType());
                    }
                }
            }
        });
        rv_hot.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_hot.setAdapter(mHotAdapter);
        mvpPresenter.getList();
        mvpPresenter.getHotMatchList();
    }

    public void refreshData() {
        mvpPresenter.getList();
        mvpPresenter.getHotMatchList();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(List<FootballMatchBean> bean) {
        // Ends the pull-down indicator for both lists, since the hot-list reply does not finish
        // it.
        smart_rl.finishRefresh();
        if (bean != null) {
            // The empty view is decided before the new rows are set. It hides if either this reply
            // or the hot adapter's current rows are non-empty; for example, 0 reserved and 3 hot
            // rows keep it hidden.
            if (bean.size() > 0) {
                hideEmptyView();
            } else {
                if (mHotAdapter.getData().size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            }
            mAdapter.setNewData(bean);
        } else {
            // A null reply clears the reserved list and is handled like an empty one.
            mAdapter.setNewData(new ArrayList<>());
            if (mHotAdapter.getData().size() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only the refresh indicator is stopped; both lists keep their current rows.
        smart_rl.finishRefresh(false);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getHotDataSuccess(List<FootballMatchBean> bean) {
        // Mirrors getDataSuccess with the roles swapped, checking the reserved adapter's current
        // rows instead of the hot ones.
        if (bean != null) {
            if (bean.size() > 0) {
                hideEmptyView();
            } else {
                if (mAdapter.getData().size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            }
            mHotAdapter.setNewData(bean);
        } else {
            mHotAdapter.setNewData(new ArrayList<>());
            if (mAdapter.getData().size() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    public void doReserveSuccess(boolean isHot, int position) {
        // position is the row index captured at tap time and handed back through the presenter.
        if (!isHot) {
            mAdapter.remove(position);
            // After a reserved row is removed, the empty view is shown once both lists are empty;
            // this branch never hides it.
            if (mAdapter.getData().isEmpty() && mHotAdapter.getData().isEmpty()) {
                showEmptyView();
            }
        } else {
            mHotAdapter.remove(position);
            // The row leaves the hot list and the reserved list is reloaded, and that reply then
            // settles the empty view.
            mvpPresenter.getList();
        }
    }


}
