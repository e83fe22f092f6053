/*
 * Installs one input filter that rejects a whole insertion when any character in it matches a
 * blocked set.
 */
package com.brirevan.jucaiwallet.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框输入限制
 */
public class EditTextPutUtil {

    /**
     * 禁止输入特殊字符、表情和汉字
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Blocked: the listed ASCII and full-width punctuation, whitespace, emoji
                // surrogate pairs, the U+2600–U+27FF symbol block and the CJK range U+4E00–U+9FA5.
                String speChat = "[`~!@#$%^&*()+=|\\-\\_\\s*{}':;'\",\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？"
                        + "\\uD83C\\uDC00-\\uD83C\\uDFFF]"
                        + "|[\\uD83D\\uDC00-\\uD83D\\uDFFF]"
                        + "|[\\u2600-\\u27FF]"
                        + "|[\\u4E00-\\u9FA5]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // A single match anywhere rejects the whole typed or pasted chunk, not just the
                // bad characters.
                if (matcher.find()) {
                    return "";
                }
                // Null tells Android to accept the source text unchanged.
                return null;
            }
        };
        // setFilters replaces every filter already on the field, including a length limit set in
        // the layout.
        editText.setFilters(new InputFilter[]{filter});
    }
}
