/*
 * Reads the video from the intent and shows its title and first address in the player view, which
 * opens full-screen playback when tapped. Below it, a pager switches between a profile fragment
 * and a comments fragment. The activity owns the presenter for both pages. The profile's star
 * calls doCollect, and collectSuccess forwards to the profile fragment. The comments fragment
 * hands its view back through bindComments, which wires the list and send box and loads the
 * comments; sending a comment reloads the whole list.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.VideoDetailCommentAdapter;
import com.zalbenex.live.fragment.VideoProfileFragment;
import com.zalbenex.live.model.CommunityBean;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.presenter.video.VideoProfilePresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.video.VideoProfileView;

import java.util.ArrayList;
import java.util.List;

/**
 * A short video's page: the player (a stand-in surface; a tap plays full screen) above two pages,
 * the profile (author, like, follow, the author's videos) and the comments.
 */
public class VideoDetailActivity extends MvpActivity<VideoProfilePresenter> implements VideoProfileView {

    public ShortVideoBean mShortVideoBean;
    public View playerView;
    public ViewPager mViewPager;
    private VideoProfileFragment mProfileFragment;
    private VideoDetailCommentAdapter mCommentAdapter;
    private EditText et_comment;

    public static void forward(Context context, ShortVideoBean bean) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected VideoProfilePresenter createPresenter() {
        return new VideoProfilePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    /**
     * Returns the first entry of the video list, or an empty string when there is none.
     */
    private String url() {
        List<ShortVideoBean.Video> v = mShortVideoBean.getVideo();
        return v != null && v.size() > 0 ? v.get(0).getVideo() : "";
    }

    @Override
    protected void initView() {
        mShortVideoBean = (ShortVideoBean) getIntent().getSerializableExtra("bean");
        setTitleText(mShortVideoBean.getTitle());
        playerView = findViewById(R.id.player_view);
        ((TextView) playerView).setText(mShortVideoBean.getTitle() + "\n" + url());
        // Calls url() again on each tap.
        playerView.setOnClickListener(v -> VideoCompletePlayActivity.forward(mActivity, url()));
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        mProfileFragment = new VideoProfileFragment();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the profile and position 1 the comments. getItem runs only when
                // the pager has no fragment for that position yet.
                return position == 0 ? mProfileFragment : new CommentFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the pager can reuse a fragment from the fragment manager
                // without calling getItem. Keeping that instance here makes collectSuccess reach
                // the profile page actually on screen.
                Object f = super.instantiateItem(container, position);
                if (position == 0) mProfileFragment = (VideoProfileFragment) f;
                return f;
            }
        });
    }

    /** Toggles the collect of this video (the profile page's star). */
    public void doCollect() {
        // A logged-out user gets a toast and no request is sent.
        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
            ToastUtil.show(getString(R.string.please_login));
            return;
        }
        mvpPresenter.doCollect(mShortVideoBean.getId());
    }

    @Override
    public void collectSuccess() {
        // The profile fragment updates its own star.
        mProfileFragment.doCollectSuccess();
    }

    /** Sets up the comments page: the list and the input. */
    void bindComments(View root) {
        // Created before the first load so getCommentSuccess has a list to fill.
        mCommentAdapter = new VideoDetailCommentAdapter(R.layout.item_video_comment, new ArrayList<>());
        RecyclerView rv = root.findViewById(R.id.rv_comment);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mCommentAdapter);
        et_comment = root.findViewById(R.id.et_comment);
        // Empty content is checked before login, so an empty box always shows that toast first.
        root.findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = et_comment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(getString(R.string.please_input_comment));
            } else if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                ToastUtil.show(getString(R.string.please_login));
            } else {
                mvpPresenter.addComment(mShortVideoBean.getId(), content);
            }
        });
        // Comments load when this page's view is created, not when the screen opens.
        mvpPresenter.getCommentList(mShortVideoBean.getId());
    }

    @Override
    public void getCommentSuccess(List<CommunityBean> list) {
        mCommentAdapter.setNewData(list);
    }

    @Override
    public void commentSuccess() {
        // Clears the box and reloads the list rather than adding the new comment locally.
        et_comment.setText("");
        mvpPresenter.getCommentList(mShortVideoBean.getId());
    }

    @Override
    public void getDataSuccess(List<ShortVideoBean> data) {
    }

    @Override
    public void getDataFail(String msg) {
    }

    /** The comments page; the host binds it. */
    public static class CommentFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_video_comment, container, false);
        }

        /**
         * Hands the inflated view to the host, which must be a VideoDetailActivity; the cast fails
         * under any other host.
         */
        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            ((VideoDetailActivity) requireActivity()).bindComments(view);
        }
    }
}
