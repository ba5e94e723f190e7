/*
 * Stand-in for the push SDK's receiver. The push service (not here) delivers by broadcast:
 * ACTION_NEW_DEVID with the extra "devId", or ACTION_NOTIFY_MESSAGE with "title", "msg" and "ext".
 * A message is shown as a notification whose tap starts the app with its ext as "NOTIFICATION_EXT".
 */
package com.netease.pushclient;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.push.utils.NotifyMessage;

public class PushClientReceiver extends BroadcastReceiver {

    public static final String ACTION_NEW_DEVID = "com.netease.pushclient.NEW_DEVID";
    public static final String ACTION_NOTIFY_MESSAGE = "com.netease.pushclient.NOTIFY_MESSAGE";

    private static int sNotifyId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NEW_DEVID.equals(intent.getAction())) {
            PushManager.sDevId = intent.getStringExtra("devId");
            onGetNewDevId(context, PushManager.sDevId);
        } else if (ACTION_NOTIFY_MESSAGE.equals(intent.getAction())) {
            NotifyMessage message = new NotifyMessage();
            message.mTitle = intent.getStringExtra("title");
            message.mMsg = intent.getStringExtra("msg");
            message.mExt = intent.getStringExtra("ext");
            onReceiveNotifyMessage(context, message);
        }
    }

    public void onGetNewDevId(Context context, String mobileId) {
    }

    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
        int id = ++sNotifyId;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.putExtra("NOTIFICATION_EXT", notifyMessage.mExt);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notifyMessage.mTitle)
                .setContentText(notifyMessage.mMsg)
                .setContentIntent(PendingIntent.getActivity(context, id, launch, 0))
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
