/*
 * Decides on each broadcast whether to post a bonus reminder, using counters and day-of-month
 * values kept in PreferenceManager's static storage, so PreferenceManager.onCreate must have run
 * first. The daily path posts under notification id 0 and advances a counter that limits how often
 * it posts. The two-hour path posts under id 1, and only when the stored open date matches today.
 * Both paths build the notification with Notification.Builder, with auto-cancel, default sound and
 * vibration, and a tap intent that starts Splash in a new task with a "msg" extra.
 */
package mimelin;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cytavan.skipbo.R;
import com.cytavan.skipbo.Splash;

import java.util.Calendar;
import java.util.List;

/**
 * Posts bonus reminders only while notifications are enabled and the front task is not this app's.
 * An intent without a "for" extra takes the daily path; one with it takes the two-hour path.
 */
public class NotifyUser extends BroadcastReceiver {

    private DisplayUtils helper = DisplayUtils.getInstance();


    /**
     * The system needs a public no-argument constructor to create a receiver declared in the
     * manifest.
     */
    public NotifyUser() {
    }

    /**
     * Checks if the application is in the foreground or not.
     *
     * @param context - Application Context.
     * @return true if the front running task has a top activity of this application
     */
    private static boolean isAppForeground(Context context) {
        // True only if the front task has a top activity from this package; a task of this app
        // behind another one is in the background. Package names are compared ignoring case.
        Context appContext = context.getApplicationContext();
        ActivityManager am = (ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am
                .getRunningTasks(1);
        if (!tasks.isEmpty()) {
            String packageName = tasks.get(0).topActivity.getPackageName();
            if (packageName.toString()
                    .equalsIgnoreCase(appContext.getPackageName().toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A single Calendar snapshot feeds both day values, so they cannot differ even if midnight
        // passes during the call.
        Calendar now = Calendar.getInstance();
        // Equals currentDate. Every date check below compares day-of-month values only.
        int dayOfMonth = now.get(Calendar.DATE);
        int currentDate = now.get(Calendar.DATE);
        Context appContext = context.getApplicationContext();
        // Notifications count as enabled when the user has never stored a choice.
        boolean noti = PreferenceManager.isNotificationEnabled();
        boolean isdbCollected = PreferenceManager.isDbCollected();
        if (!isAppForeground(appContext) && noti) {
            // When the extra is present this branch is empty and control goes on to the two-hour
            // block. Without it, the else branch returns on every path.
            if (intent.hasExtra("for")) {
            } else {
                // Once DB_DATE matches today's day of month, the daily path returns without
                // posting or counting. If DB_DATE is 14, nothing happens on the 14th of any month.
                // The default 0 never matches, because days run from 1 to 31.
                if (dayOfMonth == PreferenceManager.getDbDate()) {
                    return;
                }
                // Every run that passes the date check adds one to the counter, whether or not it
                // posts. Reminders go out at counts 0, 1, 2, 8 and 18, which are the 1st, 2nd,
                // 3rd, 9th and 19th such runs. At counts 3 to 7, 9 to 17, and 19 and above, the
                // run only increments.
                if (PreferenceManager
                        .getDailyNotiCount() <= 2
                        || PreferenceManager.getDailyNotiCount() == 8
                        || PreferenceManager.getDailyNotiCount() == 18) {
                    String ns = Context.NOTIFICATION_SERVICE;
                    NotificationManager notificationManager = (NotificationManager) appContext
                            .getSystemService(ns);

                    // timestamp for notification
                    long when = System.currentTimeMillis();
                    String message = "Your daily bonus is ready. Claim your bonus now!";
                    Notification notification;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notification = new Notification(
                                R.mipmap.ic_launcher, message, when);
                    } else {
                        notification = new Notification(
                                R.mipmap.ic_launcher, message, when);
                    }

                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                    // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from a
                    // receiver's context, which is not an activity.
                    Intent notificationIntent = new Intent(appContext,
                            Splash.class);
                    notificationIntent.putExtra("msg", message);

                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // PendingIntents for the same component match no matter what their extras are.
                    // The request codes 0 here and 1 on the two-hour path keep FLAG_UPDATE_CURRENT
                    // on one path from overwriting the other path's "msg" extra.
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            appContext, 0, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    CharSequence contentTitle = appContext.getResources()
                            .getString(R.string.app_name);
                    CharSequence contentText = message;

                    Notification.Builder notificationBuilder = new Notification.Builder(
                            appContext);

                    int timeHour = Calendar.getInstance().get(
                           Calendar.HOUR_OF_DAY);

                    // From 13:00 to 13:59 and from 21:00 to 21:59, the pre-Lollipop branch also
                    // sets auto-cancel. Every other branch sets the same icon, title, text and
                    // intent.
                    if (timeHour == 13 || timeHour == 21) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(contentTitle)
                                    .setContentText(contentText)
                                    .setContentIntent(contentIntent)
                                    .setAutoCancel(true);
                        } else {
                            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(contentTitle)
                                    .setContentText(contentText)
                                    .setContentIntent(contentIntent);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(contentTitle)
                                    .setContentText(contentText)
                                    .setContentIntent(contentIntent);
                        } else {
                            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(contentTitle)
                                    .setContentText(contentText)
                                    .setContentIntent(contentIntent);
                        }
                    }

                    // Auto-cancel is set here for every hour and SDK level, so tapping the
                    // notification dismisses it.
                    notificationBuilder.setAutoCancel(true);
                    // The notification built with the constructor above is replaced by the
                    // builder's result, so its FLAG_AUTO_CANCEL does not carry over. Auto-cancel
                    // comes from the builder instead.
                    notification = notificationBuilder.getNotification();
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;

                    // Id 0 makes a new daily reminder replace one that is still showing. The
                    // two-hour reminder uses id 1, so one of each can be shown at the same time.
                    notificationManager.notify(0, notification);
                    PreferenceManager
                            .setDailyNotiCount(PreferenceManager
                                    .getDailyNotiCount() + 1);
                    return;
                } else {
                    // A run outside the posting counts still advances the counter, which moves it
                    // toward the next posting count.
                    PreferenceManager
                            .setDailyNotiCount(PreferenceManager
                                    .getDailyNotiCount() + 1);
                    return;
                }
            }
            // This block is reached only when the "for" extra is present, because the daily branch
            // returns on every path.
            if (!isAppForeground(appContext)
                    && noti) {
                // OPEN_DATE is compared with the day of month only. A stored 14 therefore matches
                // the 14th of any month.
                if (PreferenceManager.getOpenDate() == currentDate) {

                    if (intent.hasExtra("for")) {
                        final String forExtra = intent.getStringExtra("for");
                        // Any other value of the extra posts nothing.
                        if (forExtra.equals("DailyBonus2hour")) {
                            String ns = Context.NOTIFICATION_SERVICE;
                            NotificationManager notificationManager = (NotificationManager) appContext
                                    .getSystemService(ns);

                            // timestamp for notification
                            long when = System.currentTimeMillis();
                            Notification notification;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                notification = new Notification(R.mipmap.ic_launcher, appContext
                                        .getResources().getString(
                                                R.string.daily_noti), when);
                            } else {
                                notification = new Notification(R.mipmap.ic_launcher, appContext
                                        .getResources().getString(
                                                R.string.daily_noti), when);
                            }

                            notification.flags |= Notification.FLAG_AUTO_CANCEL;

                            Intent notificationIntent = new Intent(
                                    appContext, Splash.class);
                            // Here "msg" carries "hourly" instead of the message text that the
                            // daily path sends.
                            notificationIntent.putExtra("msg", "hourly");

                            notificationIntent
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            PendingIntent contentIntent = PendingIntent
                                    .getActivity(appContext, 1,
                                            notificationIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);

                            CharSequence contentTitle = appContext
                                    .getResources().getString(R.string.app_name);
                            CharSequence contentText = "We Have Bonus for you! Let's collect your bonus";

                            Notification.Builder notificationBuilder = new Notification.Builder(
                                    appContext);

                            int timeHour = Calendar.getInstance().get(
                                    Calendar.HOUR_OF_DAY);

                            if (timeHour == 13 || timeHour == 21) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                                            .setContentTitle(contentTitle)
                                            .setContentText(contentText)
                                            .setContentIntent(contentIntent)
                                            .setAutoCancel(true);
                                } else {
                                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                                            .setContentTitle(contentTitle)
                                            .setContentText(contentText)
                                            .setContentIntent(contentIntent);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                                            .setContentTitle(contentTitle)
                                            .setContentText(contentText)
                                            .setContentIntent(contentIntent);
                                } else {
                                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                                            .setContentTitle(contentTitle)
                                            .setContentText(contentText)
                                            .setContentIntent(contentIntent);
                                }
                            }

                            notificationBuilder.setAutoCancel(true);
                            notification = notificationBuilder.getNotification();
                            notification.defaults |= Notification.DEFAULT_SOUND;
                            notification.defaults |= Notification.DEFAULT_VIBRATE;

                            // Id 1 keeps this reminder separate from the daily one. A repeat of
                            // this path replaces the one already shown.
                            notificationManager.notify(1, notification);
                        }
                    }
                }
            }
        }
    }
}
