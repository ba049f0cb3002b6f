/*
 * Loads the list of fan groups through the presenter and shows them in a list where each group
 * carries an is_show flag. Tapping the right-hand title joins the ids of every group whose is_show
 * equals 1 into a comma-separated string and hands it to the presenter. When the presenter reports
 * the save succeeded, the screen returns result code 215 to its caller and closes.
 */
package com.zalbenex.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FansGroupSettingAdapter;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.presenter.live.FansGroupSettingPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.FansGroupSettingView;

import java.util.ArrayList;
import java.util.List;

public class FansGroupSettingActivity extends MvpActivity<FansGroupSettingPresenter> implements FansGroupSettingView {

    private RecyclerView recyclerView;
    private FansGroupSettingAdapter mAdapter;

    public static void forward(Activity context) {
        Intent intent = new Intent(context, FansGroupSettingActivity.class);
        // Started for a result with request code 214; the caller gets result code 215 from
        // setDataSuccess only after a save succeeds.
        context.startActivityForResult(intent, 214);
    }

    @Override
    protected FansGroupSettingPresenter createPresenter() {
        return new FansGroupSettingPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.search_group));
        TextView tv_right = findViewById(R.id.right_title);
        tv_right.setTextColor(getResources().getColor(R.color.c_E3AC72));
        setRightTitleText(getString(R.string.finish));
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's current rows, so any is_show changes made in the list are
                // included. Example: ids 3, 5, 8 with is_show 1, 0, 1 give "3,8"; if no row is
                // marked, an empty string is sent.
                List<GroupBean> list = mAdapter.getData();
                String ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIs_show() == 1) {
                        // Adds a comma only before the second and later ids, so the string has no
                        // leading or trailing separator.
                        if (!ids.isEmpty()) {
                            ids += ",";
                        }
                        ids += list.get(i).getId();
                    }
                }
                mvpPresenter.setData(ids);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is filled by getDataSuccess once the getList call below
        // answers.
        mAdapter = new FansGroupSettingAdapter(R.layout.item_fans_group_setting, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getList();
    }

    @Override
    public void getDataSuccess(List<GroupBean> data) {
        // A null result leaves the rows already shown in place.
        if (data != null) mAdapter.setNewData(data);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void setDataSuccess() {
        // Result code 215 tells the caller that started this screen with request code 214 that the
        // selection was saved.
        setResult(215);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_group_setting;
    }
}
