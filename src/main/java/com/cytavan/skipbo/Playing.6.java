package com.cytavan.skipbo;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.Random;

/**
 * This activity holds a game table made of four piles of card-name strings and a five-slot hand.
 * Each pile shows its last three cards in a row of three image views.
 */
public class Playing extends Activity implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Each pile is a list of card-name strings, and the last element is the top. drawPileA is
	 * shown in leftPiles, and drawPileB–D are shown in lowerRowCardsB–D.
	 */
	ArrayList drawPileA;
	ArrayList drawPileB;
	ArrayList drawPileC;
	ArrayList drawPileD;
	private FrameLayout firstFrame;
	private FrameLayout secondFrame;
	private FrameLayout thirdFrame;
	private FrameLayout fourthFrame;
	private FrameLayout fifthFrame;
	private FrameLayout sixthFrame;
	private FrameLayout seventhFrame;
	/**
	 * When this is null, placeNextCard updates only the lists and calls animateMoveCard; it sets
	 * no images.
	 */
	public Handler handler;
	/**
	 * This holds the four pile tops for one call, indexed A–D, with "-" for an empty pile.
	 */
	private ArrayList pendingCards;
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
	/**
	 * This holds five hand slots of card-name strings, with "-" for an empty slot. Index j matches
	 * handCardViews[j].
	 */
	ArrayList handCards;
	/**
	 * There is one view per hand slot. When its card is played, the view's background is cleared
	 * with resource 0.
	 */
	ImageView[] handCardViews = new ImageView[5];
	/**
	 * These are the three slot views of pile A, filled from left to right. Once all three are
	 * visible, slot 2 always holds the top card.
	 */
	ImageView[] leftPiles = new ImageView[3];
	/**
	 * These are pile B's three slot views, with the same fill order as leftPiles.
	 */
	ImageView[] lowerRowCardsB = new ImageView[3];
	/**
	 * These are pile C's three slot views, with the same fill order as leftPiles.
	 */
	ImageView[] lowerRowCardsC = new ImageView[3];
	/**
	 * These are pile D's three slot views, with the same fill order as leftPiles.
	 */
	ImageView[] lowerRowCardsD = new ImageView[3];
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
	 * Plays the next card from the hand onto one of the four piles.
	 */
	public final boolean placeNextCard() {

		// This list is rebuilt on every call. Index 0–3 holds the top card of drawPileA–D, or "-"
		// when that pile is empty. All later steps compare hand cards against these tops only.
		pendingCards = new ArrayList();

		// The four placeholders are added first so that set(0..3) below has slots to overwrite.
		// Calling set on an empty list would throw.
		pendingCards.add(pendingCards.size(), "-");
		pendingCards.add(pendingCards.size(), "-");
		pendingCards.add(pendingCards.size(), "-");
		pendingCards.add(pendingCards.size(), "-");

		// The last list element is the top of the pile. Every add(size(), x) in this method
		// appends to that end.
		if (drawPileA.size() != 0) {
			pendingCards.set(0, drawPileA.get(drawPileA.size() - 1));
		}
		if (drawPileB.size() != 0) {
			pendingCards.set(1, drawPileB.get(drawPileB.size() - 1));
		}
		if (drawPileC.size() != 0) {
			pendingCards.set(2, drawPileC.get(drawPileC.size() - 1));
		}
		if (drawPileD.size() != 0) {
			pendingCards.set(3, drawPileD.get(drawPileD.size() - 1));
		}
		String str = "-";
		int maxV = 0;
		int fromIndex = 0;
		// an empty pile takes the highest card in the hand
		for (int i = 0; i < 4; i++) {
			// A "-" in pendingCards means that pile's list was empty. Piles are checked in order
			// A, B, C, D, and only the first empty one is filled. This happens before any value
			// matching is tried.
			if (((String) pendingCards.get(i))
					.equalsIgnoreCase("-")) {

				// The strict > keeps the earliest slot when values tie, and it never picks a value
				// of 0 or below. If no slot qualifies, str stays "-" and fromIndex stays 0.
				for (int j = 0; j < 5; j++) {
					// handCards must hold at least five entries, and "-" marks an empty hand slot.
					String orig = (String) handCards.get(j);

					if (!orig
							.equalsIgnoreCase("-")) {
						// Every character from index 2 onward must be a decimal integer. A name
						// made of any two characters followed by "12" gives 12. A name shorter
						// than two characters makes substring throw. Non-digits after the first
						// two characters make parseInt throw NumberFormatException.
						String n = String
								.valueOf(orig
										.substring(2));
						if (maxV < Integer.parseInt(n)) {
							maxV = Integer.parseInt(n);
							str = orig;
							fromIndex = j;
						}
					}
				}

				if (i == 0) {
					animateMoveCard(handCardViews[fromIndex],
							leftPiles[0]);
					// The card is appended to the pile before the hand slot is cleared and before
					// any view work. A task posted below therefore finds the card already on the
					// pile.
					drawPileA.add(drawPileA
							.size(), str);

					// Setting the slot to "-" stops the same card from being picked again on a
					// later call.
					handCards.set(fromIndex, "-");
					StringBuilder sb = new StringBuilder(
							" rftcards    1  :: ")
							.append(drawPileA
									.toString());

					// With no handler, the pile and hand lists change and animateMoveCard is
					// called, but no image or visibility is set in this method.
					if (handler!=null){
					// When isForeground() is false, the images are set at once. When it is true,
					// the same view change is left to a task posted 1000 ms later. The pile list
					// and the hand slot are already updated either way, so during that second the
					// model is ahead of what the screen shows.
					if (isForeground()==false) {
						// The card string is also used as a drawable resource name. getIdentifier
						// returns 0 when this package has no drawable of that name.
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						leftPiles[0].setBackgroundResource(drawablecard);
						// Resource id 0 removes the background, which blanks the hand slot the
						// card just left.
						handCardViews[fromIndex].setBackgroundResource(0);
						leftPiles[0].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new RevealCardSlotL0A(this, str, fromIndex), 1000L);
						}
					}

					// At most one card moves per call, because every placement returns
					// immediately.
					return false;

				} else if (i == 1) {

					animateMoveCard(handCardViews[fromIndex],
							lowerRowCardsB[0]);
					// Pile B's first card goes to lowerRowCardsB[0], the leftmost slot of its row.
					drawPileB.add(drawPileB
							.size(), str);
					StringBuilder sb = new StringBuilder(
							" rftcards    2  :: ")
							.append(drawPileA
									.toString());
					handCards.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
							int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
							lowerRowCardsB[0].setBackgroundResource(drawablecard);
							handCardViews[fromIndex].setBackgroundResource(0);
							lowerRowCardsB[0].setVisibility(View.VISIBLE);
							}else{
							handler.postDelayed(new RevealCardSlotM0(this, str, fromIndex), 1000L);
							}
						}

					return false;

				} else if (i == 2) {

					animateMoveCard(handCardViews[fromIndex],
							lowerRowCardsC[0]);
					// Pile C's first card goes to lowerRowCardsC[0].
					drawPileC.add(drawPileC
							.size(), str);
					handCards.set(fromIndex, "-");

					StringBuilder sb = new StringBuilder(
							" rftcards    3  :: ")
							.append(drawPileA
									.toString());

					if (handler!=null){
						if (isForeground()==false) {
							int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
							lowerRowCardsC[0].setBackgroundResource(drawablecard);
							handCardViews[fromIndex].setBackgroundResource(0);
							lowerRowCardsC[0].setVisibility(View.VISIBLE);
							}else{
							handler.postDelayed(new RevealCardSlotN0(this, str, fromIndex), 1000L);
							}
						}
						return false;

				} else if (i == 3) {

					animateMoveCard(handCardViews[fromIndex],
							lowerRowCardsD[0]);
					// Pile D's first card goes to lowerRowCardsD[0].
					drawPileD.add(drawPileD
							.size(), str);
					handCards.set(fromIndex, "-");
					StringBuilder sb = new StringBuilder(
							" rftcards    4  :: ")
							.append(drawPileA
									.toString());

					if (handler!=null){
						if (isForeground()==false) {
							int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
							lowerRowCardsD[0].setBackgroundResource(drawablecard);
							handCardViews[fromIndex].setBackgroundResource(0);
							lowerRowCardsD[0].setVisibility(View.VISIBLE);
							}else{
							handler.postDelayed(new RevealCardSlotO0(this, str, fromIndex), 1000L);
							}
						}

						return false;
				}
			}
		}

		for (int i = 0; i < 4; i++) {

			// At this point every entry is a real card: if any pile had been empty, the step above
			// would already have returned.
			String orig = (String) pendingCards
					.get(i);

			// a hand card with the same value as the top of the first pile
			if (!orig.equalsIgnoreCase("-")) {

				String n1 = String.valueOf(orig
						.substring(2));

				for (int j = 0; j < 5; j++) {
					String orig1 = (String) handCards
							.get(j);

					if (!orig1
							.equalsIgnoreCase("-")) {

						String n = String
								.valueOf(orig1
										.substring(2));

						if (Integer.parseInt(n1) == Integer
								.parseInt(n) && i == 0) {

							// Pile A's three slot views fill from left to right. The first slot
							// that is not VISIBLE receives the card.
							if (leftPiles[0].getVisibility() != View.VISIBLE) {

								animateMoveCard(
										handCardViews[j],
										leftPiles[0]);

								drawPileA.add(drawPileA.size(), orig1);

								StringBuilder sb = new StringBuilder(
										" rftcards    5  :: ")
										.append(drawPileA
												.toString());

								handCards.set(j, "-");

								if (handler!=null){
									if (isForeground()==false) {
									int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
									leftPiles[0].setBackgroundResource(drawablecard);
									handCardViews[j].setBackgroundResource(0);
									leftPiles[0].setVisibility(View.VISIBLE);
									}else{
									handler.postDelayed(new RevealCardSlotL1(this, orig1, j), 1000L);
									}
								}

								return false;

							} else if (leftPiles[1]
									.getVisibility() != View.VISIBLE) {

								animateMoveCard(
										handCardViews[j],
										leftPiles[1]);
								drawPileA.add(drawPileA.size(), orig1);

								handCards.set(j, "-");

								StringBuilder sb = new StringBuilder(
										" rftcards    6  :: ")
										.append(drawPileA
												.toString());

								if (handler!=null){
									if (isForeground()==false) {
									int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
									leftPiles[1].setBackgroundResource(drawablecard);
									handCardViews[j].setBackgroundResource(0);
									// The earlier slot is also made visible, so the row never
									// shows a gap before the newest card.
									leftPiles[0].setVisibility(View.VISIBLE);
									leftPiles[1].setVisibility(View.VISIBLE);
									}else{
									handler.postDelayed(new RevealCardSlotL2(this, orig1, j), 1000L);
									}
								}

								return false;

							} else if (leftPiles[2]
									.getVisibility() != View.VISIBLE) {

								animateMoveCard(
										handCardViews[j],
										leftPiles[2]);
								drawPileA.add(drawPileA.size(), orig1);

								StringBuilder sb = new StringBuilder(
										" rftcards    7  :: ")
										.append(drawPileA
												.toString());

								handCards.set(j, "-");

								if (handler!=null){
									if (isForeground()==false) {
									int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
									leftPiles[2].setBackgroundResource(drawablecard);
									handCardViews[j].setBackgroundResource(0);
									// Slots 0 and 1 are forced visible together with slot 2, so
									// all three are visible after this.
									leftPiles[0].setVisibility(View.VISIBLE);
									leftPiles[1].setVisibility(View.VISIBLE);
									leftPiles[2].setVisibility(View.VISIBLE);
									}else{
									handler.postDelayed(new RevealCardSlotL0B(this, orig1, j), 1000L);
									}
								}

								return false;

							} else if (leftPiles[2]
									.getVisibility() == View.VISIBLE) {

								animateMoveCard(
										handCardViews[j],
										leftPiles[2]);

								drawPileA.add(drawPileA.size(), orig1);

								StringBuilder sb = new StringBuilder(
										" rftcards    8  :: ")
										.append(drawPileA
												.toString());

								handCards.set(j, "-");

								if (handler!=null){
									if (isForeground()==false) {

										// When all three slots are already visible, the row shows
										// the pile's last three cards. Entry size-1 goes to slot
										// 2, size-2 to slot 1 and size-3 to slot 0. For a pile of
										// 6 cards that is entries 5, 4 and 3. The pile must hold
										// at least three cards here, or get() throws
										// IndexOutOfBoundsException.
										String str2 = (String) drawPileA.get(drawPileA
												.size() - 1);

										int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

										leftPiles[2].setBackgroundResource(drawablecard);

										str2 = (String) drawPileA.get(drawPileA
												.size() - 2);

										drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

										leftPiles[1].setBackgroundResource(drawablecard);

										str2 = (String) drawPileA.get(drawPileA
												.size() - 3);

										drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

										leftPiles[0].setBackgroundResource(drawablecard);

										handCardViews[j].setBackgroundResource(0);

										leftPiles[0].setVisibility(View.VISIBLE);

										leftPiles[1].setVisibility(View.VISIBLE);

										leftPiles[2].setVisibility(View.VISIBLE);
									}else{
										handler.postDelayed(new RefreshRowLCards(this,j), 1000L);
									}

									return false;
								}

							} else if (i == 1) {
								// For pile B, placement again starts at slot 0 and falls through
								// to slots 1 and 2, then to the full repaint.
								if (lowerRowCardsB[0]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsB[0]);
									drawPileB.add(drawPileB.size(), orig1);

									handCards.set(j, "-");
									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsB[0].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsB[0].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new RevealCardSlotM0B(this, orig1, j), 1000L);
										}
										drawPileB.add(drawPileB.size(), orig1);
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsB[0].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										handCards.set(j, "-");
										lowerRowCardsB[0].setVisibility(View.VISIBLE);
									}

									return false;

								} else if (lowerRowCardsB[1]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsB[1]);

									drawPileB.add(drawPileB.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsB[1].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsB[0].setVisibility(View.VISIBLE);
										lowerRowCardsB[1].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new RevealCardSlotM1(this, orig1, j), 1000L);
										}
									}

									return false;

								} else if (lowerRowCardsB[2]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsB[2]);

									drawPileB.add(drawPileB.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsB[2].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsB[0].setVisibility(View.VISIBLE);
										lowerRowCardsB[1].setVisibility(View.VISIBLE);
										lowerRowCardsB[2].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new RevealCardSlotM2(this, orig1, j), 1000L);
										}
									}

									return false;

								} else if (lowerRowCardsB[2]
										.getVisibility() == View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsB[2]);
									drawPileB.add(drawPileB.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {

											// Pile B's repaint: the last three entries of
											// drawPileB go to slots 2, 1 and 0, in that order.
											String str2 = (String) drawPileB.get(drawPileB
													.size() - 1);

											int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

											lowerRowCardsB[2].setBackgroundResource(drawablecard);

											str2 = (String) drawPileB.get(drawPileB
													.size() - 2);

											drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

											lowerRowCardsB[1].setBackgroundResource(drawablecard);

											str2 = (String) drawPileB.get(drawPileB
													.size() - 3);

											drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

											lowerRowCardsB[0].setBackgroundResource(drawablecard);

											handCardViews[j].setBackgroundResource(0);

											lowerRowCardsB[0].setVisibility(View.VISIBLE);
											lowerRowCardsB[1].setVisibility(View.VISIBLE);
											lowerRowCardsB[2].setVisibility(View.VISIBLE);
										}else{
											handler.postDelayed(new RefreshMPilesTask(this,j), 1000L);
										}
									}

									return false;

								}

							} else if (i == 2) {
								// Pile C uses the same slot order: 0, then 1, then 2, then the
								// repaint of slot 2.
								if (lowerRowCardsC[0]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsC[0]);
									drawPileC.add(drawPileC.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsC[0].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsC[0].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new RevealCardSlotN0B(this, orig1, j), 1000L);
										}
									}

									return false;

								} else if (lowerRowCardsC[1]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsC[1]);
									drawPileC.add(drawPileC.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsC[1].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsC[0].setVisibility(View.VISIBLE);
										lowerRowCardsC[1].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new RevealCardSlotN1(this, orig1, j), 1000L);
										}
									}

									return false;

								} else if (lowerRowCardsC[2]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsC[2]);
									drawPileC.add(drawPileC.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsC[2].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsC[0].setVisibility(View.VISIBLE);
										lowerRowCardsC[1].setVisibility(View.VISIBLE);
										lowerRowCardsC[2].setVisibility(View.VISIBLE);

										}else{
										handler.postDelayed(new RevealCardSlotN2(this, orig1, j), 1000L);
										}
									}

									return false;

								} else if (lowerRowCardsC[2]
										.getVisibility() == View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsC[2]);
									drawPileC.add(drawPileC.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {

											// Pile C's repaint: with 7 cards, entries 6, 5 and 4
											// fill slots 2, 1 and 0.
											String str2 = (String) drawPileC.get(drawPileC
													.size() - 1);

											int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

											lowerRowCardsC[2].setBackgroundResource(drawablecard);

											str2 = (String) drawPileC
													.get(drawPileC.size() - 2);

											drawablecard = getResources()
													.getIdentifier(
															str2,
															"drawable", this.getPackageName());

											lowerRowCardsC[1]
													.setBackgroundResource(drawablecard);

											str2 = (String) drawPileC.get(drawPileC
													.size() - 3);

											drawablecard = getResources()
													.getIdentifier(
															str2,
															"drawable", this.getPackageName());

											lowerRowCardsC[0]
													.setBackgroundResource(drawablecard);

											handCardViews[j]
													.setBackgroundResource(0);

											lowerRowCardsC[0].setVisibility(View.VISIBLE);
											lowerRowCardsC[1].setVisibility(View.VISIBLE);
											lowerRowCardsC[2].setVisibility(View.VISIBLE);

										}else{
											handler.postDelayed(new RefreshNPilesTask(this,j), 1000L);
										}
									}

									return false;

								}

							} else if (i == 3) {
								// Pile D uses the same slot order: 0, then 1, then 2, then the
								// repaint of slot 2.
								if (lowerRowCardsD[0]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsD[0]);
									drawPileD.add(drawPileD.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsD[0].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsD[0].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new RevealCardSlotO0B(this, orig1, j), 1000L);
										}
									}

									return false;

								} else if (lowerRowCardsD[1]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsD[1]);
									drawPileD.add(drawPileD.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsD[1].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsD[0].setVisibility(View.VISIBLE);
										lowerRowCardsD[1].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new ShowOPileTwoCardsAltTask(this,orig1,j), 1000L);
										}
									}

									return true;

								} else if (lowerRowCardsD[2]
										.getVisibility() != View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsD[2]);
									drawPileD.add(drawPileD.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {
										int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
										lowerRowCardsD[2].setBackgroundResource(drawablecard);
										handCardViews[j].setBackgroundResource(0);
										lowerRowCardsD[0].setVisibility(View.VISIBLE);
										lowerRowCardsD[1].setVisibility(View.VISIBLE);
										lowerRowCardsD[2].setVisibility(View.VISIBLE);
										}else{
										handler.postDelayed(new ShowOPileThreeCardsTask(this,orig1,j), 1000L);
										}
									}

									return false;

								} else if (lowerRowCardsD[2]
										.getVisibility() == View.VISIBLE) {

									animateMoveCard(
											handCardViews[j],
											lowerRowCardsD[2]);
									drawPileD.add(drawPileD.size(), orig1);

									handCards.set(j, "-");

									if (handler!=null){
										if (isForeground()==false) {

											// Pile D's repaint follows the same rule. drawPileD
											// must hold at least three cards, or the size()-3 read
											// throws.
											String str2 = (String) drawPileD.get(drawPileD
													.size() - 1);

											int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

											lowerRowCardsD[2].setBackgroundResource(drawablecard);

											str2 = (String) drawPileD
													.get(drawPileD.size() - 2);

											drawablecard = getResources()
													.getIdentifier(
															str2,
															"drawable", this.getPackageName());

											lowerRowCardsD[1]
													.setBackgroundResource(drawablecard);

											str2 = (String) drawPileD.get(drawPileD
													.size() - 3);

											drawablecard = getResources()
													.getIdentifier(
															str2,
															"drawable", this.getPackageName());

											lowerRowCardsD[0]
													.setBackgroundResource(drawablecard);

											handCardViews[j]
													.setBackgroundResource(0);

											lowerRowCardsD[0].setVisibility(View.VISIBLE);
											lowerRowCardsD[1].setVisibility(View.VISIBLE);
											lowerRowCardsD[2].setVisibility(View.VISIBLE);

										}else{
											handler.postDelayed(new ShowBottomThreeCardsTask(this,j), 1000L);
										}
									}

									return false;

								}
							}
						}
					}
				}
			}

			// a hand card one below the top card of a pile
			for (i = 0; i < 4; i++) {
				String pileTop = (String) pendingCards
						.get(i);
				if (!pileTop.equalsIgnoreCase("-")) {
					String n1 = String.valueOf(pileTop
							.substring(2));
					for (int j = 0; j < 5; j++) {
						String orig1 = (String) handCards
								.get(j);

						if (!orig1
								.equalsIgnoreCase("-")) {
							String n = String
									.valueOf(orig1
											.substring(2));
							// A hand card qualifies when it is exactly one below the pile top. For
							// example, a top of 7 takes a 6, and a top of 1 takes a 0.
							if (Integer.parseInt(n1) - 1 == Integer
									.parseInt(n)) {

								if (i == 0) {

									// Slot 0 is not tried in this pass; placement starts at slot
									// 1. The visibility chain then continues exactly as in the
									// equal-value pass.
									if (leftPiles[1]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												leftPiles[1]);
										drawPileA.add(drawPileA.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
											leftPiles[1].setBackgroundResource(drawablecard);
											handCardViews[j].setBackgroundResource(0);

											leftPiles[0].setVisibility(View.VISIBLE);
											leftPiles[1].setVisibility(View.VISIBLE);
											}else{
											handler.postDelayed(new ShowLPileTwoCardsTask(this, orig1, j), 1000L);
											}
										}

										return false;

									} else if (leftPiles[2]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												leftPiles[2]);
										drawPileA.add(drawPileA.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
											leftPiles[2].setBackgroundResource(drawablecard);
											handCardViews[j].setBackgroundResource(0);
											leftPiles[0].setVisibility(View.VISIBLE);
											leftPiles[1].setVisibility(View.VISIBLE);
											leftPiles[2].setVisibility(View.VISIBLE);
											}else{
											handler.postDelayed(new ShowLPileThreeCardsTask(this,orig1,j), 1000L);
											}
										}

										return false;

									} else if (leftPiles[2]
											.getVisibility() == View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												leftPiles[2]);
										drawPileA.add(drawPileA.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {

												// This repaints the same three-card window from the
												// end of drawPileA. With 4 cards, entries 3, 2 and 1
												// are shown.
												String str2 = (String) drawPileA.get(drawPileA
														.size() - 1);

												int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

												leftPiles[2].setBackgroundResource(drawablecard);

												str2 = (String) drawPileA.get(drawPileA
														.size() - 2);

												drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

												leftPiles[1].setBackgroundResource(drawablecard);

												str2 = (String) drawPileA.get(drawPileA
														.size() - 3);

												drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

												leftPiles[0].setBackgroundResource(drawablecard);

												handCardViews[j].setBackgroundResource(0);

												leftPiles[0].setVisibility(View.VISIBLE);
												leftPiles[1].setVisibility(View.VISIBLE);
												leftPiles[2].setVisibility(View.VISIBLE);

											}else{
												handler.postDelayed(new RefreshLPilesTask(this,j), 1000L);
											}
										}

										return false;

									}

								} else if (i == 1) {
									// For pile B, the one-below pass starts at slot 1, as it does
									// for pile A.
									if (lowerRowCardsB[1]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsB[1]);

										drawPileB.add(drawPileB.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
											lowerRowCardsB[1].setBackgroundResource(drawablecard);
											handCardViews[j].setBackgroundResource(0);

											lowerRowCardsB[0].setVisibility(View.VISIBLE);
											lowerRowCardsB[1].setVisibility(View.VISIBLE);
											}else{
											handler.postDelayed(new ShowOPileTwoCardsTask(this,orig1,j), 1000L);
											}
										}

										return false;

									} else if (lowerRowCardsB[2]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsB[2]);
										drawPileB.add(drawPileB.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
											lowerRowCardsB[2].setBackgroundResource(drawablecard);
											handCardViews[j].setBackgroundResource(0);
											lowerRowCardsB[0].setVisibility(View.VISIBLE);
											lowerRowCardsB[1].setVisibility(View.VISIBLE);
											lowerRowCardsB[2].setVisibility(View.VISIBLE);
											}else{
											handler.postDelayed(new ShowMPileThreeCardsTask(this,orig1,j), 1000L);
											}
										}

										return false;

									} else if (lowerRowCardsB[2]
											.getVisibility() == View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsB[2]);
										drawPileB.add(drawPileB.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {

												// This reads from drawPileB after orig1 was
												// appended, so slot 2 shows orig1.
												String str2 = (String) drawPileB.get(drawPileB
														.size() - 1);

												int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

												lowerRowCardsB[2].setBackgroundResource(drawablecard);

												str2 = (String) drawPileB.get(drawPileB
														.size() - 2);

												drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

												lowerRowCardsB[1].setBackgroundResource(drawablecard);

												str2 = (String) drawPileB.get(drawPileB
														.size() - 3);

												drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

												lowerRowCardsB[0].setBackgroundResource(drawablecard);

												handCardViews[j].setBackgroundResource(0);

												lowerRowCardsB[0].setVisibility(View.VISIBLE);
												lowerRowCardsB[1].setVisibility(View.VISIBLE);
												lowerRowCardsB[2].setVisibility(View.VISIBLE);

											}else{
												handler.postDelayed(new RefreshMPilesAltTask(this,j), 1000L);
											}
										}

										return false;

									}

								} else if (i == 2) {
									// For pile C, the one-below pass starts at slot 1.
									if (lowerRowCardsC[1]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsC[1]);
										drawPileC.add(drawPileC.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
											lowerRowCardsC[1].setBackgroundResource(drawablecard);
											handCardViews[j].setBackgroundResource(0);
											lowerRowCardsC[0].setVisibility(View.VISIBLE);
											lowerRowCardsC[1].setVisibility(View.VISIBLE);
											}else{
											handler.postDelayed(new ShowNPileTwoCardsTask(this, orig1, j), 1000L);
											}
										}
										return false;

									} else if (lowerRowCardsC[2]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsC[2]);
										drawPileC.add(drawPileC.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
											lowerRowCardsC[2].setBackgroundResource(drawablecard);
											handCardViews[j].setBackgroundResource(0);
											lowerRowCardsC[0].setVisibility(View.VISIBLE);
											lowerRowCardsC[1].setVisibility(View.VISIBLE);
											lowerRowCardsC[2].setVisibility(View.VISIBLE);
											}else{
											handler.postDelayed(new ShowNPileThreeCardsTask(this,orig1,j), 1000L);
											}
										}

										return false;

									} else if (lowerRowCardsC[2]
											.getVisibility() == View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsC[2]);
										drawPileC.add(drawPileC.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {

												// This reads from drawPileC after orig1 was
												// appended, so slot 2 shows orig1.
												String str2 = (String) drawPileC.get(drawPileC
														.size() - 1);

												int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

												lowerRowCardsC[2].setBackgroundResource(drawablecard);

												str2 = (String) drawPileC
														.get(drawPileC.size() - 2);

												drawablecard = getResources()
														.getIdentifier(
																str2,
																"drawable", this.getPackageName());

												lowerRowCardsC[1]
														.setBackgroundResource(drawablecard);

												str2 = (String) drawPileC.get(drawPileC
														.size() - 3);

												drawablecard = getResources()
														.getIdentifier(
																str2,
																"drawable", this.getPackageName());

												lowerRowCardsC[0]
														.setBackgroundResource(drawablecard);

												handCardViews[j]
														.setBackgroundResource(0);

												lowerRowCardsC[0].setVisibility(View.VISIBLE);
												lowerRowCardsC[1].setVisibility(View.VISIBLE);
												lowerRowCardsC[2].setVisibility(View.VISIBLE);

											}else{
												handler.postDelayed(new RefreshNPilesLowerTask(this,j), 1000L);
											}
										}

										return false;

									}

								} else if (i == 3) {
									// For pile D, the one-below pass starts at slot 1.
									if (lowerRowCardsD[1]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsD[1]);
										drawPileD.add(drawPileD.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
											lowerRowCardsD[1].setBackgroundResource(drawablecard);
											handCardViews[j].setBackgroundResource(0);
											lowerRowCardsD[0].setVisibility(View.VISIBLE);
											lowerRowCardsD[1].setVisibility(View.VISIBLE);
											}else{
											handler.postDelayed(new ShowOPileTwoCardsLowerTask(this,orig1,j), 1000L);
											}
										}

										return false;

									} else if (lowerRowCardsD[2]
											.getVisibility() != View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsD[2]);
										drawPileD.add(drawPileD.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
											int drawablecard = this.getResources().getIdentifier(orig1,"drawable", this.getPackageName());
											lowerRowCardsD[2].setBackgroundResource(drawablecard);
											handCardViews[j].setBackgroundResource(0);
											lowerRowCardsD[0].setVisibility(View.VISIBLE);
											lowerRowCardsD[1].setVisibility(View.VISIBLE);
											lowerRowCardsD[2].setVisibility(View.VISIBLE);
											}else{
											handler.postDelayed(new ShowOPileThreeCardsAltTask(this,orig1,j), 1000L);
											}
										}

										return false;

									} else if (lowerRowCardsD[2]
											.getVisibility() == View.VISIBLE) {

										animateMoveCard(
												handCardViews[j],
												lowerRowCardsD[2]);
										drawPileD.add(drawPileD.size(), orig1);

										handCards.set(j, "-");

										if (handler!=null){
											if (isForeground()==false) {
												// This reads from drawPileD after orig1 was
												// appended, so slot 2 shows orig1.
												String str2 = (String) drawPileD.get(drawPileD
														.size() - 1);

												int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

												lowerRowCardsD[2].setBackgroundResource(drawablecard);

												str2 = (String) drawPileD
														.get(drawPileD.size() - 2);

												drawablecard = getResources()
														.getIdentifier(
																str2,
																"drawable", this.getPackageName());

												lowerRowCardsD[1]
														.setBackgroundResource(drawablecard);

												str2 = (String) drawPileD.get(drawPileD
														.size() - 3);

												drawablecard = getResources()
														.getIdentifier(
																str2,
																"drawable", this.getPackageName());

												lowerRowCardsD[0]
														.setBackgroundResource(drawablecard);

												handCardViews[j]
														.setBackgroundResource(0);

												lowerRowCardsD[0].setVisibility(View.VISIBLE);
												lowerRowCardsD[1].setVisibility(View.VISIBLE);
												lowerRowCardsD[2].setVisibility(View.VISIBLE);

											}else{
												handler.postDelayed(new RefreshNPilesAltTask(this,j), 1000L);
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
			str = "-";
			// The highest hand card is recomputed from scratch, using the same rules as the
			// empty-pile step. Ties go to the earliest slot, and values of 0 or below are never
			// chosen.
			maxV = 0;
			fromIndex = 0;
			for (int j = 0; j < 5; j++) {
				String card = (String) handCards.get(j);
				if (!card.equalsIgnoreCase("-")) {
					String n = String.valueOf(card
							.substring(2));
					if (maxV < Integer.parseInt(n)) {
						maxV = Integer.parseInt(n);
						str = card;
						fromIndex = j;
					}
				}
			}

			// The target pile is chosen uniformly from 0–3 (A–D) without looking at its top value.
			// A new Random is created on each call.
			int k = new Random().nextInt(4);

			// k maps to a pile as follows: 0 is drawPileA shown in leftPiles, 1 is B, 2 is C, and
			// 3 is D in lowerRowCardsB–D.
			if (k == 0) {

				StringBuilder sb = new StringBuilder(
						"   row no  == 0                 >>>>>>   row no ::   ")
						.append(k);

				// The slot order matches the earlier steps. The card goes into the first hidden
				// slot of the chosen pile; if all three are visible, it goes into slot 2 with a
				// full repaint.
				if (leftPiles[0].getVisibility() != View.VISIBLE) {

					animateMoveCard(handCardViews[fromIndex],
							leftPiles[0]);
					drawPileA.add(drawPileA.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==true) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						leftPiles[0].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						leftPiles[0].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowLeftRowCardTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (leftPiles[1]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex], leftPiles[1]);
					drawPileA.add(drawPileA.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==true) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						leftPiles[1].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						leftPiles[0].setVisibility(View.VISIBLE);
						leftPiles[1].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowLeftRowTwoCardsTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (leftPiles[2]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex], leftPiles[2]);
					drawPileA.add(drawPileA.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						leftPiles[2].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						leftPiles[0].setVisibility(View.VISIBLE);
						leftPiles[1].setVisibility(View.VISIBLE);
						leftPiles[2].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowLeftRowThreeCardsTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (leftPiles[2]
						.getVisibility() == View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex], leftPiles[2]);
					// The card is appended before the repaint below, so size-1 is this card. With
					// 3 cards on the pile, entries 2, 1 and 0 fill slots 2, 1 and 0.
					drawPileA.add(drawPileA.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {

							String str2 = (String) drawPileA.get(drawPileA
									.size() - 1);

							int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

							leftPiles[2].setBackgroundResource(drawablecard);

							str2 = (String) drawPileA.get(drawPileA
									.size() - 2);

							drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

							leftPiles[1].setBackgroundResource(drawablecard);

							str2 = (String) drawPileA.get(drawPileA
									.size() - 3);

							drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

							leftPiles[0].setBackgroundResource(drawablecard);

							handCardViews[fromIndex].setBackgroundResource(0);

							leftPiles[0].setVisibility(View.VISIBLE);
							leftPiles[1].setVisibility(View.VISIBLE);
							leftPiles[2].setVisibility(View.VISIBLE);
						}else{
							handler.postDelayed(new ShowLeftRowFromHistoryTask(this,fromIndex), 1000L);
						}
					}

					return false;

				}

			} else if (k == 1) {

				StringBuilder sb = new StringBuilder(
						"   row no  == 1                 >>>>>>   row no ::   ")
						.append(k);

				if (lowerRowCardsB[0]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(handCardViews[fromIndex],
							lowerRowCardsB[0]);
					// Pile B uses the same first-hidden-slot order, this time over lowerRowCardsB.
					drawPileB.add(drawPileB.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsB[0].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						lowerRowCardsB[0].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowRightRowCardTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (lowerRowCardsB[1]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsB[1]);
					drawPileB.add(drawPileB.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsB[1].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						lowerRowCardsB[0].setVisibility(View.VISIBLE);
						lowerRowCardsB[1].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowRightRowTwoCardsTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (lowerRowCardsB[2]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsB[2]);
					drawPileB.add(drawPileB.size(), str);

					handCards.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsB[2].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						lowerRowCardsB[0].setVisibility(View.VISIBLE);
						lowerRowCardsB[1].setVisibility(View.VISIBLE);
						lowerRowCardsB[2].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowRightRowThreeCardsTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (lowerRowCardsB[2]
						.getVisibility() == View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsB[2]);
					drawPileB.add(drawPileB.size(), str);

					handCards.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
						// Pile B's window repaint: with 5 cards, entries 4, 3 and 2 go to slots 2,
						// 1 and 0.
						String str2 = (String) drawPileB.get(drawPileB
								.size() - 1);

						int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

						lowerRowCardsB[2].setBackgroundResource(drawablecard);

						str2 = (String) drawPileB.get(drawPileB
								.size() - 2);

						drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

						lowerRowCardsB[1].setBackgroundResource(drawablecard);

						str2 = (String) drawPileB.get(drawPileB
								.size() - 3);

						drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

						lowerRowCardsB[0].setBackgroundResource(drawablecard);

						handCardViews[fromIndex].setBackgroundResource(0);

						lowerRowCardsB[0].setVisibility(View.VISIBLE);
						lowerRowCardsB[1].setVisibility(View.VISIBLE);
						lowerRowCardsB[2].setVisibility(View.VISIBLE);
						}else{
							handler.postDelayed(new ShowRightRowFromHistoryTask(this,fromIndex), 1000L);
						}
					}

					return false;

				}

			} else if (k == 2) {

				StringBuilder sb = new StringBuilder(
						"   row no  == 2                 >>>>>>   row no ::   ")
						.append(k);

				if (lowerRowCardsC[0]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(handCardViews[fromIndex],
							lowerRowCardsC[0]);
					// Pile C uses the same first-hidden-slot order, this time over lowerRowCardsC.
					drawPileC.add(drawPileC.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
					if (isForeground()==false) {

						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsC[0].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						lowerRowCardsC[0].setVisibility(View.VISIBLE);

					}else{

					handler.postDelayed(new ShowTopRowCardTask(this,str,fromIndex), 1000L);

					}
					}

					return false;

				} else if (lowerRowCardsC[1]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsC[1]);

					drawPileC.add(drawPileC.size(), str);

					handCards.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsC[1].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						lowerRowCardsC[0].setVisibility(View.VISIBLE);
						lowerRowCardsC[1].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowTopRowTwoCardsTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (lowerRowCardsC[2]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsC[2]);
					drawPileC.add(drawPileC.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsC[2].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						lowerRowCardsC[0].setVisibility(View.VISIBLE);
						lowerRowCardsC[1].setVisibility(View.VISIBLE);
						lowerRowCardsC[2].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowTopRowThreeCardsTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (lowerRowCardsC[2]
						.getVisibility() == View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsC[2]);
					drawPileC.add(drawPileC.size(), str);

					handCards.set(fromIndex, "-");

					if (handler!=null){
						if (isForeground()==false) {
						// Pile C's window repaint reads the last three entries, so drawPileC needs
						// at least three cards here.
						String str2 = (String) drawPileC.get(drawPileC
								.size() - 1);

						int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

						lowerRowCardsC[2].setBackgroundResource(drawablecard);

						str2 = (String) drawPileC.get(drawPileC
								.size() - 2);

						drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

						lowerRowCardsC[1].setBackgroundResource(drawablecard);

						str2 = (String) drawPileC.get(drawPileC
								.size() - 3);

						drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

						lowerRowCardsC[0].setBackgroundResource(drawablecard);

						handCardViews[fromIndex].setBackgroundResource(0);

						lowerRowCardsC[0].setVisibility(View.VISIBLE);
						lowerRowCardsC[1].setVisibility(View.VISIBLE);
						lowerRowCardsC[2].setVisibility(View.VISIBLE);
						}else{
							handler.postDelayed(new ShowTopRowFromHistoryTask(this,fromIndex), 1000L);
						}
					}

					return false;

				}

			} else if (k == 3) {

				StringBuilder sb = new StringBuilder(
						"   row no  == 3                 >>>>>>   row no ::   ")
						.append(k);

				if (lowerRowCardsD[0]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(handCardViews[fromIndex],
							lowerRowCardsD[0]);
					// Pile D uses the same first-hidden-slot order, this time over lowerRowCardsD.
					drawPileD.add(drawPileD.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsD[0].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						lowerRowCardsD[0].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowBottomRowCardTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (lowerRowCardsD[1]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsD[1]);
					drawPileD.add(drawPileD.size(), str);

					handCards.set(fromIndex, "-");
					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsD[1].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						lowerRowCardsD[0].setVisibility(View.VISIBLE);
						lowerRowCardsD[1].setVisibility(View.VISIBLE);
						}else{
						handler.postDelayed(new ShowBottomRowTwoCardsTask(this,str,fromIndex), 1000L);
						}
					}

					return false;

				} else if (lowerRowCardsD[2]
						.getVisibility() != View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsD[2]);

					if (handler!=null){
						if (isForeground()==false) {
						int drawablecard = this.getResources().getIdentifier(str,"drawable", this.getPackageName());
						lowerRowCardsD[2].setBackgroundResource(drawablecard);
						handCardViews[fromIndex].setBackgroundResource(0);
						drawPileD.add(drawPileD.size(), str);
						handCards.set(fromIndex, "-");
						lowerRowCardsD[0].setVisibility(View.VISIBLE);
						lowerRowCardsD[1].setVisibility(View.VISIBLE);
						lowerRowCardsD[2].setVisibility(View.VISIBLE);

						}else{
						handler.postDelayed(new ShowBottomRowThreeCardsTask(this,str,fromIndex), 1000L);
					}
					}

					return false;

				} else if (lowerRowCardsD[2]
						.getVisibility() == View.VISIBLE) {

					animateMoveCard(
							handCardViews[fromIndex],
							lowerRowCardsD[2]);
					if (handler!=null){
						if (isForeground()==false) {
						drawPileD.add(drawPileD.size(), str);

						String str2= (String)drawPileD.get(drawPileD.size() - 1);

						int drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

						lowerRowCardsD[2].setBackgroundResource(drawablecard);

						str2 = (String) drawPileD.get(drawPileD
								.size() - 2);

						drawablecard = getResources()
								.getIdentifier(
										str2,
										"drawable", this.getPackageName());

						lowerRowCardsD[1]
								.setBackgroundResource(drawablecard);

						str2= (String)drawPileD.get(drawPileD.size() - 3);

						drawablecard= getResources().getIdentifier(str2, "drawable", this.getPackageName());

						lowerRowCardsD[0].setBackgroundResource(drawablecard);

						handCardViews[fromIndex].setBackgroundResource(0);

						handCards.set(fromIndex, "-");

						lowerRowCardsD[0].setVisibility(View.VISIBLE);
						lowerRowCardsD[1].setVisibility(View.VISIBLE);
						lowerRowCardsD[2].setVisibility(View.VISIBLE);

						}else{
						handler.postDelayed(new PushBottomRowCardTask(this,str,fromIndex), 1000L);
					}
					}

					return false;

				}
			}
		}

		// This is reached only when no step above placed a card.
		return false;

	}

}
