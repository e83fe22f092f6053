/*
 * Drives a search screen for agents: each resume posts an empty keyword to load the saved search
 * history into the list, and typing a keyword or tapping a history row posts that keyword to the
 * same endpoint. When the search finds agents, the keyword is handed back to the caller as the
 * activity result and the screen closes; otherwise history is reloaded and the field cleared. A
 * separate request deletes all history, and its success triggers a reload with flag 1 so that the
 * emptied list is reported as a deletion. The shared list and adapter are rebuilt on every
 * successful history load and read by the click handlers.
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
import com.brirevan.jucaiwallet.adapter.ListForProxySearchAdapter;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.AppManager;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.ProxySearchListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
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

public class ProxySearchActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.et_search)
    EditText et_Search;
    @InjectView(R.id.ll_search)
    LinearLayout ll_Search;
    @InjectView(R.id.lv_search)
    MyListView lv_Search;
    @InjectView(R.id.tv_search)
    TextView tv_Search;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_Empty;
    @InjectView(R.id.ll_date)
    LinearLayout ll_Date;

    /**
     * Replaced on each non-empty history load and null until the first one, so both empty branches
     * in recorderReq test it before use; the row click listener reads it, and rows only exist once
     * an adapter has been set on the list.
     */
    private ListForProxySearchAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Passed to setResult when a search finds agents, so the caller receives 101 together with the
     * keyword in the search extra.
     */
    private final int RESULT_CODE = 101;
    /**
     * Null until the first history response with HTTP 200, then replaced by a fresh list on each
     * such response; the clear-history button checks both null and size before offering deletion.
     */
    private List<ProxySearchListInfo> list = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_search);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on every resume, not only on create, so the list is refreshed after
        // returning from other screens.
        recorderReq("", 0);
    }

    /**
     * Runs after ButterKnife.inject in onCreate, so the bound fields are already set here.
     */
    private void initView() {
        tv_HeadName.setText("代理搜索");
        loadingDialog = new LoadingDialog.Builder(this).create();
        // setFilters replaces the whole filter array, so this filter becomes the only one on the
        // search box.
        setEditTextNameInputSpeChat(et_Search);
        lv_Search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's stored value becomes the keyword, so selecting a history entry
                // repeats that search; position indexes the adapter's current data list.
                String code = adapter.getData().get(position).getValue();
                searchReq(code);
            }
        });
    }

    /**
     * key is final because the success callback puts it into the result Intent.
     */
    private void searchReq(final String key) {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> searchReq = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/a/subordinate/seach.php", RequestMethod.POST);
        searchReq.add("keyword", key);
        searchReq.add("appToken", sharePreferenceUtil.getToken());
        // The callbacks ignore the what value; the loading dialog is shown and dismissed only
        // while isCurrent holds.
        noHttpUtil.add(0, searchReq, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                if (isCurrent)
                    loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // A non-200 code, or any result other than 1, ends here with no message and the
                // screen left as it was.
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "代理搜索列表：" + object.toString());
                    if ("1".equals(object.optString("result"))) {
                        JSONArray array = object.optJSONObject("data").optJSONArray("agentList");
                        // A non-empty agentList counts as a hit: the keyword goes back under the
                        // search extra and the activity closes.
                        if (array != null && array.length() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("search", key);
                            setResult(RESULT_CODE, intent);
                            finish();
                        } else {
                            // No matches: history is reloaded with flag 0, the field is emptied
                            // and a toast reports that nothing was found.
                            recorderReq("", 0);
                            et_Search.setText("");
                            AppManager.getAppManager().showLongToast(ProxySearchActivity.this, "没有相关信息哦！");
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Only network, timeout and unknown-host errors get their own text here; every
                // other exception, URL errors included, shows the generic message.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 不知名的host
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_not_found_server));
                } else {
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent)
                    loadingDialog.dismiss();
            }
        });
    }

    // 加载历史搜索记录，flag 为 1 表示清空全部记录后的刷新
    private void recorderReq(String key, final int flag) {
        // Posts key, which every call here passes as empty, and reads seachList from the reply.
        // flag 1 marks a reload that follows a successful delete-all, so an empty reply then shows
        // a deletion toast, while flag 0 is a plain refresh. Each 200 reply rebuilds list and
        // adapter from scratch.
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> searchReq = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/a/subordinate/seach.php", RequestMethod.POST);
        searchReq.add("keyword", key);
        searchReq.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(1, searchReq, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                if (isCurrent)
                    loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (response.responseCode() == 200) {
                    // A new list for each response, so rows from an earlier load never carry over.
                    list = new ArrayList<>();
                    if (list.size() > 0)list.clear();
                    JSONObject object = (JSONObject) response.get();
                    if ("1".equals(object.optString("result"))) {
                        // History rows come from data.seachList, whereas searchReq reads
                        // data.agentList from the same endpoint.
                        JSONArray array = object.optJSONObject("data").optJSONArray("seachList");
                        if (array != null && array.length() > 0) {
                            ll_Empty.setVisibility(View.GONE);
                            ll_Date.setVisibility(View.VISIBLE);
                            for (int i = 0; i < array.length(); i++) {
                                // Each element is turned back into a JSON string and mapped by
                                // fastjson onto ProxySearchListInfo; for example, a three-item
                                // array yields three entries in list, in server order.
                                ProxySearchListInfo info = JSON.parseObject(array.optJSONObject(i).toString(), ProxySearchListInfo.class);
                                list.add(info);
                            }
                            // A new adapter with a delete callback is built on each load. A
                            // successful single delete shows a toast and reloads with flag 0, so
                            // removing the last entry lands in the empty branch below and shows
                            // the empty view.
                            adapter = new ListForProxySearchAdapter(ProxySearchActivity.this, list, new ListForProxySearchAdapter.onDeleteCallback() {
                                @Override
                                public void success(String result, String msg) {
                                    AppManager.getAppManager().showShortToast(ProxySearchActivity.this, "删除成功");
                                    recorderReq("", 0);
                                }

                                @Override
                                public void onFailed(String result, String msg) {
                                    // Result -4 goes to the single-login check and -2 to the
                                    // timeout check; any other code shows the message passed in.
                                    if (result.equals("-4")) {
                                        SingleLoginUtil.checkSingleLogin(ProxySearchActivity.this);
                                    } else if (result.equals("-2")) {
                                        Common.checkTimeOut(ProxySearchActivity.this);
                                    } else {
                                        AppManager.getAppManager().showShortToast(ProxySearchActivity.this, msg);
                                    }
                                }
                            });
                            lv_Search.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Empty history after delete-all: the old adapter is cleared and the
                            // deletion toast shown; if no adapter was ever built, no toast
                            // appears.
                            if (flag == 1) {
                                if (adapter != null) {
                                    adapter.setClear();
                                    AppManager.getAppManager().showShortToast(ProxySearchActivity.this, "删除成功");
                                    list.clear();
                                }
                            } else {
                                // Empty history on a plain refresh: any existing adapter is
                                // cleared, or the empty view is shown when none exists.
                                if (adapter != null) {
                                    adapter.setClear();
                                    list.clear();
                                } else {
                                    ll_Empty.setVisibility(View.VISIBLE);
                                    ll_Date.setVisibility(View.GONE);
                                }
                            }
                            // Whichever branch ran above, an empty reply always ends with the
                            // empty view shown and the data container hidden.
                            ll_Empty.setVisibility(View.VISIBLE);
                            ll_Date.setVisibility(View.GONE);
                        }
                    } else {
                        // Result -4 triggers the single-login check; any other failing result
                        // shows the server's msg as a toast.
                        if (object.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(ProxySearchActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(ProxySearchActivity.this, object.optString("msg"));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Maps the NoHttp exception type to a string resource, checked in this order;
                // anything unmatched gets the generic unknown-error text.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 不知名的host
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent)
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts an empty keyword to the delete endpoint to clear all history, using the same token and
     * the same loading-dialog handling as the other requests.
     */
    private void deleteAllReq() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        Request<JSONObject> deleteAllReq = NoHttp.createJsonObjectRequest("https://wallet.example/weixin/a/subordinate/delete.php", RequestMethod.POST);
        deleteAllReq.add("keyword", "");
        deleteAllReq.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, deleteAllReq, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                if (isCurrent)
                    loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (response.responseCode() == 200) {
                    JSONObject object = (JSONObject) response.get();
                    AppLog.i("tag", "删除全部历史搜索:" + object.toString());
                    if ("1".equals(object.optString("result"))) {
                        // Reloading with flag 1 makes the now-empty history show the deletion
                        // toast instead of only the empty view.
                        recorderReq("", 1);
                    } else {
                        // Failure handling matches recorderReq: -4 goes to the single-login check,
                        // and anything else shows the server's msg.
                        if (object.optString("result").equals("-4")) {
                            SingleLoginUtil.checkSingleLogin(ProxySearchActivity.this);
                        } else {
                            AppManager.getAppManager().showLongToast(ProxySearchActivity.this, object.optString("msg"));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Uses the same exception-to-message mapping as recorderReq, including the URL and
                // cache cases.
                Throwable exception = response.getException();
                if (exception instanceof NetworkError) {// 网络不好
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_please_check_network));
                } else if (exception instanceof TimeoutError) {// 请求超时
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_timeout));
                } else if (exception instanceof UnKnownHostError) {// 不知名的host
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_not_found_server));
                } else if (exception instanceof URLError) {// URL是错的
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_url_error));
                } else if (exception instanceof NotFoundCacheError) {
                    // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_not_found_cache));
                } else {
                    AppManager.getAppManager().showLongToast(ProxySearchActivity.this, getResources().getString(R.string.error_unknow));
                }
            }

            @Override
            public void onFinish(int what) {
                if (isCurrent)
                    loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_search, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back closes without calling setResult, so the caller gets no search extra.
                finish();
                break;
            case R.id.ll_search:
                // At least one character is required; the input filter has already dropped blocked
                // characters, so only accepted text is sent.
                if (et_Search.getText().length() > 0) {
                    searchReq(et_Search.getText().toString());
                } else {
                    AppManager.getAppManager().showShortToast(ProxySearchActivity.this, "请输入代理商名称/代理姓名/手机号");
                }
                break;
            case R.id.tv_search:
                // Clearing is offered only when the last history load produced entries; a null or
                // empty list gives a toast instead. The cancel button's listener does nothing.
                if (list != null && list.size() > 0)
                    DialogTools.createNormalDialog(ProxySearchActivity.this, R.mipmap.icon_logo, "温馨提示：", "确定要清空历史搜索吗？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAllReq();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                else
                    AppManager.getAppManager().showShortToast(this, "暂无相关记录哦");
                break;
            default:
                break;
        }
    }

    private void setEditTextNameInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            // 禁止输入的特殊字符及表情符号
            String speChat = "[`~!@#$%^&*()+=|\\-\\_\\s*{}':;'\",\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The pattern is compiled on each call and matched against only the inserted text
                // in source, not the whole field.
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // dend is where the replaced range ends in the existing text. Appending to a
                // 10-character field gives dend 10 and is allowed, but appending to an
                // 11-character field gives dend 11 and returns an empty string, so nothing is
                // inserted.
                if (dend > 10) {
                    return "";
                }
                // find succeeds if any part of the insertion matches, so a paste containing one
                // blocked symbol is dropped whole.
                if (matcher.find())
                    return "";
                // Returning null keeps the inserted text unchanged, as the InputFilter contract
                // defines.
                return null;
            }
        };
        // The filter applies both to typing and to pasted or programmatic text set through the
        // editable, since filters run on every replacement.
        editText.setFilters(new InputFilter[]{filter});
    }

}
