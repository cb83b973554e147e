package com.cytavan.skipbo;

/**
 * Puts the played card in the second slot of robotDiscard4Views. Slots 0 and 1 are both made visible,
 * so the card beneath shows too.
 */
final class ShowRobotDiscard4TwoCardsOneBelowTask implements Runnable {
   private Playing playing;
   private int finalIndex;
   private String finalCard;

   ShowRobotDiscard4TwoCardsOneBelowTask(Playing updateMessageTask, String name, int handIndex) {
      this.playing = updateMessageTask;
      this.finalCard = name;
      this.finalIndex = handIndex;
   }

   public final void run() {
      int identifier = this.playing.getResources().getIdentifier(this.finalCard, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard4Views[1].setBackgroundResource(identifier);
      this.playing.robotHandViews[this.finalIndex].setBackgroundResource(0);
      this.playing.robotDiscard4Views[0].setVisibility(0);
      this.playing.robotDiscard4Views[1].setVisibility(0);
   }
}
