/*
 * Shows one sport's match schedule as a paged list that grows in both directions: pull-down
 * fetches earlier pages and puts them in front, load-more fetches later pages and appends them.
 * The presenter fetches the data and answers through the view callbacks. getDataSuccess(int, List)
 * replaces the whole list and sets two page cursors around the returned page, and the refresh and
 * load-more listeners pass those cursors back to getList. A scroll listener keeps a floating date
 * header in step with the rows under it and slides it up when a row with its own date header
 * reaches it. Tapping a row opens a detail screen chosen by mType, and the reserve icon flips the
 * row's reservation flag once the presenter reports success.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.activity.MainActivity;
import com.zalbenex.live.adapter.ScheduleMatchInnerAdapter;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.schedule.ScheduleMatchInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.schedule.ScheduleMatchInnerView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 赛程内页
 */
public class ScheduleMatchInnerFragment extends MvpFragment<ScheduleMatchInnerPresenter> implements ScheduleMatchInnerView {
    /**
     * Read once from the "type" argument in initUI. 0 selects the football detail screen on tap
     * and any other value the basketball one, and the value is also passed to the adapter and to
     * every getList and doReserve call.
     */
    private int mType;//0足球 1篮球
    /**
     * Next earlier page to request on pull-down; refresh stays enabled only while this is above 0.
     */
    private int mHeadPage;
    /**
     * Next later page to request on load-more; it is advanced after every load-more reply, even an
     * empty one.
     */
    private int mFootPage;
    private ViewGroup fl_head;
    private TextView tv_date;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerView;
    private ScheduleMatchInnerAdapter mAdapter;
    /**
     * Competition filter sent with every list request. It stays empty until refreshData(String)
     * sets it and is then kept for later head and foot loads.
     */
    private String mCompetitionId="";

