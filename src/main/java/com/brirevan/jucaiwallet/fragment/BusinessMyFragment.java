/*
 * Shows the merchant's "my" page with profile, certification state, trade totals and balances,
 * plus menu entries that open other screens, and lets the user replace the header image. onResume
 * queues three POST requests on the shared NoHttpUtil, and one listener handles every response by
 * the integer what it was queued with. The image flow runs popup, permission, camera or album,
 * crop, decode, handler message, upload, then a request that saves the returned url. The
 * certification code from the profile is kept in the static Constants.CERTIFICATION, which gates
 * the code and card entries.
 */
package com.brirevan.jucaiwallet.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.MessageActivity;
import com.brirevan.jucaiwallet.activity.QuestionAskActivity;
import com.brirevan.jucaiwallet.activity.ServiceActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessBankManagerActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessConfirmActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessFeeActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessGatherMoneyCodeActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessInformationActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessLeftMoneyActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessSettingActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessTradeActivity;
import com.brirevan.jucaiwallet.activity.business.ShowAskActivity;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseFragment;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.bean.BusinessMyInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.ImageCacheHelper;
import com.brirevan.jucaiwallet.utils.InternetUtil;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.TakePhotoUtil;
import com.brirevan.jucaiwallet.utils.ToastUtils;
import com.brirevan.jucaiwallet.widget.CircleImageView;
import com.brirevan.jucaiwallet.widget.DialogTools;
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
 * The fragment is also the click listener for the image popup's three rows, so one onClick switch
 * serves both the injected menu views and the popup rows.
 */
