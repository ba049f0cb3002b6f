/*
 * Hosts the app's five main pages in a pager that can't be swiped and sets up the session-level
 * services around them. initView registers for EventBus and builds the fragments. initData then
 * requests permissions, links the tab bar to the pager through transFragment and logs into IM.
 * Depending on the stored config and token, it may also show an update dialog, open the daily sign
 * dialog and listen for unread counts. The presenter's callbacks fill the sign dialog
 * (getSignInfoSuccess) and advance it (doSignSuccess); both share mOrder and the four view lists
 * built by initDailySignDialog. onDestroy removes the EventBus, unread-count and push
 * registrations.
 */
package com.zalbenex.live.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.common.TRANSTYPE;
import com.zalbenex.live.custom.HomeTabLayout;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.event.ToggleTabEvent;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.fragment.ConversationFragment;
import com.zalbenex.live.fragment.DataFragment;
import com.zalbenex.live.fragment.LiveFragment;
import com.zalbenex.live.fragment.ScheduleFragment;
import com.zalbenex.live.fragment.UserFragment;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.login.MainPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.MPermissionUtils;
import com.zalbenex.live.util.NotificationUtils;
import com.zalbenex.live.util.SpUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.login.MainView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpActivity<MainPresenter> implements MainView{



    /**
     * Tab bar whose switch callback drives the pager; it also displays the IM unread count.
     */
    private HomeTabLayout mTabLayout;

    /**
     * Swiping is turned off in initFragment, so only the tab bar and ToggleTabEvent change the
     * page.
     */
    private NoScrollViewPager mViewPager;
    /**
     * Fragments in a fixed order: 0 LiveFragment, 1 ScheduleFragment, 2 ConversationFragment, 3
     * DataFragment, 4 UserFragment. transFragment, refreshReserveData, onActivityResult and
     * onUpdateUserInfoEvent all rely on these indexes.
     */
    private List<Fragment> mViewList;
    /**
     * Held so onDestroy can unregister it; it stays null when there was no token at start.
     */
    private ITUINotification mUnreadNotification;
    /**
     * Set only after a successful IM login of a signed-in user, and removed again in onDestroy.
     */
    private TIMPushListener mPushListener;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
    
    /**
     * The flags clear the task, so this activity becomes the only one in a new task and Back can't
     * return to the screens that started it.
     */
    public static void loginForward(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Registered before any event can arrive and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mViewList = new ArrayList<>();
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        mTabLayout = (HomeTabLayout) findViewById(R.id.tabLayout);
        // Runs after both views are found, because initFragment configures mViewPager.
        initFragment();
    }

    @Override
    protected void initData() {
        // Request code 300; the system result is routed back through onRequestPermissionsResult to
        // MPermissionUtils. A denial shows its tips dialog, and a grant needs no further step.
        MPermissionUtils.requestPermissionsResult(this, 300, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE
                ,Manifest.permission.READ_PHONE_STATE}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(mActivity);
                    }
                });

       // The TRANSTYPE order differs from the page order: MATCH maps to page 1 and MESSAGE to page
       // 2.
       mTabLayout.setOnSwitchTabListener(new HomeTabLayout.OnSwitchTabListener() {
           @Override
           public void onSwitch(TRANSTYPE type) {
                transFragment(type);
           }
       });

       loginIM();

        // The update dialog appears only when a config is loaded and holds a version number. It is
        // mandatory when the sandbox flag equals 1.
        if(CommonAppConfig.getInstance().getConfig()!=null
        &&!TextUtils.isEmpty(CommonAppConfig.getInstance().getConfig().getAndroidVersionMumber())){
            DialogUtil.showVersionUpdateDialog(this,
                    CommonAppConfig.getInstance().getConfig().getAndroidMandatoryUpdateSandbox() == 1,
                    CommonAppConfig.getInstance().getConfig().getAndroidVersionMumber(),
                    CommonAppConfig.getInstance().getConfig().getAndroidDownloadText(),
                    CommonAppConfig.getInstance().getConfig().getAndroidDownloadUrl());
        }
        // The dialog is built before the request because getSignInfoSuccess writes into its view
        // lists and shows it.
        if(SpUtil.getInstance().getBooleanValue("isSign")
                &&!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())){
            initDailySignDialog(this);
            mvpPresenter.getSignInfo();
        }

        if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())){
            // The listener is assigned to the field inline so onDestroy can unregister the same
            // instance.
            TUICore.registerEvent("eventTotalUnreadCount", "unreadCountChanged", mUnreadNotification = new ITUINotification() {
                @Override
                public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
                    // The count may arrive as an Integer or a Long, and both feed
                    // updateUnreadCount. A Long is narrowed with intValue, and any other type is
                    // ignored.
                    if (param.get("totalUnreadCount") instanceof Integer)
                    {
                        Integer unreadCount = (Integer) param.get("totalUnreadCount");
                        mTabLayout.updateUnreadCount(unreadCount);
                    }
                    if (param.get("totalUnreadCount") instanceof Long)
                    {
                        Long  unreadCount  =  (Long)param.get("totalUnreadCount");
                        mTabLayout.updateUnreadCount(unreadCount.intValue());
                    }
                }
            });
        }


    }

    /**
     * Chooses one of three logins. A signed-in user with a user sign logs in by uid, then sets the
     * profile and push. Otherwise stored visitor credentials are used. Failing both, the presenter
     * is asked for visitor credentials, which arrive in getVisitorUserSigSuccess.
     */
    private void loginIM() {

        if (CommonAppConfig.getInstance().getUserBean()!=null
                &&!TextUtils.isEmpty(CommonAppConfig.getInstance().getUserSign())){

            TUIKit.login(CommonAppConfig.getInstance().getUid(), CommonAppConfig.getInstance().getUserSign(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // After login, the nickname is copied to the IM profile, and the avatar only
                    // when it is non-empty. The results of setSelfInfo are not acted on.
                    V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                    v2TIMUserFullInfo.setNickname(CommonAppConfig.getInstance().getUserBean().getUser_nickname());
                    if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getUserBean().getAvatar()))
                        v2TIMUserFullInfo.setFaceUrl(CommonAppConfig.getInstance().getUserBean().getAvatar());
                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                    // Push setup is a chain: registerPush, then getRegistrationID, then
                    // setRegistrationID with the returned ID cast to String. Each step runs only
                    // on the previous step's success, and errors end the chain silently.
                    TIMPushManager.getInstance().registerPush(mActivity, 0,
                            "YOUR_TIM_PUSH_APP_KEY", new TIMPushCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    TIMPushManager.getInstance().getRegistrationID(new TIMPushCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            TIMPushManager.getInstance().setRegistrationID((String) data, new TIMPushCallback() {
                                                @Override
                                                public void onError(int errCode, String errMsg, Object data) {
                                                    
                                                }

                                                @Override
                                                public void onSuccess(Object data) {

                                                }

                                            });

                                        }

                                        @Override
                                        public void onError(int i, String s, Object o) {

                                        }

                                    });


                                }

                                @Override
                                public void onError(int i, String s, Object o) {

                                }

                            });
                    // Stored in the field so onDestroy can remove it.
                    TIMPushManager.getInstance().addPushListener(mPushListener = new TIMPushListener() {
                        @Override
                        public void onRecvPushMessage(TIMPushMessage msg) {
                            UserBean userBean = CommonAppConfig.getInstance().getUserBean();
                            // A notification is shown only when both the general and the IM notice
                            // flags of the user equal 1.
                            if (userBean != null && userBean.getNotice() ==1&&userBean.getIm_notice() ==1) {

                                if (!TextUtils.isEmpty(msg.getExt())) {

                                    // The ext payload is parsed as JSON, and its "entity" string
                                    // is parsed again into an OfflineMessageBean.
                                    String entity = JSONObject.parseObject(msg.getExt()).getString("entity");
                                    OfflineMessageBean messageBean = JSONObject.parseObject(entity, OfflineMessageBean.class);
                                    // No notification is shown when the sender is empty or equals
                                    // AppManager.mCurrChatId.
                                    if (!TextUtils.isEmpty(messageBean.sender)&&!messageBean.sender.equals(AppManager.mCurrChatId))
                                        NotificationUtils.showFullCustomNotification(mActivity, messageBean);
                                }

                            }

                        }

                        @Override
                        public void onRevokePushMessage(String msgId) {
                            super.onRevokePushMessage(msgId);
                        }

                        @Override
                        public void onNotificationClicked(String ext) {

                        }

                    });
                    // The SDK's own notification is disabled while in the foreground, so
                    // onRecvPushMessage decides what to show.
                    TIMPushManager.getInstance().disablePostNotificationInForeground(true);

                }

                @Override
                public void onError(int code, String desc) {

                }
            });

        }else if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getVisitorUserId())&&!TextUtils.isEmpty(CommonAppConfig.getInstance().getVisitorUserSign())){

            TUIKit.login(CommonAppConfig.getInstance().getVisitorUserId(), CommonAppConfig.getInstance().getVisitorUserSign(), new V2TIMCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }else {
            // With no credentials at all, the result comes back through getVisitorUserSigSuccess.
            mvpPresenter.getVisitorUserSig();
        }
    }
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String failMsg) {

    }

    @Override
    public void getVisitorUserSigSuccess(String userId, String userSig) {
        // An empty id or sig is ignored.
        if(TextUtils.isEmpty(userId)||TextUtils.isEmpty(userSig))return;
        TUIKit.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The credentials are saved only after a successful login, so the next loginIM
                // takes the stored-visitor branch.
                CommonAppConfig.getInstance().setVisitorUserId(userId);
                CommonAppConfig.getInstance().setVisitorUserSign(userSig);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public void getSignInfoSuccess(int code, int order, List<Integer> list) {
        mOrder = order;
        if (code==0){

            for (int i = 0; i < 7; i++) {
                if (i<order) {
                    // The seventh day uses its own signed background.
                    if (i==6){
                        viewGroupList.get(i).setBackgroundResource(R.mipmap.img_daily_sign_true2);
                    }else {
                        viewGroupList.get(i).setBackgroundResource(R.mipmap.img_daily_sign_true);
                    }
                    textViewList.get(i).setTextColor(Color.WHITE);
                    imageViewList.get(i).setBackgroundResource(R.mipmap.img_coin_true);
                } else {
                    textViewList.get(i).setTextColor(getResources().getColor(R.color.c_333333));
                    viewGroupList.get(i).setBackgroundResource(R.drawable.img_daily_sign_false);
                    imageViewList.get(i).setBackgroundResource(R.mipmap.img_coin_false);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                valueList.get(i).setText("+"+String.valueOf(list.get(i)));
            }
            // Shown only after every slot is filled.
            mSignDialog.show();

        }

    }

    @Override
    public void doSignSuccess() {
        // Marks the next slot. For example, mOrder 3 becomes 4 and slot index 3 is marked; when it
        // reaches 7, slot 6 gets the seventh-day background.
        mOrder++;

        if (mOrder==7) {
            viewGroupList.get(6).setBackgroundResource(R.mipmap.img_daily_sign_true2);
        }else {
            viewGroupList.get(mOrder - 1).setBackgroundResource(R.mipmap.img_daily_sign_true);
        }
        textViewList.get(mOrder-1).setTextColor(Color.WHITE);
        imageViewList.get(mOrder-1).setBackgroundResource(R.mipmap.img_coin_true);

        // The button then shows the signed text and colour, and its listener is removed so doSign
        // can't be sent again from this dialog.
        SuperTextView superTextView = mSignDialog.findViewById(R.id.tv_sign);
        superTextView.setText(getString(R.string.signed_now));
        superTextView.setSolid(getResources().getColor(R.color.c_E3AC72));
        superTextView.setOnClickListener(null);


    }

    /**
     * Index of the visible page, updated by onPageSelected.
     */
    public int mPosition = 0;
    private List<ImageView> imageViewList;
    private List<TextView> textViewList;
    private List<TextView> valueList;
    private List<ViewGroup> viewGroupList;
    /**
     * Days signed as reported by getSignInfoSuccess, raised by one in doSignSuccess; it is also
     * the 1-based number of the newest signed slot.
     */
    private int mOrder;

    /**
     * Relies on index 1 holding a ScheduleFragment.
     */
    public void refreshReserveData() {
        ((ScheduleFragment)mViewList.get(1)).refreshReserveData();
    }

    private void initFragment() {

        mViewList.add(new LiveFragment());
        mViewList.add(new ScheduleFragment());
        mViewList.add(new ConversationFragment());
        mViewList.add(new DataFragment());
        mViewList.add(new UserFragment());

        mViewPager.setScroll(false);
        // A limit equal to the fragment count keeps all five pages alive. The fragments cast from
        // mViewList therefore keep their views.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
         mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
             @Override
             public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

             }

             @Override
             public void onPageSelected(int position) {
                mPosition = position;

             }

             @Override
             public void onPageScrollStateChanged(int state) {

             }
         });
    }

    /**
     * Switches pages without animation. USER also refreshes the user page when a token exists;
     * types not listed do nothing.
     */
    private void transFragment(TRANSTYPE index) {

        switch (index) {
            case LIVE:
                mViewPager.setCurrentItem(0,false);
                break;
            case MESSAGE:
                mViewPager.setCurrentItem(2,false);
                break;
            case DATA:
                mViewPager.setCurrentItem(3,false);
                break;
            case MATCH:
                mViewPager.setCurrentItem(1,false);
                break;
            case USER:
                mViewPager.setCurrentItem(4,false);
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken()) )
                ((UserFragment)mViewList.get(4)).updateUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Created only by initDailySignDialog, so it is null unless the sign condition in initData
     * held.
     */
    private Dialog mSignDialog;


    /**
     * Collects each day's views into four parallel lists of seven, with index 0 as day one and
     * index 6 as day seven. It must run before getSignInfoSuccess or doSignSuccess use those
     * lists.
     */
    private void initDailySignDialog(Context context) {
        mSignDialog = new Dialog(context, R.style.dialog);
        mSignDialog.setContentView(R.layout.dialog_daily_sign);
        mSignDialog.setCancelable(true);
        ViewGroup one = mSignDialog.findViewById(R.id.ll_one);
        TextView tv_one = mSignDialog.findViewById(R.id.tv_one);
        ImageView iv_one = mSignDialog.findViewById(R.id.iv_one);

        ViewGroup two = mSignDialog.findViewById(R.id.ll_two);
        TextView tv_two = mSignDialog.findViewById(R.id.tv_two);
        ImageView iv_two = mSignDialog.findViewById(R.id.iv_two);


        ViewGroup three = mSignDialog.findViewById(R.id.ll_three);
        TextView tv_three = mSignDialog.findViewById(R.id.tv_three);
        ImageView iv_three = mSignDialog.findViewById(R.id.iv_three);

        ViewGroup four = mSignDialog.findViewById(R.id.ll_four);
        TextView tv_four = mSignDialog.findViewById(R.id.tv_four);
        ImageView iv_four = mSignDialog.findViewById(R.id.iv_four);

        ViewGroup five = mSignDialog.findViewById(R.id.ll_five);
        TextView tv_five = mSignDialog.findViewById(R.id.tv_five);
        ImageView iv_five = mSignDialog.findViewById(R.id.iv_five);

        ViewGroup six = mSignDialog.findViewById(R.id.ll_six);
        TextView tv_six = mSignDialog.findViewById(R.id.tv_six);
        ImageView iv_six = mSignDialog.findViewById(R.id.iv_six);

        ViewGroup seven = mSignDialog.findViewById(R.id.ll_seven);
        TextView tv_seven = mSignDialog.findViewById(R.id.tv_seven);
        ImageView iv_seven = mSignDialog.findViewById(R.id.iv_seven);
        viewGroupList = new ArrayList<>();
        viewGroupList.add(one);
        viewGroupList.add(two);
        viewGroupList.add(three);
        viewGroupList.add(four);
        viewGroupList.add(five);
        viewGroupList.add(six);
        viewGroupList.add(seven);

        textViewList = new ArrayList<>();
        textViewList.add(tv_one);
        textViewList.add(tv_two);
        textViewList.add(tv_three);
        textViewList.add(tv_four);
        textViewList.add(tv_five);
        textViewList.add(tv_six);
        textViewList.add(tv_seven);
        imageViewList = new ArrayList<>();
        imageViewList.add(iv_one);
        imageViewList.add(iv_two);
        imageViewList.add(iv_three);
        imageViewList.add(iv_four);
        imageViewList.add(iv_five);
        imageViewList.add(iv_six);
        imageViewList.add(iv_seven);

        valueList = new ArrayList<>();
        valueList.add(mSignDialog.findViewById(R.id.tv_value_one));
        valueList.add(mSignDialog.findViewById(R.id.tv_value_two));
        valueList.add(mSignDialog.findViewById(R.id.tv_value_three));
        valueList.add(mSignDialog.findViewById(R.id.tv_value_four));
        valueList.add(mSignDialog.findViewById(R.id.tv_value_five));
        valueList.add(mSignDialog.findViewById(R.id.tv_value_six));
        valueList.add(mSignDialog.findViewById(R.id.tv_value_seven));
        mSignDialog.findViewById(R.id.tv_sign).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                  // The result arrives in doSignSuccess.
                  mvpPresenter.doSign();
             }
         });

        mSignDialog.findViewById(R.id.tv_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskCenterActivity.forward(context);
            }
        });
        mSignDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                  mSignDialog.dismiss();
             }
         });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the page at index 1, whatever the request code.
        mViewList.get(1).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets MPermissionUtils call the listener given in initData.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // The user page is refreshed only when signed in.
        if (event!=null &&!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
              ((UserFragment)mViewList.get(4)).updateUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleTabEvent(ToggleTabEvent event) {
        // The tab bar and the pager are switched together so they stay aligned; here the pager
        // uses its default smooth scroll.
        if (event!=null&&mTabLayout!=null&&mViewPager!=null){
            mTabLayout.toggleBtn(event.position);
            mViewPager.setCurrentItem(event.position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for a subscriber that isn't
        // registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (mUnreadNotification != null) {
            TUICore.unRegisterEvent("eventTotalUnreadCount", "unreadCountChanged", mUnreadNotification);
        }
        if (mPushListener != null) {
            TIMPushManager.getInstance().removePushListener(mPushListener);
        }
    }

    /**
     * Time of the last Back press that showed the toast; 0 means none yet.
     */
    private long exit_time;

    @Override
    public void onBackPressed() {
        long exit_current_time = System.currentTimeMillis();
        // 记录时间，两次按键时间差间隔不超过3s，则退出程序
        if (exit_time != 0 && exit_current_time - exit_time <= 3000) {
            // Lets the analytics agent finish before System.exit ends the process.
            MobclickAgent.onKillProcess(MainActivity.this);
            System.exit(0);
            return;
        }
        // The first press, or one outside the window, shows the toast and stores its time. For
        // example, a press at 10000 ms followed by one at 12500 ms gives 2500, which is within
        // 3000 and exits. A second press at 14000 ms gives 4000, so the toast shows again and the
        // time is reset.
        ToastUtil.show("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
        exit_time = exit_current_time;
    }




    
}
