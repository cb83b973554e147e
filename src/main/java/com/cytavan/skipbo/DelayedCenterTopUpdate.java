package com.cytavan.skipbo;

final class DelayedCenterTopUpdate implements Runnable {
   private CenterCardPlaceTask outer;

   DelayedCenterTopUpdate(CenterCardPlaceTask outer) {
      this.outer = outer;
   }

   /**
    * Runs 40 ms after a center placement and shows the deck's new top card on opponentCardA.
    */
   public final void run() {
      String imageName = (String)this.outer.playing.deckCards.get(this.outer.playing.deckCards.size() - 1);
      int id = this.outer.playing.getResources().getIdentifier(imageName, "drawable", this.outer.playing.getPackageName());
      this.outer.playing.opponentCardA.setBackgroundResource(id);
   }
}
