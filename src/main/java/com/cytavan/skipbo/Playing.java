package com.cytavan.skipbo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.TranslateAnimation;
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
import java.util.Timer;

public class Playing extends Activity implements View.OnClickListener, View.OnTouchListener {
	public static Handler uiHandler;
	private static String[] opponentNames = {"Sam P.", "Kensly K.", "Jackey R.", "Bruce M.", "Jason B.", "Bob V.", "Jenny M.",
			"Nikiy B.", "Andrew C.", "Dennis S.", "Methew K.", "Paula H.", "Savan N.", "Alica M.", "Holder U.",
			"Terry H.", "Swan V.", "Olivia O.", "Lily L.", "Edward Y.", "Stella A.", "Pamella A.", "Nigel W.",
			"Chris H.", "Linda L.", "Smith Z."};
	ArrayList pile1Cards;
	ArrayList pile2Cards;
	ArrayList pile3Cards;
	ArrayList pile4Cards;
	ArrayList firstCenterCards;
	ArrayList secondCenterCards;
	ArrayList thirdCenterCards;
	ArrayList fourthCenterCards;
	Dialog exitDialog;
	Dialog outOfChipsDialog;
	long bootAmount;
	long lastChips;
	private Context context;
	private LinearLayout bootLayout;
	private FrameLayout backFrame1;
	private FrameLayout backFrame2;
	private FrameLayout backFrame3;
	private FrameLayout backFrame4;
	private FrameLayout cardFrame1;
	private FrameLayout cardFrame2;
	private FrameLayout cardFrame3;
	private FrameLayout cardFrame4;
	private FrameLayout cardFrame5;
	private FrameLayout cardFrame6;
	private FrameLayout cardFrame7;
	private ImageView arrowImageView;
	ImageView collectedChipsImage;
	private DisplayUtils displayUtils;
	private float touchDownX;
	private float touchDownY;
	private float handDragOffsetX;
	private float handDragOffsetY;
	private float endX;
	private float endY;
	private float pile2DragOffsetX;
	private LinearLayout backLayout;
	private LinearLayout columnPanel;
	private LinearLayout boardFrame;
	private Button actionButton;
	private TextView nameText;
	private TextView playerOneLabel;
	private TextView bootTitleText;
	private LinearLayout headerLayout;
	private LinearLayout middlePanel;
	private LinearLayout playerLayoutOne;
	private CircularImageView avatarImage;
	private ImageView badgeImageOne;
	private TextView playerNameOne;
	private FrameLayout playerFrameOne;
	ImageView stockImageThree;
	private LinearLayout playerLayoutTwo;
	private CircularImageView avatarView;
	private TextView playerNameTwo;
	private FrameLayout playerFrameTwo;
	ImageView stockImageFour;
	private FrameLayout slotFrame1;
	private FrameLayout slotFrame2;
	private FrameLayout slotFrame3;
	private FrameLayout slotFrame4;
	private FrameLayout slotFrame5;
	private FrameLayout slotFrame6;
	public Handler handler;
	ArrayList drawPileA;
	ArrayList drawPileB;
	ArrayList drawPileC;
	ArrayList drawPileD;
	private int avatarIndex;
	ArrayList discardCounts;
	private ArrayList pendingCards;
	long chipBalance;
	Timer timer;
	NotificationManager notificationManager;
	private float pile2DragOffsetY;
	private float pile3DragOffsetX;
	private float pile3DragOffsetY;
	private int cardWidth;
	private int cardHeight;
	private int chipIndex;
	private int dealIndex;
	private int offsetIndex;
	private int cardIndex;
	private int dragPointerId;
	private int dragTarget;
	ArrayList centerSlots;
	TextView scoreText;
	ImageView deckImage;
	ImageView stockImageOne;
	TextView stockCountOne;
	ImageView stockImageTwo;
	TextView stockCountTwo;
	ImageView discardImage;
	TextView betText;
	ArrayList deck;
	ArrayList handCards;
	ArrayList handCards2;
	ArrayList deckCards;
	ArrayList cardList;
	ArrayList cardLabelsA;
	ArrayList cardLabelsB;
	/**
	 * The 52 names of cardNames listed twice, 104 entries. That matches the "104" that
	 * startNewGame writes into betText.
	 */
	private final String[] cardKeys = {"c_1","c_2","c_3","c_4","c_5","c_6","c_7","c_8","c_9","c_10","c_11","c_12","c_13","k_1","k_2","k_3","k_4","k_5","k_6","k_7","k_8","k_9","k_10","k_11","k_12","k_13","l_1","l_2","l_3","l_4","l_5","l_6","l_7","l_8","l_9","l_10","l_11","l_12","l_13","f_1","f_2","f_3","f_4","f_5","f_6","f_7","f_8","f_9","f_10","f_11","f_12","f_13","c_1","c_2","c_3","c_4","c_5","c_6","c_7","c_8","c_9","c_10","c_11","c_12","c_13","k_1","k_2","k_3","k_4","k_5","k_6","k_7","k_8","k_9","k_10","k_11","k_12","k_13","l_1","l_2","l_3","l_4","l_5","l_6","l_7","l_8","l_9","l_10","l_11","l_12","l_13","f_1","f_2","f_3","f_4","f_5","f_6","f_7","f_8","f_9","f_10","f_11","f_12","f_13",};
    /**
     * Four prefixes times thirteen ranks, 52 entries.
     */
    final String[] cardNames = {"c_1","c_2","c_3","c_4","c_5","c_6","c_7","c_8","c_9","c_10","c_11","c_12","c_13","k_1","k_2","k_3","k_4","k_5","k_6","k_7","k_8","k_9","k_10","k_11","k_12","k_13","l_1","l_2","l_3","l_4","l_5","l_6","l_7","l_8","l_9","l_10","l_11","l_12","l_13","f_1","f_2","f_3","f_4","f_5","f_6","f_7","f_8","f_9","f_10","f_11","f_12","f_13",};
    /**
     * 26 drawables; opponentNames also holds 26 entries.
     */
    private final int[] avatarIds = {com.cytavan.skipbo.R.drawable.avatar1, com.cytavan.skipbo.R.drawable.avatar2, com.cytavan.skipbo.R.drawable.avatar3, com.cytavan.skipbo.R.drawable.avatar4, com.cytavan.skipbo.R.drawable.avatar5, com.cytavan.skipbo.R.drawable.avatar6, com.cytavan.skipbo.R.drawable.avatar7, com.cytavan.skipbo.R.drawable.avatar8, com.cytavan.skipbo.R.drawable.avatar9, com.cytavan.skipbo.R.drawable.avatar11, com.cytavan.skipbo.R.drawable.avatar12, com.cytavan.skipbo.R.drawable.avatar13, com.cytavan.skipbo.R.drawable.avatar14, com.cytavan.skipbo.R.drawable.avatar15, com.cytavan.skipbo.R.drawable.avatar16, com.cytavan.skipbo.R.drawable.avatar17, com.cytavan.skipbo.R.drawable.avatar18, com.cytavan.skipbo.R.drawable.avatar19, com.cytavan.skipbo.R.drawable.avatar20, com.cytavan.skipbo.R.drawable.avatar21, com.cytavan.skipbo.R.drawable.avatar22, com.cytavan.skipbo.R.drawable.avatar23, com.cytavan.skipbo.R.drawable.avatar24, com.cytavan.skipbo.R.drawable.avatar25, com.cytavan.skipbo.R.drawable.avatar26, com.cytavan.skipbo.R.drawable.avatar27};
    /**
     * Index 0 to 4 here and in handCardsOverlay are the five slots the deal chains walk.
     */
    ImageView[] handCardViews = new ImageView[5];
    ImageView[] leftPiles = new ImageView[3];
    ImageView[] lowerRowCardsB = new ImageView[3];
    ImageView[] lowerRowCardsC = new ImageView[3];
    ImageView[] lowerRowCardsD = new ImageView[3];
    ImageView[] handCardsOverlay = new ImageView[5];
    ImageView[] column2Cards = new ImageView[3];
    ImageView[] column3Cards = new ImageView[3];
    ImageView[] column4Cards = new ImageView[3];
    ImageView[] column5Cards = new ImageView[3];
    private FrameLayout[] centerFrames = new FrameLayout[4];
    ImageView[] centerCardImages = new ImageView[4];
    ImageView[] buildPileTop = new ImageView[6];
    ImageView[] buildPileBottom = new ImageView[6];
    ImageView[] extraSlots = new ImageView[10];
    boolean isFirstRound = true;
    boolean isSecondRound = true;
    boolean isThirdRound = true;
    boolean discardedThisTurn = false;
    boolean canPlay = true;
    private int[] handSlotIds = new int[5];
    private int[] handLeftMargins = new int[5];
    private int[] counts2 = new int[2];
    private int[] handCounts = new int[5];
    private int[] handSlotY = new int[5];
    private int[] row3SlotIds = new int[4];
    private int[] drawPileLocation = new int[2];
    private int[][] gridCoords = new int[12][2];
    private int[] slotXs = new int[12];
    private int[] slotYs = new int[12];
    private int[] cardLeftMargins = new int[12];
    private int[] cardTargetY = new int[12];
    private Rect dragBounds = new Rect();
    private int[] screenLocation = new int[2];
    String rankName = "";
    boolean isGameOver = false;
    boolean roundFinished = false;
    private long lastTapTime = 0L;
    private boolean isAnimating = false;
    boolean gameEnded = false;
    int turnCount = 0;

