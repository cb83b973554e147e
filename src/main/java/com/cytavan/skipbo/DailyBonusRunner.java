/*
 * Runnable that hands a new ChipBurstTask, holding this runner, to bonus.runOnUiThread each time
 * it runs.
 */
package com.cytavan.skipbo;

final class DailyBonusRunner implements Runnable {

    final DailyBonus bonus;

    DailyBonusRunner(DailyBonus dailyBonus) {
        bonus = dailyBonus;
    }

    @Override
    public final void run() {
      bonus.runOnUiThread(new ChipBurstTask(this));
    }

}
