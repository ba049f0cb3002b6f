/*
 * Shows one basketball match, whose id arrives in the intent extra "id" and is handed to every tab
 * and to the presenter. initView binds the header and fades between the expanded header and the
 * collapsed title bar as the app bar scrolls. initData builds the six tab fragments and the pager,
 * then asks the presenter for the detail. The presenter answers through the view callbacks:
 * getDataSuccess fills the header, keeps the bean for share and reserve and passes it to the
 * analysis and lineup tabs, and doReserveSuccess flips the reserve button.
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
import com.zalbenex.live.fragment.BasketballMatchAnalysisFragment;
import com.zalbenex.live.fragment.BasketballMatchIndexFragment;
import com.zalbenex.live.fragment.BasketballMatchLineupFragment;
import com.zalbenex.live.fragment.BasketballMatchLiveFragment;
import com.zalbenex.live.fragment.BasketballMatchStatusFragment;
import com.zalbenex.live.fragment.BasketballMatchTextFragment;
import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.model.ReportBean;
import com.zalbenex.live.presenter.match.BasketballMatchDetailPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.util.WordUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.match.BasketballMatchDetailView;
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
 * The basketball match page: a collapsing header (teams, score, time, collect, share and
 * reserve) over six tabs: live rooms, score and stats, analysis, odds, lineups and commentary.
 */
public class BasketballMatchDetailActivity extends MvpActivity<BasketballMatchDetailPresenter> implements BasketballMatchDetailView, View.OnClickListener {

    /** Status id of a match that has not started, the only one that can be reserved. */
    private static final int NOT_STARTED = 1;
    /**
     * Status id of a finished match; any status other than this one and NOT_STARTED shows the
     * in-progress text.
     */
    private static final int ENDED = 10;

    /**
     * Match id from the intent, or 0 if the extra is missing.
     */
    private int mId;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private List<String> mTitles;
    private List<Fragment> mViewList;

    private IWXAPI mWxApi;
    /**
     * Last detail received; null until the first reply, and share and reserve do nothing while it
     * is null.
     */
    private BasketballDetailBean mDetailBean;

    private ImageView iv_team_logo_one;
    private ImageView iv_team_logo_two;
    private TextView tv_team_name_one;
    private TextView tv_team_name_two;
    private TextView tv_score;
    private TextView tv_title;
    private TextView tv_match_time;
    private SuperTextView tv_btn;
    private TextView tv_stage_info;
    private ConstraintLayout cl_title_one;
    private ConstraintLayout cl_title_two;

