/*
 * Lets the user find people to follow: it lists recommended users on open, searches by the keyword
 * from the keyboard search action, and lets each row either follow the user or open a single chat
 * with them. Every list request goes through requestList, which appends the keyword to a queue
 * before calling the presenter. getDataSuccess and getDataFail each remove one keyword from the
 * front of that queue. Responses are therefore matched to requests in the order they were sent.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.DiscoverFriendAdapter;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.im.DiscoverFriendPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.im.DiscoverFriendView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * One presenter feeds two lists. getDataSuccess routes each result to the recommendation list or
 * the search list, depending on the keyword that was sent.
 */
public class DiscoverFriendActivity extends MvpActivity<DiscoverFriendPresenter> implements DiscoverFriendView {
    private EditText et_input;
    private ImageView iv_close;
    private RecyclerView recyclerView;
    private DiscoverFriendAdapter mAdapter;

    private DiscoverFriendAdapter mSearchAdapter;
    private RecyclerView rv_search;
    /**
     * Keywords of requests still waiting for an answer, oldest first. Each success or failure
     * callback removes exactly one, so the queue stays in step with the presenter's answers.
     */
    private final Deque<String> mSentKeywords = new ArrayDeque<>();

    /**
     * All list loads must go through this method. A direct mvpPresenter.getList call adds no
     * keyword, which shifts the queue and sends later responses to the wrong list.
     */
    private void requestList(String keyword) {
        mSentKeywords.add(keyword);
        mvpPresenter.getList(keyword);
    }

    public static void forward(Context context) {
        Intent intent = new Intent(context, DiscoverFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discover_friend;
    }

    @Override
    protected DiscoverFriendPresenter createPresenter() {
        return new DiscoverFriendPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.discover_friend));
        et_input = findViewById(R.id.et_input);
        iv_close = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerView);

        rv_search = findViewById(R.id.rv_search);

        findViewById(R.id.ll_address_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactActivity.forward(mActivity);
            }
        });

        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search; any other action returns false
                // and is left to the default handling. Empty input sends "" and fills the
                // recommendation list, even though the close icon is shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    iv_close.setVisibility(View.VISIBLE);
                    requestList(et_input.getText().toString());
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text and reloads with an empty keyword; getDataSuccess routes the
                // result by the keyword that was sent.
                et_input.setText("");
                iv_close.setVisibility(View.GONE);
                requestList("");
            }
        });

        // Reloads with an empty keyword. The result goes to the recommendation list.
        findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestList("");
            }
        });

    }

    @Override
    protected void initData() {
        mAdapter = new DiscoverFriendAdapter(R.layout.item_discover_friend, new ArrayList<>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the follow button are handled. When is_follow is 0, the user is
                // followed and the row is marked followed at once, before the server answers. When
                // the user is already followed, a single chat opens through the router with
                // chatType 1, the id as a string, and the nickname.
                if (view.getId() == R.id.tv_follow) {
                    UserBean clickBean = mAdapter.getItem(position);
                    if (clickBean.getIs_follow() == 0) {
                        mvpPresenter.doFollow(clickBean.getId());
                        clickBean.setIs_follow(1);
                        // The "payload" argument refreshes the row with a partial update instead
                        // of a full rebind.
                        mAdapter.notifyItemChanged(position, "payload");
                    } else {
                        Bundle bundle = new Bundle();
                        // 跳转 单聊/群聊 聊天类型
                        bundle.putInt("chatType", 1);
                        // 跳转 单聊/群聊 会话 id
                        bundle.putString("chatId", String.valueOf(clickBean.getId()));
                        // 跳转 单聊/群聊 聊天名字
                        bundle.putString("chatName", clickBean.getUser_nickname());
                        ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Uses the same follow-or-chat handling as the recommendation list, but reads the tapped
        // item from the search adapter.
        mSearchAdapter = new DiscoverFriendAdapter(R.layout.item_discover_friend, new ArrayList<>());
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_follow) {
                    UserBean clickBean = mSearchAdapter.getItem(position);
                    if (clickBean.getIs_follow() == 0) {
                        mvpPresenter.doFollow(clickBean.getId());
                        clickBean.setIs_follow(1);
                        mSearchAdapter.notifyItemChanged(position, "payload");
                    } else {
                        Bundle bundle = new Bundle();
                        // 跳转 单聊/群聊 聊天类型
                        bundle.putInt("chatType", 1);
                        // 跳转 单聊/群聊 会话 id
                        bundle.putString("chatId", String.valueOf(clickBean.getId()));
                        // 跳转 单聊/群聊 聊天名字
                        bundle.putString("chatName", clickBean.getUser_nickname());
                        ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
                    }
                }
            }
        });
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setAdapter(mSearchAdapter);

        // The first load sends an empty keyword, so its result fills the recommendation list.
        requestList("");
    }

    @Override
    public void getDataSuccess(List<UserBean> list) {
        // The target list is chosen by the keyword that was sent for this response. A non-empty
        // keyword fills the search list and hides the recommendation block.
        String keyword = mSentKeywords.poll();
        // The queue is empty only for a response that has no recorded request; the current input
        // text then decides the target list.
        if (keyword == null) {
            keyword = et_input.getText().toString();
        }
        // For example, searching "abc" and then tapping close leaves ["abc", ""] in the queue. The
        // first response fills the search list, and the second shows the recommendation block
        // again.
        if (!TextUtils.isEmpty(keyword)) {
            findViewById(R.id.tv_recommend).setVisibility(View.GONE);
            findViewById(R.id.ll_recommend).setVisibility(View.GONE);
            rv_search.setVisibility(View.VISIBLE);
            mSearchAdapter.setNewData(list);
        } else {
            findViewById(R.id.tv_recommend).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_recommend).setVisibility(View.VISIBLE);
            rv_search.setVisibility(View.GONE);
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Removes the failed request's keyword so that the next response is matched to its own
        // keyword. Nothing is shown to the user.
        mSentKeywords.poll();
    }
}
