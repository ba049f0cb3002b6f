/*
 * Shows the fan group levels and lets the user open a settings screen from the title bar. The list
 * loads once when the screen is created into an adapter that starts empty. It loads again when
 * this activity receives result code 215 from a screen it launched. FansGroupSettingActivity is
 * reached through the right title, which is recoloured and labelled in initView.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FansGroupAdapter;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.presenter.live.FansGroupPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.FansGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置粉丝团等级
 */
public class FansGroupActivity extends MvpActivity<FansGroupPresenter> implements FansGroupView {

    private RecyclerView recyclerView;
    private FansGroupAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, FansGroupActivity.class));
    }

    @Override
    protected FansGroupPresenter createPresenter() {
        return new FansGroupPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_group;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.fans_group_setting));
        // The same right_title view is looked up again later to attach its click listener.
        TextView textView = findViewById(R.id.right_title);
        textView.setTextColor(getResources().getColor(R.color.c_E3AC72));
        setRightTitleText(getString(R.string.setting));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FansGroupSettingActivity.forward(mActivity);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty list so the RecyclerView can be attached before the
        // data arrives.
        mAdapter = new FansGroupAdapter(R.layout.item_fans_group, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getList();
    }

    @Override
    public void getDataSuccess(List<GroupBean> list) {
        // A null list is ignored and the current rows are kept; a non-null list, including an
        // empty one, replaces them.
        if (list != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code sent back after the settings were submitted
        if (resultCode == 215) {
            mvpPresenter.getList();
        }
    }
}
