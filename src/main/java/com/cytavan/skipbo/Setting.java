/*
 * Builds the settings screen: onCreate sizes every view through DisplayUtils, applies FontHelper's
 * typeface, loads the three toggles from PreferenceManager and registers this activity as the one
 * click and checked-change listener. onCheckedChanged writes each toggle back to PreferenceManager
 * at once. onClick picks its branch by which view was tapped: close, a feedback mail chooser, the
 * Store screen, or a purchase restore that reports through showMessageDialog.
 * DisplayUtils.computeScale leaves its result in the static scaledWidth and scaledHeight, so each
 * computeScale call must come directly before the reads it feeds. The "from" extra decides whether
 * leaving for mail or the store also closes this screen.
 */
package com.cytavan.skipbo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import mimelin.DisplayUtils;
import mimelin.FontHelper;
import mimelin.PreferenceManager;
import mimelin.SoundManager;

/**
 * The activity is its own listener for both clicks and checked changes, so each handler compares
 * the incoming view against the fields below to tell the controls apart.
 */
public class Setting extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private ImageView closeIcon;
    private LinearLayout buttonsLayout, soundButton, vibrationButton, notificationButton, storeLayout;
    private Button removeAdsButton, restoreButton, feedbackButton;
    private ImageView feedbackIcon, removeIcon, restoreIcon;
    private TextView notificationText, vibrationText, soundText, titleText, removeAdsText, feedbackText, restoreText;
    private FrameLayout removeAdsFrame, restoreFrame, feedbackFrame;
    private CheckBox soundCheckBox, vibrationCheckBox, notificationCheckBox;
    private String screenName = "Settings Activity";
    private DisplayUtils utils = DisplayUtils.getInstance();
    private Context context;
    /**
     * True only when the launching intent's "from" extra equals "playing", ignoring case. It makes
     * the feedback and store branches finish this activity after starting the next one.
     */
    private boolean fromPlaying = false;
    private String source = "";
    /**
     * At most one message dialog is held here, because showMessageDialog dismisses and replaces
     * any earlier one.
     */
    Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // Points the shared DisplayUtils singleton at this activity, as Splash does at launch,
        // before any DisplayUtils helper is used here.
        utils.context = this;
        utils.activity = this;
        context = this;

        // A value such as "Playing" also matches below because the comparison ignores case. Any
        // other value leaves fromPlaying false.
        source = getIntent().getExtras().getString("from");
        if (source.equalsIgnoreCase("playing")) {
            fromPlaying = true;
        }


        // FontHelper is initialised here, before FontHelper.typeface is read further down.
        FontHelper.init(context);

        titleText = (TextView) findViewById(R.id.tvTitleSetting);
        closeIcon = (ImageView) findViewById(R.id.ivCloseSetting);

        feedbackFrame = (FrameLayout) findViewById(R.id.frmfeedback);
        restoreFrame = (FrameLayout) findViewById(R.id.frmrestore);
        removeAdsFrame = (FrameLayout) findViewById(R.id.frmremovead);

        storeLayout = (LinearLayout) findViewById(R.id.lnstore);
        buttonsLayout = (LinearLayout) findViewById(R.id.lnremoveraterestore);

        removeIcon = (ImageView) findViewById(R.id.ivremove);
        restoreIcon = (ImageView) findViewById(R.id.ivrestore);
        feedbackIcon = (ImageView) findViewById(R.id.ivfeedback);

        soundText = (TextView) findViewById(R.id.txtsound);
        vibrationText = (TextView) findViewById(R.id.txtvibration);
        notificationText = (TextView) findViewById(R.id.txtnotification);
        restoreText = (TextView) findViewById(R.id.txtrestore);
        feedbackText = (TextView) findViewById(R.id.txtfeedback);
        removeAdsText = (TextView) findViewById(R.id.txtromove);
        removeAdsButton = (Button) findViewById(R.id.btnromove);
        restoreButton = (Button) findViewById(R.id.btnrestore);
        feedbackButton = (Button) findViewById(R.id.btnfeedback);

        soundButton = (LinearLayout) findViewById(R.id.btnsound);
        vibrationButton = (LinearLayout) findViewById(R.id.btnvibration);
        notificationButton = (LinearLayout) findViewById(R.id.btnnotification);


        soundCheckBox = (CheckBox) findViewById(R.id.chksound);
        vibrationCheckBox = (CheckBox) findViewById(R.id.chkvibration);
        notificationCheckBox = (CheckBox) findViewById(R.id.chknotification);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleText.getLayoutParams();
        params.topMargin = DisplayUtils.scaleWidth(40);

        // computeScale(100, 100) sets scaledWidth and scaledHeight, which the next two lines copy
        // into the close icon's size. The same 100 by 100 call is repeated before each check box
        // and store icon, and 360 by 200 before each toggle row and store button, because every
        // call overwrites the previous result.
        DisplayUtils.computeScale(100, 100);
        params = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
        params.width = DisplayUtils.scaledWidth;
        params.height = DisplayUtils.scaledHeight;
        params.rightMargin = DisplayUtils.scaleWidth(14);
        params.topMargin = DisplayUtils.scaleWidth(5);


        DisplayUtils.computeScale(800, 460);
        // The store block wraps its content; only its top margin is scaled.
        params = (FrameLayout.LayoutParams) storeLayout.getLayoutParams();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.topMargin = DisplayUtils.scaleWidth(55);

        DisplayUtils.computeScale(360, 200);
        // The three toggle rows are laid out alike: a centred 360 by 200 row holding a centred 100
        // by 100 check box with a bottom margin of scaleWidth(15).
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) soundButton.getLayoutParams();
        linearParams.width = DisplayUtils.scaledWidth;
        linearParams.height = DisplayUtils.scaledHeight;
        linearParams.gravity = Gravity.CENTER;

        DisplayUtils.computeScale(100, 100);
        linearParams = (LinearLayout.LayoutParams) soundCheckBox.getLayoutParams();
        linearParams.width = DisplayUtils.scaledWidth;
        linearParams.height = DisplayUtils.scaledHeight;
        linearParams.bottomMargin = DisplayUtils.scaleWidth(15);
        linearParams.gravity = Gravity.CENTER;


        DisplayUtils.computeScale(360, 200);
        linearParams = (LinearLayout.LayoutParams) vibrationButton.getLayoutParams();
        linearParams.width = DisplayUtils.scaledWidth;
        linearParams.height = DisplayUtils.scaledHeight;
        linearParams.gravity = Gravity.CENTER;


        DisplayUtils.computeScale(100, 100);
        linearParams = (LinearLayout.LayoutParams) vibrationCheckBox.getLayoutParams();
        linearParams.width = DisplayUtils.scaledWidth;
        linearParams.height = DisplayUtils.scaledHeight;
        linearParams.bottomMargin = DisplayUtils.scaleWidth(15);
        linearParams.gravity = Gravity.CENTER;

        DisplayUtils.computeScale(360, 200);
        linearParams = (LinearLayout.LayoutParams) notificationButton.getLayoutParams();
        linearParams.width = DisplayUtils.scaledWidth;
        linearParams.height = DisplayUtils.scaledHeight;
        linearParams.gravity = Gravity.CENTER;


        DisplayUtils.computeScale(100, 100);
        linearParams = (LinearLayout.LayoutParams) notificationCheckBox.getLayoutParams();
        linearParams.width = DisplayUtils.scaledWidth;
        linearParams.height = DisplayUtils.scaledHeight;
        linearParams.bottomMargin = DisplayUtils.scaleWidth(15);
        // Of the three check boxes, only the notification one also gets a left margin.
        linearParams.leftMargin = DisplayUtils.scaleWidth(20);
        linearParams.gravity = Gravity.CENTER;

        // The row of store tiles gets no scaled size, only a scaled top margin.
        linearParams = (LinearLayout.LayoutParams) buttonsLayout.getLayoutParams();
        linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        linearParams.topMargin = DisplayUtils.scaleWidth(20);

        DisplayUtils.computeScale(100, 100);
        // Each store tile (remove ads, restore, feedback) pairs a centred 100 by 100 icon with a
        // 360 by 200 button pinned to the bottom centre of the same FrameLayout.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) removeIcon.getLayoutParams();
        params1.width = DisplayUtils.scaledWidth;
        params1.height = DisplayUtils.scaledHeight;
        params1.gravity = Gravity.CENTER;
        params1.bottomMargin = DisplayUtils.scaleWidth(15);

        DisplayUtils.computeScale(360, 200);
        params1 = (FrameLayout.LayoutParams) removeAdsButton.getLayoutParams();
        params1.width = DisplayUtils.scaledWidth;
        params1.height = DisplayUtils.scaledHeight;
        params1.gravity = Gravity.CENTER | Gravity.BOTTOM;

        DisplayUtils.computeScale(100, 100);
        params1 = (FrameLayout.LayoutParams) restoreIcon.getLayoutParams();
        params1.width = DisplayUtils.scaledWidth;
        params1.height = DisplayUtils.scaledHeight;
        params1.gravity = Gravity.CENTER;
        params1.bottomMargin = DisplayUtils.scaleWidth(15);

        DisplayUtils.computeScale(360, 200);
        params1 = (FrameLayout.LayoutParams) restoreButton.getLayoutParams();
        params1.width = DisplayUtils.scaledWidth;
        params1.height = DisplayUtils.scaledHeight;
        params1.gravity = Gravity.CENTER | Gravity.BOTTOM;

        DisplayUtils.computeScale(100, 100);
        params1 = (FrameLayout.LayoutParams) feedbackIcon.getLayoutParams();
        params1.width = DisplayUtils.scaledWidth;
        params1.height = DisplayUtils.scaledHeight;
        params1.gravity = Gravity.CENTER;
        params1.bottomMargin = DisplayUtils.scaleWidth(15);

        DisplayUtils.computeScale(360, 200);
        params1 = (FrameLayout.LayoutParams) feedbackButton.getLayoutParams();
        params1.width = DisplayUtils.scaledWidth;
        params1.height = DisplayUtils.scaledHeight;
        params1.gravity = Gravity.CENTER | Gravity.BOTTOM;

        // FontHelper.setSize gives size 20 to the title, 15 to the row labels and 14 to the store
        // buttons.
        titleText.setTypeface(FontHelper.typeface);
        FontHelper.setSize(titleText, 20);

        soundText.setTypeface(FontHelper.typeface);
        FontHelper.setSize(soundText, 15);

        vibrationText.setTypeface(FontHelper.typeface);
        FontHelper.setSize(vibrationText, 15);

        notificationText.setTypeface(FontHelper.typeface);
        FontHelper.setSize(notificationText, 15);

        removeAdsText.setTypeface(FontHelper.typeface);
        FontHelper.setSize(removeAdsText, 15);

        feedbackText.setTypeface(FontHelper.typeface);
        FontHelper.setSize(feedbackText, 15);

        restoreText.setTypeface(FontHelper.typeface);
        FontHelper.setSize(restoreText, 15);


        removeAdsButton.setTypeface(FontHelper.typeface);
        FontHelper.setSize(removeAdsButton, 14);

        restoreButton.setTypeface(FontHelper.typeface);
        FontHelper.setSize(restoreButton, 14);

        feedbackButton.setTypeface(FontHelper.typeface);
        FontHelper.setSize(feedbackButton, 14);


        closeIcon.setOnClickListener(this);

        // Check boxes get both listeners: onCheckedChanged saves the new state, while onClick only
        // plays the click sound.
        soundCheckBox.setOnCheckedChangeListener(this);
        vibrationCheckBox.setOnCheckedChangeListener(this);
        notificationCheckBox.setOnCheckedChangeListener(this);

        soundCheckBox.setOnClickListener(this);
        vibrationCheckBox.setOnClickListener(this);
        notificationCheckBox.setOnClickListener(this);


        // Listeners are attached before these setChecked calls. So whenever a stored value differs
        // from the box's initial state, onCheckedChanged fires and writes the just-loaded value
        // straight back.
        vibrationCheckBox.setChecked(PreferenceManager.isVibrate());
        // The sound box shows the inverse of isMute(). This must stay in step with the inversion
        // in onCheckedChanged.
        soundCheckBox.setChecked(!(PreferenceManager.isMute()));
        notificationCheckBox.setChecked(PreferenceManager.isNotificationEnabled());

        // The frame, icon and button of each tile all register, so a tap anywhere on the tile
        // reaches the same onClick branch.
        feedbackFrame.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        feedbackIcon.setOnClickListener(this);

        restoreFrame.setOnClickListener(this);
        restoreIcon.setOnClickListener(this);
        restoreButton.setOnClickListener(this);

        removeAdsFrame.setOnClickListener(this);
        removeIcon.setOnClickListener(this);
        removeAdsButton.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces any earlier dialog with a new one built from R.layout.alert1 that shows title and
     * msg. Only the Cancel button is visible, because button1 is set up but hidden.
     */
    private void showMessageDialog(String msg, String title) {
        // A previous dialog that is still showing is dismissed before its reference is dropped, so
        // two dialogs never stack.
        if (alertDialog != null || (alertDialog != null && alertDialog.isShowing())) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }

        alertDialog = new Dialog(Setting.this, R.style.Theme_Transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert1);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView tvTitle = (TextView) alertDialog.findViewById(R.id.tvTitle);
        tvTitle.setPadding(DisplayUtils.scaleWidth(20), DisplayUtils.scaleHeight(20)
                , DisplayUtils.scaleWidth(20), DisplayUtils.scaleHeight(20));
        tvTitle.setTypeface(FontHelper.typeface);
        FontHelper.setSize(tvTitle, 20);

        tvTitle.setText("Purchase Failed!");

        // String concatenation turns a null title into the text "null" instead of throwing.
        tvTitle.setText("" + title);


        // The divider view named line is sized to scaleHeight(4) by scaleWidth(600).
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) alertDialog.
                findViewById(R.id.line).getLayoutParams();
        params.height = DisplayUtils.scaleHeight(4);
        params.width = DisplayUtils.scaleWidth(600);


        TextView tvMessage = (TextView) alertDialog.findViewById(R.id.tvMessage);
        tvMessage.setTypeface(FontHelper.typeface);
        FontHelper.setSize(tvMessage, 15);

        Button btnYes = (Button) alertDialog.findViewById(R.id.button1);
        btnYes.setTypeface(FontHelper.typeface);
        FontHelper.setSize(btnYes, 15);
        btnYes.setText("Free Chips");
        btnYes.setVisibility(View.GONE);

        Button btnNo = (Button) alertDialog.findViewById(R.id.button2);
        btnNo.setTypeface(FontHelper.typeface);
        FontHelper.setSize(btnNo, 15);
        btnNo.setText("Cancel");
        btnNo.setVisibility(View.VISIBLE);

        android.widget.LinearLayout.LayoutParams params1 = (android.widget.LinearLayout.LayoutParams) alertDialog.
                findViewById(R.id.button1).getLayoutParams();
        params1.height = DisplayUtils.scaleHeight(70);
        params1.width = DisplayUtils.scaleWidth(180);

        params1 = (android.widget.LinearLayout.LayoutParams) alertDialog.
                findViewById(R.id.tvMessage).getLayoutParams();

        params1.topMargin = DisplayUtils.scaleHeight(30);

        params1 = (android.widget.LinearLayout.LayoutParams) alertDialog.
                findViewById(R.id.llButtons).getLayoutParams();
        params1.topMargin = DisplayUtils.scaleHeight(30);

        params1 = (android.widget.LinearLayout.LayoutParams) alertDialog.
                findViewById(R.id.button2).getLayoutParams();
        params1.height = DisplayUtils.scaleHeight(70);
        params1.width = DisplayUtils.scaleWidth(180);


        tvMessage.setText("" + msg);

        // What Cancel does is handed to SettingDismissListener, which is built with this activity.
        btnNo.setOnClickListener(new SettingDismissListener(this));

        // Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
        // is not shown in that state.
        if (!isFinishing())
            alertDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Back uses the same close animation as the close icon in onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.none, R.anim.close_from_right);

    }


    /**
     * Branches compare view references with the stored fields. A view that matches none of the
     * branches does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == closeIcon) {
            SoundManager.playClick();

            // overridePendingTransition follows finish so that the close_from_right animation
            // applies to this exit.
            finish();
            overridePendingTransition(R.anim.none, R.anim.close_from_right);

        } else if (view == feedbackIcon || view == feedbackButton || view == feedbackFrame) {

            SoundManager.playClick();
            try {
                // The message/rfc822 type narrows the chooser to apps that handle mail. The
                // subject embeds DisplayUtils.versionName, which Splash fills at launch.
                Intent i = new Intent(Intent.ACTION_SEND);

                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@skipbo.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "SkipBo Feedback(Android V" + DisplayUtils.versionName + ")");
                i.putExtra(Intent.EXTRA_TEXT, "");
                i.setType("message/rfc822");
                startActivity(Intent.createChooser(i, "Choose an Email client :"));
            } catch (ActivityNotFoundException ex) {
                // When no app can take the intent, a toast is shown and the flow still goes on to
                // the fromPlaying check.
                Toast.makeText(getApplicationContext(), "There no app installed to perform this action.", Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }

            // When the screen was opened from play, it closes once the chooser has started, so
            // coming back from mail lands on the screen beneath it.
            if (fromPlaying) {
                finish();
            }

        } else if (view == soundCheckBox
                || view == notificationCheckBox
                || view == vibrationCheckBox) {
            // Check box clicks only give audible feedback. The value is saved by onCheckedChanged,
            // which runs for the same tap.
            SoundManager.playClick();

        } else if (view == removeAdsFrame || view == removeIcon || view == removeAdsButton) {

            SoundManager.playClick();

            // Opens Store sliding in from the right. When fromPlaying is set, this screen is
            // finished as well.
            Intent i = new Intent(Setting.this, Store.class);
            startActivity(i);
            overridePendingTransition(R.anim.open_from_right, 0);

            if (fromPlaying) {
                finish();
            }

        } else if (view == restoreFrame || view == restoreIcon || view == restoreButton) {
            // When isConnected() returns false, only the connection alert is shown and no
            // preference changes.
            if (PreferenceManager.isConnected()) {

                // isRestored() decides the outcome. When it is true, setAdd(false) and setAd(true)
                // are written before the confirmation dialog.
                if (PreferenceManager.isRestored()) {
                    PreferenceManager.setAdd(false);
                    PreferenceManager.setAd(true);
                    showMessageDialog("Remove Ads Successfully", "Restore");
                } else {

                    showMessageDialog("You have not purchased any Pack", "Restore");

                }


            } else {
                // The alert goes through the DisplayUtils singleton that onCreate pointed at this
                // activity.
                utils.showAlert("Please check your Internet Connection...",
                        "No Internet");
            }
        }
    }

    /**
     * Saves each toggle as soon as it changes, with no confirm step. Sound is stored inverted: a
     * checked box writes false to setMute() and clears SoundManager.muted.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView == soundCheckBox) {
            // Example: unticking sound passes isChecked false, so setMute(true) is stored and
            // SoundManager.muted becomes true.
            PreferenceManager.setMute(!isChecked);
            SoundManager.muted = !isChecked;
        } else if (buttonView == vibrationCheckBox) {
            // Vibration and notification store isChecked as it is, with no inversion.
            PreferenceManager.setVibrate(isChecked);
        } else if (buttonView == notificationCheckBox) {
            PreferenceManager.setNotification(isChecked);
        }
    }


}
