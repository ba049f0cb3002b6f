/*
 * Shows a paged, pull-to-refresh list of users followed by the id in the launch intent, with a
 * presenter that fetches pages and performs follow actions. The refresh layout's listener asks the
 * presenter for page 1 on refresh or for mPage on load-more. The presenter answers through
 * getDataSuccess or getDataFail, which close the indicators and replace or append adapter rows.
 * mPage is shared between the listener and the success callback, so each load-more asks for the
 * page after the last one counted. Taps on a row's follow button go to the presenter, and
 * doFollowSuccess flips that row's attention flag.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.MyFollowAdapter3;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.MyFollowInnerPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.MyFollowInnerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity2 extends MvpActivity<MyFollowInnerPresenter> implements MyFollowInnerView {


    private SmartRefreshLayout smart_rl;
    private RecyclerView rv_follow;
    private MyFollowAdapter3 mAdapter;
    /**
     * User whose follow list is shown; it is 0 when the screen is started through forward(Context)
     * without an id, because initView reads the extra with 0 as the default.
     */
    private int mId;
    /**
     * Next page to request on load-more; it is set to 2 after each refresh and raised by one after
     * each load-more result.
     */
    private int mPage = 1;


    public static void forward(Context context) {
        context.startActivity(new Intent(context, MyFollowActivity2.class));
    }

    public static void forward(Context context,int id) {
        Intent intent = new Intent(context, MyFollowActivity2.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected MyFollowInnerPresenter createPresenter() {
        return new MyFollowInnerPresenter(this);
    }


    @Override
    protected void initView() {
        mId = getIntent().getIntExtra("id", 0);
        setTitleText(getString(R.string.follow_list));
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        rv_follow = (RecyclerView) findViewById(R.id.rv_follow);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one counted; for example, after a refresh mPage
                // is 2, so the first load-more requests page 2.
                mvpPresenter.getList(false,mId, mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, whatever mPage holds.
                mvpPresenter.getList(true, mId, 1);
            }
        });
        mAdapter = new MyFollowAdapter3(R.layout.item_my_follow, new ArrayList<>(),mId);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_avatar) {
                    // Both branches identify the user by the row's followed_id rather than its
                    // position, so the presenter's reply can be matched back to the row in
                    // doFollowSuccess.
                    UserHomeActivity.forward(mActivity, mAdapter.getItem(position).getFollowed_id());
                }
                if (view.getId()==R.id.tv_follow) {
                    mvpPresenter.doFollow(mAdapter.getItem(position).getFollowed_id());
                }

            }

        });
        rv_follow.setLayoutManager(new LinearLayoutManager(this));
        rv_follow.setAdapter(mAdapter);
        // Fires the refresh listener once on open, so the first page loads through the same
        // onRefresh path as a pull.
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataSuccess(List<UserBean> list) {

    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<UserBean> list) {

    }

    @Override
    public void getDataSuccess(boolean isRefresh, boolean canLoadMore, List<UserBean> list) {
        // Returns before the page counter or the rows change, for a refresh and a load-more alike.
        // A load-more only ends the footer with no more data; a refresh closes its indicator.
        if(!canLoadMore){  //不能加载数据
            if (!isRefresh) {
                smart_rl.finishLoadMoreWithNoMoreData();
                return;
            }
            smart_rl.finishRefresh();
            // On this refresh path the empty view is shown, but the adapter keeps whatever rows it
            // already had.
            setEmptyText(getString(R.string.tip_no_show_list));
            showEmptyView();
            return;
        }
        if (isRefresh) {
            smart_rl.finishRefresh();
            // Page 1 was just delivered, so the next load-more starts at 2.
            mPage = 2;
            // A null or empty result still replaces the old rows, so a refresh never mixes stale
            // and new data.
            if (list != null) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mAdapter.setNewData(list);
            }else{
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }

        } else {
            // The counter moves before the list is checked, so an empty page still advances it;
            // for example, a load-more of page 3 leaves mPage at 4 either way.
            mPage++;
            if (list != null&&list.size()>0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            }else{
                smart_rl.finishLoadMoreWithNoMoreData();
            }

        }
    }

    @Override
    public void getDataFail(String m) {
        // Both indicators are closed with a failure flag because the callback does not say whether
        // a refresh or a load-more failed; mPage is left unchanged, so the next load-more asks for
        // the same page.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }

    @Override
    public void doFollowSuccess(int followedId) {
        // Scans rows in order and stops at the first one with the given followed_id; if none
        // match, nothing changes. The flag flips between 1 and 0, so the same reply handles
        // following and unfollowing, and only that row is redrawn.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if(mAdapter.getItem(i).getFollowed_id()==followedId){
                if(mAdapter.getItem(i).getIs_attention()==1){
                    mAdapter.getItem(i).setIs_attention(0);
                }else{
                    mAdapter.getItem(i).setIs_attention(1);
                }
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
