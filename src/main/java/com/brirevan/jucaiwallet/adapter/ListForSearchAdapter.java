/*
 * Lists saved business search terms and lets each row delete its term on the server. getView binds
 * each BusinessSearchListInfo value to a recycled row and wires the row's delete area to request.
 * request posts the term and the stored token through the shared NoHttpUtil queue. A loading
 * dialog covers the request, and the server's answer goes to the onDeleteCallback. The adapter
 * does not remove the row, so the caller updates getData() and refreshes.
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
import com.brirevan.jucaiwallet.bean.BusinessSearchListInfo;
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
public class ListForSearchAdapter extends BaseAdapter {

	/**
	 * This is the same list object the caller passed in, and setClear empties it in place.
	 */
	List<BusinessSearchListInfo> list = new ArrayList<>(); // 显示的list数据
	private Context context;// 上下文
	private LayoutInflater inflater; // 布局填充器
	private NoHttpUtil noHttpUtil;
	private LoadingDialog loadingDialog;
	private SharePreferenceUtil sharePreferenceUtil; // 缓存
	/**
	 * Must be non-null, because delete responses call it directly.
	 */
	private onDeleteCallback callback;
	
	public interface onDeleteCallback{
		void success(String result,String msg);
		void onFailed(String result, String msg);
	}


	public ListForSearchAdapter(List<BusinessSearchListInfo> list, Context context, onDeleteCallback callback) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		noHttpUtil = NoHttpUtil.getInstance();
		sharePreferenceUtil = new SharePreferenceUtil(context);
		this.callback = callback;
		loadingDialog = new LoadingDialog.Builder(context).create();
	}


	public void setClear() {
		list.clear();
		notifyDataSetChanged();
	}

	public List<BusinessSearchListInfo> getData() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// The adapter does not expose items here; callers use getData() for row data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_search_item, null);
			
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final BusinessSearchListInfo searchInfo = list.get(position);
		viewHolder.tv_name.setText(searchInfo.getValue());

		// The listener is rebound on every getView, so a reused row deletes the term it currently
		// shows.
		viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				request(searchInfo.getValue());
			}
		});
		return convertView;
	}

	/**
	 * Description ： 删除某次历史搜索请求
	 *
	 * @param value
	 */
	private void request(final String value) {
		// Re-reads the same singleton that the constructor already stored.
		noHttpUtil = NoHttpUtil.getInstance();
		Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.example/weixin/a/merchatSetting/delete.php", RequestMethod.POST);
		mRequest.add("appToken", sharePreferenceUtil.getToken());
		// The term goes under "text", while the proxy search delete sends it as "keyword".
		mRequest.add("text", value);

		noHttpUtil.add(0, mRequest, new OnResponseListener() {
			@Override
			public void onStart(int what) {
				loadingDialog.show();
			}

			@Override
			public void onSucceed(int what, Response response) {
				// A non-200 response reaches neither callback; only onFinish runs, which closes
				// the dialog.
				if (response.responseCode() == 200) {
					JSONObject js = (JSONObject) response.get();
					AppLog.i("tag", "删除历史搜索:" + response.toString());
					// Result "1" means success. Every other value goes to onFailed, including a
					// missing field, which optString turns into "".
					if (js.optString("result").equals("1")) {
						callback.success(js.optString("result"),js.optString("msg"));
					} else {
						// 各种错误
						callback.onFailed(js.optString("result"),js.optString("msg"));
					}
				}
			}

			@Override
			public void onFailed(int what, Response response) {
				// A transport failure is reported as result "-2" with a fixed message.
				callback.onFailed("-2","登录超时");
			}

			@Override
			public void onFinish(int what) {
				loadingDialog.dismiss();
			}
		});
	}

	private class ViewHolder {
		TextView tv_name;
		LinearLayout ll_delete;
	}
}
