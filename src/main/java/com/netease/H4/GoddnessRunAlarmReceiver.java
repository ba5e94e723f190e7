/*
 * Handles an alarm broadcast by posting a notification carrying the intent's "msg" extra. Tapping
 * the notification brings GoddnessRun to the front.
 */
package com.netease.H4;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

public class GoddnessRunAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("GoddnessRunAlarmReceiver onReceive: ", "onReceive");
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification(R.drawable.icon,context.getString(R.string.app_name),System.currentTimeMillis());
        n.ledARGB = Color.BLUE;
        n.ledOnMS = 3000;
        // Auto-cancel makes a tap on the notification also dismiss it.
        n.flags = Notification.FLAG_AUTO_CANCEL;
        n.defaults = Notification.DEFAULT_SOUND;
        Intent notificationIntent = new Intent(context, GoddnessRun.class);
        // CLEAR_TOP reuses an existing GoddnessRun task instead of stacking a copy, and NEW_TASK
        // is required when starting an activity from a receiver's context.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        String msg = intent.getStringExtra("msg");

        n.setLatestEventInfo(context, context.getString(R.string.app_name), msg, contentIntent);
        // Every notice uses id 0, so a new alarm replaces the previous notification instead of
        // adding another.
        nm.notify(0, n);
    }

}
