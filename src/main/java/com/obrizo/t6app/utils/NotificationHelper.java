/*
 * Wraps NotificationManager to set up a channel group and channel, build notifications with
 * NotificationCompat, and post, update or cancel them. Call init first: it stores channelId, which
 * every later build passes to NotificationCompat.Builder, and on API 26+ it creates the group and
 * channel. Each build replaces the shared builder and stores its result in notification, which
 * showNotification posts under the given id. showProgress builds, adds a progress bar and posts in
 * one step, so repeated calls with one id update a single notification.
 */
package com.obrizo.t6app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

public class NotificationHelper {
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    //用于配置channel相关设置
    private ChannelBuilder channelBuilder;
    /**
     * The channel last built and registered by createChannel.
     */
    private NotificationChannel channel;
    private int notificationId;
    private String channelId;
    /**
     * Replaced on every build. showProgress adds its progress bar to it after buildNotification
     * returns.
     */
    private NotificationCompat.Builder builder;


    /**
     * channelBuilder may be null; createChannel then makes a default one during init.
     */
    public NotificationHelper(Context context, NotificationManager notificationManager,
                              ChannelBuilder channelBuilder) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.channelBuilder = channelBuilder;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(String channelGroupId, String channelId, String channelName) {
        // Default channel settings: normal importance, no badge, public on the lock screen, no Do
        // Not Disturb bypass, a fixed light color, and no custom sound or vibration pattern.
        // Because soundEnabled and vibrationEnabled stay true, build leaves the channel's default
        // sound and turns vibration on.
        if (channelBuilder == null) {
            channelBuilder = new ChannelBuilder(channelGroupId, channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT).setBypassDnd(false)
                    .setGroup(channelGroupId).setShowBadge(false)
                    .setSound(null).setLockscreenVisibility(
                            Notification.VISIBILITY_PUBLIC)
                    .setLightColor(0xff00ff00)
                    .setVibrationPattern(null);
        }
        // The group and id from init overwrite whatever a supplied builder held, but its name is
        // kept. The builder stays in the field, so a later init reuses it with the new group and
        // id.
        channelBuilder.setGroup(channelGroupId).setChannelId(channelId);
        channel = channelBuilder.build();
        // Registration needs API 26, which is why init only calls this behind its version check.
        notificationManager.createNotificationChannel(channel);
    }

    public void showNotification(int id) {
        this.notificationId = id;
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Below API 26 only channelId is stored, since channels don't exist there.
     */
    public void init(String channelId, String channelName, String groupId, String groupName) {
        this.channelId = channelId;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelGroup(groupId, groupName);
            createChannel(groupId, channelId, channelName);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannelGroup(String id, String name) {
        NotificationChannelGroup group = new NotificationChannelGroup(id, name);
        notificationManager.createNotificationChannelGroup(group);
    }

    public void buildNotification(int id, PendingIntent pendingIntent, @DrawableRes int iconId,
                     @DrawableRes int smallIcon, String title, String subText, String contentTitle, String contentText, int priority,
                     boolean sound, boolean vibrate, boolean useLight) {
       // Delegates to the private overload. The result is stored, not posted, until
       // showNotification is called.
       buildNotification(pendingIntent,iconId,smallIcon,title,subText,contentTitle,contentText,priority,sound,vibrate,useLight);
    }

    public void showProgress(int id, PendingIntent pendingIntent, @DrawableRes int iconId,
                             @DrawableRes int smallIcon, String title, String subText, String contentTitle, String contentText, int max, int progress) {
        // Progress notifications use high priority with no sound, vibration or lights.
        buildNotification(pendingIntent,iconId,smallIcon,title,subText,contentTitle,contentText,NotificationCompat.PRIORITY_HIGH,false,false,false);
        // Reaching max removes the notification instead of showing a full bar; for example, max
        // 100 with progress 100 cancels the id.
        if (progress >= max) {
            cancel(id);
        } else {
            builder.setProgress(max, progress, false);
            setNotification(builder.build());
            showNotification(id);
        }
    }

    public void cancel(int id) {
        notificationManager.cancel(id);
    }

    private void buildNotification(PendingIntent pendingIntent, @DrawableRes int iconId,
                                   @DrawableRes int smallIcon, String title, String subText, String contentTitle, String contentText, int priority, boolean sound, boolean vibrate, boolean useLight) {
        builder = new NotificationCompat.Builder(context, channelId);
        builder.setTicker(title);
        builder.setSubText(subText);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setSmallIcon(smallIcon);
        // Keeps repeated updates under the same id from alerting again, which matters for frequent
        // progress posts.
        builder.setOnlyAlertOnce(true);
        // Pass -1 as iconId to leave out the large icon.
        if (iconId != -1) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    iconId));
        }
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(priority);

