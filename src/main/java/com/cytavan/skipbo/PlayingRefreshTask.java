package com.cytavan.skipbo;

import mimelin.SoundManager;

final class PlayingRefreshTask implements Runnable {
   private Playing playing;

   PlayingRefreshTask(Playing playing) {
      this.playing = playing;
   }

   /**
    * Redraws the board first, then plays the sound effect.
    */
   public final void run() {
      this.playing.refreshBoard();
      SoundManager.playMagic();
   }
}
