/*
 * Shows the user's personal-center screen: on each resume it posts the stored token to fetch
 * profile and earnings data, and posts the installed version name to a version check. The replies
 * fill the header, the notice badge, the update dot and four money fields. Tapping the avatar
 * opens a bottom popup whose camera or album row first asks for permissions through PermissionGen.
 * Once they are granted, the picker opens, onActivityResult chains the capture or pick into a crop
 * written to cacheFile, and a crop that decodes posts a message to the handler, which uploads that
 * file. All requests share one listener and are told apart by their tag: 0 saves the avatar URL, 1
 * loads profile data, 2 checks the version and 3 uploads the file. A successful upload sends the
 * returned URL with tag 0, stores it in preferences and shows it in the header.
 */
package com.brirevan.jucaiwallet.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.MessageActivity;
import com.brirevan.jucaiwallet.activity.MyBankActivity;
import com.brirevan.jucaiwallet.activity.ProxyConfirmActivity;
import com.brirevan.jucaiwallet.activity.QuestionAskActivity;
import com.brirevan.jucaiwallet.activity.SuggestionFeedActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessSettingActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseFragment;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.ProxyMainInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.ImageCacheHelper;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.TakePhotoUtil;
import com.brirevan.jucaiwallet.widget.MyPopupWindow;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.Priority;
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
import java.io.IOException;
import java.io.InputStream;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

/**
 * 个人中心
 */

