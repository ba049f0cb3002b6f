/*
 * Lets the user write a post with a title, a body, emoji and images, and publish it through
 * SaiDanPublishPresenter. An upload token is requested when the screen opens. Picked images come
 * back through onActivityResult, are shown in a three-column grid and are compressed with Luban.
 * mTempImgList follows the grid, and mImgSize counts compressions still running. On confirm, the
 * text is either published at once or each file is first uploaded with mToken. When every file has
 * its key, the keys are joined into a comma-separated list and doPublish is called. A successful
 * publish closes the screen.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.SaiDanPublishAdapter;
import com.zalbenex.live.custom.listener.SoftKeyBoardListener;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.SaiDanPublishPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.SaiDanPublishView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布赛单
 */
public class SaiDanPublishActivity extends MvpActivity<SaiDanPublishPresenter> implements SaiDanPublishView, View.OnClickListener {
    private RecyclerView recyclerView;
    private SaiDanPublishAdapter mAdapter;
    private LinearLayout ll_bottom;
    private EditText et_title, et_input;
    private RelativeLayout more_container;
    private FaceFragment mFaceFragment;
    private FragmentManager mFragmentManager;
    private InputMethodManager imm;
    /**
     * True when the title field was touched last, false for the body (the default). The emoji
     * panel and back key act on the field it picks.
     */
    private boolean mIsTitle;
    /**
     * Count of picked images whose compression has not reported back yet, deleted ones included.
     * Uploads wait until it is 0.
     */
    private int mImgSize;
    /**
     * Stays null until getTokenSuccess; every upload in doUploadImg sends it.
     */
    private String mToken;
    /**
     * One entry per image in the grid, at the same index: the picked file until its compressed copy
     * replaces it.
     */
    private List<File> mTempImgList = new ArrayList<>();
    /**
     * Upload keys, at the same index as their file in mTempImgList; a slot stays null until that
     * file's upload returns a key.
     */
    private List<String> mImgList = new ArrayList<>();
    /**
     * Shown while uploading or publishing; dismissed on publish success or failure, on an upload
     * failure, or on an unreadable response.
     */
    private Dialog mLoadingDialog;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SaiDanPublishActivity.class));
    }

    @Override
    protected SaiDanPublishPresenter createPresenter() {
        return new SaiDanPublishPresenter(this);
    }

    @Override
    protected void initView() {
        mLoadingDialog = DialogUtil.loadingDialog(this, getString(R.string.uploading));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_title = findViewById(R.id.et_title);
        et_input = findViewById(R.id.et_input);
        recyclerView = findViewById(R.id.recyclerView);
        ll_bottom = findViewById(R.id.ll_bottom);
        more_container = findViewById(R.id.more_container);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_emoji).setOnClickListener(this);
        findViewById(R.id.iv_img).setOnClickListener(this);
        // Lifts the bottom bar by the keyboard height so it sits above the keyboard, and drops it
        // back to zero on hide. Fresh LayoutParams are built each time from the current size, so
        // only the bottom margin is set and the other margins are zero.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ll_bottom.getWidth(), ll_bottom.getHeight());
                params.bottomMargin = height;
                ll_bottom.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ll_bottom.getWidth(), ll_bottom.getHeight());
                params.bottomMargin = 0;
                ll_bottom.setLayoutParams(params);
            }
        });
        et_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch down this field becomes the emoji target, the panel closes and the
                // keyboard opens. Returning false lets the EditText still handle the touch itself,
                // e.g. placing the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsTitle = true;
                    more_container.setVisibility(View.GONE);
                    et_title.requestFocus();
                    imm.showSoftInput(et_title, 0);
                }
                return false;
            }
        });
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsTitle = false;
                    more_container.setVisibility(View.GONE);
                    et_input.requestFocus();
                    imm.showSoftInput(et_input, 0);
                }
                return false;
            }
        });
        mFragmentManager = getSupportFragmentManager();
        mFaceFragment = new FaceFragment();
        // The face fragment is added once here; after that, only the container's visibility is
        // switched. commitAllowingStateLoss commits even if the state was already saved, instead
        // of throwing.
        mFragmentManager.beginTransaction().replace(R.id.more_container, mFaceFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        mAdapter = new SaiDanPublishAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mAdapter.setListen(new SaiDanPublishAdapter.OnItemClick() {
            @Override
            public void click(int position, Object item) {
                // mTempImgList and the adapter hold the same images at the same indices, so both
                // lose the tapped position. An image still compressing leaves mImgSize when its
                // result comes, which then finds no entry and is dropped.
                mTempImgList.remove(position);
                mAdapter.removeItem(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The token comes back later through getTokenSuccess; until then mToken is null.
        mvpPresenter.getToken();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sai_dan_publish;
    }

    @Override
    public void getTokenSuccess(String mToken) {
        // The parameter hides the field of the same name, so this. is needed to store it.
        this.mToken = mToken;
    }

    @Override
    public void getDataSuccess(JsonBean data) {
        mLoadingDialog.dismiss();
        ToastUtil.show(getString(R.string.tip_publish_success));
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        // The post is kept so the user can tap confirm again, and a new upload round starts from
        // the files in mTempImgList.
        mLoadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // A title or a body is required; images alone are not enough. For example, empty
                // title and body with three images do nothing.
                if (TextUtils.isEmpty(et_title.getText().toString()) && TextUtils.isEmpty(et_input.getText().toString())) {
                    return;
                }
                if (mTempImgList.size() > 0) {
                    // doUploadImg does nothing while mImgSize is above 0, so a tap during
                    // compression is dropped and has to be repeated.
                    doUploadImg();
                } else {
                    mvpPresenter.doPublish(et_title.getText().toString(), et_input.getText().toString(), "");
                }
                break;
            case R.id.iv_img:
                if (mAdapter != null) {
                    mAdapter.openImgSelect();
                }
                break;
            case R.id.iv_emoji:
                if (more_container.getVisibility() == View.GONE) {
                    // The panel opens or closes for the field chosen by mIsTitle.
                    showFaceViewGroup(mIsTitle ? et_title : et_input);
                } else {
                    hideFaceViewGroup(mIsTitle ? et_title : et_input);
                }
                break;
        }
    }

    /**
     * Also clears focus and hides the emoji panel, so the keyboard and panel are both down after
     * this.
     */
    public void hideSoftInput(EditText editText) {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
        more_container.setVisibility(View.GONE);
    }

    private void hideFaceViewGroup(EditText editText) {
        more_container.setVisibility(View.GONE);
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }

    /**
     * The keyboard is hidden first, then focus is given back so the cursor stays in the field
     * where emoji are inserted. The listener is set again on each opening and captures this
     * editText, so emoji go to the field that was active when the panel opened.
     */
    private void showFaceViewGroup(final EditText editText) {
        hideSoftInput(editText);
        editText.requestFocus();
        mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // Deletes one step to the left of the cursor. If the char before the cursor is
                // ']', the scan goes back to the nearest '['. When the bracketed text is a face
                // code, the whole span is removed. Example: text "ab[xy]" with the cursor at 6
                // finds '[' at 2 and checks "[xy]". If FaceManager accepts it, all 4 chars go;
                // otherwise only the ']' at 5 is deleted.
                int index = editText.getSelectionStart();
                Editable editable = editText.getText();

                boolean isDelete = false;
                // At the start of the text, or with no cursor (a negative index), nothing is
                // deleted.
                if (index > 0) {
                    if (editable.charAt(index - 1) == ']') {
                        for (int i = index - 2; i >= 0; i--) {
                            if (editable.charAt(i) == '[') {
                                String faceName = editable.subSequence(i, index).toString();
                                if (FaceManager.isFaceChar(faceName)) {
                                    isDelete = true;
                                    editable.delete(i, index);
                                }
                                break;
                            }
                        }
                    }
                    if (!isDelete) {
                        editable.delete(index - 1, index);
                    }
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = editText.getSelectionStart();
                Editable editable = editText.getText();
                String key = emoji.getFilter();
                // The emoji's filter text goes in at the cursor, then the whole text is handed to
                // FaceManager.handlerEmojiText to be redrawn.
                editable.insert(index, key);

                FaceManager.handlerEmojiText(editText, editable.toString(), true);
            }

            // Custom faces are ignored here.
            @Override
            public void onCustomFaceClick(int position, Emoji emoji) {
            }
        });
        more_container.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the panel is open, back closes it and brings the keyboard back. super is not
            // called, so the activity stays open.
            if (more_container.getVisibility() == View.VISIBLE) {
                hideFaceViewGroup(mIsTitle ? et_title : et_input);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> images = Matisse.obtainPathResult(data);
            // Only results with request code 201 and at least one path are taken as picked images.
            // The grid, mImgSize and mTempImgList (in compressImage) are updated before
            // compression starts.
            if (requestCode == 201 && images != null && images.size() > 0) {
                mAdapter.addItem(images);
                mImgSize += images.size();
                compressImage(images);
            }
        }
    }

    private void compressImage(List<String> imageUrls) {
        // mkdir creates only the last folder of IMAGE_PATH, so its parent must already exist.
        File fileDir = new File(CommonAppConfig.IMAGE_PATH);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // Each picked file takes its slot in mTempImgList now, at its grid position. Luban reports
        // the images in order, so the n-th result is for the n-th slot, found again by its path
        // wherever deletes have moved it (an equal path is the same image, so any of its slots
        // will do). A slot deleted meanwhile is not found and the result is dropped.
        final List<File> slots = new ArrayList<>();
        for (String url : imageUrls) {
            slots.add(new File(url));
        }
        mTempImgList.addAll(slots);
        Luban.with(mActivity)
                .load(imageUrls)
                .setTargetDir(CommonAppConfig.IMAGE_PATH)
                .setCompressListener(new OnCompressListener() {
                    // Position in slots of the next result. onSuccess and onError share it, so
                    // each result moves it on by one whatever its outcome.
                    private int mNext;

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file replaces its picked file. Every result, success or
                        // error, takes its image off mImgSize.
                        mImgSize--;
                        int index = mTempImgList.indexOf(slots.get(mNext++));
                        // A null file leaves the picked, uncompressed file in its slot.
                        if (file != null && index >= 0) {
                            mTempImgList.set(index, file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A file that fails to compress leaves the grid with its slot, so the two
                        // stay aligned and only compressed files are uploaded.
                        int index = mTempImgList.indexOf(slots.get(mNext++));
                        if (index >= 0) {
                            mTempImgList.remove(index);
                            mAdapter.removeItem(index);
                        }
                        mImgSize--;
                        // The toast is shown for each image that fails.
                        ToastUtil.show("图片压缩失败");
                    }
                })
                .launch();
    }

    private void doUploadImg() {
        // Runs only when no compression is pending; otherwise it returns without feedback.
        if (mImgSize == 0) {
            mLoadingDialog.show();
            mImgList.clear();
            // mImgList is filled with nulls, one per file, so each callback can set its key by
            // index. Any null left means an upload has not yet succeeded.
            mImgList.addAll(Collections.nCopies(mTempImgList.size(), (String) null));
            for (int i = 0; i < mTempImgList.size(); i++) {
                final int index = i;
                // Each file is uploaded with its own callback. Keys are kept at their file's
                // index, so their order follows the grid, not completion.
                AppManager.mContext.getUpLoadManager().put(mTempImgList.get(i), null, mToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            if (info.isOK()) {
                                if (!TextUtils.isEmpty(res.getString("key"))) {
                                    mImgList.set(index, res.getString("key"));
                                    // Publishing fires once, when every file has its key. For
                                    // example, keys "a", "b", "c" become img_paths "a,b,c".
                                    if (!mImgList.contains(null)) {
                                        String img_paths = "";
                                        for (int i = 0; i < mImgList.size(); i++) {
                                            if (i == mImgList.size() - 1) {
                                                img_paths += mImgList.get(i);
                                            } else {
                                                img_paths += mImgList.get(i) + ",";
                                            }
                                        }
                                        mvpPresenter.doPublish(et_title.getText().toString(), et_input.getText().toString(), img_paths);
                                    }
                                }
                            } else {
                                // A failed file leaves its slot null, so doPublish is not reached
                                // in this round. Other uploads still run. Tapping confirm again
                                // uploads every file anew.
                                mLoadingDialog.dismiss();
                                ToastUtil.show("上传失败");
                            }
                        } catch (JSONException e) {
                            // res.getString throws when "key" is absent, and that case ends here.
                            mLoadingDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, null);
            }
        }
    }
}
