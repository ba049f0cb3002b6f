/*
 * Shows a two-pane "best" ranking for a club and season. The left list holds category names and
 * the right list holds the ranked entries for the chosen category. initData wires both lists and
 * asks the presenter for the categories. getDataSuccess then shows the first category and requests
 * its entries, which arrive in getBestDataSuccess. Tapping another category repeats that request,
 * and tapping an entry opens the player's detail screen.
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
import com.zalbenex.live.presenter.data.FbClubBestInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbClubBestInnerView;

import java.util.ArrayList;
import java.util.List;

public class FbClubBestInnerFragment extends MvpFragment<FbClubBestInnerPresenter> implements FbClubBestInnerView {

    private RecyclerView rv_left, rv_right;

    private FbLeagueBestLeftAdapter mLeftAdapter;
    private FbClubBestRightAdapter mRightAdapter;
    private TextView tv_title;
    private LinearLayoutManager mLeftLayoutManager;

    private int mId;
    private String mSeasonId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_league_best_inner;
    }

    /**
     * Builds the fragment with its club id and season id in the arguments bundle, so initUI can
     * read them back.
     */
    public static FbClubBestInnerFragment newInstance(int id, String season_id) {
        FbClubBestInnerFragment fragment = new FbClubBestInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("seasonId", season_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FbClubBestInnerPresenter createPresenter() {
        return new FbClubBestInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        // getArguments() is only filled when the fragment is created through newInstance, and the
        // presenter requests below depend on these values.
        mId = getArguments().getInt("id");
        mSeasonId = getArguments().getString("seasonId");

        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
    }

    @Override
    protected void initData() {
        mLeftAdapter = new FbLeagueBestLeftAdapter(R.layout.item_fb_league_best_left, new ArrayList<>());
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so the same category is
                // not fetched twice.
                if (mLeftAdapter.mSelectPosition == position) {
                    return;
                }
                mLeftAdapter.mSelectPosition = position;
                // Every row is redrawn, so both the old and the new selected row bind again
                // against the updated mSelectPosition.
                mLeftAdapter.notifyDataSetChanged();

                tv_title.setText(mLeftAdapter.getItem(position));
                // The presenter takes a 1-based category index: tapping the third row (position 2)
                // requests index 3, which matches the index 1 that getDataSuccess uses for the
                // first row.
                mvpPresenter.getRightList(mId, mSeasonId, position + 1);
            }
        });
        mLeftLayoutManager = new LinearLayoutManager(getContext());
        rv_left.setLayoutManager(mLeftLayoutManager);
        rv_left.setAdapter(mLeftAdapter);

        mRightAdapter = new FbClubBestRightAdapter(R.layout.item_fb_club_best_right, new ArrayList<>());
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped entry's player id.
                PlayerDetailActivity.forward(getContext(),0, mRightAdapter.getItem(position).getPlayer_id());
            }
        });
        View rightHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_club_best_right_head, null);
        // tv_title lives in the right list's header and is assigned here, before getLeftList is
        // called, because getDataSuccess and the left click handler both write to it.
        tv_title = rightHeadView.findViewById(R.id.tv_title);
        mRightAdapter.addHeaderView(rightHeadView);
        rv_right.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_right.setAdapter(mRightAdapter);

        // This request is started last, after both adapters and tv_title exist, so the callbacks
        // it triggers find everything set up.
        mvpPresenter.getLeftList();
    }


    @Override
    public void getDataSuccess(List<String> mList) {
        mLeftAdapter.setNewData(mList);
        // When the category list is null or empty, the title and the right list are left
        // untouched.
        if (mList != null && mList.size() > 0) {
            tv_title.setText(mList.get(0));
            mvpPresenter.getRightList(mId, mSeasonId, 1);
        }
    }

    @Override
    public void getBestDataSuccess(List<LeagueBestBean> mList) {
        mRightAdapter.setNewData(mList);
    }

    @Override
    public void getDataFail(String e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
