/*
 * Runnable that refreshes the robot's fourth discard pile display from playing.robotDiscard4 and
 * clears one robot hand view. The list is read at run time, so the three slots show whatever it
 * holds then, not when the task was created.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Redraws the three visible slots of robotDiscard4Views from the top of robotDiscard4, then blanks the
 * hand card that was played.
 */
final class RefreshRobotDiscard4OneBelowTask implements Runnable {
   /**
    * Activity holding robotDiscard4, robotDiscard4Views, robotHandViews and the resources used for
    * name lookup.
    */
   private Playing playing;
   /**
    * Index into robotHandViews of the view to blank; out of range throws
    * ArrayIndexOutOfBoundsException.
    */
   private int handSlot;

   RefreshRobotDiscard4OneBelowTask(Playing playing, int handSlot) {
      this.playing = playing;
      this.handSlot = handSlot;
   }

   /**
    * Changes views, so it has to run on the main thread, for example posted through a Handler.
    */
   public final void run() {
      // robotDiscard4 needs at least three entries. The last entry is the top card and goes in slot 2,
      // so slot 0 shows the third from the top.
      String cardToDraw = (String)this.playing.robotDiscard4.get(this.playing.robotDiscard4.size() - 1);
      // An unknown drawable name gives id 0, so the slot is left without a background instead of
      // failing.
      int imageResource = this.playing.getResources().getIdentifier(cardToDraw, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard4Views[2].setBackgroundResource(imageResource);
      String cardToDraw2 = (String)this.playing.robotDiscard4.get(this.playing.robotDiscard4.size() - 2);
      int imageResource2 = this.playing.getResources().getIdentifier(cardToDraw2, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard4Views[1].setBackgroundResource(imageResource2);
      String cardToDraw3 = (String)this.playing.robotDiscard4.get(this.playing.robotDiscard4.size() - 3);
      int imageResource3 = this.playing.getResources().getIdentifier(cardToDraw3, "drawable", this.playing.getPackageName());
      this.playing.robotDiscard4Views[0].setBackgroundResource(imageResource3);
      // Resource 0 removes the background and leaves the hand slot empty.
      this.playing.robotHandViews[this.handSlot].setBackgroundResource(0);
      // All three slots are set VISIBLE every time, undoing any INVISIBLE left from when the pile
      // was shorter.
      this.playing.robotDiscard4Views[0].setVisibility(View.VISIBLE);
      this.playing.robotDiscard4Views[1].setVisibility(View.VISIBLE);
      this.playing.robotDiscard4Views[2].setVisibility(View.VISIBLE);
   }
}
