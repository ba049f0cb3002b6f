// Stand-in for the zxing scanner library (com.yzq.zxinglibrary): the library is not served in a
// usable form here (a JitPack-only artifact), and the camera is a device, so this plain activity
// decodes a QR code from an image with zxing core instead.
//
// Where the image comes from:
//  - the starting Intent's extra EXTRA_IMAGE_PATH ("zxing_image_path"): a file path (String), or
//  - the starting Intent's data: a content:// or file:// Uri, or
//  - an image the user picks (ACTION_GET_CONTENT) after tapping the button on the screen, or
//  - a Bitmap handed to scanBitmap(Bitmap).
// A decoded code goes to onScanResult(Result); by default it is returned to the caller as the
// result extra RESULT_TEXT ("codedContent").
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a code from an image and hands it to {@link #onScanResult(Result)}.
 */
public class CaptureActivity extends Activity {

    /** Intent extra: path of an image file to decode on start. */
    public static final String EXTRA_IMAGE_PATH = "zxing_image_path";
    /** Result extra: the decoded text, set by the default {@link #onScanResult(Result)}. */
    public static final String RESULT_TEXT = "codedContent";

    private static final int REQUEST_IMAGE = 0x5C;
    /** Images are scaled down to at most this many pixels on their longer side before decoding. */
    private static final int MAX_SIDE = 2048;

    private TextView mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        mMessage = new TextView(this);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setText("Choose a picture of a QR code");
        Button pick = new Button(this);
        pick.setText("Album");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
        layout.addView(mMessage);
        layout.addView(pick);
        setContentView(layout);

        if (savedInstanceState == null) {
            String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
            if (!TextUtils.isEmpty(path)) {
                scanBitmap(load(path, null));
            } else if (getIntent().getData() != null) {
                scanBitmap(load(null, getIntent().getData()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            scanBitmap(load(null, data.getData()));
        }
    }

    /**
     * Decodes a code in the bitmap; when one is found it goes to {@link #onScanResult(Result)} and
     * is returned, else the screen says so and null is returned.
     */
    public Result scanBitmap(Bitmap bitmap) {
        Result result = bitmap == null ? null : decode(bitmap);
        if (result == null) {
            mMessage.setText("No QR code found");
            return null;
        }
        onScanResult(result);
        return result;
    }

    /** Called with each decoded code; returns its text to the caller and closes by default. */
    public void onScanResult(Result result) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_TEXT, result.getText()));
        finish();
    }

    private static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    /** Reads the image at path or uri, scaled down by a power of two to fit MAX_SIDE; null if unreadable. */
    private Bitmap load(String path, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeStream(path, uri, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decodeStream(path, uri, options);
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap decodeStream(String path, Uri uri, BitmapFactory.Options options) throws Exception {
        if (path != null) {
            return BitmapFactory.decodeFile(path, options);
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
