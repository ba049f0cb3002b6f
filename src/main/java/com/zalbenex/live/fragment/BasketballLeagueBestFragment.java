/*
 * Fills its views only when updateData receives a SeasonBean, and initData does nothing. Each call
 * to updateData rebuilds the whole screen: a new tab adapter, new scope chips, replaced page
 * listeners, two new BkLeagueBestInnerFragment pages and a new pager adapter. mScope is the shared
 * state. It is set from the first chip, then passed to the new pages, and a chip click changes it
 * and pushes it to the pages through mViewList. updateData needs the views that initUI finds, so
 * initUI must run first.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballLeagueDataTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.model.BkLeagueScopeBean;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A two-tab pager (team, player) sits below a row of scope chips. The chip choice is sent to both
 * pages.
 */
public class BasketballLeagueBestFragment extends BaseFragment {

    private RecyclerView rv_top;
    private LinearLayout ll_scope;
    private NoScrollViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener, mScrollPageChangeListener;
    private FootballLeagueDataTopAdapter mTopAdapter;
    /**
     * Scope of the highlighted chip. When the season has no scopes it keeps its earlier value,
     * which is 0 on the first call.
     */
    private int mScope;
    /**
     * Pages built by the latest updateData. The chip handler casts every entry to
     * BkLeagueBestInnerFragment.
     */
    private List<Fragment> mViewList;

    /**
     * Takes no arguments, because all content arrives later through updateData.
     */
    public static BasketballLeagueBestFragment newInstance() {
        BasketballLeagueBestFragment fragment = new BasketballLeagueBestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_league_best;
    }

    @Override
    protected void initUI() {
        rv_top = (RecyclerView) findViewById(R.id.rv_top);
        ll_scope = (LinearLayout) findViewById(R.id.ll_scope);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
    }

    /**
     * Left empty because nothing can be shown until updateData supplies a season.
     */
    @Override
    protected void initData() {

    }

    public void updateData(SeasonBean bean) {
        // Tab order matches page order, so position 0 is the team page and position 1 is the
        // player page, and a tab index is used directly as the pager index.
        mTopAdapter = new FootballLeagueDataTopAdapter(R.layout.item_football_league_data_top, Arrays.asList(getString(R.string.team),getString(R.string.player)));
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing. Otherwise the selection
                // moves, the row redraws and the pager switches to the same index.
                if (position!=mTopAdapter.mSelectPosition){
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);

        // Old chips are cleared first so that repeated updateData calls do not stack rows.
        ll_scope.removeAllViews();
        if (bean.getBest()!=null && bean.getBest().size()>0){
            // The first scope starts selected, which matches the highlighted style given to chip 0
            // below.
            mScope = bean.getBest().get(0).getScope();
            for (int i=0;i<bean.getBest().size();i++){
                BkLeagueScopeBean scopeBean = bean.getBest().get(i);
                SuperTextView textView = new SuperTextView(getContext());
                // The tag carries the scope bean so that the click handler can read its scope and
                // name from the clicked view.
                textView.setTag(scopeBean);
                // Each chip is 42dp wide and as tall as the row.
                textView.setLayoutParams(new LinearLayout.LayoutParams(DpUtil.dp2px(42), ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                // A chip whose bean has an empty name keeps empty text.
                if (!TextUtils.isEmpty(scopeBean.getName())){
                    textView.setText(scopeBean.getName());
                }
                textView.setStrokeWidth(DpUtil.dp2px(1));
                textView.setCorner(DpUtil.dp2px(12));
                // Chip 0 gets the selected colours (accent text, light fill, accent stroke), and
                // every other chip gets dark text with transparent fill and stroke.
                if (i==0){
                    textView.setTextColor(getResources().getColor(R.color.c_E9736A));
                    textView.setSolid(getResources().getColor(R.color.c_FCF1ED));
                    textView.setStrokeColor(getResources().getColor(R.color.c_E9736A));
                }else {
                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                    textView.setSolid(getResources().getColor(R.color.transparent));
                    textView.setStrokeColor(getResources().getColor(R.color.transparent));
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BkLeagueScopeBean scopeBean1 = (BkLeagueScopeBean) v.getTag();

                        // Clicking the chip whose scope is already current does nothing. Otherwise
                        // every chip is restyled, and a chip counts as selected when its text
                        // equals the clicked bean's name. For example, if the names are A and B
                        // and B is clicked, B turns accent and A turns plain.
                        if (scopeBean1.getScope()!=mScope){
                            for (int n=0;n<ll_scope.getChildCount();n++){
                                SuperTextView textView = (SuperTextView) ll_scope.getChildAt(n);
                                if (textView.getText().toString().equals(scopeBean1.getName())){
                                    textView.setTextColor(getResources().getColor(R.color.c_E9736A));
                                    textView.setSolid(getResources().getColor(R.color.c_FCF1ED));
                                    textView.setStrokeColor(getResources().getColor(R.color.c_E9736A));
                                }else {
                                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                                    textView.setSolid(getResources().getColor(R.color.transparent));
                                    textView.setStrokeColor(getResources().getColor(R.color.transparent));
                                }
                            }
                            // Both pages are told about the new scope.
                            mScope = scopeBean1.getScope();
                            // mViewList is always set later in the same updateData call, so it is
                            // filled before any chip click can arrive, and each page reloads for
                            // the new scope.
                            for (Fragment page : mViewList) {
                                ((BkLeagueBestInnerFragment) page).updateData(mScope);
                            }
                        }

                    }
                });
                ll_scope.addView(textView);
            }
        }


        // The previous listener is removed before a new one is added, so repeated updateData calls
        // do not pile up listeners on the pager.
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
        // New pages are created with the current mScope, so their first load matches the
        // highlighted chip. The second argument, 0 or 1, lines up with the team and player tabs.
        mViewList = new ArrayList<>();
        mViewList.add(BkLeagueBestInnerFragment.newInstance(bean.getSourceid(), 0, mScope));
        mViewList.add(BkLeagueBestInnerFragment.newInstance(bean.getSourceid(), 1, mScope));
        // A limit of 2 keeps both pages alive, so the pages in mViewList stay the live ones that
        // chip clicks update.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setScroll(false);
        // The same remove-then-add step as above keeps a single scroll listener across calls.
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
        // Uses the child fragment manager because the pages are nested in this fragment. getItem
        // returns the prebuilt instances rather than new ones, so the pages shown are the same
        // objects the chip handler updates.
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
}
