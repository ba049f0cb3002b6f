/*
 * Pages through the matches that one user reserved. It calls the API directly instead of going
 * through a presenter. load sends the token, the user and the page, receives the reply on the main
 * thread and parses it as FootballMatchBean rows. Every request's subscription is added to
 * mDisposables and cleared in onDestroyView, so replies that arrive after the view is gone are
 * dropped. Tapping a row opens the football or basketball match detail, chosen by the row's type.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.adapter.ScheduleReserveAdapter;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** The "reservations" tab of a user's space (and MyReserveActivity): the matches "uid" reserved, by page. */
public class MyReserveFragment extends BaseFragment {

    private SmartRefreshLayout smart_rl;
    private ScheduleReserveAdapter mAdapter;
    private int mUid;
    /**
     * The page the next load-more asks for; it is set to 2 after a refresh reply and raised only
     * by non-empty pages.
     */
    private int mPage = 1;
    /**
     * Collects each request's Disposable so that pending requests can be cancelled together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static MyReserveFragment newInstance(int uid) {
        MyReserveFragment fragment = new MyReserveFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_space_list;
    }

    @Override
    protected void initUI() {
        mUid = getArguments().getInt("uid");
        smart_rl = findViewById(R.id.smart_rl);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last filled one.
                load(false, mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(true, 1);
            }
        });
        mAdapter = new ScheduleReserveAdapter(R.layout.item_live_preview2, new ArrayList<FootballMatchBean>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FootballMatchBean bean = mAdapter.getItem(position);
                // Type 0 opens the football detail; any other type opens the basketball detail.
                if (bean.getType() == 0) {
                    FootballMatchDetailActivity.forward(getContext(), bean.getId());
                } else {
                    BasketballMatchDetailActivity.forward(getContext(), bean.getId());
                }
            }
        });
        RecyclerView rv = findViewById(R.id.recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        // autoRefresh triggers onRefresh, so the first load is load(true, 1), with the header
        // shown.
        smart_rl.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is destroyed keeps late replies from touching views that are
        // gone. clear, unlike dispose, leaves the container usable if the view is created again.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void load(final boolean isRefresh, int page) {
        ApiClient.retrofit().create(ApiStores.class).getUserReserveList(CommonAppConfig.getInstance().getToken(), mUid, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mDisposables.add(disposable);
                    }
                }).subscribeWith(new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                List<FootballMatchBean> list = JSON.parseArray(data, FootballMatchBean.class);
                if (isRefresh) {
                    // Page 1 is now loaded, so the next load-more asks for page 2. The refresh
                    // header is ended in onFinish, not here.
                    mPage = 2;
                    if (list.isEmpty()) {
                        showEmptyView();
                    } else {
                        hideEmptyView();
                    }
                    mAdapter.setNewData(list);
                } else if (list.isEmpty()) {
                    smart_rl.finishLoadMoreWithNoMoreData();
                } else {
                    // An empty page leaves mPage as it is. For example, a refresh sets 2, page 2
                    // with rows sets 3, and an empty page 3 keeps 3 and ends the footer.
                    mPage++;
                    smart_rl.finishLoadMore();
                    mAdapter.addData(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Ends a running load-more; the refresh header is handled in onFinish.
                smart_rl.finishLoadMore();
            }

            @Override
            public void onError(String msg) {
                smart_rl.finishLoadMore();
            }

            @Override
            public void onFinish() {
                // The refresh header is ended here rather than in onSuccess.
                smart_rl.finishRefresh();
            }
        });
    }
}
