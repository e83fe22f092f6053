/*
 * Lets a signed-in user write feedback, show up to three cropped pictures on screen, and post the
 * text with a contact value to a feedback path chosen by user type. onCreate inflates the layout
 * and injects the views, then iniView sets up the crop files, the endpoint path, the character
 * counter and the pick-image popup. Clicks from the injected views and the popup rows all land in
 * onClick. Camera or gallery picks come back through onActivityResult, where a crop result fills
 * the next free image slot and advances count. Commit checks both fields, then request posts them
 * and closes the screen when the result is 1.
 */
package com.brirevan.jucaiwallet.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.EditTextPutUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.utils.TakePhotoUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.brirevan.jucaiwallet.widget.MyPopupWindow;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.InputStream;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

public class SuggestionFeedActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.et_suggestion_problem)
    EditText et_SuggestionProblem;
    @InjectView(R.id.tv_suggestion_num)
    TextView tv_SuggestionNum;
    @InjectView(R.id.iv_suggestion_img_add)
    ImageView iv_SuggestionImgAdd;
    @InjectView(R.id.iv_suggestion_img_one)
    ImageView iv_SuggestionImgOne;
    @InjectView(R.id.iv_suggestion_img_two)
    ImageView iv_SuggestionImgTwo;
    @InjectView(R.id.iv_suggestion_img_three)
    ImageView iv_SuggestionImgThree;
    @InjectView(R.id.et_suggestion_connection)
    EditText et_SuggestionConnection;
    @InjectView(R.id.rl_suggestion_commit)
    RelativeLayout rl_SuggestionCommit;
    private LoadingDialog loadingDialog;
    /**
     * Number of image slots already filled, from 0 to 3; the crop result writes into slot index
     * count before incrementing it, and onClick stops opening the picker at 3.
     */
    private int count = 0;
    private CharSequence temp;//监听前的文本
    private int editeStart;//光标开始位置
    private int editEnd;//光标结束位置
    /**
     * Path appended to the base address in request; iniView sets it from the user type, and it
     * stays empty for any type other than 1, 2 or 3.
     */
    private String url = "";
    private String filePath = Environment.getExternalStorageDirectory() + "/JCWallet";
    private String fileName = filePath + "/" + System.currentTimeMillis();
    // 从相机申请
    private LinearLayout ll_imgFromCamera;
    // 从相册选取
    private LinearLayout ll_imgFromPhotoPic;
    //取消
    private LinearLayout ll_imgCancel;
    private MyPopupWindow myPopupWindow;
    private View contentView;
    private Bitmap photo;//转换得到的bitmap图片
    private File cameraFile;//拍照后保存图片的file对象
    private File cacheFile;//缓存的file对象

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        // Views must be injected before iniView, which sets text and listeners on these fields.
        ButterKnife.inject(this);
        iniView();
    }

    private void iniView() {
        tv_HeadName.setText("意见反馈");
        // Both files sit in the same disk cache directory: the camera writes into cameraFile, and
        // cacheFile is handed to the crop and gallery steps and later decoded for display.
        cameraFile = TakePhotoUtil.getCacheFile(new File(TakePhotoUtil.getDiskCacheDir(this)), "output_image.jpg");
        cacheFile = TakePhotoUtil.getCacheFile(new File(TakePhotoUtil.getDiskCacheDir(this)), "crop_image.jpg");

        if (sharePreferenceUtil.getUserType().equals("1")) {
            url = "/a/feedback/recordSave.php";
        } else if (sharePreferenceUtil.getUserType().equals("2")
                || sharePreferenceUtil.getUserType().equals("3")) {
            url = "/m/feedback/recordSave.php";
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
        EditTextPutUtil.setEditTextInhibitInputSpeChat(et_SuggestionConnection);
        myPopupWindow = MyPopupWindow.getInstance();
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_image_pick, null);
        // The popup content is inflated once here and its rows get their listeners now, so the
        // same view is reused each time the add button opens the popup.
        initPopupView(contentView);
        //监听输入框是否到达最大字数
        et_SuggestionProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the text reference received before the edit; afterTextChanged checks its
                // length against the limit of 150.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every change, so 12 characters show "12/150".
                tv_SuggestionNum.setText(s.length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable s) {
                editeStart = et_SuggestionProblem.getSelectionStart();
                editEnd = et_SuggestionProblem.getSelectionEnd();
                // Over the limit, the text is cut, written back and the cursor moved to the start
                // position saved above; setText fires this watcher again.
                if (temp.length() > 150) {
                    s.delete(editEnd - 1, editeStart);
                    int tempSelection = editeStart;
                    et_SuggestionProblem.setText(s);
                    //mEditText变化后的文本也就是我们截取后的text
                    et_SuggestionProblem.setSelection(tempSelection);
                    //EditText光标回到原来的位置
                }
            }
        });
    }

    /**
     * 初始化popwindow的布局
     * @param contentView
     */
    private void initPopupView(View contentView) {
        //拍照
        ll_imgFromCamera = (LinearLayout) contentView.findViewById(R.id.ll_headfromphoto);
        //打开系统相册
        ll_imgFromPhotoPic = (LinearLayout) contentView.findViewById(R.id.ll_headfromphotopic);
        //取消选择
        ll_imgCancel = (LinearLayout) contentView.findViewById(R.id.ll_headcancle);
        // The activity itself handles these rows, so onClick also switches on the popup ids.
        ll_imgFromCamera.setOnClickListener(this);
        ll_imgFromPhotoPic.setOnClickListener(this);
        ll_imgCancel.setOnClickListener(this);
    }

    @OnClick({R.id.ll_back, R.id.iv_suggestion_img_add, R.id.rl_suggestion_commit})
    @Override
    public void onClick(View view) {
        // One handler serves the three injected views and the three popup rows, told apart by view
        // id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
//            添加图片
            case R.id.iv_suggestion_img_add:
                // count reaches 3 once every slot holds a picture; from then on the button only
                // shows a toast.
                if (count < 3) {
                    myPopupWindow.showPopupWindow(this, contentView, iv_SuggestionImgOne,R.style.RiseUpPopupWindowAnimation, 0.9f, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    AppManager.getAppManager().showShortToast(this, "老板，最多只能添加三张哦");
                }
                break;
            case R.id.rl_suggestion_commit:
                // The problem text is checked first, so with both fields empty only its toast
                // appears.
                if (et_SuggestionProblem.getText().toString().length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入您的意见或者建议");
                } else if (et_SuggestionConnection.getText().toString().length() == 0) {
                    AppManager.getAppManager().showShortToast(this, "请输入您联系方式");
                } else {
                    request(et_SuggestionProblem.getText().toString(), et_SuggestionConnection.getText().toString());
                }
                break;
//            相机
            case R.id.ll_headfromphoto:
                //检测权限
                PermissionGen.needPermission(this, 100, Manifest.permission.CAMERA);
                myPopupWindow.closePopupWindow();
                break;
//            相册
            case R.id.ll_headfromphotopic:
                TakePhotoUtil.openAlbum(this);
                myPopupWindow.closePopupWindow();
                break;
            case R.id.ll_headcancle:
                myPopupWindow.closePopupWindow();
                break;
        }
    }

    /**
     * Marked as the success handler for request code 100; onRequestPermissionsResult also calls it
     * directly when the first grant result is positive.
     */
    @PermissionSuccess(requestCode = 100)
    private void open() {
        TakePhotoUtil.openCamera(this, cameraFile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because request 100 asks for the camera permission
        // alone; an empty array, as on an interrupted request, opens nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 仅在相机权限被授予时打开相机
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            open();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 hand the picked picture to TakePhotoUtil together with cacheFile, and code
        // 3 reads cacheFile back, so all three share that file.
        switch (requestCode) {
            case 1://拍照方式
                if (TakePhotoUtil.imageUri != null) {
                    if (resultCode == RESULT_OK) {
                        TakePhotoUtil.startPhotoZoom(this,cameraFile, cacheFile, 150);
                    }
                }
                break;
            case 2://图库方式
                // -1 is Activity.RESULT_OK; a null intent carries no picked image, so the result
                // is ignored.
                if (resultCode == -1 && data != null) {
                    // API level 19 is KitKat; from there on gallery results go through a separate
                    // TakePhotoUtil method.
                    if (Build.VERSION.SDK_INT >= 19) {
                        TakePhotoUtil.handleImageOnKitKat(this,cacheFile, data, 150);
                    } else {
                        TakePhotoUtil.handleImageBeforeKitKat(this,cacheFile, data, 150);
                    }
                }
                break;
            case 3://裁切后处理
                if (resultCode == -1) {
                    // The stream closes even when decoding throws; any exception is only printed
                    // and leaves count unchanged.
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(cacheFile))) {
                        photo = BitmapFactory.decodeStream(in);
                        ImageView[] slots = {iv_SuggestionImgOne, iv_SuggestionImgTwo, iv_SuggestionImgThree};
                        // A null bitmap or a fourth picture is dropped; with count 1, the picture
                        // goes into the second view and count becomes 2.
                        if (photo != null && count < slots.length) {
                            slots[count].setImageBitmap(photo);
                            count++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    /**
     * 提交数据
     *
     * @param content
     * @param phone
     */
    private void request(String content, String phone) {
        final NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // The endpoint is the fixed base address plus the path chosen in iniView; the request
        // carries the stored token, the text and the contact value.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin" + url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        // Device and app details are appended to the user's text between ^_^ markers: system
        // version, brand, model and app version name.
        request.add("content", content + "   ^_^android " + PackageUtil.getSystemVersion() + "   手机品牌：" + PackageUtil.getDeviceBrand() + " " + PackageUtil.getSystemModel() + "   优聚财V" + PackageUtil.getVersionName(this) + "^_^");
        request.add("wechantName", phone);
        // Queued with what set to 0; the loading dialog is shown on start and dismissed on finish
        // only while isCurrent is true.
        noHttpUtil.add(0, request, new OnResponseListener() {

            @Override
            public void onStart(int what) {
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Replies other than HTTP 200 are ignored without a message; within 200, result
                // "1" closes the screen, "-4" hands over to SingleLoginUtil, and any other result
                // shows the server's msg.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "意见反馈" + jsonObject.toString());
                    if (jsonObject.optString("result").equals("1")) {
                        AppManager.getAppManager().showShortToast(SuggestionFeedActivity.this,"提交成功");
                        finish();
                    } else if (jsonObject.optString("result").equals("-4")) {
                        //重复登录
                        SingleLoginUtil.checkSingleLogin(SuggestionFeedActivity.this);
                    } else {
                        AppManager.getAppManager().showShortToast(SuggestionFeedActivity.this,jsonObject.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Every failure shows the same network toast, whatever the cause.
                AppManager.getAppManager().showShortToast(SuggestionFeedActivity.this, "提交失败，请检查网络后重试");
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the bitmap from the last successful crop is recycled; photo stays null if no crop
        // was decoded.
        if (photo!=null){
            photo.recycle();
        }
    }
}
