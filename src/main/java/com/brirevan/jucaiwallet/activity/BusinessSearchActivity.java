/*
 * Screen for searching merchants: it loads the user's search history from the server, searches by
 * typed keyword or by a tapped history entry, and clears all history after confirmation. onResume
 * triggers request(0) to load history into searchRecorderList and a fresh adapter. searchReq posts
 * the keyword and, when merchants come back, hands the keyword to the caller through setResult and
 * closes. deleteAllRequest posts the clear and then reloads with request(1), so the reload knows
 * it follows a clear-all. All three requests share loadingDialog, showing it in onStart and
 * dismissing it in onFinish, and the same result-code handling, where "-4" goes to the
 * single-login check.
 */
package com.brirevan.jucaiwallet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.adapter.ListForSearchAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.BusinessMerchantListInfo;
import com.brirevan.jucaiwallet.bean.BusinessSearchListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.InternetUtil;
import com.brirevan.jucaiwallet.utils.SingleLoginUtil;
import com.brirevan.jucaiwallet.widget.DialogTools;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessSearchActivity extends BaseActivity {
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.ll_search)
    LinearLayout ll_Search;
    @InjectView(R.id.lv_search)
    MyListView lv_Search;
    @InjectView(R.id.tv_search)
    TextView tv_Search;
    @InjectView(R.id.et_search)
    EditText et_Search;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_Empty;
    @InjectView(R.id.ll_date)
    LinearLayout ll_Date;
    /**
     * Built in iniView, so onCreate must run before any request, since every callback uses it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Result code given to setResult when a search finds merchants; the calling screen has to test
     * for 101 to read the "search" extra.
     */
    private final int RESULT_CODE = 101;
    //用于存储商户信息实体类
    private List<BusinessMerchantListInfo> businessList = new ArrayList<>();
    /**
     * Reassigned on every merchant parsed in request's loop; after a load it holds only the last
     * one.
     */
    private BusinessMerchantListInfo businessInfo = null;
    //用于存储搜索记录实体类
    List<BusinessSearchListInfo> searchRecorderList = new ArrayList<>();
    /**
     * Stays null until a load returns a non-empty history; each such load replaces it with a new
     * instance.
     */
    private ListForSearchAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_search);
        // Injection must follow setContentView so the ids resolve, and precede iniView, which uses
        // the injected fields.
        ButterKnife.inject(this);
        iniView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen refreshes the history; flag 0 marks
        // a plain load, not one that follows a clear-all.
        request(0);
    }

    private void iniView() {
        tv_HeadName.setText("商户搜索");
        loadingDialog = new LoadingDialog.Builder(this).create();
        //屏蔽特殊字符
        setEditTextNameInputSpeChat(et_Search);
        //ListView点击事件：搜索该条记录的内容
        lv_Search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped entry's value is sent as the keyword; adapter is set here because rows
                // only exist after a load has attached one.
                String code = adapter.getData().get(position).getValue();
                searchReq(code);
            }
        });
    }

    /**
     * The injector binds this same method to all three ids, so the switch on the view id picks the
     * action.
     */
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                // Only the search button checks connectivity; a tapped history row goes straight
                // to searchReq.
                if (InternetUtil.isNetWorking(this)) {
                    // An empty box shows a hint toast instead of sending an empty keyword.
                    if (et_Search.getText().length() > 0) {
                        searchReq(et_Search.getText().toString());
                    } else {
                        AppManager.getAppManager().showShortToast(this, "请输入商户名称/店主姓名/手机号");
                    }
                } else {
                    AppManager.getAppManager().showShortToast(this, "当前设备网络异常，请检查网络连接后再重试！");
                }
                break;
            case R.id.tv_search:
                // The confirm dialog appears only when the last load left entries in the local
                // list; otherwise a "no records" toast is shown.
                if (searchRecorderList != null && searchRecorderList.size() > 0) {
                    DialogTools.createNormalDialog(
                            BusinessSearchActivity.this,
                            R.mipmap.icon_logo,
                            "温馨提示：",
                            "确定要清空历史搜索吗？",
                            "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming triggers the server-side clear; the list is not
                                    // emptied here but by the reload that follows it.
                                    deleteAllRequest();
                                }
                            },
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                } else {
                    AppManager.getAppManager().showShortToast(BusinessSearchActivity.this, "暂无相关记录哦");
                }
                break;
        }
    }

    /**
     * Loads history and merchants with request id 0. flag only matters when the returned history
     * is empty: 1 means the call follows a clear-all and adds a success toast, 0 is an ordinary
     * load.
     */
    private void request(final int flag) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/a/merchatSetting/init.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // isCurrent, inherited from the base class, gates the dialog; onFinish checks the
                // same flag so show and dismiss stay paired.
                if (isCurrent) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Any other HTTP status is ignored without feedback.
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "商户搜索：" + object.toString());
                    // result "1" is success, "-4" triggers the single-login check, and any other
                    // value shows the server's msg text.
                    if (object.optString("result").equals("1")) {
                        JSONObject data = object.optJSONObject("data");
                        //搜索记录：seachList
                        JSONArray searchList = data.optJSONArray("seachList");
                        JSONArray merchantList = data.optJSONArray("merchantList");
                        // Each merchant object is converted back to text and parsed by fastjson
                        // into a bean, then appended to businessList.
                        if (merchantList != null && merchantList.length() > 0) {
                            for (int j = 0; j < merchantList.length(); j++) {
                                JSONObject businessObject = merchantList.optJSONObject(j);
                                businessInfo = JSON.parseObject(businessObject.toString(), BusinessMerchantListInfo.class);
                                businessList.add(businessInfo);
                            }
                        }
                        AppLog.i("tag", "搜索记录：" + String.valueOf(searchList));
                        // Emptied before refilling so a repeated load, such as one on every
                        // resume, does not duplicate entries.
                        if (searchRecorderList.size() > 0)
                            searchRecorderList.clear();
                        if (searchList != null && searchList.length() > 0) {
                            ll_Empty.setVisibility(View.GONE);
                            ll_Date.setVisibility(View.VISIBLE);
                            for (int i = 0; i < searchList.length(); i++) {
                                JSONObject searchObject = searchList.optJSONObject(i);
                                BusinessSearchListInfo searchInfo = JSON.parseObject(searchObject.toString(), BusinessSearchListInfo.class);
                                searchRecorderList.add(searchInfo);
                            }
                            // A new adapter is built on every non-empty load. Deleting one entry
                            // reloads through request(0) on success; on failure, "-4" runs the
                            // single-login check, "-2" the timeout check, and anything else shows
                            // msg.
                            adapter = new ListForSearchAdapter(searchRecorderList, BusinessSearchActivity.this, new ListForSearchAdapter.onDeleteCallback() {
                                @Override
                                public void success(String object, String msg) {
                                    AppManager.getAppManager().showShortToast(BusinessSearchActivity.this, "删除成功");
                                    request(0);
                                }

                                @Override
                                public void onFailed(String code, String msg) {
                                    if (code.equals("-4")) {
                                        SingleLoginUtil.checkSingleLogin(BusinessSearchActivity.this);
                                    } else if (code.equals("-2")) {
                                        Common.checkTimeOut(BusinessSearchActivity.this);
                                    } else {
                                        AppManager.getAppManager().showShortToast(BusinessSearchActivity.this, msg);
                                    }
                                }
                            });
                            // Setting the adapter already refreshes the list; the notify that
                            // follows is an extra refresh.
                            lv_Search.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            // After a clear-all with an adapter in place, the rows are cleared and
                            // the success toast is shown; with no adapter yet, nothing is shown.
                            if (flag == 1) {//证明删除所有历史
                                if (adapter != null) {
                                    adapter.setClear();
                                    AppManager.getAppManager().showShortToast(BusinessSearchActivity.this, "删除成功");
                                    searchRecorderList.clear();
                                }
                            } else {//证明查询历史
                                // For an ordinary load, stale rows from an earlier adapter are
                                // cleared.
                                if (adapter != null) {
                                    adapter.setClear();
                                    searchRecorderList.clear();
                                }else {
                                    ll_Empty.setVisibility(View.GONE);
                                    ll_Date.setVisibility(View.VISIBLE);
                                }
                            }
                            // These run after either branch, so an empty history always ends with
                            // the empty view shown and the list hidden.
                            ll_Empty.setVisibility(View.VISIBLE);
                            ll_Date.setVisibility(View.GONE);
                        }
                    } else if (object.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(BusinessSearchActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, object.optString("msg"));
                    }
                }

            }

            @Override
            public void onFailed(int what, Response response) {
                // Maps NoHttp's exception type to a string resource; any unlisted type falls
                // through to the generic unknown-error message.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_unknow));
                }

            }

            @Override
            public void onFinish(int what) {
                if (isCurrent)
                    loadingDialog.dismiss();
            }
        });
    }

    //删除全部历史
    private void deleteAllRequest() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/a/merchatSetting/delete.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(1, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // Unlike request, the dialog is shown and dismissed here without checking
                // isCurrent.
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    // Logs the response wrapper's text rather than the parsed JSON.
                    AppLog.i("tag", "删除全部历史:" + response.toString());
                    if (object.optString("result").equals("1")) {
                        request(1);
                    } else if (object.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(BusinessSearchActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, object.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts the keyword with request id 2. When merchantList has entries, the keyword, not the
     * merchant data, goes back to the caller: searching "abc" with three hits gives an intent
     * whose "search" extra is "abc", under result code 101, and the screen closes.
     */
    private void searchReq(final String value) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/a/merchatSetting/seach.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        request.add("keyword", value);
        noHttpUtil.add(2, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "商户搜索列表：" + object.toString());
                    if (object.optString("result").equals("1")) {
                        JSONObject data = object.optJSONObject("data");
                        // Only whether this array has entries is used; its items are not parsed
                        // here.
                        JSONArray merchantList = data.optJSONArray("merchantList");
                        if (merchantList != null && merchantList.length() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("search", value);
                            setResult(RESULT_CODE, intent);
                            finish();
                        } else {
                            // With no hits, history is reloaded, a toast is shown, and the box is
                            // emptied so the next search starts fresh.
                            request(0);
                            AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, "没有相关信息哦！");
                            et_Search.setText("");
                        }
                    } else if (object.optString("result").equals("-4")) {
                        SingleLoginUtil.checkSingleLogin(BusinessSearchActivity.this);
                    } else {
                        AppManager.getAppManager().showLongToast(BusinessSearchActivity.this, object.optString("msg"));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this,
                            getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this,
                            getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this,
                            getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this,
                            getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this,
                            getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(BusinessSearchActivity.this,
                            getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * EditText设置屏蔽字符
     */
    private void setEditTextNameInputSpeChat(EditText editText) {
        InputFilter speChatFiter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One character class of ASCII and full-width punctuation plus whitespace,
                // followed by alternate classes written as escaped ranges; inside a class, * and .
                // are literal characters.
                String speChar = "[`~!@#$%^&*()+=|\\-\\_\\s*{}':;'\",\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？" +
                        "\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
                // The pattern is compiled again on every filter call, that is, on every edit.
                Pattern pattern = Pattern.compile(speChar);
                Matcher matcher = pattern.matcher(source.toString());
                // dend is where the replaced span ends in the current text. With 10 characters and
                // the cursor at the end, dend is 10, so one more character is accepted; with 11,
                // dend is 11 and typing at the end is dropped. An edit earlier in the text still
                // passes.
                if (dend > 10) {
                    return "";
                }
                // find matches anywhere in the inserted text, so a pasted string with one blocked
                // character is rejected whole; returning null keeps the input as typed.
                return matcher.find() ? "" : null;
            }
        };
        // setFilters replaces the whole filter array, so any filters set before this call are
        // removed.
        editText.setFilters(new InputFilter[]{speChatFiter});
    }
}
