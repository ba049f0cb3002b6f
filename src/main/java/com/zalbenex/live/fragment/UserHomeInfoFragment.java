/*
 * Shows three horizontal lists on a user's home page: fan-group badges, weekly contribution and
 * hot-live anchors, all taken from a UserBean pushed in through updateData. Tapping a section's
 * row opens UserHomeInnerActivity for that section when the bean's show flag allows it. updateData
 * may arrive before initData; in that case it only stores the bean, and initData replays it once
 * the adapters exist.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.UserHomeInnerActivity;
import com.zalbenex.live.adapter.UserHomeAnchorAdapter;
import com.zalbenex.live.adapter.UserHomeBadgeAdapter;
import com.zalbenex.live.adapter.UserHomeWeekAdapter;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;

public class UserHomeInfoFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView rv_badge;
    private RecyclerView rv_week;
    private RecyclerView rv_anchor;
    /**
     * This is the last bean passed to updateData. It is null until then, and while it is null
     * onClick ignores taps.
     */
    private UserBean mUserBean;
    private UserHomeBadgeAdapter mBadgeAdapter;
    private UserHomeWeekAdapter mWeekAdapter;
    private UserHomeAnchorAdapter mAnchorAdapter;

    /**
     * The arguments bundle is empty; the user is supplied afterwards through updateData, not
     * through arguments.
     */
    public static UserHomeInfoFragment newInstance() {
        UserHomeInfoFragment fragment = new UserHomeInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_home_info;
    }

    @Override
    protected void initUI() {
        rv_badge = findViewById(R.id.rv_badge);
        rv_week = findViewById(R.id.rv_week);
        rv_anchor = findViewById(R.id.rv_anchor);

        findViewById(R.id.ll_badge).setOnClickListener(this);
        findViewById(R.id.ll_week).setOnClickListener(this);
        findViewById(R.id.ll_anchor).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Each adapter starts with an empty list, so the rows render empty until updateData
        // supplies data.
        mBadgeAdapter = new UserHomeBadgeAdapter(R.layout.item_user_home_badge, new ArrayList<>());
        rv_badge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_badge.setAdapter(mBadgeAdapter);

        mWeekAdapter = new UserHomeWeekAdapter(R.layout.item_user_home_week, new ArrayList<>());
        rv_week.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_week.setAdapter(mWeekAdapter);

        mAnchorAdapter = new UserHomeAnchorAdapter(R.layout.item_user_home_anchor, new ArrayList<>());
        rv_anchor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_anchor.setAdapter(mAnchorAdapter);
        // The user may have arrived before the pager created this page.
        updateData(mUserBean);
    }

    @Override
    public void onClick(View v) {
        if (mUserBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_badge:
                // The section index passed on is 0 for badges, 1 for week and 2 for anchors. Each
                // opens only when its show flag is 1.
                if (mUserBean.getBadge_show() == 1) {
                    UserHomeInnerActivity.forward(getContext(), 0, mUserBean.getId());
                }
                break;
            case R.id.ll_week:
                if (mUserBean.getContribution_show() == 1) {
                    UserHomeInnerActivity.forward(getContext(), 1, mUserBean.getId());
                }
                break;
            case R.id.ll_anchor:
                if (mUserBean.getHotlive_show() == 1) {
                    UserHomeInnerActivity.forward(getContext(), 2, mUserBean.getId());
                }
                break;
        }
    }

    /**
     * A null bean is ignored and the previous one is kept. Checking only mBadgeAdapter is enough
     * because initData creates all three adapters together.
     */
    public void updateData(UserBean userBean) {
        if (userBean != null) {
            mUserBean = userBean;
            if (mBadgeAdapter == null) {
                return;
            }
            // A null list leaves that adapter's current data unchanged rather than clearing it.
            if (userBean.getFansgroup() != null) {
                mBadgeAdapter.setNewData(userBean.getFansgroup());
            }

            if (userBean.getContribution() != null) {
                mWeekAdapter.setNewData(userBean.getContribution());
            }

            if (userBean.getHotlive() != null) {
                mAnchorAdapter.setNewData(userBean.getHotlive());
            }
        }
    }
}
