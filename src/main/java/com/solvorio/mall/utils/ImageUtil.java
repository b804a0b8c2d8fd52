package com.solvorio.mall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image from a URL or a resource into an ImageView.
 */
public class ImageUtil {

    public static void with(Context context, String url, ImageView imageView) {
        // The request follows the lifecycle of context; Glide rejects an activity already
        // destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    public static void with(Context context, int resId, ImageView imageView) {
        // a local resource needs no loader: drop any request still loading into the view, then show it
        Glide.clear(imageView);
        imageView.setImageResource(resId);
    }
}
