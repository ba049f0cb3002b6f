/*
 * Hosts three tabbed pages, football data, basketball data and ranking, in a ViewPager driven by a
 * MagicIndicator title bar. initData fills the titles and pages in matching order, and
 * initViewPager wires the navigator and pager adapters and binds them together. mViewList is
 * shared by the pager adapter, which writes back the fragment actually attached, and the board
 * click handler, which reads the current page to animate its app bar back to fully open. The
 * search icon opens SearchDataActivity.
 */
package com.zalbenex.live.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.SearchDataActivity;
import com.zalbenex.live.custom.CustomPagerTitleView;
import com.zalbenex.live.util.WordUtil;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class DataFragment extends BaseFragment {


    public View view_board;
    private List<String> mTitles;
    /**
     * Parallel to mTitles: the title at index i names the page at index i, and both hold three
     * entries after initData.
     */
    private List<Fragment> mViewList;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;


    @Override
    protected void initUI() {
        magicIndicator = rootView.findViewById(R.id.magicIndicator);
        mViewPager = rootView.findViewById(R.id.viewpager);
        view_board = rootView.findViewById(R.id.view_board);
        view_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pages 0 and 1 are DataInnerFragment pages; page 2, a DataRankingFragment, has no
                // bar, so the board does nothing there.
                if (!(mViewList.get(mViewPager.getCurrentItem()) instanceof DataInnerFragment)) return;
                AppBarLayout appBarLayout = ((DataInnerFragment) mViewList.get(mViewPager.getCurrentItem())).appBarLayout;
                // The cast assumes the app bar sits directly in a CoordinatorLayout and uses
                // AppBarLayout.Behavior, whose offset sets its position.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                // Animates the bar's offset from its current top to 0 over 300 ms: a bar scrolled
                // up by 240 px starts at -240, and each frame passes a value closer to 0 to
                // setTopAndBottomOffset until the bar is fully shown.
                ValueAnimator animator = ValueAnimator.ofInt(appBarLayout.getTop(), 0);
                animator.setDuration(300);
                animator.start();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        behavior.setTopAndBottomOffset((Integer) animation.getAnimatedValue());
                    }
                });
            }
        });
        View view = findViewById(R.id.iv_search);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchDataActivity.forward(getContext());
            }
        });
    }

    @Override
    protected void initData() {
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();
        mTitles.add(WordUtil.getString(getActivity(), R.string.match_football));
        mTitles.add(WordUtil.getString(getActivity(), R.string.match_basketball));
        mTitles.add(WordUtil.getString(getActivity(), R.string.ranking));
        // Titles and pages are added in the same order, so tab index and page index match.
        mViewList.add(DataInnerFragment.newInstance(0));
        mViewList.add(DataInnerFragment.newInstance(1));
        mViewList.add(new DataRankingFragment());
        // Called only after both lists are filled, because both adapters read their sizes.
        initViewPager();
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from mTitles and page count from mViewList; the two must stay
                // the same length.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomPagerTitleView titleView = new CustomPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.black));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(18);
                titleView.setOnPagerTitleChangeListener(new CustomPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab grows from 18 to 20 and turns bold; onDeselected undoes
                        // both.
                        titleView.setTextSize(20);
                        titleView.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.setTextSize(18);
                        titleView.getPaint().setFakeBoldText(false);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps the pager to that tab's page.
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is returned, so selection shows only through the title size and
                // weight.
                return null;
            }
        });
        // With three pages, a limit of 3 keeps every page alive once it is created, so the board
        // handler can reach either data page's app bar after it has been shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The child fragment manager makes the pages nested fragments of this one.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mViewList.get(i);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the manager may hand back an existing fragment rather than the
                // one in mViewList; writing it back keeps mViewList pointing at the fragment on
                // screen, which the board handler casts and reads.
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
        // Forwards the pager's scroll and selection events to the indicator so the titles follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data;
    }

}
