/*
 * Converts bitmaps to JPEG bytes, Base64 text and files, and back from Base64 or a content Uri.
 * Saving goes through saveToFile, which picks the public Pictures folder or the app's external
 * cache and falls back to internal cache when that is missing. It then creates the folder and
 * writes a JPEG named by the current millisecond. Album saves are also sent to the media scanner.
 * savePic downloads with Picasso on a worker thread and reports the File or an error through
 * ISavePic on the main thread.
 */
package com.xs.healthtree.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片的压缩、编码、解码与保存（相册或应用缓存）。
 */
public class BitmapUtil {

    public interface ISavePic {
        void onSuccess(File file);

        void onError();
    }

    //微信分享缩略图用的 JPEG 字节，bitmap 为 null 时返回 null
    public static byte[] getBytesByBitmap2(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 85 keeps thumbnail bytes below the 90 and 100 used elsewhere in this class.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Base64.DEFAULT wraps the text with newlines, and base64ToBitmap decodes with the same
        // flag, so the two round-trip.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap uriToBitmap(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            // The stream closes in finally whether or not decoding succeeds. Undecodable data
            // yields a null bitmap rather than an exception.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static void savePNG_After(Bitmap bitmap, String path, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            // PNG is lossless, so compress ignores quality for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * 存入相册（Pictures 目录）并通知媒体库，返回文件路径。
     */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        // Always saves to the album, so the media scanner is notified. An IOException from
        // creating or writing the file reaches the caller.
        return saveToFile(context, bitmap, true).getPath();
    }

    /**
     * 子线程下载网络图片并保存（toAlbum 为 false 时存应用缓存目录），结果回到主线程。
     */
    public static void savePic(final Context context, final String url, final boolean toAlbum, final ISavePic iSavePic) {
        // Bound to the main looper, so the callbacks land on the UI thread no matter which thread
        // calls savePic.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Picasso's blocking get() must not run on the main thread, which is why it is
                    // here. Any failure, in download or in write, ends in onError.
                    final File file = saveToFile(context, Picasso.get().load(url).get(), toAlbum);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            iSavePic.onSuccess(file);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            iSavePic.onError();
                        }
                    });
                }
            }
        }).start();
    }

    private static File saveToFile(Context context, Bitmap bitmap, boolean toAlbum) throws IOException {
        // getExternalCacheDir returns null when external storage is unavailable. The check below
        // swaps in the internal cache in that case.
        File dir = toAlbum ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) : context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // A folder that cannot be created fails here with IOException, before any write is
        // attempted.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Two saves in the same millisecond to the same folder get the same name, and the later
        // one replaces the earlier.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        // Only album saves are announced, so cache files stay out of the gallery.
        if (toAlbum) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }
}
