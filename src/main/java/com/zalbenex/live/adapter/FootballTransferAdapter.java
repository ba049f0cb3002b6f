/*
 * Binds one row of a club's transfer list: player image, name, a combined age/position/nationality
 * line, a direction icon with the other club's name, and the transfer date and type. The flag
 * fixed at construction decides whether rows read as incoming transfers (incoming icon plus origin
 * club) or outgoing ones (outgoing icon plus destination club).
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

public class FootballTransferAdapter extends BaseQuickAdapter<ClubTransferBean, BaseViewHolder> {

    /**
     * true selects incoming mode; it is assigned only in the constructor.
     */
    private boolean mIsTransferIn;

    public FootballTransferAdapter(int layoutResId, List<ClubTransferBean> data, boolean isTransferIn) {
        super(layoutResId, data);
        this.mIsTransferIn = isTransferIn;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubTransferBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(mContext, item.getLogo(), ivAvatar);

        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Builds the description from the non-empty parts joined by "/". Example: age "24", empty
        // position and nationality "Spain" give "24/Spain"; three empty parts give "".
        String desc = "";
        if (!TextUtils.isEmpty(item.getAge())) {
            desc = desc + item.getAge();
        }

        if (!TextUtils.isEmpty(item.getPosition_str())) {
            // The separator is added only when something precedes it, so the text never starts
            // with "/".
            desc = desc + (desc.isEmpty() ? "" : "/") + item.getPosition_str();
        }

        if (!TextUtils.isEmpty(item.getNationality())) {
            desc = desc + (desc.isEmpty() ? "" : "/") + item.getNationality();
        }

        helper.setText(R.id.tv_desc, desc);

        // In incoming mode the club shown is the one the player came from; in outgoing mode it is
        // the one he went to.
        if (mIsTransferIn) {
            helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_transfer_in);
            if (!TextUtils.isEmpty(item.getFrom_team_name())) {
                helper.setText(R.id.tv_team_name, item.getFrom_team_name());
            } else {
                helper.setText(R.id.tv_team_name, "");
            }
        } else {
            helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_transfer_out);
            if (!TextUtils.isEmpty(item.getTo_team_name())) {
                helper.setText(R.id.tv_team_name, item.getTo_team_name());
            } else {
                helper.setText(R.id.tv_team_name, "");
            }
        }

        if (!TextUtils.isEmpty(item.getTransfer_time_str())) {
            helper.setText(R.id.tv_date, item.getTransfer_time_str());
        } else {
            helper.setText(R.id.tv_date, "");
        }

        if (!TextUtils.isEmpty(item.getTransfer_type_str())) {
            helper.setText(R.id.tv_type, item.getTransfer_type_str());
        } else {
            helper.setText(R.id.tv_type, "");
        }
    }

}
