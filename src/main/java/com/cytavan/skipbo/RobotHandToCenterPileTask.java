/*
 * Plays a card onto a center pile. The name in cards[0] is drawn on centerCardImages[pileIndex]
 * and appended to the matching center list. The list goes to moveCenterPileToDeck when this add
 * brings it to 12. The slot is then set to "-", hand view handSlot is cleared, and robotHand is
 * scanned. When every entry reads "-", message 101 is sent to Playing.uiHandler. The scan reads
 * robotHand, not the cards array, so it sees only what robotHand holds at that moment.
 */
package com.cytavan.skipbo;

import android.content.res.Resources;
import android.os.Message;

/**
 * Moves cards[0] onto center pile pileIndex and blanks hand view handSlot; a pile reaching 12
 * cards is handed on.
 */
final class RobotHandToCenterPileTask implements Runnable {
   /**
    * Caller's array. Element 0 is played and then replaced by "-".
    */
   private String[] cards;
   private int pileIndex;
   /**
    * Index into robotHandViews of the view blanked after the play. It is not used to read
    * robotHand.
    */
   private int handSlot;
   private Playing playing;

   RobotHandToCenterPileTask(Playing playing, String[] cards, int pileIndex, int handSlot) {
      this.playing = playing;
      this.cards = cards;
      this.pileIndex = pileIndex;
      this.handSlot = handSlot;
   }

   public final void run() {
      Resources res = this.playing.getResources();
      // An unknown name yields 0, which clears the pile image.
      int id = res.getIdentifier(this.cards[0], "drawable", this.playing.getPackageName());
      this.playing.centerCardImages[this.pileIndex].setBackgroundResource(id);
      if(this.pileIndex == 0) {
         this.playing.firstCenterCards.add(this.cards[0]);
         // Uses ==, so only the add that makes exactly 12 triggers moveCenterPileToDeck.
         if(this.playing.firstCenterCards.size() == 12) {
            // The list that reached 12 goes out with its own pileIndex and 1. Each branch passes
            // only its own list.
            this.playing.moveCenterPileToDeck(this.playing.firstCenterCards, this.pileIndex, 1);
         }
      } else if(this.pileIndex == 1) {
         this.playing.secondCenterCards.add(this.cards[0]);
         if(this.playing.secondCenterCards.size() == 12) {
            this.playing.moveCenterPileToDeck(this.playing.secondCenterCards, this.pileIndex, 1);
         }
      } else if(this.pileIndex == 2) {
         this.playing.thirdCenterCards.add(this.cards[0]);
         if(this.playing.thirdCenterCards.size() == 12) {
            this.playing.moveCenterPileToDeck(this.playing.thirdCenterCards, this.pileIndex, 1);
         }
      } else if(this.pileIndex == 3) {
         this.playing.fourthCenterCards.add(this.cards[0]);
         if(this.playing.fourthCenterCards.size() == 12) {
            this.playing.moveCenterPileToDeck(this.playing.fourthCenterCards, this.pileIndex, 1);
         }
      }

      // Cleared only after the name has been drawn and recorded; "-" marks the slot as empty for
      // the count below.
      this.cards[0] = "-";
      // Resource 0 removes the background, so the view stays visible but blank.
      this.playing.robotHandViews[this.handSlot].setBackgroundResource(0);
      int emptySlots = 0;

      // Counts "-" entries case-insensitively; the hand is done when every entry matches.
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
         // sendMessage only queues the message, so its handling happens after this call returns.
         Playing.uiHandler.sendMessage(message);
      }

   }
}
