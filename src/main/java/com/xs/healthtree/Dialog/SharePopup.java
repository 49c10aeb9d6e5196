/*
 * Bottom popup that shares to WeChat through the WeChat open SDK, either as a local image file or
 * as a web page link. The default and two-argument constructors start an asynchronous POST to the
 * share endpoint. Its reply fills shareTitle, shareUrl and constant, and once Picasso finishes it
 * also fills the thumbnail bitmap. The image-path constructor makes no request at all.
 * initAttributes sets the window's look, and initViews wires the Exit button and two share rows.
 * Both rows build the same message and differ only in the target scene, which is chat session or
 * timeline.
 */
package com.xs.healthtree.Dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetShareBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.jsoup.helper.StringUtil;

public class SharePopup extends BaseCustomPopup {
    private Context context;
    private String shareImgPath;
    /**
     * Thumbnail for link shares; it is set only by the Picasso callback in getShare and stays null
     * until that load succeeds.
     */
    private Bitmap bitmapp;
    private String shareTitle;
    private String constant;
    private String shareUrl;
    /**
     * When non-null, this and videoShareTitle take precedence over the server-supplied shareUrl
     * and shareTitle for link shares.
     */
    private String videoShareUrl;
    private String videoShareTitle;
    /**
     * Kept as a field so the Target has a strong reference; Picasso holds targets weakly, and
     * without one the callback could be collected before onBitmapLoaded runs.
     */
    private Target thumbTarget;

    public SharePopup(Context context) {
        // Passes nulls, so link shares fall back to the server's URL and title.
        this(context, null, null);
    }

    public SharePopup(Context context, String videoShareUrl, String videoShareTitle) {
        super(context);
        this.context = context;
        // getShare returns at once; the fields it fills stay null until the network response
        // arrives.
        getShare();
        // A null argument leaves the field null, which the share handlers read as "use the server
        // value".
        if (videoShareUrl != null) this.videoShareUrl = videoShareUrl;
        if (videoShareTitle != null) this.videoShareTitle = videoShareTitle;
    }

    /**
     * Image-only share: no request is made, so shareUrl, shareTitle, constant and bitmapp stay
     * null, and the handlers take the image branch whenever the path is not blank.
     */
    public SharePopup(Context context, String shareImgPath) {
        super(context);
        this.context = context;
        this.shareImgPath = shareImgPath;
    }

