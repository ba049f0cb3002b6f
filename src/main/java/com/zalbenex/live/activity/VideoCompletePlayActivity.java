/*
 * Shows the video address passed in the extra "url" inside the screen's player view.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.view.BaseActivity;

/**
 * Full-screen playback of one video url. The player is a stand-in surface showing the url.
 */
public class VideoCompletePlayActivity extends BaseActivity {

    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, VideoCompletePlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_complete_play;
    }

    @Override
    protected void initView() {
        // Null when the extra is missing, in which case the view shows empty text.
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.player_view)).setText(url == null ? "" : url);
    }

    @Override
    protected void initData() {
    }
}
