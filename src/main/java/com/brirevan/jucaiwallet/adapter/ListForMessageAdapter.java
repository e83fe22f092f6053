/*
 * Shows notification messages as rows with title, add time and content. setData loads results page
 * by page: page 1 replaces the rows and later pages append to them, and each call triggers a
 * redraw. getData exposes the live list the rows are drawn from. Row views are recycled, and their
 * TextViews are cached in a ViewHolder held in the view's tag.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */
public class ListForMessageAdapter extends BaseAdapter {
    private List<MessageInfo> list = new ArrayList<MessageInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ListForMessageAdapter(Context context, List<MessageInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * 第一页替换列表，之后的页追加
     */
    public void setData(List<MessageInfo> data, int page) {
        // On page 1 the previous list is cleared before being replaced by data. If it was the list
        // given to the constructor, the caller's list is emptied as well. After this the adapter
        // and the caller share data, and later pages are appended into it.
        if (page == 1) {
            this.list.clear();
            this.list = data;
        } else {
            // For page 2 or higher, data must be non-null because addAll throws on null.
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list object itself, not a copy, so changes to it show in the rows after
     * notifyDataSetChanged.
     */
    public List<MessageInfo> getData() {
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
            convertView = inflater.inflate(R.layout.item_message, null);
            viewHolder.tv_message_title = (TextView) convertView.findViewById(R.id.tv_message_title);
            viewHolder.tv_message_time = (TextView) convertView.findViewById(R.id.tv_message_time);
            viewHolder.tv_message_content = (TextView) convertView.findViewById(R.id.tv_message_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Title, time and content are set straight from the record with no prefix or formatting.
        MessageInfo info = list.get(position);
        viewHolder.tv_message_title.setText(info.getTitle());
        viewHolder.tv_message_time.setText(info.getAdd_time());
        viewHolder.tv_message_content.setText(info.getContent());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_message_title;
        private TextView tv_message_time;
        private TextView tv_message_content;
    }
}
