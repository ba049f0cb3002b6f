/*
 * Collects an expert application: sport categories, real name, WeChat account, work experience,
 * two ID photos and agreement to the protocol. Photos come from the Matisse picker and are
 * previewed, then compressed with Luban into files kept until submit. On confirm, once every field
 * passes validation, both files are uploaded to Qiniu with the token fetched in initData. Each
 * upload callback stores its returned key, and when both keys are present the presenter's apply is
 * called. Apply success shows the submitted panel; failure dismisses the loading dialog and shows
 * the message.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.Glide4Engine;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.ExpertApplyPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.ExpertApplyView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 用户申请专家
 */
public class ExpertApplyActivity extends MvpActivity<ExpertApplyPresenter> implements ExpertApplyView, View.OnClickListener {

    /**
     * The two category icons use their selected state as checkboxes, and that state is read at
     * submit time to build the category code.
     */
    private ImageView iv_basketball, iv_football;
    private LinearLayout ll_applying, ll_applied;
    private EditText et_name, et_wx, et_experience;
    private ImageView iv_agree;
    private TextView tv_protocol, tv_tip;
    private ImageView iv_front, iv_back;

    /**
     * Shown when uploading starts; dismissed on upload failure, apply success or apply failure.
     */
    private Dialog mLoadingDialog;

