/*
 * Shows withdrawal records as rows with a bank icon, the bank name with the card's tail number, a
 * time, an amount and a coloured status. setData works page by page: page 1 replaces the rows and
 * later pages append to them, then the list view is told to redraw. getView reuses a ViewHolder
 * kept in the row's tag. The status branch sets both text and colour together, so a recycled row
 * takes on the new item's look.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.BusinessWithdrawRecorderInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForWithdrawRecorderAdapter extends BaseAdapter {
	private List<BusinessWithdrawRecorderInfo> list = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	public ListForWithdrawRecorderAdapter(Context context, List<BusinessWithdrawRecorderInfo> list) {
		this.context = context;
		// The caller's list is kept by reference, so the clear in setData for page 1 also empties
		// that list.
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Page 1 empties the current list and adopts _list as the new backing list. Any other page
	 * appends _list to what is shown, and then the list view redraws with the combined count.
	 */
	public void setData(List<BusinessWithdrawRecorderInfo> _list, int page) {
		if (page == 1) {
			list.clear();
			list = _list;
		} else {
			list.addAll(_list);
		}
		notifyDataSetChanged();
	}

	public List<BusinessWithdrawRecorderInfo> getData() {
		return list;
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_withdraw_recoder_item, null);
			viewHolder.iv_bankIcon = convertView.findViewById(R.id.iv_withdraw_bank_icon);
			viewHolder.tv_bankName = convertView.findViewById(R.id.tv_withdraw_bank_name);
			viewHolder.tv_bankTime = convertView.findViewById(R.id.tv_withdraw_time);
			viewHolder.tv_bankState = convertView.findViewById(R.id.tv_withdraw_state);
			viewHolder.tv_bankMoney = convertView.findViewById(R.id.tv_withdraw_money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BusinessWithdrawRecorderInfo info = list.get(position);
		Common.setBankIcon(info.getBank_id(),viewHolder.iv_bankIcon);
		// A bank name X and bank_no 1234 give X(尾号1234). The text shows whatever getBank_no
		// returns, without shortening it.
		viewHolder.tv_bankName.setText(info.getBank_name()+"(尾号"+info.getBank_no()+")");
		// getAdd_time is dereferenced, so a record without a time makes getView throw.
		viewHolder.tv_bankTime.setText(TimeUtil.getTime(info.getAdd_time().getTime()));
		viewHolder.tv_bankMoney.setText("¥ "+MoneyFormatUtil.money2Format(info.getAmount())+"元");
		// Statuses 1, 2 and 0 each set a label and an opaque colour: 44,164,58 for 1, 255,81,82
		// for 2 and 252,149,38 for 0. Any other status leaves the text and colour from the
		// recycled row.
		if(info.getStatus()==1){
			viewHolder.tv_bankState.setText("成功");
			viewHolder.tv_bankState.setTextColor(Color.argb(255,44,164,58));
		}else if(info.getStatus()==2){
			viewHolder.tv_bankState.setText("失败");
			viewHolder.tv_bankState.setTextColor(Color.argb(255,255,81,82));
		}else if(info.getStatus()==0){
			viewHolder.tv_bankState.setText("处理中");
			viewHolder.tv_bankState.setTextColor(Color.argb(255,252,149,38));
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_bankIcon;
		private TextView tv_bankName, tv_bankTime, tv_bankState, tv_bankMoney;
	}
}
