/*
 * Shows the result of one red packet. forward passes the packet bean in the intent. initView fills
 * the header (avatar, sender nickname, remark) from that bean, and initData asks the presenter for
 * the packet's details by its id. getDataSuccess then parses the JSON reply to set the user's
 * share, the count line and the list of shares. The bean must be in the intent before initView
 * runs, because mBean is used without a null check.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.RedPacketResultAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.RedPacketBean;
import com.zalbenex.live.presenter.im.RedPacketResultPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.im.RedPacketResultView;

import java.util.List;

/**
 * A red packet's result: who sent it, the user's own share, and every share taken so far.
 */
public class RedPacketResultActivity extends MvpActivity<RedPacketResultPresenter> implements RedPacketResultView {

    /**
     * Read from the "bean" extra in initView; its id keys the detail request and its avatar,
     * nickname and remark fill the header.
     */
    private RedPacketBean mBean;
    private TextView tv_amount, tv_count;
    private RecyclerView recyclerView;

    /** bean is the packet's detail (getRedPacketDetail), which carries its id and sender. */
    public static void forward(Context context, RedPacketBean bean) {
        Intent intent = new Intent(context, RedPacketResultActivity.class);
        // The key "bean" must match the one initView reads back with getSerializableExtra.
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected RedPacketResultPresenter createPresenter() {
        return new RedPacketResultPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_packet_result;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.red_packet_detail));
        // A missing extra leaves mBean null, and initView then throws when it reads the avatar a
        // few lines below.
        mBean = (RedPacketBean) getIntent().getSerializableExtra("bean");
        tv_amount = findViewById(R.id.tv_amount);
        tv_count = findViewById(R.id.tv_count);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GlideUtil.loadUserImageDefault(this, mBean.getAvatar(), (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_name)).setText(String.format(getString(R.string.red_packet_of), mBean.getUser_nickname()));
        ((TextView) findViewById(R.id.tv_remark)).setText(mBean.getRemark());
    }

    @Override
    protected void initData() {
        // The reply arrives in getDataSuccess or getDataFail.
        mvpPresenter.getData(mBean.getId());
    }

    /**
     * The reply: "amount" (the user's share, empty when none), "num", "receive_num", "total",
     * "receive_amount", "type" (1 luck), "is_group", and "list" (the shares taken).
     */
    @Override
    public void getDataSuccess(JsonBean bean) {
        // bean.getData() holds a JSON object string; the fields below are read from it by key.
        JSONObject obj = JSONObject.parseObject(bean.getData());
        String mine = obj.getString("amount");
        // An "amount" of "12" shows as "12" followed by the diamond unit; a missing or empty
        // amount hides the line, meaning the user took no share.
        if (!TextUtils.isEmpty(mine)) {
            tv_amount.setText(mine + getString(R.string.user_diamond_unit));
            tv_amount.setVisibility(View.VISIBLE);
        } else {
            tv_amount.setVisibility(View.GONE);
        }
        // getIntValue yields 0 for a missing key. The four values fill the format string in this
        // order: shares taken, shares in all, amount taken, total amount.
        tv_count.setText(String.format(getString(R.string.red_packet_receive_count), obj.getIntValue("receive_num"),
                obj.getIntValue("num"), obj.getString("receive_amount"), obj.getString("total")));
        List<RedPacketBean> list = JSONObject.parseArray(obj.getString("list"), RedPacketBean.class);
        // A new adapter is built on every reply. It gets two flags: a group packet (is_group 1)
        // and a luck packet (type 1).
        recyclerView.setAdapter(new RedPacketResultAdapter(R.layout.item_red_packet_result, list,
                obj.getIntValue("is_group") == 1, obj.getIntValue("type") == 1));
    }

    @Override
    public void getDataFail(String msg) {

    }
}