    /**
     * Sums getLeft up the parent chain until the parent is the root view, so the result is
     * relative to the root, not the screen. For example, left 10 in a parent at 40 whose parent is
     * the root gives 50. Every ancestor below the root must be a View or the cast fails.
     */
    private int getAbsoluteLeft(View view) {
        return (view.getParent() == view.getRootView()) ? view.getLeft() : (view.getLeft() + getAbsoluteLeft((View)view.getParent()));
      }

    /**
     * The timer argument is ignored; the field is always cleared and null is returned.
     */
    static Timer clearTimer(Playing playing, Timer timer) {
        playing.timer = null;
        return null;
    }

    private void animateCardReveal(int cardType, int count) {
    	disableInteraction();
        int[] deckLocation = new int[2];
        discardImage.getLocationInWindow(deckLocation);
        int deckX = deckLocation[0];
        int deckY = deckLocation[1];

        int[] targetLocation = new int[2];
        handCardViews[cardType].getLocationOnScreen(targetLocation);
        int targetX = targetLocation[0];
        int targetY = targetLocation[1];

        TranslateAnimation anim = new TranslateAnimation(0f, (float)(targetX - deckX), 0f, (float)(targetY - deckY));
        anim.setDuration(100);
        anim.setFillAfter(false);
        if(isForeground()==false)
        {
        	String imageName = (String)cardLabelsA.get(cardType);
        	cardLabelsA.set(cardType, "-");
        	Context ctx = handCardViews[cardType].getContext();
        	ctx.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
        	// dealt cards stay face down
        	handCardViews[cardType].setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
             // 0 is View.VISIBLE.
             handCardViews[cardType].setVisibility(0);
     		String betValue = betText.getText().toString();
     		// betText must hold a plain integer or parseInt throws NumberFormatException.
     		int betAmount = Integer.parseInt(betValue);
     		betAmount = betAmount - 1;
     		betText.setText(Integer.toString(betAmount));
        // The chain deals slots cardType through count. For example, count 4 deals indices 0 to 4,
        // five cards, one every 100 ms.
        if (count > cardType) {
        	if(handler!=null)
        	{
        		handler.postDelayed(new PlayingDealRunnable(this, cardType, count), 100L);
        	}
        } else if (this.isFirstRound) {
          this.isFirstRound = false;
          enableInteraction();
          // totalCards 4 reveals overlay slots 0 to 4, all five entries of handCardsOverlay.
          revealCardChain(0, 4);
        } 
        }
        else
        {
        	
        	 discardImage.startAnimation(anim);
        	  
              anim.setAnimationListener(new PlayingCardAnimationListener(this, cardType, count));
           }
        }
    
