/*
 * Compares dotted version strings segment by segment as integers.
 */
package com.xs.healthtree.Utils;

public class StringUtil {

    /**
     * 比较版本号（如 "1.2.10" 与 "1.2.9"）：version1 高返回 1，低返回 -1，相同返回 0。
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            return 0;
        }
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        // Missing segments count as 0, so "1.2" equals "1.2.0". Example: "1.2.10" against "1.2.9"
        // differs at the third segment, and 10 > 9 returns 1.
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int a = i < v1.length ? parse(v1[i]) : 0;
            int b = i < v2.length ? parse(v2[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * A non-numeric segment parses as 0, so "1.2.beta" compares equal to "1.2.0".
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
