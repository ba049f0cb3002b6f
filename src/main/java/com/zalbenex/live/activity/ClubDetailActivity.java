/*
 * Shows the detail page of one football or basketball team, picked by the intent's type extra.
 * initView reads the extras, binds the header views and wires the back button, the
 * collapsing-header fade and the season filter. initData builds a tab title and a fragment for
 * each tab of the chosen sport, sets up the pager and only then asks the presenter for club data.
 * getDataSuccess fills the header, stores the season list and pushes the first season into every
 * season-dependent fragment through updateSeason. Picking a season from the filter pushes that
 * season the same way, while setBottomData fills the four statistic rows of the bottom bar.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.CustomPagerTitleView;
import com.zalbenex.live.fragment.BasketballClubBestFragment;
import com.zalbenex.live.fragment.BasketballClubDataFragment;
import com.zalbenex.live.fragment.BasketballClubInfoFragment;
import com.zalbenex.live.fragment.BasketballClubMatchFragment;
import com.zalbenex.live.fragment.FootballClubBestFragment;
import com.zalbenex.live.fragment.FootballClubDataFragment;
import com.zalbenex.live.fragment.FootballClubInfoFragment;
import com.zalbenex.live.fragment.FootballClubMatchFragment;
import com.zalbenex.live.fragment.FootballClubScoreFragment;
import com.zalbenex.live.model.ClubBean;
import com.zalbenex.live.model.ClubMatchStatisticBean;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.presenter.data.ClubDetailPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.data.ClubDetailView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * @Description 俱乐部详情 球队详情
 */

public class ClubDetailActivity extends MvpActivity<ClubDetailPresenter> implements ClubDetailView {

    private int mType;//0:足球 1：篮球
    /**
     * Club id from the intent; the info fragment gets it when it is created and the other
     * fragments get it with each setData call.
     */
    private int mId;
    private AppBarLayout appBarLayout;
    private ImageView iv_club_logo;
    private TextView tv_club_name;
    private TextView tv_club_name_en;
    private ImageView iv_title_league_logo;
    private TextView tv_title_league_name;
    private TextView tv_filter;
    /**
     * Filled by getDataSuccess and read by the season picker; getDataSuccess appends with addAll,
     * so a second success adds to the list instead of replacing it.
     */
    private List<SeasonBean> mSeasonList = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Index-aligned with mTitles: entry i is the page under tab title i, and updateSeason and
     * onPageSelected both rely on this fixed order.
     */
    private List<Fragment> mViewList;
    private List<String> mTitles;
    private TextView tv_count;
    /**
     * The tv_value_* and tv_percent_* pairs form the four statistic rows of the bottom bar, each
     * row with a colored rate line and a count line.
     */
    private TextView tv_value_one;
    private TextView tv_percent_one;
    private TextView tv_value_two;
    private TextView tv_percent_two;
    private TextView tv_value_three;
    private TextView tv_percent_three;
    private TextView tv_value_four;
    private TextView tv_percent_four;

