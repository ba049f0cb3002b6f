/*
 * Loads one moving post by the id in the intent extra "id" and fills the page when the presenter
 * answers. Views are looked up when the reply arrives, and a null or failed reply leaves the page
 * as laid out.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ImageAdapter;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.presenter.expert.ExpertMovingDetailPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.ExpertMovingDetailView;

/**
 * One moving post of an expert: the expert, the text, the pictures, the time and the views.
 */
public class ExpertMovingDetailActivity extends MvpActivity<ExpertMovingDetailPresenter> implements ExpertMovingDetailView {

    public static void forward(Context context, int id) {
        Intent intent = new Intent(context, ExpertMovingDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected ExpertMovingDetailPresenter createPresenter() {
        return new ExpertMovingDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_moving_detail;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.expert_moving));
    }

    @Override
    protected void initData() {
        // A missing extra sends id 0.
        mvpPresenter.getInfo(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void getDataSuccess(ExpertSaiDanBean bean) {
        if (bean == null) {
            return;
        }
        // The time line joins sun_moon and time with a space: "X" and "10:00" give "X 10:00". An
        // empty sun_moon drops the space, and a null time adds nothing.
        GlideUtil.loadUserImageDefault(this, bean.getDynamics_avatar(), (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getDynamics_nickname());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) findViewById(R.id.tv_time)).setText((TextUtils.isEmpty(bean.getSun_moon()) ? "" : bean.getSun_moon() + " ")
                + (bean.getTime() == null ? "" : bean.getTime()));
        ((TextView) findViewById(R.id.tv_view_count)).setText(String.valueOf(bean.getView_number()));
        RecyclerView rvImage = findViewById(R.id.rv_image);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        // Pictures from the bean's image list show three to a row.
        rvImage.setAdapter(new ImageAdapter(this, bean.getImg()));
    }

    @Override
    public void getDataFail(String msg) {
    }
}
