/*
 * Shows one user's profile page: a collapsing header with avatar, name, level, fan count and
 * follow count, above a one-tab pager that holds a UserHomeInfoFragment. initView binds the views
 * and the header fade, and initData builds the pager and asks UserHomePresenter for the user.
 * getDataSuccess stores the result in mModel, decides which actions appear and pushes the data
 * into the fragment. The more and chat actions and the follow toggle read mModel, which stays null
 * until the first successful load. The shown name may then be replaced by the chat contact remark,
 * fetched through ContactProvider at once and again on each UpdateRemarkEvent.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.CustomPagerTitleView;
import com.zalbenex.live.event.UpdateRemarkEvent;
import com.zalbenex.live.fragment.UserHomeInfoFragment;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.UserHomePresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.WordUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.UserHomeView;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页
 */
public class UserHomeActivity extends MvpActivity<UserHomePresenter> implements UserHomeView, View.OnClickListener {

    private ConstraintLayout cl_title_one;
    private ConstraintLayout cl_title_two;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_notice;
    private ImageView iv_level;
    private TextView tv_fans_count;
    private TextView tv_follow_count;
    private SuperTextView tv_follow;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private AppBarLayout appBarLayout;

    private List<Fragment> mViewList;
    private List<String> mTitles;


    /**
     * Starts the page for the given user id. No "hasChat" extra is added, so mHasChat stays false,
     * and for an ordinary user chat visibility then rests on the viewer's chat permission.
     */
    public static void forward(Context context, int userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    @Override
    protected UserHomePresenter createPresenter() {
        return new UserHomePresenter(this);
    }


    @Override
    protected void initView() {
        // Runs the generated injector, which fills mUserId and mHasChat from the intent extras; it
        // must come before anything reads them.
        ARouter.getInstance().inject(this);
        // This registration is undone in onDestroy; between the two, onUpdateRemarkEvent receives
        // events.
        EventBus.getDefault().register(this);
        // The provider must exist before refreshName runs; getDataSuccess and onUpdateRemarkEvent
        // both call refreshName.
        provider = new ContactProvider();

        // Reads "userId" again, giving 0 when the extra is absent.
        mUserId = getIntent().getIntExtra("userId", 0);
        appBarLayout = findViewById(R.id.appBarLayout);
        cl_title_one = findViewById(R.id.cl_title_one);
        cl_title_two = findViewById(R.id.cl_title_two);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_nickname = findViewById(R.id.tv_nickname);
        iv_level = findViewById(R.id.iv_level);
        tv_notice = findViewById(R.id.tv_notice);
        tv_follow = findViewById(R.id.tv_follow);
        tv_fans_count = findViewById(R.id.tv_fans_count);
        tv_follow_count = findViewById(R.id.tv_follow_count);
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.ll_fans).setOnClickListener(this);
        findViewById(R.id.ll_follow).setOnClickListener(this);
        findViewById(R.id.tv_chat).setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        findViewById(R.id.tv_edit_info).setOnClickListener(this);
        findViewById(R.id.tv_privacy_setting).setOnClickListener(this);

        // The page starts fully expanded: the first title bar is visible, the second is
        // transparent, and the toolbar stays gone until the header starts to collapse.
        cl_title_two.setAlpha(0);
        findViewById(R.id.toolbar).setVisibility(View.GONE);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the vertical offset, 0 when expanded and down to minus the total scroll
                // range when collapsed, so the ratio runs from 0 to 1. For example, a 300 px range
                // at offset -150 gives 0.5, and both title bars are then half visible.
                float toolbarAlpha = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
                cl_title_one.setAlpha(1 - toolbarAlpha);
                cl_title_two.setAlpha(toolbarAlpha);

                // Any collapse at all shows the toolbar; only the fully expanded position hides
                // it.
                if (toolbarAlpha > 0) {
                    findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.toolbar).setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    protected void initData() {
        // Titles and fragments are parallel lists in which index n of each makes one tab;
        // initViewPager reads both, so they are filled before it runs.
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();

        mTitles.add(WordUtil.getString(this, R.string.information));
        mViewList.add(UserHomeInfoFragment.newInstance());

        initViewPager();

        // The reply comes back through getDataSuccess or getDataFail. By then mViewList already
        // holds the info fragment that getDataSuccess updates.
        mvpPresenter.getUserInfo(mUserId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Before the user has loaded, the more page opens with the anchor flag and the
                // followed flag both false.
                if (null != mModel) {
                    MoreActionActivity.forward(this, mUserId, mModel.getIs_anchor() == 1, mModel.getIs_attention() == 1);
                } else {
                    MoreActionActivity.forward(this, mUserId, false, false);
                }
                break;
            case R.id.ll_fans:
                MyFansActivity.forward(this, mUserId);
                break;
            case R.id.ll_follow:
                MyFollowActivity2.forward(this, mUserId);
                break;
            case R.id.tv_follow:
                // On success, doFollowSuccess flips the local follow flag instead of reloading the
                // user.
                mvpPresenter.doFollow(mUserId);
                break;
            case R.id.tv_edit_info:
                UserInfoActivity.forward(this);
                break;
            case R.id.tv_privacy_setting:
                PrivacySettingActivity.forward(this);
                break;
            case R.id.tv_chat:
                // Chat does nothing until the user has loaded. The chat id comes from mModel, and
                // the chat name comes from the name on screen, which may be the contact remark.
                if (null != mModel) {
                    Bundle bundle = new Bundle();
                    // 单聊
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", String.valueOf(mModel.getId()));
                    bundle.putString("chatName", tv_name.getText().toString());
                    ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
                }
                break;
        }
    }


    /**
     * The last user the presenter returned; null until the first successful load, and later
     * changed in place by doFollowSuccess.
     */
    private UserBean mModel;


    @Override
    public void getDataSuccess(UserBean userBean) {
        if (null != userBean) {
            mModel = userBean;
            // Checks for one's own profile by comparing the ids as strings, ignoring case, against
            // the logged-in uid. Edit and privacy are then shown, and chat, follow, more and the
            // notice are hidden.
            if (String.valueOf(mUserId).equalsIgnoreCase(CommonAppConfig.getInstance().getUid())) {
                findViewById(R.id.tv_privacy_setting).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_more).setVisibility(View.GONE);
                findViewById(R.id.tv_edit_info).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_chat).setVisibility(View.GONE);
                tv_follow.setVisibility(View.GONE);
                tv_notice.setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_privacy_setting).setVisibility(View.GONE);
                findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_edit_info).setVisibility(View.GONE);
                // Sets the follow button from mModel, which was assigned just above.
                updateFollowState();

