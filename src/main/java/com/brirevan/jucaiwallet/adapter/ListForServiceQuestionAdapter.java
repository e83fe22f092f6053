/*
 * Shows frequently asked questions, where tapping a title expands its answer and at most one
 * answer stays open. A flags list runs parallel to the data, holding 1 for an expanded row and 0
 * for a collapsed one, and isSelect remembers the last row tapped. The click handler in getView
 * updates both and redraws, and getView then shows or hides each answer from its flag. setData
 * resets or extends the flags so they match the row count.
 */
package com.brirevan.jucaiwallet.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.bean.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :　常用问题列表适配器
 */

public class ListForServiceQuestionAdapter extends BaseAdapter {
	
	/**
	 * Indexed like list. getView reads flags.get(position), so this needs at least as many entries
	 * as list.
	 */
	private List<Integer> flags = new ArrayList<>();//箭头显示标示
	private List<QuestionInfo> list = new ArrayList<>(); // 显示的list数据
	private LayoutInflater inflater; // 布局填充器
	private Context context;// 上下文
	/**
	 * -1 means no row has been tapped since the last reset.
	 */
	private int isSelect = -1; // 用来记录是否选中

	public ListForServiceQuestionAdapter(Context context, List<QuestionInfo> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);// 获取上下文填充器

		// 初始化状态集合
		initFlags();
	}

	/**
	 * 初始化标示集合,设置全部为0
	 */
	private void initFlags() {
		for (int i = 0; i < list.size(); i++) {
			flags.add(0);  // 初始值为0
		}
	}
	
	public void setData(List<QuestionInfo> list, int current_size) {
		// A current_size of 1 loads a first page: the old data and flags are dropped and no row is
		// selected. Any other value appends the page and keeps the existing flags, including an
		// open row.
		if (current_size == 1) {
			this.list.clear();
			this.list = list;
			flags.clear();
			isSelect = -1;
		} else {
			this.list.addAll(list);
		}
		// 让标示集合与数据条数一致
		for (int i = flags.size(); i < this.list.size(); i++) {
			flags.add(0);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_service_question_item,null);
			
			viewHolder.rl_header=(RelativeLayout)convertView.findViewById(R.id.rl_question_header);
			viewHolder.tv_questionName=(TextView)convertView.findViewById(R.id.tv_question_name);
			viewHolder.ll_content=(LinearLayout)convertView.findViewById(R.id.ll_question_content);
			viewHolder.tv_questionContent=(TextView)convertView.findViewById(R.id.tv_question_content);
			viewHolder.iv_arrow=(ImageView)convertView.findViewById(R.id.iv_question_arrow);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		
		//根据得到数据中的集合状态来对应局部View
		if (flags.get(position) ==1){
			Animation popupanim=AnimationUtils.loadAnimation(context,R.anim.popshow_anim);
			Animation arrowanim=AnimationUtils.loadAnimation(context,R.anim.arrow_flag_anim);
			viewHolder.iv_arrow.setAnimation(arrowanim);
			viewHolder.ll_content.setAnimation(popupanim);
			viewHolder.iv_arrow.setImageResource(R.mipmap.arrow_down);
			viewHolder.ll_content.setVisibility(View.VISIBLE);
		}else{
			// The collapsed branch must reset visibility and the arrow, because a recycled view
			// may come from an expanded row.
			viewHolder.ll_content.setVisibility(View.GONE);
			viewHolder.iv_arrow.setImageResource(R.mipmap.arrow_right);
		}
		
		//设置数据
		final QuestionInfo mQuestionInfo=list.get(position);

		viewHolder.tv_questionName.setText(mQuestionInfo.getArticle_title());
		// Two full-width spaces indent the first line of the answer.
		viewHolder.tv_questionContent.setText("　　"+Html.fromHtml(mQuestionInfo.getArticle_info()));

		//点击标题展开或收起内容
		viewHolder.rl_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果和上一次一样
				if (isSelect == position) {
					int flag = flags.get(position);
					if (flag == 0) {
						flags.set(position, 1);
					} else {
						flags.set(position, 0);
					}
				} else {
					// 和上次不一样,赋值给isSelect
					if (isSelect != -1) {
						// 改变上次的状态
						flags.set(isSelect, 0);
					}
					// 改变后面的状态
					isSelect = position;
					flags.set(position, 1);
				}
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	private class ViewHolder {
		//整个头部
		private RelativeLayout rl_header;
		//问题
		private TextView tv_questionName;

		//内容
		private LinearLayout ll_content;
		//回答
		private TextView tv_questionContent;

		//箭头
		private ImageView iv_arrow;
	}
}
