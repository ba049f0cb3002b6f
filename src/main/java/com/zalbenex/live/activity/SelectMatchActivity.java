/*
 * Shows a searchable, paged list of matches and returns the sourceid of the one the user picks to
 * the activity that launched it. The caller starts it for a result with a match type and a
 * position. Each request goes through SelectMatchPresenter.getList with a refresh flag, the match
 * type, the current search text and a page number. Results come back through getDataSuccess, or
 * getDataFail. Refresh and the search button always request page 1, while load-more requests
 * mPage. The getDataSuccess callback sets or advances mPage.
 */
package com.zalbenex.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.SelectMatchAdapter;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.SelectMatchPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.SelectMatchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SelectMatchActivity extends MvpActivity<SelectMatchPresenter> implements SelectMatchView, View.OnClickListener {

    /**
     * Read from the "matchType" extra (default 0) and passed unchanged on every list request.
     */
    private int mMatchType;
    /**
     * Not used for loading; it is only echoed back in the result so the caller knows which slot
     * the pick belongs to.
     */
    private int mPosition;
    private RecyclerView recyclerView;
    private EditText et_input;
    private SelectMatchAdapter mAdapter;
    private SmartRefreshLayout smart_rl;
    /**
     * Next page for load-more; it is reset to 2 after every refresh and then grows by one on each
     * load-more reply.
     */
    private int mPage = 1;

    public static void forward(Activity activity, int matchType, int position) {
        Intent intent = new Intent(activity, SelectMatchActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("position", position);
        // Request code 210 pairs with result code 211 set when a row is picked.
        activity.startActivityForResult(intent, 210);
    }

    @Override
    protected SelectMatchPresenter createPresenter() {
        return new SelectMatchPresenter(this);
    }

    @Override
    protected void initView() {
        mMatchType = getIntent().getIntExtra("matchType", 0);
        mPosition = getIntent().getIntExtra("position", 0);
        et_input = findViewById(R.id.et_input);
        smart_rl = findViewById(R.id.smart_rl);
        recyclerView = findViewById(R.id.rv_search);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The search text is read when the request is made, not when the last search ran.
                mvpPresenter.getList(false, mMatchType, et_input.getText().toString(), mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, mMatchType, et_input.getText().toString(), 1);
            }
        });
        // With auto load-more off, later pages load only on an explicit pull-up.
        smart_rl.setEnableAutoLoadMore(false);
        mAdapter = new SelectMatchAdapter(R.layout.item_select_match, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("position", mPosition);
                intent.putExtra("sourceid", mAdapter.getItem(position).getSourceid());
                // The result carries the original position and the picked item's sourceid, then
                // the screen closes.
                setResult(211, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The first load is a refresh of page 1 with whatever the input holds, normally empty
        // text.
        mvpPresenter.getList(true, mMatchType, et_input.getText().toString(), 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_match;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_search:
                // autoRefresh runs the onRefresh listener above, which requests page 1 with the
                // current text.
                smart_rl.autoRefresh();
                break;
        }
    }

    @Override
    public void getDataSuccess(boolean refresh, List<ExpertMatchBean> data) {
        if (refresh) {
            smart_rl.finishRefresh();
            // After any refresh, even an empty one, the next load-more asks for page 2.
            mPage = 2;
            if (data != null) {
                if (data.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mAdapter.setNewData(data);
            } else {
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // The page advances before the data is checked. After a refresh mPage is 2; a reply
            // with items makes it 3, and an empty reply after that makes it 4 and marks no more
            // data.
            mPage++;
            if (data != null && data.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(data);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {
        // The failure callback does not say which kind of request failed, so both the refresh and
        // the load-more are closed as failed.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }
}
