/*
 * Shows the anchor's hub screen, a list of rows that each open a separate management screen for
 * records, income, rooms, assistants, fan groups or live settings. The live-settings row is hidden
 * when the shared config reports betting as 0.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.view.BaseActivity;

/**
 * 主播中心
 */

public class AnchorCenterActivity extends BaseActivity implements View.OnClickListener {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, AnchorCenterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_center;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.mine_anchor));
        findViewById(R.id.ll_live_record).setOnClickListener(this);
        findViewById(R.id.ll_live_income).setOnClickListener(this);
        findViewById(R.id.ll_room_manage).setOnClickListener(this);
        findViewById(R.id.ll_assistant_manage).setOnClickListener(this);
        findViewById(R.id.ll_fans_group_setting).setOnClickListener(this);
        findViewById(R.id.ll_live_setting).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The row stays visible when the config is null; it is hidden only when a config exists
        // and its betting value is 0.
        if(CommonAppConfig.getInstance().getConfig()!=null&&CommonAppConfig.getInstance().getConfig().getBetting()==0){
            findViewById(R.id.ll_live_setting).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one screen's forward call, and clicks from any other view are
        // ignored.
        switch (v.getId()) {
            case R.id.ll_live_record://直播记录
                LiveRecordActivity.forward(this);
                break;
            case R.id.ll_live_income://直播收益
                LiveIncomeActivity.forward(this);
                break;
            case R.id.ll_room_manage://房间管理
                RoomManageActivity.forward(this);
                break;
            case R.id.ll_assistant_manage://助理管理
                AssistantManageActivity.forward(this);
                break;
            case R.id.ll_fans_group_setting://粉丝团设置
                FansGroupActivity.forward(this);
                break;
            case R.id.ll_live_setting://直播设置
                LiveSettingActivity.forward(this);
                break;
        }
    }
}
