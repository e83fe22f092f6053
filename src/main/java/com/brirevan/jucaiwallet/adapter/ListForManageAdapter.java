/*
 * Lists ProxyListInfo entries, one row each, showing the person's true name, their mobile number
 * and their formatted total income for the parent. Rows are recycled through a ViewHolder, and
 * getData returns the list object the adapter was built with.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.ProxyListInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForManageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ProxyListInfo> list=new ArrayList<ProxyListInfo>();
    public ListForManageAdapter(Context context,List<ProxyListInfo> list){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.list=list;
    }
    /**
     * Returns the adapter's own list reference rather than a copy, so the caller can change it and
     * redraw.
     */
    public List<ProxyListInfo> getData(){
        return list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null and getItemId returns 0 for every position, so entries must be read through
     * getData.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // Inflates and caches child views only for new rows; recycled rows reuse the holder stored
        // in their tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.layout_proxy_manage_item,null);
            viewHolder.tv_businessName=(TextView)convertView.findViewById(R.id.tv_businessName);
            viewHolder.tv_tradeNum=(TextView)convertView.findViewById(R.id.tv_tradeNum);
            viewHolder.tv_earningTotal=(TextView)convertView.findViewById(R.id.tv_earningTotal);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        ProxyListInfo info=list.get(position);
        viewHolder.tv_businessName.setText(info.getTrue_name());
        // The view named for a trade count is filled with the mobile number.
        viewHolder.tv_tradeNum.setText(info.getMobile());
        // The income is shown through money2Format, the same money formatting the fee adapters
        // use.
        viewHolder.tv_earningTotal.setText(MoneyFormatUtil.money2Format(info.getParent_total_income()));
        return convertView;
    }
    public class ViewHolder{
        private TextView tv_businessName,tv_tradeNum,tv_earningTotal;
    }
}
