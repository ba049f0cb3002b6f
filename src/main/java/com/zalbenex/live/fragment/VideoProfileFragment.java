/*
 * Shows the uploader and interaction panel under a short video hosted by VideoDetailActivity. It
 * fills the avatar, name, fan count, follow state and like state from the activity's shared
 * mShortVideoBean, asks the presenter for the uploader's video list (delivered to getDataSuccess)
 * and records a view. Follow and like clicks change that same bean and the views first, then call
 * the presenter. Collect is passed to the activity, which calls doCollectSuccess back. For videos
 * whose proportion is not 2, vertical drags on the scroll view resize the activity's player
 * between 200dp and 400dp.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LoginNewActivity;
import com.zalbenex.live.activity.MySpaceActivity;
import com.zalbenex.live.activity.VideoDetailActivity;
import com.zalbenex.live.adapter.VideoProfileAdapter;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.presenter.video.VideoProfilePresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.video.VideoProfileView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 短视频播放页
 */
public class VideoProfileFragment extends MvpFragment<VideoProfilePresenter> implements VideoProfileView, View.OnClickListener{

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_fans_count;
    private SuperTextView tv_follow;
    private RecyclerView recyclerView;
    private VideoProfileAdapter mAdapter;
    private NestedScrollView scrollView;
    private ImageView iv_like;
    private TextView tv_like;
    private ImageView iv_collect;

    @Override
    protected VideoProfilePresenter createPresenter() {
        return new VideoProfilePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_profile;
    }

