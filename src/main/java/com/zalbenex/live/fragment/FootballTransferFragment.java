/*
 * Shows a paged list of club transfers for one id, either incoming or outgoing, with
 * pull-to-refresh and load-more. The two listeners ask the presenter for data, and the presenter
 * answers through getDataSuccess or getDataFail. The mPage field is shared between the request and
 * the result: a refresh fetches page 1 and sets mPage to 2, and each load-more fetches mPage and
 * then advances it. initData uses the views and arguments that initUI sets, so it must run after
 * initUI.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballTransferAdapter;
import com.zalbenex.live.model.ClubTransferBean;
import com.zalbenex.live.presenter.data.FootballTransferPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballTransferView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FootballTransferFragment extends MvpFragment<FootballTransferPresenter> implements FootballTransferView {
    private RecyclerView recyclerview;

    private FootballTransferAdapter mAdapter;
    private int mPage = 1;
    private int mId;
    private boolean mIsTransferIn;
    private SmartRefreshLayout smart_rl;


    /**
     * Puts the id and the direction in the arguments Bundle, so initUI can read them back when the
     * fragment is recreated.
     */
    public static FootballTransferFragment newInstance(int id, boolean isTransferIn) {
        FootballTransferFragment fragment = new FootballTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        bundle.putBoolean("isTransferIn",isTransferIn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FootballTransferPresenter createPresenter() {
        return new FootballTransferPresenter(this);
    }

    @Override
    protected void initUI() {
        // getArguments() is null when the fragment is not built through newInstance, so this line
        // needs that factory.
        mId = getArguments().getInt("id");
        mIsTransferIn = getArguments().getBoolean("isTransferIn");
        smart_rl = (SmartRefreshLayout)findViewById(R.id.smart_rl);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        //refresh
        MaterialHeader header =   new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(header);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1. The last argument maps the direction to a
                // number, so mIsTransferIn true sends 0 and false sends 1.
                mvpPresenter.getData(true,1,mId,mIsTransferIn ? 0 : 1);
            }
        });
        smart_rl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After the first refresh mPage is 2, so the first load-more asks for page 2.
                mvpPresenter.getData(false,mPage,mId,mIsTransferIn ? 0 : 1);
            }
        });
        mAdapter = new FootballTransferAdapter(R.layout.item_football_transfer, new ArrayList<>(),mIsTransferIn);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        // Starts the first load through the refresh listener, so it follows the same path as a
        // manual pull.
        smart_rl.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_transfer;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String msg) {
        // Only closes the refresh header as failed. mPage and the current list are left unchanged.
        smart_rl.finishRefresh(false);
    }

    @Override
    public void getDataSuccess(List<ClubTransferBean> list)
    {
        // Replaces the whole list without touching mPage or either refresh indicator.
        mAdapter.setNewData(list);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ClubTransferBean> list) {
        if (isRefresh)
        {
            smart_rl.finishRefresh();
            // Page 1 has just been loaded, so the next load-more must ask for page 2.
            mPage = 2;
            if (list != null)
            {
                if (list.size() > 0)
                {
                    hideEmptyView();
                }
                else
                {
                    showEmptyView();
                }
                mAdapter.setNewData(list);
            }
            else
            {
                // A null result is treated like an empty one: the list is cleared and the empty
                // view is shown.
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        }
        else
        {
            // mPage grows before the result is checked, so an empty page still moves it on. With
            // mPage at 3, page 3 is requested; if it comes back empty, mPage becomes 4 and the
            // footer shows no more data.
            mPage++;
            if (list != null && list.size() > 0)
            {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            }
            else
            {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
