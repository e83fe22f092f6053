/*
 * Builds a loading dialog whose image plays a frame animation taken from the image view's
 * background. create inflates the layout and starts the animation before the dialog is ever shown.
 * It then installs a key listener that dismisses on Home or Search and stops outside touches from
 * cancelling.
 */
package com.brirevan.jucaiwallet.widget;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brirevan.jucaiwallet.R;

/**
 * 帧动画的加载对话框
 *
 */
public class LoadingAnimationDialog extends Dialog {
	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;

		public  Builder(Context context) {
			this.context = context;
		}
		/**
		 * Create the custom dialog
		 */
		public LoadingAnimationDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final LoadingAnimationDialog mDialog = new LoadingAnimationDialog(context,R.style.animationloadingdialogstyle);
			View view = inflater.inflate(R.layout.progress_dialog, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.loadingIv);
            // The cast requires the loadingIv background in progress_dialog to be an
            // animation-list drawable; any other drawable throws ClassCastException.
            AnimationDrawable mAnimation = (AnimationDrawable) imageView.getBackground();
            // Started once here at creation, not on show, so the frames are already running when
            // the caller shows the dialog.
            mAnimation.start();
			mDialog.addContentView(view,new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT));
			OnKeyListener keyListener = new OnKeyListener() {			
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					 boolean result = false;
					 // Home and Search dismiss the dialog and are consumed; every other key, Back
					 // included, returns false and falls through to default Dialog handling.
					 if ((keyCode == KeyEvent.KEYCODE_HOME) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
						 mDialog.dismiss();
						 result = true;
					 }
					return result;
				}
			};
			mDialog.setOnKeyListener(keyListener);
			// Touches outside the content do not cancel, so the dialog stays until a key or the
			// caller dismisses it.
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setContentView(view);
			return mDialog;
		}
	}
	public LoadingAnimationDialog(Context context) {
		super(context);
	}

	public LoadingAnimationDialog(Context context, int theme) {
		super(context, theme);
	}
}
