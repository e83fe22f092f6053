/*
 * Lists FastPayCarInfo cards as rows with a name, a bank icon chosen by Common.setBankIcon from
 * the bank id, and a selection mark shown only on the row whose position equals posSelect.
 * setSelect only stores the position, so the caller has to call notifyDataSetChanged afterwards
 * for the visible rows to redraw. Rows reuse a ViewHolder kept in the view tag.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.FastPayCarInfo;

import java.util.ArrayList;
import java.util.List;

public class ListForCodeBankAdapter extends BaseAdapter {
	private List<FastPayCarInfo> list = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts at 0, so the first row is marked until setSelect is called. A value outside 0 to
	 * getCount()-1 marks no row.
	 */
	private int posSelect;

	public ListForCodeBankAdapter(Context context, List<FastPayCarInfo> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	public List<FastPayCarInfo> getData() {
		return list;
	}

	public void setSelect(int position) {
		posSelect = position;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the row id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_fastpay_item, null);
			viewHolder.tv_name = convertView.findViewById(R.id.tv_bank_name);
			viewHolder.iv_icon = convertView.findViewById(R.id.iv_bank_icon);
			viewHolder.iv_select = convertView.findViewById(R.id.iv_bank_select);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FastPayCarInfo info = list.get(position);
		viewHolder.tv_name.setText(info.getText());
		Common.setBankIcon(info.getBank_id(),viewHolder.iv_icon);
		// Both branches set visibility because recycled rows keep their previous state. Setting
		// only VISIBLE would leave marks on rows that are no longer selected.
		if (position==posSelect){
			viewHolder.iv_select.setVisibility(View.VISIBLE);
		}else{
			viewHolder.iv_select.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_name;
		private ImageView iv_icon,iv_select;
	}
}
