package com.cytavan.skipbo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import mimelin.PreferenceManager;
import mimelin.SoundManager;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Activity for the player's side of the table. Hand cards, the stock top and the four discard
 * piles are dragged onto four center piles, and hand cards can also be dropped on the discard
 * piles.
 */
public class Playing extends Activity  implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * Static, so it is shared by every instance. It receives 101 after each discard and 102 when
	 * every hand slot holds "-".
	 */
	public static Handler uiHandler;
	/**
	 * Cards played to each center pile, in order. A pile that reaches 12 is passed to
	 * moveStockToWaste.
	 */
	ArrayList firstCenterCards;
	ArrayList secondCenterCards;
	ArrayList thirdCenterCards;
	ArrayList fourthCenterCards;
	/**
	 * rewardChips is added to the stored chips on a win, and chips is passed to the next screen as
	 * a string.
	 */
	long chips;
	long rewardChips;
	private FrameLayout bottomSlot655A;
	private FrameLayout bottomSlot795A;
	private FrameLayout bottomSlot925A;
	private FrameLayout bottomSlot1055A;
	private ImageView cardImageView;
	private float handDragOffsetX;
	private float handDragOffsetY;
	private float endX;
	private float endY;
	/**
	 * Grab offsets for dragging from discard pile 2, taken on press and added to the raw touch on
	 * each move.
	 */
	private float pile2DragOffsetX;
	private float pile2DragOffsetY;
	private float pile3DragOffsetX;
	private float alpha;
	private float dragStartY;
	private float dragOffset;
	private int cardWidth;
	private int dealIndex;
	private int offsetIndex;
	private int pile3DragState;
	private int cardIndex;
	/**
	 * Discard piles 1–4, drawn by column2Cards to column5Cards in that order. The last element is
	 * the top card.
	 */
	ArrayList pile1Cards;
	ArrayList pile2Cards;
	ArrayList pile3Cards;
	ArrayList pile4Cards;
	/**
	 * 10 while the stock card is being dragged, 0 for a hand card. It is reset to 0 after a
	 * hand-card drop.
	 */
	private int dragTarget;
	private int chipIndex;
	private int dragPointerId;
	private int activeCount;
	/**
	 * Name of the top card of each center pile, by pile index. It is read to work out the next
	 * number a pile accepts.
	 */
	ArrayList centerSlots;
	ImageView deckImage2;
	TextView cardsLeftText;
	ImageView discardImage;
	TextView infoText;
	/**
	 * The stock pile. Its last element is the card shown on deckImage2, and emptying it wins the
	 * game.
	 */
	ArrayList cardList;
	/**
	 * Hand card names by slot, paired with handCardsOverlay by index. "-" marks a slot that has
	 * been played or discarded.
	 */
	ArrayList handCards2;
	ImageView[] handCardsOverlay = new ImageView[5];
	/**
	 * Up to the top three cards of pile1Cards. Index 2 is the top when all three show.
	 */
	ImageView[] column2Cards = new ImageView[3];
	ImageView[] column3Cards = new ImageView[3];
	ImageView[] column4Cards = new ImageView[3];
	ImageView[] column5Cards = new ImageView[3];
	/**
	 * centerFrames are the drop targets for hit tests, and centerCardImages show each pile's top
	 * card.
	 */
	private FrameLayout[] centerFrames = new FrameLayout[4];
	ImageView[] centerCardImages = new ImageView[4];
	/**
	 * Touches move cards only while this is true. Any discard clears it.
	 */
	boolean isThirdRound = true;
	boolean discardedThisTurn = false;
	/**
	 * A hand card's home X is handCounts + handLeftMargins and its home Y is handSlotY +
	 * handSlotIds, by slot index.
	 */
	private int[] handSlotIds = new int[5];
	private int[] handLeftMargins = new int[5];
	private int[] handCounts = new int[5];
	private int[] handSlotY = new int[5];
	/**
	 * Home positions for the twelve discard-pile views, three per pile.
	 */
	private int[] slotXs;
	private int[] slotYs;
	private int[] cardLeftMargins;
	private int[] cardTargetY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While cardImageView is animating, every touch is refused: interaction is disabled, the
		// toast is shown and false is returned so the event is left unconsumed.
		if(cardImageView.getAnimation()==null){
			if(isThirdRound)
			{
				final float rawX = event.getRawX(), rawY = event.getRawY();
				int i;
				for(i=0; i<handCardsOverlay.length; i++) {
					// deckImage2 matches on the first pass, so a stock drag always runs with i =
					// 0, and the animation checks below then look at handCardsOverlay[0].
					if (v == handCardsOverlay[i] || v == deckImage2) {
						// 10 marks a card dragged from the stock pile
						if (v == deckImage2) {
							// The stock card is told apart from hand cards by this marker for the
							// rest of the event.
							dragTarget = 10;
						} else {
							dragTarget = 0;
						}
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								// An animating hand card refuses the press, so it cannot be picked
								// up mid-animation.
								if(handCardsOverlay[i].getAnimation()!=null){
									return false;
								}
								// The offset keeps the grab point under the finger. For a view at
								// x = 200 touched at raw x = 230 the offset is −30, so with the
								// finger at 300 the card sits at 270.
								handDragOffsetX = v.getX() - event.getRawX();
								handDragOffsetY = v.getY() - event.getRawY();
								// cardWidth is 0 after a press and 2 once a move has been applied
								// below.
								cardWidth = 0;
								break;
							case MotionEvent.ACTION_UP: {
								if(handCardsOverlay[i].getAnimation()!=null){
									return false;
								}
								int j = 0;
								while (j < centerCardImages.length) {
									int baseY;
									int offsetY;
									// The discard-slot tests run on every pass of this loop. A
									// drop on a discard pile is handled at j = 0 and the break
									// below ends the loop. A drop on no discard pile snaps the
									// card back and moves on, so the next center frame still gets
									// tested.
									if (!isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										if (isPointInView(bottomSlot655A, (int) event.getRawX(), (int) event.getRawY())) {
											// Stock cards cannot be discarded, so the card goes
											// back to the stock position and the next center frame
											// is tested.
											if (dragTarget == 10) {
												v.setX(chipIndex);
												v.setY(dragPointerId + activeCount);
												j++;
												continue;
											}
											SoundManager.playHit();
											String droppedData = (String) handCards2.get(i);
											handCards2.set(i,"-");
											// Adding at 0 on an empty list and adding at size()
											// both put the card at the end, which is the top of
											// the pile.
											if(pile1Cards.size()==0){
												pile1Cards.add(0,droppedData);
											}
											else {
												pile1Cards.add(pile1Cards.size(),droppedData);
											}
											String cardname;
											int id;
											Context context;
											// Views fill from left to right, and the new card
											// takes the first hidden one. Only the newest visible
											// view is enabled, so only the top card can be dragged
											// back out.
											if(column2Cards[0].getVisibility()==View.GONE){
												cardname=  droppedData;
												context = column2Cards[0].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column2Cards[0].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column2Cards[0].setVisibility(View.VISIBLE);
												column2Cards[0].setEnabled(true);
												// A discard closes this player's input. isThirdRound
												// is cleared, so later touches do nothing until it
												// is true again, and message 101 goes to uiHandler.
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(column2Cards[1].getVisibility()==View.GONE){
												cardname=  droppedData;
												context = column2Cards[1].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column2Cards[1].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column2Cards[1].setVisibility(View.VISIBLE);
												column2Cards[0].setEnabled(false);
												column2Cards[1].setEnabled(true);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(pile1Cards.size()<4){
												cardname=  droppedData;
												context = column2Cards[2].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column2Cards[2].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column2Cards[2].setVisibility(View.VISIBLE);
												column2Cards[0].setEnabled(false);
												column2Cards[1].setEnabled(false);
												column2Cards[2].setEnabled(true);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else{
												// only the top three cards of the pile are shown
												cardname=  (String) pile1Cards.get(pile1Cards.size()-1);
												context = column2Cards[2].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column2Cards[2].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column2Cards[2].setVisibility(View.VISIBLE);
												column2Cards[0].setEnabled(false);
												column2Cards[1].setEnabled(false);
												column2Cards[2].setEnabled(true);

												cardname=  (String) pile1Cards.get(pile1Cards.size()-2);

												context = column2Cards[1].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column2Cards[1].setBackgroundResource(id);

												cardname=  (String) pile1Cards.get(pile1Cards.size()-3);

												context = column2Cards[0].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column2Cards[0].setBackgroundResource(id);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}
											// v is the hand card itself here, since stock drags
											// left above. It goes back to its slot while staying
											// hidden.
											v.setX(handCounts[i] + handLeftMargins[i]);
											baseY = handSlotY[i];
											offsetY = handSlotIds[i];
										} else if (isPointInView(bottomSlot795A, (int) event.getRawX(), (int) event.getRawY())) {
											if (dragTarget == 10) {
												v.setX(chipIndex);
												v.setY(dragPointerId + activeCount);
												j++;
												continue;
											}
											SoundManager.playHit();
											String droppedData = (String) handCards2.get(i);
											handCards2.set(i,"-");
											if(pile2Cards.size()==0){
												pile2Cards.add(0,droppedData);
											}
											else {
												pile2Cards.add(pile2Cards.size(),droppedData);
											}
											String cardname;
											int id;
											Context context;
											if(column3Cards[0].getVisibility()==View.GONE){
												cardname=  droppedData;
												context = column3Cards[0].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column3Cards[0].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column3Cards[0].setVisibility(View.VISIBLE);
												column3Cards[0].setEnabled(true);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(column3Cards[1].getVisibility()==View.GONE){
												cardname=  droppedData;
												context = column3Cards[1].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column3Cards[1].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column3Cards[1].setVisibility(View.VISIBLE);
												column3Cards[0].setEnabled(false);
												column3Cards[1].setEnabled(true);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(pile2Cards.size()<4){
												cardname=  droppedData;
												context = column3Cards[2].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column3Cards[2].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column3Cards[2].setVisibility(View.VISIBLE);
												column3Cards[0].setEnabled(false);
												column3Cards[1].setEnabled(false);
												column3Cards[2].setEnabled(true);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else{
												cardname=  (String) pile2Cards.get(pile2Cards.size()-1);
												context = column3Cards[2].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column3Cards[2].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column3Cards[2].setVisibility(View.VISIBLE);
												column3Cards[0].setEnabled(false);
												column3Cards[1].setEnabled(false);
												column3Cards[2].setEnabled(true);

												cardname=  (String) pile2Cards.get(pile2Cards.size()-2);

												context = column3Cards[1].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column3Cards[1].setBackgroundResource(id);

												cardname=  (String) pile2Cards.get(pile2Cards.size()-3);

												context = column3Cards[0].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column3Cards[0].setBackgroundResource(id);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}
											v.setX(handCounts[i] + handLeftMargins[i]);
											baseY = handSlotY[i];
											offsetY = handSlotIds[i];
										} else if (isPointInView(bottomSlot925A, (int) event.getRawX(), (int) event.getRawY())) {
											if (dragTarget == 10) {
												v.setX(chipIndex);
												v.setY(dragPointerId + activeCount);
												j++;
												continue;
											}
											SoundManager.playHit();
											String droppedData = (String) handCards2.get(i);
											handCards2.set(i,"-");
											if (pile3Cards.size() == 0) {
												pile3Cards.add(0, droppedData);
											} else {
												pile3Cards.add(pile3Cards.size(), droppedData);
											}
											String cardname;
											int id;
											Context context;
											if (column4Cards[0].getVisibility() == View.GONE) {
												cardname = droppedData;
												context = column4Cards[0].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column4Cards[0].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column4Cards[0].setVisibility(View.VISIBLE);
												isThirdRound = false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
												column4Cards[0].setEnabled(true);
											} else if (column4Cards[1].getVisibility() == View.GONE) {
												cardname = droppedData;
												context = column4Cards[1].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column4Cards[1].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column4Cards[1].setVisibility(View.VISIBLE);
												column4Cards[0].setEnabled(false);
												column4Cards[1].setEnabled(true);
												isThirdRound = false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											} else if (pile3Cards.size() < 4) {
												cardname = droppedData;
												context = column4Cards[2].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column4Cards[2].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column4Cards[2].setVisibility(View.VISIBLE);
												column4Cards[0].setEnabled(false);
												column4Cards[1].setEnabled(false);
												column4Cards[2].setEnabled(true);
												isThirdRound = false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											} else {
												cardname = (String) pile3Cards.get(pile3Cards.size() - 1);
												context = column4Cards[2].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column4Cards[2].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column4Cards[2].setVisibility(View.VISIBLE);
												column4Cards[0].setEnabled(false);
												column4Cards[1].setEnabled(false);
												column4Cards[2].setEnabled(true);

												cardname = (String) pile3Cards.get(pile3Cards.size() - 2);

												context = column4Cards[1].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column4Cards[1].setBackgroundResource(id);

												cardname = (String) pile3Cards.get(pile3Cards.size() - 3);

												context = column4Cards[0].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column4Cards[0].setBackgroundResource(id);
												isThirdRound = false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}
											v.setX(handCounts[i] + handLeftMargins[i]);
											baseY = handSlotY[i];
											offsetY = handSlotIds[i];
										} else {
											// Whether the drop was outside every discard pile is
											// checked before the stock test, so a stray drop snaps
											// back for either source.
											if (!isPointInView(bottomSlot1055A, (int) event.getRawX(), (int) event.getRawY())) {
												// dropped nowhere: send the card back to where it came from
												if (dragTarget != 10) {
													v.setX(handCounts[i] + handLeftMargins[i]);
													v.setY(handSlotY[i] + handSlotIds[i]);
												} else {
													v.setX(chipIndex);
													v.setY(dragPointerId + activeCount);
												}
												j++;
												continue;
											}
											// A stock card dropped on the last discard pile is
											// refused the same way as on the other three.
											if (dragTarget == 10) {
												v.setX(chipIndex);
												v.setY(dragPointerId + activeCount);
												j++;
												continue;
											}
											SoundManager.playHit();
											String droppedData = (String) handCards2.get(i);
											handCards2.set(i,"-");
											if(pile4Cards.size()==0){
												pile4Cards.add(0,droppedData);
											}
											else {
												pile4Cards.add(pile4Cards.size(),droppedData);
											}
											String cardname;
											int id;
											Context context;
											if(column5Cards[0].getVisibility()==View.GONE){
												cardname=  droppedData;
												context = column5Cards[0].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column5Cards[0].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column5Cards[0].setVisibility(View.VISIBLE);
												column5Cards[0].setEnabled(true);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(column5Cards[1].getVisibility()==View.GONE){
												cardname=  droppedData;
												context = column5Cards[1].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column5Cards[1].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column5Cards[1].setVisibility(View.VISIBLE);
												column5Cards[0].setEnabled(false);
												column5Cards[1].setEnabled(true);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else if(pile4Cards.size()<4){
												cardname=  droppedData;
												context = column5Cards[2].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column5Cards[2].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column5Cards[2].setVisibility(View.VISIBLE);
												column5Cards[0].setEnabled(false);
												column5Cards[1].setEnabled(false);
												column5Cards[2].setEnabled(true);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}else{
												cardname=  (String) pile4Cards.get(pile4Cards.size()-1);
												context = column5Cards[2].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column5Cards[2].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												column5Cards[2].setVisibility(View.VISIBLE);
												column5Cards[0].setEnabled(false);
												column5Cards[1].setEnabled(false);
												column5Cards[2].setEnabled(true);

												cardname=  (String) pile4Cards.get(pile4Cards.size()-2);

												context = column5Cards[1].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column5Cards[1].setBackgroundResource(id);

												cardname=  (String) pile4Cards.get(pile4Cards.size()-3);

												context = column5Cards[0].getContext();
												id = context.getResources().getIdentifier(cardname, "drawable", context.getPackageName());
												column5Cards[0].setBackgroundResource(id);
												isThirdRound=false;
												discardedThisTurn = true;
												Message msg = new Message();
												msg.what=101;
												uiHandler.sendMessage(msg);
											}
											v.setX(handCounts[i] + handLeftMargins[i]);
											baseY = handSlotY[i];
											offsetY = handSlotIds[i];
										}
									} else {
										if (dragTarget == 10) {
											// card from the stock pile dropped on a center pile
											if (centerCardImages[j].getBackground() == null) {
												if (!cardList.isEmpty()) {
													String cardName = (String) cardList.get(cardList.size()-1);
													// Card names are one character, a separator, then
													// the number, and the name doubles as the drawable
													// resource name. "a_7" gives 7 here, and the rename
													// below keeps that shape.
													String newString = String.valueOf(cardName.substring(2));
													// 13 is the wild card and takes the value the pile needs
													if(Integer.parseInt(newString) == 13){
														// A wild card on an empty pile becomes a 1, so it
														// can start the pile and is drawn as one.
														cardName = cardName.substring(0, 1) + "_1";
														newString = String.valueOf(cardName.substring(2));
													}
													if(Integer.parseInt(newString) == 1){
														SoundManager.playHit();
														cardList.remove(cardList.size()-1);
														centerSlots.set(j,cardName);
														if (j == 0) {
															firstCenterCards.add(cardName);
															new StringBuilder("firstcentercard  1 ::").append(firstCenterCards.toString());
														} else if (j == 1) {
															secondCenterCards.add(cardName);
															new StringBuilder("secondcentercard 1 ::").append(secondCenterCards.toString());
														} else if (j == 2) {
															thirdCenterCards.add(cardName);
															new StringBuilder("thirdcentercard 1 ::").append(thirdCenterCards.toString());
														} else if (j == 3) {
															fourthCenterCards.add(cardName);
															new StringBuilder("forthcentercard 1 ::").append(fourthCenterCards.toString());
														}
														Context context = centerCardImages[j].getContext();
														int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
														centerCardImages[j].setBackgroundResource(id);
														// The stock's top is the last element of cardList,
														// and the next card below it is now shown.
														if (cardList.size() > 0) {
															String nextCard = (String) cardList.get(cardList.size() - 1);
															Context context1 = deckImage2.getContext();
															int id1 = context1.getResources().getIdentifier(nextCard, "drawable", context1.getPackageName());
															deckImage2.setBackgroundResource(id1);
														} else {
															// stock pile is empty: the player has won
															deckImage2.setBackgroundResource(0);
															PrintStream out = System.out;
															stopPulse();
															PreferenceManager.setChips(PreferenceManager.getChips() + rewardChips);
															// The count is forced to "1" so that the decrement
															// right after the win shows 0, whatever the text
															// held before.
															cardsLeftText.setText("1");
															Intent win_intent=new Intent(Playing.this,Leval.class);
															// GameisOn is set to the opposite of
															// checkForeground().
															if(! checkForeground()) {
																win_intent.putExtra("GameisOn",true);
															} else {
																win_intent.putExtra("GameisOn",false);
															}
															win_intent.putExtra("title","You Won");
															win_intent.putExtra("chips",""+chips);
															startActivity(win_intent);
															Playing.this.overridePendingTransition(R.anim.open_from_right,0);
														}
														// cardsLeftText must hold a plain integer, otherwise
														// parseInt throws.
														int _old=Integer.parseInt(cardsLeftText.getText().toString());
														int _new=_old-1;
														cardsLeftText.setText(_new+"");
													}
												}
											} else if (!cardList.isEmpty()) {
												String cardName = (String) cardList.get(cardList.size()-1);
												String newString = String.valueOf(cardName.substring(2));
												String centerCard1 = (String) centerSlots.get(j);
												// The card a pile accepts is one above its top card.
												// With "a_5" on top, only a card numbered 6 or a
												// wild fits.
												int centNumber = Integer.parseInt(String.valueOf(centerCard1.substring(2))) + 1;
												if(Integer.parseInt(newString) == 13){
													// The wild card is renamed to the number this pile
													// needs, so the pile stores it and draws it as that
													// card. For example, with "a_5" on top, centNumber
													// is 6 and "b_13" becomes "b_6".
													cardName = cardName.substring(0, 1) + "_" + centNumber;
													newString = String.valueOf(cardName.substring(2));
												}
												if(Integer.parseInt(newString) == centNumber){
													SoundManager.playHit();
													cardList.remove(cardList.size()-1);
													centerSlots.set(j,cardName);
													Context context = centerCardImages[j].getContext();
													int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
													centerCardImages[j].setBackgroundResource(id);
													if (j == 0) {
														firstCenterCards.add(cardName);
														new StringBuilder("firstcentercard  2 ::").append(firstCenterCards.toString());
														// Each card played must be one above the last and
														// every pile starts at 1, so the twelfth card is a
														// 12. The full pile is then handed to
														// moveStockToWaste.
														if (firstCenterCards.size() == 12) {
															moveStockToWaste(firstCenterCards, j, 0);
														}
													} else if (j == 1) {
														secondCenterCards.add(cardName);
														new StringBuilder("secondcentercard  2 ::").append(secondCenterCards.toString());
														if (secondCenterCards.size() == 12) {
															moveStockToWaste(secondCenterCards, j, 0);
														}
													} else if (j == 2) {
														thirdCenterCards.add(cardName);
														new StringBuilder("thirdcentercard  2 ::").append(thirdCenterCards.toString());
														if (thirdCenterCards.size() == 12) {
															moveStockToWaste(thirdCenterCards, j, 0);
														}
													} else if (j == 3) {
														fourthCenterCards.add(cardName);
														new StringBuilder("forthcentercard  2 ::").append(fourthCenterCards.toString());
														if (fourthCenterCards.size() == 12) {
															moveStockToWaste(fourthCenterCards, j, 0);
														}
													}
													if (cardList.size() > 0) {
														String nextCard = (String) cardList.get(cardList.size() - 1);
														Context context1 = deckImage2.getContext();
														int id1 = context1.getResources().getIdentifier(nextCard, "drawable", context1.getPackageName());
														deckImage2.setBackgroundResource(id1);
													} else {
														// stock pile is empty: the player has won
														deckImage2.setBackgroundResource(0);
														PrintStream out = System.out;
														stopPulse();
														PreferenceManager.setChips(PreferenceManager.getChips() + rewardChips);
														cardsLeftText.setText("1");
														Intent win_intent=new Intent(Playing.this,Leval.class);
														if(! checkForeground()) {
															win_intent.putExtra("GameisOn",true);
														} else {
															win_intent.putExtra("GameisOn",false);
														}
														win_intent.putExtra("title","You Won");
														win_intent.putExtra("chips",""+chips);
														startActivity(win_intent);
														Playing.this.overridePendingTransition(R.anim.open_from_right,0);
													}
													int _old=Integer.parseInt(cardsLeftText.getText().toString());
													int _new=_old-1;
													cardsLeftText.setText(_new+"");
												}
											}
											// A stock card always returns to the stock position
											// after a center drop, whether or not it was played.
											// The return ends handling at the first center frame
											// hit, so no other pile is tried.
											v.setX(chipIndex);
											v.setY(dragPointerId + activeCount);
											return true;
										}
										// A hand card dropped on an empty center pile follows the
										// same opening rule as the stock.
										if (centerCardImages[j].getBackground() == null) {
											String cardName = (String) handCards2.get(i);
											String newString = String.valueOf(cardName.substring(2));
											if(Integer.parseInt(newString) == 13){
												cardName = cardName.substring(0, 1) + "_1";
												newString = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(newString) == 1){
												SoundManager.playHit();
												handCards2.set(i,"-");
												centerSlots.set(j,cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard  3 ::").append(firstCenterCards.toString());
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard 3 ::").append(secondCenterCards.toString());
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard  3 ::").append(thirdCenterCards.toString());
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard  3 ::").append(fourthCenterCards.toString());
												}
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												// The played card's view is hidden and moved back to
												// its slot, so the slot is in place when it is shown
												// again.
												handCardsOverlay[i].setVisibility(View.GONE);
												v.setX(handCounts[i] + handLeftMargins[i]);
												v.setY(handSlotY[i] + handSlotIds[i]);
												// all hand cards played
												int tempCount1 = 0;
												// Message 102 is sent only when every hand slot
												// holds "-". Partly emptied hands send nothing.
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
											// A card that did not fit snaps back to its hand slot
											// and stays visible. A played card is already hidden
											// at the same spot.
											v.setX(handCounts[i] + handLeftMargins[i]);
											baseY = handSlotY[i];
											offsetY = handSlotIds[i];
										} else {
											String cardName = (String) handCards2.get(i);
											String newString = String.valueOf(cardName.substring(2));
											String centerCard1 = (String) centerSlots.get(j);
											int centNumber = Integer.parseInt(String.valueOf(centerCard1.substring(2))) + 1;
											if(Integer.parseInt(newString) == 13){
												cardName = cardName.substring(0, 1) + "_" + centNumber;
												newString = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(newString) == centNumber){
												SoundManager.playHit();
												centerSlots.set(j,cardName);
												handCards2.set(i,"-");
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												handCardsOverlay[i].setVisibility(View.GONE);
												v.setX(handCounts[i] + handLeftMargins[i]);
												v.setY(handSlotY[i] + handSlotIds[i]);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard  4 ::").append(firstCenterCards.toString());
													if (firstCenterCards.size() == 12) {
														moveStockToWaste(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard  4 ::").append(secondCenterCards.toString());
													if (secondCenterCards.size() == 12) {
														moveStockToWaste(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard  4 ::").append(thirdCenterCards.toString());
													if (thirdCenterCards.size() == 12) {
														moveStockToWaste(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard  4 ::").append(fourthCenterCards.toString());
													if (fourthCenterCards.size() == 12) {
														moveStockToWaste(fourthCenterCards, j, 0);
													}
												}
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
											v.setX(handCounts[i] + handLeftMargins[i]);
											baseY = handSlotY[i];
											offsetY = handSlotIds[i];
										}
									}
									// Every branch that reaches here has set baseY and offsetY to
									// the hand slot, so the card ends at its home Y. The break
									// means at most one pile takes the card.
									v.setY(baseY + offsetY);
									dragTarget = 0;
									break;
								}
								// UP is always consumed, whether or not the card landed anywhere.
								return true;
							}
							case MotionEvent.ACTION_MOVE:
								break;
							default:
								// Other actions, such as cancel, only redraw and keep scanning.
								// For a stock drag this repeats for every i, since deckImage2
								// matches on every pass.
								v.invalidate();
								continue;
						}
						// DOWN also ends here. With the offsets just taken, the card stays where
						// it is, so no jump is visible.
						if(handCardsOverlay[i].getAnimation()!=null){
							return false;
						}
						v.setY(event.getRawY() + handDragOffsetY);
						v.setX(event.getRawX() + handDragOffsetX);
						cardWidth = 2;
						return true;
					}
				}
				for(i=0; i<column2Cards.length; i++) {
					if (v == column2Cards[i]) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								endX = v.getX() - event.getRawX();
								endY = v.getY() - event.getRawY();
								dealIndex = 0;
								break;
							case MotionEvent.ACTION_UP:
								for (int j = 0; j < centerCardImages.length; j++) {
									if (isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										// The top of the pile is played no matter which of the
										// three views was dragged. The end of the list is the top.
										String cardName = (String) pile1Cards.get(pile1Cards.size()-1);
										String newString = String.valueOf(cardName.substring(2));
										if (centerCardImages[j].getBackground() == null) {
											if(Integer.parseInt(newString) == 13){
												cardName = cardName.substring(0, 1) + "_1";
												newString = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(newString) == 1){
												SoundManager.playHit();
												centerSlots.set(j,cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard  5 ::").append(firstCenterCards.toString());
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard  5 ::").append(secondCenterCards.toString());
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard  5 ::").append(thirdCenterCards.toString());
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard  5 ::").append(fourthCenterCards.toString());
												}
												pile1Cards.remove(pile1Cards.size()-1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										} else {
											String centerCard1 = (String) centerSlots.get(j);
											int centNumber = Integer.parseInt(String.valueOf(centerCard1.substring(2))) + 1;
											if(Integer.parseInt(newString) == 13){
												cardName = cardName.substring(0, 1) + "_" + centNumber;
												newString = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(newString) == centNumber){
												SoundManager.playHit();
												centerSlots.set(j,cardName);
												pile1Cards.remove(pile1Cards.size()-1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard  6 ::").append(firstCenterCards.toString());
													if (firstCenterCards.size() == 12) {
														moveStockToWaste(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard 6 ::").append(secondCenterCards.toString());
													if (secondCenterCards.size() == 12) {
														moveStockToWaste(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard 6 ::").append(thirdCenterCards.toString());
													if (thirdCenterCards.size() == 12) {
														moveStockToWaste(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard 6 ::").append(fourthCenterCards.toString());
													if (fourthCenterCards.size() == 12) {
														moveStockToWaste(fourthCenterCards, j, 0);
													}
												}
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										}
										// redraw the top cards of the discard pile
										Context context;
										int id;
										// The views are rebuilt from the pile contents after every
										// drop on a center frame, even when the card did not fit.
										if (pile1Cards.size()>=3) {
											cardName=(String) pile1Cards.get(pile1Cards.size() - 1);
											context = column2Cards[2].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column2Cards[2].setBackgroundResource(id);
											column2Cards[2].setVisibility(View.VISIBLE);
											cardName=(String) pile1Cards.get(pile1Cards.size() - 2);
											context = column2Cards[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column2Cards[1].setBackgroundResource(id);
											column2Cards[1].setVisibility(View.VISIBLE);
											cardName=(String) pile1Cards.get(pile1Cards.size() - 3);
											context = column2Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column2Cards[0].setBackgroundResource(id);
											column2Cards[0].setVisibility(View.VISIBLE);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (pile1Cards.size()==2){
											cardName=(String) pile1Cards.get(pile1Cards.size() - 1);
											context = column2Cards[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column2Cards[1].setBackgroundResource(id);
											cardName=(String) pile1Cards.get(0);
											context = column2Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column2Cards[0].setBackgroundResource(id);
											column2Cards[2].setVisibility(View.GONE);
											column2Cards[1].setVisibility(View.VISIBLE);
											column2Cards[0].setVisibility(View.VISIBLE);
											column2Cards[1].setEnabled(true);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (pile1Cards.size()==1){
											cardName=(String) pile1Cards.get(0);
											context = column2Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column2Cards[0].setBackgroundResource(id);
											column2Cards[2].setVisibility(View.GONE);
											column2Cards[1].setVisibility(View.GONE);
											column2Cards[0].setVisibility(View.VISIBLE);
											column2Cards[0].setEnabled(true);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else {
											column2Cards[2].setVisibility(View.GONE);
											column2Cards[1].setVisibility(View.GONE);
											column2Cards[0].setVisibility(View.GONE);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										}
									}
								}
								// slotXs, slotYs, cardLeftMargins and cardTargetY hold three
								// entries per discard pile. Pile 1 uses 0–2, pile 2 uses 3–5, pile
								// 3 uses 6–8 and pile 4 uses 9–11, so each array needs at least 12
								// entries.
								v.setX(slotXs[i] + cardLeftMargins[i]);
								v.setY(slotYs[i] + cardTargetY[i]);
								// falls through
							default:
								v.invalidate();
								continue;
							// MOVE sits after default on purpose. Its break reaches the drag code,
							// while UP and other actions end in continue.
							case MotionEvent.ACTION_MOVE:
								break;
						}
						v.setY(event.getRawY() + endY);
						v.setX(event.getRawX() + endX);
						dealIndex=2;
						return true;
					}
				}
				for (i = 0; i < column3Cards.length; i++) {
					if (v == column3Cards[i]) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								pile2DragOffsetX = v.getX() - event.getRawX();
								pile2DragOffsetY = v.getY() - event.getRawY();
								offsetIndex = 0;
								break;
							case MotionEvent.ACTION_UP:
								for (int j = 0; j < centerCardImages.length; j++) {
									if (isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										String cardName = (String) pile2Cards.get(pile2Cards.size() - 1);
										String newString = String.valueOf(cardName.substring(2));
										if (centerCardImages[j].getBackground() == null) {
											if (Integer.parseInt(newString) == 13) {
												cardName = cardName.substring(0, 1) + "_1";
												newString = String.valueOf(cardName.substring(2));
											}
											if (Integer.parseInt(newString) == 1) {
												SoundManager.playHit();
												centerSlots.set(j, cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard  7 ::").append(firstCenterCards.toString());
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard 7 ::").append(secondCenterCards.toString());
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard 7 ::").append(thirdCenterCards.toString());
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard 7 ::").append(fourthCenterCards.toString());
												}
												pile2Cards.remove(pile2Cards.size() - 1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										} else {
											String centerCard1 = (String) centerSlots.get(j);
											int centNumber = Integer.parseInt(String.valueOf(centerCard1.substring(2))) + 1;
											if (Integer.parseInt(newString) == 13) {
												cardName = cardName.substring(0, 1) + "_" + centNumber;
												newString = String.valueOf(cardName.substring(2));
											}
											if (Integer.parseInt(newString) == centNumber) {
												SoundManager.playHit();
												centerSlots.set(j, cardName);
												pile2Cards.remove(pile2Cards.size() - 1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard 8 ::").append(firstCenterCards.toString());
													if (firstCenterCards.size() == 12) {
														moveStockToWaste(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard 8 ::").append(secondCenterCards.toString());
													if (secondCenterCards.size() == 12) {
														moveStockToWaste(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard 8 ::").append(thirdCenterCards.toString());
													if (thirdCenterCards.size() == 12) {
														moveStockToWaste(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard 8 ::").append(fourthCenterCards.toString());
													if (fourthCenterCards.size() == 12) {
														moveStockToWaste(fourthCenterCards, j, 0);
													}
												}
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										}
										Context context;
										int id;
										if (pile2Cards.size() >= 3) {
											cardName = (String) pile2Cards.get(pile2Cards.size() - 1);
											context = column3Cards[2].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column3Cards[2].setBackgroundResource(id);
											column3Cards[2].setVisibility(View.VISIBLE);
											cardName = (String) pile2Cards.get(pile2Cards.size() - 2);
											context = column3Cards[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column3Cards[1].setBackgroundResource(id);
											column3Cards[1].setVisibility(View.VISIBLE);
											cardName = (String) pile2Cards.get(pile2Cards.size() - 3);
											context = column3Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column3Cards[0].setBackgroundResource(id);
											column3Cards[0].setVisibility(View.VISIBLE);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (pile2Cards.size() == 2) {
											cardName = (String) pile2Cards.get(pile2Cards.size() - 1);
											context = column3Cards[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column3Cards[1].setBackgroundResource(id);
											cardName = (String) pile2Cards.get(0);
											context = column3Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column3Cards[0].setBackgroundResource(id);
											column3Cards[2].setVisibility(View.GONE);
											column3Cards[1].setVisibility(View.VISIBLE);
											column3Cards[0].setVisibility(View.VISIBLE);
											column3Cards[1].setEnabled(true);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (pile2Cards.size() == 1) {
											cardName = (String) pile2Cards.get(0);
											context = column3Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column3Cards[0].setBackgroundResource(id);
											column3Cards[2].setVisibility(View.GONE);
											column3Cards[1].setVisibility(View.GONE);
											column3Cards[0].setVisibility(View.VISIBLE);
											column3Cards[0].setEnabled(true);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else {
											column3Cards[2].setVisibility(View.GONE);
											column3Cards[1].setVisibility(View.GONE);
											column3Cards[0].setVisibility(View.GONE);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										}
									}
								}
								// Discard pile 2 uses entries 3–5 of the slot arrays.
								v.setX(slotXs[i + 3] + cardLeftMargins[i + 3]);
								v.setY(slotYs[i + 3] + cardTargetY[i + 3]);
								// falls through
							default:
								v.invalidate();
								continue;
							case MotionEvent.ACTION_MOVE:
								break;
						}
						v.setY(event.getRawY() + pile2DragOffsetY);
						v.setX(event.getRawX() + pile2DragOffsetX);
						offsetIndex=2;
						return true;
					}
				}
				for(i=0; i<column4Cards.length; i++) {
					if (v == column4Cards[i]) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								pile3DragOffsetX = v.getX() - event.getRawX();
								// For this pile alpha holds the vertical grab offset, and the move
								// step below adds it to the raw Y.
								alpha = v.getY() - event.getRawY();
								pile3DragState = 0;
								break;
							case MotionEvent.ACTION_UP:
								for (int j = 0; j < centerCardImages.length; j++) {
									if (isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										String cardName = (String) pile3Cards.get(pile3Cards.size()-1);
										String newString = String.valueOf(cardName.substring(2));
										if (centerCardImages[j].getBackground() == null) {
											if(Integer.parseInt(newString) == 13){
												cardName = cardName.substring(0, 1) + "_1";
												newString = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(newString) == 1){
												SoundManager.playHit();
												centerSlots.set(j,cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard 9 ::").append(firstCenterCards.toString());
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard 9 ::").append(secondCenterCards.toString());
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard 9 ::").append(thirdCenterCards.toString());
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard 9 ::").append(fourthCenterCards.toString());
												}
												pile3Cards.remove(pile3Cards.size() - 1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										} else {
											String centerCard1 = (String) centerSlots.get(j);
											int centNumber = Integer.parseInt(String.valueOf(centerCard1.substring(2))) + 1;
											if(Integer.parseInt(newString) == 13){
												cardName = cardName.substring(0, 1) + "_" + centNumber;
												newString = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(newString) == centNumber){
												SoundManager.playHit();
												centerSlots.set(j,cardName);
												pile3Cards.remove(pile3Cards.size()-1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard 10 ::").append(firstCenterCards.toString());
													if (firstCenterCards.size() == 12) {
														moveStockToWaste(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard 10 ::").append(secondCenterCards.toString());
													if (secondCenterCards.size() == 12) {
														moveStockToWaste(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard 10 ::").append(thirdCenterCards.toString());
													if (thirdCenterCards.size() == 12) {
														moveStockToWaste(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard 10 ::").append(fourthCenterCards.toString());
													if (fourthCenterCards.size() == 12) {
														moveStockToWaste(fourthCenterCards, j, 0);
													}
												}
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										}
										Context context;
										int id;
										if (pile3Cards.size() >= 3) {
											cardName = (String) pile3Cards.get(pile3Cards.size() - 1);
											context = column4Cards[2].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column4Cards[2].setBackgroundResource(id);
											column4Cards[2].setVisibility(View.VISIBLE);
											cardName = (String) pile3Cards.get(pile3Cards.size() - 2);
											context = column4Cards[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column4Cards[1].setBackgroundResource(id);
											column4Cards[1].setVisibility(View.VISIBLE);
											cardName = (String) pile3Cards.get(pile3Cards.size() - 3);
											context = column4Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column4Cards[0].setBackgroundResource(id);
											column4Cards[0].setVisibility(View.VISIBLE);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (pile3Cards.size() == 2) {
											cardName = (String) pile3Cards.get(pile3Cards.size() - 1);
											context = column4Cards[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column4Cards[1].setBackgroundResource(id);
											cardName = (String) pile3Cards.get(0);
											context = column4Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column4Cards[0].setBackgroundResource(id);
											column4Cards[2].setVisibility(View.GONE);
											column4Cards[1].setVisibility(View.VISIBLE);
											column4Cards[0].setVisibility(View.VISIBLE);
											column4Cards[1].setEnabled(true);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (pile3Cards.size() == 1) {
											cardName = (String) pile3Cards.get(0);
											context = column4Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column4Cards[0].setBackgroundResource(id);
											column4Cards[2].setVisibility(View.GONE);
											column4Cards[1].setVisibility(View.GONE);
											column4Cards[0].setVisibility(View.VISIBLE);
											column4Cards[0].setEnabled(true);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else {
											column4Cards[2].setVisibility(View.GONE);
											column4Cards[1].setVisibility(View.GONE);
											column4Cards[0].setVisibility(View.GONE);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										}
									}
								}
								// Discard pile 3 uses entries 6–8 of the slot arrays.
								v.setX(slotXs[i + 6] + cardLeftMargins[i + 6]);
								v.setY(slotYs[i + 6] + cardTargetY[i + 6]);
								// falls through
							default:
								v.invalidate();
								continue;
							case MotionEvent.ACTION_MOVE:
								break;
						}
						v.setY(event.getRawY() + alpha);
						v.setX(event.getRawX() + pile3DragOffsetX);
						pile3DragState=2;
						return true;
					}
				}
				for(i=0; i<column5Cards.length; i++) {
					if (v == column5Cards[i]) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								// For this pile dragStartY holds the horizontal grab offset and
								// dragOffset the vertical one. The move step below pairs them the
								// same way.
								dragStartY = v.getX() - event.getRawX();
								dragOffset = v.getY() - event.getRawY();
								cardIndex = 0;
								break;
							case MotionEvent.ACTION_UP:
								for (int j = 0; j < centerCardImages.length; j++) {
									if (isPointInView(centerFrames[j], (int) event.getRawX(), (int) event.getRawY())) {
										String cardName = (String) pile4Cards.get(pile4Cards.size()-1);
										String newString = String.valueOf(cardName.substring(2));
										if (centerCardImages[j].getBackground() == null) {
											if(Integer.parseInt(newString) == 13){
												cardName = cardName.substring(0, 1) + "_1";
												newString = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(newString) == 1){
												SoundManager.playHit();
												centerSlots.set(j,cardName);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard  11 ::").append(firstCenterCards.toString());
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard 11 ::").append(secondCenterCards.toString());
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard  11 ::").append(thirdCenterCards.toString());
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard  11 ::").append(fourthCenterCards.toString());
												}
												pile4Cards.remove(pile4Cards.size() - 1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										} else {
											String centerCard1 = (String) centerSlots.get(j);
											int centNumber = Integer.parseInt(String.valueOf(centerCard1.substring(2))) + 1;
											if(Integer.parseInt(newString) == 13){
												cardName = cardName.substring(0, 1) + "_" + centNumber;
												newString = String.valueOf(cardName.substring(2));
											}
											if(Integer.parseInt(newString) == centNumber){
												SoundManager.playHit();
												centerSlots.set(j,cardName);
												pile4Cards.remove(pile4Cards.size()-1);
												Context context = centerCardImages[j].getContext();
												int id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
												centerCardImages[j].setBackgroundResource(id);
												if (j == 0) {
													firstCenterCards.add(cardName);
													new StringBuilder("firstcentercard 12 ::").append(firstCenterCards.toString());
													if (firstCenterCards.size() == 12) {
														moveStockToWaste(firstCenterCards, j, 0);
													}
												} else if (j == 1) {
													secondCenterCards.add(cardName);
													new StringBuilder("secondcentercard 12 ::").append(secondCenterCards.toString());
													if (secondCenterCards.size() == 12) {
														moveStockToWaste(secondCenterCards, j, 0);
													}
												} else if (j == 2) {
													thirdCenterCards.add(cardName);
													new StringBuilder("thirdcentercard 12 ::").append(thirdCenterCards.toString());
													if (thirdCenterCards.size() == 12) {
														moveStockToWaste(thirdCenterCards, j, 0);
													}
												} else if (j == 3) {
													fourthCenterCards.add(cardName);
													new StringBuilder("forthcentercard 12 ::").append(fourthCenterCards.toString());
													if (fourthCenterCards.size() == 12) {
														moveStockToWaste(fourthCenterCards, j, 0);
													}
												}
												int tempCount1 = 0;
												for(int s=0; s<handCards2.size();s++){
													if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
												}
												if(tempCount1==handCards2.size()){
													Message msg = new Message();
													msg.what=102;
													uiHandler.sendMessage(msg);
												}
											}
										}
										Context context;
										int id;
										if (pile4Cards.size() >= 3) {
											cardName = (String) pile4Cards.get(pile4Cards.size() - 1);
											context = column5Cards[2].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column5Cards[2].setBackgroundResource(id);
											column5Cards[2].setVisibility(View.VISIBLE);
											cardName = (String) pile4Cards.get(pile4Cards.size() - 2);
											context = column5Cards[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column5Cards[1].setBackgroundResource(id);
											column5Cards[1].setVisibility(View.VISIBLE);
											cardName = (String) pile4Cards.get(pile4Cards.size() - 3);
											context = column5Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column5Cards[0].setBackgroundResource(id);
											column5Cards[0].setVisibility(View.VISIBLE);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (pile4Cards.size() == 2) {
											cardName = (String) pile4Cards.get(pile4Cards.size() - 1);
											context = column5Cards[1].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column5Cards[1].setBackgroundResource(id);
											cardName = (String) pile4Cards.get(0);
											context = column5Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column5Cards[0].setBackgroundResource(id);
											column5Cards[2].setVisibility(View.GONE);
											column5Cards[1].setVisibility(View.VISIBLE);
											column5Cards[0].setVisibility(View.VISIBLE);
											column5Cards[1].setEnabled(true);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else if (pile4Cards.size() == 1) {
											cardName = (String) pile4Cards.get(0);
											context = column5Cards[0].getContext();
											id = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
											column5Cards[0].setBackgroundResource(id);
											column5Cards[2].setVisibility(View.GONE);
											column5Cards[1].setVisibility(View.GONE);
											column5Cards[0].setVisibility(View.VISIBLE);
											column5Cards[0].setEnabled(true);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										} else {
											column5Cards[2].setVisibility(View.GONE);
											column5Cards[1].setVisibility(View.GONE);
											column5Cards[0].setVisibility(View.GONE);
											int tempCount1 = 0;
											for(int s=0; s<handCards2.size();s++){
												if(((String) handCards2.get(s)).equalsIgnoreCase("-")) {tempCount1=tempCount1+1;}
											}
											if(tempCount1==handCards2.size()){
												Message msg = new Message();
												msg.what=102;
												uiHandler.sendMessage(msg);
											}
										}
									}
								}
								// Discard pile 4 uses entries 9–11 of the slot arrays.
								v.setX(slotXs[i + 9] + cardLeftMargins[i + 9]);
								v.setY(slotYs[i + 9] + cardTargetY[i + 9]);
								// falls through
							default:
								v.invalidate();
								continue;
							case MotionEvent.ACTION_MOVE:
								break;
						}
						v.setY(event.getRawY() + dragOffset);
						v.setX(event.getRawX() + dragStartY);
						cardIndex=2;
						return true;
					}
				}
			}
			// Touches on views none of the loops recognise, and all touches while isThirdRound is
			// false, are consumed with no effect.
			return true;
		}
		disableInteraction();
		// The same refusal as above, shown whenever cardImageView is busy.
		Toast.makeText(getApplicationContext(), "Plz wait curuntly Not yur turn", Toast.LENGTH_SHORT).show();
		return false;
	}

}
