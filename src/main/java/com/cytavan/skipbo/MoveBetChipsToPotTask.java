package com.cytavan.skipbo;

import mimelin.SoundManager;

final class MoveBetChipsToPotTask implements Runnable {
   private Playing playing;

   MoveBetChipsToPotTask(Playing playing) {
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
