/*
 * Fetches an image as a Bitmap through Glide, tied to the given context, and passes it to a
 * Song.ArtRequest once it is ready; the call returns before the image arrives.
 */
package com.zenranex.bibleaudio.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenranex.bibleaudio.media.objects.Song;

/**
 * Loads album art through Glide.
 */
public class BitmapHelper {

    /**
     * Loads the image at url and hands it to the request; with a null request it is only loaded,
     * so that Glide has it cached for later.
     */
    public static void requestAlbumArt(Context context, String url, final Song.ArtRequest request) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                // Only a successful load reaches here; a failed one never calls the request.
                if (request != null) {
                    request.respond(bitmap);
                }
            }
        });
    }
}
