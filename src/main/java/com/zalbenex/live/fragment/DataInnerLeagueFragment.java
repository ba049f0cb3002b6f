/*
 * Shows the leagues of one area for one sport as two linked lists, both filled from the same
 * response so that position i in the left list matches position i in the right. The area id and
 * sport type come from the arguments. initData starts a spinning loading icon and requests the
 * list, and getDataSuccess stops the icon and fills both adapters. A left tap scrolls the right
 * list to the same position, and a user scroll of the right list moves the left highlight to its
 * first visible item.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.DataInnerLeagueLeftAdapter;
import com.zalbenex.live.adapter.DataInnerLeagueRightAdapter;
import com.zalbenex.live.model.DataLeagueBean;
import com.zalbenex.live.presenter.data.DataInnerLeaguePresenter;
import com.zalbenex.live.view.LazyMvpFragment;
import com.zalbenex.live.view.data.DataInnerLeagueView;

import java.util.ArrayList;
import java.util.List;

public class DataInnerLeagueFragment extends LazyMvpFragment<DataInnerLeaguePresenter> implements DataInnerLeagueView {

    private RecyclerView rv_left, rv_right;
    private DataInnerLeagueLeftAdapter mLeftAdapter;
    private DataInnerLeagueRightAdapter mRightAdapter;
    private LinearLayoutManager mLeftLayoutManager, mRightLayoutManager;
    private int mId;
    private int mType;
    private ImageView iv_loading;
    private RotateAnimation mRotateAnimation;
    private NestedScrollView nestedScrollView;

    /**
     * initUI reads both values back without a null check, so instances need the arguments set
     * here.
     */
    public static DataInnerLeagueFragment newInstance(int id, int type) {
        DataInnerLeagueFragment fragment = new DataInnerLeagueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DataInnerLeaguePresenter createPresenter() {
        return new DataInnerLeaguePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_inner_league;
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mType = getArguments().getInt("type");

        iv_loading = findViewById(R.id.iv_loading);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        rv_left = findViewById(R.id.rv_left);
        rv_right = findViewById(R.id.rv_right);
        initAnim();
    }

    @Override
    protected void initData() {
        mLeftAdapter = new DataInnerLeagueLeftAdapter(R.layout.item_data_inner_league_left, new ArrayList<>());
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the highlighted entry does nothing; otherwise the highlight moves and
                // the right list jumps so the same position sits at its top edge.
                if (mLeftAdapter.mSelectPosition == position) return;
                mLeftAdapter.mSelectPosition = position;
                mLeftAdapter.notifyDataSetChanged();
                mRightLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        mLeftLayoutManager = new LinearLayoutManager(getContext());
        rv_left.setLayoutManager(mLeftLayoutManager);
        rv_left.setAdapter(mLeftAdapter);

        mRightAdapter = new DataInnerLeagueRightAdapter(R.layout.item_data_inner_league_right, new ArrayList<>(), mType);
        mRightLayoutManager = new LinearLayoutManager(getContext());
        rv_right.setLayoutManager(mRightLayoutManager);
        rv_right.setAdapter(mRightAdapter);
        rv_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible right-hand item decides the left highlight while the user drags
                // or flings. A scroll made by a left tap runs while idle, so it returns early.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) return;
                int position = mRightLayoutManager.findFirstVisibleItemPosition();
                if (mLeftAdapter.mSelectPosition == position) return;
                mLeftAdapter.mSelectPosition = position;
                mLeftAdapter.notifyDataSetChanged();
                // Once the highlight reaches position 6 or beyond, the outer scroll view glides
                // over 300 ms to the top of the left row six places higher; at position 10 that is
                // row 4. The move is skipped when that row has no laid-out view.
                if (position >= 6) {
                    if (mLeftLayoutManager.findViewByPosition(position - 6) != null) {
                        nestedScrollView.smoothScrollTo(0, mLeftLayoutManager.findViewByPosition(position - 6).getTop(), 300);
                    }
                }

            }
        });
        start();
        mvpPresenter.getList(mId, mType);
    }

    private void initAnim() {
        // The animation makes one full turn about the icon's centre every 1200 ms at constant
        // speed and repeats without end. setAnimation only attaches it to the icon; initData calls
        // start() separately before requesting data.
        mRotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        mRotateAnimation.setFillAfter(true);
        iv_loading.setAnimation(mRotateAnimation);
    }

    /**
     * Cancels the spin, clears it from the icon and hides the icon.
     */
    public void stop() {
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
        }
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    /**
     * 开启动画
     */
    public void start() {
        if (mRotateAnimation != null) {
            mRotateAnimation.start();
        }
    }

    @Override
    public void getDataSuccess(List<DataLeagueBean> beans) {
        // The icon is stopped before the null check, so it disappears even when no list comes
        // back; a null list leaves both adapters unchanged.
        stop();
        if (beans != null) {
            mLeftAdapter.setNewData(beans);
            mRightAdapter.setNewData(beans);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
