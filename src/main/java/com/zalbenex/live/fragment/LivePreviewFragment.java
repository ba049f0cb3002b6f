/*
 * Shows the list of upcoming matches for one anchor, opens a match's detail screen on tap and
 * toggles the match's reservation. newInstance stores the anchor id in the arguments, initUI reads
 * it back, and initData wires the adapter and its listeners before asking the presenter for the
 * list. The presenter answers through getDataSuccess with the rows, and through doReserveSuccess
 * with the row index it was given when a reservation was made.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.adapter.LivePreviewAdapter2;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.presenter.live.LivePreviewPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.live.LivePreviewView;

import java.util.ArrayList;
import java.util.List;

public class LivePreviewFragment extends MvpFragment<LivePreviewPresenter> implements LivePreviewView, View.OnClickListener {
    private LivePreviewAdapter2 mAdapter;
    private int mAnchorId;
    private RecyclerView recyclerView;

    /**
     * The id travels in the arguments bundle under the key "anchorId", the same key initUI reads.
     */
    public static LivePreviewFragment newInstance(int anchorId) {
        LivePreviewFragment fragment = new LivePreviewFragment();
        Bundle args = new Bundle();
        args.putInt("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LivePreviewPresenter createPresenter() {
        return new LivePreviewPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_preview;
    }

    @Override
    protected void initUI() {
        // Needs the fragment to have been built through newInstance, since getArguments() must be
        // non-null here.
        this.mAnchorId = getArguments().getInt("anchorId");
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // The adapter starts empty, and getDataSuccess later replaces its rows wholesale.
        this.mAdapter = new LivePreviewAdapter2(R.layout.item_live_preview2, new ArrayList<>());
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type 0 is football, anything else basketball
                if (LivePreviewFragment.this.mAdapter.getItem(position).getType() == 0) {
                    FootballMatchDetailActivity.forward(LivePreviewFragment.this.getContext(), LivePreviewFragment.this.mAdapter.getItem(position).getId());
                } else {
                    BasketballMatchDetailActivity.forward(LivePreviewFragment.this.getContext(), LivePreviewFragment.this.mAdapter.getItem(position).getId());
                }
            }
        });
        this.mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // reserving requires a logged-in user
                if (view.getId() == R.id.iv_reserve && !TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                    // The row position is passed along so the presenter can hand it back to
                    // doReserveSuccess. If no token is stored, the tap does nothing at all.
                    mvpPresenter.doReserve(position, LivePreviewFragment.this.mAdapter.getItem(position).getId(), LivePreviewFragment.this.mAdapter.getItem(position).getType());
                }
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.mAdapter);
        // The load starts only after the adapter is attached, so the success callback always has
        // an adapter to fill.
        this.mvpPresenter.getList(this.mAnchorId);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(List<FootballMatchBean> list) {
        // A null list leaves whatever rows are already shown.
        if (list != null) {
            this.mAdapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String error) {
    }

    @Override
    public void doReserveSuccess(int index) {
        // Flips the flag rather than setting it from the server, and any value other than 1
        // becomes 1. For example, 1 becomes 0 and 0 becomes 1.
        if (this.mAdapter.getItem(index).getIs_reserve() == 1) {
            this.mAdapter.getItem(index).setIs_reserve(0);
        } else {
            this.mAdapter.getItem(index).setIs_reserve(1);
        }
        // Only the changed row is redrawn, not the whole list.
        this.mAdapter.notifyItemChanged(index);
    }
}
