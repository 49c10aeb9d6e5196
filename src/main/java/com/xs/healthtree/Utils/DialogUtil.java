/*
 * Shows the app's dialogs, spinners and toasts through static helpers. One shared ProgressDialog
 * and one shared Toast live in static fields, so each showLoading call replaces the previous
 * spinner and dismissLoading closes only the newest one. loadWaitNotice ties these together: it
 * opens the spinner, posts to the server, and shows a coming-soon dialog whose text is picked from
 * the response by a numeric type. The other dialog helpers always build their dialog but skip
 * showing it while the activity is finishing.
 */
package com.xs.healthtree.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.ZZNoticeBean;
import com.xs.healthtree.Dialog.DialogComingSoon;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.DialogProcessCount;
import com.xs.healthtree.Dialog.IProcessCount;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

public class DialogUtil {

    /**
     * Builder from the latest alertShow call; replaced on every call.
     */
    private static AlertDialog.Builder alert;
    /**
     * The one spinner this class tracks; showLoading overwrites it, so only the newest instance
     * can be closed through dismissLoading.
     */
    private static ProgressDialog dialog;
    /**
     * Created on the first showToast call and reused afterwards, so rapid calls update one toast
     * in place.
     */
    private static Toast toast;

    /**
     * Passes a null callback, so dismissing the notice finishes the activity.
     */
    public static void loadWaitNotice(Activity activity,int type){
        loadWaitNotice(activity,type,null);
    }

    /**
     * Lets a caller take over dismissal; when one is given, the activity is left open.
     */
    public interface ILoadWaitNotice{
        void onDismiss();
    }

