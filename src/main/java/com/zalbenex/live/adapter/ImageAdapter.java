/*
 * Shows a list of image URLs as thumbnails in a RecyclerView, each loaded through GlideUtil into
 * the iv_image of the item layout. A tap starts PreViewActivity with a copy of the whole list
 * under "image" and the tapped index under "position". Subclasses pass another layout through the
 * protected constructor. The list is kept as given, so a caller that changes it must notify the
 * adapter itself.
 */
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
 * A grid of image thumbnails; a tap opens the preview at that image.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final Context mContext;
    private final List<String> mList;
    private final int mLayoutId;

    public ImageAdapter(Context context, List<String> list) {
        this(context, list, R.layout.item_image);
    }

    /** The same images in another item layout (an ImageView iv_image). */
    protected ImageAdapter(Context context, List<String> list, int layoutId) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        mList = list != null ? list : new ArrayList<String>();
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the layout's own params and
        // leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideUtil.loadImageDefault(mContext, mList.get(position), holder.iv_image);
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PreViewActivity.class);
                intent.putStringArrayListExtra("image", new ArrayList<>(mList));
                // The position is the one captured when this row was bound; each bind replaces the
                // listener.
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
