/*
 * Shows a QR code for joining a group. The routed id is placed in a JSON object with type
 * joinGroup, and that text is drawn as a 260 dp square bitmap.
 */
package com.zalbenex.live.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.R;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.QRCodeCommonUtil;
import com.zalbenex.live.view.BaseActivity;

public class GroupQrcodeActivity extends BaseActivity {

    String mId;
    private ImageView iv_qrcode;

    @Override
    protected void initView() {

        // initData reads mId, so it stays empty unless this injection has already run.
        ARouter.getInstance().inject(this);

        setTitleText(getString(R.string.qr_code));
        iv_qrcode = findViewById(R.id.iv_qrcode);
    }

    @Override
    protected void initData() {
        // With no id nothing is drawn and the image view stays blank.
        if (!TextUtils.isEmpty(mId)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "joinGroup");
            jsonObject.put("id", mId);
            Bitmap bitmap = QRCodeCommonUtil.generateQRCode(jsonObject.toJSONString(), DpUtil.dp2px(260));
            // A null bitmap from the generator leaves the view unchanged.
            if (bitmap != null) {
                iv_qrcode.setImageBitmap(bitmap);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_qr_code;
    }

}
