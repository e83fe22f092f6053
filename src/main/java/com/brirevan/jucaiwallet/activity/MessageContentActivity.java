/*
 * Shows one notice, chosen by the id passed in the intent. initView reads the id and picks the
 * notice-list path by user type, then request posts the id and token. The reply's data.page array
 * is scanned for the entry whose id matches, and that entry's title, time and content fill the
 * three text views. If nothing matches, a toast says the notice does not exist. The loading dialog
 * is shown and dismissed only while isCurrent holds.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.MessageInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知详情
 * 上个页面传来通知的 id，从通知接口取出这一条，显示标题、时间和内容
 */
public class MessageContentActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;
    private LoadingDialog loadingDialog;
    /**
     * Compared as a string against each entry's id, so it must equal String.valueOf of that id
     * exactly.
     */
    private String id;
    /**
     * Path appended to the host in request. It is set in initView, so initView must run first.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_content);
        // initView must precede request, because it sets id, url and the dialog that request uses.
        initView();
        request();
    }

    private void initView() {
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        TextView tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        tvTitle = (TextView) findViewById(R.id.tv_message_content_title);
        tvTime = (TextView) findViewById(R.id.tv_message_content_time);
        tvContent = (TextView) findViewById(R.id.tv_message_content_text);
        tvHeadName.setText(R.string.message_content_title);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the extra is absent this is null. No entry can then match, since equals(null) is
        // false, and the not-found toast appears.
        id = getIntent().getStringExtra("id");
        // 与通知列表相同：代理商走 /a/，商户走 /m/
        if (sharePreferenceUtil.getUserType().equals("1")) {
            url = "/a/common/noticeList.php";
        } else {
            url = "/m/common/noticeList.php";
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
    }

    /**
     * 通知请求，带上通知 id
     */
    private void request() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // The host plus the path chosen in initView.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin" + url, RequestMethod.POST);
        request.add("id", id);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // isCurrent gates both show and dismiss, so the dialog is only touched while it
                // holds.
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = response.get();
                    AppLog.i("tag", "通知详情：" + jsonObject.toString());
                    if (jsonObject.optString("result").equals("1")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // If page is absent the array is null, info stays null and the not-found
                        // toast shows.
                        JSONArray array = data.optJSONArray("page");
                        MessageInfo info = null;
                        if (array != null) {
                            // 取出 id 相同的那一条
                            for (int i = 0; i < array.length(); i++) {
                                // Each entry is parsed in full before its id is compared. The loop
                                // stops at the first match, so a later entry with the same id is
                                // ignored.
                                MessageInfo item = JSON.parseObject(array.optJSONObject(i).toString(), MessageInfo.class);
                                // For example, id "12" matches an entry whose getId gives 12,
                                // because String.valueOf(12) is "12". An id passed as "012" would
                                // not match.
                                if (String.valueOf(item.getId()).equals(id)) {
                                    info = item;
                                    break;
                                }
                            }
                        }
                        // Only entries in the returned page can be found. An id missing from that
                        // page is reported as not existing even if the server holds it.
                        if (info != null) {
                            tvTitle.setText(info.getTitle());
                            tvTime.setText(info.getAdd_time());
                            tvContent.setText(info.getContent());
                        } else {
                            AppManager.getAppManager().showShortToast(MessageContentActivity.this, "该通知不存在");
                        }
                    } else if (jsonObject.optString("result").equals("-4")) {
                        // The text views keep their layout defaults in this case.
                        SingleLoginUtil.checkSingleLogin(MessageContentActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(MessageContentActivity.this, jsonObject.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Each known NoHttp error type maps to its own string resource. Any other
                // exception, or a null one, gets the generic message.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(MessageContentActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(MessageContentActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(MessageContentActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(MessageContentActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(MessageContentActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(MessageContentActivity.this, getResources().getString(R.string.error_unknow));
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
}
