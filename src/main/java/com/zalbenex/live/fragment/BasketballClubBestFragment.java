/*
 * Shows a horizontal row of filter tabs above a pager whose scrolling is switched off, with one
 * BkClubBestInnerFragment page per filter item, plus a row of scope chips built from the season's
 * best list. setData stores the id and season and asks the presenter for the filters.
 * getDataSuccess then rebuilds the tabs, chips and pages from that list. Tapping a tab moves the
 * pager to that page. Tapping a chip with a new scope repaints the chips and pushes the scope into
 * every existing page instead of recreating them.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zalbenex.live.model.BkLeagueScopeBean;
import com.zalbenex.live.model.ClubMatchFilterBean;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.presenter.data.BasketballClubBestPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubBestView;

import java.util.ArrayList;
import java.util.List;

public class BasketballClubBestFragment extends MvpFragment<BasketballClubBestPresenter> implements FootballClubBestView {

    private RecyclerView rv_top;
    private LinearLayout ll_scope;
    private NoScrollViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener, mScrollPageChangeListener;
    /**
     * Pages in pager order, one per filter item; cleared and refilled on each successful load.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private FootballClubMatchTopAdapter mTopAdapter;
    private int mId;
    /**
     * Scope currently applied to the pages; it starts from the first chip and changes on chip
     * taps.
     */
    private int mScope;
    /**
     * Read when the chips are built; a null season or an empty best list yields no chips.
     */
    private SeasonBean mSeasonBean;

    public static BasketballClubBestFragment newInstance() {
        BasketballClubBestFragment fragment = new BasketballClubBestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_data;
    }

    @Override
    protected BasketballClubBestPresenter createPresenter() {
        return new BasketballClubBestPresenter(this);
    }

    @Override
    protected void initUI() {
        rv_top = findViewById(R.id.rv_top);
        ll_scope = findViewById(R.id.ll_scope);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {

    }

    /**
     * seasonBean must be non-null; the presenter is queried with its sourceid, while the whole
     * bean is kept for building the chip row.
     */
    public void setData(int id, SeasonBean seasonBean) {
        mId = id;
        mSeasonBean = seasonBean;
        mvpPresenter.getData(id, seasonBean.getSourceid());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(List<ClubMatchFilterBean> list) {
        // A null result is treated as empty: no tabs and no pages.
        if (list == null) {
            list = new ArrayList<>();
        }
        mTopAdapter = new FootballClubMatchTopAdapter(R.layout.item_football_league_data_top, list);
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the selected tab does nothing; otherwise the highlight moves and the
                // pager follows, because tab taps are what drive paging here.
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });

        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);

        // Clearing first keeps repeated loads from stacking duplicate chips.
        ll_scope.removeAllViews();
        if (mSeasonBean != null && mSeasonBean.getBest() != null && mSeasonBean.getBest().size() > 0) {
            // If the season has no best entries, mScope keeps its previous value, which is 0
            // before any chip has been built.
            mScope = mSeasonBean.getBest().get(0).getScope();
            for (int i = 0; i < mSeasonBean.getBest().size(); i++) {
                BkLeagueScopeBean bean = mSeasonBean.getBest().get(i);
                SuperTextView textView = new SuperTextView(getContext());
                // The bean is stored as the tag so the click handler can read which scope was
                // tapped.
                textView.setTag(bean);
                textView.setLayoutParams(new LinearLayout.LayoutParams(DpUtil.dp2px(42), ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                if (!TextUtils.isEmpty(bean.getName())) {
                    textView.setText(bean.getName());
                }
                textView.setStrokeWidth(DpUtil.dp2px(1));
                textView.setCorner(DpUtil.dp2px(12));

                // Only the first chip starts highlighted, matching the initial mScope taken from
                // the first entry.
                if (i == 0) {
                    textView.setTextColor(getResources().getColor(R.color.c_E9736A));
                    textView.setSolid(getResources().getColor(R.color.c_FCF1ED));
                    textView.setStrokeColor(getResources().getColor(R.color.c_E9736A));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                    textView.setSolid(getResources().getColor(R.color.transparent));
                    textView.setStrokeColor(getResources().getColor(R.color.transparent));
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BkLeagueScopeBean scopeBean = (BkLeagueScopeBean) v.getTag();
                        // Example: chips A (scope 1) and B (scope 2) with mScope 1. Tapping B
                        // repaints the chips, sets mScope to 2 and updates each page, while
                        // tapping A again is ignored.
                        if (scopeBean.getScope() != mScope) {
                            for (int j = 0; j < ll_scope.getChildCount(); j++) {
                                SuperTextView tv = (SuperTextView) ll_scope.getChildAt(j);
                                // The highlighted chip is found by comparing its text with the
                                // tapped bean's name, so chips that share a name are highlighted
                                // together.
                                if (((TextView) ll_scope.getChildAt(j)).getText().toString().equals(scopeBean.getName())) {
                                    tv.setTextColor(getResources().getColor(R.color.c_E9736A));
                                    tv.setSolid(getResources().getColor(R.color.c_FCF1ED));
                                    tv.setStrokeColor(getResources().getColor(R.color.c_E9736A));
                                } else {
                                    tv.setTextColor(getResources().getColor(R.color.c_333333));
                                    tv.setSolid(getResources().getColor(R.color.transparent));
                                    tv.setStrokeColor(getResources().getColor(R.color.transparent));
                                }

                            }
                            // Every page is told the new scope.
                            mScope = scopeBean.getScope();
                            // The cast holds because mViewList is filled only with
                            // BkClubBestInnerFragment instances during the load.
                            for (Fragment page : mViewList) {
                                ((BkClubBestInnerFragment) page).updateData(mScope);
                            }
                        }
                    }
                });

                ll_scope.addView(textView);
            }
        }

        mViewList.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each page gets the id, the filter item's season id and the scope in effect at build
            // time; later scope changes reach it through updateData.
            mViewList.add(BkClubBestInnerFragment.newInstance(mId, list.get(i).getSeason_id(), mScope));
        }
        // Removing the previous listener before adding the new one keeps repeated loads from
        // accumulating listeners.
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
        // A limit equal to the page count keeps every page's view attached, so no page is rebuilt
        // when tabs jump across the pager.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        // Paging is driven by the tab click handler above, which calls setCurrentItem.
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
        // A new adapter is set on each load and serves pages straight from mViewList, so the page
        // count matches the tab list.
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

    /**
     * Failures are ignored, leaving any previously built tabs, chips and pages in place.
     */
    @Override
    public void getDataFail(String msg) {

    }
}
