/*
 * Runnable that redraws the robot's third discard pile from playing.robotDiscard3 and blanks the
 * robot hand view at index. Nothing is copied at construction; the list is read when run()
 * executes.
 */
package com.cytavan.skipbo;

import android.view.View;

final class RefreshRobotDiscard3RandomTask implements Runnable {
    /**
     * Source of robotDiscard3, its three slot views, robotHandViews and the resources for drawable
     * lookup.
     */
    private Playing playing;
    /**
     * Position in robotHandViews to clear; must be a valid index of that array.
     */
    private int index;

    RefreshRobotDiscard3RandomTask(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    /**
     * Shows the last three names of robotDiscard3, newest in slot 2 and oldest in slot 0, then clears
     * the hand card. robotDiscard3 needs at least three entries; with size 3, slots 2, 1 and 0 show
     * entries 2, 1 and 0.
     */
    public final void run() {
        String drawableName1 = (String) playing.robotDiscard3.get(playing.robotDiscard3.size() - 1);
        // A name with no matching drawable gives id 0, which leaves the slot without an image.
        int drawableID1 = playing.getResources().getIdentifier(drawableName1, "drawable", playing.getPackageName());
        playing.robotDiscard3Views[2].setBackgroundResource(drawableID1);

        String drawableName2 = (String) playing.robotDiscard3.get(playing.robotDiscard3.size() - 2);
        int drawableID2 = playing.getResources().getIdentifier(drawableName2, "drawable", playing.getPackageName());
        playing.robotDiscard3Views[1].setBackgroundResource(drawableID2);

        String drawableName3 = (String) playing.robotDiscard3.get(playing.robotDiscard3.size() - 3);
        int drawableID3 = playing.getResources().getIdentifier(drawableName3, "drawable", playing.getPackageName());
        playing.robotDiscard3Views[0].setBackgroundResource(drawableID3);

        // Resource 0 clears the background, so the hand position shows nothing.
        playing.robotHandViews[index].setBackgroundResource(0);
        // Setting all three VISIBLE restores slots that were hidden when the pile had fewer than
        // three cards.
        playing.robotDiscard3Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard3Views[1].setVisibility(View.VISIBLE);
        playing.robotDiscard3Views[2].setVisibility(View.VISIBLE);
    }
}