    @Override
    protected void initAttributes() {
        // Full-width, content-height sheet with dimmed background, bottom animation, and focus
        // plus outside touch enabled.
        setContentView(R.layout.dialog_share);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.DialogBottomAnimation);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        TextView tvExit = view.findViewById(R.id.tvExit);
        LinearLayout llWeChat = view.findViewById(R.id.llWeChat);
        LinearLayout llAlipay = view.findViewById(R.id.llAlipay);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates and registers a new API client on every tap, then checks that the WeChat
                // app is present before building any message.
                IWXAPI mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                mWXApi.registerApp("YOUR_WECHAT_APP_ID");
                if (!mWXApi.isWXAppInstalled()) {
                    DialogUtil.showToast(context, "未安装微信");
                } else {
                    WXMediaMessage msg;
                    // A non-blank image path wins over any link data: the file is sent by path,
                    // with a 200x200 thumbnail.
                    if (!StringUtil.isBlank(shareImgPath)) {
                        msg = new WXMediaMessage();
                        WXImageObject imageObject = new WXImageObject();
                        imageObject.setImagePath(shareImgPath);
                        msg.mediaObject = imageObject;
                        // The full file is decoded only to make the thumbnail; createScaledBitmap
                        // ignores aspect ratio, so a 1080x1920 image becomes a squeezed 200x200
                        // square.
                        Bitmap savedBmp = BitmapFactory.decodeFile(shareImgPath);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(savedBmp, 200, 200, true);
                        // Thumbnail bytes must be taken before the two recycle calls below, since
                        // a recycled bitmap can no longer be read.
                        msg.thumbData = BitmapUtil.getBytesByBitmap2(thumbBmp);
                        savedBmp.recycle();
                        thumbBmp.recycle();
                    } else {
                        WXWebpageObject webpage = new WXWebpageObject();
                        // Video URL and title given to the constructor override the server's
                        // values; otherwise the server's values are used.
                        if (videoShareUrl == null) {
                            webpage.webpageUrl = shareUrl;
                        } else {
                            webpage.webpageUrl = videoShareUrl;
                        }
                        msg = new WXMediaMessage(webpage);
                        if (videoShareTitle == null) {
                            msg.title = shareTitle;
                        } else {
                            msg.title = videoShareTitle;
                        }
                        msg.description = constant;
                        // Uses whatever the Picasso load produced; before that load completes,
                        // bitmapp is null.
                        msg.thumbData = BitmapUtil.getBytesByBitmap2(bitmapp);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // WXSceneSession sends to a chat; the second handler below is identical except
                    // for this scene value.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.message = msg;
                    // The current time in milliseconds serves as a per-request transaction tag.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    mWXApi.sendReq(req);
                }
            }
        });

        // Same steps as the first row, but the request is sent with WXSceneTimeline.
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                mWXApi.registerApp("YOUR_WECHAT_APP_ID");
                if (!mWXApi.isWXAppInstalled()) {
                    DialogUtil.showToast(context, "未安装微信");
                } else {
                    WXMediaMessage msg;
                    if (!StringUtil.isBlank(shareImgPath)) {
                        msg = new WXMediaMessage();
                        WXImageObject imageObject = new WXImageObject();
                        imageObject.setImagePath(shareImgPath);
                        msg.mediaObject = imageObject;
                        Bitmap savedBmp = BitmapFactory.decodeFile(shareImgPath);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(savedBmp, 200, 200, true);
                        msg.thumbData = BitmapUtil.getBytesByBitmap2(thumbBmp);
                        savedBmp.recycle();
                        thumbBmp.recycle();
                    } else {
                        WXWebpageObject webpage = new WXWebpageObject();
                        if (videoShareUrl == null) {
                            webpage.webpageUrl = shareUrl;
                        } else {
                            webpage.webpageUrl = videoShareUrl;
                        }
                        msg = new WXMediaMessage(webpage);
                        if (videoShareTitle == null) {
                            msg.title = shareTitle;
                        } else {
                            msg.title = videoShareTitle;
                        }
                        msg.description = constant;
                        msg.thumbData = BitmapUtil.getBytesByBitmap2(bitmapp);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.message = msg;
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    mWXApi.sendReq(req);
                }
            }
        });


    }

    /**
     * Builds a signed form POST with a seconds-resolution timestamp, the stored user id and the
     * stored token, then fills the share fields from the JSON reply.
     */
    private void getShare() {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        // Seconds, not milliseconds: for example, 1,234,567 ms becomes "1234".
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A missing preference defaults to the empty string, so the user_id and token keys are
        // always sent.
        map.put("user_id", SharedPreferencesUtils.getParam(context, "id", "").toString());
        map.put("token", SharedPreferencesUtils.getParam(context, "token", "").toString());

        OkHttpUtils.post()
                .url("https://app-server.example/api/home/getShare")
                .params(map)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DialogUtil.showToast(context, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        super.onResponse(s, i);
                        Logger.json(s);
                        GetShareBean getShareBean = new Gson().fromJson(s, GetShareBean.class);
                        // Status "1" means success; any other value shows the server's msg text
                        // and leaves the share fields unchanged.
                        if (getShareBean.getStatus().equals("1")) {
                            // The image is resized to 120x150 and center-cropped; the bitmap
                            // arrives later on the Target, independently of the text fields set
                            // below.
                            Picasso.get().load(getShareBean.getData().getImg()).resize(120, 150).centerCrop().into(thumbTarget = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    bitmapp = bitmap;
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            });
                            // These three are set synchronously in this callback, so they are
                            // ready before the thumbnail usually is.
                            shareTitle = getShareBean.getData().getTitle();
                            shareUrl = getShareBean.getData().getUrl();
                            constant = getShareBean.getData().getCon();
                        } else {
                            DialogUtil.showToast(context, getShareBean.getMsg());

                        }
                    }
                });
    }

    /**
     * Converts dp to pixels, rounding to nearest. At density 1.5, 10 dp gives 15 + 0.5 = 15.5,
     * which truncates to 15; at density 2.75, 10 dp gives 27.5 + 0.5 = 28.
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
