/*
 * Lists per-store earnings rows: the store name, the number of transactions as "（n 笔）" and the
 * earned sum prefixed with "¥ ". setDate feeds it page by page, replacing all rows on page 1 and
 * appending on later pages before notifying the list view. Unlike the similar adapters, it has no
 * getter for its data. Recycled row views get their TextViews back from a ViewHolder in the view's
 * tag.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.ProxyEarnPageInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益统计列表
 */
public class ListForEarningsAdapter extends BaseAdapter {
    private List<ProxyEarnPageInfo> list = new ArrayList<ProxyEarnPageInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForEarningsAdapter(Context context, List<ProxyEarnPageInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * 第一页替换列表，之后的页追加
     */
    public void setDate(List<ProxyEarnPageInfo> data, int page) {
        // On page 1 the old list object is cleared and then swapped for data itself, so a list the
        // caller still holds from an earlier call is emptied. Later pages are appended into the
        // caller's page-1 list.
        if (page == 1) {
            this.list.clear();
            this.list = data;
        } else {
            this.list.addAll(data);
        }
        notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.item_earnings, null);
            viewHolder.tv_earnings_name = (TextView) convertView.findViewById(R.id.tv_earnings_name);
            viewHolder.tv_earnings_count = (TextView) convertView.findViewById(R.id.tv_earnings_count);
            viewHolder.tv_earnings_money = (TextView) convertView.findViewById(R.id.tv_earnings_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProxyEarnPageInfo info = list.get(position);
        viewHolder.tv_earnings_name.setText(info.getStoreName());
        // The count is concatenated unchanged, so a count of 3 reads "（3 笔）".
        viewHolder.tv_earnings_count.setText("（" + info.getCounts() + " 笔）");
        // zrSum goes straight to MoneyFormatUtil with no conversion step in this adapter.
        viewHolder.tv_earnings_money.setText("¥ " + MoneyFormatUtil.money2Format(info.getZrSum()));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_earnings_name;
        private TextView tv_earnings_count;
        private TextView tv_earnings_money;
    }
}
