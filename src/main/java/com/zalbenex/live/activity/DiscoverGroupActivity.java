/*
 * Lets the user find groups: it lists recommended groups on open, searches by the keyword from the
 * keyboard search action, and opens a group chat when a row is tapped. mKeyword holds the keyword
 * of the latest request, and getDataSuccess reads it when a response arrives, so every call site
 * sets it before calling getList. Tapping a group the user has not joined needs a login token,
 * joins through the IM SDK, and opens the chat only if the join succeeds. Groups already joined
 * open straight away.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.DiscoverGroupAdapter;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.presenter.im.DiscoverGroupPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.im.DiscoverGroupView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.GroupListActivity;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One presenter feeds two lists. getDataSuccess routes each result to the recommendation list or
 * the search list, depending on the keyword last requested.
 */
public class DiscoverGroupActivity extends MvpActivity<DiscoverGroupPresenter> implements DiscoverGroupView {
    private EditText et_input;
    private ImageView iv_close;
    private RecyclerView recyclerView;
    private DiscoverGroupAdapter mAdapter;

    private DiscoverGroupAdapter mSearchAdapter;
    private RecyclerView rv_search;
    /**
     * Starts empty so the first load fills the recommendation list. It holds only the latest
     * keyword, so any response that arrives is routed by the newest request.
     */
    private String mKeyword = "";

    public static void forward(Context context) {
        Intent intent = new Intent(context, DiscoverGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discover_group;
    }

    @Override
    protected DiscoverGroupPresenter createPresenter() {
        return new DiscoverGroupPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.discover_group));
        et_input = findViewById(R.id.et_input);
        iv_close = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerView);
        rv_search = findViewById(R.id.rv_search);

        // Starts the kit's group list from its application context. Starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        findViewById(R.id.ll_group_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TUIContactService.getAppContext(), GroupListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIContactService.getAppContext().startActivity(intent);
            }
        });

        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    iv_close.setVisibility(View.VISIBLE);
                    // The keyword is stored before the request is sent. Empty input stores "", so
                    // the result goes to the recommendation list.
                    mKeyword = et_input.getText().toString();
                    mvpPresenter.getList(mKeyword);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword must be reset before getList("") is called, because getDataSuccess
                // reads it to pick the list.
                et_input.setText("");
                iv_close.setVisibility(View.GONE);
                mKeyword = "";
                mvpPresenter.getList("");
            }
        });

        // Resets mKeyword so the refreshed batch goes to the recommendation list. The search text
        // in the box is not cleared.
        findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyword = "";
                mvpPresenter.getList("");
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new DiscoverGroupAdapter(R.layout.item_discover_group, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An is_join of 0 takes the join path; any other value opens the chat directly.
                if (mAdapter.getItem(position).getIs_join() == 0) {
                    // Without a session token, the user is asked to log in and no join is
                    // attempted.
                    if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                        ToastUtil.show(getString(R.string.please_login));
                        return;
                    }
                    // Joins with an empty request message. The item is captured before the call
                    // and used inside the callback.
                    final GroupBean item = mAdapter.getItem(position);
                    V2TIMManager.getInstance().joinGroup(item.getGroupid(), "", new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            // Uses the same arguments as the already-joined branch, so a newly
                            // joined group opens the same chat view.
                            ContactUtils.startChatActivity(item.getGroupid(), 2, item.getName(),"Public");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // On a failed join no chat is opened and the user sees the error.
                            ToastUtil.show(desc);
                        }
                    });
                } else {
                    ContactUtils.startChatActivity(mAdapter.getItem(position).getGroupid(), 2, mAdapter.getItem(position).getName(),"Public");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mSearchAdapter = new DiscoverGroupAdapter(R.layout.item_discover_group, new ArrayList<>());
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Follows the same join-or-open flow as the recommendation list, with items read
                // from the search adapter.
                if (mSearchAdapter.getItem(position).getIs_join() == 0) {
                    if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                        ToastUtil.show(getString(R.string.please_login));
                        return;
                    }
                    V2TIMManager.getInstance().joinGroup(mSearchAdapter.getItem(position).getGroupid(), "", new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            ContactUtils.startChatActivity(mSearchAdapter.getItem(position).getGroupid(), 2, mSearchAdapter.getItem(position).getName(),"Public");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.show(desc);
                        }
                    });
                } else {
                    ContactUtils.startChatActivity(mSearchAdapter.getItem(position).getGroupid(), 2, mSearchAdapter.getItem(position).getName(),"Public");
                }
            }
        });
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setAdapter(mSearchAdapter);

        // The first load runs while mKeyword is still "", so its result fills the recommendation
        // list.
        mvpPresenter.getList("");
    }

    @Override
    public void getDataSuccess(List<GroupBean> list) {
        // The target list is chosen by the keyword last requested, not by the input text when
        // the response arrives. Only a non-empty keyword sends a result to the search list.
        if (!TextUtils.isEmpty(mKeyword)) {
            // For example, after a search for "chess", the recommendation title and block are
            // hidden and the search list shows the result.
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

    /**
     * A failure leaves both lists and mKeyword unchanged, and nothing is shown to the user.
     */
    @Override
    public void getDataFail(String msg) {

    }
}
