/*
 * Builds the dialog shown while a payment is in progress, inflating pay_progress_dialog with the
 * loading dialog style. A key listener dismisses it on Home or Search. Outside touches do not
 * cancel it, so it normally stays until the caller dismisses it.
 */
package com.brirevan.jucaiwallet.widget;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.brirevan.jucaiwallet.R;

/**
 * 支付中加载动画
 */
public class PayDialog extends Dialog {
    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        /**
         * Used only by create, for the inflater service and as the dialog's context.
         */
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Create the custom dialog
         */
        public PayDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PayDialog mDialog = new PayDialog(context,R.style.loadingdialogstyle);
            View view = inflater.inflate(R.layout.pay_progress_dialog, null);
            // The content fills the dialog window in both directions.
            mDialog.addContentView(view,new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT));
            DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    boolean result = false;
                    // Home and Search dismiss and are consumed (true); every other key returns
                    // false and gets Dialog's default handling.
                    if ((keyCode == KeyEvent.KEYCODE_HOME) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
                        mDialog.dismiss();
                        result = true;
                    }
                    return result;
                }
            };
            mDialog.setOnKeyListener(keyListener);
            // Outside touches do not cancel; cancelling with the Back key is left as Dialog's
            // default.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(view);
            return mDialog;
        }
    }
    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

}
