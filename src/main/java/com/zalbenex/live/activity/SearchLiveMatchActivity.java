/*
 * Lists the football matches found for a keyword, in pages. A refresh reloads page 1 and replaces
 * the list. Loading more fetches mPage and appends it, and an empty page ends paging. Tapping a
 * row opens the match detail. Tapping the reserve icon asks the presenter to toggle the
 * reservation, and on success the row's flag is flipped locally without reloading.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ScheduleMatchInnerAdapter;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.live.SearchLiveMatchPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.SearchLiveMatchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every football match a live search finds ("keyword"), paged; a match can be reserved or opened.
 */
public class SearchLiveMatchActivity extends MvpActivity<SearchLiveMatchPresenter> implements SearchLiveMatchView {

    private SmartRefreshLayout smart_rl;
    private ScheduleMatchInnerAdapter mAdapter;
    /**
     * The keyword from the intent, sent with every request.
     */
    private String mKeyword;
    /**
     * The next page for load-more; a refresh resets it to 2.
     */
    private int mPage = 1;

    public static void forward(Context context, String keyword) {
        context.startActivity(new Intent(context, SearchLiveMatchActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected SearchLiveMatchPresenter createPresenter() {
        return new SearchLiveMatchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // The layout is borrowed from another screen, so it must keep the ids smart_rl and
        // rv_video used here.
        return R.layout.activity_video_classify_detail;
    }

    @Override
    protected void initView() {
        mKeyword = getIntent().getStringExtra("keyword");
        setTitleText(getString(R.string.match));
        smart_rl = findViewById(R.id.smart_rl);
        RecyclerView recyclerView = findViewById(R.id.rv_video);
        // Type 0 makes the adapter draw football rows.
        mAdapter = new ScheduleMatchInnerAdapter(R.layout.item_schedule_match_inner, new ArrayList<>(), 0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FootballMatchDetailActivity.forward(mActivity, mAdapter.getItem(position).getId());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reserve icon is handled; other child clicks are ignored.
                if (view.getId() == R.id.iv_reserve) {
                    // The position is passed along so doReserveSuccess can find the row to update.
                    mvpPresenter.doReserve(position, mAdapter.getItem(position).getId(), 0);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.search(true, mKeyword, 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.search(false, mKeyword, mPage);
            }
        });
        // The first load is the same request as a pull-to-refresh.
        mvpPresenter.search(true, mKeyword, 1);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<FootballMatchBean> data) {
        if (isRefresh) {
            smart_rl.finishRefresh();
            // Page 1 has just loaded, so the next load-more asks for page 2; each non-empty page
            // then moves it on by one.
            mPage = 2;
            // A refresh replaces the list even when it comes back empty.
            mAdapter.setNewData(data);
        } else if (data != null && data.size() > 0) {
            mPage++;
            smart_rl.finishLoadMore();
            mAdapter.addData(data);
        } else {
            // An empty or null page stops further load-more requests.
            smart_rl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void doReserveSuccess(int position) {
        FootballMatchBean match = mAdapter.getItem(position);
        // 1 - x flips the flag: 0 becomes 1 and 1 becomes 0.
        match.setIs_reserve(1 - match.getIs_reserve());
        // Redraws only this row so its reserve icon shows the new state.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // Both animations end on failure; mPage is unchanged, so the next load-more retries the
        // same page.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
