package com.zalbenex.live.adapter;

import android.content.Context;

import com.zalbenex.live.R;

import java.util.List;

/**
 * The images of a sai dan post at full width, one under another; a tap opens the preview there.
 */
public class ExpertSaiDanImageAdapter extends ImageAdapter {

    public ExpertSaiDanImageAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_expert_sai_dan_image);
    }
}
