/*
 * A RecyclerView adapter that lists PayChannelInfo entries, each with its payment name and an icon
 * picked from the channel id. onCreateViewHolder inflates layout_pay_type, and the holder looks up
 * the name and icon views once. onBindViewHolder then fills those views and, if a listener is set,
 * attaches a click handler. The listener is read at bind time, so it must be set before rows are
 * bound; rows bound earlier get no click handler until they are bound again.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.PayChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeViewHolder> {
	private List<PayChannelInfo> list = new ArrayList<>();
	private Context context;

	public PayTypeAdapter(Context context, List<PayChannelInfo> list) {
		this.context = context;
		this.list = list;
	}

	public List<PayChannelInfo> getData() {
		return list;
	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	@Override
	public PayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attachToRoot false lets the layout's parameters resolve against the
		// RecyclerView, which adds the view itself.
		PayTypeViewHolder viewHolder = new PayTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_pay_type, parent, false));
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final PayTypeViewHolder holder, int position) {
		holder.tv_pay_name.setText(list.get(position).getPayment_name());
		// Ids 1 to 7 each pick an icon, and 3 and 7 share c_yinlian. Any other id leaves the icon
		// from the recycled holder.
		switch (list.get(position).getId()){
			case 1:
				holder.iv_pay_flag.setImageResource(R.drawable.c_weixin);
				break;
			case 2:
				holder.iv_pay_flag.setImageResource(R.drawable.c_alipay);
				break;
			case 3:
				holder.iv_pay_flag.setImageResource(R.drawable.c_yinlian);
				break;
			case 4:
				holder.iv_pay_flag.setImageResource(R.drawable.c_qq);
				break;
			case 5:
				holder.iv_pay_flag.setImageResource(R.drawable.c_jingdong);
				break;
			case 6:
				holder.iv_pay_flag.setImageResource(R.drawable.no_card);
				break;
			case 7:
				holder.iv_pay_flag.setImageResource(R.drawable.c_yinlian);
				break;
		}

		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read when the click happens instead of using the bound
					// position, so the callback reports where the row is now even if items moved
					// without a rebind.
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Holds the name and icon views so that each bind skips the findViewById lookups.
	 */
	class PayTypeViewHolder extends RecyclerView.ViewHolder {
		TextView tv_pay_name;
		ImageView iv_pay_flag;

		public PayTypeViewHolder(View itemView) {
			super(itemView);
			tv_pay_name = itemView.findViewById(R.id.tv_pay_name);
			iv_pay_flag = itemView.findViewById(R.id.iv_pay_flag);
		}
	}

	/**
	 * Implemented by the caller to get the clicked row's view and its layout position.
	 */
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}
}
