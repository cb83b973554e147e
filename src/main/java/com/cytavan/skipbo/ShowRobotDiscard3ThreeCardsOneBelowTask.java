/*
 * Runnable taking playing, a drawable name and a hand slot; run moves that card's picture from
 * robotHandViews into robotDiscard3Views[2].
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts the played card in the third slot of robotDiscard3Views. Slots 0 to 2 are all made visible, so
 * the two beneath stay shown.
 */
final class ShowRobotDiscard3ThreeCardsOneBelowTask implements Runnable {
   private Playing playing;
   private int handSlot;
   private String card;

   /**
    * Parameters arrive as playing, card, handSlot, unlike the field order.
    */
   ShowRobotDiscard3ThreeCardsOneBelowTask(Playing playing, String card, int handSlot) {
      this.playing = playing;
      this.card = card;
      this.handSlot = handSlot;
   }

   public final void run() {
      // No match for card yields 0, so slot 2 shows no image.
      int identifier = this.playing.getResources().getIdentifier(this.card, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard3Views[2].setBackgroundResource(identifier);
      // handSlot must lie within robotHandViews.
      this.playing.robotHandViews[this.handSlot].setBackgroundResource(0);
      this.playing.robotDiscard3Views[0].setVisibility(View.VISIBLE);
      this.playing.robotDiscard3Views[1].setVisibility(View.VISIBLE);
      this.playing.robotDiscard3Views[2].setVisibility(View.VISIBLE);
   }
}
