/*
 * Takes one category from the intent, titles the screen with its name and shows its videos two per
 * row. Pull-to-refresh is off. The first page loads on open, and each load-more asks for the next
 * page number, which getDataSuccess advances after every successful load. A video opens its detail
 * page; the right title opens the ranking.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.VideoAdapter;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.presenter.video.VideoProfilePresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.video.VideoProfileView;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one category, paged; the title bar's right text opens the video ranking.
 */
public class VideoClassifyDetailActivity extends MvpActivity<VideoProfilePresenter> implements VideoProfileView {

    private VideoClassifyBean mBean;
    private SmartRefreshLayout smart_rl;
    private VideoAdapter mAdapter;
    /**
     * Next page to request; it stays 1 until the first result arrives.
     */
    private int mPage = 1;

    public static void forward(Context context, VideoClassifyBean bean) {
        Intent intent = new Intent(context, VideoClassifyDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected VideoProfilePresenter createPresenter() {
        return new VideoProfilePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_classify_detail;
    }

    @Override
    protected void initView() {
        // Read from the extra that forward puts it in.
        mBean = (VideoClassifyBean) getIntent().getSerializableExtra("bean");
        setTitleText(mBean.getName());
        setRightTitleText(getString(R.string.video_ranking_list));
        findViewById(R.id.right_title).setOnClickListener(v -> VideoRankingActivity.forward(mActivity));
        smart_rl = findViewById(R.id.smart_rl);
    }

    @Override
    protected void initData() {
        mAdapter = new VideoAdapter(R.layout.item_video, new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> VideoDetailActivity.forward(mActivity, mAdapter.getItem(position)));
        RecyclerView rv = findViewById(R.id.rv_video);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(mAdapter);
        smart_rl.setEnableRefresh(false);
        // Requests mPage as it stands, which is the page after the last one loaded.
        smart_rl.setOnLoadMoreListener(layout -> mvpPresenter.getClassifyList(mBean.getId(), mPage));
        mvpPresenter.getClassifyList(mBean.getId(), 1);
    }

    @Override
    public void getDataSuccess(List<ShortVideoBean> data) {
        // Page 1 replaces the list and later pages append. For example, after the first load mPage
        // is 2, so the next load-more requests page 2 and appends it.
        if (mPage == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        // Advanced even when the page is empty.
        mPage++;
        // An empty page ends paging: load-more is switched off and a no-more-data footer shows.
        if (data.isEmpty()) {
            smart_rl.finishLoadMoreWithNoMoreData();
        } else {
            smart_rl.finishLoadMore();
        }
    }

    @Override
    public void getDataFail(String msg) {
        // mPage is not advanced here, so the next load-more retries the same page.
        smart_rl.finishLoadMore();
    }
}
