/*
 * Binds one row of a player's transfer history: type and time labels, the origin team's name and
 * logo, a direction icon, then the destination team's name and logo. The direction icon compares
 * the row's team id with the origin team id, so equal ids mark the player as leaving that team.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubTransferBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FootballPlayerInfoTransferAdapter extends BaseQuickAdapter<ClubTransferBean, BaseViewHolder> {

    public FootballPlayerInfoTransferAdapter(int layoutResId, List<ClubTransferBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubTransferBean item) {
        // Each text field here follows the same rule: a null or empty value writes "", which
        // clears what a recycled row showed.
        if (!TextUtils.isEmpty(item.getTransfer_type_str())) {
            helper.setText(R.id.tv_type, item.getTransfer_type_str());
        } else {
            helper.setText(R.id.tv_type, "");
        }

        if (!TextUtils.isEmpty(item.getTransfer_time_str())) {
            helper.setText(R.id.tv_time, item.getTransfer_time_str());
        } else {
            helper.setText(R.id.tv_time, "");
        }

        if (!TextUtils.isEmpty(item.getFrom_team_name())) {
            helper.setText(R.id.tv_team_name_one, item.getFrom_team_name());
        } else {
            helper.setText(R.id.tv_team_name_one, "");
        }

        ImageView ivTeamLogoOne = helper.getView(R.id.iv_team_logo_one);
        GlideUtil.loadTeamImageDefault(mContext, item.getFrom_team_logo(), ivTeamLogoOne);

        // Example: team_id 12 with from_team_id 12 shows the outgoing icon, and team_id 12 with
        // from_team_id 30 shows the incoming icon; the destination id is not consulted.
        if (item.getTeam_id() == item.getFrom_team_id()) {
            helper.getView(R.id.iv_transfer_type).setBackgroundResource(R.mipmap.icon_transfer_out);
        } else {
            helper.getView(R.id.iv_transfer_type).setBackgroundResource(R.mipmap.icon_transfer_in);
        }

        if (!TextUtils.isEmpty(item.getTo_team_name())) {
            helper.setText(R.id.tv_team_name_two, item.getTo_team_name());
        } else {
            helper.setText(R.id.tv_team_name_two, "");
        }

        ImageView ivTeamLogoTwo = helper.getView(R.id.iv_team_logo_two);
        GlideUtil.loadTeamImageDefault(mContext, item.getTo_team_logo(), ivTeamLogoTwo);
    }

}
