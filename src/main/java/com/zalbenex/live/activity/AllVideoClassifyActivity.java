/*
 * Edits the user's short-video categories on two four-column grids. The top grid holds the chosen
 * categories passed in by the caller, capped at 8 and reorderable by drag. The bottom grid holds
 * every category fetched from the presenter, each flagged as added when its id is already in the
 * top list. The right title acts as an edit/save toggle. Saving sends the top list's ids joined by
 * commas, and a successful save leaves edit mode and posts a RefreshClassifyEvent. Add and remove
 * actions in either grid update the other grid's flags and the count label, so both stay
 * consistent.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.AllVideoClassifyAdapter;
import com.zalbenex.live.custom.listener.ItemDragHelperCallBack;
import com.zalbenex.live.custom.listener.OnChannelDragListener;
import com.zalbenex.live.event.RefreshClassifyEvent;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.presenter.video.AllVideoClassifyPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.video.AllVideoClassifyView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 短视频全部分类页
 */


public class AllVideoClassifyActivity extends MvpActivity<AllVideoClassifyPresenter> implements AllVideoClassifyView, OnChannelDragListener{

    /**
     * The chosen categories received through the intent. The top adapter is built on it, it
     * decides which fetched items start flagged as added, and the save id string is built from it.
     */
    private List<VideoClassifyBean> mList;
    private TextView right_title;
    private TextView tv_count;
    private RecyclerView rv_top,rv_bottom;
    private AllVideoClassifyAdapter mTopAdapter;
    private AllVideoClassifyAdapter mBottomAdapter;
    /**
     * Attached only to rv_top. Drags started from the bottom grid also go through it, which is why
     * its drag callback needs the top adapter.
     */
    private ItemTouchHelper mHelper;

