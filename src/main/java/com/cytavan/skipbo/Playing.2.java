package com.cytavan.skipbo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mimelin.ChipsFormatter;
import mimelin.CircularImageView;
import mimelin.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Timer;

/**
 * Game screen activity. The static helpers take the activity as a parameter and drive its chip and
 * card animations, and dealCards() rebuilds the piles for each new deal.
 */
public class Playing extends Activity implements View.OnTouchListener, View.OnClickListener {
	private Button actionButton;
	private TextView playerOneLabel, centerCountText, bootTitleText, nameText, labelViewB;
	TextView scoreText, chipsText, cardsLeftText, betText;
	ImageView[] handCardViews = new ImageView[5], leftPiles = new ImageView[3],
						lowerRowCardsB = new ImageView[3],
						lowerRowCardsC = new ImageView[3],
						lowerRowCardsD = new ImageView[3],
						handCardsOverlay = new ImageView[5],
						column2Cards = new ImageView[3],
						column3Cards = new ImageView[3],
						column4Cards = new ImageView[3],
						column5Cards = new ImageView[3];
	private FrameLayout deckFrame, drawPileFrame, deckFrame2,  cardFrame1, cardFrame2, play2ndSlot,
			cardFrame3, cardFrame4, play3rdSlot, cardFrame5, bottomCornerSlotA, bottomSlot925A,
			bottomSlot1055A, backFrame1, backFrame2, backFrame3, backFrame4, bottomLeftPanelA, bottomLeftPanelB;
	private FrameLayout[] centerFrames = new FrameLayout[4];
	ImageView cardViewB, opponentCardD, opponentCardA, deckImage, deckImage2, discardImage;
	private ImageView cardViewA, cardImageView;
	ImageView collectedChipsImage;
	ImageView[] centerCardImages = new ImageView[4], buildPileTop = new ImageView[6],
							buildPileBottom = new ImageView[6], chipViews = new ImageView[10];
	/**
	 * Raw lists of card names. dealPlayCards casts the entries to String and uses them as drawable
	 * resource names.
	 */
	ArrayList cardList, deckCards, handCards, cardLabelsB, cardLabelsA, deck, handCards2;
	private LinearLayout headerLayout, rowLayout1, middlePanel, bootLayout, backLayout, boardFrame,
	columnPanel, linearLayoutA;
	private CircularImageView avatarImage, avatarView;

	boolean potCollected;
	/**
	 * This may be null. dealCards() then skips posting the next deal step.
	 */
	public Handler handler;
	Timer timer;
	/**
	 * pot is set to twice chips when the pot is settled without animation.
	 */
	long chips, pot;
	private int dealIndex, chipIndex;

	// Moves the robot's and the user's bet chips onto the pot position.
	static void moveBetChipsToPot(Playing playing) {
		int duration = 500;
		// Runs six times because buildPileTop and buildPileBottom each hold six views.
		for (int i = 0; i <= 5; i++) {
			playing.buildPileTop[i].setVisibility(View.VISIBLE);
			playing.buildPileBottom[i].setVisibility(View.VISIBLE);
			playing.chipViews[0].setVisibility(View.VISIBLE);
			int[] from = new int[2];
			int[] to = new int[2];
			// Screen positions are only meaningful after layout. Before that both points read as
			// zero and the chip does not move.
			playing.buildPileTop[i].getLocationOnScreen(from);
			int sx = from[0];
			int sy = from[1];
			playing.chipViews[0].getLocationOnScreen(to);
			int dx = to[0];
			int dy = to[1];
			// The offset is relative to the chip's own position. With fill-after off, the chip
			// snaps back when the animation ends.
			TranslateAnimation robotMove = new TranslateAnimation(0.0F, dx - sx, 0.0F, dy - sy);
			long animDuration = duration;
			robotMove.setDuration(animDuration);
			robotMove.setFillAfter(false);
			playing.isGameActive();
			new StringBuilder("sx :: ").append(sx).append("   sy  :: ").append(sy).append("   dx  ::  ").append(dx)
					.append("   dy  ::  ").append(dy);
			playing.buildPileTop[i].startAnimation(robotMove);
			// The listener is attached after startAnimation. It still fires, because the animation
			// only begins on the next draw pass.
			robotMove.setAnimationListener(new RobotChipAnimationListener(playing, i));
			playing.chipViews[0].setVisibility(View.VISIBLE);
			int[] userFrom = new int[2];
			int[] userTo = new int[2];
			playing.buildPileBottom[i].getLocationOnScreen(userFrom);
			int usx = userFrom[0];
			int usy = userFrom[1];
			playing.chipViews[0].getLocationOnScreen(userTo);
			int udx = userTo[0];
			int udy = userTo[1];
			TranslateAnimation userMove = new TranslateAnimation(0.0F, udx - usx, 0.0F, udy - usy);
			userMove.setDuration(animDuration);
			userMove.setFillAfter(false);
			new StringBuilder("sx :: ").append(usx).append("   sy  :: ").append(usy).append("   dx  ::  ").append(udx)
					.append("   dy  ::  ").append(udy);
			playing.buildPileBottom[i].startAnimation(userMove);
			userMove.setAnimationListener(new UserChipAnimationListener(playing, i));
			// Each chip pair takes 100 ms longer than the previous pair, from 500 ms up to 1000 ms
			// for the sixth.
			duration += 100;
		}
	}

