/*
 * Lists receipt codes by store, each row showing the store name, the code and an audit status as
 * text. The integer audit status maps to a Chinese label, and any value outside 0 to 2 shows
 * "状态未知". The list given to the constructor is the live backing data, which getData also returns.
 * Rows reuse recycled views through a ViewHolder stored in the view's tag.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.BusinessMultiCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多码列表
 */
public class ListForMultiCodeAdapter extends BaseAdapter {
    private List<BusinessMultiCodeInfo> list = new ArrayList<BusinessMultiCodeInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForMultiCodeAdapter(Context context, List<BusinessMultiCodeInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Returns the backing list itself, so edits change the rows after notifyDataSetChanged.
     */
    public List<BusinessMultiCodeInfo> getData() {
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_multi_code, null);
            viewHolder.tv_multi_code_store = (TextView) convertView.findViewById(R.id.tv_multi_code_store);
            viewHolder.tv_multi_code_code = (TextView) convertView.findViewById(R.id.tv_multi_code_code);
            viewHolder.tv_multi_code_state = (TextView) convertView.findViewById(R.id.tv_multi_code_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Store name and receipt code are shown as they are. Only the audit status is translated
        // below.
        BusinessMultiCodeInfo info = list.get(position);
        viewHolder.tv_multi_code_store.setText(info.getStore_name());
        viewHolder.tv_multi_code_code.setText(info.getReceipt_code());
        // 审核状态：0 待审核，1 审核成功，2 审核失败
        if (info.getAuditing_status() == 0) {
            viewHolder.tv_multi_code_state.setText("待审核");
        } else if (info.getAuditing_status() == 1) {
            viewHolder.tv_multi_code_state.setText("审核成功");
        } else if (info.getAuditing_status() == 2) {
            viewHolder.tv_multi_code_state.setText("审核失败");
        } else {
            viewHolder.tv_multi_code_state.setText("状态未知");
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_multi_code_store;
        private TextView tv_multi_code_code;
        private TextView tv_multi_code_state;
    }
}
