/*
 * Shows one kind of income record for one month as a paged list with pull-to-refresh and manual
 * load-more. initData wires the refresh layout and the adapter, then asks the presenter for page
 * 1. The presenter answers through getDataSuccess or getDataFail. mType, mDate and mPage are
 * shared by the listeners and updateData, so every request uses the current kind, month and next
 * page. A new month from the host restarts the list at page 1.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.IncomeDetailAdapter;
import com.zalbenex.live.model.IncomeBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.user.IncomeDetailInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.user.IncomeDetailInnerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One tab of the income detail: the records of one kind (0 coins, 1 diamonds, 2 exchange
 * vouchers) in one month.
 */
public class IncomeDetailInnerFragment extends MvpFragment<IncomeDetailInnerPresenter> implements IncomeDetailInnerView {

    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerView;
    private IncomeDetailAdapter mAdapter;
    /**
     * The record kind, read from the "type" argument in initUI and sent with every getList call.
     */
    private int mType;
    /** The month shown, as "yyyy/MM" (the host's label); this month at first. */
    private String mDate = new SimpleDateFormat("yyyy/MM", Locale.US).format(new Date());
    /** The page that the next load-more asks for. */
    private int mPage = 1;

    /**
     * The kind travels in the arguments Bundle rather than a field, so initUI can read it back
     * after the fragment is recreated.
     */
    public static IncomeDetailInnerFragment newInstance(int type) {
        IncomeDetailInnerFragment fragment = new IncomeDetailInnerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IncomeDetailInnerPresenter createPresenter() {
        return new IncomeDetailInnerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail_inner;
    }

    @Override
    protected void initUI() {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        mType = getArguments().getInt("type");
        smart_rl = findViewById(R.id.smart_rl);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // With auto load-more off, the next page loads only when the user pulls up past the end of
        // the list.
        smart_rl.setEnableAutoLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage is set to 2 by a successful refresh and raised after each load-more, so
                // this asks for the page after the last one requested.
                mvpPresenter.getList(false, mPage, mType, mDate);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1; mPage is reset only when the reply arrives.
                mvpPresenter.getList(true, 1, mType, mDate);
            }
        });
        mAdapter = new IncomeDetailAdapter(R.layout.item_income_detail, new ArrayList<IncomeBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // First load, using the current month or a month that updateData stored before this ran.
        mvpPresenter.getList(true, 1, mType, mDate);
    }

    /**
     * Shows the month date ("yyyy/MM") from its first page. Before the page is set up it is only
     * kept for the first load.
     */
    public void updateData(String date) {
        mDate = date;
        // mAdapter is only set in initData, so a non-null adapter shows that the list and
        // listeners exist and a reload can be shown.
        if (mvpPresenter != null && mAdapter != null) {
            mvpPresenter.getList(true, 1, mType, mDate);
        }
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<IncomeBean> list) {
        if (isRefresh) {
            smart_rl.finishRefresh();
            // Page 1 is now loaded, so the next load-more asks for page 2.
            mPage = 2;
            // A null reply is treated as an empty list, so the empty view below still shows.
            mAdapter.setNewData(list != null ? list : new ArrayList<IncomeBean>());
            if (mAdapter.getData().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        } else {
            // mPage rises whether or not the page held rows: after a refresh it is 2, and a
            // load-more of page 2 makes it 3.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                // An empty page puts the footer in its no-more-data state, so further pulls stop
                // asking.
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Does nothing here; this screen's rows arrive only through the list overload.
     */
    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {
        // Passing false ends the header and footer as failed. Both are ended because the fragment
        // does not track which request was running.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }
}
