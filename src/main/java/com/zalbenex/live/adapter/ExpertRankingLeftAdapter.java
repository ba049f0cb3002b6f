package com.zalbenex.live.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;

import java.util.List;

/**
 * The left column of a ranking screen: category or league names, the selected one highlighted.
 */
public class ExpertRankingLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** The highlighted row; the host sets it and calls notifyDataSetChanged. */
    public int mSelectPosition;

    public ExpertRankingLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item);
        boolean selected = helper.getLayoutPosition() == mSelectPosition;
        tvName.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvName.setTextColor(mContext.getResources().getColor(selected ? R.color.c_E3AC72 : R.color.c_333333));
        tvName.setBackgroundColor(selected ? 0xFFFFFFFF : mContext.getResources().getColor(R.color.c_F6F7F9));
    }
}
