/*
 * Confirms the purchase of one item, shown from the GoodsBean passed in the intent. Goods of type
 * 1 also need an exchange platform and account, chosen on ExchangePlatformActivity and returned
 * through onActivityResult, and the remark comes from an input dialog. Confirming requires a
 * payment password: if none is set the user is sent to set one, otherwise the entered password
 * goes to the presenter with the goods id, platform, account and remark. On success two events
 * tell other screens to refresh the balance and the user info before the screen closes.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.event.UpdateBalanceEvent;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.model.GoodsBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.user.ConfirmOrderPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.ConfirmOrderView;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 确认订单
 */

public class ConfirmOrderActivity extends MvpActivity<ConfirmOrderPresenter> implements ConfirmOrderView, View.OnClickListener {

    private ImageView iv_cover;
    private TextView tv_name;
    private TextView tv_desc;
    private TextView tv_coin;
    private TextView tv_platform;
    private TextView tv_remark;
    private TextView tv_total;
    private GoodsBean mGoodsBean;
    /**
     * Both stay null until onActivityResult receives a platform choice; for type 0 goods they are
     * sent to the presenter as null.
     */
    private String mPlatform, mAccount;

    public static void forward(Context context, GoodsBean goodsBean) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("goodsBean", goodsBean);
        context.startActivity(intent);
    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    protected void initView() {
        // The goods object travels as a Serializable extra; without it initData shows nothing.
        mGoodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsBean");
        setTitleText(getString(R.string.confirm_order));
        iv_cover = findViewById(R.id.iv_cover);
        tv_name = findViewById(R.id.tv_name);
        tv_desc = findViewById(R.id.tv_desc);
        tv_coin = findViewById(R.id.tv_coin);
        tv_platform = findViewById(R.id.tv_platform);
        tv_remark = findViewById(R.id.tv_remark);
        tv_total = findViewById(R.id.tv_total);
        ((ImageView) findViewById(R.id.iv_right)).setBackgroundResource(R.mipmap.icon_custom_service);
        tv_platform.setOnClickListener(this);
        tv_remark.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (mGoodsBean != null) {
            GlideUtil.loadImageDefault(mActivity, mGoodsBean.getImg(), iv_cover);
            if (!TextUtils.isEmpty(mGoodsBean.getTitle())) {
                tv_name.setText(mGoodsBean.getTitle());
            }
            if (!TextUtils.isEmpty(mGoodsBean.getInstructions())) {
                tv_desc.setText(mGoodsBean.getInstructions());
            }
            if (!TextUtils.isEmpty(mGoodsBean.getMoney())) {
                tv_coin.setText(mGoodsBean.getMoney());
            }
            if (!TextUtils.isEmpty(mGoodsBean.getMoney())) {
                tv_total.setText(mGoodsBean.getMoney());
            }
            // Type 0 goods hide the platform row and its label, and confirm only checks platform
            // and account for type 1, so type 0 orders need no platform.
            if (mGoodsBean.getType() == 0) {
                findViewById(R.id.tv_three).setVisibility(View.GONE);
                tv_platform.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // With no platform or account chosen the tap is ignored without any message.
                if (mGoodsBean.getType() == 1) {
                    if (TextUtils.isEmpty(mPlatform)) {
                        return;
                    }
                    if (TextUtils.isEmpty(mAccount)) {
                        return;
                    }
                }


                // When getIs_defray_pass() is 0 the password dialog is skipped, a tip is shown and
                // PayPwdSettingActivity is opened with 0.
                if (CommonAppConfig.getInstance().getUserBean().getIs_defray_pass() == 0) {
                    ToastUtil.show(getString(R.string.tip_please_set_pay_pwd));
                    PayPwdSettingActivity.forward(this, 0);
                    return;
                }
                DialogUtil.showInputPayPwdDialog(this, new DialogUtil.SimpleCallback2() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // The remark is read from the view, so it holds the layout's default text
                        // when no remark was entered.
                        mvpPresenter.pay(content, mGoodsBean.getId(), mPlatform, mAccount, tv_remark.getText().toString());
                    }
                });
                break;
            case R.id.tv_platform://交易平台
                // The goods' platform value is passed to the platform screen, and the chosen
                // platform and account come back in onActivityResult.
                ExchangePlatformActivity.forward(this, mGoodsBean.getPlatform());
                break;
            case R.id.tv_remark:
                DialogUtil.showSimpleInputDialog(this, getString(R.string.order_remark), new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        dialog.dismiss();
                        // An empty entry keeps the previous remark instead of clearing it.
                        if (!TextUtils.isEmpty(content)) {
                            tv_remark.setText(content);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 217 is read; both extras are shown together as platform/account.
        if (resultCode == 217) {
            mPlatform = data.getStringExtra("platform");
            mAccount = data.getStringExtra("account");
            tv_platform.setText(mPlatform + "/" + mAccount);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getDataSuccess(JsonBean data) {
        // The balance event carries the goods' money string so listeners can adjust the shown
        // balance without reloading it.
        EventBus.getDefault().post(new UpdateBalanceEvent(mGoodsBean.getMoney()));
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        ToastUtil.show(getString(R.string.exchange_success_tip));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }
}
