/*
 * Shows expert rankings in two linked lists: a left list of league short names and a right list of
 * ranked experts for the selected league. Tapping a tab sets mMatchType and asks the presenter for
 * leagues. The league callback fills the left list, selects its first entry and requests that
 * league's rankings, which arrive through the paged getDataSuccess overload into the right list.
 * The selected league index lives in the left adapter's mSelectPosition, and refresh, load-more
 * and league taps all read it to know which league to query.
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
import com.zalbenex.live.model.ExpertLeagueBean;
import com.zalbenex.live.model.ExpertRankingBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.HitRateRankingPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.HitRateRankingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HitRateRankingActivity extends MvpActivity<HitRateRankingPresenter> implements HitRateRankingView, View.OnClickListener {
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
     * Current tab: 1 for the tv_football tab and 2 for tv_basketball. It starts at 1, which
     * matches the league request sent at the end of initData.
     */
    private int mMatchType = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, HitRateRankingActivity.class));
    }

    @Override
    protected HitRateRankingPresenter createPresenter() {
        return new HitRateRankingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_ranking;
    }

    @Override
    protected void initView() {
        tv_football = (TextView) findViewById(R.id.tv_football);
        iv_football = (ImageView) findViewById(R.id.iv_football);
        tv_basketball = (TextView) findViewById(R.id.tv_basketball);
        iv_basketball = (ImageView) findViewById(R.id.iv_basketball);
        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
        // Only the two tab labels are clickable; their ImageViews act as selection markers that
        // onClick shows and hides.
        tv_football.setOnClickListener(this);
        tv_basketball.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mLeftAdapter = new ExpertRankingLeftAdapter(R.layout.item_expert_second_left, new ArrayList<>());
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the league that is already selected does nothing, so no duplicate
                // request is sent. Otherwise the highlight moves and page one of that league's
                // rankings is requested, which replaces the right list.
                if (mLeftAdapter.mSelectPosition != position) {
                    mLeftAdapter.mSelectPosition = position;
                    mLeftAdapter.notifyDataSetChanged();
                    mvpPresenter.getList(true, mLeftAdapter.getItem(position));
                }
            }
        });
        rv_left.setLayoutManager(new LinearLayoutManager(this));
        rv_left.setAdapter(mLeftAdapter);
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        // Both callbacks re-query the league at mSelectPosition: true restarts from the first page
        // and false asks for the next page.
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, mLeftAdapter.getItem(mLeftAdapter.mSelectPosition));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, mLeftAdapter.getItem(mLeftAdapter.mSelectPosition));
            }
        });
        // Load-more is switched off here and nothing in this class turns it back on, so only
        // pull-to-refresh fires the listener above.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setEnableAutoLoadMore(false);
        mRightAdapter = new ExpertRankingRightAdapter(R.layout.item_expert_second_right, new ArrayList<>());
        mRightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click on an expert the user already follows (is_follow 1) opens a
                // one-to-one chat through the router, passing chatType 1, the uid as chatId and
                // the nickname as chatName. Any other value is treated as a follow action.
                if (mRightAdapter.getItem(position).getIs_follow() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", String.valueOf(mRightAdapter.getItem(position).getUid()));
                    bundle.putString("chatName", mRightAdapter.getItem(position).getNickname());
                    ARouter.getInstance().build("/app/SingleChatActivity")
                            .with(bundle)
                            .navigation();
                } else {
                    // The row is marked followed and redrawn before doFollow is sent, so the
                    // button changes at once and a second tap on it opens the chat instead of
                    // following again.
                    mRightAdapter.getItem(position).setIs_follow(1);
                    mRightAdapter.notifyItemChanged(position);
                    mvpPresenter.doFollow(mRightAdapter.getItem(position).getUid());
                }
            }
        });
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row outside its child views opens that expert's home page, passing
                // false as the third argument.
                ExpertHomeActivity.forward(mActivity,mRightAdapter.getItem(position).getUid(),false);
            }
        });
        rv_right.setLayoutManager(new LinearLayoutManager(this));
        rv_right.setAdapter(mRightAdapter);
        // Loads the leagues for the starting tab; the rankings request is chained from the league
        // callback rather than sent here.
        mvpPresenter.getLeagueList(mMatchType);
    }

    @Override
    public void onClick(View v) {
        // Each branch runs only when the tab actually changes. It moves the bold font and the
        // visible marker to the tapped tab and reloads leagues, which in turn resets the league
        // selection to 0 and refreshes the rankings.
        switch (v.getId()) {
            case R.id.tv_basketball:
                if (mMatchType != 2) {
                    mMatchType = 2;
                    tv_football.setTypeface(Typeface.DEFAULT);
                    tv_basketball.setTypeface(Typeface.DEFAULT_BOLD);
                    iv_football.setVisibility(View.INVISIBLE);
                    iv_basketball.setVisibility(View.VISIBLE);
                    mvpPresenter.getLeagueList(mMatchType);
                }
                break;
            case R.id.tv_football:
                if (mMatchType != 1) {
                    mMatchType = 1;
                    tv_football.setTypeface(Typeface.DEFAULT_BOLD);
                    tv_basketball.setTypeface(Typeface.DEFAULT);
                    iv_football.setVisibility(View.VISIBLE);
                    iv_basketball.setVisibility(View.INVISIBLE);
                    mvpPresenter.getLeagueList(mMatchType);
                }
                break;
        }
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertRankingBean> list) {
        // On a refresh the right list is replaced. A non-empty list hides the empty view, an empty
        // list shows it, and null clears the list and shows it too.
        if (isRefresh) {
            smart_rl.finishRefresh();
            if (list != null) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mRightAdapter.setNewData(list);
            } else {
                mRightAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // On load-more, a non-empty page is appended. An empty or null page ends paging with
            // the no-more-data footer and appends nothing.
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mRightAdapter.addData(list);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Ends a running refresh and marks it failed; the right list keeps whatever it showed
        // before.
        smart_rl.finishRefresh(false);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataSuccess(List<ExpertLeagueBean> list) {
        // Leagues are mapped to their short_name_zh strings, and these strings are also the keys
        // passed to getList. An empty or null result leaves both lists and the selection as they
        // were.
        if (list != null && list.size() > 0) {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                datas.add(list.get(i).getShort_name_zh());
            }
            // The selection is reset before setNewData, so the first row draws highlighted and
            // matches the getList call just below.
            mLeftAdapter.mSelectPosition = 0;
            mLeftAdapter.setNewData(datas);
            mvpPresenter.getList(true, datas.get(0));
        }
    }
}
