package com.cytavan.skipbo;

final class RefreshPlayingTask implements Runnable {
    private Playing playing;

    RefreshPlayingTask(Playing playing) {
        this.playing = playing;
    }

    /**
     * Does no work of its own; each run forwards the stored screen to Playing.dealStockCards.
     */
    public final void run() {
        Playing.dealStockCards(this.playing);
    }
}