    @Override
    protected void initUI() {
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_fans_count = (TextView) findViewById(R.id.tv_fans_count);
        tv_follow = (SuperTextView) findViewById(R.id.tv_follow);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        iv_like = (ImageView) findViewById(R.id.iv_like);
        tv_like = (TextView) findViewById(R.id.tv_like);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_avatar.setOnClickListener(this);
        findViewById(R.id.tv_chat).setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        findViewById(R.id.ll_like).setOnClickListener(this);
        findViewById(R.id.ll_input).setOnClickListener(this);

        // With no stored token, the fl_board view is made visible and a tap on it opens the login
        // screen.
        if(TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
            findViewById(R.id.fl_board).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_board).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginNewActivity.forward(getContext());
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * posY is the Y of the previous touch event and curPosY the Y of the current one; both are
     * reset to 0 when the finger lifts.
     */
    private float posY, curPosY;
    @Override
    protected void initData() {
        // The host must be a VideoDetailActivity, or this cast throws a ClassCastException; its
        // bean is read here rather than from fragment arguments.
        ShortVideoBean mShortVideoBean = ((VideoDetailActivity) getActivity()).mShortVideoBean;
        tv_like.setText(String.valueOf(mShortVideoBean.getLikes()));
        iv_like.setSelected(mShortVideoBean.getIs_likes() == 1);
        GlideUtil.loadUserImageDefault(getContext(), mShortVideoBean.getAvatar(), iv_avatar);
        if(!TextUtils.isEmpty(mShortVideoBean.getUser_nickname())) {
            tv_name.setText(mShortVideoBean.getUser_nickname());
        }
        // The fan count is joined directly to the fans string resource, so 12 followers shows as
        // 12 followed by that text.
        tv_fans_count.setText(mShortVideoBean.getAttention_num() + getString(R.string.fans));
        if(mShortVideoBean.getIs_attention() == 1) {
            tv_follow.setText(getString(R.string.followed));
            tv_follow.setTextColor(getResources().getColor(R.color.c_999999));
            tv_follow.setStrokeColor(getResources().getColor(R.color.c_999999));
        } else {
            tv_follow.setText(getString(R.string.follow2));
            tv_follow.setTextColor(getResources().getColor(R.color.c_3687F4));
            tv_follow.setStrokeColor(getResources().getColor(R.color.c_3687F4));
        }

        // These are the player's own layout params, so the drag code below changes this object in
        // place and then applies it again.
        final ViewGroup.LayoutParams layoutParams = ((VideoDetailActivity) getActivity()).playerView.getLayoutParams();
        // Proportion 2 gets a fixed 200dp height and no drag listener, so the resize code below
        // runs only for other proportions.
        if(mShortVideoBean.getProportion() == 2) {
            layoutParams.height = DpUtil.dp2px(200);
        } else {
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            posY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            posY = curPosY = 0;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            curPosY = event.getY();
                            // The new height is the current height plus the finger's offset since
                            // the previous event. For example, a 600px player dragged 50px down gives
                            // 650px.
                            int curHeight = (int) (layoutParams.height + (curPosY - posY));
                            // Growth is accepted only while the new height stays below 400dp, and
                            // shrinking only while it stays above 200dp. For example, at 390dp a
                            // 20dp downward move gives 410dp, which is rejected, so the height
                            // stays at 390dp.
                            if(curPosY - posY > 0) {  //向下滑动
                                if(curHeight < DpUtil.dp2px(400)) {
                                    layoutParams.height = curHeight;
                                    ((VideoDetailActivity) getActivity()).playerView.setLayoutParams(layoutParams);
                                }
                            }else if(curPosY - posY < 0) { //向上滑动
                                if(curHeight > DpUtil.dp2px(200)) {
                                    layoutParams.height = curHeight;
                                    ((VideoDetailActivity) getActivity()).playerView.setLayoutParams(layoutParams);
                                }
                            }
                            // Moving the reference point to this event makes each move add only
                            // the distance since the previous event, not the total since the
                            // finger went down.
                            posY = curPosY;
                            break;
                    }
                    // Returning false leaves the event to the scroll view, so it still scrolls
                    // while the player resizes.
                    return false;
                }
            });
        }

        mAdapter = new VideoProfileAdapter(R.layout.item_video_profile, new ArrayList<ShortVideoBean>());
        // Tapping another video finishes this detail screen and opens a new one for the chosen
        // item, so the detail screens do not build up in the back stack.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((VideoDetailActivity) getContext()).finish();
                VideoDetailActivity.forward(getContext(), mAdapter.getItem(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // The list is fetched by uploader uid and the view is recorded by video id; results come
        // back through getDataSuccess.
        mvpPresenter.getList(mShortVideoBean.getUid());
        mvpPresenter.doWatch(mShortVideoBean.getId());
    }

    @Override
    public void getDataSuccess(List<ShortVideoBean> data) {
        // A null result becomes an empty list, so the adapter is cleared instead of keeping old
        // items.
        if(data == null) {
            data = new ArrayList<>();
        }
        mAdapter.setNewData(data);
    }

    @Override
    public void getDataFail(String error) {

    }

    @Override
    public void onClick(View v) {
        // The bean is read again on each click, so the values used are the ones current in the
        // activity at that moment.
        ShortVideoBean mShortVideoBean = ((VideoDetailActivity) getActivity()).mShortVideoBean;
        switch (v.getId()) {
            case R.id.iv_avatar:
                MySpaceActivity.forward(getContext(), mShortVideoBean.getUid());
                break;
            case R.id.tv_chat:
                Bundle bundle = new Bundle();
                // The chat screen is opened by route path with chat type 1, the uploader's uid as
                // a string for the chat id, and the nickname for the title.
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", String.valueOf(mShortVideoBean.getUid()));
                bundle.putString("chatName", mShortVideoBean.getUser_nickname());
                ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
                break;
            case R.id.tv_follow:
                // An empty uid means no one is logged in; a toast is shown and nothing else
                // happens.
                if(TextUtils.isEmpty(CommonAppConfig.getInstance().getUid())) {
                    ToastUtil.show(getString(R.string.please_login));
                    return;
                }
                // The stored uid is parsed as an int to compare it with the uploader's, so users
                // cannot follow their own video. Only an unfollowed state is changed, and there is
                // no unfollow here. The button and bean switch to followed before doFollow is
                // sent.
                if(mShortVideoBean.getUid() != Integer.parseInt(CommonAppConfig.getInstance().getUid())) {
                    if(mShortVideoBean.getIs_attention() == 0) {
                        tv_follow.setText(getString(R.string.followed));
                        tv_follow.setTextColor(getResources().getColor(R.color.c_999999));
                        tv_follow.setStrokeColor(getResources().getColor(R.color.c_999999));
                        mShortVideoBean.setIs_attention(1);
                        mvpPresenter.doFollow(mShortVideoBean.getUid());
                    }
                }
                break;
            case R.id.iv_collect:
                ((VideoDetailActivity) getActivity()).doCollect();
                break;
            case R.id.ll_input:
                ((VideoDetailActivity) getActivity()).mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_like:
                if(TextUtils.isEmpty(CommonAppConfig.getInstance().getUid())) {
                    ToastUtil.show(getString(R.string.please_login));
                    return;
                }
                // The like state and count are flipped on the spot and the same doVideoLike call
                // is sent either way. For example, 10 likes with is_likes 1 becomes 9 likes with
                // is_likes 0.
                int houtaizhishu = mShortVideoBean.getLikes();
                if (mShortVideoBean.getIs_likes()==1) { //取消点赞
                    mShortVideoBean.setIs_likes(0);
                    iv_like.setSelected(false);
                    mShortVideoBean.setLikes(houtaizhishu - 1);
                } else { //点赞
                    mShortVideoBean.setIs_likes(1);
                    iv_like.setSelected(true);
                    mShortVideoBean.setLikes(houtaizhishu + 1);
                }
                tv_like.setText(String.valueOf(mShortVideoBean.getLikes()));
                mvpPresenter.doVideoLike(mShortVideoBean.getId());
                break;
        }
    }

    /**
     * Flips the icon without reading any server state, so it stays correct only if it is called
     * once for each successful collect or uncollect.
     */
    public void doCollectSuccess() {
        iv_collect.setSelected(!iv_collect.isSelected());
    }
}
