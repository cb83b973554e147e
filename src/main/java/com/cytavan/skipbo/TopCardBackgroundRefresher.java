package com.cytavan.skipbo;

final class TopCardBackgroundRefresher implements Runnable {
   private Playing playing;

   TopCardBackgroundRefresher(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      String imageName = (String)this.playing.deckCards.get(this.playing.deckCards.size() - 1);
      int id = this.playing.getResources().getIdentifier(imageName, "drawable", this.playing.getPackageName());
      this.playing.opponentCardA.setBackgroundResource(id);
   }
}
