/*
 * Runs on the IntentService worker thread, which handles queued intents one at a time in order. It
 * reads the file name and address from the intent, streams the response into the app's external
 * downloads folder, then opens the system installer on the saved file. A failed download is logged
 * and ends the call without starting the installer.
 */
package com.brirevan.jucaiwallet.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.utils.TakePhotoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本安装包，下载完成后打开安装界面
 * 参数：appName 安装包文件名，url 下载地址
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String appName = intent.getStringExtra("appName");
        String url = intent.getStringExtra("url");
        // A file with the same name is overwritten, since FileOutputStream truncates it.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName + ".apk");
        try {
            download(url, file);
        } catch (IOException e) {
            AppLog.i("tag", "下载安装包失败：" + e.getMessage());
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Android 7.0 and later refuse a file:// address handed to another app: the installer reads the
        // package through the album library's FileProvider (external storage) instead.
        Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? TakePhotoUtil.getUri(this, file) : Uri.fromFile(file);
        install.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK is needed because a service has no activity task; the read grant lets the
        // installer open the content address.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 becomes an IOException, e.g. a 404 is logged as "HTTP
            // 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
