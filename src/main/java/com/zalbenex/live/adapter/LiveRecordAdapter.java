/*
 * Binds each live session to a row: its month, its start-to-end time and its duration, with the
 * strings used as given.
 */
package com.zalbenex.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LiveRecordBean;

import java.util.List;

/**
 * One live session: its day, start and end time, and how long it lasted.
 */
public class LiveRecordAdapter extends BaseQuickAdapter<LiveRecordBean, BaseViewHolder> {

    public LiveRecordAdapter(int layoutResId, List<LiveRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRecordBean item) {
        helper.setText(R.id.tv_month, item.getMonth());
        // Start and end are joined with " - ", e.g. "20:00 - 22:30"; a null part prints as "null".
        helper.setText(R.id.tv_time, item.getLive_start() + " - " + item.getLive_end());
        helper.setText(R.id.tv_duration, item.getDuration());
    }
}
