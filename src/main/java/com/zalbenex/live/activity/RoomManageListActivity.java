/*
 * Shows a searchable list of users, each row with an admin toggle, and drives it through
 * RoomManageListPresenter. The list loads once with an empty query when the screen opens, and
 * again with the typed text on each search tap. A toggle flips its row at once and remembers it in
 * mPendingAdminUser. setAdminSuccess then forgets that row, while getDataFail flips it back.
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
import com.zalbenex.live.adapter.RoomManageAdapter;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.live.RoomManageListPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.RoomManageListView;

import java.util.ArrayList;
import java.util.List;

public class RoomManageListActivity extends MvpActivity<RoomManageListPresenter> implements RoomManageListView {
    private EditText et_input;
    private RecyclerView rv_record;
    private RoomManageAdapter mAdapter;
    // Row flipped on the last admin toggle, kept until the server replies.
    private UserBean mPendingAdminUser;

    public static void forward(Context context){
        context.startActivity(new Intent(context,RoomManageListActivity.class));
    }
    @Override
    protected RoomManageListPresenter createPresenter() {
        return new RoomManageListPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.room_manage_list));
        setEmptyText(getString(R.string.click_search_add_room_manager));
        et_input=findViewById(R.id.et_input);
        rv_record=findViewById(R.id.rv_record);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw field text goes to the presenter, so an empty box repeats the same empty
                // query that initData sends.
                mvpPresenter.getList(et_input.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter=new RoomManageAdapter(R.layout.item_room_manage,new ArrayList<>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.ll_operate){
                    // setAdmin receives the state before the toggle (true when the user is
                    // currently an admin). The row is then flipped locally and redrawn without
                    // waiting for the server result; getDataFail flips it back.
                    mPendingAdminUser=mAdapter.getItem(position);
                    mvpPresenter.setAdmin(mAdapter.getItem(position).getUid(),mAdapter.getItem(position).getIs_administrations()==1);
                    mAdapter.getItem(position).setIs_administrations(mAdapter.getItem(position).getIs_administrations()==1?0:1);
                    mAdapter.notifyItemChanged(position);

                }
            }
        });
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setAdapter(mAdapter);
        // The first load runs only after the adapter is attached, so getDataSuccess always has an
        // adapter to fill.
        mvpPresenter.getList("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_manage_list;
    }

    @Override
    public void getDataSuccess(List<UserBean> beans) {
        // setNewData swaps in the new list objects, so a pending row from before the reload may no
        // longer be among the adapter's items.
        mAdapter.setNewData(beans);
    }

    @Override
    public void getDataFail(String msg) {
        // The view has a single failure callback, so whenever a toggle is pending it is undone
        // here. The row is redrawn only if that same object is still found in the adapter's data
        // by indexOf.
        if(mPendingAdminUser!=null){
            UserBean bean=mPendingAdminUser;
            mPendingAdminUser=null;
            bean.setIs_administrations(bean.getIs_administrations()==1?0:1);
            int index=mAdapter.getData().indexOf(bean);
            if(index>=0){
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void setAdminSuccess() {
        // Once cleared, a later failure no longer reverts this toggle.
        mPendingAdminUser=null;
    }
}
