/*
 * Lets an expert write a text, pick pictures into a grid and publish both. The upload token is
 * fetched when the page opens and is used for every upload. On publish, each picked picture goes
 * through the app's shared UploadManager, and each returned key is stored at that picture's index.
 * When no slot is left empty, the keys, joined by commas in grid order, go to the presenter with
 * the text; the presenter's reply closes the page or dismisses the progress dialog.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.SaiDanPublishAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.ExpertMovingPublishPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.ExpertMovingPublishView;
import com.zhihu.matisse.Matisse;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An expert publishes a moving post: a text and up to nine pictures, uploaded to Qiniu first.
 */
public class ExpertMovingPublishActivity extends MvpActivity<ExpertMovingPublishPresenter>
        implements ExpertMovingPublishView {

    private EditText et_content;
    private SaiDanPublishAdapter mAdapter;
    /** The picked pictures, in the grid's order. */
    private final List<String> mPaths = new ArrayList<>();
    /** Keys of the uploaded pictures, in the grid's order. */
    private final List<String> mKeys = new ArrayList<>();
    /**
     * Upload token set by getTokenSuccess; every upload in publish uses it.
     */
    private String mToken;
    private Dialog mLoadingDialog;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ExpertMovingPublishActivity.class));
    }

    @Override
    protected ExpertMovingPublishPresenter createPresenter() {
        return new ExpertMovingPublishPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_moving_publish;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.expert_publish_moving));
        setRightTitleText(getString(R.string.publish));
        mLoadingDialog = DialogUtil.loadingDialog(this, getString(R.string.uploading));
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new SaiDanPublishAdapter(this);
        mAdapter.setListen(new SaiDanPublishAdapter.OnItemClick() {
            @Override
            public void click(int position, Object item) {
                // Removing from both lists at the same position keeps the paths in step with the
                // grid.
                mPaths.remove(position);
                mAdapter.removeItem(position);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getToken();
    }

    /** Sends the text at once without pictures; with pictures, once the last one is uploaded. */
    private void publish() {
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getString(R.string.expert_please_input_moving));
            return;
        }
        // Without pictures, the post goes out at once with an empty key list.
        if (mPaths.isEmpty()) {
            mvpPresenter.doPublish(content, "");
            return;
        }
        mLoadingDialog.show();
        mKeys.clear();
        // One null slot per picture; a slot is filled when its upload answers, so a null marks an
        // upload still pending.
        mKeys.addAll(Collections.nCopies(mPaths.size(), (String) null));
        for (int i = 0; i < mPaths.size(); i++) {
            // Each callback captures its own index, so the keys land in grid order whatever order
            // the uploads finish in.
            final int index = i;
            String path = mPaths.get(i);
            AppManager.mContext.getUpLoadManager().put(new File(path), null, mToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // A failed upload, or a reply without a key, stops this publish: the dialog
                    // closes and this slot stays null, so the check below never passes in this
                    // round.
                    String uploaded = info.isOK() && response != null ? response.optString("key") : "";
                    if (TextUtils.isEmpty(uploaded)) {
                        mLoadingDialog.dismiss();
                        ToastUtil.show(getString(R.string.upload_fail));
                        return;
                    }
                    mKeys.set(index, uploaded);
                    // With three pictures the slots might go [k1, null, null], then [k1, null,
                    // k3], then [k1, k2, k3]. Only the last completion finds no null, and it
                    // publishes "k1,k2,k3" with the text as it reads at that moment.
                    if (!mKeys.contains(null)) {
                        mvpPresenter.doPublish(et_content.getText().toString().trim(), TextUtils.join(",", mKeys));
                    }
                }
            }, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code matched as the picker's result; the picked paths are appended in
        // the same order to both mPaths and the grid.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                mPaths.addAll(paths);
                mAdapter.addItem(paths);
            }
        }
    }

    @Override
    public void getTokenSuccess(String token) {
        mToken = token;
    }

    @Override
    public void getDataSuccess(JsonBean data) {
        // A successful publish closes the page.
        mLoadingDialog.dismiss();
        ToastUtil.show(getString(R.string.tip_publish_success));
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        mLoadingDialog.dismiss();
    }
}
