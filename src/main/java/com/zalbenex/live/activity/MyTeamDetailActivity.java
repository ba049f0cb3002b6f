/*
 * Shows one user's avatar, name, join time, income and a count, above a list of users, all fetched
 * by a single MyTeamDetailPresenter request for the id passed to forward. initView reads that id
 * from the intent, and initData sends it to the presenter. The presenter answers through
 * getDataSuccess(UserBean, int, List), which fills the header views and replaces the adapter's
 * list.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.MyTeamAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.MyTeamDetailPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.MyTeamDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请详情
 */
public class MyTeamDetailActivity extends MvpActivity<MyTeamDetailPresenter> implements MyTeamDetailView {

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_add_time;
    private TextView tv_income;
    private TextView tv_total_count;
    private RecyclerView recyclerView;
    private MyTeamAdapter mAdapter;
    /**
     * Id read from the "id" extra, 0 when the extra is absent.
     */
    private int mId;

    /**
     * The "id" key written here must match the key read by getIntExtra in initView.
     */
    public static void forward(Context context,int id) {
        Intent intent=new Intent(context,MyTeamDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }


    @Override
    protected MyTeamDetailPresenter createPresenter() {
        return new MyTeamDetailPresenter(this);
    }


    @Override
    protected void initView() {
        setTitleText(getString(R.string.my_team));
        mId = getIntent().getIntExtra("id", 0);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_add_time = (TextView) findViewById(R.id.tv_add_time);
        tv_income = (TextView) findViewById(R.id.tv_income);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        mAdapter =new MyTeamAdapter(R.layout.item_my_team,new ArrayList<UserBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // One request only: this screen has no refresh or paging.
        mvpPresenter.getData(mId);
    }

    @Override
    public void getDataSuccess(UserBean bean,int total,List<UserBean> list) {
        // A null bean leaves the header views as they were, but the count and list below are still
        // updated.
        if(bean!=null){
            GlideUtil.loadUserImageDefault(this,bean.getAvatar(),iv_avatar);
            // An empty nickname or join time leaves the view's existing text in place rather than
            // clearing it.
            if(!TextUtils.isEmpty(bean.getUser_nickname())){
                tv_name.setText(bean.getUser_nickname());
            }
            if(!TextUtils.isEmpty(bean.getCreate_time())){
                tv_add_time.setText(getString(R.string.join)+" " +bean.getCreate_time());
            }
            tv_income.setText(bean.getIncome());
        }
        // Example: a total of 3 shows as 3 followed by the unit string in parentheses.
        tv_total_count.setText(total+"("+getString(R.string.unit_people)+")");
        mAdapter.setNewData(list);
    }

    @Override
    public void getDataFail(String s) {

    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team_detail;
    }

}