    /**
     * The extras set here are the only input initView reads, so a caller must pass the sport type
     * (0 football, 1 basketball) and the club id.
     */
    public static void forward(Context context, int type, int id) {
        Intent intent = new Intent(context, ClubDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected ClubDetailPresenter createPresenter() {
        return new ClubDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, so an intent without extras opens the football layout for id
        // 0.
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        appBarLayout = findViewById(R.id.appBarLayout);
        iv_club_logo = findViewById(R.id.iv_club_logo);
        tv_club_name = findViewById(R.id.tv_club_name);
        tv_club_name_en = findViewById(R.id.tv_club_name_en);
        iv_title_league_logo = findViewById(R.id.iv_title_league_logo);
        tv_title_league_name = findViewById(R.id.tv_title_league_name);
        tv_filter = findViewById(R.id.tv_filter);
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);
        tv_count = findViewById(R.id.tv_count);
        tv_value_one = findViewById(R.id.tv_value_one);
        tv_percent_one = findViewById(R.id.tv_percent_one);
        tv_value_two = findViewById(R.id.tv_value_two);
        tv_percent_two = findViewById(R.id.tv_percent_two);
        tv_value_three = findViewById(R.id.tv_value_three);
        tv_percent_three = findViewById(R.id.tv_percent_three);
        tv_value_four = findViewById(R.id.tv_value_four);
        tv_percent_four = findViewById(R.id.tv_percent_four);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded down to minus the total scroll
                // range when collapsed; with a range of 300 and an offset of -150 the ratio is
                // 0.5, so the large header is half faded out and the compact title logo and name
                // are half visible.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                findViewById(R.id.cl_title_one).setAlpha(1 - percent);
                iv_title_league_logo.setAlpha(percent);
                tv_title_league_name.setAlpha(percent);
            }
        });
        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built from mSeasonList at click time, so it shows whatever seasons
                // have arrived so far and an empty list before the data call succeeds.
                showPickerView(mSeasonList);
            }
        });

    }

    @Override
    protected void initData() {
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();
        // The tab order set here matters: updateSeason casts entries by index, and the bottom bar
        // shows only on index 2 for football or 1 for basketball. Football has five tabs,
        // including a score tab that basketball lacks.
        if (mType == 0) {
            findViewById(R.id.cl_bg).setBackgroundColor(getResources().getColor(R.color.c_E79985));
            mTitles.add(getString(R.string.information));
            mTitles.add(getString(R.string.football_match_analysis_text9));
            mTitles.add(getString(R.string.match));
            mTitles.add(getString(R.string.match_data));
            mTitles.add(getString(R.string.best));
            // Only the info page receives the id on creation; the other pages wait for setData,
            // which needs a season.
            mViewList.add(FootballClubInfoFragment.newInstance(mId));
            mViewList.add(FootballClubScoreFragment.newInstance());
            mViewList.add(FootballClubMatchFragment.newInstance());
            mViewList.add(FootballClubDataFragment.newInstance());
            mViewList.add(FootballClubBestFragment.newInstance());

        } else {
            findViewById(R.id.cl_bg).setBackgroundColor(getResources().getColor(R.color.c_0D1B40));
            mTitles.add(getString(R.string.information));
            mTitles.add(getString(R.string.match));
            mTitles.add(getString(R.string.match_data));
            mTitles.add(getString(R.string.best));
            mViewList.add(BasketballClubInfoFragment.newInstance(mId));
            mViewList.add(BasketballClubMatchFragment.newInstance());
            mViewList.add(BasketballClubDataFragment.newInstance());
            mViewList.add(BasketballClubBestFragment.newInstance());
        }
        // Must run after both lists are filled, because the navigator and pager adapters read
        // their sizes and entries.
        initViewPager();
        // Requested last so that every fragment already exists when getDataSuccess calls
        // updateSeason and casts the list entries.
        mvpPresenter.getData(mType, mId);
    }

    /**
     * A null bean leaves all four rows as they are. Each rate line is label plus value plus "%",
     * and the color span starts at the label's length so only the appended value is colored: a
     * 3-character label and a rate of "60" give a 6-character text with characters 3 to 5 colored.
     */
    public void setBottomData(ClubMatchStatisticBean bean) {
        if (bean != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.win_rate2) + bean.getVictory_rate() + "%");
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), getString(R.string.win_rate2).length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_value_one.setText(ssb);
            // Count lines join the raw numbers with localized unit strings, for example win count,
            // then draw count, then loss count.
            tv_percent_one.setText(bean.getVictory_num() + getString(R.string.football_match_analysis_text5) + bean.getDraw_num() + getString(R.string.football_match_analysis_text6) + bean.getLose_num() + getString(R.string.football_match_analysis_text7));
            SpannableStringBuilder ssb2 = new SpannableStringBuilder(getString(R.string.win_rate) + bean.getWin_rate() + "%");
            ssb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), getString(R.string.win_rate).length(), ssb2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_value_two.setText(ssb2);
            tv_percent_two.setText(bean.getWin_num() + getString(R.string.win) + bean.getGo_num() + getString(R.string.zou) + bean.getTransport_num() + getString(R.string.lose));

            SpannableStringBuilder ssb3 = new SpannableStringBuilder(getString(R.string.big_rate) + bean.getBig_rate() + "%");
            ssb3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), getString(R.string.big_rate).length(), ssb3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_value_three.setText(ssb3);
            tv_percent_three.setText(bean.getBig_num() + getString(R.string.big) + bean.getBiggo_num() + getString(R.string.zou) + bean.getMin_num() + getString(R.string.small));
            SpannableStringBuilder ssb4 = new SpannableStringBuilder(getString(R.string.single_rate) + bean.getDual_single_rate() + "%");
            ssb4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), getString(R.string.single_rate).length(), ssb4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_value_four.setText(ssb4);
            tv_percent_four.setText(bean.getSingle() + getString(R.string.single) + bean.getDual() + getString(R.string.double_text));
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getDataSuccess(ClubBean data) {
        if (data != null) {
            // The same logo goes into both the expanded header image and the compact title image
            // that fades in on collapse.
            GlideUtil.loadTeamImageDefault(this, data.getLogo(), iv_title_league_logo);
            GlideUtil.loadTeamImageDefault(this, data.getLogo(), iv_club_logo);
            // Empty names leave whatever text the layout already shows.
            if (!TextUtils.isEmpty(data.getName_zh())) {
                tv_title_league_name.setText(data.getName_zh());
            }
            if (!TextUtils.isEmpty(data.getName_zh())) {
                tv_club_name.setText(data.getName_zh());
            }
            if (!TextUtils.isEmpty(data.getName_en())) {
                tv_club_name_en.setText(data.getName_en());
            }
            // The first season in the returned list is treated as the default selection.
            if (data.getSeason() != null && data.getSeason().size() > 0) {
                mSeasonList.addAll(data.getSeason());
                updateSeason(data.getSeason().get(0));
            }
        }
    }

    /**
     * Sends the chosen season and the club id to every page except the info page at index 0; the
     * filter label changes only when the season has a non-empty year.
     */
    private void updateSeason(SeasonBean bean) {
        if (!TextUtils.isEmpty(bean.getYear())) {
            tv_filter.setText(bean.getYear());
        }
        if (mType == 0) {
            ((FootballClubScoreFragment) mViewList.get(1)).setData(mId, bean);
            ((FootballClubMatchFragment) mViewList.get(2)).setData(mId, bean);
            ((FootballClubDataFragment) mViewList.get(3)).setData(mId, bean);
            ((FootballClubBestFragment) mViewList.get(4)).setData(mId, bean);
        } else {
            ((BasketballClubMatchFragment) mViewList.get(1)).setData(mId, bean);
            ((BasketballClubDataFragment) mViewList.get(2)).setData(mId, bean);
            ((BasketballClubBestFragment) mViewList.get(3)).setData(mId, bean);
        }
    }

    private void showPickerView(final List<SeasonBean> list) {
        if (list != null) {
            // A season without a year still gets an empty entry, so the picker's option index
            // stays equal to the index in list and options1 can index straight back into it.
            List<String> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getYear())) {
                    data.add(list.get(i).getYear());
                } else {
                    data.add("");
                }
            }
            DialogUtil.showCommonPickerDialog(this, data, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    updateSeason(list.get(options1));
                }
            });
        }
    }

    /**
     * Builds the tab strip and the pager and binds them together; the offscreen page limit of 5
     * covers even the five football tabs, so no page is destroyed and each keeps the season data
     * pushed to it.
     */
    private void initViewPager() {
        CommonNavigator magicNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        magicNavigator.setAdjustMode(true);
        magicNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView titleView = new CustomPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.c_E9736A));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                //添加粗体改变
                titleView.setOnPagerTitleChangeListener(new CustomPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title is drawn bold and loses bold when deselected; enter
                        // and leave do nothing, so only the color change animates during a swipe.
                        titleView.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.getPaint().setFakeBoldText(false);
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            // Tapping a title moves the pager, and the pager listener then updates
                            // the strip and the bottom bar.
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (12dp) instead of
                // sizing it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //设置指示器宽度
                indicator.setLineWidth(DpUtil.dp2px(12));
                //设置指示器高度
                indicator.setLineHeight(DpUtil.dp2px(3));
                //设置指示器水平偏移
                indicator.setXOffset(DpUtil.dp2px(0));
                //设置指示器圆角
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.c_E9736A));
                return indicator;
            }
        });

        //保留的离屏页面数量
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bottom statistics bar is shown only on the Games page: index 2 for football,
                // 1 for basketball.
                if (position == (mType == 0 ? 2 : 1)) {
                    findViewById(R.id.cl_bottom).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.cl_bottom).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // mViewList is kept in step with the instances the adapter actually shows, including
        // restored ones. updateSeason relies on this to call setData on the fragments being shown.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment the FragmentManager already holds for this position
                // when one exists, otherwise the one from getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        // Binding makes the indicator follow the pager's scroll and selection; it comes after both
        // adapters are set.
        magicIndicator.setNavigator(magicNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_detail;
    }
}
