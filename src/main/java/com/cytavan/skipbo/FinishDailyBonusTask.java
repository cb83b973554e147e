/*
 * Closes the DailyBonus screen when run, then sets the none and close_from_right transition
 * animations for its exit.
 */
package com.cytavan.skipbo;

final class FinishDailyBonusTask implements Runnable {
   private DailyBonus dailyBonus;

   FinishDailyBonusTask(DailyBonus dailyBonus) {
      this.dailyBonus = dailyBonus;
   }

   public final void run() {
      this.dailyBonus.finish();
      this.dailyBonus.overridePendingTransition(R.anim.none, R.anim.close_from_right);
   }
}
