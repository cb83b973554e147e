package com.cytavan.skipbo;

/**
 * Puts the played card in the third of robotDiscard1Views. Slots 0 to 2 are all made visible, so the two
 * cards beneath stay shown.
 */
final class ShowRobotDiscard1ThreeCardsOneBelowTask implements Runnable {
   private Playing playing;
   private int finalIndex;
   private String finalCard;

   ShowRobotDiscard1ThreeCardsOneBelowTask(Playing updateMessageTask, String name, int handIndex) {
      this.playing = updateMessageTask;
      this.finalCard = name;
      this.finalIndex = handIndex;
   }

   public final void run() {
      int identifier = this.playing.getResources().getIdentifier(this.finalCard, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard1Views[2].setBackgroundResource(identifier);
      this.playing.robotHandViews[this.finalIndex].setBackgroundResource(0);
      this.playing.robotDiscard1Views[0].setVisibility(0);
      this.playing.robotDiscard1Views[1].setVisibility(0);
      this.playing.robotDiscard1Views[2].setVisibility(0);
   }
}
