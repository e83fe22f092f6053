/*
 * Shows a list of ChannelInfo entries as rows, each with a channel name, a fee line, a
 * per-transaction amount range and a settlement target. getView inflates layout_channel_item only
 * for new rows and keeps its four TextViews in a ViewHolder stored as the view's tag. For recycled
 * rows it reuses that holder and then fills the texts from the item at the given position. The
 * adapter reads straight from the list given to the constructor, which getData hands back.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.ChannelInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForChannelAdapter extends BaseAdapter {
	private List<ChannelInfo> list = new ArrayList<>();
	private LayoutInflater inflater;

	public ListForChannelAdapter(Context context, List<ChannelInfo> list) {
		inflater = LayoutInflater.from(context);
		// Keeps the caller's list by reference rather than the empty ArrayList from the field
		// initializer, so later edits to that list show once the list view redraws; a null list
		// makes getCount throw.
		this.list = list;
	}

	public List<ChannelInfo> getData() {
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
		// A recycled convertView already carries its holder in its tag, so findViewById runs once
		// per inflated row rather than on every bind.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_channel_item, null);
			viewHolder.tv_channel_name = convertView.findViewById(R.id.tv_channel_name);
			viewHolder.tv_channel_fee = convertView.findViewById(R.id.tv_channel_fee);
			viewHolder.tv_channel_limit = convertView.findViewById(R.id.tv_channel_limit);
			viewHolder.tv_channel_des = convertView.findViewById(R.id.tv_channel_des);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_channel_name.setText(list.get(position).getName());
		String str_fee ="";
		String str_number = list.get(position).getValue()+"%";
		// The fixed extra charge is appended only when it is above zero. For example, value 0.6
		// with number_money 0 yields 费率：0.6%, while a positive amount adds + and the formatted sum
		// in 元.
		if (list.get(position).getNumber_money()>0){
			str_fee = "+"+ MoneyFormatUtil.money2Format(list.get(position).getNumber_money())+"元";
		}
		viewHolder.tv_channel_fee.setText("费率："+str_number+str_fee);
		viewHolder.tv_channel_limit.setText("额度："+MoneyFormatUtil.money2Format(list.get(position).getAdvance_tmin_amount())+"-"+ MoneyFormatUtil.money2Format(list.get(position).getAdvance_tmax_amount())+"元/笔");
		// Only settle types 0 and 1 set this text. Any other value leaves what the view already
		// showed, which on a recycled row is the text from an earlier item.
		switch (list.get(position).getSettle_type()){
			case 0:
				viewHolder.tv_channel_des.setText("到账：余额");
				break;
			case 1:
				viewHolder.tv_channel_des.setText("到账：银行卡");
				break;
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_channel_name, tv_channel_fee, tv_channel_limit, tv_channel_des;
	}
}
