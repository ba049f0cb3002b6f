/*
 * Runs the channel-partner application screen. It shows either the application form or a status
 * panel, depending on the stored user's is_channel value. On start it asks the presenter for an
 * upload token, which arrives in getTokenSuccess and goes into mToken. Each ID-card photo is
 * picked with Matisse, compressed by Luban into CommonAppConfig.IMAGE_PATH and kept as frontFile
 * or backFile. Confirm uploads both files with that token, and the second upload to finish calls
 * mvpPresenter.apply. On success, getDataSuccess saves is_channel as 0 and switches to the status
 * panel.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.Glide4Engine;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.ChannelApplyPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.ChannelApplyView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import org.json.JSONException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter created in createPresenter calls back into this activity through the
 * ChannelApplyView methods getTokenSuccess, getDataSuccess and getDataFail.
 */
public class ChannelApplyActivity extends MvpActivity<ChannelApplyPresenter> implements ChannelApplyView, View.OnClickListener {

    private LinearLayout ll_applying;
    private LinearLayout ll_applied;
    private EditText et_name;
    private EditText et_idcard;
    private TextView tv_tip;
    private ImageView iv_front;
    private ImageView iv_back;
    /**
     * Compressed files, set only by the Luban callbacks in compressImage. Confirm refuses to
     * upload until both are non-null.
     */
    private File frontFile, backFile;
    /**
     * 0 means front and 1 means back. onClick sets it before opening the picker, so the picker
     * result can be matched to the side the user tapped.
     */
    private int photoType;
    private Dialog mLoadingDialog;
    /**
     * Null until getTokenSuccess runs. Every upload passes whatever value it holds at that moment.
     */
    private String mToken;
    /**
     * Storage keys from the upload responses, not local paths. Both are cleared when a new
     * upload attempt starts.
     */
    private String frontUrl, backUrl;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ChannelApplyActivity.class));
    }

    @Override
    protected ChannelApplyPresenter createPresenter() {
        return new ChannelApplyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_apply;
    }

    @Override
    protected void initView() {
        // A single dialog is created here and reused. doUploadImg shows it, and it is dismissed on
        // apply success, on apply failure, on an upload error response and on a missing response
        // key.
        mLoadingDialog = DialogUtil.loadingDialog(this, getString(R.string.uploading));
        setTitleText(getString(R.string.channel_partner));
        ll_applying = findViewById(R.id.ll_applying);
        ll_applied = findViewById(R.id.ll_applied);
        et_name = findViewById(R.id.et_name);
        et_idcard = findViewById(R.id.et_idcard);
        tv_tip = findViewById(R.id.tv_tip);
        iv_front = findViewById(R.id.iv_front);
        iv_back = findViewById(R.id.iv_back);
        iv_front.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no stored user bean, neither branch runs and both panels keep the visibility set by
        // the layout.
        if (CommonAppConfig.getInstance().getUserBean() != null) {
            // Only -1 shows the form. Any other value shows the status panel, with text_six for 1
            // and text_five otherwise, for example the 0 written after a successful submit.
            if (CommonAppConfig.getInstance().getUserBean().getIs_channel() == -1) { //需要继续申请,显示申请布局
                ll_applying.setVisibility(View.VISIBLE);
                ll_applied.setVisibility(View.GONE);
            } else { //申请审核中或者申请已通过,显示提示布局
                ll_applying.setVisibility(View.GONE);
                ll_applied.setVisibility(View.VISIBLE);
                if (CommonAppConfig.getInstance().getUserBean().getIs_channel() == 1) {
                    tv_tip.setText(getString(R.string.channel_apply_text_six));
                } else {
                    tv_tip.setText(getString(R.string.channel_apply_text_five));

                }
            }
        }

        // The token is requested even when the status panel is shown and no upload can happen.
        mvpPresenter.getToken();

    }

    @Override
    public void getTokenSuccess(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
        // The local user is marked as pending (0) and saved as JSON, so initData shows the status
        // panel with text_five the next time this screen opens.
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        userBean.setIs_channel(0);
        CommonAppConfig.getInstance().saveUserInfo(JSONObject.toJSONString(userBean));
        mLoadingDialog.dismiss();
        ll_applied.setVisibility(View.VISIBLE);
        ll_applying.setVisibility(View.GONE);
    }

    @Override
    public void getDataFail(String msg) {
        mLoadingDialog.dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_front:
                photoType = 0;
                openPicsSelect();
                break;
            case R.id.iv_back:
                photoType = 1;
                openPicsSelect();
                break;

            case R.id.tv_confirm:
                // Checks run in order: name, then ID number, then both photos. The first one that
                // fails shows its toast and returns before anything is uploaded.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.show(getString(R.string.expert_actual_name_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_idcard.getText().toString())) {
                    ToastUtil.show(getString(R.string.channel_apply_text_three));
                    return;
                }
                if (frontFile == null || backFile == null) {
                    ToastUtil.show(getString(R.string.tip_select_idcard_photo));
                    return;
                }
                doUploadImg();

                break;
        }
    }

    private void doUploadImg() {
        mLoadingDialog.show();
        // Clearing both keys means the both-keys check in the upload callback can only pass once
        // both uploads of this attempt have returned keys. It cannot pass on keys left from an
        // earlier attempt.
        frontUrl = null;
        backUrl = null;
        // The two uploads start back to back and may finish in either order. Whichever finishes
        // second sees both keys set and submits.
        uploadFile(frontFile, 0);
        uploadFile(backFile, 1);
    }

    private void uploadFile(final File portraitFile, final int type) {
        // Calls the Qiniu upload manager with a null key and null options, and sends the result to
        // the handler below.
        AppManager.mContext.getUpLoadManager().put(portraitFile, null, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                try {
                    if (info.isOK()) {
                        // org.json's getString throws JSONException when "key" is absent. The
                        // catch below then dismisses the dialog without submitting.
                        if (!TextUtils.isEmpty(response.getString("key"))) {
                            if (type == 0) frontUrl = response.getString("key");
                            else if (type == 1) backUrl = response.getString("key");
                            // submit only once both photos have been uploaded
                            if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(backUrl)) {
                                mvpPresenter.apply(et_name.getText().toString(), et_idcard.getText().toString(), frontUrl, backUrl);
                            }
                        }
                    } else {
                        // A failed side never sets its key, so the other upload cannot trigger
                        // apply for this attempt.
                        ToastUtil.show("上传失败");
                        mLoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    mLoadingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier preview and compressed file unchanged.
        if (resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            // 201 matches the request code passed to forResult in openPicsSelect.
            if (requestCode == 201) {
                if (pathList != null && pathList.size() > 0) {
                    if (photoType == 0) {
                        // The preview loads from the original path straight away, while the
                        // matching file field changes only after compression finishes
                        // asynchronously.
                        GlideUtil.loadLocalImageDefault(mActivity, pathList.get(0), iv_front);
                    } else if (photoType == 1) {
                        GlideUtil.loadLocalImageDefault(mActivity, pathList.get(0), iv_back);
                    }
                    // Compression starts only after a side's preview has been loaded. If photoType
                    // is neither 0 nor 1, the compressed file is not stored.
                    compressImage(pathList);
                }
            }
        }
    }

    private void compressImage(List<String> pathList) {
        // mkdir creates only the last directory level, so it depends on the parent of IMAGE_PATH
        // already existing.
        File cacheDirFile = new File(CommonAppConfig.IMAGE_PATH);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdir();
        }
        // Copying photoType into a final local keeps the callbacks on the side chosen for this
        // batch, even if photoType changes before compression ends.
        final int type = photoType;
        Luban.with(mActivity)
                .load(pathList)
                .setTargetDir(CommonAppConfig.IMAGE_PATH)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            // With maxSelectable(1) this runs for a single file. A null result
                            // leaves the previous file for that side in place; an error clears it.
                            if (type == 0) {
                                frontFile = file;
                            } else if (type == 1) {
                                backFile = file;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression clears that side, so confirm asks for the photo
                        // again instead of uploading an older file.
                        if (type == 0) {
                            frontFile = null;
                        } else if (type == 1) {
                            backFile = null;
                        }
                        ToastUtil.show("图片压缩失败");
                    }
                })
                .launch();
    }

    /**
     * Opens a single-image picker with camera capture through the "<package>.fileProvider"
     * authority, portrait orientation and original-size support up to 10. The result returns to
     * onActivityResult under request code 201.
     */
    public void openPicsSelect() {
        Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, AppManager.mContext.getPackageName() + ".fileProvider"))
                .maxSelectable(1)
                .gridExpectedSize(DpUtil.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .showSingleMediaType(true)
                .forResult(201);
    }
}
