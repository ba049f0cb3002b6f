/*
 * Binds each followed user in the personal-center follow list to a row showing avatar, nickname,
 * anchor badge, fan count and a follow button. The owner id given at construction is compared with
 * the signed-in user's id on every bind, so the follow button is hidden for the whole list when
 * viewing one's own follows. Taps on the button and avatar are reported as child clicks.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * 个人中心 关注的用户
 */
public class MyFollowAdapter3 extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    /**
     * Id of the user whose follow list is shown; it decides follow-button visibility for every
     * row.
     */
    private int mId;

    public MyFollowAdapter3(int layoutResId, List<UserBean> list, int id) {
        super(layoutResId, list);
        mId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), imageView);
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // INVISIBLE rather than GONE keeps the badge's space, so rows stay aligned whether or not
        // the user is an anchor.
        helper.getView(R.id.tv_anchor).setVisibility(item.getIs_anchor() == 1 ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_prefix) + item.getAttention());
        // The stored uid string is parsed to an Integer and unboxed for this comparison.
        if (mId == Integer.valueOf(CommonAppConfig.getInstance().getUid())) {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
        } else {
            if (item.getIs_attention() == 1) {//1（已关注）
                helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            }
        }
        // BaseQuickAdapter hands these taps to the host's item-child click listener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.tv_follow, R.id.iv_avatar);
    }
}
