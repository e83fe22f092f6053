/*
 * Launches the camera, gallery and crop screens, and turns a picked gallery image into a crop
 * request. Files reach those screens as content URIs from a FileProvider, and openCamera keeps its
 * output URI in the static imageUri so the caller can read it when the result arrives. A gallery
 * result goes to handleImageOnKitKat or handleImageBeforeKitKat, which resolve the returned URI to
 * a file path through a content query. Only if a path is found do they call startPhotoZoom, which
 * writes a square crop into outFile.
 */
package com.brirevan.jucaiwallet.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照、相册选图及裁剪
 * 请求码：1拍照，2相册，3裁剪
 */
public class TakePhotoUtil {

    /**
     * 拍照输出图片的Uri
     */
    public static Uri imageUri;

    /**
     * 缓存目录，优先使用外部存储
     */
    public static String getDiskCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache directory is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /**
     * 缓存目录下的文件
     */
    public static File getCacheFile(File dir, String name) {
        // Only the directory is created; the returned File itself is not created on disk.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * 交给相机、裁剪、安装界面的content://地址（相册库的FileProvider，外部存储下的文件）
     */
    public static Uri getUri(Context context, File file) {
        // The authority is the package name plus a fixed suffix. It must match a FileProvider
        // declared for the app whose paths cover the file, otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".album.camera.provider", file);
    }

    /**
     * 打开相机
     */
    public static void openCamera(Activity activity, File file) {
        imageUri = getUri(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The grant flags let the camera app write to the content URI, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 打开相册
     */
    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 裁剪图片
     *
     * @param inFile  原图
     * @param outFile 裁剪后保存的文件
     * @param size    输出宽高
     */
    public static void startPhotoZoom(Activity activity, File inFile, File outFile, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri outUri = getUri(activity, outFile);
        intent.setDataAndType(getUri(activity, inFile), "image/*");
        // Setting the output URI as clip data makes the grant flags apply to it as well as to the
        // input data URI.
        intent.setClipData(ClipData.newRawUri(null, outUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // With return-data false the crop screen writes the result to outUri instead of returning
        // a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 4.4及以上系统处理相册返回的图片
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void handleImageOnKitKat(Activity activity, File outFile, Intent data, int size) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:id, so for "image:42" the row id "42" is
                // looked up in the images table.
                String id = docId.split(":")[1];
                imagePath = getImagePath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download document ids are numeric row ids appended to the public downloads
                    // URI.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(activity, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // 非数字的文档id，无法查询路径
                    imagePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(activity, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        // If no branch yields a path, for example an unknown document authority or a row without
        // the data column, no crop is started and nothing is reported to the caller.
        if (imagePath != null) {
            startPhotoZoom(activity, new File(imagePath), outFile, size);
        }
    }

    /**
     * 4.4以下系统处理相册返回的图片
     */
    public static void handleImageBeforeKitKat(Activity activity, File outFile, Intent data, int size) {
        String imagePath = getImagePath(activity, data.getData(), null, null);
        if (imagePath != null) {
            startPhotoZoom(activity, new File(imagePath), outFile, size);
        }
    }

    /**
     * 查询图片的真实路径
     */
    private static String getImagePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        // Returns null when the query gives no cursor, no rows or no data column; only the first
        // row is read, and the cursor is always closed.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
