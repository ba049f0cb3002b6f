/*
 * Shows a two-pane best-players screen: a left list of category names and a right list of player
 * entries for the selected category. initData builds both adapters, adds a header whose tv_title
 * shows the selected category, then asks the presenter for the left list. getDataSuccess fills
 * that list, titles the header with the first entry and requests category 1, and
 * getBestDataSuccess fills the right list. Clicking a left item requests its data by one-based
 * index, updateData re-requests the current category with a new scope, and clicking a player opens
 * PlayerDetailActivity.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.adapter.FbClubBestRightAdapter;
import com.zalbenex.live.adapter.FbLeagueBestLeftAdapter;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.presenter.data.BkClubBestInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbClubBestInnerView;

import java.util.ArrayList;
import java.util.List;

public class BkClubBestInnerFragment extends MvpFragment<BkClubBestInnerPresenter> implements FbClubBestInnerView {

    /**
     * Id, season id and scope come from the arguments and go with every right-list request. mScope
     * can later be replaced through updateData.
     */
    private int mId;
    private String mSeasonId;
    private int mScope;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    private LinearLayoutManager mLeftLayoutManager;
    private FbLeagueBestLeftAdapter mLeftAdapter;
    private FbClubBestRightAdapter mRightAdapter;
    private TextView tv_title;

    public static BkClubBestInnerFragment newInstance(int id, String seasonId, int scope) {
        BkClubBestInnerFragment fragment = new BkClubBestInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("seasonId", seasonId);
        bundle.putInt("scope", scope);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BkClubBestInnerPresenter createPresenter() {
        return new BkClubBestInnerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_league_best_inner;
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mSeasonId = getArguments().getString("seasonId");
        mScope = getArguments().getInt("scope");

        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
    }

    @Override
    protected void initData() {
        mLeftAdapter = new FbLeagueBestLeftAdapter(R.layout.item_fb_league_best_left, new ArrayList<String>());
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mLeftAdapter.mSelectPosition == position) {
                    //如果当前选中就是点击项，则不进行操作
                    return;
                }
                // Marks the new selection and redraws the whole left list so the old highlight
                // clears.
                mLeftAdapter.mSelectPosition = position;
                mLeftAdapter.notifyDataSetChanged();
                // tv_title is assigned further down in initData, before the list can be clicked.
                tv_title.setText(mLeftAdapter.getItem(position));
                //获取右侧列表
                mvpPresenter.getRightList(mId, mSeasonId, position + 1,mScope);
            }
        });
        mLeftLayoutManager = new LinearLayoutManager(getContext());
        rv_left.setLayoutManager(mLeftLayoutManager);
        rv_left.setAdapter(mLeftAdapter);

        mRightAdapter = new FbClubBestRightAdapter(R.layout.item_fb_club_best_right, new ArrayList<LeagueBestBean>());
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LeagueBestBean bean = mRightAdapter.getItem(position);
                // Opens the player's detail screen with the fixed argument 1 and the tapped row's
                // player id.
                PlayerDetailActivity.forward(getContext(), 1, bean.getPlayer_id());
            }
        });
        // The header and tv_title are created before getLeftList is called, because getDataSuccess
        // writes the first category name into tv_title.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_club_best_right_head, null);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        mRightAdapter.addHeaderView(headView);
        rv_right.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_right.setAdapter(mRightAdapter);
        mvpPresenter.getLeftList();
    }

    /**
     * Re-requests the right list for the selected category (selected position + 1) using the new
     * scope. It reads mLeftAdapter, so it only works after initData has run.
     */
    public void updateData(int scope){
        mScope=scope;
        mvpPresenter.getRightList(mId,mSeasonId,mLeftAdapter.mSelectPosition+1,mScope);
    }

    @Override
    public void getDataSuccess(List<String> data) {
        // setNewData runs even for null or empty data, so the left list is always replaced. Only
        // non-empty data sets the title and loads the first category.
        mLeftAdapter.setNewData(data);
        if (data != null && data.size() > 0) {
            tv_title.setText(data.get(0));
            // Category indexes are one-based: the first left item, at position 0, is requested as
            // 1, matching position + 1 in the click handler.
            mvpPresenter.getRightList(mId, mSeasonId, 1,mScope);
        }
    }

    @Override
    public void getBestDataSuccess(List<LeagueBestBean> data) {
        // Replaces the right-hand entries; the header added in initData stays above them.
        mRightAdapter.setNewData(data);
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
