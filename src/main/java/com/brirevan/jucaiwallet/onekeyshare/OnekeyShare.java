/*
 * Collects share content through setters, then show lists every platform ShareSDK reports in a
 * dialog. Picking one builds share parameters from the stored title, text and url, lets the
 * optional customize callback change them for that platform, attaches the result listener and
 * starts the share. Only title, text, url and the two callbacks are kept; the other setters accept
 * a value and drop it. The fields are read when the user picks a platform, not when show is
 * called, so a setter called while the dialog is open still changes what is shared.
 */
package com.brirevan.jucaiwallet.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brirevan.jucaiwallet.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：保存分享内容，show时列出ShareSDK的平台，选中后组装分享参数并分享
 */
public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;
    /**
     * Optional; when set, it gets the last word on the parameters for each chosen platform.
     */
    private ShareContentCustomizeCallback customizeCallback;

    /**
     * 关闭客户端授权；这里的平台列表不经过客户端授权，所以没有要做的事
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 标题链接、评论、站点和图片地址：这里的分享参数没有它们的位置，不保存

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    /** 分享结果回调 */
    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    /**
     * 弹出平台列表
     */
    public void show(Context context) {
        // Names are built in the same order as this array, so the dialog's item index maps
        // straight back to the platform; an empty array gives an empty list.
        final Platform[] platforms = ShareSDK.getPlatformList();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getName();
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.share_to)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .show();
    }

    private void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        // Runs after the defaults are filled in, so the customizer can overwrite title, text or
        // url for this platform only.
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        // The listener is set right before sharing, so the result of this share goes to whatever
        // callback is stored at that moment.
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
