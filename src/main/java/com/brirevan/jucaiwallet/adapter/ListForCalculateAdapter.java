/*
 * Shows settlement records as rows with the period "start 至 end", the record's add time and the
 * settled amount prefixed with "¥ ". Data arrives page by page through setData, which replaces the
 * rows for page 1, appends them for later pages, then asks the list view to redraw. Rows reuse
 * recycled views through a ViewHolder kept in each view's tag.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.CalculateInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算记录列表
 */
public class ListForCalculateAdapter extends BaseAdapter {
    private List<CalculateInfo> list = new ArrayList<CalculateInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForCalculateAdapter(Context context, List<CalculateInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * 第一页替换列表，之后的页追加
     */
    public void setData(List<CalculateInfo> data, int page) {
        // On page 1 the current list object is emptied before being dropped, so if it is the list
        // the caller passed in, the caller sees it emptied too. From then on the adapter holds the
        // caller's data list itself, and later pages are added into that object. For example, page
        // 1 with 10 items and then page 2 with 10 items leaves 20 rows.
        if (page == 1) {
            this.list.clear();
            this.list = data;
        } else {
            // data must not be null here, since addAll throws on null.
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<CalculateInfo> getData() {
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
            convertView = inflater.inflate(R.layout.item_calculate, null);
            viewHolder.tv_calculate_time = (TextView) convertView.findViewById(R.id.tv_calculate_time);
            viewHolder.tv_calculate_date = (TextView) convertView.findViewById(R.id.tv_calculate_date);
            viewHolder.tv_calculate_money = (TextView) convertView.findViewById(R.id.tv_calculate_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CalculateInfo info = list.get(position);
        viewHolder.tv_calculate_time.setText(info.getSettlement_start_time() + " 至 " + info.getSettlement_end_time());
        viewHolder.tv_calculate_date.setText(info.getAdd_time());
        // The amount from the record goes through NumberUtil.convertTodouble with 0.00 as its
        // second argument, then through MoneyFormatUtil, and "¥ " is put in front.
        viewHolder.tv_calculate_money.setText("¥ " + MoneyFormatUtil.money2Format(NumberUtil.convertTodouble(info.getAgent_settlement_money(), 0.00)));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_calculate_time;
        private TextView tv_calculate_date;
        private TextView tv_calculate_money;
    }
}
