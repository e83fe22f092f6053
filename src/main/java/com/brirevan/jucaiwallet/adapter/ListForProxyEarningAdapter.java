/*
 * Lists earnings per sub-agent: the agent name, the transaction count as "（n 笔）" and the summed
 * amount prefixed with "¥ ". setData takes the page number first, then the data. Page 1 replaces
 * the rows and later pages append to them, and every call notifies the list view. The list is kept
 * by reference, not copied. Rows reuse recycled views through a ViewHolder in the view's tag.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.ProxyEarningInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下级代理收益列表
 */
public class ListForProxyEarningAdapter extends BaseAdapter {
    private List<ProxyEarningInfo> list = new ArrayList<ProxyEarningInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForProxyEarningAdapter(Context context, List<ProxyEarningInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * 第一页替换列表，之后的页追加
     */
    public void setData(int page, List<ProxyEarningInfo> data) {
        // Page 1 empties the old list object and then adopts data as the backing list, so a caller
        // holding the old list sees it cleared. For example, calling with page 1 and 5 items, then
        // page 2 and 5 items, gives 10 rows, all stored in the page-1 list object.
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
        // Ids equal positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_proxy_earning, null);
            viewHolder.tv_proxy_earning_name = (TextView) convertView.findViewById(R.id.tv_proxy_earning_name);
            viewHolder.tv_proxy_earning_count = (TextView) convertView.findViewById(R.id.tv_proxy_earning_count);
            viewHolder.tv_proxy_earning_money = (TextView) convertView.findViewById(R.id.tv_proxy_earning_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProxyEarningInfo info = list.get(position);
        viewHolder.tv_proxy_earning_name.setText(info.getAgentName());
        // A count of 7 displays as "（7 笔）".
        viewHolder.tv_proxy_earning_count.setText("（" + info.getCounts() + " 笔）");
        viewHolder.tv_proxy_earning_money.setText("¥ " + MoneyFormatUtil.money2Format(info.getSums()));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_proxy_earning_name;
        private TextView tv_proxy_earning_count;
        private TextView tv_proxy_earning_money;
    }
}
