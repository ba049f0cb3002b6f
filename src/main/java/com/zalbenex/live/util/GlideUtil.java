package com.zalbenex.live.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalbenex.live.R;

import java.io.File;

/**
 * Loads images into ImageViews with Glide, each kind of image with its own placeholder, which
 * also shows when the url is empty or the load fails.
 */
public class GlideUtil {

    /** A picture (cover, banner, gift, icon...). */
    public static void loadImageDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.bg_image_default);
    }

    /** A user's avatar. */
    public static void loadUserImageDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.bg_user_default);
    }

    /** A team's, league's or country's logo. */
    public static void loadTeamImageDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.bg_team_default);
    }

    /** A player's photo. */
    public static void loadPlayerImageDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.bg_player_default);
    }

    /** A picture cropped to fill the view, with corners rounded by radius pixels. */
    public static void loadRoundImageDefault(Context context, String url, ImageView imageView, int radius) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.bg_image_default)
                    .error(R.mipmap.bg_image_default)
                    .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                    .into(imageView);
        }
    }

    /** A picture from a file on this device (e.g. one picked in the album). */
    public static void loadLocalImageDefault(Context context, String path, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(path == null ? null : new File(path))
                    .placeholder(R.mipmap.bg_image_default)
                    .error(R.mipmap.bg_image_default)
                    .into(imageView);
        }
    }

    private static void load(Context context, String url, ImageView imageView, int placeholder) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        }
    }

    /** Glide refuses loads for a destroyed activity; a detached fragment gives a null context. */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
