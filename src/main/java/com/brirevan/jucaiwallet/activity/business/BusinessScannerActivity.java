/*
 * Lets a merchant scan a customer's payment code and charge the amount passed in the "money"
 * intent extra. initView stores the amount and registers resultCallback. The first window-focus
 * event builds the scan-line animator from the measured crop height and opens the camera. A scan
 * result stops scanning and posts the amount and code through codeRequest. The reply either ends
 * the screen with a toast, plus a broadcast on success, or reopens the camera for another try.
 * mScanAnimator stays null until that first focus, so onResume and stopScan check it before use.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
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
import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import org.json.JSONObject;

public class BusinessScannerActivity extends BaseActivity {

  @InjectView(R.id.capture_preview) CameraPreview capturePreview;
  @InjectView(R.id.tv_scan_money) TextView tv_ScanMoney;
  @InjectView(R.id.ll_exchange_code) LinearLayout ll_ExchangeCode;
  @InjectView(R.id.ll_back) LinearLayout ll_Back;
  @InjectView(R.id.ll_right) LinearLayout ll_Right;
  @InjectView(R.id.capture_scan_line) ImageView captureScanLine;
  @InjectView(R.id.capture_crop_view) RelativeLayout captureCropView;
  /**
   * Raw extra string; the formatted form is only displayed, while this unformatted value is what
   * codeRequest sends as amount.
   */
  private String money;
  /**
   * Created once in onWindowFocusChanged and then reused for every restart of scanning.
   */
  private ValueAnimator mScanAnimator;
  /**
   * Shown in onStart and dismissed in onFinish of each request.
   */
  private LoadingDialog loadingDialog;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_surface);
    ButterKnife.inject(this);
    initView();
  }

  private void initView() {
    loadingDialog = new LoadingDialog.Builder(this).create();
    money = getIntent().getStringExtra("money");

    capturePreview.setScanCallback(resultCallback);
    if (money != null) {
      tv_ScanMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(money, 0.00)));
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // On the first resume the animator is still null, so the camera waits for
    // onWindowFocusChanged. After a pause, this restarts it.
    if (mScanAnimator != null) {
      openCamera();
    }
  }

  @OnClick({ R.id.ll_back, R.id.ll_right, R.id.ll_exchange_code })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        stopScan();
        break;
      case R.id.ll_right:
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        startIntent(CodeAskActivity.class, bundle, false);
        // Stops scanning without finishing; on return, onResume reopens the camera because the
        // animator already exists.
        stopScan();
        break;
      case R.id.ll_exchange_code:
        finish();
        stopScan();
        break;
    }
  }

  // The scanned content is the customer's payment auth code
  private ScanCallback resultCallback = new ScanCallback() {
    @Override public void onScanResult(String result) {
      // Stopping first keeps further decodes from firing more payment requests while this one is
      // pending.
      stopScan();
      codeRequest(money,result);
    }
  };

  private void codeRequest(String money,String code) {
    NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
    Request<JSONObject> request = NoHttp.createJsonObjectRequest(
            "https://wallet.example/weixin/m/pay/oppositePay.php", RequestMethod.POST);
    request.add("appToken",sharePreferenceUtil.getToken());
    request.add("amount", money);
    request.add("authCode", code);
    // The request is queued with what = 0; each callback below runs for this single request.
    noHttpUtil.add(0, request, new OnResponseListener() {
      @Override public void onStart(int what) {
        loadingDialog.show();
      }

      @Override public void onSucceed(int what, Response response) {
        // Only HTTP 200 is handled. Any other code restarts the scan with no message,
        // although onFinish still hides the dialog.
        if (response.responseCode() == 200) {
          JSONObject obj = (JSONObject) response.get();
          AppLog.i("tag", "商户反扫：" + obj);
          // Result "1" toasts success, then broadcasts action "com.gtl.scaner" with state
          // "success" and closes. Any other result shows the server's msg and also closes, without
          // rescanning.
          if (obj.optString("result").equals("1")){
            Toast.makeText(BusinessScannerActivity.this,"收款成功",Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.putExtra("state", "success");
            intent.setAction("com.gtl.scaner");
            sendBroadcast(intent);
            finish();
          }else {
            Toast.makeText(BusinessScannerActivity.this,obj.optString("msg"),Toast.LENGTH_LONG).show();
            finish();
          }
        } else {
          openCamera();
        }
      }

      // Five known NoHttp error types get a specific toast and any other exception shows nothing.
      // Every failure then reopens the camera.
      @Override public void onFailed(int what, Response response) {
        Throwable e = response.getException();
        if (e instanceof NetworkError) {
          AppManager.getAppManager()
              .showLongToast(BusinessScannerActivity.this, getResources().getString(R.string.error_please_check_network));
        } else if (e instanceof TimeoutError) {
          AppManager.getAppManager()
              .showLongToast(BusinessScannerActivity.this, getResources().getString(R.string.error_timeout));
        } else if (e instanceof UnKnownHostError) {
          AppManager.getAppManager()
              .showLongToast(BusinessScannerActivity.this, getResources().getString(R.string.error_not_found_server));
        } else if (e instanceof URLError) {
          AppManager.getAppManager()
              .showLongToast(BusinessScannerActivity.this, getResources().getString(R.string.error_url_error));
        } else if (e instanceof NotFoundCacheError) {
          AppManager.getAppManager()
              .showLongToast(BusinessScannerActivity.this, getResources().getString(R.string.error_not_found_cache));
        }
        openCamera();
      }

      // Runs after both success and failure, so the loading dialog is hidden on every path.
      @Override public void onFinish(int what) {
        loadingDialog.dismiss();
      }
    });
  }

  private void openCamera() {
    // When start returns false, a non-cancelable dialog appears whose only button closes the
    // screen.
    if (capturePreview.start()) {
      // Safe to dereference: every path here runs after onWindowFocusChanged has created the
      // animator.
      mScanAnimator.start();
    } else {
      new AlertDialog.Builder(this).setTitle("扫描启动失败")
          .setMessage("你的摄像头可能被其他应用使用，请检查后重新启动")
          .setCancelable(false)
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
              finish();
            }
          })
          .show();
    }
  }

  private void stopScan() {
    // The animator only exists once the window has gained focus
    if (mScanAnimator != null) {
      mScanAnimator.cancel();
    }
    capturePreview.stop();
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Built once; later focus changes, such as the failure dialog, skip this block.
    if (mScanAnimator == null) {
      // For a crop view 625 px tall, the line slides 0 to 600 px over 3000 ms, then reverses,
      // repeating without end.
      final int length = captureCropView.getMeasuredHeight() - 25;
      mScanAnimator = ObjectAnimator.ofFloat(captureScanLine, "translationY", 0, length).setDuration(3000);
      mScanAnimator.setInterpolator(new LinearInterpolator());
      mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
      mScanAnimator.setRepeatMode(ValueAnimator.REVERSE);
      openCamera();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Releases the camera and halts the animation whenever the screen leaves the foreground;
    // onResume restarts them.
    stopScan();
  }
}
