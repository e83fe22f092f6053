/*
 * Lists trade details per store: the store name, the trade count as "（n 笔）", the trade amount
 * prefixed with "交易额 ¥ " and the earnings prefixed with "收益 ¥ ". setData takes one page of results
 * at a time, replacing all rows when page is 1 and appending otherwise, then redraws. The backing
 * list is the caller's object, not a copy. Each row view caches its four TextViews in a ViewHolder
 * in the view's tag.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.ProxyTradeDetailInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细列表
 */
public class ListForTradeDetailAdapter extends BaseAdapter {
    private List<ProxyTradeDetailInfo> list = new ArrayList<ProxyTradeDetailInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForTradeDetailAdapter(Context context, List<ProxyTradeDetailInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * 第一页替换列表，之后的页追加
     */
    public void setData(List<ProxyTradeDetailInfo> data, int page) {
        // Clearing before replacing empties the old list object, so any list the caller kept from
        // the previous load is emptied too. data then becomes the backing list, and later pages
        // are appended into it. Two pages of 20 items give 40 rows.
        if (page == 1) {
            this.list.clear();
            this.list = data;
        } else {
            // Page numbers other than 1, including 0 or negative values, append here. data must
            // not be null.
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
            convertView = inflater.inflate(R.layout.item_trade_detail, null);
            viewHolder.tv_trade_detail_name = (TextView) convertView.findViewById(R.id.tv_trade_detail_name);
            viewHolder.tv_trade_detail_count = (TextView) convertView.findViewById(R.id.tv_trade_detail_count);
            viewHolder.tv_trade_detail_amount = (TextView) convertView.findViewById(R.id.tv_trade_detail_amount);
            viewHolder.tv_trade_detail_earn = (TextView) convertView.findViewById(R.id.tv_trade_detail_earn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProxyTradeDetailInfo info = list.get(position);
        viewHolder.tv_trade_detail_name.setText(info.getStoreName());
        viewHolder.tv_trade_detail_count.setText("（" + info.getCounts() + " 笔）");
        // The amount sum and the earnings sum go through the same MoneyFormatUtil call, and each
        // gets its own prefix so the two figures can be told apart.
        viewHolder.tv_trade_detail_amount.setText("交易额 ¥ " + MoneyFormatUtil.money2Format(info.getAmountSum()));
        viewHolder.tv_trade_detail_earn.setText("收益 ¥ " + MoneyFormatUtil.money2Format(info.getZrSum()));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_trade_detail_name;
        private TextView tv_trade_detail_count;
        private TextView tv_trade_detail_amount;
        private TextView tv_trade_detail_earn;
    }
}
