/*
 * Downloads a file from a URL into external storage once the storage-write permission is granted.
 * A progress dialog and a notification follow the downloader's progress callbacks, the file is
 * named from the current millisecond time, and on success the system media scanner is asked to
 * index it. State lives in static fields, so a second download replaces the references to the
 * first one's downloader and notification helper.
 */
package com.xs.healthtree.Utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.lijunhuayc.downloader.downloader.DownloadProgressListener;
import com.lijunhuayc.downloader.downloader.DownloaderConfig;
import com.lijunhuayc.downloader.downloader.WolfDownloader;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.Date;
import java.util.List;

public class FileUtil {
    /**
     * Root of external storage; set only when storage is mounted, otherwise the value from any
     * earlier call stays.
     */
    private static File saveDir;
    private static NotificationUtils twoUtils;//通知绑定
    /**
     * Holds the last started downloader; nothing in this class pauses or stops it.
     */
    private static WolfDownloader wolfDownloader;

    /**
     * Nothing starts until the permission callback runs; if the user denies the permission,
     * nothing happens.
     */
    public static void startDwonload(final BaseActivity activity, final String fileUrl) {
        // Request code 100 identifies this permission request in the callback.
        AndPermission.with(activity)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        twoUtils = new NotificationUtils(activity);
                        System.out.println(Environment.getExternalStorageState() + "------mounted");
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // 获得存储卡的路径
                            saveDir = Environment.getExternalStorageDirectory();

                        } else {
                            Toast.makeText(activity, "SDCard不存在或者写保护", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is shown, and its bar set to 1, before any download progress
                        // comes in.
                        SYSDiaLogUtils.showProgressBar(
                                activity,
                                SYSDiaLogUtils.SYSDiaLogType.RoundWidthNumberProgressBar,
                                "",
                                "下载中...", true, null);
                        SYSDiaLogUtils.setProgressBar(1);
                        // The download is split across three threads.
                        wolfDownloader = new DownloaderConfig()
                                // 线程数
                                .setThreadNum(3)
                                // 下载的路径
                                .setDownloadUrl(fileUrl)
                                // 文件名
                                .setFileName("gdd_video_" + new Date().getTime())
                                // 文件保存路径
                                .setSaveDir(saveDir)
                                // 下载进度监听
                                .setDownloadListener(new DownloadProgressListener() {
                                    @Override
                                    public void onDownloadTotalSize(int totalSize) {
                                    }

                                    @Override
                                    public void updateDownloadProgress(int curBytes, float totalBytes, float transferSpeed) {
                                        Logger.e(curBytes + "");
                                        twoUtils.notifyProgress(0, null, R.mipmap.ic_launcher, R.mipmap.ic_launcher_round, "ticker", "", activity.getResources().getString(R.string.app_name), "正在下载", 100, (int) totalBytes);
                                        SYSDiaLogUtils.setProgressBar((int) totalBytes);
                                    }

                                    @Override
                                    public void onDownloadSuccess(String apkPath) {
                                        SYSDiaLogUtils.dismissProgress();
                                        DialogUtil.showToast(activity, "下载成功");
                                        // 发广播让系统媒体库扫描下载的文件
                                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(new File(apkPath))));
                                    }

                                    @Override
                                    public void onDownloadFailed() {
                                        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                                        SYSDiaLogUtils.dismissProgress();
                                    }

                                    @Override
                                    public void onPauseDownload() {
                                        Toast.makeText(activity, "下载暂停", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onStopDownload() {
                                        Toast.makeText(activity, "下载停止", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                // 构建下载器
                                .buildWolf(activity);
                        // 开始下载
                        wolfDownloader.startDownload();


                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {


                    }
                })
                .start();


    }


}
