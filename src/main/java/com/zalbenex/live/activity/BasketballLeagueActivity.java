/*
 * Basketball league detail screen with a collapsing header showing logo and names, a collect
 * toggle, a season picker and five tabbed fragments. initData builds title and fragment lists that
 * line up index by index, sets up the pager, then asks the presenter for the league by the id
 * given to forward. getDataSuccess fills the header, stores the seasons and pushes the first
 * season to every fragment through updateSeason; choosing another season from tv_filter repeats
 * that push. updateSeason casts the fragments by position, so the order set in initData is a rule
 * the rest of the class relies on.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.zalbenex.live.event.UpdateLeagueCollectEvent;
import com.zalbenex.live.fragment.BasketballLeagueBestFragment;
import com.zalbenex.live.fragment.BasketballLeagueDataFragment;
import com.zalbenex.live.fragment.BasketballLeagueMatchFragment;
import com.zalbenex.live.fragment.BasketballLeagueScoreFragment;
import com.zalbenex.live.fragment.BasketballLeagueStatusFragment;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.presenter.data.BasketballLeaguePresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.data.FootballLeagueView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 比赛-联赛
 */
public class BasketballLeagueActivity extends MvpActivity<BasketballLeaguePresenter> implements FootballLeagueView {

    private AppBarLayout appBarLayout;
    private ImageView iv_collect;
    private ImageView iv_title_league_logo;//联赛logo(title)
    private TextView tv_title_league_name;//联赛名称(title)

    private ImageView iv_league_logo;//联赛logo
    private TextView tv_league_name;//联赛名称
    private TextView tv_league_name_en;//联赛名称(英)

    private TextView tv_filter;//赛季筛选
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private List<String> mTitles;
    private List<Fragment> mViewList;

    /**
     * Defaults to 0 when the intent carries no "id" extra, and that value is still sent to the
     * presenter.
     */
    private int mId;//联赛id
    /**
     * Filled only from getDataSuccess; the picker reads it directly, so it stays empty until data
     * arrives.
     */
    private List<SeasonBean> mSeasonList = new ArrayList<>();

