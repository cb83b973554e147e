/*
 * Sets robotStockCard's background to the drawable named by the last entry of robotStock, read
 * from playing each time run executes, so the card always matches the list at run time.
 */
package com.cytavan.skipbo;

final class RobotStockTopRefresher implements Runnable {
   private Playing playing;

   RobotStockTopRefresher(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      String imageName = (String)this.playing.robotStock.get(this.playing.robotStock.size() - 1);
      int id = this.playing.getResources().getIdentifier(imageName, "drawable", this.playing.getPackageName());
      this.playing.robotStockCard.setBackgroundResource(id);
   }
}
