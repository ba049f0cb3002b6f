/*
 * Walks from the settings screen to the about screen and its protocol link. It checks that the web
 * view loads the user-agreement address held in the app config, then fetches that address over
 * HTTP to check the page served there. A second test opens the image preview with three paths and
 * checks that its index label follows the pager.
 */
package com.zalbenex.live.account;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.AboutUsActivity;
import com.zalbenex.live.activity.PreViewActivity;
import com.zalbenex.live.activity.SettingActivity;
import com.zalbenex.live.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The about page (from the settings) with its web pages, and the image preview.
 */
public class WebPagesTest extends AppTest {

    @Test
    public void theAboutPageOfTheSettingsOpensTheUserAgreement() throws IOException {
        // getConfig() can still be null when the test starts, so the test waits before reading the
        // agreement address from it.
        waitFor(() -> CommonAppConfig.getInstance().getConfig() != null);
        String url = CommonAppConfig.getInstance().getConfig().getUser_agreement();
        // A bare activity serves only as the context for SettingActivity.forward, so that its
        // shadow records the intent that forward starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.forward(host);
        // Each screen is built from the intent the previous screen recorded, so the chain of
        // settings, then about, then web view follows the app's own navigation instead of intents
        // built by hand.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.tv_about_us).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.tv_protocol).performClick();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        // Robolectric's WebView shadow records the last URL passed to it, so this checks the
        // address without rendering anything.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The web view, which draws nothing here, would show the page found at that address.
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string()
                .contains("<h1>User Agreement</h1>"));
    }

    @Test
    public void previewsThePicturesOneByOne() {
        // Position 0 selects the first of the three paths; only the index label is checked, not
        // the images themselves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreViewActivity.class)
                .putStringArrayListExtra("image", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")))
                .putExtra("position", 0);
        PreViewActivity activity = Robolectric.buildActivity(PreViewActivity.class, intent).setup().get();
        TextView index = activity.findViewById(R.id.tv_index);
        // The label reads as the position plus one over the list size: position 0 of 3 gives
        // "1/3", and moving to item 2 below gives "3/3".
        assertEquals("1/3", index.getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
    }
}
