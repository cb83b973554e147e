/*
 * Plays the robot's stock top card. cardName is drawn on centerCardImages[slot] and added to the
 * matching center list, and a list brought to 12 goes to moveCenterPileToDeck. If robotStock holds
 * more than one card, its last element is removed and DelayedRobotStockPileTopUpdate is posted to
 * redraw the top. Otherwise the stock image is cleared, the pulse is stopped and, unless the game
 * is already leaving, the Leval screen is started with the title "You Lost". Both paths then
 * decrement the number shown in robotStockSizeText.
 */
package com.cytavan.skipbo;

import android.content.Intent;

/**
 * Places cardName on center pile slot 0–3 and pops the robot's stock top card, or ends the game once
 * one card is left.
 */
final class RobotStockToCenterPileTask implements Runnable {
   /**
    * Drawable name of the played card. run never compares it with robotStock's entries.
    */
   private String cardName;
   /**
    * Index into centerCardImages. Values 0 to 3 also pick one of the four center lists.
    */
   private int slot;
   /**
    * Not private, so other classes in this package can read it.
    */
   final Playing playing;

   RobotStockToCenterPileTask(Playing playing, String cardName, int slot) {
      this.playing = playing;
      this.cardName = cardName;
      this.slot = slot;
   }

   public final void run() {
      // getIdentifier returns 0 for an unknown name, which clears the pile image instead of
      // failing.
      int id = this.playing.getResources().getIdentifier(this.cardName, "drawable", this.playing.getPackageName());
      this.playing.centerCardImages[this.slot].setBackgroundResource(id);
      // a full center pile (12 cards) is handed on
      if(this.slot == 0) {
         this.playing.firstCenterCards.add(this.cardName);
         // Uses ==, so only the add that brings the size to exactly 12 hands the pile on; a longer
         // list is left alone.
         if(this.playing.firstCenterCards.size() == 12) {
            // The list that reached 12 goes out with its slot and 1. Each branch passes only its
            // own list.
            this.playing.moveCenterPileToDeck(this.playing.firstCenterCards, this.slot, 1);
         }
      } else if(this.slot == 1) {
         this.playing.secondCenterCards.add(this.cardName);
         if(this.playing.secondCenterCards.size() == 12) {
            this.playing.moveCenterPileToDeck(this.playing.secondCenterCards, this.slot, 1);
         }
      } else if(this.slot == 2) {
         this.playing.thirdCenterCards.add(this.cardName);
         if(this.playing.thirdCenterCards.size() == 12) {
            this.playing.moveCenterPileToDeck(this.playing.thirdCenterCards, this.slot, 1);
         }
      } else if(this.slot == 3) {
         this.playing.fourthCenterCards.add(this.cardName);
         if(this.playing.fourthCenterCards.size() == 12) {
            this.playing.moveCenterPileToDeck(this.playing.fourthCenterCards, this.slot, 1);
         }
      }

      // A stock of exactly 1 counts as exhausted, so the delayed redraw always has a top card to
      // read.
      if(this.playing.robotStock.size() > 1) {
         // The last element is the top card. It is removed before the post, so the delayed update
         // finds the new top.
         this.playing.robotStock.remove(this.playing.robotStock.size() - 1);
         // With no handler the card is still removed, but no redraw is scheduled.
         if(this.playing.handler != null) {
            // The new top card is drawn 40 ms later, after the removal.
            this.playing.handler.postDelayed(new DelayedRobotStockPileTopUpdate(this), 40L);
         }
      } else {
         // Resource 0 clears the stock image.
         this.playing.robotStockCard.setBackgroundResource(0);
         this.playing.discardedThisTurn = false;
         this.playing.stopRobotPulse();
         // Set to "1" so the shared decrement below leaves it at 0.
         this.playing.robotStockSizeText.setText("1");
         // isLeaving keeps a second run from starting the result screen again.
         if(!this.playing.isLeaving) {
            Intent levalIntent = new Intent(this.playing, Leval.class);
            // GameisOn is true only when checkForeground() returns false.
            if(!this.playing.checkForeground()) {
               levalIntent.putExtra("GameisOn", true);
            } else {
               levalIntent.putExtra("GameisOn", false);
            }

            levalIntent.putExtra("title", "You Lost");
            // chips is sent as a string built by concatenation.
            levalIntent.putExtra("chips", this.playing.chips + "");
            this.playing.startActivity(levalIntent);
            // The new screen slides in with open_from_right. 0 gives the outgoing screen no
            // animation.
            this.playing.overridePendingTransition(R.anim.open_from_right, 0);
            // Set after the start so that later runs skip this block.
            this.playing.isLeaving = true;
            this.playing.discardedThisTurn = false;
            this.playing.canPlay = false;
         }
      }

      // Runs on both branches, and throws if robotStockSizeText holds no integer.
      int remaining = Integer.parseInt(this.playing.robotStockSizeText.getText().toString()) - 1;
      // For example, "7" becomes "6". On the last card the preset "1" becomes "0".
      this.playing.robotStockSizeText.setText(remaining + "");
   }
}
