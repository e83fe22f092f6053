/*
 * Shows short centered toasts through one static Toast with a custom layout built on the first
 * call; later calls only swap its text.
 */
package com.brirevan.jucaiwallet.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevan.jucaiwallet.R;

public class ToastUtils {

	private static Toast mToast;
	private static TextView toastTV;

	public static void showToast(Context context, String text) {
		if (mToast == null) {
			// The first call must pass an Activity, because its layout inflater builds the custom
			// view.
			View view = ((Activity) context).getLayoutInflater().inflate(R.layout.toast_info, null);
			toastTV =(TextView)view.findViewById(R.id.toastTV);
			toastTV.setText(text);
			mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
			mToast.setView(view);
		} else {
			toastTV.setText(text);
		}
		mToast.show();
	}

	public static void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

}