    public static void forward(Context context, int id) {
        Intent intent = new Intent(context, BasketballLeagueActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected BasketballLeaguePresenter createPresenter() {
        return new BasketballLeaguePresenter(this);
    }

    @Override
    protected void initView() {
        mId = getIntent().getIntExtra("id", 0);
        appBarLayout = findViewById(R.id.appBarLayout);
        iv_collect = findViewById(R.id.iv_collect);
        iv_title_league_logo = findViewById(R.id.iv_title_league_logo);
        tv_title_league_name = findViewById(R.id.tv_title_league_name);
        iv_league_logo = findViewById(R.id.iv_league_logo);
        tv_league_name = findViewById(R.id.tv_league_name);
        tv_league_name_en = findViewById(R.id.tv_league_name_en);
        tv_filter = findViewById(R.id.tv_filter);
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Alpha is the share of the header already collapsed: with a scroll range of 300
                // px and an offset of -150, alpha is 0.5, so the large header and the small title
                // bar are each half visible. At offset 0 only the large header shows.
                float alpha = Math.abs(offset * 1.0f) / appBarLayout.getTotalScrollRange();
                findViewById(R.id.cl_title_one).setAlpha(1 - alpha);
                iv_title_league_logo.setAlpha(alpha);
                tv_title_league_name.setAlpha(alpha);
            }
        });
        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list can still be empty before data arrives, and then the picker is given no
                // options.
                showPickerView(mSeasonList);
            }
        });
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new collect state is not sent; doCollectSuccess just inverts the icon, so
                // the server is taken to toggle.
                mvpPresenter.doCollect(mId);
            }
        });
    }

    @Override
    protected void initData() {
        // Titles and fragments are paired by index, and updateSeason casts mViewList entries 0 to
        // 4 to these exact types, so reordering either list breaks the casts.
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();
        mTitles.add(getString(R.string.match_status2));
        mTitles.add(getString(R.string.football_match_analysis_text9));
        mTitles.add(getString(R.string.match));
        mTitles.add(getString(R.string.match_data));
        mTitles.add(getString(R.string.best));
        mViewList.add(BasketballLeagueStatusFragment.newInstance());
        mViewList.add(BasketballLeagueScoreFragment.newInstance());
        mViewList.add(BasketballLeagueMatchFragment.newInstance());
        mViewList.add(BasketballLeagueDataFragment.newInstance());
        mViewList.add(BasketballLeagueBestFragment.newInstance());
        // The pager is built before the request goes out, so the fragments are already in
        // mViewList when getDataSuccess calls updateSeason.
        initViewPager();
        mvpPresenter.getData(mId);
    }

    @Override
    public void getDataSuccess(LeagueBean bean) {
        if (bean != null) {
            iv_collect.setSelected(bean.getIs_collect() == 1);
            GlideUtil.loadTeamImageDefault(this, bean.getLogo(), iv_title_league_logo);
            GlideUtil.loadTeamImageDefault(this, bean.getLogo(), iv_league_logo);
            if (!TextUtils.isEmpty(bean.getName_zh()))
                tv_title_league_name.setText(bean.getName_zh());
            if (!TextUtils.isEmpty(bean.getName_zh()))
                tv_league_name.setText(bean.getName_zh());
            if (!TextUtils.isEmpty(bean.getName_en()))
                tv_league_name_en.setText(bean.getName_en());
            // The first season in the reply becomes the default, and its year fills the filter
            // label.
            if (bean.getSeason() != null && bean.getSeason().size() > 0) {
                // addAll appends, so each successful load adds its seasons after any already
                // stored.
                mSeasonList.addAll(bean.getSeason());
                updateSeason(bean.getSeason().get(0));
            }
        }
    }

    /**
     * Status, match and data tabs get only the season's source id, while the score and best tabs
     * receive the whole SeasonBean.
     */
    private void updateSeason(SeasonBean bean) {
        if (!TextUtils.isEmpty(bean.getYear()))
            tv_filter.setText(bean.getYear());
        ((BasketballLeagueStatusFragment) mViewList.get(0)).updateData(bean.getSourceid());
        ((BasketballLeagueScoreFragment) mViewList.get(1)).setData(bean);
        ((BasketballLeagueMatchFragment) mViewList.get(2)).updateData(bean.getSourceid());
        ((BasketballLeagueDataFragment) mViewList.get(3)).updateData(bean.getSourceid());
        ((BasketballLeagueBestFragment) mViewList.get(4)).updateData(bean);
    }

    private void showPickerView(List<SeasonBean> list) {
        if (list != null) {
            // Every season adds one label, with an empty string for a missing year, so picker
            // position options1 always maps back to the same index in list.
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getYear()))
                    list1.add(list.get(i).getYear());
                else
                    list1.add("");
            }
            DialogUtil.showCommonPickerDialog(this, list1, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Only the first picker column is used, which keeps the selection a direct
                    // index into the season list.
                    updateSeason(list.get(options1));
                }
            });
        }
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab title is grey when idle and red with fake-bold text when selected,
                // driven by the listener below.
                CustomPagerTitleView titleView = new CustomPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.c_E9736A));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                titleView.setOnPagerTitleChangeListener(new CustomPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.getPaint().setFakeBoldText(false);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                });
                // Tapping a title jumps the pager to that tab, and the indicator follows through
                // the binding made in initViewPager.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null)
                            mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The underline is a fixed 12 dp wide and 3 dp high, with 2 dp rounded corners.
                indicator.setLineWidth(DpUtil.dp2px(12));
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setXOffset(DpUtil.dp2px(0));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.c_E9736A));
                return indicator;
            }
        });
        // With five pages, a limit of 5 keeps every fragment alive, so updateSeason never targets
        // a fragment whose view was torn down.
        mViewPager.setOffscreenPageLimit(5);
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
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can hand back a fragment the FragmentManager already holds,
                // for example after a restore, instead of the one from getItem. Storing it back
                // makes updateSeason reach the instance actually on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow swipes as well as title taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void doCollectSuccess() {
        // The icon is inverted locally rather than read from a reply, then an
        // UpdateLeagueCollectEvent goes out on the default EventBus for any subscribers.
        iv_collect.setSelected(!iv_collect.isSelected());
        EventBus.getDefault().post(new UpdateLeagueCollectEvent());
    }

    /**
     * Failures leave the header and tabs as they are, with no message.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basketball_league;
    }
}
