package com.cytavan.skipbo;

/**
 * Puts the played card in the third slot of robotDiscard3Views. Slots 0 to 2 are all made visible, so
 * the two beneath stay shown.
 */
final class ShowRobotDiscard3ThreeCardsOneBelowTask implements Runnable {
   private Playing playing;
   private int finalIndex;
   private String finalCard;

   ShowRobotDiscard3ThreeCardsOneBelowTask(Playing playing1, String name, int handIndex) {
      this.playing = playing1;
      this.finalCard = name;
      this.finalIndex = handIndex;
   }

   public final void run() {
      int identifier = this.playing.getResources().getIdentifier(this.finalCard, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard3Views[2].setBackgroundResource(identifier);
      this.playing.robotHandViews[this.finalIndex].setBackgroundResource(0);
      this.playing.robotDiscard3Views[0].setVisibility(0);
      this.playing.robotDiscard3Views[1].setVisibility(0);
      this.playing.robotDiscard3Views[2].setVisibility(0);
   }
}
