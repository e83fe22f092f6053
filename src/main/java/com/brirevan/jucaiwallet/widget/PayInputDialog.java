/*
 * Builds a non-cancelable dialog that collects a payment password for a named account and amount,
 * then hands the typed text to an onBankDeleteCallback. The Builder setters store the title, name
 * and sum. create fills the views, watches the password field, wires the close view and adds a
 * click that opens PasswordVerifyActivity. As soon as the field holds six characters, the dialog
 * dismisses itself and passes the text to setDelete.
 */
package com.brirevan.jucaiwallet.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.business.PasswordVerifyActivity;
import com.brirevan.jucaiwallet.impl.onBankDeleteCallback;

/**
 * 支付密码输入
 *
 */
public class PayInputDialog extends Dialog {
	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		private Context context;
		private String name;
		private String sum;
		/**
		 * Default title, used when neither setTitle overload is called.
		 */
		private String title = "请输入支付密码";
		/**
		 * Set only by the two-argument constructor; the six-character branch calls it, so that
		 * constructor is the one that reports the entered password.
		 */
		private onBankDeleteCallback callback;
		public Builder(Context context) {
			this.context = context;
		}

		public Builder(Context context,onBankDeleteCallback callback){
			this.context = context;
			this.callback = callback;
		}
		/**
		 * Set the Dialog title from resource
		 */
		public Builder setTitle(int title) {
			// getText returns a CharSequence; the cast works for a plain string resource but
			// throws ClassCastException for a styled one, which comes back as a Spanned.
			this.title = (String) context.getText(title);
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
		
		public Builder setName(String name) {
			this.name = name;
			return this;
		}
		
		public Builder setSum(String sum) {
			this.sum = sum;
			return this;
		}
		
		public PayInputDialog create() {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final PayInputDialog payInputDialog = new PayInputDialog(context,R.style.mystyle);
			View layout = inflater.inflate(R.layout.pay_input_dialog, null);
			//标题
			TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
			tv_title.setText(title);
			//账户名
			TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
			tv_name.setText(name);
			//金额
			TextView tv_sum = (TextView) layout.findViewById(R.id.tv_sum);
			tv_sum.setText(sum);
			//密码输入框
			PasswordInputView passwordView = (PasswordInputView) layout.findViewById(R.id.passwordinputview);
			passwordView.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					// Runs after every edit and triggers each time the length reaches exactly six,
					// for example after deleting one character and typing it again.
					if(s.toString().length() == 6){
						// Dismisses before invoking the callback, so the dialog is already closed
						// when setDelete receives the password.
						payInputDialog.dismiss();
						callback.setDelete(s.toString());
					}
				}
			});
			//关闭弹框
			View iv_delete = layout.findViewById(R.id.iv_delete);
			iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					payInputDialog.dismiss();
				}
			});
			//忘记支付密码
		    TextView tv_forgetPsw = (TextView) layout.findViewById(R.id.tv_sum);
			// Starts PasswordVerifyActivity with the Builder's context and leaves this dialog open
			// behind it.
			tv_forgetPsw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, PasswordVerifyActivity.class);
					context.startActivity(intent);
				}
			});
			/**
			 * 获取屏幕的大小
			 */
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
			View view = layout.findViewById(R.id.view);
			// A 720-pixel-wide display gives a minimum width of 576; the int cast drops any
			// fraction.
			view.setMinimumWidth((int) (d.getWidth() * 0.8)); 					//宽度为屏幕的80%
			payInputDialog.addContentView(layout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			// The Back key cannot cancel; only the close view or a six-character entry dismisses
			// the dialog here.
			payInputDialog.setCancelable(false);
			payInputDialog.setContentView(layout);
			return payInputDialog;
		}
	}
	public PayInputDialog(Context context) {
		super(context);
	}

	public PayInputDialog(Context context, int theme) {
		super(context, theme);
	}

}
