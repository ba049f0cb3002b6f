/*
 * Shows the user's level, experience progress and a list of level privileges loaded by the
 * presenter. getDataSuccess keeps the loaded model so the two privilege tiles can later open a
 * dialog listing its per-level entries. Before the first successful load the tiles do nothing,
 * because the model is still null.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.LevelPrivilegeAdapter;
import com.zalbenex.live.adapter.LevelPrivilegeDialogAdapter;
import com.zalbenex.live.model.LevelPrivilegeBean;
import com.zalbenex.live.presenter.user.LevelPrivilegePresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.LevelPrivilegeView;

import java.util.ArrayList;
import java.util.List;

public class LevelPrivilegeActivity extends MvpActivity<LevelPrivilegePresenter> implements LevelPrivilegeView {
    private TextView tv_level;
    private ProgressBar progressbar;
    private TextView tv_progress;
    private RecyclerView recyclerView;
    private LevelPrivilegeBean mModel;
    private LevelPrivilegeAdapter mAdapter;

    public static void forward(Context context) {
        Intent intent = new Intent(context, LevelPrivilegeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LevelPrivilegePresenter createPresenter() {
        return new LevelPrivilegePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.level_privilege));
        tv_level = (TextView) findViewById(R.id.tv_level);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Both tiles pass the same level list; only the title and description differ.
        findViewById(R.id.ll_one).setOnClickListener(v -> {
            if (mModel != null) {
                showDialog("炫酷徽章", "提升等级获得高级徽章，等级越高越炫酷", mModel.getLevel_list());
            }
        });
        findViewById(R.id.ll_two).setOnClickListener(v -> {
            if (mModel != null) {
                showDialog("等级礼包", "每提升一定等级，都可以获得等级礼包，等级越高礼包越丰富", mModel.getLevel_list());
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new LevelPrivilegeAdapter(R.layout.item_level_privilege, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_privilege;
    }

    @Override
    public void getDataSuccess(LevelPrivilegeBean model) {
        if (model != null) {
            mModel = model;
            // For example, exp 500 and current_exp 120 give a bar filled to 120 of 500 and the
            // text "120/500".
            tv_level.setText("LV" + model.getLevelid());
            progressbar.setMax(model.getExp());
            progressbar.setProgress(model.getCurrent_exp());
            tv_progress.setText(model.getCurrent_exp() + "/" + model.getExp());
            // A null list keeps the previous rows rather than clearing them.
            if (model.getList() != null) {
                mAdapter.setNewData(model.getList());
            }
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Builds a new dialog on each call; it can be dismissed with back or by touching outside.
     */
    private void showDialog(String titleStr, String descStr, List<LevelPrivilegeBean> list) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_level_privilege);
        dialog.setCancelable(true);
        // 点击dialog外面关闭
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        RecyclerView rv_dialog = (RecyclerView) dialog.findViewById(R.id.rv_dialog);
        // Empty strings leave the layout's default title or description.
        if (!TextUtils.isEmpty(titleStr)) {
            tv_title.setText(titleStr);
        }
        if (!TextUtils.isEmpty(descStr)) {
            tv_desc.setText(descStr);
        }
        // The last argument is true only for the title the ll_one tile passes and false for the
        // ll_two tile, so one adapter class serves both dialogs.
        LevelPrivilegeDialogAdapter dialogAdapter = new LevelPrivilegeDialogAdapter(R.layout.item_level_privilege_dialog, list, "炫酷徽章".equals(titleStr));
        rv_dialog.setLayoutManager(new LinearLayoutManager(this));
        rv_dialog.setAdapter(dialogAdapter);
        dialog.show();
    }
}