    /**
     * Opens the page in the caller's task; unlike forwardByNotification it sets no flags, so it
     * needs an Activity context.
     */
    public static void forward(Context context, int id) {
        Intent intent = new Intent(context, BasketballMatchDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /** From a push: a new task, or the page already open brought forward. */
    public static void forwardByNotification(Context context, int id) {
        Intent intent = new Intent(context, BasketballMatchDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected BasketballMatchDetailPresenter createPresenter() {
        return new BasketballMatchDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basketball_match_detail;
    }

    @Override
    protected void initView() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Read here, before initData builds the tabs, because each fragment is created with this
        // id.
        mId = getIntent().getIntExtra("id", 0);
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
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);

        findViewById(R.id.iv_collect).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back_two).setOnClickListener(this);

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
            // 0 when the header is expanded, 1 when it is collapsed to the title bar
            float collapsed = Math.abs(offset * 1.0f) / bar.getTotalScrollRange();
            // With a scroll range of 300px and an offset of -150, collapsed is 0.5, so both bars
            // are half visible; the toolbar shows for any offset below 0 and hides only when the
            // header is fully expanded.
            cl_title_one.setAlpha(1 - collapsed);
            cl_title_two.setAlpha(collapsed);
            findViewById(R.id.toolbar).setVisibility(collapsed > 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void initData() {
        // Titles and fragments are kept index for index; the tab strip and the pager both read
        // these lists, so their order sets the tab order.
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();
        mTitles.add(WordUtil.getString(this, R.string.match_live));
        mTitles.add(WordUtil.getString(this, R.string.match_status));
        mTitles.add(WordUtil.getString(this, R.string.analysis));
        mTitles.add(WordUtil.getString(this, R.string.match_index));
        mTitles.add(WordUtil.getString(this, R.string.match_lineup));
        mTitles.add(WordUtil.getString(this, R.string.match_text));
        // getDataSuccess passes the detail to index 2 (analysis) and 4 (lineups)
        mViewList.add(BasketballMatchLiveFragment.newInstance(mId));
        mViewList.add(BasketballMatchStatusFragment.newInstance(mId));
        mViewList.add(BasketballMatchAnalysisFragment.newInstance(mId));
        mViewList.add(BasketballMatchIndexFragment.newInstance(mId));
        mViewList.add(BasketballMatchLineupFragment.newInstance(mId));
        mViewList.add(BasketballMatchTextFragment.newInstance(mId));
        initViewPager();
        // The tabs' views exist only after the pager's first layout, and the reply fills two of them.
        mViewPager.post(() -> mvpPresenter.getDetail(mId));
    }

    @Override
    public void getDataSuccess(BasketballDetailBean bean) {
        // A null reply leaves the header as it was.
        if (bean == null) {
            return;
        }
        mDetailBean = bean;
        // Missing names become empty strings, so the titles built below never print "null".
        String home = TextUtils.isEmpty(bean.getHome_team_name()) ? "" : bean.getHome_team_name();
        String away = TextUtils.isEmpty(bean.getAway_team_name()) ? "" : bean.getAway_team_name();
        tv_team_name_one.setText(home);
        tv_team_name_two.setText(away);
        tv_match_time.setText(TextUtils.isEmpty(bean.getTime()) ? "" : bean.getTime());
        tv_stage_info.setText(TextUtils.isEmpty(bean.getStage_info()) ? "" : bean.getStage_info());
        GlideUtil.loadTeamImageDefault(this, bean.getHome_team_logo(), iv_team_logo_one);
        GlideUtil.loadTeamImageDefault(this, bean.getAway_team_logo(), iv_team_logo_two);
        // Before the start, the score slot shows VS and the button offers a reservation. Otherwise
        // it shows the score: home 88 and away 92 give "88 - 92" and the title "A 88 - 92 B".
        if (bean.getStatus_id() == NOT_STARTED) {
            tv_score.setText("VS");
            tv_title.setText(home + " VS " + away);
            showReserved(bean.getIs_reserve() == 1);
        } else {
            String score = bean.getHome_score() + " - " + bean.getAway_score();
            tv_score.setText(score);
            tv_title.setText(home + " " + score + " " + away);
            // The button shows the ended or the in-progress text on grey; onClick ignores it for
            // any status but not started.
            tv_btn.setText(getString(bean.getStatus_id() == ENDED ? R.string.match_end : R.string.match_starting));
            tv_btn.setSolid(getResources().getColor(R.color.c_999999));
        }
        ((BasketballMatchAnalysisFragment) mViewList.get(2)).setData(bean);
        ((BasketballMatchLineupFragment) mViewList.get(4)).setData(bean);
    }

    /**
     * Sets the reserve button's label and colour for the reserved or the open state.
     */
    private void showReserved(boolean reserved) {
        tv_btn.setText(getString(reserved ? R.string.booked : R.string.book));
        tv_btn.setSolid(getResources().getColor(reserved ? R.color.c_FFC09D : R.color.c_E9736A));
    }

    @Override
    public void getDataFail(String msg) {
    }

    /** Each successful reserve call toggles the reservation. */
    @Override
    public void doReserveSuccess() {
        if (mDetailBean != null) {
            // 1 - x turns 0 into 1 and 1 into 0, so the button changes without reloading the
            // detail.
            mDetailBean.setIs_reserve(1 - mDetailBean.getIs_reserve());
            showReserved(mDetailBean.getIs_reserve() == 1);
        }
    }

    @Override
    public void doReportSuccess() {
        ToastUtil.show(getString(R.string.tip_report_success));
    }

    @Override
    public void getReportListSuccess(List<ReportBean> list) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_two:
                finish();
                break;
            case R.id.iv_collect:
                // Collecting needs a login, and an empty stored token means there is none.
                if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    ToastUtil.show(getString(R.string.please_login));
                    return;
                }
                mvpPresenter.doCollect(mId);
                break;
            case R.id.iv_share:
                if (mDetailBean != null) {
                    // The share link comes from the loaded detail, and the presenter's doShare
                    // runs as the dialog's callback.
                    DialogUtil.showShareDialog(mActivity, mWxApi, mDetailBean.getShare_url(), () -> mvpPresenter.doShare());
                }
                break;
            case R.id.tv_btn:
                // Only a match that has not started can be reserved; a tap in any other state, or
                // before the detail arrives, does nothing.
                if (mDetailBean != null && mDetailBean.getStatus_id() == NOT_STARTED) {
                    if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                        ToastUtil.show(getString(R.string.please_login));
                        return;
                    }
                    mvpPresenter.doReserve(mId);
                }
                break;
        }
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView titleView = new CustomPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.c_333333));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(25));
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setYOffset(DpUtil.dp2px(1));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.c_E3AC72));
                return indicator;
            }
        });
        // Adjust mode spreads the six titles over the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        // Keeps all six pages alive, so the analysis and lineup fragments stay attached when the
        // detail arrives and are not rebuilt on tab switches.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager can hand back a restored
                // fragment instead of the one from getItem. Writing it back keeps mViewList
                // pointing at the fragments on screen, so the setData calls in getDataSuccess
                // reach them.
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
        // Binding relays the pager's scrolls and selections to the tab strip, while the title
        // click listeners move the pager the other way.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