    /**
     * The list is put in as Serializable, so the list passed in must be serializable at runtime or
     * the cast throws.
     */
    public static void forward(Context context,List<VideoClassifyBean> list) {
        Intent intent=new Intent(context,AllVideoClassifyActivity.class);
        intent.putExtra("list", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected AllVideoClassifyPresenter createPresenter() {
        return new AllVideoClassifyPresenter(this);
    }

    @Override
    protected void initView() {
        // Read back under the same "list" key used by forward.
        mList = (List<VideoClassifyBean>) getIntent().getSerializableExtra("list");
        right_title = findViewById(R.id.right_title);
        tv_count = findViewById(R.id.tv_count);
        rv_top = findViewById(R.id.rv_top);
        rv_bottom = findViewById(R.id.rv_bottom);
        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing needs a login token; without one, only a login prompt is shown.
                if(TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())){
                    ToastUtil.show(getString(R.string.please_login));
                    return;
                }
                startEditMode();
            }
        });

        findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoSearchClassifyActivity.forward(mActivity);
            }
        });
    }

    @Override
    protected void initData() {
        mTopAdapter =new AllVideoClassifyAdapter(R.layout.item_all_video_classify, mList,true);
        mTopAdapter.setOnChannelDragListener(this);
        mTopAdapter.setOnTopicOperateListener(new AllVideoClassifyAdapter.OnTopicOperateListener() {
            @Override
            public void onClick(int position, int type) {
                // Type 0 removes an entry from the top grid. Every bottom item with the same id is
                // then unflagged and refreshed with a payload, so only its state changes.
                if(type==0){
                    VideoClassifyBean removed=mTopAdapter.getItem(position);
                    mTopAdapter.remove(position);
                    // The label shows the top count against the cap of 8; for example, three
                    // entries give "(3/8)".
                    tv_count.setText("("+mTopAdapter.getItemCount()+"/8)");
                    if(mBottomAdapter!=null&&removed!=null){
                        List<VideoClassifyBean> allList=mBottomAdapter.getData();
                        for (int j = 0; j < allList.size(); j++) {
                            if(allList.get(j).getId()==removed.getId()){
                                allList.get(j).setAdd(false);
                                mBottomAdapter.notifyItemChanged(j,"payload");
                            }
                        }
                    }
                }
            }
        });
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoClassifyDetailActivity.forward(mActivity,mTopAdapter.getItem(position));
            }
        });
        // Four columns, matching the bottom grid.
        rv_top.setLayoutManager(new GridLayoutManager(this,4));
        rv_top.setAdapter(mTopAdapter);
        ItemDragHelperCallBack itemDragHelperCallBack=new ItemDragHelperCallBack(this);
        mHelper=new ItemTouchHelper(itemDragHelperCallBack);
        mHelper.attachToRecyclerView(rv_top);

        tv_count.setText("("+mTopAdapter.getItemCount()+"/8)");

        // Requests every category. The bottom grid is built only when this succeeds.
        mvpPresenter.getList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_video_classify;
    }

    @Override
    public void getDataSuccess(List<VideoClassifyBean> data) {
        // With null data no bottom adapter is created; the null checks on mBottomAdapter elsewhere
        // cover that case.
        if(data!=null){
            // Each fetched item is compared by id against every chosen category. A match sets the
            // added flag; otherwise the flag is explicitly cleared.
            for (int i = 0; i < data.size(); i++) {
                boolean isAdd=false;
                for (int j = 0; j < mList.size(); j++) {
                    if(data.get(i).getId()==mList.get(j).getId()){
                        isAdd=true;
                        break;
                    }
                }
                data.get(i).setAdd(isAdd);
            }
            mBottomAdapter=new AllVideoClassifyAdapter(R.layout.item_all_video_classify, data,false);
            // Only the drag-start hook does anything here. It puts the top grid in edit mode,
            // starts the drag through the top grid's helper, and switches the title to save.
            mBottomAdapter.setOnChannelDragListener(new OnChannelDragListener() {
                @Override
                public void onItemMove(int starPos, int endPos) {

                }

                @Override
                public void onStarDrag(BaseViewHolder baseViewHolder) {
                    if(mTopAdapter!=null){
                        mTopAdapter.setIsEdit(true);
                        mHelper.startDrag(baseViewHolder);
                        if(!right_title.isSelected()){
                            right_title.setSelected(true);
                            right_title.setText(getString(R.string.save));
                            right_title.setTextColor(getResources().getColor(R.color.c_3687F4));
                        }
                    }
                }

                @Override
                public void onMoveToMyChannel(int starPos, int endPos, int key) {

                }

                @Override
                public void onMoveToOtherChannel(int starPos, int endPos, int key) {

                }
            });
            mBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    VideoClassifyDetailActivity.forward(mActivity,mBottomAdapter.getItem(position));
                }
            });
            mBottomAdapter.setOnTopicOperateListener(new AllVideoClassifyAdapter.OnTopicOperateListener() {
                @Override
                public void onClick(int position, int type) {
                    if(type==1){//添加
                        // Adding is refused once the top list holds 8 entries. The
                        // bottom item is flagged as added before it is appended, so both grids
                        // show the same state.
                        if(mTopAdapter.getItemCount()>=8){
                            ToastUtil.show(getString(R.string.home_add_classify_fail_tip));
                            return;
                        }
                        mBottomAdapter.getItem(position).setAdd(true);
                        mBottomAdapter.notifyItemChanged(position,"payload");
                        mTopAdapter.addData(mBottomAdapter.getItem(position));
                        tv_count.setText("("+mTopAdapter.getItemCount()+"/8)");
                    }else if(type==2){//删除
                        // Type 2 unflags the bottom item, then removes only the first top entry
                        // with the same id and refreshes the count.
                        mBottomAdapter.getItem(position).setAdd(false);
                        mBottomAdapter.notifyItemChanged(position,"payload");
                        List<VideoClassifyBean> addList=mTopAdapter.getData();
                        for (int j = 0; j < addList.size(); j++) {
                            if(addList.get(j).getId()==mBottomAdapter.getItem(position).getId()){
                                mTopAdapter.remove(j);
                                tv_count.setText("("+mTopAdapter.getItemCount()+"/8)");
                                break;
                            }
                        }
                    }
                }
            });
            rv_bottom.setLayoutManager(new GridLayoutManager(this,4));
            rv_bottom.setAdapter(mBottomAdapter);
        }
    }

    /**
     * Failures are ignored, so the bottom grid simply stays empty.
     */
    @Override
    public void getDataFail(String error) {

    }


    /**
     * Called after a successful save. It resets the title to edit, turns edit mode off on both
     * grids and notifies other subscribers through the event bus.
     */
    @Override
    public void editSuccess() {
        ToastUtil.show(getString(R.string.save_success));
        right_title.setSelected(false);
        right_title.setText(getString(R.string.edit));
        right_title.setTextColor(AllVideoClassifyActivity.this.getResources().getColor(R.color.c_999999));
        if(mTopAdapter!=null){
            mTopAdapter.setIsEdit(false);
        }
        if(mBottomAdapter!=null){
            mBottomAdapter.setIsEdit(false);
        }
        EventBus.getDefault().post(new RefreshClassifyEvent());
    }

    /**
     * A drag starting in the top grid puts the bottom grid in edit mode too, begins the drag, and
     * switches the title to save if it is not already.
     */
    @Override
    public void onStarDrag(BaseViewHolder viewHolder) {
        if(mBottomAdapter!=null&&!mBottomAdapter.getIsEdit()){
            mBottomAdapter.setIsEdit(true);
        }
        mHelper.startDrag(viewHolder);
        if(!right_title.isSelected()){
            right_title.setSelected(true);
            right_title.setText(getString(R.string.save));
            right_title.setTextColor(AllVideoClassifyActivity.this.getResources().getColor(R.color.c_3687F4));
        }
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // Swaps the two entries in the adapter's data and then notifies the move, so the list
        // order matches what is on screen.
        Collections.swap(mTopAdapter.getData(),starPos,endPos);
        mTopAdapter.notifyItemMoved(starPos,endPos);
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos, int key) {

    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos, int key) {

    }

    /**
     * The title's selected state is the edit flag. The first tap enters edit mode on both grids,
     * and the next tap saves.
     */
    public void startEditMode() {
        if(!right_title.isSelected()){
            right_title.setSelected(true);
            right_title.setText(getString(R.string.save));
            right_title.setTextColor(AllVideoClassifyActivity.this.getResources().getColor(R.color.c_3687F4));
            if(mTopAdapter!=null){
                mTopAdapter.setIsEdit(true);
            }
            if(mBottomAdapter!=null){
                mBottomAdapter.setIsEdit(true);
            }
        }else{
            //保存
            String ids="";
            if(mList!=null&&mList.size()>0){
                for (int i = 0; i < mList.size(); i++) {
                    if(i==mList.size()-1){
                        ids=ids+mList.get(i).getId();
                    }else{
                        ids=ids+mList.get(i).getId()+",";
                    }
                }
            }
            mvpPresenter.saveData(ids);
        }
    }
}
