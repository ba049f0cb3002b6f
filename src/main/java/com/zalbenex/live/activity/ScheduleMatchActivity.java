/*
 * Shows one league's schedule, paging in both directions. The first request sends no page, so the
 * server chooses the start. getDataSuccess(int, List) then sets two cursors: mHeadPage for the
 * earlier page and mFootPage for the later one. Pulling down fetches mHeadPage and prepends it;
 * loading more fetches mFootPage and appends it. Pull-down is enabled only while an earlier page
 * is left. mType picks the detail screen for a tapped match and how the adapter draws rows.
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
import com.zalbenex.live.presenter.schedule.ScheduleMatchPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.schedule.ScheduleMatchView;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule of one league (football when type is 0, else basketball), opened from the league
 * list. It starts at the page holding today's matches; pulling down adds the earlier page and
 * loading more the later one.
 */
public class ScheduleMatchActivity extends MvpActivity<ScheduleMatchPresenter> implements ScheduleMatchView {
    private SmartRefreshLayout smart_rl;
    private ScheduleMatchInnerAdapter mAdapter;
    /**
     * 0 means football; any other value means basketball. It is passed to the adapter and decides
     * the detail screen.
     */
    private int mType;
    /**
     * The league id, sent with every page request.
     */
    private int mCompetitionId;
    /**
     * The next earlier page (0 when none is left) and the next later page.
     */
    private int mHeadPage;
    /**
     * The next later page to load; it grows after each load-more reply.
     */
    private int mFootPage;

    public static void forward(Context context, int type, int id, String name) {
        Intent intent = new Intent(context, ScheduleMatchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected ScheduleMatchPresenter createPresenter() {
        return new ScheduleMatchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_match;
    }

    @Override
    protected void initView() {
        // A missing type defaults to 0, football.
        mType = getIntent().getIntExtra("type", 0);
        mCompetitionId = getIntent().getIntExtra("id", 0);
        setTitleText(getIntent().getStringExtra("name"));
        smart_rl = findViewById(R.id.smart_rl);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        mAdapter = new ScheduleMatchInnerAdapter(R.layout.item_schedule_match_inner, new ArrayList<>(), mType);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mType == 0) {
                    FootballMatchDetailActivity.forward(mActivity, mAdapter.getItem(position).getId());
                } else {
                    BasketballMatchDetailActivity.forward(mActivity, mAdapter.getItem(position).getId());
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
        // Kept off until the first reply shows that an earlier page exists.
        smart_rl.setEnableRefresh(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // true marks a head request, so the reply goes to the prepend branch.
                mvpPresenter.getList(true, mHeadPage, mCompetitionId);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, mFootPage, mCompetitionId);
            }
        });
        // No page is given, leaving the starting page to the presenter. The int overload of
        // getDataSuccess is the one that sets both cursors from it.
        mvpPresenter.getList(true, null, mCompetitionId);
    }

    @Override
    public void getDataSuccess(int page, List<FootballMatchBean> list) {
        // Starting at page 3 gives head 2 and foot 4; starting at page 1 gives head 0, so
        // pull-down stays off.
        mHeadPage = page - 1;
        mFootPage = page + 1;
        smart_rl.setEnableRefresh(mHeadPage > 0);
        // A null list is shown as empty rather than passed to the adapter.
        mAdapter.setNewData(list != null ? list : new ArrayList<>());
        // The empty view follows the adapter's size after the replace.
        findViewById(R.id.ll_empty).setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getDataSuccess(boolean isHead, List<FootballMatchBean> list) {
        boolean hasData = list != null && list.size() > 0;
        if (isHead) {
            smart_rl.finishRefresh();
            // Decremented even when the page comes back empty, so pull-down steps on. From head 2:
            // fetching 2 leaves head 1 (still on), and fetching 1 leaves head 0 (off).
            mHeadPage--;
            smart_rl.setEnableRefresh(mHeadPage > 0);
            if (hasData) {
                mAdapter.addData(0, list);
            }
        } else {
            // Incremented even on an empty page; an empty page also ends load-more with "no more
            // data".
            mFootPage++;
            if (hasData) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {
        // Ends both animations as failed; the cursors are untouched, so the next pull retries the
        // same page.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }
}
