/*
 * Shows a fee table for payment methods, one row per entry with the method's name, its icon and
 * its fee value as a percentage. Each entry's type number chooses the name and icon from seven
 * fixed cases. Its value, held as text, is parsed to a double, formatted as money and followed by
 * a percent sign. The adapter reads from the caller's list directly and offers no way to replace
 * that list after construction.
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
import com.brirevan.jucaiwallet.bean.BusinessFeeListInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForBusinessFeeAdapter extends BaseAdapter {
    private List<BusinessFeeListInfo> list = new ArrayList<BusinessFeeListInfo>();
    private LayoutInflater inflater;
    private Context context;

    public ListForBusinessFeeAdapter(Context context, List<BusinessFeeListInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; its text and image views are
        // cached in a ViewHolder tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_business_fee_item,null);
            viewHolder.tv_pay_name =(TextView)convertView.findViewById(R.id.tv_pay_name);
            viewHolder.tv_pay_fee = (TextView)convertView.findViewById(R.id.tv_pay_fee);
            viewHolder.iv_pay_flag = (ImageView) convertView.findViewById(R.id.iv_pay_flag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        BusinessFeeListInfo info = list.get(position);
        // The value is parsed with 0.0 passed as the default argument before it goes through
        // money2Format, and % is appended to whatever that returns.
        viewHolder.tv_pay_fee.setText(MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(info.getValue(), 0.0)) + "%");
        // Types 1 to 7 each set both the name and the icon. Types 3 and 7 share the same icon but
        // get different names. A type outside 1 to 7 sets neither, leaving what the view already
        // held.
        if(info.getType() == 1) {
            viewHolder.tv_pay_name.setText("微信支付");
            viewHolder.iv_pay_flag.setImageResource(R.drawable.c_weixin);
        } else if(info.getType() == 2) {
            viewHolder.tv_pay_name.setText("支付宝支付");
            viewHolder.iv_pay_flag.setImageResource(R.drawable.c_alipay);

        } else if(info.getType() == 3) {
            viewHolder.tv_pay_name.setText("大额快捷支付");
            viewHolder.iv_pay_flag.setImageResource(R.drawable.c_yinlian);
        } else if(info.getType() == 4) {
            viewHolder.tv_pay_name.setText("QQ支付");
            viewHolder.iv_pay_flag.setImageResource(R.drawable.c_qq);
        } else if(info.getType() == 5) {
            viewHolder.tv_pay_name.setText("京东支付");
            viewHolder.iv_pay_flag.setImageResource(R.drawable.c_jingdong);
        } else if(info.getType() == 6) {
            viewHolder.tv_pay_name.setText("无卡支付");
            viewHolder.iv_pay_flag.setImageResource(R.drawable.no_card);
        } else if(info.getType() == 7) {
            viewHolder.tv_pay_name.setText("快捷无积分支付");
            viewHolder.iv_pay_flag.setImageResource(R.drawable.c_yinlian);
        }
        return convertView;
    }


    private class ViewHolder {
        private TextView tv_pay_name;
        private TextView tv_pay_fee;
        private ImageView iv_pay_flag;
    }
}
