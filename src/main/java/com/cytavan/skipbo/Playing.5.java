package com.cytavan.skipbo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mimelin.CircularImageView;
import java.util.ArrayList;

public class Playing extends Activity implements View.OnClickListener, View.OnTouchListener {

	TextView chipsText;
	private CircularImageView avatarImage;
	private CircularImageView avatarView;
	private TextView nameText;
	private TextView labelViewB;
	
	private ImageView cardViewA;
	ImageView cardViewB;
	
	private LinearLayout linearLayoutA; 
	
	private FrameLayout drawPileFrame;
	ImageView discardImage;
	
	/**
	 * These are the three views showing pile A's last cards. Index 2 shows the top card and index
	 * 0 the third from the top.
	 */
	ImageView []leftPiles = new ImageView[3];
	/**
	 * These are the same three views for pile B, with the same index order as leftPiles. The C and
	 * D arrays below follow that order too.
	 */
	ImageView []lowerRowCardsB = new ImageView[3];
	ImageView []lowerRowCardsC = new ImageView[3];
	ImageView []lowerRowCardsD = new ImageView[3];
	
	//Center Cards
	ImageView[] centerCardImages = new ImageView[4];
	
	ArrayList deck;
	ArrayList cardList ;
	/**
	 * Each pile is a list of card names with the top card at the end. Elements are cast to String
	 * when read.
	 */
	ArrayList drawPileA;
	ArrayList drawPileB;
	ArrayList drawPileC;
	ArrayList drawPileD;
	/**
	 * This list holds the top card name of each center slot, indexed 0 to 3, so it must hold four
	 * entries. It is read only for slots whose view already has a background.
	 */
	ArrayList centerSlots;
	/**
	 * These lists hold the cards played onto slots 0 to 3, in play order. The immediate redraw
	 * branches add to them.
	 */
	ArrayList firstCenterCards;
	ArrayList secondCenterCards;
	ArrayList thirdCenterCards;
	ArrayList fourthCenterCards;

	public Handler handler;
	
