/*
 * Creates notification channels and posts progress notifications through the system
 * NotificationManager. init builds a group and a channel from the optional ChannelBuilder
 * settings. notifyProgress posts to the builder's channel id, or to "default" when there is none,
 * and creates a low-importance channel with that id if it does not exist yet. A download loop
 * calls notifyProgress repeatedly with the same id, so each call replaces the previous
 * notification.
 */
package com.xs.healthtree.Utils;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏工具：按 ChannelBuilder 建渠道（Android 8+），发带进度的通知（如下载进度）。
 */
public class NotificationUtils {
    private static final String DEFAULT_CHANNEL_ID = "default";
    /**
     * Application context, so an Activity handed to the constructor is not retained.
     */
    private Context context;
    /**
     * Null when the one-argument constructor is used; both init and notifyProgress then fall back
     * to defaults.
     */
    private ChannelBuilder channelBuilder;
    private NotificationManager manager;

    public NotificationUtils(Context context) {
        this(context, null);
    }

    public NotificationUtils(Context context, ChannelBuilder channelBuilder) {
        this.context = context.getApplicationContext();
        this.channelBuilder = channelBuilder;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 创建渠道组和渠道，渠道的其余设置取自 ChannelBuilder。
     */
    public void init(String channelId, String channelName, String groupId, String groupName) {
        // Channels exist only from Android 8 on, so earlier versions skip creation entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The group is created before the channel so that setGroup points at a group that already
        // exists.
        manager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                channelBuilder != null ? channelBuilder.importance : NotificationManager.IMPORTANCE_DEFAULT);
        channel.setGroup(groupId);
        if (channelBuilder != null) {
            channel.setBypassDnd(channelBuilder.byPassDnd);
            channel.setLightColor(channelBuilder.lightColor);
            channel.setShowBadge(channelBuilder.showBadge);
            channel.enableLights(channelBuilder.enableLight);
            channel.enableVibration(channelBuilder.enableVibrate);
            // Sound is on by default; passing a null sound is what silences the channel.
            if (!channelBuilder.enableSound) {
                channel.setSound(null, null);
            }
            channel.setLockscreenVisibility(channelBuilder.visibility);
        }
        // Once a channel exists, the system keeps most of its settings, so calling init again with
        // different builder values does not change them.
        manager.createNotificationChannel(channel);
    }

    public void notifyProgress(int notifyId, PendingIntent pendingIntent, int smallIcon, int largeIcon, String ticker,
                               String subText, String title, String content, int max, int progress) {
        // The id comes from the builder, not from the channelId given to init, so the two must
        // match for init's settings to apply.
        String channelId = channelBuilder != null ? channelBuilder.channelId : DEFAULT_CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            // The fallback channel uses its id as its visible name.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setTicker(ticker)
                .setSubText(subText)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(max, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(progress < max)
                .setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // Posting again with the same notifyId replaces the existing notification instead of
        // adding a new one.
        manager.notify(notifyId, builder.build());
    }

    /**
     * Collects the channel settings that init applies; each setter returns this so calls can be
     * chained.
     */
    public static class ChannelBuilder {
        private String groupId;
        private String channelId;
        private String channelName;
        private int importance;
        private boolean byPassDnd;
        private int lightColor;
        /**
         * Badges and sound default to on; every other flag defaults to off, and the colour and
         * visibility default to 0.
         */
        private boolean showBadge = true;
        private boolean enableLight;
        private boolean enableSound = true;
        private boolean enableVibrate;
        private int visibility;

        public ChannelBuilder(String groupId, String channelId, String channelName, int importance) {
            this.groupId = groupId;
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
        }

        public ChannelBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ChannelBuilder setByPassDnd(boolean byPassDnd) {
            this.byPassDnd = byPassDnd;
            return this;
        }

        public ChannelBuilder setLightColor(int lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public ChannelBuilder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public ChannelBuilder setEnableLight(boolean enableLight) {
            this.enableLight = enableLight;
            return this;
        }

        public ChannelBuilder setEnableSound(boolean enableSound) {
            this.enableSound = enableSound;
            return this;
        }

        public ChannelBuilder setEnableVibrate(boolean enableVibrate) {
            this.enableVibrate = enableVibrate;
            return this;
        }

        public ChannelBuilder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }
    }
}
