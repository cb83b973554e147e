package com.cytavan.skipbo;

/**
 * Shows the played card in the first slot of robotDiscard4Views and empties the hand slot it came
 * from.
 */
final class ShowRobotDiscard4OneCardEqualValueTask implements Runnable {
   private Playing playing;
   private int finalIndex;
   private String finalCard;

   ShowRobotDiscard4OneCardEqualValueTask(Playing updateMessageTask, String name, int handIndex) {
      this.playing = updateMessageTask;
      this.finalCard = name;
      this.finalIndex = handIndex;
   }

   public final void run() {
      // The card name is also the drawable name. An unknown name resolves to 0, which gives no
      // background.
      int identifier = this.playing.getResources().getIdentifier(this.finalCard, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard4Views[0].setBackgroundResource(identifier);
      this.playing.robotHandViews[this.finalIndex].setBackgroundResource(0);
      this.playing.robotDiscard4Views[0].setVisibility(0);
   }
}
