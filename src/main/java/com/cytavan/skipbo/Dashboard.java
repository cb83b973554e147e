/*
 * Builds the scaled menu tiles and binds the billing service twice. DashboardServiceConnection's
 * own binding serves the price query, and BillingHelper's binding feeds the restore flow through
 * DashboardSetupListener and RestorePurchasesListener. It also schedules two reminder alarms and
 * opens DailyBonus when today's bonus is not collected. The static handler lets other screens post
 * to DashboardMessageCallback. Each dialog is rebuilt on every request after the previous one is
 * dismissed, and onDestroy releases both bindings.
 */
package com.cytavan.skipbo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.BillingHelper;
import com.billing.InventoryQueryListener;
import com.inapp.billing.service.BillingService;

import java.util.Calendar;
import java.util.List;

import mimelin.DisplayUtils;
import mimelin.FontHelper;
import mimelin.NotifyUser;
import mimelin.PreferenceManager;
import mimelin.ShareAdapter;
import mimelin.SoundManager;

/**
 * Main menu, opened by Splash and by Leval's Exit. Its controls are Play, Profile, Settings and
 * Share, and Back asks before leaving the app.
 */
public class Dashboard extends Activity implements View.OnClickListener {

    /** One handler under both names: 7777 from DailyBonus, 106 from Leval and Playing. */
    public static Handler handler;
    public static Handler uiHandler;

    /**
     * Singleton; onCreate stores this activity in it and, before DailyBonus starts, the day and
     * bonus count.
     */
    private DisplayUtils utils = DisplayUtils.getInstance();

    /**
     * The last dialog built by buildAlert; each call replaces it.
     */
    Dialog alertDialog;
    Dialog exitDialog;
    /**
     * Points at alertDialog while that dialog reports a billing failure.
     */
    Dialog purchaseDialog;
    /** The same products as Store's productIDs. */
    String[] productIds = {"skipbocoinpack4", "skipbocoinpack3", "skipbocoinpack2", "skipbocoinpack1", "skipboremoveads"};
    BillingService billingService;
    Bundle savedState;
    BillingHelper billingHelper;
    /**
     * Receives the inventory that restorePurchases asks BillingHelper for.
     */
    InventoryQueryListener billingListener = new RestorePurchasesListener(this);
    private DashboardServiceConnection serviceConnection = new DashboardServiceConnection(this);
    String pendingSku;
    String lastSku;
    int pendingRewardIndex;
    FrameLayout playNowFrame;
    FrameLayout profileFrame;
    FrameLayout settingFrame;
    FrameLayout shareFrame;
    String sharedAppLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        utils.context = this;
        utils.activity = this;
        new SoundManager(this);
        FontHelper.init(this);

        playNowFrame = (FrameLayout) findViewById(R.id.frm_play);
        profileFrame = (FrameLayout) findViewById(R.id.frm_profile);
        settingFrame = (FrameLayout) findViewById(R.id.frm_setting);
        shareFrame = (FrameLayout) findViewById(R.id.frm_share);

        TextView title = (TextView) findViewById(R.id.txt_title);
        title.setTypeface(FontHelper.typeface);
        FontHelper.setSize(title, 40);
        int[] textIds = {R.id.txt_play, R.id.txt_profile, R.id.txt_setting, R.id.txt_share};
        FrameLayout[] frames = {playNowFrame, profileFrame, settingFrame, shareFrame};
        // Each tile gets a size-24 label and a scaled 220 by 120 box; every tile but the first is
        // spaced 30 units from the one before.
        for (int i = 0; i < frames.length; i++) {
            TextView text = (TextView) findViewById(textIds[i]);
            text.setTypeface(FontHelper.typeface);
            FontHelper.setSize(text, 24);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frames[i].getLayoutParams();
            params.width = DisplayUtils.scaleWidth(220);
            params.height = DisplayUtils.scaleHeight(120);
            params.leftMargin = i == 0 ? 0 : DisplayUtils.scaleWidth(30);
            frames[i].setOnClickListener(this);
        }

