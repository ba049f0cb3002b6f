/*
 * Extends the chat library's group info page so that changing the group avatar picks an image and
 * compresses it with Luban into the app image folder. The result is uploaded to Qiniu and its URL
 * is handed to the page's fragment. The Qiniu upload token and domain are fetched when the page is
 * created and kept in mToken and mDomain, which the upload step reads. Deleting a group is also
 * reported to the app server with the user's login token.
 */
package com.zalbenex.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.util.ToolUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.GroupInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GroupInfoSurfaceActivity extends GroupInfoActivity {

    /**
     * Request code that routes the image picker's result back to onActivityResult.
     */
    public static final int APP_PHOTOALBUM_CODE = 5002;
    /**
     * Base of the new avatar URL: this value, a slash, then the key Qiniu returns.
     */
    private String mDomain;
    /**
     * Qiniu upload token, separate from the app login token read from CommonAppConfig.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The upload token and domain arrive asynchronously. A pick that finishes first is not
        // uploaded and asks for the token again, and the new avatar is not applied while mDomain
        // is empty.
        getToken();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onModifyGroupAvatar() {
        // The base handler runs first, then the system image picker opens; its result returns
        // through onActivityResult with APP_PHOTOALBUM_CODE.
        super.onModifyGroupAvatar();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        intent.putExtra("crop", true);
        intent.putExtra("scale", true);

        intent.putExtra("output", "");

        startActivityForResult(intent, APP_PHOTOALBUM_CODE);

    }

    @Override
    public void onGroupDelete(String groupId) {
        // Tells the server about the deletion; the reply, success or not, changes nothing on this
        // page.
        ApiClient.retrofit().create(ApiStores.class)
                .deleteGroup(CommonAppConfig.getInstance().getToken(), groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String json, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no intent, so nothing happens.
        if (data == null)
            return;
        if ((requestCode == APP_PHOTOALBUM_CODE) && data != null) {
            String head_icon = ToolUtil.getFileFromUri(data.getData(), this);// 拿到图片路径
            // Only a path that resolved to a file is compressed; an empty path ends the flow
            // without a message.
            if (!TextUtils.isEmpty(head_icon)) {
                compressImage(head_icon);
            }
        }


    }

    private void compressImage(String url) {
        // Luban writes its output into this folder, so it is created first when absent; mkdir
        // creates only the last level.
        File mImageDirFile = new File(CommonAppConfig.IMAGE_PATH);
        if (!mImageDirFile.exists()) {
            mImageDirFile.mkdir();
        }
        Luban.with(this)
                .load(url)
                .setTargetDir(CommonAppConfig.IMAGE_PATH)
                .setCompressListener(new OnCompressListener() {//设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            if (TextUtils.isEmpty(mToken)) {
                                ToastUtil.show("上传失败");
                                getToken();
                                return;
                            }
                            //七牛上传
                            AppManager.mContext.getUpLoadManager().put(file, null, mToken, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    try {
                                        if (info.isOK()) {
                                            // Both the returned key and mDomain must be non-empty.
                                            // For example, domain "img" and key "k1" give the
                                            // fragment "img/k1"; if either is empty, nothing is
                                            // applied and no toast appears.
                                            if (!TextUtils.isEmpty(response.getString("key")) && !TextUtils.isEmpty(mDomain)) {
                                                mFragment.modifyGroupFaceUrl(mDomain + "/" + response.getString("key"));
                                                return;
                                            }

                                        } else {
                                            ToastUtil.show("上传失败");
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure shows the same toast as a failed upload.
                        ToastUtil.show("上传失败");
                    }
                }).launch();

    }

    /**
     * Asks the app server for the Qiniu token and domain using the login token; each success
     * overwrites both fields, and a failure leaves the old values.
     */
    private void getToken() {
        ApiClient.retrofit().create(ApiStores.class)
                .getQiniuToken(CommonAppConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String json, String msg) {
                        mDomain = com.alibaba.fastjson.JSONObject.parseObject(json).getString("domain");
                        mToken = com.alibaba.fastjson.JSONObject.parseObject(json).getString("token");
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }

}
