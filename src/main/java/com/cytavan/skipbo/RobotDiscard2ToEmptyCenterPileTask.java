/*
 * Shows a card landing on a center pile. It draws the card named by cards[0] on
 * centerCardImages[pileIndex] and appends that name to the matching center list in Playing. It
 * then writes "-" into the caller's array. Last, it repaints the robotDiscard2Views row from the
 * tail of robotDiscard2, with the last element in view 2, and hides the views that have no card.
 * All shared state lives in the Playing instance. The task keeps nothing between runs and never
 * checks a pile's size.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Plays cards[0] onto center pile pileIndex, then redraws the top three cards of robotDiscard2 on
 * robotDiscard2Views.
 */
final class RobotDiscard2ToEmptyCenterPileTask implements Runnable {
   /**
    * Array shared with the caller. Only index 0 is read, and run overwrites it with "-".
    */
   private String[] cards;
   private int pileIndex;
   /**
    * Activity whose resources, center images, center lists and robotDiscard2 row every step reads
    * or changes.
    */
   private Playing playing;

   /**
    * Stores the references only and checks nothing. An index outside centerCardImages makes run
    * throw before anything is recorded.
    */
   RobotDiscard2ToEmptyCenterPileTask(Playing playing, String[] cards, int pileIndex) {
      this.playing = playing;
      this.cards = cards;
      this.pileIndex = pileIndex;
   }

   public final void run() {
      // getIdentifier returns 0 for an unknown name, which clears the pile image.
      int id = this.playing.getResources().getIdentifier(this.cards[0], "drawable", this.playing.getPackageName());
      this.playing.centerCardImages[this.pileIndex].setBackgroundResource(id);
      // A pileIndex other than 0–3 records the card in no pile list.
      if(this.pileIndex == 0) {
         this.playing.firstCenterCards.add(this.cards[0]);
      } else if(this.pileIndex == 1) {
         this.playing.secondCenterCards.add(this.cards[0]);
      } else if(this.pileIndex == 2) {
         this.playing.thirdCenterCards.add(this.cards[0]);
      } else if(this.pileIndex == 3) {
         this.playing.fourthCenterCards.add(this.cards[0]);
      }

      // Overwritten only after its name has been drawn and recorded.
      this.cards[0] = "-";
      // show up to the top three cards of the pile, hiding unused views
      if(this.playing.robotDiscard2.size() >= 3) {
         // The last element is the top card and fills view 2. For example, size 3 shows elements
         // 2, 1, 0 in views 2, 1, 0.
         String topCard = (String)this.playing.robotDiscard2.get(this.playing.robotDiscard2.size() - 1);
         int topId = this.playing.getResources().getIdentifier(topCard, "drawable", this.playing.getPackageName());
         this.playing.robotDiscard2Views[2].setBackgroundResource(topId);
         String secondCard = (String)this.playing.robotDiscard2.get(this.playing.robotDiscard2.size() - 2);
         int secondId = this.playing.getResources().getIdentifier(secondCard, "drawable", this.playing.getPackageName());
         this.playing.robotDiscard2Views[1].setBackgroundResource(secondId);
         String thirdCard = (String)this.playing.robotDiscard2.get(this.playing.robotDiscard2.size() - 3);
         int thirdId = this.playing.getResources().getIdentifier(thirdCard, "drawable", this.playing.getPackageName());
         this.playing.robotDiscard2Views[0].setBackgroundResource(thirdId);
      } else if(this.playing.robotDiscard2.size() == 2) {
         // This method only hides views and never makes them visible again.
         this.playing.robotDiscard2Views[2].setVisibility(View.INVISIBLE);
         // With two cards, element 1 goes to view 1 and element 0 to view 0.
         String topCard = (String)this.playing.robotDiscard2.get(this.playing.robotDiscard2.size() - 1);
         int topId = this.playing.getResources().getIdentifier(topCard, "drawable", this.playing.getPackageName());
         this.playing.robotDiscard2Views[1].setBackgroundResource(topId);
         String secondCard = (String)this.playing.robotDiscard2.get(this.playing.robotDiscard2.size() - 2);
         int secondId = this.playing.getResources().getIdentifier(secondCard, "drawable", this.playing.getPackageName());
         this.playing.robotDiscard2Views[0].setBackgroundResource(secondId);
      } else if(this.playing.robotDiscard2.size() == 1) {
         // A single card sits in view 0, and the two views to its right are hidden.
         this.playing.robotDiscard2Views[2].setVisibility(View.INVISIBLE);
         this.playing.robotDiscard2Views[1].setVisibility(View.INVISIBLE);
         String topCard = (String)this.playing.robotDiscard2.get(this.playing.robotDiscard2.size() - 1);
         int topId = this.playing.getResources().getIdentifier(topCard, "drawable", this.playing.getPackageName());
         this.playing.robotDiscard2Views[0].setBackgroundResource(topId);
      } else {
         // An empty robotDiscard2 hides all three views. Their old backgrounds stay set.
         this.playing.robotDiscard2Views[2].setVisibility(View.INVISIBLE);
         this.playing.robotDiscard2Views[1].setVisibility(View.INVISIBLE);
         this.playing.robotDiscard2Views[0].setVisibility(View.INVISIBLE);
      }
   }
}
