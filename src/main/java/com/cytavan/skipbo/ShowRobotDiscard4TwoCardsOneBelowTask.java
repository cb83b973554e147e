/*
 * Runnable that resolves a card name to a drawable id and moves the robot's played hand card from
 * robotHandViews onto its fourth discard pile, with the same view changes as the equal-value case.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts the played card in the second slot of robotDiscard4Views. Slots 0 and 1 are both made visible,
 * so the card beneath shows too.
 */
final class ShowRobotDiscard4TwoCardsOneBelowTask implements Runnable {
   private Playing playing;
   private int handSlot;
   private String card;

   ShowRobotDiscard4TwoCardsOneBelowTask(Playing playing, String card, int handSlot) {
      this.playing = playing;
      this.card = card;
      this.handSlot = handSlot;
   }

   public final void run() {
      int identifier = this.playing.getResources().getIdentifier(this.card, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard4Views[1].setBackgroundResource(identifier);
      // Clearing with resource 0 empties the robot's hand view at handSlot, which must index
      // robotHandViews or the array access throws.
      this.playing.robotHandViews[this.handSlot].setBackgroundResource(0);
      this.playing.robotDiscard4Views[0].setVisibility(View.VISIBLE);
      this.playing.robotDiscard4Views[1].setVisibility(View.VISIBLE);
   }
}
