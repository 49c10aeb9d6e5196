/*
 * Formats a double as text with exactly two decimals, rounding half up.
 */
package com.xs.healthtree.Utils;

import java.math.BigDecimal;

public class NumberUtil {

    //保留两位小数（四舍五入），如 29.8 -> "29.80"
    public static String formatDouble1(double d) {
        // Going through String.valueOf avoids the binary expansion of the double, so 2.675 rounds
        // to "2.68" instead of "2.67".
        return new BigDecimal(String.valueOf(d)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
