/*
 * Shows a list of saved proxy search keywords and lets each row delete its keyword on the server.
 * getView binds each ProxySearchListInfo value to a recycled row and wires the row's delete area
 * to deleteReq. deleteReq posts the keyword and the stored token through the shared NoHttpUtil
 * queue. A loading dialog opens when the request starts and closes when it finishes, and the
 * outcome goes to the onDeleteCallback given at construction. The adapter never removes the row
 * itself, so the caller must update the list it passed in and then refresh.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.bean.ProxySearchListInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.brirevan.jucaiwallet.widget.LoadingDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 历史搜索适配器
 */
public class ListForProxySearchAdapter extends BaseAdapter {

    /**
     * After construction this holds the caller's list by reference, so setClear and any edits the
     * caller makes through getData act on the same object.
     */
    private List<ProxySearchListInfo> list = new ArrayList<>();// 显示的list数据
    private LayoutInflater inflate; // 布局填充器

    private Context context;// 上下文
    private SharePreferenceUtil sharePreferenceUtil;
    
    private LoadingDialog loadingDialog;
    private NoHttpUtil noHttpUtil;

    /**
     * Receives the result and msg of each delete; it must be non-null, because every response path
     * calls it directly.
     */
    private onDeleteCallback callback;



    /**
     * 删除历史搜索回调接口
     */
    public interface onDeleteCallback {
        /**
         * Called only when the server's result field is "1".
         */
        void success(String result, String msg);

        /**
         * Called with the server's result and msg for any other result value. It is also called
         * with result "-2" and a fixed message when the HTTP code is not 200 or the request fails.
         */
        void onFailed(String result, String msg);
    }


    /**
     * Description : 代理商搜索页面历史搜索适配器
     *
     * @param context
     * @param list
     * @param callback
     */
    public ListForProxySearchAdapter(Context context, List<ProxySearchListInfo> list, onDeleteCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;

        inflate = LayoutInflater.from(context);// 获取上下文填充器

        sharePreferenceUtil = new SharePreferenceUtil(context);
        noHttpUtil=NoHttpUtil.getInstance();
        loadingDialog = new LoadingDialog.Builder(context).create();
    }


    /**
     * Empties the shared list in place and redraws, which leaves zero rows.
     */
    public void setClear() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<ProxySearchListInfo> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The adapter does not expose items, so row data is read through getData() instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflate.inflate(R.layout.layout_search_item, null);
            
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // A recycled view gets a new click listener on each bind, so the delete always targets the
        // keyword the row shows now, not the one first inflated into the view.
        final ProxySearchListInfo info = list.get(position);
        viewHolder.tv_name.setText(info.getValue());

        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReq(info.getValue());
            }
        });

        return convertView;
    }

    /**
     * Description ： 删除某次历史记录
     *
     * @param value
     */
    private void deleteReq(final String value) {
        // Sends a POST form with the keyword and the login token; the JSON body then decides
        // success.
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/subordinate/delete.php", RequestMethod.POST);
        //请求参数
        mRequest.add("keyword", value);
        mRequest.add("appToken", sharePreferenceUtil.getToken());

        // The request is queued and answered asynchronously, and the listener runs in the order
        // start, then success or failure, then finish.
        noHttpUtil.add(0, mRequest, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                loadingDialog.show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // A non-200 response is reported to onFailed the same way as a failed request.
                if (response.responseCode() == 200) {
                    JSONObject js = (JSONObject) response.get();
                    AppLog.i("tag", "删除历史搜索:" + js.toString());
                    if ("1".equals(js.optString("result"))) {
                        callback.success(js.optString("result"), js.optString("msg"));
                    } else {
                        // 各种错误
                        callback.onFailed(js.optString("result"), js.optString("msg"));
                    }
                } else {
                    callback.onFailed("-2", "登录超时");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
            	callback.onFailed("-2","登录超时");
            }

            @Override
            public void onFinish(int what) {
            	// Runs after both success and failure, so the dialog closes on either path.
            	loadingDialog.dismiss();
            }
        });
    }


    private class ViewHolder {
        TextView tv_name; // 名字
        LinearLayout ll_delete; // 删除
    }
}
