/*
 * Shows a ranking chosen by two rows of three tabs, a type and a period, and asks RankingPresenter
 * for it on first load and on every tab click. load() recolours the tabs from mType and mPeriod
 * and then requests the list. The answer comes back through getDataSuccess, which fills the three
 * top views from the first entries and hands the remainder to a new RankingAdapter. The chosen
 * type also decides how counts are written, both here and in the adapter.
 */
package com.zalbenex.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.RankingAdapter;
import com.zalbenex.live.model.RankingUserBean;
import com.zalbenex.live.presenter.live.RankingPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.live.RankingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's rankings: anchors by coins received or by new fans, users by coins given, over a
 * day, a week or a month. The first three stand above the list, which goes on from the fourth.
 */
public class RankingFragment extends MvpFragment<RankingPresenter> implements RankingView, View.OnClickListener {

    /** Tabs by ranking type (0 new fans, 1 coins received, 2 coins given) and by period (day, week, month). */
    private TextView[] mTypeTabs;
    private TextView[] mPeriodTabs;
    /**
     * The views for ranks one to three, in order; each holds an avatar, a name and a count.
     */
    private View[] mTops;
    private RecyclerView rv_ranking;
    /**
     * Both start at 1, so the first load shows coins received for the week; both values are
     * indexes into the tab arrays above.
     */
    private int mType = 1;
    private int mPeriod = 1;

    @Override
    protected RankingPresenter createPresenter() {
        return new RankingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initUI() {
        mTypeTabs = new TextView[]{findViewById(R.id.tv_type_fans), findViewById(R.id.tv_type_hot), findViewById(R.id.tv_type_rich)};
        mPeriodTabs = new TextView[]{findViewById(R.id.tv_day), findViewById(R.id.tv_week), findViewById(R.id.tv_month)};
        mTops = new View[]{findViewById(R.id.top1), findViewById(R.id.top2), findViewById(R.id.top3)};
        for (int i = 0; i < 3; i++) {
            mTypeTabs[i].setOnClickListener(this);
            mPeriodTabs[i].setOnClickListener(this);
        }
        rv_ranking = findViewById(R.id.rv_ranking);
        rv_ranking.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        load();
    }

    @Override
    public void onClick(View v) {
        // A click sets only the index of the row it came from, and clicking the tab that is
        // already selected still reloads; for example, tapping the month tab sets mPeriod to 2 and
        // keeps mType.
        for (int i = 0; i < 3; i++) {
            if (v == mTypeTabs[i]) {
                mType = i;
            } else if (v == mPeriodTabs[i]) {
                mPeriod = i;
            }
        }
        load();
    }

    private void load() {
        for (int i = 0; i < 3; i++) {
            mTypeTabs[i].setTextColor(getResources().getColor(i == mType ? R.color.c_E9736A : R.color.c_333333));
            mPeriodTabs[i].setTextColor(getResources().getColor(i == mPeriod ? R.color.c_E9736A : R.color.c_999999));
        }
        mvpPresenter.getList(mType, mPeriod);
    }

    @Override
    public void getDataSuccess(List<RankingUserBean> list) {
        for (int i = 0; i < 3; i++) {
            // INVISIBLE rather than GONE keeps the layout of the top three in place; with two
            // users, ranks one and two show and the third view stays blank.
            mTops[i].setVisibility(i < list.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < list.size()) {
                RankingUserBean user = list.get(i);
                GlideUtil.loadUserImageDefault(getContext(), user.getAvatar(), (ImageView) mTops[i].findViewById(R.id.iv_avatar));
                ((TextView) mTops[i].findViewById(R.id.tv_name)).setText(user.getUser_nickname());
                ((TextView) mTops[i].findViewById(R.id.tv_count)).setText(mType == 0
                        ? getString(R.string.new_fans_prefix) + user.getCount() : String.valueOf(user.getCount()));
            }
        }
        // Ranks from the fourth on. subList is a view of the response, so it is copied before
        // going to a new adapter; five users give a list of two, and three or fewer give an empty
        // one.
        List<RankingUserBean> rest = list.size() > 3 ? list.subList(3, list.size()) : new ArrayList<>();
        rv_ranking.setAdapter(new RankingAdapter(R.layout.item_ranking, new ArrayList<>(rest), mType));
    }

    @Override
    public void getDataFail(String msg) {
    }
}
