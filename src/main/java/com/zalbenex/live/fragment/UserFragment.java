/*
 * Shows the logged-in user's profile card (avatar, nickname, level icon, days since joining, coin
 * and diamond counts) and sends taps on its entries to other screens. initData asks the
 * UserPresenter for the user info and the customer-service list, but only when a token is stored.
 * The presenter answers through getDataSuccess, which caches the user as JSON in CommonAppConfig
 * and fills the views, and through getCustomerListSuccess, which keeps the list for the contact
 * dialog. onClick reads the token and that cached user bean to decide between opening a screen and
 * asking the user to log in. The callbacks write to view fields looked up in initUI, so they rely
 * on it having run first.
 */
package com.zalbenex.live.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.AnchorCenterActivity;
import com.zalbenex.live.activity.AutoReplyActivity;
import com.zalbenex.live.activity.ChannelApplyActivity;
import com.zalbenex.live.activity.ChargeActivity;
import com.zalbenex.live.activity.DistributionCenterActivity;
import com.zalbenex.live.activity.ExchangeMallActivity;
import com.zalbenex.live.activity.FeedBackActivity;
import com.zalbenex.live.activity.IncomeDetailActivity;
import com.zalbenex.live.activity.InviteFriendActivity;
import com.zalbenex.live.activity.LevelPrivilegeActivity;
import com.zalbenex.live.activity.LoginNewActivity;
import com.zalbenex.live.activity.MyFansActivity;
import com.zalbenex.live.activity.MyFollowActivity2;
import com.zalbenex.live.activity.SettingActivity;
import com.zalbenex.live.activity.TaskCenterActivity;
import com.zalbenex.live.activity.UserHomeActivity;
import com.zalbenex.live.activity.UserInfoActivity;
import com.zalbenex.live.adapter.CustomerListAdapter;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.UserPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.user.UserView;

import java.util.List;

public class UserFragment extends MvpFragment<UserPresenter> implements UserView, View.OnClickListener {
    /**
     * Customer-service accounts from the last getCustomerListSuccess call. It stays null until
     * that call arrives, and the contact dialog does not open while it is null or empty.
     */
    private List<UserBean> mCustomerList;

    @Override
    protected UserPresenter createPresenter() {
        // The presenter gets this fragment as its UserView, so results come back through
        // getDataSuccess, getCustomerListSuccess and getCustomerInfoSuccess.
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user2;
    }
    /**
     * These views are kept as fields because getDataSuccess rewrites them on every refresh. The
     * other entries only need a click listener, so they are not stored.
     */
    private ImageView iv_avatar;
    private TextView tv_name;
    private ImageView iv_level;
    private TextView tv_create_time;
    private TextView tv_coin;
    private TextView tv_diamond;

