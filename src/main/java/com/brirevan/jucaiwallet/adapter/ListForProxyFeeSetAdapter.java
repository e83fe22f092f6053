/*
 * Lists a fee rate for each payment channel from ProxyFeeInfo entries. Each row shows the channel
 * name, the formatted proportion followed by a percent sign, and an icon picked by payment id. It
 * uses the same row layout and icon mapping as the business fee list, with recycled rows handled
 * through a ViewHolder.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.ProxyFeeInfo;
import com.brirevan.jucaiwallet.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForProxyFeeSetAdapter extends BaseAdapter {
    private List<ProxyFeeInfo> list=new ArrayList<ProxyFeeInfo>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Takes the list before the context, the reverse of the business fee adapter's constructor,
     * and stores the caller's list itself.
     */
    public ListForProxyFeeSetAdapter(List<ProxyFeeInfo> list, Context context){
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Returns the stored list reference, so entries read or changed through it are the ones
     * displayed.
     */
    public List<ProxyFeeInfo> getData(){
        return this.list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position and getItemId returns 0, so callers read entries through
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
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.layout_fee_set_item,null);
            viewHolder.tv_name=(TextView)convertView.findViewById(R.id.tv_fee_name);
            viewHolder.tv_fee=(TextView)convertView.findViewById(R.id.tv_fee);
            viewHolder.iv_flag=(ImageView)convertView.findViewById(R.id.iv_fee_flag);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        ProxyFeeInfo info=list.get(position);
        // The proportion goes through money2Format and then has "%" appended.
        viewHolder.tv_fee.setText(MoneyFormatUtil.money2Format(info.getProportion_money())+"%");
        viewHolder.tv_name.setText("  "+info.getPayment_name());
        // Ids 3 and 7 map to the same icon, and 6 to the no-card image.
        switch (info.getPayment_id()){
            case 1:
                viewHolder.iv_flag.setImageResource(R.drawable.c_weixin);
                break;
            case 2:
                viewHolder.iv_flag.setImageResource(R.drawable.c_alipay);
                break;
            case 3:
                viewHolder.iv_flag.setImageResource(R.drawable.c_yinlian);
                break;
            case 4:
                viewHolder.iv_flag.setImageResource(R.drawable.c_qq);
                break;
            case 5:
                viewHolder.iv_flag.setImageResource(R.drawable.c_jingdong);
                break;
            case 6:
                viewHolder.iv_flag.setImageResource(R.drawable.no_card);
                break;
            case 7:
                viewHolder.iv_flag.setImageResource(R.drawable.c_yinlian);
                break;
            default:
                // Unmatched ids clear the image so a recycled row shows no stale icon.
                viewHolder.iv_flag.setImageDrawable(null);
                break;
        }
        return convertView;
    }
    private class ViewHolder{
        private ImageView iv_flag;
        private TextView tv_name,tv_fee;

    }
}
