/*
 * Shows, updates and removes an ongoing notification for each ad download. Every call is keyed by
 * the download's integer ID, so show, pauseOrContinue, updateProgress and cancel all act on the
 * same entry. If the notification manager is missing, every public method returns at once. Each
 * post rebuilds the whole custom layout through getView and wraps it with getBuilder, so no view
 * state carries over between posts.
 */
package com.draralio.sdk.ylad.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.common.util.PhoneUtil;
import com.draralio.sdk.ylad.R;

public class DownLoadNotification {
    private Context context;
    private String channlid;
    private NotificationManager notificationManager;

    public DownLoadNotification(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returning early leaves channlid null, so the null checks in the public methods are what
        // keep getBuilder from ever being reached without a channel.
        if (notificationManager == null) return;
        this.channlid = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with no lights, vibration or sound keeps frequent progress posts
            // silent; on O and later this channel setting, not the builder's priority, decides how
            // the notification alerts.
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), "ylsdk", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            channlid = channel.getId();
            notificationManager.createNotificationChannel(channel);
        }
    }

    private Notification getBuilder(RemoteViews remoteViews) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channlid);
        builder.setContent(remoteViews);
        builder.setSmallIcon(R.drawable.yl_icon_howto_rect);
        // Ongoing here plus FLAG_NO_CLEAR below stop the user from swiping the notification away,
        // so only cancel removes it.
        builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE).setOngoing(true).setSound(null);
        builder.setAutoCancel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setWhen(System.currentTimeMillis());
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * Builds a fresh layout with icon, tap action and title; callers then set the description and
     * progress bar.
     */
    private RemoteViews getView(AdTask task) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_down_notify);
        Bitmap bitmap = PhoneUtil.getBitmap(context);
        if (null != bitmap) remoteViews.setImageViewBitmap(R.id.image_notify, bitmap);

        Intent intent = new Intent(context, YLAdDownloadService.class);
        intent.putExtra("notify", 1);
        intent.putExtra("notifyID", task.getDownload().getIntID());
        // Using the download ID as request code gives each download its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, so a tap tells the service
        // which download it came from.
        PendingIntent pendingIntent = PendingIntent.getService(context, task.getDownload().getIntID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notify_content, pendingIntent);

        // Only the first material's title is used; with no materials the layout's default title
        // stays.
        if (!task.getExtra().getMaterials().isEmpty())
            remoteViews.setTextViewText(R.id.notify_title, task.getExtra().getMaterials().get(0).getTitle());
        return remoteViews;

    }

    public void cancel(AdTask task) {
        if (notificationManager == null) return;
        notificationManager.cancel(task.getDownload().getIntID());
    }

    /**
     * Any state other than 1 shows the paused text and hides the bar; state 1 shows the running
     * text with the current percentage.
     */
    public void pauseOrContinue(AdTask task) {
        if (notificationManager == null) return;
        // state 1 means the download is running
        boolean pause = task.getDownload().getState() != 1;
        RemoteViews remoteViews = getView(task);
        if (pause) {
            remoteViews.setTextViewText(R.id.notify_des, "已暂停下载，点击继续");
            remoteViews.setViewVisibility(R.id.progress_notify, View.INVISIBLE);
        } else {
            remoteViews.setTextViewText(R.id.notify_des, "下载中：" + task.getDownload().getProgress() + "%，点击暂停");
            remoteViews.setViewVisibility(R.id.progress_notify, View.VISIBLE);
        }
        notificationManager.notify(task.getDownload().getIntID(), getBuilder(remoteViews));
    }

    public void show(AdTask task) {
        if (notificationManager == null) return;
        RemoteViews remoteViews = getView(task);
        // A new download starts with an empty bar of maximum 100 and no description text.
        remoteViews.setProgressBar(R.id.progress_notify, 100, 0, false);
        remoteViews.setViewVisibility(R.id.progress_notify, View.VISIBLE);
        notificationManager.notify(task.getDownload().getIntID(), getBuilder(remoteViews));
    }
    public void updateProgress(final AdTask task) {
        if (notificationManager == null) return;
        // State is read when the queued task runs, not when it is queued, so an update that runs
        // after the download left state 1 is dropped instead of overwriting the paused view.
        ExecutorUtil.instance.execute(new Runnable() {
            @Override
            public void run() {
                if (task.getDownload().getState() != 1) return;
                RemoteViews remoteViews = getView(task);
                remoteViews.setTextViewText(R.id.notify_des, "下载中：" + task.getDownload().getProgress() + "%，点击暂停");
                // Progress is treated as a percentage since the maximum is 100: for progress 42
                // the text shows 42% and the bar is filled to 42 of 100.
                remoteViews.setProgressBar(R.id.progress_notify, 100, task.getDownload().getProgress(), false);
                remoteViews.setViewVisibility(R.id.progress_notify, View.VISIBLE);
                notificationManager.notify(task.getDownload().getIntID(), getBuilder(remoteViews));
            }
        });

    }


}
