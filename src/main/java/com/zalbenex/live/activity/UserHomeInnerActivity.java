/*
 * Shows a refreshable list of UserHomeBean rows for one id, in one of three modes picked by the
 * "type" extra. The mode sets the title and is passed to the adapter and to every presenter
 * request. initData sets up the refresh layout and the adapter, then starts a refresh. The
 * presenter replies through getDataSuccess, which replaces the rows on refresh and appends them on
 * load-more. Tapping a row's avatar opens that user's home page.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.UserHomeInnerAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserHomeBean;
import com.zalbenex.live.presenter.user.UserHomeInnerPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.UserHomeInnerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class UserHomeInnerActivity extends MvpActivity<UserHomeInnerPresenter> implements UserHomeInnerView {

    private SmartRefreshLayout smart_rl;
    private RecyclerView rv_follow;
    private UserHomeInnerAdapter mAdapter;
    /**
     * The next page number: set to 2 after a refresh reply and raised by one after each load-more
     * reply.
     */
    private int mPage = 1;
    private int mType;
    private int mId;

    public static void forward(Context context, int type, int id) {
        Intent intent = new Intent(context, UserHomeInnerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected UserHomeInnerPresenter createPresenter() {
        return new UserHomeInnerPresenter(this);
    }

    @Override
    protected void initView() {
        // Type 0 is the badge wall, 1 the weekly contribution list, and anything else favourite
        // anchors; missing extras give type 0 and id 0.
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        if (mType == 0) {
            setTitleText(getString(R.string.badge_wall));
        } else if (mType == 1) {
            setTitleText(getString(R.string.week_contribution_list2));

        } else {
            setTitleText(getString(R.string.favorite_anchor));
        }
        smart_rl = findViewById(R.id.smart_rl);
        rv_follow = findViewById(R.id.rv_follow);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is off, so only pull-to-refresh fetches data unless it is turned back on.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, mType, mId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, mType, mId);
            }
        });

        mAdapter = new UserHomeInnerAdapter(R.layout.item_user_home_inner, new ArrayList<UserHomeBean>(), mType);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar child opens a profile, using the uid of the tapped row.
                if (view.getId() == R.id.iv_avatar) {
                    // 跳转用户主页
                    UserHomeActivity.forward(mActivity, mAdapter.getItem(position).getUid());

                }
            }
        });

        rv_follow.setLayoutManager(new LinearLayoutManager(this));
        rv_follow.setAdapter(mAdapter);

        // Fires onRefresh, which makes the first request with isRefresh true.
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<UserHomeBean> list) {
        // A refresh reply replaces the rows, and a null list counts as empty. For example, zero
        // entries show the empty view.
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            if (null != list) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // A load-more reply appends its rows; an empty or null page ends paging with the
            // no-more-data footer.
            mPage++;
            if (null != list && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Ends only the refresh animation and marks it as failed.
        smart_rl.finishRefresh(false);
    }

    @Override
    public int getLayoutId() {
        // Reuses the fans layout, which must contain smart_rl and rv_follow.
        return R.layout.activity_my_fans;
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
    }
}
