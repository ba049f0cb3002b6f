package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.SilenceListAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.MineAdminBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.live.MineAdminPresenter;
import com.zalbenex.live.presenter.live.RoomManagePresenter;
import com.zalbenex.live.presenter.live.SilenceListPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.MineAdminView;
import com.zalbenex.live.view.live.RoomManageView;
import com.zalbenex.live.view.live.SilenceListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Room management: my room admins (count; opens RoomManageListActivity to appoint or revoke), and
 * two tabs: the rooms where I am an admin (resign) and the users silenced in my room (lift).
 */
public class RoomManageActivity extends MvpActivity<RoomManagePresenter> implements RoomManageView, MineAdminView {

    private TextView tv_admin;
    private TextView tv_mine_admin;
    private TextView tv_silence;
    private RecyclerView rv_list;
    private BaseQuickAdapter<MineAdminBean, BaseViewHolder> mMineAdapter;
    private SilenceListAdapter mSilenceAdapter;
    /**
     * Built by hand rather than by createPresenter, so onDestroy must detach it.
     */
    private MineAdminPresenter mMinePresenter;
    private SilenceListPresenter mSilencePresenter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, RoomManageActivity.class));
    }

    @Override
    protected RoomManagePresenter createPresenter() {
        return new RoomManagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.room_manage));
        tv_admin = findViewById(R.id.tv_admin);
        tv_mine_admin = findViewById(R.id.tv_mine_admin);
        tv_silence = findViewById(R.id.tv_silence);
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        tv_admin.setOnClickListener(v -> RoomManageListActivity.forward(this));
        tv_mine_admin.setOnClickListener(v -> showTab(true));
        tv_silence.setOnClickListener(v -> showTab(false));
    }

    @Override
    protected void initData() {
        // Both adapters and presenters must exist before the showTab(true) call at the end of this
        // method, which uses them.
        mMineAdapter = new BaseQuickAdapter<MineAdminBean, BaseViewHolder>(R.layout.item_room_manage, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MineAdminBean item) {
                GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.getUser_nickname());
                helper.setText(R.id.tv_add_time, item.getAddtime());
                // Hides the add icon, since this row only offers resigning.
                helper.getView(R.id.iv_add).setVisibility(View.GONE);
                helper.setText(R.id.tv_operate, mContext.getString(R.string.resign_admin));
                // Registers ll_operate as a child view, so a tap on it reaches the child-click
                // listener set just below.
                helper.addOnClickListener(R.id.ll_operate);
            }
        };
        // Resigns using the row's uid; resignSuccess then reloads the first page.
        mMineAdapter.setOnItemChildClickListener((adapter, view, position) -> mMinePresenter.resign(mMineAdapter.getItem(position).getUid()));
        mSilenceAdapter = new SilenceListAdapter(R.layout.item_silence_list, new ArrayList<>());
        // Lifts the silence using the row's id.
        mSilenceAdapter.setOnItemChildClickListener((adapter, view, position) -> mSilencePresenter.cancelSilence(mSilenceAdapter.getItem(position).getId()));
        mMinePresenter = new MineAdminPresenter(this);
        // Loading states and failures of the silenced list are ignored; only data is handled.
        mSilencePresenter = new SilenceListPresenter(new SilenceListView() {
            @Override
            public void getDataSuccess(List<UserBean> list) {
                mSilenceAdapter.setNewData(list);
                showEmpty(mSilenceAdapter);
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
        });
        showTab(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from RoomManageListActivity: the admin count may have changed.
        mvpPresenter.getData();
    }

    /** Shows the rooms I administer (mine) or the silenced users, and reloads them. */
    private void showTab(boolean mine) {
        // The selected tab is drawn in c_3687F4, the other in c_333333.
        tv_mine_admin.setTextColor(getResources().getColor(mine ? R.color.c_3687F4 : R.color.c_333333));
        tv_silence.setTextColor(getResources().getColor(mine ? R.color.c_333333 : R.color.c_3687F4));
        // Every tap swaps the adapter and fetches the tab's list again, so switching back always
        // shows fresh data.
        rv_list.setAdapter(mine ? mMineAdapter : mSilenceAdapter);
        if (mine) {
            // Requests page 1 as a refresh; this screen never loads further pages.
            mMinePresenter.getList(true, 1);
        } else {
            mSilencePresenter.getList();
        }
    }

    /** Shows or hides the empty view for the adapter's new data, if its tab is the one shown. */
    private void showEmpty(BaseQuickAdapter<?, ?> adapter) {
        // Compares references, so only the tab on screen drives the shared empty view.
        if (rv_list.getAdapter() == adapter) {
            if (adapter.getData().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
        JSONObject obj = JSON.parseObject(bean.getData());
        // With admin_num 2 and admin_max 5, the header formats 2 and 5 into room_admin_count; a
        // missing key gives 0.
        tv_admin.setText(getString(R.string.room_admin_count, obj.getIntValue("admin_num"), obj.getIntValue("admin_max")));
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<MineAdminBean> list) {
        mMineAdapter.setNewData(list);
        showEmpty(mMineAdapter);
    }

    @Override
    public void resignSuccess(int uid) {
        // Reloads the list from page 1 so the room just left disappears.
        mMinePresenter.getList(true, 1);
    }

    /**
     * Shared by RoomManageView and MineAdminView; failures from either presenter are ignored.
     */
    @Override
    public void getDataFail(String msg) {
    }

    @Override
    protected void onDestroy() {
        // The extra presenters are detached here; the main presenter is left to the base class.
        super.onDestroy();
        mMinePresenter.detachView();
        mSilencePresenter.detachView();
    }
}
