/*
 * Shows one ranking list with pull-to-refresh and paging; national rankings also get two filters,
 * region and date. For listType 1 the list loads at once. For any other type the filter request
 * goes first, and its answer stores the region names and date timestamps, selects index 0 of each
 * and then loads page 1. Each load sends the sport, the sex and the two selected indexes rather
 * than their values, so the indexes must follow the order of the lists the server sent. Choosing a
 * filter in the dialog changes one index, updates the labels and reloads from page 1.
 */
package com.zalbenex.live.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.DataRankingInnerAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.RankingLeagueBean;
import com.zalbenex.live.presenter.data.DataRankingInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.DataRankingInnerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One ranking of the ranking page. listType 1 is the club ranking; any other value is a national
 * team ranking of sport "type" (0 football, 1 basketball) and "sex" (0 men, 1 women), filtered by
 * region and publication date, both picked by index from the lists the server sends.
 */
public class DataRankingInnerFragment extends MvpFragment<DataRankingInnerPresenter> implements DataRankingInnerView, View.OnClickListener {

    private int mListType, mType, mSex;
    /**
     * Positions of the chosen filters in mRegions and mTimes. Both start at 0 and are set back to
     * 0 whenever new filter lists arrive.
     */
    private int mAreaIndex, mTimeIndex;
    /**
     * The page the next load-more asks for; a refresh always asks for page 1 and then sets this to
     * 2.
     */
    private int mPage = 1;
    private List<String> mRegions = new ArrayList<>();
    /**
     * Timestamps in seconds; formatTime multiplies them by 1000 to get the milliseconds that
     * SimpleDateFormat expects.
     */
    private List<Integer> mTimes = new ArrayList<>();
    private TextView tv_region, tv_time;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerView;
    private DataRankingInnerAdapter mAdapter;

    /**
     * The three values go into the arguments and are read back in initUI.
     */
    public static DataRankingInnerFragment newInstance(int listType, int type, int sex) {
        DataRankingInnerFragment fragment = new DataRankingInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putInt("type", type);
        bundle.putInt("sex", sex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DataRankingInnerPresenter createPresenter() {
        return new DataRankingInnerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_ranking_inner;
    }

    @Override
    protected void initUI() {
        mListType = getArguments().getInt("listType");
        mType = getArguments().getInt("type");
        mSex = getArguments().getInt("sex");
        tv_region = findViewById(R.id.tv_region);
        tv_time = findViewById(R.id.tv_time);
        smart_rl = findViewById(R.id.smart_rl);
        recyclerView = findViewById(R.id.recyclerView);
        // Both labels open the same picker, and onClick tells them apart by view id.
        tv_region.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        // The club ranking has no filters.
        findViewById(R.id.ll_filter).setVisibility(mListType == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        mAdapter = new DataRankingInnerAdapter(R.layout.item_data_ranking_inner, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The column titles are a header row, so the adapter's layout positions number the teams
        // from 1.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.item_data_ranking_inner, recyclerView, false);
        ((TextView) head.findViewById(R.id.tv_position)).setText(R.string.ranking_position);
        ((TextView) head.findViewById(R.id.tv_name)).setText(R.string.ranking_team);
        ((TextView) head.findViewById(R.id.tv_points)).setText(R.string.ranking_points);
        ((TextView) head.findViewById(R.id.tv_previous_points)).setText(R.string.ranking_previous_points);
        ((TextView) head.findViewById(R.id.tv_position_changed)).setText(R.string.ranking_position_changed);
        // INVISIBLE rather than GONE, so the header keeps the logo's space and its columns line up
        // with the team rows, which use the same item layout.
        head.findViewById(R.id.iv_logo).setVisibility(View.INVISIBLE);
        mAdapter.addHeaderView(head);
        recyclerView.setAdapter(mAdapter);

        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(false);
            }
        });
        // The club ranking needs no filters, so it loads page 1 straight away.
        if (mListType == 1) {
            load(true);
        } else {
            // The list is loaded once the filter values are known.
            mvpPresenter.getFilterList(mType, mSex);
        }
    }

    private void load(boolean isRefresh) {
        // Sends page 1 for a refresh and mPage otherwise; for example, after a refresh and one
        // non-empty load-more, mPage is 3.
        mvpPresenter.getList(isRefresh, isRefresh ? 1 : mPage, mListType, mType, mSex, mAreaIndex, mTimeIndex);
    }

    @Override
    public void onClick(View v) {
        // The dialog's listener captures region, so the choice is applied to the filter whose
        // label was tapped.
        boolean region = v.getId() == R.id.tv_region;
        List<String> items = new ArrayList<>();
        if (region) {
            items.addAll(mRegions);
        } else {
            for (Integer time : mTimes) {
                items.add(formatTime(time));
            }
        }
        // Before the filter lists arrive, or when the server sent none, there is nothing to
        // choose, so no dialog opens.
        if (items.isEmpty()) return;
        new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (region) {
                            // which is the row position, and it equals the index in mRegions or
                            // mTimes because items was built in the same order.
                            mAreaIndex = which;
                        } else {
                            mTimeIndex = which;
                        }
                        showFilters();
                        // Any new choice reloads from page 1 using both current indexes.
                        load(true);
                    }
                })
                .show();
    }

    private void showFilters() {
        // These bounds checks stop an index past the end, such as 0 on an empty list, from
        // throwing; in that case the label keeps its old text.
        if (mAreaIndex < mRegions.size()) {
            tv_region.setText(mRegions.get(mAreaIndex));
        }
        if (mTimeIndex < mTimes.size()) {
            tv_time.setText(formatTime(mTimes.get(mTimeIndex)));
        }
    }

    private static String formatTime(int time) {
        // Multiplies as a long because an int of seconds above about 2,147,483 would overflow if
        // multiplied by 1000 as an int. The result is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time * 1000L);
    }

    @Override
    public void getDataSuccess(List<String> list, List<Integer> list1) {
        // Null lists become empty ones, so that onClick and showFilters can always iterate over
        // them and read their sizes.
        mRegions = list != null ? list : new ArrayList<>();
        mTimes = list1 != null ? list1 : new ArrayList<>();
        // Both indexes go back to the first entry of the new lists before the first load uses
        // them.
        mAreaIndex = 0;
        mTimeIndex = 0;
        showFilters();
        // For national rankings, this is the first load of the list.
        load(true);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<RankingLeagueBean> list) {
        // Treats a null answer as an empty page.
        if (list == null) {
            list = new ArrayList<>();
        }
        // A refresh replaces the rows, resets mPage to 2 and shows the empty view when no teams
        // came back. A load-more with no rows ends paging; otherwise it appends the rows and
        // advances mPage.
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            mAdapter.setNewData(list);
            if (list.isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        } else if (list.isEmpty()) {
            smart_rl.finishLoadMoreWithNoMoreData();
        } else {
            mPage++;
            smart_rl.finishLoadMore();
            mAdapter.addData(list);
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // Passing false marks the refresh and the load-more as failed. mPage is kept, so the next
        // load-more retries the same page.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }
}
