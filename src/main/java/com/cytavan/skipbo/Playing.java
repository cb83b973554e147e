/*
 * Runs a two-player card table: the user drags cards from a hand, a stock and four discard piles
 * onto four center piles, and a computer opponent plays through playFromStock, playFromHand,
 * playFromDiscardPile and discardFromHand. Cards are strings such as "c_7" whose part after the
 * underscore is the value, 13 being wild, and which also name drawables; "-" marks an empty slot.
 * startNewGame sets the stake and posts the chip animations, whose settlement leads to dealCards
 * and then the two deal chains. Each robot move updates the board at once when another package is
 * on top, or posts a task one second later.
 */
package com.cytavan.skipbo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;

import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import mimelin.CircularImageView;
import mimelin.DisplayUtils;
import mimelin.FontHelper;
import mimelin.PreferenceManager;
import mimelin.SoundManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

/**
 * Game screen activity. The static helpers take the activity as a parameter and drive its chip and
 * card animations, and dealCards() rebuilds the piles for each new deal.
 * <p>
 * Game table screen. It listens for clicks and touches, and all sizes and margins below are design
 * units passed through DisplayUtils.scaleWidth or computeScale.
 * <p>
 * Play screen. Card names double as drawable resource names. Each center pile is tracked three
 * ways: the background of its centerCardImages entry (null means empty), its top card in
 * centerTopCards, and its list in firstCenterCards through fourthCenterCards.
 * <p>
 * This activity holds a game table made of four piles of card-name strings and a five-slot hand.
 * Each pile shows its last three cards in a row of three image views.
 * <p>
 * Activity for the player's side of the table. Hand cards, the stock top and the four discard
 * piles are dragged onto four center piles, and hand cards can also be dropped on the discard
 * piles.
 */
