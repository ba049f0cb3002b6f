/*
 * Lists one expert's plans page by page and offers three publishing screens. The id passed to
 * forward goes into every list request. The presenter answers through getDataSuccess with a flag
 * saying whether the page replaces the list or extends it, and that answer moves mPage. Opening
 * the screen, pulling to refresh and coming back to the screen each ask for page 1, while
 * load-more asks for mPage. A failure only stops the spinners and leaves the list as it was.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ExpertTwoAdapter;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.ExpertPublishListPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.ExpertPlanView;

import java.util.ArrayList;
import java.util.List;

/**
 * An expert's own publications: every plan with its review state (under review, refused with
 * the reason, published), and the way to publish a plan, a sai dan or a moving post.
 */
public class ExpertPublishListActivity extends MvpActivity<ExpertPublishListPresenter> implements ExpertPlanView {

    private SmartRefreshLayout smart_rl;
    private ExpertTwoAdapter mAdapter;
    private int mId;
    /**
     * The page the next load-more asks for; the first refresh answer sets it to 2, and each
     * load-more answer adds one.
     */
    private int mPage = 1;

    /**
     * The expert id goes under the "id" key, which initView reads back with 0 when it is absent.
     */
    public static void forward(Context context, int id) {
        Intent intent = new Intent(context, ExpertPublishListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected ExpertPublishListPresenter createPresenter() {
        return new ExpertPublishListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_publish_list;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.expert_publish_list));
        setRightTitleText(getString(R.string.publish));
        mId = getIntent().getIntExtra("id", 0);
        smart_rl = findViewById(R.id.smart_rl);
        // The title's right-hand text is the publish button and opens the chooser.
        findViewById(R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePublish();
            }
        });
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        // Load-more runs only when the user pulls up, not when the list is scrolled to its end.
        smart_rl.setEnableAutoLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded; the answer comes back with
                // isRefresh false.
                mvpPresenter.getList(false, mId, mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, mId, 1);
            }
        });
        mAdapter = new ExpertTwoAdapter(R.layout.item_expert_two, new ArrayList<ExpertPlanBean>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped plan's detail by its id.
                PlanDetailActivity.forward(mActivity, mAdapter.getItem(position).getId());
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Loads the first page on opening; onRestart repeats this on return so new publications
        // show.
        mvpPresenter.getList(true, mId, 1);
    }

    /** Back from publishing: the list shows what was just published. */
    @Override
    protected void onRestart() {
        super.onRestart();
        mvpPresenter.getList(true, mId, 1);
    }

    /**
     * The array keys 0, 1 and 2 come back as the callback's tag: 0 opens plan publishing, 1 sai
     * dan and 2 the moving post; any other tag also opens the moving post.
     */
    private void choosePublish() {
        SparseArray<String> array = new SparseArray<>();
        array.put(0, getString(R.string.expert_publish_plan));
        array.put(1, getString(R.string.saidan));
        array.put(2, getString(R.string.expert_moving));
        DialogUtil.showStringArrayDialog(this, array, new DialogUtil.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == 0) {
                    PlanPublishActivity.forward(mActivity);
                } else if (tag == 1) {
                    SaiDanPublishActivity.forward(mActivity);
                } else {
                    ExpertMovingPublishActivity.forward(mActivity);
                }
            }
        });
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertPlanBean> list) {
        // A refresh replaces the whole list, so the next load-more must ask for page 2; a null
        // list is shown as empty and the empty view appears.
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            mAdapter.setNewData(list != null ? list : new ArrayList<ExpertPlanBean>());
            findViewById(R.id.ll_empty).setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // Every load-more answer moves the page on by one, whether or not it carried rows; for
            // example after pages 2 and 3 the next pull asks for 4. An empty or null page ends
            // load-more with the no-more-data footer.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // Both spinners are stopped because the failed request may have been a refresh or a
        // load-more.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
