/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively. The size is summed in bytes and then turned into a short text with a unit.
 */
package com.xs.healthtree.Utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除（内部与外部缓存目录）。
 */
public class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // A null external cache directory counts as 0 bytes, so the total still works when
        // external storage is absent.
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    //只删目录下的内容，保留目录本身
    private static void deleteDir(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because File.delete fails on a non-empty directory; the
            // return values are ignored.
            deleteDir(f);
            f.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // A null listing means a plain file, so its own length is the size; an empty directory
        // sums to 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // The loop stops at GB, so 2048 GB stays "2048.00GB". Example: 1536 bytes becomes 1.5 and
        // prints "1.50KB", while 500 bytes prints "500B".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        if (i == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