	// Moves the pot chips to the collected position; without animation the pot is settled at once.
	static void collectPotChips(Playing playing) {
		playing.collectedChipsImage.setVisibility(View.VISIBLE);
		int duration = 500;
		for (int i = 0; i < 10; i++) {
			playing.chipViews[i].setVisibility(View.VISIBLE);
			int[] from = new int[2];
			int[] to = new int[2];
			// All ten chips fly to the collected-chips spot. Durations grow from 500 ms to 1400
			// ms.
			playing.collectedChipsImage.getLocationOnScreen(to);
			int dx = to[0];
			int dy = to[1];
			playing.chipViews[i].getLocationOnScreen(from);
			int sx = from[0];
			int sy = from[1];
			TranslateAnimation move = new TranslateAnimation(0.0F, dx - sx, 0.0F, dy - sy);
			move.setFillAfter(false);
			move.setDuration(duration);
			// Without animation, each chip is hidden at once. The pot is settled a single time, on
			// the last chip.
			if (!playing.shouldAnimate()) {
				playing.chipViews[i].setVisibility(View.INVISIBLE);
				if (i == 9) {
					// Both sides' stakes make up the pot, so a chips value of 500 gives a pot of
					// 1000.
					playing.pot = playing.chips << 1;
					playing.scoreText.setText(ChipsFormatter.format(playing.pot));
					playing.potCollected = true;
					new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  SetChips111  >>>>>>>>> sant jarukho .......")
							.append(PreferenceManager.getChips() - playing.chips);
					// The stake is taken from the stored balance before the next deal starts.
					PreferenceManager.setChips(PreferenceManager.getChips() - playing.chips);
					playing.dealCards();
				}
			} else {
				playing.chipViews[i].startAnimation(move);
				// In the animated path, settlement is left to PotChipAnimationListener, which
				// receives the chip index.
				move.setAnimationListener(new PotChipAnimationListener(playing, i));
			}
			duration += 100;
		}
	}

