/*
 * Shows a user's profile page: a header with avatar, name, ID, counts and signature, and a
 * three-page pager of follow, reservation and watch-history fragments for that user. initView
 * resolves mUid from router injection or the intent. initData then builds the pages and asks the
 * presenter for profile info and follow status. The presenter replies through getDataSuccess,
 * which stores mModel, and through getUserStatusSuccess, which decides whether the follow button
 * is shown. The follow button reads mModel, so it does nothing until profile info has arrived;
 * after that it either opens a chat or asks the presenter to follow.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.fragment.MyFollowFirstFragment;
import com.zalbenex.live.fragment.MyReserveFragment;
import com.zalbenex.live.fragment.WatchHistoryFragment;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.MySpacePresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.MySpaceView;

import java.util.ArrayList;
import java.util.List;

public class MySpaceActivity extends MvpActivity<MySpacePresenter> implements MySpaceView, View.OnClickListener {

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_id;
    private TextView tv_count;
    private TextView tv_content;

    private TextView tv_follow;
    private ImageView indicator_follow;
    private ImageView indicator_reserve;
    private ImageView indicator_watch_history;
    private ViewPager mViewPager;
    private List<Fragment> mViewList;
    /**
     * Id of the profile owner; it is package-private so the router's injector in this package can
     * set it.
     */
    int mUid;
    /**
     * Last profile received; it stays null until getDataSuccess runs with a non-null model.
     */
    private UserBean mModel;


    public static void forward(Context context, int uid) {
        Intent mIntent = new Intent(context, MySpaceActivity.class);
        mIntent.putExtra("uid", uid);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_space;
    }

    @Override
    protected MySpacePresenter createPresenter() {
        return new MySpacePresenter(this);
    }

    @Override
    protected void initView() {
        // Injection reads the "uid" extra first; the fallback below reads the same extra again if
        // injection left mUid at 0.
        ARouter.getInstance().inject(this);
        if(mUid==0){
            mUid = getIntent().getIntExtra("uid",0);
        }
        mViewList = new ArrayList<>();
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        indicator_follow = (ImageView) findViewById(R.id.indicator_follow);
        indicator_reserve = (ImageView) findViewById(R.id.indicator_reserve);
        indicator_watch_history = (ImageView) findViewById(R.id.indicator_watch_history);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tv_follow.setOnClickListener(this);
        findViewById(R.id.ll_my_follow).setOnClickListener(this);
        findViewById(R.id.ll_my_reserve).setOnClickListener(this);
        findViewById(R.id.ll_watch_history).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 关注，预约，观看历史
        mViewList.add(MyFollowFirstFragment.newInstance(mUid));
        // Page order must match the indexes used by onPageSelected and onClick: 0 is follow, 1 is
        // reserve and 2 is watch history.
        mViewList.add(MyReserveFragment.newInstance(mUid));
        mViewList.add(WatchHistoryFragment.newInstance(mUid));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one indicator is visible, matching the selected page; positions outside
                // 0 to 2 leave the indicators unchanged.
                if (position == 0) {
                    indicator_follow.setVisibility(View.VISIBLE);
                    indicator_reserve.setVisibility(View.GONE);
                    indicator_watch_history.setVisibility(View.GONE);
                } else if (position == 1) {
                    indicator_follow.setVisibility(View.GONE);
                    indicator_reserve.setVisibility(View.VISIBLE);
                    indicator_watch_history.setVisibility(View.GONE);
                }else if (position == 2) {
                    indicator_follow.setVisibility(View.GONE);
                    indicator_reserve.setVisibility(View.GONE);
                    indicator_watch_history.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        // A limit equal to the page count (3) keeps all fragments alive while swiping, instead of
        // letting the pager destroy and recreate them.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        // Both requests use the resolved mUid, so initView must run first; their replies arrive in
        // getDataSuccess and getUserStatusSuccess.
        mvpPresenter.getUserInfo(mUid);
        mvpPresenter.getUserStatus(mUid);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_my_follow:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_my_reserve:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_watch_history:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_follow:
                if(mModel!=null){
                    // An is_attention of 1 means the viewer already follows this user, so the
                    // button acts as a private-message link: it routes to the single chat screen
                    // with type 1, the uid as the chat id and the nickname as the chat name.
                    if(mModel.getIs_attention()==1){
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putString("chatId", String.valueOf(mUid));
                        bundle.putString("chatName", mModel.getUser_nickname());
                        ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
                    }else{
                        // On success, doFollowSuccess switches the button to private message
                        // without reloading the profile.
                        mvpPresenter.doFollow(mUid);
                    }
                }

                break;
        }
    }

    @Override
    public void getDataSuccess(UserBean model) {
        if (model != null) {
            mModel = model;
            GlideUtil.loadUserImageDefault(this, model.getAvatar(), iv_avatar);  //头像
            // An empty name or signature leaves that view's existing text as it is.
            if(!TextUtils.isEmpty(model.getUser_nickname())){   // 名字
                tv_name.setText(model.getUser_nickname());
            }
            tv_id.setText("ID: " + model.getLong_id());  // id
            // Built from attention_num followed by attention, separated by three spaces.
            tv_count.setText("关注"+model.getAttention_num()+"   粉丝"+model.getAttention());
            if(!TextUtils.isEmpty(model.getSignature())){  // 签名
                tv_content.setText(model.getSignature());
            }
            if (model.getIs_attention() == 1) {   //1代表已经关注
                tv_follow.setText(getString(R.string.private_message));
            } else {
                tv_follow.setText(getString(R.string.follow));
            }
        }
    }

    @Override
    public void getDataFail(String erroText) {

    }

    @Override
    public void doFollowSuccess() {
        tv_follow.setText(getString(R.string.private_message));
        // mModel is non-null here because onClick only calls doFollow after checking it.
        mModel.setIs_attention(1);
    }

    @Override
    public void getUserStatusSuccess(int attention, int fans) {
        // The button is shown only when at least one count is positive, a uid is stored in the app
        // config, and that uid differs from mUid; for example, a stored uid "42" on the page for
        // user 42 hides it.
        if (attention > 0 || fans > 0) {
            if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getUid())){   // 自己的主页，没有关注按钮
                if ((CommonAppConfig.getInstance().getUid()).equals(String.valueOf(mUid))) {
                    tv_follow.setVisibility(View.GONE);
                }else{
                    tv_follow.setVisibility(View.VISIBLE);
                }
            }else{
                tv_follow.setVisibility(View.GONE);
            }
        } else {
            tv_follow.setVisibility(View.GONE);
        }
    }
}