                // For other users, an anchor always gets chat, follow and the notice line. For
                // anyone else, chat and follow appear if the viewer is a manager, the viewed user
                // is a manager, the viewer has chat permission or mHasChat is true, checked in
                // that order.
                if (userBean.getIs_anchor() == 1) {
                    // 是 就显示
                    findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
                    tv_follow.setVisibility(View.VISIBLE);
                    tv_notice.setVisibility(View.VISIBLE);
                    // The signature is shown after a prefix only when it is non-empty; otherwise
                    // the notice keeps its layout text.
                    if (!TextUtils.isEmpty(userBean.getSignature())) {
                        tv_notice.setText(getString(R.string.notice_prefix) + userBean.getSignature());
                    }
                } else {
                    // 自己是客服
                    if (CommonAppConfig.getInstance().getUserBean() != null && CommonAppConfig.getInstance().getUserBean().getIs_manage() == 1) {
                        // 就让聊天
                        findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
                        tv_follow.setVisibility(View.VISIBLE);
                    } else {
                        // 是不是别的客服
                        if (userBean.getIs_manage() == 1) {
                            findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
                            tv_follow.setVisibility(View.VISIBLE);
                        } else {
                            //别人不是客服
                            if (CommonAppConfig.getInstance().getUserBean() != null) {
                                if (CommonAppConfig.getInstance().getUserBean().getChatpermission() == 1) {
                                    // 就显示
                                    findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.VISIBLE);
                                } else {
                                    // Without chat permission the "hasChat" extra decides; for
                                    // example, a caller that passed hasChat true shows chat for an
                                    // ordinary user.
                                    if (mHasChat) {
                                        findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
                                        tv_follow.setVisibility(View.VISIBLE);
                                    } else {
                                        findViewById(R.id.tv_chat).setVisibility(View.GONE);
                                        tv_follow.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // When no logged-in user bean is cached, only mHasChat decides.
                                if (mHasChat) {
                                    findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.tv_chat).setVisibility(View.GONE);
                                    tv_follow.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // The notice line is always hidden for non-anchor profiles.
                    tv_notice.setVisibility(View.GONE);
                }
            }

            // These header fields are filled for every user, own or not, after the visibility
            // choice above.
            GlideUtil.loadUserImageDefault(this, mModel.getAvatar(), iv_avatar);
            GlideUtil.loadImageDefault(this, mModel.getExp_icon(), iv_level);
            // An empty nickname leaves the name that was shown before.
            if (!TextUtils.isEmpty(mModel.getUser_nickname())) {
                tv_name.setText(mModel.getUser_nickname());
            }
            tv_fans_count.setText(String.valueOf(mModel.getFans_num()));
            tv_follow_count.setText(String.valueOf(mModel.getAttention_num()));
            // Index 0 is the info tab. The adapter's instantiateItem writes the fragment it
            // actually attached into this list, so the update reaches that instance.
            UserHomeInfoFragment userHomeInfoFragment = (UserHomeInfoFragment) mViewList.get(0);
            userHomeInfoFragment.updateData(userBean);
            // This runs last, so a contact remark, if one exists, overrides the nickname just set.
            refreshName();

        }
    }

    /**
     * On failure the views and mModel stay as they were.
     */
    @Override
    public void getDataFail(String msg) {
    }


    private void refreshName() {
        // Looks the user up as a chat contact by id string; the callback may overwrite the tv_name
        // value that getDataSuccess set.
        provider.getFriendList(String.valueOf(mUserId), new IUIKitCallback<ContactItemBean>() {

            @Override
            public void onSuccess(ContactItemBean data) {
                if (null != data) {
                    // A remark becomes the main name and the nickname moves to the second line
                    // with a label. With no remark, the second line hides and the nickname
                    // returns, which also undoes a remark that was removed.
                    if (!TextUtils.isEmpty(data.getRemark())) {
                        tv_nickname.setVisibility(View.VISIBLE);
                        tv_name.setText(data.getRemark());
                        if (!TextUtils.isEmpty(mModel.getUser_nickname())) {
                            tv_nickname.setText(getString(R.string.nickname) + ":" + mModel.getUser_nickname());
                        }
                    } else {
                        tv_nickname.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(mModel.getUser_nickname())) {
                            tv_name.setText(mModel.getUser_nickname());
                        }
                    }
                }
            }

            // On a lookup error, the current name stays.
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * Created in initView and reused for every remark lookup.
     */
    private ContactProvider provider;
    /**
     * The second line under the name, shown only while a contact remark stands in for the
     * nickname.
     */
    private TextView tv_nickname;

    /**
     * 更新关注
     */
    private void updateFollowState() {
        // Followed shows accent text on a transparent fill; not followed shows white text on an
        // accent fill. It reads mModel, so it runs only after a user has loaded.
        if (mModel.getIs_attention() == 1) {
            tv_follow.setText(getString(R.string.followed));
            tv_follow.setTextColor(getResources().getColor(R.color.c_E9736A));
            tv_follow.setSolid(getResources().getColor(R.color.transparent));

        } else {
            tv_follow.setText(getString(R.string.follow));
            tv_follow.setTextColor(getResources().getColor(R.color.white));
            tv_follow.setSolid(getResources().getColor(R.color.c_E9736A));
        }
    }

    @Override
    public void doFollowSuccess() {
        // Flips the local flag, for example from 1 to 0, then restyles the button to match.
        if (mModel.getIs_attention() == 1) {
            mModel.setIs_attention(0);
        } else {
            mModel.setIs_attention(1);
        }
        updateFollowState();
    }

    /**
     * Connects the MagicIndicator tab strip and the ViewPager to the same mTitles and mViewList
     * lists and binds them, so swiping and tapping stay in step.
     */
    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from mTitles, and the pager count comes from mViewList; the
                // two lists must have the same length.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView titleView = new CustomPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.c_333333));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnPagerTitleChangeListener(new CustomPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a title moves the pager to that title's index.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed width set below, 8 dp, under the selected
                // title instead of sizing it to the text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(8));
                indicator.setLineHeight(DpUtil.dp2px(2));
                indicator.setXOffset(DpUtil.dp2px(0));
                indicator.setYOffset(DpUtil.dp2px(1));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.c_333333));
                return indicator;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // Keeps every page alive; with one tab the limit is 1.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The fragment manager may return a fragment it already holds, such as one
                // restored after recreation, so the list is pointed at that instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

        };
        mViewPager.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection on to the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_home;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any non-null event re-fetches the remark for this page's user; the
     * event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRemarkEvent(UpdateRemarkEvent event) {
        if (null != event) {
            refreshName();
        }
    }

    /**
     * Package-private so the generated injector in this package can assign it; holds the id of the
     * profile shown.
     */
    int mUserId;

    /**
     * Set only by the injector from the "hasChat" extra; it lets chat and follow appear for an
     * ordinary user when the viewer has no chat permission.
     */
    boolean mHasChat;
}
