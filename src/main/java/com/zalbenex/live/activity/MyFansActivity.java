/*
 * Pages through a user's fans with pull-to-refresh and load-more, and lets each fan be opened or
 * followed back. Both gestures call the presenter with the owner id and a page number. Its replies
 * come back through the getDataSuccess overloads, which reset or extend the adapter and advance
 * mPage. The first load starts from autoRefresh at the end of initData, so the listener and
 * adapter are in place before any reply arrives.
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
import com.zalbenex.live.adapter.MyFollowAdapter3;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.MyFansPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.MyFansView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the fans of user "id" (0, as from the me tab or the route: mine); follow one back.
 */
public class MyFansActivity extends MvpActivity<MyFansPresenter> implements MyFansView {

    private SmartRefreshLayout smart_rl;
    private MyFollowAdapter3 mAdapter;
    /**
     * Owner of the fan list, or 0 when the screen is opened without an id.
     */
    private int mId;
    /**
     * Next page for load-more; a refresh always asks for page 1 and then sets this to 2.
     */
    private int mPage = 1;

    /**
     * With no id extra, the owner id reads as 0.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, MyFansActivity.class));
    }

    public static void forward(Context context, int userId) {
        context.startActivity(new Intent(context, MyFansActivity.class).putExtra("id", userId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected MyFansPresenter createPresenter() {
        return new MyFansPresenter(this);
    }

    @Override
    protected void initView() {
        mId = getIntent().getIntExtra("id", 0);
        setTitleText(getString(R.string.fans_list));
        smart_rl = findViewById(R.id.smart_rl);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, mId, mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, mId, 1);
            }
        });
        // Owner id 0 never matches the logged-in uid, so rows offer "follow" to fans not followed back.
        mAdapter = new MyFollowAdapter3(R.layout.item_my_follow, new ArrayList<UserBean>(), 0);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The avatar opens the fan's home page. The follow button sends a toggle whose
                // position returns in doFollowSuccess.
                if (view.getId() == R.id.iv_avatar) {
                    UserHomeActivity.forward(mActivity, mAdapter.getItem(position).getId());
                } else if (view.getId() == R.id.tv_follow) {
                    mvpPresenter.doFollow(position, mAdapter.getItem(position).getId());
                }
            }
        });
        RecyclerView rv = findViewById(R.id.rv_follow);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // autoRefresh fires onRefresh, so this makes the first request, for page 1.
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataSuccess(boolean isShown, boolean isRefresh, List<UserBean> list) {
        // When the owner's list is not shown, the tip replaces the list and the adapter is left
        // untouched.
        if (!isShown) {
            smart_rl.finishRefresh();
            setEmptyText(getString(R.string.tip_no_show_list));
            showEmptyView();
            return;
        }
        getDataSuccess(isRefresh, list);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<UserBean> list) {
        // A null list is handled as an empty page.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (isRefresh) {
            smart_rl.finishRefresh();
            // Page 1 has just loaded, so the next load-more asks for page 2.
            mPage = 2;
            if (list.isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
            mAdapter.setNewData(list);
        } else {
            // The counter moves on for every load-more reply: after a refresh it is 2, the
            // load-more asks for page 2 and leaves it at 3.
            mPage++;
            if (list.isEmpty()) {
                // An empty page makes the footer report that there is no more data.
                smart_rl.finishLoadMoreWithNoMoreData();
            } else {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            }
        }
    }

    @Override
    public void doFollowSuccess(int position) {
        UserBean bean = mAdapter.getItem(position);
        // Flips 1 to 0 and any other value to 1, then redraws only that row.
        bean.setIs_attention(bean.getIs_attention() == 1 ? 0 : 1);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
    }

    @Override
    public void getDataFail(String msg) {
        // Both ends are closed because the failed call may have come from either gesture.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
