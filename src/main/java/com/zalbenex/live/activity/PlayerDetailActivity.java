/*
 * Shows a player's header above tabbed pages; the sport and id extras decide which fragments are
 * built, and each is given the player id. initData fills mTitles and mViewList in step, then binds
 * a MagicIndicator title bar and a ViewPager over them, so a title tap moves the pager and a swipe
 * moves the selected title. Nothing fills the header until setData is called.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.R;
import com.zalbenex.live.fragment.BasketballPlayerInfoFragment;
import com.zalbenex.live.fragment.FootballPlayerInfoFragment;
import com.zalbenex.live.fragment.FootballPlayerMatchFragment;
import com.zalbenex.live.fragment.FootballPlayerTechniqueFragment;
import com.zalbenex.live.model.PlayerInfoBean;
import com.zalbenex.live.util.GlideUtil;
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
 * A player's page: football (sport 0) with info, matches and technique tabs, or basketball
 * (sport 1) with the info page alone. The info page hands the loaded player to setData, which
 * fills the header.
 */
public class PlayerDetailActivity extends BaseActivity {

    /**
     * 0 builds the football pages; any other value builds the basketball info page alone.
     */
    private int mSport;
    /**
     * Player id handed to every page fragment; it is 0 when the extra is absent.
     */
    private int mId;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_team_name;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * mTitles and mViewList are kept the same size and order, so title index i selects page i.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mViewList = new ArrayList<>();

    public static void forward(Context context, int sport, int playerId) {
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("sport", sport);
        intent.putExtra("id", playerId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_detail;
    }

    @Override
    protected void initView() {
        mSport = getIntent().getIntExtra("sport", 0);
        mId = getIntent().getIntExtra("id", 0);
        setTitleText(getString(R.string.player_detail));
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_team_name = findViewById(R.id.tv_team_name);
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // The info title comes first for both sports, matching the info fragment that each branch
        // puts at index 0.
        mTitles.add(getString(R.string.information));
        if (mSport == 0) {
            mTitles.add(getString(R.string.match));
            mTitles.add(getString(R.string.technique));
            mViewList.add(FootballPlayerInfoFragment.newInstance(mId));
            mViewList.add(FootballPlayerMatchFragment.newInstance(mId));
            mViewList.add(FootballPlayerTechniqueFragment.newInstance(mId));
        } else {
            mViewList.add(BasketballPlayerInfoFragment.newInstance(mId));
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting the bar
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.c_E9736A));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager; the binding below carries page changes back to
                        // the title bar.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so the selected title is marked only by its color.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps every page's view alive off screen, for example 3 for football, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        // getItem hands out the prebuilt fragments, and FragmentPagerAdapter calls it only for a
        // position whose fragment the manager does not already hold.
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
        // Links the pager's scrolls and selections to the title bar so the selected title follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Fills the header from the player loaded by the info page.
     */
    public void setData(PlayerInfoBean bean) {
        GlideUtil.loadPlayerImageDefault(this, bean.getLogo(), iv_avatar);
        // The name and the title change only when the name is non-empty, so a blank name keeps the
        // generic title.
        if (!TextUtils.isEmpty(bean.getName_zh())) {
            tv_name.setText(bean.getName_zh());
            setTitleText(bean.getName_zh());
        }
        // An empty team name leaves the team line as it was.
        if (!TextUtils.isEmpty(bean.getTeam_name())) {
            tv_team_name.setText(bean.getTeam_name());
        }
    }
}
