/*
 * Binds LeagueDataBean rows into a list through BaseQuickAdapter. Each row gets an alternating
 * background based on its layout position, a row number, a name, a count and four more columns.
 * The type flag given to the constructor decides how those four columns are filled: when it is 0
 * they show ready-made strings from the bean, and otherwise they show two numbers and two
 * percentage rates. The flag never changes after construction, so one adapter instance renders
 * only one column scheme.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueDataBean;

import java.util.List;

public class BasketballLeagueDataInnerAdapter extends BaseQuickAdapter<LeagueDataBean, BaseViewHolder> {

    /**
     * Column scheme fixed at construction: 0 selects the bean's preformatted strings for tv_two to
     * tv_five, and any other value formats the numeric fields instead.
     */
    private int mType;

    public BasketballLeagueDataInnerAdapter(int layoutResId, @Nullable List<LeagueDataBean> data, int type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueDataBean item) {
        // Even layout positions get white and odd ones the light grey colour, which makes the rows
        // alternate. Both branches set a colour because a recycled view would otherwise keep the
        // previous row's background.
        if ((helper.getLayoutPosition()) % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }

        // The number shown is the layout position itself, not position + 1, so the first row shows
        // 0.
        helper.setText(R.id.tv_number, String.valueOf(helper.getLayoutPosition()));

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            // An empty or null name is written as an empty string so a recycled row never keeps
            // the previous item's name.
            helper.setText(R.id.tv_name, "");
        }

        helper.setText(R.id.tv_one, String.valueOf(item.getNum()));

        if (mType == 0) {
            if (!TextUtils.isEmpty(item.getOne_str())) {
                helper.setText(R.id.tv_two, item.getOne_str());
            } else {
                helper.setText(R.id.tv_two, "");
            }
            if (!TextUtils.isEmpty(item.getTwo_str())) {
                helper.setText(R.id.tv_three, item.getTwo_str());
            } else {
                helper.setText(R.id.tv_three, "");
            }
            if (!TextUtils.isEmpty(item.getThree_str())) {
                helper.setText(R.id.tv_four, item.getThree_str());
            } else {
                helper.setText(R.id.tv_four, "");
            }
            if (!TextUtils.isEmpty(item.getFour_str())) {
                helper.setText(R.id.tv_five, item.getFour_str());
            } else {
                helper.setText(R.id.tv_five, "");
            }
        } else {
            helper.setText(R.id.tv_two, String.valueOf(item.getOne()));
            // The value is read as a Double and truncated toward zero by intValue, so 12.7 shows
            // as 12.
            helper.setText(R.id.tv_three, String.valueOf(Double.valueOf(item.getTwo()).intValue()));
            // Each rate is shown in its default String.valueOf form followed by a percent sign,
            // with no rounding applied.
            helper.setText(R.id.tv_four, String.valueOf(item.getOne_rate()) + "%");
            helper.setText(R.id.tv_five, String.valueOf(item.getTwo_rate()) + "%");
        }
    }
}
