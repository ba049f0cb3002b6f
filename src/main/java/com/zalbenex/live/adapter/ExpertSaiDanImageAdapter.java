package com.zalbenex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalbenex.live.R;

import java.util.List;

/**
 * The images of a sai dan post at full width, one under another; a tap opens the preview.
 */
public class ExpertSaiDanImageAdapter extends ImageAdapter {

    public ExpertSaiDanImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_sai_dan_image, parent, false));
    }
}
