/*
 * Shows one match's data as four swipeable pages: status, analysis, index and lineup. Four text
 * labels act as the tab headers. The sport type and match id come from the fragment arguments and
 * pick either the football or the basketball page set. Once the pager is built, the presenter is
 * asked for the match detail, and its success callbacks pass the bean to the analysis and lineup
 * pages by list position. That list order is what ties together the label clicks, the page
 * highlighting and the casts.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.R;
import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.presenter.match.LiveDataPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.live.LiveDataView;

import java.util.ArrayList;
import java.util.List;

public class LiveDataFragment extends MvpFragment<LiveDataPresenter> implements LiveDataView, View.OnClickListener {

    private TextView tv_status;
    private TextView tv_analysis;
    private TextView tv_index;
    private TextView tv_lineup;
    private ViewPager viewPager;

    private List<Fragment> mViewList;

    /**
     * Only 0 selects football; any other value takes the basketball branch in initData and in the
     * delayed callback in initViewPager.
     */
    private int mType;//    0足球 1 篮球
    private int mMatchId;


    /**
     * The keys "type" and "matchId" must match the ones read back in initUI. Keeping the values in
     * the arguments Bundle lets them survive the fragment being recreated.
     */
    public static LiveDataFragment newInstance(int type, int matchId) {
        LiveDataFragment fragment = new LiveDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_data;
    }

    @Override
    protected void initUI() {
        // initData and initViewPager depend on these fields and on the views looked up below.
        mType = getArguments().getInt("type");
        mMatchId = getArguments().getInt("matchId");
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_analysis = (TextView) findViewById(R.id.tv_analysis);
        tv_index = (TextView) findViewById(R.id.tv_index);
        tv_lineup = (TextView) findViewById(R.id.tv_lineup);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        tv_status.setOnClickListener(this);
        tv_analysis.setOnClickListener(this);
        tv_index.setOnClickListener(this);
        tv_lineup.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The order of the adds fixes the page positions: 0 status, 1 analysis, 2 index, 3 lineup.
        // onClick, onPageSelected, the delayed callback and both getDataSuccess methods index by
        // these positions.
        mViewList = new ArrayList<>();
        if (mType == 0) {
            mViewList.add(FootballMatchStatusFragment.newInstance(mMatchId));
            mViewList.add(FootballMatchAnalysisFragment.newInstance(mMatchId));
            mViewList.add(FootballMatchIndexFragment.newInstance(mMatchId));
            mViewList.add(FootballMatchLineupFragment.newInstance(mMatchId));

        } else {
            mViewList.add(BasketballMatchStatusFragment.newInstance(mMatchId));
            mViewList.add(BasketballMatchAnalysisFragment.newInstance(mMatchId));
            mViewList.add(BasketballMatchIndexFragment.newInstance(mMatchId));
            mViewList.add(BasketballMatchLineupFragment.newInstance(mMatchId));
        }

        // The adapter is attached before the detail request, so the child pages exist in the pager
        // when the result arrives.
        initViewPager();
        mvpPresenter.getDetail(mType, mMatchId);

    }

    @Override
    public void onClick(View v) {
        // Each label jumps to its fixed page position. The check skips the call when that page is
        // already showing.
        switch (v.getId()) {
            case R.id.tv_status:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.tv_analysis:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.tv_index:
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
                break;
            case R.id.tv_lineup:
                if (viewPager.getCurrentItem() != 3) {
                    viewPager.setCurrentItem(3);
                }
                break;
        }
    }

    /*
     *viewpager 初始化配置
     */
    private void initViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected page's label gets the indicator background and the accent colour,
                // and the other three are reset to no background and grey. ViewPager does not
                // report the first page when the adapter is set, so the label's look before any
                // swipe or click is not set here.
                if (i == 0) {
                    tv_status.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                    tv_status.setTextColor(getResources().getColor(R.color.c_E9736A));

                    tv_analysis.setBackground(null);
                    tv_analysis.setTextColor(getResources().getColor(R.color.c_999999));

                    tv_index.setBackground(null);
                    tv_index.setTextColor(getResources().getColor(R.color.c_999999));

                    tv_lineup.setBackground(null);
                    tv_lineup.setTextColor(getResources().getColor(R.color.c_999999));
                }
                else if (i == 1) {
                    tv_analysis.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                    tv_analysis.setTextColor(getResources().getColor(R.color.c_E9736A));

                    tv_status.setBackground(null);
                    tv_status.setTextColor(getResources().getColor(R.color.c_999999));


                    tv_index.setBackground(null);
                    tv_index.setTextColor(getResources().getColor(R.color.c_999999));

                    tv_lineup.setBackground(null);
                    tv_lineup.setTextColor(getResources().getColor(R.color.c_999999));

                }
                else if (i == 2) {
                    tv_index.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                    tv_index.setTextColor(getResources().getColor(R.color.c_E9736A));

                    tv_status.setBackground(null);
                    tv_status.setTextColor(getResources().getColor(R.color.c_999999));

                    tv_analysis.setBackground(null);
                    tv_analysis.setTextColor(getResources().getColor(R.color.c_999999));

                    tv_lineup.setBackground(null);
                    tv_lineup.setTextColor(getResources().getColor(R.color.c_999999));

                } else if (i == 3) {
                    tv_lineup.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                    tv_lineup.setTextColor(getResources().getColor(R.color.c_E9736A));

                    tv_status.setBackground(null);
                    tv_status.setTextColor(getResources().getColor(R.color.c_999999));

                    tv_analysis.setBackground(null);
                    tv_analysis.setTextColor(getResources().getColor(R.color.c_999999));

                    tv_index.setBackground(null);
                    tv_index.setTextColor(getResources().getColor(R.color.c_999999));

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit equal to the page count (4) keeps every page within range of the current one.
        // None of them is destroyed while paging, so data already pushed into a page stays on it.
        viewPager.setOffscreenPageLimit(mViewList.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            // When the fragment manager restores a page, it can return an existing fragment for
            // this position instead of calling getItem. Writing that instance back into mViewList
            // keeps later casts and setData calls aimed at the page actually shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        // After a one-second delay on the status label's handler, the status page is told to hide
        // its top margin. The cast follows the same mType test as initData, so it matches the
        // class placed at position 0.
        tv_status.postDelayed(() -> {
            if (mType == 0) {
                ((FootballMatchStatusFragment) mViewList.get(0)).hideMarginTop();
            } else {
                ((BasketballMatchStatusFragment) mViewList.get(0)).hideMarginTop();
            }
        }, 1000);
    }

    /**
     * Football detail goes only to the analysis page (position 1) and the lineup page (position
     * 3). The status and index pages get nothing from this callback.
     */
    @Override
    public void getDataSuccess(FootballDetailBean bean) {
        ((FootballMatchAnalysisFragment) mViewList.get(1)).setData(bean);
        ((FootballMatchLineupFragment) mViewList.get(3)).setData(bean);
    }

    /**
     * The basketball result follows the football one: analysis at position 1 and lineup at
     * position 3, cast to the basketball page classes that initData placed there when mType is not
     * 0.
     */
    @Override
    public void getDataSuccess(BasketballDetailBean bean) {
        ((BasketballMatchAnalysisFragment) mViewList.get(1)).setData(bean);
        ((BasketballMatchLineupFragment) mViewList.get(3)).setData(bean);
    }

    @Override
    public void getDataFail(String msg) {

    }
}
