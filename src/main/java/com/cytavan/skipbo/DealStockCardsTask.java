/*
 * Lets Playing.dealStockCards for one Playing screen be posted to a handler or run as a delayed
 * step.
 */
package com.cytavan.skipbo;

final class DealStockCardsTask implements Runnable {
    private Playing playing;

    DealStockCardsTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Does no work of its own; each run forwards the stored screen to Playing.dealStockCards.
     */
    public final void run() {
        Playing.dealStockCards(this.playing);
    }
}