	// Deals the top play card to the robot and to the user, animated from the deck when enabled.
	static void dealPlayCards(Playing playing) {
		// The board is reset before any positions are measured or cards are shown.
		playing.resetBoard();
		int[] deckPos = new int[2];
		int[] robotPos = new int[2];
		int[] userPos = new int[2];
		playing.discardImage.getLocationInWindow(deckPos);
		int sx = deckPos[0];
		int sy = deckPos[1];
		playing.opponentCardA.getLocationOnScreen(robotPos);
		int rx = robotPos[0];
		int ry = robotPos[1];
		playing.deckImage2.getLocationOnScreen(userPos);
		int ux = userPos[0];
		int uy = userPos[1];
		TranslateAnimation toUser = new TranslateAnimation(0.0F, ux - sx, 0.0F, uy - sy);
		toUser.setDuration(200L);
		// A repeat count of 12 gives 13 runs of 200 ms, which is 2.6 s per deal animation.
		toUser.setRepeatCount(12);
		toUser.setFillAfter(false);
		TranslateAnimation toRobot = new TranslateAnimation(0.0F, rx - sx, 0.0F, ry - sy);
		toRobot.setDuration(200L);
		toRobot.setRepeatCount(12);
		toRobot.setFillAfter(false);
		if (!playing.shouldAnimate()) {
			// The robot's card is the last entry of deckCards. An empty list throws here.
			String robotCard = (String) playing.deckCards.get(playing.deckCards.size() - 1);
			Context context = playing.opponentCardA.getContext();
			// getIdentifier returns 0 when no drawable has this name, and a background resource of
			// 0 clears the view.
			int identifier = context.getResources().getIdentifier(robotCard, "drawable", context.getPackageName());
			playing.opponentCardA.setBackgroundResource(identifier);
			playing.chipsText.setText("15");
			playing.betText.setText("89");
			playing.updateDealState(0, 4);
			// The user's card is the last entry of cardList.
			String userCard = (String) playing.cardList.get(playing.cardList.size() - 1);
			Context userContext = playing.deckImage2.getContext();
			int userIdentifier = userContext.getResources().getIdentifier(userCard, "drawable", userContext.getPackageName());
			playing.deckImage2.setBackgroundResource(userIdentifier);
			playing.cardsLeftText.setText("15");
			// This overwrites the "89" set above, so "74" is what stays shown.
			playing.betText.setText("74");
			return;
		}
		playing.discardImage.startAnimation(toRobot);
		// The robot animation runs first. Its listener gets toUser so the user's card can follow
		// it.
		toRobot.setAnimationListener(new RobotCardDealListener(playing, toUser));
		toUser.setAnimationListener(new UserCardDealListener(playing));
	}

	final void dealCards() {
		ArrayList pool;
		int i;
		// The play counters are bumped before the deck is built, once per call.
		PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);

		if (PreferenceManager.isExtraCountEnabled()) {
			PreferenceManager.setExtraCount(PreferenceManager.getExtraCount() + 1);
		}
		// The deck is rebuilt from cardKeys on every deal, so cards removed in the last deal are
		// back.
		deck = new ArrayList(Arrays.asList(cardKeys));
		cardList = new ArrayList();
		deckCards = new ArrayList();
		handCards2 = new ArrayList();
		handCards = new ArrayList();
		cardLabelsB = new ArrayList();
		cardLabelsA = new ArrayList();
		Collections.shuffle(deck);
		Collections.shuffle(deck);
		Collections.shuffle(deck);
		// Split the shuffled deck into the players' piles
		for (i = 0; i < 40; i++) {
			if(i<15)
				pool= cardList;
			else if(i>=15 && i<30)
				pool= deckCards;
			else if(i>=30 && i<35)
			{
				handCards2.add(deck.get(i));
				pool = cardLabelsB;
			}
			else{
				handCards.add(deck.get(i));
				pool = cardLabelsA;
			}
			// Each card taken is removed, so the index moves through a list that shrinks by one
			// per pass. deck.get(39) then needs cardKeys to hold at least 79 entries.
			pool.add(deck.get(i));
			deck.remove(i);
		}

		String s1 = String.valueOf(deck.size());
		String s2 = String.valueOf(cardList.size());
		String s3 = String.valueOf(deckCards.size());

