/*
 * Robolectric tests for reminder notifications. startAndReadAlarms opens the app to the Dashboard
 * and reads the alarms it set, and deliverAll fires each alarm by handing its saved intent
 * straight to a new NotifyUser receiver. The tests check both notification texts, the notification
 * setting, and delivery while another app's task is on top.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import mimelin.NotifyUser;
import mimelin.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyUserTest {

    /** Starts the app to the Dashboard and returns the reminder broadcasts it scheduled. */
    private static List<ShadowAlarmManager.ScheduledAlarm> startAndReadAlarms(Application app) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Robolectric.buildActivity(Dashboard.class, shadowOf(splash).getNextStartedActivity()).setup();
        // Alarms are read from the shadow AlarmManager without waiting for their trigger times.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static void deliverAll(Application app, List<ShadowAlarmManager.ScheduledAlarm> alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Each alarm's PendingIntent keeps the intent it was made from, which must target
            // NotifyUser.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotifyUser.class.getName(), intent.getComponent().getClassName());
            // onReceive is called directly rather than through a broadcast, so delivery is
            // synchronous.
            new NotifyUser().onReceive(app, intent);
        }
    }

    @Test
    public void scheduledRemindersPostTheirNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = startAndReadAlarms(app);
        // A fresh start to the Dashboard schedules exactly two reminders.
        assertEquals(2, alarms.size());
        deliverAll(app, alarms);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(2, posted.size());
        // Texts are joined into one string so the checks do not depend on posting order, and that
        // string is the failure message.
        StringBuilder texts = new StringBuilder();
        for (Notification notification : posted)
            texts.append(shadowOf(notification).getContentText()).append('\n');
        assertTrue(texts.toString(), texts.toString().contains("Your daily bonus is ready. Claim your bonus now!"));
        assertTrue(texts.toString(), texts.toString().contains("We Have Bonus for you! Let's collect your bonus"));
    }

    @Test
    public void notificationsTurnedOffPostNothing() {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = startAndReadAlarms(app);
        // Notifications are turned off through the settings checkbox after the alarms were
        // scheduled, so the receiver must read the setting at delivery time.
        SettingTest.openSettings().findViewById(R.id.chknotification).performClick();
        assertFalse(PreferenceManager.isNotificationEnabled());
        deliverAll(app, alarms);
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
    }

    @Test
    public void appTaskBehindAnotherAppStillGetsItsReminders() {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = startAndReadAlarms(app);
        // Task list with the launcher on top and the game's Dashboard behind it.
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        ActivityManager.RunningTaskInfo game = new ActivityManager.RunningTaskInfo();
        game.topActivity = new ComponentName(app, Dashboard.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(launcher, game));
        deliverAll(app, alarms);
        // Both reminders still post with the game's task in the background.
        assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
    }
}
