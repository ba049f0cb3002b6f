/*
 * Searches anchors, live rooms and football matches by one keyword and shows them in three stacked
 * lists. The search button hands the trimmed keyword to the presenter, which answers through
 * getDataSuccess with all three lists at once. Each list fills its adapter and shows or hides its
 * section title. Follow and reserve taps pass the row position to the presenter, and the matching
 * success callback uses that same position to flip the row's flag and redraw it, so the lists must
 * not be replaced between a request and its reply. The last keyword searched is kept for the link
 * to the full match results.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.LiveRecommendAdapter;
import com.zalbenex.live.adapter.ScheduleMatchInnerAdapter;
import com.zalbenex.live.adapter.SearchAnchorAdapter;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.live.SearchComplexPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.SearchComplexView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live search (from the live tab): anchors (a row opens the room, the avatar follows or
 * unfollows), live rooms and the first football matches, with a link to every match found.
 */
public class LiveSearchActivity extends MvpActivity<SearchComplexPresenter> implements SearchComplexView {

    private EditText et_keyword;
    private SearchAnchorAdapter mAnchorAdapter;
    private LiveRecommendAdapter mLiveAdapter;
    private ScheduleMatchInnerAdapter mMatchAdapter;
    /**
     * Last keyword sent to the presenter, set only after a non-blank search and handed to the full
     * match list page.
     */
    private String mKeyword;

    /**
     * Opens the screen with no extras, and its lists start empty until a search is made.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, LiveSearchActivity.class));
    }

    @Override
    protected SearchComplexPresenter createPresenter() {
        return new SearchComplexPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_search;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.search));
        et_keyword = findViewById(R.id.et_keyword);
        mAnchorAdapter = new SearchAnchorAdapter(R.layout.item_search_anchor, new ArrayList<>());
        mAnchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Anchor rows open the room by user id with type and match id both 0, unlike live
                // rows, which pass their own type and match id.
                LiveDetailActivity.forward(mActivity, mAnchorAdapter.getItem(position).getId(), 0, 0);
            }
        });
        mAnchorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // There is no view id check here, so any child click the adapter reports sends a
                // follow toggle for that row's user, and the position comes back in
                // doFollowSuccess.
                mvpPresenter.doFollow(position, mAnchorAdapter.getItem(position).getId());
            }
        });
        mLiveAdapter = new LiveRecommendAdapter(R.layout.item_live_recommend, new ArrayList<>());
        mLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveBean live = mLiveAdapter.getItem(position);
                LiveDetailActivity.forward(mActivity, live.getUid(), live.getType(), live.getMatch_id());
            }
        });
        mMatchAdapter = new ScheduleMatchInnerAdapter(R.layout.item_schedule_match_inner, new ArrayList<>(), 0);
        mMatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FootballMatchDetailActivity.forward(mActivity, mMatchAdapter.getItem(position).getId());
            }
        });
        mMatchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reserve icon acts, and other child clicks on a match row are ignored.
                // The position is echoed back to doReserveSuccess.
                if (view.getId() == R.id.iv_reserve) {
                    mvpPresenter.doReserve(position, mMatchAdapter.getItem(position).getId(), 0);
                }
            }
        });
        setList(R.id.rv_anchor, mAnchorAdapter);
        setList(R.id.rv_live, mLiveAdapter);
        setList(R.id.rv_match, mMatchAdapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, so "  goal " is searched as "goal" and input of
                // only spaces counts as empty.
                String keyword = et_keyword.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show(getString(R.string.search_data_empty));
                    // A blank search leaves the current results and the kept keyword as they were.
                    return;
                }
                // The keyword is stored before the request, so the more link uses it even if the
                // search later fails.
                mKeyword = keyword;
                mvpPresenter.search(keyword);
            }
        });
        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLiveMatchActivity.forward(mActivity, mKeyword);
            }
        });
    }

    /**
     * Gives each of the three result lists a vertical linear layout and its adapter.
     */
    private void setList(int id, BaseQuickAdapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<UserBean> user_list, List<LiveBean> live_list, List<FootballMatchBean> match_list) {
        // Each call replaces all three lists, and none of the three may be null, since isEmpty is
        // called on each below.
        mAnchorAdapter.setNewData(user_list);
        mLiveAdapter.setNewData(live_list);
        mMatchAdapter.setNewData(match_list);
        // A section title is hidden when its own list is empty, so a search that finds only
        // matches shows just the match header.
        findViewById(R.id.tv_anchor_title).setVisibility(user_list.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_live_title).setVisibility(live_list.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_match_title).setVisibility(match_list.isEmpty() ? View.GONE : View.VISIBLE);
        // The empty view shows only when all three lists are empty.
        if (user_list.isEmpty() && live_list.isEmpty() && match_list.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void doReserveSuccess(int position) {
        FootballMatchBean match = mMatchAdapter.getItem(position);
        // Flips the reserve flag between 0 and 1: 0 becomes 1 - 0 = 1, and 1 becomes 0. Only that
        // one row is redrawn.
        match.setIs_reserve(1 - match.getIs_reserve());
        mMatchAdapter.notifyItemChanged(position);
    }

    /** The fans count shown changes with the follow. */
    @Override
    public void doFollowSuccess(int position) {
        UserBean user = mAnchorAdapter.getItem(position);
        user.setIs_attention(1 - user.getIs_attention());
        // The flag is already flipped here, so 1 means just followed. A count of 10 with flag 0
        // becomes flag 1 and count 11, and unfollowing again gives 10.
        user.setAttention(user.getAttention() + (user.getIs_attention() == 1 ? 1 : -1));
        mAnchorAdapter.notifyItemChanged(position);
        // The toast reads the new state, so it says followed after a follow and unfollowed after
        // an unfollow.
        ToastUtil.show(getString(user.getIs_attention() == 1 ? R.string.followed : R.string.unfollowed));
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
    }
}
