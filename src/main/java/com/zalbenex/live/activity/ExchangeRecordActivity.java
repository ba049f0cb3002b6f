/*
 * Lists the user's exchange records in a vertical RecyclerView, filled once from the presenter
 * when the screen starts. The adapter begins empty in initData, and getDataSuccess swaps in the
 * fetched list.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ExchangeRecordAdapter;
import com.zalbenex.live.model.ExchangeRecordBean;
import com.zalbenex.live.presenter.user.ExchangeRecordPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.ExchangeRecordView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends MvpActivity<ExchangeRecordPresenter> implements ExchangeRecordView {

    private RecyclerView recyclerView;
    private ExchangeRecordAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ExchangeRecordActivity.class));
    }

    @Override
    protected ExchangeRecordPresenter createPresenter() {
        return new ExchangeRecordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.exchange_record));
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // Starts with an empty list so the RecyclerView can be attached before the request
        // returns.
        mAdapter = new ExchangeRecordAdapter(R.layout.item_exchange_record, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // One request per launch; nothing here refreshes the list afterwards.
        mvpPresenter.getList();
    }

    @Override
    public void getDataSuccess(List<ExchangeRecordBean> data) {
        if (data != null) {
            // Non-null data replaces the adapter's content; null keeps whatever is shown.
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_record;
    }
}
