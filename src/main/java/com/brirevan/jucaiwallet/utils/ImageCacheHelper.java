/*
 * Loads an image from an address into a view with Glide, showing the logo while loading and when
 * loading fails.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.widget.ImageView;

import com.brirevan.jucaiwallet.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 网络图片加载
 */
public class ImageCacheHelper {

    private Context mContext;

    public ImageCacheHelper(Context context) {
        this.mContext = context;
    }

    /**
     * @param imageView 显示图片的控件
     * @param url       图片地址
     * @param isCache   是否缓存（头像等会更换的图片传false）
     */
    public void display(ImageView imageView, String url, boolean isCache) {
        // With isCache false both the memory and disk caches are skipped, so a changed image at
        // the same address is fetched again.
        Glide.with(mContext).load(url)
                .skipMemoryCache(!isCache)
                .diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_logo)
                .error(R.mipmap.icon_logo)
                .into(imageView);
    }
}
