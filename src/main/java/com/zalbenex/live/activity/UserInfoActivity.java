package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.UserInfoPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.UserInfoView;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑资料: my avatar, and my nickname and signature to edit, starting from the stored profile.
 */
public class UserInfoActivity extends MvpActivity<UserInfoPresenter> implements UserInfoView {

    private ImageView iv_avatar;
    private EditText et_name;
    private EditText et_signature;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.edit_user_info));
        iv_avatar = findViewById(R.id.iv_avatar);
        et_name = findViewById(R.id.et_name);
        et_signature = findViewById(R.id.et_signature);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpPresenter.updateUserInfo(et_name.getText().toString().trim(), et_signature.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        UserBean bean = CommonAppConfig.getInstance().getUserBean();
        if (bean != null) {
            GlideUtil.loadUserImageDefault(this, bean.getAvatar(), iv_avatar);
            et_name.setText(bean.getUser_nickname());
            et_signature.setText(bean.getSignature());
        }
    }

    /**
     * The profile was saved: the Me tab reloads it and the screen closes.
     */
    @Override
    public void getDataSuccess(UserBean bean) {
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        ToastUtil.show(getString(R.string.save_success));
        finish();
    }

    @Override
    public void getDataFail(String msg) {
    }

    /**
     * Avatar upload is not offered on this screen, so no upload token is asked for.
     */
    @Override
    public void getTokenSuccess(String userToken, String imToken) {
    }

    /**
     * Badges are not shown on this screen.
     */
    @Override
    public void setBadgeNameSuccess(String badgeName) {
    }
}
