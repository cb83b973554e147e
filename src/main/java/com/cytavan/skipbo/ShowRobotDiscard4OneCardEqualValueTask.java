/*
 * Runnable built from playing, a drawable name and a hand slot; run touches views only, so no card
 * list changes, and slots 1 and 2 of robotDiscard4Views keep their state.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Shows the played card in the first slot of robotDiscard4Views and empties the hand slot it came
 * from.
 */
final class ShowRobotDiscard4OneCardEqualValueTask implements Runnable {
   private Playing playing;
   private int handSlot;
   private String card;

   ShowRobotDiscard4OneCardEqualValueTask(Playing playing, String card, int handSlot) {
      this.playing = playing;
      this.card = card;
      this.handSlot = handSlot;
   }

   public final void run() {
      // The card name is also the drawable name. An unknown name resolves to 0, which gives no
      // background.
      int identifier = this.playing.getResources().getIdentifier(this.card, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard4Views[0].setBackgroundResource(identifier);
      // Resource 0 removes the hand view's background; handSlot must be within robotHandViews, or
      // this throws after slot 0 is repainted.
      this.playing.robotHandViews[this.handSlot].setBackgroundResource(0);
      this.playing.robotDiscard4Views[0].setVisibility(View.VISIBLE);
   }
}