        // Reassigned on every onCreate, so posted messages reach the newest Dashboard.
        handler = uiHandler = new Handler(new DashboardMessageCallback(this));
        // Owned purchases are restored at every start, and prices are asked once bound.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billing.setPackage("com.android.vending");
        // This binding serves the price query; BillingHelper below makes a separate binding of its
        // own.
        bindService(billing, serviceConnection, Context.BIND_AUTO_CREATE);
        billingHelper = new BillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingHelper.startSetup(new DashboardSetupListener(this));

        Calendar today = Calendar.getInstance();
        // Stores the day of the month, while the bonus check below compares the day of the year.
        PreferenceManager.setOpenDate(today.get(Calendar.DATE));
        scheduleReminders();
        // The daily bonus opens once a day, until today's bonus is collected.
        if (PreferenceManager.getDbCollectDay() != today.get(Calendar.DAY_OF_YEAR)) {
            // Set just before DailyBonus is started, so that screen can read today's day and the
            // stored count.
            utils.currentDay = today.get(Calendar.DAY_OF_YEAR);
            utils.dailyBonusCount = PreferenceManager.getDbCount();
            startActivity(new Intent(this, DailyBonus.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both bindings made in onCreate.
        super.onDestroy();
        unbindService(serviceConnection);
        billingHelper.dispose();
    }

    /**
     * NotifyUser posts the daily-bonus reminder each day, and the two-hour reminder two hours
     * after this start.
     */
    private void scheduleReminders() {
        AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so each restart replaces an earlier
        // alarm rather than adding one; request codes 0 and 1 keep the two alarms apart.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent daily = new Intent(this, NotifyUser.class);
        Intent twoHours = new Intent(this, NotifyUser.class).putExtra("for", "DailyBonus2hour");
        long now = System.currentTimeMillis();
        // Every start moves the daily reminder to one day from now, then it repeats daily.
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, now + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, 0, daily, flags));
        // Two hours, that is 2 × 3,600,000 = 7,200,000 ms from now, and the alarm fires once.
        alarms.set(AlarmManager.RTC_WAKEUP, now + 2 * AlarmManager.INTERVAL_HOUR,
                PendingIntent.getBroadcast(this, 1, twoHours, flags));
    }

    @Override
    public void onClick(View view) {
        SoundManager.playClick();
        // Play opens Playing directly, while Settings and Profile slide in from the right.
        if (view == playNowFrame)
            startActivity(new Intent(this, Playing.class));
        else if (view == shareFrame)
            showShareChooser();
        else if (view == settingFrame) {
            startActivity(new Intent(this, Setting.class).putExtra("from", "dashboard"));
            overridePendingTransition(R.anim.open_from_right, 0);
        } else if (view == profileFrame) {
            startActivity(new Intent(this, Profile.class).putExtra("Fromwhere", false));
            overridePendingTransition(R.anim.open_from_right, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by the exit dialog.
        showExitDialog();
    }

    /**
     * Lists the apps that take a text to send; the pick is handled by ResolveChooserClickListener.
     */
    private void showShareChooser() {
        // A plain-text send whose subject is the app name and whose text links to this package's
        // store page.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Let's play " + getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + getPackageName());
        // Every app that accepts the send intent is offered; with none, the chooser opens empty.
        List<ResolveInfo> targets = getPackageManager().queryIntentActivities(shareIntent, 0);
        ShareAdapter adapter = new ShareAdapter(this, R.layout.share, targets.toArray());
        new AlertDialog.Builder(this)
                .setTitle("Share")
                .setAdapter(adapter, new ResolveChooserClickListener(this, adapter, shareIntent))
                .show();
    }

    private void showExitDialog() {
        // The previous exit dialog is dismissed first, so two never stack.
        if (exitDialog != null)
            DisplayUtils.dismissDialogSafely(exitDialog);
        exitDialog = new Dialog(this, R.style.Theme_Transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exitpopup);
        // Not cancelable, so only Yes or No closes it.
        exitDialog.setCancelable(false);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView title = (TextView) exitDialog.findViewById(R.id.tvTitle);
        title.setText("Exit");
        TextView message = (TextView) exitDialog.findViewById(R.id.txtleave);
        message.setText("Are you sure you\nwant to quit?");
        Button yes = (Button) exitDialog.findViewById(R.id.btn_positive);
        Button no = (Button) exitDialog.findViewById(R.id.btn_negetive);
        yes.setText("Yes");
        no.setText("No");
        TextView[] texts = {title, message, yes, no};
        // Sizes match texts by index: title 28, message 21, and 18 for each button.
        int[] sizes = {28, 21, 18, 18};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTypeface(FontHelper.typeface);
            FontHelper.setSize(texts[i], sizes[i]);
        }
        // As in Playing's exit dialog: a 661 by 555 frame with 200 by 70 buttons.
        DisplayUtils.computeScale(661, 555);
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) exitDialog.findViewById(R.id.frmScreen).getLayoutParams();
        frame.width = DisplayUtils.scaledWidth;
        frame.height = DisplayUtils.scaledHeight;
        ((FrameLayout.LayoutParams) title.getLayoutParams()).topMargin = DisplayUtils.scaleWidth(43);
        ((FrameLayout.LayoutParams) exitDialog.findViewById(R.id.llbtn).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(100);
        // computeScale leaves its result in scaledWidth and scaledHeight, so the 661 by 555 values
        // must be read before this second call replaces them.
        DisplayUtils.computeScale(200, 70);
        for (Button button : new Button[]{yes, no}) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.width = DisplayUtils.scaledWidth;
            params.height = DisplayUtils.scaledHeight;
        }
        ((LinearLayout.LayoutParams) no.getLayoutParams()).leftMargin = DisplayUtils.scaleWidth(50);

        yes.setOnClickListener(new DashboardExitListener(this));
        no.setOnClickListener(new DashboardDialogDismissListener(this));
        // Nothing is shown while the activity is finishing.
        if (!isFinishing())
            exitDialog.show();
    }

