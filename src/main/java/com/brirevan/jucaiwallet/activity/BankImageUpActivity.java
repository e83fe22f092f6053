/*
 * Screen that shows and replaces one stored document image, picked by the "uploadFlag" intent
 * extra: "bank" for a bank card image or "zhizhao" for the permit image. onCreate binds the views,
 * and initView sets the titles and shows either the saved URL from sharePreferenceUtil or a
 * bundled placeholder. Tapping add or edit asks for the camera permission with request code 100.
 * Once it is granted, PermissionGen calls open, which starts the camera, and the captured photo's
 * path goes straight to upLoad. upLoad compresses the file, posts it with the app token, saves the
 * returned URL under the store that matches uploadFlag, and shows the local photo.
 */
package com.brirevan.jucaiwallet.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.compresshelper.CompressHelper;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

/**
 * 银行卡/营业执照上传
 */

public class BankImageUpActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;

    @InjectView(R.id.iv_idcard_front)
    ImageView iv_IdcardFront;


    @InjectView(R.id.iv_upload_add)
    ImageView iv_UploadAdd;
    @InjectView(R.id.iv_upload_edit)
    ImageView iv_UploadEdit;
    @InjectView(R.id.rl_upload_commit)
    RelativeLayout rl_UploadCommit;

    @InjectView(R.id.tv_upload_type)
    TextView tv_UploadType;

    @InjectView(R.id.iv_upload_default)
    ImageView iv_UploadDefault;

    /**
     * Built in initView. It is shown when the request starts and dismissed when it finishes, in
     * both cases only while isCurrent holds.
     */
    private LoadingDialog loadingDialog;
    /**
     * Only "bank" and "zhizhao" choose a title, a placeholder and a stored URL. A missing extra or
     * any other value leaves the layout's default texts and no image. In that case a successful
     * upload still shows the photo but stores no URL.
     */
    private String uploadFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_up);
        // Binding must follow setContentView, because the injector looks views up in the inflated
        // layout, and initView then reads the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        loadingDialog = new LoadingDialog.Builder(this).create();
        uploadFlag=getIntent().getStringExtra("uploadFlag");
        if (uploadFlag!=null){
            if (uploadFlag.equals("bank")){
                tv_HeadName.setText("银行卡上传");
                tv_UploadType.setText("银行卡图片");
                // Example: a stored bank URL of length 12 loads that image, hides the add icon and
                // shows the edit icon, so the screen opens in edit state. An empty stored string
                // keeps the add icon and shows the yhk placeholder.
                if (sharePreferenceUtil.getBankUrl().length()>0){
                    // With Glide's disk cache turned off, each opening fetches the remote image
                    // again. thumbnail(0.3f) first shows a copy at 30 percent of full size while
                    // the whole image loads.
                    Glide.with(this).load(sharePreferenceUtil.getBankUrl())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                            .thumbnail(0.3f)// 设置缩略显示
                            .dontAnimate()//载入过程直接显示，不需要淡入效果
                            .into(iv_IdcardFront);
                    iv_UploadAdd.setVisibility(View.GONE);
                    iv_UploadEdit.setVisibility(View.VISIBLE);
                }else {
                    iv_IdcardFront.setImageResource(R.mipmap.yhk);
                }
            }else if (uploadFlag.equals("zhizhao")){
                tv_HeadName.setText("营业执照上传");
                tv_UploadType.setText("营业执照图片");
                // Same flow as the bank case, but it uses the permit URL and the yingye
                // placeholder.
                if (sharePreferenceUtil.getPermit().length()>0){
                    Glide.with(this).load(sharePreferenceUtil.getPermit())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                            .thumbnail(0.3f)// 设置缩略显示
                            .dontAnimate()//载入过程直接显示，不需要淡入效果
                            .into(iv_IdcardFront);
                    iv_UploadAdd.setVisibility(View.GONE);
                    iv_UploadEdit.setVisibility(View.VISIBLE);
                }else {
                    iv_IdcardFront.setImageResource(R.mipmap.yingye);
                }
            }
        }

    }

    /**
     * 打开照相机
     */
    private void camera() {
        // Request code 2 is only handed to the album library, and neither callback checks it. On
        // success the result is a file path that is uploaded at once, so the commit button plays
        // no part in the upload. A cancel only logs.
        Album.camera(this)
                .image() // Image capture.
                .requestCode(2)
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        Log.i("tag","成功回调："+result);
                        upLoad(result);

                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(int requestCode, @NonNull String result) {
                Log.i("tag","失败回调："+result);
            }
        }).start();
    }

    /**
     * 图片上传
     *
     * @param path 拍照得到的图片路径
     */
    private void upLoad(final String path) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // The token and the file are added as named fields of this POST, and the reply is parsed
        // as a JSON object.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://upload.example/weixin/uploadFileAttachApp.php", RequestMethod.POST);
        File file = new File(path);
        // The compressed copy is what gets sent. The success branch still displays the original
        // file at path.
        File newFile = CompressHelper.getDefault(this).compressToFile(file);              //file为你要压缩的文件
        Binary binary = new FileBinary(newFile);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("uploadFile", binary);
        // None of the callbacks reads the what value 0. onStart and onFinish wrap the request with
        // the loading dialog, and onSucceed or onFailed reports the outcome between them.
        noHttpUtil.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                JSONObject object = response.get();
                AppLog.i("tag", "银行卡图片上传:" + object.toString());
                // Success is judged only by msg being "success"; any other msg text is shown to
                // the user as is. Example: {"msg":"success","data":{"url":U}} with uploadFlag
                // "bank" stores U through setBankUrl, so the next initView loads U.
                if ("success".equals(object.optString("msg"))) {
                    JSONObject data = object.optJSONObject("data");
                    if ("bank".equals(uploadFlag)){
                        sharePreferenceUtil.setBankUrl(data.optString("url"));
                    }else if ("zhizhao".equals(uploadFlag)){
                        sharePreferenceUtil.setPermit(data.optString("url"));
                    }

                    // Shows the local file instead of the returned URL, so the new image appears
                    // without downloading it again.
                    Glide.with(BankImageUpActivity.this).load(Uri.parse("file://" + path))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                            .thumbnail(0.3f)// 设置缩略显示
                            .dontAnimate()//载入过程直接显示，不需要淡入效果
                            .into(iv_IdcardFront);
                    AppManager.getAppManager().showLongToast(BankImageUpActivity.this, "上传成功");
                    // Switching to the edit icon matches the state initView sets when a URL is
                    // already stored.
                    iv_UploadAdd.setVisibility(View.GONE);
                    iv_UploadEdit.setVisibility(View.VISIBLE);
                } else {
                    AppManager.getAppManager().showLongToast(BankImageUpActivity.this, object.optString("msg"));
                }


            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Each known NoHttp error type maps to its own string resource. Any other
                // exception, including a null one, fails every instanceof test and falls through
                // to error_unknow.
                Exception exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(BankImageUpActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(BankImageUpActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(BankImageUpActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(BankImageUpActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(BankImageUpActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BankImageUpActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });


    }

    /**
     * PermissionGen calls this once the permission requested with code 100 is granted. That is why
     * it is private and nothing in this class calls it directly.
     */
    @PermissionSuccess(requestCode = 100)
    private void open() {
        camera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the camera request made in onClick. PermissionGen calls open() only when granted.
        if (requestCode==100){
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * The injector forwards the four listed views here. Add and edit do the same thing, because a
     * new photo replaces the stored one in both cases.
     */
    @OnClick({R.id.ll_back, R.id.iv_upload_add, R.id.iv_upload_edit, R.id.rl_upload_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_upload_add:
                //点击添加
                PermissionGen.needPermission(this, 100,
                        new String[]{
                                Manifest.permission.CAMERA
                        });

                break;
            case R.id.iv_upload_edit:
                //点击编辑
                PermissionGen.needPermission(this, 100,
                        new String[]{
                                Manifest.permission.CAMERA
                        });
                break;

            // Commit only closes the screen like back does, because the upload already happened
            // when the photo was taken.
            case R.id.rl_upload_commit:
                finish();
                break;
        }
    }
}
