// Stand-in for the EasyPopup library's BaseCustomPopup: a PopupWindow built from a layout, shown against an anchor
// (vertical 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizontal 0 centre, 1 left of, 2 right of,
// 3 align left, 4 align right), optionally dimming the screen behind it.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BaseCustomPopup {
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean dimEnable;
    private boolean focusAndOutside;
    private int animationStyle = -1;
    private ColorDrawable dim;
    private ViewGroup dimRoot;

    protected BaseCustomPopup(Context context) {
        this.context = context;
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public Context getContext() {
        return context;
    }

    protected void setContentView(int layoutId) {
        this.layoutId = layoutId;
    }

    protected void setWidth(int width) {
        this.width = width;
    }

    protected void setHeight(int height) {
        this.height = height;
    }

    protected void setBackgroundDimEnable(boolean dimEnable) {
        this.dimEnable = dimEnable;
    }

    protected void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    protected void setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
    }

    public BaseCustomPopup createPopup() {
        initAttributes();
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(focusAndOutside);
        popupWindow.setOutsideTouchable(focusAndOutside);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        initViews(contentView);
        return this;
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        View root = anchor.getRootView();
        contentView.measure(spec(width, root.getWidth()), spec(height, root.getHeight()));
        int pw = width == ViewGroup.LayoutParams.MATCH_PARENT ? root.getWidth() : contentView.getMeasuredWidth();
        int ph = height == ViewGroup.LayoutParams.MATCH_PARENT ? root.getHeight() : contentView.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int[] ys = {loc[1] + (ah - ph) / 2, loc[1] - ph, loc[1] + ah, loc[1], loc[1] + ah - ph};
        int[] xs = {loc[0] + (aw - pw) / 2, loc[0] - pw, loc[0] + aw, loc[0], loc[0] + aw - pw};
        if (dimEnable && root instanceof ViewGroup) {
            clearDim();
            // The dim is always half-transparent black in this stub, while the library's popup
            // lets the dim colour and amount be set.
            dim = new ColorDrawable(0x80000000);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dimRoot = (ViewGroup) root;
            dimRoot.getOverlay().add(dim);
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xs[horizGravity] + x, ys[vertGravity] + y);
    }

    private static int spec(int size, int parent) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(parent, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    private void clearDim() {
        if (dim != null) {
            dimRoot.getOverlay().remove(dim);
            dim = null;
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
