/*
 * Shows an expert leaderboard that is filtered two ways: by a category chosen in a left-hand list
 * and by a football or basketball tab. The ranked experts load page by page into a right-hand
 * list. Every filter change and every pull-to-refresh asks the presenter for page 1 with the
 * current mMatchType and mType, and getDataSuccess either replaces or appends rows depending on
 * the isRefresh flag it gets back. mPage is shared between the load-more listener and the success
 * callback, so only a successful refresh resets paging.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ExpertRankingLeftAdapter;
import com.zalbenex.live.adapter.ExpertRankingRightAdapter;
import com.zalbenex.live.model.ExpertRankingBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.ExpertRankingPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.ExpertRankingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人排行
 */
public class ExpertRankingActivity extends MvpActivity<ExpertRankingPresenter> implements ExpertRankingView, View.OnClickListener {

    private TextView tv_football;
    private ImageView iv_football;
    private TextView tv_basketball;
    private ImageView iv_basketball;
    private RecyclerView rv_left;
    private SmartRefreshLayout smart_rl;
    private RecyclerView rv_right;
    private ExpertRankingLeftAdapter mLeftAdapter;
    private ExpertRankingRightAdapter mRightAdapter;
    /**
     * Selected row of the left category list, which holds four entries, so positions 0 to 3; it is
     * seeded from the "type" extra, defaulting to 0, and sent to the presenter as the ranking
     * kind.
     */
    public int mType;
    //1:足球 2：篮球
    private int mMatchType = 1;
    /**
     * Next page to request on load-more; set to 2 by each successful refresh, because the refresh
     * itself fetched page 1.
     */
    private int mPage = 1;

    /**
     * Passes the initial left-list position as the "type" extra, which initView reads back into
     * mType.
     */
    public static void forward(Context context, int type) {
        Intent intent = new Intent(context, ExpertRankingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected ExpertRankingPresenter createPresenter() {
        return new ExpertRankingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_ranking;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", 0);
        tv_football = (TextView) findViewById(R.id.tv_football);
        iv_football = (ImageView) findViewById(R.id.iv_football);
        tv_basketball = (TextView) findViewById(R.id.tv_basketball);
        iv_basketball = (ImageView) findViewById(R.id.iv_basketball);
        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
        tv_football.setOnClickListener(this);
        tv_basketball.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        List<String> leftList = new ArrayList<>();
        leftList.add(getString(R.string.expert_text_one));
        leftList.add(getString(R.string.expert_text_two));
        leftList.add(getString(R.string.expert_text_three));
        leftList.add(getString(R.string.expert_text_four));
        mLeftAdapter = new ExpertRankingLeftAdapter(R.layout.item_expert_second_left, leftList);
        // Highlights the row matching the launch type before the first request, so the list and
        // the data agree.
        mLeftAdapter.mSelectPosition = mType;
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, which avoids reloading
                // the same list.
                if (mLeftAdapter.mSelectPosition != position) {
                    mLeftAdapter.mSelectPosition = position;
                    mLeftAdapter.notifyDataSetChanged();
                    mType = position;
                    // Loads page 1 directly rather than through autoRefresh, so no refresh header
                    // is shown while it loads.
                    mvpPresenter.getList(true, 1, mMatchType, mType);
                }
            }
        });
        rv_left.setLayoutManager(new LinearLayoutManager(this));
        rv_left.setAdapter(mLeftAdapter);

        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mPage, which is 2 after a refresh and grows by one with each load-more
                // response.
                mvpPresenter.getList(false, mPage, mMatchType, mType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, 1, mMatchType, mType);
            }
        });
        // Load-more only runs when the user drags the footer, not when the list is scrolled to its
        // end.
        smart_rl.setEnableAutoLoadMore(false);

        mRightAdapter = new ExpertRankingRightAdapter(R.layout.item_expert_second_right, new ArrayList<>());
        mRightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A followed expert's button opens a one-to-one chat. It uses the router path and
                // passes the uid as a string plus the nickname; otherwise the tap follows the
                // expert.
                if (mRightAdapter.getItem(position).getIs_follow() == 1) {//聊天，跳前页面
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", String.valueOf(mRightAdapter.getItem(position).getUid()));
                    bundle.putString("chatName", mRightAdapter.getItem(position).getNickname());
                    ARouter.getInstance()
                            .build("/app/SingleChatActivity")
                            .with(bundle)
                            .navigation();
                } else {//关注
                    // The row is marked as followed and redrawn before doFollow is sent, so the
                    // button changes at once. Nothing shown here sets it back if the request
                    // fails.
                    mRightAdapter.getItem(position).setIs_follow(1);
                    mRightAdapter.notifyItemChanged(position);
                    mvpPresenter.doFollow(mRightAdapter.getItem(position).getUid());
                }
            }
        });
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping anywhere else on a row opens that expert's home page for the row's uid.
                ExpertHomeActivity.forward(mActivity, mRightAdapter.getItem(position).getUid(), false);
            }
        });
        rv_right.setLayoutManager(new LinearLayoutManager(this));
        rv_right.setAdapter(mRightAdapter);
        // First load, which uses football by default and the category taken from the intent.
        mvpPresenter.getList(true, 1, mMatchType, mType);
    }

    @Override
    public void getDataFail(String msg) {
        // Both indicators are finished with a failure, because the callback does not say which
        // request failed; mPage is left unchanged, so the next load-more asks for the same page
        // again.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertRankingBean> list) {
        if (isRefresh) {
            smart_rl.finishRefresh();
            // Page 1 has just arrived, so the next load-more fetches page 2.
            mPage = 2;
            if (list != null) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mRightAdapter.setNewData(list);
            } else {
                // A null refresh result clears the old rows so that results from the previous
                // filter do not stay on screen.
                mRightAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // The page counter advances even when the returned page is empty; in that case the
            // footer switches to its no-more-data state.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mRightAdapter.addData(list);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Left empty, so any result delivered through this overload changes nothing on screen.
     */
    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_football:
                // Tapping the tab that is already active returns early, leaving the list and the
                // request state untouched.
                if (mMatchType == 1) {
                    return;
                }
                mMatchType = 1;
                tv_football.setTypeface(Typeface.DEFAULT_BOLD);
                tv_basketball.setTypeface(Typeface.DEFAULT);
                iv_football.setVisibility(View.VISIBLE);
                iv_basketball.setVisibility(View.INVISIBLE);
                // Keeps the current left-list category and restarts at page 1 for the new sport.
                mvpPresenter.getList(true, 1, mMatchType, mType);
                break;
            case R.id.tv_basketball:
                if (mMatchType == 2) {
                    return;
                }
                mMatchType = 2;
                tv_football.setTypeface(Typeface.DEFAULT);
                tv_basketball.setTypeface(Typeface.DEFAULT_BOLD);
                iv_football.setVisibility(View.INVISIBLE);
                iv_basketball.setVisibility(View.VISIBLE);
                mvpPresenter.getList(true, 1, mMatchType, mType);
                break;
        }
    }
}