public class Playing extends Activity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Static, so it is shared by every Playing instance. onCreate replaces it with a Handler whose
	 * callback is GameMessageHandler. Touch handling sends message 101 after a user discard and
	 * 102 when the user's hand is empty, and playFromHand sends 101 when the robot's hand is
	 * empty. Because the field is static, the handler installed by the most recent onCreate
	 * receives all of them.
	 */
	public static Handler uiHandler;
	/**
	 * Display names for the robot. onCreate draws one random index from 0 to 25 and uses it for
	 * both this array and avatarIds, so each name always appears with the same avatar. Both arrays
	 * hold 26 entries, and they must keep the same length and order for that pairing to hold.
	 */
	private static String[] opponentNames = {"Sam P.", "Kensly K.", "Jackey R.", "Bruce M.", "Jason B.", "Bob V.", "Jenny M.",
			"Nikiy B.", "Andrew C.", "Dennis S.", "Methew K.", "Paula H.", "Savan N.", "Alica M.", "Holder U.",
			"Terry H.", "Swan V.", "Olivia O.", "Lily L.", "Edward Y.", "Stella A.", "Pamella A.", "Nigel W.",
			"Chris H.", "Linda L.", "Smith Z."};
	/**
	 * The user's discard piles 1–4, drawn by userDiscard1Views to userDiscard4Views in that order.
	 * The last element is the top card.
	 */
	ArrayList userDiscard1;
	ArrayList userDiscard2;
	ArrayList userDiscard3;
	ArrayList userDiscard4;
	/**
	 * Cards played to each center pile, in order. A pile that reaches 12 is passed to
	 * moveCenterPileToDeck.
	 */
	ArrayList firstCenterCards;
	ArrayList secondCenterCards;
	ArrayList thirdCenterCards;
	ArrayList fourthCenterCards;
	/**
	 * Rebuilt on every showExitDialog call. Any dialog still showing is dismissed before the new
	 * one is made, and onDestroy dismisses it too, so at most one exit dialog is on screen at a
	 * time.
	 */
	Dialog exitDialog;
	/**
	 * Built only by startNewGame when the stored balance is below 100. A previous instance is
	 * dismissed and dropped first. It cannot be cancelled with the back key, so the user has to
	 * press Exit or Buy Now to leave it.
	 */
	Dialog outOfChipsDialog;
	/**
	 * The stake for the current round, chosen by startNewGame from the balance tiers. A balance of
	 * 7500 falls in the 5000–9999 tier and gives 2500. When the balance is under 100 no tier
	 * matches and this keeps its previous value, but startNewGame returns before using it.
	 */
	long bootAmount;
	long lastChips;
	private Context context;
	private LinearLayout bootLayout;
	private FrameLayout backFrame1;
	private FrameLayout backFrame2;
	private FrameLayout backFrame3;
	private FrameLayout backFrame4;
	private FrameLayout robotHandFrame;
	private FrameLayout robotDiscard1Frame;
	private FrameLayout robotDiscard2Frame;
	private FrameLayout robotDiscard3Frame;
	private FrameLayout robotDiscard4Frame;
	private FrameLayout cardFrame6;
	private FrameLayout cardFrame7;
	private ImageView arrowImageView;
	ImageView collectedChipsImage;
	private DisplayUtils displayUtils;
	private float touchDownX;
	private float touchDownY;
	/**
	 * Set on ACTION_DOWN as the view's X minus the raw touch X. ACTION_MOVE adds it back to each
	 * new raw X, so the card keeps the same offset from the finger throughout the drag instead of
	 * jumping so that its corner sits under the touch point.
	 */
	private float handDragOffsetX;
	private float handDragOffsetY;
	/**
	 * Grab offset for a card dragged from the user's discard pile 1, recorded on ACTION_DOWN and
	 * applied on every ACTION_MOVE in the same way as the hand-card offsets. Each pile has its own
	 * pair, so the piles never share offsets.
	 */
	private float pile1DragOffsetX;
	private float pile1DragOffsetY;
	private float pile2DragOffsetX;
	private LinearLayout backLayout;
	private LinearLayout robotDataLayout;
	private LinearLayout playersLayout;
	private Button backButton;
	private TextView robotNameText;
	private TextView tableLabel;
	private TextView bootTitleText;
	private LinearLayout headerLayout;
	private LinearLayout tableLayout;
	private LinearLayout playerLayoutOne;
	private CircularImageView robotAvatar;
	private ImageView badgeImageOne;
	private TextView playerNameOne;
	private FrameLayout playerFrameOne;
	ImageView stockImageThree;
	private LinearLayout playerLayoutTwo;
	private CircularImageView userAvatar;
	private TextView playerNameTwo;
	private FrameLayout playerFrameTwo;
	ImageView stockImageFour;
	private FrameLayout slotFrame1;
	private FrameLayout slotFrame2;
	private FrameLayout slotFrame3;
	private FrameLayout slotFrame4;
	private FrameLayout slotFrame5;
	private FrameLayout slotFrame6;
	/**
	 * When this is null, discardFromHand updates only the lists and calls animateMoveCard; it sets
	 * no images.
	 */
	public Handler handler;
	/**
	 * Each pile is a list of card-name strings, and the last element is the top. robotDiscard1 to
	 * robotDiscard4 are shown in robotDiscard1Views to robotDiscard4Views.
	 */
	ArrayList robotDiscard1;
	ArrayList robotDiscard2;
	ArrayList robotDiscard3;
	ArrayList robotDiscard4;
	private int avatarIndex;
	/**
	 * One Integer per user discard pile, indexes 0 to 3, naming which of that pile's three views
	 * enableInteraction re-enables. setupListeners and startNewGame each insert four zeros with
	 * add(index, value), so the list grows by four on every call. Only indexes 0 to 3, the most
	 * recently inserted, are read or written by disableInteraction and enableInteraction.
	 */
	ArrayList enabledDiscardSlots;
	/**
	 * This holds the four pile tops for one call, indexed by pile, with "-" for an empty pile.
	 */
	private ArrayList robotDiscardTops;
	/**
	 * A copy of PreferenceManager.getChips() taken at the start of each round. startNewGame
	 * compares it against the tier bounds to pick rankName and bootAmount, and a value under 100
	 * leads to the out-of-chips dialog instead of a game.
	 */
	long chipBalance;
	/**
	 * Created by startTimer in onCreate and scheduled every second. showExitDialog and onDestroy
	 * cancel it and set it to null, and clearTimer only sets the field to null. Once cancelled, a
	 * Timer cannot be scheduled again, so startTimer is needed to restart it.
	 */
	Timer timer;
	NotificationManager notificationManager;
	private float pile2DragOffsetY;
	private float pile3DragOffsetX;
	/**
	 * 0 right after ACTION_DOWN on a hand card or the stock, and 2 once an ACTION_MOVE has moved
	 * the view. The discard piles keep the same two values in their own pile1DragState to
	 * pile4DragState fields.
	 */
	private int handDragState;
	private int cardHeight;
	/**
	 * Screen X of userStockCard, sampled in setupListeners. Every stock drag that is not accepted,
	 * and every stock drag that is accepted, puts the view back at this X, with stockScreenY plus
	 * stockMargin as its Y.
	 */
	private int stockScreenX;
	private int pile1DragState;
	private int pile2DragState;
	private int pile4DragState;
	private int stockScreenY;
	/**
	 * 10 while the dragged view is userStockCard, 0 for a hand card. It decides whether a drop on
	 * a discard pile is refused and whether a drop on a center pile reads userStock or userHand.
	 * It is reset to 0 after a hand-card drop.
	 */
	private int dragTarget;
	/**
	 * Top card name of center piles 0 to 3, or "-" for an empty pile. startNewGame fills it with
	 * four dashes and moveCenterPileToDeck writes "-" back. A wild is stored under its renamed
	 * value, so a wild played on a 4 reads as a 5 here and the next card needs a 6.
	 */
	ArrayList centerTopCards;
	/**
	 * Shows the pot. startNewGame writes "0000", and the settlement in collectPotChips writes
	 * DisplayUtils.formatCount of the pot, which is twice the stake.
	 */
	TextView potText;
	ImageView robotRing;
	ImageView stockImageOne;
	TextView stockCountOne;
	ImageView stockImageTwo;
	TextView stockCountTwo;
	/**
	 * The face-down card that every deal animation moves. Its screen position is the start of each
	 * translation, and because fillAfter is false it snaps back to the deck after each run, ready
	 * for the next card.
	 */
	ImageView dealCardView;
	/**
	 * Holds the deck count as plain digits and is also its only store of that number. The deal
	 * chains parse it and subtract one per dealt card, and moveCenterPileToDeck parses it and adds
	 * one per returned card, so any non-numeric text here makes those steps throw.
	 */
	TextView deckSizeText;
	/**
	 * Raw lists of card names. dealStockCards casts the entries to String and uses them as drawable
	 * resource names.
	 */
	ArrayList<String> deck;
	/**
	 * This holds five hand slots of card-name strings, with "-" for an empty slot. Index j matches
	 * robotHandViews[j].
	 */
	ArrayList robotHand;
	/**
	 * Hand card names by slot, paired with userHandViews by index. "-" marks a slot that has
	 * been played or discarded.
	 */
	ArrayList userHand;
	/**
	 * The robot's stock, 15 cards dealt by dealCards. The last element is the face-up top;
	 * playFromStock reads it with get(size - 1), and an empty list is what makes continueRobotTurn
	 * launch the loss screen.
	 */
	ArrayList robotStock;
	/**
	 * The user's stock pile. Its last element is the card shown on userStockCard, and emptying it wins the
	 * game.
	 */
	ArrayList userStock;
	/**
	 * The robot's dealt hand cards in slot order, kept apart from robotHand for the deal
	 * animation. dealRobotCards reads slot j and writes "-" into it, so after the deal every entry
	 * is "-" while robotHand still holds the cards.
	 */
	ArrayList<String> robotCardsToShow;
	/**
	 * The user's dealt hand cards in slot order. dealUserCards reads entry j to pick the face-up
	 * drawable for userHandViews[j] and then writes "-" into it.
	 */
	ArrayList<String> userCardsToShow;
	/**
	 * The 52 names of cardNames listed twice, 104 entries. That matches the "104" that
	 * startNewGame writes into deckSizeText.
	 */
	private final String[] cardKeys = {"c_1","c_2","c_3","c_4","c_5","c_6","c_7","c_8","c_9","c_10","c_11","c_12","c_13","k_1","k_2","k_3","k_4","k_5","k_6","k_7","k_8","k_9","k_10","k_11","k_12","k_13","l_1","l_2","l_3","l_4","l_5","l_6","l_7","l_8","l_9","l_10","l_11","l_12","l_13","f_1","f_2","f_3","f_4","f_5","f_6","f_7","f_8","f_9","f_10","f_11","f_12","f_13","c_1","c_2","c_3","c_4","c_5","c_6","c_7","c_8","c_9","c_10","c_11","c_12","c_13","k_1","k_2","k_3","k_4","k_5","k_6","k_7","k_8","k_9","k_10","k_11","k_12","k_13","l_1","l_2","l_3","l_4","l_5","l_6","l_7","l_8","l_9","l_10","l_11","l_12","l_13","f_1","f_2","f_3","f_4","f_5","f_6","f_7","f_8","f_9","f_10","f_11","f_12","f_13",};
    /**
     * Four letter prefixes, each with values 1 to 13. All play logic reads a card's value with
     * substring(2), so "f_10" gives "10"; the prefix is kept only so a renamed wild still names a
     * drawable, as in "f_13" played as "f_1".
     */
    final String[] cardNames = {"c_1","c_2","c_3","c_4","c_5","c_6","c_7","c_8","c_9","c_10","c_11","c_12","c_13","k_1","k_2","k_3","k_4","k_5","k_6","k_7","k_8","k_9","k_10","k_11","k_12","k_13","l_1","l_2","l_3","l_4","l_5","l_6","l_7","l_8","l_9","l_10","l_11","l_12","l_13","f_1","f_2","f_3","f_4","f_5","f_6","f_7","f_8","f_9","f_10","f_11","f_12","f_13",};
    /**
     * Drawable ids for robot avatars, paired by index with opponentNames. onCreate picks index
     * nextInt(26), so this array needs at least 26 entries, and it holds exactly 26.
     */
    private final int[] avatarIds = {com.cytavan.skipbo.R.drawable.avatar1, com.cytavan.skipbo.R.drawable.avatar2, com.cytavan.skipbo.R.drawable.avatar3, com.cytavan.skipbo.R.drawable.avatar4, com.cytavan.skipbo.R.drawable.avatar5, com.cytavan.skipbo.R.drawable.avatar6, com.cytavan.skipbo.R.drawable.avatar7, com.cytavan.skipbo.R.drawable.avatar8, com.cytavan.skipbo.R.drawable.avatar9, com.cytavan.skipbo.R.drawable.avatar11, com.cytavan.skipbo.R.drawable.avatar12, com.cytavan.skipbo.R.drawable.avatar13, com.cytavan.skipbo.R.drawable.avatar14, com.cytavan.skipbo.R.drawable.avatar15, com.cytavan.skipbo.R.drawable.avatar16, com.cytavan.skipbo.R.drawable.avatar17, com.cytavan.skipbo.R.drawable.avatar18, com.cytavan.skipbo.R.drawable.avatar19, com.cytavan.skipbo.R.drawable.avatar20, com.cytavan.skipbo.R.drawable.avatar21, com.cytavan.skipbo.R.drawable.avatar22, com.cytavan.skipbo.R.drawable.avatar23, com.cytavan.skipbo.R.drawable.avatar24, com.cytavan.skipbo.R.drawable.avatar25, com.cytavan.skipbo.R.drawable.avatar26, com.cytavan.skipbo.R.drawable.avatar27};
    /**
     * Index 0 to 4 here and in userHandViews are the five slots the deal chains walk.
     */
    ImageView[] robotHandViews = new ImageView[5];
	/**
	 * These are the three views showing pile 1's last cards. Index 2 shows the top card and index
	 * 0 the third from the top.
	 */
	/**
	 * These are the three slot views of pile 1, filled from left to right. Once all three are
	 * visible, slot 2 always holds the top card.
	 */
    ImageView[] robotDiscard1Views = new ImageView[3];
	/**
	 * These are the same three views for pile 2, with the same index order as robotDiscard1Views.
	 * The pile 3 and 4 arrays below follow that order too.
	 */
	/**
	 * These are pile 2's three slot views, with the same fill order as robotDiscard1Views.
	 */
    ImageView[] robotDiscard2Views = new ImageView[3];
	/**
	 * These are pile 3's three slot views, with the same fill order as robotDiscard1Views.
	 */
    ImageView[] robotDiscard3Views = new ImageView[3];
	/**
	 * These are pile 4's three slot views, with the same fill order as robotDiscard1Views.
	 */
    ImageView[] robotDiscard4Views = new ImageView[3];
  /**
   * The user's five hand slots. They show the cards face up, receive the touches and are the
   * animation sources.
   */
    ImageView[] userHandViews = new ImageView[5];
  /**
   * The user's four discard piles, three card views each.
   */
	/**
	 * Up to the top three cards of userDiscard1. Index 2 is the top when all three show.
	 */
    ImageView[] userDiscard1Views = new ImageView[3];
    ImageView[] userDiscard2Views = new ImageView[3];
    ImageView[] userDiscard3Views = new ImageView[3];
    ImageView[] userDiscard4Views = new ImageView[3];
    /**
     * Frames around the four center piles. Touch drops are hit-tested against these frames with
     * isPointInView, while the card images inside them, centerCardImages, carry the pile state
     * through their backgrounds.
     */
    private FrameLayout[] centerFrames = new FrameLayout[4];
  /**
   * The four center piles, indexed 0-3 like centerTopCards and the per-pile lists.
   */
	//Center Cards
    ImageView[] centerCardImages = new ImageView[4];
    /**
     * Six chip images on the robot's side. moveBetChipsToPot makes them visible and slides each
     * one onto potChips[0].
     */
    ImageView[] robotBetChips = new ImageView[6];
    /**
     * Six chip images on the user's side, moved onto potChips[0] alongside the robot's chips. Each
     * one's animation end is handled by HideViewAndCollectPot, which receives the chip's index.
     */
    ImageView[] userBetChips = new ImageView[6];
    ImageView[] extraSlots = new ImageView[10];
    /**
     * True until the robot's deal chain finishes for the first time. When that chain reaches its
     * last slot with this still set, it clears the flag, re-enables input and starts
     * dealUserCards(0, 4), so the user's hand is dealt only after the robot's. startNewGame sets
     * it back to true.
     */
    boolean firstRobotDeal = true;
    /**
     * True until the user's deal chain finishes once. At that point the chain pulses the user's
     * ring, plays the deal sound and re-enables input. startNewGame resets it.
     */
    boolean firstUserDeal = true;
    /**
     * Gate for all touch handling in onTouch. A discard onto one of the user's piles sets it
     * false, and while it is false touches are consumed with no effect. startNewGame sets it back
     * to true.
     */
    boolean userTurn = true;
    /**
     * Set when the user discards a card, and by the loss path of continueRobotTurn.
     * continueRobotTurn posts a new PlayingTurnCheckRunnable only while this is true; the
     * last-card branches of playFromStock clear it.
     */
    boolean discardedThisTurn = false;
	/**
	 * The robot's check that continueRobotTurn posted last.
	 */
    PlayingTurnCheckRunnable turnCheck;
	/**
	 * Gate checked first in playFromDiscardPile.
	 */
    boolean canPlay = true;
	/**
	 * A hand card's home X is handScreenX + handLeftMargins and its home Y is handScreenY +
	 * handTopMargins, by slot index.
	 */
    private int[] handTopMargins = new int[5];
    private int[] handLeftMargins = new int[5];
    private int[] handLocation = new int[2];
    /**
     * Screen X of each hand slot, sampled once in setupListeners. A hand card returns to
     * handScreenX plus handLeftMargins after every drop, so these positions must be taken after
     * the views exist and before any drag.
     */
    private int[] handScreenX = new int[5];
    private int[] handScreenY = new int[5];
    private int[] row3SlotIds = new int[4];
    private int[] stockLocation = new int[2];
    /**
     * Scratch rows for getLocationOnScreen, one row per user discard view: pile 1 uses rows 0 to
     * 2, pile 2 rows 3 to 5, pile 3 rows 6 to 8 and pile 4 rows 9 to 11. Their x and y are copied
     * into discardScreenX and discardScreenY.
     */
    private int[][] discardLocations = new int[12][2];
    private int[] discardScreenX = new int[12];
    private int[] discardScreenY = new int[12];
    private int[] discardLeftMargins = new int[12];
    private int[] discardTopMargins = new int[12];
    /**
     * Reused by every isPointInView call, so a drop test creates no new Rect. Each call overwrites
     * it with the tested view's drawing rect before offsetting it.
     */
    private Rect dragBounds = new Rect();
    private int[] screenLocation = new int[2];
    /**
     * Rank label set by startNewGame from the balance tiers, for example "Master" for balances
     * from 20000 to 49999.
     */
    String rankName = "";
    /**
     * Set true by checkForeground when a different package's activity is on top. It is never set
     * back to false in the code shown.
     */
    boolean otherAppInFront = false;
    boolean roundFinished = false;
    private long lastTapTime = 0L;
    private boolean isAnimating = false;
    /**
     * Reset to false by startNewGame together with roundFinished at the start of every round.
     */
    boolean gameEnded = false;
    int turnCount = 0;
	private TextView tableNameText, userNameText;
	/**
	 * Stock counts as plain digits. dealStockCards writes "15" to both; each robot stock play
	 * parses robotStockSizeText and lowers it by one, and each user stock play does the same with
	 * userStockSizeText.
	 */
	TextView robotStockSizeText, userStockSizeText;
	private FrameLayout deckFrame, robotStockFrame, userStockFrame, userDiscard1Frame,
			userDiscard2Frame, userHandFrame, userDiscard3Frame,
			userDiscard4Frame, userProfileFrame, robotProfileFrame;
	private FrameLayout bottomSlot655A;
	private FrameLayout bottomSlot795A;
	ImageView robotStockBack, userStockBack, robotStockCard, userStockCard;
	ImageView stockCardImage;
	private ImageView userRing, deckView;
	/**
	 * Ten pot chip images. potChips[0] is also the target of every bet chip in moveBetChipsToPot,
	 * and collectPotChips slides all ten onto collectedChipsImage.
	 */
	ImageView[] potChips = new ImageView[10];
	private LinearLayout tableBootLayout, userDataLayout;

	boolean potCollected;
	/**
	 * chips is the stake, equal to bootAmount, and is what leaves the stored balance at
	 * settlement. pot is chips shifted left by one, that is doubled, so a stake of 500 gives a pot
	 * of 1000.
	 */
	long chips, pot;
    private LinearLayout topBarLayout;
    private FrameLayout bottomDiscardFrame1;
    private FrameLayout bottomDiscardFrame2;
    private FrameLayout bottomDiscardFrame3;
    private FrameLayout bottomDiscardFrame4;
    private FrameLayout bottomDiscardSlot1;
    private FrameLayout bottomDiscardSlot2;
    private FrameLayout bottomDiscardSlot3;
    private FrameLayout bottomDiscardSlot4;
    private FrameLayout controlFrame1;
    private FrameLayout controlFrame2;
    private ImageView deckBackImage;
    ImageView turnIndicatorImage;
    private LinearLayout infoBarLayout;
    private LinearLayout labelLayout;
    private LinearLayout messageLayout;
    private Button topButton;
    private LinearLayout iconLayout;
    private LinearLayout sidePanelLayout;
    private LinearLayout firstPlayerPanel;
    private CircularImageView firstPlayerAvatar;
    private ImageView opponentIconImage;
    private FrameLayout firstPlayerStockFrame;
    ImageView firstPlayerStockBackImage;
    private LinearLayout secondPlayerPanel;
    private CircularImageView secondPlayerAvatar;
    private FrameLayout secondPlayerStockFrame;
    ImageView secondPlayerStockBackImage;
    private FrameLayout topHandFrame;
    private FrameLayout topDiscardFrame1;
    private FrameLayout topDiscardFrame2;
    private FrameLayout topDiscardFrame3;
    private FrameLayout topDiscardFrame4;
    private FrameLayout bottomHandFrame;
    private int stockCardMargin;
    ImageView playerIconImage;
    ImageView firstPlayerStockCard;
    TextView firstPlayerStockCount;
    ImageView secondPlayerStockCard;
    TextView secondPlayerStockCount;
    ImageView deckCardImage;
    TextView deckCountText;
    /**
     * Not used: sizeLayouts lays out robotHandViews at the same left offsets as userHandViews,
     * one hand above the other.
     */
    ImageView[] opponentHandCards = new ImageView[5];
    ImageView[] topDiscardCards1 = new ImageView[3];
    ImageView[] topDiscardCards2 = new ImageView[3];
    ImageView[] topDiscardCards3 = new ImageView[3];
    ImageView[] topDiscardCards4 = new ImageView[3];
    ImageView[] bottomDiscardCards1 = new ImageView[3];
    ImageView[] bottomDiscardCards2 = new ImageView[3];
    ImageView[] bottomDiscardCards3 = new ImageView[3];
    ImageView[] bottomDiscardCards4 = new ImageView[3];
    private FrameLayout[] buildPileFrames = new FrameLayout[4];
    ImageView[] buildPileCards = new ImageView[4];
    /**
     * Not used: sizeLayouts places all six robotBetChips at one spot, and all six userBetChips at
     * another, so they lie on top of each other.
     */
    ImageView[] topBadges = new ImageView[6];
    ImageView[] bottomBadges = new ImageView[6];
    ImageView[] statusIcons = new ImageView[10];
    /**
     * Not used: sizeLayouts keeps the scaled margins each user hand card starts at in
     * handTopMargins and handLeftMargins.
     */
    private int[] handCardTopMargins = new int[5];
    private int[] handCardLeftMargins = new int[5];
    private int[] buildPileCardTopMargins = new int[4];
    /**
     * Not used: discardLeftMargins and discardTopMargins are flattened over the user's four
     * discard piles as pile * 3 + card: pile 1 uses 0 to 2, pile 4 uses 9 to 11. Both must hold
     * at least 12 entries before sizeLayouts runs.

     */
    private int[] discardCardLeftMargins;
    private int[] discardCardTopMargins;
  private DisplayUtils avatarHelper;
  private LinearLayout topLayout;
  private LinearLayout middleLayout;
  private LinearLayout bottomLayout;
  private TextView statusText;
  private LinearLayout playerLayout;
  ArrayList spareCards;
  /**
   * Set when Leval is started so that later calls do not start it a second time. handleMessage104
   * clears it before the next round.
   */
  boolean isLeaving;
	private FrameLayout firstFrame;
	private FrameLayout secondFrame;
	private FrameLayout thirdFrame;
	private FrameLayout fourthFrame;
	private FrameLayout fifthFrame;
	private FrameLayout sixthFrame;
	private FrameLayout seventhFrame;
	private float firstFloatValue;
	private float secondFloatValue;
	private float thirdFloatValue;
	private int firstIntValue;
	private int secondIntValue;
	private int thirdIntValue;
	private int fourthIntValue;
	private int fifthIntValue;
	private int sixthIntValue;
	ArrayList firstExtraList;
	ImageView imageView;
	ArrayList secondExtraList;
	private int[] firstFiveSlots = new int[5];
	private int[] secondFiveSlots = new int[5];
	private int[] firstPair = new int[2];
	private int[] thirdFiveSlots = new int[5];
	private int[] fourthFiveSlots = new int[5];
	private int[] fourSlots = new int[4];
	private int[] secondPair = new int[2];
	private int[][] valueGrid;
	private int[] firstValues;
	private int[] secondValues;
	private int[] thirdValues;
	private int[] fourthValues;
	private Rect bounds;
	private int[] fifthValues;
	/**
	 * Set true when the pot is settled in collectPotChips. showExitDialog then warns that leaving
	 * loses the bet instead of the plain quit question.
	 */
	boolean	dealt;

	/**
	 * Set to 5 in onCreate just before the timer starts.
	 */
	int 			countdown;
	/**
	 * Twice the stake, set by startNewGame. It is added to the stored balance when the user
	 * empties the stock, so a stake of 1500 pays 3000.
	 */
	long rewardChips;
	private float pile3DragOffsetY;
	private float pile4DragOffsetX;
	private float pile4DragOffsetY;
	private int pile3DragState;
	/**
	 * The scaled inset of the user's stock card inside its frame, set in sizeLayouts. It is added
	 * to stockScreenY each time a stock drag snaps back.
	 */
	private int stockMargin;
	TextView infoText;

    /**
     * Adds the view's left edge to its parent's absolute left, recursing until the parent is the
     * root view, whose own offset is not added. For a view at 30 inside a frame at 200 that sits
     * directly under the root, the result is 30 + 200 = 230.
     */
    private int getAbsoluteLeft(View view) {
        return (view.getParent() == view.getRootView()) ? view.getLeft() : (view.getLeft() + getAbsoluteLeft((View)view.getParent()));
      }

    /**
     * Sets the activity's timer field to null and returns null so callers can assign the result.
     * It does not call cancel on the Timer.
     */
    static Timer clearTimer(Playing playing, Timer timer) {
        playing.timer = null;
        return null;
    }

    /**
     * Deals robot hand slot slot and continues up to lastSlot. When this app is on top the deal
     * card slides to the slot for 100 ms and RobotDealAnimationListener continues the chain;
     * otherwise the slot is filled at once, the deck count drops by one and the next step is
     * posted 100 ms later.
     */
    private void dealRobotCards(int slot, int lastSlot) {
    	// Blocks the user's cards for the whole deal. The chain enables them again only when it
    	// ends with firstRobotDeal set.
    	disableInteraction();
        int[] deckLocation = new int[2];
        // Both on-screen positions are sampled just before the animation is built, so the
        // translation distance matches the current layout.
        dealCardView.getLocationOnScreen(deckLocation);
        int deckX = deckLocation[0];
        int deckY = deckLocation[1];

        int[] targetLocation = new int[2];
        robotHandViews[slot].getLocationOnScreen(targetLocation);
        int targetX = targetLocation[0];
        int targetY = targetLocation[1];

        // Relative translation from the deal card's spot to the target slot. A deck at (900, 300)
        // and a slot at (260, 40) give -640 across and -260 down. With fillAfter false the deal
        // card returns to the deck when the run ends.
        TranslateAnimation anim = new TranslateAnimation(0f, (float)(targetX - deckX), 0f, (float)(targetY - deckY));
        anim.setDuration(100);
        anim.setFillAfter(false);
        // isForeground is false when another package's activity is on top; the slot is then filled
        // without any animation.
        if(isForeground()==false)
        {
        	// The name is read and the slot cleared to "-", so each slot of robotCardsToShow is
        	// consumed once per deal.
        	String imageName = robotCardsToShow.get(slot);
        	robotCardsToShow.set(slot, "-");
        	Context ctx = robotHandViews[slot].getContext();
        	ctx.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
        	// dealt cards stay face down
        	robotHandViews[slot].setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
             // The robot's card is placed face down and made visible; robotHand still holds its
             // real name for the play methods.
             robotHandViews[slot].setVisibility(View.VISIBLE);
     		String deckSizeValue = deckSizeText.getText().toString();
     		// deckSizeText must hold a plain integer or parseInt throws NumberFormatException.
     		int deckSize = Integer.parseInt(deckSizeValue);
     		deckSize = deckSize - 1;
     		deckSizeText.setText(Integer.toString(deckSize));
        // The chain deals slot through lastSlot. For example, lastSlot 4 deals indices 0 to 4,
        // five cards, one every 100 ms.
        if (lastSlot > slot) {
        	if(handler!=null)
        	{
        		// PlayingDealRunnable receives the same slot and lastSlot and runs 100 ms later.
        		// Without a handler the chain stops here and the remaining slots stay empty.
        		handler.postDelayed(new PlayingDealRunnable(this, slot, lastSlot), 100L);
        	}
        } else if (this.firstRobotDeal) {
          this.firstRobotDeal = false;
          enableInteraction();
          // lastSlot 4 deals slots 0 to 4, all five entries of userHandViews.
          dealUserCards(0, 4);
        } 
        }
        else
        {
        	
        	 // The animation runs on dealCardView, not on the target slot, so the deck card is
        	 // what visibly moves.
        	 dealCardView.startAnimation(anim);
        	  
              // RobotDealAnimationListener receives slot and lastSlot so that the end of this
              // short slide can fill the slot and continue the chain.
              anim.setAnimationListener(new RobotDealAnimationListener(this, slot, lastSlot));
           }
        }
    
      /**
       * Slides from toward to over one second using root-relative positions, and returns the view
       * to its place afterwards because fillAfter is false. It only animates: pile lists and
       * backgrounds are changed by the caller or by a posted task. Input is always disabled first;
       * when this app is not on top no animation starts and PlayingAnimationListener is not
       * attached.
       */
      private void animateMoveCard(ImageView from, ImageView to) {
        disableInteraction();
        int fromX = getAbsoluteLeft(from);
        int fromY = getAbsoluteTop(from);
        int toX = getAbsoluteLeft(to);
        int toY = getAbsoluteTop(to);
        // From (100, 40) to (400, 300) the translation is 300 across and 260 down, measured from
        // the source's own position.
        TranslateAnimation anim = new TranslateAnimation(0.0F, (float)(toX - fromX), 0.0F, (float)(toY - fromY));
        anim.setDuration(1000L);
        anim.setFillAfter(false);
        if(isForeground()==true)
        {
            // Only the from view is animated; the to view is used just for its position.
            from.startAnimation(anim);
            anim.setAnimationListener(new PlayingAnimationListener(this));
        }
          
      }

    // the duration argument is not used, the device always vibrates for 500 ms
    static void vibrate(Playing playing, int duration) {
        ((Vibrator) playing.getSystemService("vibrator")).vibrate(500);
    }

    /**
     * Static entry point for helper classes holding a Playing reference. The second argument is
     * not passed on.
     */
    static void dealRobotHandCard(Playing playing, int unused, int slot, int lastSlot) {
        playing.dealRobotCards(slot, lastSlot);
    }

    /**
     * Posts a notification with id 0 whose tap brings Playing to the front. Nothing happens when
     * PreferenceManager.isNotificationEnabled() is false. Reusing id 0 replaces any earlier
     * notification from this method, and onResume cancels all of them.
     */
    static void showNotification(Playing playing, String message) {
        if (PreferenceManager.isNotificationEnabled()) {
            // The turn sound is played before the notification is built, so it also plays while
            // the app is on screen.
            SoundManager.playUserTurn();
            Intent intent = new Intent(playing, Playing.class);
            // The intent targets Playing itself; FLAG_ACTIVITY_BROUGHT_TO_FRONT is set on it
            // before it is wrapped in the PendingIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            PendingIntent contentIntent = PendingIntent.getActivity(playing, 0, intent, 0);
            Notification.Builder builder;
            Notification.Builder configuredBuilder;
            // From Lollipop on, the launcher icon is also decoded as the large icon; older
            // versions get only the small icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bitmap largeIcon = BitmapFactory.decodeResource(playing.getResources(),
                        com.cytavan.skipbo.R.mipmap.ic_launcher);
                builder = new Notification.Builder(playing);
                configuredBuilder = builder.setSmallIcon(com.cytavan.skipbo.R.mipmap.ic_launcher).setLargeIcon(largeIcon);
            } else {
                builder = new Notification.Builder(playing);
                configuredBuilder = builder.setSmallIcon(com.cytavan.skipbo.R.mipmap.ic_launcher);
            }
            // Notification.Builder setters return the same builder, so configuredBuilder and
            // builder are one object and building from builder keeps these settings.
            configuredBuilder.setContentTitle("SkipBo").setContentText(message).setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent).setAutoCancel(true);
            // getNotification builds the Notification from everything set above.
            Notification notification = builder.getNotification();
            // After the build, auto-cancel is added to the flags and the default sound and
            // vibration to the defaults, so tapping removes the notification and the system alert
            // plays.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            playing.notificationManager = (NotificationManager) playing.getSystemService("notification");
            // notify with id 0 posts or replaces this app's single turn notification.
            playing.notificationManager.notify(0, notification);
        }
    }

    /**
     * Static bridge to moveCenterPileToDeck for helper classes. Whatever byRobot it receives, the
     * call below passes 1.
     */
    static void returnPileToDeck(Playing playing, ArrayList cards, int pileIndex, int byRobot) {
        // Always passes 1, so this path never calls enableInteraction; only a call with 0, the
        // user's, does.
        playing.moveCenterPileToDeck(cards, pileIndex, 1);
    }

      // moves a completed centre pile of twelve cards back under the deck

      void moveCenterPileToDeck(ArrayList<String> cards, int pileIndex, int byRobot) {
        // An empty list does nothing. Otherwise exactly twelve passes run, so cards must then hold
        // at least twelve entries. Each pass takes the last card and inserts it at deck index 0;
        // with a pile 1 through 12, 12 goes in first and 1 last, so the deck then starts with 1,
        // 2, …, 12.
        if (cards.size() > 0) {
          for (int z = 1; z < 13; z++) {
            this.deck.add(0, cards.get(cards.size() - 1));
            cards.remove(cards.size() - 1);
           // The deck counter is parsed and raised once per returned card, twelve in all, for
           // example 40 to 52.
           String deckSizeValue = deckSizeText.getText().toString();
           int deckSize = Integer.parseInt(deckSizeValue);
           deckSize = deckSize + 1;
           deckSizeText.setText(Integer.toString(deckSize));
          } 
          // Only a caller passing 0, the user's drop handling, re-enables input here; robot calls
          // pass 1 and leave input as it is.
          if (byRobot == 0) {
            enableInteraction();
          }
          // The pile list for pileIndex is cleared as well. Every shown caller passes that same
          // list as cards, which the loop has already emptied.
          if (pileIndex == 0) {
        	  firstCenterCards.clear();
          } else if (pileIndex == 1) {
            secondCenterCards.clear();
          } else if (pileIndex == 2) {
            thirdCenterCards.clear();
          } else if (pileIndex == 3) {
        	  fourthCenterCards.clear();
          }
          // With no background the pile reads as empty to every getBackground() == null test, so
          // it accepts a 1 or a wild next.
          this.centerCardImages[pileIndex].setBackgroundResource(0);
          // "-" keeps centerTopCards in step with the cleared image.
          this.centerTopCards.set(pileIndex, "-");
        }
       
      }

	  /**
	   * Tests a raw screen point against the view's drawing rectangle shifted to its on-screen
	   * position. Raw coordinates from getRawX and getRawY are in that same screen space, so a
	   * drop on any part of a frame counts, including its padding.
	   */
	  private boolean isPointInView(View view, int x, int y) {
		    boolean intersects = false;
		    view.getDrawingRect(this.dragBounds);
		    view.getLocationOnScreen(this.screenLocation);
		    // Moves the local rectangle by the view's screen x and y; a frame at (420, 220) that
		    // is 100 by 120 then covers x 420–520 and y 220–340.
		    this.dragBounds.offset(this.screenLocation[0], this.screenLocation[1]);
		    intersects = this.dragBounds.contains(x, y);
		    return intersects;
		  }

	    /**
	     * Same recursion as getAbsoluteLeft on the vertical axis: the view's top plus each
	     * ancestor's top, stopping below the root view.
	     */
	    private int getAbsoluteTop(View view) {
	        return (view.getParent() == view.getRootView()) ? view.getTop() : (view.getTop() + getAbsoluteTop((View)view.getParent()));
	      }

	    /**
	     * Off-screen the chain recurses without delay until slot exceeds lastSlot.
	     * slot must stay within the five userHandViews slots. Each revealed slot's label is
	     * replaced by "-" so it is not revealed twice.
	     */
	    final void dealUserCards(final int slot, final int lastSlot) {
	    	// Input is disabled at the start of every step; only the end of the first user deal
	    	// enables it again.
	    	disableInteraction();
	        int[] deckLocation = new int[2];
	        dealCardView.getLocationOnScreen(deckLocation);
	        int deckX = deckLocation[0];
	        int deckY = deckLocation[1];

	        int[] targetLocation = new int[2];
	        // The target is the user's slot, which the chain also makes visible with the dealt
	        // card face up.
	        userHandViews[slot].getLocationOnScreen(targetLocation);
	        int targetX = targetLocation[0];
	        int targetY = targetLocation[1];

	        TranslateAnimation anim = new TranslateAnimation(0f, (float)(targetX - deckX), 0f, (float)(targetY - deckY));
	        anim.setDuration(100);
	        anim.setFillAfter(false);
	        // With another package on top, the slot is filled at once and the chain continues
	        // without waiting.
	        if(isForeground()==false)
	        {
	        	// The card name is consumed from userCardsToShow and the entry cleared to "-".
	        	String imageName = userCardsToShow.get(slot);
	        	
	        	userCardsToShow.set(slot, "-");
	        	Context ctx = userHandViews[slot].getContext();
	        	// The card name is used as a drawable name; a name with no matching drawable gives
	        	// 0, which leaves the slot without a background.
	        	int resId = ctx.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
	        	userHandViews[slot].setBackgroundResource(resId);
	        	userHandViews[slot].setVisibility(View.VISIBLE);
	        	String deckSizeValue = deckSizeText.getText().toString();
	        	// One card leaves the deck count for each user slot, the same as in the robot's
	        	// chain.
	        	int deckSize = Integer.parseInt(deckSizeValue);
	     		deckSize = deckSize - 1;
	     		deckSizeText.setText(Integer.toString(deckSize));
	        	 
	            // The chain recurses synchronously here, so a call for slots 0 to 4 fills all five
	            // before it returns.
	            if (slot < lastSlot) {
	              dealUserCards(slot + 1, lastSlot);
	            } else if (this.firstUserDeal) {
	              this.firstUserDeal = false;
	              startUserPulse();
	              SoundManager.playChaal();
	              enableInteraction();
	            } 
	        }
	        else
	        {
	        	 // The deal card slides to the user's slot and UserDealAnimationListener, given
	        	 // slot and lastSlot, carries on when it ends.
	        	 dealCardView.startAnimation(anim);
	        	  
	             anim.setAnimationListener(new UserDealAnimationListener(this, slot, lastSlot));
	          }
	        }

    /**
     * Static entry point for helper classes holding a Playing reference; the second argument is
     * not passed on.
     */
    static void dealUserHandCard(Playing playing, int unused, int slot, int lastSlot) {
        playing.dealUserCards(slot, lastSlot);
    }

    /**
     * Starts a round: clears the table, picks rank and stake from the stored balance, and either
     * shows the out-of-chips dialog and returns, or resets the turn flags and piles and posts
     * MoveBetChipsToPotTask 2 s later. The four inserts into enabledDiscardSlots come before
     * disableInteraction, which writes to indexes 0 to 3 of that list.
     */
    static void startNewGame(Playing playing) {
        int slot = 0;
        // Four zeros are inserted at indexes 0 to 3, in front of any older entries, so every
        // pile's saved view index starts at 0 for the new round.
        for (int index = 0; index < 4; index++) {
            playing.enabledDiscardSlots.add(index, Integer.valueOf(0));
        }
        playing.disableInteraction();
        // Both stocks show the card back on both of their layers until dealStockCards reveals the
        // tops.
        playing.userStockCard.setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
        playing.userStockBack.setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
        playing.robotStockCard.setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
        playing.robotStockBack.setBackgroundResource(com.cytavan.skipbo.R.drawable.blind_card);
        // Counts start at 0 for the stocks and 104 for the deck, the size of cardKeys;
        // dealStockCards then writes 15, 15 and 74.
        playing.robotStockSizeText.setText("0");
        playing.userStockSizeText.setText("0");
        playing.deckSizeText.setText("104");
        // Hands, discard piles and center images are cleared on screen before the new stake is
        // shown.
        playing.resetBoard();
        playing.potText.setText("0000");
        // The balance is read fresh from storage each round, so a win or loss already saved is
        // taken into account.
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
        // Below 100 chips no game starts: the dialog is shown and the method returns before any
        // flag or pile is reset.
        if (playing.chipBalance < 100L) {
            if (playing.outOfChipsDialog != null) {
                if (playing.outOfChipsDialog.isShowing()) {
                    playing.outOfChipsDialog.dismiss();
                }
                playing.outOfChipsDialog = null;
            }
            // A fresh dialog is built each time with the transparent theme so only the layout's
            // own frame shows.
            playing.outOfChipsDialog = new Dialog(playing, com.cytavan.skipbo.R.style.Theme_Transparent);
            // It has to be requested before setContentView.
            playing.outOfChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog reuses the exit popup layout; its title, message and two buttons are
            // relabelled below.
            playing.outOfChipsDialog.setContentView(com.cytavan.skipbo.R.layout.exitpopup);
            // Not cancelable, so the back key cannot close it and one of the two buttons must be
            // used.
            playing.outOfChipsDialog.setCancelable(false);
            TextView titleView = (TextView) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.tvTitle);
            titleView.setText("Out Of Chips");
            titleView.setTypeface(FontHelper.typeface);
            FontHelper.setSize(titleView, 28);
            TextView messageView = (TextView) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.txtleave);
            messageView.setText("You Don't Have Enough \n Chips To Play Game !!");
            messageView.setTypeface(FontHelper.typeface);
            FontHelper.setSize(messageView, 25);
            Button exitButton = (Button) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.btn_positive);
            exitButton.setTypeface(FontHelper.typeface);
            exitButton.setText("Exit");
            FontHelper.setSize(exitButton, 18);
            Button buyButton = (Button) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.btn_negetive);
            buyButton.setTypeface(FontHelper.typeface);
            buyButton.setText("Buy Now");
            FontHelper.setSize(buyButton, 18);
            // Each computeScale call is followed at once by reads of DisplayUtils.scaledWidth and
            // scaledHeight. Each read belongs to the call just before it, so the order of these
            // blocks matters.
            DisplayUtils.computeScale(661, 555);
            FrameLayout.LayoutParams screenParams = (FrameLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.frmScreen)
                    .getLayoutParams();
            screenParams.width = DisplayUtils.scaledWidth;
            screenParams.height = DisplayUtils.scaledHeight;
            ((FrameLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.tvTitle).getLayoutParams()).topMargin = DisplayUtils.scaleWidth(43);
            // Each button is sized from its own computeScale(200, 70) call, so both end up the
            // same size.
            DisplayUtils.computeScale(200, 70);
            LinearLayout.LayoutParams exitParams = (LinearLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.btn_positive)
                    .getLayoutParams();
            exitParams.width = DisplayUtils.scaledWidth;
            exitParams.height = DisplayUtils.scaledHeight;
            DisplayUtils.computeScale(200, 70);
            LinearLayout.LayoutParams buyParams = (LinearLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.btn_negetive)
                    .getLayoutParams();
            buyParams.width = DisplayUtils.scaledWidth;
            buyParams.height = DisplayUtils.scaledHeight;
            // The Buy Now button is pushed 50 units away from the Exit button.
            buyParams.leftMargin = DisplayUtils.scaleWidth(50);
            ((FrameLayout.LayoutParams) playing.outOfChipsDialog.findViewById(com.cytavan.skipbo.R.id.llbtn).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(100);
            // CloseDialogClickListener handles Exit and OpenStoreClickListener handles Buy Now;
            // both receive this activity.
            exitButton.setOnClickListener(new CloseDialogClickListener(playing));
            buyButton.setOnClickListener(new OpenStoreClickListener(playing));
            // The dialog is shown only while the activity is not finishing.
            if (!playing.isFinishing()) {
                playing.outOfChipsDialog.show();
            }
            return;
        }
        // The boot is the stake; a win pays the pot, both players' stakes.
        playing.chips = playing.bootAmount;
        // A balance of 3000 falls in the 2000–4999 tier: bootAmount 1500, chips 1500 and
        // rewardChips 3000.
        playing.rewardChips = playing.bootAmount * 2;
        // Both deal flags are set so the new deal chains run their hand-over steps again.
        playing.firstRobotDeal = true;
        playing.firstUserDeal = true;
        playing.userTurn = true;
        playing.discardedThisTurn = false;
        // canPlay lets the robot's play methods act again after a previous loss set it to false.
        playing.canPlay = true;
        playing.gameEnded = false;
        playing.roundFinished = false;
        // "-" marks an empty center slot, matching what moveCenterPileToDeck writes back.
        playing.centerTopCards = new ArrayList<>();
        // slot was declared as 0 at the top of the method, so this fills indexes 0 to 3.
        for (; slot < 4; slot++) {
            playing.centerTopCards.add(slot, "-");
        }
        // Fresh lists drop every card of the previous round; the deck, stocks and hands are
        // rebuilt later by dealCards.
        playing.robotDiscard1 = new ArrayList<>();
        playing.robotDiscard2 = new ArrayList<>();
        playing.robotDiscard3 = new ArrayList<>();
        playing.robotDiscard4 = new ArrayList<>();
        playing.userDiscard1 = new ArrayList<>();
        playing.userDiscard2 = new ArrayList<>();
        playing.userDiscard3 = new ArrayList<>();
        playing.userDiscard4 = new ArrayList<>();
        playing.firstCenterCards = new ArrayList<>();
        playing.secondCenterCards = new ArrayList<>();
        playing.thirdCenterCards = new ArrayList<>();
        playing.fourthCenterCards = new ArrayList<>();
        // handler must be set when this runs. MoveBetChipsToPotTask runs 2 s later, after the
        // board has been cleared.
        playing.handler.postDelayed(new MoveBetChipsToPotTask(playing), 2000L);
    }

    /**
     * Clears both hands, the robot's and the player's discard piles and the centre piles on
     * screen. startNewGame runs it, and the deal runs it again before the first cards land.
     */
    final void resetBoard() {
        // Hand views are made visible with no background rather than hidden, so they keep their
        // place in the layout and show nothing.
        for (int index = 0; index < 5; index++) {
            robotHandViews[index].setBackgroundResource(0);
            robotHandViews[index].setVisibility(View.VISIBLE);
            userHandViews[index].setBackgroundResource(0);
            userHandViews[index].setVisibility(View.VISIBLE);
        }
        for (int index = 0; index < 3; index++) {
            // INVISIBLE keeps the layout space. The user's pile views below are GONE, which frees
            // it.
            robotDiscard1Views[index].setVisibility(View.INVISIBLE);
            robotDiscard1Views[index].setBackgroundResource(0);
            robotDiscard2Views[index].setVisibility(View.INVISIBLE);
            robotDiscard2Views[index].setBackgroundResource(0);
            robotDiscard3Views[index].setVisibility(View.INVISIBLE);
            robotDiscard3Views[index].setBackgroundResource(0);
            robotDiscard4Views[index].setVisibility(View.INVISIBLE);
            robotDiscard4Views[index].setBackgroundResource(0);
            userDiscard1Views[index].setBackgroundResource(0);
            userDiscard1Views[index].setVisibility(View.GONE);
            userDiscard2Views[index].setBackgroundResource(0);
            userDiscard2Views[index].setVisibility(View.GONE);
            userDiscard3Views[index].setBackgroundResource(0);
            userDiscard3Views[index].setVisibility(View.GONE);
            userDiscard4Views[index].setBackgroundResource(0);
            userDiscard4Views[index].setVisibility(View.GONE);
        }
        // Clearing the center backgrounds marks all four piles empty for the getBackground() ==
        // null tests in every play path.
        for (int index = 0; index < 4; index++) {
            centerCardImages[index].setBackgroundResource(0);
        }
    }

    /**
     * Leval's Continue (message 104): the next round at this table.
     */
    final void handleMessage104() {
        // Clearing isLeaving lets the end of the next game start Leval again.
        isLeaving = false;
        // What the last game left queued would run in the new one.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // startNewGame runs on a handler that has just been emptied, so only the new round's tasks
        // remain queued.
        startNewGame(this);
    }

	// Moves the robot's and the user's bet chips onto the pot position.
	static void moveBetChipsToPot(Playing playing) {
		// Start duration 500 ms grows by 100 per pair of chips: 500, 600, …, 1000 ms, so the chips
		// reach the pot one after another.
		int duration = 500;
		// Runs six times because robotBetChips and userBetChips each hold six views.
		for (int i = 0; i <= 5; i++) {
			playing.robotBetChips[i].setVisibility(View.VISIBLE);
			playing.userBetChips[i].setVisibility(View.VISIBLE);
			// potChips[0] is made visible so it can be measured as the common target of all twelve
			// chips.
			playing.potChips[0].setVisibility(View.VISIBLE);
			int[] from = new int[2];
			int[] to = new int[2];
			// Every chip is measured at its on-screen position just before its animation is built.
			playing.robotBetChips[i].getLocationOnScreen(from);
			int sx = from[0];
			int sy = from[1];
			playing.potChips[0].getLocationOnScreen(to);
			int dx = to[0];
			int dy = to[1];
			// The robot chip slides by the difference between potChips[0] and its own position.
			TranslateAnimation robotMove = new TranslateAnimation(0.0F, dx - sx, 0.0F, dy - sy);
			long animDuration = duration;
			robotMove.setDuration(animDuration);
			robotMove.setFillAfter(false);
			playing.isForeground();
			playing.robotBetChips[i].startAnimation(robotMove);
			// HideViewOnAnimationEnd receives the chip index i for the end of the robot chip's
			// slide.
			robotMove.setAnimationListener(new HideViewOnAnimationEnd(playing, i));
			playing.potChips[0].setVisibility(View.VISIBLE);
			int[] userFrom = new int[2];
			int[] userTo = new int[2];
			playing.userBetChips[i].getLocationOnScreen(userFrom);
			int usx = userFrom[0];
			int usy = userFrom[1];
			playing.potChips[0].getLocationOnScreen(userTo);
			int udx = userTo[0];
			int udy = userTo[1];
			// The user chip uses the same duration as its robot partner, so both of the pair land
			// together.
			TranslateAnimation userMove = new TranslateAnimation(0.0F, udx - usx, 0.0F, udy - usy);
			userMove.setDuration(animDuration);
			userMove.setFillAfter(false);
			playing.userBetChips[i].startAnimation(userMove);
			// HideViewAndCollectPot receives the chip index for the end of the user chip's slide.
			userMove.setAnimationListener(new HideViewAndCollectPot(playing, i));
			duration += 100;
		}
	}

	// Moves the pot chips to the collected position; without animation the pot is settled at once.
	static void collectPotChips(Playing playing) {
		// The collected-chips image must be visible before its position is read as the target.
		playing.collectedChipsImage.setVisibility(View.VISIBLE);
		int duration = 500;
		// Durations run from 500 ms for chip 0 to 1400 ms for chip 9, staggering the ten moves.
		for (int i = 0; i < 10; i++) {
			playing.potChips[i].setVisibility(View.VISIBLE);
			int[] from = new int[2];
			int[] to = new int[2];
			playing.collectedChipsImage.getLocationOnScreen(to);
			int dx = to[0];
			int dy = to[1];
			playing.potChips[i].getLocationOnScreen(from);
			int sx = from[0];
			int sy = from[1];
			TranslateAnimation move = new TranslateAnimation(0.0F, dx - sx, 0.0F, dy - sy);
			move.setFillAfter(false);
			move.setDuration(duration);
			// With another package on top, each chip is hidden at once and, on the last one (i =
			// 9), the pot is settled and the deal starts directly.
			if (!playing.isForeground()) {
				playing.potChips[i].setVisibility(View.INVISIBLE);
				if (i == 9) {
					// pot = chips << 1 doubles the stake: chips 500 gives 1000.
					playing.pot = playing.chips << 1;
					playing.potText.setText(DisplayUtils.formatCount(playing.pot));
					// dealt tells showExitDialog that leaving now loses the bet.
					playing.dealt = true;
					// The stake is subtracted from the stored balance before the cards are dealt:
					// a balance of 3000 with a stake of 1500 becomes 1500.
					PreferenceManager.setChips(PreferenceManager.getChips() - playing.chips);
					playing.dealCards();
				}
			} else {
				// In the animated path each chip slides to collectedChipsImage and
				// ChipsAnimationEndListener gets its index.
				playing.potChips[i].startAnimation(move);
				// In the animated path, settlement is left to ChipsAnimationEndListener, which
				// receives the chip index.
				move.setAnimationListener(new ChipsAnimationEndListener(playing, i));
			}
			duration += 100;
		}
	}

	// Deals the top stock card to the robot and to the user, animated from the deck when enabled.
	static void dealStockCards(Playing playing) {
		// The board is cleared once more right before the stock cards appear.
		playing.resetBoard();
		int[] deckPos = new int[2];
		int[] robotPos = new int[2];
		int[] userPos = new int[2];
		playing.dealCardView.getLocationOnScreen(deckPos);
		int sx = deckPos[0];
		int sy = deckPos[1];
		playing.robotStockCard.getLocationOnScreen(robotPos);
		int rx = robotPos[0];
		int ry = robotPos[1];
		playing.userStockCard.getLocationOnScreen(userPos);
		int ux = userPos[0];
		int uy = userPos[1];
		// Each move lasts 200 ms and repeats 12 times, 13 runs in all, one per dealt card sliding
		// from the deck.
		TranslateAnimation toUser = new TranslateAnimation(0.0F, ux - sx, 0.0F, uy - sy);
		toUser.setDuration(200L);
		toUser.setRepeatCount(12);
		toUser.setFillAfter(false);
		TranslateAnimation toRobot = new TranslateAnimation(0.0F, rx - sx, 0.0F, ry - sy);
		toRobot.setDuration(200L);
		toRobot.setRepeatCount(12);
		toRobot.setFillAfter(false);
		// With another package on top both stock tops are shown at once and the robot's hand deal
		// starts immediately.
		if (!playing.isForeground()) {
			// The robot's card is the last entry of robotStock. An empty list throws here.
			String robotCard = (String) playing.robotStock.get(playing.robotStock.size() - 1);
			Context context = playing.robotStockCard.getContext();
			int identifier = context.getResources().getIdentifier(robotCard, "drawable", context.getPackageName());
			playing.robotStockCard.setBackgroundResource(identifier);
			// The counts are written as constants: 15 per stock, and the deck drops from 104 to 89
			// and then to 74, two stocks of 15 each.
			playing.robotStockSizeText.setText("15");
			playing.deckSizeText.setText("89");
			// The user's card is the last entry of userStock.
			String userCard = (String) playing.userStock.get(playing.userStock.size() - 1);
			Context userContext = playing.userStockCard.getContext();
			int userIdentifier = userContext.getResources().getIdentifier(userCard, "drawable", userContext.getPackageName());
			playing.userStockCard.setBackgroundResource(userIdentifier);
			playing.userStockSizeText.setText("15");
			playing.deckSizeText.setText("74");
			// The robot's chain deals slots 0 to 4; its end starts the user's chain.
			playing.dealRobotCards(0, 4);
			return;
		}
		// Only the robot animation starts here; toUser is handed to RobotStockRevealListener for
		// the second step.
		playing.dealCardView.startAnimation(toRobot);
		toRobot.setAnimationListener(new RobotStockRevealListener(playing, toUser));
		// UserStockRevealListener handles the end of the move to the user's stock.
		toUser.setAnimationListener(new UserStockRevealListener(playing));
	}

	/**
	 * Builds and shuffles a deck from cardKeys, splits the first forty draws into two stocks and
	 * two hands, and posts DealStockCardsTask to continue the deal. The play counters in
	 * PreferenceManager are raised first.
	 */
	final void dealCards() {
		ArrayList pool;
		int i;
		// The games-played counter goes up once for every deal.
		PreferenceManager.setGamePlayed(PreferenceManager.getGamePlayed() + 1);

		// The counter for the rating prompt rises only while that popup is enabled.
		if (PreferenceManager.isRateUsPopupEnabled()) {
			PreferenceManager.setPlayedCounter(PreferenceManager.getPlayedCounter() + 1);
		}
		// A new ArrayList copies the fixed-size Arrays.asList view, so shuffling and removal never
		// touch cardKeys.
		deck = new ArrayList(Arrays.asList(cardKeys));
		userStock = new ArrayList();
		robotStock = new ArrayList();
		userHand = new ArrayList();
		robotHand = new ArrayList();
		userCardsToShow = new ArrayList();
		robotCardsToShow = new ArrayList();
		// Three full shuffles of the same list.
		Collections.shuffle(deck);
		Collections.shuffle(deck);
		Collections.shuffle(deck);
		// Split the shuffled deck into the players' piles
		for (i = 0; i < 40; i++) {
			if(i<15)
				pool= userStock;
			else if(i>=15 && i<30)
				pool= robotStock;
			else if(i>=30 && i<35)
			{
				userHand.add(deck.get(i));
				pool = userCardsToShow;
			}
			else{
				robotHand.add(deck.get(i));
				pool = robotCardsToShow;
			}
			pool.add(deck.get(i));
			// The card read at index i is removed right after, so the deck shrinks by one per
			// pass, 40 in all, leaving 64 entries.
			deck.remove(i);
		}

		// The rest of the deal runs 200 ms later through DealStockCardsTask. Without a handler it never
		// runs.
		if (handler != null)
			handler.postDelayed(new DealStockCardsTask(this), 200);
	}

	final void startTimer() {
		// PlayingTimerTask runs at once and then every 1000 ms on the Timer's own background
		// thread, not the UI thread.
		timer = new Timer();
		timer.scheduleAtFixedRate(new PlayingTimerTask(this), 0, 1000);
	}

	private void bindViews() {
		// Looks up every view once. Numbered views are found by building the id name and resolving
		// it with getIdentifier, so the layout must define ids such as robotchips0–5, chips0–9,
		// ivuserfive_c1–5 and frm_centerb1–4; a missing one resolves to 0, findViewById returns
		// null and the next call on it throws.
		headerLayout = (LinearLayout) findViewById(R.id.ll_hedarplay);
		tableBootLayout = (LinearLayout) findViewById(R.id.ll_scoreboot);
		tableLayout = (LinearLayout) findViewById(R.id.ll_score);
		bootLayout = (LinearLayout) findViewById(R.id.ll_boot);
		backButton = (Button) findViewById(R.id.btnbackplay);
		robotRing = (ImageView) findViewById(R.id.robotprofilering);
		userRing = (ImageView) findViewById(R.id.userprofilering);
		userProfileFrame = (FrameLayout) findViewById(R.id.frmprofileuser);
		robotProfileFrame = (FrameLayout) findViewById(R.id.frmprofilerobot);
		tableLabel = (TextView) findViewById(R.id.txt_sc);
		tableNameText = (TextView) findViewById(R.id.txt_score);
		bootTitleText = (TextView) findViewById(R.id.txt_boot);
		potText = (TextView) findViewById(R.id.txt_bootvalue);
		robotHandFrame = (FrameLayout) findViewById(R.id.frmrobot_five_card);
		robotDiscard1Frame = (FrameLayout) findViewById(R.id.frm_rfirst_threecard);
		robotDiscard2Frame = (FrameLayout) findViewById(R.id.frm_rsecond_threecard);
		robotDiscard3Frame = (FrameLayout) findViewById(R.id.frm_rthird_threecard);
		robotDiscard4Frame = (FrameLayout) findViewById(R.id.frm_rfour_threecard);
		userHandFrame = (FrameLayout) findViewById(R.id.frmuser_five_card);
		userDiscard1Frame = (FrameLayout) findViewById(R.id.frm_ufirst_threecard);
		userDiscard2Frame = (FrameLayout) findViewById(R.id.frm_usecond_threecard);
		userDiscard3Frame = (FrameLayout) findViewById(R.id.frm_uthird_threecard);
		userDiscard4Frame = (FrameLayout) findViewById(R.id.frm_uforth_threecard);
		backFrame1 = (FrameLayout) findViewById(R.id.frnback1);
		backFrame2 = (FrameLayout) findViewById(R.id.frnback2);
		backFrame3 = (FrameLayout) findViewById(R.id.frnback3);
		backFrame4 = (FrameLayout) findViewById(R.id.frnback4);
		deckFrame = (FrameLayout) findViewById(R.id.frm_deck_cards);
		deckView 			= (ImageView) findViewById(R.id.iv_deck_cards);
		dealCardView 			= (ImageView) findViewById(R.id.iv_deck_cards_dumy);
		deckSizeText 					= (TextView) findViewById(R.id.txt_noofdeckscards);
		playersLayout 			= (LinearLayout) findViewById(R.id.ll_pic);
		robotDataLayout 			= (LinearLayout) findViewById(R.id.ll_robotdata);
		robotAvatar 			= (CircularImageView) findViewById(R.id.robot_profile);
		robotNameText 					= (TextView) findViewById(R.id.txt_robotname);
		robotStockFrame 			= (FrameLayout) findViewById(R.id.frm_robotcardboder);
		robotStockCard 			= (ImageView) findViewById(R.id.iv_robotplaycard);
		robotStockBack 					= (ImageView) findViewById(R.id.iv_robotblindcard);
		robotStockSizeText 					= (TextView) findViewById(R.id.txtrobotscore);
		userDataLayout 			= (LinearLayout) findViewById(R.id.ll_userdata);
		userAvatar 				= (CircularImageView) findViewById(R.id.user_profile);
		userNameText 				= (TextView) findViewById(R.id.txt_username);
		userStockFrame 				= (FrameLayout) findViewById(R.id.frm_usercsrdborder);
		userStockCard 				= (ImageView) findViewById(R.id.iv_userplaycard);
		userStockBack 			= (ImageView) findViewById(R.id.iv_userblindcard);
		userStockSizeText 			= (TextView) findViewById(R.id.txtuserscore);
		backLayout 				= (LinearLayout) findViewById(R.id.llback);
		int id;
		// The bound 5 is inclusive, so robotchips0 to robotchips5 fill all six entries; they start
		// invisible.
		for (int i = 0; i <= 5; i++) {
			String idName = "robotchips" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			robotBetChips[i] = (ImageView) findViewById(id);
			robotBetChips[i].setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i <= 5; i++) {
			String idName = "userchips" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			userBetChips[i] = (ImageView) findViewById(id);
			userBetChips[i].setVisibility(View.INVISIBLE);
		}
		collectedChipsImage = (ImageView) findViewById(R.id.chipscollacted);
		// chips0 to chips9 fill the ten pot chips, all hidden until a round moves them.
		for (int i = 0; i < 10; i++) {
			String idName = "chips" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			potChips[i] = (ImageView) findViewById(id);
			potChips[i].setVisibility(View.INVISIBLE);
		}
		// The names count from 1, so ivrobotfive_c1 lands in slot 0 and ivuserfive_c5 in slot 4;
		// both hands start visible with no card.
		for (int i = 1; i < 6; i++) {
			String idName = "ivrobotfive_c" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			robotHandViews[i - 1] = (ImageView) findViewById(id);
			robotHandViews[i - 1].setBackgroundResource(0);
			robotHandViews[i - 1].setVisibility(View.VISIBLE);
			idName = "ivuserfive_c" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			userHandViews[i - 1] = (ImageView) findViewById(id);
			userHandViews[i - 1].setBackgroundResource(0);
			userHandViews[i - 1].setVisibility(View.VISIBLE);
		}
		// Robot pile views start INVISIBLE with no background. The user's pile views are only
		// cleared here; setupListeners hides them after sampling their positions.
		for (int i = 1; i < 4; i++) {
			String idName = "iv_rtfirst_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			robotDiscard1Views[i - 1] = (ImageView) findViewById(id);
			robotDiscard1Views[i-1].setVisibility(View.INVISIBLE);
			robotDiscard1Views[i-1].setBackgroundResource(0);
			idName = "iv_rtsecond_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			robotDiscard2Views[i - 1] = (ImageView) findViewById(id);
			robotDiscard2Views[i - 1].setVisibility(View.INVISIBLE);
			robotDiscard2Views[i - 1].setBackgroundResource(0);
			idName = "iv_rtthird_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			robotDiscard3Views[i - 1] = (ImageView) findViewById(id);
			robotDiscard3Views[i - 1].setVisibility(View.INVISIBLE);
			robotDiscard3Views[i - 1].setBackgroundResource(0);
			idName = "iv_rtfour_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			robotDiscard4Views[i - 1] = (ImageView) findViewById(id);
			robotDiscard4Views[i - 1].setVisibility(View.INVISIBLE);
			robotDiscard4Views[i - 1].setBackgroundResource(0);
			idName = "iv_utfirst_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			userDiscard1Views[i - 1] = (ImageView) findViewById(id);
			userDiscard1Views[i - 1].setBackgroundResource(0);
			idName = "iv_utsecond_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			userDiscard2Views[i - 1] = (ImageView) findViewById(id);
			userDiscard2Views[i - 1].setBackgroundResource(0);
			idName = "iv_utthird_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			userDiscard3Views[i - 1] = (ImageView) findViewById(id);
			userDiscard3Views[i - 1].setBackgroundResource(0);
			idName = "iv_utforth_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			userDiscard4Views[i - 1] = (ImageView) findViewById(id);
			userDiscard4Views[i - 1].setBackgroundResource(0);
		}
		// Center pile frames and card images share the same number, so centerFrames[j] always
		// surrounds centerCardImages[j].
		for (int i = 1; i < 5; i++) {
			String idName = "frm_centerb" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			centerFrames[i - 1] = (FrameLayout) findViewById(id);
			idName = "iv_centercard_" + String.valueOf(i);
			id = getResources().getIdentifier(idName, "id", getPackageName());
			centerCardImages[i - 1] = (ImageView) findViewById(id);
			centerCardImages[i - 1].setBackgroundResource(0);
		}
	}

    // Scales every view of the table to the screen and remembers the start positions of movable cards.
    private void sizeLayouts() {
        ((LinearLayout.LayoutParams) headerLayout.getLayoutParams()).height = DisplayUtils.scaleWidth(100);
        // Every width and height read below comes from the most recent computeScale call, so each
        // block calls it again just before reading them. Moving a block away from its call would
        // give it the previous block's size.
        DisplayUtils.computeScale(80, 80);
        LinearLayout.LayoutParams backButtonParams = (LinearLayout.LayoutParams) backButton.getLayoutParams();
        backButtonParams.height = DisplayUtils.scaledHeight;
        backButtonParams.width = DisplayUtils.scaledWidth;
        DisplayUtils.computeScale(80, 80);
        LinearLayout.LayoutParams backLayoutParams = (LinearLayout.LayoutParams) backLayout.getLayoutParams();
        backLayoutParams.height = DisplayUtils.scaledHeight;
        backLayoutParams.width = DisplayUtils.scaledWidth;
        backLayoutParams.leftMargin = DisplayUtils.scaleWidth(22);
        backLayoutParams.topMargin = DisplayUtils.scaleWidth(7);
        // The players' panel is 150 by 640 design units.
        DisplayUtils.computeScale(150, 640);
        FrameLayout.LayoutParams playersParams = (FrameLayout.LayoutParams) playersLayout.getLayoutParams();
        playersParams.height = DisplayUtils.scaledHeight;
        playersParams.width = DisplayUtils.scaledWidth;
        // A negative top margin pulls the players' panel 20 units up, over whatever sits above it.
        playersParams.topMargin = DisplayUtils.scaleWidth(-20);
        LinearLayout.LayoutParams tableBootParams = (LinearLayout.LayoutParams) tableBootLayout.getLayoutParams();
        // The table and boot row is 80 units tall, 5 below its neighbour.
        tableBootParams.height = DisplayUtils.scaleWidth(80);
        tableBootParams.topMargin = DisplayUtils.scaleWidth(5);
        DisplayUtils.computeScale(220, 70);
        LinearLayout.LayoutParams tableParams = (LinearLayout.LayoutParams) tableLayout.getLayoutParams();
        tableParams.height = DisplayUtils.scaledHeight;
        tableParams.width = DisplayUtils.scaledWidth;
        DisplayUtils.computeScale(300, 70);
        LinearLayout.LayoutParams bootParams = (LinearLayout.LayoutParams) bootLayout.getLayoutParams();
        bootParams.height = DisplayUtils.scaledHeight;
        bootParams.width = DisplayUtils.scaledWidth;
        // Centres the pot box on both axes.
        bootParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams robotDataParams = (LinearLayout.LayoutParams) robotDataLayout.getLayoutParams();
        // Both player data columns are 150 wide and 320 tall, 20 units from the left.
        robotDataParams.height = DisplayUtils.scaleWidth(320);
        robotDataParams.width = DisplayUtils.scaleWidth(150);
        robotDataParams.leftMargin = DisplayUtils.scaleWidth(20);
        LinearLayout.LayoutParams userDataParams = (LinearLayout.LayoutParams) userDataLayout.getLayoutParams();
        userDataParams.height = DisplayUtils.scaleWidth(320);
        userDataParams.width = DisplayUtils.scaleWidth(150);
        userDataParams.leftMargin = DisplayUtils.scaleWidth(20);
        // Both avatars are 100 by 100.
        DisplayUtils.computeScale(100, 100);
        FrameLayout.LayoutParams robotAvatarParams = (FrameLayout.LayoutParams) robotAvatar.getLayoutParams();
        robotAvatarParams.height = DisplayUtils.scaledHeight;
        robotAvatarParams.width = DisplayUtils.scaledWidth;
        DisplayUtils.computeScale(100, 100);
        FrameLayout.LayoutParams userAvatarParams = (FrameLayout.LayoutParams) userAvatar.getLayoutParams();
        userAvatarParams.height = DisplayUtils.scaledHeight;
        userAvatarParams.width = DisplayUtils.scaledWidth;
        userAvatarParams.topMargin = DisplayUtils.scaleWidth(5);
        // Stock frames are 100 by 120 and the cards inside are 90 by 110 with a 5-unit top and
        // left inset.
        DisplayUtils.computeScale(100, 120);
        LinearLayout.LayoutParams robotStockFrameParams = (LinearLayout.LayoutParams) robotStockFrame.getLayoutParams();
        robotStockFrameParams.height = DisplayUtils.scaledHeight;
        robotStockFrameParams.width = DisplayUtils.scaledWidth;
        robotStockFrameParams.topMargin = DisplayUtils.scaleWidth(5);
        DisplayUtils.computeScale(100, 120);
        LinearLayout.LayoutParams userStockFrameParams = (LinearLayout.LayoutParams) userStockFrame.getLayoutParams();
        userStockFrameParams.height = DisplayUtils.scaledHeight;
        userStockFrameParams.width = DisplayUtils.scaledWidth;
        userStockFrameParams.topMargin = DisplayUtils.scaleWidth(10);
        DisplayUtils.computeScale(90, 110);
        FrameLayout.LayoutParams robotStockCardParams = (FrameLayout.LayoutParams) robotStockCard.getLayoutParams();
        robotStockCardParams.height = DisplayUtils.scaledHeight;
        robotStockCardParams.width = DisplayUtils.scaledWidth;
        robotStockCardParams.topMargin = DisplayUtils.scaleWidth(5);
        robotStockCardParams.leftMargin = DisplayUtils.scaleWidth(5);
        DisplayUtils.computeScale(90, 110);
        FrameLayout.LayoutParams robotStockBackParams = (FrameLayout.LayoutParams) robotStockBack.getLayoutParams();
        robotStockBackParams.height = DisplayUtils.scaledHeight;
        robotStockBackParams.width = DisplayUtils.scaledWidth;
        robotStockBackParams.topMargin = DisplayUtils.scaleWidth(5);
        robotStockBackParams.leftMargin = DisplayUtils.scaleWidth(5);
        DisplayUtils.computeScale(90, 110);
        FrameLayout.LayoutParams userStockCardParams = (FrameLayout.LayoutParams) userStockCard.getLayoutParams();
        userStockCardParams.height = DisplayUtils.scaledHeight;
        userStockCardParams.width = DisplayUtils.scaledWidth;
        // Both chained assignments store scale(5), so stockMargin ends up equal to the user's
        // stock card's left and top margin.
        stockMargin = userStockCardParams.topMargin = DisplayUtils.scaleWidth(5);
        stockMargin = userStockCardParams.leftMargin = DisplayUtils.scaleWidth(5);
        DisplayUtils.computeScale(90, 110);
        FrameLayout.LayoutParams userStockBackParams = (FrameLayout.LayoutParams) userStockBack.getLayoutParams();
        userStockBackParams.height = DisplayUtils.scaledHeight;
        userStockBackParams.width = DisplayUtils.scaledWidth;
        userStockBackParams.topMargin = DisplayUtils.scaleWidth(5);
        userStockBackParams.leftMargin = DisplayUtils.scaleWidth(5);
        DisplayUtils.computeScale(50, 50);
        FrameLayout.LayoutParams robotStockSizeParams = (FrameLayout.LayoutParams) robotStockSizeText.getLayoutParams();
        robotStockSizeParams.height = DisplayUtils.scaledHeight;
        robotStockSizeParams.width = DisplayUtils.scaledWidth;
        robotStockSizeParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The count label sits 80 across and 40 down inside the stock frame, over the card's lower
        // right.
        robotStockSizeParams.topMargin = DisplayUtils.scaleWidth(40);
        robotStockSizeParams.leftMargin = DisplayUtils.scaleWidth(80);
        DisplayUtils.computeScale(50, 50);
        FrameLayout.LayoutParams userStockSizeParams = (FrameLayout.LayoutParams) userStockSizeText.getLayoutParams();
        // Setting gravity and margins before width and height is harmless here: the size still
        // comes from the computeScale(50, 50) call above.
        userStockSizeParams.gravity = Gravity.CENTER_HORIZONTAL;
        userStockSizeParams.topMargin = DisplayUtils.scaleWidth(40);
        userStockSizeParams.leftMargin = DisplayUtils.scaleWidth(80);
        userStockSizeParams.height = DisplayUtils.scaledHeight;
        userStockSizeParams.width = DisplayUtils.scaledWidth;
        // The hand frames get height and margins but no width, so their width stays as the layout
        // defines it. Both sit 240 units in, the user's at 450 and the robot's at 20.
        FrameLayout.LayoutParams userHandParams = (FrameLayout.LayoutParams) userHandFrame.getLayoutParams();
        userHandParams.height = DisplayUtils.scaleWidth(120);
        userHandParams.topMargin = DisplayUtils.scaleWidth(450);
        userHandParams.leftMargin = DisplayUtils.scaleWidth(240);
        FrameLayout.LayoutParams robotHandParams = (FrameLayout.LayoutParams) robotHandFrame.getLayoutParams();
        robotHandParams.height = DisplayUtils.scaleWidth(120);
        robotHandParams.topMargin = DisplayUtils.scaleWidth(20);
        robotHandParams.leftMargin = DisplayUtils.scaleWidth(240);
        // The robot's pile frames sit 20 units down at left offsets 655, 795, 925 and 1055; the
        // user's use the same offsets 450 units down.
        DisplayUtils.computeScale(100, 120);
        FrameLayout.LayoutParams robotDiscard1Params = (FrameLayout.LayoutParams) robotDiscard1Frame.getLayoutParams();
        robotDiscard1Params.width = DisplayUtils.scaledWidth;
        robotDiscard1Params.height = DisplayUtils.scaledHeight;
        robotDiscard1Params.topMargin = DisplayUtils.scaleWidth(20);
        robotDiscard1Params.leftMargin = DisplayUtils.scaleWidth(655);
        // The user's discard frames are 160 tall against 120 for the robot's, leaving room below
        // for the fanned stack. The matching 120-tall back frame is drawn at the same position
        // underneath.
        DisplayUtils.computeScale(100, 160);
        FrameLayout.LayoutParams userDiscard1Params = (FrameLayout.LayoutParams) userDiscard1Frame.getLayoutParams();
        userDiscard1Params.width = DisplayUtils.scaledWidth;
        userDiscard1Params.height = DisplayUtils.scaledHeight;
        userDiscard1Params.topMargin = DisplayUtils.scaleWidth(450);
        userDiscard1Params.leftMargin = DisplayUtils.scaleWidth(655);
        DisplayUtils.computeScale(100, 120);
        FrameLayout.LayoutParams backFrame1Params = (FrameLayout.LayoutParams) backFrame1.getLayoutParams();
        backFrame1Params.width = DisplayUtils.scaledWidth;
        backFrame1Params.height = DisplayUtils.scaledHeight;
        backFrame1Params.topMargin = DisplayUtils.scaleWidth(450);
        backFrame1Params.leftMargin = DisplayUtils.scaleWidth(655);
        DisplayUtils.computeScale(100, 120);
        FrameLayout.LayoutParams robotDiscard2Params = (FrameLayout.LayoutParams) robotDiscard2Frame.getLayoutParams();
        robotDiscard2Params.width = DisplayUtils.scaledWidth;
        robotDiscard2Params.height = DisplayUtils.scaledHeight;
        robotDiscard2Params.topMargin = DisplayUtils.scaleWidth(20);
        robotDiscard2Params.leftMargin = DisplayUtils.scaleWidth(795);
        DisplayUtils.computeScale(100, 160);
        FrameLayout.LayoutParams userDiscard2Params = (FrameLayout.LayoutParams) userDiscard2Frame.getLayoutParams();
        userDiscard2Params.width = DisplayUtils.scaledWidth;
        userDiscard2Params.height = DisplayUtils.scaledHeight;
        userDiscard2Params.topMargin = DisplayUtils.scaleWidth(450);
        userDiscard2Params.leftMargin = DisplayUtils.scaleWidth(795);
        DisplayUtils.computeScale(100, 120);
        FrameLayout.LayoutParams backFrame2Params = (FrameLayout.LayoutParams) backFrame2.getLayoutParams();
        backFrame2Params.width = DisplayUtils.scaledWidth;
        backFrame2Params.height = DisplayUtils.scaledHeight;
        backFrame2Params.topMargin = DisplayUtils.scaleWidth(450);
        backFrame2Params.leftMargin = DisplayUtils.scaleWidth(795);
        DisplayUtils.computeScale(100, 120);
        FrameLayout.LayoutParams robotDiscard3Params = (FrameLayout.LayoutParams) robotDiscard3Frame.getLayoutParams();
        robotDiscard3Params.width = DisplayUtils.scaledWidth;
        robotDiscard3Params.height = DisplayUtils.scaledHeight;
        robotDiscard3Params.topMargin = DisplayUtils.scaleWidth(20);
        robotDiscard3Params.leftMargin = DisplayUtils.scaleWidth(925);
        DisplayUtils.computeScale(100, 160);
        FrameLayout.LayoutParams userDiscard3Params = (FrameLayout.LayoutParams) userDiscard3Frame.getLayoutParams();
        userDiscard3Params.width = DisplayUtils.scaledWidth;
        userDiscard3Params.height = DisplayUtils.scaledHeight;
        userDiscard3Params.topMargin = DisplayUtils.scaleWidth(450);
        userDiscard3Params.leftMargin = DisplayUtils.scaleWidth(925);
        DisplayUtils.computeScale(100, 120);
        FrameLayout.LayoutParams backFrame3Params = (FrameLayout.LayoutParams) backFrame3.getLayoutParams();
        backFrame3Params.width = DisplayUtils.scaledWidth;
        backFrame3Params.height = DisplayUtils.scaledHeight;
        backFrame3Params.topMargin = DisplayUtils.scaleWidth(450);
        backFrame3Params.leftMargin = DisplayUtils.scaleWidth(925);
        DisplayUtils.computeScale(100, 120);
        FrameLayout.LayoutParams robotDiscard4Params = (FrameLayout.LayoutParams) robotDiscard4Frame.getLayoutParams();
        robotDiscard4Params.width = DisplayUtils.scaledWidth;
        robotDiscard4Params.height = DisplayUtils.scaledHeight;
        robotDiscard4Params.topMargin = DisplayUtils.scaleWidth(20);
        robotDiscard4Params.leftMargin = DisplayUtils.scaleWidth(1055);
        DisplayUtils.computeScale(100, 160);
        FrameLayout.LayoutParams userDiscard4Params = (FrameLayout.LayoutParams) userDiscard4Frame.getLayoutParams();
        userDiscard4Params.width = DisplayUtils.scaledWidth;
        userDiscard4Params.height = DisplayUtils.scaledHeight;
        userDiscard4Params.topMargin = DisplayUtils.scaleWidth(450);
        userDiscard4Params.leftMargin = DisplayUtils.scaleWidth(1055);
        DisplayUtils.computeScale(100, 120);
        FrameLayout.LayoutParams backFrame4Params = (FrameLayout.LayoutParams) backFrame4.getLayoutParams();
        backFrame4Params.width = DisplayUtils.scaledWidth;
        backFrame4Params.height = DisplayUtils.scaledHeight;
        backFrame4Params.topMargin = DisplayUtils.scaleWidth(450);
        backFrame4Params.leftMargin = DisplayUtils.scaleWidth(1055);
        // Both rings are 90 by 90. The robot's is inset 5 on both axes, the user's only 10 from
        // the top.
        DisplayUtils.computeScale(90, 90);
        FrameLayout.LayoutParams robotRingParams = (FrameLayout.LayoutParams) robotRing.getLayoutParams();
        robotRingParams.width = DisplayUtils.scaledWidth;
        robotRingParams.height = DisplayUtils.scaledHeight;
        robotRingParams.topMargin = DisplayUtils.scaleWidth(5);
        robotRingParams.leftMargin = DisplayUtils.scaleWidth(5);
        DisplayUtils.computeScale(90, 90);
        FrameLayout.LayoutParams userRingParams = (FrameLayout.LayoutParams) userRing.getLayoutParams();
        userRingParams.width = DisplayUtils.scaledWidth;
        userRingParams.height = DisplayUtils.scaledHeight;
        userRingParams.topMargin = DisplayUtils.scaleWidth(10);
        // Profile frames are 100 by 100 with a 25-unit left margin.
        DisplayUtils.computeScale(100, 100);
        LinearLayout.LayoutParams userProfileParams = (LinearLayout.LayoutParams) userProfileFrame.getLayoutParams();
        userProfileParams.width = DisplayUtils.scaledWidth;
        userProfileParams.height = DisplayUtils.scaledHeight;
        userProfileParams.leftMargin = DisplayUtils.scaleWidth(25);
        DisplayUtils.computeScale(100, 100);
        LinearLayout.LayoutParams robotProfileParams = (LinearLayout.LayoutParams) robotProfileFrame.getLayoutParams();
        robotProfileParams.width = DisplayUtils.scaledWidth;
        robotProfileParams.height = DisplayUtils.scaledHeight;
        robotProfileParams.leftMargin = DisplayUtils.scaleWidth(25);
        // Hand cards are 90 wide and placed 60 apart, left margins 0, 60, 120, 180 and 240, so
        // each card overlaps the next by 30 units.
        DisplayUtils.computeScale(90, 110);
        int handLeft = 0;
        for (int handIndex = 0; handIndex < 5; handIndex++) {
            FrameLayout.LayoutParams robotCardParams = (FrameLayout.LayoutParams) robotHandViews[handIndex].getLayoutParams();
            robotCardParams.width = DisplayUtils.scaledWidth;
            robotCardParams.height = DisplayUtils.scaledHeight;
            robotCardParams.topMargin = DisplayUtils.scaleWidth(5);
            // The robot's card uses the same left offset as the user's card in the same slot.
            robotCardParams.leftMargin = DisplayUtils.scaleWidth(handLeft);
            FrameLayout.LayoutParams userCardParams = (FrameLayout.LayoutParams) userHandViews[handIndex].getLayoutParams();
            userCardParams.width = DisplayUtils.scaledWidth;
            userCardParams.height = DisplayUtils.scaledHeight;
            // The top and left margins assigned here are also kept in handTopMargins and
            // handLeftMargins.
            handTopMargins[handIndex] = userCardParams.topMargin = DisplayUtils.scaleWidth(5);
            handLeftMargins[handIndex] = userCardParams.leftMargin = DisplayUtils.scaleWidth(handLeft);
            handLeft += 60;
        }
        DisplayUtils.computeScale(90, 110);
        // discardOffset runs 30, 60, 90. This gives the robot's pile card tops at 25, 55, 85 and
        // the user's at 455, 485, 515. Each 110-tall card is therefore covered by the
        // next one except for a 30-unit strip.
        int discardOffset = 30;
        for (int discardIndex = 0; discardIndex < 3; discardIndex++) {
            FrameLayout.LayoutParams robotCardParams1 = (FrameLayout.LayoutParams) robotDiscard1Views[discardIndex].getLayoutParams();
            robotCardParams1.width = DisplayUtils.scaledWidth;
            robotCardParams1.height = DisplayUtils.scaledHeight;
            int robotCardTop = discardOffset - 5;
            robotCardParams1.topMargin = DisplayUtils.scaleWidth(robotCardTop);
            // Robot pile 1 cards sit at 660, 5 units right of the frame at 655.
            robotCardParams1.leftMargin = DisplayUtils.scaleWidth(660);
            FrameLayout.LayoutParams userCardParams1 = (FrameLayout.LayoutParams) userDiscard1Views[discardIndex].getLayoutParams();
            userCardParams1.width = DisplayUtils.scaledWidth;
            userCardParams1.height = DisplayUtils.scaledHeight;
            int userCardTop = discardOffset + 425;
            // The user's pile 1 fills flattened slots 0 to 2 of the stored margin arrays. The
            // robot's piles store nothing.
            discardTopMargins[discardIndex] = userCardParams1.topMargin = DisplayUtils.scaleWidth(userCardTop);
            discardLeftMargins[discardIndex] = userCardParams1.leftMargin = DisplayUtils.scaleWidth(660);
            FrameLayout.LayoutParams robotCardParams2 = (FrameLayout.LayoutParams) robotDiscard2Views[discardIndex].getLayoutParams();
            robotCardParams2.width = DisplayUtils.scaledWidth;
            robotCardParams2.height = DisplayUtils.scaledHeight;
            robotCardParams2.topMargin = DisplayUtils.scaleWidth(robotCardTop);
            robotCardParams2.leftMargin = DisplayUtils.scaleWidth(800);
            FrameLayout.LayoutParams userCardParams2 = (FrameLayout.LayoutParams) userDiscard2Views[discardIndex].getLayoutParams();
            userCardParams2.width = DisplayUtils.scaledWidth;
            userCardParams2.height = DisplayUtils.scaledHeight;
            // Pile 2 uses flattened indexes 3 to 5 of discardTopMargins and discardLeftMargins.
            int slot2 = discardIndex + 3;
            discardTopMargins[slot2] = userCardParams2.topMargin = DisplayUtils.scaleWidth(userCardTop);
            discardLeftMargins[slot2] = userCardParams2.leftMargin = DisplayUtils.scaleWidth(800);
            FrameLayout.LayoutParams robotCardParams3 = (FrameLayout.LayoutParams) robotDiscard3Views[discardIndex].getLayoutParams();
            robotCardParams3.width = DisplayUtils.scaledWidth;
            robotCardParams3.height = DisplayUtils.scaledHeight;
            robotCardParams3.topMargin = DisplayUtils.scaleWidth(robotCardTop);
            robotCardParams3.leftMargin = DisplayUtils.scaleWidth(930);
            FrameLayout.LayoutParams userCardParams3 = (FrameLayout.LayoutParams) userDiscard3Views[discardIndex].getLayoutParams();
            userCardParams3.width = DisplayUtils.scaledWidth;
            userCardParams3.height = DisplayUtils.scaledHeight;
            // Pile 3 uses flattened indexes 6 to 8.
            int slot3 = discardIndex + 6;
            discardTopMargins[slot3] = userCardParams3.topMargin = DisplayUtils.scaleWidth(userCardTop);
            discardLeftMargins[slot3] = userCardParams3.leftMargin = DisplayUtils.scaleWidth(930);
            FrameLayout.LayoutParams robotCardParams4 = (FrameLayout.LayoutParams) robotDiscard4Views[discardIndex].getLayoutParams();
            robotCardParams4.width = DisplayUtils.scaledWidth;
            robotCardParams4.height = DisplayUtils.scaledHeight;
            robotCardParams4.topMargin = DisplayUtils.scaleWidth(robotCardTop);
            robotCardParams4.leftMargin = DisplayUtils.scaleWidth(1060);
            FrameLayout.LayoutParams userCardParams4 = (FrameLayout.LayoutParams) userDiscard4Views[discardIndex].getLayoutParams();
            userCardParams4.width = DisplayUtils.scaledWidth;
            userCardParams4.height = DisplayUtils.scaledHeight;
            // Pile 4 uses flattened indexes 9 to 11, the last three of the twelve entries.
            int slot4 = discardIndex + 9;
            discardTopMargins[slot4] = userCardParams4.topMargin = DisplayUtils.scaleWidth(userCardTop);
            discardLeftMargins[slot4] = userCardParams4.leftMargin = DisplayUtils.scaleWidth(1060);
            discardOffset += 30;
        }
        // Centre piles start at 420 and step by 120, the 100-wide frame plus a 20-unit gap: 420,
        // 540, 660, 780. All four are 220 from the top.
        int pileLeft = 420;
        for (int pileIndex = 0; pileIndex < 4; pileIndex++) {
            // computeScale is called twice per pass because frame and card sizes differ, 100x120
            // against 90x110.
            DisplayUtils.computeScale(100, 120);
            FrameLayout.LayoutParams centerFrameParams = (FrameLayout.LayoutParams) centerFrames[pileIndex].getLayoutParams();
            centerFrameParams.width = DisplayUtils.scaledWidth;
            centerFrameParams.height = DisplayUtils.scaledHeight;
            // The pile's left margin is scaled from 420, 540, 660 or 780.
            centerFrameParams.leftMargin = DisplayUtils.scaleWidth(pileLeft);
            centerFrameParams.topMargin = DisplayUtils.scaleWidth(220);
            DisplayUtils.computeScale(90, 110);
            FrameLayout.LayoutParams centerCardParams = (FrameLayout.LayoutParams) centerCardImages[pileIndex].getLayoutParams();
            centerCardParams.width = DisplayUtils.scaledWidth;
            centerCardParams.height = DisplayUtils.scaledHeight;
            // Only the top margin of a centre pile card is set and stored. Its left margin keeps
            // whatever value it already had.
            buildPileCardTopMargins[pileIndex] = centerCardParams.topMargin = DisplayUtils.scaleWidth(5);
            pileLeft += 120;
        }
        DisplayUtils.computeScale(100, 120);
        // The deck frame is 100 by 120 and 220 units down, in line with the center piles.
        FrameLayout.LayoutParams deckFrameParams = (FrameLayout.LayoutParams) deckFrame.getLayoutParams();
        deckFrameParams.width = DisplayUtils.scaledWidth;
        deckFrameParams.height = DisplayUtils.scaledHeight;
        deckFrameParams.topMargin = DisplayUtils.scaleWidth(220);
        // The deck is placed with a right margin instead of a left one, unlike the other
        // frames.
        deckFrameParams.rightMargin = DisplayUtils.scaleWidth(10);
        DisplayUtils.computeScale(90, 110);
        FrameLayout.LayoutParams deckViewParams = (FrameLayout.LayoutParams) deckView.getLayoutParams();
        deckViewParams.width = DisplayUtils.scaledWidth;
        deckViewParams.height = DisplayUtils.scaledHeight;
        deckViewParams.topMargin = DisplayUtils.scaleWidth(5);
        // The deck card sits 3 units left of the deal card above it, which has a left margin of 5.
        deckViewParams.leftMargin = DisplayUtils.scaleWidth(2);
        DisplayUtils.computeScale(90, 110);
        FrameLayout.LayoutParams dealCardParams = (FrameLayout.LayoutParams) dealCardView.getLayoutParams();
        dealCardParams.width = DisplayUtils.scaledWidth;
        dealCardParams.height = DisplayUtils.scaledHeight;
        dealCardParams.topMargin = DisplayUtils.scaleWidth(5);
        dealCardParams.leftMargin = DisplayUtils.scaleWidth(5);
        // The deck count label is 60 by 60, centred across the deck and 35 units down.
        DisplayUtils.computeScale(60, 60);
        FrameLayout.LayoutParams deckSizeParams = (FrameLayout.LayoutParams) deckSizeText.getLayoutParams();
        deckSizeParams.width = DisplayUtils.scaledWidth;
        deckSizeParams.height = DisplayUtils.scaledHeight;
        deckSizeParams.gravity = Gravity.CENTER_HORIZONTAL;
        deckSizeParams.topMargin = DisplayUtils.scaleWidth(35);
        // The inclusive bound 5 walks all six entries of robotBetChips and userBetChips.
        for (int chip = 0; chip <= 5; chip++) {
            DisplayUtils.computeScale(50, 50);
            FrameLayout.LayoutParams robotChipParams = (FrameLayout.LayoutParams) robotBetChips[chip].getLayoutParams();
            robotChipParams.width = DisplayUtils.scaledWidth;
            robotChipParams.height = DisplayUtils.scaledHeight;
            robotChipParams.topMargin = DisplayUtils.scaleWidth(115);
            robotChipParams.leftMargin = DisplayUtils.scaleWidth(70);
            DisplayUtils.computeScale(50, 50);
            FrameLayout.LayoutParams userChipParams = (FrameLayout.LayoutParams) userBetChips[chip].getLayoutParams();
            userChipParams.width = DisplayUtils.scaledWidth;
            userChipParams.height = DisplayUtils.scaledHeight;
            // The user's chips are placed by bottom margin and the robot's by top margin, so they
            // mirror each other vertically.
            userChipParams.bottomMargin = DisplayUtils.scaleWidth(50);
            userChipParams.leftMargin = DisplayUtils.scaleWidth(70);
        }
        // The collected-chips spot is 60 by 60 at 400 across and 20 down, the target of
        // collectPotChips.
        DisplayUtils.computeScale(60, 60);
        FrameLayout.LayoutParams collectedChipsParams = (FrameLayout.LayoutParams) collectedChipsImage.getLayoutParams();
        collectedChipsParams.width = DisplayUtils.scaledWidth;
        collectedChipsParams.height = DisplayUtils.scaledHeight;
        collectedChipsParams.topMargin = DisplayUtils.scaleWidth(20);
        collectedChipsParams.leftMargin = DisplayUtils.scaleWidth(400);
        // Every pot chip gets the same size and top margin and no left margin, so any

        // horizontal spread must come from their parent layout.
        for (int chip = 0; chip < 10; chip++) {
            DisplayUtils.computeScale(50, 50);
            FrameLayout.LayoutParams potChipParams = (FrameLayout.LayoutParams) potChips[chip].getLayoutParams();
            potChipParams.width = DisplayUtils.scaledWidth;
            potChipParams.height = DisplayUtils.scaledHeight;
            potChipParams.topMargin = DisplayUtils.scaleWidth(30);
        }
    }

  private void setupListeners()
  {
      // Attaches the touch listeners and records each movable card's home screen position. It runs
      // after bindViews and sizeLayouts, and every later snap-back uses the positions sampled
      // here.
      int i =1 ;
    for (; i < 6; i++) {
      // Each hand card gets this activity as touch listener and its position copied into
      // handScreenX and handScreenY.
      this.userHandViews[(i - 1)].setOnTouchListener(this);
      this.userHandViews[(i - 1)].getLocationOnScreen(this.handLocation);
      this.handScreenX[(i - 1)] = this.handLocation[0];
      this.handScreenY[(i - 1)] = this.handLocation[1];
    }
    for (i = 1; i < 4; i++) {
      this.userDiscard1Views[(i - 1)].setOnTouchListener(this);
      // Positions are stored pile by pile: pile 1 in rows 0-2, pile 2 in 3-5, pile 3 in 6-8 and
      // pile 4 in 9-11. So discardLocations, discardScreenX and discardScreenY need 12 entries
      // each. For i = 2, pile 3's middle card goes to row 7.

      this.userDiscard1Views[(i - 1)].getLocationOnScreen(this.discardLocations[(i - 1)]);
      this.discardScreenX[(i - 1)] = this.discardLocations[(i - 1)][0];
      this.discardScreenY[(i - 1)] = this.discardLocations[(i - 1)][1];
      // Pile views are hidden only after their position has been read; the drop code later fills
      // the first GONE view.
      this.userDiscard1Views[(i - 1)].setVisibility(View.GONE);
      this.userDiscard2Views[(i - 1)].setOnTouchListener(this);
      this.userDiscard2Views[(i - 1)].getLocationOnScreen(this.discardLocations[(i + 2)]);
      this.discardScreenX[(i + 2)] = this.discardLocations[(i + 2)][0];
      this.discardScreenY[(i + 2)] = this.discardLocations[(i + 2)][1];
      this.userDiscard2Views[(i - 1)].setVisibility(View.GONE);
      this.userDiscard3Views[(i - 1)].setOnTouchListener(this);
      this.userDiscard3Views[(i - 1)].getLocationOnScreen(this.discardLocations[(i + 5)]);
      this.discardScreenX[(i + 5)] = this.discardLocations[(i + 5)][0];
      this.discardScreenY[(i + 5)] = this.discardLocations[(i + 5)][1];
      this.userDiscard3Views[(i - 1)].setVisibility(View.GONE);
      this.userDiscard4Views[(i - 1)].setOnTouchListener(this);
      this.userDiscard4Views[(i - 1)].getLocationOnScreen(this.discardLocations[(i + 8)]);
      this.discardScreenX[(i + 8)] = this.discardLocations[(i + 8)][0];
      this.discardScreenY[(i + 8)] = this.discardLocations[(i + 8)][1];
      this.userDiscard4Views[(i - 1)].setVisibility(View.GONE);
    }
    // The stock card is touchable too; onTouch recognises it by identity and sets dragTarget to
    // 10.
    this.userStockCard.setOnTouchListener(this);
    this.userStockCard.getLocationOnScreen(this.stockLocation);
    // stockScreenX and stockScreenY receive the stock card's screen x and y.
    this.stockScreenX = this.stockLocation[0];
    this.stockScreenY = this.stockLocation[1];
    // These four entries must exist before the first disableInteraction or enableInteraction call,
    // which read and write indexes 0 to 3.
    for (i = 0; i < 4; i++) {
      this.enabledDiscardSlots.add(i, Integer.valueOf(0));
    }

    // Back button and the user's profile views go to onClick. The robot's ring, avatar and frame
    // are registered as well, but onClick acts only on the back button and the user's views.
    this.backButton.setOnClickListener(this);
    this.userRing.setOnClickListener(this);
    this.userAvatar.setOnClickListener(this);
    this.userProfileFrame.setOnClickListener(this);
    this.robotRing.setOnClickListener(this);
    this.robotAvatar.setOnClickListener(this);
    this.robotProfileFrame.setOnClickListener(this);
  }

  final boolean checkForeground()
  {
    // Same test as isForeground, except that it records otherAppInFront and turns any exception
    // into false instead of throwing.
    try
    {
      ActivityManager am = (ActivityManager)getSystemService("activity");
      // getRunningTasks lists the most recent task first, so entry 0's top activity is taken as
      // what is on screen.
      ComponentName topActivity = am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
      // Package names are compared ignoring case; any activity of this package on top counts as in
      // front.
      if (topActivity.getPackageName().equalsIgnoreCase(getPackageName())) {
        return true;
      }
      // otherAppInFront is set only when a different package is on top. An exception, such as an empty
      // task list, returns false without setting it.
      this.otherAppInFront = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Reached when another package is on top or an exception was caught.
    return false;
  }

  final boolean isForeground()
  {
    // Returns true when the top activity belongs to this package. There is no exception handling
    // here, so an empty task list makes get(0) throw.
    ActivityManager am = (ActivityManager)getSystemService("activity");
    ComponentName topActivity = am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
    if (topActivity.getPackageName()
.equalsIgnoreCase(getPackageName())) {
      return true;
    }
    return false;
  }

  private void updateNameAndAvatar()
  {
    // The stored username is shown, then sized by its length.
    this.userNameText.setText(PreferenceManager.getUsername());
    // Names longer than 11 characters pass 10 instead of 14 to FontHelper.setSize; the typeface is the same
    // either way.
    if (PreferenceManager.getUsername().length() > 11) {
      this.userNameText.setTypeface(FontHelper.typeface);
      FontHelper.setSize(this.userNameText, 10);
    }
    else
    {
      this.userNameText.setTypeface(FontHelper.typeface);
      FontHelper.setSize(this.userNameText, 14);
    }
    try
    {
      // An empty stored path means no picture, and the built-in avatar10 drawable is shown.
      if (!PreferenceManager.getUserPicture().equals(""))
      {
        // decodeFile returns null for a missing or unreadable file; createScaledBitmap then
        // throws, and the Exception catch below only logs it.
        Bitmap picture = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
        // The picture is scaled to 256 by 256 without filtering, whatever its aspect ratio.
        Bitmap scaledPicture = Bitmap.createScaledBitmap(picture, 256, 256, false);
        this.userAvatar.setImageBitmap(scaledPicture);
        // The scaled bitmap is also handed to avatarHelper.cacheBitmap.
        this.avatarHelper.cacheBitmap(scaledPicture);
      }
      else
      {
        this.userAvatar.setImageResource(R.drawable.avatar10);
      }
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
      return;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Disables the stock and the hand. For each column it stores in enabledDiscardSlots the index of the
   * last visible, enabled card before disabling it. With several such cards the highest index
   * wins, and a column with none keeps its previous index.
   */
  public final void disableInteraction()
  {
    // The stock card and all five hand cards are disabled unconditionally.
    this.userStockCard.setEnabled(false);
    for (int i = 0; i < 5; i++) {
      this.userHandViews[i].setEnabled(false);
    }
    // If views 0 and 1 of pile 1 are both visible and enabled, index 0 is saved first and then
    // overwritten by 1, so 1 is restored later.
    for (int i = 0; i < 3; i++) {
      if ((this.userDiscard1Views[i].isEnabled()) && (this.userDiscard1Views[i].getVisibility() == View.VISIBLE)) {
        this.userDiscard1Views[i].setEnabled(false);
        this.enabledDiscardSlots.set(0, i);
      }
      if ((this.userDiscard2Views[i].isEnabled()) && (this.userDiscard2Views[i].getVisibility() == View.VISIBLE)) {
        this.userDiscard2Views[i].setEnabled(false);
        this.enabledDiscardSlots.set(1, i);
      }
      if ((this.userDiscard3Views[i].isEnabled()) && (this.userDiscard3Views[i].getVisibility() == View.VISIBLE)) {
        this.userDiscard3Views[i].setEnabled(false);
        this.enabledDiscardSlots.set(2, i);
      }
      if ((this.userDiscard4Views[i].isEnabled()) && (this.userDiscard4Views[i].getVisibility() == View.VISIBLE)) {
        this.userDiscard4Views[i].setEnabled(false);
        this.enabledDiscardSlots.set(3, i);
      }
    }
  }

  /**
   * Re-enables the stock, the hand and exactly one card per column, the one saved in
   * enabledDiscardSlots. Other column cards stay disabled.
   */
  public final void enableInteraction()
  {
      // Stock and hand are always re-enabled, whatever was disabled before.
      int i = 0;
      this.userStockCard.setEnabled(true);

      while (i < 5) {
      this.userHandViews[i].setEnabled(true);
        i++;
    }
    // An index never written stays 0, so a pile with no saved view gets its bottom view enabled.
    this.userDiscard1Views[((Integer)this.enabledDiscardSlots.get(0)).intValue()].setEnabled(true);
    this.userDiscard2Views[((Integer)this.enabledDiscardSlots.get(1)).intValue()].setEnabled(true);
    this.userDiscard3Views[((Integer)this.enabledDiscardSlots.get(2)).intValue()].setEnabled(true);
    this.userDiscard4Views[((Integer)this.enabledDiscardSlots.get(3)).intValue()].setEnabled(true);
  }

  /**
   * An empty robot stock launches Leval once. Otherwise play is allowed again and, if discardedThisTurn
   * is set and a handler exists, PlayingTurnCheckRunnable runs after 2 s, in place of the one
   * still pending, so that one chain of checks runs a turn.
   */
  public final void continueRobotTurn()
  {
    // The loss check comes first: an empty robot stock with isLeaving clear ends the game instead
    // of letting the robot continue.
    if ((this.robotStock.size() == 0) && (!this.isLeaving)) {
      stopRobotPulse();
      if (!this.isLeaving)
      {
        Intent levalIntent = new Intent(this, Leval.class);
        // GameisOn is true when checkForeground sees another package on top, a case that also sets
        // otherAppInFront.
        if (!checkForeground()) {
            levalIntent.putExtra("GameisOn", true);
        } else {
          levalIntent.putExtra("GameisOn", false);
        }
        levalIntent.putExtra("title", "You Lost");
        // The stake is passed to Leval as a string.
        levalIntent.putExtra("chips", "" + this.chips);
        startActivity(levalIntent);
        // Leval slides in from the right over the table.
        overridePendingTransition(R.anim.open_from_right, 0);
        this.isLeaving = true;
        this.discardedThisTurn = true;
      }
    }
    else
    {
      // canPlay lets playFromDiscardPile and playFromHand act again.
      this.canPlay = true;
      if ((this.discardedThisTurn) && (this.handler != null)) {
        this.handler.removeCallbacks(this.turnCheck);
        this.turnCheck = new PlayingTurnCheckRunnable(this);
        // A 2 s delay separates each robot check from the previous one.
        this.handler.postDelayed(this.turnCheck, 2000L);
      }
    }
  }

  public final boolean playFromStock()
  {
    // Tries center piles 0 to 3 in order with the stock's top card and plays it on the first pile
    // that accepts it; returns true for that play and false if no pile accepts it.
    for (int i = 0; i < 4; i++) {
      // The stock's top card is the last element of robotStock. An empty robotStock makes get(-1) throw, so at
      // least one card must remain whenever this runs.
      String card = (String)this.robotStock.get(-1 + this.robotStock.size());
      // substring(2) drops the prefix letter and underscore, so "k_11" gives "11".
      String cardValue = String.valueOf(card.substring(2));
      // A null background marks an empty center pile, which accepts only a 1 or a wild. Otherwise
      // centerTopCards holds the pile's top card, and a "-" there skips the pile.
      if (this.centerCardImages[i].getBackground() == null)
      {
        // a 13 is wild and stands for the value the pile needs next
        if (Integer.parseInt(cardValue) == 13) {
          // A wild on an empty pile is renamed to value 1: "k_13" becomes "k_1", and that renamed
          // name is what gets stored and drawn.
          card = card.substring(0, 1) + "_" + 1;
          cardValue = String.valueOf(card.substring(2));
        }
        if (Integer.parseInt(cardValue) == 1) {
          // The stock card slides to the pile; the board change itself comes from this branch or
          // the task posted below.
          animateMoveCard(this.robotStockCard, this.centerCardImages[i]);
          // centerTopCards is set before the foreground test, so it holds the new top card whether
          // the board is updated now or by the task posted below.
          this.centerTopCards.set(i, card);
          // With no handler, the card is only animated and recorded in centerTopCards, yet the method
          // still returns true.
          if (this.handler != null) {
            // When another package is on top, the pile image, pile list and stock are updated at
            // once. While this app is on top, the work goes to RobotStockToEmptyCenterPileTask one second
            // later instead.
            if (!isForeground())
            {
              int resId = getResources().getIdentifier(card, "drawable", getPackageName());
              // The pile image now shows the played card, so the pile stops reading as empty.
              this.centerCardImages[i].setBackgroundResource(resId);

              if (i == 0)
              {
                this.firstCenterCards.add(card);
              }
              else if (i == 1)
              {
                this.secondCenterCards.add(card);
              }
              else if (i == 2)
              {
                this.thirdCenterCards.add(card);
              }
              else if (i == 3)
              {
                this.fourthCenterCards.add(card);
              }

              // The top card is removed only while more than one remains. The last card stays in
              // robotStock and takes the "You Lost" path instead.
              if (this.robotStock.size() > 1) {
                this.robotStock.remove(-1 + this.robotStock.size());
                if (this.handler != null) {
                  // RobotStockTopUpdater runs 40 ms later, after the top has been removed from
                  // robotStock.
                  this.handler.postDelayed(new RobotStockTopUpdater(this), 40L);
                }
              }
              else {

                  this.robotStockCard.setBackgroundResource(0);
                  this.discardedThisTurn = false;
                  stopRobotPulse();
                  // The count is set to "1" so the decrement below leaves "0".
                  this.robotStockSizeText.setText("1");
                  // isLeaving keeps Leval from being launched twice. The table stays open for
                  // Leval's Continue.
                  if (!isLeaving) {
                      Intent levalIntent = new Intent(this, Leval.class);
                      if (!checkForeground()) {
                           levalIntent.putExtra("GameisOn", true);
                      } else {
                          levalIntent.putExtra("GameisOn", false);
                      }
                      levalIntent.putExtra("title", "You Lost");
                      levalIntent.putExtra("chips", "" + this.chips);
                      startActivity(levalIntent);
                      overridePendingTransition(R.anim.open_from_right, 0);
                      this.isLeaving = true;
                      this.discardedThisTurn = false;
                      this.canPlay = false;
                  }
              }
              // Each stock play lowers the displayed count by one, "7" becoming "6".
              int remaining = Integer.parseInt(this.robotStockSizeText.getText().toString()) - 1;
              this.robotStockSizeText.setText(remaining + "");
            }
            else if (!isForeground())
            {
              int resId = getResources().getIdentifier(card, "drawable", getPackageName());
              this.centerCardImages[i].setBackgroundResource(resId);

              if (i == 0)
              {
                this.firstCenterCards.add(card);
              }
              else if (i == 1)
              {
                this.secondCenterCards.add(card);
              }
              else if (i == 2)
              {
                this.thirdCenterCards.add(card);
              }
              else if (i == 3)
              {
                this.fourthCenterCards.add(card);
              }

              if (this.robotStock.size() > 1) {
                this.robotStock.remove(-1 + this.robotStock.size());
                if (this.handler != null) {
                  // RobotStockTopRefresher runs 40 ms after the removal.
                  this.handler.postDelayed(new RobotStockTopRefresher(this), 40L);
                }
              }
              else {

                  this.robotStockCard.setBackgroundResource(0);
                  this.discardedThisTurn = false;
                  stopRobotPulse();
                  this.robotStockSizeText.setText("1");
                  if (!isLeaving) {
                      Intent levalIntent = new Intent(this, Leval.class);
                      if (!checkForeground()) {
                          levalIntent.putExtra("GameisOn", true);
                      } else {
                          levalIntent.putExtra("GameisOn", false);
                      }
                       levalIntent.putExtra("title", "You Lost");
                      levalIntent.putExtra("chips", "" + this.chips);
                      startActivity(levalIntent);
                      overridePendingTransition(R.anim.open_from_right, 0);
                      this.isLeaving = true;
                      this.discardedThisTurn = false;
                      this.canPlay = false;
                   }
              }
              // robotStockSizeText must hold an integer. Each card placed from the stock lowers it by one,
              // e.g. "7" becomes "6".
              int remaining = Integer.parseInt(this.robotStockSizeText.getText().toString()) - 1;
              this.robotStockSizeText.setText(remaining + "");
            }
            else
                this.handler.postDelayed(new RobotStockToEmptyCenterPileTask(this, card, i), 1000L);
          }
          return true;
        }
      }
      else {
        // A pile with an image is checked through its top card; a "-" entry skips it.
        String centerTop = (String) this.centerTopCards.get(i);

        if (!centerTop.equalsIgnoreCase("-"))
        {
          String topValue = String.valueOf(centerTop.substring(2));
          if (Integer.parseInt(cardValue) == 13) {
            // A wild on a filled pile takes the next value: with "c_4" on top, "k_13" becomes
            // "k_5".
            card = card.substring(0, 1) + "_" + (1 + Integer.parseInt(topValue));
            cardValue = String.valueOf(card.substring(2));
          }
          // The card fits only as exactly one above the top, 5 on a 4.
          if (Integer.parseInt(cardValue) == 1 + Integer.parseInt(topValue)) {
            animateMoveCard(this.robotStockCard, this.centerCardImages[i]);
            this.centerTopCards.set(i, card);
            if (this.handler != null)
            {
              if (!isForeground())
              {
                int resId = getResources().getIdentifier(card, "drawable", getPackageName());
                this.centerCardImages[i].setBackgroundResource(resId);
                ArrayList<String> fullPile = null;
                if (i == 0)
                {
                  this.firstCenterCards.add(card);
                  // A pile whose list reaches 12 entries (values 1 through 12) is handed to
                  // moveCenterPileToDeck. The empty-pile branch has no such check, because a fresh
                  // pile holds one card.
                  if (this.firstCenterCards.size() == 12)
                  {
                    fullPile = this.firstCenterCards;
                    // The twelfth card completes the pile, and moveCenterPileToDeck returns it to
                    // the deck with byRobot 1.
                    moveCenterPileToDeck(fullPile, i, 1);
                  }
                }
                else if (i == 1)
                {
                  this.secondCenterCards.add(card);
                  if (this.secondCenterCards.size() == 12)
                  {
                    fullPile = this.secondCenterCards;
                    moveCenterPileToDeck(fullPile, i, 1);
                  }
                }
                else if (i == 2)
                {
                  this.thirdCenterCards.add(card);
                  if (this.thirdCenterCards.size() == 12)
                  {
                    fullPile = this.thirdCenterCards;
                    moveCenterPileToDeck(fullPile, i, 1);
                  }
                }
                else if (i == 3)
                {
                  this.fourthCenterCards.add(card);
                  if (this.fourthCenterCards.size() == 12)
                  {
                    fullPile = this.fourthCenterCards;
                    moveCenterPileToDeck(fullPile, i, 1);
                  }
                }

                if (this.robotStock.size() > 1) {
                  this.robotStock.remove(-1 + this.robotStock.size());

                  if (this.handler != null) {
                    // RobotStockTopSetter runs 40 ms later to show the new top.
                    this.handler.postDelayed(new RobotStockTopSetter(this), 40L);
                  }
                }
                else {
                    this.robotStockCard.setBackgroundResource(0);
                    this.discardedThisTurn = false;
                    stopRobotPulse();
                    this.robotStockSizeText.setText("1");
                    if (!isLeaving) {
                         Intent levalIntent = new Intent(this, Leval.class);
                         if (!checkForeground()) {
                             levalIntent.putExtra("GameisOn", true);
                         } else {
                            levalIntent.putExtra("GameisOn", false);
                         }
                         levalIntent.putExtra("title", "You Lost");
                         levalIntent.putExtra("chips", "" + this.chips);
                         startActivity(levalIntent);
                         overridePendingTransition(R.anim.open_from_right, 0);
                         isLeaving = true;
                         discardedThisTurn = false;
                         canPlay = false;
                    }
                }
                int remaining = Integer.parseInt(this.robotStockSizeText.getText().toString()) - 1;
                this.robotStockSizeText.setText(remaining + "");
              } else {

                  // RobotStockToCenterPileTask receives the possibly renamed card and the pile
                  // index and runs one second later.
                  this.handler.postDelayed(new RobotStockToCenterPileTask(this, card, i), 1000L);
              }

            }
            return true;
          }
        }
      }
    }

    // No center pile accepted the stock top this call.
    return false;
  }
  public final boolean playFromHand()
  {
      int i;
      isForeground();
      // canPlay is false after a loss has been launched, and the method then returns false without
      // scanning.
      if (canPlay) {
          i = 0;

          // Scans hand slots in order and, for each card, center piles 0 to 3. The first accepted
          // play returns true, so at most one card moves per call.
          while (i < robotHand.size()) {
              // The one-element array lets the posted task share the card name, including a wild
              // renamed below.
              String[] card = new String[]{(String) robotHand.get(i)};
              String cardValue;

              if (!card[0].equalsIgnoreCase("-")) {
                  int j = 0;

                  while (j < 4) {
                      // After a play in the immediate path, card[0] is "-", so the remaining piles
                      // are skipped for that slot.
                      if (!card[0].equalsIgnoreCase("-")) {
                          cardValue = String.valueOf(card[0].substring(2));
                          int k;
                          if (centerCardImages[j].getBackground() == null) {
                              // a 13 is wild and stands for the value the pile needs next
                              if (Integer.parseInt(cardValue) == 13) {
                                  // A wild on an empty pile becomes value 1, "l_13" to "l_1".
                                  card[0] = card[0].substring(0, 1) + "_" + 1;
                                  cardValue = String.valueOf(card[0].substring(2));
                              }

                              if (Integer.parseInt(cardValue) == 1) {
                                  // The robot's hand card slides to the chosen pile.
                                  animateMoveCard(robotHandViews[i], this.centerCardImages[j]);
                                  centerTopCards.set(j, card[0]);
                                  // The hand slot is cleared before the board update, whichever
                                  // path does it.
                                  robotHand.set(i, "-");
                                  if (handler != null) {
                                      if (!isForeground()) {
                                          int resId = this.getResources().getIdentifier(card[0], "drawable", this.getPackageName());
                                          this.centerCardImages[j].setBackgroundResource(resId);
                                          if (j == 0) {
                                              firstCenterCards.add(card[0]);
                                          } else if (j == 1) {
                                              secondCenterCards.add(card[0]);
                                          } else if (j == 2) {
                                              thirdCenterCards.add(card[0]);
                                          } else if (j == 3) {
                                              fourthCenterCards.add(card[0]);
                                          }

                                          card[0] = "-";
                                          robotHandViews[i].setBackgroundResource(0);
                                          // Counts "-" slots across the hand to find out whether
                                          // it is now empty.
                                          k = 0;
                                          int n = 0;

                                          while (n < robotHand.size()) {
                                              if (((String) robotHand.get(n)).equalsIgnoreCase("-")) {
                                                  ++k;
                                              }

                                              ++n;
                                          }

                                          // every hand slot is empty
                                          if (k == robotHand.size()) {
                                              Message message = new Message();
                                              message.what = 101;
                                              // Message 101 goes to uiHandler, handled by
                                              // GameMessageHandler.
                                              uiHandler.sendMessage(message);
                                          }
                                      } else {
                                          // While this app is on top, the pile and hand updates go
                                          // to RobotHandToEmptyCenterPileTask one second later.
                                          this.handler.postDelayed(new RobotHandToEmptyCenterPileTask(this, card, j, i), 1000L);
                                      }
                                  }

                                  return true;
                              }
                          } else {
                              // A pile with an image is checked against its recorded top card.
                              String centerTop = (String) centerTopCards.get(j);
                              if (!centerTop.equalsIgnoreCase("-")) {
                                  String centerValue = String.valueOf(centerTop.substring(2));
                                  if (Integer.parseInt(cardValue) == 13) {
                                      // A wild takes the value after the top: with "f_9" on top,
                                      // "c_13" becomes "c_10".
                                      card[0] = card[0].substring(0, 1) + "_" + (Integer.parseInt(centerValue) + 1);
                                      cardValue = String.valueOf(card[0].substring(2));
                                  }

                                  // Only exactly one above the pile's top is accepted.
                                  if (Integer.parseInt(cardValue) == Integer.parseInt(centerValue) + 1) {
                                      animateMoveCard(robotHandViews[i], this.centerCardImages[j]);
                                      centerTopCards.set(j, card[0]);
                                      robotHand.set(i, "-");
                                      if (handler != null) {
                                          if (!isForeground()) {
                                              k = getResources().getIdentifier(card[0], "drawable", getPackageName());
                                              centerCardImages[j].setBackgroundResource(k);
                                              ArrayList fullPile = null;
                                              if (j == 0) {
                                                  this.firstCenterCards.add(card[0]);
                                                  if (firstCenterCards.size() == 12) {
                                                      fullPile = firstCenterCards;
                                                      // A twelfth card returns the whole pile to the deck.
                                                      this.moveCenterPileToDeck(fullPile, j, 1);
                                                  }
                                              } else if (j == 1) {
                                                  this.secondCenterCards.add(card[0]);
                                                  if (secondCenterCards.size() == 12) {
                                                      fullPile = secondCenterCards;
                                                      this.moveCenterPileToDeck(fullPile, j, 1);
                                                  }
                                              } else if (j == 2) {
                                                  this.thirdCenterCards.add(card[0]);
                                                  if (thirdCenterCards.size() == 12) {
                                                      fullPile = thirdCenterCards;
                                                      this.moveCenterPileToDeck(fullPile, j, 1);
                                                  }
                                              } else if (j == 3) {
                                                  this.fourthCenterCards.add(card[0]);
                                                  if (fourthCenterCards.size() == 12) {
                                                      fullPile = fourthCenterCards;
                                                      this.moveCenterPileToDeck(fullPile, j, 1);
                                                  }
                                              }

                                              card[0] = "-";
                                              robotHandViews[i].setBackgroundResource(0);
                                              k = 0;
                                              int n = 0;

                                              while (n < robotHand.size()) {
                                                  if (((String) robotHand.get(n)).equalsIgnoreCase("-")) {
                                                      ++k;
                                                  }

                                                  ++n;
                                              }

                                              // every hand slot is empty
                                              if (k == robotHand.size()) {
                                                  Message message = new Message();
                                                  message.what = 101;
                                                  uiHandler.sendMessage(message);
                                              }
                                          } else {
                                              // RobotHandToCenterPileTask receives the shared card
                                              // array, pile j and hand slot i, and runs one second
                                              // later.
                                              this.handler.postDelayed(new RobotHandToCenterPileTask(this, card, j, i), 1000L);
                                          }
                                      }

                                      return true;
                                  }
                              }
                          }
                      }

                      ++j;
                  }
              }

              ++i;
          }
      }

      return false;
  }

	/**
	 * Tries to move the top card of one of the robot's four discard piles onto a fitting center pile.

	 * A card named "x_13" is wild: it starts an empty center pile as 1, or takes the value
	 * following the top card of a filled one.
	 *
	 * @return true if a card was moved
	 */
	public final boolean playFromDiscardPile() {
		// canPlay false returns at once, so after a loss no discard card moves.
		if (!canPlay)
			return false;
		// The counter pass is never read in the body. Every pass tries the piles in the order 1,
		// 2, 3, 4, and within a pile the slots 0 to 3. The first placement returns at once, so pile 1
		// always has first choice, and a 1 goes to the lowest-numbered empty slot.
		for (int pass = 0; pass < 4; pass++) {

			if (robotDiscard1.size() != 0) {
				String[] cardName = new String[1];
				// Only the top card, the last list entry, of each pile is considered.
				cardName[0] = (String) robotDiscard1.get(robotDiscard1.size() - 1);
				for (int centerPile = 0; centerPile < 4; centerPile++) {
					if (!cardName[0].equalsIgnoreCase("-")) {
						// The value is the text after "x_", so "c_12" gives 12.
						String cardValue = String.valueOf(cardName[0].substring(2));
						// An empty center slot is recognised by its view having no background, not
						// by centerTopCards. A slot that has a background is checked through
						// centerTopCards in the else branch. A slot with a background and a "-" entry
						// fails both tests and takes no card.
						if (centerCardImages[centerPile].getBackground() == null) {

							// A wild (value 13) on an empty slot is renamed to the same prefix
							// with value 1, so it passes the start test. "b_13" becomes "b_1", and
							// the renamed string is what is stored in centerTopCards and drawn.
							if (Integer.parseInt(cardValue) == 13) {
								cardName[0] = (cardName[0].substring(0, 1)) + "_1";
								cardValue = String.valueOf(cardName[0].substring(2));
							}

							if (Integer.parseInt(cardValue) == 1) {

								// The moving card is drawn from the highest pile view still
								// showing a card. That is index 2 when three or more cards remain,
								// otherwise size - 1. With 5 cards the top sits on robotDiscard1Views[2],
								// and with 2 cards on robotDiscard1Views[1]. This runs before the removal,
								// so the size still counts the moving card.
								if (robotDiscard1.size() >= 3) {
									ImageView source = robotDiscard1Views[2];
									ImageView destination = centerCardImages[centerPile];

									animateMoveCard(source, destination);
								}
								else if (robotDiscard1.size() == 2) {
									ImageView source = robotDiscard1Views[1];
									ImageView destination = centerCardImages[centerPile];

									animateMoveCard(source, destination);
								}
								else if (robotDiscard1.size() == 1) {
									ImageView source = robotDiscard1Views[0];
									ImageView destination = centerCardImages[centerPile];

									animateMoveCard(source, destination);
								}

								// The removal and the centerTopCards write happen before the
								// foreground test, so both paths see the new state.
								robotDiscard1.remove(robotDiscard1.size() - 1);
								centerTopCards.set(centerPile, cardName[0]);

								// With no handler, nothing is redrawn and no slot list gets the
								// card. The pile and centerTopCards have still changed, and true is
								// still returned.
								if (handler != null) {
									if (isForeground()) {
										// The posted RobotDiscard1ToEmptyCenterPileTask receives
										// the shared name array and pile index and redraws one
										// second later, after the slide.
										handler.postDelayed(new RobotDiscard1ToEmptyCenterPileTask(Playing.this, cardName, centerPile), 1000);
									}
									else {
										int resId = getResources().getIdentifier(cardName[0], "drawable", getPackageName());
										// In the immediate path the center image changes now, so
										// the pile stops reading as empty.
										centerCardImages[centerPile].setBackgroundResource(resId);
										if (centerPile == 0) {
											firstCenterCards.add(cardName[0]);
										}
										else if (centerPile == 1) {
											secondCenterCards.add(cardName[0]);
										}
										else if (centerPile == 2) {
											thirdCenterCards.add(cardName[0]);
										}
										else if (centerPile == 3) {
											fourthCenterCards.add(cardName[0]);
										}

										// "-" in the shared array stops the remaining center piles
										// from using this card.
										cardName[0] = "-";

										// The pile views are refilled from the cards left after
										// the removal. robotDiscard1Views[2] gets the last entry, [1] the
										// one before, and [0] the third from the end. With 4 cards
										// left, entries 3, 2 and 1 are shown and entry 0 is not
										// shown.
										if (robotDiscard1.size() >= 3) {
											String topCard = (String) robotDiscard1.get(robotDiscard1.size() - 1);
											int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard1Views[2].setBackgroundResource(resID);

											String secondCard = (String) robotDiscard1.get(robotDiscard1.size() - 2);
											int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
											robotDiscard1Views[1].setBackgroundResource(resID2);

											String thirdCard = (String) robotDiscard1.get(robotDiscard1.size() - 3);
											int resID3 = getResources().getIdentifier(thirdCard, "drawable", getPackageName());
											robotDiscard1Views[0].setBackgroundResource(resID3);
										}
										else if (robotDiscard1.size() == 2) {
											// Two cards left: view 2 is hidden and views 1 and 0
											// show the top and the card below it.
											robotDiscard1Views[2].setVisibility(View.INVISIBLE);

											String topCard = (String) robotDiscard1.get(robotDiscard1.size() - 1);
											int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard1Views[1].setBackgroundResource(resID);

											String secondCard = (String) robotDiscard1.get(robotDiscard1.size() - 2);
											int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
											robotDiscard1Views[0].setBackgroundResource(resID2);
										}
										else if (robotDiscard1.size() == 1) {
											// One card left: views 1 and 2 are hidden and view 0
											// shows the last card.
											robotDiscard1Views[2].setVisibility(View.INVISIBLE);
											robotDiscard1Views[1].setVisibility(View.INVISIBLE);

											String topCard = (String) robotDiscard1.get(robotDiscard1.size() - 1);
											int resID2 = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard1Views[0].setBackgroundResource(resID2);
										}
										else {
											// An empty pile hides all three views, so
											// discardFromHand's first step will refill this pile
											// from view 0.
											robotDiscard1Views[2].setVisibility(View.INVISIBLE);
											robotDiscard1Views[1].setVisibility(View.INVISIBLE);
											robotDiscard1Views[0].setVisibility(View.INVISIBLE);
										}
									}
								}

								// One card moved; the caller sees true.
								return true;
							}
						}
						else {

							// A slot with an image is checked through its recorded top.
							String centerTop = (String) centerTopCards.get(centerPile);
							if (!centerTop.equalsIgnoreCase("-")) {
								String centerValue = String.valueOf(centerTop.substring(2));

								if (Integer.parseInt(cardValue) == 13) {
									// A wild is renamed to the value after the top, "k_13" on
									// "l_7" becoming "k_8".
									cardName[0] = (cardName[0].substring(0, 1)) + "_" + (Integer.parseInt(centerValue) + 1);
									cardValue = String.valueOf(cardName[0].substring(2));
								}

								// Only a card exactly one above the top is accepted.
								if (Integer.parseInt(cardValue) == Integer.parseInt(centerValue) + 1) {
									if (robotDiscard1.size() >= 3) {
										ImageView source = robotDiscard1Views[2];
										ImageView destination = centerCardImages[centerPile];

										animateMoveCard(source, destination);
									}
									else if (robotDiscard1.size() == 2) {
										ImageView source = robotDiscard1Views[1];
										ImageView destination = centerCardImages[centerPile];

										animateMoveCard(source, destination);
									}
									else if (robotDiscard1.size() == 1) {
										ImageView source = robotDiscard1Views[0];
										ImageView destination = centerCardImages[centerPile];

										animateMoveCard(source, destination);
									}

									// The top leaves robotDiscard1 before any view is redrawn.
									robotDiscard1.remove(robotDiscard1.size() - 1);
									centerTopCards.set(centerPile, cardName[0]);

									if (handler != null) {
										if (isForeground()) {
											// RobotDiscard1ToCenterPileTask does the image update
											// and pile list add one second later.
											handler.postDelayed(new RobotDiscard1ToCenterPileTask(Playing.this, cardName, centerPile), 1000);
										}
										else {
											int resId = getResources().getIdentifier(cardName[0], "drawable", getPackageName());
											centerCardImages[centerPile].setBackgroundResource(resId);
											if (centerPile == 0) {
												firstCenterCards.add(cardName[0]);
												// Once a slot's list holds 12 entries it is handed
												// to moveCenterPileToDeck with the slot index. After 1
												// through 12 have been played on slot 0,
												// firstCenterCards holds 12 names. This check only
												// follows a card played onto a filled slot, never
												// the card that starts a slot.
												if (firstCenterCards.size() == 12) {
													// Twelve cards on slot 0 send the whole pile back to
													// the deck, the robot passing 1.
													moveCenterPileToDeck(firstCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 1) {
												secondCenterCards.add(cardName[0]);
												if (secondCenterCards.size() == 12) {
													moveCenterPileToDeck(secondCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 2) {
												thirdCenterCards.add(cardName[0]);
												if (thirdCenterCards.size() == 12) {
													moveCenterPileToDeck(thirdCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 3) {
												fourthCenterCards.add(cardName[0]);
												if (fourthCenterCards.size() == 12) {
													moveCenterPileToDeck(fourthCenterCards, centerPile, 1);
												}
											}

											cardName[0] = "-";

											// Redraw with three or more left: the last three
											// entries fill views 2, 1 and 0.
											if (robotDiscard1.size() >= 3) {
												String topCard = (String) robotDiscard1.get(robotDiscard1.size() - 1);
												int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard1Views[2].setBackgroundResource(resID);

												String secondCard = (String) robotDiscard1.get(robotDiscard1.size() - 2);
												int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
												robotDiscard1Views[1].setBackgroundResource(resID2);

												String thirdCard = (String) robotDiscard1.get(robotDiscard1.size() - 3);
												int resID3 = getResources().getIdentifier(thirdCard, "drawable", getPackageName());
												robotDiscard1Views[0].setBackgroundResource(resID3);
											}
											else if (robotDiscard1.size() == 2) {
												robotDiscard1Views[2].setVisibility(View.INVISIBLE);

												String topCard = (String) robotDiscard1.get(robotDiscard1.size() - 1);
												int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard1Views[1].setBackgroundResource(resID);

												String secondCard = (String) robotDiscard1.get(robotDiscard1.size() - 2);
												int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
												robotDiscard1Views[0].setBackgroundResource(resID2);
											}
											else if (robotDiscard1.size() == 1) {
												robotDiscard1Views[2].setVisibility(View.INVISIBLE);
												robotDiscard1Views[1].setVisibility(View.INVISIBLE);

												String topCard = (String) robotDiscard1.get(robotDiscard1.size() - 1);
												int resID2 = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard1Views[0].setBackgroundResource(resID2);
											}
											else {
												robotDiscard1Views[2].setVisibility(View.INVISIBLE);
												robotDiscard1Views[1].setVisibility(View.INVISIBLE);
												robotDiscard1Views[0].setVisibility(View.INVISIBLE);
											}
										}
									}
									// A card went onto a filled slot; the caller sees true.
									return true;
								}
							}
						}
					}
				}
			}

			// Pile 2 goes through the same steps as pile 1, drawing from robotDiscard2Views. It is
			// reached only if pile 1 placed nothing on this pass.
			if (robotDiscard2.size() != 0) {
				String[] cardName = new String[1];
				// Pile 2's top card, read as the last entry.
				cardName[0] = (String) robotDiscard2.get(robotDiscard2.size() - 1);
				for (int centerPile = 0; centerPile < 4; centerPile++) {
					if (!cardName[0].equalsIgnoreCase("-")) {
						String cardValue = String.valueOf(cardName[0].substring(2));

						if (centerCardImages[centerPile].getBackground() == null) {

							// A wild on an empty slot becomes value 1 here as for pile 1.
							if (Integer.parseInt(cardValue) == 13) {
								cardName[0] = (cardName[0].substring(0, 1)) + "_1";
								cardValue = String.valueOf(cardName[0].substring(2));
							}

							if (Integer.parseInt(cardValue) == 1) {
								// Source view for pile 2's slide: view 2 with three or more cards,
								// otherwise the view at size - 1.
								if (robotDiscard2.size() >= 3) {
									ImageView source = robotDiscard2Views[2];
									ImageView destination = centerCardImages[centerPile];

									animateMoveCard(source, destination);
								}
								else if (robotDiscard2.size() == 2) {
									ImageView source = robotDiscard2Views[1];
									ImageView destination = centerCardImages[centerPile];

									animateMoveCard(source, destination);
								}
								else if (robotDiscard2.size() == 1) {
									ImageView source = robotDiscard2Views[0];
									ImageView destination = centerCardImages[centerPile];

									animateMoveCard(source, destination);
								}

								// The card leaves robotDiscard2 before the redraw.
								robotDiscard2.remove(robotDiscard2.size() - 1);
								centerTopCards.set(centerPile, cardName[0]);
								if (handler != null) {
									if (isForeground()) {
										// RobotDiscard2ToEmptyCenterPileTask does the update one
										// second later.
										handler.postDelayed(new RobotDiscard2ToEmptyCenterPileTask(Playing.this, cardName, centerPile), 1000);
									}
									else {
										int resId = getResources().getIdentifier(cardName[0], "drawable", getPackageName());
										centerCardImages[centerPile].setBackgroundResource(resId);
										if (centerPile == 0) {
											firstCenterCards.add(cardName[0]);
										}
										else if (centerPile == 1) {
											secondCenterCards.add(cardName[0]);
										}
										else if (centerPile == 2) {
											thirdCenterCards.add(cardName[0]);
										}
										else if (centerPile == 3) {
											fourthCenterCards.add(cardName[0]);
										}
										cardName[0] = "-";

										// Pile 2 with 6 cards after removal shows entries 5, 4 and
										// 3 in views 2, 1 and 0.
										if (robotDiscard2.size() >= 3) {
											String topCard = (String) robotDiscard2.get(robotDiscard2.size() - 1);
											int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard2Views[2].setBackgroundResource(resID);

											String secondCard = (String) robotDiscard2.get(robotDiscard2.size() - 2);
											int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
											robotDiscard2Views[1].setBackgroundResource(resID2);

											String thirdCard = (String) robotDiscard2.get(robotDiscard2.size() - 3);
											int resID3 = getResources().getIdentifier(thirdCard, "drawable", getPackageName());
											robotDiscard2Views[0].setBackgroundResource(resID3);
										}
										else if (robotDiscard2.size() == 2) {
											robotDiscard2Views[2].setVisibility(View.INVISIBLE);

											String topCard = (String) robotDiscard2.get(robotDiscard2.size() - 1);
											int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard2Views[1].setBackgroundResource(resID);

											String secondCard = (String) robotDiscard2.get(robotDiscard2.size() - 2);
											int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
											robotDiscard2Views[0].setBackgroundResource(resID2);
										}
										else if (robotDiscard2.size() == 1) {
											robotDiscard2Views[2].setVisibility(View.INVISIBLE);
											robotDiscard2Views[1].setVisibility(View.INVISIBLE);

											String topCard = (String) robotDiscard2.get(robotDiscard2.size() - 1);
											int resID2 = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard2Views[0].setBackgroundResource(resID2);
										}
										else {
											robotDiscard2Views[2].setVisibility(View.INVISIBLE);
											robotDiscard2Views[1].setVisibility(View.INVISIBLE);
											robotDiscard2Views[0].setVisibility(View.INVISIBLE);
										}
									}
								}

								// Pile 2 started an empty center slot.
								return true;
							}
						}
						else {

							String centerTop = (String) centerTopCards.get(centerPile);
							if (!centerTop.equalsIgnoreCase("-")) {
								String centerValue = String.valueOf(centerTop.substring(2));
								if (Integer.parseInt(cardValue) == 13) {
									// Wild on a filled slot: with "c_11" on top it becomes value
									// 12.
									cardName[0] = (cardName[0].substring(0, 1)) + "_" + (Integer.parseInt(centerValue) + 1);
									cardValue = String.valueOf(cardName[0].substring(2));
								}

								if (Integer.parseInt(cardValue) == Integer.parseInt(centerValue) + 1) {

									if (robotDiscard2.size() >= 3) {
										ImageView source = robotDiscard2Views[2];
										ImageView destination = centerCardImages[centerPile];

										animateMoveCard(source, destination);
									}
									else if (robotDiscard2.size() == 2) {
										ImageView source = robotDiscard2Views[1];
										ImageView destination = centerCardImages[centerPile];

										animateMoveCard(source, destination);
									}
									else if (robotDiscard2.size() == 1) {
										ImageView source = robotDiscard2Views[0];
										ImageView destination = centerCardImages[centerPile];

										animateMoveCard(source, destination);
									}
									// The top leaves robotDiscard2.
									robotDiscard2.remove(robotDiscard2.size() - 1);
									centerTopCards.set(centerPile, cardName[0]);

									if (handler != null) {
										if (isForeground()) {
											// RobotDiscard2ToCenterPileTask handles the update one
											// second later.
											handler.postDelayed(new RobotDiscard2ToCenterPileTask(Playing.this, cardName, centerPile), 1000);
										}
										else {
											int resId = getResources().getIdentifier(cardName[0], "drawable", getPackageName());
											centerCardImages[centerPile].setBackgroundResource(resId);
											if (centerPile == 0) {
												firstCenterCards.add(cardName[0]);
												// As for pile 1, a list reaching 12 entries goes to
												// moveCenterPileToDeck, but only after a card played onto a
												// filled slot.
												if (firstCenterCards.size() == 12) {
													moveCenterPileToDeck(firstCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 1) {
												secondCenterCards.add(cardName[0]);
												if (secondCenterCards.size() == 12) {
													moveCenterPileToDeck(secondCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 2) {
												thirdCenterCards.add(cardName[0]);
												if (thirdCenterCards.size() == 12) {
													moveCenterPileToDeck(thirdCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 3) {
												fourthCenterCards.add(cardName[0]);
												if (fourthCenterCards.size() == 12) {
													moveCenterPileToDeck(fourthCenterCards, centerPile, 1);
												}
											}

											cardName[0] = "-";

											// Redraw of pile 2's last three entries after removal.
											if (robotDiscard2.size() >= 3) {
												String topCard = (String) robotDiscard2.get(robotDiscard2.size() - 1);
												int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard2Views[2].setBackgroundResource(resID);

												String secondCard = (String) robotDiscard2.get(robotDiscard2.size() - 2);
												int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
												robotDiscard2Views[1].setBackgroundResource(resID2);

												String thirdCard = (String) robotDiscard2.get(robotDiscard2.size() - 3);
												int resID3 = getResources().getIdentifier(thirdCard, "drawable", getPackageName());
												robotDiscard2Views[0].setBackgroundResource(resID3);
											}
											else if (robotDiscard2.size() == 2) {
												robotDiscard2Views[2].setVisibility(View.INVISIBLE);
												String topCard = (String) robotDiscard2.get(robotDiscard2.size() - 1);
												int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard2Views[1].setBackgroundResource(resID);

												String secondCard = (String) robotDiscard2.get(robotDiscard2.size() - 2);
												int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
												robotDiscard2Views[0].setBackgroundResource(resID2);
											}
											else if (robotDiscard2.size() == 1) {
												robotDiscard2Views[2].setVisibility(View.INVISIBLE);
												robotDiscard2Views[1].setVisibility(View.INVISIBLE);
												String topCard = (String) robotDiscard2.get(robotDiscard2.size() - 1);
												int resID2 = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard2Views[0].setBackgroundResource(resID2);
											}
											else {
												robotDiscard2Views[2].setVisibility(View.INVISIBLE);
												robotDiscard2Views[1].setVisibility(View.INVISIBLE);
												robotDiscard2Views[0].setVisibility(View.INVISIBLE);
											}
										}
									}
									// Pile 2 placed a card on a filled slot.
									return true;
								}
							}
						}
					}
				}
			}

			// Pile 3 goes through the same steps, using robotDiscard3Views. It is reached only when
			// piles 1 and 2 placed nothing.
			if (robotDiscard3.size() != 0) {
				String[] cardName = new String[1];
				// Pile 3's top card.
				cardName[0] = (String) robotDiscard3.get(robotDiscard3.size() - 1);
				for (int centerPile = 0; centerPile < 4; centerPile++) {
					if (!cardName[0].equalsIgnoreCase("-")) {
						String cardValue = String.valueOf(cardName[0].substring(2));

						if (centerCardImages[centerPile].getBackground() == null) {

							if (Integer.parseInt(cardValue) == 13) {
								// A wild on an empty slot becomes value 1.
								cardName[0] = (cardName[0].substring(0, 1)) + "_1";
								cardValue = String.valueOf(cardName[0].substring(2));
							}

							if (Integer.parseInt(cardValue) == 1) {

								if (robotDiscard3.size() >= 3) {
									ImageView source = robotDiscard3Views[2];
									ImageView destination = centerCardImages[centerPile];
									animateMoveCard(source, destination);
								}
								else if (robotDiscard3.size() == 2) {
									ImageView source = robotDiscard3Views[1];
									ImageView destination = centerCardImages[centerPile];

									animateMoveCard(source, destination);
								}
								else if (robotDiscard3.size() == 1) {
									ImageView source = robotDiscard3Views[0];
									ImageView destination = centerCardImages[centerPile];

									animateMoveCard(source, destination);
								}
								// The card leaves robotDiscard3.
								robotDiscard3.remove(robotDiscard3.size() - 1);
								centerTopCards.set(centerPile, cardName[0]);

								if (handler != null) {
									if (isForeground()) {
										// RobotDiscard3ToEmptyCenterPileTask redraws one second
										// later.
										handler.postDelayed(new RobotDiscard3ToEmptyCenterPileTask(Playing.this, cardName, centerPile), 1000);
									}
									else {
										int resId = getResources().getIdentifier(cardName[0], "drawable", getPackageName());
										centerCardImages[centerPile].setBackgroundResource(resId);
										if (centerPile == 0) {
											firstCenterCards.add(cardName[0]);
										}
										else if (centerPile == 1) {
											secondCenterCards.add(cardName[0]);
										}
										else if (centerPile == 2) {
											thirdCenterCards.add(cardName[0]);
										}
										else if (centerPile == 3) {
											fourthCenterCards.add(cardName[0]);
										}

										cardName[0] = "-";

										// With three or more left, views 2, 1 and 0 show the last
										// three entries of pile 3.
										if (robotDiscard3.size() >= 3) {
											String topCard = (String) robotDiscard3.get(robotDiscard3.size() - 1);
											int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard3Views[2].setBackgroundResource(resID);

											String secondCard = (String) robotDiscard3.get(robotDiscard3.size() - 2);
											int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
											robotDiscard3Views[1].setBackgroundResource(resID2);

											String thirdCard = (String) robotDiscard3.get(robotDiscard3.size() - 3);
											int resID3 = getResources().getIdentifier(thirdCard, "drawable", getPackageName());
											robotDiscard3Views[0].setBackgroundResource(resID3);
										}
										else if (robotDiscard3.size() == 2) {
											robotDiscard3Views[2].setVisibility(View.INVISIBLE);

											String topCard = (String) robotDiscard3.get(robotDiscard3.size() - 1);
											int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard3Views[1].setBackgroundResource(resID);

											String secondCard = (String) robotDiscard3.get(robotDiscard3.size() - 2);
											int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
											robotDiscard3Views[0].setBackgroundResource(resID2);
										}
										else if (robotDiscard3.size() == 1) {
											robotDiscard3Views[2].setVisibility(View.INVISIBLE);
											robotDiscard3Views[1].setVisibility(View.INVISIBLE);

											String topCard = (String) robotDiscard3.get(robotDiscard3.size() - 1);
											int resID2 = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard3Views[0].setBackgroundResource(resID2);
										}
										else {
											robotDiscard3Views[2].setVisibility(View.INVISIBLE);
											robotDiscard3Views[1].setVisibility(View.INVISIBLE);
											robotDiscard3Views[0].setVisibility(View.INVISIBLE);
										}
									}
								}

								// Pile 3 started an empty center slot.
								return true;
							}
						}
						else {

							String centerTop = (String) centerTopCards.get(centerPile);
							if (!centerTop.equalsIgnoreCase("-")) {
								String centerValue = String.valueOf(centerTop.substring(2));
								if (Integer.parseInt(cardValue) == 13) {
									// A wild on a filled slot takes the top's value plus one.
									cardName[0] = (cardName[0].substring(0, 1)) + "_" + (Integer.parseInt(centerValue) + 1);
									cardValue = String.valueOf(cardName[0].substring(2));
								}

								if (Integer.parseInt(cardValue) == Integer.parseInt(centerValue) + 1) {

									if (robotDiscard3.size() >= 3) {
										ImageView source = robotDiscard3Views[2];
										ImageView destination = centerCardImages[centerPile];
										animateMoveCard(source, destination);
									}
									else if (robotDiscard3.size() == 2) {
										ImageView source = robotDiscard3Views[1];
										ImageView destination = centerCardImages[centerPile];
										animateMoveCard(source, destination);
									}
									else if (robotDiscard3.size() == 1) {
										ImageView source = robotDiscard3Views[0];
										ImageView destination = centerCardImages[centerPile];
										animateMoveCard(source, destination);
									}

									// The top leaves robotDiscard3.
									robotDiscard3.remove(robotDiscard3.size() - 1);
									centerTopCards.set(centerPile, cardName[0]);

									if (handler != null) {
										if (isForeground()) {
											// RobotDiscard3ToCenterPileTask updates the board one
											// second later.
											handler.postDelayed(new RobotDiscard3ToCenterPileTask(Playing.this, cardName, centerPile), 1000);
										}
										else {
											int resId = getResources().getIdentifier(cardName[0], "drawable", getPackageName());
											centerCardImages[centerPile].setBackgroundResource(resId);
											if (centerPile == 0) {
												firstCenterCards.add(cardName[0]);
												if (firstCenterCards.size() == 12) {
													// Twelve cards on slot 0 go back to the deck.
													moveCenterPileToDeck(firstCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 1) {
												secondCenterCards.add(cardName[0]);
												if (secondCenterCards.size() == 12) {
													moveCenterPileToDeck(secondCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 2) {
												thirdCenterCards.add(cardName[0]);
												if (thirdCenterCards.size() == 12) {
													moveCenterPileToDeck(thirdCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 3) {
												fourthCenterCards.add(cardName[0]);
												if (fourthCenterCards.size() == 12) {
													moveCenterPileToDeck(fourthCenterCards, centerPile, 1);
												}
											}

											cardName[0] = "-";

											// Redraw of pile 3's top three after removal.
											if (robotDiscard3.size() >= 3) {
												String topCard = (String) robotDiscard3.get(robotDiscard3.size() - 1);
												int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard3Views[2].setBackgroundResource(resID);

												String secondCard = (String) robotDiscard3.get(robotDiscard3.size() - 2);
												int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
												robotDiscard3Views[1].setBackgroundResource(resID2);

												String thirdCard = (String) robotDiscard3.get(robotDiscard3.size() - 3);
												int resID3 = getResources().getIdentifier(thirdCard, "drawable", getPackageName());
												robotDiscard3Views[0].setBackgroundResource(resID3);
											}
											else if (robotDiscard3.size() == 2) {
												robotDiscard3Views[2].setVisibility(View.INVISIBLE);

												String topCard = (String) robotDiscard3.get(robotDiscard3.size() - 1);
												int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard3Views[1].setBackgroundResource(resID);

												String secondCard = (String) robotDiscard3.get(robotDiscard3.size() - 2);
												int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
												robotDiscard3Views[0].setBackgroundResource(resID2);
											}
											else if (robotDiscard3.size() == 1) {
												robotDiscard3Views[2].setVisibility(View.INVISIBLE);
												robotDiscard3Views[1].setVisibility(View.INVISIBLE);

												String topCard = (String) robotDiscard3.get(robotDiscard3.size() - 1);
												int resID2 = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard3Views[0].setBackgroundResource(resID2);
											}
											else {
												robotDiscard3Views[2].setVisibility(View.INVISIBLE);
												robotDiscard3Views[1].setVisibility(View.INVISIBLE);
												robotDiscard3Views[0].setVisibility(View.INVISIBLE);
											}
										}
									}

									// Pile 3 placed a card on a filled slot.
									return true;
								}
							}
						}
					}
				}
			}

			// Pile 4 goes through the same steps, using robotDiscard4Views. It is the last pile tried
			// on each pass.
			if (robotDiscard4.size() != 0) {

				String[] cardName = new String[1];
				// Pile 4's top card.
				cardName[0] = (String) robotDiscard4.get(robotDiscard4.size() - 1);
				for (int centerPile = 0; centerPile < 4; centerPile++) {
					if (!cardName[0].equalsIgnoreCase("-")) {
						String cardValue = String.valueOf(cardName[0].substring(2));

						if (centerCardImages[centerPile].getBackground() == null) {

							if (Integer.parseInt(cardValue) == 13) {
								// A wild on an empty slot becomes value 1.
								cardName[0] = (cardName[0].substring(0, 1)) + "_1";
								cardValue = String.valueOf(cardName[0].substring(2));
							}

							if (Integer.parseInt(cardValue) == 1) {

								if (robotDiscard4.size() >= 3) {
									ImageView source = robotDiscard4Views[2];
									ImageView destination = centerCardImages[centerPile];
									animateMoveCard(source, destination);
								}
								else if (robotDiscard4.size() == 2) {
									ImageView source = robotDiscard4Views[1];
									ImageView destination = centerCardImages[centerPile];
									animateMoveCard(source, destination);
								}
								else if (robotDiscard4.size() == 1) {
									ImageView source = robotDiscard4Views[0];
									ImageView destination = centerCardImages[centerPile];
									animateMoveCard(source, destination);
								}

								// The card leaves robotDiscard4.
								robotDiscard4.remove(robotDiscard4.size() - 1);
								centerTopCards.set(centerPile, cardName[0]);

								if (handler != null) {
									if (isForeground()) {
										// RobotDiscard4ToEmptyCenterPileTask updates one second
										// later.
										handler.postDelayed(new RobotDiscard4ToEmptyCenterPileTask(Playing.this, cardName, centerPile), 1000);
									}
									else {
										int resId = getResources().getIdentifier(cardName[0], "drawable", getPackageName());
										centerCardImages[centerPile].setBackgroundResource(resId);
										if (centerPile == 0) {
											firstCenterCards.add(cardName[0]);
										}
										else if (centerPile == 1) {
											secondCenterCards.add(cardName[0]);
										}
										else if (centerPile == 2) {
											thirdCenterCards.add(cardName[0]);
										}
										else if (centerPile == 3) {
											fourthCenterCards.add(cardName[0]);
										}

										cardName[0] = "-";

										// Pile 4 keeps the same three-view window over its last
										// entries.
										if (robotDiscard4.size() >= 3) {
											String topCard = (String) robotDiscard4.get(robotDiscard4.size() - 1);
											int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard4Views[2].setBackgroundResource(resID);

											String secondCard = (String) robotDiscard4.get(robotDiscard4.size() - 2);
											int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
											robotDiscard4Views[1].setBackgroundResource(resID2);

											String thirdCard = (String) robotDiscard4.get(robotDiscard4.size() - 3);
											int resID3 = getResources().getIdentifier(thirdCard, "drawable", getPackageName());
											robotDiscard4Views[0].setBackgroundResource(resID3);
										}
										else if (robotDiscard4.size() == 2) {
											robotDiscard4Views[2].setVisibility(View.INVISIBLE);

											String topCard = (String) robotDiscard4.get(robotDiscard4.size() - 1);
											int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard4Views[1].setBackgroundResource(resID);

											String secondCard = (String) robotDiscard4.get(robotDiscard4.size() - 2);
											int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
											robotDiscard4Views[0].setBackgroundResource(resID2);
										}
										else if (robotDiscard4.size() == 1) {
											robotDiscard4Views[2].setVisibility(View.INVISIBLE);
											robotDiscard4Views[1].setVisibility(View.INVISIBLE);

											String topCard = (String) robotDiscard4.get(robotDiscard4.size() - 1);
											int resID2 = getResources().getIdentifier(topCard, "drawable", getPackageName());
											robotDiscard4Views[0].setBackgroundResource(resID2);
										}
										else {
											robotDiscard4Views[2].setVisibility(View.INVISIBLE);
											robotDiscard4Views[1].setVisibility(View.INVISIBLE);
											robotDiscard4Views[0].setVisibility(View.INVISIBLE);
										}
									}
								}

								// Pile 4 started an empty center slot.
								return true;
							}
						}
						else {

							String centerTop = (String) centerTopCards.get(centerPile);
							if (!centerTop.equalsIgnoreCase("-")) {
								String centerValue = String.valueOf(centerTop.substring(2));

								if (Integer.parseInt(cardValue) == 13) {
									// A wild on a filled slot takes the top's value plus one,
									// "f_13" on "c_2" becoming "f_3".
									cardName[0] = (cardName[0].substring(0, 1)) + "_" + (Integer.parseInt(centerValue) + 1);
									cardValue = String.valueOf(cardName[0].substring(2));
								}

								if (Integer.parseInt(cardValue) == Integer.parseInt(centerValue) + 1) {

									if (robotDiscard4.size() >= 3) {
										ImageView source = robotDiscard4Views[2];
										ImageView destination = centerCardImages[centerPile];
										animateMoveCard(source, destination);
									}
									else if (robotDiscard4.size() == 2) {
										ImageView source = robotDiscard4Views[1];
										ImageView destination = centerCardImages[centerPile];
										animateMoveCard(source, destination);
									}
									else if (robotDiscard4.size() == 1) {
										ImageView source = robotDiscard4Views[0];
										ImageView destination = centerCardImages[centerPile];
										animateMoveCard(source, destination);
									}
									// The top leaves robotDiscard4.
									robotDiscard4.remove(robotDiscard4.size() - 1);
									centerTopCards.set(centerPile, cardName[0]);

									if (handler != null) {
										if (isForeground()) {
											// RobotDiscard4ToCenterPileTask does the update one
											// second later.
											handler.postDelayed(new RobotDiscard4ToCenterPileTask(Playing.this, cardName, centerPile), 1000);
										}
										else {
											int resId = getResources().getIdentifier(cardName[0], "drawable", getPackageName());
											centerCardImages[centerPile].setBackgroundResource(resId);
											if (centerPile == 0) {
												firstCenterCards.add(cardName[0]);
												if (firstCenterCards.size() == 12) {
													moveCenterPileToDeck(firstCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 1) {
												secondCenterCards.add(cardName[0]);
												if (secondCenterCards.size() == 12) {
													moveCenterPileToDeck(secondCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 2) {
												thirdCenterCards.add(cardName[0]);
												if (thirdCenterCards.size() == 12) {
													moveCenterPileToDeck(thirdCenterCards, centerPile, 1);
												}
											}
											else if (centerPile == 3) {
												fourthCenterCards.add(cardName[0]);
												if (fourthCenterCards.size() == 12) {
													moveCenterPileToDeck(fourthCenterCards, centerPile, 1);
												}
											}

											cardName[0] = "-";

											// Redraw of pile 4's last three entries.
											if (robotDiscard4.size() >= 3) {
												String topCard = (String) robotDiscard4.get(robotDiscard4.size() - 1);
												int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard4Views[2].setBackgroundResource(resID);

												String secondCard = (String) robotDiscard4.get(robotDiscard4.size() - 2);
												int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
												robotDiscard4Views[1].setBackgroundResource(resID2);

												String thirdCard = (String) robotDiscard4.get(robotDiscard4.size() - 3);
												int resID3 = getResources().getIdentifier(thirdCard, "drawable", getPackageName());
												robotDiscard4Views[0].setBackgroundResource(resID3);
											}
											else if (robotDiscard4.size() == 2) {
												robotDiscard4Views[2].setVisibility(View.INVISIBLE);

												String topCard = (String) robotDiscard4.get(robotDiscard4.size() - 1);
												int resID = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard4Views[1].setBackgroundResource(resID);

												String secondCard = (String) robotDiscard4.get(robotDiscard4.size() - 2);
												int resID2 = getResources().getIdentifier(secondCard, "drawable", getPackageName());
												robotDiscard4Views[0].setBackgroundResource(resID2);
											}
											else if (robotDiscard4.size() == 1) {
												robotDiscard4Views[2].setVisibility(View.INVISIBLE);
												robotDiscard4Views[1].setVisibility(View.INVISIBLE);

												String topCard = (String) robotDiscard4.get(robotDiscard4.size() - 1);
												int resID2 = getResources().getIdentifier(topCard, "drawable", getPackageName());
												robotDiscard4Views[0].setBackgroundResource(resID2);
											}
											else {
												robotDiscard4Views[2].setVisibility(View.INVISIBLE);
												robotDiscard4Views[1].setVisibility(View.INVISIBLE);
												robotDiscard4Views[0].setVisibility(View.INVISIBLE);
											}
										}
									}
									// Pile 4 placed a card on a filled slot.
									return true;
								}
							}
						}
					}
				}
			}

		}
		// No pile top fit any center pile in any pass. Nothing changes between passes, so passes
		// after the first repeat the same checks.
		return false;
	}

	/**
	 * Plays the next card from the hand onto one of the four piles.
	 */
	public final boolean discardFromHand() {

		// This list is rebuilt on every call. Index 0–3 holds the top card of robotDiscard1–4, or "-"
		// when that pile is empty. All later steps compare hand cards against these tops only.
		robotDiscardTops = new ArrayList();

		// Four "-" entries, one per pile, filled from the lists below.
		robotDiscardTops.add(robotDiscardTops.size(), "-");
		robotDiscardTops.add(robotDiscardTops.size(), "-");
		robotDiscardTops.add(robotDiscardTops.size(), "-");
		robotDiscardTops.add(robotDiscardTops.size(), "-");

		if (robotDiscard1.size() != 0) {
			// A non-empty pile's top is its last entry.
			robotDiscardTops.set(0, robotDiscard1.get(robotDiscard1.size() - 1));
		}
		if (robotDiscard2.size() != 0) {
			robotDiscardTops.set(1, robotDiscard2.get(robotDiscard2.size() - 1));
		}
		if (robotDiscard3.size() != 0) {
			robotDiscardTops.set(2, robotDiscard3.get(robotDiscard3.size() - 1));
		}
		if (robotDiscard4.size() != 0) {
			robotDiscardTops.set(3, robotDiscard4.get(robotDiscard4.size() - 1));
		}
		// Starting values for the highest-card search: value 0 and slot 0.
		String highestCard = "-";
		int highestValue = 0;
		int fromIndex = 0;
		// an empty pile takes the highest card in the hand
		for (int i = 0; i < 4; i++) {
			// A "-" in robotDiscardTops means that pile's list was empty. Piles are checked in order
			// 1, 2, 3, 4, and only the first empty one is filled. This happens before any value
			// matching is tried.
			if (((String) robotDiscardTops.get(i))
					.equalsIgnoreCase("-")) {

				// The strict > keeps the earliest slot when values tie, and it never picks a value
				// of 0 or below. If no slot qualifies, highestCard stays "-" and fromIndex stays 0.
				for (int j = 0; j < 5; j++) {
					// robotHand must hold at least five entries, and "-" marks an empty hand slot.
					String card = (String) robotHand.get(j);

					if (!card
							.equalsIgnoreCase("-")) {
						String cardValue = String
								.valueOf(card
										.substring(2));
						// With hand k_4, c_9, -, f_9, l_2 the 9 in slot 1 wins, since the later 9
						// is not strictly higher.
						if (highestValue < Integer.parseInt(cardValue)) {
							highestValue = Integer.parseInt(cardValue);
							highestCard = card;
							fromIndex = j;
						}
					}
				}

				// The first empty pile, robotDiscard1 here, receives the highest hand card in view
				// 0.
				if (i == 0) {
					animateMoveCard(robotHandViews[fromIndex],
							robotDiscard1Views[0]);
					// The card is appended to the pile list.
					robotDiscard1.add(robotDiscard1
							.size(), highestCard);

					// The hand slot is cleared.
					robotHand.set(fromIndex, "-");

					if (handler!=null){
					if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard1Views[0].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard1Views[0].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard1FirstCardTask shows the card in view 0 and clears the
						// hand view one second later.
						handler.postDelayed(new ShowRobotDiscard1FirstCardTask(this, highestCard, fromIndex), 1000L);
						}
					}

					// Placements in this method return false; the one exception is the pile 4
					// second-view branch below, which returns true.
					return false;

				} else if (i == 1) {

					// Pile 2 was the first empty pile; its leftmost view receives the card.
					animateMoveCard(robotHandViews[fromIndex],
							robotDiscard2Views[0]);
					// Pile 2's first card goes to robotDiscard2Views[0], the leftmost slot of its row.
					robotDiscard2.add(robotDiscard2
							.size(), highestCard);
					robotHand.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
							int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
							robotDiscard2Views[0].setBackgroundResource(resId);
							robotHandViews[fromIndex].setBackgroundResource(0);
							robotDiscard2Views[0].setVisibility(View.VISIBLE);
							}else{
							// ShowRobotDiscard2FirstCardTask does the display work one second
							// later.
							handler.postDelayed(new ShowRobotDiscard2FirstCardTask(this, highestCard, fromIndex), 1000L);
							}
						}

					return false;

				} else if (i == 2) {

					animateMoveCard(robotHandViews[fromIndex],
							robotDiscard3Views[0]);
					// Pile 3's first card goes to robotDiscard3Views[0].
					robotDiscard3.add(robotDiscard3
							.size(), highestCard);
					robotHand.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
							int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
							robotDiscard3Views[0].setBackgroundResource(resId);
							robotHandViews[fromIndex].setBackgroundResource(0);
							robotDiscard3Views[0].setVisibility(View.VISIBLE);
							}else{
							// ShowRobotDiscard3FirstCardTask does the display work one second
							// later.
							handler.postDelayed(new ShowRobotDiscard3FirstCardTask(this, highestCard, fromIndex), 1000L);
							}
						}
						return false;

				} else if (i == 3) {

					animateMoveCard(robotHandViews[fromIndex],
							robotDiscard4Views[0]);
					// Pile 4's first card goes to robotDiscard4Views[0].
					robotDiscard4.add(robotDiscard4
							.size(), highestCard);
					robotHand.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
							int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
							robotDiscard4Views[0].setBackgroundResource(resId);
							robotHandViews[fromIndex].setBackgroundResource(0);
							robotDiscard4Views[0].setVisibility(View.VISIBLE);
							}else{
							// ShowRobotDiscard4FirstCardTask does the display work one second
							// later.
							handler.postDelayed(new ShowRobotDiscard4FirstCardTask(this, highestCard, fromIndex), 1000L);
							}
						}

						return false;
				}
			}
		}

		// Second step, reached only when no pile is empty: a hand card with the same value as a
		// pile top goes onto that pile.
		for (int i = 0; i < 4; i++) {

			String pileTop = (String) robotDiscardTops
					.get(i);

			// a hand card with the same value as the top of a pile
			if (!pileTop.equalsIgnoreCase("-")) {

				String topValue = String.valueOf(pileTop
						.substring(2));

				for (int j = 0; j < 5; j++) {
					String card = (String) robotHand
							.get(j);

					if (!card
							.equalsIgnoreCase("-")) {

						String cardValue = String
								.valueOf(card
										.substring(2));

						// Values are compared as integers, so "10" matches "10" across prefixes,
						// "c_10" with "k_10".
						if (Integer.parseInt(topValue) == Integer
								.parseInt(cardValue)) {
							if (i == 0) {

							// Pile 1's three slot views fill from left to right. The first slot
							// that is not VISIBLE receives the card.
							if (robotDiscard1Views[0].getVisibility() != View.VISIBLE) {

								animateMoveCard(
										robotHandViews[j],
										robotDiscard1Views[0]);

								robotDiscard1.add(robotDiscard1.size(), card);

								robotHand.set(j, "-");

								if (handler!=null){
									if (isForeground()==false) {
									int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
									robotDiscard1Views[0].setBackgroundResource(resId);
									robotHandViews[j].setBackgroundResource(0);
									robotDiscard1Views[0].setVisibility(View.VISIBLE);
									}else{
									handler.postDelayed(new ShowRobotDiscard1OneCardEqualValueTask(this, card, j), 1000L);
									}
								}

								// The card went to view 0; false is returned.
								return false;

							} else if (robotDiscard1Views[1]
									.getVisibility() != View.VISIBLE) {

								animateMoveCard(
										robotHandViews[j],
										robotDiscard1Views[1]);
								robotDiscard1.add(robotDiscard1.size(), card);

								robotHand.set(j, "-");

								if (handler!=null){
									if (isForeground()==false) {
									int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
									robotDiscard1Views[1].setBackgroundResource(resId);
									robotHandViews[j].setBackgroundResource(0);
									// Views 0 and 1 are both made visible, view 1 showing the new
									// card.
									robotDiscard1Views[0].setVisibility(View.VISIBLE);
									robotDiscard1Views[1].setVisibility(View.VISIBLE);
									}else{
									// ShowRobotDiscard1TwoCardsEqualValueTask shows view 1 one
									// second later.
									handler.postDelayed(new ShowRobotDiscard1TwoCardsEqualValueTask(this, card, j), 1000L);
									}
								}

								return false;

							} else if (robotDiscard1Views[2]
									.getVisibility() != View.VISIBLE) {

								animateMoveCard(
										robotHandViews[j],
										robotDiscard1Views[2]);
								robotDiscard1.add(robotDiscard1.size(), card);

								robotHand.set(j, "-");

								if (handler!=null){
									if (isForeground()==false) {
									int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
									// View 2 takes the card; all three views become visible.
									robotDiscard1Views[2].setBackgroundResource(resId);
									robotHandViews[j].setBackgroundResource(0);
									robotDiscard1Views[0].setVisibility(View.VISIBLE);
									robotDiscard1Views[1].setVisibility(View.VISIBLE);
									robotDiscard1Views[2].setVisibility(View.VISIBLE);
									}else{
									handler.postDelayed(new ShowRobotDiscard1ThreeCardsEqualValueTask(this, card, j), 1000L);
									}
								}

								return false;

							} else if (robotDiscard1Views[2]
									.getVisibility() == View.VISIBLE) {

								animateMoveCard(
										robotHandViews[j],
										robotDiscard1Views[2]);

								robotDiscard1.add(robotDiscard1.size(), card);

								robotHand.set(j, "-");

								if (handler!=null){
									if (isForeground()==false) {

										// Read after the append, so view 2 shows the card just
										// played; the pile needs at least three entries.
										String shownCard = (String) robotDiscard1.get(robotDiscard1
												.size() - 1);

										int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

										robotDiscard1Views[2].setBackgroundResource(resId);

										shownCard = (String) robotDiscard1.get(robotDiscard1
												.size() - 2);

										resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

										robotDiscard1Views[1].setBackgroundResource(resId);

										shownCard = (String) robotDiscard1.get(robotDiscard1
												.size() - 3);

										resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

										robotDiscard1Views[0].setBackgroundResource(resId);

										robotHandViews[j].setBackgroundResource(0);

										robotDiscard1Views[0].setVisibility(View.VISIBLE);

										robotDiscard1Views[1].setVisibility(View.VISIBLE);

										robotDiscard1Views[2].setVisibility(View.VISIBLE);
									}else{
										// RefreshRobotDiscard1EqualValueTask redraws the window
										// one second later.
										handler.postDelayed(new RefreshRobotDiscard1EqualValueTask(this,j), 1000L);
									}
								}

								return false;
							}

							} else if (i == 1) {
								// For pile 2, placement again starts at slot 0 and falls through
								// to slots 1 and 2, then to the full repaint.
								if (robotDiscard2Views[0]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard2Views[0]);
									// Pile 2's first free view receives a card of equal value.
									robotDiscard2.add(robotDiscard2.size(), card);

									robotHand.set(j, "-");
									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard2Views[0].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard2Views[0].setVisibility(View.VISIBLE);
										}else{
										// ShowRobotDiscard2OneCardEqualValueTask shows it one
										// second later.
										handler.postDelayed(new ShowRobotDiscard2OneCardEqualValueTask(this, card, j), 1000L);
										}
									}

									return false;

								} else if (robotDiscard2Views[1]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard2Views[1]);

									robotDiscard2.add(robotDiscard2.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard2Views[1].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard2Views[0].setVisibility(View.VISIBLE);
										robotDiscard2Views[1].setVisibility(View.VISIBLE);
										}else{
										// ShowRobotDiscard2TwoCardsEqualValueTask shows view 1 one
										// second later.
										handler.postDelayed(new ShowRobotDiscard2TwoCardsEqualValueTask(this, card, j), 1000L);
										}
									}

									return false;

								} else if (robotDiscard2Views[2]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard2Views[2]);

									robotDiscard2.add(robotDiscard2.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard2Views[2].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard2Views[0].setVisibility(View.VISIBLE);
										robotDiscard2Views[1].setVisibility(View.VISIBLE);
										robotDiscard2Views[2].setVisibility(View.VISIBLE);
										}else{
										// ShowRobotDiscard2ThreeCardsEqualValueTask fills view 2
										// one second later.
										handler.postDelayed(new ShowRobotDiscard2ThreeCardsEqualValueTask(this, card, j), 1000L);
										}
									}

									return false;

								} else if (robotDiscard2Views[2]
										.getVisibility() == View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard2Views[2]);
									robotDiscard2.add(robotDiscard2.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {

											// Pile 2's repaint: the last three entries of
											// robotDiscard2 go to slots 2, 1 and 0, in that order.
											String shownCard = (String) robotDiscard2.get(robotDiscard2
													.size() - 1);

											int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

											robotDiscard2Views[2].setBackgroundResource(resId);

											shownCard = (String) robotDiscard2.get(robotDiscard2
													.size() - 2);

											resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

											robotDiscard2Views[1].setBackgroundResource(resId);

											shownCard = (String) robotDiscard2.get(robotDiscard2
													.size() - 3);

											resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

											robotDiscard2Views[0].setBackgroundResource(resId);

											robotHandViews[j].setBackgroundResource(0);

											robotDiscard2Views[0].setVisibility(View.VISIBLE);
											robotDiscard2Views[1].setVisibility(View.VISIBLE);
											robotDiscard2Views[2].setVisibility(View.VISIBLE);
										}else{
											// RefreshRobotDiscard2EqualValueTask redraws the
											// window one second later.
											handler.postDelayed(new RefreshRobotDiscard2EqualValueTask(this,j), 1000L);
										}
									}

									return false;

								}

							} else if (i == 2) {
								// Pile 3 uses the same slot order: 0, then 1, then 2, then the
								// repaint of slot 2.
								if (robotDiscard3Views[0]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard3Views[0]);
									// Pile 3's first free view receives the card.
									robotDiscard3.add(robotDiscard3.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard3Views[0].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard3Views[0].setVisibility(View.VISIBLE);
										}else{
										// ShowRobotDiscard3OneCardEqualValueTask shows it one
										// second later.
										handler.postDelayed(new ShowRobotDiscard3OneCardEqualValueTask(this, card, j), 1000L);
										}
									}

									return false;

								} else if (robotDiscard3Views[1]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard3Views[1]);
									robotDiscard3.add(robotDiscard3.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard3Views[1].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard3Views[0].setVisibility(View.VISIBLE);
										robotDiscard3Views[1].setVisibility(View.VISIBLE);
										}else{
										// ShowRobotDiscard3TwoCardsEqualValueTask handles view 1.
										handler.postDelayed(new ShowRobotDiscard3TwoCardsEqualValueTask(this, card, j), 1000L);
										}
									}

									return false;

								} else if (robotDiscard3Views[2]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard3Views[2]);
									robotDiscard3.add(robotDiscard3.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard3Views[2].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard3Views[0].setVisibility(View.VISIBLE);
										robotDiscard3Views[1].setVisibility(View.VISIBLE);
										robotDiscard3Views[2].setVisibility(View.VISIBLE);

										}else{
										// ShowRobotDiscard3ThreeCardsEqualValueTask handles view
										// 2.
										handler.postDelayed(new ShowRobotDiscard3ThreeCardsEqualValueTask(this, card, j), 1000L);
										}
									}

									return false;

								} else if (robotDiscard3Views[2]
										.getVisibility() == View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard3Views[2]);
									robotDiscard3.add(robotDiscard3.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {

											// Pile 3's repaint: with 7 cards, entries 6, 5 and 4
											// fill slots 2, 1 and 0.
											String shownCard = (String) robotDiscard3.get(robotDiscard3
													.size() - 1);

											int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

											robotDiscard3Views[2].setBackgroundResource(resId);

											shownCard = (String) robotDiscard3
													.get(robotDiscard3.size() - 2);

											resId = getResources()
													.getIdentifier(
															shownCard,
															"drawable", this.getPackageName());

											robotDiscard3Views[1]
													.setBackgroundResource(resId);

											shownCard = (String) robotDiscard3.get(robotDiscard3
													.size() - 3);

											resId = getResources()
													.getIdentifier(
															shownCard,
															"drawable", this.getPackageName());

											robotDiscard3Views[0]
													.setBackgroundResource(resId);

											robotHandViews[j]
													.setBackgroundResource(0);

											robotDiscard3Views[0].setVisibility(View.VISIBLE);
											robotDiscard3Views[1].setVisibility(View.VISIBLE);
											robotDiscard3Views[2].setVisibility(View.VISIBLE);

										}else{
											// RefreshRobotDiscard3EqualValueTask redraws the
											// window.
											handler.postDelayed(new RefreshRobotDiscard3EqualValueTask(this,j), 1000L);
										}
									}

									return false;

								}

							} else if (i == 3) {
								// Pile 4 uses the same slot order: 0, then 1, then 2, then the
								// repaint of slot 2.
								if (robotDiscard4Views[0]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard4Views[0]);
									// Pile 4's first free view receives the card.
									robotDiscard4.add(robotDiscard4.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard4Views[0].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard4Views[0].setVisibility(View.VISIBLE);
										}else{
										// ShowRobotDiscard4OneCardEqualValueTask shows it one
										// second later.
										handler.postDelayed(new ShowRobotDiscard4OneCardEqualValueTask(this, card, j), 1000L);
										}
									}

									return false;

								} else if (robotDiscard4Views[1]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard4Views[1]);
									robotDiscard4.add(robotDiscard4.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard4Views[1].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard4Views[0].setVisibility(View.VISIBLE);
										robotDiscard4Views[1].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new ShowRobotDiscard4TwoCardsEqualValueTask(this,card,j), 1000L);
										}
									}

									// This branch returns true, unlike every other placement in
									// this method.
									return true;

								} else if (robotDiscard4Views[2]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard4Views[2]);
									robotDiscard4.add(robotDiscard4.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
										robotDiscard4Views[2].setBackgroundResource(resId);
										robotHandViews[j].setBackgroundResource(0);
										robotDiscard4Views[0].setVisibility(View.VISIBLE);
										robotDiscard4Views[1].setVisibility(View.VISIBLE);
										robotDiscard4Views[2].setVisibility(View.VISIBLE);
										}else{
										// ShowRobotDiscard4ThreeCardsEqualValueTask handles view
										// 2.
										handler.postDelayed(new ShowRobotDiscard4ThreeCardsEqualValueTask(this,card,j), 1000L);
										}
									}

									return false;

								} else if (robotDiscard4Views[2]
										.getVisibility() == View.VISIBLE) {

									animateMoveCard(
											robotHandViews[j],
											robotDiscard4Views[2]);
									robotDiscard4.add(robotDiscard4.size(), card);

									robotHand.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {

											// Pile 4's repaint follows the same rule. robotDiscard4
											// must hold at least three cards, or the size()-3 read
											// throws.
											String shownCard = (String) robotDiscard4.get(robotDiscard4
													.size() - 1);

											int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

											robotDiscard4Views[2].setBackgroundResource(resId);

											shownCard = (String) robotDiscard4
													.get(robotDiscard4.size() - 2);

											resId = getResources()
													.getIdentifier(
															shownCard,
															"drawable", this.getPackageName());

											robotDiscard4Views[1]
													.setBackgroundResource(resId);

											shownCard = (String) robotDiscard4.get(robotDiscard4
													.size() - 3);

											resId = getResources()
													.getIdentifier(
															shownCard,
															"drawable", this.getPackageName());

											robotDiscard4Views[0]
													.setBackgroundResource(resId);

											robotHandViews[j]
													.setBackgroundResource(0);

											robotDiscard4Views[0].setVisibility(View.VISIBLE);
											robotDiscard4Views[1].setVisibility(View.VISIBLE);
											robotDiscard4Views[2].setVisibility(View.VISIBLE);

										}else{
											// RefreshRobotDiscard4Task redraws the window one
											// second later.
											handler.postDelayed(new RefreshRobotDiscard4Task(this,j), 1000L);
										}
									}

									return false;

								}
							}
						}
					}
				}
			}

		}

			// a hand card one below the top card of a pile
			for (int i = 0; i < 4; i++) {
				// Third step: a hand card one below a pile top goes onto that pile.
				String pileTop = (String) robotDiscardTops
						.get(i);
				if (!pileTop.equalsIgnoreCase("-")) {
					String topValue = String.valueOf(pileTop
							.substring(2));
					for (int j = 0; j < 5; j++) {
						String card = (String) robotHand
								.get(j);

						if (!card
								.equalsIgnoreCase("-")) {
							String cardValue = String
									.valueOf(card
											.substring(2));
							// With a pile top of 8, a 7 in the hand qualifies.
							if (Integer.parseInt(topValue) - 1 == Integer
									.parseInt(cardValue)) {

								if (i == 0) {

									// This step starts at view 1, not 0; the first view that is
									// not VISIBLE, INVISIBLE included, takes the card.
									if (robotDiscard1Views[1]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard1Views[1]);
										robotDiscard1.add(robotDiscard1.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
											robotDiscard1Views[1].setBackgroundResource(resId);
											robotHandViews[j].setBackgroundResource(0);

											robotDiscard1Views[0].setVisibility(View.VISIBLE);
											robotDiscard1Views[1].setVisibility(View.VISIBLE);
											}else{
											// ShowRobotDiscard1TwoCardsOneBelowTask shows view 1
											// one second later.
											handler.postDelayed(new ShowRobotDiscard1TwoCardsOneBelowTask(this, card, j), 1000L);
											}
										}

										return false;

									} else if (robotDiscard1Views[2]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard1Views[2]);
										robotDiscard1.add(robotDiscard1.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
											robotDiscard1Views[2].setBackgroundResource(resId);
											robotHandViews[j].setBackgroundResource(0);
											robotDiscard1Views[0].setVisibility(View.VISIBLE);
											robotDiscard1Views[1].setVisibility(View.VISIBLE);
											robotDiscard1Views[2].setVisibility(View.VISIBLE);
											}else{
											// ShowRobotDiscard1ThreeCardsOneBelowTask shows view 2
											// one second later.
											handler.postDelayed(new ShowRobotDiscard1ThreeCardsOneBelowTask(this,card,j), 1000L);
											}
										}

										return false;

									} else if (robotDiscard1Views[2]
											.getVisibility() == View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard1Views[2]);
										robotDiscard1.add(robotDiscard1.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {

												// This repaints the same three-card window from the
												// end of robotDiscard1. With 4 cards, entries 3, 2 and 1
												// are shown.
												String shownCard = (String) robotDiscard1.get(robotDiscard1
														.size() - 1);

												int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

												robotDiscard1Views[2].setBackgroundResource(resId);

												shownCard = (String) robotDiscard1.get(robotDiscard1
														.size() - 2);

												resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

												robotDiscard1Views[1].setBackgroundResource(resId);

												shownCard = (String) robotDiscard1.get(robotDiscard1
														.size() - 3);

												resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

												robotDiscard1Views[0].setBackgroundResource(resId);

												robotHandViews[j].setBackgroundResource(0);

												robotDiscard1Views[0].setVisibility(View.VISIBLE);
												robotDiscard1Views[1].setVisibility(View.VISIBLE);
												robotDiscard1Views[2].setVisibility(View.VISIBLE);

											}else{
												// RefreshRobotDiscard1OneBelowTask redraws the
												// window one second later.
												handler.postDelayed(new RefreshRobotDiscard1OneBelowTask(this,j), 1000L);
											}
										}

										return false;

									}

								} else if (i == 1) {
									// For pile 2, the one-below pass starts at slot 1, as it does
									// for pile 1.
									if (robotDiscard2Views[1]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard2Views[1]);

										// Pile 2 receives the card one below its top.
										robotDiscard2.add(robotDiscard2.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
											robotDiscard2Views[1].setBackgroundResource(resId);
											robotHandViews[j].setBackgroundResource(0);

											robotDiscard2Views[0].setVisibility(View.VISIBLE);
											robotDiscard2Views[1].setVisibility(View.VISIBLE);
											}else{
											// ShowRobotDiscard2TwoCardsOneBelowTask handles view
											// 1.
											handler.postDelayed(new ShowRobotDiscard2TwoCardsOneBelowTask(this,card,j), 1000L);
											}
										}

										return false;

									} else if (robotDiscard2Views[2]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard2Views[2]);
										robotDiscard2.add(robotDiscard2.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
											robotDiscard2Views[2].setBackgroundResource(resId);
											robotHandViews[j].setBackgroundResource(0);
											robotDiscard2Views[0].setVisibility(View.VISIBLE);
											robotDiscard2Views[1].setVisibility(View.VISIBLE);
											robotDiscard2Views[2].setVisibility(View.VISIBLE);
											}else{
											// ShowRobotDiscard2ThreeCardsOneBelowTask handles view
											// 2.
											handler.postDelayed(new ShowRobotDiscard2ThreeCardsOneBelowTask(this,card,j), 1000L);
											}
										}

										return false;

									} else if (robotDiscard2Views[2]
											.getVisibility() == View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard2Views[2]);
										robotDiscard2.add(robotDiscard2.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {

												// This reads from robotDiscard2 after card was
												// appended, so slot 2 shows card.
												String shownCard = (String) robotDiscard2.get(robotDiscard2
														.size() - 1);

												int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

												robotDiscard2Views[2].setBackgroundResource(resId);

												shownCard = (String) robotDiscard2.get(robotDiscard2
														.size() - 2);

												resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

												robotDiscard2Views[1].setBackgroundResource(resId);

												shownCard = (String) robotDiscard2.get(robotDiscard2
														.size() - 3);

												resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

												robotDiscard2Views[0].setBackgroundResource(resId);

												robotHandViews[j].setBackgroundResource(0);

												robotDiscard2Views[0].setVisibility(View.VISIBLE);
												robotDiscard2Views[1].setVisibility(View.VISIBLE);
												robotDiscard2Views[2].setVisibility(View.VISIBLE);

											}else{
												// RefreshRobotDiscard2OneBelowTask redraws the
												// window.
												handler.postDelayed(new RefreshRobotDiscard2OneBelowTask(this,j), 1000L);
											}
										}

										return false;

									}

								} else if (i == 2) {
									// For pile 3, the one-below pass starts at slot 1.
									if (robotDiscard3Views[1]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard3Views[1]);
										// Pile 3 receives the card one below its top.
										robotDiscard3.add(robotDiscard3.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
											robotDiscard3Views[1].setBackgroundResource(resId);
											robotHandViews[j].setBackgroundResource(0);
											robotDiscard3Views[0].setVisibility(View.VISIBLE);
											robotDiscard3Views[1].setVisibility(View.VISIBLE);
											}else{
											// ShowRobotDiscard3TwoCardsOneBelowTask handles view
											// 1.
											handler.postDelayed(new ShowRobotDiscard3TwoCardsOneBelowTask(this, card, j), 1000L);
											}
										}
										return false;

									} else if (robotDiscard3Views[2]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard3Views[2]);
										robotDiscard3.add(robotDiscard3.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
											robotDiscard3Views[2].setBackgroundResource(resId);
											robotHandViews[j].setBackgroundResource(0);
											robotDiscard3Views[0].setVisibility(View.VISIBLE);
											robotDiscard3Views[1].setVisibility(View.VISIBLE);
											robotDiscard3Views[2].setVisibility(View.VISIBLE);
											}else{
											// ShowRobotDiscard3ThreeCardsOneBelowTask handles view
											// 2.
											handler.postDelayed(new ShowRobotDiscard3ThreeCardsOneBelowTask(this,card,j), 1000L);
											}
										}

										return false;

									} else if (robotDiscard3Views[2]
											.getVisibility() == View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard3Views[2]);
										robotDiscard3.add(robotDiscard3.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {

												// This reads from robotDiscard3 after card was
												// appended, so slot 2 shows card.
												String shownCard = (String) robotDiscard3.get(robotDiscard3
														.size() - 1);

												int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

												robotDiscard3Views[2].setBackgroundResource(resId);

												shownCard = (String) robotDiscard3
														.get(robotDiscard3.size() - 2);

												resId = getResources()
														.getIdentifier(
																shownCard,
																"drawable", this.getPackageName());

												robotDiscard3Views[1]
														.setBackgroundResource(resId);

												shownCard = (String) robotDiscard3.get(robotDiscard3
														.size() - 3);

												resId = getResources()
														.getIdentifier(
																shownCard,
																"drawable", this.getPackageName());

												robotDiscard3Views[0]
														.setBackgroundResource(resId);

												robotHandViews[j]
														.setBackgroundResource(0);

												robotDiscard3Views[0].setVisibility(View.VISIBLE);
												robotDiscard3Views[1].setVisibility(View.VISIBLE);
												robotDiscard3Views[2].setVisibility(View.VISIBLE);

											}else{
												// RefreshRobotDiscard3OneBelowTask redraws the
												// window.
												handler.postDelayed(new RefreshRobotDiscard3OneBelowTask(this,j), 1000L);
											}
										}

										return false;

									}

								} else if (i == 3) {
									// For pile 4, the one-below pass starts at slot 1.
									if (robotDiscard4Views[1]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard4Views[1]);
										// Pile 4 receives the card one below its top.
										robotDiscard4.add(robotDiscard4.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
											robotDiscard4Views[1].setBackgroundResource(resId);
											robotHandViews[j].setBackgroundResource(0);
											robotDiscard4Views[0].setVisibility(View.VISIBLE);
											robotDiscard4Views[1].setVisibility(View.VISIBLE);
											}else{
											// ShowRobotDiscard4TwoCardsOneBelowTask handles view
											// 1.
											handler.postDelayed(new ShowRobotDiscard4TwoCardsOneBelowTask(this,card,j), 1000L);
											}
										}

										return false;

									} else if (robotDiscard4Views[2]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard4Views[2]);
										robotDiscard4.add(robotDiscard4.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int resId = this.getResources().getIdentifier(card,"drawable", this.getPackageName());
											robotDiscard4Views[2].setBackgroundResource(resId);
											robotHandViews[j].setBackgroundResource(0);
											robotDiscard4Views[0].setVisibility(View.VISIBLE);
											robotDiscard4Views[1].setVisibility(View.VISIBLE);
											robotDiscard4Views[2].setVisibility(View.VISIBLE);
											}else{
											// ShowRobotDiscard4ThreeCardsOneBelowTask handles view
											// 2.
											handler.postDelayed(new ShowRobotDiscard4ThreeCardsOneBelowTask(this,card,j), 1000L);
											}
										}

										return false;

									} else if (robotDiscard4Views[2]
											.getVisibility() == View.VISIBLE) {

										animateMoveCard(
												robotHandViews[j],
												robotDiscard4Views[2]);
										robotDiscard4.add(robotDiscard4.size(), card);

										robotHand.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
												// This reads from robotDiscard4 after card was
												// appended, so slot 2 shows card.
												String shownCard = (String) robotDiscard4.get(robotDiscard4
														.size() - 1);

												int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

												robotDiscard4Views[2].setBackgroundResource(resId);

												shownCard = (String) robotDiscard4
														.get(robotDiscard4.size() - 2);

												resId = getResources()
														.getIdentifier(
																shownCard,
																"drawable", this.getPackageName());

												robotDiscard4Views[1]
														.setBackgroundResource(resId);

												shownCard = (String) robotDiscard4.get(robotDiscard4
														.size() - 3);

												resId = getResources()
														.getIdentifier(
																shownCard,
																"drawable", this.getPackageName());

												robotDiscard4Views[0]
														.setBackgroundResource(resId);

												robotHandViews[j]
														.setBackgroundResource(0);

												robotDiscard4Views[0].setVisibility(View.VISIBLE);
												robotDiscard4Views[1].setVisibility(View.VISIBLE);
												robotDiscard4Views[2].setVisibility(View.VISIBLE);

											}else{
												// RefreshRobotDiscard4OneBelowTask redraws the
												// window.
												handler.postDelayed(new RefreshRobotDiscard4OneBelowTask(this,j), 1000L);
											}
										}

										return false;

									}
								}
							}
						}
					}
				}
			}

			// otherwise the highest hand card goes onto a random pile
			highestCard = "-";
			// The highest-card search restarts from value 0 and slot 0.
			highestValue = 0;
			fromIndex = 0;
			// Same strict comparison as the first step: the earliest slot of the highest value
			// wins.
			for (int j = 0; j < 5; j++) {
				String card = (String) robotHand.get(j);
				if (!card.equalsIgnoreCase("-")) {
					String cardValue = String.valueOf(card
							.substring(2));
					if (highestValue < Integer.parseInt(cardValue)) {
						highestValue = Integer.parseInt(cardValue);
						highestCard = card;
						fromIndex = j;
					}
				}
			}

			// The target pile is chosen uniformly from 0–3 without looking at its top value.
			// A new Random is created on each call.
			int pile = new Random().nextInt(4);

			// pile 0 is robotDiscard1 shown in robotDiscard1Views, 1 is pile 2, 2 is pile 3 and 3 is
			// pile 4, in robotDiscard2Views to robotDiscard4Views.

			if (pile == 0) {

				// The random pile fills its first view that is not VISIBLE, starting at view 0.
				if (robotDiscard1Views[0].getVisibility() != View.VISIBLE) {

					animateMoveCard(robotHandViews[fromIndex],
							robotDiscard1Views[0]);
					robotDiscard1.add(robotDiscard1.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard1Views[0].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard1Views[0].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard1OneCardRandomTask shows view 0 one second later.
						handler.postDelayed(new ShowRobotDiscard1OneCardRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard1Views[1]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex], robotDiscard1Views[1]);
					robotDiscard1.add(robotDiscard1.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard1Views[1].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard1Views[0].setVisibility(View.VISIBLE);
						robotDiscard1Views[1].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard1TwoCardsRandomTask handles view 1.
						handler.postDelayed(new ShowRobotDiscard1TwoCardsRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard1Views[2]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex], robotDiscard1Views[2]);
					robotDiscard1.add(robotDiscard1.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard1Views[2].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard1Views[0].setVisibility(View.VISIBLE);
						robotDiscard1Views[1].setVisibility(View.VISIBLE);
						robotDiscard1Views[2].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard1ThreeCardsRandomTask handles view 2.
						handler.postDelayed(new ShowRobotDiscard1ThreeCardsRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard1Views[2]
						.getVisibility() == View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex], robotDiscard1Views[2]);
					robotDiscard1.add(robotDiscard1.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {

							String shownCard = (String) robotDiscard1.get(robotDiscard1
									.size() - 1);

							int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

							robotDiscard1Views[2].setBackgroundResource(resId);

							shownCard = (String) robotDiscard1.get(robotDiscard1
									.size() - 2);

							resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

							robotDiscard1Views[1].setBackgroundResource(resId);

							shownCard = (String) robotDiscard1.get(robotDiscard1
									.size() - 3);

							resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

							robotDiscard1Views[0].setBackgroundResource(resId);

							robotHandViews[fromIndex].setBackgroundResource(0);

							robotDiscard1Views[0].setVisibility(View.VISIBLE);
							robotDiscard1Views[1].setVisibility(View.VISIBLE);
							robotDiscard1Views[2].setVisibility(View.VISIBLE);
						}else{
							// RefreshRobotDiscard1RandomTask redraws the window one second later.
							handler.postDelayed(new RefreshRobotDiscard1RandomTask(this,fromIndex), 1000L);
						}
					}

					return false;

				}

			} else if (pile == 1) {

				if (robotDiscard2Views[0]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(robotHandViews[fromIndex],
							robotDiscard2Views[0]);
					// Pile 2 uses the same first-hidden-slot order, this time over robotDiscard2Views.
					robotDiscard2.add(robotDiscard2.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard2Views[0].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard2Views[0].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard2OneCardRandomTask handles view 0.
						handler.postDelayed(new ShowRobotDiscard2OneCardRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard2Views[1]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard2Views[1]);
					robotDiscard2.add(robotDiscard2.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard2Views[1].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard2Views[0].setVisibility(View.VISIBLE);
						robotDiscard2Views[1].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard2TwoCardsRandomTask handles view 1.
						handler.postDelayed(new ShowRobotDiscard2TwoCardsRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard2Views[2]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard2Views[2]);
					robotDiscard2.add(robotDiscard2.size(), highestCard);

					robotHand.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard2Views[2].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard2Views[0].setVisibility(View.VISIBLE);
						robotDiscard2Views[1].setVisibility(View.VISIBLE);
						robotDiscard2Views[2].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard2ThreeCardsRandomTask handles view 2.
						handler.postDelayed(new ShowRobotDiscard2ThreeCardsRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard2Views[2]
						.getVisibility() == View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard2Views[2]);
					robotDiscard2.add(robotDiscard2.size(), highestCard);

					robotHand.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
						// Pile 2's window repaint: with 5 cards, entries 4, 3 and 2 go to slots 2,
						// 1 and 0.
						String shownCard = (String) robotDiscard2.get(robotDiscard2
								.size() - 1);

						int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

						robotDiscard2Views[2].setBackgroundResource(resId);

						shownCard = (String) robotDiscard2.get(robotDiscard2
								.size() - 2);

						resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

						robotDiscard2Views[1].setBackgroundResource(resId);

						shownCard = (String) robotDiscard2.get(robotDiscard2
								.size() - 3);

						resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

						robotDiscard2Views[0].setBackgroundResource(resId);

						robotHandViews[fromIndex].setBackgroundResource(0);

						robotDiscard2Views[0].setVisibility(View.VISIBLE);
						robotDiscard2Views[1].setVisibility(View.VISIBLE);
						robotDiscard2Views[2].setVisibility(View.VISIBLE);
						}else{
							// RefreshRobotDiscard2RandomTask redraws the window.
							handler.postDelayed(new RefreshRobotDiscard2RandomTask(this,fromIndex), 1000L);
						}
					}

					return false;

				}

			} else if (pile == 2) {

				if (robotDiscard3Views[0]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(robotHandViews[fromIndex],
							robotDiscard3Views[0]);
					// Pile 3 uses the same first-hidden-slot order, this time over robotDiscard3Views.
					robotDiscard3.add(robotDiscard3.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
					if (isForeground()==false) {

						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard3Views[0].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard3Views[0].setVisibility(View.VISIBLE);

					}else{

					// ShowRobotDiscard3OneCardRandomTask handles view 0.
					handler.postDelayed(new ShowRobotDiscard3OneCardRandomTask(this,highestCard,fromIndex), 1000L);

					}
					}

					return false;

				} else if (robotDiscard3Views[1]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard3Views[1]);

					robotDiscard3.add(robotDiscard3.size(), highestCard);

					robotHand.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard3Views[1].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard3Views[0].setVisibility(View.VISIBLE);
						robotDiscard3Views[1].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard3TwoCardsRandomTask handles view 1.
						handler.postDelayed(new ShowRobotDiscard3TwoCardsRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard3Views[2]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard3Views[2]);
					robotDiscard3.add(robotDiscard3.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard3Views[2].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard3Views[0].setVisibility(View.VISIBLE);
						robotDiscard3Views[1].setVisibility(View.VISIBLE);
						robotDiscard3Views[2].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard3ThreeCardsRandomTask handles view 2.
						handler.postDelayed(new ShowRobotDiscard3ThreeCardsRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard3Views[2]
						.getVisibility() == View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard3Views[2]);
					robotDiscard3.add(robotDiscard3.size(), highestCard);

					robotHand.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
						// Pile 3's window repaint reads the last three entries, so robotDiscard3 needs
						// at least three cards here.
						String shownCard = (String) robotDiscard3.get(robotDiscard3
								.size() - 1);

						int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

						robotDiscard3Views[2].setBackgroundResource(resId);

						shownCard = (String) robotDiscard3.get(robotDiscard3
								.size() - 2);

						resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

						robotDiscard3Views[1].setBackgroundResource(resId);

						shownCard = (String) robotDiscard3.get(robotDiscard3
								.size() - 3);

						resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

						robotDiscard3Views[0].setBackgroundResource(resId);

						robotHandViews[fromIndex].setBackgroundResource(0);

						robotDiscard3Views[0].setVisibility(View.VISIBLE);
						robotDiscard3Views[1].setVisibility(View.VISIBLE);
						robotDiscard3Views[2].setVisibility(View.VISIBLE);
						}else{
							// RefreshRobotDiscard3RandomTask redraws the window.
							handler.postDelayed(new RefreshRobotDiscard3RandomTask(this,fromIndex), 1000L);
						}
					}

					return false;

				}

			} else if (pile == 3) {

				if (robotDiscard4Views[0]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(robotHandViews[fromIndex],
							robotDiscard4Views[0]);
					// Pile 4 uses the same first-hidden-slot order, this time over robotDiscard4Views.
					robotDiscard4.add(robotDiscard4.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard4Views[0].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard4Views[0].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard4OneCardRandomTask handles view 0.
						handler.postDelayed(new ShowRobotDiscard4OneCardRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard4Views[1]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard4Views[1]);
					robotDiscard4.add(robotDiscard4.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard4Views[1].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard4Views[0].setVisibility(View.VISIBLE);
						robotDiscard4Views[1].setVisibility(View.VISIBLE);
						}else{
						// ShowRobotDiscard4TwoCardsRandomTask handles view 1.
						handler.postDelayed(new ShowRobotDiscard4TwoCardsRandomTask(this,highestCard,fromIndex), 1000L);
						}
					}

					return false;

				} else if (robotDiscard4Views[2]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard4Views[2]);
					robotDiscard4.add(robotDiscard4.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int resId = this.getResources().getIdentifier(highestCard,"drawable", this.getPackageName());
						robotDiscard4Views[2].setBackgroundResource(resId);
						robotHandViews[fromIndex].setBackgroundResource(0);
						robotDiscard4Views[0].setVisibility(View.VISIBLE);
						robotDiscard4Views[1].setVisibility(View.VISIBLE);
						robotDiscard4Views[2].setVisibility(View.VISIBLE);

						}else{
						// ShowRobotDiscard4ThreeCardsRandomTask handles view 2.
						handler.postDelayed(new ShowRobotDiscard4ThreeCardsRandomTask(this,highestCard,fromIndex), 1000L);
					}
					}

					return false;

				} else if (robotDiscard4Views[2]
						.getVisibility() == View.VISIBLE) {

					animateMoveCard(
							robotHandViews[fromIndex],
							robotDiscard4Views[2]);
					robotDiscard4.add(robotDiscard4.size(), highestCard);

					robotHand.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {

						String shownCard= (String)robotDiscard4.get(robotDiscard4.size() - 1);

						int resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

						robotDiscard4Views[2].setBackgroundResource(resId);

						shownCard = (String) robotDiscard4.get(robotDiscard4
								.size() - 2);

						resId = getResources()
								.getIdentifier(
										shownCard,
										"drawable", this.getPackageName());

						robotDiscard4Views[1]
								.setBackgroundResource(resId);

						shownCard= (String)robotDiscard4.get(robotDiscard4.size() - 3);

						resId= getResources().getIdentifier(shownCard, "drawable", this.getPackageName());

						robotDiscard4Views[0].setBackgroundResource(resId);

						robotHandViews[fromIndex].setBackgroundResource(0);

						robotDiscard4Views[0].setVisibility(View.VISIBLE);
						robotDiscard4Views[1].setVisibility(View.VISIBLE);
						robotDiscard4Views[2].setVisibility(View.VISIBLE);

						}else{
						// RefreshRobotDiscard4Task redraws the window, the same task the
						// equal-value step uses.
						handler.postDelayed(new RefreshRobotDiscard4Task(this,fromIndex), 1000L);
					}
					}

					return false;

				}
			}

		// Reached only if the random pile matched none of its four branches.
		return false;

	}

	public final void showExitDialog()
	{
		// The timer is cancelled and dropped while the exit dialog is open.
		if(timer !=null)
		{
			if(timer != null)
			{
				timer.cancel();
				timer=null;
			}
		}
	    // Any earlier dialog is dismissed and dropped before a new one is built.
	    if(exitDialog != null || (exitDialog != null && exitDialog.isShowing()))
	    {
	    	if(exitDialog.isShowing())
	    		exitDialog.dismiss();
	    	exitDialog =null;
	    }
		// Transparent theme, no title, not cancelable, with the DialogAnimation style for entering
		// and leaving.
		exitDialog =new Dialog(Playing.this,R.style.Theme_Transparent);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.exitpopup);
		exitDialog.setCancelable(false);
		exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		final TextView titleText = ((TextView)exitDialog.findViewById(R.id.tvTitle));
		titleText.setText("Exit To Lobby");
		titleText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(titleText, 28);

		final TextView messageText = ((TextView)exitDialog.findViewById(R.id.txtleave));
		messageText.setText("Are you sure you want to \n leave this Table?");
		messageText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(messageText, 21);

		final Button yesButton =((Button)exitDialog.findViewById(R.id.btn_positive));

		yesButton.setTypeface(FontHelper.typeface);
		FontHelper.setSize(yesButton, 18);

		final Button noButton =((Button)exitDialog.findViewById(R.id.btn_negetive));
		noButton.setTypeface(FontHelper.typeface);
		FontHelper.setSize(noButton, 18);

		// The message depends on whether the pot is already settled: once dealt is set, leaving
		// costs the bet.
		String message=null;

		if(dealt)
			message="If you leave, you will loose your\nbet amount. Are you sure?";
		else
			message="Are you sure you\nwant to quite?";
		messageText.setText(message);
		messageText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(messageText, 21);

		yesButton.setText("Yes");
		noButton.setText("No");
	    // Sized to 661 by 555 design units like the out-of-chips dialog; each button gets its own
	    // computeScale(200, 70).
	    DisplayUtils.computeScale(661, 555);
	    FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)exitDialog.findViewById(R.id.frmScreen).getLayoutParams();
	    params.width=DisplayUtils.scaledWidth;
	    params.height=DisplayUtils.scaledHeight;

	    params=(FrameLayout.LayoutParams)exitDialog.findViewById(R.id.tvTitle).getLayoutParams();
	    params.topMargin=DisplayUtils.scaleWidth(43);

	    DisplayUtils.computeScale(200, 70);
	    LinearLayout.LayoutParams buttonParams=(android.widget.LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_positive).getLayoutParams();
	    buttonParams.width=DisplayUtils.scaledWidth;
	    buttonParams.height=DisplayUtils.scaledHeight;

	    DisplayUtils.computeScale(200, 70);
	    buttonParams=(android.widget.LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_negetive).getLayoutParams();
	    buttonParams.width=DisplayUtils.scaledWidth;
	    buttonParams.height=DisplayUtils.scaledHeight;
	    buttonParams.leftMargin=DisplayUtils.scaleWidth(50);

	    FrameLayout.LayoutParams  buttonBarParams=(FrameLayout.LayoutParams)exitDialog.findViewById(R.id.llbtn).getLayoutParams();
	    buttonBarParams.bottomMargin=DisplayUtils.scaleWidth(100);

		// RateAndExitClickListener handles Yes and CancelExitClickListener handles No.
		yesButton.setOnClickListener(new RateAndExitClickListener(Playing.this));
		noButton.setOnClickListener(new CancelExitClickListener(Playing.this));
		// The dialog is shown only while the activity is not finishing.
		if(!isFinishing())
			exitDialog.show();
	}

	public final void startUserPulse()
	{
	  // Grows from 1.0 to 1.8 times around the view's center; with reverse repeat, one grow and
	  // shrink cycle lasts 1000 ms and runs until stopUserPulse.
	  ScaleAnimation anim = new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f,
	  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
	  0.5f);
	  // 500 ms per direction, repeated forever in reverse mode, so the ring keeps growing and
	  // shrinking until stopUserPulse.
	  anim.setDuration(500);
	  anim.setRepeatCount(Animation.INFINITE);
	  anim.setRepeatMode(Animation.REVERSE);
	  userRing.startAnimation(anim);
	}

	public final void stopUserPulse() {
	  // cancel, reset and clearAnimation together stop the pulse and return the ring to its normal
	  // size; without a running animation nothing happens.
	  if (userRing.getAnimation() != null) {
	    userRing.getAnimation().cancel();
	    userRing.getAnimation().reset();
	    userRing.clearAnimation();
	  }
	}

	public final void stopRobotPulse() {
	  // Same stop sequence for the robot's ring.
	  if (robotRing.getAnimation() != null) {
	    robotRing.getAnimation().cancel();
	    robotRing.getAnimation().reset();
	    robotRing.clearAnimation();
	  }
	}

	@Override
	public void onBackPressed() {
		// Back plays the click sound and asks for confirmation instead of leaving at once.
		SoundManager.playClick();
		showExitDialog();
	}

	@Override
	public void onClick(View view) {
		// The back button opens the same exit dialog as the back key.
		if (view == backButton) {
			SoundManager.playClick();
			showExitDialog();
		} else if (view == userRing || view == userAvatar||view==userProfileFrame) {
			SoundManager.playClick();
			// Opens Profile over the table with the extra Fromwhere set to true.
			final Intent profileIntent = new Intent(Playing.this,Profile.class);
			profileIntent.putExtra("Fromwhere",true);
			startActivity(profileIntent);
			overridePendingTransition(R.anim.open_from_right, 0);
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Set-up order matters: layout, handlers, lists, fonts, views, sizes, listeners, then the
		// robot's identity and the timer.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.playing);
		context=this;

		// avatarHelper is the DisplayUtils singleton, given this activity as context and activity.
		avatarHelper = DisplayUtils.getInstance();
		avatarHelper.context=Playing.this;
		avatarHelper.activity = Playing.this;
		// On a new instance handler is still null, so the else branch runs; both branches end with
		// fresh handlers.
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
		// Created before setupListeners, which adds its four entries.
		enabledDiscardSlots = new ArrayList<Integer>();

		// Fonts are loaded before any setTypeface call below.
		FontHelper.init(context);

		// bindViews must come first; sizeLayouts and setupListeners use the views it finds.
		bindViews();
		sizeLayouts();
		robotNameText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(robotNameText, 14);
		robotStockSizeText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(robotStockSizeText, 20);
		userStockSizeText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(userStockSizeText, 20);
		deckSizeText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(deckSizeText, 20);
		userNameText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(userNameText, 14);

		tableLabel.setTypeface(FontHelper.typeface);
		FontHelper.setSize(tableLabel, 15);

		tableNameText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(tableNameText, 15);
		bootTitleText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(bootTitleText, 15);
		potText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(potText, 15);
		uiHandler=new Handler();
		// The plain Handler from the line before is replaced, so uiHandler ends with
		// GameMessageHandler as its callback.
		uiHandler=new Handler(new GameMessageHandler(this));

		setupListeners();

		// nextInt(26) returns 0 to 25, so avatarIds and opponentNames need at least 26 entries; one
		// index keeps each name with its avatar.
		int avatarIndex=(new Random()).nextInt(26);
		// The robot's avatar and name share one random index.
		robotAvatar.setImageResource(avatarIds[avatarIndex]);
		robotNameText.setText(opponentNames[avatarIndex]);

		countdown=5;
		// The timer starts after countdown is set to 5.
		startTimer();
		updateNameAndAvatar();
		// The balance before play is stored in DisplayUtils.chipsBeforePlay.
		DisplayUtils.chipsBeforePlay=PreferenceManager.getChips();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing every callback and message stops posted robot, deal and chip tasks from running
		// on the destroyed activity; with handler null, the robot methods also skip their board
		// updates.
		if(handler!=null)
		{
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
		// A showing exit dialog is dismissed with the activity.
		if(exitDialog!=null && exitDialog.isShowing())
			exitDialog.dismiss();
		// The timer is cancelled so PlayingTimerTask stops.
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
		// Clears every notification of this app, including the id-0 turn notice, and reloads the
		// user's name and picture each time the screen returns.
		super.onResume();

		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

		updateNameAndAvatar();   
	}

	/**
	 * Handles drags of hand cards, the stock and the four user discard piles. ACTION_DOWN stores
	 * the grab offset, ACTION_MOVE moves the view under the finger, and ACTION_UP hit-tests the
	 * raw point against center and discard frames, applies the play, and puts the view back at its
	 * home position.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While deckView is animating, every touch is refused: interaction is disabled, the
		// toast is shown and false is returned so the event is left unconsumed.
		if(deckView.getAnimation()==null){
			if(userTurn)
			{
				final float rawX = event.getRawX(), rawY = event.getRawY();
				int i;
				// The hand loop also catches stock touches; i picks the hand slot only for hand
				// cards.
				for(i=0; i<userHandViews.length; i++) {
					// userStockCard matches on the first pass, so a stock drag always runs with i =
					// 0, and the animation checks below then look at userHandViews[0].
					if (v == userHandViews[i] || v == userStockCard) {
						// 10 marks a card dragged from the stock pile
						if (v == userStockCard) {
							dragTarget = 10;
						} else {
							dragTarget = 0;
						}
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								// A card still animating is not picked up.
								if(userHandViews[i].getAnimation()!=null){
									return false;
								}
								// The offset keeps the grab point fixed under the finger during
								// the move.
								handDragOffsetX = v.getX() - event.getRawX();
								handDragOffsetY = v.getY() - event.getRawY();
								// handDragState is 0 after a press and 2 once a move has been applied
								// below.
								handDragState = 0;
								break;
							case MotionEvent.ACTION_UP: {
								if(userHandViews[i].getAnimation()!=null){
									return false;
								}
								int j = 0;
								// Scans center piles 0 to 3; for each j that the drop misses, the
								// discard frames are tested, so a discard can be processed on the
								// first pass.
								while (j < centerCardImages.length) {
									int baseY;
									int offsetY;
									// The drop is tested against the center frame first; only
									// outside it do the discard frames count.
									if (!isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										if (isPointInView(userDiscard1Frame, (int) event.getRawX(), (int) event.getRawY())) {
											// Stock cards cannot be discarded: the view goes back
											// to the stock and the scan continues.
											if (dragTarget == 10) {
												v.setX(stockScreenX);
												v.setY(stockScreenY + stockMargin);
												j++;
												continue;
											}
											SoundManager.playHit();
											// The dragged slot's card is taken and the slot marked
											// "-".
											String card = (String) userHand.get(i);
											userHand.set(i,"-");
											// add(0, card) on an empty list has the same effect as
											// appending.
											if(userDiscard1.size()==0){
												userDiscard1.add(0,card);
											}
											else {
												userDiscard1.add(userDiscard1.size(),card);
											}
											String shownCard;
											int id;
											Context context;
											// Fill order: view 0 if GONE, then view 1 if GONE,
											// then view 2 while the pile holds under four cards,
											// otherwise the last three entries are redrawn.
											if(userDiscard1Views[0].getVisibility()==View.GONE){
												shownCard=  card;
												context = userDiscard1Views[0].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard1Views[0].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard1Views[0].setVisibility(View.VISIBLE);
												// Only the newest view of the pile is enabled, so
												// just the top card can be dragged.
												userDiscard1Views[0].setEnabled(true);
												// A discard closes this player's input. userTurn
												// is cleared, so later touches do nothing until it
												// is true again, and message 101 goes to uiHandler.
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(userDiscard1Views[1].getVisibility()==View.GONE){
												shownCard=  card;
												context = userDiscard1Views[1].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard1Views[1].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard1Views[1].setVisibility(View.VISIBLE);
												userDiscard1Views[0].setEnabled(false);
												userDiscard1Views[1].setEnabled(true);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(userDiscard1.size()<4){
												shownCard=  card;
												context = userDiscard1Views[2].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard1Views[2].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard1Views[2].setVisibility(View.VISIBLE);
												userDiscard1Views[0].setEnabled(false);
												userDiscard1Views[1].setEnabled(false);
												userDiscard1Views[2].setEnabled(true);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else{
												// only the top three cards of the pile are shown
												shownCard=  (String) userDiscard1.get(userDiscard1.size()-1);
												context = userDiscard1Views[2].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard1Views[2].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard1Views[2].setVisibility(View.VISIBLE);
												userDiscard1Views[0].setEnabled(false);
												userDiscard1Views[1].setEnabled(false);
												userDiscard1Views[2].setEnabled(true);

												shownCard=  (String) userDiscard1.get(userDiscard1.size()-2);

												context = userDiscard1Views[1].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard1Views[1].setBackgroundResource(id);

												shownCard=  (String) userDiscard1.get(userDiscard1.size()-3);

												context = userDiscard1Views[0].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard1Views[0].setBackgroundResource(id);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}
											// The hand view returns to its home X; its Y is set
											// after the scan.
											v.setX(handScreenX[i] + handLeftMargins[i]);
											baseY = handScreenY[i];
											offsetY = handTopMargins[i];
										} else if (isPointInView(userDiscard2Frame, (int) event.getRawX(), (int) event.getRawY())) {
											if (dragTarget == 10) {
												v.setX(stockScreenX);
												v.setY(stockScreenY + stockMargin);
												j++;
												continue;
											}
											SoundManager.playHit();
											String card = (String) userHand.get(i);
											userHand.set(i,"-");
											if(userDiscard2.size()==0){
												userDiscard2.add(0,card);
											}
											else {
												userDiscard2.add(userDiscard2.size(),card);
											}
											String shownCard;
											int id;
											Context context;
											if(userDiscard2Views[0].getVisibility()==View.GONE){
												shownCard=  card;
												context = userDiscard2Views[0].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard2Views[0].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard2Views[0].setVisibility(View.VISIBLE);
												userDiscard2Views[0].setEnabled(true);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(userDiscard2Views[1].getVisibility()==View.GONE){
												shownCard=  card;
												context = userDiscard2Views[1].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard2Views[1].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard2Views[1].setVisibility(View.VISIBLE);
												userDiscard2Views[0].setEnabled(false);
												userDiscard2Views[1].setEnabled(true);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(userDiscard2.size()<4){
												shownCard=  card;
												context = userDiscard2Views[2].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard2Views[2].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard2Views[2].setVisibility(View.VISIBLE);
												userDiscard2Views[0].setEnabled(false);
												userDiscard2Views[1].setEnabled(false);
												userDiscard2Views[2].setEnabled(true);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else{
												shownCard=  (String) userDiscard2.get(userDiscard2.size()-1);
												context = userDiscard2Views[2].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard2Views[2].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard2Views[2].setVisibility(View.VISIBLE);
												userDiscard2Views[0].setEnabled(false);
												userDiscard2Views[1].setEnabled(false);
												userDiscard2Views[2].setEnabled(true);

												shownCard=  (String) userDiscard2.get(userDiscard2.size()-2);

												context = userDiscard2Views[1].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard2Views[1].setBackgroundResource(id);

												shownCard=  (String) userDiscard2.get(userDiscard2.size()-3);

												context = userDiscard2Views[0].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard2Views[0].setBackgroundResource(id);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}
											// Pile 2 discard done; the hand view returns home.
											v.setX(handScreenX[i] + handLeftMargins[i]);
											baseY = handScreenY[i];
											offsetY = handTopMargins[i];
										} else if (isPointInView(userDiscard3Frame, (int) event.getRawX(), (int) event.getRawY())) {
											if (dragTarget == 10) {
												v.setX(stockScreenX);
												v.setY(stockScreenY + stockMargin);
												j++;
												continue;
											}
											SoundManager.playHit();
											String card = (String) userHand.get(i);
											userHand.set(i,"-");
											if (userDiscard3.size() == 0) {
												userDiscard3.add(0, card);
											} else {
												userDiscard3.add(userDiscard3.size(), card);
											}
											String shownCard;
											int id;
											Context context;
											if (userDiscard3Views[0].getVisibility() == View.GONE) {
												shownCard = card;
												context = userDiscard3Views[0].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard3Views[0].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard3Views[0].setVisibility(View.VISIBLE);
												userTurn = false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
												// For pile 3 view 0 is enabled after the message is
												// sent, unlike piles 1, 2 and 4 where it is enabled
												// first.
												userDiscard3Views[0].setEnabled(true);
											} else if (userDiscard3Views[1].getVisibility() == View.GONE) {
												shownCard = card;
												context = userDiscard3Views[1].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard3Views[1].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard3Views[1].setVisibility(View.VISIBLE);
												userDiscard3Views[0].setEnabled(false);
												userDiscard3Views[1].setEnabled(true);
												userTurn = false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											} else if (userDiscard3.size() < 4) {
												shownCard = card;
												context = userDiscard3Views[2].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard3Views[2].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard3Views[2].setVisibility(View.VISIBLE);
												userDiscard3Views[0].setEnabled(false);
												userDiscard3Views[1].setEnabled(false);
												userDiscard3Views[2].setEnabled(true);
												userTurn = false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											} else {
												shownCard = (String) userDiscard3.get(userDiscard3.size() - 1);
												context = userDiscard3Views[2].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard3Views[2].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard3Views[2].setVisibility(View.VISIBLE);
												userDiscard3Views[0].setEnabled(false);
												userDiscard3Views[1].setEnabled(false);
												userDiscard3Views[2].setEnabled(true);

												shownCard = (String) userDiscard3.get(userDiscard3.size() - 2);

												context = userDiscard3Views[1].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard3Views[1].setBackgroundResource(id);

												shownCard = (String) userDiscard3.get(userDiscard3.size() - 3);

												context = userDiscard3Views[0].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard3Views[0].setBackgroundResource(id);
												userTurn = false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}
											v.setX(handScreenX[i] + handLeftMargins[i]);
											baseY = handScreenY[i];
											offsetY = handTopMargins[i];
										} else {
											// A drop outside all four discard frames and this
											// center frame sends the view home and continues with
											// the next center pile.
											if (!isPointInView(userDiscard4Frame, (int) event.getRawX(), (int) event.getRawY())) {
												// dropped nowhere: send the card back to where it came from
												if (dragTarget != 10) {
													v.setX(handScreenX[i] + handLeftMargins[i]);
													v.setY(handScreenY[i] + handTopMargins[i]);
												} else {
													v.setX(stockScreenX);
													v.setY(stockScreenY + stockMargin);
												}
												j++;
												continue;
											}
											// The stock cannot go to discard pile 4 either.
											if (dragTarget == 10) {
												v.setX(stockScreenX);
												v.setY(stockScreenY + stockMargin);
												j++;
												continue;
											}
											SoundManager.playHit();
											String card = (String) userHand.get(i);
											userHand.set(i,"-");
											if(userDiscard4.size()==0){
												userDiscard4.add(0,card);
											}
											else {
												userDiscard4.add(userDiscard4.size(),card);
											}
											String shownCard;
											int id;
											Context context;
											if(userDiscard4Views[0].getVisibility()==View.GONE){
												shownCard=  card;
												context = userDiscard4Views[0].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard4Views[0].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard4Views[0].setVisibility(View.VISIBLE);
												userDiscard4Views[0].setEnabled(true);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(userDiscard4Views[1].getVisibility()==View.GONE){
												shownCard=  card;
												context = userDiscard4Views[1].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard4Views[1].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard4Views[1].setVisibility(View.VISIBLE);
												userDiscard4Views[0].setEnabled(false);
												userDiscard4Views[1].setEnabled(true);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(userDiscard4.size()<4){
												shownCard=  card;
												context = userDiscard4Views[2].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard4Views[2].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard4Views[2].setVisibility(View.VISIBLE);
												userDiscard4Views[0].setEnabled(false);
												userDiscard4Views[1].setEnabled(false);
												userDiscard4Views[2].setEnabled(true);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else{
												shownCard=  (String) userDiscard4.get(userDiscard4.size()-1);
												context = userDiscard4Views[2].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard4Views[2].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												userDiscard4Views[2].setVisibility(View.VISIBLE);
												userDiscard4Views[0].setEnabled(false);
												userDiscard4Views[1].setEnabled(false);
												userDiscard4Views[2].setEnabled(true);

												shownCard=  (String) userDiscard4.get(userDiscard4.size()-2);

												context = userDiscard4Views[1].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard4Views[1].setBackgroundResource(id);

												shownCard=  (String) userDiscard4.get(userDiscard4.size()-3);

												context = userDiscard4Views[0].getContext();
												id = context.getResources().getIdentifier(shownCard, "drawable", context.getPackageName());
												userDiscard4Views[0].setBackgroundResource(id);
												userTurn=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}
											// Pile 4 discard done; the hand view returns home.
											v.setX(handScreenX[i] + handLeftMargins[i]);
											baseY = handScreenY[i];
											offsetY = handTopMargins[i];
										}
									} else {
										// A stock card dropped on a center pile is handled here,
										// and the method then returns without scanning further
										// piles.
										if (dragTarget == 10) {
											// card from the stock pile dropped on a center pile
											if (centerCardImages[j].getBackground() == null) {
												// An empty stock cannot be played.
												if (!userStock.isEmpty()) {
													String cardName = (String) userStock.get(userStock.size()-1);
													String cardValue = String.valueOf(cardName.substring(2));
													// 13 is the wild card and takes the value the pile needs
													if(Integer.parseInt(cardValue) == 13){
														cardName = cardName.substring(0, 1) + "_1";
														cardValue = String.valueOf(cardName.substring(2));
													}
													if(Integer.parseInt(cardValue) == 1){
														SoundManager.playHit();
														// The stock top is removed only once the card is
														// accepted.
														userStock.remove(userStock.size()-1);
														centerTopCards.set(j,cardName);
														if (j == 0) {
															firstCenterCards.add(cardName);
														} else if (j == 1) {
															secondCenterCards.add(cardName);
														} else if (j == 2) {
															thirdCenterCards.add(cardName);
														} else if (j == 3) {
															fourthCenterCards.add(cardName);
														}
														Context context = centerCardImages[j].getContext();
														int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
														centerCardImages[j].setBackgroundResource(id);
														// The stock's top is the last element of userStock,
														// and the next card below it is now shown.
														if (userStock.size() > 0) {
															String nextCard = (String) userStock.get(userStock.size() - 1);
															Context stockContext = userStockCard.getContext();
															int stockResId = stockContext.getResources().getIdentifier(nextCard, "drawable", stockContext.getPackageName());
															userStockCard.setBackgroundResource(stockResId);
														} else {
															// stock pile is empty: the player has won
															userStockCard.setBackgroundResource(0);
															stopUserPulse();
															// Winning adds rewardChips, twice the stake, to the
															// stored balance.
															PreferenceManager.setChips(PreferenceManager.getChips() + rewardChips);
															// The count is set to "1" so the decrement below
															// shows "0".
															userStockSizeText.setText("1");
															Intent winIntent=new Intent(Playing.this,Leval.class);
															if(! checkForeground()) {
																winIntent.putExtra("GameisOn",true);
															} else {
																winIntent.putExtra("GameisOn",false);
															}
															// Leval is started with the win title and the stake.
															winIntent.putExtra("title","You Won");
															winIntent.putExtra("chips",""+chips);
															startActivity(winIntent);
															Playing.this.overridePendingTransition(R.anim.open_from_right,0);
														}
														// userStockSizeText must hold a plain integer, otherwise
														// parseInt throws.
														int oldCount=Integer.parseInt(userStockSizeText.getText().toString());
														int newCount=oldCount-1;
														userStockSizeText.setText(newCount+"");
													}
												}
											} else if (!userStock.isEmpty()) {
												String cardName = (String) userStock.get(userStock.size()-1);
												String cardValue = String.valueOf(cardName.substring(2));
												String centerTop = (String) centerTopCards.get(j);
												// The needed value is one above the pile's recorded
												// top.
												int neededValue = Integer.parseInt(String.valueOf(centerTop.substring(2))) + 1;
												if(Integer.parseInt(cardValue) == 13){
													// The wild card is renamed to the number this pile
													// needs, so the pile stores it and draws it as that
													// card. For example, with "a_5" on top, neededValue
													// is 6 and "b_13" becomes "b_6".
													cardName = cardName.substring(0, 1) + "_" + neededValue;
													cardValue = String.valueOf(cardName.substring(2));
												}
												if(Integer.parseInt(cardValue) == neededValue){
													SoundManager.playHit();
													userStock.remove(userStock.size()-1);
													centerTopCards.set(j,cardName);
													Context context = centerCardImages[j].getContext();
													int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
													centerCardImages[j].setBackgroundResource(id);
													if (j == 0) {
														firstCenterCards.add(cardName);
														// Each card played must be one above the last and
														// every pile starts at 1, so the twelfth card is a
														// 12. The full pile is then handed to
														// moveCenterPileToDeck.
														if (firstCenterCards.size() == 12) {
															moveCenterPileToDeck(firstCenterCards, j, 0);
														}
													} else if (j == 1) {
														secondCenterCards.add(cardName);
														if (secondCenterCards.size() == 12) {
															moveCenterPileToDeck(secondCenterCards, j, 0);
														}
													} else if (j == 2) {
														thirdCenterCards.add(cardName);
														if (thirdCenterCards.size() == 12) {
															moveCenterPileToDeck(thirdCenterCards, j, 0);
														}
													} else if (j == 3) {
														fourthCenterCards.add(cardName);
														if (fourthCenterCards.size() == 12) {
															moveCenterPileToDeck(fourthCenterCards, j, 0);
														}
													}
													if (userStock.size() > 0) {
														String nextCard = (String) userStock.get(userStock.size() - 1);
														Context stockContext = userStockCard.getContext();
														int stockResId = stockContext.getResources().getIdentifier(nextCard, "drawable", stockContext.getPackageName());
														userStockCard.setBackgroundResource(stockResId);
													} else {
														// stock pile is empty: the player has won
														userStockCard.setBackgroundResource(0);
														stopUserPulse();
														PreferenceManager.setChips(PreferenceManager.getChips() + rewardChips);
														userStockSizeText.setText("1");
														Intent winIntent=new Intent(Playing.this,Leval.class);
														if(! checkForeground()) {
															winIntent.putExtra("GameisOn",true);
														} else {
															winIntent.putExtra("GameisOn",false);
														}
														winIntent.putExtra("title","You Won");
														winIntent.putExtra("chips",""+chips);
														startActivity(winIntent);
														Playing.this.overridePendingTransition(R.anim.open_from_right,0);
													}
													int oldCount=Integer.parseInt(userStockSizeText.getText().toString());
													int newCount=oldCount-1;
													userStockSizeText.setText(newCount+"");
												}
											}
											// The stock view always returns home, whether or not
											// the card was accepted.
											v.setX(stockScreenX);
											v.setY(stockScreenY + stockMargin);
											return true;
										}
										// A hand card dropped on an empty pile is accepted only as
										// a 1 or a wild.
										if (centerCardImages[j].getBackground() == null) {
											String cardName = (String) userHand.get(i);
											String cardValue = String.valueOf(cardName.substring(2));
											if(Integer.parseInt(cardValue) == 13){
												cardName = cardName.substring(0, 1) + "_1";
												cardValue = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(cardValue) == 1){
												SoundManager.playHit();
												userHand.set(i,"-");
												centerTopCards.set(j,cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
												} else if (j == 1) {
													secondCenterCards.add(cardName);
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
												}
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												// The played slot's view is hidden and moved home,
												// ready for the next deal.
												userHandViews[i].setVisibility(View.GONE);
												v.setX(handScreenX[i] + handLeftMargins[i]);
												v.setY(handScreenY[i] + handTopMargins[i]);
												// all hand cards played
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													// Message 102 tells uiHandler the user's hand is
													// empty.
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
											v.setX(handScreenX[i] + handLeftMargins[i]);
											baseY = handScreenY[i];
											offsetY = handTopMargins[i];
										} else {
											String cardName = (String) userHand.get(i);
											String cardValue = String.valueOf(cardName.substring(2));
											String centerTop = (String) centerTopCards.get(j);
											int neededValue = Integer.parseInt(String.valueOf(centerTop.substring(2))) + 1;
											if(Integer.parseInt(cardValue) == 13){
												cardName = cardName.substring(0, 1) + "_" + neededValue;
												cardValue = String.valueOf(cardName.substring(2));
											}
											// Only a card exactly one above the top is accepted,
											// wilds already renamed.
											if(Integer.parseInt(cardValue) == neededValue){
												SoundManager.playHit();
												centerTopCards.set(j,cardName);
												userHand.set(i,"-");
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												userHandViews[i].setVisibility(View.GONE);
												v.setX(handScreenX[i] + handLeftMargins[i]);
												v.setY(handScreenY[i] + handTopMargins[i]);
												if (j == 0) {
													firstCenterCards.add(cardName);
													if (firstCenterCards.size() == 12) {
														moveCenterPileToDeck(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													if (secondCenterCards.size() == 12) {
														moveCenterPileToDeck(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													if (thirdCenterCards.size() == 12) {
														moveCenterPileToDeck(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													if (fourthCenterCards.size() == 12) {
														moveCenterPileToDeck(fourthCenterCards, j, 0);
													}
												}
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
											v.setX(handScreenX[i] + handLeftMargins[i]);
											baseY = handScreenY[i];
											offsetY = handTopMargins[i];
										}
									}
									// baseY plus offsetY puts the hand card back on its home row.
									v.setY(baseY + offsetY);
									dragTarget = 0;
									break;
								}
								// The touch is consumed after the scan.
								return true;
							}
							case MotionEvent.ACTION_MOVE:
								break;
							default:
								// Other actions, such as cancel, only redraw and keep scanning.
								// For a stock drag this repeats for every i, since userStockCard
								// matches on every pass.
								v.invalidate();
								continue;
						}
						// A card that started animating during the drag is not moved.
						if(userHandViews[i].getAnimation()!=null){
							return false;
						}
						// The view follows the raw touch point plus the stored offset.
						v.setY(event.getRawY() + handDragOffsetY);
						v.setX(event.getRawX() + handDragOffsetX);
						handDragState = 2;
						return true;
					}
				}
				// Pile 1 drag: whichever of its views is touched, the card played is the pile's
				// last entry, and enableInteraction leaves just one view enabled.
				for(i=0; i<userDiscard1Views.length; i++) {
					if (v == userDiscard1Views[i]) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								pile1DragOffsetX = v.getX() - event.getRawX();
								pile1DragOffsetY = v.getY() - event.getRawY();
								pile1DragState = 0;
								break;
							case MotionEvent.ACTION_UP:
								for (int j = 0; j < centerCardImages.length; j++) {
									if (isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										// The top card is read before the target pile is checked;
										// an empty pile list makes get(-1) throw.
										String cardName = (String) userDiscard1.get(userDiscard1.size()-1);
										String cardValue = String.valueOf(cardName.substring(2));
										if (centerCardImages[j].getBackground() == null) {
											if(Integer.parseInt(cardValue) == 13){
												cardName = cardName.substring(0, 1) + "_1";
												cardValue = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(cardValue) == 1){
												SoundManager.playHit();
												centerTopCards.set(j,cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
												} else if (j == 1) {
													secondCenterCards.add(cardName);
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
												}
												userDiscard1.remove(userDiscard1.size()-1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												// The empty-hand check also runs after discard-pile
												// plays.
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										} else {
											String centerTop = (String) centerTopCards.get(j);
											int neededValue = Integer.parseInt(String.valueOf(centerTop.substring(2))) + 1;
											if(Integer.parseInt(cardValue) == 13){
												cardName = cardName.substring(0, 1) + "_" + neededValue;
												cardValue = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(cardValue) == neededValue){
												SoundManager.playHit();
												centerTopCards.set(j,cardName);
												userDiscard1.remove(userDiscard1.size()-1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												if (j == 0) {
													firstCenterCards.add(cardName);
													if (firstCenterCards.size() == 12) {
														moveCenterPileToDeck(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													if (secondCenterCards.size() == 12) {
														moveCenterPileToDeck(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													if (thirdCenterCards.size() == 12) {
														moveCenterPileToDeck(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													if (fourthCenterCards.size() == 12) {
														moveCenterPileToDeck(fourthCenterCards, j, 0);
													}
												}
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										}
										// redraw the top cards of the discard pile
										Context context;
										int id;
										// With three or more left, views 2, 1 and 0 show the last
										// three entries and all become visible.
										if (userDiscard1.size()>=3) {
											cardName=(String) userDiscard1.get(userDiscard1.size() - 1);
											context = userDiscard1Views[2].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard1Views[2].setBackgroundResource(id);
											userDiscard1Views[2].setVisibility(View.VISIBLE);
											cardName=(String) userDiscard1.get(userDiscard1.size() - 2);
											context = userDiscard1Views[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard1Views[1].setBackgroundResource(id);
											userDiscard1Views[1].setVisibility(View.VISIBLE);
											cardName=(String) userDiscard1.get(userDiscard1.size() - 3);
											context = userDiscard1Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard1Views[0].setBackgroundResource(id);
											userDiscard1Views[0].setVisibility(View.VISIBLE);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (userDiscard1.size()==2){
											// With two cards, view 1 shows the top and view 0
											// entry 0; view 2 is hidden and view 1 enabled.
											cardName=(String) userDiscard1.get(userDiscard1.size() - 1);
											context = userDiscard1Views[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard1Views[1].setBackgroundResource(id);
											cardName=(String) userDiscard1.get(0);
											context = userDiscard1Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard1Views[0].setBackgroundResource(id);
											userDiscard1Views[2].setVisibility(View.GONE);
											userDiscard1Views[1].setVisibility(View.VISIBLE);
											userDiscard1Views[0].setVisibility(View.VISIBLE);
											userDiscard1Views[1].setEnabled(true);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (userDiscard1.size()==1){
											// One card left: only view 0 shows it and is enabled.
											cardName=(String) userDiscard1.get(0);
											context = userDiscard1Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard1Views[0].setBackgroundResource(id);
											userDiscard1Views[2].setVisibility(View.GONE);
											userDiscard1Views[1].setVisibility(View.GONE);
											userDiscard1Views[0].setVisibility(View.VISIBLE);
											userDiscard1Views[0].setEnabled(true);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else {
											// An empty pile hides all three views, so the next
											// discard fills view 0 again.
											userDiscard1Views[2].setVisibility(View.GONE);
											userDiscard1Views[1].setVisibility(View.GONE);
											userDiscard1Views[0].setVisibility(View.GONE);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										}
									}
								}
								// discardScreenX, discardScreenY, discardLeftMargins and discardTopMargins hold three
								// entries per discard pile. Pile 1 uses 0–2, pile 2 uses 3–5, pile
								// 3 uses 6–8 and pile 4 uses 9–11, so each array needs at least 12
								// entries.
								v.setX(discardScreenX[i] + discardLeftMargins[i]);
								v.setY(discardScreenY[i] + discardTopMargins[i]);
								// falls through
							default:
								v.invalidate();
								continue;
							case MotionEvent.ACTION_MOVE:
								break;
						}
						v.setY(event.getRawY() + pile1DragOffsetY);
						v.setX(event.getRawX() + pile1DragOffsetX);
						pile1DragState=2;
						return true;
					}
				}
				// Pile 2 drag follows the same steps as pile 1.
				for (i = 0; i < userDiscard2Views.length; i++) {
					if (v == userDiscard2Views[i]) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								pile2DragOffsetX = v.getX() - event.getRawX();
								pile2DragOffsetY = v.getY() - event.getRawY();
								pile2DragState = 0;
								break;
							case MotionEvent.ACTION_UP:
								for (int j = 0; j < centerCardImages.length; j++) {
									if (isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										// Pile 2's top card is the last entry of userDiscard2.
										String cardName = (String) userDiscard2.get(userDiscard2.size() - 1);
										String cardValue = String.valueOf(cardName.substring(2));
										if (centerCardImages[j].getBackground() == null) {
											if (Integer.parseInt(cardValue) == 13) {
												cardName = cardName.substring(0, 1) + "_1";
												cardValue = String.valueOf(cardName.substring(2));
											}
											if (Integer.parseInt(cardValue) == 1) {
												SoundManager.playHit();
												centerTopCards.set(j, cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
												} else if (j == 1) {
													secondCenterCards.add(cardName);
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
												}
												userDiscard2.remove(userDiscard2.size() - 1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										} else {
											String centerTop = (String) centerTopCards.get(j);
											int neededValue = Integer.parseInt(String.valueOf(centerTop.substring(2))) + 1;
											if (Integer.parseInt(cardValue) == 13) {
												cardName = cardName.substring(0, 1) + "_" + neededValue;
												cardValue = String.valueOf(cardName.substring(2));
											}
											if (Integer.parseInt(cardValue) == neededValue) {
												SoundManager.playHit();
												centerTopCards.set(j, cardName);
												userDiscard2.remove(userDiscard2.size() - 1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												if (j == 0) {
													firstCenterCards.add(cardName);
													if (firstCenterCards.size() == 12) {
														moveCenterPileToDeck(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													if (secondCenterCards.size() == 12) {
														moveCenterPileToDeck(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													if (thirdCenterCards.size() == 12) {
														moveCenterPileToDeck(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													if (fourthCenterCards.size() == 12) {
														moveCenterPileToDeck(fourthCenterCards, j, 0);
													}
												}
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										}
										Context context;
										int id;
										if (userDiscard2.size() >= 3) {
											cardName = (String) userDiscard2.get(userDiscard2.size() - 1);
											context = userDiscard2Views[2].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard2Views[2].setBackgroundResource(id);
											userDiscard2Views[2].setVisibility(View.VISIBLE);
											cardName = (String) userDiscard2.get(userDiscard2.size() - 2);
											context = userDiscard2Views[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard2Views[1].setBackgroundResource(id);
											userDiscard2Views[1].setVisibility(View.VISIBLE);
											cardName = (String) userDiscard2.get(userDiscard2.size() - 3);
											context = userDiscard2Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard2Views[0].setBackgroundResource(id);
											userDiscard2Views[0].setVisibility(View.VISIBLE);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (userDiscard2.size() == 2) {
											cardName = (String) userDiscard2.get(userDiscard2.size() - 1);
											context = userDiscard2Views[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard2Views[1].setBackgroundResource(id);
											cardName = (String) userDiscard2.get(0);
											context = userDiscard2Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard2Views[0].setBackgroundResource(id);
											userDiscard2Views[2].setVisibility(View.GONE);
											userDiscard2Views[1].setVisibility(View.VISIBLE);
											userDiscard2Views[0].setVisibility(View.VISIBLE);
											userDiscard2Views[1].setEnabled(true);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (userDiscard2.size() == 1) {
											cardName = (String) userDiscard2.get(0);
											context = userDiscard2Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard2Views[0].setBackgroundResource(id);
											userDiscard2Views[2].setVisibility(View.GONE);
											userDiscard2Views[1].setVisibility(View.GONE);
											userDiscard2Views[0].setVisibility(View.VISIBLE);
											userDiscard2Views[0].setEnabled(true);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else {
											userDiscard2Views[2].setVisibility(View.GONE);
											userDiscard2Views[1].setVisibility(View.GONE);
											userDiscard2Views[0].setVisibility(View.GONE);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										}
									}
								}
								// Pile 2 views return to entries i + 3, that is 3 to 5.
								v.setX(discardScreenX[i + 3] + discardLeftMargins[i + 3]);
								v.setY(discardScreenY[i + 3] + discardTopMargins[i + 3]);
								// falls through
							default:
								v.invalidate();
								continue;
							case MotionEvent.ACTION_MOVE:
								break;
						}
						v.setY(event.getRawY() + pile2DragOffsetY);
						v.setX(event.getRawX() + pile2DragOffsetX);
						pile2DragState=2;
						return true;
					}
				}
				// Pile 3 drag follows the same steps.
				for(i=0; i<userDiscard3Views.length; i++) {
					if (v == userDiscard3Views[i]) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								pile3DragOffsetX = v.getX() - event.getRawX();
								// For this pile pile3DragOffsetY holds the vertical grab offset, and the move
								// step below adds it to the raw Y.
								pile3DragOffsetY = v.getY() - event.getRawY();
								pile3DragState = 0;
								break;
							case MotionEvent.ACTION_UP:
								for (int j = 0; j < centerCardImages.length; j++) {
									if (isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										// Pile 3's top card is read before the pile check.
										String cardName = (String) userDiscard3.get(userDiscard3.size()-1);
										String cardValue = String.valueOf(cardName.substring(2));
										if (centerCardImages[j].getBackground() == null) {
											if(Integer.parseInt(cardValue) == 13){
												cardName = cardName.substring(0, 1) + "_1";
												cardValue = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(cardValue) == 1){
												SoundManager.playHit();
												centerTopCards.set(j,cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
												} else if (j == 1) {
													secondCenterCards.add(cardName);
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
												}
												userDiscard3.remove(userDiscard3.size() - 1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										} else {
											String centerTop = (String) centerTopCards.get(j);
											int neededValue = Integer.parseInt(String.valueOf(centerTop.substring(2))) + 1;
											if(Integer.parseInt(cardValue) == 13){
												cardName = cardName.substring(0, 1) + "_" + neededValue;
												cardValue = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(cardValue) == neededValue){
												SoundManager.playHit();
												centerTopCards.set(j,cardName);
												userDiscard3.remove(userDiscard3.size()-1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												if (j == 0) {
													firstCenterCards.add(cardName);
													if (firstCenterCards.size() == 12) {
														moveCenterPileToDeck(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													if (secondCenterCards.size() == 12) {
														moveCenterPileToDeck(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													if (thirdCenterCards.size() == 12) {
														moveCenterPileToDeck(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													if (fourthCenterCards.size() == 12) {
														moveCenterPileToDeck(fourthCenterCards, j, 0);
													}
												}
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										}
										Context context;
										int id;
										if (userDiscard3.size() >= 3) {
											cardName = (String) userDiscard3.get(userDiscard3.size() - 1);
											context = userDiscard3Views[2].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard3Views[2].setBackgroundResource(id);
											userDiscard3Views[2].setVisibility(View.VISIBLE);
											cardName = (String) userDiscard3.get(userDiscard3.size() - 2);
											context = userDiscard3Views[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard3Views[1].setBackgroundResource(id);
											userDiscard3Views[1].setVisibility(View.VISIBLE);
											cardName = (String) userDiscard3.get(userDiscard3.size() - 3);
											context = userDiscard3Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard3Views[0].setBackgroundResource(id);
											userDiscard3Views[0].setVisibility(View.VISIBLE);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (userDiscard3.size() == 2) {
											cardName = (String) userDiscard3.get(userDiscard3.size() - 1);
											context = userDiscard3Views[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard3Views[1].setBackgroundResource(id);
											cardName = (String) userDiscard3.get(0);
											context = userDiscard3Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard3Views[0].setBackgroundResource(id);
											userDiscard3Views[2].setVisibility(View.GONE);
											userDiscard3Views[1].setVisibility(View.VISIBLE);
											userDiscard3Views[0].setVisibility(View.VISIBLE);
											userDiscard3Views[1].setEnabled(true);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (userDiscard3.size() == 1) {
											cardName = (String) userDiscard3.get(0);
											context = userDiscard3Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard3Views[0].setBackgroundResource(id);
											userDiscard3Views[2].setVisibility(View.GONE);
											userDiscard3Views[1].setVisibility(View.GONE);
											userDiscard3Views[0].setVisibility(View.VISIBLE);
											userDiscard3Views[0].setEnabled(true);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else {
											userDiscard3Views[2].setVisibility(View.GONE);
											userDiscard3Views[1].setVisibility(View.GONE);
											userDiscard3Views[0].setVisibility(View.GONE);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										}
									}
								}
								// Pile 3 views return to entries 6 to 8.
								v.setX(discardScreenX[i + 6] + discardLeftMargins[i + 6]);
								v.setY(discardScreenY[i + 6] + discardTopMargins[i + 6]);
								// falls through
							default:
								v.invalidate();
								continue;
							case MotionEvent.ACTION_MOVE:
								break;
						}
						v.setY(event.getRawY() + pile3DragOffsetY);
						v.setX(event.getRawX() + pile3DragOffsetX);
						pile3DragState=2;
						return true;
					}
				}
				// Pile 4 drag follows the same steps.
				for(i=0; i<userDiscard4Views.length; i++) {
					if (v == userDiscard4Views[i]) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								// For this pile pile4DragOffsetX holds the horizontal grab offset and
								// pile4DragOffsetY the vertical one. The move step below pairs them the
								// same way.
								pile4DragOffsetX = v.getX() - event.getRawX();
								pile4DragOffsetY = v.getY() - event.getRawY();
								pile4DragState = 0;
								break;
							case MotionEvent.ACTION_UP:
								for (int j = 0; j < centerCardImages.length; j++) {
									if (isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										// Pile 4's top card is read before the pile check.
										String cardName = (String) userDiscard4.get(userDiscard4.size()-1);
										String cardValue = String.valueOf(cardName.substring(2));
										if (centerCardImages[j].getBackground() == null) {
											if(Integer.parseInt(cardValue) == 13){
												cardName = cardName.substring(0, 1) + "_1";
												cardValue = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(cardValue) == 1){
												SoundManager.playHit();
												centerTopCards.set(j,cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
												} else if (j == 1) {
													secondCenterCards.add(cardName);
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
												}
												userDiscard4.remove(userDiscard4.size() - 1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										} else {
											String centerTop = (String) centerTopCards.get(j);
											int neededValue = Integer.parseInt(String.valueOf(centerTop.substring(2))) + 1;
											if(Integer.parseInt(cardValue) == 13){
												cardName = cardName.substring(0, 1) + "_" + neededValue;
												cardValue = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(cardValue) == neededValue){
												SoundManager.playHit();
												centerTopCards.set(j,cardName);
												userDiscard4.remove(userDiscard4.size()-1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												if (j == 0) {
													firstCenterCards.add(cardName);
													if (firstCenterCards.size() == 12) {
														moveCenterPileToDeck(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													if (secondCenterCards.size() == 12) {
														moveCenterPileToDeck(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													if (thirdCenterCards.size() == 12) {
														moveCenterPileToDeck(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													if (fourthCenterCards.size() == 12) {
														moveCenterPileToDeck(fourthCenterCards, j, 0);
													}
												}
												int emptySlots = 0;
												for(int slot=0; slot<userHand.size();slot++){
													if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
												}
												if(emptySlots==userHand.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										}
										Context context;
										int id;
										if (userDiscard4.size() >= 3) {
											cardName = (String) userDiscard4.get(userDiscard4.size() - 1);
											context = userDiscard4Views[2].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard4Views[2].setBackgroundResource(id);
											userDiscard4Views[2].setVisibility(View.VISIBLE);
											cardName = (String) userDiscard4.get(userDiscard4.size() - 2);
											context = userDiscard4Views[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard4Views[1].setBackgroundResource(id);
											userDiscard4Views[1].setVisibility(View.VISIBLE);
											cardName = (String) userDiscard4.get(userDiscard4.size() - 3);
											context = userDiscard4Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard4Views[0].setBackgroundResource(id);
											userDiscard4Views[0].setVisibility(View.VISIBLE);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (userDiscard4.size() == 2) {
											cardName = (String) userDiscard4.get(userDiscard4.size() - 1);
											context = userDiscard4Views[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard4Views[1].setBackgroundResource(id);
											cardName = (String) userDiscard4.get(0);
											context = userDiscard4Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard4Views[0].setBackgroundResource(id);
											userDiscard4Views[2].setVisibility(View.GONE);
											userDiscard4Views[1].setVisibility(View.VISIBLE);
											userDiscard4Views[0].setVisibility(View.VISIBLE);
											userDiscard4Views[1].setEnabled(true);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (userDiscard4.size() == 1) {
											cardName = (String) userDiscard4.get(0);
											context = userDiscard4Views[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											userDiscard4Views[0].setBackgroundResource(id);
											userDiscard4Views[2].setVisibility(View.GONE);
											userDiscard4Views[1].setVisibility(View.GONE);
											userDiscard4Views[0].setVisibility(View.VISIBLE);
											userDiscard4Views[0].setEnabled(true);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else {
											userDiscard4Views[2].setVisibility(View.GONE);
											userDiscard4Views[1].setVisibility(View.GONE);
											userDiscard4Views[0].setVisibility(View.GONE);
											int emptySlots = 0;
											for(int slot=0; slot<userHand.size();slot++){
												if(((String) userHand.get(slot)).equalsIgnoreCase("-")) {emptySlots=emptySlots+1;}
											}
											if(emptySlots==userHand.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										}
									}
								}
								// Pile 4 views return to entries 9 to 11.
								v.setX(discardScreenX[i + 9] + discardLeftMargins[i + 9]);
								v.setY(discardScreenY[i + 9] + discardTopMargins[i + 9]);
								// falls through
							default:
								v.invalidate();
								continue;
							case MotionEvent.ACTION_MOVE:
								break;
						}
						v.setY(event.getRawY() + pile4DragOffsetY);
						v.setX(event.getRawX() + pile4DragOffsetX);
						pile4DragState=2;
						return true;
					}
				}
			}
			// Touches on views none of the loops recognise, and all touches while userTurn is
			// false, are consumed with no effect.
			return true;
		}
		// While deckView is animating, the stock and hand are disabled and each visible, enabled
		// pile view's index is saved.
		disableInteraction();
		// The same refusal as above, shown whenever deckView is busy.
		Toast.makeText(getApplicationContext(), "Plz wait curuntly Not yur turn", Toast.LENGTH_SHORT).show();
		// The event is not consumed.
		return false;
	}
}