public class BusinessMyFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.iv_my_header)
    CircleImageView ivMyHeader;
    @InjectView(R.id.tv_my_name)
    TextView tvMyName;
    @InjectView(R.id.tv_my_total_money)
    TextView tvMyTotalMoney;
    @InjectView(R.id.tv_my_total_count)
    TextView tvMyTotalCount;
    @InjectView(R.id.tv_my_left_money)
    TextView tvMyLeftMoney;
    @InjectView(R.id.rl_my_code)
    RelativeLayout rlMyCode;
    @InjectView(R.id.rl_my_record)
    RelativeLayout rlMyRecord;
    @InjectView(R.id.tv_my_confirm_state)
    TextView tvMyConfirmState;
    @InjectView(R.id.rl_my_confirm)
    RelativeLayout rlMyConfirm;
    @InjectView(R.id.rl_my_fee)
    RelativeLayout rlMyFee;
    @InjectView(R.id.rl_my_card)
    RelativeLayout rlMyCard;
    @InjectView(R.id.rl_my_message)
    RelativeLayout rlMyMessage;
    @InjectView(R.id.rl_my_question)
    RelativeLayout rlMyQuestion;
    @InjectView(R.id.rl_my_service)
    RelativeLayout rlMyService;
    @InjectView(R.id.rl_my_setting)
    RelativeLayout rlMySetting;
    @InjectView(R.id.iv_dot)
    ImageView iv_Dot;//版本更新提示小红点
    @InjectView(R.id.ll_my_left_money)
    LinearLayout ll_MyLeftMoney;//剩余金额布局
    @InjectView(R.id.tv_my_left_detail)
    TextView tv_MyLeftDetail;//剩余金额详情
    @InjectView(R.id.rl_my_video)
    RelativeLayout rl_MyVideo;//视频认证
    @InjectView(R.id.tv_my_card_money)
    TextView tvMyCardMoney;//银联金额
    @InjectView(R.id.ll_my_card_money)
    LinearLayout llMyCardMoney;// 银联金额整体布局
    /**
     * The camera writes its photo to this file; it is created in init and handed to startPhotoZoom
     * as the crop input.
     */
    private File cameraFile;
    /**
     * Holds the cropped image. The crop and album helpers are given this file, request code 3
     * decodes it, and imageUpload sends this file rather than mBitmap.
     */
    private File cacheFile;
    private String state;
    private MyPopupWindow myPopupWindow;//头像选择
    private View contentView;
    private LinearLayout ll_imgFromCamera;//图片选择框-相机
    private LinearLayout ll_imgFromPhotoPic;//图片选择框-相册
    private LinearLayout ll_imgCancel;//图片选择框-取消
    /**
     * The decoded crop result; the only use made of it is the null check that decides whether the
     * upload starts.
     */
    private Bitmap mBitmap;


    public BusinessMyFragment() {
    }

    //收到消息后上传图片
    private Handler handler = new Handler(new Handler.Callback() {
        // The Handler was created without an explicit looper, so this runs on the looper of the
        // thread that built the fragment, and it ends the crop flow by calling imageUpload.
        // Returning false lets Handler fall through to its own handleMessage, which is not
        // overridden here.
        @Override
        public boolean handleMessage(Message message) {
            imageUpload();//图片上传
            return false;
        }
    });

    /**
     * Passes the activity and context to BaseFragment. The lint suppression covers this
     * non-default constructor, which the system cannot use when recreating a fragment; that is why
     * the empty constructor above is kept.
     */
    @SuppressLint("ValidFragment")
    public BusinessMyFragment(Activity activity, Context context) {
        super(activity, context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root.
        // mView is the base class field the fragment returns.
        mView = inflater.inflate(R.layout.fragment_my, null);
        // Injection must come before init, because init reads the injected layouts to hide them.
        ButterKnife.inject(this, mView);
        // init also builds the image popup and the two cache files, so those exist before any
        // header tap or activity result arrives.
        init();
        return mView;
    }

    @Override
    public void onResume() {
        // This runs on every resume, so coming back from any opened screen refreshes the version
        // dot, the profile and the totals.
        super.onResume();
        updateRequest();//版本更新检查
        personReq();//商户个人中心请求
        totalRequest();//总交易额次数总额
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void init() {

        // For user type "3", init hides the balance, card amount, certification, card, video, fee
        // and balance-detail entries. initView repeats the same check to choose which store name
        // to show.
        if(sharePreferenceUtil.getUserType().equals("3")){
            ll_MyLeftMoney.setVisibility(View.GONE);///剩余金额布局隐藏
            rlMyConfirm.setVisibility(View.GONE);//认证隐藏
            rlMyCard.setVisibility(View.GONE);//银行卡隐藏
            tv_MyLeftDetail.setVisibility(View.GONE);//剩余金额详情隐藏
            rl_MyVideo.setVisibility(View.GONE);//视频认证隐藏
            llMyCardMoney.setVisibility(View.GONE);//银联金额隐藏
            rlMyFee.setVisibility(View.GONE);//费率查看隐藏
        }

        // The popup's content view is inflated once per init and reused every time the header is
        // tapped.
        myPopupWindow = MyPopupWindow.getInstance();
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_image_pick, null);
        // The popup rows are wired here, before any tap can show the popup.
        initPopupView(contentView);

        //拍照输出的图片文件
        cameraFile = TakePhotoUtil.getCacheFile(new File(TakePhotoUtil.getDiskCacheDir(mActivity)), "jc_output_image.jpg");
        //裁剪后图片的地址
        cacheFile = TakePhotoUtil.getCacheFile(new File(TakePhotoUtil.getDiskCacheDir(mActivity)), "jc_crop_image.jpg");
    }

    /**
     * 初始化图片选择弹框
     *
     * @param contentView
     */
    private void initPopupView(View contentView) {
        // These row ids belong to the popup layout, not the fragment layout, so they are looked up
        // on contentView instead of being injected.
        ll_imgFromCamera = (LinearLayout) contentView.findViewById(R.id.ll_headfromphoto);
        ll_imgFromPhotoPic = (LinearLayout) contentView.findViewById(R.id.ll_headfromphotopic);
        ll_imgCancel = (LinearLayout) contentView.findViewById(R.id.ll_headcancle);
        //设置监听事件
        ll_imgFromCamera.setOnClickListener(this);
        // All three rows report to this fragment's onClick, where their ids select camera, album
        // or cancel.
        ll_imgFromPhotoPic.setOnClickListener(this);
        ll_imgCancel.setOnClickListener(this);
    }

    /**
     * 初始化界面
     *
     * @param userInfo
     */
    private void initView(BusinessMyInfo userInfo) {
        // The statics are updated before the getView check, so the certification gating in onClick
        // stays current even if the view is already gone when the response arrives.
        Constants.CERTIFICATION = userInfo.getIs_certification();
        Constants.NOTICE_TOTAL = userInfo.getNoticeTotal();
        // getView is null once the view hierarchy is destroyed, after ButterKnife.reset has nulled
        // the fields, so the UI updates below are skipped in that case.
        if (getView() == null) {
            return;
        }
        // Loads the server's header image url into the circular view, with the same false flag
        // used after an upload.
        new ImageCacheHelper(mContext).display(ivMyHeader, userInfo.getHeadimgurl(), false);
        // Maps the server code to a label: 0 not certified, 1 certified, 2 review failed, 3 under
        // review, 4 video certified. Any other value leaves the previous text in place. equals is
        // called on the code, so it must be non-null.
        if (userInfo.getIs_certification().equals("0")) {
            tvMyConfirmState.setText("未认证");
        } else if (userInfo.getIs_certification().equals("1")) {
            tvMyConfirmState.setText("已认证");
        } else if (userInfo.getIs_certification().equals("2")) {
            tvMyConfirmState.setText("审核失败");
        } else if (userInfo.getIs_certification().equals("3")) {
            tvMyConfirmState.setText("正在审核");
        }  else if (userInfo.getIs_certification().equals("4")) {
            tvMyConfirmState.setText("已视频认证");
        }

        // Type "3" shows sy_store_name; every other type shows store_name.
        if(sharePreferenceUtil.getUserType().equals("3")){
            tvMyName.setText(userInfo.getSy_store_name());
        }else {
            tvMyName.setText(userInfo.getStore_name());
        }

    }

    /**
     * PermissionGen calls this once every permission asked under request code 100 is granted. The
     * camera is told to write to cameraFile.
     */
    @PermissionSuccess(requestCode = 100)
    private void openCamera() {
        TakePhotoUtil.openCamera(mActivity, cameraFile);
    }

    /**
     * PermissionGen calls this for request code 200 once granted, and it opens the album picker
     * instead of the camera.
     */
    @PermissionSuccess(requestCode = 200)
    private void openCameraAlbum() {
        TakePhotoUtil.openAlbum(mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded to PermissionGen so it can invoke the annotated method
        // matching the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 传输头像Url到服务器
     * @param url
     */
    private void headUpReq(String url) {
        // This is the last step of the header flow: it stores the uploaded image url on the
        // server, and the response (what 0) is only logged.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/m/info/headimgurl.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("headimgurl", url);
        // The first argument is the what value that onSucceed switches on; every request in this
        // class uses a different one, from 0 to 5.
        noHttpUtil.add(0, request, onResponseListener);
    }

    /**
     * 个人中心
     */
    private void personReq() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/m/info/my.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // what 1: a result of "1" fills the page through initView, while "-4" runs the
        // single-login check.
        noHttpUtil.add(1, request, onResponseListener);
    }

    /**
     * 认证状态检测
     */
    private void stateReq() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/m/info/baseInfo.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // what 2: this is sent only from the certification row, and its response decides which
        // screen opens.
        noHttpUtil.add(2, request, onResponseListener);

    }

    /**
     * 版本更新检测
     */
    private void updateRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> updateRequest = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/version.php", RequestMethod.POST);
        updateRequest.add("type", "android");
        // Sends the installed version name; response 4 compares the server's version string
        // against this same value.
        updateRequest.add("version", PackageUtil.getVersionName(mContext));
        noHttpUtil.add(4, updateRequest, onResponseListener);
    }

    /**
     * 上传文件
     */
    private void imageUpload() {
        //上传头像
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> imageRequest = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/uploadFileAttachApp.php", RequestMethod.POST);
        // Uploads the bytes of cacheFile, the cropped image written by the crop or album helper.
        Binary binary = new FileBinary(cacheFile);
        imageRequest.add("uploadFile", binary);
        imageRequest.add("appToken", sharePreferenceUtil.getToken());
        // High priority lets the upload be taken ahead of normal-priority requests waiting in the
        // same queue.
        imageRequest.setPriority(Priority.HIGH);
        // what 5: on success the returned url is passed on to headUpReq.
        noHttpUtil.add(5, imageRequest, onResponseListener);
    }

    /**
     * 获取交易笔数、交易金额及账户金额
     */
    private void totalRequest(){
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        final Request<JSONObject> totalRequest=NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin/ComMethod/getTradeCount.php",RequestMethod.POST);
        totalRequest.add("appToken",sharePreferenceUtil.getToken());
        // what 3: the response fills the total amount, the trade count and the two balance fields.
        noHttpUtil.add(3,totalRequest,onResponseListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes are read as 1 for the camera return, 2 for the album return and 3 for the crop
        // return; only code 3 reads cacheFile back.
        switch (requestCode) {
            case 1:
                //调用相机后返回
                if (TakePhotoUtil.imageUri != null && resultCode == Activity.RESULT_OK) {
                    // Crops cameraFile into cacheFile. A non-null imageUri together with RESULT_OK
                    // is taken as proof that a photo was taken.
                    TakePhotoUtil.startPhotoZoom(mActivity, cameraFile, cacheFile, 150);
                }
                break;
            case 2:
                //调用相册后返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // API 19 is KitKat; from that level on, a picked image is resolved through a
                    // different helper. Both helpers write into cacheFile.
                    if (Build.VERSION.SDK_INT >= 19) {
                        TakePhotoUtil.handleImageOnKitKat(mActivity, cacheFile, data, 150);
                    } else {
                        TakePhotoUtil.handleImageBeforeKitKat(mActivity, cacheFile, data, 150);
                    }
                }
                break;
            case 3:
                // Only RESULT_OK decodes; any other result skips the inner break and falls through
                // to default, which just breaks.
                if (resultCode == Activity.RESULT_OK) {
                    // try-with-resources closes the stream. A missing or unreadable cacheFile ends
                    // in the IOException branch, and no upload happens.
                    try (InputStream in = mContext.getContentResolver()
                            .openInputStream(Uri.fromFile(cacheFile))) {
                        // decodeStream returns null when the data is not a decodable image, and in
                        // that case no message is sent.
                        mBitmap = BitmapFactory.decodeStream(in);
                        if (mBitmap != null) {
                            //通过handler触发图片上传
                            Message m = new Message();
                            // The message carries no data; its arrival alone makes the handler
                            // callback start imageUpload.
                            handler.sendMessage(m);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            default:
                break;
        }
    }


    /**
     * One listener is shared by all six requests, and it branches on what. For example, a response
     * queued with what 3 updates the totals.
     */
    private OnResponseListener<JSONObject> onResponseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 responses are processed; any other code is dropped silently.
            if (response.responseCode() == 200) {
                switch (what) {
                    case 0:
                        JSONObject imageResult = response.get();
                        AppLog.i("tag", "头像地址上传：" + imageResult.toString());
                        break;
                    case 1:
                        JSONObject personResult = response.get();
                        AppLog.i("tag", "商户个人中心：" + personResult.toString());
                        // A result of "1" parses data with fastjson into BusinessMyInfo. A result
                        // of "-4" runs SingleLoginUtil, but only while the fragment is attached.
                        if (personResult.optString("result").equals("1")) {
                            JSONObject personData = personResult.optJSONObject("data");
                            BusinessMyInfo userInfo = JSON.parseObject(personData.toString(), BusinessMyInfo.class);
                            initView(userInfo);
                        } else if (personResult.optString("result").equals("-4")) {

                          if(isAdded()){
                              SingleLoginUtil.checkSingleLogin(mContext);
                          }
                  }
                        break;
                    case 2:
                        JSONObject stateResult = response.get();
                        AppLog.i("tag", "审核状态检测：" + stateResult.toString());
                        // Routing by state: 0 and 2 open the confirmation screen, while 1, 3 and 4
                        // open the information screen. Any other value opens nothing.
                        if (stateResult.optString("result").equals("1")) {
                            JSONObject stateData = stateResult.optJSONObject("data");
                            state = stateData.optString("is_certification");
                            stateData.optString("remarks");
                            if ("0".equals(state)) {
                                startActivity(BusinessConfirmActivity.class);
                            } else if ("1".equals(state) || "3".equals(state)||"4".equals(state)) {
                                startActivity(BusinessInformationActivity.class);
                            } else if ("2".equals(state)) {
                                // For state 2 the label is also set to review failed, and the four
                                // stored image urls are cleared to empty strings.
                                startActivity(BusinessConfirmActivity.class);
                                tvMyConfirmState.setText("审核失败");
                                sharePreferenceUtil.setHandUrl("");
                                sharePreferenceUtil.setBankUrl("");
                                sharePreferenceUtil.setReverseUrl("");
                                sharePreferenceUtil.setFrontUrl("");

                            }
                        } else if (stateResult.optString("result").equals("-4")) {
                            if(isAdded()){
                                SingleLoginUtil.checkSingleLogin(mContext);
                            }
                        }
                        break;
                    case 3:
                        JSONObject totalResult=response.get();
                        AppLog.i("tag","获取交易额数据"+totalResult.toString());
                        if(totalResult.optString("result").equals("1")){
                            JSONObject dataObj=totalResult.optJSONObject("data");
                            // Both the data object and the view must exist; the view check
                            // protects the injected TextViews, which reset nulls after the view is
                            // destroyed.
                            if(dataObj!=null && getView()!=null){
                                //总金额
                                tvMyTotalMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(dataObj.optString("sumamount"),0)));
                                //交易笔数
                                tvMyTotalCount.setText(dataObj.optString("sumtrade"));
                                //提现账户
                                tvMyLeftMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(dataObj.optString("money"),0)));
                                //可提现金额
                                tvMyCardMoney.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(dataObj.optString("ykmoney"),0)));
                            }
                        }else if(totalResult.optString("result").equals("-4")){
                          if(isAdded()){
                              SingleLoginUtil.checkSingleLogin(mContext);
                          }
                        }
                        break;
                    // Example: a server version of "2.1" against an installed "2.0" shows the red
                    // dot, and equal strings hide it. Any difference counts, so an older server
                    // string shows the dot too.
                    case 4:
                        JSONObject versionResult = response.get();
                        if (versionResult.optString("result").equals("1")) {
                            AppLog.i("tag", "版本更新检测：" + versionResult.toString());
                            JSONObject versionData = versionResult.optJSONObject("data");
                            if (null != versionData) {
                                String version = versionData.optString("version");

                                // isAdded guards both the use of mContext and the injected iv_Dot,
                                // since the response can arrive after the fragment is detached.
                                if(isAdded()){
                                    if (!version.equals(PackageUtil.getVersionName(mContext))) {
                                        iv_Dot.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_Dot.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }
                        break;
                    // On success, the order is: save the url on the server, remember it in
                    // preferences, then display it at once. On failure, the server's msg is shown
                    // as a toast.
                    case 5:
                        JSONObject uploadResult = response.get();
                        AppLog.i("tag", "头像图片上传" + uploadResult);
                        if (uploadResult.optString("result").equals("1")) {
                            JSONObject uploadData = uploadResult.optJSONObject("data");
                            String url = uploadData.optString("url");
                            //已经上传的头像图片的url传送到服务器保存
                            headUpReq(url);
                            sharePreferenceUtil.setHeaderUrl(url);
                            new ImageCacheHelper(mContext).display(ivMyHeader, url, false);
                        } else {
                            AppManager.getAppManager().showLongToast(mContext, uploadResult.optString("msg"));
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Errors are shown only while the fragment is attached, because getResources needs an
            // attached fragment. Exception types not listed below show nothing.
            if(isAdded()){
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                    AppManager.getAppManager().showLongToast(mContext, getResources().getString(R.string.error_not_found_cache));
                }
            }

        }

        @Override
        public void onFinish(int what) {

        }
    };

    @Override
    @OnClick({R.id.iv_my_header, R.id.rl_my_code, R.id.rl_my_record, R.id.rl_my_confirm, R.id.rl_my_fee, R.id.rl_my_card, R.id.rl_my_message, R.id.rl_my_question, R.id.rl_my_service, R.id.rl_my_setting,
            R.id.tv_my_left_detail,R.id.rl_my_video})
    public void onClick(View view) {
        // Ids from the injected views and from the popup rows share this one switch.
        switch (view.getId()) {
            case R.id.tv_my_left_detail://剩余金额详情
                startActivity(BusinessLeftMoneyActivity.class);
                break;
            // Shows the image choice popup anchored to the header, at the bottom and centered,
            // with the rise-up animation style.
            case R.id.iv_my_header://头像选择弹框
                myPopupWindow.showPopupWindow(mActivity, contentView, ivMyHeader, R.style.RiseUpPopupWindowAnimation, 0.9f, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_my_code://收款码
                // Code entry: values 0 or 2 go to Common.showCertification, 3 shows a
                // pending-review toast, 4 opens the collection code screen, and 1 shows a dialog
                // asking for video certification. Other values do nothing.
                if (!Constants.CERTIFICATION.equals("0") && !Constants.CERTIFICATION.equals("2")) {
                    if(Constants.CERTIFICATION.equals("3")){
                        ToastUtils.showToast(mContext, "已提交认证材料，待平台审核！");
                    }else if(Constants.CERTIFICATION.equals("4")){
                        startActivity(BusinessGatherMoneyCodeActivity.class);
                    }else if(Constants.CERTIFICATION.equals("1")){
                        DialogTools.createSingleDialog(mContext, R.mipmap.icon_logo, "温馨提示：",
                                "开通商户收款功能，请前往“我的”页面，查看视频认证说明，进行视频认证！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    }
                } else {
                    Common.showCertification(mContext, sharePreferenceUtil.getUserType(),Constants.CERTIFICATION);
                }
                break;
            case R.id.rl_my_record:
                startActivity(BusinessTradeActivity.class);
                break;
            case R.id.rl_my_confirm://认证状态检测
                // The state request is sent only when InternetUtil reports a network; otherwise
                // the tap does nothing.
                if (InternetUtil.isNetWorking(mContext)) {
                    stateReq();
                }
                break;

            case R.id.rl_my_video://商户视频认证
                // Opens ShowAskActivity with the string "video" in its Bundle under the key flag.
                Bundle bundle=new Bundle();
                bundle.putString("flag","video");
                startActivity(ShowAskActivity.class,bundle);
                break;

            case R.id.rl_my_fee://费率查看
                startActivity(BusinessFeeActivity.class);
                break;
            case R.id.rl_my_card://银行卡管理
                // Card entry: values 0 or 2 show the certification prompt, 3 shows the
                // pending-review toast, and any other value opens card management.
                if (!Constants.CERTIFICATION.equals("0") && !Constants.CERTIFICATION.equals("2")) {
                    if(Constants.CERTIFICATION.equals("3")){
                        ToastUtils.showToast(mContext, "已提交认证材料，待平台审核！");
                    }else{
                        startActivity(BusinessBankManagerActivity.class);
                    }
                } else {
                    Common.showCertification(mContext, sharePreferenceUtil.getUserType(),Constants.CERTIFICATION);
                }
                break;
            case R.id.rl_my_message://商户消息列表
                startActivity(MessageActivity.class);
                break;
            case R.id.rl_my_question://问题反馈
                startActivity(QuestionAskActivity.class);
                break;
            case R.id.rl_my_service://客服服务
                startActivity(ServiceActivity.class);
                break;
            case R.id.rl_my_setting://设置
                startActivity(BusinessSettingActivity.class);
                break;
            case R.id.ll_headfromphoto://相机
                // Request 100 asks for storage and camera permissions; once they are granted,
                // PermissionGen calls openCamera. The popup closes right away, whatever the
                // outcome.
                PermissionGen.needPermission(this, 100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                myPopupWindow.closePopupWindow();
                break;
            case R.id.ll_headfromphotopic://相册
                // Request 200 asks for storage permissions only and leads to openCameraAlbum.
                PermissionGen.needPermission(this, 200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                myPopupWindow.closePopupWindow();
                break;
            case R.id.ll_headcancle://头像选择框取消
                // Cancel only closes the popup and leaves the current header image unchanged.
                myPopupWindow.closePopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields. Responses that arrive afterwards rely on their getView or
        // isAdded checks to avoid touching them.
        ButterKnife.reset(this);
    }
}
