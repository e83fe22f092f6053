/*
 * Shows the merchant's receiving QR code and lets it be shared. On creation it starts the share
 * SDK and posts the stored token to the server. A loading dialog is shown while the request runs.
 * On success the returned link is kept in code and drawn as a QR bitmap, or the share row is
 * hidden when the link is empty. Tapping the share row opens a one-key share sheet whose title,
 * link and site link all come from code, so nothing is shared until the request has filled it.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.onekeyshare.OnekeyShare;
import com.brirevan.jucaiwallet.onekeyshare.ShareContentCustomizeCallback;
import com.brirevan.jucaiwallet.utils.EncodeAsBitmap;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.StatusBarCompat;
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

import java.util.HashMap;

import org.json.JSONObject;

public class BusinessShareActivity extends BaseActivity{

    @InjectView(R.id.iv_back)
    ImageView iv_Back;

    @InjectView(R.id.iv_code)
    ImageView ivCode;
    @InjectView(R.id.ll_code_share)
    LinearLayout ll_CodeShare;

    /**
     * Stays null until a successful response arrives. optString then sets it to the link, or to ""
     * when the key is missing.
     */
    private String code;
    /**
     * Created once in initView and reused by the request's start and finish callbacks.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_share);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        loadingDialog = new LoadingDialog.Builder(BusinessShareActivity.this).create();
        StatusBarCompat.setTranslucent(this);
        // The SDK is initialised here, before the request and before any share can run.
        ShareSDK.initSDK(BusinessShareActivity.this,"YOUR_SHARESDK_APP_KEY");
        // The request is started last, after the loading dialog exists, because onStart calls show
        // on it.
        request();
    }

    // 分享二维码
    private void showShare() {
            // Only called from onClick, after code has been checked as non-empty.
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle("大家一起赚");
            // Title, link and site URL all use code, so sharing waits until the request has
            // supplied a non-empty one.
            oks.setTitleUrl(code);
            oks.setText("示例钱包-商家二维码收款神器");
            oks.setUrl(code);
            oks.setComment("我是示例钱包金牌商家");
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(code);
            oks.setImageUrl("http://api.example/weixin/res/app/logo_icon.png");

            // 针对自定义配图的平台，进行图片的单独设置
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    //当是微信好友、微信朋友圈的时候,进行图片替换操作

                    if ("Wechat".equals(platform.getName())
                            || "WechatMoments".equals(platform.getName())) {
                        Bitmap enableLogo = BitmapFactory.decodeResource(getResources(),
                                R.mipmap.logo_icon);
                        paramsToShare.setImageData(enableLogo);
                        paramsToShare.setText("示例钱包-商家二维码收款神器");
                        paramsToShare.setTitle("示例钱包金牌商家");
                        paramsToShare.setUrl(code);
                        paramsToShare.setShareType(4);
                    }
                }
            });

            // These callbacks only write to the log; no result of a share changes the screen.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    AppLog.i("tag", "cg");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    AppLog.i("tag", "分享失败：" + throwable.getStackTrace().toString());

                    AppLog.i("tag","分享失败getMessage：" +throwable.getMessage());

                    throwable.getMessage();
                    throwable.printStackTrace();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    AppLog.i("tag", "qx");
                }
            });
            oks.show(BusinessShareActivity.this);
    }


    private void request(){

        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/m/info/merindex.php", RequestMethod.POST);
        // The stored token is the only parameter, so the server finds the merchant from it.
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // onFinish dismisses this dialog after the request ends.
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                if(response.responseCode() == 200){
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "获取商户二维码：" + jsonObject.toString());
                    // Only result "1" reads data. Result "-4" goes to the single-login check, and
                    // any other result leaves the screen unchanged, with code still null.
                    if ("1".equals(jsonObject.optString("result"))){
                        JSONObject object = jsonObject.optJSONObject("data");
                        code = object.optString("myqrcodeUrl");
                        AppLog.i("tag",code);
                        // A link is drawn only when it is non-empty. Otherwise the share row is
                        // hidden, so an empty code is never shared.
                        if(code != null && code.length() > 0){
                            ivCode.setImageBitmap(EncodeAsBitmap.encodeBitmap(code));
                        }else{
                            ll_CodeShare.setVisibility(View.GONE);
                        }
                    }else if ("-4".equals(jsonObject.optString("result"))) {
                        SingleLoginUtil.checkSingleLogin(BusinessShareActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                Throwable exception = response.getException();
                if ((exception instanceof NetworkError)) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessShareActivity.this,
                            getResources().getString(R.string.error_please_check_network));
                } else if ((exception instanceof TimeoutError)) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessShareActivity.this,
                            getResources().getString(R.string.error_timeout));
                } else if ((exception instanceof UnKnownHostError)) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessShareActivity.this,
                            getResources().getString(R.string.error_not_found_server));
                } else if ((exception instanceof URLError)) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessShareActivity.this,
                            getResources().getString(R.string.error_url_error));
                } else if ((exception instanceof NotFoundCacheError)) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(BusinessShareActivity.this,
                            getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessShareActivity.this,
                            getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                // Runs once the request ends, so the dialog closes after both the success path and
                // the failure toasts.
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_code_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_code_share:
                // Guards against taps that arrive before the response, while code is still null,
                // or after an empty link. In those cases the tap does nothing.
                if (code != null && code.length() > 0) {
                    showShare();
                }
                break;
            default:
                break;
        }
    }
}