    /**
     * Shows the alert1 dialog; its OK button runs DashboardCloseListener. It may be called off the
     * UI thread, so the dialog is built there.
     */
    public static void showMessage(final Dashboard dashboard, final String title, final String message) {
        dashboard.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dashboard.buildAlert(title, message);
            }
        });
    }

    public void showAlert(String message, String title) {
        // The argument order is swapped: showAlert takes the message first, while showMessage
        // takes the title first.
        showMessage(this, title, message);
    }

    /** The billing error dialog; its OK button runs DashboardDismissListener. */
    void showPurchaseFailed(String message, String title) {
        buildAlert(title, message);
        // purchaseDialog is the same dialog, and its OK listener replaces the
        // DashboardCloseListener that buildAlert set.
        purchaseDialog = alertDialog;
        purchaseDialog.findViewById(R.id.button1).setOnClickListener(new DashboardDismissListener(this));
    }

    /** Asks the bound service for the products' prices. */
    void querySkuDetails(Dashboard dashboard, Bundle skus) {
        // Posts the query to the UI thread, where DashboardSkuDetailsRunnable performs it.
        runOnUiThread(new DashboardSkuDetailsRunnable(dashboard, skus));
    }

    /** Reports the owned purchases to billingListener; DashboardRestoreTask runs it off the UI thread. */
    void restorePurchases(Dashboard dashboard) {
        try {
            dashboard.billingHelper.queryInventory(dashboard.billingListener);
        } catch (Exception e) {
            // Any exception from the query is printed, and billingListener is then not told.
            e.printStackTrace();
        }
    }

    private void buildAlert(String title, String message) {
        // Only one alert exists at a time; the old one is dismissed first.
        if (alertDialog != null)
            DisplayUtils.dismissDialogSafely(alertDialog);
        alertDialog = new Dialog(this, R.style.Theme_Transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert1);
        TextView titleView = (TextView) alertDialog.findViewById(R.id.tvTitle);
        TextView messageView = (TextView) alertDialog.findViewById(R.id.tvMessage);
        Button ok = (Button) alertDialog.findViewById(R.id.button1);
        titleView.setText(title);
        messageView.setText(message);
        ok.setText("OK");
        // The second button is hidden, leaving OK as the only button.
        alertDialog.findViewById(R.id.button2).setVisibility(View.GONE);
        for (TextView text : new TextView[]{titleView, messageView, ok}) {
            text.setTypeface(FontHelper.typeface);
            FontHelper.setSize(text, 15);
        }
        ok.setOnClickListener(new DashboardCloseListener(this));
        if (!isFinishing())
            alertDialog.show();
    }
}