      /**
       * Both positions come from the root-relative walk. The move takes 1000 ms and is only
       * started while in the foreground.
       */
      private void animateMoveCard(ImageView from, ImageView to) {
        disableInteraction();
        int fromX = getAbsoluteLeft(from);
        int fromY = getAbsoluteTop(from);
        int toX = getAbsoluteLeft(to);
        int toY = getAbsoluteTop(to);
        TranslateAnimation anim = new TranslateAnimation(0.0F, (float)(toX - fromX), 0.0F, (float)(toY - fromY));
        anim.setDuration(1000L);
        anim.setFillAfter(false);
        if(isForeground()==true)
        {
            from.startAnimation(anim);
            anim.setAnimationListener(new PlayingAnimationListener(this));
        }
          
      }

    // the duration argument is not used, the device always vibrates for 500 ms
    static void vibrate(Playing playing, int duration) {
        ((Vibrator) playing.getSystemService("vibrator")).vibrate(500);
    }

    /**
     * The second argument is ignored.
     */
    static void dealHandCard(Playing playing, int unused, int cardType, int count) {
        playing.animateCardReveal(cardType, count);
    }

    static void showNotification(Playing playing, String message) {
        if (PreferenceManager.isNotificationEnabled()) {
            new StringBuilder(">>>>>>>>>>NNNNNNNNNNNNN>>>>>>>>>>").append(PreferenceManager.isNotificationEnabled());
            SoundManager.playNotificationSound();
            Intent intent = new Intent(playing, Playing.class);
            // 4194304 is 0x400000, Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT.
            intent.setFlags(4194304);
            PendingIntent contentIntent = PendingIntent.getActivity(playing, 0, intent, 0);
            Notification.Builder builder;
            Notification.Builder configuredBuilder;
            // The large icon is only set from API 21 on; older versions get the small icon alone.
            if (Build.VERSION.SDK_INT >= 21) {
                Bitmap largeIcon = BitmapFactory.decodeResource(playing.getResources(),
                        com.cytavan.skipbo.R.mipmap.ic_launcher);
                builder = new Notification.Builder(playing);
                configuredBuilder = builder.setSmallIcon(com.cytavan.skipbo.R.mipmap.ic_launcher).setLargeIcon(largeIcon);
            } else {
                builder = new Notification.Builder(playing);
                configuredBuilder = builder.setSmallIcon(com.cytavan.skipbo.R.mipmap.ic_launcher);
            }
            configuredBuilder.setContentTitle("SkipBo").setContentText(message).setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent).setAutoCancel(true);
            Notification notification = builder.getNotification();
            // 0x10 is Notification.FLAG_AUTO_CANCEL. Defaults 1 and 2 add the default sound and
            // vibration.
            notification.flags |= 0x10;
            notification.defaults |= 1;
            notification.defaults |= 2;
            notification.flags |= 0x10;
            playing.notificationManager = (NotificationManager) playing.getSystemService("notification");
            // The id is always 0, so each new notification replaces the previous one instead of
            // stacking.
            playing.notificationManager.notify(0, notification);
        }
    }

    static void returnPileToDeck(Playing playing, ArrayList cards, int pileIndex, int isDirectMove) {
        // Always passes 1, so this path never calls enableInteraction; only a direct call with 0
        // does.
        playing.moveStockToWaste(cards, pileIndex, 1);
    }

      // moves a completed build pile of twelve cards back under the deck
      private void moveStockToWaste(ArrayList cards, int pileIndex, int isDirectMove) {
        if (cards.size() > 0) {
          // Moves exactly twelve cards, so any non-empty pile passed here needs at least twelve; a
          // shorter one runs out and remove(-1) throws. Each card is taken from the end and
          // inserted at index 0, so the pile keeps its order at the front of the deck.
          for (int z = 1; z < 13; z++) {
            this.deck.add(0, cards.get(cards.size() - 1));
            cards.remove(cards.size() - 1);
           // The on-screen counter goes up by one per card returned, twelve in total. It mirrors
           // the decrement done for each card dealt.
           String bootBalance = betText.getText().toString();
           int bootBalanceValue = Integer.parseInt(bootBalance);
           bootBalanceValue = bootBalanceValue + 1;
           betText.setText(Integer.toString(bootBalanceValue));
          } 
          if (isDirectMove == 0) {
            enableInteraction();
          }
          if (pileIndex == 0) {
        	  firstCenterCards.clear();
          } else if (pileIndex == 1) {
            secondCenterCards.clear();
          } else if (pileIndex == 2) {
            thirdCenterCards.clear();
          } else if (pileIndex == 3) {
        	  fourthCenterCards.clear();
          }
          // pileIndex must be 0 to 3. Other values skip the clear above but throw here on the
          // four-element array. Setting "-" marks the slot empty, the same marker startNewGame
          // uses.
          this.centerCardImages[pileIndex].setBackgroundResource(0);
          this.centerSlots.set(pileIndex, "-");
        }
       
      }

	  /**
	   * getDrawingRect includes scroll offsets and is shifted by the on-screen position, so x and
	   * y must be raw screen coordinates.
	   */
	  private boolean isPointInView(View view, int x, int y) {
		    boolean intersects = false;
		    view.getDrawingRect(this.dragBounds);
		    view.getLocationOnScreen(this.screenLocation);
		    this.dragBounds.offset(this.screenLocation[0], this.screenLocation[1]);
		    intersects = this.dragBounds.contains(x, y);
		    return intersects;
		  }

	    /**
	     * Same walk as getAbsoluteLeft, summing getTop.
	     */
	    private int getAbsoluteTop(View view) {
	        return (view.getParent() == view.getRootView()) ? view.getTop() : (view.getTop() + getAbsoluteTop((View)view.getParent()));
	      }

	    /**
	     * Off-screen the chain recurses without delay until cardIndex exceeds totalCards.
	     * cardIndex must stay within the five overlay slots. Each revealed slot's label is
	     * replaced by "-" so it is not revealed twice.
	     */
	    final void revealCardChain(final int cardIndex, final int totalCards) {
	    	disableInteraction();
	        int[] deckLocation = new int[2];
	        discardImage.getLocationInWindow(deckLocation);
	        int deckX = deckLocation[0];
	        int deckY = deckLocation[1];

	        int[] targetLocation = new int[2];
	        handCardsOverlay[cardIndex].getLocationOnScreen(targetLocation);
	        int targetX = targetLocation[0];
	        int targetY = targetLocation[1];

	        TranslateAnimation anim = new TranslateAnimation(0f, (float)(targetX - deckX), 0f, (float)(targetY - deckY));
	        anim.setDuration(100);
	        anim.setFillAfter(false);
	        if(isForeground()==false)
	        {
	        	String imageName = (String)cardLabelsB.get(cardIndex);
	        	
	        	new StringBuilder().append(imageName);
	        	cardLabelsB.set(cardIndex, "-");
	        	new StringBuilder().append(cardLabelsB.toString());
	        	Context ctx = handCardsOverlay[cardIndex].getContext();
	        	// getIdentifier returns 0 for an unknown name, and setBackgroundResource(0) then
	        	// just clears the background.
	        	int resId = ctx.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
	        	handCardsOverlay[cardIndex].setBackgroundResource(resId);
	        	handCardsOverlay[cardIndex].setVisibility(0);
	        	String cardValue = betText.getText().toString();
	        	int currentBalance = Integer.parseInt(cardValue);
	     		currentBalance = currentBalance - 1;
	     		betText.setText(Integer.toString(currentBalance));
	        	 
	            if (cardIndex < totalCards) {
	              revealCardChain(cardIndex + 1, totalCards);
	            } else if (this.isSecondRound) {
	              this.isSecondRound = false;
	              startPulse();
	              SoundManager.playChaal();
	              enableInteraction();
	            } 
	        }
	        else
	        {
	        	 discardImage.startAnimation(anim);
	        	  
	             anim.setAnimationListener(new PlayingDiscardAnimationListener(this, cardIndex, totalCards));
	          }
	        }

    /**
     * The second argument is ignored.
     */
    static void revealNextCard(Playing playing, int unused, int cardIndex, int totalCards) {
        playing.revealCardChain(cardIndex, totalCards);
    }

    static void startNewGame(Playing playing) {
        int slot = 0;
        for (int index = 0; index < 4; index++) {
            // Adds four zeros on every call, one per index 0 to 3.
            playing.discardCounts.add(index, Integer.valueOf(0));
        }
        playing.disableInteraction();
        playing.stockImageTwo.setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
        playing.stockImageFour.setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
        playing.stockImageOne.setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
        playing.stockImageThree.setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
        playing.stockCountOne.setText("0");
        playing.stockCountTwo.setText("0");
        // Starting count for the 104-entry card list; each card dealt subtracts one and each
        // returned card adds one. Parsing it back relies on it staying a plain integer.
        playing.betText.setText("104");
        for (int index = 0; index < 5; index++) {
            playing.handCardViews[index].setBackgroundResource(0);
            playing.handCardViews[index].setVisibility(0);
            playing.handCardsOverlay[index].setBackgroundResource(0);
            playing.handCardsOverlay[index].setVisibility(0);
        }
        for (int index = 0; index < 3; index++) {
            // Visibility 4 is INVISIBLE and keeps the layout space. The column cards below use 8,
            // GONE, which frees it.
            playing.leftPiles[index].setVisibility(4);
            playing.leftPiles[index].setBackgroundResource(0);
            playing.lowerRowCardsB[index].setVisibility(4);
            playing.lowerRowCardsB[index].setBackgroundResource(0);
            playing.lowerRowCardsC[index].setVisibility(4);
            playing.lowerRowCardsC[index].setBackgroundResource(0);
            playing.lowerRowCardsD[index].setVisibility(4);
            playing.lowerRowCardsD[index].setBackgroundResource(0);
            playing.column2Cards[index].setBackgroundResource(0);
            playing.column2Cards[index].setVisibility(8);
            playing.column3Cards[index].setBackgroundResource(0);
            playing.column3Cards[index].setVisibility(8);
            playing.column4Cards[index].setBackgroundResource(0);
            playing.column4Cards[index].setVisibility(8);
            playing.column5Cards[index].setBackgroundResource(0);
            playing.column5Cards[index].setVisibility(8);
        }
        for (int index = 0; index < 4; index++) {
            playing.centerCardImages[index].setBackgroundResource(0);
        }
        playing.scoreText.setText("0000");
        playing.chipBalance = PreferenceManager.getChips();
        // rank and boot amount depend on the chip balance
        if (playing.chipBalance >= 100L && playing.chipBalance < 1000L) {
            playing.rankName = "Fish";
            playing.bootAmount = 100L;
        } else if (playing.chipBalance >= 1000L && playing.chipBalance < 2000L) {
            playing.rankName = "Rookie";
            playing.bootAmount = 500L;
        } else if (playing.chipBalance >= 2000L && playing.chipBalance < 5000L) {
            playing.rankName = "Telented";
            playing.bootAmount = 1500L;
        } else if (playing.chipBalance >= 5000L && playing.chipBalance < 10000L) {
            playing.rankName = "BigDog";
            playing.bootAmount = 2500L;
        } else if (playing.chipBalance >= 10000L && playing.chipBalance < 20000L) {
            playing.rankName = "Expert";
            playing.bootAmount = 5000L;
        } else if (playing.chipBalance >= 20000L && playing.chipBalance < 50000L) {
            playing.rankName = "Master";
            playing.bootAmount = 10000L;
        } else if (playing.chipBalance >= 50000L && playing.chipBalance < 125000L) {
            playing.rankName = "Star";
            playing.bootAmount = 25000L;
        } else if (playing.chipBalance >= 125000L && playing.chipBalance < 500000L) {
            playing.rankName = "Pro";
            playing.bootAmount = 50000L;
        } else if (playing.chipBalance >= 500000L) {
            playing.rankName = "Wheels";
            playing.bootAmount = 100000L;
        }
        // Returns before any game state is reset or dealt, so a player without chips only sees
        // this dialog.
        if (playing.chipBalance < 100L) {
            // Any earlier dialog is dismissed first so only one is ever on screen.
            if (playing.outOfChipsDialog != null) {
                if (playing.outOfChipsDialog.isShowing()) {
                    playing.outOfChipsDialog.dismiss();
                }
                playing.outOfChipsDialog = null;
            }
            playing.outOfChipsDialog = new Dialog(playing, com.cytavan.skipbo.R.style.Theme_Transparent);
            // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
            playing.outOfChipsDialog.requestWindowFeature(1);
            playing.outOfChipsDialog.setContentView(com.cytavan.skipbo.R.layout.exitpopup);
            playing.outOfChipsDialog.setCancelable(false);
            TextView titleView = (TextView) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.tvTitle);
            titleView.setText("Out Of Chips");
            titleView.setTypeface(android.support.v4.b.a.a.a_3);
            android.support.v4.b.a.a.a(titleView, 28);
            TextView messageView = (TextView) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.txtleave);
            messageView.setText("You Don't Have Enough \n Chips To Play Game !!");
            messageView.setTypeface(android.support.v4.b.a.a.a_3);
            android.support.v4.b.a.a.a(messageView, 25);
            Button exitButton = (Button) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.btn_positive);
            exitButton.setTypeface(android.support.v4.b.a.a.a_3);
            exitButton.setText("Exit");
            android.support.v4.b.a.a.a(exitButton, 18);
            Button buyButton = (Button) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.btn_negetive);
            buyButton.setTypeface(android.support.v4.b.a.a.a_3);
            buyButton.setText("Buy Now");
            android.support.v4.b.a.a.a(buyButton, 18);
            // Each calculateSize call is followed at once by reads of DisplayUtils.scaledWidth and
            // scaledHeight. Each read belongs to the call just before it, so the order of these
            // blocks matters.
            DisplayUtils.calculateSize(661, 555);
            FrameLayout.LayoutParams screenParams = (FrameLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.frmScreen)
                    .getLayoutParams();
            screenParams.width = DisplayUtils.scaledWidth;
            screenParams.height = DisplayUtils.scaledHeight;
            ((FrameLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.tvTitle).getLayoutParams()).topMargin = DisplayUtils.scale(43);
            DisplayUtils.calculateSize(200, 70);
            LinearLayout.LayoutParams exitParams = (LinearLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.btn_positive)
                    .getLayoutParams();
            exitParams.width = DisplayUtils.scaledWidth;
            exitParams.height = DisplayUtils.scaledHeight;
            DisplayUtils.calculateSize(200, 70);
            LinearLayout.LayoutParams buyParams = (LinearLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.btn_negetive)
                    .getLayoutParams();
            buyParams.width = DisplayUtils.scaledWidth;
            buyParams.height = DisplayUtils.scaledHeight;
            buyParams.leftMargin = DisplayUtils.scale(50);
            ((FrameLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.llbtn).getLayoutParams()).bottomMargin = DisplayUtils.scale(100);
            exitButton.setOnClickListener(new OutOfChipsExitListener(playing));
            buyButton.setOnClickListener(new OutOfChipsBuyListener(playing));
            // Showing a dialog on a finishing activity fails, so it is only shown while the
            // activity is alive.
            if (!playing.isFinishing()) {
                playing.outOfChipsDialog.show();
            }
            return;
        }
        // Re-arms the one-shot branches of the deal chains for the new game.
        playing.isFirstRound = true;
        playing.isSecondRound = true;
        playing.isThirdRound = true;
        playing.discardedThisTurn = false;
        playing.canPlay = true;
        playing.gameEnded = false;
        playing.roundFinished = false;
        // "-" marks an empty center slot, matching what moveStockToWaste writes back.
        playing.centerSlots = new ArrayList<>();
        for (; slot < 4; slot++) {
            playing.centerSlots.add(slot, "-");
        }
        playing.drawPileA = new ArrayList<>();
        playing.drawPileB = new ArrayList<>();
        playing.drawPileC = new ArrayList<>();
        playing.drawPileD = new ArrayList<>();
        playing.pile1Cards = new ArrayList<>();
        playing.pile2Cards = new ArrayList<>();
        playing.pile3Cards = new ArrayList<>();
        playing.pile4Cards = new ArrayList<>();
        playing.firstCenterCards = new ArrayList<>();
        playing.secondCenterCards = new ArrayList<>();
        playing.thirdCenterCards = new ArrayList<>();
        playing.fourthCenterCards = new ArrayList<>();
        // Dealing starts 2 s later. Unlike the deal chain, there is no null check here, so handler
        // must already be set.
        playing.handler.postDelayed(new StartDealRunnable(playing), 2000L);
    }

}
