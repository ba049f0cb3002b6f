/*
 * Shows a fixed histogram above two lists, switching between two built-in data sets. initData
 * fills two lists of bar values, shows the first one, and lets the histogram's switch button swap
 * between the data sets. The same switch also swaps which of the two lists below is visible. The
 * histogram animates each time the fragment becomes visible to the user.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FbLeagueDataDistributeAdapter;
import com.zalbenex.live.adapter.FbLeagueDataDistributeAdapter2;
import com.zalbenex.live.custom.HistogramView;
import com.zalbenex.live.model.HistogramDataBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FbLeagueDataDistributionFragment extends BaseFragment {

    private HistogramView histogramView;
    private RecyclerView rv_one, rv_two;
    private FbLeagueDataDistributeAdapter mAdapterOne;
    private FbLeagueDataDistributeAdapter2 mAdapterTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_league_data_distribution;
    }

    /**
     * Takes no parameters, and the arguments bundle is left empty.
     */
    public static FbLeagueDataDistributionFragment newInstance() {
        FbLeagueDataDistributionFragment fragment = new FbLeagueDataDistributionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initUI() {
        histogramView = (HistogramView) findViewById(R.id.histogramView);
        rv_one = (RecyclerView) findViewById(R.id.rv_one);
        rv_two = (RecyclerView) findViewById(R.id.rv_two);
    }

    private List<HistogramDataBean> listOne;
    private List<HistogramDataBean> listTwo;
    @Override
    protected void initData() {
        // These locals are final so the switch listener below can capture them.
        final List<HistogramDataBean> listOne = new ArrayList<>();
        listOne.add(new HistogramDataBean(9));
        listOne.add(new HistogramDataBean(19));
        listOne.add(new HistogramDataBean(39));
        listOne.add(new HistogramDataBean(45));
        listOne.add(new HistogramDataBean(30));
        listOne.add(new HistogramDataBean(18));
        listOne.add(new HistogramDataBean(16));
        listOne.add(new HistogramDataBean(3));

        final List<HistogramDataBean> listTwo = new ArrayList<>();
        listTwo.add(new HistogramDataBean(73));
        listTwo.add(new HistogramDataBean(76));
        listTwo.add(new HistogramDataBean(85));
        listTwo.add(new HistogramDataBean(93));
        listTwo.add(new HistogramDataBean(70));
        listTwo.add(new HistogramDataBean(110));

        // The second argument is the largest value in the data set: 45 is the maximum of the first
        // list's eight values, and 110 is the maximum of the second list's six values. These
        // numbers must be updated if the lists change.
        histogramView.setHeightList(listOne, 45);
        histogramView.setSwitchButtonListenner(new HistogramView.SwitchButtonListenner() {
            @Override
            public void isRightClicked(boolean isRight) {
                // The right button shows the second data set with rv_two, and the left button
                // shows the first with rv_one, so only one list is visible at a time.
                if (isRight) {
                    histogramView.setHeightList(listTwo, 110);
                    rv_one.setVisibility(View.GONE);
                    rv_two.setVisibility(View.VISIBLE);
                } else {
                    histogramView.setHeightList(listOne, 45);
                    rv_one.setVisibility(View.VISIBLE);
                    rv_two.setVisibility(View.GONE);
                }
            }
        });

        // Both adapters start with nine rows of empty strings, so the rows display whatever their
        // item layout provides.
        mAdapterOne = new FbLeagueDataDistributeAdapter(R.layout.item_fb_league_data_distribution, Arrays.asList("", "", "", "", "", "", "", "", ""));
        View rightHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_league_data_distribution_head, null);
        // The header is inflated without a parent, so its size and margins are set here: 26dp
        // tall, full width, with 10dp margins at the start and end.
        RecyclerView.LayoutParams linearLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
        linearLayoutParams.setMarginStart(DpUtil.dp2px(10));
        linearLayoutParams.setMarginEnd(DpUtil.dp2px(10));
        rightHeadView.setLayoutParams(linearLayoutParams);
        mAdapterOne.addHeaderView(rightHeadView);
        rv_one.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_one.setAdapter(mAdapterOne);

        mAdapterTwo = new FbLeagueDataDistributeAdapter2(R.layout.item_fb_league_data_distribution2, Arrays.asList("", "", "", "", "", "", "", "", ""));
        View rightHeadView2 = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_league_data_distribution_head2, null);
        RecyclerView.LayoutParams linearLayoutParams2 = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
        linearLayoutParams2.setMarginStart(DpUtil.dp2px(10));
        linearLayoutParams2.setMarginEnd(DpUtil.dp2px(10));
        rightHeadView2.setLayoutParams(linearLayoutParams2);
        mAdapterTwo.addHeaderView(rightHeadView2);
        rv_two.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_two.setAdapter(mAdapterTwo);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before initUI has run, so the null check stops the
        // animation from starting on a view that does not exist yet.
        if (isVisibleToUser && histogramView != null) {
            histogramView.showHistogramAnimation();
        }
    }

    /**
     * Returns the largest value in the arguments. Because it starts from 0, empty or all-negative
     * input gives 0. For example, max(9, 19, 45, 3) returns 45.
     */
    private int max(int... array) {
        int max = 0;
        for (Integer i : array) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }
}
