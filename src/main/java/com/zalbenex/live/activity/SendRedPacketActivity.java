package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.presenter.im.SendRedPacketPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.im.SendRedPacketView;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.model.GroupInfoProvider;

import java.math.BigDecimal;

/**
 * 发送红包
 */
public class SendRedPacketActivity extends MvpActivity<SendRedPacketPresenter> implements SendRedPacketView, View.OnClickListener {

    /**
     * Filled by the ARouter inject call in initView from the "chatId" extra; it is the group id
     * for the member-count lookup and the target passed to send.
     */
    @Autowired(name = "chatId")
    String mId;
    /**
     * Filled from the "chatType" extra; TUIChatUtils.isC2CChat on it decides between the single
     * and group forms.
     */
    @Autowired(name = "chatType")
    int mType;

    /**
     * Set once in initData and decides which inputs Send validates and submits.
     */
    private boolean mIsGroup;
    private GroupInfoProvider mGroupInfoProvider;
    private TextView tv_red_packet_type, tv_member_count, tv_amount_text, tv_total_amount;
    private ImageView iv_luck_logo;
    private ViewGroup ll_single_chat, ll_group_chat;
    private EditText et_single_amount, et_group_amount, et_count, et_remark;

    //是否是普通红包
    private boolean mIsNormal = true;

