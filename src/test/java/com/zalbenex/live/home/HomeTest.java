package com.zalbenex.live.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.MainActivity;
import com.zalbenex.live.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    private MainActivity start() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void opensOnFiveTabsOffersTheNewVersionAndAsksForASecondBack() {
        waitFor(() -> CommonAppConfig.getInstance().getConfig() != null);
        MainActivity activity = start();
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signsTodayFromTheDailyDialog() {
        logIn("13800000001", "secret01");
        SpUtil.getInstance().setBooleanValue("isSign", true);
        start();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog sign = ShadowDialog.getLatestDialog();
        int signs = server.store().where("sign_ins", "uid", 1).size();
        sign.findViewById(R.id.tv_sign).performClick();
        TextView button = sign.findViewById(R.id.tv_sign);
        waitFor(() -> button.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.signed_now)));
        assertEquals(signs + 1, server.store().where("sign_ins", "uid", 1).size());
    }
}
