/*
 * Loads the user's notices page by page straight from the API, without a presenter, and shows each
 * as title, content and time. getList picks page 1 for a refresh or mPage for load-more, runs the
 * call on an io thread and handles the reply on the main thread. There, a refresh replaces the
 * list and a non-empty load-more appends to it. Two header links lead to the chat list and to
 * choosing a conversation.
 */
package com.zalbenex.live.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.view.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notices (system notices, new followers, group invitations), newest first, paged;
 * above them, entries to the chat list and to sending a card into a conversation.
 */
public class MyMessageActivity extends BaseActivity {

    private SmartRefreshLayout smart_rl;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter;
    /**
     * Next page for load-more, reset to 2 by each refresh.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.my_message));
        findViewById(R.id.tv_chats).setOnClickListener(v -> MessageActivity.forward(mActivity));
        findViewById(R.id.tv_send_card).setOnClickListener(v -> SelectConversationActivity.forward(mActivity));
        smart_rl = findViewById(R.id.smart_rl);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Rows are the raw JSON objects from the reply, and each row reads its title, content and
        // addtime keys as text.
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_my_message, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_title, item.getString("title"));
                helper.setText(R.id.tv_content, item.getString("content"));
                helper.setText(R.id.tv_time, item.getString("addtime"));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(true);
            }
        });
        // The first page is requested by calling getList directly rather than through the refresh
        // layout.
        getList(true);
    }

    private void getList(boolean isRefresh) {
        // A refresh always asks for page 1, whatever mPage holds.
        ApiClient.retrofit().create(ApiStores.class)
                .getMyMessageList(CommonAppConfig.getInstance().getToken(), isRefresh ? 1 : mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The reply is parsed into plain JSON objects, so no model class is
                        // involved.
                        List<JSONObject> list = JSONObject.parseArray(data, JSONObject.class);
                        if (isRefresh) {
                            smart_rl.finishRefresh();
                            // The list has been refreshed to page 1, so the next load-more asks
                            // for page 2.
                            mPage = 2;
                            mAdapter.setNewData(list);
                        } else if (list != null && !list.isEmpty()) {
                            // mPage moves on only when a page brings rows: from 2, a non-empty
                            // page leaves it at 3, while an empty or null page keeps it and ends
                            // paging.
                            mPage++;
                            smart_rl.finishLoadMore();
                            mAdapter.addData(list);
                        } else {
                            smart_rl.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Both ends are closed on a failed reply, since either gesture may be
                        // pending.
                        smart_rl.finishRefresh();
                        smart_rl.finishLoadMore();
                    }

                    @Override
                    public void onError(String msg) {
                        // An error reply is closed the same way as a failure.
                        smart_rl.finishRefresh();
                        smart_rl.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
