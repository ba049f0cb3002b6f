/*
 * Shows one football league's detail screen: the league id from the launching intent is sent to
 * the presenter, and its reply fills a collapsing header, a season filter and five tabbed
 * fragments. When data arrives, the league's seasons are appended to mSeasonList and the first one
 * is applied through updateSeason. updateSeason passes the season's sourceid, or the whole season
 * for the score tab, to each fragment by its fixed position in mViewList. The season picker calls
 * updateSeason again with the chosen entry. A bottom statistics bar appears only on the fourth tab
 * and is filled through the public updateBottom. initData needs initView to have run first,
 * because it builds the pager from views found there.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.CustomPagerTitleView;
import com.zalbenex.live.event.UpdateLeagueCollectEvent;
import com.zalbenex.live.fragment.FootballLeagueBestFragment;
import com.zalbenex.live.fragment.FootballLeagueDataFragment;
import com.zalbenex.live.fragment.FootballLeagueMatchFragment;
import com.zalbenex.live.fragment.FootballLeagueScoreFragment;
import com.zalbenex.live.fragment.FootballLeagueStatusFragment;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.presenter.data.FootballLeaguePresenter;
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
 * 足球联赛页面
 */
public class FootballLeagueActivity extends MvpActivity<FootballLeaguePresenter> implements FootballLeagueView {

    /**
     * League id read from the "id" extra, 0 when the extra is absent; it is passed to both getData
     * and doCollect.
     */
    private int mId;
    private AppBarLayout appBarLayout;
    private ImageView iv_collect;
    private ImageView iv_title_league_logo;
    private TextView tv_title_league_name;
    private ImageView iv_league_logo;
    private TextView tv_league_name;
    private TextView tv_league_name_en;
    private TextView tv_start_time;
    private ProgressBar progressbar;
    private TextView tv_end_time;
    private TextView tv_rate;
    private TextView tv_filter;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Bottom statistics bar: a total plus up to six value and percentage pairs, whose visibility
     * updateBottom switches per action code.
     */
    private TextView tv_total, tv_value_one, tv_percent_one, tv_value_two, tv_percent_two, tv_value_three,
            tv_percent_three, tv_value_four, tv_percent_four, tv_value_five, tv_percent_five, tv_value_six, tv_percent_six;
    /**
     * Tab titles; the title at index i labels the fragment at the same index in mViewList, so both
     * lists must keep the same order and the same size of five.
     */
    private List<String> mTitles;
    /**
     * Fragments in the fixed order status, score, match, data, best; updateSeason casts by these
     * positions, so reordering this list breaks those casts.
     */
    private List<Fragment> mViewList;
    /**
     * Seasons from successful loads, in server order; index 0 is the season applied first, and
     * picker row numbers index into this list.
     */
    private List<SeasonBean> mSeasonList = new ArrayList<>();

