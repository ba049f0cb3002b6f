/*
 * Shows a player's matches grouped by competition. A horizontal tab strip lists the competitions,
 * and a pager holds one inner fragment per competition. initUI binds the views and reads the
 * player id. initData asks the presenter for the competition list. getDataSuccess then builds the
 * tabs and the pages index for index. Tapping a tab moves both the highlight and the pager to that
 * index.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballPlayerMatchTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.model.PlayerMatchFilterBean;
import com.zalbenex.live.presenter.data.FootballPlayerMatchPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballPlayerMatchView;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerMatchFragment extends MvpFragment<FootballPlayerMatchPresenter> implements FootballPlayerMatchView {

    private RecyclerView rv_top;
    private NoScrollViewPager mViewPager;
    private FootballPlayerMatchTopAdapter mTopAdapter;
    /**
     * Inner pages index-aligned with the top tabs: page i belongs to competition i.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private int mId;

    public static FootballPlayerMatchFragment newInstance(int id) {
        FootballPlayerMatchFragment footballPlayerMatchFragment = new FootballPlayerMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        footballPlayerMatchFragment.setArguments(bundle);
        return footballPlayerMatchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_player_match;
    }

    @Override
    protected FootballPlayerMatchPresenter createPresenter() {
        return new FootballPlayerMatchPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        rv_top = (RecyclerView) findViewById(R.id.rv_top);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);

    }

    @Override
    protected void initData() {
        mvpPresenter.getData(mId);
    }

    @Override
    public void getDataSuccess(List<PlayerMatchFilterBean> list) {
        // A null response becomes an empty list, which gives no tabs and no pages.
        if(list==null){
            list = new ArrayList<>();
        }
        // The tab adapter is rebuilt on every response rather than updated in place.
        mTopAdapter = new FootballPlayerMatchTopAdapter(R.layout.item_football_league_data_top, list);
        // Cleared first so a repeated response does not keep pages from the previous one.
        mViewList.clear();
        for (int i = 0; i < list.size(); i++) {
            mViewList.add(FbPlayerMatchInnerFragment.newInstance(mId,list.get(i).getCompetition_id()));
        }
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int mSelectPosition = position;
                // Tapping the already selected tab does nothing. Otherwise the highlight moves and
                // the pager jumps to the page with the same index.
                if (mSelectPosition != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = mSelectPosition;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(mSelectPosition);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);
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
        // The limit equals the page count, so every page stays attached once created and tab
        // switches don't rebuild them. ViewPager raises values below 1 to 1, so an empty list
        // still works.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.setScroll(false);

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
        // Pages come from the prebuilt list rather than being created in getItem, so getItem and
        // getCount both read mViewList.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }


            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
    }


    @Override
    public void getDataFail(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
