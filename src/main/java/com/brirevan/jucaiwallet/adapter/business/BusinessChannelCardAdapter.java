/*
 * Feeds bank cards into a list view, one row per card. Each row shows the bank icon, the card
 * kind, the bank name with the last four digits of the card number, and a selected or unselected
 * mark. One row index is held as the selection, and setSelect moves it and redraws, so only the
 * row at that index gets the selected image. The adapter keeps the list it was given rather than a
 * copy, and getData hands that same list back so callers can find the card at a clicked position.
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

public class BusinessChannelCardAdapter extends BaseAdapter {
    private List<BusinessBankListInfo> list = new ArrayList<BusinessBankListInfo>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Index of the selected row; it starts at 0, so the first card is marked until setSelect is
     * called.
     */
    private int posSelect = 0;

    public BusinessChannelCardAdapter(Context context, List<BusinessBankListInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public List<BusinessBankListInfo> getData() {
        return list;
    }

    /**
     * Any int is accepted; an index outside the list marks no row. notifyDataSetChanged makes the
     * list view call getView again, so the marks move to the new index.
     */
    public void setSelect(int pos) {
        posSelect = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position, so callers reach a card through getData().get(position)
     * instead.
     */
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
        // A row is inflated only when no recycled view is offered, and its child views are cached
        // in a ViewHolder stored as its tag; every field is rewritten below, so a reused row shows
        // the new card.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_channel_card_item, null);
            viewHolder.iv_bank_iocn = (ImageView) convertView.findViewById(R.id.iv_bank_icon);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            viewHolder.tv_bank_type = (TextView) convertView.findViewById(R.id.tv_bank_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BusinessBankListInfo info = list.get(position);
        Common.setBankIcon(info.getBank_id(), viewHolder.iv_bank_iocn);
        switch (info.getBank_type()) {
            case 1:
                viewHolder.tv_bank_type.setText("储蓄卡");
                break;
            case  2:
                viewHolder.tv_bank_type.setText("信用卡");
                break;
        }
        // For card number 6222021234567890 the last four characters 7890 are shown as Name（7890）;
        // a number of four or fewer characters is shown whole, which gives the same text at
        // exactly four.
        if (info.getBank_no().length() > 4) {
            String bankNum = info.getBank_no().substring(info.getBank_no().length() - 4, info.getBank_no().length());
            viewHolder.tv_bank_name.setText(info.getBank_name() + "（" + bankNum + "）");
        } else {
            viewHolder.tv_bank_name.setText(info.getBank_name() + "（" + info.getBank_no() + "）");
        }

        if (position == posSelect) {
            viewHolder.iv_select.setImageResource(R.mipmap.btn_select);
        } else {
            viewHolder.iv_select.setImageResource(R.mipmap.btn_not_select);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_bank_iocn;
        private TextView tv_bank_name;
        private TextView tv_bank_type;
        private ImageView iv_select;
    }
}
