/*
 * Shows a club's matches as one page per season filter returned by the presenter, with a
 * horizontal tab row on top and a pager below holding one BasketballClubMatchInnerFragment per
 * entry. Nothing loads in initData. setData supplies the club id and season and starts the
 * request, and getDataSuccess rebuilds tabs, pages and the pager adapter each time it runs. The
 * home and away buttons share one filter value, mFilter, which is handed to new pages and pushed
 * to every existing page when it changes.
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
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballClubMatchTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.model.ClubMatchFilterBean;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.presenter.data.BasketballClubMatchPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubMatchView;

import java.util.ArrayList;
import java.util.List;

public class BasketballClubMatchFragment extends MvpFragment<BasketballClubMatchPresenter> implements FootballClubMatchView {

    private int mId;
    private SuperTextView tv_home, tv_away;
    private RecyclerView rv_top;
    private FootballClubMatchTopAdapter mTopAdapter;
    private NoScrollViewPager mViewPager;
    /**
     * One inner fragment per filter entry, in the same order as the tab adapter's list, so a tab
     * position is also a page index.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    /**
     * 0 when home is chosen, 1 for away. It starts at 0 by default, so home is the filter first
     * passed to pages.
     */
    private int mFilter;
    private ViewPager.OnPageChangeListener mPageChangeListener, mScrollPageChangeListener;

    /**
     * Creates the fragment with an empty argument Bundle; the club id arrives later through
     * setData.
     */
    public static BasketballClubMatchFragment newInstance() {
        BasketballClubMatchFragment fragment = new BasketballClubMatchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_club_match;
    }

    @Override
    protected BasketballClubMatchPresenter createPresenter() {
        return new BasketballClubMatchPresenter(this);
    }

    @Override
    protected void initUI() {
        rv_top = findViewById(R.id.rv_top);
        tv_home = findViewById(R.id.tv_home);
        tv_away = findViewById(R.id.tv_away);
        mViewPager = findViewById(R.id.viewpager);
        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on a real change: restyles home as selected and away as unselected,
                // then has every page reload with filter 0.
                if (mFilter != 0) {
                    mFilter = 0;
                    tv_home.setTextColor(getResources().getColor(R.color.c_E9736A));
                    tv_home.setSolid(getResources().getColor(R.color.c_FCF1ED));
                    tv_home.setStrokeColor(getResources().getColor(R.color.c_E9736A));
                    tv_away.setTextColor(getResources().getColor(R.color.c_333333));
                    tv_away.setSolid(getResources().getColor(R.color.c_E6E6E6));
                    tv_away.setStrokeColor(getResources().getColor(R.color.transparent));
                    for (int i = 0; i < mViewList.size(); i++) {
                        ((BasketballClubMatchInnerFragment)mViewList.get(i)).refreshData(mFilter);
                    }
                }
            }
        });
        tv_away.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the home handler, setting filter 1.
                if (mFilter != 1) {
                    mFilter = 1;
                    tv_home.setTextColor(getResources().getColor(R.color.c_333333));
                    tv_home.setSolid(getResources().getColor(R.color.c_E6E6E6));
                    tv_home.setStrokeColor(getResources().getColor(R.color.transparent));
                    tv_away.setTextColor(getResources().getColor(R.color.c_E9736A));
                    tv_away.setSolid(getResources().getColor(R.color.c_FCF1ED));
                    tv_away.setStrokeColor(getResources().getColor(R.color.c_E9736A));
                    for (int i = 0; i < mViewList.size(); i++) {
                        ((BasketballClubMatchInnerFragment)mViewList.get(i)).refreshData(mFilter);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Stores the id before requesting, since getDataSuccess needs it to create the pages; only the
     * season's getSourceid() is sent to the presenter. This relies on mvpPresenter already being
     * set up.
     */
    public void setData(int id, SeasonBean bean) {
        mId = id;
        mvpPresenter.getData(id, bean.getSourceid());
    }

    @Override
    public void getDataSuccess(List<ClubMatchFilterBean> list) {
        // A null response is treated as an empty list, so no tabs or pages are built.
        if (list == null) {
            list = new ArrayList<>();
        }
        mTopAdapter = new FootballClubMatchTopAdapter(R.layout.item_football_league_data_top, list);

        // Pages from an earlier response are dropped, and each new page gets the current mFilter
        // so it matches the selected button.
        mViewList.clear();
        for (int i = 0; i < list.size(); i++) {
            mViewList.add(BasketballClubMatchInnerFragment.newInstance(mId, list.get(i).getSeason_id(), mFilter));
        }

        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the selected tab does nothing. Otherwise the highlight moves, the whole
                // tab list redraws to show it, and the pager jumps to the same index.
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);
        // Removing the previous listener before adding the new one keeps repeated responses from
        // stacking listeners on the pager.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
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
        // Keeps every page within the offscreen limit so none is destroyed while off screen;
        // ViewPager raises values below 1 to its default.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.setScroll(false);
        mViewPager.removeOnPageChangeListener(mScrollPageChangeListener);
        mViewPager.addOnPageChangeListener(mScrollPageChangeListener = new ViewPager.OnPageChangeListener() {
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
        // A fresh adapter for each response, reading mViewList directly, so its count and pages
        // follow the latest rebuild.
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
    public void showLoading() {
        
    }

    @Override
    public void hideLoading() {
        
    }

    @Override
    public void getDataFail(String message) {
        
    }
}
