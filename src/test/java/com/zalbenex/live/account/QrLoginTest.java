/*
 * Feeds ScanActivity image files of generated QR codes and checks what each code leads to. Card
 * and group codes open their screens straight away. A login code needs a logged-in user. Scanning
 * it moves its qr_logins row from status 0 to 1, and confirming it in ConfirmLoginActivity moves
 * the row to 2.
 */
package com.zalbenex.live.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ConfirmLoginActivity;
import com.zalbenex.live.activity.JoinGroupActivity;
import com.zalbenex.live.activity.ScanActivity;
import com.zalbenex.live.activity.UserHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning codes (business cards, group codes, QR logins) and confirming a QR login.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrLoginTest extends AppTest {

    /** The app's settings outlive a test (SpUtil keeps them), so each test starts logged out. */
    @Before
    public void startLoggedOut() {
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    /** Opens the scanner on a picture of a QR code holding the text. */
    private static ScanActivity scan(String text) throws Exception {
        // Encodes the text as a 240 by 240 module matrix, then copies it pixel by pixel: set
        // modules black, the rest white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The picture goes to a temporary PNG whose path ScanActivity receives under
        // CaptureActivity.EXTRA_IMAGE_PATH, so no camera is involved.
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)
                .putExtra(CaptureActivity.EXTRA_IMAGE_PATH, file.getPath());
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    @Test
    public void aScannedLoginCodeIsConfirmedForTheOtherDevice() throws Exception {
        logIn("13800000001", "secret01");
        ScanActivity scan = scan("{\"code\":\"web-login-7f3a91\"}");
        // Peeks rather than takes the intent: the confirm screen is started only after the
        // server's reply, and the next line takes it.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(ConfirmLoginActivity.class.getName(), intent.getComponent().getClassName());
        // Scanning alone already moves the row to status 1.
        assertEquals(1, server.store().find("qr_logins", "code", "web-login-7f3a91").getIntValue("status"));

        // The confirm screen runs from the very intent the scanner started.
        ConfirmLoginActivity confirm = Robolectric.buildActivity(ConfirmLoginActivity.class, intent).setup().get();
        assertEquals("Log in to Live on the other device?", ((TextView) confirm.findViewById(R.id.tv_desc)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(confirm::isFinishing);
        // Confirming moves the row to 2 and closes the screen.
        assertEquals(2, server.store().find("qr_logins", "code", "web-login-7f3a91").getIntValue("status"));
    }

    @Test
    public void cardAndGroupCodesOpenTheirScreensAndALoginCodeNeedsALogin() throws Exception {
        ScanActivity card = scan("{\"type\":\"businessCard\",\"uid\":2}");
        // These codes start their screens while the scanner is set up, so the intent is there
        // without a wait.
        assertEquals(UserHomeActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        ScanActivity group = scan("{\"type\":\"joinGroup\",\"id\":\"group_7\"}");
        assertEquals(JoinGroupActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        // A code holding a plain link is none of the app's: the scanner opens nothing.
        ScanActivity link = scan("https://example.com/match/3");
        assertNull(shadowOf(link).getNextStartedActivity());

        // The same kind of login code with no user logged in: the app shows a toast, starts
        // nothing and leaves the row at status 0.
        ScanActivity login = scan("{\"code\":\"web-login-c24e08\"}");
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, server.store().find("qr_logins", "code", "web-login-c24e08").getIntValue("status"));
    }
}