    /**
     * Which ID side the next picked photo is for: 0 is front, 1 is back. It is set before the
     * picker opens and read when the result and compression come back.
     */
    private int photoType;
    /**
     * Storage keys returned by the two uploads; apply is only sent once both are non-empty.
     */
    private String frontUrl;
    private String backUrl;
    /**
     * Compressed images ready for upload; submit is blocked while either one is null.
     */
    private File frontFile;
    private File backFile;
    /**
     * Upload token from getTokenSuccess; it must have arrived before confirm so the uploads can
     * carry it.
     */
    private String mToken;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ExpertApplyActivity.class));
    }

    @Override
    protected ExpertApplyPresenter createPresenter() {
        return new ExpertApplyPresenter(this);
    }

    @Override
    protected void initView() {
        mLoadingDialog = DialogUtil.loadingDialog(this, getString(R.string.uploading));
        setTitleText(getString(R.string.user_apply_expert));
        iv_basketball = findViewById(R.id.iv_basketball);
        iv_football = findViewById(R.id.iv_football);
        ll_applying = findViewById(R.id.ll_applying);
        ll_applied = findViewById(R.id.ll_applied);
        et_name = findViewById(R.id.et_name);
        et_wx = findViewById(R.id.et_wx);
        et_experience = findViewById(R.id.et_experience);
        iv_agree = findViewById(R.id.iv_agree);
        tv_protocol = findViewById(R.id.tv_protocol);
        tv_tip = findViewById(R.id.tv_tip);
        iv_front = findViewById(R.id.iv_front);
        iv_back = findViewById(R.id.iv_back);

        findViewById(R.id.ll_basketball).setOnClickListener(this);
        findViewById(R.id.ll_football).setOnClickListener(this);
        iv_agree.setOnClickListener(this);
        iv_front.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initProtocolText();
        initApplyTipText();
        if (CommonAppConfig.getInstance().getUserBean() != null) {
            // Here apply status 0 means the information was already submitted, so the waiting
            // panel replaces the form. Any other value shows the form. With no cached user,
            // neither panel's visibility is changed.
            if (CommonAppConfig.getInstance().getUserBean().getApply_status() == 0) {
                //已提交信息
                ll_applying.setVisibility(View.GONE);
                ll_applied.setVisibility(View.VISIBLE);
            } else {
                //申请专家
                ll_applying.setVisibility(View.VISIBLE);
                ll_applied.setVisibility(View.GONE);
            }
        }
        // The token is requested up front because the uploads need it at submit time.
        mvpPresenter.getToken();
    }

    /**
     * 初始化文字下协议显示
     */
    private void initProtocolText() {
        String protocolOne = getString(R.string.expert_protocol_one);
        String protocolTwo = getString(R.string.expert_protocol_two);
        String protocolThree = getString(R.string.expert_protocol_three);

        SpannableStringBuilder builder = new SpannableStringBuilder(protocolOne + protocolTwo + protocolThree);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_52A6DB));
        // Only the middle part is coloured. If part one is 5 characters and part two is 4, the
        // span covers indices 5 to 9, end exclusive.
        builder.setSpan(colorSpan, protocolOne.length(), protocolOne.length() + protocolTwo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(builder);
    }

    /**
     * 初始化申请提示文字显示
     */
    private void initApplyTipText() {
        String tipOne = getString(R.string.expert_applied_tip_one);
        String tipTwo = getString(R.string.expert_applied_tip_two);
        String tipThree = getString(R.string.expert_applied_tip_three);

        SpannableStringBuilder builder = new SpannableStringBuilder(tipOne + tipTwo + tipThree);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_52A6DB));
        // Same three-part colouring as the protocol text, applied to the submitted-state tip.
        builder.setSpan(colorSpan, tipOne.length(), tipOne.length() + tipTwo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(builder);
    }

    @Override
    public void getTokenSuccess(String token) {
        mToken = token;
    }

    @Override
    public void getDataSuccess(JsonBean data) {
        mLoadingDialog.dismiss();
        // Success switches to the submitted panel, the same view shown on entry when apply status
        // is 0.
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
            case R.id.ll_basketball:
                iv_basketball.setSelected(!iv_basketball.isSelected());
                break;
            case R.id.ll_football:
                iv_football.setSelected(!iv_football.isSelected());
                break;
            case R.id.iv_agree:
                iv_agree.setSelected(!iv_agree.isSelected());
                break;
            // The target side is stored before the picker opens, because onActivityResult receives
            // only paths, not which image was tapped.
            case R.id.iv_front:
                photoType = 0;
                openPicsSelect();
                break;
            case R.id.iv_back:
                photoType = 1;
                openPicsSelect();
                break;
            case R.id.tv_confirm:
                // Checks run in screen order and stop at the first failure, each with its own
                // toast. At least one category must be selected.
                if (!iv_basketball.isSelected() && !iv_football.isSelected()) {
                    ToastUtil.show(getString(R.string.expert_select_classify_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.show(getString(R.string.expert_actual_name_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_wx.getText().toString())) {
                    ToastUtil.show(getString(R.string.expert_wx_account_hint));
                    return;
                }
                if (TextUtils.isEmpty(et_experience.getText().toString())) {
                    ToastUtil.show(getString(R.string.expert_work_exp_tip));
                    return;
                }
                // Files are only set after successful compression, so this also blocks submitting
                // a side whose compression failed.
                if (frontFile == null || backFile == null) {
                    ToastUtil.show(getString(R.string.tip_select_idcard_photo));
                    return;
                }
                if (!iv_agree.isSelected()) {
                    ToastUtil.show(getString(R.string.expert_agree_protocol_tip));
                    return;
                }
                doUploadImg();
                break;
            case R.id.tv_protocol:
                // Opens the rules page only when the config supplies a non-empty address.
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getConfig().getAnalysis_rules())) {
                    WebViewActivity.forward(this, CommonAppConfig.getInstance().getConfig().getAnalysis_rules());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void doUploadImg() {
        mLoadingDialog.show();
        // Clearing both keys stops a key from an earlier attempt from completing the pair and
        // triggering apply before both new uploads finish.
        frontUrl = null;
        backUrl = null;
        // Both uploads run at once; whichever callback finishes second sees both keys set and
        // sends the application.
        uploadFile(frontFile, 0);
        uploadFile(backFile, 1);
    }

    private void uploadFile(File imagePath, int type) {
        UploadManager uploadManager = AppManager.mContext.getUpLoadManager();

        // A null key lets the storage service name the file. The key in its response is what apply
        // receives as the image reference.
        uploadManager.put(imagePath, null, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                try {
                    if (info.isOK()) {
                        if (!TextUtils.isEmpty(response.getString("key"))) {
                            // type comes from the caller, 0 for the front image and 1 for the
                            // back.
                            if (type == 0) {
                                frontUrl = response.getString("key");
                            } else if (type == 1) {
                                backUrl = response.getString("key");
                            }
                            if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(backUrl)) {
                                // Category code: both selected gives 3, basketball only 2,
                                // football only 1. The 0 default cannot reach apply, because
                                // confirm requires at least one category.
                                int classifySubject = 0;
                                if (iv_basketball.isSelected() && iv_football.isSelected()) {
                                    classifySubject = 3;
                                } else if (iv_basketball.isSelected()) {
                                    classifySubject = 2;
                                } else if (iv_football.isSelected()) {
                                    classifySubject = 1;
                                }
                                mvpPresenter.apply(
                                        classifySubject,
                                        et_name.getText().toString(),
                                        frontUrl,
                                        backUrl,
                                        et_wx.getText().toString(),
                                        et_experience.getText().toString());
                            }
                        }
                    } else {
                        // A failed upload shows a toast and closes the loading dialog; the other
                        // upload may still complete and store its key.
                        ToastUtil.show("上传失败");
                        mLoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A response without a string "key" throws here, and the only handling is
                    // closing the dialog.
                    mLoadingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 matches the picker's forResult code. Only the first path is used, consistent with
        // maxSelectable(1).
        if (resultCode == RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            if (requestCode == 201 && list != null && list.size() > 0) {
                if (photoType == 0) {
                    // The preview uses the original path; the stored file is only replaced once
                    // compression succeeds.
                    GlideUtil.loadUserImageDefault(mActivity, list.get(0), iv_front);
                } else if (photoType == 1) {
                    GlideUtil.loadUserImageDefault(mActivity, list.get(0), iv_back);
                }
                compressImage(list);
            }
        }
    }

    private void compressImage(List<String> list) {
        File file = new File(CommonAppConfig.IMAGE_PATH);
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the image directory's parent must
            // already exist.
            file.mkdir();
        }
        // Copied into a final local so that a later pick for the other side cannot redirect this
        // asynchronous result.
        final int type = photoType;
        Luban.with(mActivity)
                .load(list)
                .setTargetDir(CommonAppConfig.IMAGE_PATH)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            if (type == 0) {
                                frontFile = file;
                            } else if (type == 1) {
                                backFile = file;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure that side's file is cleared, so confirm asks for the photo
                        // again instead of uploading an older one.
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

    public void openPicsSelect() {
        // Single-image picker with camera capture through this app's file provider; results return
        // to onActivityResult under request code 201.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_apply;
    }
}
