/*
 * Shows one club's transfers on two swipeable pages, joined and left, each a
 * FootballTransferFragment built from the club id and a flag that is true for joined. A
 * MagicIndicator title bar and a ViewPager share the page index. Tapping a title moves the pager,
 * and ViewPagerHelper.bind makes the bar follow swipes. The titles array and mViewList must keep
 * the same length and order, because title i names page i.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.R;
import com.zalbenex.live.fragment.FootballTransferFragment;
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
 * A football club's transfers on two pages: players who joined it and players who left it.
 */
public class FootballTransferActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Built once in initData; position 0 holds the joined page, position 1 the left page.
     */
    private final List<Fragment> mViewList = new ArrayList<>();

    public static void forward(Context context, int clubId) {
        Intent intent = new Intent(context, FootballTransferActivity.class);
        intent.putExtra("id", clubId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_transfer;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.transfer));
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // The club id from forward, or 0 when the extra is absent.
        int id = getIntent().getIntExtra("id", 0);
        final String[] titles = {getString(R.string.transfer_in), getString(R.string.transfer_out)};
        mViewList.add(FootballTransferFragment.newInstance(id, true));
        mViewList.add(FootballTransferFragment.newInstance(id, false));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.c_E9736A));
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                // index is final so each title's click moves the pager to its own page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected title shows only by its colour.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Hands out the fragments already built in mViewList by position instead of creating new
        // ones.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        // Links the bar to the pager so page scrolls and selections move the title colours.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
