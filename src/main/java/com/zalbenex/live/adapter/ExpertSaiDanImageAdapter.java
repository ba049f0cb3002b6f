package com.zalbenex.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.PreViewActivity;
import com.zalbenex.live.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a sai dan post at full width, one under another; a tap opens the preview there.
 */
public class ExpertSaiDanImageAdapter extends RecyclerView.Adapter<ExpertSaiDanImageAdapter.ViewHolder> {

    private final Context mContext;
    private final List<String> mList;

    public ExpertSaiDanImageAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list != null ? list : new ArrayList<String>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_expert_sai_dan_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideUtil.loadImageDefault(mContext, mList.get(position), holder.iv_image);
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PreViewActivity.class);
                intent.putStringArrayListExtra("image", new ArrayList<>(mList));
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_image;

        ViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
        }
    }
}