    @Override
    protected void initUI() {
        iv_avatar = rootView.findViewById(R.id.iv_avatar);
        tv_name = rootView.findViewById(R.id.tv_name);
        iv_level = rootView.findViewById(R.id.iv_level);
        tv_create_time = rootView.findViewById(R.id.tv_create_time);
        tv_coin = rootView.findViewById(R.id.tv_coin);
        tv_diamond = rootView.findViewById(R.id.tv_diamond);

        // These entries share onClick below, which dispatches on the view id. tv_coin and
        // tv_diamond are looked up again further down, but they are the same views as the fields.
        iv_avatar.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        rootView.findViewById(R.id.iv_setting).setOnClickListener(this);
        rootView.findViewById(R.id.iv_scan).setOnClickListener(this);
        rootView.findViewById(R.id.tv_coin).setOnClickListener(this);
        rootView.findViewById(R.id.tv_diamond).setOnClickListener(this);
        rootView.findViewById(R.id.tv_income).setOnClickListener(this);
        rootView.findViewById(R.id.tv_exchange_mall).setOnClickListener(this);
        rootView.findViewById(R.id.tv_task_center).setOnClickListener(this);
        rootView.findViewById(R.id.tv_invite_friend).setOnClickListener(this);
        rootView.findViewById(R.id.tv_my_follow).setOnClickListener(this);
        rootView.findViewById(R.id.tv_my_fans).setOnClickListener(this);
        rootView.findViewById(R.id.tv_advice_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.tv_contact_customer).setOnClickListener(this);
        // The anchor centre has its own lambda, so onClick has no case for it and it opens without
        // a token check. Whether the entry is shown at all is set later in getDataSuccess from
        // is_anchor.
        rootView.findViewById(R.id.tv_anchor_center).setOnClickListener(v -> AnchorCenterActivity.forward(getContext()));
        // The level icon opens the level page, the channel-partner entry the distribution centre
        // (is_channel 1) or the application.
        iv_level.setOnClickListener(this);
        rootView.findViewById(R.id.tv_channel_partner).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a token no request is made, so the profile views keep their layout defaults and
        // mCustomerList stays null.
        if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
            mvpPresenter.getUserInfo();
            mvpPresenter.getCustomerList();
        }
    }

    /**
     * 更新个人信息
     */
    public void updateUserInfo() {
        // Only the profile is reloaded; the customer list is not requested again, and unlike
        // initData there is no token check.
        mvpPresenter.getUserInfo();
    }


    @Override
    public void getDataSuccess(UserBean userBean) {
        if (userBean != null) {
            // The whole bean is cached as JSON so that onClick can read it back through
            // getUserBean, for example reply_content and is_channel.
            CommonAppConfig.getInstance().saveUserInfo(JSONObject.toJSONString(userBean));
            //头像
            GlideUtil.loadUserImageDefault(getContext(), userBean.getAvatar(), iv_avatar);
            //用户名
            if (!TextUtils.isEmpty(userBean.getUser_nickname())) {
                tv_name.setText(userBean.getUser_nickname());
            } else {
                // Clearing the text means an empty nickname does not leave a previous user's name
                // on screen.
                tv_name.setText("");
            }

            //等级
            GlideUtil.loadImageDefault(getContext(), userBean.getExp_icon(), iv_level);

            //加入天数
            tv_create_time.setText(String.format(getString(R.string.join_app_day), Integer.valueOf(userBean.getCreate_time_str())));

            //金币数
            tv_coin.setText(String.valueOf(userBean.getGold()));

            //钻石数
            if (!TextUtils.isEmpty(userBean.getBalance())) {
                tv_diamond.setText(userBean.getBalance());
            } else {
                tv_diamond.setText("");
            }

            // An is_anchor value of 1 shows the anchor-centre entry; any other value removes it
            // from the layout.
            findViewById(R.id.tv_anchor_center).setVisibility(userBean.getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
            // 自动回复
            int is_reply = userBean.getIs_reply();
            // The auto-reply entry becomes INVISIBLE rather than GONE, so it keeps its space. Its
            // listener is attached only while it is shown and is cleared otherwise.
            if (is_reply == 1) {
                findViewById(R.id.tv_auto_reply).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_auto_reply).setOnClickListener(this);
            } else {
                findViewById(R.id.tv_auto_reply).setVisibility(View.INVISIBLE);
                findViewById(R.id.tv_auto_reply).setOnClickListener(null);
            }
        }
    }

    @Override
    public void getCustomerInfoSuccess(UserBean userBean) {
        // Opens a one-to-one chat with the returned account through the ARouter path. It uses the
        // same bundle keys and chatType 1 as the dialog's contact button.
        if (userBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putString("chatId", String.valueOf(userBean.getId()));
            bundle.putString("chatName", userBean.getUser_nickname());
            ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
        }
    }

    @Override
    public void getCustomerListSuccess(List<UserBean> userBeanList) {
        // The list is stored as given, so a null list keeps the dialog from opening.
        mCustomerList = userBeanList;
    }

    private void showCustomerDialog() {
        // With no list loaded, the tap has no visible effect.
        if (mCustomerList == null || mCustomerList.isEmpty()) {
            return;
        }

        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_customer_list);
        dialog.setCancelable(true);
        // The dialog can be closed by the back key or by a tap outside it, as well as by
        // tv_all_right below.
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_all_right = dialog.findViewById(R.id.tv_all_right);
        tv_all_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView rv_customer = dialog.findViewById(R.id.rv_customer);

        // Only a tap on an item's child view with id tv_contact_customer opens a chat; taps on the
        // rows themselves are not handled. This listener belongs to the adapter, not to the
        // fragment's onClick, even though the id matches the fragment's own contact entry.
        CustomerListAdapter listAdapter = new CustomerListAdapter(R.layout.item_customer_list, mCustomerList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_contact_customer) {
                    // The position indexes the adapter's data, which is mCustomerList.
                    UserBean userBean = listAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", String.valueOf(userBean.getId()));
                    bundle.putString("chatName", userBean.getUser_nickname());
                    ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
                }
            }
        });

        rv_customer.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_customer.setAdapter(listAdapter);
        dialog.show();
    }

    /**
     * Failures and loading start or end are ignored, so the views keep whatever they last showed.
     */
    @Override
    public void getDataFail(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onClick(View v) {
        // Most cases check the token first. Without one, avatar and name open the login screen,
        // several entries show please_login, and coin, diamond and income do nothing.
        switch (v.getId()) {
            case R.id.tv_auto_reply:
                // This reads the bean cached by getDataSuccess, not the views. A missing
                // reply_content is passed on as an empty string.
                UserBean bean = CommonAppConfig.getInstance().getUserBean();
                if(bean != null){
                    String replyContent = "";
                    if(!TextUtils.isEmpty(bean.getReply_content())){
                        replyContent = bean.getReply_content();
                    }
                    AutoReplyActivity.forward(getContext(), replyContent);
                }

                break;
            case R.id.iv_avatar:
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    LoginNewActivity.forward(getActivity());
                } else {
                    // getUid is parsed with Integer.valueOf, so the user home screen receives the
                    // numeric id.
                    UserHomeActivity.forward(getActivity(), Integer.valueOf(CommonAppConfig.getInstance().getUid()));
                }
                break;
            case R.id.tv_name:
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    LoginNewActivity.forward(getActivity());
                } else {
                    UserInfoActivity.forward(getActivity());
                }
                break;
            case R.id.iv_setting:
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getContext().getString(R.string.please_login));
                } else {
                    SettingActivity.forward(getActivity());
                }
                break;
            case R.id.iv_scan:
                // Scan and the exchange mall open without any token check.
                ARouter.getInstance().build("/app/ScanActivity").navigation();
                break;
            case R.id.tv_coin:
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    // tv_coin and tv_income open the same income-detail screen, with argument 0
                    // and 2 respectively.
                    IncomeDetailActivity.forward(getContext(), 0);
                }
                break;
            case R.id.tv_diamond:
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ChargeActivity.forward(getContext());
                }
                break;
            case R.id.tv_income:
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    IncomeDetailActivity.forward(getContext(), 2);
                }
                break;
            case R.id.tv_exchange_mall:
                ExchangeMallActivity.forward(getActivity());
                break;
            case R.id.tv_task_center:
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getContext().getString(R.string.please_login));
                } else {
                    TaskCenterActivity.forward(getContext());
                }
                break;
            case R.id.tv_invite_friend:
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getContext().getString(R.string.please_login));
                } else {
                    InviteFriendActivity.forward(getContext());
                }
                break;
            case R.id.tv_my_follow:
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getContext().getString(R.string.please_login));
                } else {
                    MyFollowActivity2.forward(getContext());
                }
                break;
            case R.id.tv_my_fans:
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getContext().getString(R.string.please_login));
                } else {
                    MyFansActivity.forward(getContext());
                }
                break;
            case R.id.iv_level:
            case R.id.tv_channel_partner:
                UserBean me = CommonAppConfig.getInstance().getUserBean();
                // Both a token and a cached bean are required. If getUserBean returns null, for
                // example before any getDataSuccess, the user is asked to log in even when a token
                // exists.
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken()) || me == null) {
                    ToastUtil.show(getContext().getString(R.string.please_login));
                } else if (v.getId() == R.id.iv_level) {
                    LevelPrivilegeActivity.forward(getContext());
                } else if (me.getIs_channel() == 1) {
                    DistributionCenterActivity.forward(getContext());
                } else {
                    ChannelApplyActivity.forward(getContext());
                }
                break;
            case R.id.tv_advice_feedback:
                // Feedback opens whether or not a user is logged in.
                FeedBackActivity.forward(getContext());
                break;
            case R.id.tv_contact_customer:
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getContext().getString(R.string.please_login));
                } else {
                    // The dialog appears only once getCustomerListSuccess has delivered a
                    // non-empty list.
                    showCustomerDialog();
                }
                break;
        }
    }


}
