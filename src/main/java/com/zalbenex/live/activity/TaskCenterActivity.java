/*
 * Shows the task center: coin balance, daily sign-in state, two novice tasks and lists of daily
 * and invite tasks. initView binds views and listeners; initData restores the stored sign switch
 * and balance, sets up both adapters and asks the presenter for the list, whose reply arrives in
 * getDataSuccess as four lists. One button either signs in through the presenter or opens the
 * exchange mall, chosen by its current text, and doSignSuccess moves the page to the signed-in
 * layout. Several task taps post a ToggleTabEvent and close the page, so the receiving screen can
 * switch tab.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.DailyTaskAdapter;
import com.zalbenex.live.adapter.InviteTaskAdapter;
import com.zalbenex.live.custom.DailySignView;
import com.zalbenex.live.event.ToggleTabEvent;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.TaskBean;
import com.zalbenex.live.presenter.user.TaskCenterPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.SpUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.TaskCenterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends MvpActivity<TaskCenterPresenter>
        implements TaskCenterView, View.OnClickListener {

    /**
     * A plain start with no extras; all data comes from the presenter and stored config.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    private DailyTaskAdapter mDailyAdapter;
    private InviteTaskAdapter mInviteAdapter;

    private ImageView iv_bg;
    private TextView tv_coin;
    private Switch btnSwitch;
    private TextView tv_today_coin;
    private TextView tv_tomorrow_coin;
    private DailySignView mDailySignView;
    private TextView tv_sign_day;
    private TextView tv_btn;
    private ImageView iv_novice_one, iv_novice_two;
    private TextView tv_novice_one, tv_novice_two;
    private TextView tv_coin_one, tv_coin_two;
    private RecyclerView rv_daily;
    private RecyclerView rv_invite;

    @Override
    protected TaskCenterPresenter createPresenter() {
        // The presenter reports back through the TaskCenterView methods this activity implements.
        return new TaskCenterPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.task_center));
        setRightTitleText(getString(R.string.charge_detail));
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_coin = (TextView) findViewById(R.id.tv_coin);
        btnSwitch = findViewById(R.id.btnSwitch);
        tv_today_coin = findViewById(R.id.tv_today_coin);
        tv_tomorrow_coin = findViewById(R.id.tv_tomorrow_coin);
        mDailySignView = findViewById(R.id.dailySignView);
        tv_sign_day = findViewById(R.id.tv_sign_day);
        tv_btn = findViewById(R.id.tv_btn);
        iv_novice_one = findViewById(R.id.iv_novice_one);
        tv_novice_one = findViewById(R.id.tv_novice_one);
        tv_coin_one = findViewById(R.id.tv_coin_one);
        iv_novice_two = findViewById(R.id.iv_novice_two);
        tv_novice_two = findViewById(R.id.tv_novice_two);
        tv_coin_two = findViewById(R.id.tv_coin_two);
        rv_daily = findViewById(R.id.rv_daily);
        rv_invite = findViewById(R.id.rv_invite);
        findViewById(R.id.right_title).setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        // The switch only stores its state under "isSign"; initData reads it back on the next
        // open.
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.getInstance().setBooleanValue("isSign", isChecked);
            }
        });
        findViewById(R.id.tv_one).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This runs after initView attached the listener, so a change here writes the same value
        // straight back.
        btnSwitch.setChecked(SpUtil.getInstance().getBooleanValue("isSign"));
        // The balance is shown only when non-empty, leaving the layout's own text otherwise.
        if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getUserBean().getBalances())) {
            tv_coin.setText(CommonAppConfig.getInstance().getUserBean().getBalances());
        }

        // Both adapters start empty and are filled by getDataSuccess.
        mDailyAdapter = new DailyTaskAdapter(R.layout.item_daily_task, new ArrayList<>());
        mDailyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_finish) {
                    // Ids 3, 4 and 5 post a tab switch, 3 to tab 0 and 4 or 5 to tab 1, then close
                    // the page; other ids do nothing.
                    if (mDailyAdapter.getItem(position).getId() == 3) {
                        EventBus.getDefault().post(new ToggleTabEvent(0));
                        finish();
                    } else if (mDailyAdapter.getItem(position).getId() == 4) {
                        EventBus.getDefault().post(new ToggleTabEvent(1));
                        finish();
                    } else if (mDailyAdapter.getItem(position).getId() == 5) {
                        EventBus.getDefault().post(new ToggleTabEvent(1));
                        finish();
                    }
                }
            }
        });
        rv_daily.setLayoutManager(new LinearLayoutManager(this));
        rv_daily.setAdapter(mDailyAdapter);
        // The invite list reuses the daily item layout and gets no click handling.
        mInviteAdapter = new InviteTaskAdapter(R.layout.item_daily_task, new ArrayList<>());
        rv_invite.setLayoutManager(new LinearLayoutManager(this));
        rv_invite.setAdapter(mInviteAdapter);
        mvpPresenter.getList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                EventBus.getDefault().post(new ToggleTabEvent(1));
                finish();
                break;
            case R.id.right_title:
                // Income detail opens only with a non-empty token.
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    IncomeDetailActivity.forward(this, 0);
                }
                break;
            case R.id.tv_btn:
                // The action follows the text set in getDataSuccess or doSignSuccess: sign_now
                // signs in, any other text opens the exchange mall.
                if (TextUtils.equals(getString(R.string.sign_now), tv_btn.getText().toString())) {
                    mvpPresenter.doSign();
                } else {
                    ExchangeMallActivity.forward(this);
                }
                break;
        }
    }

    @Override
    public void getDataSuccess(List<TaskBean> signList, List<TaskBean> noviceList, List<TaskBean> dailyList, List<TaskBean> inviteList) {
        // Only the first sign entry is read, and an empty list leaves this section as it was. Its
        // order value feeds both DailySignView and tv_sign_day; is_sign 1 shows the signed layout,
        // any other value the unsigned layout with the sign button.
        if (signList != null && signList.size() > 0) {
            TaskBean taskBean = signList.get(0);
            tv_today_coin.setText(String.format(getString(R.string.today_sign_coin), taskBean.getLz_num()));
            tv_tomorrow_coin.setText(String.format(getString(R.string.tomorrow_sign_coin), taskBean.getTom_value()));
            mDailySignView.updateData(taskBean.getOrder());
            tv_sign_day.setText(String.valueOf(taskBean.getOrder()));
            if (taskBean.getIs_sign() == 1) {
                iv_bg.setBackgroundResource(R.mipmap.bg_task_center2);
                findViewById(R.id.cl_one).setVisibility(View.GONE);
                findViewById(R.id.ll_two).setVisibility(View.VISIBLE);
                tv_btn.setText(getString(R.string.exchange_mall));
            } else {
                iv_bg.setBackgroundResource(R.mipmap.bg_task_center1);
                findViewById(R.id.cl_one).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_two).setVisibility(View.GONE);
                tv_btn.setText(getString(R.string.sign_now));
            }
        }

        if (noviceList != null && noviceList.size() > 0) {
            TaskBean taskBeanOne = noviceList.get(0);
            GlideUtil.loadImageDefault(this, taskBeanOne.getImg(), iv_novice_one);
            if (!TextUtils.isEmpty(taskBeanOne.getTask())) {
                tv_novice_one.setText(taskBeanOne.getTask());
            }
            tv_coin_one.setText(String.valueOf(taskBeanOne.getLz_num()));
            // The second novice item is drawn only when the list holds two or more; its
            // is_complete also sets the tv_one label, 1 giving finished and any other value
            // to_finish, each with its own colour.
            if (noviceList.size() > 1) {
                TaskBean taskBeanTwo = noviceList.get(1);
                GlideUtil.loadImageDefault(this, taskBeanTwo.getImg(), iv_novice_two);
                if (!TextUtils.isEmpty(taskBeanTwo.getTask())) {
                    tv_novice_two.setText(taskBeanTwo.getTask());
                }
                tv_coin_two.setText(String.valueOf(taskBeanTwo.getLz_num()));
                if (taskBeanTwo.getIs_complete() == 1){
                    ((TextView)findViewById(R.id.tv_one)).setText(getString(R.string.finished));
                    ((TextView)findViewById(R.id.tv_one)).setTextColor(getResources().getColor(R.color.c_8E8E8E));
                }else {
                    ((TextView)findViewById(R.id.tv_one)).setText(getString(R.string.to_finish));
                    ((TextView)findViewById(R.id.tv_one)).setTextColor(getResources().getColor(R.color.c_E9736A));
                }
            }
        }

        // A null list keeps the adapter's current rows, while an empty list clears them.
        if (dailyList!=null){
            mDailyAdapter.setNewData(dailyList);
        }

        if (inviteList!=null){
            mInviteAdapter.setNewData(inviteList);
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Applies the same signed layout as getDataSuccess with is_sign 1, without reloading the sign
     * counts or coin texts.
     */
    @Override
    public void doSignSuccess() {
        iv_bg.setBackgroundResource(R.mipmap.bg_task_center2);
        findViewById(R.id.cl_one).setVisibility(View.GONE);
        findViewById(R.id.ll_two).setVisibility(View.VISIBLE);
        tv_btn.setText(getString(R.string.exchange_mall));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }
}
