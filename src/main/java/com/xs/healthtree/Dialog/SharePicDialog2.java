/*
 * Dialog that shows an image from a URL at screen width and offers to share it to WeChat. Glide
 * loads the image as a bitmap; when it arrives, the image view is resized to keep its aspect ratio
 * and the share row is revealed. The two share rows, bound through @OnClick, each pick a WeChat
 * scene and call sharePicture. sharePicture downloads the image again with Picasso on a worker
 * thread, builds an image message with a 200×200 thumbnail, and sends it through the IWXAPI
 * created at the end of init. Background and image taps go to the optional ISharePicDialog.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMImage;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.BitmapUtil;

import java.io.IOException;

public class SharePicDialog2 extends Dialog {

    @BindView(R.id.rlNewUser)
    LinearLayout rlNewUser;
    @BindView( R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.llShare)
    LinearLayout llShare;

    private Context context;
    private String bgUrl;
    /**
     * Read after the Dialog constructor has created the window, so it is available when init runs.
     */
    private Window window=getWindow();
    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.llCircle)
    LinearLayout llCircle;
    /**
     * Created at the end of init and then used from the sharing thread.
     */
    private IWXAPI wxapi;

    private ISharePicDialog iSharePicDialog;
    public void setiSharePicDialog(ISharePicDialog iSharePicDialog) {

        this.iSharePicDialog=iSharePicDialog;
    }

    public SharePicDialog2(@NonNull Context context, int themeResId,String bgUrl) {
        super(context, themeResId);
        this.context=context;
        this.bgUrl=bgUrl;
        init();
    }

    public SharePicDialog2(@NonNull Context context, String bgUrl) {
        this(context,R.style.DarkFullScreenDialog,bgUrl);
    }

    private void init() {
        View view= LayoutInflater.from(context).inflate(R.layout.patch_view_pic2,null);
        setContentView(view);
        ButterKnife.bind(this,view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The share row becomes visible only inside this callback, so if the load never completes
        // the row keeps its layout state.
        Glide.with(context).asBitmap().load(bgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int w=resource.getWidth();
                int h=resource.getHeight();
                ivImg.setImageBitmap(resource);
                // Keeps the image's aspect ratio at full screen width, multiplying before the
                // integer division. For example, a 750×1334 image on a 1080 px screen gives
                // 1080*1334/750 = 1920.
                ivImg.getLayoutParams().height=BaseApplication.getScreenWidth()*h/w;
                llShare.setVisibility(View.VISIBLE);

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

        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
    }

    /**
     * Both share rows route here through ButterKnife, and the view id picks the WeChat scene.
     */
    @OnClick({R.id.llCircle, R.id.llWx})
    public void onViewClicked(View view) {
        UMImage image = new UMImage(context, bgUrl==null?"":bgUrl);

        switch (view.getId()) {
            case R.id.llCircle:  //朋友圈
                sharePicture(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.llWx:  //微信好友
                sharePicture(SendMessageToWX.Req.WXSceneSession);
                break;
        }
    }
    /**
     * Runs on a new thread because Picasso's get() loads synchronously and must not be called on
     * the main thread.
     */
    private void sharePicture(final int shareType) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap= Picasso.get().load(bgUrl).get();
                    //初始化WXImageObject和WXMediaMessage对象
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    //设置缩略图
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                    bitmap.recycle();
                    msg.thumbData = BitmapUtil.getBytesByBitmap2(thumbBitmap);

                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("imgshareappdata");
                    req.message = msg;
                    req.scene = shareType;

                    //调用api接口，发送数据到微信
                    wxapi.sendReq(req);

                } catch (IOException e) {
                    // A failed download only prints the stack trace; nothing is sent and the user
                    // sees no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond value; otherwise the type is prefixed, so "img"
        // at 1234 ms gives "img1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
