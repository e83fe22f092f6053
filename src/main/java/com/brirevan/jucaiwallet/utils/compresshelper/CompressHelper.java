/*
 * Downscales an image file to fit within 720 by 960 pixels and writes it as JPEG at quality 80
 * into the app's internal cache under the original file name. Decoding first uses a power-of-two
 * sample size and then an exact scale. The original file is returned whenever decoding or writing
 * fails.
 */
package com.brirevan.jucaiwallet.utils.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：缩小尺寸并以JPEG格式保存到缓存目录
 */
public class CompressHelper {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;
    private static final int QUALITY = 80;

    private static CompressHelper instance;
    private Context mContext;

    private CompressHelper(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's
        // Activity; after the first getDefault call, later context arguments are ignored.
        this.mContext = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        if (instance == null) {
            instance = new CompressHelper(context);
        }
        return instance;
    }

    /**
     * 压缩图片
     *
     * @param file 原图
     * @return 压缩后的文件，图片无法解码时返回原文件
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Doubles the sample size while halving again would still reach the limits; for 3000x4000
        // it stops at 4, decoding about 750x1000.
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH || options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        // Here scale = min(1, 720/750, 960/1000) = 0.96, giving 720x960; images already within
        // bounds keep scale 1 and are not resized.
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        }
        File outFile = new File(mContext.getCacheDir(), file.getName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outFile;
    }
}
