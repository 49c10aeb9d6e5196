/*
 * Full-screen dialog that shows one image loaded from a URL with Glide, over a transparent
 * background. Taps on the close icon, the background and the image go to an optional
 * ISharePicDialog; only the close icon also dismisses the dialog. The close icon's visibility is
 * changed only through showClose.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class SharePicDialog extends Dialog {
    private ISharePicDialog iSharePicDialog;
    public void setiSharePicDialog(ISharePicDialog iSharePicDialog) {

        this.iSharePicDialog=iSharePicDialog;
    }

    @BindView(R.id.rlNewUser)
    RelativeLayout rlNewUser;
    @BindView( R.id.ivImg)
    RoundedImageView ivImg;
    @BindView( R.id.ivClose)
    ImageView ivClose;

    private Context context;
    private String bgUrl;
    /**
     * Field initializers run after the Dialog constructor returns, so the window already exists
     * when it is read here, before init uses it.
     */
    private Window window=getWindow();

    public SharePicDialog(@NonNull Context context, int themeResId,String bgUrl) {
        super(context, themeResId);
        this.context=context;
        this.bgUrl=bgUrl;
        init();
    }

    public SharePicDialog(@NonNull Context context, String bgUrl) {
        this(context,R.style.DarkFullScreenDialog,bgUrl);
    }

    private void init() {
        View view= LayoutInflater.from(context).inflate(R.layout.patch_view_pic,null);
        setContentView(view);
        ButterKnife.bind(this,view);
        // Height is set to the full screen height in pixels rather than MATCH_PARENT.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,BaseApplication.getScreenHeight());
        // Alpha 00 makes the container fully transparent, so only the image and the icon show.
        rlNewUser.setBackgroundColor(Color.parseColor("#00000000"));
        Glide.with(context).load(bgUrl).into(ivImg);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs first; the dialog then dismisses whether or not a listener is
                // set.
                if (iSharePicDialog!=null){
                    iSharePicDialog.clickClose();
                }
                dismiss();
            }
        });
        rlNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSharePicDialog!=null){
                    iSharePicDialog.clickBackground();
                }
            }
        });
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSharePicDialog!=null){
                    iSharePicDialog.clickImg();
                }
            }
        });
    }


    /**
     * Only true has an effect; false leaves the icon's current visibility unchanged, so this
     * method never hides it.
     */
    public void showClose(boolean isShow) {
        if (isShow){
            ivClose.setVisibility(View.VISIBLE);
        }
    }
}
