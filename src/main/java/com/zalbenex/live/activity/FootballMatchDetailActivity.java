/*
 * Shows the detail screen for one football match, keyed by the match id passed in the intent extra
 * "id". It has a collapsing header with team names, logos, score or "VS", stage and time, and six
 * tabbed fragments in a ViewPager. initView binds the views and wires the header fade. initData
 * builds the tab titles and fragments in matching order, sets up the pager and indicator, then
 * asks the presenter for the match detail. The presenter answers through getDataSuccess, which
 * fills the header and passes the detail bean to the analysis and lineup fragments. Collect, share
 * and reserve actions also go through the presenter; doReserveSuccess flips the reservation flag
 * kept in the local bean.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.CustomPagerTitleView;
import com.zalbenex.live.fragment.FootballMatchAnalysisFragment;
import com.zalbenex.live.fragment.FootballMatchIndexFragment;
import com.zalbenex.live.fragment.FootballMatchLineupFragment;
import com.zalbenex.live.fragment.FootballMatchLiveFragment;
import com.zalbenex.live.fragment.FootballMatchStatusFragment;
import com.zalbenex.live.fragment.FootballMatchTextFragment;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.model.ReportBean;
import com.zalbenex.live.presenter.match.FootballMatchDetailPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.SpUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.util.WordUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.match.FootballMatchDetailView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
 * Acts as the view for FootballMatchDetailPresenter and as the single click listener for the
 * header buttons.
 */
public class FootballMatchDetailActivity extends MvpActivity<FootballMatchDetailPresenter> implements FootballMatchDetailView, View.OnClickListener {

    /**
     * Match id read from the intent, or 0 when the extra is absent; every fragment and every
     * presenter call uses it.
     */
    private int mId;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Tab titles; entry i labels fragment i in mViewList, so both lists must be filled in the same
     * order.
     */
    private List<String> mTitles;
    /**
     * Tab fragments; getDataSuccess casts the entries at index 2 and 4, so their order is fixed by
     * initData.
     */
    private List<Fragment> mViewList;

    private IWXAPI mWxApi;
    /**
     * Null until the first successful load; the share, reserve and reservation-toggle paths check
     * it before use.
     */
    private FootballDetailBean mDetailBean;

    private ImageView iv_team_logo_one;
    private ImageView iv_team_logo_two;
    private TextView tv_team_name_one;
    private TextView tv_team_name_two;
    private TextView tv_score;
    private TextView tv_title;
    private TextView tv_match_time;
    private SuperTextView tv_btn;
    private TextView tv_stage_info;
    private AppBarLayout appBarLayout;
    private ConstraintLayout cl_title_one;
    private ConstraintLayout cl_title_two;