    /**
     * Both the error path and the success path build the same notice dialog. type picks the
     * message field: 1 text, 2 entertainment, 3 make_money, 4 video, 5 my, 6 tao, 7 area, 8 live.
     * Any other type, a non-1 status, null data or a null field falls back to the default message;
     * for example, type 3 with status 1 and make_money null shows the default. Nothing happens
     * when activity is null.
     */
    public static void loadWaitNotice(Activity activity,int type,ILoadWaitNotice iLoadWaitNotice){
        if(activity!=null){
            DialogUtil.showLoading(activity);
            PostFormBuilder builder= OkHttpUtils.post().url("https://app-server.example/api/index/house");
            builder.params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(ZZNoticeBean.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    DialogComingSoon dialogComingSoon=new DialogComingSoon(activity);
                    dialogComingSoon.setTvMsg("敬请期待");
                    // A supplied callback runs instead of finishing the activity with the
                    // slide-out animation; the success path uses the same rule.
                    dialogComingSoon.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (iLoadWaitNotice != null) {
                                iLoadWaitNotice.onDismiss();
                            } else {
                                activity.finish();
                                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                            }
                        }
                    });
                    // Showing a dialog over a finishing activity can fail, so the notice is
                    // dropped in that case.
                    if(!activity.isFinishing()){
                        dialogComingSoon.show();
                    }
                }

                @Override
                public void onBeanResponse(Object gsonBean, int id) {
                    ZZNoticeBean responseBean= (ZZNoticeBean) gsonBean;
                    DialogComingSoon dialogComingSoon=new DialogComingSoon(activity);
                    dialogComingSoon.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (iLoadWaitNotice != null) {
                                iLoadWaitNotice.onDismiss();
                            } else {
                                activity.finish();
                                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                            }
                        }
                    });
                    // Only status 1 counts as success, and the switch is reached only when data is
                    // also present.
                    if(responseBean.getStatus() == 1){
                        if(responseBean.getData()!=null){
                            String msg;
                            switch (type){
                                case 1:
                                    msg=responseBean.getData().getText();
                                    break;
                                case 2:
                                    msg=responseBean.getData().getEntertainment();
                                    break;
                                case 3:
                                    msg=responseBean.getData().getMake_money();
                                    break;
                                case 4:
                                    msg=responseBean.getData().getVideo();
                                    break;
                                case 5:
                                    msg=responseBean.getData().getMy();
                                    break;
                                case 6:
                                    msg=responseBean.getData().getTao();
                                    break;
                                case 7:
                                    msg=responseBean.getData().getArea();
                                    break;
                                case 8:
                                    msg=responseBean.getData().getLive();
                                    break;
                                default:
                                    msg="敬请期待";
                                    break;
                            }
                            // A matched case can still yield null when the server omits that
                            // field.
                            if(msg==null) {
                                msg="敬请期待";
                            }
                            dialogComingSoon.setTvMsg(msg);
                        }else {
                            dialogComingSoon.setTvMsg("敬请期待");
                        }
                    }else {
                        dialogComingSoon.setTvMsg("敬请期待");
                    }
                    if(!activity.isFinishing()){
                        dialogComingSoon.show();
                    }
                }
            });
        }
    }

    public static void showSingleDialogSimple(Activity activity,String msgTxt){
        showSingleDialogSimple(activity,msgTxt,false);
    }

    public static void showSingleDialogSimple(Activity activity,String msgTxt,boolean showCustomer){
        DialogCommonNoticeSingle dialogCommonNoticeSingle=new DialogCommonNoticeSingle(activity);
        dialogCommonNoticeSingle.setMsgTxt(msgTxt);
        if(!activity.isFinishing()){
            dialogCommonNoticeSingle.show();
        }
    }

    /**
     * Returns the dialog whether or not it was shown, so the caller keeps a handle to update or
     * close it.
     */
    public static DialogProcessCount showLoadingProcessDialog(final Activity activity, int maxCount, IProcessCount iProcessCount) {
        DialogProcessCount dialogProcessCount = new DialogProcessCount(activity,maxCount);
        dialogProcessCount.setiProcessCount(iProcessCount);
        if(!activity.isFinishing()){
            dialogProcessCount.show();
        }
        return dialogProcessCount;
    }

    public static void showLoading(Context mcontext) {
        // Closes a visible spinner first, so the field is not repointed while the old dialog stays
        // on screen.
        if (dialog != null && dialog.isShowing()) {
            dismissLoading();
        }
        dialog = new ProgressDialog(mcontext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("加载数据中......");
        dialog.setIndeterminate(false); // 设置进度条是否按部分进度或内容
        dialog.setCanceledOnTouchOutside(false); // 点空白不关闭等待信息
        dialog.show();
    }

    public static void showLoading(Context mcontext, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dismissLoading();
        }
        dialog = new ProgressDialog(mcontext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(msg);
        dialog.setIndeterminate(false); // 设置进度条是否按部分进度或内容
        dialog.setCanceledOnTouchOutside(false); // 点空白不关闭等待信息
        dialog.show();
    }

    /**
     * Works like the other overloads but adds a title. Any exception while building or showing is
     * ignored, and the field keeps whatever was last assigned.
     */
    public static void showLoading(Context mcontext, String title, String mes) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dismissLoading();
            }
            dialog = new ProgressDialog(mcontext);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setTitle(title);
            dialog.setMessage(mes);
            dialog.setIndeterminate(false); // 设置进度条是否按部分进度或内容
            dialog.setCanceledOnTouchOutside(false); // 点空白不关闭等待信息
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing when no spinner exists or it is already hidden; exceptions from dismiss are
     * ignored.
     */
    public static void dismissLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The first call creates a short toast. Each later call reuses it and switches it to long
     * duration. The "" + concatenation turns a null message into the text "null".
     */
    public static void showToast(Context mcontext, String mes) {
        if (toast == null) {
            toast = Toast.makeText(mcontext, mes, Toast.LENGTH_SHORT);
        } else {
            toast.setText("" + mes);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * Reuses the shared toast the same way, but applies the caller's duration both when creating
     * and when reusing it.
     */
    public static void showToast(Context mcontext, String mes, int duration) {
        if (toast == null) {
            toast = Toast.makeText(mcontext, mes, duration);
        } else {
            toast.setText("" + mes);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * Both buttons, gallery and camera, get the same listener, which tells them apart by its which
     * argument (BUTTON_POSITIVE or BUTTON_NEUTRAL). Without a listener, only the title and message
     * appear, and a null title or message is skipped.
     */
    public static void alertShow(Context mcontext, String title, String mes, DialogInterface.OnClickListener listener) {
        alert = new AlertDialog.Builder(mcontext);
        if (title != null)
            alert.setTitle(title);
        if (mes != null)
            alert.setMessage(mes);
        if (listener != null)
            alert.setPositiveButton("从相册选择", listener);
        if (listener != null)
            alert.setNeutralButton("拍照", listener);
        alert.show();
    }

}
