/*
 * Loads one mall item by the id passed to forward and shows its image, title, price and
 * instructions when the presenter answers. The loaded bean is kept in mGoodsBean, and the exchange
 * button depends on it. The user's balance and the item's price, both held as text, are compared
 * as BigDecimal before the order screen opens. The contact button asks the presenter for the
 * customer-service user only when a login token is held. getCustomerInfoSuccess then opens a chat
 * with that user.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.GoodsBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.GoodsDetailPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.GoodsDetailView;

import java.math.BigDecimal;

/**
 * 商品详情: a mall item with its price and instructions; exchange it for coins or ask customer
 * service about it.
 */
public class GoodsDetailActivity extends MvpActivity<GoodsDetailPresenter> implements GoodsDetailView, View.OnClickListener {

    private ImageView iv_cover;
    private TextView tv_name;
    private TextView tv_coin;
    private TextView tv_desc;
    /**
     * Null until getDataSuccess stores a loaded item; exchange does nothing before then.
     */
    private GoodsBean mGoodsBean;

    public static void forward(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.goods_detail));
        iv_cover = findViewById(R.id.iv_cover);
        tv_name = findViewById(R.id.tv_name);
        tv_coin = findViewById(R.id.tv_coin);
        tv_desc = findViewById(R.id.tv_desc);
        findViewById(R.id.tv_contact).setOnClickListener(this);
        findViewById(R.id.tv_exchange).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Asks for the item id from forward, or 0 when the extra is missing.
        mvpPresenter.getDetail(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void getDataSuccess(GoodsBean bean) {
        // A null answer leaves the layout's defaults in place and mGoodsBean unset.
        if (bean == null) {
            return;
        }
        mGoodsBean = bean;
        GlideUtil.loadImageDefault(this, bean.getImg(), iv_cover);
        tv_name.setText(bean.getTitle());
        // The price is shown as the server's text, and the same text is parsed when exchanging.
        tv_coin.setText(bean.getMoney());
        tv_desc.setText(bean.getInstructions());
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact:
                // An empty token means no one is logged in, so no customer-service request is
                // sent.
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getString(R.string.please_login));
                } else {
                    mvpPresenter.getCustomerInfo();
                }
                break;
            case R.id.tv_exchange:
                // A tap that comes before the detail has loaded is ignored.
                if (mGoodsBean == null) {
                    return;
                }
                UserBean user = CommonAppConfig.getInstance().getUserBean();
                // As in the mall list: the order screen opens only when the coins cover the price.
                if (user != null && !TextUtils.isEmpty(user.getBalances())
                        && new BigDecimal(user.getBalances()).compareTo(new BigDecimal(mGoodsBean.getMoney())) >= 0) {
                    // Reached only when the balance is at least the price: balance "100.50"
                    // against price "100" compares as 1 and opens the order screen, while "99"
                    // shows the failure toast. A missing user or empty balance also shows the
                    // toast.
                    ConfirmOrderActivity.forward(this, mGoodsBean);
                } else {
                    ToastUtil.show(getString(R.string.pay_fail));
                }
                break;
        }
    }

    /**
     * Opens a one-to-one chat with the customer-service user, as the me tab does.
     */
    @Override
    public void getCustomerInfoSuccess(UserBean userBean) {
        if (userBean != null) {
            Bundle bundle = new Bundle();
            // The bundle carries chatType 1, the customer-service user's id as a string and the
            // nickname; these are the keys the chat route is given.
            bundle.putInt("chatType", 1);
            bundle.putString("chatId", String.valueOf(userBean.getId()));
            bundle.putString("chatName", userBean.getUser_nickname());
            ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
        }
    }
}
