package com.cytavan.skipbo;

import mimelin.SoundManager;

final class PlayingRefreshTask implements Runnable {
   private Playing playing;

   PlayingRefreshTask(Playing playing) {
      this.playing = playing;
   }

   /**
    * Moves both stakes to the pot first, then plays the sound effect.
    */
   public final void run() {
      Playing.moveBetChipsToPot(this.playing);
      SoundManager.playMagic();
   }
}
