/*
 * Lets the user photograph three company documents, the business permit and the front and back of
 * the legal representative's ID card, and uploads each photo as soon as it is taken. Tapping a
 * slot's add or edit icon records the slot in uploadFlag and asks for the camera permission. Once
 * it is granted, open starts the camera, and the photo path goes to upLoad, which compresses the
 * file and posts it with the token. On a successful reply the server URL is saved in
 * sharePreferenceUtil for that slot and the local file is shown. Commit only checks that all three
 * saved URLs are non-empty and sends nothing.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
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
 * 企业证件照上传界面：营业执照、法人身份证正反面
 * 与身份证图片上传相同：拍照后立即上传，地址存在本地，提交时检查三张都已上传
 */
public class CompanyCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each document has three views: the full image, an add icon shown while the slot is empty,
     * and an edit icon shown once an upload succeeded. Both icons start a new photo for the slot.
     */
    private ImageView ivPermit;
    private ImageView ivPermitAdd;
    private ImageView ivPermitEdit;
    /**
     * Same three-view pattern for the ID card front.
     */
    private ImageView ivFront;
    private ImageView ivFrontAdd;
    private ImageView ivFrontEdit;
    /**
     * Same three-view pattern for the ID card back.
     */
    private ImageView ivReverse;
    private ImageView ivReverseAdd;
    private ImageView ivReverseEdit;

    /**
     * 请求框
     */
    private LoadingDialog loadingDialog;
    /**
     * 上传图片的标识：permit、front、reverse
     */
    private String uploadFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up these views and fills them from
        // the saved URLs.
        setContentView(R.layout.activity_company_card);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        TextView tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        RelativeLayout rlCommit = (RelativeLayout) findViewById(R.id.rl_company_commit);
        ivPermit = (ImageView) findViewById(R.id.iv_company_permit);
        ivPermitAdd = (ImageView) findViewById(R.id.iv_company_permit_add);
        ivPermitEdit = (ImageView) findViewById(R.id.iv_company_permit_edit);
        ivFront = (ImageView) findViewById(R.id.iv_company_front);
        ivFrontAdd = (ImageView) findViewById(R.id.iv_company_front_add);
        ivFrontEdit = (ImageView) findViewById(R.id.iv_company_front_edit);
        ivReverse = (ImageView) findViewById(R.id.iv_company_reverse);
        ivReverseAdd = (ImageView) findViewById(R.id.iv_company_reverse_add);
        ivReverseEdit = (ImageView) findViewById(R.id.iv_company_reverse_edit);

        llBack.setOnClickListener(this);
        rlCommit.setOnClickListener(this);
        ivPermitAdd.setOnClickListener(this);
        ivPermitEdit.setOnClickListener(this);
        ivFrontAdd.setOnClickListener(this);
        ivFrontEdit.setOnClickListener(this);
        ivReverseAdd.setOnClickListener(this);
        ivReverseEdit.setOnClickListener(this);

        tvHeadName.setText(R.string.company_card_title);
        // One dialog instance is reused for every upload: shown in onStart, dismissed in onFinish.
        loadingDialog = new LoadingDialog.Builder(this).create();

        // 进入此界面时，将之前上传过的图片展示在界面上
        if (sharePreferenceUtil.getPermit().length() > 0) {
            // DiskCacheStrategy.NONE makes Glide skip its disk cache, so each visit fetches the
            // image again. thumbnail(0.3f) first shows a copy at 30% of full size.
            Glide.with(this).load(sharePreferenceUtil.getPermit()).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(ivPermit);
            // Swapping add for edit is the only visible sign that the slot is filled. The same
            // swap is repeated after each successful upload.
            ivPermitAdd.setVisibility(View.GONE);
            ivPermitEdit.setVisibility(View.VISIBLE);
        }
        if (sharePreferenceUtil.getFrontUrl().length() > 0) {
            Glide.with(this).load(sharePreferenceUtil.getFrontUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(ivFront);
            ivFrontAdd.setVisibility(View.GONE);
            ivFrontEdit.setVisibility(View.VISIBLE);
        }
        if (sharePreferenceUtil.getReverseUrl().length() > 0) {
            Glide.with(this).load(sharePreferenceUtil.getReverseUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(ivReverse);
            ivReverseAdd.setVisibility(View.GONE);
            ivReverseEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开相机拍照
     */
    private void camera() {
        // Album returns the captured file path. requestCode 2 belongs only to this Album call and
        // is unrelated to the permission code 100.
        Album.camera(this)
                .image()
                .requestCode(2)
                .onResult(new Action<String>() {
                    // Receives the path of the photo just taken and passes it straight to upLoad,
                    // so every shot is uploaded immediately with no confirm step.
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // 成功回调
                        upLoad(result);
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling only logs. The slot, its icons and uploadFlag stay as they were.
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // 失败回调
                        Log.i("tag", "失败回调：" + result);
                    }
                })
                .start();
    }

    /**
     * PermissionGen invokes this when request code 100 is granted. The 100 must match the code
     * passed to needPermission in onClick and the code checked in onRequestPermissionsResult, or
     * the camera never opens.
     */
    @PermissionSuccess(requestCode = 100)
    private void open() {
        camera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100 is forwarded to PermissionGen, which then dispatches to open on success.
        // Any other code stops after the base handling.
        if (requestCode == 100) {
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * 上传图片
     *
     * @param path 图片路径
     */
    private void upLoad(final String path) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // A multipart POST carrying the token and the file. All three slots use the same endpoint,
        // and only uploadFlag on the client tells them apart.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/uploadFileAttachApp.php", RequestMethod.POST);
        // 压缩图片
        File newFile = CompressHelper.getDefault(this).compressToFile(new File(path));
        // The compressed copy is sent, not the original at path. The original path is still used
        // for the local preview after success.
        Binary binary = new FileBinary(newFile);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("uploadFile", binary);
        noHttpUtil.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // onFinish runs after both success and failure, so the dialog always closes.
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Only HTTP 200 is handled. Any other status leaves the slots unchanged, and only
                // the dialog closes.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = response.get();
                    AppLog.i("tag", "企业证件照上传:" + jsonObject.toString());
                    // result "1" means the upload was accepted. "-4" goes to the single-login
                    // check, and any other value shows the server's msg.
                    if ("1".equals(jsonObject.optString("result"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // uploadFlag is read when the reply arrives, not when the photo was taken.
                        // The stored value is the server's url, while the preview uses the local
                        // file.
                        if ("permit".equals(uploadFlag)) {
                            sharePreferenceUtil.setPermit(data.optString("url"));
                            Glide.with(CompanyCardActivity.this).load(Uri.parse("file://" + path)).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(ivPermit);
                            AppManager.getAppManager().showLongToast(CompanyCardActivity.this, "营业执照上传成功");
                            ivPermitAdd.setVisibility(View.GONE);
                            ivPermitEdit.setVisibility(View.VISIBLE);
                        } else if ("front".equals(uploadFlag)) {
                            sharePreferenceUtil.setFrontUrl(data.optString("url"));
                            Glide.with(CompanyCardActivity.this).load(Uri.parse("file://" + path)).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(ivFront);
                            AppManager.getAppManager().showLongToast(CompanyCardActivity.this, "法人身份证正面上传成功");
                            ivFrontAdd.setVisibility(View.GONE);
                            ivFrontEdit.setVisibility(View.VISIBLE);
                        } else if ("reverse".equals(uploadFlag)) {
                            sharePreferenceUtil.setReverseUrl(data.optString("url"));
                            Glide.with(CompanyCardActivity.this).load(Uri.parse("file://" + path)).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(ivReverse);
                            AppManager.getAppManager().showLongToast(CompanyCardActivity.this, "法人身份证背面上传成功");
                            ivReverseAdd.setVisibility(View.GONE);
                            ivReverseEdit.setVisibility(View.VISIBLE);
                        }
                    } else if (jsonObject.optString("result").equals("-4")) {
                        // The slot keeps its previous image and icons in this case.
                        SingleLoginUtil.checkSingleLogin(CompanyCardActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(CompanyCardActivity.this, jsonObject.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Each known NoHttp error type maps to its own string resource. Any other
                // exception, or a null one (instanceof is false for null), gets the generic
                // message.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(CompanyCardActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(CompanyCardActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(CompanyCardActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(CompanyCardActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(CompanyCardActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(CompanyCardActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // All eight listeners set in initView come here and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_company_permit_add:
            case R.id.iv_company_permit_edit:
                // The flag must be set before the permission request, because the photo that
                // follows is uploaded into whichever slot the flag names at reply time.
                uploadFlag = "permit";
                // Code 100 links this request to the @PermissionSuccess handler open.
                PermissionGen.needPermission(CompanyCardActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_company_front_add:
            case R.id.iv_company_front_edit:
                uploadFlag = "front";
                PermissionGen.needPermission(CompanyCardActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_company_reverse_add:
            case R.id.iv_company_reverse_edit:
                uploadFlag = "reverse";
                PermissionGen.needPermission(CompanyCardActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.rl_company_commit:
                // 三张图片都已上传才算提交成功
                if (sharePreferenceUtil.getPermit().length() > 0 && sharePreferenceUtil.getFrontUrl().length() > 0 && sharePreferenceUtil.getReverseUrl().length() > 0) {
                    // Only the three saved URLs are checked and no request is made, so commit
                    // succeeds at once when all three exist, including ones saved on an earlier
                    // visit.
                    AppManager.getAppManager().showShortToast(CompanyCardActivity.this, "企业证件照提交成功");
                    finish();
                } else {
                    // If any one of the three URLs is empty, the screen stays open so the user can
                    // fill the missing slot.
                    AppManager.getAppManager().showShortToast(CompanyCardActivity.this, "企业证件照提交失败,请重试");
                }
                break;
        }
    }
}
