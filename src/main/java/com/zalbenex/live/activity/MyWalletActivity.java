/*
 * Shows one wallet's balance and a paged list of its records, loaded through WalletPresenter,
 * which answers through getDataSuccess or getDataFail. The first load, a pull to refresh and each
 * return to the screen ask for page 1, while a load-more asks for mPage. A refresh answer replaces
 * the list and sets mPage to 2; each load-more answer raises mPage and either appends records or
 * marks the end when the page is empty. The withdraw button opens WithdrawActivity.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.MyWalletAdapter;
import com.zalbenex.live.model.BalanceBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.user.WalletPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.WalletView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: the withdrawable balance of a wallet and its records (income and withdrawals).
 */
public class MyWalletActivity extends MvpActivity<WalletPresenter> implements WalletView {

    /** The wallet of earnings (commissions and sales), the one withdrawals are paid from. */
    public static final int TYPE_INCOME = 2;

    private TextView tv_balance;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerView;
    private MyWalletAdapter mAdapter;
    /**
     * Which wallet the presenter loads, taken from the "type" extra and falling back to
     * TYPE_INCOME when the extra is absent.
     */
    private int mType;
    /** The page that the next load-more asks for. */
    private int mPage = 1;

    /**
     * type picks the wallet; the app opens TYPE_INCOME.
     */
    public static void forward(Context context, int type) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        // The key "type" has to match the one initView reads back.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", TYPE_INCOME);
        setTitleText(getString(R.string.my_wallet));
        tv_balance = findViewById(R.id.tv_balance);
        smart_rl = findViewById(R.id.smart_rl);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tv_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawActivity.forward(mActivity);
            }
        });
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        // Load-more then runs only when the user pulls the footer, not when the list merely
        // reaches its end.
        smart_rl.setEnableAutoLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage already names the next page: after a refresh it is 2, so the first
                // load-more asks for page 2.
                mvpPresenter.getData(false, mType, mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mvpPresenter.getData(true, mType, 1);
            }
        });
        mAdapter = new MyWalletAdapter(R.layout.item_my_wallet, new ArrayList<BalanceBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getData(true, mType, 1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a withdrawal: the balance and the records may have changed.
        mvpPresenter.getData(true, mType, 1);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, String balance, List<BalanceBean> list) {
        // The balance is updated on every answer, whether refresh or load-more.
        tv_balance.setText(balance);
        if (isRefresh) {
            smart_rl.finishRefresh();
            // Page 1 has just arrived, so the next load-more must ask for page 2.
            mPage = 2;
            mAdapter.setNewData(list != null ? list : new ArrayList<BalanceBean>());
            findViewById(R.id.ll_empty).setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // mPage rises on every load-more answer, empty or not: a refresh sets 2, the load-more
            // of page 2 makes it 3.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                // A null or empty page puts the footer in its no-more-data state.
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void withdrawSuccess() {

    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {
        // Both are finished because the failure does not say whether a refresh or a load-more was
        // running.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
