/*
 * Runnable that repaints robotStockCard from shared playing state; since it stores no card, it
 * shows whatever robotStock ends with at run time.
 */
package com.cytavan.skipbo;

final class RobotStockTopSetter implements Runnable {
   private Playing playing;

   RobotStockTopSetter(Playing playing) {
      this.playing = playing;
   }

   /**
    * Shows the last entry of robotStock on robotStockCard; an empty robotStock list throws here.
    */
   public final void run() {
      String imageName = (String)this.playing.robotStock.get(this.playing.robotStock.size() - 1);
      // A name with no matching drawable resolves to 0, which leaves the card without a
      // background.
      int id = this.playing.getResources().getIdentifier(imageName, "drawable", this.playing.getPackageName());
      this.playing.robotStockCard.setBackgroundResource(id);
   }
}
