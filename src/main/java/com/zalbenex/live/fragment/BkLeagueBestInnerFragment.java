/*
 * Shows a two-pane ranking list: the presenter fills the left list with category names and the
 * right list with the entries of the selected category. initUI reads the id, type and scope
 * arguments, and initData builds the adapters, using team rows when type is 0 and player rows
 * otherwise, puts tv_title in the right list's header, then asks for the left list. getDataSuccess
 * loads the left list and asks for the first category, left-row taps and updateData ask for
 * another category or scope, and getBestDataSuccess fills whichever right adapter was built.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.adapter.FbLeagueBestLeftAdapter;
import com.zalbenex.live.adapter.FbLeagueBestRightAdapter;
import com.zalbenex.live.adapter.FbLeagueBestRightAdapter2;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.presenter.data.BkLeagueBestInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbLeagueBestInnerView;

import java.util.ArrayList;
import java.util.List;

public class BkLeagueBestInnerFragment extends MvpFragment<BkLeagueBestInnerPresenter> implements FbLeagueBestInnerView {
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    /**
     * Lives in the right list's header, not in the fragment layout, so it is null until initData
     * inflates that header.
     */
    private TextView tv_title;
    private FbLeagueBestLeftAdapter mLeftAdapter;
    private FbLeagueBestRightAdapter mRightAdapter;
    private FbLeagueBestRightAdapter2 mRightAdapter2;
    private int mId;
    /**
     * 0 selects the team list and any other value the player list; initData and getBestDataSuccess
     * must test it the same way.
     */
    private int mType;
    private int mScope;
    private LinearLayoutManager mLeftLayoutManager;

    /**
     * The bundle keys must match the ones initUI reads back.
     */
    public static BkLeagueBestInnerFragment newInstance(int id, int type, int scope) {
        BkLeagueBestInnerFragment fragment = new BkLeagueBestInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("scope", scope);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BkLeagueBestInnerPresenter createPresenter() {
        return new BkLeagueBestInnerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_league_best_inner;
    }

    @Override
    protected void initUI() {
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments() returns null and these reads throw.
        mId = getArguments().getInt("id");
        mType = getArguments().getInt("type");
        mScope = getArguments().getInt("scope");
        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
    }

    @Override
    protected void initData() {
        mLeftAdapter = new FbLeagueBestLeftAdapter(R.layout.item_fb_league_best_left, new ArrayList<>());
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so no repeat request is
                // sent.
                if (mLeftAdapter.mSelectPosition == position) return;
                mLeftAdapter.mSelectPosition = position;
                mLeftAdapter.notifyDataSetChanged();
                tv_title.setText(mLeftAdapter.getItem(position));
                // Categories are sent 1-based: the first row, position 0, asks for index 1, the
                // same index getDataSuccess requests at start.
                mvpPresenter.getRightList(mId, position + 1, mType, mScope);
            }
        });
        mLeftLayoutManager = new LinearLayoutManager(getContext());
        rv_left.setLayoutManager(mLeftLayoutManager);
        rv_left.setAdapter(mLeftAdapter);

        // Only one right adapter is created; the other field stays null for this fragment's life.
        if (mType == 0) {
            mRightAdapter = new FbLeagueBestRightAdapter(R.layout.item_fb_league_best_right, new ArrayList<>());
            mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClubDetailActivity.forward(getContext(), 1, mRightAdapter.getItem(position).getTeam_id());
                }
            });
            // Inflated without a parent and added as the list header; tv_title is taken from it in
            // both branches because the title-setting code uses it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_league_best_right_head, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            mRightAdapter.addHeaderView(view);
            rv_right.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_right.setAdapter(mRightAdapter);
        } else {
            mRightAdapter2 = new FbLeagueBestRightAdapter2(R.layout.item_fb_league_best_right2, new ArrayList<>());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_league_best_right_head2, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            mRightAdapter2.addHeaderView(view);
            mRightAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PlayerDetailActivity.forward(getContext(), 1, mRightAdapter2.getItem(position).getPlayer_id());
                }
            });
            rv_right.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_right.setAdapter(mRightAdapter2);
        }
        // The left list is requested last, because its callback writes tv_title and requests the
        // right list, which must both exist by then.
        mvpPresenter.getLeftList(mType);
    }

    /**
     * Re-requests the selected category with a new scope, adding one to the 0-based row as the
     * click handler does; needs mLeftAdapter from initData.
     */
    public void updateData(int scope) {
        mScope = scope;
        mvpPresenter.getRightList(mId, mLeftAdapter.mSelectPosition + 1, mType, mScope);
    }


    @Override
    public void getDataSuccess(List<String> rounds) {
        mLeftAdapter.setNewData(rounds);
        // With a null or empty result the title and right list are left as they were and no right
        // request is made.
        if (rounds != null && rounds.size() > 0) {
            tv_title.setText(rounds.get(0));
            mvpPresenter.getRightList(mId, 1, mType, mScope);
        }
    }

    @Override
    public void getBestDataSuccess(List<LeagueBestBean> beans) {
        if (mType == 0) {
            mRightAdapter.setNewData(beans);
        } else {
            mRightAdapter2.setNewData(beans);
        }
    }

    /**
     * Failures and loading states are ignored; on failure the lists keep their previous rows.
     */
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
