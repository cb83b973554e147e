/*
 * Holds the app's persistent game state: when the process starts, onCreate opens a private
 * SharedPreferences file and keeps it, one editor for it, and the application context in static
 * fields. The static getters and setters read and write chips, counters, day values and flags
 * under fixed string keys, and each setter commits at once. Every accessor depends on onCreate
 * having run, because prefs and editor are null before it does. NotifyUser reads and writes its
 * day values and notification counter through these methods. formatNumber and isConnected are
 * helpers that do not touch the stored values.
 */
package mimelin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Application;

import java.text.NumberFormat;
import java.util.Locale;

public class PreferenceManager extends Application {
    /**
     * The single preferences file behind every getter. A key that was never stored returns the
     * default given in its getter.
     */
    private static SharedPreferences prefs;
    /**
     * One editor is shared by all setters. Each put is followed by commit, which writes
     * synchronously and returns only after the write.
     */
    private static SharedPreferences.Editor editor;

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;


    public static long getChips() {
        // A player with nothing stored starts with 25000 chips.
        return prefs.getLong("CHIPS", 25000L);
    }

    public static void resetPlayingBonusCount(int value) {
        editor.putInt("playing_bonus_collect_count", 0).commit();
    }

    public static void setChips(long value) {
        editor.putLong("CHIPS", value).commit();
    }

    public static void setUsername(String value) {
        editor.putString("USERNAME", value).commit();
    }

    public static void setDbCollected(boolean value) {
        editor.putBoolean("SetDBcollected", true).commit();
    }

    public static String getUsername() {
        String value = prefs.getString("USERNAME", "User");
        return value;
    }

    /**
     * Null or the literal text "null" gives "0". Any other input is parsed as a long and grouped
     * in US style, so "1234567" becomes "1,234,567". Input that is not a whole number makes
     * Long.valueOf throw NumberFormatException.
     */
    public static String formatNumber(String numb) {
        if (numb != null && !numb.equals("null")) {
            Number number = Long.valueOf(numb);
            NumberFormat formatter = NumberFormat
                    .getNumberInstance(Locale.US);
            String formattedAmount = formatter.format(number);
            return formattedAmount;
        }
        return "0";
    }

    public static void setDbCollectDay(int value) {
        editor.putInt("DB_COLLECT_DAY", value).commit();
    }

    public static void setPlayedCounter(int value) {
        editor.putInt("PLAYED_COUNTER", value).commit();
    }

    public static void setAdd(boolean value) {
        editor.putBoolean("Add", false).commit();
    }

    public static void setUserPicture(String value) {
        editor.putString("USER_PICTURE", value).commit();
    }

    public static String getUserPicture() {
        String value = prefs.getString("USER_PICTURE", "");
        return value;
    }

    public static void setInstallDay(int value) {
        editor.putInt("INSTALL_DAY", value).commit();
    }

    public static void setNotification(boolean value) {
        editor.putBoolean("Notification", value).commit();
    }

    public static int getPlayedCounter() {
        int value = prefs.getInt("PLAYED_COUNTER", 0);
        return value;
    }

    public static void resetPendingChips(long pChips) {
        editor.putLong("PendingChips", 0).commit();
    }

    public static int getDbCollectDay() {
        int value = prefs.getInt("DB_COLLECT_DAY", 0);
        return value;
    }

    public static void setDbCount(int value) {
        editor.putInt("DB_COUNT", value).commit();
    }

    public static void setVibrate(boolean value) {
        editor.putBoolean("Vibrate", value).commit();
    }

    public static void setMute(boolean value) {
        editor.putBoolean("Mute", value).commit();
    }

    public static void setAd(boolean value) {
        editor.putBoolean("Ad", true).commit();
    }

    public static int getDbCount() {
        int value = prefs.getInt("DB_COUNT", 0);
        return value;
    }

    public static void setDbDate(int value) {
        editor.putInt("DB_DATE", value).commit();
    }

    public static void setLastBonusTime(long value) {
        editor.putLong("DB_TIME", value).commit();
    }