    /**
     * Starts the screen from an existing context with only the match id as an extra.
     */
    public static void forward(Context context, int id) {
        Intent intent = new Intent(context, FootballMatchDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Same as forward, but NEW_TASK lets a non-activity context start it, and CLEAR_TOP drops
     * activities above an existing instance in that task.
     */
    public static void forwardByNotification(Context context, int id) {
        Intent intent = new Intent(context, FootballMatchDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected FootballMatchDetailPresenter createPresenter() {
        return new FootballMatchDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Creates the WeChat API handle that is later handed to the share dialog; the third
        // argument turns on signature checking.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mId = getIntent().getIntExtra("id", 0);
        appBarLayout = findViewById(R.id.appBarLayout);
        cl_title_one = findViewById(R.id.cl_title_one);
        cl_title_two = findViewById(R.id.cl_title_two);
        tv_stage_info = findViewById(R.id.tv_stage_info);
        tv_match_time = findViewById(R.id.tv_match_time);
        tv_btn = findViewById(R.id.tv_btn);
        iv_team_logo_one = findViewById(R.id.iv_team_logo_one);
        iv_team_logo_two = findViewById(R.id.iv_team_logo_two);
        tv_team_name_one = findViewById(R.id.tv_team_name_one);
        tv_team_name_two = findViewById(R.id.tv_team_name_two);
        tv_score = findViewById(R.id.tv_score);
        tv_title = findViewById(R.id.tv_title);
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // Both title bars have a back button, so either one closes the screen whichever bar is
        // showing.
        findViewById(R.id.iv_collect).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.tv_btn).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back_two).setOnClickListener(this);

        // Cross-fades the expanded title bar into the collapsed one as the app bar scrolls.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when fully expanded and falls to minus the total scroll range
                // when collapsed, so the ratio runs from 0 to 1; with a range of 300 and an offset
                // of -150 it is 0.5 and both bars are half transparent.
                float totalScrollRange = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
                cl_title_one.setAlpha(1 - totalScrollRange);
                cl_title_two.setAlpha(totalScrollRange);
                // The toolbar appears as soon as any collapse starts and is hidden only at the
                // fully expanded position.
                if (totalScrollRange > 0) {
                    findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.toolbar).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Builds titles and fragments side by side; changing the order of one list means changing
        // the other and the indices cast in getDataSuccess.
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();
        mTitles.add(WordUtil.getString(this, R.string.match_live));
        mTitles.add(WordUtil.getString(this, R.string.match_status));
        mTitles.add(WordUtil.getString(this, R.string.analysis));
        mTitles.add(WordUtil.getString(this, R.string.match_index));
        mTitles.add(WordUtil.getString(this, R.string.match_lineup));
        mTitles.add(WordUtil.getString(this, R.string.match_text));
        mViewList.add(FootballMatchLiveFragment.newInstance(mId));
        mViewList.add(FootballMatchStatusFragment.newInstance(mId));
        mViewList.add(FootballMatchAnalysisFragment.newInstance(mId));
        mViewList.add(FootballMatchIndexFragment.newInstance(mId));
        mViewList.add(FootballMatchLineupFragment.newInstance(mId));
        mViewList.add(FootballMatchTextFragment.newInstance(mId));
        // The pager and fragment list are set up before the request, so mViewList is filled by the
        // time getDataSuccess casts its entries.
        initViewPager();
        mvpPresenter.getDetail(mId);
    }

    /**
     * Sends the same detail request as initData; the result comes back through getDataSuccess and
     * redraws the header.
     */
    public void refreshData() {
        mvpPresenter.getDetail(mId);
    }

    @Override
    public void getDataSuccess(FootballDetailBean datas) {
        if (datas != null) {
            mDetailBean = datas;
            // The stored preference picks the name set: "1" uses the _zht names, "2" the _en
            // names, and any other value the _zh names.
            if("1".equals(SpUtil.getInstance().getStringValue("footballLanguage"))){
                // An empty name writes empty text, so a reload never leaves a stale name from an
                // earlier response.
                if (!TextUtils.isEmpty(mDetailBean.getHome_team_name_zht())) {
                    tv_team_name_one.setText(mDetailBean.getHome_team_name_zht());
                } else {
                    tv_team_name_one.setText("");
                }
                if (!TextUtils.isEmpty(mDetailBean.getAway_team_name_zht())) {
                    tv_team_name_two.setText(mDetailBean.getAway_team_name_zht());
                } else {
                    tv_team_name_two.setText("");
                }
            }else if("2".equals(SpUtil.getInstance().getStringValue("footballLanguage"))){
                if (!TextUtils.isEmpty(mDetailBean.getHome_team_name_en())) {
                    tv_team_name_one.setText(mDetailBean.getHome_team_name_en());
                } else {
                    tv_team_name_one.setText("");
                }
                if (!TextUtils.isEmpty(mDetailBean.getAway_team_name_en())) {
                    tv_team_name_two.setText(mDetailBean.getAway_team_name_en());
                } else {
                    tv_team_name_two.setText("");
                }
            }else {
                if (!TextUtils.isEmpty(mDetailBean.getHome_team_name_zh())) {
                    tv_team_name_one.setText(mDetailBean.getHome_team_name_zh());
                } else {
                    tv_team_name_one.setText("");
                }
                if (!TextUtils.isEmpty(mDetailBean.getAway_team_name_zh())) {
                    tv_team_name_two.setText(mDetailBean.getAway_team_name_zh());
                } else {
                    tv_team_name_two.setText("");
                }
            }

            // Time is shown as the string it arrives in; empty clears the field.
            if (!TextUtils.isEmpty(mDetailBean.getTime())) {
                tv_match_time.setText(mDetailBean.getTime());
            } else {
                tv_match_time.setText("");
            }
            GlideUtil.loadTeamImageDefault(this, mDetailBean.getHome_team_log(), iv_team_logo_one);
            GlideUtil.loadTeamImageDefault(this, mDetailBean.getAway_team_log(), iv_team_logo_two);
            // Status 1 gives the title "Home VS Away". Any other status inserts the first entries
            // of home_data and away_data, so 2 and 1 give "Home 2 - 1 Away". The title uses the
            // _zh names whatever the language setting, and without an away name only the home name
            // appears.
            if (mDetailBean.getStatus() == 1) {
                String str = "";
                if (!TextUtils.isEmpty(mDetailBean.getHome_team_name_zh())) {
                    str += mDetailBean.getHome_team_name_zh();
                }
                if (!TextUtils.isEmpty(mDetailBean.getAway_team_name_zh())) {
                    str += " VS " +mDetailBean.getAway_team_name_zh();
                }
                tv_title.setText(str);
            } else {
                String str = "";
                if (!TextUtils.isEmpty(mDetailBean.getHome_team_name_zh())) {
                    str += mDetailBean.getHome_team_name_zh();
                }
                if (!TextUtils.isEmpty(mDetailBean.getAway_team_name_zh())) {
                    str += " " + mDetailBean.getHome_data().get(0) + " - " + mDetailBean.getAway_data().get(0) + " " + mDetailBean.getAway_team_name_zh();
                }
                tv_title.setText(str);
            }
            // For status 1 the button reflects the reservation flag, either booked with the light
            // colour or book with the red one. Other statuses show the score and the
            // match-starting text and leave the button colour as it was.
            if (mDetailBean.getStatus() == 1) {
                tv_score.setText("VS");
                tv_btn.setText(getString(R.string.book));
                if (mDetailBean.getIs_reserve() == 1) {
                    tv_btn.setText(getString(R.string.booked));
                    tv_btn.setSolid(getResources().getColor(R.color.c_FFC09D));
                } else {
                    tv_btn.setText(getString(R.string.book));
                    tv_btn.setSolid(getResources().getColor(R.color.c_E9736A));
                }
            } else {
                tv_score.setText(mDetailBean.getHome_data().get(0) + " - " + mDetailBean.getAway_data().get(0));
                tv_btn.setText(getString(R.string.match_starting));
            }

            // After the stage text, the bean is pushed into the analysis (index 2) and lineup
            // (index 4) fragments. These are the entries that instantiateItem keeps pointing at
            // the attached fragments.
            if (!TextUtils.isEmpty(mDetailBean.getStage_info())) {
                tv_stage_info.setText(mDetailBean.getStage_info());
            } else {
                tv_stage_info.setText("");
            }

            ((FootballMatchAnalysisFragment) mViewList.get(2)).setData(mDetailBean);
            ((FootballMatchLineupFragment) mViewList.get(4)).setData(mDetailBean);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Only confirms with a toast; the report itself is sent by the presenter.
     */
    @Override
    public void doReportSuccess() {
        ToastUtil.show(getString(R.string.tip_report_success));
    }

    /**
     * Toggles the local flag instead of reloading, using the same text and colour pairs as the
     * status-1 branch of getDataSuccess so both paths look alike.
     */
    @Override
    public void doReserveSuccess() {
        if (mDetailBean != null) {
            if (mDetailBean.getIs_reserve() == 1) {
                mDetailBean.setIs_reserve(0);
                tv_btn.setText(getString(R.string.book));
                tv_btn.setSolid(getResources().getColor(R.color.c_E9736A));
            } else {
                mDetailBean.setIs_reserve(1);
                tv_btn.setText(getString(R.string.booked));
                tv_btn.setSolid(getResources().getColor(R.color.c_FFC09D));
            }
        }
    }

    @Override
    public void getReportListSuccess(List<ReportBean> datas) {

    }

    @Override
    public void onClick(View v) {
        // One listener serves all five header views, chosen by view id.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_two://退出
                finish();
                break;
            case R.id.iv_collect://收藏
                // An empty token is treated as logged out: a login toast is shown and no request
                // is sent.
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getString(R.string.please_login));
                    return;
                }
                // Passes the constant 2 together with the match id, as the presenter's collect
                // call takes them.
                mvpPresenter.doCollect(2, mId);
                break;
            case R.id.iv_share://分享
                // Sharing needs the share URL from the loaded bean, so taps before the first load
                // do nothing. The callback reports the share to the presenter once the dialog
                // signals a share click.
                if (mDetailBean != null) {
                    DialogUtil.showShareDialog(mActivity, mWxApi, mDetailBean.getShare_url(), new DialogUtil.ShareCallback() {
                        @Override
                        public void onClickShare() {
                            mvpPresenter.doShare();
                        }
                    });
                }
                break;
            case R.id.tv_btn://预定
                // Reserving applies only to status 1 matches, and the status is checked before
                // login. Taps on other matches, or before loading, therefore do nothing and show
                // no toast.
                if (mDetailBean != null && mDetailBean.getStatus() == 1) {
                    if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                        ToastUtil.show(getString(R.string.please_login));
                        return;
                    }
                    // Sends the match id with a fixed second argument of 0; the outcome arrives in
                    // doReserveSuccess.
                    mvpPresenter.doReserve(mId, 0);
                }
                break;
        }
    }