    @Override
    protected SendRedPacketPresenter createPresenter() {
        return new SendRedPacketPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.send_red_envelope));
        // Must run before mId or mType are read, or they keep their defaults (null and 0).
        ARouter.getInstance().inject(this);
        ll_single_chat = findViewById(R.id.ll_single_chat);
        et_single_amount = findViewById(R.id.et_single_amount);
        ll_group_chat = findViewById(R.id.ll_group_chat);
        iv_luck_logo = findViewById(R.id.iv_luck_logo);
        tv_amount_text = findViewById(R.id.tv_amount_text);
        et_group_amount = findViewById(R.id.et_group_amount);
        et_count = findViewById(R.id.et_count);
        tv_red_packet_type = findViewById(R.id.tv_red_packet_type);
        tv_member_count = findViewById(R.id.tv_member_count);
        et_remark = findViewById(R.id.et_remark);
        tv_total_amount = findViewById(R.id.tv_total_amount);

        tv_red_packet_type.setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        et_single_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // In a single chat the total simply mirrors the typed amount, trimmed; clearing
                // the field shows "0".
                if (!TextUtils.isEmpty(editable.toString())) {
                    tv_total_amount.setText(editable.toString().trim());
                } else {
                    tv_total_amount.setText("0");
                }
            }
        });

        // Both group inputs share one watcher, so editing either the amount or the count
        // recomputes the total.
        et_group_amount.addTextChangedListener(textWatcher);
        et_count.addTextChangedListener(textWatcher);

    }

    /**
     * Created when the activity object is constructed, so it already exists when initView
     * registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mIsNormal) {//普通红包才显示显示金额
                // In normal mode the total is the per-packet amount times the count, and an empty
                // count counts as 1; for example, amount "2.5" and count "4" show "10.0".
                if (!TextUtils.isEmpty(et_group_amount.getText().toString().trim())) {
                    String count = et_count.getText().toString();
                    if (TextUtils.isEmpty(count)) {
                        count = "1";
                    }
                    tv_total_amount.setText(new BigDecimal(et_group_amount.getText().toString().trim()).multiply(new BigDecimal(count)).toString());
                } else {
                    tv_total_amount.setText("0");
                }
            } else {//手气红包直接就是输入的金额
                tv_total_amount.setText(et_group_amount.getText().toString().trim());
            }

        }
    };

    @Override
    protected void initData() {
        mGroupInfoProvider = new GroupInfoProvider();
        // The form is chosen once from the chat type; a one-to-one chat never calls
        // switchRedPacketType, so mIsNormal stays true.
        if (TUIChatUtils.isC2CChat(mType)) {
            mIsGroup = false;
            ll_single_chat.setVisibility(View.VISIBLE);
            ll_group_chat.setVisibility(View.GONE);
        } else {
            mIsGroup = true;
            ll_single_chat.setVisibility(View.GONE);
            ll_group_chat.setVisibility(View.VISIBLE);
            mGroupInfoProvider.loadGroupInfo(mId, new IUIKitCallback<GroupInfo>() {
                @Override
                public void onSuccess(GroupInfo data) {
                    // Fills the member-count label from a string resource; on error the label
                    // keeps its layout text.
                    tv_member_count.setText(String.format(getString(R.string.red_packet_group_member_count), data.getMemberCount()));
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
            // A group starts in normal mode, which also sets the labels, margin and coloured type
            // text.
            switchRedPacketType(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_red_packet_type:
                // Each tap on the type label flips between normal and lucky.
                switchRedPacketType(!mIsNormal);
                break;
            case R.id.tv_send:
                if (!mIsGroup) {
                    // An empty amount makes Send do nothing, with no message shown.
                    if (TextUtils.isEmpty(et_single_amount.getText().toString())) {
                        return;
                    }
                    // The balance string is parsed as a BigDecimal; with balance "5" and amount
                    // "8", compareTo gives -1, so the pay_fail toast shows and nothing is sent.
                    if (new BigDecimal(CommonAppConfig.getInstance().getUserBean().getBalances()).compareTo(new BigDecimal(et_single_amount.getText().toString())) < 0) {
                        ToastUtil.show(getString(R.string.pay_fail));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(et_group_amount.getText().toString())) {
                        return;
                    }
                    if (TextUtils.isEmpty(et_count.getText().toString())) {
                        return;
                    }
                    // The count must be a positive integer before the balance is checked.
                    if (Integer.valueOf(et_count.getText().toString()) <= 0) {
                        return;
                    }
                    // The amount checked against the balance depends on the mode: normal with
                    // amount 3 and count 5 checks 15, lucky with the same inputs checks 3.
                    BigDecimal groupTotal = new BigDecimal(et_group_amount.getText().toString());
                    if (mIsNormal) {
                        groupTotal = groupTotal.multiply(new BigDecimal(et_count.getText().toString()));
                    }
                    if (new BigDecimal(CommonAppConfig.getInstance().getUserBean().getBalances()).compareTo(groupTotal) < 0) {
                        ToastUtil.show(getString(R.string.pay_fail));
                        return;
                    }
                }
                // A flag of 0 shows a tip and opens the payment password setup instead of sending.
                if (CommonAppConfig.getInstance().getUserBean().getIs_defray_pass() == 0) {
                    ToastUtil.show(getString(R.string.tip_please_set_pay_pwd));
                    PayPwdSettingActivity.forward(this, 0);
                    return;
                }
                // The text entered in the dialog is passed to send as the payment password.
                DialogUtil.showInputPayPwdDialog(this, new DialogUtil.SimpleCallback2() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        String remark = et_remark.getText().toString();
                        // An empty remark is replaced by the same default string that
                        // getDataSuccess returns to the caller.
                        if (TextUtils.isEmpty(remark)) {
                            remark = getString(R.string.red_packet_text_seven);
                        }
                        if (!mIsGroup) {
                            // A single-chat send uses a count of 1, type 0 and a false group flag;
                            // the amount is parsed with Integer.valueOf.
                            mvpPresenter.send(Integer.valueOf(et_single_amount.getText().toString()), 1, 0, false, content, mId, remark);
                        } else {
                            // The raw amount input is sent, not groupTotal, so in normal mode it
                            // is the per-packet amount and in lucky mode the total; the type is 0
                            // for normal and 1 for lucky.
                            mvpPresenter.send(Integer.valueOf(et_group_amount.getText().toString()), Integer.valueOf(et_count.getText().toString()),
                                    mIsNormal ? 0 : 1, true, content, mId, remark);
                        }
                    }
                });
                break;
        }
    }

    //设置红包类型
    private void switchRedPacketType(boolean isNormal) {
        // Sets the mode first so later watcher runs use it; the total shown is not recomputed here
        // and changes on the next edit.
        mIsNormal = isNormal;
        String normal = getString(R.string.normal_red_envelope);
        String luck = getString(R.string.luck_red_packet);
        if (isNormal) {
            iv_luck_logo.setVisibility(View.GONE);
            tv_amount_text.setText(getString(R.string.each_amount));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_amount_text.getLayoutParams();
            // The normal layout uses a 12dp start margin; the lucky layout uses 6dp because the
            // luck logo is shown beside the label.
            layoutParams.setMarginStart(DpUtil.dp2px(12));
            tv_amount_text.setLayoutParams(layoutParams);
            String text = String.format(getString(R.string.text_red_envelope_type), normal, luck);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Colours the last luck.length() characters, the option the user can switch to, which
            // assumes the format string ends with its second argument.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E3AC72)), text.length() - luck.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_red_packet_type.setText(spannableStringBuilder);
        } else {
            iv_luck_logo.setVisibility(View.VISIBLE);
            tv_amount_text.setText(getString(R.string.total_amount));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_amount_text.getLayoutParams();
            layoutParams.setMarginStart(DpUtil.dp2px(6));
            tv_amount_text.setLayoutParams(layoutParams);
            String text = String.format(getString(R.string.text_red_envelope_type), luck, normal);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Mirrors the normal branch, colouring the trailing "normal" name.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E3AC72)), text.length() - normal.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_red_packet_type.setText(spannableStringBuilder);
        }
    }

    @Override
    public void getDataSuccess(Integer data) {
        Intent intent = new Intent();
        // The id returned by the presenter is passed back with result code 6 together with the
        // remark used.
        intent.putExtra("id", data);
        if (TextUtils.isEmpty(et_remark.getText().toString())) {
            intent.putExtra("remark",
                    getString(R.string.red_packet_text_seven));
        } else {
            intent.putExtra("remark",
                    et_remark.getText().toString());
        }
        setResult(6, intent);
        finish();
    }

    @Override
    public void getDataFail(String msg) {

    }
}
