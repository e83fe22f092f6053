/*
 * Shows the merchant's receiving QR code and lets it be saved as an image. codeRequest posts the
 * app token with an empty amount and draws the returned url as a QR bitmap. When the reply gives a
 * positive validity, it starts a one-second Timer whose MyTimeTask cancels itself and calls
 * codeRequest again every validity ticks. Saving goes from onClick through a storage-permission
 * request, PermissionGen and openSave to cutAndSave, which clips the rectangle measured in
 * setOptions and writes it as a JPEG added to the gallery. onDestroy recycles the bitmaps and
 * stops the timer.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.EncodeAsBitmap;
import com.brirevan.jucaiwallet.utils.ScreenShot;
import com.brirevan.jucaiwallet.utils.ScreenUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

//获取收款码
public class BusinessGatherMoneyCodeActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.ll_right)
    LinearLayout ll_Right;
    @InjectView(R.id.iv_gather_super_code)
    ImageView iv_GatherSuperCode;
    @InjectView(R.id.tv_name)
    TextView tv_GatherName;
    @InjectView(R.id.ll_code_save)
    LinearLayout ll_CodeSave;
    @InjectView(R.id.rl_pic)
    RelativeLayout rl_Pic;

    @InjectView(R.id.iv_code_bg)
    ImageView iv_CodeBg;
    /**
     * The screen-clip rectangle in pixels, set by setOptions on each window focus change and read
     * by cutAndSave. All four values are 0 until the window first gains focus.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Holds the latest QR bitmap, or, after a save, the screenshot clip that replaced it;
     * onDestroy recycles whichever one it holds last.
     */
    private Bitmap bitmap;
    private Bitmap code;


    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather_money_code);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvHeadName.setText("收款码");
        // For any user type other than "3" the name comes from Constants.BUSINESS_NAME; type "3"
        // gets the name from the QR reply instead.
        if (!sharePreferenceUtil.getUserType().equals("3")) {
            tv_GatherName.setText(Constants.BUSINESS_NAME);//收款姓名
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
        codeRequest();//生成收款二维码
    }


    /**
     * ticks is never reset, so it keeps counting across successive timers, and each refresh fires
     * at the next multiple of validate. With validity 60 the first refresh comes at tick 60 and
     * the next at 120. If the second reply gives 45, the timer fires at tick 90, only 30 seconds
     * later.
     */
    private int ticks = 0;
    private Timer timer;

    @OnClick({R.id.ll_back, R.id.ll_code_save, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: {
                finish();
                break;
            }
            case R.id.ll_right: {
                //跳转到说明页
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                startIntent(CodeAskActivity.class, bundle, false);
                break;
            }
            case R.id.ll_code_save: {
                // Request code 300 must match the one checked in onRequestPermissionsResult and on
                // openSave, or the save never runs.
                PermissionGen.needPermission(this, 300, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
            }
        }
    }

    /**
     * The validity from the last successful reply, used as the tick period of MyTimeTask; a value
     * of 0 or less starts no timer.
     */
    private long validate;

    private void codeRequest() {
        //生成收款二维码
        NoHttpUtil instance = NoHttpUtil.getInstance();
        Request<JSONObject> codeRequest = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/m/pay/getQrCode.php", RequestMethod.POST);
        codeRequest.add("appToken", sharePreferenceUtil.getToken());
        codeRequest.add("amount", "");
        // onStart and onFinish show and hide the loading dialog only while the isCurrent flag from
        // BaseActivity holds.
        instance.add(0, codeRequest, new OnResponseListener() {
            @Override
            public void onStart(int i) {
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int i, Response response) {
                if (response.responseCode() == 200) {
                    JSONObject jo = (JSONObject) response.get();
                    AppLog.i("tag", "获取商户二维码" + jo.toString());
                    String result = jo.optString("result");
                    if ("1".equals(result)) {
                        JSONObject data = jo.optJSONObject("data");
                        String url = data.optString("url");
                        validate = data.optLong("validity");
                        if (sharePreferenceUtil.getUserType().equals("3")) {
                            tv_GatherName.setText(data.optString("username"));//用户姓名
                        }
                        // An absent url, an empty one, or the literal text "null" all count as
                        // failure and show the fail_code image.
                        if (url == null || url.length() <= 0 || "null".equals(url)) {
                            AppManager.getAppManager().showLongToast(BusinessGatherMoneyCodeActivity.this, "收款码获取失败");
                            iv_GatherSuperCode.setImageResource(R.mipmap.fail_code);
                        } else {
                            //生成二维码
                            bitmap = EncodeAsBitmap.encodeBitmap(url);
                            iv_GatherSuperCode.setImageBitmap(bitmap);
                        }

                        // A new Timer starts only after a successful reply with positive validity
                        // while the activity is not destroyed. Any earlier timer was already
                        // cancelled by MyTimeTask before this request was sent.
                        if (validate > 0 && !isDestroyed()) {
                            //定时生成二维码
                            timer = new Timer();
                            timer.schedule(new MyTimeTask(), 0, 1000);
                        }
                    } else if ("-4".equals(jo.optString("result"))) {
                        SingleLoginUtil.checkSingleLogin(BusinessGatherMoneyCodeActivity.this);
                        if (timer != null) {
                            timer.cancel();
                        }
                    } else {
                        AppManager.getAppManager().showLongToast(BusinessGatherMoneyCodeActivity.this, jo.optString("msg"));
                        iv_GatherSuperCode.setImageResource(R.mipmap.fail_code);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int i, Response response) {
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(BusinessGatherMoneyCodeActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(BusinessGatherMoneyCodeActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(BusinessGatherMoneyCodeActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(BusinessGatherMoneyCodeActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(BusinessGatherMoneyCodeActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessGatherMoneyCodeActivity.this, getResources().getString(R.string.error_unknow));
                }
                iv_GatherSuperCode.setImageResource(R.mipmap.fail_code);
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onFinish(int i) {
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private class MyTimeTask extends TimerTask {

        @Override
        public void run() {
            // Runs once per second starting at delay 0, so the first tick is counted at once;
            // validate was positive when this timer was scheduled.
            ticks++;
            if (ticks % validate == 0) {
                timer.cancel();
                codeRequest();
            }
        }
    }

    /**
     * PermissionGen calls this once the request-300 permissions are granted.
     */
    @PermissionSuccess(requestCode = 300)
    private void openSave() {
        cutAndSave();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300) {
            // Forwards only request code 300 to PermissionGen, which then calls the
            // @PermissionSuccess method for that code.
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-measured on every focus change, which comes after layout, so the edge values are
        // final.
        setOptions(iv_CodeBg);
    }

    private void setOptions(ImageView codeBg) {
        int bottom = codeBg.getBottom();
        int top = codeBg.getTop();
        int left = codeBg.getLeft();
        int right = codeBg.getRight();
        codeBg.getX();
        codeBg.getY();

        x = left;
        // Edges are relative to codeBg's parent, and the clip starts 50 dp (passed through
        // ScreenUtil.dpi2px) below the top. For example, left 40, top 200, right 680, bottom 840
        // and a conversion of 150 px give x 40, y 350, width 640, height 640.
        y = top + ScreenUtil.dpi2px(this, 50.0F);
        width = right - left ;
        height = bottom - top;
    }

    /**
     * 截屏并保存
     */
    private void cutAndSave() {
        bitmap = ScreenShot.takeScreenShotClip(this, x, y, width, height);
        // A null clip from ScreenShot shows a failure toast and writes nothing.
        if (bitmap != null) {
            saveImageToGallery(BusinessGatherMoneyCodeActivity.this, bitmap);
        } else {
            AppManager.getAppManager().showShortToast(BusinessGatherMoneyCodeActivity.this, "保存失败");
        }
    }

    /**
     * 保存图片
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "JCWallet");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is fixed, so each save overwrites the previous file in the JCWallet
        // folder.
        String fileName = "收款二维码" + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            AppManager.getAppManager().showShortToast(context, "保存失败");
            // A failed write returns before the gallery steps, so no success toast follows.
            return;
        }
        // 最后通知图库更新
        try {
            // A FileNotFoundException from insertImage is only logged, and the scan broadcast and
            // success toast still run.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan broadcast carries the saved file's URI so media scanning picks it up.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(String.valueOf(Uri.fromFile(new File(file.getPath()))))));
        AppManager.getAppManager().showShortToast(context, "保存成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // code is recycled only when non-null, and bitmap holds whichever QR image or screenshot
        // was stored last.
        if (code != null) {
            code.recycle();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Cancelling here stops MyTimeTask from calling codeRequest after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
