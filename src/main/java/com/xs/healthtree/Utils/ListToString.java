/*
 * Truncates a list in place by clearing a subList view of its tail.
 */
package com.xs.healthtree.Utils;

import java.util.List;

public class ListToString {

    //原地截断：只保留前 end 个元素
    public static <T> void subList(List<T> list, int end) {
        // Example: with size 5 and end 3, indexes 3 and 4 are removed; a negative end or one at or
        // past the size changes nothing.
        if (end >= 0 && end < list.size()) {
            list.subList(end, list.size()).clear();
        }
    }
}
