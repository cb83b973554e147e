/*
 * Stores a GameMessageHandler and, when run, reaches through its playing field to call
 * enableInteraction.
 */
package com.cytavan.skipbo;

/**
 * Hands control back to the playing screen by turning interaction on again.
 */
final class EnableInteractionTask implements Runnable {
    private GameMessageHandler owner;

    EnableInteractionTask(GameMessageHandler owner) {
        this.owner = owner;
    }

    /**
     * owner and owner.playing must both be non-null when this runs.
     */
    public final void run() {
        this.owner.playing.enableInteraction();
    }
}