public class ProxyMeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_header, iv_dot;
    private TextView tv_name, tv_account, tv_state, tv_message_num;
    private TextView tv_money_total, tv_history_money, tv_today_money, tv_calculate;
    private RelativeLayout rl_information;//个人信息
    private RelativeLayout rl_bank;//我的银行卡
    private RelativeLayout rl_share;//分享注册
    private RelativeLayout rl_question;//常见问题
    private RelativeLayout rl_suggestion;//意见反馈
    private RelativeLayout rl_setting;//设置
    private RelativeLayout rl_message_num;//消息通知
    /**
     * Obtained through getInstance in init; the show call and the close calls in onClick use this
     * same instance.
     */
    private MyPopupWindow myPopupWindow;
    /**
     * Popup layout inflated once in init and reused on every avatar tap; its three rows send their
     * clicks back to onClick.
     */
    private View contentView;
    private LinearLayout ll_imgFromCamera, ll_imgFromPhotoPic, ll_imgCancel;
    private File cameraFile;//照相的文件
    private File cacheFile;//裁剪完成缓存的文件
    /**
     * Holds the latest decoded crop; onActivityResult uses it only to confirm that the crop
     * decoded before starting an upload, and onDestroy recycles it.
     */
    private Bitmap mBitmap;


    /**
     * The platform recreates fragments through this no-argument constructor, for example after a
     * configuration change.
     */
    public ProxyMeFragment() {
    }

    /**
     * Passes the activity and context up to BaseFragment; SuppressLint silences the lint check
     * that fragments should only use the default constructor.
     */
    @SuppressLint("ValidFragment")
    public ProxyMeFragment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        mView = inflater.inflate(R.layout.fragment_proxy_me, null);
        // findViewById has to run first, because init and setListener both use the fields it
        // fills.
        findViewById();
        init();
        setListener();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so returning from any activity opened here
        // refreshes the data and the update dot; their replies can arrive in either order.
        request();
        updateRequest();//请求版本更新
    }

    @Override
    protected void findViewById() {
        iv_header = mView.findViewById(R.id.iv_header);
        tv_name = mView.findViewById(R.id.tv_name);
        tv_account = mView.findViewById(R.id.tv_account);
        tv_state = mView.findViewById(R.id.tv_me_confirm_state);
        rl_information = mView.findViewById(R.id.rl_me_confirm);
        rl_bank = mView.findViewById(R.id.rl_me_blank);
        rl_share = mView.findViewById(R.id.rl_me_share);
        rl_question = mView.findViewById(R.id.rl_me_question);
        rl_suggestion = mView.findViewById(R.id.rl_me_suggestion);
        rl_setting = mView.findViewById(R.id.rl_me_setting);
        rl_message_num = mView.findViewById(R.id.rl_message_num);
        tv_message_num = mView.findViewById(R.id.tv_message_num);
        tv_money_total = mView.findViewById(R.id.tv_money_total);
        tv_history_money = mView.findViewById(R.id.tv_history_total_money);
        tv_today_money = mView.findViewById(R.id.tv_today_total_money);
        tv_calculate = mView.findViewById(R.id.tv_calculate_total_money);
        iv_dot = mView.findViewById(R.id.iv_dot);
    }

    @Override
    protected void init() {
        // Name and login come from values held on the device and show at once, before the tag-1
        // reply arrives.
        tv_name.setText(Constants.TRUE_NAME);
        tv_account.setText(sharePreferenceUtil.getLoginName());
        myPopupWindow = MyPopupWindow.getInstance();
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_image_pick, null);
        initPopupView(contentView);
        // Both files sit in the disk cache directory under fixed names, so each new capture and
        // crop overwrites the one before. imageUpload sends cacheFile.
        cameraFile = TakePhotoUtil.getCacheFile(new File(TakePhotoUtil.getDiskCacheDir(mActivity)), "output_image.jpg");
        cacheFile = TakePhotoUtil.getCacheFile(new File(TakePhotoUtil.getDiskCacheDir(mActivity)), "crop_image.jpg");
    }

    @Override
    protected void setListener() {
        rl_information.setOnClickListener(this);
        rl_bank.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_question.setOnClickListener(this);
        rl_suggestion.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_message_num.setOnClickListener(this);
        iv_header.setOnClickListener(this);
    }

    /**
     * Wires the popup's three rows to this fragment, so their clicks reach the same onClick switch
     * as the page's own rows.
     */
    private void initPopupView(View contentView) {
        ll_imgFromCamera = contentView.findViewById(R.id.ll_headfromphoto);//照相
        ll_imgFromPhotoPic = contentView.findViewById(R.id.ll_headfromphotopic);//相册
        ll_imgCancel = contentView.findViewById(R.id.ll_headcancle);//取消
        ll_imgFromCamera.setOnClickListener(this);
        ll_imgFromPhotoPic.setOnClickListener(this);
        ll_imgCancel.setOnClickListener(this);
    }

    /**
     * Tag 0: sends the URL returned by the upload so it can be saved as the avatar; the reply is
     * only logged.
     */
    private void headUpReq(String path) {
        NoHttpUtil util = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                "https://wallet.example/weixin/a/info/headimgurl.php",
                RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("headimgurl", path);
        util.add(0, request, onResponseListener);
    }

    /**
     * Tag 1: fetches profile data with the stored token; the reply fills the header, the badge and
     * the money fields.
     */
    private void request() {
        NoHttpUtil util = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                "https://wallet.example/weixin/a/info/index.php",
                RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        util.add(1, request, onResponseListener);
    }

    //更新版本
    private void updateRequest() {
        // Tag 2: sends the platform type and the installed version name; the reply decides whether
        // iv_dot shows.
        NoHttpUtil util = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                "https://wallet.example/weixin/version.php",
                RequestMethod.POST);
        request.add("type", "android");
        request.add("version", PackageUtil.getVersionName(mContext));
        util.add(2, request, onResponseListener);
    }

    //图片上传
    private void imageUpload() {
        // Tag 3: posts cacheFile as a file part with HIGH priority, so the queue can take it ahead
        // of lower-priority requests that are waiting.
        NoHttpUtil util = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                "https://wallet.example/weixin/a/uploadFileAttachApp.php",
                RequestMethod.POST);
        Binary binary = new FileBinary(cacheFile);
        request.add("uploadFile", binary);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.setPriority(Priority.HIGH);
        util.add(3, request, onResponseListener);
    }

    //打开相机
    @PermissionSuccess(requestCode = 100)
    private void openCamera() {
        TakePhotoUtil.openCamera(mActivity, cameraFile);
    }

    //打开相册
    @PermissionSuccess(requestCode = 200)
    private void openCameraAlbum() {
        TakePhotoUtil.openAlbum(mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the codes 100 and 200 passed in onClick to the methods annotated with the same
        // codes, once every permission asked for is granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cases form a chain: a capture (1) or a pick (2) leads to a crop into cacheFile, and
        // the crop result (3) decodes that file and starts the upload. A result other than
        // RESULT_OK ends the chain at any step. The value 150 is passed unchanged to all three
        // crop calls.
        switch (requestCode) {
            case 1://拍照
                // imageUri is a static field on TakePhotoUtil; while it is null, no crop starts.
                if (TakePhotoUtil.imageUri != null && resultCode == Activity.RESULT_OK) {
                    TakePhotoUtil.startPhotoZoom(mActivity, cameraFile, cacheFile, 150);
                }
                break;
            case 2://相册
                // The album reply has to carry an intent, because the picked image is read from
                // it.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // 判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= 19) {
                        //4.4及以上的版本
                        TakePhotoUtil.handleImageOnKitKat(mActivity, cacheFile, data, 150);
                    } else {
                        //4.4一下的版本
                        TakePhotoUtil.handleImageBeforeKitKat(mActivity, cacheFile, data, 150);
                    }
                }
                break;
            case 3://裁剪
                if (resultCode == Activity.RESULT_OK) {
                    // The crop is read back from cacheFile's file URI through the content
                    // resolver; try-with-resources closes the stream even when decoding fails.
                    try (InputStream in = mContext.getContentResolver().openInputStream(Uri.fromFile(cacheFile))) {
                        // decodeStream returns null for data it cannot decode, and then no upload
                        // is triggered.
                        mBitmap = BitmapFactory.decodeStream(in);
                        if (mBitmap != null) {
                            // The message carries nothing; the handler uploads on any message,
                            // since imageUpload reads cacheFile rather than the bitmap.
                            Message m = new Message();
                            handler.sendMessage(m);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Built without an explicit Looper, so it binds to the looper of the thread that creates the
     * fragment. Returning false lets the Handler's own handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            imageUpload();//图片上传
            return false;
        }
    });

    /**
     * One listener serves all four requests; the what tag given to util.add selects the branch.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {//开始连接网络
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A reply with any HTTP code other than 200 is dropped and nothing is shown.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject object1 = response.get();
                        AppLog.i("tag", "头像地址上传：" + object1.toString());
                        break;

                    case 1:
                        JSONObject strResult = response.get();
                        AppLog.i("tag", "个人中心代理主页数据" + strResult.toString());
                        // Only result "1" carries data; "-4" is handed to SingleLoginUtil, and any
                        // other value changes nothing on screen.
                        if (strResult.optString("result").equals("1")) {
                            JSONObject data = strResult.optJSONObject("data");
                            ProxyMainInfo info = JSON.parseObject(data.toString(), ProxyMainInfo.class);
                            ImageCacheHelper imageCacheHelper = new ImageCacheHelper(mContext);
                            imageCacheHelper.display(iv_header, info.getHeadimgurl(), false);
                            // Only the exact string "0" hides the badge.
                            if (info.getNoticeTotal().equals("0")) {
                                tv_message_num.setVisibility(View.GONE);
                            } else {
                                tv_message_num.setVisibility(View.VISIBLE);
                                tv_message_num.setText(info.getNoticeTotal());
                            }
                            initDataView(info);
                        } else if (strResult.optString("result").equals("-4")) {
                            //异地登录
                            SingleLoginUtil.checkSingleLogin(mContext);
                        }
                        break;
                    case 2:
                        JSONObject upResult = response.get();
                        if (upResult.optString("result").equals("1")) {
                            AppLog.i("tag", "版本更新检测：" + upResult.toString());
                            JSONObject data = upResult.optJSONObject("data");
                            if (data != null) {
                                String versionUp = data.optString("version");
                                // This is plain string inequality, not an ordering: any
                                // difference, such as "1.2" against "1.2.0", shows the dot.
                                if (!versionUp.equals(PackageUtil.getVersionName(mContext))) {
                                    iv_dot.setVisibility(View.VISIBLE);
                                } else {
                                    iv_dot.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case 3:
                        JSONObject upImage = response.get();
                        AppLog.i("tag", "头像图片上传" + upImage);
                        // On success the URL is sent on with tag 0, saved in preferences and shown
                        // at once; on failure the server's msg text appears as a toast.
                        if (upImage.optString("result").equals("1")) {
                            JSONObject dataObj = upImage.optJSONObject("data");
                            String url = dataObj.optString("url");
                            headUpReq(url);
                            sharePreferenceUtil.setHeaderUrl(url);
                            ImageCacheHelper helper = new ImageCacheHelper(mContext);
                            helper.display(iv_header, url, false);
                        } else {
                            AppManager.getAppManager().showLongToast(mContext, upImage.optString("msg"));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // getResources throws IllegalStateException when the fragment is not attached, so a
            // failure that arrives after it leaves its activity shows nothing. Exception types not
            // listed here also pass without a message.
            if (isAdded()) {
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_not_found_cache));
                }
            }
        }

        @Override
        public void onFinish(int what) {//网络结束连接
        }
    };

    /**
     * An empty string from the server shows "0.00"; otherwise each field shows the text as sent,
     * except the history total.
     */
    private void initDataView(ProxyMainInfo info) {
        if (info.getMoney().length() == 0) {
            tv_money_total.setText("0.00");
        } else {
            tv_money_total.setText(info.getMoney());
        }

        if (info.getTodayTrade().length() == 0) {
            tv_today_money.setText("0.00");
        } else {
            tv_today_money.setText(info.getTodayTrade());
        }

        // Whether moneyTotal is empty only decides whether to compute; the value shown is
        // daijiesuan plus moneyTop. For example, "12.50" and "7.5" give 12.5 + 7.5 = 20.0, which
        // money2Format turns into text. Each convertTodouble call gets 0.0 as its second argument.
        if (info.getMoneyTotal().length() == 0) {
            tv_history_money.setText("0.00");
        } else {
            String zsy = MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(info.getDaijiesuan(), 0.0) + NumberUtil.convertTodouble(info.getMoneyTop(), 0.0));
            tv_history_money.setText(zsy);
        }

        if (info.getDaijiesuan().length() == 0) {
            tv_calculate.setText("0.00");
        } else {
            tv_calculate.setText(info.getDaijiesuan());
        }
    }

    @Override
    public void onClick(View v) {
        // Page rows open activities through BaseFragment's startActivity; popup rows ask for
        // permissions or close the popup.
        switch (v.getId()) {
            case R.id.iv_header:
                // Shows the reused popup anchored to the avatar at bottom center with the rise-up
                // animation; 0.9f is passed through to MyPopupWindow.
                myPopupWindow.showPopupWindow(mActivity, contentView, iv_header,
                        R.style.RiseUpPopupWindowAnimation, 0.9f,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_message_num://消息通知
                startActivity(MessageActivity.class);
                break;
            case R.id.rl_me_confirm://个人信息
                startActivity(ProxyConfirmActivity.class);
                break;
            case R.id.rl_me_blank://银行卡
                startActivity(MyBankActivity.class);
                break;

            case R.id.rl_me_question://常见问题
                startActivity(QuestionAskActivity.class);
                break;
            case R.id.rl_me_suggestion://意见反馈
                startActivity(SuggestionFeedActivity.class);
                break;
            case R.id.rl_me_setting://业务设置
                startActivity(BusinessSettingActivity.class);
                break;

            case R.id.ll_headfromphoto:
                // Code 100 matches the annotation on openCamera; the camera needs CAMERA as well
                // as the two storage permissions.
                PermissionGen.needPermission(this, 100,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA});
                //照相：先调用权限，并打开摄像的操作是通过权限返回成功调用
                myPopupWindow.closePopupWindow();
                break;
            case R.id.ll_headfromphotopic:
                // Code 200 matches the annotation on openCameraAlbum; the album needs only the
                // storage permissions.
                PermissionGen.needPermission(this, 200,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                //相册：先调用权限，并打开相册的操作是通过权限返回成功调用
                myPopupWindow.closePopupWindow();
                break;
            case R.id.ll_headcancle:
                myPopupWindow.closePopupWindow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Recycles the bitmap from the latest crop, if any crop decoded.
        super.onDestroy();
        if (mBitmap != null) {
            mBitmap.recycle();
        }
    }
}
