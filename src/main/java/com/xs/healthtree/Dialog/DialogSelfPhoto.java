/*
 * Shows a full-width sheet anchored to the bottom with three actions: take a photo, choose a local
 * picture, or cancel. init sets the content view and window, then findViews looks up the views and
 * calls setListener, so the listeners are attached during construction. Each of the two pick
 * actions first checks a device capability, then a permission, and either calls IPhotoDialog or
 * requests the permission with code 100 or 101; neither dismisses the dialog. Cancel notifies and
 * dismisses, and back presses and outside taps also close it.
 */
package com.xs.healthtree.Dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xs.healthtree.R;
import com.xs.healthtree.Utils.Permission.PermissionUtil;
import com.xs.healthtree.Utils.SystemUtil;

public class DialogSelfPhoto extends Dialog implements View.OnClickListener {
    /**
     * Kept as a field because findViews looks up the child views from it after init.
     */
    private View rootView;
    private TextView pd_take_photo, pd_choose_local, pd_cancel;
    private IPhotoDialog iPhotoDialog;
    private Context context;

    public void setIPhotoDialog(IPhotoDialog iPhotoDialog) {
        this.iPhotoDialog = iPhotoDialog;
    }

    public DialogSelfPhoto(@NonNull Context context) {
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogSelfPhoto(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_self_photo, null);
        setContentView(rootView);
        Window dialogWin = getWindow();
        dialogWin.setGravity(Gravity.BOTTOM);
        dialogWin.setWindowAnimations(R.style.DialogBottomAnimation);
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.alpha = 9f;
        dialogWin.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView; it also attaches the click listeners.
        findViews();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void findViews() {
        pd_take_photo = (TextView) rootView.findViewById(R.id.pd_take_photo);
        pd_choose_local = (TextView) rootView.findViewById(R.id.pd_choose_local);
        pd_cancel = (TextView) rootView.findViewById(R.id.pd_cancel);
        setListener();
    }

    private void setListener() {
        pd_take_photo.setOnClickListener(this);
        pd_choose_local.setOnClickListener(this);
        pd_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pd_take_photo:
                // Without a camera the tap does nothing and shows no feedback.
                if (SystemUtil.hasCarema()) {
                    if (PermissionUtil.checkPermission(context, Manifest.permission.CAMERA)) {
                        if (iPhotoDialog != null)
                            iPhotoDialog.takePhoto();
                    } else {
                        // After the request nothing here calls takePhoto, and the dialog stays
                        // open for another tap.
                        PermissionUtil.startRequestPermision(100, new String[]{Manifest.permission.CAMERA}, context);
                    }
                }
                break;
            case R.id.pd_choose_local:
                // Choosing a local picture requires external storage to exist and the
                // write-storage permission, requested with code 101.
                if (SystemUtil.ExistSDCard()) {
                    if (PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (iPhotoDialog != null)
                            iPhotoDialog.takeLocalPic();
                    } else {
                        PermissionUtil.startRequestPermision(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, context);
                    }
                }
                break;
            case R.id.pd_cancel:
                // Only this button calls iPhotoDialog.cancel; closing by back press or outside
                // touch does not notify the callback.
                if (iPhotoDialog != null)
                    iPhotoDialog.cancel();
                dismiss();
                break;
        }

    }
}
