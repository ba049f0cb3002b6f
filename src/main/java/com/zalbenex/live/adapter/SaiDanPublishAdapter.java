/*
 * RecyclerView adapter for choosing up to nine images for a post. It keeps two parallel lists of
 * image paths, one that drives the cells and one handed to the preview screen, and every add or
 * remove changes both so their indices match. While fewer than nine images are held, one extra
 * trailing cell acts as an add button that opens the Matisse picker, limited to the remaining
 * slots. The picker result returns to the hosting Activity with request code 201, and that
 * Activity has to pass the paths to addItem. Tapping an image previews it, and tapping its close
 * icon only reports it through OnItemClick, so the listener must call removeItem.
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

public class SaiDanPublishAdapter extends RecyclerView.Adapter<SaiDanPublishAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Receives close-icon taps; when it is null, tapping close does nothing.
     */
    private OnItemClick listen;

    public void setListen(OnItemClick listen) {
        this.listen = listen;
    }

    /**
     * Its size alone decides the item count and which position is the add cell.
     */
    private List<String> list;//添加item数据
    /**
     * It is created as an ArrayList, which the cast to ArrayList when starting the preview depends
     * on.
     */
    private List<String> showList;//添加item数据供预览

    /**
     * The context must be an Activity, because openPicsSelect casts it to Activity and the picker
     * result is delivered to that Activity.
     */
    public SaiDanPublishAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        list = new ArrayList<>();
        showList = new ArrayList<>();
    }

    //ViewHolder 是提供对控件的引用，避免每次都需要findViewById
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_ic, close_iv;

        ViewHolder(View view) {
            super(view);
            img_ic = view.findViewById(R.id.img_ic);
            close_iv = view.findViewById(R.id.close_iv);
        }
    }


    //动态添加单个item元素的方法
    public void addItem(String res) {
        list.add(res);
        showList.add(res);
        // A full rebind is used because each bound listener captures its position, and refreshing
        // them all keeps the captured indices and the add cell correct.
        SaiDanPublishAdapter.this.notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored without notifying the view. No nine-image cap is applied
     * here, so extra paths are all shown and the add cell disappears.
     */
    public void addItem(List<String> fileList) {
        if (fileList != null && fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                list.add(fileList.get(i));
                showList.add(fileList.get(i));
            }
            SaiDanPublishAdapter.this.notifyDataSetChanged();
        }
    }

    //动态移除单个Item元素的方法
    public void removeItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from List.remove before either
        // list changes.
        list.remove(position);
        showList.remove(position);
        SaiDanPublishAdapter.this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_community_publish, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The only position that reaches this branch is list.size(), which exists only while fewer
        // than nine images are held.
        if (position >= list.size()) {
            holder.img_ic.setImageResource(R.mipmap.bg_community_publish_add);
            holder.close_iv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker allows only the remaining slots; for example, with 3 images it
                    // allows 6 more.
                    openPicsSelect(9 - list.size());
                }
            });
        } else {
            GlideUtil.loadImageDefault(mContext, list.get(position), holder.img_ic);
            holder.close_iv.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showList != null && showList.size()>0){
                        Intent intent = new Intent(mContext, PreViewActivity.class);
                        // The live showList is passed together with the tapped index, so the
                        // preview opens at that image.
                        intent.putStringArrayListExtra("image", (ArrayList<String>) showList);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listen != null) {
                        // The position captured at bind time is still valid, because every list
                        // change triggers a full rebind.
                        listen.click(position, list.get(position));
                    }
                }
            });
        }
    }


    public void openImgSelect() {
        // This uses the same remaining-slot limit as the add cell, so with nine images it requests
        // 0.
        openPicsSelect(9 - list.size());
    }

    public void openPicsSelect(int num) {
        // Camera capture needs the FileProvider authority, built as the package name plus
        // ".fileProvider", to match the one declared by the app. The selection arrives in the
        // Activity's onActivityResult with request code 201.
        Matisse.from((Activity) mContext)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, AppManager.mContext.getPackageName() + ".fileProvider"))
                .maxSelectable(num)
                .gridExpectedSize(
                        DpUtil.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .showSingleMediaType(true)
                .forResult(201);
    }

    @Override
    public int getItemCount() {
        // With 4 images the adapter reports 5 cells, four images plus the add cell. With 9 or more
        // it reports exactly the image count and shows no add cell.
        if (list.size() >= 9) return list.size();
        return list.size() + 1;
    }

    /**
     * The listener receives the tapped position and that image's path as an Object.
     */
    public interface OnItemClick {
        void click(int position, Object obj);
    }

}
