/*
 * Runnable that redraws the robot's fourth discard pile from playing.robotDiscard4 and blanks one
 * robot hand view. The list is read when run() executes, so the slots show its contents at that
 * time.
 */
package com.cytavan.skipbo;

import android.view.View;

final class RefreshRobotDiscard4Task implements Runnable {
    /**
     * Source of robotDiscard4, its three slot views, robotHandViews and the resources for drawable
     * lookup.
     */
    private Playing playing;
    /**
     * Position in robotHandViews to clear; must be a valid index of that array.
     */
    private int index;

    RefreshRobotDiscard4Task(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    /**
     * Shows the top three names of robotDiscard4, newest in slot 2 and oldest in slot 0, then blanks
     * the hand card at index. robotDiscard4 must hold at least three names, or get(size - 3) throws.
     * For example, with size 5, slots 2, 1 and 0 show entries 4, 3 and 2.
     */
    public final void run() {
        String drawableName1 = (String) playing.robotDiscard4.get(playing.robotDiscard4.size() - 1);
        // A name with no matching drawable gives id 0, which leaves the slot without an image.
        int drawableID1 = playing.getResources().getIdentifier(drawableName1, "drawable", playing.getPackageName());
        playing.robotDiscard4Views[2].setBackgroundResource(drawableID1);

        String drawableName2 = (String) playing.robotDiscard4.get(playing.robotDiscard4.size() - 2);
        int drawableID2 = playing.getResources().getIdentifier(drawableName2, "drawable", playing.getPackageName());
        playing.robotDiscard4Views[1].setBackgroundResource(drawableID2);

        String drawableName3 = (String) playing.robotDiscard4.get(playing.robotDiscard4.size() - 3);
        int drawableID3 = playing.getResources().getIdentifier(drawableName3, "drawable", playing.getPackageName());
        playing.robotDiscard4Views[0].setBackgroundResource(drawableID3);

        // Resource 0 clears the background, so the hand position shows nothing.
        playing.robotHandViews[index].setBackgroundResource(0);
        // Setting all three VISIBLE restores slots that were hidden when the pile had fewer than
        // three cards.
        playing.robotDiscard4Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard4Views[1].setVisibility(View.VISIBLE);
        playing.robotDiscard4Views[2].setVisibility(View.VISIBLE);
    }
}