    /**
     * Connects a MagicIndicator tab strip to the pager. The tab count and labels come from
     * mTitles, and the pages come from mViewList.
     */
    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab shows grey text that darkens when selected, at 16 size; the
                // title-change listener callbacks below do nothing extra.
                final CustomPagerTitleView customPagerTitleView = new CustomPagerTitleView(context);
                customPagerTitleView.setNormalColor(getResources().getColor(R.color.c_666666));
                customPagerTitleView.setSelectedColor(getResources().getColor(R.color.c_333333));
                customPagerTitleView.setText(mTitles.get(index));
                customPagerTitleView.setTextSize(16);
                customPagerTitleView.setOnPagerTitleChangeListener(new CustomPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {

                    }
                });
                // Tapping a tab jumps the pager to that tab's index, captured as a final value
                // when the title view is built.
                customPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return customPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed 25dp by 3dp rounded underline, lifted 1dp, under the selected tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(25));
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setXOffset(DpUtil.dp2px(0));
                indicator.setYOffset(DpUtil.dp2px(1));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.c_E3AC72));
                return indicator;
            }
        });
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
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
        // A limit of 6 with six pages keeps every fragment alive once created, so switching tabs
        // does not rebuild their views.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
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
        // Binding makes the indicator follow pager scrolls and page changes, while the tab click
        // listeners drive the pager the other way.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    /**
     * The layout must contain every id looked up in initView and onClick, or findViewById returns
     * null there.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_football_match_detail;
    }

}
