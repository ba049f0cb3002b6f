/*
 * Shows a ranked list of short videos and lets a signed-in user follow a video's author from a
 * row. initData sets up the refresh layout, the adapter and its click listeners, then asks the
 * presenter for page 1. The presenter answers through getDataSuccess, which replaces the list on
 * refresh and appends on load-more, keeping the next page number in mPage. A follow updates the
 * row at once and keeps the item in mFollowItem so getDataFail can set it back.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.VideoRankingAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.presenter.video.VideoRankingPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.video.VideoRankingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VideoRankingActivity extends MvpActivity<VideoRankingPresenter> implements VideoRankingView {

    private RecyclerView rv_video;
    private SmartRefreshLayout smart_rl;
    private VideoRankingAdapter mAdapter;
    // Row followed last, set back if its follow fails.
    private ShortVideoBean mFollowItem;

    /**
     * Next page to request on load-more. A refresh result resets it to 2, because the refresh
     * itself fetched page 1.
     */
    private int mPage = 1;
    public static void forward(Context context) {
        context.startActivity(new Intent(context, VideoRankingActivity.class));
    }

    @Override
    protected VideoRankingPresenter createPresenter() {
        return new VideoRankingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_classify_detail;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.video_ranking_list));
        smart_rl=findViewById(R.id.smart_rl);
        rv_video=findViewById(R.id.rv_video);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh and load-more are both switched off here, so the listener below only
        // runs once they are enabled. Until then the list comes from the single request at the end
        // of initData.
        smart_rl.setEnableRefresh(false);
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false,mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, 1);
            }
        });
        mAdapter=new VideoRankingAdapter(R.layout.item_video_ranking,new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoDetailActivity.forward(mActivity,mAdapter.getItem(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Following needs a logged-in user. An empty uid means nobody is signed in, so
                // only a toast is shown.
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getUid())) {
                    ToastUtil.show(getString(R.string.please_login));
                    return;
                }
                ShortVideoBean item=mAdapter.getItem(position);
                // Tapping the follow control on the current user's own video does nothing. The
                // stored uid string is parsed to compare it with the item's numeric uid.
                if(item.getUid()==Integer.parseInt(CommonAppConfig.getInstance().getUid())){
                    return;
                }
                // The flag is set and the row redrawn before the request is sent, so the button
                // changes at once; getDataFail sets it back if the follow fails. Already-followed
                // items are left as they are.
                if(item.getIs_attention()==0){
                    item.setIs_attention(1);
                    mAdapter.notifyItemChanged(position);
                    mFollowItem=item;
                    mvpPresenter.doFollow(item.getUid());
                }
            }
        });
        rv_video.setLayoutManager(new LinearLayoutManager(this));
        rv_video.setAdapter(mAdapter);
        // The first load uses refresh mode with page 1, so getDataSuccess replaces the empty list
        // and sets mPage to 2.
        mvpPresenter.getList(true, 1);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ShortVideoBean> data) {
        // Refresh results replace the list. A null list becomes an empty one so the adapter never
        // holds null, and mPage becomes 2 so the next load-more asks for the page after the first.
        if(isRefresh){
            smart_rl.finishRefresh();
            mPage=2;
            if(data!=null){
                mAdapter.setNewData(data);
            }else{
                mAdapter.setNewData(new ArrayList<>());
            }
        }else{
            // mPage is advanced before the result is checked. Example: with mPage 2, a load-more
            // returning 10 rows appends them and leaves mPage at 3. An empty or null page ends
            // loading with the no-more-data footer, and mPage still rises to 3.
            mPage++;
            if(data!=null && data.size()>0){
                smart_rl.finishLoadMore();
                mAdapter.addData(data);
            }else{
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only a failed follow lands here; its message is already shown.
        if(mFollowItem!=null){
            mFollowItem.setIs_attention(0);
            // The whole list is redrawn because only the item was kept, not its position. Clearing
            // mFollowItem afterwards keeps a later failure from resetting the same row again.
            mAdapter.notifyDataSetChanged();
            mFollowItem=null;
        }
    }

}
