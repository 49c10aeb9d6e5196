/*
 * Shares images and videos to WeChat. sharePicture and shareVideo create an IWXAPI, then on a new
 * thread load the image or cover with Picasso, attach a 200×200 thumbnail and send a
 * SendMessageToWX request whose scene is shareType. shareWxPicList instead saves each URL to a
 * file with BitmapUtil.savePic and counts the callbacks in the static num. After the last callback
 * it starts WeChat's own share screen by explicit intent: the friends screen for shareType 0, the
 * timeline otherwise. wxapi and num are static, so concurrent calls share them.
 */
package com.xs.healthtree.Utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareUtil {
    //判断微信版本是否是7.0以上
    private static final int VERSION_CODE_FOR_WEI_XIN_VER7 = 1380;
    /**
     * Replaced by each sharePicture or shareVideo call and read by the background thread that call
     * starts.
     */
    private static IWXAPI wxapi;
    /**
     * Counts finished save callbacks in shareWxPicList; reset to 1 at the start of each call.
     */
    private static int num = 1;

    //分享到微信图片
    public static void sharePicture(final Context context, final int shareType, final String imgPath) {
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Picasso's get() blocks until the image has loaded, which is why this runs on its
                // own thread; a load failure throws IOException and ends in the catch below.
                try {
                    //从picasso 获取Bitmap对象
                    Bitmap bitmap = Picasso.get().load(imgPath).get();
                    WXImageObject imgObj = new WXImageObject(bitmap);

                    WXMediaMessage msg = new WXMediaMessage();
                    //设置分享图片内容
                    msg.mediaObject = imgObj;
                    //设置分享图片缩略图，长宽为200
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                    // The full bitmap is recycled right after scaling; after this point only
                    // imgObj, built from it beforehand, and thumbBmp are used.
                    bitmap.recycle();
                    msg.thumbData = BitmapUtil.getBytesByBitmap2(thumbBmp);  //设置缩略图

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("imgshareappdata");
                    req.message = msg;
                    req.scene = shareType; //发送到私聊scene= 0  朋友圈scene=1
                    wxapi.sendReq(req);
                } catch (IOException e) {
                    // When the load fails nothing is sent, and the loading dialog is dismissed.
                    DialogUtil.dismissLoading();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void shareVideo(final Context context, final int shareType, final String videoPath, final String videoCover) {
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXVideoObject videoObject = new WXVideoObject();
                videoObject.videoUrl = videoPath;

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = videoObject;
                msg.title = "";
                msg.description = "";

                try {
                    Bitmap bitmap = Picasso.get().load(videoCover).get();
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                    msg.thumbData = BitmapUtil.getBytesByBitmap2(thumbBmp);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.transaction = buildTransaction("video");
                    req.scene = shareType;
                    wxapi.sendReq(req);
                    // Both bitmaps are recycled only after thumbData has been encoded and the
                    // request sent.
                    bitmap.recycle();
                    thumbBmp.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type so each request gets a distinct
        // transaction: type "video" at 1234 ms gives "video1234", and a null type gives just
        // "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信分享多个图片
     *
     * @param imgList 图片资源
     */
    public static void shareWxPicList(final Context context, final List<String> imgList, final

    int shareType) {
        //0为微信好友的方式；1为微信朋友圈的方式
        num = 1;
        final List<File> files = new ArrayList<>();              //用于接收保存的微信圈图片
        final ArrayList<Uri> imageUris = new ArrayList<>();    // 用于接收 图片的uri， 准备无法分享到微信圈，只能通过这种方式分享多个但是不能带文字
        DialogUtil.showLoading(context);

        for (int i = 0; i < imgList.size(); i++) {
            //网络请求异步
            BitmapUtil.savePic(context, imgList.get(i), false, new BitmapUtil.ISavePic() {
                @Override
                public void onSuccess(File file) {
                    // A null file is skipped, so fewer URIs than URLs may be shared.
                    if (file!=null){
                        files.add(file);
                    }
                    //图片保存到本地文件 会有延迟，所以 文件集合都添加完成后再跳转到微信
                    if (num == imgList.size()) {
                        for (File f : files) {
                            imageUris.add(Uri.fromFile(f));
                        }
                        if (shareType == 0) {
                            doShare(imageUris, context);
                        } else {
                            doShareCircle(imageUris, context);
                        }
                        DialogUtil.dismissLoading();
                    }
                    // num is incremented only after the comparison above, so the callback that saw
                    // num equal to the list size was the last one: with 3 URLs the callbacks see
                    // 1, 2 and 3, and the third builds the URIs and starts the share.
                    num++;
                }

                @Override
                public void onError() {
                    // A failed save adds no file but still counts toward completion, so the share
                    // still starts with whatever files were saved.
                    if (num == imgList.size()) {
                        for (File f : files) {
                            imageUris.add(Uri.fromFile(f));
                        }
                        if (shareType == 0) {
                            doShare(imageUris, context);
                        } else {
                            doShareCircle(imageUris, context);
                        }
                        DialogUtil.dismissLoading();
                    }
                    num++;
                }
            });

        }
    }

    //跳到微信好友分享（微信支持多分享，但是不能带文字）
    private static void doShare(ArrayList<Uri> imageUris, Context context) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        // The intent is started only when at least one URI exists; otherwise the call does nothing
        // and WeChat is not opened.
        if (imageUris.size() != 0) {
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(intent);
        }
    }

    //跳到微信朋友圈分享
    private static void doShareCircle(ArrayList<Uri> imageUris, Context context) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        if (imageUris.size() != 0) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUris);
            intent.putExtra("kdescription", "广多多");
            // An installed WeChat version code below the constant gets every URI as a parcelable
            // list; at or above it, ACTION_SEND carries only the first URI. For example, a code of
            // 1300 sends all the images and 1400 sends one.
            if (SystemUtil.getVersionCode(context, "com.tencent.mm") < VERSION_CODE_FOR_WEI_XIN_VER7) {
                //7.0以下分享多张图片时用此种方式
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            } else {
                //7.0及以上只分享第一张图片
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
            }
            context.startActivity(intent);
        }
    }

}
