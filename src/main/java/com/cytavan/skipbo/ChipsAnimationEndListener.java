package com.cytavan.skipbo;

import android.view.View;
import android.view.animation.Animation;

import mimelin.DisplayUtils;
import mimelin.PreferenceManager;

/**
 * Hides one pot chip (potChips) when its animation ends. Only the listener for index 9 also
 * settles the stake and starts the deal.
 */
final class ChipsAnimationEndListener implements Animation.AnimationListener {
   private Playing playing;
   private int index;

   ChipsAnimationEndListener(Playing playing, int index) {
      this.playing = playing;
      this.index = index;
   }

   public final void onAnimationEnd(Animation animation) {
      this.playing.potChips[this.index].setVisibility(View.INVISIBLE);
      if(this.index == 9) {
         // The pot is twice the stake. For example, a stake of 50 gives a pot of 100.
         this.playing.pot = this.playing.chips * 2;
         this.playing.potText.setText(DisplayUtils.formatCount(this.playing.pot));
         this.playing.dealt = true;
         // The stake comes off the stored balance here, once for each animation that reaches index
         // 9.
         PreferenceManager.setChips(PreferenceManager.getChips()-this.playing.chips);
         this.playing.dealCards();
      }

   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}
