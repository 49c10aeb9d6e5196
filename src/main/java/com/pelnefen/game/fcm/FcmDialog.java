/*
 * Shows a single alert fragment under a fixed tag, with default warning texts wherever the title,
 * message or button is null. The factory calls store the texts and the exit flag in the arguments,
 * and onCreateDialog reads them back to build the AlertDialog. Its button either only dismisses
 * the dialog or also finishes the hosting Activity.
 */
package com.pelnefen.game.fcm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 防沉迷提示框。exit为true时按钮关闭当前Activity（不可取消），否则只关闭提示
 */
public class FcmDialog extends DialogFragment {
    private static final String TAG = "FcmDialog";

    public static FcmDialog show(FragmentManager fm, boolean exit) {
        return showDialog(fm, null, null, null, exit);
    }

    public static FcmDialog showMessage(FragmentManager fm, String title, String message, String button) {
        return showDialog(fm, title, message, button, true);
    }

    private static FcmDialog showDialog(FragmentManager fm, String title, String message, String button, boolean exit) {
        // Reusing a dialog that is already in the manager under TAG keeps a second call from
        // stacking another copy.
        FcmDialog old = (FcmDialog) fm.findFragmentByTag(TAG);
        if (old != null)
            return old;
        FcmDialog dialog = new FcmDialog();
        // The values travel in the arguments so that they are rebuilt when the fragment is
        // recreated.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("button", button);
        args.putBoolean("exit", exit);
        dialog.setArguments(args);
        // With exit true, back presses and outside taps can't dismiss it, so the button is the
        // only way out.
        dialog.setCancelable(!exit);
        dialog.show(fm, TAG);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final boolean exit = args.getBoolean("exit");
        String title = args.getString("title");
        String message = args.getString("message");
        String button = args.getString("button");
        return new AlertDialog.Builder(getActivity())
                .setTitle(title != null ? title : getString(R.string.leto_warm_tip))
                .setMessage(message != null ? message : getString(R.string.leto_fcm_content_time))
                .setPositiveButton(button != null ? button : getString(R.string.leto_ok_to_exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The fragment may already be detached, so getActivity is checked again
                        // before finishing.
                        if (exit && getActivity() != null)
                            getActivity().finish();
                    }
                })
                .create();
    }
}
