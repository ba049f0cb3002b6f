/*
 * Shows a paged list of users under three counts, loaded through MyTeamPresenter, refreshed by
 * pulling down and extended by pulling up. Each result comes back through getDataSuccess with a
 * flag saying whether it answers a refresh or a load-more. The activity uses that flag to replace
 * or append the adapter's data and to move the shared page counter mPage. Tapping a row opens
 * MyTeamDetailActivity with that row's user id.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.MyTeamAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.MyTeamPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.MyTeamView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请列表
 */
public class MyTeamActivity extends MvpActivity<MyTeamPresenter> implements MyTeamView {

    /**
     * The three count views are rewritten on every successful result, each as the number followed
     * by the people-unit string, for example a total of 5 shows as 5 plus that string.
     */
    private TextView tv_total;
    private TextView tv_one;
    private TextView tv_two;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerView;
    private MyTeamAdapter mAdapter;
    /**
     * Page the next pull-up requests; it is set to 2 by each successful refresh and then rises by
     * one with every load-more result.
     */
    private int mPage = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MyTeamActivity.class));
    }


    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }


    @Override
    protected void initView() {
        setTitleText(getString(R.string.my_team));
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down always asks for page 1 with the refresh flag, while pull-up asks for mPage
        // without it, so that flag in the callback picks the replace or append branch.
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mvpPresenter.getList(false,mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, 1);
            }
        });
        // With auto load-more off, a new page is requested only when the user pulls up.
        smart_rl.setEnableAutoLoadMore(false);
        mAdapter = new MyTeamAdapter(R.layout.item_my_team, new ArrayList<UserBean>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is read from the adapter at click time, so it matches the
                // list currently shown.
                UserBean bean= mAdapter.getItem(position);
                MyTeamDetailActivity.forward(mActivity,bean.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The first load goes through the refresh path, so once it succeeds mPage becomes 2.
        mvpPresenter.getList(true, 1);
    }

    @Override
    public void getDataFail(String s) {
        // Only the refresh animation is closed here, and the counts and list keep their earlier
        // contents.
        smart_rl.finishRefresh(false);
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataSuccess(boolean isRefresh,int one,int two,int total, List<UserBean> list) {
        tv_total.setText(total+getString(R.string.unit_people));
        tv_one.setText(one+getString(R.string.unit_people));
        tv_two.setText(two+getString(R.string.unit_people));
        if (isRefresh) {
            smart_rl.finishRefresh();
            // Trace: the first refresh loads page 1 and sets mPage to 2, then a pull-up requests
            // page 2, and its result raises mPage to 3.
            mPage = 2;
            if (list != null) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(new ArrayList<UserBean>());
            }
        } else {
            // The counter advances on every load-more result, empty or not; a null or empty page
            // appends nothing and puts the footer into its no-more-data state.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

}
