/*
 * Hosts three pages under a title row bound to a ViewPager: football matches, basketball matches
 * and reserved matches, with a horizontal row of league chips above the two sport pages. initData
 * builds the titles and pages, wires the pager and asks ScheduleAllPresenter for the leagues of
 * pages 0 and 1. Each answer is cached in mLeagues by its dataType and drawn by showLeagues when
 * that page is current. Picking a chip stores the competition in mSelected and tells the current
 * match page to reload with it, and every page change redraws the chip row for the new page.
 */
package com.zalbenex.live.fragment;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ScheduleAllInnerActivity;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.presenter.schedule.ScheduleAllPresenter;
import com.zalbenex.live.util.WordUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.schedule.ScheduleAllView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 赛程 (home tab 1): football and basketball match lists, filtered by a row of leagues with a
 * link to all leagues, and the reserved matches page.
 */
public class ScheduleFragment extends MvpFragment<ScheduleAllPresenter> implements ScheduleAllView {
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private View ll_league;
    /**
     * One chip adapter serves both sport pages; showLeagues refills it whenever the current page
     * changes.
     */
    private LeagueFilterAdapter mLeagueAdapter;
    private List<String> mTitles;
    /**
     * Pages in title order; once the pager instantiates them, each slot holds the fragment that is
     * actually attached.
     */
    private List<Fragment> mViewList;
    /**
     * Leagues per page (0 football, 1 basketball), and the competition picked on each (0 = all).
     */
    private final SparseArray<List<LeagueBean>> mLeagues = new SparseArray<>();
    /**
     * Indexed by page position. The third slot lets convert index by any page, but the chip row is
     * hidden on that page.
     */
    private final int[] mSelected = new int[3];

    @Override
    protected ScheduleAllPresenter createPresenter() {
        return new ScheduleAllPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected void initUI() {
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);
        ll_league = findViewById(R.id.ll_league);
        RecyclerView rvLeague = findViewById(R.id.rv_league);
        rvLeague.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mLeagueAdapter = new LeagueFilterAdapter();
        mLeagueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chip row shows only on pages 0 and 1, so the current page here is always a
                // match page and the cast further down holds.
                int type = mViewPager.getCurrentItem();
                int competitionId = mLeagueAdapter.getItem(position).getSourceid();
                mSelected[type] = competitionId;
                // Redraws every chip so the selected state moves to the new pick. The page then
                // reloads with an empty string for id 0, or with the id as text otherwise, so 82
                // gives "82".
                mLeagueAdapter.notifyDataSetChanged();
                ((ScheduleMatchInnerFragment) mViewList.get(type)).refreshData(competitionId == 0 ? "" : String.valueOf(competitionId));
            }
        });
        rvLeague.setAdapter(mLeagueAdapter);
        // Opens ScheduleAllInnerActivity with the current page position as its argument.
        findViewById(R.id.tv_all_league).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleAllInnerActivity.forward(getContext(), mViewPager.getCurrentItem());
            }
        });
    }

    @Override
    protected void initData() {
        // The titles and pages must exist before initViewPager runs, since both adapters take
        // their counts from these lists.
        mTitles = new ArrayList<>();
        mTitles.add(WordUtil.getString(getActivity(), R.string.match_football));
        mTitles.add(WordUtil.getString(getActivity(), R.string.match_basketball));
        mTitles.add(WordUtil.getString(getActivity(), R.string.my_reserve));
        mViewList = new ArrayList<>();
        mViewList.add(ScheduleMatchInnerFragment.newInstance(0));
        mViewList.add(ScheduleMatchInnerFragment.newInstance(1));
        mViewList.add(new ScheduleReserveFragment());
        initViewPager();
        // Leagues are requested for pages 0 and 1 only; getDataSuccess caches each answer by its
        // dataType.
        mvpPresenter.getList(0);
        mvpPresenter.getList(1);
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three titles evenly across the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.black));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and ViewPagerHelper.bind below moves
                        // the titles back when the pager is swiped.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab is told apart only by its title colour.
                return null;
            }
        });
        // Every page stays alive, so refreshReserveData always finds the reserve page's view.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mViewList.get(i);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a state restore the pager may hand back a fragment it kept rather than the
                // one from getItem. Storing it keeps refreshData and refreshReserveData aimed at
                // the fragment on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every page switch: the chip row changes to the new sport, or is hidden
                // on the reserve page.
                showLeagues();
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // No page-change event fires for the first page, so the row is drawn once here; until
        // leagues arrive it holds only the "all" chip.
        showLeagues();
    }

    /**
     * Shows the league row of the current sport ("all" first); the reserve page has none.
     */
    private void showLeagues() {
        int type = mViewPager.getCurrentItem();
        if (type > 1) {
            ll_league.setVisibility(View.GONE);
            return;
        }
        ll_league.setVisibility(View.VISIBLE);
        // The list is rebuilt on each call, so the "all" chip stays first and the cached league
        // lists are never modified.
        LeagueBean all = new LeagueBean();
        all.setName_zh(WordUtil.getString(getActivity(), R.string.all));
        List<LeagueBean> list = new ArrayList<>();
        list.add(all);
        // Null until that sport's leagues arrive, and also when they arrived as null.
        if (mLeagues.get(type) != null) {
            list.addAll(mLeagues.get(type));
        }
        mLeagueAdapter.setNewData(list);
    }

    /**
     * Reloads the reserved and hot matches after a reservation changed on another page.
     */
    public void refreshReserveData() {
        // mViewList is null before initData, and the reserve page has no view until it is created,
        // so an early call does nothing.
        if (mViewList != null) {
            ScheduleReserveFragment fragment = (ScheduleReserveFragment) mViewList.get(2);
            if (fragment.getView() != null) {
                fragment.refreshData();
            }
        }
    }

    @Override
    public void getDataSuccess(int dataType, List<LeagueBean> list) {
        // Cached even when the page is not on screen; it is drawn when the user switches to that
        // page.
        mLeagues.put(dataType, list);
        if (dataType == mViewPager.getCurrentItem()) {
            showLeagues();
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * One league chip; the picked one of the current sport is shown selected.
     */
    private class LeagueFilterAdapter extends BaseQuickAdapter<LeagueBean, BaseViewHolder> {
        LeagueFilterAdapter() {
            super(R.layout.item_schedule_filter, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, LeagueBean item) {
            helper.setText(R.id.tv_name, item.getName_zh());
            // A chip is selected when its source id equals the current page's pick, so a new pick
            // shows only after notifyDataSetChanged.
            helper.getView(R.id.tv_name).setSelected(item.getSourceid() == mSelected[mViewPager.getCurrentItem()]);
        }
    }
}
