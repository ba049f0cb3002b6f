/*
 * Shows the earnings wallet's balance, loaded on open, and submits a payout request for the typed
 * amount to the typed account and name. The "all" button copies the shown balance into the amount
 * field. A successful request shows a toast and closes the screen.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.model.BalanceBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.user.WalletPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.WalletView;

import java.util.List;

/**
 * 提现: asks to pay an amount of the earnings wallet out to an account. The server checks the
 * amount against the balance; the request then waits to be paid out.
 */
public class WithdrawActivity extends MvpActivity<WalletPresenter> implements WalletView {

    private TextView tv_balance;
    private EditText et_money;
    private EditText et_account;
    private EditText et_name;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.withdraw));
        tv_balance = findViewById(R.id.tv_balance);
        et_money = findViewById(R.id.et_money);
        et_account = findViewById(R.id.et_account);
        et_name = findViewById(R.id.et_name);
        findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the balance text exactly as displayed, in whatever format the server's
                // balance string has.
                et_money.setText(tv_balance.getText());
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are trimmed but not checked here; TYPE_INCOME selects the earnings
                // wallet.
                mvpPresenter.withdraw(MyWalletActivity.TYPE_INCOME, et_money.getText().toString().trim(),
                        et_account.getText().toString().trim(), et_name.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        // Requests a refresh of page 1 for the earnings wallet; only the balance from the reply is
        // used.
        mvpPresenter.getData(true, MyWalletActivity.TYPE_INCOME, 1);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, String balance, List<BalanceBean> list) {
        // The list of records is ignored; only the balance string is shown.
        tv_balance.setText(balance);
    }

    @Override
    public void withdrawSuccess() {
        ToastUtil.show(getString(R.string.withdraw_success));
        finish();
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
