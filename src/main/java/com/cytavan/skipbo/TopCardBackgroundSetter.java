package com.cytavan.skipbo;

final class TopCardBackgroundSetter implements Runnable {
   private Playing playing;

   TopCardBackgroundSetter(Playing playing) {
      this.playing = playing;
   }

   /**
    * Shows the last entry of deckCards on opponentCardA; an empty deckCards list throws here.
    */
   public final void run() {
      String imageName = (String)this.playing.deckCards.get(this.playing.deckCards.size() - 1);
      int id = this.playing.getResources().getIdentifier(imageName, "drawable", this.playing.getPackageName());
      this.playing.opponentCardA.setBackgroundResource(id);
   }
}
