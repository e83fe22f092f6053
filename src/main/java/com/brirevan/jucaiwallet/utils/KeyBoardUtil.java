/*
 * Shows or hides the soft keyboard through the system InputMethodManager, either for a given
 * EditText or for whichever view has focus in an Activity. Each method is static and fetches the
 * manager from the passed context on every call, so no state is kept between calls.
 */
package com.brirevan.jucaiwallet.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyBoardUtil {
    //打开软键盘
    public static void openKeyBoard(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        // On top of the show request for the field, toggles the input method using forced-show and
        // implicit-only-hide flags.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //关闭软键盘
    public static void closeKeyBoard(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static void closeKeyBoard(Activity mActivity) {
        InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Does nothing when no view has focus, since there is then no window token to hide from.
        if (mActivity.getCurrentFocus() != null)
            im.hideSoftInputFromWindow(mActivity.getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
