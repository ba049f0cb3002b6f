/*
 * Loads the invitation link once on open. When the link arrives it is shown as text, drawn as a QR
 * code and kept in mUrl for the copy button.
 */
package com.zalbenex.live.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.model.ShareBean;
import com.zalbenex.live.presenter.user.SharePresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.QRCodeCommonUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.ShareView;

/**
 * 分享邀请: my invitation link as a QR code to scan and as text to copy.
 */
public class ShareActivity extends MvpActivity<SharePresenter> implements ShareView {

    private ImageView iv_qrcode;
    private TextView tv_url;
    /**
     * Null until a non-empty link arrives; the copy button checks it.
     */
    private String mUrl;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.share_invite));
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_url = findViewById(R.id.tv_url);
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to copy until the link has arrived.
                if (!TextUtils.isEmpty(mUrl)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The label "text" only describes the clip; the copied content is the link.
                    cm.setPrimaryClip(ClipData.newPlainText("text", mUrl));
                    ToastUtil.show(getString(R.string.copy_success));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mvpPresenter.getData();
    }

    @Override
    public void getDataSuccess(ShareBean bean) {
        // A null bean or an empty link leaves the screen blank and mUrl unset, so copy does
        // nothing.
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            mUrl = bean.getUrl();
            tv_url.setText(mUrl);
            // The code is drawn 200dp wide, converted to pixels for this screen's density.
            iv_qrcode.setImageBitmap(QRCodeCommonUtil.generateQRCode(mUrl, DpUtil.dp2px(200)));
        }
    }

    @Override
    public void getDataFail(String msg) {

    }
}
