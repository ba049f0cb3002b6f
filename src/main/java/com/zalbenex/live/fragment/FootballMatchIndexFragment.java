/*
 * Builds three odds pages for one match, one per type, in a pager kept in step with three tab
 * views both ways: a tab click moves the pager, and a page change highlights its tab. initData
 * creates the pages and asks the presenter for the odds once. getDataSuccess waits until every
 * page has a view, then gives each page its list. Summary rows are made here as extra
 * BasketballIndexOneBean rows whose company name is a label such as highest value.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.R;
import com.zalbenex.live.model.BasketballIndexBean;
import com.zalbenex.live.model.BasketballIndexOneBean;
import com.zalbenex.live.model.BasketballIndexTwoBean;
import com.zalbenex.live.presenter.match.FootballMatchIndexPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.FootballMatchIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * The odds tab of a football match: handicap, European and over/under tables, one page each,
 * switched by three tabs. The European page shows its highest, lowest and average rows on top;
 * the other two list their highest and lowest rows after the companies.
 */
public class FootballMatchIndexFragment extends MvpFragment<FootballMatchIndexPresenter> implements FootballMatchIndexView, View.OnClickListener {

    /**
     * Tab i pairs with page i, so the order set in initUI must match the order of mViewList.
     */
    private TextView[] mTabs;
    private ViewPager vp_index;
    private int mId;
    /**
     * Index i is page i. getDataSuccess writes to these entries, so they must be the fragments
     * actually attached.
     */
    private final List<FbMatchIndexInnerFragment> mViewList = new ArrayList<>();

    public static FootballMatchIndexFragment newInstance(int matchId) {
        FootballMatchIndexFragment fragment = new FootballMatchIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_index;
    }

    @Override
    protected FootballMatchIndexPresenter createPresenter() {
        return new FootballMatchIndexPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mTabs = new TextView[]{findViewById(R.id.tv_rangqiu), findViewById(R.id.tv_oupei), findViewById(R.id.tv_daxiaoqiu)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        vp_index = findViewById(R.id.vp_index);
    }

    @Override
    protected void initData() {
        // Page i shows odds type i: handicap, European, over/under.
        mViewList.add(FbMatchIndexInnerFragment.newInstance(FbMatchIndexInnerFragment.TYPE_RANGQIU, mId));
        mViewList.add(FbMatchIndexInnerFragment.newInstance(FbMatchIndexInnerFragment.TYPE_OUZHI, mId));
        mViewList.add(FbMatchIndexInnerFragment.newInstance(FbMatchIndexInnerFragment.TYPE_DAXIAOQIU, mId));
        // A limit of 2 keeps all three pages created, so each one gets a view for getDataSuccess
        // to fill.
        vp_index.setOffscreenPageLimit(2);
        vp_index.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The manager calls getItem only when it has no page at that position; otherwise
                // instantiateItem returns the existing one.
                return mViewList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the manager may hand back a restored page, so keep mViewList
                // pointing at the page that is actually attached.
                FbMatchIndexInnerFragment fragment = (FbMatchIndexInnerFragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        vp_index.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Tab 0 is highlighted by hand because the pager starts on page 0 without firing
        // onPageSelected.
        selectTab(0);
        mvpPresenter.getDetail(mId);
    }

    /** Highlights tab position and greys the others. */
    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
            mTabs[i].setTextColor(getResources().getColor(i == position ? R.color.c_E9736A : R.color.c_999999));
            if (i == position) {
                mTabs[i].setBackgroundResource(R.drawable.fb_index_tab_selected);
            } else {
                mTabs[i].setBackground(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            // A click on the tab already selected does nothing. Otherwise the pager jumps without
            // animation, and onPageSelected calls selectTab again to the same effect.
            if (v == mTabs[i] && !v.isSelected()) {
                selectTab(i);
                vp_index.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public void getDataSuccess(final BasketballIndexBean bean) {
        // Skips a null answer and an answer arriving after the fragment left its activity, since
        // addRow calls getString, which needs one.
        if (bean == null || !isAdded()) {
            return;
        }
        // The pages fill their lists only once their views exist: until then, try again later.
        for (FbMatchIndexInnerFragment page : mViewList) {
            // The post puts the retry on the main message queue, after pending layout work. The
            // retry checks every page again before anything is added.
            if (page.getView() == null) {
                vp_index.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataSuccess(bean);
                    }
                });
                return;
            }
        }
        // Handicap page: company rows first, then the highest and lowest rows, appended to the
        // bean's own list when it has one.
        List<BasketballIndexOneBean> asia = bean.getAsia() != null ? bean.getAsia() : new ArrayList<>();
        addSummary(asia, bean.getAsia_additional(), false);
        mViewList.get(0).setData(asia);

        // European page: the summary rows, average included, go in a separate list that setData
        // takes as its second argument.
        List<BasketballIndexOneBean> top = new ArrayList<>();
        addSummary(top, bean.getEu_additional(), true);
        mViewList.get(1).setData(bean.getEu() != null ? bean.getEu() : new ArrayList<>(), top);

        // Over/under page works like the handicap one: highest and lowest rows after the
        // companies, no average.
        List<BasketballIndexOneBean> bs = bean.getBs() != null ? bean.getBs() : new ArrayList<>();
        addSummary(bs, bean.getBs_additional(), false);
        mViewList.get(2).setData(bs);
    }

    /** Adds the highest and lowest rows of summary to list, and the average row when asked. */
    private void addSummary(List<BasketballIndexOneBean> list, BasketballIndexBean.Summary summary, boolean withAverage) {
        // A missing summary adds nothing. Each value is also skipped on its own when null, so a
        // summary with only a highest value adds one row.
        if (summary == null) {
            return;
        }
        addRow(list, R.string.highest_value, summary.getHighest());
        addRow(list, R.string.lowest_value, summary.getLowest());
        if (withAverage) {
            addRow(list, R.string.average_value, summary.getAverage());
        }
    }

    private void addRow(List<BasketballIndexOneBean> list, int nameRes, BasketballIndexTwoBean values) {
        if (values == null) {
            return;
        }
        // The three singular values go into the early_ fields and the three plural ones into the
        // scilicet_ fields.
        BasketballIndexOneBean row = new BasketballIndexOneBean();
        row.setCompany_name(getString(nameRes));
        row.setEarly_host(values.getHost());
        row.setEarly_early(values.getEarly());
        row.setEarly_guest(values.getGuest());
        row.setScilicet_host(values.getHosts());
        row.setScilicet_early(values.getEarlys());
        row.setScilicet_guest(values.getGuests());
        list.add(row);
    }

    @Override
    public void getDataFail(String msg) {
    }
}
