package com.cytavan.skipbo;

import android.view.View;

final class PushBottomRowCardTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    PushBottomRowCardTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Shows the last three entries of drawPileD, which placeNextCard has already appended cardName
     * to, and marks the hand slot "-". drawPileD needs at least three entries: with 3, slots 2, 1
     * and 0 show entries 2, 1 and 0.
     */
    public final void run() {
        String drawableName1 = (String) playing.drawPileD.get(playing.drawPileD.size() - 1);
        int drawableID1 = playing.getResources().getIdentifier(drawableName1, "drawable", playing.getPackageName());
        playing.lowerRowCardsD[2].setBackgroundResource(drawableID1);

        String drawableName2 = (String) playing.drawPileD.get(playing.drawPileD.size() - 2);
        int drawableID2 = playing.getResources().getIdentifier(drawableName2, "drawable", playing.getPackageName());
        playing.lowerRowCardsD[1].setBackgroundResource(drawableID2);

        String drawableName3 = (String) playing.drawPileD.get(playing.drawPileD.size() - 3);
        int drawableID3 = playing.getResources().getIdentifier(drawableName3, "drawable", playing.getPackageName());
        playing.lowerRowCardsD[0].setBackgroundResource(drawableID3);
        playing.handCardViews[index].setBackgroundResource(0);
        playing.handCards.set(index, "-");
        playing.lowerRowCardsD[0].setVisibility(View.VISIBLE);
        playing.lowerRowCardsD[1].setVisibility(View.VISIBLE);
        playing.lowerRowCardsD[2].setVisibility(View.VISIBLE);
    }
}
