/*
 * Pages through the users that one user follows, with refresh and load-more both sent to the
 * presenter's getList. Tapping an avatar opens that user's home. Tapping the follow button asks
 * the presenter to follow or unfollow, and doFollowSuccess flips that row. The presenter can
 * report the list as hidden, and the screen then shows a tip instead of rows. mPage is shared
 * between the load-more listener and the result handlers.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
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
import com.zalbenex.live.activity.UserHomeActivity;
import com.zalbenex.live.adapter.MyFollowAdapter3;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.MyFollowInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.user.MyFollowInnerView;

import java.util.ArrayList;
import java.util.List;

/** The "follows" tab of a user's space: the users "uid" follows, by page. */
public class MyFollowFirstFragment extends MvpFragment<MyFollowInnerPresenter> implements MyFollowInnerView {

    private SmartRefreshLayout smart_rl;
    private MyFollowAdapter3 mAdapter;
    /**
     * The user whose follows are listed, read from the "uid" argument and passed to the adapter
     * and to every getList call.
     */
    private int mUid;
    /**
     * The page the next load-more asks for; a refresh reply sets it to 2.
     */
    private int mPage = 1;

    public static MyFollowFirstFragment newInstance(int uid) {
        MyFollowFirstFragment fragment = new MyFollowFirstFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MyFollowInnerPresenter createPresenter() {
        return new MyFollowInnerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_space_list;
    }

    @Override
    protected void initUI() {
        mUid = getArguments().getInt("uid");
        smart_rl = findViewById(R.id.smart_rl);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, mUid, mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, mUid, 1);
            }
        });
        // The adapter also receives mUid along with the rows.
        mAdapter = new MyFollowAdapter3(R.layout.item_my_follow, new ArrayList<UserBean>(), mUid);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child taps are told apart by view id; taps on any other child view do nothing.
                if (view.getId() == R.id.iv_avatar) {
                    UserHomeActivity.forward(getContext(), mAdapter.getItem(position).getFollowed_id());
                } else if (view.getId() == R.id.tv_follow) {
                    mvpPresenter.doFollow(mAdapter.getItem(position).getFollowed_id());
                }
            }
        });
        RecyclerView rv = findViewById(R.id.recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        // autoRefresh triggers the onRefresh listener above, so the first load runs through the
        // same path as a pull-down, with the header shown.
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataSuccess(boolean isRefresh, boolean isShown, List<UserBean> list) {
        // When the list is hidden, only the refresh is ended and the tip shown; the method returns
        // before mPage or the adapter is touched.
        if (!isShown) {
            smart_rl.finishRefresh();
            // The text is set before the empty view is shown, so the hidden-list tip appears
            // instead of the normal empty text.
            setEmptyText(getString(R.string.tip_no_show_list));
            showEmptyView();
            return;
        }
        getDataSuccess(isRefresh, list);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<UserBean> list) {
        // A null reply is treated as an empty page, so the checks below need no null test.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            if (list.isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
            // The empty view is decided from the reply first, then the rows are replaced.
            mAdapter.setNewData(list);
        } else {
            // mPage rises even when the page is empty: after a refresh it is 2, and any load-more
            // makes it 3.
            mPage++;
            if (list.isEmpty()) {
                smart_rl.finishLoadMoreWithNoMoreData();
            } else {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            }
        }
    }

    /**
     * Does nothing here; this screen's rows arrive only through the overloads with the refresh
     * flag.
     */
    @Override
    public void getDataSuccess(List<UserBean> list) {
    }

    /** Flips the follow state of the row of followedId. */
    @Override
    public void doFollowSuccess(int followedId) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            UserBean bean = mAdapter.getItem(i);
            // The loop stops at the first row with this id. A value of 1 becomes 0, and any other
            // value becomes 1.
            if (bean.getFollowed_id() == followedId) {
                bean.setIs_attention(bean.getIs_attention() == 1 ? 0 : 1);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Both the header and the footer are ended because either request may have failed.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
