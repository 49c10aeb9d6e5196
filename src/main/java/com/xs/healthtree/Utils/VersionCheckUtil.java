/*
 * Shows an update prompt, and downloads, checks and installs a new APK. versionDialog makes the
 * update optional when level is "1" and forced otherwise; its positive button opens the given URL
 * in a viewer. The download path runs getPermission, then initDownload, then downloadApk. It asks
 * for storage permission, sets up a notification channel and the static twoUtils, then downloads
 * with OkHttp into external storage, feeding progress to both the notification and a progress
 * dialog. After the download, isSignedLikeApp must pass before the file is handed to InstallUtils.
 */
package com.xs.healthtree.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.maning.updatelibrary.InstallUtils;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class VersionCheckUtil {
  private static NotificationUtils.ChannelBuilder twoChannelBuilder;
  /**
   * Created in initDownload; downloadApk's progress callback reads twoUtils, so initDownload must
   * run first.
   */
  private static NotificationUtils twoUtils;

  /**
   * File name of the latest download, relative to the external storage root; set anew by each
   * downloadApk call.
   */
  private static String filePath = "";

  public static void versionDialog(final Activity activity, final String url, final String level,
      String content) {
    final AlertDialog normalDialog1 =
        new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog).setPositiveButton("去更新", null).setNegativeButton("关闭", null).create();

    // 设置对话框的标题
    normalDialog1.setTitle("更新提示");
    // 设置对话框的显示内容
    normalDialog1.setMessage(content);
    // Level "1" lets back close the dialog; any other value, null included, makes it
    // non-cancelable.
    if ("1".equals(level)) {
      normalDialog1.setCancelable(true);
    } else {
      normalDialog1.setCancelable(false);
    }
    // Button listeners are set in onShow because getButton returns the buttons only once the
    // dialog is shown; replacing their listeners also stops the default dismiss on click.
    normalDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(final DialogInterface dialog) {
        Button positiveBtn = normalDialog1.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeBtn = normalDialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveBtn.setTextColor(Color.parseColor("#6667f3"));

        // 设置对话框确定按钮的点击事件
        positiveBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ActivityUtils.startActivity(intent);
            // For a forced update the dialog stays open after the URL is opened, so the user comes
            // back to it.
            if ("1".equals(level)) {
              dialog.dismiss();
            }

          }
        });

        // 设置对话框取消按钮的点击事件
        negativeBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if ("1".equals(level)) {
              AppConfig.go_check_update_on_fragment_tree = 0;
            } else {
              // Closing a forced update ends the whole process.
              System.exit(0);
            }
            dialog.dismiss();
          }
        });
      }
    });
    normalDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        // Dismissal by any route, including back on an optional update, resets
        // go_check_update_on_fragment_tree to 0.
        if (level.equals("1")) AppConfig.go_check_update_on_fragment_tree = 0;
      }
    });
    if (activity != null && !activity.isFinishing()) {
      normalDialog1.show();
    }

    Window dialogWindow = normalDialog1.getWindow();
    dialogWindow.setLayout((int) activity.getResources().getDimension(R.dimen.x700),
        WindowManager.LayoutParams.WRAP_CONTENT);
  }

  private void getPermission(final String downloadUrl, final Activity activity) {
    // Request code 100 is only passed to AndPermission; a grant starts the download chain.
    AndPermission.with(activity).requestCode(100).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionListener() {
          @Override
          public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            initDownload(downloadUrl, activity);
          }

          @Override
          public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            DialogUtil.showToast(activity, "为了正常保存安装包，请开启此权限");
            // If the denial is permanent, the user is told to use settings and the chain stops;
            // otherwise the request repeats, so it loops until the permission is granted or
            // permanently denied.
            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
              DialogUtil.showToast(activity, "保存安装包所需权限被禁止，请到设置中开启");

            } else {
              getPermission(downloadUrl, activity);
            }
          }
        }).start();
  }

  private static void downloadApk(String downloadUrl, final Activity activity) {
    // DateUtil's timestamp gives each download its own file name, so a new download does not reuse
    // an earlier file.
    filePath = "gdd" + DateUtil.getTimeStamp() + ".apk";
    DialogUtil.showToast(activity, "正在下载");
    SYSDiaLogUtils.showProgressBar(activity,
        SYSDiaLogUtils.SYSDiaLogType.RoundWidthNumberProgressBar, "", "下载中...", true, null);
    SYSDiaLogUtils.setProgressBar(1);
    OkHttpUtils.get().url(downloadUrl).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(),
            filePath) {
      @Override
      public void onError(Call call, Exception e, int id) {
      }

      @Override
      public void onResponse(final File response, int id) {
        Logger.e(response.getPath());
        // Installation waits one second after the file arrives, then runs on a Handler created in
        // this callback.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {

            // An APK that fails the signature check is never installed; the dialog is closed and a
            // failure toast is shown instead.
            if (!isSignedLikeApp(activity, response.getPath())) {
              Toast.makeText(activity, "安装失败", Toast.LENGTH_SHORT).show();
              SYSDiaLogUtils.dismissProgress();
              return;
            }
            InstallUtils.installAPK(activity, response.getPath(),
                new InstallUtils.InstallCallBack() {
                  @Override
                  public void onSuccess() {
                    Toast.makeText(activity, "正在安装程序", Toast.LENGTH_SHORT).show();
                    SYSDiaLogUtils.dismissProgress();
                  }

                  @Override
                  public void onFail(Exception e) {
                    Toast.makeText(activity, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                    SYSDiaLogUtils.dismissProgress();
                  }
                });
          }
        }, 1000);
      }

      @Override
      public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);
        // progress is a fraction from 0 to 1, scaled to a whole percent to match the maximum of
        // 100 passed to the notification: 0.374 becomes 37.
        int prog = (int) (progress * 100);
        twoUtils.notifyProgress(0, null, R.mipmap.ic_launcher, R.mipmap.ic_launcher_round, "ticker",
            "", activity.getResources().getString(R.string.app_name), "正在下载", 100, prog);
        SYSDiaLogUtils.setProgressBar(prog);
      }

    });
  }

  /**
   * Returns true only when the archive can be parsed, declares this app's package name, carries at
   * least one signature, and its signature array equals the installed app's element by element; an
   * unreadable archive or a missing package gives false.
   */
  private static boolean isSignedLikeApp(Activity activity, String apkPath) {
    try {
      PackageManager pm = activity.getPackageManager();
      PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
      if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
        return false;
      }
      PackageInfo installed =
          pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
      return archive.signatures != null && archive.signatures.length > 0
          && Arrays.equals(installed.signatures, archive.signatures);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  private static void initDownload(String downloadUrl, Activity activity) {

    twoChannelBuilder =
        new NotificationUtils.ChannelBuilder("一号频道组", "二号频道", "二号频道名字",
                NotificationManager.IMPORTANCE_HIGH).setChannelName("二号频道名字")
            .setByPassDnd(true) // 是否可以绕过dnd模式
            .setLightColor(Color.GREEN) // 通知指示灯颜色
            .setShowBadge(false) // 是否显示角标
            .setEnableLight(false) // 指示灯
            .setEnableSound(false) // 是否有声音
            .setEnableVibrate(false) // 是否震动
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

    twoUtils = new NotificationUtils(activity, twoChannelBuilder);
    twoUtils.init("二号频道", "二号频道名字", "一号频道组", "一号频道组名字");

    downloadApk(downloadUrl, activity);
  }
}
