/*
 * Fills a seven-column table of score breakdowns, with home figures on the left, a label in the
 * middle and away figures on the right. Row 0 is a summary row: it ignores its own item and shows
 * the totals of every later row. Those totals are formatted through string resources and sit under
 * the full-court label. Other rows show their own item's numbers and name. Rows alternate
 * background color by position, and the summary row is shorter.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BkAnalysisDiffBean;
import com.zalbenex.live.util.DpUtil;

import java.util.List;

public class BkAnalysisDiffAdapter extends BaseQuickAdapter<BkAnalysisDiffBean, BaseViewHolder> {
    
    public BkAnalysisDiffAdapter(int layoutResId, @Nullable List<BkAnalysisDiffBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BkAnalysisDiffBean item) {

        // Even positions, including the summary row, get c_FAFAFA, and odd positions get plain
        // white.
        if(helper.getLayoutPosition() % 2 == 0){
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }else{
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        }

        ViewGroup viewGroup  = helper.getView(R.id.ll_root);
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // The summary row is 30dp tall and data rows are 42dp. Height is set on every bind because
        // views are recycled.
        if(helper.getLayoutPosition() == 0){
            layoutParams.height = DpUtil.dp2px(30);
        }else{
            layoutParams.height = DpUtil.dp2px(42);
        }
        viewGroup.setLayoutParams(layoutParams);

        if(helper.getLayoutPosition() == 0){
            int homeOne = 0;
            int homeTwo = 0;
            int homeNum = 0;
            int awayOne = 0;
            int awayTwo = 0;
            int awayNum = 0;
            // Sums items 1 through getItemCount() - 1, skipping item 0. Example: data rows with
            // home_one values 3 and 5 pass 8 into the fen_diff_text1 format.
            for (int i = 0; i < getItemCount() - 1; i++) {
                BkAnalysisDiffBean bean = getItem(i + 1);
                homeOne += bean.getHome_one();
                homeTwo += bean.getHome_two();
                homeNum += bean.getHome_num();
                awayOne += bean.getAway_one();
                awayTwo += bean.getAway_two();
                awayNum += bean.getAway_num();
            }
            helper.setText(R.id.tv_one,String.format(mContext.getString(R.string.fen_diff_text1),homeOne));
            helper.setText(R.id.tv_two,String.format(mContext.getString(R.string.fen_diff_text2),homeTwo));
            helper.setText(R.id.tv_three,String.format(mContext.getString(R.string.fen_diff_text3),homeNum));
            helper.setText(R.id.tv_four,mContext.getString(R.string.full_court));
            helper.setText(R.id.tv_five,String.format(mContext.getString(R.string.fen_diff_text1),awayOne));
            helper.setText(R.id.tv_six,String.format(mContext.getString(R.string.fen_diff_text2),awayTwo));
            helper.setText(R.id.tv_seven,String.format(mContext.getString(R.string.fen_diff_text3),awayNum));
        }else{
            helper.setText(R.id.tv_one,String.valueOf(item.getHome_one()));
            helper.setText(R.id.tv_two,String.valueOf(item.getHome_two()));
            helper.setText(R.id.tv_three,String.valueOf(item.getHome_num()));
            helper.setText(R.id.tv_four,item.getName());
            helper.setText(R.id.tv_five,String.valueOf(item.getAway_one()));
            helper.setText(R.id.tv_six,String.valueOf(item.getAway_two()));
            helper.setText(R.id.tv_seven,String.valueOf(item.getAway_num()));
        }

    }
}
