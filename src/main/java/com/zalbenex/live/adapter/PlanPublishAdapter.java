/*
 * Drives an image-picker grid for a publish screen holding up to three images, followed by an
 * "add" tile while fewer than three are chosen. Tapping the add tile starts Matisse for the
 * remaining slots. Tapping an image opens a full-screen preview, and tapping its close icon
 * reports the position and URL to a listener. The hosting Activity gets the picked images through
 * onActivityResult and adds them back with addItem.
 */
package com.zalbenex.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.AppManager;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PreViewActivity;
import com.zalbenex.live.custom.Glide4Engine;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class PlanPublishAdapter extends RecyclerView.Adapter<PlanPublishAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Bound image URLs. Each add and remove changes both lists together, so positions match
     * between them.
     */
    private List<String> list;
    /**
     * Copy passed to the preview screen; it always holds the same URLs as list.
     */
    private List<String> showList;
    /**
     * Chooses the picker request code: 201 when true, 202 otherwise, so one Activity can tell two
     * pickers apart.
     */
    private boolean mIsPreface;

    /**
     * The listener only receives close taps; removing the image is up to it, usually through
     * removeItem.
     */
    public void setListen(OnItemClick listen) {
        this.listen = listen;
    }

    private OnItemClick listen;

    public PlanPublishAdapter(Context context, boolean isPreface) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        list = new ArrayList<>();
        showList = new ArrayList<>();
        mIsPreface = isPreface;
    }

    /**
     * Appends without checking the three-image limit.
     */
    public void addItem(String url) {
        list.add(url);
        showList.add(url);
        notifyDataSetChanged();
    }

    public void addItem(List<String> list) {
        // Null or empty input is ignored and triggers no refresh.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                this.list.add(list.get(i));
                showList.add(list.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public void removeItem(int position) {
        list.remove(position);
        showList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_community_publish, parent, false));
    }

    @Override
    public int getItemCount() {
        // One extra slot is the add tile. Two images give 3 items, the last being the tile; three
        // images give 3 with no tile. Above three, only the images are counted.
        if (list.size() >= 3) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the last image can only be the add tile.
        if (position >= list.size()) {
            holder.img_ic.setImageResource(R.mipmap.bg_community_publish_add);
            holder.close_iv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picker limit is the free slots, for example 3 - 1 = 2 with one image chosen.
                    openPicsSelect(3 - list.size());
                }
            });
        } else {
            GlideUtil.loadImageDefault(mContext, list.get(position), holder.img_ic);
            holder.close_iv.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early when there is nothing to preview.
                    if (showList == null || showList.size() <= 0)
                        return;
                    Intent intent = new Intent(mContext, PreViewActivity.class);
                    // The cast holds because showList is always created as an ArrayList. The
                    // preview opens at the tapped image.
                    intent.putStringArrayListExtra("image", (ArrayList<String>) showList);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
            holder.close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listen != null) {
                        // Position is the one captured at bind; after a removal,
                        // notifyDataSetChanged rebinds every row so the captured values stay
                        // current.
                        listen.click(position, list.get(position));
                    }
                }
            });
        }
    }

    /****
     * 打开相册选择图片
     */
    public void openImgSelect() {
        // With three or more images this passes zero or less as the picker limit.
        openPicsSelect(3 - list.size());
    }

    /*Matisse*/
    public void openPicsSelect(int maxSelect) {
        // The context must be an Activity, since the result goes to its onActivityResult. The
        // capture authority, package name plus ".fileProvider", must match a FileProvider declared
        // in the manifest.
        Matisse.from((Activity) mContext)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, AppManager.mContext.getPackageName() + ".fileProvider"))
                .maxSelectable(maxSelect)
                .gridExpectedSize(DpUtil.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .showSingleMediaType(true)
                .forResult(mIsPreface ? 201 : 202);
    }

    /**
     * Caches the thumbnail and close icon of one grid cell.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_ic, close_iv;

        ViewHolder(View view) {
            super(view);
            img_ic = (ImageView) view.findViewById(R.id.img_ic);
            close_iv = (ImageView) view.findViewById(R.id.close_iv);
        }
    }

    /**
     * Receives the tapped position and that image's URL string.
     */
    public interface OnItemClick {
        void click(int pos, Object obj);
    }
}
