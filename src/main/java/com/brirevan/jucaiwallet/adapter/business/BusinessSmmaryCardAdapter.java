/*
 * Fills a list view with bank cards, each row showing the bank icon, the bank name, the full card
 * number and a card kind label in square brackets. The adapter reads straight from the list passed
 * to its constructor and holds that reference rather than a copy, so changes to that list appear
 * once the list view redraws. It has no method of its own for replacing data or tracking a
 * selection.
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
import com.brirevan.jucaiwallet.bean.BusinessBankListInfo;

import java.util.ArrayList;
import java.util.List;

public class BusinessSmmaryCardAdapter extends BaseAdapter {
    private List<BusinessBankListInfo> list = new ArrayList<BusinessBankListInfo>();
    private Context context;
    private LayoutInflater layoutInflater;

    public BusinessSmmaryCardAdapter(Context context, List<BusinessBankListInfo> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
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
        // Rows are inflated once and their child views kept in a ViewHolder stored as the row's
        // tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.layout_smmary_add_item, null);
            viewHolder.iv_icon = (ImageView)convertView.findViewById(R.id.iv_bank_bank_icon);
            viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_bank_bank_name);
            viewHolder.tv_number = (TextView)convertView.findViewById(R.id.tv_bank_bank_number);
            viewHolder.tv_style = (TextView)convertView.findViewById(R.id.tv_bank_bank_style);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        BusinessBankListInfo info = list.get(position);
        Common.setBankIcon(info.getBank_id(), viewHolder.iv_icon);
        viewHolder.tv_name.setText(info.getBank_name());
        // Type 1 gets the savings card label and type 2 the credit card label; other types set no
        // label here.
        if(info.getBank_type() == 1) {
            viewHolder.tv_style.setText("[储蓄卡]");
        } else if(info.getBank_type() == 2) {
            viewHolder.tv_style.setText("[信用卡]");
        }
        // The whole card number is shown, not only its last four characters as in the channel card
        // rows.
        viewHolder.tv_number.setText(info.getBank_no());
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_style;
    }
}
