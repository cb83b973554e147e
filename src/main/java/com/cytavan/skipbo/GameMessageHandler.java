/*
 * Deals hands one card per message through the shared Playing state, and also routes a few other
 * screen commands by message code. Each pass of code 101 or 102 scans the five hand slots for "-",
 * deals the top deck card into the lowest empty one and schedules the next pass. In the foreground
 * the next pass is a task posted on playing.handler; otherwise a new message with the same code
 * goes straight to Playing.uiHandler. The deck is rebuilt from cardNames whenever it runs out. A
 * full hand ends the chain: 101 continues the robot's turn, and 102 shows the dealt cards and
 * re-enables input.
 */
package com.cytavan.skipbo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Drives the deal one card per message. Message 101 fills robotHand and 102 fills userHand. Each
 * pass deals into the first empty slot and queues the same message again until the hand is full.
 */
final class GameMessageHandler implements Handler.Callback {
   /**
    * Every hand, deck, view and handler this class reads or writes is a field of this Playing, so
    * deal progress lives there and not in the handler.
    */
   final Playing playing;

   GameMessageHandler(Playing playing) {
      this.playing = playing;
   }

   /**
    * Runs one pass for codes 101 and 102 and delegates codes 103 to 105; any other code does
    * nothing.
    */
   public final boolean handleMessage(Message msg) {
      ArrayList robotEmptySlots;
      switch(msg.what) {
      case 101:
         // Indices are added in ascending order, so get(0) is always the lowest empty slot.
         robotEmptySlots = new ArrayList();

         int k;
         // Only the first five entries are scanned. robotHand must hold at least five, or get()
         // throws.
         for(k = 0; k < 5; ++k) {
            // An empty slot is the string "-", matched case-insensitively, so every entry must be
            // a non-null String.
            if (((String)this.playing.robotHand.get(k)).equalsIgnoreCase("-")) {
               robotEmptySlots.add(Integer.valueOf(k));
            }
         }

         // The five size checks are separate ifs, but the list is not changed during the pass, so
         // exactly one block runs. For example, if slots 1, 3 and 4 hold "-", size is 3 and slot 1
         // is filled; the next passes fill slot 3, then slot 4, and the fourth pass sees size 0
         // and ends the chain.
         if (robotEmptySlots.size() == 5) {
            if (this.playing.deck.size() == 0) {
               // The copy matters because Arrays.asList returns a fixed-size list, and the
               // remove(0) below would throw UnsupportedOperationException on it.
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               // The count label is reset to the fixed text "52" when the deck is rebuilt.
               this.playing.deckSizeText.setText("52");
            }

            // The deck is shuffled on every pass, so the card taken from index 0 is random whether
            // or not it was just rebuilt.
            Collections.shuffle(this.playing.deck);
            // robotHand and robotCardsToShow get the same card at the same index and must stay in step.
            this.playing.robotHand.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.robotCardsToShow.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            // The card is removed only after it has been copied into both lists, so each dealt
            // card leaves the deck exactly once.
            this.playing.deck.remove(0);
            Playing.dealRobotHandCard(this.playing, 5, ((Integer)robotEmptySlots.get(0)).intValue(), ((Integer)robotEmptySlots.get(0)).intValue());
            // With no handler no further pass is queued, and the hand stays partly dealt.
            if (this.playing.handler != null) {
               // In the foreground the next card follows after 100 ms so each deal can be seen; in
               // the background there is no delay.
               if (this.playing.isForeground()) {
                  PostMessage101Task task = new PostMessage101Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  // This message is sent at once with no delay, so background dealing moves on as
                  // fast as the queue allows.
                  Message message = new Message();
                  message.what = 101;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         // Same steps as the five-empty case; only the posted task class differs.
         if (robotEmptySlots.size() == 4) {
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            this.playing.robotHand.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.robotCardsToShow.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            Playing.dealRobotHandCard(this.playing, 5, ((Integer)robotEmptySlots.get(0)).intValue(), ((Integer)robotEmptySlots.get(0)).intValue());
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  ResendMessage101Task task = new ResendMessage101Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  Message message = new Message();
                  message.what = 101;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         if (robotEmptySlots.size() == 3) {
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            this.playing.robotHand.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.robotCardsToShow.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            Playing.dealRobotHandCard(this.playing, 5, ((Integer)robotEmptySlots.get(0)).intValue(), ((Integer)robotEmptySlots.get(0)).intValue());
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  RetryMessage101Task task = new RetryMessage101Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  Message message = new Message();
                  message.what = 101;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         if (robotEmptySlots.size() == 2) {
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            this.playing.robotHand.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.robotCardsToShow.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            Playing.dealRobotHandCard(this.playing, 5, ((Integer)robotEmptySlots.get(0)).intValue(), ((Integer)robotEmptySlots.get(0)).intValue());
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  NotifyMessage101Task task = new NotifyMessage101Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  Message message = new Message();
                  message.what = 101;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         // After this pass no slot holds "-", so the next message reaches the size-0 block.
         if (robotEmptySlots.size() == 1) {
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            this.playing.robotHand.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.robotCardsToShow.set(((Integer)robotEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            Playing.dealRobotHandCard(this.playing, 5, ((Integer)robotEmptySlots.get(0)).intValue(), ((Integer)robotEmptySlots.get(0)).intValue());
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  SendMessage101Task task = new SendMessage101Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  Message message = new Message();
                  message.what = 101;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         // A full hand ends the chain. The robot's turn goes on and its ring starts pulsing.
         if (robotEmptySlots.size() == 0) {
            this.playing.continueRobotTurn();
            // 0.5/0.5 relative to the view itself scales about its centre, from 1.0 up to 1.8.
            ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 1.8F, 1.0F, 1.8F,
                  Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnim.setDuration(500L);
            // It repeats forever and reverses each cycle: robotRing grows and shrinks until its
            // animation is cleared.
            scaleAnim.setRepeatCount(Animation.INFINITE);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            this.playing.robotRing.startAnimation(scaleAnim);
            // The user's pulse is stopped once the robot's ring starts, so only one ring pulses.
            this.playing.stopUserPulse();
         }
         break;
      case 102:
         // Input is disabled at the start of every pass, including the one that finds the hand
         // full, so it stays off until that final pass turns it back on.
         this.playing.disableInteraction();
         ArrayList userEmptySlots = new ArrayList();

         // Same scan as for the robot: five slots, "-" means empty, entries must be non-null.
         for(int i = 0; i < 5; ++i) {
            if (((String)this.playing.userHand.get(i)).equalsIgnoreCase("-")) {
               userEmptySlots.add(Integer.valueOf(i));
            }
         }

         // Uses the same one-card-per-message scheme as 101, on userHand and userCardsToShow with
         // dealUserHandCard.
         if (userEmptySlots.size() == 5) {
            // Refill rule as in case 101: a fresh copy of cardNames, shuffled, with the label
            // reset.
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            // userHand and userCardsToShow get the same card at the same index, mirroring the
            // robot lists.
            this.playing.userHand.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.userCardsToShow.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            // The chosen slot index is passed twice along with 5, as in the robot deal.
            Playing.dealUserHandCard(this.playing, 5, ((Integer)userEmptySlots.get(0)).intValue(), ((Integer)userEmptySlots.get(0)).intValue());
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  PostMessage102Task task = new PostMessage102Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  Message message = new Message();
                  message.what = 102;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         if (userEmptySlots.size() == 4) {
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            this.playing.userHand.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.userCardsToShow.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            Playing.dealUserHandCard(this.playing, 5, ((Integer)userEmptySlots.get(0)).intValue(), ((Integer)userEmptySlots.get(0)).intValue());
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  NotifyMessage102Task task = new NotifyMessage102Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  Message message = new Message();
                  message.what = 102;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         if (userEmptySlots.size() == 3) {
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            this.playing.disableInteraction();
            this.playing.userHand.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.userCardsToShow.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            Playing.dealUserHandCard(this.playing, 5, ((Integer)userEmptySlots.get(0)).intValue(), ((Integer)userEmptySlots.get(0)).intValue());
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  RetryMessage102Task task = new RetryMessage102Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  Message message = new Message();
                  message.what = 102;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         if (userEmptySlots.size() == 2) {
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            this.playing.userHand.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.userCardsToShow.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            Playing.dealUserHandCard(this.playing, 5, ((Integer)userEmptySlots.get(0)).intValue(), ((Integer)userEmptySlots.get(0)).intValue());
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  ResendMessage102Task task = new ResendMessage102Task(this);
                  this.playing.handler.postDelayed(task, 100L);
               } else {
                  Message message = new Message();
                  message.what = 102;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         if (userEmptySlots.size() == 1) {
            if (this.playing.deck.size() == 0) {
               this.playing.deck = new ArrayList(Arrays.asList(this.playing.cardNames));
               Collections.shuffle(this.playing.deck);
               this.playing.deckSizeText.setText("52");
            }

            Collections.shuffle(this.playing.deck);
            this.playing.userHand.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.userCardsToShow.set(((Integer)userEmptySlots.get(0)).intValue(), this.playing.deck.get(0));
            this.playing.deck.remove(0);
            Playing.dealUserHandCard(this.playing, 5, ((Integer)userEmptySlots.get(0)).intValue(), ((Integer)userEmptySlots.get(0)).intValue());
            // This is the last empty slot. The user's ring starts pulsing and the robot's stops
            // before the final pass, which comes 130 ms later instead of 100.
            this.playing.startUserPulse();
            this.playing.stopRobotPulse();
            if (this.playing.handler != null) {
               if (this.playing.isForeground()) {
                  SendMessage102Task task = new SendMessage102Task(this);
                  this.playing.handler.postDelayed(task, 130L);
               } else {
                  Message message = new Message();
                  message.what = 102;
                  Playing.uiHandler.sendMessage(message);
               }
            }
         }

         // If handler is null, the cards are not drawn and input stays disabled from the top of
         // this pass.
         if (userEmptySlots.size() == 0 && this.playing.handler != null) {

            // Shows all five dealt cards on userHandViews. An unknown card name resolves to 0 and
            // leaves that view blank.
            for(int k2 = 0; k2 < 5; ++k2) {
               String imageName = (String)this.playing.userHand.get(k2);
               Context context = this.playing.userHandViews[k2].getContext();
               // The card name is looked up as a drawable name in the app's own package, so each
               // name in userHand must match a drawable resource name.
               int imageResource = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
               this.playing.userHandViews[k2].setBackgroundResource(imageResource);
               this.playing.userHandViews[k2].setVisibility(View.VISIBLE);
            }

            // In the foreground input comes back 160 ms later, after the 130 ms final pass has
            // run; in the background it is enabled at once.
            if (this.playing.isForeground()) {
               EnableInteractionTask task = new EnableInteractionTask(this);
               this.playing.handler.postDelayed(task, 160L);
            } else {
               this.playing.enableInteraction();
            }
         }
         break;
      // Codes 103 to 105 do no dealing and only forward to Playing.
      case 103:
         this.playing.showExitDialog();
         break;
      case 104:
         this.playing.handleMessage104();
         break;
      // Code 105 closes the activity; there is no default case, so unknown codes fall through and
      // do nothing.
      case 105:
         this.playing.finish();
      }

      // Returning false tells Handler the message was not consumed, so the Handler's own
      // handleMessage is also called for it.
      return false;
   }
}
