package com.cytavan.skipbo;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.b.a.a;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mimelin.CircularImageView;
import mimelin.DisplayUtils;
import mimelin.PreferenceManager;
import mimelin.SoundManager;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class Playing extends Activity implements View.OnClickListener, View.OnTouchListener {

	private Context context;
	private CircularImageView avatarImage;
	private TextView playerOneLabel;
	private TextView labelViewB;
	private FrameLayout bottomLeftPanelA;
	private Button actionButton;
	private CircularImageView avatarView;
	private TextView nameText;
	TextView chipsText;
	TextView cardsLeftText;
	TextView betText;
	ImageView  deckImage;
	private TextView centerCountText;
	ImageView discardImage;
	private TextView bootTitleText;
	private DisplayUtils avatarHelper;
	private ImageView cardViewA;
	TextView scoreText;
	ArrayList   cardList;
	ArrayList   discardCounts;


	ImageView[] 	handCardViews 		= new ImageView[5];
	ImageView[]	leftPiles			= new ImageView[3];
	ImageView[]    lowerRowCardsC    	= new ImageView[3];
	ImageView[]    lowerRowCardsD    	= new ImageView[3];
	ImageView[]    handCardsOverlay    = new ImageView[5];
	Timer 	timer;

	boolean	dealt;

	int 			playerCount;
	public static	Handler	uiHandler;

	public Handler handler;

	public final void showExitDialog()
	{
		// The timer is stopped before the dialog appears and is not restarted here.
		if(timer !=null)
		{
			if(timer != null)
			{
				timer.cancel();
				timer=null;
			}
		}
	    // Any earlier dialog is dismissed and dropped, so only one exit dialog is ever on screen.
	    if(exitDialog != null || (exitDialog != null && exitDialog.isShowing()))
	    {
	    	if(exitDialog.isShowing())
	    		exitDialog.dismiss();
	    	exitDialog =null;
	    }
		exitDialog =new Dialog(Playing.this,R.style.Theme_Transparent);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.exitpopup);
		exitDialog.setCancelable(false);
		exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


		final TextView textHeader = ((TextView)exitDialog.findViewById(R.id.tvTitle));
		textHeader.setText("Exit To Lobby");
		textHeader.setTypeface(a.a_3);
		a.a(textHeader, 28);

		final TextView txtExit = ((TextView)exitDialog.findViewById(R.id.txtleave));
		txtExit.setText("Are you sure you want to \n leave this Table?");
		txtExit.setTypeface(a.a_3);
		a.a(txtExit, 21);

		final Button exitCm =((Button)exitDialog.findViewById(R.id.btn_positive));

		exitCm.setTypeface(a.a_3);
		a.a(exitCm, 18);

		final Button exitCancel =((Button)exitDialog.findViewById(R.id.btn_negetive));
		exitCancel.setTypeface(a.a_3);
		a.a(exitCancel, 18);

		String textExit=null;

		if(dealt)
			textExit="If you leave, you will loose your\nbet amount. Are you sure?";
		else
			textExit="Are you sure you\nwant to quite?";
		// This text replaces the prompt set above; it warns about losing the bet only once cards
		// are dealt.
		txtExit.setText(textExit);
		txtExit.setTypeface(a.a_3);
		a.a(txtExit, 21);

		exitCm.setText("Yes");
		exitCancel.setText("No");
	    // computeScale sets the static DisplayUtils.scaledWidth and scaledHeight that the next
	    // lines read, so it must run first; 661 by 555 are the design size of the dialog frame.
	    DisplayUtils.computeScale(661, 555);
	    FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)exitDialog.findViewById(R.id.frmScreen).getLayoutParams();
	    params.width=DisplayUtils.scaledWidth;
	    params.height=DisplayUtils.scaledHeight;

	    params=(FrameLayout.LayoutParams)exitDialog.findViewById(R.id.tvTitle).getLayoutParams();
	    params.topMargin=DisplayUtils.scaleWidth(43);

	    // Scale is recomputed here for the 200 by 70 buttons; lines above this point still use the
	    // 661 by 555 result.
	    DisplayUtils.computeScale(200, 70);
	    LinearLayout.LayoutParams paramslin=(android.widget.LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_positive).getLayoutParams();
	    paramslin.width=DisplayUtils.scaledWidth;
	    paramslin.height=DisplayUtils.scaledHeight;

	    DisplayUtils.computeScale(200, 70);
	    paramslin=(android.widget.LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_negetive).getLayoutParams();
	    paramslin.width=DisplayUtils.scaledWidth;
	    paramslin.height=DisplayUtils.scaledHeight;
	    paramslin.leftMargin=DisplayUtils.scaleWidth(50);

	    FrameLayout.LayoutParams  paramFrame=(FrameLayout.LayoutParams)exitDialog.findViewById(R.id.llbtn).getLayoutParams();
	    paramFrame.bottomMargin=DisplayUtils.scaleWidth(100);

		exitCm.setOnClickListener(new RateAndExitClickListener(Playing.this));
		exitCancel.setOnClickListener(new RetryDialogClickListener(Playing.this));
		// An activity that is finishing has no window left, and showing a dialog on it would
		// throw.
		if(!isFinishing())
			exitDialog.show();
	}


	public final void startPulse()
	{
	  // Grows from 1.0 to 1.8 times around the view's center; with reverse repeat, one grow and
	  // shrink cycle lasts 1000 ms and runs until stopPulse.
	  ScaleAnimation anim = new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f,
	  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
	  0.5f);
	  anim.setDuration(500);
	  anim.setRepeatCount(Animation.INFINITE);
	  anim.setRepeatMode(Animation.REVERSE);
	  cardViewA.startAnimation(anim);
	}

	public final void stopPulse() {
	  // Does nothing if no animation is attached, so calling it twice is harmless.
	  if (cardViewA.getAnimation() != null) {
	    cardViewA.getAnimation().cancel();
	    cardViewA.getAnimation().reset();
	    cardViewA.clearAnimation();
	  }
	}

	public final void stopGlow() {
	  if (deckImage.getAnimation() != null) {
	    deckImage.getAnimation().cancel();
	    deckImage.getAnimation().reset();
	    deckImage.clearAnimation();
	  }
	}

	@Override
	public void onBackPressed() {
		SoundManager.playClick();
		showExitDialog();
	}

	@Override
	public void onClick(View view) {
		if (view == actionButton) {
			SoundManager.playClick();
			showExitDialog();
		} else if (view == cardViewA || view == avatarView||view==bottomLeftPanelA) {
			SoundManager.playClick();
			final Intent playing = new Intent(Playing.this,Profile.class);
			playing.putExtra("Fromwhere",true);
			startActivity(playing);
			overridePendingTransition(R.anim.open_from_right, 0);
		}



	}
	Dialog exitDialog;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.playing);
		context=this;

		avatarHelper = DisplayUtils.getInstance();
		avatarHelper.context=Playing.this;
		avatarHelper.activity = Playing.this;
		if(this.handler!=null)
		{
			this.handler.removeCallbacks(null);
			this.handler=null;
			handler=new android.os.Handler();
			uiHandler = new android.os.Handler();
		}
		else
		{
			handler=new android.os.Handler();
			uiHandler = new android.os.Handler();
		}
		discardCounts = new ArrayList<Integer>();



		a.a(context);

		bindViews();
		sizeLayouts();
		nameText.setTypeface(a.a_3);
		a.a(nameText, 14);
		chipsText.setTypeface(a.a_3);
		a.a(chipsText, 20);
		cardsLeftText.setTypeface(a.a_3);
		a.a(cardsLeftText, 20);
		betText.setTypeface(a.a_3);
		a.a(betText, 20);
		labelViewB.setTypeface(a.a_3);
		a.a(labelViewB, 14);

		playerOneLabel.setTypeface(a.a_3);
		a.a(playerOneLabel, 15);

		centerCountText.setTypeface(a.a_3);
		a.a(centerCountText, 15);
		bootTitleText.setTypeface(a.a_3);
		a.a(bootTitleText, 15);
		scoreText.setTypeface(a.a_3);
		a.a(scoreText, 15);
		uiHandler=new Handler();
		// uiHandler is static, so whichever Playing instance was created last receives the
		// messages posted through it.
		uiHandler=new Handler(new GameMessageHandler(this));

		setupListeners();

		// nextInt(26) returns 0 to 25, so avatarIds and playerNames need at least 26 entries; one
		// index keeps each name with its avatar.
		int avatarIndex=(new Random()).nextInt(26);
		avatarImage.setImageResource(avatarIds[avatarIndex]);
		nameText.setText(playerNames[avatarIndex]);

		new StringBuilder("Playing  Counter ==========>>>>>>>>>>>   ").append(PreferenceManager.getPlayedCounter());

		new StringBuilder("Playing  Counter ==========>>>>>>>>>>>   ").append(PreferenceManager.isRateUsPopupEnabled());
		playerCount=5;
		startTimer();
		updateNameAndAvatar();
		DisplayUtils.endTime=PreferenceManager.getChips();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler!=null)
		{
			handler.removeCallbacks(null);
			handler=null;
		}
		// Cancelling the timer keeps its tasks from running after the activity is gone.
		if(timer!=null)
		{
			timer.cancel();
			timer=null;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

		// Name and avatar are refreshed in case Profile changed them.
		updateNameAndAvatar();   
	}
	
}
