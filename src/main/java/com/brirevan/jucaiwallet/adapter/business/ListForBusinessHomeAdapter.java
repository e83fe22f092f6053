/*
 * Lists trade records on a business home screen, each row showing a payment icon, the payment type
 * name, the amount after a ¥ sign, and the time the record was added. Records arrive a page at a
 * time through setData: page 1 swaps in the new list, later pages are appended to the current one,
 * and the view is then redrawn. The adapter holds the caller's list object itself, and getData
 * returns it so positions can be mapped back to records.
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
import com.brirevan.jucaiwallet.bean.BusinessTradeInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForBusinessHomeAdapter extends BaseAdapter {
    private List<BusinessTradeInfo> list = new ArrayList<BusinessTradeInfo>();
    private LayoutInflater inflater;
    private Context context;

    public ListForBusinessHomeAdapter(Context context, List<BusinessTradeInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only 1 counts as the first page; any other value, including 0, is treated as a following
     * page and appended. Because the held list is the caller's object, the clear also empties it
     * for that caller.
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
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHoder viewHoder;
        // Only a fresh row is inflated and looked up; a recycled row brings its ViewHoder back
        // from the tag.
        if(convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.layout_business_home, null);
            viewHoder.iv_flag = (ImageView) convertView.findViewById(R.id.iv_pay_flag);
            viewHoder.tv_name = (TextView) convertView.findViewById(R.id.tv_pay_name);
            viewHoder.tv_money = (TextView) convertView.findViewById(R.id.tv_pay_money);
            viewHoder.tv_time = (TextView) convertView.findViewById(R.id.tv_pay_time);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        BusinessTradeInfo info = list.get(i);
        // The amount goes through money2Format and gets a ¥ and a space in front, for example ¥
        // followed by the formatted figure.
        viewHoder.tv_money.setText("¥ " + MoneyFormatUtil.money2Format(info.getAmounts()));
        viewHoder.tv_name.setText(info.getPay_type_name());
        // The add time's getTime() value is passed to TimeUtil.getTime, which produces the
        // displayed text.
        viewHoder.tv_time.setText(TimeUtil.getTime(info.getAdd_time().getTime()));
        // Pay type ids 1 to 7 choose the icon, and ids 3 and 7 share one image. The name shown
        // above comes from the record's own pay type name, not from this id.
        if(info.getPay_type_id() == 1) {
            viewHoder.iv_flag.setImageResource(R.drawable.c_weixin);
        } else if(info.getPay_type_id() == 2) {
            viewHoder.iv_flag.setImageResource(R.drawable.c_alipay);

        } else if(info.getPay_type_id() == 3) {
            viewHoder.iv_flag.setImageResource(R.drawable.c_yinlian);
        } else if(info.getPay_type_id() == 4) {
            viewHoder.iv_flag.setImageResource(R.drawable.c_qq);
        } else if(info.getPay_type_id() == 5) {
            viewHoder.iv_flag.setImageResource(R.drawable.c_jingdong);
        } else if(info.getPay_type_id() == 6) {
            viewHoder.iv_flag.setImageResource(R.drawable.no_card);
        }
        else if(info.getPay_type_id() == 7) {
            viewHoder.iv_flag.setImageResource(R.drawable.c_yinlian);
        }
        return convertView;
    }

    private class ViewHoder {
        private ImageView iv_flag;
        private TextView tv_name;
        private TextView tv_money;
        private TextView tv_time;
    }
}
