/*
 * Shows the exchange mall: a header with the signed-in user's avatar, name and balance, and a
 * goods list fetched through the presenter in a sort order the user can flip. Tapping a row opens
 * the goods detail. Tapping an item's exchange button opens order confirmation only when the
 * cached balance covers the price. The activity is registered on the event bus from initView until
 * onDestroy, so balance-update events can lower the shown balance without a reload.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ExchangeMallAdapter;
import com.zalbenex.live.event.UpdateBalanceEvent;
import com.zalbenex.live.model.GoodsBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.ExchangeMallPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.ExchangeMallView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换商城
 */
public class ExchangeMallActivity extends MvpActivity<ExchangeMallPresenter> implements ExchangeMallView {

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_coin;
    private TextView tv_order;
    private RecyclerView recyclerView;

    private ExchangeMallAdapter mAdapter;

    /**
     * Sort direction for the list request. It starts false, so the first load asks for "desc" and
     * the first tap on tv_order switches to "asc".
     */
    private boolean mIsAsc;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ExchangeMallActivity.class));
    }

    @Override
    protected ExchangeMallPresenter createPresenter() {
        return new ExchangeMallPresenter(this);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; onUpdateBalanceEvent only receives events
        // between those two calls.
        EventBus.getDefault().register(this);

        setTitleText(getString(R.string.exchange_mall));
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_coin = findViewById(R.id.tv_coin);
        tv_order = findViewById(R.id.tv_order);
        recyclerView = findViewById(R.id.recyclerView);

        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag, swapping the arrow icon and reloading happen together, so the
                // icon always matches the order sent to the presenter.
                mIsAsc = !mIsAsc;
                Drawable drawable = getResources().getDrawable(mIsAsc ? R.mipmap.icon_mall_asc : R.mipmap.icon_mall_desc);
                // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size
                // is applied first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_order.setCompoundDrawables(null, null, drawable, null);
                mvpPresenter.getList(mIsAsc ? "asc" : "desc");
            }
        });

        findViewById(R.id.tv_exchange_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeRecordActivity.forward(mActivity);
            }
        });
    }

    @Override
    protected void initData() {
        // When there is no cached user, or a field is empty, that header field keeps its layout
        // default.
        UserBean bean = CommonAppConfig.getInstance().getUserBean();
        if (bean != null) {
            GlideUtil.loadUserImageDefault(this, bean.getAvatar(), iv_avatar);
            if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                tv_name.setText(bean.getUser_nickname());
            }
            if (!TextUtils.isEmpty(bean.getBalances())) {
                tv_coin.setText(bean.getBalances());
            }
        }

        mAdapter = new ExchangeMallAdapter(R.layout.item_exchange_mall, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.forward(mActivity, mAdapter.getItem(position).getId());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_exchange) {
                    GoodsBean item = mAdapter.getItem(position);
                    UserBean user = CommonAppConfig.getInstance().getUserBean();
                    // Compares as BigDecimal so no floating-point rounding creeps in. A balance of
                    // "100.50" against a price of 80 gives compareTo = 1, so the order screen
                    // opens. With no user or an empty balance, the failure toast is shown instead.
                    if (user != null && !TextUtils.isEmpty(user.getBalances()) && new BigDecimal(user.getBalances()).compareTo(new BigDecimal(item.getMoney())) >= 0) {
                        ConfirmOrderActivity.forward(mActivity, item);
                    } else {
                        ToastUtil.show(getString(R.string.pay_fail));
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mvpPresenter.getList(mIsAsc ? "asc" : "desc");
    }

    @Override
    public void getDataSuccess(List<GoodsBean> data) {
        if (data != null) {
            // A null result leaves the current list untouched; a non-null one replaces it
            // entirely.
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBalanceEvent(UpdateBalanceEvent e) {
        if (e != null) {
            // Derives the new balance from the displayed text rather than the cached user. Showing
            // "500" with an event balance of "120" yields "380".
            BigDecimal b1 = new BigDecimal(tv_coin.getText().toString());
            BigDecimal b2 = new BigDecimal(e.balance);
            BigDecimal newBalance = b1.subtract(b2);
            String balance = newBalance.toString();
            tv_coin.setText(balance);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_mall;
    }
}
