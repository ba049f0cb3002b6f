/*
 * Binds video categories to tiles that switch into an edit mode on long press. In edit mode each
 * tile shows an operate icon. With isDrag set it is a delete icon reporting type 0; otherwise it
 * is an add or added icon reporting type 1 or 2, depending on item.isAdd(), all sent to
 * OnTopicOperateListener. A long press turns edit mode on, refreshes every tile through a payload
 * so only the icon is rebound in convertPayloads, and hands the holder to OnChannelDragListener to
 * start dragging. setIsEdit switches the mode with a full rebind.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.listener.OnChannelDragListener;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class AllVideoClassifyAdapter extends BaseQuickAdapter<VideoClassifyBean, BaseViewHolder> {
    private OnTopicOperateListener mOnTopicOperateListener;
    /**
     * Set once at construction. True selects the delete icon and type 0; false selects the add or
     * added icons and types 1 and 2.
     */
    private boolean mIsDrag;
    /**
     * Shared by every tile. Binding reads it, which is why all tiles show or hide the operate icon
     * together.
     */
    private boolean mIsEdit;
    private OnChannelDragListener onChannelDragListener;

    public void setIsEdit(boolean isEdit) {
        this.mIsEdit = isEdit;

        // A full rebind, unlike the payload update on long press, also redraws logo and name.
        notifyDataSetChanged();
    }

    public boolean getIsEdit() {
        return mIsEdit;
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    public AllVideoClassifyAdapter( int layoutResId, List<VideoClassifyBean> data, boolean isDrag) {
        super( layoutResId, data);
        this.mIsDrag = isDrag;
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoClassifyBean item) {

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //长按频道的时候，显示删除图标
                mIsEdit = true;
                // The non-null payload makes RecyclerView route each tile through convertPayloads
                // instead of convert. Only the operate icons change, and logos are not reloaded.
                notifyItemRangeChanged(0, getItemCount(), "payload");
                if (onChannelDragListener != null) {
                    onChannelDragListener.onStarDrag(helper);
                }

                return true;
            }
        });

        ImageView iv_logo=helper.getView(R.id.iv_logo);
        GlideUtil.loadImageDefault(mContext, item.getIcon(), iv_logo);
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        ImageView iv_operate=helper.getView(R.id.iv_operate);

        if(mIsEdit){
            iv_operate.setVisibility(View.VISIBLE);
            if(mIsDrag){
                iv_operate.setBackgroundResource(R.mipmap.icon_topic_del);
            }else{
                if(item.isAdd()){
                    iv_operate.setBackgroundResource(R.mipmap.icon_topic_added);
                }else{
                    iv_operate.setBackgroundResource(R.mipmap.icon_topic_add);
                }
            }
            // The listener is set on each bind so it captures this bind's item. The position is
            // read at click time through getAdapterPosition, so it stays correct after tiles are
            // moved.
            iv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mIsDrag){
                        if(mOnTopicOperateListener!=null){
                            mOnTopicOperateListener.onClick(helper.getAdapterPosition(),0);
                        }
                    }else{
                        if(item.isAdd()){
                            if(mOnTopicOperateListener!=null){
                                mOnTopicOperateListener.onClick(helper.getAdapterPosition(),2);
                            }
                        }else{
                            if(mOnTopicOperateListener!=null){
                                mOnTopicOperateListener.onClick(helper.getAdapterPosition(),1);
                            }
                        }
                    }
                }
            });
        }else{
            iv_operate.setVisibility(View.GONE);
            // Clearing the listener releases the item captured by the previous bind once edit mode
            // is off.
            iv_operate.setOnClickListener(null);
        }

    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, VideoClassifyBean item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Returns early when no payload is present, leaving the tile as convert bound it.
        if (payloads == null || payloads.size() <= 0) return;
        ImageView iv_operate=helper.getView(R.id.iv_operate);

        // Same icon and click rules as in convert, applied without touching logo or name.
        if(mIsEdit){
            iv_operate.setVisibility(View.VISIBLE);
            if(mIsDrag){
                iv_operate.setBackgroundResource(R.mipmap.icon_topic_del);
            }else{
                if(item.isAdd()){
                    iv_operate.setBackgroundResource(R.mipmap.icon_topic_added);
                }else{
                    iv_operate.setBackgroundResource(R.mipmap.icon_topic_add);
                }
            }
            iv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mIsDrag){
                        if(mOnTopicOperateListener!=null){
                            mOnTopicOperateListener.onClick(helper.getAdapterPosition(),0);
                        }
                    }else{
                        if(item.isAdd()){
                            if(mOnTopicOperateListener!=null){
                                mOnTopicOperateListener.onClick(helper.getAdapterPosition(),2);
                            }
                        }else{
                            if(mOnTopicOperateListener!=null){
                                mOnTopicOperateListener.onClick(helper.getAdapterPosition(),1);
                            }
                        }
                    }
                }
            });
        }else{
            iv_operate.setVisibility(View.GONE);
            iv_operate.setOnClickListener(null);
        }
    }

    public interface OnTopicOperateListener{
        //type=0 移除
        //type=1 添加
        //type=2 删除
        void onClick(int position, int type);
    }

    public void setOnTopicOperateListener(OnTopicOperateListener onTopicOperateListener) {
        mOnTopicOperateListener = onTopicOperateListener;
    }
}
