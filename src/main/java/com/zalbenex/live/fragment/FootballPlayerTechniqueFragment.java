/*
 * Shows a player's technical statistics by year and by source. The presenter returns year entries,
 * each holding a list of sources. The first year is shown by default, and tapping the filter label
 * opens a picker over all years. Both paths go through updateData, which resets the tab strip,
 * builds one inner fragment per source and installs a fresh pager adapter. mFilterList is shared
 * between the data callback and the picker. The tab adapter is created in initData before the
 * request goes out, so it exists when updateData runs.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FbPlayerTechniqueTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.model.PlayerTechniqueFilterBean;
import com.zalbenex.live.presenter.data.FootballPlayerTechniquePresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballPlayerTechniqueView;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerTechniqueFragment extends MvpFragment<FootballPlayerTechniquePresenter> implements FootballPlayerTechniqueView {

    private TextView tv_filter;
    private RecyclerView rv_top;
    private NoScrollViewPager mViewPager;
    private FbPlayerTechniqueTopAdapter mTopAdapter;
    private List<Fragment> mViewList = new ArrayList<>();
    /**
     * All year entries from the last response. The picker uses them to map a chosen row back to
     * its entry.
     */
    private List<PlayerTechniqueFilterBean> mFilterList;
    private int mId;


    public static FootballPlayerTechniqueFragment newInstance(int id) {
        FootballPlayerTechniqueFragment footballPlayerTechniqueFragment = new FootballPlayerTechniqueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        footballPlayerTechniqueFragment.setArguments(bundle);
        return footballPlayerTechniqueFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_player_technique;
    }

    @Override
    protected FootballPlayerTechniquePresenter createPresenter() {
        return new FootballPlayerTechniquePresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        rv_top = (RecyclerView) findViewById(R.id.rv_top);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);

        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any data has arrived, or when the response was empty, the tap does
                // nothing.
                if (mFilterList != null && mFilterList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mFilterList.size(); i++) {
                        if(!TextUtils.isEmpty(mFilterList.get(i).getYear())){
                            list.add(mFilterList.get(i).getYear());
                        }else {
                            // A blank label keeps the picker list the same length as mFilterList,
                            // so picker row i is always year entry i.
                            list.add("");
                        }
                    }
                    DialogUtil.showCommonPickerDialog(getContext(), list, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the chosen row of the single-column picker, used as an
                            // index into mFilterList.
                            updateData(mFilterList.get(options1));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is created before the request, because updateData writes
        // into it.
        mTopAdapter = new FbPlayerTechniqueTopAdapter(R.layout.item_football_league_data_top, new ArrayList<>());
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);

        mvpPresenter.getData(mId);
    }

    @Override
    public void getDataSuccess(List<PlayerTechniqueFilterBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Kept for the filter picker, which reads it on every tap.
        mFilterList = list;
        // The first year is shown by default. An empty response leaves the tabs and pager as they
        // were.
        if (list.size() > 0) {
            PlayerTechniqueFilterBean first = list.get(0);
            updateData(first);
        }
    }

    /**
     * Switches the screen to one year: the label, tabs and pages are all rebuilt from
     * data.getList(). That list is read without a null check, so every entry must carry one.
     */
    private void updateData(PlayerTechniqueFilterBean data) {
        tv_filter.setText(data.getYear());
        mViewList.clear();
        // The selection resets before the new tabs arrive, so the highlight starts on the first
        // tab, matching the first page.
        mTopAdapter.mSelectPosition = 0;
        mTopAdapter.setNewData(data.getList());
        for (int i = 0; i < data.getList().size(); i++) {
            // Each source id gets its own inner page, index-aligned with the tabs.
            mViewList.add(FbPlayerTechniqueInnerFragment.newInstance(mId,data.getList().get(i).getSourceid()));
        }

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
        // The offscreen limit follows the new page count, so all of this year's pages stay alive
        // while tabs are switched.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.setScroll(false);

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
        // A fresh state adapter for each year drops the old year's pages and shows the new ones.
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

    @Override
    public void getDataFail(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
