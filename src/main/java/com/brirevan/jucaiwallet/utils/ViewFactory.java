/*
 * Builds a banner ImageView that stretches its image to fill the view and loads the URL
 * asynchronously with Glide, showing the default banner image while loading and on failure.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.widget.ImageView;

import com.brirevan.jucaiwallet.R;
import com.bumptech.glide.Glide;

/**
 * 轮播图的图片控件
 */
public class ViewFactory {

    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(url)
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(imageView);
        return imageView;
    }
}
