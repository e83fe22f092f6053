// Stand-in for the youth banner library's com.youth.banner.loader.ImageLoader (this API is not served by the registry).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 由使用者实现：把一张图（地址等）显示到 Banner 给出的 ImageView 上
 */
public abstract class ImageLoader {

	public abstract void displayImage(Context context, Object path, ImageView imageView);
}
