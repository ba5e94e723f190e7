/*
 * Checks the app's entry points under Robolectric: the launcher intent starts GoddnessRun with a
 * GL view whose renderer gets a landscape size, the alarm and push receivers each post one
 * notification that reopens the game, and a new push device id becomes what AppParams reports.
 */
package com.netease.H4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.netease.pushclient.PushClientReceiver;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoddnessRunTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sends the broadcast, runs the main looper so the receiver has handled it, and asserts that
     * exactly one notification was posted.
     */
    private Notification broadcastForOneNotification(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void startShowsGlViewWhoseRendererGetsLongerSideAsWidth() throws Exception {
        // Resolves the launcher entry from the manifest, so this also checks that GoddnessRun is
        // the launch activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GoddnessRun.class.getName(), launch.getComponent().getClassName());
        GoddnessRun activity = Robolectric.buildActivity(GoddnessRun.class, launch).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        GoddnessRunGLSurfaceView view = (GoddnessRunGLSurfaceView) content.getChildAt(0);
        // A portrait 720 by 1280 layout; the renderer is expected to get the longer side, 1280, as
        // width and 720 as height.
        view.layout(0, 0, 720, 1280);

        // The renderer is reachable only through the base view's protected field, which is read
        // here by reflection.
        Field field = Cocos2dxGLSurfaceView.class.getDeclaredField("mCocos2dxRenderer");
        field.setAccessible(true);
        Cocos2dxRenderer renderer = (Cocos2dxRenderer) field.get(view);
        assertEquals(1280, renderer.getScreenWidth());
        assertEquals(720, renderer.getScreenHeight());
    }

    @Test
    public void alarmPostsNotificationThatOpensTheGame() {
        Notification n = broadcastForOneNotification(
                new Intent(app, GoddnessRunAlarmReceiver.class).putExtra("msg", "Stamina is full"));

        assertEquals("H4", shadowOf(n).getContentTitle());
        assertEquals("Stamina is full", shadowOf(n).getContentText());
        // The tap's saved intent must name GoddnessRun, so tapping the notification reopens the
        // game.
        assertEquals(new ComponentName(app, GoddnessRun.class), shadowOf(n.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void pushMessageIsShownUnderAppNameAndItsTapHandsOnExt() {
        Notification n = broadcastForOneNotification(new Intent(PushClientReceiver.ACTION_NOTIFY_MESSAGE)
                .putExtra("title", "sent title").putExtra("msg", "New event").putExtra("ext", "event=7"));

        // The title is the app's name, not the "title" extra sent with the message.
        assertEquals("H4", shadowOf(n).getContentTitle());
        assertEquals("New event", shadowOf(n).getContentText());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, GoddnessRun.class), tap.getComponent());
        // The ext extra rides on the tap intent as NOTIFICATION_EXT, which the GM bridge reads
        // when the game is opened.
        assertEquals("event=7", tap.getStringExtra("NOTIFICATION_EXT"));
    }

    @Test
    public void newPushDeviceIdIsWhatGetPushDevIdAnswers() {
        app.sendBroadcast(new Intent(PushClientReceiver.ACTION_NEW_DEVID).putExtra("devId", "dev-42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dev-42", AppParams.getPushDevId());

        // An empty device id is expected to read back as "default".
        app.sendBroadcast(new Intent(PushClientReceiver.ACTION_NEW_DEVID).putExtra("devId", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("default", AppParams.getPushDevId());
    }
}
