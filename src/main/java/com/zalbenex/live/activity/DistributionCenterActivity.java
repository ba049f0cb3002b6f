/*
 * Shows the user's distribution summary: avatar, nickname, referrer, join time, and income and
 * invite figures. The data is fetched once by the presenter from initData and applied in
 * getDataSuccess. The activity is also the click listener for four entries, which open the
 * withdraw, share, team and wallet screens. A failed fetch leaves the screen as the layout defines
 * it.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.model.DistributionBean;
import com.zalbenex.live.presenter.user.DistributionCenterPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.DistributionCenterView;

public class DistributionCenterActivity extends MvpActivity<DistributionCenterPresenter> implements DistributionCenterView, View.OnClickListener {
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_referrer;
    private TextView tv_add_time;
    private TextView tv_accumulated_income;
    private TextView tv_wait_settle;
    private TextView tv_today_earnings;
    private TextView tv_today_invite;
    private TextView tv_withdraw_amount;

    public static void forward(Context context) {
        Intent intent = new Intent(context, DistributionCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution_center;
    }

    @Override
    protected DistributionCenterPresenter createPresenter() {
        return new DistributionCenterPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.user_distribution_center));
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_referrer = findViewById(R.id.tv_referrer);
        tv_add_time = findViewById(R.id.tv_add_time);
        tv_accumulated_income = findViewById(R.id.tv_accumulated_income);
        tv_wait_settle = findViewById(R.id.tv_wait_settle);
        tv_today_earnings = findViewById(R.id.tv_today_earnings);
        tv_today_invite = findViewById(R.id.tv_today_invite);
        tv_withdraw_amount = findViewById(R.id.tv_withdraw_amount);
        // All four entries share this activity as their listener, and onClick tells them apart by
        // view id. A new entry needs both a registration here and a case there.
        findViewById(R.id.ll_withdraw).setOnClickListener(this);
        findViewById(R.id.cl_share).setOnClickListener(this);
        findViewById(R.id.cl_team).setOnClickListener(this);
        findViewById(R.id.cl_income).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mvpPresenter.getData();
    }

    @Override
    public void getDataSuccess(DistributionBean bean) {
        // A null bean leaves every view as the layout defines it.
        if (bean != null) {
            // The avatar is loaded on every non-null result, while the text fields below are set
            // only when their values are non-empty.
            GlideUtil.loadUserImageDefault(this, bean.getAvatar(), iv_avatar);
            if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                tv_name.setText(bean.getUser_nickname());
            }
            if (!TextUtils.isEmpty(bean.getAgent_nickname())) {
                // The referrer prefix is joined directly to the nickname, while the join label is
                // followed by a space. For example, a join time of "t" becomes the join string, a
                // space, then "t".
                tv_referrer.setText(getString(R.string.referrer_prefix) + bean.getAgent_nickname());
            }
            if (!TextUtils.isEmpty(bean.getCreate_time())) {
                tv_add_time.setText(getString(R.string.join) + " " + bean.getCreate_time());
            }
            // Each figure is turned into text with String.valueOf, so it appears in Java's default
            // form with no currency or decimal formatting.
            tv_accumulated_income.setText(String.valueOf(bean.getAccumulated_income()));
            tv_wait_settle.setText(String.valueOf(bean.getWait_settle()));
            tv_today_earnings.setText(String.valueOf(bean.getToday_income()));
            tv_today_invite.setText(String.valueOf(bean.getToday_invitenum()));
            tv_withdraw_amount.setText(String.valueOf(bean.getWithdrawal_balance()));
        }

    }

    /**
     * A failed fetch shows nothing and keeps the current views.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_withdraw:
                WithdrawActivity.forward(this);
                break;
            case R.id.cl_share:
                ShareActivity.forward(this);
                break;
            case R.id.cl_team:
                MyTeamActivity.forward(this);
                break;
            case R.id.cl_income:
                // The wallet screen is opened with 2 as its second argument.
                MyWalletActivity.forward(this, 2);
                break;
        }
    }
}
