/*
 * Shows video categories in a four-column grid and lets the user search them. A tapped category
 * either opens its detail screen or, when the screen was started for a result, is handed back to
 * the caller. initView reads the isSelect flag from the intent before initData wires the search
 * key and the grid and requests the full list. getDataSuccess replaces the grid with whatever list
 * it receives.
 */
package com.zalbenex.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.VideoAllClassifyAdapter;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.presenter.video.VideoSearchClassifyPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.video.VideoSearchClassifyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoSearchClassifyActivity extends MvpActivity<VideoSearchClassifyPresenter> implements VideoSearchClassifyView, View.OnClickListener {

    private EditText et_input;
    private ImageView iv_close;
    private RecyclerView recyclerView;

    private VideoAllClassifyAdapter mAdapter;

    private boolean mIsSelect;

    public static void forward(Activity context) {
        context.startActivity(new Intent(context,VideoSearchClassifyActivity.class));
    }

    /**
     * Opens the screen with request code 212. When isSelect is true, a tapped category comes back
     * with result code 213 under the "data" extra, so callers must match both codes.
     */
    public static void forwardForResult(Activity context, boolean isSelect ) {
        Intent intent=new Intent(context,VideoSearchClassifyActivity.class);
        intent.putExtra("isSelect",isSelect);
        context.startActivityForResult(intent,212);
    }

    @Override
    protected VideoSearchClassifyPresenter createPresenter() {
        return new VideoSearchClassifyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_search_classify;
    }

    @Override
    protected void initView() {
        // A missing extra reads as false, so a screen opened through forward opens category
        // details instead of returning a result.
        mIsSelect=getIntent().getBooleanExtra("isSelect",false);
        et_input=findViewById(R.id.et_input);
        iv_close=findViewById(R.id.iv_close);
        recyclerView=findViewById(R.id.recyclerView);
        iv_close.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning true consumes it;
                // any other action falls through to the default handling.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    searchContent(et_input.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mAdapter=new VideoAllClassifyAdapter(R.layout.item_video_all_classify,new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mIsSelect){
                    Intent intent=new Intent();
                    // The tapped bean is put in as a Serializable extra and the screen closes, so
                    // the result reaches the activity that called forwardForResult.
                    intent.putExtra("data",(Serializable)mAdapter.getItem(position));
                    setResult(213,intent);
                    finish();
                }else{
                    VideoClassifyDetailActivity.forward(mActivity,mAdapter.getItem(position));
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getAllList();
    }

    private void searchContent(String content){
        // Empty input is ignored, so the grid keeps what it showed. Any other text shows the clear
        // icon and starts a search.
        if(!TextUtils.isEmpty(content)){
            iv_close.setVisibility(View.VISIBLE);
            mvpPresenter.getList(content);
        }
    }

    @Override
    public void getDataSuccess(List<VideoClassifyBean> data) {
        // A null list is swapped for an empty one so the grid is cleared rather than left with
        // stale rows.
        if(data==null){
            data=new ArrayList<>();
        }
        mAdapter.setNewData(data);
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.iv_close){
            // Clearing only empties the field and hides the icon. The grid keeps the last results
            // until another search.
            et_input.setText("");
            iv_close.setVisibility(View.GONE);
        }else if(id==R.id.tv_cancel){
            finish();
        }
    }
}
