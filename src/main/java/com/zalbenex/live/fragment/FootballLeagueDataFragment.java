/*
 * Builds a league statistics screen with two modes. Each mode pairs a horizontal tab strip
 * (rv_top) with a pager of six pages. The selected state of tv_round is the shared mode flag: the
 * two mode buttons, the page listener and updateData all read it, and only the buttons change it
 * after start-up. initData reads views that initUI looks up, so initUI must run first. The mode
 * buttons ignore taps until updateData stores a nonzero season id. Switching mode swaps the tab
 * labels and the pager's page list, reloads the new pages, and shows or hides the activity's
 * bottom area.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.FootballLeagueActivity;
import com.zalbenex.live.adapter.FootballLeagueDataTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.view.BaseFragment;
import com.zalbenex.live.view.PagerBaseAdapterWithInvalidate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FootballLeagueDataFragment extends BaseFragment {
    private RecyclerView rv_top;
    private SuperTextView tv_round;
    private SuperTextView tv_team;
    private NoScrollViewPager mViewPager;
    private FootballLeagueDataTopAdapter mTopAdapter;
    private PagerBaseAdapterWithInvalidate mPagerBaseAdapter;
    private List<Fragment> mRoundViewList;
    private List<Fragment> mTeamViewList;
    /**
     * Stays zero until updateData runs, and both mode buttons do nothing while it is zero, so the
     * pages and adapters built in initData exist before any mode switch can use them.
     */
    private int mSeasonId;

    public static FootballLeagueDataFragment newInstance() {
        FootballLeagueDataFragment frag = new FootballLeagueDataFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void initUI() {
        rv_top = (RecyclerView) findViewById(R.id.rv_top);
        tv_round = (SuperTextView) findViewById(R.id.tv_round);
        tv_team = (SuperTextView) findViewById(R.id.tv_team);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tv_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSeasonId == 0) {
                    return;
                }
                // Tapping round mode while it is already active returns early, so the pages are
                // not swapped and reloaded a second time.
                if (tv_round.isSelected()) {
                    return;
                }
                ((FootballLeagueActivity) getActivity()).setBottomVisibility(View.VISIBLE);
                tv_round.setSelected(true);
                tv_round.setTextColor(getResources().getColor(R.color.c_E9736A));
                tv_round.setSolid(getResources().getColor(R.color.c_FCF1ED));
                tv_round.setStrokeColor(getResources().getColor(R.color.c_E9736A));
                tv_team.setTextColor(getResources().getColor(R.color.c_333333));
                // A colour of 0 is fully transparent, so this clears the team button's fill and
                // border.
                tv_team.setSolid(0);
                tv_team.setStrokeColor(0);
                // These labels must line up one to one with mRoundViewList: six labels for six
                // pages. A tab's position is passed straight to setCurrentItem.
                mTopAdapter.setNewData(Arrays.asList(new String[]{
                        getString(R.string.football_league_data_text1),
                        getString(R.string.rangqiu),
                        getString(R.string.daxiaoqiu),
                        getString(R.string.football_league_data_text3),
                        getString(R.string.football_league_data_text4),
                        getString(R.string.football_league_data_text2)
                }));
                mPagerBaseAdapter.setFragments(mRoundViewList);
                // Each switch back to round mode reloads the round pages with the stored season:
                // five requests for the six pages.
                for (int i = 0; i < mRoundViewList.size() - 1; i++) {
                    ((FootballLeagueDataRoundFragment) mRoundViewList.get(i)).updateData(mSeasonId);
                }
            }
        });
        tv_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSeasonId == 0) {
                    return;
                }
                // tv_team never gets a selected state of its own, so team mode is simply "tv_round
                // not selected", and this guard stops repeated taps.
                if (!tv_round.isSelected()) {
                    return;
                }
                ((FootballLeagueActivity) getActivity()).setBottomVisibility(View.GONE);
                tv_round.setSelected(false);
                tv_round.setTextColor(getResources().getColor(R.color.c_333333));
                tv_round.setSolid(0);
                tv_round.setStrokeColor(0);
                tv_team.setTextColor(getResources().getColor(R.color.c_E9736A));
                tv_team.setSolid(getResources().getColor(R.color.c_FCF1ED));
                tv_team.setStrokeColor(getResources().getColor(R.color.c_E9736A));
                // These labels keep the one-to-one rule with mTeamViewList. Position 3 here maps
                // to the type 3 team page, while in round mode position 3 maps to the type 5 round
                // page.
                mTopAdapter.setNewData(Arrays.asList(new String[]{
                        getString(R.string.football_league_data_text1),
                        getString(R.string.rangqiu),
                        getString(R.string.daxiaoqiu),
                        getString(R.string.single_double2),
                        getString(R.string.football_league_data_text3),
                        getString(R.string.football_league_data_text4)
                }));
                mPagerBaseAdapter.setFragments(mTeamViewList);
                // All six team pages are data pages, so this loop reloads every page with no
                // last-page exclusion.
                for (int i = 0; i < mTeamViewList.size(); i++) {
                    ((FootballLeagueDataTeamFragment) mTeamViewList.get(i)).updateData(mSeasonId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Round mode is the start-up mode; this matches the pager adapter, which is built below
        // with mRoundViewList.
        tv_round.setSelected(true);
        mTopAdapter = new FootballLeagueDataTopAdapter(R.layout.item_football_league_data_top, Arrays.asList(new String[]{
                getString(R.string.football_league_data_text1),
                getString(R.string.rangqiu),
                getString(R.string.daxiaoqiu),
                getString(R.string.football_league_data_text3),
                getString(R.string.football_league_data_text4),
                getString(R.string.football_league_data_text2)
        }));
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already highlighted does nothing. Any other tap moves
                // the highlight and sends the pager to the same index, e.g. tab 4 opens page 4.
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);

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
        mRoundViewList = new ArrayList<>();
        // The int is the page type each round page uses to pick its layout and request; these
        // types are 0, 1, 2, 5 and 6.
        mRoundViewList.add(FootballLeagueDataRoundFragment.newInstance(0));
        mRoundViewList.add(FootballLeagueDataRoundFragment.newInstance(1));
        mRoundViewList.add(FootballLeagueDataRoundFragment.newInstance(2));
        mRoundViewList.add(FootballLeagueDataRoundFragment.newInstance(5));
        mRoundViewList.add(FootballLeagueDataRoundFragment.newInstance(6));
        // The goal-distribution page is the last round page and loads nothing, so the loops above
        // and onPageSelected skip it.
        mRoundViewList.add(FbLeagueDataDistributionFragment.newInstance());
        mTeamViewList = new ArrayList<>();
        mTeamViewList.add(FootballLeagueDataTeamFragment.newInstance(0));
        mTeamViewList.add(FootballLeagueDataTeamFragment.newInstance(1));
        mTeamViewList.add(FootballLeagueDataTeamFragment.newInstance(2));
        mTeamViewList.add(FootballLeagueDataTeamFragment.newInstance(3));
        mTeamViewList.add(FootballLeagueDataTeamFragment.newInstance(5));
        mTeamViewList.add(FootballLeagueDataTeamFragment.newInstance(6));
        // With a limit of 6 and only six pages, every page stays created, so pages that have not
        // been shown can still receive updateData.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setScroll(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only in round mode does the newly shown round page send its cached statistic to
                // the activity's bottom area. The mode check runs first, so team-mode page changes
                // never read mRoundViewList.
                if (tv_round.isSelected() && mRoundViewList.get(position) instanceof FootballLeagueDataRoundFragment) {
                    ((FootballLeagueDataRoundFragment) mRoundViewList.get(position)).refreshBottomData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pages are added through the child fragment manager, so they live inside this fragment.
        mPagerBaseAdapter = new PagerBaseAdapterWithInvalidate(getChildFragmentManager(), mRoundViewList);
        mViewPager.setAdapter(mPagerBaseAdapter);
    }

    /**
     * This needs initData to have built mRoundViewList first. Round pages reload here, and team
     * pages reload too while team mode is active.
     */
    public void updateData(int seasonId) {
        // The id is stored so that later mode switches can reload their pages with the same
        // season.
        mSeasonId = seasonId;
        for (int i = 0; i < mRoundViewList.size() - 1; i++) {
            ((FootballLeagueDataRoundFragment) mRoundViewList.get(i)).updateData(seasonId);
        }
        // In round mode the team pages are not fetched here; the team button reloads them when the
        // user switches to team mode.
        if (!tv_round.isSelected()) {
            for (int i = 0; i < mTeamViewList.size(); i++) {
                ((FootballLeagueDataTeamFragment) mTeamViewList.get(i)).updateData(seasonId);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_league_data;
    }
}
