/*
 * Shows the end-of-game result screen. onCreate reads the "title" and "chips" extras, bumps the
 * stored win or loss count, sizes every view through DisplayUtils and sets this activity as the
 * click listener for both buttons. Exit reopens Dashboard and posts message 106 to its handler,
 * while continue closes this screen and posts message 104 to Playing's handler. Back is ignored,
 * so the two buttons are the only way out. Sizing relies on DisplayUtils' shared scaled fields, so
 * each computeScale call must come just before the views that read them.
 */
package com.cytavan.skipbo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mimelin.DisplayUtils;
import mimelin.FontHelper;
import mimelin.PreferenceManager;
import mimelin.SoundManager;

public class Leval extends Activity
    implements android.view.View.OnClickListener
{

    /**
     * Grabs the shared DisplayUtils instance; onCreate later points its activity and context at
     * this screen.
     */
    public Leval()
    {
        scaler = DisplayUtils.getInstance();
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    /**
     * The empty body swallows Back, so the screen can't be dismissed without choosing continue or
     * exit.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public void onClick(View view)
    {
        // Both buttons share this listener, so the clicked view is matched by identity.
        if(view == btnExit)
        {
            SoundManager.playClick();
            Intent intent = new Intent(this, Dashboard.class);
            // If a Dashboard is already in the back stack, CLEAR_TOP closes the activities above
            // it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Message message = new Message();
            message.what = 106;
            message.arg1 = 1;
            message.arg2 = 0;
            // Dashboard.uiHandler is static and may not be set yet, so the message is only sent
            // when it exists.
            if(Dashboard.uiHandler != null)
                Dashboard.uiHandler.sendMessage(message);
            finish();
            // The transition override is called after finish so it applies to this closing
            // animation.
            overridePendingTransition(R.anim.none, R.anim.close_from_right);
        } else
        if(view == btncontinue)
        {
            SoundManager.playClick();
            // This screen closes first, and then the message is posted to Playing's static
            // handler.
            finish();
            overridePendingTransition(R.anim.none, R.anim.close_from_right);
            Message message = new Message();
            message.what = 104;
            Playing.uiHandler.sendMessage(message);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.leval);
        scaler.activity = this;
        scaler.context = this;
        Bundle extras = getIntent().getExtras();
        assert extras != null;
        // title is compared against fixed strings below and chips is parsed as a long, so both
        // extras are needed.
        title = extras.getString("title");
        chips = extras.getString("chips");
        if(getIntent().hasExtra("GameisOn"))
        {
            Bundle gameExtras = getIntent().getExtras();
            // A true GameisOn flag moves the whole task to the background as soon as the screen is
            // created.
            if(gameExtras.getBoolean("GameisOn"))
                moveTaskToBack(true);
        }
        // The case-insensitive match means only "You Lost" or "You Won" changes a counter; any
        // other title leaves both counts alone.
        if(title.equalsIgnoreCase("You Lost"))
            PreferenceManager.setGamelose(PreferenceManager.getGamelose() + 1);
        else
        if(title.equalsIgnoreCase("You Won"))
            PreferenceManager.setGamewon(PreferenceManager.getGamewon() + 1);
        play = new Playing();
        context = this;
        FontHelper.init(context);
        frmScreen = (FrameLayout)findViewById(R.id.frmScreenlevel);
        tvTitle = (TextView)findViewById(R.id.tvTitlelevel);
        titleText = (TextView)findViewById(R.id.tvTitlelevel);
        txtscoretext = (TextView)findViewById(R.id.txtscoretext);
        txtscore = (TextView)findViewById(R.id.txtscore);
        ivtrophy = (ImageView)findViewById(R.id.ivtrophy);
        ivtropyicn = (ImageView)findViewById(R.id.ivtropyicn);
        viewhorizontal = findViewById(R.id.viewhorizontal);
        llbtns = (LinearLayout)findViewById(R.id.llbtns);
        btncontinue = (Button)findViewById(R.id.btncontinue);
        btnExit = (Button)findViewById(R.id.btnExit);
        tvTitle.setText(title);
        // chips must hold whole-number text such as "1500". Anything else makes Long.parseLong
        // throw NumberFormatException.
        txtscore.setText(DisplayUtils.formatCount(Long.parseLong(chips)));
        // computeScale writes the static scaledWidth and scaledHeight. This frame instead takes
        // its size from scaleWidth and scaleHeight directly.
        DisplayUtils.computeScale(980, 680);
        android.widget.FrameLayout.LayoutParams screenParams = (android.widget.FrameLayout.LayoutParams)frmScreen.getLayoutParams();
        screenParams.width = DisplayUtils.scaleWidth(980);
        screenParams.height = DisplayUtils.scaleHeight(680);
        android.widget.FrameLayout.LayoutParams titleParams = (android.widget.FrameLayout.LayoutParams)tvTitle.getLayoutParams();
        // Top margins go through scaleWidth, so vertical offsets follow the horizontal scale
        // factor throughout this layout.
        titleParams.topMargin = DisplayUtils.scaleWidth(20);
        DisplayUtils.computeScale(595, 310);
        android.widget.FrameLayout.LayoutParams trophyParams = (android.widget.FrameLayout.LayoutParams)ivtrophy.getLayoutParams();
        // These read the values from computeScale(595, 310) just above; another computeScale in
        // between would overwrite them.
        trophyParams.width = DisplayUtils.scaledWidth;
        trophyParams.height = DisplayUtils.scaledHeight;
        trophyParams.topMargin = DisplayUtils.scaleWidth(100);
        DisplayUtils.computeScale(280, 320);
        android.widget.FrameLayout.LayoutParams trophyIconParams = (android.widget.FrameLayout.LayoutParams)ivtropyicn.getLayoutParams();
        trophyIconParams.width = DisplayUtils.scaledWidth;
        trophyIconParams.height = DisplayUtils.scaledHeight;
        trophyIconParams.topMargin = DisplayUtils.scaleWidth(100);
        android.widget.FrameLayout.LayoutParams scoreTextParams = (android.widget.FrameLayout.LayoutParams)txtscoretext.getLayoutParams();
        // Only a margin is set here, so the 280x320 values computed above don't affect this
        // label's size.
        scoreTextParams.topMargin = DisplayUtils.scaleWidth(410);
        DisplayUtils.computeScale(180, 60);
        android.widget.FrameLayout.LayoutParams scoreParams = (android.widget.FrameLayout.LayoutParams)txtscore.getLayoutParams();
        scoreParams.width = DisplayUtils.scaledWidth;
        scoreParams.height = DisplayUtils.scaledHeight;
        scoreParams.topMargin = DisplayUtils.scaleWidth(460);
        DisplayUtils.computeScale(470, 3);
        android.widget.FrameLayout.LayoutParams dividerParams = (android.widget.FrameLayout.LayoutParams)viewhorizontal.getLayoutParams();
        dividerParams.width = DisplayUtils.scaledWidth;
        dividerParams.height = DisplayUtils.scaledHeight;
        dividerParams.topMargin = DisplayUtils.scaleWidth(530);
        android.widget.FrameLayout.LayoutParams buttonsParams = (android.widget.FrameLayout.LayoutParams)llbtns.getLayoutParams();
        // The button row gets only a height and bottom margin; each button inside is sized
        // separately.
        buttonsParams.height = DisplayUtils.scaleWidth(80);
        buttonsParams.bottomMargin = DisplayUtils.scaleWidth(60);
        DisplayUtils.computeScale(190, 80);
        android.widget.LinearLayout.LayoutParams continueParams = (android.widget.LinearLayout.LayoutParams)btncontinue.getLayoutParams();
        continueParams.width = DisplayUtils.scaledWidth;
        continueParams.height = DisplayUtils.scaledHeight;
        continueParams.leftMargin = DisplayUtils.scaleWidth(50);
        // This repeats the 190x80 computation, so the exit button gets the same size as continue.
        DisplayUtils.computeScale(190, 80);
        android.widget.LinearLayout.LayoutParams exitParams = (android.widget.LinearLayout.LayoutParams)btnExit.getLayoutParams();
        exitParams.width = DisplayUtils.scaledWidth;
        exitParams.height = DisplayUtils.scaledHeight;
        // FontHelper.init ran earlier in onCreate, which has to happen before its typeface is
        // applied here.
        tvTitle.setTypeface(FontHelper.typeface);
        FontHelper.setSize(tvTitle, 28);
        txtscoretext.setTypeface(FontHelper.typeface);
        FontHelper.setSize(txtscoretext, 22);
        txtscore.setTypeface(FontHelper.typeface);
        FontHelper.setSize(txtscore, 25);
        btncontinue.setTypeface(FontHelper.typeface);
        FontHelper.setSize(btncontinue, 22);
        btnExit.setTypeface(FontHelper.typeface);
        FontHelper.setSize(btnExit, 22);
        btncontinue.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        // Only a win plays the winner sound and pulses the trophy icon; any other result leaves
        // the icon still.
        if(title.equalsIgnoreCase("You Won"))
        {
            SoundManager.playWinner();
            // 0.5F/0.5F relative to the icon itself scales it about its centre, from 100% to 120%.
            ScaleAnimation animation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(1000L);
            // It loops forever and reverses each pass, so the icon grows for 1 s and shrinks for
            // 1 s.
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            ivtropyicn.startAnimation(animation);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        PreferenceManager.isAdded();
    }

    private Button btnExit;
    private Button btncontinue;
    private FrameLayout frmScreen;
    private ImageView ivtropyicn;
    private ImageView ivtrophy;
    private LinearLayout llbtns;
    private Playing play;
    private TextView tvTitle;
    /**
     * Bound to the same view id as tvTitle.
     */
    private TextView titleText;
    private TextView txtscore;
    private TextView txtscoretext;
    private View viewhorizontal;
    /**
     * Set once in the constructor; onCreate then writes its activity and context fields.
     */
    private DisplayUtils scaler;
    private String title;
    private String chips;
    private Context context;

}
