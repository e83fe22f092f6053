/*
 * Lists bank cards for picking one, each row showing the bank icon, the name, the last four digits
 * with the card kind, and a check mark on the card whose id matches a default id given as a
 * string. Pages of results arrive through setData: page 1 replaces the list, any other page is
 * appended, and both then trigger a redraw. getData returns the live list so a click position can
 * be mapped back to its card.
 */
package com.brirevan.jucaiwallet.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.bean.BusinessBankListInfo;
import com.brirevan.jucaiwallet.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ListForBusinessBankSelectAdapter extends BaseAdapter {
    private List<BusinessBankListInfo> list = new ArrayList<BusinessBankListInfo>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Id of the card to mark, kept as text and converted to an int in getView each time a row is
     * drawn.
     */
    private String defaultId;


    public ListForBusinessBankSelectAdapter(Context context, List<BusinessBankListInfo> list, String defaultId) {
        this.context = context;
        this.list = list;
        this.defaultId = defaultId;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list held here is the caller's own object, so clearing it on page 1 clears it for that
     * caller as well; after the swap, data is the live list and later pages are added into it.
     */
    public void setData(List<BusinessBankListInfo> data, int pageindex) {
        if(pageindex == 1) {
            this.list.clear();
            this.list = data;
        } else {
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<BusinessBankListInfo> getData() {
        return list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_bank_select_item, null);
            viewHolder.rl_bank_select = (RelativeLayout)convertView.findViewById(R.id.rl_bank_select);
            viewHolder.iv_bank_icon = (ImageView)convertView.findViewById(R.id.iv_bank_select_flag);
            viewHolder.tv_bank_name = (TextView)convertView.findViewById(R.id.tv_bank_select_name);
            viewHolder.tv_bank_number_type = (TextView)convertView.findViewById(R.id.tv_bank_select_numberAndType);
            viewHolder.iv_select_true = (ImageView)convertView.findViewById(R.id.iv_bank_select_true);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        final BusinessBankListInfo info = list.get(position);
        viewHolder.tv_bank_name.setText(info.getBank_name());
        Common.setBankIcon(info.getBank_id(), viewHolder.iv_bank_icon);
        String bankNumber = info.getBank_no();
        // Takes the last four characters, so 6222021234567890 gives 7890; this needs a card number
        // at least four characters long.
        String number = bankNumber.substring(bankNumber.length() - 4);
        String bankType = "";
        if (info.getBank_type() == 1) {
            bankType = "储蓄卡";
        } else if (info.getBank_type() == 2){
            bankType = "信用卡";
        }
        // Produces text like 尾号 7890 followed by four spaces and the card kind; for a type other
        // than 1 or 2 the kind part is empty.
        viewHolder.tv_bank_number_type.setText("尾号 " + number +  "    " + bankType);

        // defaultId is converted with 0 given as the fallback, and the mark shows only where a
        // card's id equals the result. Other rows set GONE explicitly, because a recycled row may
        // still carry a visible mark.
        if(info.getId() == NumberUtil.convertToint(defaultId, 0)) {
            viewHolder.iv_select_true.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_select_true.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_bank_select;
        private TextView tv_bank_name;
        private TextView tv_bank_number_type;
        private ImageView iv_bank_icon;
        private ImageView iv_select_true;
    }
}
