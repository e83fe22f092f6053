/*
 * Lists cashiers with name, mobile, store, working hours as "work - rest" and a receipt code
 * prefixed with "收款码：". The adapter keeps the list object from the constructor, and getData
 * returns that same object, so changes made through it appear after notifyDataSetChanged. No
 * paging method exists here. Recycled row views keep their five TextViews in a ViewHolder in the
 * tag.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.BusinessCachierInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银员列表
 */
public class ListForCachierAdapter extends BaseAdapter {
    private List<BusinessCachierInfo> list = new ArrayList<BusinessCachierInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForCachierAdapter(Context context, List<BusinessCachierInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * This is the live backing list, not a copy, so removing an item from it removes the row on
     * the next refresh.
     */
    public List<BusinessCachierInfo> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The five TextViews are looked up only once per inflated view. Rows that are scrolled
        // back in reuse the cached holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_cachier, null);
            viewHolder.tv_cachier_name = (TextView) convertView.findViewById(R.id.tv_cachier_name);
            viewHolder.tv_cachier_mobile = (TextView) convertView.findViewById(R.id.tv_cachier_mobile);
            viewHolder.tv_cachier_store = (TextView) convertView.findViewById(R.id.tv_cachier_store);
            viewHolder.tv_cachier_time = (TextView) convertView.findViewById(R.id.tv_cachier_time);
            viewHolder.tv_cachier_code = (TextView) convertView.findViewById(R.id.tv_cachier_code);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BusinessCachierInfo info = list.get(position);
        viewHolder.tv_cachier_name.setText(info.getUser_name());
        viewHolder.tv_cachier_mobile.setText(info.getUser_mobile());
        viewHolder.tv_cachier_store.setText(info.getStore_name());
        // Work time and rest time are joined with " - ", so 9:00 and 18:00 read "9:00 - 18:00". A
        // null field would show as "null" through string concatenation.
        viewHolder.tv_cachier_time.setText(info.getWork_time() + " - " + info.getRest_time());
        // The receipt code is shown after the "收款码：" prefix with no formatting.
        viewHolder.tv_cachier_code.setText("收款码：" + info.getReceipt_code());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_cachier_name;
        private TextView tv_cachier_mobile;
        private TextView tv_cachier_store;
        private TextView tv_cachier_time;
        private TextView tv_cachier_code;
    }
}
