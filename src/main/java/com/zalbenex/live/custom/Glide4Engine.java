/*
 * Implements Matisse's ImageEngine with Glide. Grid thumbnails are decoded as bitmaps, sized
 * resize by resize and center-cropped, and the same path serves GIFs. Preview images are sized to
 * the requested box, fitted inside it, loaded at high priority and, for GIFs, decoded as
 * animations.
 */
package com.zalbenex.live.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse's image loader, backed by Glide: square cropped thumbnails in the grid, whole images
 * (GIFs animated) in the preview.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a GIF to a single still frame, which loadGifThumbnail relies on.
        Glide.with(context).asBitmap().load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // The grid shows a GIF's first frame, like any other picture.
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // The plain load uses Glide's default drawable request, fitted inside resizeX by resizeY.
        Glide.with(context).load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif decodes the animation, which matches supportAnimatedGif returning true.
        Glide.with(context).asGif().load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
