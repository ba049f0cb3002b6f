/*
 * Shows a two-pane "best" ranking for a league, where mType decides what the right list holds.
 * With type 0 it shows team entries that open a club detail screen, and with any other type it
 * shows player entries that open a player detail screen. initData builds the left category list
 * and one of the two right adapters, then asks for the categories. getDataSuccess picks the first
 * category and requests its entries, and getBestDataSuccess puts them into the right adapter for
 * the current type.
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
import com.zalbenex.live.presenter.data.FbLeagueBestInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbLeagueBestInnerView;

import java.util.ArrayList;
import java.util.List;

public class FbLeagueBestInnerFragment extends MvpFragment<FbLeagueBestInnerPresenter> implements FbLeagueBestInnerView {

    private RecyclerView rv_left, rv_right;

    private FbLeagueBestLeftAdapter mLeftAdapter;
    private FbLeagueBestRightAdapter mRightAdapter;
    private FbLeagueBestRightAdapter2 mRightAdapter2;
    private TextView tv_title;
    private LinearLayoutManager mLeftLayoutManager;

    private int mId;
    /**
     * This value is fixed once read in initUI. It must not change afterwards, because only the
     * adapter for this type is ever created.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_league_best_inner;
    }

    /**
     * Both the league id and the type go into the arguments bundle, so they can be read back in
     * initUI.
     */
    public static FbLeagueBestInnerFragment newInstance(int id, int type) {
        FbLeagueBestInnerFragment fragment = new FbLeagueBestInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FbLeagueBestInnerPresenter createPresenter() {
        return new FbLeagueBestInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mType = getArguments().getInt("type");

        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
    }

    @Override
    protected void initData() {
        mLeftAdapter = new FbLeagueBestLeftAdapter(R.layout.item_fb_league_best_left, new ArrayList<>());
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected is ignored, which avoids a repeat
                // request.
                if (mLeftAdapter.mSelectPosition == position) {
                    return;
                }
                mLeftAdapter.mSelectPosition = position;
                mLeftAdapter.notifyDataSetChanged();

                tv_title.setText(mLeftAdapter.getItem(position));
                // The category index is 1-based, so position 0 maps to 1 (the value getDataSuccess
                // uses), and the type is passed through so the presenter fetches the matching kind
                // of list.
                mvpPresenter.getRightList(mId, position + 1, mType);
            }
        });
        mLeftLayoutManager = new LinearLayoutManager(getContext());
        rv_left.setLayoutManager(mLeftLayoutManager);
        rv_left.setAdapter(mLeftAdapter);

        // Only one of mRightAdapter and mRightAdapter2 is created, and the other stays null. Any
        // code that touches a right adapter must branch on mType the same way.
        if (mType == 0) {
            mRightAdapter = new FbLeagueBestRightAdapter(R.layout.item_fb_league_best_right, new ArrayList<>());
            mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // For type 0, a tapped entry opens the club detail screen using its team id.
                    ClubDetailActivity.forward(getContext(),0, mRightAdapter.getItem(position).getTeam_id());
                }
            });
            View rightHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_league_best_right_head, null);
            // tv_title comes from whichever header is inflated, so both header layouts need a view
            // with id tv_title.
            tv_title = rightHeadView.findViewById(R.id.tv_title);
            mRightAdapter.addHeaderView(rightHeadView);
            rv_right.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_right.setAdapter(mRightAdapter);
        } else {
            mRightAdapter2 = new FbLeagueBestRightAdapter2(R.layout.item_fb_league_best_right2, new ArrayList<>());
            View rightHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_league_best_right_head2, null);
            tv_title = rightHeadView.findViewById(R.id.tv_title);
            mRightAdapter2.addHeaderView(rightHeadView);
            mRightAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // For any non-zero type, a tapped entry opens the player detail screen using
                    // its player id.
                    PlayerDetailActivity.forward(getContext(),0, mRightAdapter2.getItem(position).getPlayer_id());
                }
            });
            rv_right.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_right.setAdapter(mRightAdapter2);
        }
        // The type is also passed here, so the categories on the left match the kind of list on
        // the right.
        mvpPresenter.getLeftList(mType);
    }


    @Override
    public void getDataSuccess(List<String> mList) {
        mLeftAdapter.setNewData(mList);
        // A null or empty list leaves the title and the right pane unchanged.
        if (mList != null && mList.size() > 0) {
            tv_title.setText(mList.get(0));
            mvpPresenter.getRightList(mId, 1, mType);
        }
    }

    @Override
    public void getBestDataSuccess(List<LeagueBestBean> mList) {
        // This follows the same branch as initData, so the data goes to the adapter that actually
        // exists.
        if (mType == 0) {
            mRightAdapter.setNewData(mList);
        } else {
            mRightAdapter2.setNewData(mList);
        }
    }

    @Override
    public void getDataFail(String e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
