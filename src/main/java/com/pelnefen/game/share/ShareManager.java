/*
 * Wraps the Umeng social SDK to share links and images to WeChat and WeChat Moments. init
 * registers Umeng once and sets the WeChat credentials read from manifest meta-data. Each
 * SHARE_PLATFORM overload maps the app's platform enum to Umeng's SHARE_MEDIA and wraps the
 * caller's ILetoShareListener in a UMShareListener that reports the original platform. It then
 * builds the media, either a web page with an optional thumbnail or an image with a 150 by 150
 * thumbnail, and starts a ShareAction on the given context, which must be an Activity.
 */
package com.pelnefen.game.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.pelnefen.game.base.bean.SHARE_SUPPORT;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

@Keep
public class ShareManager {

    /**
     * Always reports Umeng as the share backend.
     */
    public static SHARE_SUPPORT getShareSupport() {
        return SHARE_SUPPORT.UMENG;
    }

    public static void init(Context context) {
        // Skips a second UMConfigure.init when Umeng is already initialized, so calling init
        // repeatedly only repeats the WeChat setup below.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(context.getApplicationContext(), 1, null);
        }
        String appid = BaseAppUtil.getMetaStringValue(context,"MGC_WECHAT_APPID");
        String secret = BaseAppUtil.getMetaStringValue(context,"MGC_WECHAT_APPSECRET");
        // Without both meta-data values, WeChat credentials are not registered and init returns
        // without any error.
        if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(secret))
            return;
        PlatformConfig.setWeixin(appid, secret);
    }
    /**
     * 分享到平台（微信、微信朋友圈）
     */
    public static void shareToPlatform(final Context context, final SHARE_PLATFORM platform,
                                       final ILetoShareListener shareListener, String targetUrl, String title,
                                       String description, String imageUrl) {
        SHARE_MEDIA um_platform;
        // Only WEIXIN and WEIXIN_CIRCLE are supported; any other platform returns at once, with no
        // listener callback at all.
        switch (platform) {
            case WEIXIN:
                um_platform = SHARE_MEDIA.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                um_platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                return;
        }
        // Adapts Umeng callbacks to the app listener, reporting the caller's SHARE_PLATFORM
        // instead of the SDK's SHARE_MEDIA; a null shareListener simply drops every event.
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onStart(platform);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (shareListener != null)
                    shareListener.onError(platform, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onCancel(platform);
            }
        };
        UMImage image = null;
        // A null or empty imageUrl leaves the thumbnail null, so the link is shared without one.
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, imageUrl);
        }
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);
        // The cast requires context to be an Activity; any other context throws ClassCastException
        // here, after the listener is built but before sharing starts.
        new ShareAction((Activity) context).setPlatform(um_platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享到平台
     */
    public static void shareToPlatform(final Context context, SHARE_MEDIA um_platform,
                                       UMShareListener listener, String targetUrl, String title,
                                       String description, String imageUrl) {
        // Unlike the overload above, this one has no platform mapping and no listener adapter: any
        // SHARE_MEDIA goes straight to Umeng, and listener receives its callbacks unchanged. The
        // thumbnail rule is the same.
        UMImage image = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, imageUrl);
        }
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);
        new ShareAction((Activity) context).setPlatform(um_platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享图片到平台
     */
    public static void shareImageToPlatform(final Context context, final SHARE_PLATFORM platform,
                                            final ILetoShareListener shareListener, Bitmap bitmap, String content) {
        SHARE_MEDIA um_platform;
        // Same mapping and early return as the link share; the listener adapter below is identical
        // too.
        switch (platform) {
            case WEIXIN:
                um_platform = SHARE_MEDIA.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                um_platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                return;
        }
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onStart(platform);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (shareListener != null)
                    shareListener.onError(platform, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onCancel(platform);
            }
        };
        // The full image is built before the null check, so a null bitmap still reaches UMImage;
        // only the thumbnail depends on the check.
        UMImage shareImage = new UMImage(context, bitmap);

        if (bitmap != null) {
            // Scales to exactly 150 by 150 with filtering, ignoring aspect ratio, so a 600 by 300
            // bitmap is squeezed into a square thumbnail.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            UMImage thumb = new UMImage(context, thumbBmp);
            shareImage.setThumb(thumb);
        }

        // withText sends the content string together with the image.
        new ShareAction((Activity) context).setPlatform(um_platform)
                .withText(content)
                .withMedia(shareImage)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享图片到平台
     */
    public static void shareImageToPlatform(final Context context, final SHARE_PLATFORM platform,
                                            final ILetoShareListener shareListener, String imagePath, String content) {
        SHARE_MEDIA um_platform;
        switch (platform) {
            case WEIXIN:
                um_platform = SHARE_MEDIA.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                um_platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                return;
        }
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onStart(platform);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (shareListener != null)
                    shareListener.onError(platform, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onCancel(platform);
            }
        };
        // The shared image is built from the path itself; the decode below only serves the
        // thumbnail.
        UMImage shareImage = new UMImage(context, imagePath);

        if (imagePath != null) {
            // Decodes the whole file only to make the thumbnail; if the file is missing or is not
            // an image, decodeFile returns null and the share goes ahead without a thumbnail.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                UMImage thumb = new UMImage(context, thumbBmp);
                shareImage.setThumb(thumb);
            }
        }

        new ShareAction((Activity) context).setPlatform(um_platform)
                .withMedia(shareImage)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享图片到平台
     */
    public static void shareImageToPlatform(final Context context, final SHARE_PLATFORM platform,
                                            final ILetoShareListener shareListener, File imageFile, String content) {
        SHARE_MEDIA um_platform;
        switch (platform) {
            case WEIXIN:
                um_platform = SHARE_MEDIA.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                um_platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                return;
        }
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onStart(platform);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (shareListener != null)
                    shareListener.onError(platform, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareListener != null)
                    shareListener.onCancel(platform);
            }
        };
        // Same flow as the path overload, with the image built from the File object.
        UMImage shareImage = new UMImage(context, imageFile);

        if (imageFile != null) {
            // Uses the file's absolute path for decoding; a failed decode leaves the image without
            // a thumbnail, as above.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            if (bitmap != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                UMImage thumb = new UMImage(context, thumbBmp);
                shareImage.setThumb(thumb);
            }
        }

        // The content string is attached with withText here, as in the Bitmap overload.
        new ShareAction((Activity) context).setPlatform(um_platform)
                .withText(content)
                .withMedia(shareImage)
                .setCallback(listener)
                .share();
    }
}