    /**
     * The "id" extra key must match the key read in initView, or the screen falls back to id 0.
     */
    public static void forward(Context context, int id) {
        Intent intent = new Intent(context, FootballLeagueActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected FootballLeaguePresenter createPresenter() {
        return new FootballLeaguePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_league;
    }

    @Override
    protected void initView() {
        mId = getIntent().getIntExtra("id", 0);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_title_league_logo = (ImageView) findViewById(R.id.iv_title_league_logo);
        tv_title_league_name = (TextView) findViewById(R.id.tv_title_league_name);
        iv_league_logo = (ImageView) findViewById(R.id.iv_league_logo);
        tv_league_name = (TextView) findViewById(R.id.tv_league_name);
        tv_league_name_en = (TextView) findViewById(R.id.tv_league_name_en);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_rate = (TextView) findViewById(R.id.tv_rate);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_value_one = (TextView) findViewById(R.id.tv_value_one);
        tv_percent_one = (TextView) findViewById(R.id.tv_percent_one);
        tv_value_two = (TextView) findViewById(R.id.tv_value_two);
        tv_percent_two = (TextView) findViewById(R.id.tv_percent_two);
        tv_value_three = (TextView) findViewById(R.id.tv_value_three);
        tv_percent_three = (TextView) findViewById(R.id.tv_percent_three);
        tv_value_four = (TextView) findViewById(R.id.tv_value_four);
        tv_percent_four = (TextView) findViewById(R.id.tv_percent_four);
        tv_value_five = (TextView) findViewById(R.id.tv_value_five);
        tv_percent_five = (TextView) findViewById(R.id.tv_percent_five);
        tv_value_six = (TextView) findViewById(R.id.tv_value_six);
        tv_percent_six = (TextView) findViewById(R.id.tv_percent_six);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapsed fraction of the header, from 0 when fully expanded to 1 when fully
                // collapsed; verticalOffset is zero or negative, hence the abs. Example: an offset
                // of -150 with a total scroll range of 300 gives 0.5, so the large title block and
                // the compact logo and name both sit at half opacity.
                float offset = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // Crossfade: the expanded title block fades out while the compact toolbar logo and
                // name fade in by the same amount.
                findViewById(R.id.cl_title_one).setAlpha(1 - offset);
                iv_title_league_logo.setAlpha(offset);
                tv_title_league_name.setAlpha(offset);
            }
        });

        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shared list, so the picker offers whatever seasons have been loaded;
                // before any data arrives the list is empty and the picker has no rows.
                showPickerView(mSeasonList);
            }
        });

        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state is not changed here; doCollectSuccess flips it only
                // after the presenter reports success.
                mvpPresenter.doCollect(mId);
            }
        });
    }

    @Override
    protected void initData() {
        // Titles and fragments are added in matching order before initViewPager, because the
        // navigator and the adapter read their sizes from these lists.
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();
        mTitles.add(getString(R.string.match_status2));
        mTitles.add(getString(R.string.football_match_analysis_text9));
        mTitles.add(getString(R.string.match));
        mTitles.add(getString(R.string.match_data));
        mTitles.add(getString(R.string.best));

        mViewList.add(FootballLeagueStatusFragment.newInstance());
        mViewList.add(FootballLeagueScoreFragment.newInstance());
        mViewList.add(FootballLeagueMatchFragment.newInstance());
        mViewList.add(FootballLeagueDataFragment.newInstance());
        mViewList.add(FootballLeagueBestFragment.newInstance());

        initViewPager();

        // The request starts only after the pager exists, so getDataSuccess can reach the
        // fragments through mViewList.
        mvpPresenter.getData(mId);
    }

    @Override
    public void getDataSuccess(LeagueBean bean) {
        if (bean != null) {
            // An is_collect of 1 shows the icon selected; any other value shows it unselected.
            iv_collect.setSelected(bean.getIs_collect() == 1 ? true : false);
            GlideUtil.loadTeamImageDefault(this, bean.getLogo(), iv_title_league_logo);
            GlideUtil.loadTeamImageDefault(this, bean.getLogo(), iv_league_logo);
            // An empty name keeps whatever text the view already holds instead of blanking it; the
            // same rule applies to the English name below.
            if (!TextUtils.isEmpty(bean.getName_zh())) {
                tv_title_league_name.setText(bean.getName_zh());
            }
            if (!TextUtils.isEmpty(bean.getName_zh())) {
                tv_league_name.setText(bean.getName_zh());
            }
            if (!TextUtils.isEmpty(bean.getName_en())) {
                tv_league_name_en.setText(bean.getName_en());
            }
            // Only a non-empty season list touches the season views; the seasons are appended to
            // mSeasonList and the first one is applied.
            if (bean.getSeason() != null && bean.getSeason().size() > 0) {
                mSeasonList.addAll(bean.getSeason());
                updateSeason(bean.getSeason().get(0));
            }
        }
    }

    @Override
    public void getDataFail(String message) {

    }

    /**
     * Applies one season to the header and to all five tabs. An empty year or date keeps the
     * previous text, so switching to a season with a blank field leaves the earlier season's value
     * on screen.
     */
    private void updateSeason(SeasonBean bean) {
        if (!TextUtils.isEmpty(bean.getYear())) {
            tv_filter.setText(bean.getYear());
        }
        if (!TextUtils.isEmpty(bean.getStart_time())) {
            tv_start_time.setText(bean.getStart_time());
        }
        if (!TextUtils.isEmpty(bean.getEnd_time())) {
            tv_end_time.setText(bean.getEnd_time());
        }
        // time_rate drives both the bar and the label; for example, 40 sets the progress to 40
        // against the bar's maximum and shows "40%".
        progressbar.setProgress(bean.getTime_rate());
        tv_rate.setText(bean.getTime_rate() + "%");
        ((FootballLeagueStatusFragment) mViewList.get(0)).updateData(bean.getSourceid());
        ((FootballLeagueScoreFragment) mViewList.get(1)).setData(bean);
        ((FootballLeagueMatchFragment) mViewList.get(2)).updateData(bean.getSourceid());
        ((FootballLeagueDataFragment) mViewList.get(3)).updateData(bean.getSourceid());
        ((FootballLeagueBestFragment) mViewList.get(4)).updateData(bean.getSourceid());
    }

    /**
     * Fills the bottom bar for an action code. A null bean leaves the bar untouched, and codes
     * other than 0, 1, 2, 5 and 6 change nothing. Action 0 shows three value and percentage pairs.
     * Actions 1 and 2 show five pairs. Action 5 shows five values with percentages for the first,
     * third and fourth only. Action 6 shows five values with no percentages. Every handled code
     * hides the sixth pair.
     */
    public void updateBottom(int action, LeagueDataBean bean) {
        if (bean == null) {
            return;
        }
        if (action == 0) {
            tv_total.setText(String.valueOf(bean.getCount()));
            tv_value_one.setText(String.valueOf(bean.getOne()));
            tv_percent_one.setVisibility(View.VISIBLE);
            tv_percent_one.setText(String.valueOf(bean.getOne_rate()) + "%");
            tv_value_two.setText(String.valueOf(bean.getTwo()));
            tv_percent_two.setVisibility(View.VISIBLE);
            tv_percent_two.setText(String.valueOf(bean.getTwo_rate()) + "%");
            tv_value_three.setText(String.valueOf(bean.getThree()));
            tv_percent_three.setVisibility(View.VISIBLE);
            tv_percent_three.setText(String.valueOf(bean.getThree_rate()) + "%");

            // GONE rather than INVISIBLE removes the fourth and fifth slots, so the three visible
            // pairs take up the space.
            tv_value_four.setVisibility(View.GONE);
            tv_percent_four.setVisibility(View.GONE);
            tv_value_five.setVisibility(View.GONE);
            tv_percent_five.setVisibility(View.GONE);

            tv_value_six.setVisibility(View.GONE);
            tv_percent_six.setVisibility(View.GONE);
        } else if (action == 1 || action == 2) {
            tv_total.setText(String.valueOf(bean.getCount()));
            tv_value_one.setText(String.valueOf(bean.getOne()));
            tv_percent_one.setVisibility(View.VISIBLE);
            tv_percent_one.setText(String.valueOf(bean.getOne_rate()) + "%");
            tv_value_two.setText(String.valueOf(bean.getTwo()));
            tv_percent_two.setVisibility(View.VISIBLE);
            tv_percent_two.setText(String.valueOf(bean.getTwo_rate()) + "%");
            tv_value_three.setText(String.valueOf(bean.getThree()));
            tv_percent_three.setVisibility(View.VISIBLE);
            tv_percent_three.setText(String.valueOf(bean.getThree_rate()) + "%");

            tv_value_four.setVisibility(View.VISIBLE);
            tv_percent_four.setVisibility(View.VISIBLE);
            tv_value_four.setText(String.valueOf(bean.getFour()));
            tv_percent_four.setText(String.valueOf(bean.getFour_rate()) + "%");

            tv_value_five.setVisibility(View.VISIBLE);
            tv_percent_five.setVisibility(View.VISIBLE);
            tv_value_five.setText(String.valueOf(bean.getFive()));
            tv_percent_five.setText(String.valueOf(bean.getFive_rate()) + "%");

            tv_value_six.setVisibility(View.GONE);
            tv_percent_six.setVisibility(View.GONE);
        } else if (action == 5) {
            tv_total.setText(String.valueOf(bean.getCount()));
            tv_value_one.setText(String.valueOf(bean.getOne()));
            tv_percent_one.setVisibility(View.VISIBLE);
            tv_percent_one.setText(String.valueOf(bean.getOne_rate()) + "%");
            tv_value_two.setText(String.valueOf(bean.getTwo()));
            // INVISIBLE keeps the slot's space, so the columns stay aligned even though no rate is
            // shown for the second value; the fifth is handled the same way below.
            tv_percent_two.setVisibility(View.INVISIBLE);
            tv_value_three.setText(String.valueOf(bean.getThree()));
            tv_percent_three.setVisibility(View.VISIBLE);
            tv_percent_three.setText(String.valueOf(bean.getThree_rate()) + "%");

            tv_value_four.setVisibility(View.VISIBLE);
            tv_percent_four.setVisibility(View.VISIBLE);
            tv_value_four.setText(String.valueOf(bean.getFour()));
            tv_percent_four.setText(String.valueOf(bean.getFour_rate()) + "%");

            tv_value_five.setVisibility(View.VISIBLE);
            tv_percent_five.setVisibility(View.INVISIBLE);
            tv_value_five.setText(String.valueOf(bean.getFive()));

            tv_value_six.setVisibility(View.GONE);
            tv_percent_six.setVisibility(View.GONE);

        } else if (action == 6) {
            tv_total.setText(String.valueOf(bean.getCount()));
            tv_value_one.setText(String.valueOf(bean.getOne()));
            // Counts only: every percentage view is removed from layout, and its old text is left
            // as it was.
            tv_percent_one.setVisibility(View.GONE);
            tv_value_two.setText(String.valueOf(bean.getTwo()));
            tv_percent_two.setVisibility(View.GONE);
            tv_value_three.setText(String.valueOf(bean.getThree()));
            tv_percent_three.setVisibility(View.GONE);
            tv_value_four.setVisibility(View.VISIBLE);
            tv_percent_four.setVisibility(View.GONE);
            tv_value_four.setText(String.valueOf(bean.getFour()));
            tv_value_five.setVisibility(View.VISIBLE);
            tv_percent_five.setVisibility(View.GONE);
            tv_value_five.setText(String.valueOf(bean.getFive()));

            tv_value_six.setVisibility(View.GONE);
            tv_percent_six.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View visibility constant; onPageSelected sets the bar again on every page change,
     * overriding this value.
     */
    public void setBottomVisibility(int visible) {
        findViewById(R.id.cl_bottom).setVisibility(visible);
    }

    /**
     * Builds one label per season in the same order and uses an empty label for a blank year, so
     * picker row options1 still maps to seasons.get(options1). A null list opens no dialog.
     */
    private void showPickerView(final List<SeasonBean> seasons) {
        if (seasons != null) {
            final List<String> years = new ArrayList<>();
            for (int i = 0; i < seasons.size(); i++) {
                if (!TextUtils.isEmpty(seasons.get(i).getYear())) {
                    years.add(seasons.get(i).getYear());
                } else {
                    years.add("");
                }
            }

            DialogUtil.showCommonPickerDialog(this, years, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Only the first picker column is used; options1 is the chosen row.
                    updateSeason(seasons.get(options1));
                }
            });
        }
    }

    /**
     * Wires the tab strip to the pager: the title count comes from mTitles, the page count from
     * mViewList, and ViewPagerHelper forwards pager scrolling and selection to the indicator.
     */
    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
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
                titleView.setOnPagerTitleChangeListener(new CustomPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title is drawn fake-bold and turns normal again on
                        // deselect, alongside the colour change between the normal and selected
                        // colours.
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
                            // index is the title's position, which is also the pager page it
                            // opens.
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 12 dp width set below instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(12));
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setXOffset(DpUtil.dp2px(0));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.c_E9736A));
                return indicator;
            }
        });
        // With five pages and a limit of 5, no page is destroyed when the user swipes between
        // tabs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 3 is the data tab, the only tab that shows the bottom bar; any other page
                // hides it.
                if (i == 3) {
                    findViewById(R.id.cl_bottom).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.cl_bottom).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // mViewList is kept in step with the instances the adapter actually shows, including
        // restored ones, so the fragments shown are the same objects updateSeason casts and updates.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mViewList.get(i);
            }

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
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void doCollectSuccess() {
        // Flips the current state instead of reading it back from the server, then posts
        // UpdateLeagueCollectEvent on the default bus for any subscriber.
        iv_collect.setSelected(!iv_collect.isSelected());
        EventBus.getDefault().post(new UpdateLeagueCollectEvent());
    }

}
