package com.cytavan.skipbo;

import android.view.View;

final class ShowLeftRowFromHistoryTask implements Runnable {
    private Playing playing;
    private int index;

    ShowLeftRowFromHistoryTask(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    /**
     * Shows the last three names of drawPileA, newest in leftPiles[2] and oldest in leftPiles[0],
     * then blanks the hand card. drawPileA needs at least three entries; with size 4, slots 2, 1
     * and 0 show entries 3, 2 and 1.
     */
    public final void run() {
        String drawableName1 = (String) playing.drawPileA.get(playing.drawPileA.size() - 1);
        int drawableID1 = playing.getResources().getIdentifier(drawableName1, "drawable", playing.getPackageName());
        playing.leftPiles[2].setBackgroundResource(drawableID1);

        String drawableName2 = (String) playing.drawPileA.get(playing.drawPileA.size() - 2);
        int drawableID2 = playing.getResources().getIdentifier(drawableName2, "drawable", playing.getPackageName());
        playing.leftPiles[1].setBackgroundResource(drawableID2);

        String drawableName3 = (String) playing.drawPileA.get(playing.drawPileA.size() - 3);
        int drawableID3 = playing.getResources().getIdentifier(drawableName3, "drawable", playing.getPackageName());
        playing.leftPiles[0].setBackgroundResource(drawableID3);

        playing.handCardViews[index].setBackgroundResource(0);
        playing.leftPiles[0].setVisibility(View.VISIBLE);
        playing.leftPiles[1].setVisibility(View.VISIBLE);
        playing.leftPiles[2].setVisibility(View.VISIBLE);
    }
}
