/*
 * Shows a confirm/cancel dialog with a title, message and two button labels that can be replaced.
 * Cancel and sure each notify up to two optional listeners and then dismiss; the
 * ICommonDialogWithId listener also receives the id and removePosition given to the constructor.
 * The window is assigned in an instance initializer, which runs in the constructor that calls
 * super, so init can use it. The one-argument and three-argument constructors delegate to the
 * themed constructor, which already runs init, and then call init again, inflating a fresh layout
 * and rewiring the listeners on it.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.xs.healthtree.R;

public class DialogCommonNotice extends Dialog {
    private Context context;
    private ICommonDialog iCommonDialog;
    private ICommonDialogWithId iCommonDialogWithId;
    private Window window;
    private TextView title, dia_msg, dia_cancel, dia_sure;
    private String titleTxt, msgTxt, cancelTxt, sureTxt, id;
    /**
     * Stays -1 unless the three-argument constructor supplies a position.
     */
    private int removePosition = -1;

    {
        // Runs right after Dialog's constructor, before any constructor body calls init.
        window = getWindow();
    }

    public void setICommonDialog(ICommonDialog ICommonDialog) {
        this.iCommonDialog = ICommonDialog;
    }

    public void setiCommonDialogWithId(ICommonDialogWithId iCommonDialogWithId) {
        this.iCommonDialogWithId = iCommonDialogWithId;
    }

    public DialogCommonNotice(@NonNull Context context) {
        this(context, R.style.DarkFullScreenDialog);
        this.context = context;
        init();
    }

    public DialogCommonNotice(@NonNull Context context, String id, int removePosition) {
        this(context, R.style.DarkFullScreenDialog);
        this.context = context;
        this.id = id;
        this.removePosition = removePosition;
        init();
    }

    public DialogCommonNotice(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Only delegates to Dialog; it adds no behaviour.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        setContentView(view);
        title = (TextView) view.findViewById(R.id.dia_title);
        dia_msg = (TextView) view.findViewById(R.id.dia_msg);
        dia_cancel = (TextView) view.findViewById(R.id.dia_cancel);
        dia_sure = (TextView) view.findViewById(R.id.dia_sure);

        // No setter can run before init, so these text fields are still null here and the checks
        // leave the layout's own titles and labels in place.
        dia_msg.setText(getMsgTxt());
        if (getTitleTxt() != null && !"".equals(getTitleTxt())) {
            title.setText(getTitleTxt());
        }
        if (getCancelTxt() != null && !"".equals(getCancelTxt())) {
            dia_cancel.setText(getCancelTxt());
        }
        if (getSureTxt() != null && !"".equals(getSureTxt())) {
            dia_sure.setText(getSureTxt());
        }
        // The width comes from the x500 dimension; setDialogWidth can replace it later.
        window.setLayout((int) context.getResources().getDimension(R.dimen.x500), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        // Unlike DialogComingSoon, this dialog closes on back press and outside touch, and neither
        // path calls a listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        dia_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If both listeners are set, both fire, the plain one first, and then the dialog
                // dismisses.
                if (iCommonDialog != null)
                    iCommonDialog.onCancelPressed();
                if (iCommonDialogWithId != null)
                    iCommonDialogWithId.onCancelPressed();
                DialogCommonNotice.this.dismiss();
            }
        });

        dia_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCommonDialog != null)
                    iCommonDialog.onSurePressed();
                // After the one-argument constructor, id is null and removePosition is -1.
                if (iCommonDialogWithId != null)
                    iCommonDialogWithId.onSurePressed(id, removePosition);
                DialogCommonNotice.this.dismiss();
            }
        });
    }

    public void setDialogWidth(float width){
        // A fractional width is truncated to whole pixels, e.g. 480.7 becomes 480.
        window.setLayout((int) width,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public String getTitleTxt() {
        return titleTxt;
    }

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
        // Unlike init, this sets the text with no empty check, so an empty string clears the
        // title.
        title.setText(titleTxt);

    }

    public String getMsgTxt() {
        return msgTxt;
    }

    public void setMsgTxt(String msgTxt) {
        this.msgTxt = msgTxt;
        dia_msg.setText(msgTxt);
    }

    public String getCancelTxt() {
        return cancelTxt;
    }

    public void setCancelTxt(String cancelTxt) {
        this.cancelTxt = cancelTxt;
        dia_cancel.setText(cancelTxt);
    }

    public String getSureTxt() {
        return sureTxt;
    }

    public void setSureTxt(String sureTxt) {
        this.sureTxt = sureTxt;
        dia_sure.setText(sureTxt);
    }
}
