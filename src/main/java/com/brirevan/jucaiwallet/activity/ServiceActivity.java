/*
 * Contact screen offering four routes to support. The user can copy a service account id and open
 * a messaging app, phone a support line, leave a message on a feedback screen, or read a preview
 * of up to five common questions with a link to the full list in QuestionAskActivity. onCreate
 * binds the views, picks the endpoint path from the stored user type and requests the questions
 * once; this screen has no refresh or retry. On newer platform versions, calling goes through a
 * runtime permission request whose grant reaches openCall, while older versions show the call
 * dialog directly.
 */
package com.brirevan.jucaiwallet.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.ListForServiceQuestionAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.QuestionInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.MyListView;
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

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONArray;
import org.json.JSONObject;

/**
*联系客服
 */
public class ServiceActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tvHeadName;
    @InjectView(R.id.ll_service_weixin)
    LinearLayout ll_ServiceWeixin;
    @InjectView(R.id.ll_service_call)
    LinearLayout ll_ServiceCall;
    @InjectView(R.id.ll_service_message)
    LinearLayout ll_ServiceMessage;
    @InjectView(R.id.ll_service_question_more)
    LinearLayout ll_ServiceQuestionMore;
    @InjectView(R.id.lv_service_question)
    MyListView lv_ServiceQuestion;
    @InjectView(R.id.ll_service_question)
    LinearLayout ll_ServiceQuestion;
    /**
     * Replaced by a new instance on each successful reply that has rows.
     */
    private ListForServiceQuestionAdapter adapter;
    /**
     * Endpoint path chosen in initView from the stored user type, using the same mapping as
     * QuestionAskActivity.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.inject(this);
        initView();
        request();
    }

    private void initView(){
        tvHeadName.setText("联系客服");
        // Made non-focusable so the embedded list does not take focus from the rest of the page.
        lv_ServiceQuestion.setFocusable(false);
        if(sharePreferenceUtil.getUserType().equals("1")){
            url = "/a/common/commonList.php";
        }else if(sharePreferenceUtil.getUserType().equals("2") || sharePreferenceUtil.getUserType().equals("3")){
            url = "/m/common/commonList.php";
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_service_weixin, R.id.ll_service_call, R.id.ll_service_message, R.id.ll_service_question_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_service_weixin:
                // The row only acts when the app with this package name is installed; otherwise a
                // short toast reports that it is missing.
                if(isAppInstalled(this, "com.tencent.mm")){
                    // 获取剪切板管理器：
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 设置内容到剪切板：
                    cmb.setText("demo_service");
                    // The clipboard already holds the fixed id when this toast appears, and the
                    // dialog then lists the steps for pasting it.
                    AppManager.getAppManager().showLongToast(ServiceActivity.this,"已复制微信号到剪切板");
                    DialogTools.createNormalDialog(this, R.mipmap.service, "示例钱包提示 ：", "1、点击打开微信\n\n2、选择添加朋友\n\n3、粘贴已复制的微信号\n\n4、搜索并添加微信客服", "打开微信", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The confirm button launches the app by its package name through
                            // PackageUtil.
                            PackageUtil.startAppByPackageName(ServiceActivity.this, "com.tencent.mm");
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }else {
                    AppManager.getAppManager().showShortToast(ServiceActivity.this,"未安装微信应用程序");
                }

                break;
            case R.id.ll_service_call:
                // From API 23, when runtime permissions begin, CALL_PHONE is requested through
                // PermissionGen with code 200; a grant reaches openCall by way of
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT > 22) {
                    PermissionGen.needPermission(ServiceActivity.this, 200, Manifest.permission.CALL_PHONE);
                } else {
                    // Older versions grant CALL_PHONE at install, so the dialog is shown at once;
                    // its confirm button starts ACTION_CALL, which places the call directly.
                    DialogTools.createNormalDialog(this, R.mipmap.service, "示例钱包客服：", "400-555-0100", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4005550100"));
                            startActivity(intent);
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

                break;
            case R.id.ll_service_message:
                startIntent(SuggestionFeedActivity.class,null,false);
                break;
            case R.id.ll_service_question_more:
                startIntent(QuestionAskActivity.class, null, false);
                break;
        }
    }

    /**
     * 判断是否安装了指定包名的应用
     */
    private boolean isAppInstalled(Context context, String packagename) {
        // Returns true when the package manager knows the package. getPackageInfo throws
        // NameNotFoundException for an absent package, and the catch turns that into false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null ? true : false;
    }
    /**
     * PermissionGen invokes this method by reflection when request code 200 is granted, which is
     * why a private method with no direct caller is enough.
     */
    @PermissionSuccess(requestCode = 200)
    private void openCall() {
       // Same dialog as the pre-23 branch in onClick; confirming starts the call intent, which the
       // permission just granted now allows.
       DialogTools.createNormalDialog(this, R.mipmap.service, "示例钱包客服：", "400-555-0100", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4005550100"));
                startActivity(intent);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 200 is forwarded to PermissionGen, which then invokes the matching
        // @PermissionSuccess method.
        if (requestCode == 200) {
            PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }


    /**
     * 服务查询商户常见问题
     */

    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // Same endpoint and token as QuestionAskActivity, plus an extra startNum parameter of 1.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet-api.example/weixin" + url, RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("startNum", 1);
        noHttpUtil.add(0, request, new OnResponseListener() {
            // No loading dialog is shown for this request, so the start and finish callbacks are
            // empty.
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                if(response.responseCode()==200){
                    JSONObject json = (JSONObject) response.get();
                    AppLog.i("tag","商户常见问题："+json.toString());
                    if(json.optString("result").equals("1")){
                        JSONObject dataJson = json.optJSONObject("data");
                        JSONArray jAry = dataJson.optJSONArray("page");
                        List<QuestionInfo> infos = new ArrayList<>();
                        if(jAry!=null&&jAry.length()>0){
                            // At most five questions are kept: a page of 8 rows yields 5 items,
                            // and a page of 3 yields 3.
                            int size = 5;
                            if(jAry.length()>4){
                                size = 5;
                            }else {
                                size = jAry.length();
                            }
                            for (int i = 0; i < size; i++) {
                                QuestionInfo info = JSON.parseObject(jAry.optJSONObject(i).toString(), QuestionInfo.class);
                                infos.add(info);
                            }
                            // A fresh adapter is attached on each successful reply; since the list
                            // only loads once per onCreate, there is normally just one.
                            adapter = new ListForServiceQuestionAdapter(ServiceActivity.this,infos);
                            lv_ServiceQuestion.setAdapter(adapter);

                        }else {
                            // With no rows, the whole question section is hidden instead of
                            // showing an empty list.
                            ll_ServiceQuestion.setVisibility(View.GONE);
                        }
                    }else if(json.optString("result").equals("-4")) {  // -4被踢下线
                        SingleLoginUtil.checkSingleLogin(ServiceActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Failures only raise a toast chosen by exception type. No view changes, and
                // nothing on this screen sends the request again.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(ServiceActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(ServiceActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(ServiceActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(ServiceActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(ServiceActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(ServiceActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
