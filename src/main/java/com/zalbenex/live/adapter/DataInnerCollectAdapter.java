/*
 * Shows collected leagues as rows that can enter an edit mode, in which a delete icon appears and
 * rows can be dragged. The shared editMode flag drives the icon's visibility in both convert and
 * convertPayloads. A long press turns the flag on and notifies every item with a payload, so only
 * the icon is refreshed, while setEditMode rebinds everything. Dragging itself is left to the
 * OnChannelDragListener, which receives the pressed holder.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.listener.OnChannelDragListener;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class DataInnerCollectAdapter extends BaseQuickAdapter<LeagueBean, BaseViewHolder> {

    private OnChannelDragListener onChannelDragListener;
    /**
     * Package-private and shared by all rows; it stays false until a long press or
     * setEditMode(true).
     */
    boolean editMode =false;

    public DataInnerCollectAdapter(int layoutResId, List<LeagueBean> data) {
        super(layoutResId, data);
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueBean bean) {
        // The listener is reattached on every bind and captures this row's holder, so onStarDrag
        // gets the holder that was actually pressed.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //在编辑模式的时候可以拖动
                editMode = true;
                // Passing a payload routes the refresh through convertPayloads instead of convert,
                // so rows are not fully rebound while the drag starts. Returning true consumes the
                // long press so no ordinary click follows it.
                notifyItemRangeChanged(0, getItemCount(), "payload");
                if (onChannelDragListener != null) {
                    //通知item开始拖拽
                    onChannelDragListener.onStarDrag(helper);
                }
                return true;
            }
        });

        helper.addOnClickListener(R.id.iv_delete);

        if (editMode) {
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        }

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtil.loadTeamImageDefault(mContext, bean.getLogo(), ivLogo);

        if (!TextUtils.isEmpty(bean.getName_zh())) {
            helper.setText(R.id.tv_name, bean.getName_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }

    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, LeagueBean bean, List<Object> payloads) {
        super.convertPayloads(holder, bean, payloads);
        //使用payload进行局部刷新，就会走这个回调

        if (editMode) {
            holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_delete).setVisibility(View.GONE);
        }
    }



    /**
     * Unlike the long press, this rebinds every row through convert; it is the only place in this
     * class that can set editMode back to false.
     */
    public void setEditMode(boolean b) {
        this.editMode = b;
        notifyDataSetChanged();
    }
}