	/**
	 * Gate checked first in tryPlayTopCard.
	 */
	boolean canPlay = true;
	
	
	/**
	 * Tries to move the top card of one of the four side piles onto a fitting center pile.
	 * A card named "x_13" is wild: it starts an empty center pile as 1, or takes the value
	 * following the top card of a filled one.
	 *
	 * @return true if a card was moved
	 */
	public final boolean tryPlayTopCard() {
		// While canPlay is false, this returns false at once and leaves all piles and slots
		// untouched.
		if (!canPlay)
			return false;
		// The counter a is never read in the body. Every pass tries the piles in the order A, B,
		// C, D, and within a pile the slots 0 to 3. The first placement returns at once, so pile A
		// always has first choice, and a 1 goes to the lowest-numbered empty slot.
		for (int a = 0; a < 4; a++) {

			if (drawPileA.size() != 0) {
				// The card is held in a one-element array so the same reference can be handed to
				// the posted task and its element changed in place. The value "-" means the card
				// is already placed, and the check inside the slot loop then skips the remaining
				// slots.
				String[] cardName = new String[1];
				cardName[0] = (String) drawPileA.get(drawPileA.size() - 1);
				for (int b = 0; b < 4; b++) {
					if (!cardName[0].equalsIgnoreCase("-")) {
						// A card name is read as one prefix character, one separator character,
						// then a number. substring(2) is the number, so "r_7" gives "7". A name
						// without a numeric tail makes parseInt throw NumberFormatException, and a
						// name shorter than two characters makes substring throw.
						String stringA = String.valueOf(cardName[0].substring(2));
						// An empty center slot is recognised by its view having no background, not
						// by centerSlots. A slot that has a background is checked through
						// centerSlots in the else branch. A slot with a background and a "-" entry
						// fails both tests and takes no card.
						if (centerCardImages[b].getBackground() == null) {

							// A wild (value 13) on an empty slot is renamed to the same prefix
							// with value 1, so it passes the start test. "b_13" becomes "b_1", and
							// the renamed string is what is stored in centerSlots and drawn.
							if (Integer.parseInt(stringA) == 13) {
								cardName[0] = (cardName[0].substring(0, 1)) + "_1";
								stringA = String.valueOf(cardName[0].substring(2));
							}

							// Only a 1, or a wild renamed to 1, may start an empty slot. Any other
							// card moves on to the next slot.
							if (Integer.parseInt(stringA) == 1) {

								// The moving card is drawn from the highest pile view still
								// showing a card. That is index 2 when three or more cards remain,
								// otherwise size - 1. With 5 cards the top sits on leftPiles[2],
								// and with 2 cards on leftPiles[1]. This runs before the removal,
								// so the size still counts the moving card.
								if (drawPileA.size() >= 3) {
									ImageView source = leftPiles[2];
									ImageView destination = centerCardImages[b];

									animateMoveCard(source, destination);
								}
								else if (drawPileA.size() == 2) {
									ImageView source = leftPiles[1];
									ImageView destination = centerCardImages[b];

									animateMoveCard(source, destination);
								}
								else if (drawPileA.size() == 1) {
									ImageView source = leftPiles[0];
									ImageView destination = centerCardImages[b];

									animateMoveCard(source, destination);
								}

								// The card leaves the pile and becomes the slot's entry before any
								// redraw. The posted task and the immediate branch therefore both
								// see the pile without it.
								drawPileA.remove(drawPileA.size() - 1);
								centerSlots.set(b, cardName[0]);

								// With no handler, nothing is redrawn and no slot list gets the
								// card. The pile and centerSlots have still changed, and true is
								// still returned.
								if (handler != null) {
									if (isForeground()) {
										// In the foreground the redraw is posted 1000 ms later
										// with the shared array and the slot index. This branch
										// neither adds the card to a slot list nor refreshes the
										// pile views itself.
										handler.postDelayed(new SideStackDisplayTask(Playing.this, cardName, b), 1000);
									}
									else {
										// Outside the foreground the slot is drawn at once from
										// the drawable whose name equals the card name.
										// getIdentifier returns 0 when no drawable has that name.
										int concernedCard = (int) getResources().getIdentifier(cardName[0], "drawable", getPackageName());
										centerCardImages[b].setBackgroundResource(concernedCard);
										if (b == 0) {
											firstCenterCards.add(cardName[0]);
											new StringBuilder("firstcentercard 15 ::").append(firstCenterCards.toString());
										}
										else if (b == 1) {
											secondCenterCards.add(cardName[0]);
											new StringBuilder("secondcentercard 15 ::").append(secondCenterCards.toString());
										}
										else if (b == 2) {
											thirdCenterCards.add(cardName[0]);
											new StringBuilder("thirdcentercard 15 ::").append(thirdCenterCards.toString());
										}
										else if (b == 3) {
											fourthCenterCards.add(cardName[0]);
											new StringBuilder("forthcentercard 15 ::").append(fourthCenterCards.toString());
										}

										// This marks the card as placed. The method returns right
										// after, so the mark only matters to other holders of the
										// array.
										cardName[0] = "-";

										// The pile views are refilled from the cards left after
										// the removal. leftPiles[2] gets the last entry, [1] the
										// one before, and [0] the third from the end. With 4 cards
										// left, entries 3, 2 and 1 are shown and entry 0 is not
										// shown.
										if (drawPileA.size() >= 3) {
											String filename = (String) drawPileA.get(drawPileA.size() - 1);
											int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
											leftPiles[2].setBackgroundResource(resID);

											String filename2 = (String) drawPileA.get(drawPileA.size() - 2);
											int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
											leftPiles[1].setBackgroundResource(resID2);

											String filename3 = (String) drawPileA.get(drawPileA.size() - 3);
											int resID3 = getResources().getIdentifier(filename3, "drawable", getPackageName());
											leftPiles[0].setBackgroundResource(resID3);
										}
										else if (drawPileA.size() == 2) {
											leftPiles[2].setVisibility(View.INVISIBLE);

											String filename = (String) drawPileA.get(drawPileA.size() - 1);
											int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
											leftPiles[1].setBackgroundResource(resID);

											String filename2 = (String) drawPileA.get(drawPileA.size() - 2);
											int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
											leftPiles[0].setBackgroundResource(resID2);
										}
										else if (drawPileA.size() == 1) {
											leftPiles[2].setVisibility(View.INVISIBLE);
											leftPiles[1].setVisibility(View.INVISIBLE);

											String filename = (String) drawPileA.get(drawPileA.size() - 1);
											int resID2 = getResources().getIdentifier(filename, "drawable", getPackageName());
											leftPiles[0].setBackgroundResource(resID2);
										}
										else {
											leftPiles[2].setVisibility(View.INVISIBLE);
											leftPiles[1].setVisibility(View.INVISIBLE);
											leftPiles[0].setVisibility(View.INVISIBLE);
										}
									}
								}

								// true means a card left the pile, whether or not anything was
								// drawn yet.
								return true;
							}
						}
						else {

							String stringB = (String) centerSlots.get(b);
							// A "-" entry makes a filled slot refuse every card, wilds included.
							if (!stringB.equalsIgnoreCase("-")) {
								String stringC = String.valueOf(stringB.substring(2));

								// A wild on a filled slot takes the value after the slot's top
								// card but keeps its own prefix. For a top card "g_5", the wild
								// "b_13" becomes "b_6". The rename happens before the fit test, so
								// a wild always fits a filled slot whose entry is not "-".
								if (Integer.parseInt(stringA) == 13) {
									cardName[0] = (cardName[0].substring(0, 1)) + "_" + (Integer.parseInt(stringC) + 1);
									stringA = String.valueOf(cardName[0].substring(2));
								}

								// A normal card fits only when its number is exactly one more than
								// the slot's top card. Prefixes are never compared, so "r_4" fits
								// on "g_3".
								if (Integer.parseInt(stringA) == Integer.parseInt(stringC) + 1) {
									if (drawPileA.size() >= 3) {
										ImageView source = leftPiles[2];
										ImageView destination = centerCardImages[b];

										animateMoveCard(source, destination);
									}
									else if (drawPileA.size() == 2) {
										ImageView source = leftPiles[1];
										ImageView destination = centerCardImages[b];

										animateMoveCard(source, destination);
									}
									else if (drawPileA.size() == 1) {
										ImageView source = leftPiles[0];
										ImageView destination = centerCardImages[b];

										animateMoveCard(source, destination);
									}

									drawPileA.remove(drawPileA.size() - 1);
									centerSlots.set(b, cardName[0]);

									if (handler != null) {
										if (isForeground()) {
											handler.postDelayed(new SideStackDisplayWithPileTask(Playing.this, cardName, b), 1000);
										}
										else {
											int concernedCard = (int) getResources().getIdentifier(cardName[0], "drawable", getPackageName());
											centerCardImages[b].setBackgroundResource(concernedCard);
											if (b == 0) {
												firstCenterCards.add(cardName[0]);
												new StringBuilder("firstcentercard 16 ::").append(firstCenterCards.toString());
												// Once a slot's list holds 12 entries it is handed
												// to discardMove with the slot index. After 1
												// through 12 have been played on slot 0,
												// firstCenterCards holds 12 names. This check only
												// follows a card played onto a filled slot, never
												// the card that starts a slot.
												if (firstCenterCards.size() == 12) {
													discardMove(firstCenterCards, b, 1);
												}
											}
											else if (b == 1) {
												secondCenterCards.add(cardName[0]);
												new StringBuilder("secondcentercard 16 ::").append(secondCenterCards.toString());
												if (secondCenterCards.size() == 12) {
													discardMove(secondCenterCards, b, 1);
												}
											}
											else if (b == 2) {
												thirdCenterCards.add(cardName[0]);
												new StringBuilder("thirdcentercard 16 ::").append(thirdCenterCards.toString());
												if (thirdCenterCards.size() == 12) {
													discardMove(thirdCenterCards, b, 1);
												}
											}
											else if (b == 3) {
												fourthCenterCards.add(cardName[0]);
												new StringBuilder("forthcentercard 16 ::").append(fourthCenterCards.toString());
												if (fourthCenterCards.size() == 12) {
													discardMove(fourthCenterCards, b, 1);
												}
											}

											cardName[0] = "-";

											if (drawPileA.size() >= 3) {
												String filename = (String) drawPileA.get(drawPileA.size() - 1);
												int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
												leftPiles[2].setBackgroundResource(resID);

												String filename2 = (String) drawPileA.get(drawPileA.size() - 2);
												int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
												leftPiles[1].setBackgroundResource(resID2);

												String filename3 = (String) drawPileA.get(drawPileA.size() - 3);
												int resID3 = getResources().getIdentifier(filename3, "drawable", getPackageName());
												leftPiles[0].setBackgroundResource(resID3);
											}
											else if (drawPileA.size() == 2) {
												leftPiles[2].setVisibility(View.INVISIBLE);

												String filename = (String) drawPileA.get(drawPileA.size() - 1);
												int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
												leftPiles[1].setBackgroundResource(resID);

												String filename2 = (String) drawPileA.get(drawPileA.size() - 2);
												int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
												leftPiles[0].setBackgroundResource(resID2);
											}
											else if (drawPileA.size() == 1) {
												leftPiles[2].setVisibility(View.INVISIBLE);
												leftPiles[1].setVisibility(View.INVISIBLE);

												String filename = (String) drawPileA.get(drawPileA.size() - 1);
												int resID2 = getResources().getIdentifier(filename, "drawable", getPackageName());
												leftPiles[0].setBackgroundResource(resID2);
											}
											else {
												leftPiles[2].setVisibility(View.INVISIBLE);
												leftPiles[1].setVisibility(View.INVISIBLE);
												leftPiles[0].setVisibility(View.INVISIBLE);
											}
										}
									}
									return true;
								}
							}
						}
					}
				}
			}


			// Pile B goes through the same steps as pile A, drawing from lowerRowCardsB. It is
			// reached only if pile A placed nothing on this pass.
			if (drawPileB.size() != 0) {
				String[] cardName = new String[1];
				cardName[0] = (String) drawPileB.get(drawPileB.size() - 1);
				for (int b = 0; b < 4; b++) {
					if (!cardName[0].equalsIgnoreCase("-")) {
						String stringA = String.valueOf(cardName[0].substring(2));

						if (centerCardImages[b].getBackground() == null) {

							if (Integer.parseInt(stringA) == 13) {
								cardName[0] = (cardName[0].substring(0, 1)) + "_1";
								stringA = String.valueOf(cardName[0].substring(2));
							}

							if (Integer.parseInt(stringA) == 1) {
								if (drawPileB.size() >= 3) {
									ImageView source = lowerRowCardsB[2];
									ImageView destination = centerCardImages[b];

									animateMoveCard(source, destination);
								}
								else if (drawPileB.size() == 2) {
									ImageView source = lowerRowCardsB[1];
									ImageView destination = centerCardImages[b];

									animateMoveCard(source, destination);
								}
								else if (drawPileB.size() == 1) {
									ImageView source = lowerRowCardsB[0];
									ImageView destination = centerCardImages[b];

									animateMoveCard(source, destination);
								}

								drawPileB.remove(drawPileB.size() - 1);
								centerSlots.set(b, cardName[0]);
								if (handler != null) {
									if (isForeground()) {
										// Each pile and each case (empty slot or filled slot)
										// posts its own task class. Every one receives the shared
										// array and the slot index.
										handler.postDelayed(new OtherStackDisplayTask(Playing.this, cardName, b), 1000);
									}
									else {
										int concernedCard = (int) getResources().getIdentifier(cardName[0], "drawable", getPackageName());
										centerCardImages[b].setBackgroundResource(concernedCard);
										if (b == 0) {
											firstCenterCards.add(cardName[0]);
											new StringBuilder("firstcentercard 17 ::").append(firstCenterCards.toString());
										}
										else if (b == 1) {
											secondCenterCards.add(cardName[0]);
											new StringBuilder("secondcentercard 17 ::").append(secondCenterCards.toString());
										}
										else if (b == 2) {
											thirdCenterCards.add(cardName[0]);
											new StringBuilder("thirdcentercard 17 ::").append(thirdCenterCards.toString());
										}
										else if (b == 3) {
											fourthCenterCards.add(cardName[0]);
											new StringBuilder("forthcentercard 17 ::").append(fourthCenterCards.toString());
										}
										cardName[0] = "-";

										if (drawPileB.size() >= 3) {
											String filename = (String) drawPileB.get(drawPileB.size() - 1);
											int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsB[2].setBackgroundResource(resID);

											String filename2 = (String) drawPileB.get(drawPileB.size() - 2);
											int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
											lowerRowCardsB[1].setBackgroundResource(resID2);

											String filename3 = (String) drawPileB.get(drawPileB.size() - 3);
											int resID3 = getResources().getIdentifier(filename3, "drawable", getPackageName());
											lowerRowCardsB[0].setBackgroundResource(resID3);
										}
										else if (drawPileB.size() == 2) {
											lowerRowCardsB[2].setVisibility(View.INVISIBLE);

											String filename = (String) drawPileB.get(drawPileB.size() - 1);
											int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsB[1].setBackgroundResource(resID);

											String filename2 = (String) drawPileB.get(drawPileB.size() - 2);
											int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
											lowerRowCardsB[0].setBackgroundResource(resID2);
										}
										else if (drawPileB.size() == 1) {
											lowerRowCardsB[2].setVisibility(View.INVISIBLE);
											lowerRowCardsB[1].setVisibility(View.INVISIBLE);

											String filename = (String) drawPileB.get(drawPileB.size() - 1);
											int resID2 = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsB[0].setBackgroundResource(resID2);
										}
										else {
											lowerRowCardsB[2].setVisibility(View.INVISIBLE);
											lowerRowCardsB[1].setVisibility(View.INVISIBLE);
											lowerRowCardsB[0].setVisibility(View.INVISIBLE);
										}
									}
								}

								return true;
							}
						}
						else {

							String stringB = (String) centerSlots.get(b);
							if (!stringB.equalsIgnoreCase("-")) {
								String stringC = String.valueOf(stringB.substring(2));
								if (Integer.parseInt(stringA) == 13) {
									cardName[0] = (cardName[0].substring(0, 1)) + "_" + (Integer.parseInt(stringC) + 1);
									stringA = String.valueOf(cardName[0].substring(2));
								}

								if (Integer.parseInt(stringA) == Integer.parseInt(stringC) + 1) {

									if (drawPileB.size() >= 3) {
										ImageView source = lowerRowCardsB[2];
										// The source view again follows the pile size: index 2 for
										// three or more cards, otherwise size - 1.
										ImageView destination = centerCardImages[b];

										animateMoveCard(source, destination);
									}
									else if (drawPileB.size() == 2) {
										ImageView source = lowerRowCardsB[1];
										ImageView destination = centerCardImages[b];

										animateMoveCard(source, destination);
									}
									else if (drawPileB.size() == 1) {
										ImageView source = lowerRowCardsB[0];
										ImageView destination = centerCardImages[b];

										animateMoveCard(source, destination);
									}
									drawPileB.remove(drawPileB.size() - 1);
									centerSlots.set(b, cardName[0]);

									if (handler != null) {
										if (isForeground()) {
											handler.postDelayed(new OtherStackDisplayWithPileTask(Playing.this, cardName, b), 1000);
										}
										else {
											int concernedCard = (int) getResources().getIdentifier(cardName[0], "drawable", getPackageName());
											centerCardImages[b].setBackgroundResource(concernedCard);
											if (b == 0) {
												firstCenterCards.add(cardName[0]);
												new StringBuilder("firstcentercard 18 ::").append(firstCenterCards.toString());
												// As for pile A, a list reaching 12 entries goes to
												// discardMove, but only after a card played onto a
												// filled slot.
												if (firstCenterCards.size() == 12) {
													discardMove(firstCenterCards, b, 1);
												}
											}
											else if (b == 1) {
												secondCenterCards.add(cardName[0]);
												new StringBuilder("secondcentercard 18 ::").append(secondCenterCards.toString());
												if (secondCenterCards.size() == 12) {
													discardMove(secondCenterCards, b, 1);
												}
											}
											else if (b == 2) {
												thirdCenterCards.add(cardName[0]);
												new StringBuilder("thirdcentercard 18 ::").append(thirdCenterCards.toString());
												if (thirdCenterCards.size() == 12) {
													discardMove(thirdCenterCards, b, 1);
												}
											}
											else if (b == 3) {
												fourthCenterCards.add(cardName[0]);
												new StringBuilder("forthcentercard 18 ::").append(fourthCenterCards.toString());
												if (fourthCenterCards.size() == 12) {
													discardMove(fourthCenterCards, b, 1);
												}
											}

											cardName[0] = "-";

											if (drawPileB.size() >= 3) {
												String filename = (String) drawPileB.get(drawPileB.size() - 1);
												int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsB[2].setBackgroundResource(resID);

												String filename2 = (String) drawPileB.get(drawPileB.size() - 2);
												int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
												lowerRowCardsB[1].setBackgroundResource(resID2);

												String filename3 = (String) drawPileB.get(drawPileB.size() - 3);
												int resID3 = getResources().getIdentifier(filename3, "drawable", getPackageName());
												lowerRowCardsB[0].setBackgroundResource(resID3);
											}
											else if (drawPileB.size() == 2) {
												lowerRowCardsB[2].setVisibility(View.INVISIBLE);
												String filename = (String) drawPileB.get(drawPileB.size() - 1);
												int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsB[1].setBackgroundResource(resID);

												String filename2 = (String) drawPileB.get(drawPileB.size() - 2);
												int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
												lowerRowCardsB[0].setBackgroundResource(resID2);
											}
											else if (drawPileB.size() == 1) {
												lowerRowCardsB[2].setVisibility(View.INVISIBLE);
												lowerRowCardsB[1].setVisibility(View.INVISIBLE);
												String filename = (String) drawPileB.get(drawPileB.size() - 1);
												int resID2 = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsB[0].setBackgroundResource(resID2);
											}
											else {
												lowerRowCardsB[2].setVisibility(View.INVISIBLE);
												lowerRowCardsB[1].setVisibility(View.INVISIBLE);
												lowerRowCardsB[0].setVisibility(View.INVISIBLE);
											}
										}
									}
									return true;
								}
							}
						}
					}
				}
			}

			// Pile C goes through the same steps, using lowerRowCardsC. It is reached only when
			// piles A and B placed nothing.
			if (drawPileC.size() != 0) {
				String[] cardName = new String[1];
				cardName[0] = (String) drawPileC.get(drawPileC.size() - 1);
				for (int b = 0; b < 4; b++) {
					if (!cardName[0].equalsIgnoreCase("-")) {
						String stringA = String.valueOf(cardName[0].substring(2));

						if (centerCardImages[b].getBackground() == null) {

							if (Integer.parseInt(stringA) == 13) {
								cardName[0] = (cardName[0].substring(0, 1)) + "_1";
								stringA = String.valueOf(cardName[0].substring(2));
							}

							if (Integer.parseInt(stringA) == 1) {

								if (drawPileC.size() >= 3) {
									ImageView source = lowerRowCardsC[2];
									ImageView destination = centerCardImages[b];
									animateMoveCard(source, destination);
								}
								else if (drawPileC.size() == 2) {
									ImageView source = lowerRowCardsC[1];
									ImageView destination = centerCardImages[b];

									animateMoveCard(source, destination);
								}
								else if (drawPileC.size() == 1) {
									ImageView source = lowerRowCardsC[0];
									ImageView destination = centerCardImages[b];

									animateMoveCard(source, destination);
								}
								drawPileC.remove(drawPileC.size() - 1);
								centerSlots.set(b, cardName[0]);


								if (handler != null) {
									if (isForeground()) {
										handler.postDelayed(new CenterCardRefresh19(Playing.this, cardName, b), 1000);
									}
									else {
										int concernedCard = (int) getResources().getIdentifier(cardName[0], "drawable", getPackageName());
										centerCardImages[b].setBackgroundResource(concernedCard);
										if (b == 0) {
											firstCenterCards.add(cardName[0]);
											new StringBuilder("firstcentercard 19 ::").append(firstCenterCards.toString());
										}
										else if (b == 1) {
											secondCenterCards.add(cardName[0]);
											new StringBuilder("secondcentercard 19 ::").append(secondCenterCards.toString());
										}
										else if (b == 2) {
											thirdCenterCards.add(cardName[0]);
											new StringBuilder("thirdcentercard 19 ::").append(thirdCenterCards.toString());
										}
										else if (b == 3) {
											fourthCenterCards.add(cardName[0]);
											new StringBuilder("forthcentercard 19 ::").append(fourthCenterCards.toString());
										}


										cardName[0] = "-";


										if (drawPileC.size() >= 3) {
											String filename = (String) drawPileC.get(drawPileC.size() - 1);
											int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsC[2].setBackgroundResource(resID);

											String filename2 = (String) drawPileC.get(drawPileC.size() - 2);
											int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
											lowerRowCardsC[1].setBackgroundResource(resID2);

											String filename3 = (String) drawPileC.get(drawPileC.size() - 3);
											int resID3 = getResources().getIdentifier(filename3, "drawable", getPackageName());
											lowerRowCardsC[0].setBackgroundResource(resID3);
										}
										else if (drawPileC.size() == 2) {
											lowerRowCardsC[2].setVisibility(View.INVISIBLE);

											String filename = (String) drawPileC.get(drawPileC.size() - 1);
											int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsC[1].setBackgroundResource(resID);

											String filename2 = (String) drawPileC.get(drawPileC.size() - 2);
											int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
											lowerRowCardsC[0].setBackgroundResource(resID2);
										}
										else if (drawPileC.size() == 1) {
											lowerRowCardsC[2].setVisibility(View.INVISIBLE);
											lowerRowCardsC[1].setVisibility(View.INVISIBLE);

											String filename = (String) drawPileC.get(drawPileC.size() - 1);
											int resID2 = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsC[0].setBackgroundResource(resID2);
										}
										else {
											lowerRowCardsC[2].setVisibility(View.INVISIBLE);
											lowerRowCardsC[1].setVisibility(View.INVISIBLE);
											lowerRowCardsC[0].setVisibility(View.INVISIBLE);
										}
									}
								}

								return true;
							}
						}
						else {

							String stringB = (String) centerSlots.get(b);
							if (!stringB.equalsIgnoreCase("-")) {
								String stringC = String.valueOf(stringB.substring(2));
								if (Integer.parseInt(stringA) == 13) {
									cardName[0] = (cardName[0].substring(0, 1)) + "_" + (Integer.parseInt(stringC) + 1);
									stringA = String.valueOf(cardName[0].substring(2));
								}

								if (Integer.parseInt(stringA) == Integer.parseInt(stringC) + 1) {

									if (drawPileC.size() >= 3) {
										ImageView source = lowerRowCardsC[2];
										ImageView destination = centerCardImages[b];
										animateMoveCard(source, destination);
									}
									else if (drawPileC.size() == 2) {
										ImageView source = lowerRowCardsC[1];
										ImageView destination = centerCardImages[b];
										animateMoveCard(source, destination);
									}
									else if (drawPileC.size() == 1) {
										ImageView source = lowerRowCardsC[0];
										ImageView destination = centerCardImages[b];
										animateMoveCard(source, destination);
									}

									drawPileC.remove(drawPileC.size() - 1);
									centerSlots.set(b, cardName[0]);

									if (handler != null) {
										if (isForeground()) {
											handler.postDelayed(new CenterCardRefresh20(Playing.this, cardName, b), 1000);
										}
										else {
											int concernedCard = (int) getResources().getIdentifier(cardName[0], "drawable", getPackageName());
											centerCardImages[b].setBackgroundResource(concernedCard);
											if (b == 0) {
												firstCenterCards.add(cardName[0]);
												new StringBuilder("firstcentercard 20 ::").append(firstCenterCards.toString());
												if (firstCenterCards.size() == 12) {
													discardMove(firstCenterCards, b, 1);
												}
											}
											else if (b == 1) {
												secondCenterCards.add(cardName[0]);
												new StringBuilder("secondcentercard 20 ::").append(secondCenterCards.toString());
												if (secondCenterCards.size() == 12) {
													discardMove(secondCenterCards, b, 1);
												}
											}
											else if (b == 2) {
												thirdCenterCards.add(cardName[0]);
												new StringBuilder("thirdcentercard 20 ::").append(thirdCenterCards.toString());
												if (thirdCenterCards.size() == 12) {
													discardMove(thirdCenterCards, b, 1);
												}
											}
											else if (b == 3) {
												fourthCenterCards.add(cardName[0]);
												new StringBuilder("forthcentercard  20 ::").append(fourthCenterCards.toString());
												if (fourthCenterCards.size() == 12) {
													discardMove(fourthCenterCards, b, 1);
												}
											}


											cardName[0] = "-";


											if (drawPileC.size() >= 3) {
												String filename = (String) drawPileC.get(drawPileC.size() - 1);
												int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsC[2].setBackgroundResource(resID);

												String filename2 = (String) drawPileC.get(drawPileC.size() - 2);
												int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
												lowerRowCardsC[1].setBackgroundResource(resID2);

												String filename3 = (String) drawPileC.get(drawPileC.size() - 3);
												int resID3 = getResources().getIdentifier(filename3, "drawable", getPackageName());
												lowerRowCardsC[0].setBackgroundResource(resID3);
											}
											else if (drawPileC.size() == 2) {
												lowerRowCardsC[2].setVisibility(View.INVISIBLE);

												String filename = (String) drawPileC.get(drawPileC.size() - 1);
												int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsC[1].setBackgroundResource(resID);

												String filename2 = (String) drawPileC.get(drawPileC.size() - 2);
												int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
												lowerRowCardsC[0].setBackgroundResource(resID2);
											}
											else if (drawPileC.size() == 1) {
												lowerRowCardsC[2].setVisibility(View.INVISIBLE);
												lowerRowCardsC[1].setVisibility(View.INVISIBLE);

												String filename = (String) drawPileC.get(drawPileC.size() - 1);
												int resID2 = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsC[0].setBackgroundResource(resID2);
											}
											else {
												lowerRowCardsC[2].setVisibility(View.INVISIBLE);
												lowerRowCardsC[1].setVisibility(View.INVISIBLE);
												lowerRowCardsC[0].setVisibility(View.INVISIBLE);
											}
										}
									}

									return true;
								}
							}
						}
					}
				}
			}

			// Pile D goes through the same steps, using lowerRowCardsD. It is the last pile tried
			// on each pass.
			if (drawPileD.size() != 0) {

				String[] cardName = new String[1];
				cardName[0] = (String) drawPileD.get(drawPileD.size() - 1);
				for (int b = 0; b < 4; b++) {
					if (!cardName[0].equalsIgnoreCase("-")) {
						String stringA = String.valueOf(cardName[0].substring(2));

						if (centerCardImages[b].getBackground() == null) {

							if (Integer.parseInt(stringA) == 13) {
								cardName[0] = (cardName[0].substring(0, 1)) + "_1";
								stringA = String.valueOf(cardName[0].substring(2));
							}

							if (Integer.parseInt(stringA) == 1) {

								if (drawPileD.size() >= 3) {
									ImageView source = lowerRowCardsD[2];
									ImageView destination = centerCardImages[b];
									animateMoveCard(source, destination);
								}
								else if (drawPileD.size() == 2) {
									ImageView source = lowerRowCardsD[1];
									ImageView destination = centerCardImages[b];
									animateMoveCard(source, destination);
								}
								else if (drawPileD.size() == 1) {
									ImageView source = lowerRowCardsD[0];
									ImageView destination = centerCardImages[b];
									animateMoveCard(source, destination);
								}

								drawPileD.remove(drawPileD.size() - 1);
								centerSlots.set(b, cardName[0]);

								if (handler != null) {
									if (isForeground()) {
										handler.postDelayed(new CenterCardRefresh21(Playing.this, cardName, b), 1000);
									}
									else {
										int concernedCard = (int) getResources().getIdentifier(cardName[0], "drawable", getPackageName());
										centerCardImages[b].setBackgroundResource(concernedCard);
										if (b == 0) {
											firstCenterCards.add(cardName[0]);
											new StringBuilder("firstcentercard 21 ::").append(firstCenterCards.toString());
										}
										else if (b == 1) {
											secondCenterCards.add(cardName[0]);
											new StringBuilder("secondcentercard 21 ::").append(secondCenterCards.toString());
										}
										else if (b == 2) {
											thirdCenterCards.add(cardName[0]);
											new StringBuilder("thirdcentercard 21 ::").append(thirdCenterCards.toString());
										}
										else if (b == 3) {
											fourthCenterCards.add(cardName[0]);
											new StringBuilder("forthcentercard 21 ::").append(fourthCenterCards.toString());
										}

										cardName[0] = "-";

										if (drawPileD.size() >= 3) {
											String filename = (String) drawPileD.get(drawPileD.size() - 1);
											int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsD[2].setBackgroundResource(resID);

											String filename2 = (String) drawPileD.get(drawPileD.size() - 2);
											int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
											lowerRowCardsD[1].setBackgroundResource(resID2);

											String filename3 = (String) drawPileD.get(drawPileD.size() - 3);
											int resID3 = getResources().getIdentifier(filename3, "drawable", getPackageName());
											lowerRowCardsD[0].setBackgroundResource(resID3);
										}
										else if (drawPileD.size() == 2) {
											lowerRowCardsD[2].setVisibility(View.INVISIBLE);

											String filename = (String) drawPileD.get(drawPileD.size() - 1);
											int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsD[1].setBackgroundResource(resID);

											String filename2 = (String) drawPileD.get(drawPileD.size() - 2);
											int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
											lowerRowCardsD[0].setBackgroundResource(resID2);
										}
										else if (drawPileD.size() == 1) {
											lowerRowCardsD[2].setVisibility(View.INVISIBLE);
											lowerRowCardsD[1].setVisibility(View.INVISIBLE);

											String filename = (String) drawPileD.get(drawPileD.size() - 1);
											int resID2 = getResources().getIdentifier(filename, "drawable", getPackageName());
											lowerRowCardsD[0].setBackgroundResource(resID2);
										}
										else {
											lowerRowCardsD[2].setVisibility(View.INVISIBLE);
											lowerRowCardsD[1].setVisibility(View.INVISIBLE);
											lowerRowCardsD[0].setVisibility(View.INVISIBLE);
										}
									}
								}

								return true;
							}
						}
						else {

							String stringB = (String) centerSlots.get(b);
							if (!stringB.equalsIgnoreCase("-")) {
								String stringC = String.valueOf(stringB.substring(2));

								if (Integer.parseInt(stringA) == 13) {
									cardName[0] = (cardName[0].substring(0, 1)) + "_" + (Integer.parseInt(stringC) + 1);
									stringA = String.valueOf(cardName[0].substring(2));
								}

								if (Integer.parseInt(stringA) == Integer.parseInt(stringC) + 1) {

									if (drawPileD.size() >= 3) {
										ImageView source = lowerRowCardsD[2];
										ImageView destination = centerCardImages[b];
										animateMoveCard(source, destination);
									}
									else if (drawPileD.size() == 2) {
										ImageView source = lowerRowCardsD[1];
										ImageView destination = centerCardImages[b];
										animateMoveCard(source, destination);
									}
									else if (drawPileD.size() == 1) {
										ImageView source = lowerRowCardsD[0];
										ImageView destination = centerCardImages[b];
										animateMoveCard(source, destination);
									}
									drawPileD.remove(drawPileD.size() - 1);
									centerSlots.set(b, cardName[0]);

									if (handler != null) {
										if (isForeground()) {
											handler.postDelayed(new CenterCardRefresh22(Playing.this, cardName, b), 1000);
										}
										else {
											int concernedCard = (int) getResources().getIdentifier(cardName[0], "drawable", getPackageName());
											centerCardImages[b].setBackgroundResource(concernedCard);
											if (b == 0) {
												firstCenterCards.add(cardName[0]);
												new StringBuilder("firstcentercard 22 ::").append(firstCenterCards.toString());
												if (firstCenterCards.size() == 12) {
													discardMove(firstCenterCards, b, 1);
												}
											}
											else if (b == 1) {
												secondCenterCards.add(cardName[0]);
												new StringBuilder("secondcentercard 22 ::").append(secondCenterCards.toString());
												if (secondCenterCards.size() == 12) {
													discardMove(secondCenterCards, b, 1);
												}
											}
											else if (b == 2) {
												thirdCenterCards.add(cardName[0]);
												new StringBuilder("thirdcentercard 22 ::").append(thirdCenterCards.toString());
												if (thirdCenterCards.size() == 12) {
													discardMove(thirdCenterCards, b, 1);
												}
											}
											else if (b == 3) {
												fourthCenterCards.add(cardName[0]);
												new StringBuilder("forthcentercard 22 ::").append(fourthCenterCards.toString());
												if (fourthCenterCards.size() == 12) {
													discardMove(fourthCenterCards, b, 1);
												}
											}


											cardName[0] = "-";

											if (drawPileD.size() >= 3) {
												String filename = (String) drawPileD.get(drawPileD.size() - 1);
												int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsD[2].setBackgroundResource(resID);

												String filename2 = (String) drawPileD.get(drawPileD.size() - 2);
												int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
												lowerRowCardsD[1].setBackgroundResource(resID2);

												String filename3 = (String) drawPileD.get(drawPileD.size() - 3);
												int resID3 = getResources().getIdentifier(filename3, "drawable", getPackageName());
												lowerRowCardsD[0].setBackgroundResource(resID3);
											}
											else if (drawPileD.size() == 2) {
												lowerRowCardsD[2].setVisibility(View.INVISIBLE);

												String filename = (String) drawPileD.get(drawPileD.size() - 1);
												int resID = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsD[1].setBackgroundResource(resID);

												String filename2 = (String) drawPileD.get(drawPileD.size() - 2);
												int resID2 = getResources().getIdentifier(filename2, "drawable", getPackageName());
												lowerRowCardsD[0].setBackgroundResource(resID2);
											}
											else if (drawPileD.size() == 1) {
												lowerRowCardsD[2].setVisibility(View.INVISIBLE);
												lowerRowCardsD[1].setVisibility(View.INVISIBLE);

												String filename = (String) drawPileD.get(drawPileD.size() - 1);
												int resID2 = getResources().getIdentifier(filename, "drawable", getPackageName());
												lowerRowCardsD[0].setBackgroundResource(resID2);
											}
											else {
												lowerRowCardsD[2].setVisibility(View.INVISIBLE);
												lowerRowCardsD[1].setVisibility(View.INVISIBLE);
												lowerRowCardsD[0].setVisibility(View.INVISIBLE);
											}
										}
									}
									return true;
								}
							}
						}
					}
				}
			}

		}
		// false is returned after four passes with no card placed. That includes the case where
		// all four piles are empty.
		return false;
	}

}
