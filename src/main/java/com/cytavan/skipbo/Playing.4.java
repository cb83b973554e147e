package com.cytavan.skipbo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mimelin.CircularImageView;
import mimelin.DisplayUtils;
import mimelin.PreferenceManager;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Play screen. Card names double as drawable resource names. Each center pile is tracked three
 * ways: the background of its centerCardImages entry (null means empty), its top card in
 * centerSlots, and its list in firstCenterCards through fourthCenterCards.
 */
public class Playing extends Activity
  implements View.OnClickListener, View.OnTouchListener
{
  public static Handler uiHandler;
  ArrayList firstCenterCards;
  ArrayList secondCenterCards;
  ArrayList thirdCenterCards;
  ArrayList fourthCenterCards;
  long chips;
  private FrameLayout bottomLeftPanelA;
  private FrameLayout bottomLeftPanelB;
  private DisplayUtils avatarHelper;
  private LinearLayout topLayout;
  private LinearLayout middleLayout;
  private LinearLayout bottomLayout;
  private Button actionButton;
  private TextView centerCountText;
  private TextView statusText;
  private LinearLayout bootLayout;
  private LinearLayout playerLayout;
  private CircularImageView avatarImage;
  private ImageView cardViewA;
  private CircularImageView avatarView;
  private TextView labelViewB;
  public Handler handler;
  /**
   * One entry per discard column, holding the index (0-2) of that column's card to re-enable.
   */
  ArrayList discardCounts;
  private int chipIndex;
  private int dragPointerId;
  ArrayList centerSlots;
  TextView scoreText;
  ImageView deckImage;
  ImageView stockCardImage;
  TextView chipsText;
  ImageView deckImage2;
  ImageView discardImage;
  ArrayList cardList;
  ArrayList spareCards;
  ArrayList deck;
  ArrayList handCards;

  /**
   * Five hand slots. The overlays receive the touches, while handCardViews show the cards and are
   * the animation sources.
   */
  ImageView[] handCardViews = new ImageView[5];
  ImageView[] handCardsOverlay = new ImageView[5];

  /**
   * Four discard columns of three card views each.
   */
  ImageView[] column2Cards = new ImageView[3];
  ImageView[] column3Cards = new ImageView[3];
  ImageView[] column4Cards = new ImageView[3];
  ImageView[] column5Cards = new ImageView[3];

  /**
   * The four center piles, indexed 0-3 like centerSlots and the per-pile lists.
   */
  ImageView[] centerCardImages = new ImageView[4];

  boolean discardedThisTurn = false;
  boolean canPlay = true;

  private int[] counts2 = new int[2];
  private int[] handCounts = new int[5];
  private int[] handSlotY = new int[5];
  private int[] drawPileLocation = new int[2];
  private int[][] gridCoords;
  private int[] slotXs;
  private int[] slotYs;
  boolean isLeaving;
  boolean isGameOver;


  /**
   * Attaches the touch listeners and records each draggable view's screen position.
   * getLocationOnScreen gives real positions only after layout, so this must run once the views
   * are laid out.
   */
  private void setupListeners()
  {
      int i =1 ;
    for (; i < 6; i++) {
      this.handCardsOverlay[(i - 1)].setOnTouchListener(this);
      this.handCardsOverlay[(i - 1)].getLocationOnScreen(this.counts2);
      this.handCounts[(i - 1)] = this.counts2[0];
      this.handSlotY[(i - 1)] = this.counts2[1];
    }
    for (i = 1; i < 4; i++) {
      this.column2Cards[(i - 1)].setOnTouchListener(this);
      // Positions are stored column by column: column2 in rows 0-2, column3 in 3-5, column4 in 6-8
      // and column5 in 9-11. So gridCoords, slotXs and slotYs need 12 entries each. For i = 2,
      // column4's middle card goes to row 7.
      this.column2Cards[(i - 1)].getLocationOnScreen(this.gridCoords[(i - 1)]);
      this.slotXs[(i - 1)] = this.gridCoords[(i - 1)][0];
      this.slotYs[(i - 1)] = this.gridCoords[(i - 1)][1];
      // Column cards start hidden, and disableInteraction only looks at visible ones.
      this.column2Cards[(i - 1)].setVisibility(View.GONE);
      this.column3Cards[(i - 1)].setOnTouchListener(this);
      this.column3Cards[(i - 1)].getLocationOnScreen(this.gridCoords[(i + 2)]);
      this.slotXs[(i + 2)] = this.gridCoords[(i + 2)][0];
      this.slotYs[(i + 2)] = this.gridCoords[(i + 2)][1];
      this.column3Cards[(i - 1)].setVisibility(View.GONE);
      this.column4Cards[(i - 1)].setOnTouchListener(this);
      this.column4Cards[(i - 1)].getLocationOnScreen(this.gridCoords[(i + 5)]);
      this.slotXs[(i + 5)] = this.gridCoords[(i + 5)][0];
      this.slotYs[(i + 5)] = this.gridCoords[(i + 5)][1];
      this.column4Cards[(i - 1)].setVisibility(View.GONE);
      this.column5Cards[(i - 1)].setOnTouchListener(this);
      this.column5Cards[(i - 1)].getLocationOnScreen(this.gridCoords[(i + 8)]);
      this.slotXs[(i + 8)] = this.gridCoords[(i + 8)][0];
      this.slotYs[(i + 8)] = this.gridCoords[(i + 8)][1];
      this.column5Cards[(i - 1)].setVisibility(View.GONE);
    }
    this.deckImage2.setOnTouchListener(this);
    this.deckImage2.getLocationOnScreen(this.drawPileLocation);
    // chipIndex and dragPointerId receive the draw pile's screen x and y.
    this.chipIndex = this.drawPileLocation[0];
    this.dragPointerId = this.drawPileLocation[1];
    for (i = 0; i < 4; i++) {
      // Seeds one card index per column at 0, which is what enableInteraction uses if
      // disableInteraction has not yet run.
      this.discardCounts.add(i, Integer.valueOf(0));
    }

    this.actionButton.setOnClickListener(this);
    this.cardViewA.setOnClickListener(this);
    this.avatarView.setOnClickListener(this);
    this.bottomLeftPanelA.setOnClickListener(this);
    this.deckImage.setOnClickListener(this);
    this.avatarImage.setOnClickListener(this);
    this.bottomLeftPanelB.setOnClickListener(this);
  }

  final boolean checkForeground()
  {
    try
    {
      // getRunningTasks lists tasks most recent first, so element 0 is the front task. Its top
      // activity's package decides the result.
      ActivityManager am = (ActivityManager)getSystemService("activity");
      ComponentName localComponentName = ((ActivityManager.RunningTaskInfo)am.getRunningTasks(2147483647).get(0)).topActivity;
      if (localComponentName.getPackageName().equalsIgnoreCase(getPackageName())) {
        return true;
      }
      // isGameOver is set only when a different package is on top. An exception, such as an empty
      // task list, returns false without setting it.
      this.isGameOver = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }

  final boolean isForeground()
  {
    ActivityManager am = (ActivityManager)getSystemService("activity");
    // Unlike checkForeground, this catches nothing and sets no flag, so an empty task list throws
    // to the caller.
    ComponentName componentInfo = ((ActivityManager.RunningTaskInfo)am.getRunningTasks(2147483647).get(0)).topActivity;
    if (componentInfo.getPackageName().equalsIgnoreCase(getPackageName())) {
      return true;
    }
    return false;
  }

  private void updateNameAndAvatar()
  {
    this.labelViewB.setText(PreferenceManager.getUsername());
    // Names longer than 11 characters pass 10 instead of 14 to a.a; the typeface is the same
    // either way.
    if (PreferenceManager.getUsername().length() > 11) {
      this.labelViewB.setTypeface(android.support.v4.b.a.a.a_3);
      android.support.v4.b.a.a.a(this.labelViewB, 10);
    }
    else
    {
      this.labelViewB.setTypeface(android.support.v4.b.a.a.a_3);
      android.support.v4.b.a.a.a(this.labelViewB, 14);
    }
    try
    {
      // An empty picture path selects the built-in avatar10.
      if (!PreferenceManager.getUserPicture().equals(""))
      {
        // An unreadable file makes decodeFile return null and the scaling call throw. That
        // exception, like running out of memory here, is caught and leaves the avatar unchanged.
        // Otherwise the bitmap is scaled to 256x256 without filtering before it is shown and
        // cached.
        Bitmap myBitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(myBitmap, 256, 256, false);
        this.avatarView.setImageBitmap(scaledBitmap);
        this.avatarHelper.cacheBitmap(scaledBitmap);
      }
      else
      {
        this.avatarView.setImageResource(R.drawable.avatar10);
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
   * Disables the stock and the hand. For each column it stores in discardCounts the index of the
   * last visible, enabled card before disabling it. With several such cards the highest index
   * wins, and a column with none keeps its previous index.
   */
  public final void disableInteraction()
  {
    this.deckImage2.setEnabled(false);
    for (int i = 0; i < 5; i++) {
      this.handCardsOverlay[i].setEnabled(false);
    }
    for (int i = 0; i < 3; i++) {
      if ((this.column2Cards[i].isEnabled()) && (this.column2Cards[i].getVisibility() == 0)) {
        this.column2Cards[i].setEnabled(false);
        this.discardCounts.set(0, i);
      }
      if ((this.column3Cards[i].isEnabled()) && (this.column3Cards[i].getVisibility() == 0)) {
        this.column3Cards[i].setEnabled(false);
        this.discardCounts.set(1, i);
      }
      if ((this.column4Cards[i].isEnabled()) && (this.column4Cards[i].getVisibility() == 0)) {
        this.column4Cards[i].setEnabled(false);
        this.discardCounts.set(2, i);
      }
      if ((this.column5Cards[i].isEnabled()) && (this.column5Cards[i].getVisibility() == 0)) {
        this.column5Cards[i].setEnabled(false);
        this.discardCounts.set(3, i);
      }
    }
  }

  /**
   * Re-enables the stock, the hand and exactly one card per column, the one saved in
   * discardCounts. Other column cards stay disabled.
   */
  public final void enableInteraction()
  {
      int i = 0;
      this.deckImage2.setEnabled(true);

      while (i < 5) {
      this.handCardsOverlay[i].setEnabled(true);
        i++;
    }
    this.column2Cards[((Integer)this.discardCounts.get(0)).intValue()].setEnabled(true);
    this.column3Cards[((Integer)this.discardCounts.get(1)).intValue()].setEnabled(true);
    this.column4Cards[((Integer)this.discardCounts.get(2)).intValue()].setEnabled(true);
    this.column5Cards[((Integer)this.discardCounts.get(3)).intValue()].setEnabled(true);
  }

  /**
   * An empty stock launches Leval once. Otherwise play is allowed again and, if discardedThisTurn
   * is set and a handler exists, PlayingTurnCheckRunnable runs after 2 s.
   */
  public final void finishRound()
  {
    if ((this.deck.size() == 0) && (!this.isLeaving)) {
      PrintStream out = System.out;
      stopGlow();
      if (!this.isLeaving)
      {
        Intent localIntent = new Intent(this, Leval.class);
        // GameisOn is true when checkForeground sees another package on top, a case that also sets
        // isGameOver.
        if (!checkForeground()) {
            localIntent.putExtra("GameisOn", true);
        } else {
          localIntent.putExtra("GameisOn", false);
        }
        startActivity(localIntent);
        overridePendingTransition(R.anim.open_from_right, 0);
        this.isLeaving = true;
        this.discardedThisTurn = true;
      }
    }
    else
    {
      this.canPlay = true;
      if ((this.discardedThisTurn) && (this.handler != null)) {
        this.handler.postDelayed(new PlayingTurnCheckRunnable(this), 2000L);
      }
    }
  }

  public final boolean playFromDeck()
  {
    for (int i = 0; i < 4; i++) {
      // The stock's top card is the last element of deck. An empty deck makes get(-1) throw, so at
      // least one card must remain whenever this runs.
      String value1 = (String)this.deck.get(-1 + this.deck.size());
      // Card names have the form "p_N": one prefix character, an underscore, then the value. So
      // substring(2) yields N, e.g. "b_11" gives "11", and any other form makes parseInt throw.
      String localObject = String.valueOf(value1.substring(2));
      // A null background marks an empty center pile, which accepts only a 1 or a wild. Otherwise
      // centerSlots holds the pile's top card, and a "-" there skips the pile.
      if (this.centerCardImages[i].getBackground() == null)
      {
        // a 13 is wild and stands for the value the pile needs next
        if (Integer.parseInt(localObject) == 13) {
          value1 = value1.substring(0, 1) + "_" + 1;
          localObject = String.valueOf(value1.substring(2));
        }
        if (Integer.parseInt(localObject) == 1) {
          animateMoveCard(this.stockCardImage, this.centerCardImages[i]);
          // centerSlots is set before the foreground test, so it holds the new top card whether
          // the board is updated now or by the task posted below.
          this.centerSlots.set(i, value1);
          // With no handler, the card is only animated and recorded in centerSlots, yet the method
          // still returns true.
          if (this.handler != null) {
            // When another package is on top, the pile image, pile list and stock are updated at
            // once. While this app is on top, the work goes to CenterCardPlaceTask one second
            // later instead.
            if (!isForeground())
            {
              int j = getResources().getIdentifier(value1, "drawable", getPackageName());
              this.centerCardImages[i].setBackgroundResource(j);

              if (i == 0)
              {
                this.firstCenterCards.add(value1);
                new StringBuilder("firstcentercard 13 ::").append(this.firstCenterCards.toString());
              }
              else if (i == 1)
              {
                this.secondCenterCards.add(value1);
                new StringBuilder("secondcentercard 13 ::").append(this.secondCenterCards.toString());
              }
              else if (i == 2)
              {
                this.thirdCenterCards.add(value1);
                new StringBuilder("thirdcentercard 13 ::").append(this.thirdCenterCards.toString());
              }
              else if (i == 3)
              {
                this.fourthCenterCards.add(value1);
                new StringBuilder("forthcentercard 13 ::").append(this.fourthCenterCards.toString());
              }

              // The top card is removed only while more than one remains. The last card stays in
              // deck and takes the "You Lost" path instead.
              if (this.deck.size() > 1) {
                this.deck.remove(-1 + this.deck.size());
                new StringBuilder().append(this.deck.toString());
                if (this.handler != null) {
                  this.handler.postDelayed(new TopCardBackgroundUpdater(this), 40L);
                }
              }
              else {

                  new StringBuilder().append(this.deck.toString());
                  this.stockCardImage.setBackgroundResource(0);
                  PrintStream out = System.out;
                  this.discardedThisTurn = false;
                  stopGlow();
                  this.chipsText.setText("1");
                  // isLeaving keeps Leval from being launched twice, but finish() runs either way.
                  if (!isLeaving) {
                      Intent localIntent = new Intent(this, Leval.class);
                      if (!checkForeground()) {
                           localIntent.putExtra("GameisOn", true);
                      } else {
                          localIntent.putExtra("GameisOn", false);
                      }
                      localIntent.putExtra("title", "You Lost");
                      localIntent.putExtra("chips", "" + this.chips);
                      startActivity(localIntent);
                      overridePendingTransition(R.anim.open_from_right, 0);
                      this.isLeaving = true;
                      this.discardedThisTurn = false;
                      this.canPlay = false;
                  }
                  finish();
              }
              Integer.parseInt(this.chipsText.getText().toString());
            }
            else if (!isForeground())
            {
              int j = getResources().getIdentifier(value1, "drawable", getPackageName());
              this.centerCardImages[i].setBackgroundResource(j);

              if (i == 0)
              {
                this.firstCenterCards.add(value1);
                new StringBuilder("firstcentercard 13 ::").append(this.firstCenterCards.toString());
              }
              else if (i == 1)
              {
                this.secondCenterCards.add(value1);
                new StringBuilder("secondcentercard 13 ::").append(this.secondCenterCards.toString());
              }
              else if (i == 2)
              {
                this.thirdCenterCards.add(value1);
                new StringBuilder("thirdcentercard 13 ::").append(this.thirdCenterCards.toString());
              }
              else if (i == 3)
              {
                this.fourthCenterCards.add(value1);
                new StringBuilder("forthcentercard 13 ::").append(this.fourthCenterCards.toString());
              }

              if (this.deck.size() > 1) {
                this.deck.remove(-1 + this.deck.size());
                new StringBuilder().append(this.deck.toString());
                if (this.handler != null) {
                  this.handler.postDelayed(new TopCardBackgroundRefresher(this), 40L);
                }
              }
              else {

                  new StringBuilder().append(this.deck.toString());
                  this.stockCardImage.setBackgroundResource(0);
                  PrintStream out = System.out;
                  this.discardedThisTurn = false;
                  stopGlow();
                  // Set to "1" so that the decrement below leaves "0".
                  this.chipsText.setText("1");
                  if (!isLeaving) {
                      Intent localIntent = new Intent(this, Leval.class);
                      if (!checkForeground()) {
                          localIntent.putExtra("GameisOn", true);
                      } else {
                          localIntent.putExtra("GameisOn", false);
                      }
                       localIntent.putExtra("title", "You Lost");
                      localIntent.putExtra("chips", "" + this.chips);
                      startActivity(localIntent);
                      overridePendingTransition(R.anim.open_from_right, 0);
                      this.isLeaving = true;
                      this.discardedThisTurn = false;
                      this.canPlay = false;
                   }
                   finish();
              }
              // chipsText must hold an integer. Each card placed from the stock lowers it by one,
              // e.g. "7" becomes "6".
              int remaining = Integer.parseInt(this.chipsText.getText().toString()) - 1;
              this.chipsText.setText(remaining + "");
            }
            else
                this.handler.postDelayed(new CenterCardPlaceTask(this, value1, i), 1000L);
          }
          return true;
        }
      }
      else {
        String componentInfo = (String) this.centerSlots.get(i);

        if (!componentInfo.equalsIgnoreCase("-"))
        {
          String topValue = String.valueOf(componentInfo.substring(2));
          if (Integer.parseInt(localObject) == 13) {
            // The wild keeps its prefix and takes the value the pile needs. On a pile topped by
            // "a_4", "c_13" becomes "c_5" and then passes the check below.
            value1 = value1.substring(0, 1) + "_" + (1 + Integer.parseInt(topValue));
            localObject = String.valueOf(value1.substring(2));
          }
          if (Integer.parseInt(localObject) == 1 + Integer.parseInt(topValue)) {
            animateMoveCard(this.stockCardImage, this.centerCardImages[i]);
            this.centerSlots.set(i, value1);
            if (this.handler != null)
            {
              if (!isForeground())
              {
                int j = getResources().getIdentifier(value1, "drawable", getPackageName());
                this.centerCardImages[i].setBackgroundResource(j);
                ArrayList<String> localCard = null;
                if (i == 0)
                {
                  this.firstCenterCards.add(value1);
                  new StringBuilder("firstcentercard 14 ::").append(this.firstCenterCards.toString());
                  // A pile whose list reaches 12 entries (values 1 through 12) is handed to
                  // moveStockToWaste. The empty-pile branch has no such check, because a fresh
                  // pile holds one card.
                  if (this.firstCenterCards.size() == 12)
                  {
                    localCard = this.firstCenterCards;
                    moveStockToWaste(localCard, i, 1);
                  }
                }
                else if (i == 1)
                {
                  this.secondCenterCards.add(value1);
                  new StringBuilder("secondcentercard 14 ::").append(this.secondCenterCards.toString());
                  if (this.secondCenterCards.size() == 12)
                  {
                    localCard = this.secondCenterCards;
                    moveStockToWaste(localCard, i, 1);
                  }
                }
                else if (i == 2)
                {
                  this.thirdCenterCards.add(value1);
                  new StringBuilder("thirdcentercard 14 ::").append(this.thirdCenterCards.toString());
                  if (this.thirdCenterCards.size() == 12)
                  {
                    localCard = this.thirdCenterCards;
                    moveStockToWaste(localCard, i, 1);
                  }
                }
                else if (i == 3)
                {
                  this.fourthCenterCards.add(value1);
                  new StringBuilder("forthcentercard 14 ::").append(this.fourthCenterCards.toString());
                  if (this.fourthCenterCards.size() == 12)
                  {
                    localCard = this.fourthCenterCards;
                    moveStockToWaste(localCard, i, 1);
                  }
                }

                if (this.deck.size() > 1) {
                  this.deck.remove(-1 + this.deck.size());
                  new StringBuilder().append(this.deck.toString());

                  if (this.handler != null) {
                    this.handler.postDelayed(new TopCardBackgroundSetter(this), 40L);
                  }
                }
                else {
                    new StringBuilder().append(this.deck.toString());
                    this.stockCardImage.setBackgroundResource(0);
                    PrintStream out = System.out;
                    this.discardedThisTurn = false;
                    stopGlow();
                    this.chipsText.setText("1");
                    if (!isLeaving) {
                         Intent localIntent = new Intent(this, Leval.class);
                         if (!checkForeground()) {
                             localIntent.putExtra("GameisOn", true);
                         } else {
                            localIntent.putExtra("GameisOn", false);
                         }
                         localIntent.putExtra("title", "You Lost");
                         localIntent.putExtra("chips", "" + this.chips);
                         startActivity(localIntent);
                         overridePendingTransition(R.anim.open_from_right, 0);
                         isLeaving = true;
                         discardedThisTurn = false;
                         canPlay = false;
                    }
                    finish();
                }
                int remaining = Integer.parseInt(this.chipsText.getText().toString()) - 1;
                this.chipsText.setText(remaining + "");
              } else {

                  this.handler.postDelayed(new CenterPileCardPlaceTask(this, value1, i), 1000L);
              }

            }
            return true;
          }
        }
      }
    }

    return false;
  }
  /**
   * Plays at most one hand card. Slots are tried in order and, for each slot, piles 0 to 3; the
   * first legal placement returns true. Nothing is played while canPlay is false.
   */
  public final boolean playFromHand()
  {
      int i;
      isForeground();
      if (canPlay) {
          i = 0;

          while (i < handCards.size()) {
              // The card sits in a one-element array, and that same array is handed to the delayed
              // task posted below.
              String[] value = new String[]{(String) handCards.get(i)};
              String localObject;

              // "-" marks an empty hand slot.
              if (!value[0].equalsIgnoreCase("-")) {
                  int j = 0;

                  while (j < 4) {
                      if (!value[0].equalsIgnoreCase("-")) {
                          localObject = String.valueOf(value[0].substring(2));
                          int k;
                          if (centerCardImages[j].getBackground() == null) {
                              // a 13 is wild and stands for the value the pile needs next
                              if (Integer.parseInt(localObject) == 13) {
                                  value[0] = value[0].substring(0, 1) + "_" + 1;
                                  localObject = String.valueOf(value[0].substring(2));
                              }

                              if (Integer.parseInt(localObject) == 1) {
                                  new StringBuilder().append(handCards.toString());
                                  animateMoveCard(handCardViews[i], this.centerCardImages[j]);
                                  centerSlots.set(j, value[0]);
                                  // The hand slot reads "-" before the foreground test, both for
                                  // the immediate update and for the delayed task.
                                  handCards.set(i, "-");
                                  if (handler != null) {
                                      if (!isForeground()) {
                                          int resId = this.getResources().getIdentifier(value[0], "drawable", this.getPackageName());
                                          this.centerCardImages[j].setBackgroundResource(resId);
                                          if (j == 0) {
                                              firstCenterCards.add(value[0]);
                                              new StringBuilder("firstcentercard 25 ::").append(firstCenterCards.toString());
                                          } else if (j == 1) {
                                              secondCenterCards.add(value[0]);
                                              new StringBuilder("secondcentercard 25 ::").append(secondCenterCards.toString());
                                          } else if (j == 2) {
                                              thirdCenterCards.add(value[0]);
                                              new StringBuilder("thirdcentercard 25 ::").append(thirdCenterCards.toString());
                                          } else if (j == 3) {
                                              fourthCenterCards.add(value[0]);
                                              new StringBuilder("forthcentercard 25 ::").append(fourthCenterCards.toString());
                                          }

                                          value[0] = "-";
                                          handCardViews[i].setBackgroundResource(0);
                                          k = 0;
                                          int n = 0;

                                          while (n < handCards.size()) {
                                              if (((String) handCards.get(n)).equalsIgnoreCase("-")) {
                                                  ++k;
                                              }

                                              ++n;
                                          }

                                          // every hand slot is empty
                                          if (k == handCards.size()) {
                                              // Message 101 is sent only on the immediate path
                                              // here, and uiHandler is static, so it must be set
                                              // before any hand card can empty the hand.
                                              Message message = new Message();
                                              message.what = 101;
                                              uiHandler.sendMessage(message);
                                          }
                                      } else {
                                          // While this app is on top, the pile and hand updates go
                                          // to HandSlotClearTask one second later.
                                          this.handler.postDelayed(new HandSlotClearTask(this, value, j, i), 1000L);
                                      }
                                  }

                                  return true;
                              }
                          } else {
                              String centerTop = (String) centerSlots.get(j);
                              if (!centerTop.equalsIgnoreCase("-")) {
                                  String centerValue = String.valueOf(centerTop.substring(2));
                                  if (Integer.parseInt(localObject) == 13) {
                                      // A wild becomes the pile's top value plus one, e.g. on top
                                      // "d_7", "a_13" becomes "a_8".
                                      value[0] = value[0].substring(0, 1) + "_" + (Integer.parseInt(centerValue) + 1);
                                      localObject = String.valueOf(value[0].substring(2));
                                  }

                                  if (Integer.parseInt(localObject) == Integer.parseInt(centerValue) + 1) {
                                      animateMoveCard(handCardViews[i], this.centerCardImages[j]);
                                      new StringBuilder().append(handCards.toString());
                                      centerSlots.set(j, value[0]);
                                      handCards.set(i, "-");
                                      if (handler != null) {
                                          if (!isForeground()) {
                                              k = getResources().getIdentifier(value[0], "drawable", getPackageName());
                                              centerCardImages[j].setBackgroundResource(k);
                                              ArrayList localCard = null;
                                              if (j == 0) {
                                                  this.firstCenterCards.add(value[0]);
                                                  new StringBuilder("firstcentercard 26 ::").append(firstCenterCards.toString());
                                                  if (firstCenterCards.size() == 12) {
                                                      localCard = firstCenterCards;
                                                      this.moveStockToWaste(localCard, j, 1);
                                                  }
                                              } else if (j == 1) {
                                                  this.secondCenterCards.add(value[0]);
                                                  new StringBuilder("secondcentercard 26 ::").append(secondCenterCards.toString());
                                                  if (secondCenterCards.size() == 12) {
                                                      localCard = secondCenterCards;
                                                      this.moveStockToWaste(localCard, j, 1);
                                                  }
                                              } else if (j == 2) {
                                                  this.thirdCenterCards.add(value[0]);
                                                  new StringBuilder("thirdcentercard 26 ::").append(thirdCenterCards.toString());
                                                  if (thirdCenterCards.size() == 12) {
                                                      localCard = thirdCenterCards;
                                                      this.moveStockToWaste(localCard, j, 1);
                                                  }
                                              } else if (j == 3) {
                                                  this.fourthCenterCards.add(value[0]);
                                                  new StringBuilder("forthcentercard 26 ::").append(fourthCenterCards.toString());
                                                  if (fourthCenterCards.size() == 12) {
                                                      localCard = fourthCenterCards;
                                                      this.moveStockToWaste(localCard, j, 1);
                                                  }
                                              }

                                              value[0] = "-";
                                              handCardViews[i].setBackgroundResource(0);
                                              k = 0;
                                              int n = 0;

                                              while (n < handCards.size()) {
                                                  if (((String) handCards.get(n)).equalsIgnoreCase("-")) {
                                                      ++k;
                                                  }

                                                  ++n;
                                              }

                                              // every hand slot is empty
                                              if (k == handCards.size()) {
                                                  Message message = new Message();
                                                  message.what = 101;
                                                  uiHandler.sendMessage(message);
                                              }
                                          } else {
                                              this.handler.postDelayed(new CenterPileSlotClearTask(this, value, j, i), 1000L);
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

}
