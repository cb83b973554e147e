package com.cytavan.skipbo;

/**
 * Redraws the three visible slots of lowerRowCardsB from the top of drawPileB, then blanks the
 * hand card that was played.
 */
final class RefreshMPilesTask implements Runnable {
   private Playing playing;
   private int pileIndex;

   RefreshMPilesTask(Playing playing1, int index) {
      this.playing = playing1;
      this.pileIndex = index;
   }

   public final void run() {
      // drawPileB needs at least three entries. The last entry is the top card and goes in slot 2,
      // so slot 0 shows the third from the top.
      String cardToDraw = (String)this.playing.drawPileB.get(this.playing.drawPileB.size() - 1);
      int imageResource = this.playing.getResources().getIdentifier(cardToDraw, "drawable", this.playing.getPackageName());
      this.playing.lowerRowCardsB[2].setBackgroundResource(imageResource);
      String cardToDraw2 = (String)this.playing.drawPileB.get(this.playing.drawPileB.size() - 2);
      int imageResource2 = this.playing.getResources().getIdentifier(cardToDraw2, "drawable", this.playing.getPackageName());
      this.playing.lowerRowCardsB[1].setBackgroundResource(imageResource2);
      String cardToDraw3 = (String)this.playing.drawPileB.get(this.playing.drawPileB.size() - 3);
      int imageResource3 = this.playing.getResources().getIdentifier(cardToDraw3, "drawable", this.playing.getPackageName());
      this.playing.lowerRowCardsB[0].setBackgroundResource(imageResource3);
      // Resource 0 removes the background and leaves the hand slot empty.
      this.playing.handCardViews[this.pileIndex].setBackgroundResource(0);
      // 0 is View.VISIBLE.
      this.playing.lowerRowCardsB[0].setVisibility(0);
      this.playing.lowerRowCardsB[1].setVisibility(0);
      this.playing.lowerRowCardsB[2].setVisibility(0);
   }
}
