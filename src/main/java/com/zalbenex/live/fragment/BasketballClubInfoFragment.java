/*
 * Shows a basketball club's info (coach, country flag and name, venue, conference and a squad
 * list), fetched by club id. initUI reads the id and binds the views, initData sets up the squad
 * adapter and then requests the data, and getDataSuccess fills the views.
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
import com.zalbenex.live.adapter.FootballClubLineupAdapter;
import com.zalbenex.live.model.ClubInfoBean;
import com.zalbenex.live.presenter.data.BasketballClubInfoPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.BasketballClubInfoView;

import java.util.ArrayList;

public class BasketballClubInfoFragment extends MvpFragment<BasketballClubInfoPresenter> implements BasketballClubInfoView {

    private TextView tv_coach, tv_court, tv_conference;
    /**
     * Read in initUI and reused by both the lineup click and the data request.
     */
    private int mId;
    private ImageView iv_country;
    private TextView tv_country;
    private RecyclerView rv_lineup;
    private FootballClubLineupAdapter mLineupAdapter;

    /**
     * Stores the id in the arguments under the key initUI reads.
     */
    public static BasketballClubInfoFragment newInstance(int id) {
        BasketballClubInfoFragment fragment = new BasketballClubInfoFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_club_info;
    }

    @Override
    protected BasketballClubInfoPresenter createPresenter() {
        return new BasketballClubInfoPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        tv_coach = findViewById(R.id.tv_coach);
        iv_country = findViewById(R.id.iv_country);
        tv_country = findViewById(R.id.tv_country);
        tv_court =  findViewById(R.id.tv_court);
        tv_conference =  findViewById(R.id.tv_conference);
        rv_lineup = findViewById(R.id.rv_lineup);
        // Tapping the lineup row opens FootballLineupActivity with the literal 1 and this club's
        // id.
        findViewById(R.id.ll_lineup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootballLineupActivity.forward(getContext(), 1, mId);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts on an empty list so the RecyclerView is ready before the request at
        // the end of this method returns.
        mLineupAdapter = new FootballClubLineupAdapter(R.layout.item_football_club_lineup, new ArrayList<>());
        rv_lineup.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_lineup.setAdapter(mLineupAdapter);
        mvpPresenter.getData(mId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    public void getDataSuccess(ClubInfoBean bean) {
        // A null bean leaves the screen unchanged. Each text is set only when its field is
        // non-empty, so otherwise the text from the layout remains. The flag goes through
        // GlideUtil.loadTeamImageDefault without a check, and a null squad keeps the empty list
        // from initData.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getManager())) {
                tv_coach.setText(bean.getManager());
            }
            GlideUtil.loadTeamImageDefault(getContext(), bean.getCountry_logo(), iv_country);
            if (!TextUtils.isEmpty(bean.getCountry_name())) {
                tv_country.setText(bean.getCountry_name());
            }
            if (!TextUtils.isEmpty(bean.getVenue_name())) {
                tv_court.setText(bean.getVenue_name());
            }
            if (!TextUtils.isEmpty(bean.getConference_name())) {
                tv_conference.setText(bean.getConference_name());
            }
            if (bean.getSquad() != null) {
                mLineupAdapter.setNewData(bean.getSquad());
            }
        }
    }
}
