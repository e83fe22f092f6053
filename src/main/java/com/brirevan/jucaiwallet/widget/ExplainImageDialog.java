/*
 * Builds a non-cancelable dialog that shows a title, an image, a message and a confirm button that
 * closes it, at least 80% of the screen wide. The Builder setters only store values. create reads
 * all of them at once, inflates the layout, fills the views and wires the button, so every setter
 * must be called before create for its value to appear.
 */
package com.brirevan.jucaiwallet.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;

/**
 * 图文详解
 */
public class ExplainImageDialog extends Dialog {
	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String msg;
		private String commit;
		/**
		 * A drawable resource id, not a view; it stays 0 if setImage is never called, and create
		 * passes it unchanged to setImageResource.
		 */
		private int imageView;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the image resource of the dialog
		 * 
		 */
		public Builder setImage(int imageView) {
			this.imageView = imageView;
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public Builder setMsg(String msg) {
			this.msg = msg;
			return this;
		}

		public Builder setCommit(String commit) {
			this.commit = commit;
			return this;
		}
		

		public ExplainImageDialog create() {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Declared final so the confirm button's listener below can dismiss this same
			// instance.
			final ExplainImageDialog explainImageDialog = new ExplainImageDialog(context,R.style.mystyle);
			View layout = inflater.inflate(R.layout.layout_image_dialog,null);
			//消息内容			
			TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
			tv_msg.setText(msg);
			//图标
			ImageView iv_img = (ImageView) layout.findViewById(R.id.iv_image);
			iv_img.setImageResource(imageView);
			//标题
			TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
			tv_title.setText(title);
			//确认按钮
			TextView tv_commit = (TextView) layout.findViewById(R.id.tv_commit);
			tv_commit.setText(commit);
			// The button's only action is to dismiss the dialog; no result or callback is reported
			// to the caller.
			tv_commit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					explainImageDialog.dismiss();
				}
			});
			/**
			 * 获取屏幕的大小
			 */
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
			View view = layout.findViewById(R.id.view);
			// A 1080-pixel-wide display gives a minimum width of 864; the int cast truncates, so
			// 1079 × 0.8 = 863.2 becomes 863.
			view.setMinimumWidth((int) (d.getWidth() * 0.8)); 					//宽度为屏幕的80%
			explainImageDialog.addContentView(layout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			// The Back key cannot cancel, so within this class only the confirm button dismisses
			// the dialog.
			explainImageDialog.setCancelable(false);
			explainImageDialog.setContentView(layout);
			
			return explainImageDialog;
		}
	}
	public ExplainImageDialog(Context context) {
		super(context);
	}

	public ExplainImageDialog(Context context, int theme) {
		super(context, theme);
	}

}
