/*
 * Captures part of an activity's window as a bitmap.
 */
package com.brirevan.jucaiwallet.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截屏
 */
public class ScreenShot {

    /**
     * 截取当前界面的指定区域
     *
     * @return 截图，区域超出界面时返回null
     */
    public static Bitmap takeScreenShotClip(Activity activity, int x, int y, int width, int height) {
        View view = activity.getWindow().getDecorView();
        try {
            // Draws the whole decor view into a bitmap, then crops; a view not laid out yet has
            // size 0 and throws here.
            Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(screen));
            // E.g. an 1080 px wide window with x = 100 and width = 1000 overruns by 20 px, throws
            // and returns null.
            return Bitmap.createBitmap(screen, x, y, width, height);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