        // The defaults combine as bit flags: sound and vibrate together give DEFAULT_SOUND |
        // DEFAULT_VIBRATE, and all three false leaves 0. From API 26 the channel's settings take
        // over from these defaults and from the priority.
        int defaultVal = 0;
        if (sound)
            defaultVal |= Notification.DEFAULT_SOUND;
        if (vibrate)
            defaultVal |= Notification.DEFAULT_VIBRATE;
        if (useLight)
            defaultVal |= Notification.DEFAULT_LIGHTS;
        builder.setDefaults(defaultVal);
        setNotification(builder.build());
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    /**
     * Collects channel settings through chainable setters and turns them into a
     * NotificationChannel in build. Sound, vibration and lights start enabled, with no badge and
     * public lock-screen visibility.
     */
    public static class ChannelBuilder {
        private String channelId;
        private String group;
        private String channelName;
        private String description;
        private boolean bypassDnd = false;
        private int lockscreenVisibility = Notification.VISIBILITY_PUBLIC;
        private boolean showBadge = false;
        private int importance;
        private boolean soundEnabled = true;
        private Uri sound;
        private boolean vibrationEnabled = true;
        private boolean lightEnabled = true;
        private long[] vibrationPattern;
        /**
         * -1 means no light color is applied to the channel.
         */
        private int lightColor = -1;

        public ChannelBuilder(String group, String channelId, String channelName, int importance) {
            this.group = group;
            this.channelId = channelId;
            this.importance = importance;
            this.channelName = channelName;
        }


        public ChannelBuilder setGroup(String group) {
            this.group = group;
            return this;
        }

        public ChannelBuilder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public ChannelBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ChannelBuilder setVibrationEnabled(boolean vibrationEnabled) {
            this.vibrationEnabled = vibrationEnabled;
            return this;
        }

        public ChannelBuilder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public ChannelBuilder setBypassDnd(boolean bypassDnd) {
            this.bypassDnd = bypassDnd;
            return this;
        }

        public ChannelBuilder setLockscreenVisibility(int lockscreenVisibility) {
            this.lockscreenVisibility = lockscreenVisibility;
            return this;
        }

        public ChannelBuilder setSoundEnabled(boolean soundEnabled) {
            this.soundEnabled = soundEnabled;
            return this;
        }

        public ChannelBuilder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        public ChannelBuilder setLightEnabled(boolean lightEnabled) {
            this.lightEnabled = lightEnabled;
            return this;
        }

        public ChannelBuilder setVibrationPattern(long[] vibrationPattern) {
            this.vibrationPattern = vibrationPattern;
            return this;
        }

        public ChannelBuilder setLightColor(int lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        public NotificationChannel build() {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    importance);
            channel.setShowBadge(showBadge);
            channel.setBypassDnd(bypassDnd);
            channel.setLockscreenVisibility(lockscreenVisibility);
            if (!TextUtils.isEmpty(description))
                channel.setDescription(description);
            if (!TextUtils.isEmpty(group))
                channel.setGroup(group);
            // Sound handling: enabled with a URI sets that URI with empty AudioAttributes; enabled
            // without one leaves the channel's default; disabled passes Uri.EMPTY and null
            // attributes.
            if (soundEnabled) {
                if (sound != null) {
                    AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
                    channel.setSound(sound, audioAttributesBuilder.build());
                }
            } else {
                channel.setSound(Uri.EMPTY, null);

            }
            // Lights and vibration are always set explicitly. A color or pattern is applied only
            // when the feature is enabled and a value was given.
            channel.enableLights(lightEnabled);
            if (lightEnabled) {
                if (lightColor != -1) {
                    channel.setLightColor(lightColor);
                }
            }
            if (vibrationEnabled) {
                channel.enableVibration(true);
                if (vibrationPattern != null) {
                    channel.setVibrationPattern(vibrationPattern);
                }
            } else {
                channel.enableVibration(false);
            }
            return channel;
        }
    }

}
