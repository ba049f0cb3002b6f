/*
 * Lists the plans the current user bought, loaded through PurchasePlanPresenter with the uid
 * stored in CommonAppConfig. The list has pull to refresh only, and every answer replaces the
 * adapter's data and shows or hides the empty view. A tap on a row opens PlanDetailActivity with
 * the plan's id; a tap on one of the row's child views opens ExpertHomeActivity for that plan's
 * expert.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.PurchasePlanAdapter;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.PurchasePlanPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.PurchasePlanView;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans I bought, with their payment state; a tap opens the plan, the avatar its expert.
 */
public class PurchasePlanActivity extends MvpActivity<PurchasePlanPresenter> implements PurchasePlanView {

    private SmartRefreshLayout smart_rl;
    private PurchasePlanAdapter mAdapter;
    /**
     * The stored uid as an int: 0 when it is null or empty, while a non-numeric uid makes
     * Integer.parseInt throw.
     */
    private int mUid;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, PurchasePlanActivity.class));
    }

    @Override
    protected PurchasePlanPresenter createPresenter() {
        return new PurchasePlanPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_plan;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.expert_purchased_plan));
        smart_rl = findViewById(R.id.smart_rl);
        String uid = CommonAppConfig.getInstance().getUid();
        mUid = uid == null || uid.isEmpty() ? 0 : Integer.parseInt(uid);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        // The whole list comes in one request, so there is no footer or paging.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes true for a full reload; the answer replaces the list whatever isRefresh
                // says.
                mvpPresenter.getList(true, mUid);
            }
        });
        mAdapter = new PurchasePlanAdapter(R.layout.item_purchase_plan, new ArrayList<ExpertPlanBean>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlanDetailActivity.forward(mActivity, mAdapter.getItem(position).getId());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click on a row leads here, whichever child view was tapped, and
                // opens the expert's home.
                ExpertHomeActivity.forward(mActivity, mAdapter.getItem(position).getExpert_id(), false);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getList(true, mUid);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertPlanBean> list) {
        smart_rl.finishRefresh();
        // A null list counts as empty, so the empty view is shown rather than the adapter
        // receiving null.
        mAdapter.setNewData(list != null ? list : new ArrayList<ExpertPlanBean>());
        findViewById(R.id.ll_empty).setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // Stops the spinner only and keeps the rows already shown.
        smart_rl.finishRefresh();
    }
}
