/*
 * Moves the card named in cards[0] onto a center pile. It draws the card on
 * centerCardImages[pileIndex] and appends it to the matching center list, with no size check. Then
 * it marks the slot "-", blanks hand view handSlot and counts the "-" entries in robotHand.
 * Message 101 goes to Playing.uiHandler when robotHand has no other entries.
 */
package com.cytavan.skipbo;

import android.content.res.Resources;
import android.os.Message;

/**
 * Moves the card in cards[0] onto center pile pileIndex and blanks hand view handSlot.
 */
final class RobotHandToEmptyCenterPileTask implements Runnable {
   /**
    * Caller's array. Element 0 is read, then set to "-".
    */
   private String[] cards;
   private int pileIndex;
   /**
    * Index into robotHandViews of the view cleared after the play.
    */
   private int handSlot;
   private Playing playing;

   RobotHandToEmptyCenterPileTask(Playing playing, String[] cards, int pileIndex, int handSlot) {
      this.playing = playing;
      this.cards = cards;
      this.pileIndex = pileIndex;
      this.handSlot = handSlot;
   }

   public final void run() {
      Resources res = this.playing.getResources();
      // getIdentifier returns 0 for an unknown name, which clears the pile image.
      int id = res.getIdentifier(this.cards[0], "drawable", this.playing.getPackageName());
      this.playing.centerCardImages[this.pileIndex].setBackgroundResource(id);
      // Indexes 0 to 3 pick the four center lists. Any other valid index changes only the image.
      if(this.pileIndex == 0) {
         this.playing.firstCenterCards.add(this.cards[0]);
      } else if(this.pileIndex == 1) {
         this.playing.secondCenterCards.add(this.cards[0]);
      } else if(this.pileIndex == 2) {
         this.playing.thirdCenterCards.add(this.cards[0]);
      } else if(this.pileIndex == 3) {
         this.playing.fourthCenterCards.add(this.cards[0]);
      }

      // "-" marks an emptied slot; the count below matches it case-insensitively.
      this.cards[0] = "-";
      // Background resource 0 leaves the view blank but still visible.
      this.playing.robotHandViews[this.handSlot].setBackgroundResource(0);
      int emptySlots = 0;

      // For example, a hand of "-", "-", "-" counts 3 and matches its size, so the message is
      // sent.
      for(int slot = 0; slot < this.playing.robotHand.size(); ++slot) {
         if(((String)this.playing.robotHand.get(slot)).equalsIgnoreCase("-")) {
            ++emptySlots;
         }
      }

      // every hand card has been played
      if(emptySlots == this.playing.robotHand.size()) {
         // An empty robotHand list also matches (0 == 0) and sends message 101.
         Message message = new Message();
         message.what = 101;
         // The message is queued, so it is handled only after this run returns.
         Playing.uiHandler.sendMessage(message);
      }

   }
}