		// The rest of the deal runs 200 ms later through DealDelayTask. Without a handler it never
		// runs.
		if (handler != null)
			handler.postDelayed(new DealDelayTask(this), 200);
	}

	final void startTimer() {
		timer = new Timer();
		// The first tick runs at once, then every 1000 ms, on the Timer's own background thread
		// rather than the UI thread.
		timer.scheduleAtFixedRate(new TickTask(this), 0, 1000);
	}

	private void bindViews() {
		headerLayout = (LinearLayout) findViewById(R.id.ll_hedarplay);
		rowLayout1 = (LinearLayout) findViewById(R.id.ll_scoreboot);
		middlePanel = (LinearLayout) findViewById(R.id.ll_score);
		bootLayout = (LinearLayout) findViewById(R.id.ll_boot);
		actionButton = (Button) findViewById(R.id.btnbackplay);
		deckImage = (ImageView) findViewById(R.id.robotprofilering);
		cardViewA = (ImageView) findViewById(R.id.userprofilering);
		bottomLeftPanelA = (FrameLayout) findViewById(R.id.frmprofileuser);
		bottomLeftPanelB = (FrameLayout) findViewById(R.id.frmprofilerobot);
		playerOneLabel = (TextView) findViewById(R.id.txt_sc);
		centerCountText = (TextView) findViewById(R.id.txt_score);
		bootTitleText = (TextView) findViewById(R.id.txt_boot);
		scoreText = (TextView) findViewById(R.id.txt_bootvalue);
		cardFrame1 = (FrameLayout) findViewById(R.id.frmrobot_five_card);
		cardFrame2 = (FrameLayout) findViewById(R.id.frm_rfirst_threecard);
		cardFrame3 = (FrameLayout) findViewById(R.id.frm_rsecond_threecard);
		cardFrame4 = (FrameLayout) findViewById(R.id.frm_rthird_threecard);
		cardFrame5 = (FrameLayout) findViewById(R.id.frm_rfour_threecard);
		bottomCornerSlotA = (FrameLayout) findViewById(R.id.frmuser_five_card);
		play2ndSlot = (FrameLayout) findViewById(R.id.frm_ufirst_threecard);
		play3rdSlot = (FrameLayout) findViewById(R.id.frm_usecond_threecard);
		bottomSlot925A = (FrameLayout) findViewById(R.id.frm_uthird_threecard);
		bottomSlot1055A = (FrameLayout) findViewById(R.id.frm_uforth_threecard);
		backFrame1 = (FrameLayout) findViewById(R.id.frnback1);
		backFrame2 = (FrameLayout) findViewById(R.id.frnback2);
		backFrame3 = (FrameLayout) findViewById(R.id.frnback3);
		backFrame4 = (FrameLayout) findViewById(R.id.frnback4);
		deckFrame = (FrameLayout) findViewById(R.id.frm_deck_cards);
		cardImageView 			= (ImageView) findViewById(R.id.iv_deck_cards);
		discardImage 			= (ImageView) findViewById(R.id.iv_deck_cards_dumy);
		betText 					= (TextView) findViewById(R.id.txt_noofdeckscards);
		boardFrame 			= (LinearLayout) findViewById(R.id.ll_pic);
		columnPanel 			= (LinearLayout) findViewById(R.id.ll_robotdata);
		avatarImage 			= (CircularImageView) findViewById(R.id.robot_profile);
		nameText 					= (TextView) findViewById(R.id.txt_robotname);
		drawPileFrame 			= (FrameLayout) findViewById(R.id.frm_robotcardboder);
		opponentCardA 			= (ImageView) findViewById(R.id.iv_robotplaycard);
		cardViewB 					= (ImageView) findViewById(R.id.iv_robotblindcard);
		chipsText 					= (TextView) findViewById(R.id.txtrobotscore);
		linearLayoutA 			= (LinearLayout) findViewById(R.id.ll_userdata);
		avatarView 				= (CircularImageView) findViewById(R.id.user_profile);
		labelViewB 				= (TextView) findViewById(R.id.txt_username);
		deckFrame2 				= (FrameLayout) findViewById(R.id.frm_usercsrdborder);
		deckImage2 				= (ImageView) findViewById(R.id.iv_userplaycard);
		opponentCardD 			= (ImageView) findViewById(R.id.iv_userblindcard);
		cardsLeftText 			= (TextView) findViewById(R.id.txtuserscore);
		backLayout 				= (LinearLayout) findViewById(R.id.llback);
		int id;
		// View ids are built from names like "robotchips0". A missing name gives id 0, and the
		// null view then fails on setVisibility.
		for (int i = 0; i <= 5; i++) {
			String id1 = "robotchips" + String.valueOf(i);
			id = getResources().getIdentifier(id1, "id", getPackageName());
			buildPileTop[i] = (ImageView) findViewById(id);
			buildPileTop[i].setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i <= 5; i++) {
			String id1 = "userchips" + String.valueOf(i);
			id = getResources().getIdentifier(id1, "id", getPackageName());
			buildPileBottom[i] = (ImageView) findViewById(id);
			buildPileBottom[i].setVisibility(View.INVISIBLE);
		}
		collectedChipsImage = (ImageView) findViewById(R.id.chipscollacted);
		for (int i = 0; i < 10; i++) {
			String id2 = "chips" + String.valueOf(i);
			id = getResources().getIdentifier(id2, "id", getPackageName());
			chipViews[i] = (ImageView) findViewById(id);
			chipViews[i].setVisibility(View.INVISIBLE);
		}
		for (int i = 1; i < 6; i++) {
			String id3 = "ivrobotfive_c" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			// Resource names count from 1 while the array indexes start at 0.
			handCardViews[i - 1] = (ImageView) findViewById(id);
			handCardViews[i - 1].setBackgroundResource(0);;
			handCardViews[i - 1].setVisibility(View.VISIBLE);
			id3 = "ivuserfive_c" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			handCardsOverlay[i - 1] = (ImageView) findViewById(id);
			handCardsOverlay[i - 1].setBackgroundResource(0);;
			handCardsOverlay[i - 1].setVisibility(View.VISIBLE);
		}
		// The robot's pile views start hidden and cleared. The user's pile views are only cleared.
		for (int i = 1; i < 4; i++) {
			String id3 = "iv_rtfirst_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			leftPiles[i - 1] = (ImageView) findViewById(id);
			leftPiles[i-1].setVisibility(View.INVISIBLE);
			leftPiles[i-1].setBackgroundResource(0);;
			id3 = "iv_rtsecond_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			lowerRowCardsB[i - 1] = (ImageView) findViewById(id);
			lowerRowCardsB[i - 1].setVisibility(View.INVISIBLE);
			lowerRowCardsB[i - 1].setBackgroundResource(0);;
			id3 = "iv_rtthird_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			lowerRowCardsC[i - 1] = (ImageView) findViewById(id);
			lowerRowCardsC[i - 1].setVisibility(View.INVISIBLE);
			lowerRowCardsC[i - 1].setBackgroundResource(0);;
			id3 = "iv_rtfour_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			lowerRowCardsD[i - 1] = (ImageView) findViewById(id);
			lowerRowCardsD[i - 1].setVisibility(View.INVISIBLE);
			lowerRowCardsD[i - 1].setBackgroundResource(0);;
			id3 = "iv_utfirst_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			column2Cards[i - 1] = (ImageView) findViewById(id);
			column2Cards[i - 1].setBackgroundResource(0);;
			id3 = "iv_utsecond_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			column3Cards[i - 1] = (ImageView) findViewById(id);
			column3Cards[i - 1].setBackgroundResource(0);;
			id3 = "iv_utthird_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			column4Cards[i - 1] = (ImageView) findViewById(id);
			column4Cards[i - 1].setBackgroundResource(0);;
			id3 = "iv_utforth_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			column5Cards[i - 1] = (ImageView) findViewById(id);
			column5Cards[i - 1].setBackgroundResource(0);;
		}
		// These four center frames and card images use names numbered 1 to 4.
		for (int i = 1; i < 5; i++) {
			String id3 = "frm_centerb" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			centerFrames[i - 1] = (FrameLayout) findViewById(id);
			id3 = "iv_centercard_" + String.valueOf(i);
			id = getResources().getIdentifier(id3, "id", getPackageName());
			centerCardImages[i - 1] = (ImageView) findViewById(id);
			centerCardImages[i - 1].setBackgroundResource(0);;
		}
	}
}
