/*
 * Shows one category of search results (leagues, teams or players) as a paged list with
 * pull-to-refresh and load-more. The search text and category arrive as arguments. initData sets
 * up the refresh layout, creates only the adapter for that category and starts an automatic
 * refresh. The presenter answers through getDataSuccess, which replaces the list on a refresh and
 * appends on a load-more, tracking the next page in mPage. Failures only stop the refresh and
 * load-more indicators.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballLeagueActivity;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.activity.FootballLeagueActivity;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.adapter.SearchDataLeagueAdapter;
import com.zalbenex.live.adapter.SearchDataPlayerAdapter;
import com.zalbenex.live.adapter.SearchDataTeamAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.SearchDataBean;
import com.zalbenex.live.presenter.data.SearchDataInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.SearchDataInnerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchDataInnerFragment extends MvpFragment<SearchDataInnerPresenter> implements SearchDataInnerView {

    private String mContent;
    /**
     * Category code: 1 selects leagues, 2 teams, and any other value players. It decides which
     * single adapter is created and used.
     */
    private int mType;
    private RecyclerView recyclerView;

    private SearchDataLeagueAdapter mLeagueAdapter;
    private SearchDataTeamAdapter mTeamAdapter;
    private SearchDataPlayerAdapter mPlayerAdapter;

    /**
     * Next page to request on load-more. A successful refresh sets it to 2, and each load-more
     * response adds one.
     */
    private int mPage = 1;
    private SmartRefreshLayout smart_rl;

    /**
     * Both values go into the arguments under "content" and "type" and are read back in initUI.
     */
    public static SearchDataInnerFragment newInstance(String content, int type) {
        SearchDataInnerFragment fragment = new SearchDataInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SearchDataInnerPresenter createPresenter() {
        return new SearchDataInnerPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_data_inner;
    }

    @Override
    protected void initUI() {
        mContent = getArguments().getString("content");
        // getInt returns 0 when the key is absent, and 0 falls into the player branch.
        mType = getArguments().getInt("type");
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for mPage, while refresh always asks for page 1 whatever mPage
                // holds.
                mvpPresenter.getList(false, mContent, mType, mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, mContent, mType, 1);
            }
        });

        // Only the adapter for mType is created, so the other two fields stay null. Every later
        // use of the adapters branches on mType the same way, so no null adapter is touched.
        if (mType == 1) {
            //联赛
            mLeagueAdapter = new SearchDataLeagueAdapter(R.layout.item_search_data_league, new ArrayList<>());
            mLeagueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Type 0 opens the football league screen; any other value opens the
                    // basketball one.
                    if (mLeagueAdapter.getItem(position).getType() == 0) {
                        FootballLeagueActivity.forward(getContext(), mLeagueAdapter.getItem(position).getSourceid());
                    } else {
                        BasketballLeagueActivity.forward(getContext(), mLeagueAdapter.getItem(position).getSourceid());
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mLeagueAdapter);
        } else if (mType == 2) {
            //球队
            mTeamAdapter = new SearchDataTeamAdapter(R.layout.item_search_data_team, new ArrayList<>());
            mTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClubDetailActivity.forward(getContext(), mTeamAdapter.getItem(position).getType(), mTeamAdapter.getItem(position).getSourceid());
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mTeamAdapter);
        } else {
            //球员
            mPlayerAdapter = new SearchDataPlayerAdapter(R.layout.item_search_data_player, new ArrayList<>());
            mPlayerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PlayerDetailActivity.forward(getContext(), mPlayerAdapter.getItem(position).getType(), mPlayerAdapter.getItem(position).getSourceid());
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mPlayerAdapter);
        }

        // autoRefresh triggers the onRefresh listener above, so the first page load takes the same
        // refresh path as a user pull.
        smart_rl.autoRefresh();
    }

    /**
     * Starts a fresh page-1 search for non-empty text. It does not reset mPage itself; mPage
     * becomes 2 when the refresh response arrives.
     */
    public void updateData(String content) {
        if (!TextUtils.isEmpty(content)) {
            mContent = content;
            if (mvpPresenter != null) {
                mvpPresenter.getList(true, mContent, mType, 1);
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<SearchDataBean> list) {
        // Refresh response: page 1 is now loaded, so the next load-more asks for page 2. A null
        // list is treated like an empty one: the list is cleared and the empty view is shown.
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            if (list != null) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                setData(list);
            } else {
                setData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // mPage advances on every load-more response, even one with no items. For example,
            // after a refresh mPage is 2; load-more requests page 2, and its response makes mPage
            // 3.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                if (mType == 1) {
                    mLeagueAdapter.addData(list);
                } else if (mType == 2) {
                    mTeamAdapter.addData(list);
                } else {
                    mPlayerAdapter.addData(list);
                }
            } else {
                // An empty or null page marks the footer as having no more data.
                smart_rl.finishLoadMoreWithNoMoreData();
            }

        }
    }

    /**
     * Replaces the whole list in the one adapter that exists for mType.
     */
    private void setData(List<SearchDataBean> list) {
        if (mType == 1) {
            mLeagueAdapter.setNewData(list);
        } else if (mType == 2) {
            mTeamAdapter.setNewData(list);
        } else {
            mPlayerAdapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Both indicators are finished as failed, because this callback does not say whether a
        // refresh or a load-more failed. mPage is left unchanged, so a retried load-more asks for
        // the same page.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
