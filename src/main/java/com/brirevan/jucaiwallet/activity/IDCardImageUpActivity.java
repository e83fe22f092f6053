/*
 * Lets the user photograph four verification images (the ID card front, its reverse, the card held
 * in hand and a hand-held bank card), upload each one and see which are done. A tap on a slot's
 * add or edit icon stores the slot in uploadFlag and asks for camera permission under code 100;
 * once granted, PermissionGen calls open, which starts the camera, and the captured path goes to
 * upLoad. upLoad compresses and posts the photo, and on success stores the returned URL in
 * sharePreferenceUtil under the slot uploadFlag names. Those stored URLs restore previews in
 * initView and decide whether commit succeeds.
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
 * 身份证图片上传界面
 */
public class IDCardImageUpActivity extends BaseActivity {


    /**
     * ButterKnife.inject in onCreate fills these fields through the view injector; they are null
     * before that call.
     */
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.iv_idcard_front)
    ImageView iv_IdcardFront;
    /**
     * Each slot has three views: a preview image, an add icon shown until an upload succeeds, and
     * an edit icon shown after; initView and upLoad swap the add and edit visibility together.
     */
    @InjectView(R.id.iv_idcard_front_add)
    ImageView iv_IdcardFrontAdd;
    @InjectView(R.id.iv_idcard_front_edit)
    ImageView iv_IdcardFrontEdit;
    @InjectView(R.id.iv_idcard_reverse)
    ImageView iv_IdcardReverse;
    @InjectView(R.id.iv_idcard_reverse_add)
    ImageView iv_IdcardReverseAdd;
    @InjectView(R.id.iv_idcard_reverse_edit)
    ImageView iv_IdcardReverseEdit;
    @InjectView(R.id.iv_idcard_hand)
    ImageView iv_IdcardHand;
    @InjectView(R.id.iv_idcard_hand_add)
    ImageView iv_IdcardHandAdd;
    @InjectView(R.id.iv_idcard_hand_edit)
    ImageView iv_IdcardHandEdit;
    @InjectView(R.id.iv_bank_hand)
    ImageView ivBankHand;
    @InjectView(R.id.iv_bank_hand_add)
    ImageView ivBankHandAdd;
    @InjectView(R.id.iv_bank_hand_edit)
    ImageView ivBankHandEdit;
    @InjectView(R.id.ll_hand_card)
    LinearLayout ll_HandCard;
    @InjectView(R.id.tv_login)
    TextView tv_Login;
    @InjectView(R.id.rl_idcard_commit)
    RelativeLayout rl_IdcardCommit;
    

    /**
     * 上一个界面传来的标识
     */
    private String flag;
    /**
     * 请求框
     */
    private LoadingDialog loadingDialog;
    /**
     * 上传图片的标识
     */
    private String uploadFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_upload);
        // inject must follow setContentView so the ids it looks up exist, and initView must follow
        // inject because it writes to the bound fields.
        ButterKnife.inject(this);

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        tv_HeadName.setText("身份证图片上传");
        flag = getIntent().getStringExtra("flag");
        loadingDialog = new LoadingDialog.Builder(this).create();

        // 进入此界面时，先判断是否已经上传过图片,将之前上传过的图片展示在界面上
        if (sharePreferenceUtil.getFrontUrl().length() > 0) {
            // A non-empty stored URL means the slot was uploaded earlier. DiskCacheStrategy.NONE
            // keeps Glide from writing or reading a disk copy, thumbnail(0.3f) first shows a
            // version at 30 percent of the target size while the full one loads, and dontAnimate
            // drops the crossfade.
            Glide.with(this).load(sharePreferenceUtil.getFrontUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(iv_IdcardFront);
            // Hiding add and showing edit is the same uploaded state that upLoad sets after a
            // successful post, so a restored slot behaves like a fresh one.
            iv_IdcardFrontAdd.setVisibility(View.GONE);
            iv_IdcardFrontEdit.setVisibility(View.VISIBLE);
        }
        if (sharePreferenceUtil.getReverseUrl().length() > 0) {
            Glide.with(this).load(sharePreferenceUtil.getReverseUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(iv_IdcardReverse);
            iv_IdcardReverseAdd.setVisibility(View.GONE);
            iv_IdcardReverseEdit.setVisibility(View.VISIBLE);
        }
        if (sharePreferenceUtil.getHandUrl().length() > 0) {
            Glide.with(this).load(sharePreferenceUtil.getHandUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(iv_IdcardHand);
            iv_IdcardHandAdd.setVisibility(View.GONE);
            iv_IdcardHandEdit.setVisibility(View.VISIBLE);
        }
        // The bank-card slot is read with getHandCard, the key onSucceed writes when uploadFlag is
        // "handCard".
        if (sharePreferenceUtil.getHandCard().length() > 0) {
            Glide.with(this).load(sharePreferenceUtil.getHandCard()).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(ivBankHand);
            ivBankHandAdd.setVisibility(View.GONE);
            ivBankHandEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开相机拍照
     */
    private void camera() {
        // Album's camera returns the saved photo path to onResult, which hands it to upLoad; a
        // cancel only logs. Request code 2 is Album's own and unrelated to permission code 100.
        Album.camera(this)
                .image() // Image capture.
                .requestCode(2)
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // 成功回调
                        upLoad(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // 失败回调
                        Log.i("tag", "失败回调：" + result);
                    }
                })
                .start();
    }

    /**
     * PermissionGen calls this once CAMERA is granted for request code 100, the code every capture
     * tap passes to needPermission; if the two codes differ, the camera never opens.
     */
    @PermissionSuccess(requestCode = 100)
    private void open() {

        camera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100 is forwarded to PermissionGen, so a permission request under any other
        // code never reaches an annotated handler in this class.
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
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/uploadFileAttachApp.php", RequestMethod.POST);
        File file = new File(path);
        // 压缩图片
        File newFile = CompressHelper.getDefault(this).compressToFile(file);
        // The compressed copy is what gets posted, while the original path is kept for the local
        // preview in onSucceed.
        Binary binary = new FileBinary(newFile);
        // The body carries the session token as appToken and the image as the multipart part
        // uploadFile.
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("uploadFile", binary);
        // The request does not carry the slot; onSucceed reads uploadFlag to pick it, the value
        // left by the last capture tap.
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // The dialog opens when the request starts and onFinish closes it, after success
                // or failure alike.
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Only HTTP 200 is parsed; any other code changes nothing on screen, while
                // onFinish still closes the dialog.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "身份证图片上传:" + jsonObject.toString());
                    // A result of "1" means the image was stored; "-4" goes to the single-login
                    // check; any other value shows the server's msg text as a toast.
                    if ("1".equals(jsonObject.optString("result"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if ("front".equals(uploadFlag)) {
                            sharePreferenceUtil.setFrontUrl(data.optString("url"));
                            Glide.with(IDCardImageUpActivity.this).load(Uri.parse("file://" + path)).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(iv_IdcardFront);
                            AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, "身份证正面上传成功");
                            iv_IdcardFrontAdd.setVisibility(View.GONE);
                            iv_IdcardFrontEdit.setVisibility(View.VISIBLE);
                        } else if ("reverse".equals(uploadFlag)) {
                            sharePreferenceUtil.setReverseUrl(data.optString("url"));
                            Glide.with(IDCardImageUpActivity.this).load(Uri.parse("file://" + path)).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(iv_IdcardReverse);
                            AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, "身份证背面上传成功");
                            iv_IdcardReverseAdd.setVisibility(View.GONE);
                            iv_IdcardReverseEdit.setVisibility(View.VISIBLE);
                        } else if ("hand".equals(uploadFlag)) {
                            sharePreferenceUtil.setHandUrl(data.optString("url"));
                            Glide.with(IDCardImageUpActivity.this).load(Uri.parse("file://" + path)).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(iv_IdcardHand);
                            AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, "手持身份证上传成功");
                            iv_IdcardHandAdd.setVisibility(View.GONE);
                            iv_IdcardHandEdit.setVisibility(View.VISIBLE);
                        } else if ("handCard".equals(uploadFlag)) {
                            sharePreferenceUtil.setHandCard(data.optString("url"));
                            Glide.with(IDCardImageUpActivity.this).load(Uri.parse("file://" + path)).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).dontAnimate().into(ivBankHand);
                            AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, "手持银行卡上传成功");
                            ivBankHandAdd.setVisibility(View.GONE);
                            ivBankHandEdit.setVisibility(View.VISIBLE);
                        }
                    } else if (jsonObject.optString("result").equals("-4")) {
                        // A result of "-4" is handed to SingleLoginUtil.checkSingleLogin with this
                        // activity, and nothing is stored.
                        SingleLoginUtil.checkSingleLogin(IDCardImageUpActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, jsonObject.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Each NoHttp error class maps to its own string resource; an exception of any
                // other type, or none at all, falls through to error_unknow, since instanceof is
                // false for null.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, getResources().getString(R.string.error_please_check_network));

                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, getResources().getString(R.string.error_timeout));

                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, getResources().getString(R.string.error_not_found_server));

                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, getResources().getString(R.string.error_url_error));

                } else if (exception instanceof NotFoundCacheError) {
                    /**
                     * 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                     */
                    AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, getResources().getString(R.string.error_not_found_cache));

                } else {
                    AppManager.getAppManager().showLongToast(IDCardImageUpActivity.this, getResources().getString(R.string.error_unknow));

                }
            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * All ten clickable ids share this one handler; the injector attaches the same listeners.
     */
    @OnClick({R.id.ll_back, R.id.iv_idcard_front_add, R.id.iv_idcard_front_edit, R.id.iv_idcard_reverse_add, R.id.iv_idcard_reverse_edit, R.id.iv_idcard_hand_add, R.id.iv_idcard_hand_edit, R.id.iv_bank_hand_add, R.id.iv_bank_hand_edit, R.id.rl_idcard_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_idcard_front_add:
                // uploadFlag is set before the permission request because the capture and upload
                // that follow read it to choose the slot; add and edit behave the same for each
                // slot.
                uploadFlag = "front";
                PermissionGen.needPermission(IDCardImageUpActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_idcard_front_edit:
                uploadFlag = "front";
                PermissionGen.needPermission(IDCardImageUpActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_idcard_reverse_add:
                uploadFlag = "reverse";
                PermissionGen.needPermission(IDCardImageUpActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_idcard_reverse_edit:
                uploadFlag = "reverse";
                PermissionGen.needPermission(IDCardImageUpActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_idcard_hand_add:
                uploadFlag = "hand";
                PermissionGen.needPermission(IDCardImageUpActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_idcard_hand_edit:
                uploadFlag = "hand";
                PermissionGen.needPermission(IDCardImageUpActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_bank_hand_add:
                // The bank-card slot uses the flag "handCard", which must match the string
                // onSucceed compares against.
                uploadFlag = "handCard";
                PermissionGen.needPermission(IDCardImageUpActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.iv_bank_hand_edit:
                uploadFlag = "handCard";
                PermissionGen.needPermission(IDCardImageUpActivity.this, 100, Manifest.permission.CAMERA);
                break;
            case R.id.rl_idcard_commit:
                // Commit sends nothing; it only checks that all four stored URLs are non-empty and
                // then closes the screen. For example, with three uploaded and the bank card not
                // yet uploaded, the failure toast shows and the screen stays open.
                if (sharePreferenceUtil.getFrontUrl().length() > 0 && sharePreferenceUtil.getReverseUrl().length() > 0 && sharePreferenceUtil.getHandUrl().length() > 0 && sharePreferenceUtil.getHandCard().length() > 0) {
                    AppManager.getAppManager().showShortToast(IDCardImageUpActivity.this, "身份证图片提交成功");
                    finish();
                } else {
                    AppManager.getAppManager().showShortToast(IDCardImageUpActivity.this, "身份证图片提交失败,请重试");
                }
                break;
        }
    }
}
