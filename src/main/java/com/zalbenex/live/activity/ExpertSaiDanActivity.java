/*
 * Shows a single shared betting slip together with its author's profile. It fetches one record by
 * the id passed in the intent and fills the page from it in one pass. initView reads the id and
 * binds the views; initData starts the request; getDataSuccess writes the fields, builds one icon
 * per recent result and attaches the image list.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ExpertSaiDanImageAdapter;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.presenter.expert.ExpertSaiDanPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.ExpertSaiDanView;

/**
 * 晒单
 */
public class ExpertSaiDanActivity extends MvpActivity<ExpertSaiDanPresenter> implements ExpertSaiDanView {


    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_view_count;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_score_one;
    private TextView tv_introduction;
    private TextView tv_hit_rate;
    private ViewGroup ll_recent_score;
    private TextView tv_content;
    private RecyclerView rv_image;
    /**
     * Record id taken from the "id" extra, defaulting to 0 when the extra is missing.
     */
    private int mId;

    public static void forward(Context context, int id) {
        Intent intent = new Intent(context, ExpertSaiDanActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected ExpertSaiDanPresenter createPresenter() {
        return new ExpertSaiDanPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_sai_dan;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.expert_display_order));
        mId = getIntent().getIntExtra("id", 0);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_view_count = (TextView) findViewById(R.id.tv_view_count);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_score_one = (TextView) findViewById(R.id.tv_score_one);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);
        tv_hit_rate = (TextView) findViewById(R.id.tv_hit_rate);
        ll_recent_score = (ViewGroup) findViewById(R.id.ll_recent_score);
        tv_content = (TextView) findViewById(R.id.tv_content);
        rv_image = (RecyclerView) findViewById(R.id.rv_image);
    }

    @Override
    protected void initData() {
        // Single request with no paging; this screen has no refresh, so the data loads only when
        // the screen is created.
        mvpPresenter.getInfo(mId);
    }

    @Override
    public void getDataSuccess(ExpertSaiDanBean infoBean) {
        if (infoBean != null) {
            // Each text field is set only when non-empty, so an empty value leaves whatever text
            // the layout already had.
            if (!TextUtils.isEmpty(infoBean.getTitle())) {
                tv_title.setText(infoBean.getTitle());
            }
            // Date part and time are joined with one space, for example "Mon" and "20:00" give
            // "Mon 20:00"; if either part is empty, neither is shown.
            if (!TextUtils.isEmpty(infoBean.getSun_moon()) && !TextUtils.isEmpty(infoBean.getTime())) {
                tv_time.setText(infoBean.getSun_moon() + " " + infoBean.getTime());
            }
            tv_view_count.setText(String.valueOf(infoBean.getView_number()));
            GlideUtil.loadUserImageDefault(this, infoBean.getDynamics_avatar(), iv_avatar);
            if (!TextUtils.isEmpty(infoBean.getDynamics_nickname())) {
                tv_name.setText(infoBean.getDynamics_nickname());
            }
            // The red-count badge only appears above 2; for example 3 shows "3" followed by the
            // red_num string, while 2 or less hides the view entirely.
            if (infoBean.getRednum() > 2) {
                tv_score_one.setVisibility(View.VISIBLE);
                tv_score_one.setText(infoBean.getRednum() + getString(R.string.red_num));
            } else {
                tv_score_one.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(infoBean.getDynamics_introduction())) {
                tv_introduction.setText(infoBean.getDynamics_introduction());
            }
            // Win rate is printed as it arrives with a percent sign appended, for example 65
            // becomes "65%".
            tv_hit_rate.setText(infoBean.getWin_rate() + "%");
            if (infoBean.getNearForecastnum() != null) {
                // Builds one icon per recent result, in list order, inside ll_recent_score. Null
                // entries are skipped and produce no view.
                for (int index = 0; index < infoBean.getNearForecastnum().size(); index++) {
                    Integer result = infoBean.getNearForecastnum().get(index);
                    if (result != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each icon gets an 8dp end margin, converted to pixels, so the icons are
                        // spaced in a row.
                        params.setMarginEnd(DpUtil.dp2px(8));
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setLayoutParams(params);
                        // Values 0 to 3 pick the lose, win, win-half and zou icons. Any other
                        // value still adds an ImageView, but one with no background.
                        if (result == 0) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_lose);
                        } else if (result == 1) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_win);
                        } else if (result == 2) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_win_half);
                        } else if (result == 3) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_zou);
                        }
                        // Icons are appended to the container's existing children; nothing here
                        // removes earlier ones.
                        ll_recent_score.addView(imageView);
                    }
                }
            }
            if (!TextUtils.isEmpty(infoBean.getContent())) {
                tv_content.setText(infoBean.getContent());
            }
            rv_image.setLayoutManager(new LinearLayoutManager(this));
            // Images are stacked vertically, one per row, from the record's img list.
            rv_image.setAdapter(new ExpertSaiDanImageAdapter(this, infoBean.getImg()));
        }
    }

    @Override
    public void getDataFail(String msg) {
    }
}
