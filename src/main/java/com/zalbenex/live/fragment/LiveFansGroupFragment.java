/*
 * Shows a live-stream anchor's fans group panel. It switches between a join view and a member view
 * depending on the data the presenter returns. The host calls updateData, which asks
 * LiveFansGroupPresenter for the anchor's group data. The result arrives in getDataSuccess, which
 * keeps it in mModel and fills one of two layouts plus a privilege grid. The send-gift button
 * builds a GiftBean from mModel and hands it to the presenter. On success the fragment reloads the
 * data and asks LiveDetailActivity to show and announce the gift and update the badge.
 */
package com.zalbenex.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.adapter.FansGroupPrivilegeAdapter;
import com.zalbenex.live.model.FansGroupBean;
import com.zalbenex.live.model.GiftBean;
import com.zalbenex.live.presenter.live.LiveFansGroupPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.live.LiveFansGroupView;

public class LiveFansGroupFragment extends MvpFragment<LiveFansGroupPresenter> implements LiveFansGroupView {

    /**
     * Latest group data; stays null until the first successful load, and the send-gift click does
     * nothing while it is null.
     */
    private FansGroupBean mModel;
    /**
     * Read from the arguments in initUI and passed to every presenter call.
     */
    private int mAnchorId;
    private ViewGroup ll_root;
    private ImageView iv_avatar;
    private TextView tv_name;
    private ImageView iv_gift;
    private ImageView iv_badge;
    private RecyclerView rv_privilege;
    private ImageView iv_avatar2;
    private TextView tv_name2;
    private ImageView iv_badge2;
    private ProgressBar progressbar_one;
    private TextView tv_degree;
    private TextView tv_daydegree;
    private TextView tv_ranking;

    private FansGroupPrivilegeAdapter mAdapter;

    /**
     * The "anchorId" key must match the one read in initUI.
     */
    public static LiveFansGroupFragment newInstance(int anchorId) {
        LiveFansGroupFragment fragment = new LiveFansGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("anchorId",anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LiveFansGroupPresenter createPresenter() {
        return new LiveFansGroupPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_fans_group;
    }

    @Override
    protected void initUI() {
        // A fragment built without newInstance has no arguments bundle, so this throws a
        // NullPointerException.
        mAnchorId = getArguments().getInt("anchorId");
        ll_root = findViewById(R.id.ll_root);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        iv_gift = findViewById(R.id.iv_gift);
        iv_badge = findViewById(R.id.iv_badge);
        rv_privilege = findViewById(R.id.rv_privilege);
        iv_avatar2 = findViewById(R.id.iv_avatar2);
        tv_name2 = findViewById(R.id.tv_name2);
        iv_badge2 = findViewById(R.id.iv_badge2);
        progressbar_one = findViewById(R.id.progressbar_one);
        tv_degree = findViewById(R.id.tv_degree);
        tv_daydegree = findViewById(R.id.tv_daydegree);
        tv_ranking = findViewById(R.id.tv_ranking);

        findViewById(R.id.ll_send_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gift id, icon, name and type are copied from the last loaded group data, so the
                // button sends the group's own gift.
                if (mModel != null) {
                    GiftBean giftBean = new GiftBean();
                    giftBean.setId(mModel.getGift_id());
                    giftBean.setGifticon(mModel.getGift_thumb());
                    giftBean.setGiftname(mModel.getGift_name());
                    giftBean.setType(mModel.getType());
                    giftBean.setSwf("");
                  mvpPresenter.sendGift(giftBean,mAnchorId,mModel.getType());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * initData is empty, so nothing loads until the host calls this.
     */
    public void updateData(){
        mvpPresenter.getData(mAnchorId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(FansGroupBean bean) {
        if (bean != null) {
            mModel = bean;
            // Zero shows the first layout with the send-gift button. Any other value shows the
            // second layout with rank and progress.
            if (bean.getIs_fansgroup() == 0) {
                ll_root.setBackgroundColor(Color.WHITE);
                findViewById(R.id.cl_one).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_send_gift).setVisibility(View.VISIBLE);
                findViewById(R.id.cl_two).setVisibility(View.GONE);

                GlideUtil.loadImageDefault(getContext(),bean.getAvatar(),iv_avatar);
                // An empty nickname leaves whatever text the view already had rather than clearing
                // it.
                if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                    tv_name.setText(bean.getUser_nickname() + getString(R.string.fans_group_text4));
                }
                GlideUtil.loadImageDefault(getContext(),bean.getThumb(),iv_gift);
                GlideUtil.loadImageDefault(getContext(),bean.getBadge_thumb(),iv_badge);

            } else {
                ll_root.setBackgroundColor(getResources().getColor(R.color.c_f5f5f5));
                findViewById(R.id.cl_one).setVisibility(View.GONE);
                findViewById(R.id.ll_send_gift).setVisibility(View.GONE);
                findViewById(R.id.cl_two).setVisibility(View.VISIBLE);


                tv_ranking.setText(String.valueOf(bean.getRank()));
                GlideUtil.loadImageDefault(getContext(),bean.getAvatar(),iv_avatar2);
                if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                    tv_name2.setText(bean.getUser_nickname() + getString(R.string.fans_group_text4));
                }
                GlideUtil.loadImageDefault(getContext(),bean.getBadge_thumb(),iv_badge2);

                // The max is set before the progress because ProgressBar clamps progress to the
                // current max. For example, level_up 100 and degree 40 give a 40% bar and the
                // label "40/100".
                progressbar_one.setMax(bean.getLevel_up());
                progressbar_one.setProgress(bean.getDegree());
                tv_degree.setText(bean.getDegree() + "/" + bean.getLevel_up());
                tv_daydegree.setText(String.format(getString(R.string.fans_group_text7),bean.getDaydegree()));

            }

            // The adapter is rebuilt on every successful load. A null privilege list leaves the
            // previous grid unchanged.
            if (bean.getPrivilege() != null) {
                mAdapter = new FansGroupPrivilegeAdapter(R.layout.item_fans_group_privilege,bean.getPrivilege(),bean.getIs_fansgroup());
                // Only the value 1 gets three columns. Zero and any other value get four, even
                // though any non-zero value shows the second layout.
                if (bean.getIs_fansgroup() == 1) {
                    rv_privilege.setLayoutManager(new GridLayoutManager(getContext(),3));
                } else {
                    rv_privilege.setLayoutManager(new GridLayoutManager(getContext(),4));
                }
                rv_privilege.setAdapter(mAdapter);
            }

        }
    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    public void sendGiftSuccess(final GiftBean bean, String message) {
        // Requests fresh group data for the same anchor before notifying the activity.
        mvpPresenter.getData(mAnchorId);
        // The casts assume the host is LiveDetailActivity; any other host throws
        // ClassCastException. The animation uses the signed-in user's name and avatar and is
        // skipped for a null bean. The gift message and badge update still run in that case, and
        // the badge comes from mModel as it stands at this moment.
        if (bean != null) {
            ((LiveDetailActivity) getActivity()).startGif(bean, CommonAppConfig.getInstance().getUserBean().getUser_nickname(), CommonAppConfig.getInstance().getUserBean().getAvatar());
        }
        ((LiveDetailActivity) getActivity()).sendGiftMessage(bean);
        ((LiveDetailActivity) getActivity()).updateBadge(mModel.getBadge_thumb());
    }
}