    public static void setRestored(boolean value) {
        editor.putBoolean("restored", true).commit();
    }

    public static int getInstallDay() {
        int value = prefs.getInt("INSTALL_DAY", 0);
        return value;
    }

    public static void setInstallYear(int value) {
        editor.putInt("INSTALL_YEAR", value).commit();
    }

    /**
     * NotifyUser compares this value with today's day of month. The default 0 never equals a day,
     * so the daily reminder is not blocked until a value is stored.
     */
    public static int getDbDate() {
        int value = prefs.getInt("DB_DATE", 0);
        return value;
    }

    public static int getInstallYear() {
        int value = prefs.getInt("INSTALL_YEAR", 0);
        return value;
    }

    /**
     * NotifyUser posts the two-hour reminder only when this value equals today's day of month.
     */
    public static int getOpenDate() {
        int value = prefs.getInt("OPEN_DATE", 0);
        return value;
    }

    public static void setOpenDate(int value) {
        editor.putInt("OPEN_DATE", value).commit();
    }

    public static int getGamePlayed() {
        int gamePlayed = prefs.getInt("GamePlayed", 0);
        return gamePlayed;
    }

    public static long getPendingChips() {
        long pChips = prefs.getLong("PendingChips", 0);
        return pChips;
    }

    public static void setGamePlayed(int value) {
        editor.putInt("GamePlayed", value).commit();
    }

    public static void setGamewon(int value) {
        editor.putInt("Gamewon", value).commit();
    }

    public static int getGamelose() {
        int gamelose = prefs.getInt("Gamelose", 0);
        return gamelose;
    }

    public static void setDailyNotiCount(int playCount) {
        editor.putInt("daily_noti_count", playCount).commit();
    }

    public static int getGamewon() {
        int gamewon = prefs.getInt("Gamewon", 0);
        return gamewon;
    }

    public static void setGamelose(int value) {
        editor.putInt("Gamelose", value).commit();
    }

    public static boolean isDbCollected() {
        return prefs.getBoolean("SetDBcollected", false);
    }

    public static boolean isRateUsPopupEnabled() {
        return prefs.getBoolean("rateuspopup", true);
    }

    public static boolean isMute() {
        return prefs.getBoolean("Mute", false);
    }

    public static boolean isVibrate() {
        return prefs.getBoolean("Vibrate", true);
    }

    public static boolean isNotificationEnabled() {
        // Defaults to true, so reminders are on until the user turns them off.
        return prefs.getBoolean("Notification", true);
    }

    public static boolean isAd() {
        return prefs.getBoolean("Ad", false);
    }

    public static boolean isAdded() {
        return prefs.getBoolean("Add", true);
    }

    public static int getDailyNotiCount() {
        // NotifyUser counts daily-reminder runs here and posts only at certain counts. Only a
        // value written through setDailyNotiCount changes which count comes next.
        return prefs.getInt("daily_noti_count", 0);
    }

    public static boolean isRestored() {
        return prefs.getBoolean("restored", false);
    }

    public static int getPreviousDate() {
        return prefs.getInt("Previos_DATE", 0);
    }

    public static void setPreviousDate(int value) {
        editor.putInt("Previos_DATE", value).commit();
    }

    public static void setFirstTime(int value) {
        editor.putInt("FIRST_TIME", 1).commit();
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when no
     * ConnectivityManager is available, when there is no network info, or when no network is
     * connected.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    /**
     * Called when the application is being created.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any static accessor is used. Until then isConnected has no context, and
        // every getter and setter hits null fields.
        appContext = this.getApplicationContext();
        // Renaming "myGame123" would leave every stored value behind in the old file.
        prefs = getSharedPreferences("myGame123", Context.MODE_PRIVATE);
        // The editor is created once and reused. Values put through it reach the file only when a
        // setter commits.
        editor = prefs.edit();

        // DisplayUtils.init runs after the preferences are ready.
        DisplayUtils.init();
    }

}
