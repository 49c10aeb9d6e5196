/*
 * Shows a download progress dialog that cannot be cancelled, for a fixed total given at
 * construction. Callers report progress through setCompleteCount, which posts its view updates
 * through the activity's runOnUiThread, so it can be called off the UI thread but needs a
 * BaseActivity as context. When the completed count equals the total, the confirm label changes
 * and ifCanClose is set, and that flag gates clickConfirm. Each of the three clickable views
 * dismisses the dialog; only cancel, and confirm after completion, notify IProcessCount.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.R;

public class DialogProcessCount extends Dialog {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rlDialog)
    RelativeLayout rlDialog;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProcess)
    TextView tvProcess;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    private Context context;
    private int totalCount;
    private int completeCount;
    /**
     * Set only when completeCount reaches totalCount and never cleared afterwards.
     */
    private boolean ifCanClose;


    private IProcessCount iProcessCount;

    public void setiProcessCount(IProcessCount iProcessCount) {
        this.iProcessCount = iProcessCount;
    }

    /**
     * The field is written on the caller's thread and the views on the UI thread. With totalCount
     * 5, calls for 1 to 5 advance the bar, and the call for 5 switches the label and enables
     * clickConfirm.
     */
    public void setCompleteCount(final int completeCount) {
        this.completeCount = completeCount;
        ((BaseActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(completeCount);
                tvProcess.setText("已下载 "+ completeCount +"/" +totalCount+ " 个");
                if (completeCount == totalCount){
                    tvConfirm.setText("下载完成");
                    ifCanClose = true;
                }
            }
        });
    }

    /**
     * Uses the DarkFullScreenDialog theme by default.
     */
    public DialogProcessCount(@NonNull Context context, int totalCount) {
        this(context, R.style.DarkFullScreenDialog, totalCount);
    }

    public DialogProcessCount(@NonNull Context context, @StyleRes int themeResId, int totalCount) {
        super(context, themeResId);
        this.context = context;
        this.totalCount = totalCount;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_process_count, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window dialogWindow = getWindow();
        // Width comes from the x500 dimension and height wraps the content, centred on screen.
        dialogWindow.setLayout((int) context.getResources().getDimension(R.dimen.x500), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvConfirm.setText("下载中...");
        tvProcess.setText("已下载 0/"+ totalCount+" 个");
        // The bar's max equals the total, so each progress call maps one to one; with a total of
        // 0, a call with 0 marks completion at once.
        progressBar.setMax(totalCount);
    }

    /**
     * ButterKnife.bind in init attaches this handler to all three views.
     */
    @OnClick({R.id.ivClose, R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // Closing through the icon notifies no callback.
                dismiss();
                break;
            case R.id.tvConfirm:
                // A confirm tap before completion, e.g. at 3/5, only dismisses without calling
                // clickConfirm.
                if (ifCanClose && iProcessCount != null){
                    iProcessCount.clickConfirm();
                }
                dismiss();
                break;
            case R.id.tvCancel:
                if (iProcessCount != null){
                    iProcessCount.clickCancel();
                }
                dismiss();
                break;
        }
    }
}
