/*
 * Lists recharge options in a three-column grid, lets the user select one and asks the presenter
 * to pay for it. The balance shown comes from the cached profile, and the options come from the
 * reply to the presenter's getList. On a pay reply it posts UpdateUserInfoEvent and opens the
 * returned payment URL in WebViewActivity.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ChargeAdapter;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.model.CoinBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.ChargePresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.ChargeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值: pick a recharge option and pay for it on the payment page. Coins arrive only once the
 * payment service confirms the payment.
 */
public class ChargeActivity extends MvpActivity<ChargePresenter> implements ChargeView {

    private TextView tv_balance;
    private RecyclerView recyclerView;
    private ChargeAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ChargeActivity.class));
    }

    @Override
    protected ChargePresenter createPresenter() {
        return new ChargePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.charge));
        tv_balance = findViewById(R.id.tv_balance);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinBean selected = null;
                // The item click handler keeps at most one option selected, so the loop finds that
                // one; if several were selected, the last would win.
                for (CoinBean bean : mAdapter.getData()) {
                    if (bean.isSelect()) {
                        selected = bean;
                    }
                }
                // With no option selected, no pay request is sent.
                if (selected == null) {
                    ToastUtil.show(getString(R.string.charge_choose_tip));
                    return;
                }
                mvpPresenter.doPay(selected.getId());
            }
        });
    }

    @Override
    protected void initData() {
        UserBean user = CommonAppConfig.getInstance().getUserBean();
        // With no cached profile or an empty balance, the layout's default text stays.
        if (user != null && !TextUtils.isEmpty(user.getBalances())) {
            tv_balance.setText(user.getBalances());
        }
        mAdapter = new ChargeAdapter(R.layout.item_charge, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One option at a time is selected.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Tapping position 2 of 6 selects only index 2 and clears the other five;
                    // tapping it again keeps it selected.
                    mAdapter.getData().get(i).setSelect(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getList();
    }

    @Override
    public void getDataSuccess(List<CoinBean> list) {
        if (list != null) {
            // A null list keeps the options already shown; any other list replaces them through
            // setNewData.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void paySuccess(String payUrl) {
        // The balance changes on the server once paid; screens showing it reload the user.
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        // Without a payment URL nothing opens, though the reload event has already been posted.
        if (!TextUtils.isEmpty(payUrl)) {
            WebViewActivity.forward(this, payUrl);
        }
    }

    @Override
    public void payFail(String msg) {
        // The server's reason has been shown already; the balance stays as it was.
    }
}
