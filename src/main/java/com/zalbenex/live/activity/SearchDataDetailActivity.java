/*
 * Searches data for a keyword across four pages. initData puts the intent's keyword in the box and
 * builds the four fragments in mViewList. A MagicIndicator shows the titles, and each title tap
 * calls switchPage. The pager adapter writes the instances the FragmentManager actually hands out
 * back into mViewList. search() can then reach every page through updateData.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.R;
import com.zalbenex.live.fragment.SearchDataAllFragment;
import com.zalbenex.live.fragment.SearchDataInnerFragment;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Data search results for a keyword on four pages: all categories (page 0), then leagues, teams
 * and players (pages 1 to 3, the category types of SearchDataInnerFragment). The search box on
 * top searches again on every page.
 */
public class SearchDataDetailActivity extends BaseActivity {

    private EditText et_input;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Order is fixed: index 0 is a SearchDataAllFragment and 1 to 3 are SearchDataInnerFragment,
     * and search() casts by that order.
     */
    private final List<Fragment> mViewList = new ArrayList<>();

    public static void forward(Context context, String content) {
        Intent intent = new Intent(context, SearchDataDetailActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_data_detail;
    }

    @Override
    protected void initView() {
        et_input = findViewById(R.id.et_input);
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Null when the extra is missing; it is then passed on to every fragment as is.
        String content = getIntent().getStringExtra("content");
        et_input.setText(content);
        // The title order must match the fragment order in mViewList, since both are indexed by
        // page position.
        String[] titles = {getString(R.string.search_data_all), getString(R.string.search_data_league),
                getString(R.string.search_data_team), getString(R.string.search_data_player)};
        mViewList.add(SearchDataAllFragment.newInstance(content));
        // Types 1, 2 and 3 make the league, team and player pages.
        for (int type = 1; type <= 3; type++) {
            mViewList.add(SearchDataInnerFragment.newInstance(content, type));
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.c_E9736A));
                titleView.setText(titles[index]);
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchPage(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; only the title colours mark the selected page.
                return null;
            }
        });
        // Every page stays alive, so a new search reaches each of them through updateData.
        mViewPager.setOffscreenPageLimit(titles.length - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager may return a restored
                // fragment instead of the one from getItem. Storing it here keeps mViewList
                // pointing at the fragments on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                // Always 4, the size of mViewList after initData.
                return mViewList.size();
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the selected title in step with swipes, not just with taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Shows page index: 0 all, 1 leagues, 2 teams, 3 players.
     */
    public void switchPage(int index) {
        // Called by each title tap.
        mViewPager.setCurrentItem(index);
    }

    private void search() {
        String content = et_input.getText().toString().trim();
        // An empty keyword is refused, and every page keeps its previous results.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getString(R.string.search_data_empty));
            return;
        }
        ((SearchDataAllFragment) mViewList.get(0)).updateData(content);
        // Every page after the first is cast to SearchDataInnerFragment, so a page of another type
        // there would throw.
        for (int i = 1; i < mViewList.size(); i++) {
            ((SearchDataInnerFragment) mViewList.get(i)).updateData(content);
        }
    }
}