    /**
     * initUI reads the argument without a null check, so instances not made through this factory
     * fail there.
     */
    public static ScheduleMatchInnerFragment newInstance(int type) {
        ScheduleMatchInnerFragment fragment = new ScheduleMatchInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ScheduleMatchInnerPresenter createPresenter() {
        return new ScheduleMatchInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        mType = getArguments().getInt("type");
        fl_head = findViewById(R.id.fl_head);
        tv_date = findViewById(R.id.tv_date);
        smart_rl = findViewById(R.id.smart_rl);
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_match_inner;
    }

    @Override
    protected void initData() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(header);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-down refresh starts disabled; getDataSuccess turns it on while an earlier page is
        // left, and only then does the refresh listener below run.
        smart_rl.setEnableRefresh(false);
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Requests page mHeadPage; the reply reaches getDataSuccess(boolean, List) with
                // isHead true, which puts the rows in front and lowers the cursor.
                mvpPresenter.getList(true, mHeadPage,mType,mCompetitionId);
            }
        });
        smart_rl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests page mFootPage; the reply is appended in getDataSuccess(boolean, List).
                mvpPresenter.getList(false, mFootPage,mType,mCompetitionId);
            }
        });
        mAdapter = new ScheduleMatchInnerAdapter(R.layout.item_schedule_match_inner, new ArrayList<>(),mType);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mType==0){
                    FootballMatchDetailActivity.forward(getContext(),mAdapter.getItem(position).getId());
                }else {
                    BasketballMatchDetailActivity.forward(getContext(),mAdapter.getItem(position).getId());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The reservation goes to the presenter only when a login token is stored; with an
                // empty token the tap does nothing.
                if (view.getId() == R.id.iv_reserve) {
                    if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
                        mvpPresenter.doReserve(position, mAdapter.getItem(position).getId(),mType);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finds the row under a point 5px below the top of the list. Its content
                // description, when set, holds the date text shown in the floating header.
                View stickyInfoView = recyclerView.findChildViewUnder(fl_head.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tv_date.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }
                // Finds the row just below the bottom edge of the floating header. Its tag must be
                // an Integer status, or the cast below throws.
                View transInfoView = recyclerView.findChildViewUnder(fl_head.getMeasuredWidth() / 2, fl_head.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    // This is zero or negative while the row's top is within the header area. For
                    // example, a header height of 40 and a row top of 25 give -15, which pushes
                    // the floating header up 15px as the row's own header arrives.
                    int dealtY = transInfoView.getTop() - fl_head.getMeasuredHeight();
                    // HAS_STICKY_VIEW: the item carries its own sticky date header
                    if (transViewStatus == ScheduleMatchInnerAdapter.HAS_STICKY_VIEW) {
                        if (transInfoView.getTop() > 0) {
                            fl_head.setTranslationY(dealtY);
                        } else {
                            fl_head.setTranslationY(0);
                        }
                    } else {
                        fl_head.setTranslationY(0);
                    }
                }
            }
        });
        // The first load passes null rather than either cursor; both cursors stay at 0 until a
        // reply reaches getDataSuccess(int, List).
        mvpPresenter.getList(true, null,mType,mCompetitionId);
    }

    public void refreshData() {
        mvpPresenter.getList(true, null,mType,mCompetitionId);
    }

    public void refreshData(String competitionId){
        // The new filter is kept for every later pull-down and load-more, not only for this
        // reload.
        mCompetitionId=competitionId;
        mvpPresenter.getList(true, null,mType,mCompetitionId);
    }

    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a fresh empty list if called before initData has built the adapter.
     */
    public List<FootballMatchBean> getData() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return new ArrayList<>();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(int parseInt, List<FootballMatchBean> bean) {
        // The reply's page number anchors both cursors. Page 3 gives mHeadPage 2 and mFootPage 4,
        // which enables refresh. Page 0 leaves mHeadPage at its old value and gives mFootPage 1.
        if (parseInt > 0) {
            mHeadPage = parseInt - 1;
        }
        mFootPage = parseInt + 1;
        smart_rl.setEnableRefresh(mHeadPage > 0);
        // Clears any no-more-data state left by an earlier empty load-more, so loading past the
        // new page works again.
        smart_rl.setNoMoreData(false);
        if (bean != null) {
            mAdapter.setNewData(bean);
            // With an empty list the date header keeps its previous text.
            if (bean.size() > 0) {
                if (!TextUtils.isEmpty(bean.get(0).getMatch_time_str())) {
                    tv_date.setText(bean.get(0).getMatch_time_str());
                } else {
                    tv_date.setText("");
                }
            }
        } else {
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Both indicators stop as failed. The cursors are left unchanged, so the next pull or load
        // requests the same page again.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataSuccess(boolean isHead, List<FootballMatchBean> bean) {
        if (isHead) {//刷新
            smart_rl.finishRefresh();
            // The cursor moves down only after the earlier page arrives. For example, with
            // mHeadPage at 2, page 2 is requested and the cursor then becomes 1; once it reaches
            // 0, refresh is switched off.
            if (mHeadPage > 0) {
                mHeadPage--;
            }
            smart_rl.setEnableRefresh(mHeadPage > 0);
            if (bean != null && bean.size() > 0) {
                mAdapter.addData(0, bean);
                // The range covers the new rows plus the row that was first before, now at index
                // bean.size(), so that row is rebound too.
                mAdapter.notifyItemRangeChanged(0, bean.size() + 1);
            } else {
                // An empty earlier page ends pull-down with no-more-data, even though the cursor
                // has already been lowered.
                smart_rl.finishRefreshWithNoMoreData();
            }
        } else {//加载
            // Advances even when the page comes back empty.
            mFootPage++;
            if (bean != null && bean.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(bean);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void doReserveSuccess(int tag) {
        // tag is the adapter position passed to doReserve. An is_reserve of 1 becomes 0, and any
        // other value becomes 1.
        if(mAdapter.getItem(tag).getIs_reserve()==1){
            mAdapter.getItem(tag).setIs_reserve(0);
        }else{
            mAdapter.getItem(tag).setIs_reserve(1);
        }
        mAdapter.notifyItemChanged(tag);
        ((MainActivity) getActivity()).refreshReserveData();
    }


}
