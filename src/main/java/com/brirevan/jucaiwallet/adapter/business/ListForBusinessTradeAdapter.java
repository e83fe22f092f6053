/*
 * Lists trade records, each row showing the payment type's icon and name, the amount after a ¥
 * sign, the time the record was added, and a fixed success status. Pages come in through setData,
 * which swaps in the list on page 1 and appends on later pages, then redraws. getData returns the
 * same list object the adapter draws from. That is the list passed to the constructor at first,
 * and the one passed to setData after a page-1 load.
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
import com.brirevan.jucaiwallet.bean.BusinessTradeInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForBusinessTradeAdapter extends BaseAdapter {
    private List<BusinessTradeInfo> list = new ArrayList<BusinessTradeInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForBusinessTradeAdapter(Context context, List<BusinessTradeInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Because the held list may be the caller's own object, the clear on page 1 also empties it
     * for that caller. data then becomes the live list, so later pages are added into it.
     */
    public void setData(List<BusinessTradeInfo> data, int pageindex) {
        if(pageindex == 1) {
            this.list.clear();
            this.list = data;
        } else {
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<BusinessTradeInfo> getData() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its six child views cached in a ViewHolder tag; a recycled
        // row reuses that holder and skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_trade_record_item, null);
            viewHolder.rl_trade_pay =(RelativeLayout)convertView.findViewById(R.id.rl_trade_pay);
            viewHolder.tv_trade_name = (TextView)convertView.findViewById(R.id.tv_trade_name);
            viewHolder.tv_trade_time = (TextView)convertView.findViewById(R.id.tv_trade_time);
            viewHolder.tv_trade_state = (TextView)convertView.findViewById(R.id.tv_trade_state);
            viewHolder.tv_trade_money = (TextView) convertView.findViewById(R.id.tv_trade_money);
            viewHolder.iv_trade_flag = (ImageView) convertView.findViewById(R.id.iv_trade_flag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each row takes its record by position from the live list, so getCount and this lookup
        // must see the same list; that is why setData ends with notifyDataSetChanged.
        BusinessTradeInfo Info = list.get(position);
        viewHolder.tv_trade_money.setText("¥ " + MoneyFormatUtil.money2Format(Info.getAmounts()));
        viewHolder.tv_trade_name.setText(Info.getPay_type_name());
        // Every row is labelled 成功 (success); no field of the record is consulted for a status.
        viewHolder.tv_trade_state.setText("成功");
        // The add time's getTime() value is handed to TimeUtil.getTime, which formats it for
        // display.
        viewHolder.tv_trade_time.setText(TimeUtil.getTime(Info.getAdd_time().getTime()));
        // Icons follow pay type ids 1 to 7 as in the home list, with ids 3 and 7 sharing one
        // image; any other id leaves the image view as it was.
        if(Info.getPay_type_id() == 1) {
            viewHolder.iv_trade_flag.setImageResource(R.drawable.c_weixin);
        } else if(Info.getPay_type_id() == 2) {
            viewHolder.iv_trade_flag.setImageResource(R.drawable.c_alipay);

        } else if(Info.getPay_type_id() == 3) {
            viewHolder.iv_trade_flag.setImageResource(R.drawable.c_yinlian);
        } else if(Info.getPay_type_id() == 4) {
            viewHolder.iv_trade_flag.setImageResource(R.drawable.c_qq);
        } else if(Info.getPay_type_id() == 5) {
            viewHolder.iv_trade_flag.setImageResource(R.drawable.c_jingdong);
        } else if(Info.getPay_type_id() == 6) {
            viewHolder.iv_trade_flag.setImageResource(R.drawable.no_card);
        }
        else if(Info.getPay_type_id() == 7) {
            viewHolder.iv_trade_flag.setImageResource(R.drawable.c_yinlian);
        }


        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_trade_pay;
        private TextView tv_trade_name;
        private TextView tv_trade_time;
        private TextView tv_trade_state;
        private TextView tv_trade_money;
        private ImageView iv_trade_flag;
    }
}
