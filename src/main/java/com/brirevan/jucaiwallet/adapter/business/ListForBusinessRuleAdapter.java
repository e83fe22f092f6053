/*
 * Displays earning rule levels in a list. Each row gives the rule's name, a share of the trade
 * amount as a percentage, the minimum count of certified merchants, and an icon for its level. The
 * level number from 1 to 6 chooses one of six mipmap images, while the other fields are set as
 * text built around the record's values. The adapter works directly on the list handed to its
 * constructor and has no method to change it.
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
import com.brirevan.jucaiwallet.bean.BusienssEarnRuleInfo;

import java.util.ArrayList;
import java.util.List;

public class ListForBusinessRuleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private, unlike the other fields, and replaced in the constructor by the caller's
     * list.
     */
    List<BusienssEarnRuleInfo> list = new ArrayList<BusienssEarnRuleInfo>();

    public ListForBusinessRuleAdapter(Context context, List<BusienssEarnRuleInfo> data) {
        this.context = context;
        this.list = data;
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
        // A new row is inflated and its four child views cached in a ViewHolder tag; a recycled
        // row takes the holder back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_item_business_rule,null);
            viewHolder.iv_flag = (ImageView)convertView.findViewById(R.id.iv_rule_flag);
            viewHolder.tv_name = (TextView)convertView.findViewById(R.id.iv_rule_name);
            viewHolder.tv_number = (TextView)convertView.findViewById(R.id.iv_rule_number);
            viewHolder.tv_rate = (TextView)convertView.findViewById(R.id.tv_rule_rate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        BusienssEarnRuleInfo info = list.get(position);
        viewHolder.tv_name.setText(info.getNames());
        // Values are joined as they come from the record, so a proportion of 0.5 and a merchant
        // count of 10 give 交易金额x0.5% and 认证商户数≥10.
        viewHolder.tv_rate.setText("交易金额x" + info.getFee_spltting_proportion() + "%");
        viewHolder.tv_number.setText("认证商户数≥" + info.getMer_counts());
        // Levels 1 through 6 each map to their own image; any other level leaves the image view as
        // it was.
        switch (info.getLevel()) {
            case 1:
                viewHolder.iv_flag.setImageResource(R.mipmap.qt);
                break;
            case 2:
                viewHolder.iv_flag.setImageResource(R.mipmap.by);
                break;
            case 3:
                viewHolder.iv_flag.setImageResource(R.mipmap.hj);
                break;
            case 4:
                viewHolder.iv_flag.setImageResource(R.mipmap.bj);
                break;
            case 5:
                viewHolder.iv_flag.setImageResource(R.mipmap.zs);
                break;
            case 6:
                viewHolder.iv_flag.setImageResource(R.mipmap.wz);
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        private  ImageView iv_flag;
        private  TextView tv_name;
        private  TextView tv_number;
        private  TextView tv_rate;
    }
}
