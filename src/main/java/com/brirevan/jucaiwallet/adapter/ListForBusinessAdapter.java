/*
 * Binds a list of merchant records to list rows, each showing the merchant's name, a code prefixed
 * with "商户号：" and a mobile number. The adapter keeps the list object it is given rather than a
 * copy, so changes the caller makes to that list appear after notifyDataSetChanged. No method here
 * replaces the data. Rows reuse recycled views through a ViewHolder stored in each view's tag.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.BusinessMerchantListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户列表
 */
public class ListForBusinessAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list at once with its argument, which must not be null
     * because getCount calls size on it.
     */
    private List<BusinessMerchantListInfo> list = new ArrayList<BusinessMerchantListInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForBusinessAdapter(List<BusinessMerchantListInfo> list, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Returns the same list object the adapter reads from, so edits to it change the rows once the
     * list view refreshes.
     */
    public List<BusinessMerchantListInfo> getData() {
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
        // The id is only the row index, so it does not follow a record when items are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only newly inflated rows look up their TextViews. Recycled rows get them back from the
        // tag set below, so every row view must carry this ViewHolder as its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_business_merchant, null);
            viewHolder.tv_merchant_name = (TextView) convertView.findViewById(R.id.tv_merchant_name);
            viewHolder.tv_merchant_code = (TextView) convertView.findViewById(R.id.tv_merchant_code);
            viewHolder.tv_merchant_mobile = (TextView) convertView.findViewById(R.id.tv_merchant_mobile);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BusinessMerchantListInfo info = list.get(position);
        viewHolder.tv_merchant_name.setText(info.getTrue_name());
        viewHolder.tv_merchant_code.setText("商户号：" + info.getCode());
        viewHolder.tv_merchant_mobile.setText(info.getMobile());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_merchant_name;
        private TextView tv_merchant_code;
        private TextView tv_merchant_mobile;
    }
}
