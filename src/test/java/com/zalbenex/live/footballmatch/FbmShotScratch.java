package com.zalbenex.live.footballmatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.FootballMatchDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
public class FbmShotScratch extends AppTest {
    @Test
    public void shots() throws Exception {
        logIn("13800000001", "secret01");
        for (int id : new int[]{2, 3}) {
            FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FootballMatchDetailActivity.forward(from, id);
            Intent intent = shadowOf(from).getNextStartedActivity();
            FootballMatchDetailActivity a = Robolectric.buildActivity(FootballMatchDetailActivity.class, intent).setup().get();
            ViewPager pager = a.findViewById(R.id.viewpager);
            for (int i = 0; i < 6; i++) {
                pager.setCurrentItem(i, false);
                long end = System.currentTimeMillis() + 3000;
                while (System.currentTimeMillis() < end) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                View root = a.getWindow().getDecorView();
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream("/tmp/fbm-shots/m" + id + "_tab" + i + ".png")) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }
}
