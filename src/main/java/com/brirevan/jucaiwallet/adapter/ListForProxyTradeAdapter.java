/*
 * Feeds an expandable list of proxy trade totals, with one group per ProxyTradeInfo and one child
 * per Data2Bean inside it. Group rows show the date, weekday, trade count and formatted total,
 * plus an arrow that follows the expanded state. Child rows show a payment channel's name, count,
 * total and icon. setData either replaces the groups or appends a page of them, then redraws.
 * Groups and children are not returned as objects and every id is zero, so positions are the only
 * way to reach the data.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.ProxyTradeInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :　代理商交易列表适配器
 */

public class ListForProxyTradeAdapter extends BaseExpandableListAdapter {
	/**
	 * Held by reference; after a first-page setData it becomes the caller's new list object.
	 */
	List<ProxyTradeInfo> list = new ArrayList<ProxyTradeInfo>(); // 显示的list数据
	private Context context;// 上下文
	private LayoutInflater inflater; // 布局填充器


	public ListForProxyTradeAdapter(Context context, List<ProxyTradeInfo> list){
		this.context=context;
		this.list = list;

		inflater = LayoutInflater.from(context);// 获取上下文填充器

	}

	public List<ProxyTradeInfo> getData(){
		return list;
	}


	/**
	 * A current_size of 1 means the first page: the old list is emptied and the passed list is
	 * taken over as is. Any other value appends the passed items; for example, 10 groups plus a
	 * page of 10 gives 20.
	 */
	public void setData(List<ProxyTradeInfo> list, int current_size) {
		if (current_size == 1) {
			this.list.clear();
			this.list = list;
		} else {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	// ------------------------------ListView分组列表------------------------------------
	@Override
	public int getGroupCount() {
		// A null list counts as zero groups.
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null data2 counts as zero children for that group.
		return list.get(groupPosition).getData2()==null?0:list.get(groupPosition).getData2().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	// ------------------------------一级列表Item------------------------------------
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.layout_proxy_trade_group_item,null);
			groupViewHolder.tv_group_date=(TextView) convertView.findViewById(R.id.tv_trade_time);
			groupViewHolder.tv_group_week=(TextView) convertView.findViewById(R.id.tv_trade_week);
			groupViewHolder.tv_group_count=(TextView) convertView.findViewById(R.id.tv_trade_tradeCount);
			groupViewHolder.tv_group_money=(TextView) convertView.findViewById(R.id.tv_trade_moneyCount);
			groupViewHolder.iv_arrow=(ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder=(GroupViewHolder)convertView.getTag();
		}
		//设置数据
		final ProxyTradeInfo mProxyTradeInfo=list.get(groupPosition);
		//日期是 几
		String weekOfDate = "";
		// getWeeks values 0 to 6 map to Monday through Sunday, so 4 shows 星期五. Any other value
		// leaves just "星期" with no day.
		switch (mProxyTradeInfo.getWeeks()) {
			case 0:
				weekOfDate="一";
				break;
			case 1:
				weekOfDate="二";
				break;
			case 2:
				weekOfDate="三";
				break;
			case 3:
				weekOfDate="四";
				break;
			case 4:
				weekOfDate="五";
				break;
			case 5:
				weekOfDate="六";
				break;
			case 6:
				weekOfDate="日";
				break;
			default:
				break;
		}
		// Add_time is shown as given, with no date formatting here.
		groupViewHolder.tv_group_date.setText(mProxyTradeInfo.getAdd_time());
		groupViewHolder.tv_group_week.setText("星期"+weekOfDate);
		groupViewHolder.tv_group_count.setText("共 "+mProxyTradeInfo.getCounts()+" 笔");
		// The total passes through MoneyFormatUtil before the yuan sign is put in front.
		groupViewHolder.tv_group_money.setText("¥ "+ MoneyFormatUtil.money2Format(mProxyTradeInfo.getAmountSum())+" ");
		// The arrow is set on every bind because convert views are reused across groups, and a
		// stale arrow would otherwise stay.
		if (!isExpanded) {// 关闭
			groupViewHolder.iv_arrow.setImageResource(R.mipmap.arrow_right);
		} else {
			groupViewHolder.iv_arrow.setImageResource(R.mipmap.arrow_down);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.layout_proxy_trade_child_item,null);

			childViewHolder.iv_child_flag=(ImageView)convertView.findViewById(R.id.iv_trade_flag);
			childViewHolder.tv_child_name=(TextView)convertView.findViewById(R.id.tv_trade_name);
			childViewHolder.tv_child_num=(TextView)convertView.findViewById(R.id.tv_trade_num);
			childViewHolder.tv_child_money=(TextView)convertView.findViewById(R.id.tv_trade_money);
			childViewHolder.tv_child_state=(TextView)convertView.findViewById(R.id.tv_trade_state);

			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder)convertView.getTag();
		}

		//设置数据
		final ProxyTradeInfo.Data2Bean mData2Bean=list.get(groupPosition).getData2().get(childPosition);

		childViewHolder.tv_child_name.setText(mData2Bean.getPayment_name());
		childViewHolder.tv_child_num.setText("( "+mData2Bean.getCounts()+" 笔)");
		childViewHolder.tv_child_money.setText("¥ "+MoneyFormatUtil.money2Format(mData2Bean.getAmountSum()));
		// Every child row shows a fixed success state; this code reads no status from the bean.
		childViewHolder.tv_child_state.setText("成功");
		// pay_type_id 1 to 7 picks the icon, and ids 3 and 7 share one. Any other id clears
		// the icon.
		switch (mData2Bean.getPay_type_id()) {
			case 1:
				childViewHolder.iv_child_flag.setImageResource(R.drawable.c_weixin);
				break;
			case 2:
				childViewHolder.iv_child_flag.setImageResource(R.drawable.c_alipay);
				break;
			case 3:
				childViewHolder.iv_child_flag.setImageResource(R.drawable.c_yinlian);
				break;
			case 4:
				childViewHolder.iv_child_flag.setImageResource(R.drawable.c_qq);
				break;
			case 5:
				childViewHolder.iv_child_flag.setImageResource(R.drawable.c_jingdong);
				break;
			case 6:
				childViewHolder.iv_child_flag.setImageResource(R.drawable.no_card);
				break;
			case 7:
				childViewHolder.iv_child_flag.setImageResource(R.drawable.c_yinlian);
				break;
			default:
				// Clearing the icon matters on recycled views, where the previous row's icon would
				// otherwise remain.
				childViewHolder.iv_child_flag.setImageDrawable(null);
				break;
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children stay selectable so the hosting list can react to taps on them.
		return true;
	}

	private class ChildViewHolder {
		//图标
		private ImageView iv_child_flag;
		//商家名称或者渠道
		private TextView tv_child_name;
		//笔数
		private TextView tv_child_num;
		//金额
		private TextView tv_child_money;
		//状态
		private TextView tv_child_state;
	}

	private class GroupViewHolder {
		//时间
		private TextView tv_group_date;
		//星期
		private TextView tv_group_week;
		//总笔数
		private TextView tv_group_count;
		//总金额
		private TextView tv_group_money;
		//箭头
		private ImageView iv_arrow;
	}
}
