/*
 * Shows balance records as rows with a formatted amount, a time, and a name, state text, state
 * colour and icon chosen by the record's pay_type_id. setData loads the records page by page: page
 * 1 replaces the shown data, later pages append to it, and each call makes the list view redraw.
 * getView reuses a ViewHolder kept in the row's tag, so each bind must set every field it changes.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.BusinessLeftMoenyInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForLeftMoneyAdapter extends BaseAdapter {
	private List<BusinessLeftMoenyInfo> list = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	public ListForLeftMoneyAdapter(Context context, List<BusinessLeftMoenyInfo> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The list is held by reference, so the clear in setData for page 1 also empties the list
		// the caller passed in here.
		this.list = list;
	}

	/**
	 * For page 1 the current list is emptied and then _list becomes the backing list, so the rows
	 * show exactly _list. For any other page the records are appended: 20 shown rows plus a page
	 * of 20 gives getCount 40.
	 */
	public void setData(List<BusinessLeftMoenyInfo> _list, int page){
		if (page==1){
			list.clear();
			list = _list;
		}else{
			list.addAll(_list);
		}
		// Makes the list view call getCount and getView again, so the new contents appear.
		notifyDataSetChanged();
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
			convertView = inflater.inflate(R.layout.layout_left_money_item, null);
			viewHolder.rl_trade_pay = convertView.findViewById(R.id.rl_trade_pay);
			viewHolder.tv_trade_name = convertView.findViewById(R.id.tv_trade_name);
			viewHolder.tv_trade_time = convertView.findViewById(R.id.tv_trade_time);
			viewHolder.tv_trade_state = convertView.findViewById(R.id.tv_trade_state);
			viewHolder.tv_trade_money = convertView.findViewById(R.id.tv_trade_money);
			viewHolder.iv_trade_flag = convertView.findViewById(R.id.iv_trade_flag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getAdd_time and getPay_type_id are both dereferenced below, so a record missing either
		// one makes getView throw.
		BusinessLeftMoenyInfo info = list.get(position);
		viewHolder.tv_trade_money.setText("¥ "+MoneyFormatUtil.money2Format(info.getAmounts()));
		viewHolder.tv_trade_time.setText(TimeUtil.getTime(info.getAdd_time().getTime()));
		// Ids are compared as strings. The numeric codes 1 to 7 each pick a label and icon and
		// mark the row as income. The two text codes pick the withdrawal row, shown as expense in
		// custome_red, and the profit-share row, shown as income. An id that matches none of these
		// leaves the name, state, colour and icon as the recycled view had them.
		if (info.getPay_type_id().equals("1")){
			viewHolder.tv_trade_name.setText("微信支付");
			viewHolder.tv_trade_state.setText("收入");
			// Context.getColor(int) exists only from API level 23.
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.trade_record_type_text_color));
			viewHolder.iv_trade_flag.setImageResource(R.drawable.c_weixin);
		}else if(info.getPay_type_id().equals("2")){
			viewHolder.tv_trade_name.setText("支付宝支付");
			viewHolder.tv_trade_state.setText("收入");
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.trade_record_type_text_color));
			viewHolder.iv_trade_flag.setImageResource(R.drawable.c_alipay);
		}else if(info.getPay_type_id().equals("3")){
			viewHolder.tv_trade_name.setText("大额快捷支付");
			viewHolder.tv_trade_state.setText("收入");
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.trade_record_type_text_color));
			viewHolder.iv_trade_flag.setImageResource(R.drawable.c_yinlian);
		}else if(info.getPay_type_id().equals("4")){
			viewHolder.tv_trade_name.setText("QQ支付");
			viewHolder.tv_trade_state.setText("收入");
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.trade_record_type_text_color));
			viewHolder.iv_trade_flag.setImageResource(R.drawable.c_qq);
		}else if(info.getPay_type_id().equals("5")){
			viewHolder.tv_trade_name.setText("京东支付");
			viewHolder.tv_trade_state.setText("收入");
			viewHolder.iv_trade_flag.setImageResource(R.drawable.c_jingdong);
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.trade_record_type_text_color));
		}else if(info.getPay_type_id().equals("提现")){
			viewHolder.tv_trade_name.setText("转入银行卡");
			viewHolder.iv_trade_flag.setImageResource(R.mipmap.left_withdraw);
			viewHolder.tv_trade_state.setText("支出");
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.custome_red));
		}else if(info.getPay_type_id().equals("友得赚分润")){
			viewHolder.tv_trade_name.setText("友得赚分润");
			viewHolder.tv_trade_state.setText("收入");
			viewHolder.iv_trade_flag.setImageResource(R.mipmap.fr);
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.trade_record_type_text_color));
		}else if(info.getPay_type_id().equals("6")){
			viewHolder.tv_trade_name.setText("无卡支付");
			viewHolder.tv_trade_state.setText("收入");
			viewHolder.iv_trade_flag.setImageResource(R.drawable.no_card);
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.trade_record_type_text_color));
		}else if(info.getPay_type_id().equals("7")){
			viewHolder.tv_trade_name.setText("快捷无积分支付");
			viewHolder.tv_trade_state.setText("收入");
			viewHolder.tv_trade_state.setTextColor(context.getColor(R.color.trade_record_type_text_color));
			// Code 7 reuses the c_yinlian icon that code 3 also uses, so only the label tells
			// these two rows apart.
			viewHolder.iv_trade_flag.setImageResource(R.drawable.c_yinlian);
		}
		return convertView;
	}

	private class ViewHolder {
		private RelativeLayout rl_trade_pay;
		private ImageView iv_trade_flag;
		private TextView tv_trade_name,tv_trade_time,tv_trade_state,tv_trade_money;
	}
}
