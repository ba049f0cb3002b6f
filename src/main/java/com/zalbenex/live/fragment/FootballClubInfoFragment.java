/*
 * Shows a club's profile: coach, country flag and name, FIFA ranking, venue, player count and
 * market value, plus lists for the squad, transfers from and to the club, and honours. initUI
 * reads the club id and binds the views. initData sets up the four lists and asks the presenter
 * for the data, and getDataSuccess fills everything from a single ClubInfoBean. Two rows open
 * separate lineup and transfer screens for the same club id.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.FootballLineupActivity;
import com.zalbenex.live.activity.FootballTransferActivity;
import com.zalbenex.live.adapter.FootballClubHonorAdapter;
import com.zalbenex.live.adapter.FootballClubLineupAdapter;
import com.zalbenex.live.adapter.FootballTransferAdapter;
import com.zalbenex.live.model.ClubInfoBean;
import com.zalbenex.live.presenter.data.FootballClubInfoPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubInfoView;

import java.util.ArrayList;

/**
 * 足球俱乐部 球队数据
 */
public class FootballClubInfoFragment extends MvpFragment<FootballClubInfoPresenter> implements FootballClubInfoView {

    /**
     * Club id from the arguments. It is used for the data request and by both forwarding taps.
     */
    private int mId;
    private FootballClubLineupAdapter mLineupAdapter;
    private FootballTransferAdapter mTransferAdapter1;
    private FootballTransferAdapter mTransferAdapter2;
    private FootballClubHonorAdapter mHonorAdapter;

    private TextView tv_coach;
    private ImageView iv_country;
    private TextView tv_country;
    private TextView tv_fifa_ranking;
    private TextView tv_court;
    private TextView tv_player_count;
    private TextView tv_market_value;
    private RecyclerView rv_lineup;
    private RecyclerView rv_transfer1;
    private RecyclerView rv_transfer2;
    private RecyclerView rv_honor;

    /**
     * Stores the id in the arguments bundle under "id", the key initUI reads back.
     */
    public static FootballClubInfoFragment newInstance(int id) {
        FootballClubInfoFragment fragment = new FootballClubInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_info;
    }

    @Override
    protected FootballClubInfoPresenter createPresenter() {
        return new FootballClubInfoPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        tv_coach = findViewById(R.id.tv_coach);
        iv_country = findViewById(R.id.iv_country);
        tv_country = findViewById(R.id.tv_country);
        tv_fifa_ranking = findViewById(R.id.tv_fifa_ranking);
        tv_court = findViewById(R.id.tv_court);
        tv_player_count = findViewById(R.id.tv_player_count);
        tv_market_value = findViewById(R.id.tv_market_value);
        rv_lineup = findViewById(R.id.rv_lineup);
        rv_transfer1 = findViewById(R.id.rv_transfer1);
        rv_transfer2 = findViewById(R.id.rv_transfer2);
        rv_honor = findViewById(R.id.rv_honor);

        // Opens the lineup screen, passing 0 as its first value together with this club's id.
        findViewById(R.id.ll_lineup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootballLineupActivity.forward(getContext(), 0, mId);
            }
        });

        findViewById(R.id.ll_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootballTransferActivity.forward(getContext(), mId);
            }
        });
    }

    @Override
    protected void initData() {
        mLineupAdapter = new FootballClubLineupAdapter(R.layout.item_football_club_lineup, new ArrayList<>());
        rv_lineup.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_lineup.setAdapter(mLineupAdapter);

        // Both transfer lists use the same adapter class and row layout, and only the boolean flag
        // differs. The list fed from getTransfer_from gets true; the one fed from getTransfer_to
        // gets false.
        mTransferAdapter1 = new FootballTransferAdapter(R.layout.item_football_transfer, new ArrayList<>(), true);
        rv_transfer1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_transfer1.setAdapter(mTransferAdapter1);

        mTransferAdapter2 = new FootballTransferAdapter(R.layout.item_football_transfer, new ArrayList<>(), false);
        rv_transfer2.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_transfer2.setAdapter(mTransferAdapter2);

        mHonorAdapter = new FootballClubHonorAdapter(R.layout.item_football_club_honor, new ArrayList<>());
        rv_honor.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_honor.setAdapter(mHonorAdapter);

        // One request loads every section at once, and the answer arrives in getDataSuccess.
        mvpPresenter.getData(mId);
    }

    @Override
    public void getDataSuccess(ClubInfoBean bean) {
        // A null bean leaves the whole screen as it was laid out.
        if (bean == null) return;
        // Each text field is set only when its value is non-empty. An empty or null string
        // therefore keeps the text already shown instead of blanking it.
        if (!TextUtils.isEmpty(bean.getManager())) {
            tv_coach.setText(bean.getManager());
        }
        GlideUtil.loadTeamImageDefault(getContext(), bean.getCountry_logo(), iv_country);
        if (!TextUtils.isEmpty(bean.getCountry_name())) {
            tv_country.setText(bean.getCountry_name());
        }
        // Unlike the text fields, the ranking is always written, converted to text without an
        // emptiness check.
        tv_fifa_ranking.setText(String.valueOf(bean.getFifa_ranking()));
        if (!TextUtils.isEmpty(bean.getVenue_name())) {
            tv_court.setText(bean.getVenue_name());
        }
        if (!TextUtils.isEmpty(bean.getTotal_players_str())) {
            tv_player_count.setText(bean.getTotal_players_str());
        }
        if (!TextUtils.isEmpty(bean.getMarket_value())) {
            tv_market_value.setText(bean.getMarket_value());
        }
        // A null list leaves the adapter's current data in place, which on the first load is the
        // empty list from initData. The same holds for the transfer and honour lists below.
        if (bean.getSquad() != null) {
            mLineupAdapter.setNewData(bean.getSquad());
        }
        if (bean.getTransfer_from() != null) {
            mTransferAdapter1.setNewData(bean.getTransfer_from());
        }
        if (bean.getTransfer_to() != null) {
            mTransferAdapter2.setNewData(bean.getTransfer_to());
        }
        if (bean.getHonor() != null) {
            mHonorAdapter.setNewData(bean.getHonor());
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
