/*
 * Shows a searchable list of users and lets the current user grant or revoke admin rights on each
 * row through the presenter. The list loads once with an empty query in initData, and again with
 * the typed text on each search tap; getDataSuccess replaces all rows. A toggle tap sends
 * setAdmin, flips the row at once and remembers it in mPendingAdminUser. setAdminSuccess clears
 * that field, and getDataFail uses it to undo the flip.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.AssistantManageAdapter;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.live.AssistantManagePresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.AssistantManageView;

import java.util.ArrayList;
import java.util.List;

public class AssistantManageActivity extends MvpActivity<AssistantManagePresenter> implements AssistantManageView {

    private EditText et_input;
    private RecyclerView rv_record;
    private AssistantManageAdapter mAdapter;
    // Row flipped on the last admin toggle, kept until the server replies.
    private UserBean mPendingAdminUser;

    /**
     * Opens the screen with no extras, so the first list always comes from the empty-query load in
     * initData.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, AssistantManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AssistantManagePresenter createPresenter() {
        return new AssistantManagePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.assistant_manage));
        setEmptyText(getString(R.string.click_search_add_assistant_manager));
        et_input = findViewById(R.id.et_input);
        rv_record = findViewById(R.id.rv_record);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is passed exactly as entered, and it may be empty, which is the
                // same query initData sends.
                mvpPresenter.getList(et_input.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts with no rows; getDataSuccess fills it once the presenter replies.
        mAdapter = new AssistantManageAdapter(R.layout.item_room_manage, new ArrayList<UserBean>());

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.ll_operate) {
                    // Only one pending row is held, so a second tap before the first reply
                    // replaces it, and getDataFail can then restore only the later row.
                    mPendingAdminUser = mAdapter.getItem(position);
                    // The flag is read before the flip below, so it means "is admin now": for a
                    // row with value 1 this sends true, and the row then shows 0.
                    mvpPresenter.setAdmin(mAdapter.getItem(position).getUid(), mAdapter.getItem(position).getIs_administrations() == 1);
                    // The row flips right away without waiting for the server. setAdminSuccess keeps
                    // the toggled state and getDataFail flips the row back.
                    mAdapter.getItem(position).setIs_administrations(mAdapter.getItem(position).getIs_administrations() == 1 ? 0 : 1);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setAdapter(mAdapter);
        mvpPresenter.getList("");
    }

    @Override
    public void getDataSuccess(List<UserBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void setAdminSuccess() {
        mPendingAdminUser = null;
    }

    @Override
    public void getDataFail(String msg) {
        if (mPendingAdminUser != null) {
            UserBean bean = mPendingAdminUser;
            mPendingAdminUser = null;
            bean.setIs_administrations(bean.getIs_administrations() == 1 ? 0 : 1);
            // indexOf depends on UserBean equality; if a new list has replaced the rows, this can
            // return -1, and then the object is restored but no row is redrawn.
            int index = mAdapter.getData().indexOf(bean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assistant_manage;
    }
}
