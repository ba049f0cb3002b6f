/*
 * Fills the form from the stored profile and asks for an upload token on open. Tapping the avatar
 * opens an image picker. The chosen image is shown at once, compressed into the app's image folder
 * and uploaded with that token, and the resulting address is kept in mAvatar. Saving sends the
 * name, signature and mAvatar together; on success it tells other screens to reload the profile
 * and closes. The badge name is saved separately through its own button.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.Glide4Engine;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.UserInfoPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.UserInfoView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 编辑资料: my avatar (picked, compressed and uploaded to the image store), and my nickname and
 * signature to edit, starting from the stored profile; all three are saved together. A user with a
 * fans group also names its badge here.
 */
public class UserInfoActivity extends MvpActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Request code that onActivityResult matches against the picker's result.
     */
    private static final int REQUEST_AVATAR = 201;

    private ImageView iv_avatar;
    private EditText et_name;
    private EditText et_signature;
    /**
     * Shown only when the stored profile has a badge name.
     */
    private EditText et_badge_name;
    /**
     * The upload token and the address uploads are served from, which arrive after the screen opens.
     */
    private String mToken;
    private String mDomain;
    /**
     * The new avatar's address once uploaded; null keeps the current one.
     */
    private String mAvatar;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.edit_user_info));
        iv_avatar = findViewById(R.id.iv_avatar);
        et_name = findViewById(R.id.et_name);
        et_signature = findViewById(R.id.et_signature);
        et_badge_name = findViewById(R.id.et_badge_name);
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicsSelect();
            }
        });
        findViewById(R.id.tv_set_badge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed badge name on its own, apart from the profile save.
                mvpPresenter.setBadgeName(et_badge_name.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and signature are trimmed; mAvatar holds whatever the last finished upload
                // set.
                mvpPresenter.updateUserInfo(et_name.getText().toString().trim(), et_signature.getText().toString().trim(), mAvatar);
            }
        });
    }

    @Override
    protected void initData() {
        UserBean bean = CommonAppConfig.getInstance().getUserBean();
        if (bean != null) {
            GlideUtil.loadUserImageDefault(this, bean.getAvatar(), iv_avatar);
            et_name.setText(bean.getUser_nickname());
            et_signature.setText(bean.getSignature());
            // The badge row is made visible only for a non-empty badge name; otherwise it keeps
            // the layout's visibility.
            if (!TextUtils.isEmpty(bean.getBadge_name())) {
                findViewById(R.id.ll_badge).setVisibility(View.VISIBLE);
                et_badge_name.setText(bean.getBadge_name());
            }
        }
        // Fetched up front so an upload can start as soon as an image is picked; getTokenSuccess
        // stores the result.
        mvpPresenter.getToken();
    }

    /**
     * The profile was saved: the Me tab reloads it and the screen closes.
     */
    @Override
    public void getDataSuccess(UserBean bean) {
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        ToastUtil.show(getString(R.string.save_success));
        finish();
    }

    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public void getTokenSuccess(String token, String domain) {
        mToken = token;
        mDomain = domain;
    }

    @Override
    public void setBadgeNameSuccess(String badgeName) {
        et_badge_name.setText(badgeName);
        ToastUtil.show(getString(R.string.save_success));
    }

    private void openPicsSelect() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new Glide4Engine())
                .showSingleMediaType(true)
                .forResult(REQUEST_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, whose result is not OK, changes nothing.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList != null && pathList.size() > 0) {
                // Previews the local file before the upload, so the choice shows immediately.
                GlideUtil.loadLocalImageDefault(this, pathList.get(0), iv_avatar);
                // The loading dialog stays up until the upload has ended.
                showLoading();
                compressImage(pathList.get(0));
            }
        }
    }

    /**
     * Compresses the picked image into CommonAppConfig.IMAGE_PATH, then uploads the copy.
     */
    private void compressImage(String path) {
        // The folder is created first so the compressor has a directory to write into.
        File dir = new File(CommonAppConfig.IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Luban.with(this)
                .load(path)
                .setTargetDir(CommonAppConfig.IMAGE_PATH)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Uploads the compressed copy, not the original image.
                        upload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure path closes the loading dialog opened in onActivityResult.
                        hideLoading();
                        ToastUtil.show(getString(R.string.upload_fail));
                    }
                })
                .launch();
    }

    /**
     * The uploaded image's address is the domain and the key joined by a slash. Without a token
     * nothing is uploaded and the token is asked for again.
     */
    private void upload(File file) {
        // The token is missing when the first request has not returned or has failed; asking again
        // lets the next pick upload.
        if (TextUtils.isEmpty(mToken)) {
            hideLoading();
            ToastUtil.show(getString(R.string.upload_fail));
            mvpPresenter.getToken();
            return;
        }
        // A null key and null options leave the stored name to the upload service, whose reply
        // carries it as "key".
        AppManager.mContext.getUpLoadManager().put(file, null, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Closed before the result is checked, so the dialog goes away on both success and
                // failure.
                hideLoading();
                try {
                    // isOK is checked first, so the reply JSON is read only after a successful
                    // upload. A missing "key" throws and falls through to the failure toast.
                    if (info.isOK() && !TextUtils.isEmpty(response.getString("key"))) {
                        // For domain D and key K this gives "D/K"; the return skips the failure
                        // toast below.
                        mAvatar = mDomain + "/" + response.getString("key");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtil.show(getString(R.string.upload_fail));
            }
        }, null);
    }
}
