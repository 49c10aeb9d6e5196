/*
 * Limits an EditText to a non-negative decimal of at most 500 with two digits after the point.
 * Android calls filter each time text in dest between dstart and dend is about to be replaced by
 * source; returning "" rejects the input, and any other value becomes the replacement.
 */
package com.xs.healthtree.Utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {

    private static final String POINTER = ".";
    public static final int POINTER_LENGTH = 2;//小数点后的位数
    public static final int MAX_VALUE = 500;//最大的值
    /**
     * Matched against the whole inserted text; an empty match also passes, but empty input is
     * handled before this.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");//只允许输入.0-9

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        String changeText;
        // Deletions arrive as an empty source. Example: deleting the "5" of "5.3" at position 0
        // returns "0", so the field becomes "0.3" and never starts with a bare point.
        if (TextUtils.isEmpty(sourceText)) {
            if (dstart == 0 && destText.indexOf(".") == 1) {
                changeText = "0";
            } else {
                return "";
            }
            return changeText;
        }

        //验证非数字或者小数点的情况
        Matcher matcher = numberPattern.matcher(source);
        // Once dest has a point, a second point is refused, so the text holds at most one.
        if (destText.contains(POINTER)) {//已经输入过小数点
            if (!matcher.matches()) {//不是数字或者.
                return "";
            } else {
                if (POINTER.equals(sourceText)) {//只能输入一个小数点
                    return "";
                }
            }
            //验证小数点精度，保证小数点后只能输入规定的几位
            int index = destText.indexOf(POINTER);
            // The length counts the point itself. For "12.3" the point is at 2 and the length is
            // 4-2=2, so one more decimal digit is allowed; "12.34" gives 3 > 2, which blocks
            // further typing after the point.
            int length = destText.trim().length() - index;//小数点后面的文字长度超过规定的位数
            if (length > POINTER_LENGTH && dstart > index) {//只验证小数点后的输入
                return "";
            }
        } else {//没有输入过小数点
            if (!matcher.matches()) {//不是数字或者.
                return "";
            } else {
                // Typing a point first becomes "0."; a leading "0" is refused.
                if (POINTER.equals(source) && dstart == 0) {//输入.默认补全0.
                    return "0.";
                }
                if ("0".equals(source) && dstart == 0) {//不能在开头输入0
                    return "";
                }
            }
        }

        // Builds the text as it would look after the insert, so it can be checked against
        // MAX_VALUE. Example: "50" plus "1" gives 501 > 500, and dest.subSequence(2,2) returns "",
        // so the keystroke is dropped.
        String tmp = destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length());
        try {
            if (Double.parseDouble(tmp) > MAX_VALUE) {//超过最大数，不能输入
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            // Text that does not parse as a number, such as a lone ".", is rejected.
            return "";
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }

}
