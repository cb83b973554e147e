/*
 * A delayed redraw used by RobotStockToEmptyCenterPileTask that maps the robot stock's top card
 * name to a drawable and shows it.
 */
package com.cytavan.skipbo;

final class DelayedRobotStockTopUpdate implements Runnable {
   private RobotStockToEmptyCenterPileTask outer;

   DelayedRobotStockTopUpdate(RobotStockToEmptyCenterPileTask outer) {
      this.outer = outer;
   }

   /**
    * Runs 40 ms after a center placement and shows the robot stock's new top card on robotStockCard.
    */
   public final void run() {
      // robotStock must not be empty; the last entry is the top card, and with size 0 the lookup
      // throws. A name with no drawable gives id 0, which clears the view.
      String imageName = (String)this.outer.playing.robotStock.get(this.outer.playing.robotStock.size() - 1);
      int id = this.outer.playing.getResources().getIdentifier(imageName, "drawable", this.outer.playing.getPackageName());
      this.outer.playing.robotStockCard.setBackgroundResource(id);
   }
}
