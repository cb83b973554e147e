/*
 * Runnable that redraws the robot's first discard pile from the names in playing.robotDiscard1 and
 * then empties one robot hand view. The list is read when the task runs, not when it is built, so
 * the slots show whatever the list holds at that moment.
 */
package com.cytavan.skipbo;

import android.view.View;

final class RefreshRobotDiscard1RandomTask implements Runnable {
    /**
     * Activity that owns robotDiscard1, robotDiscard1Views, robotHandViews and the resources used
     * to turn card names into drawable ids.
     */
    private Playing playing;
    /**
     * Index into robotHandViews of the view to blank; a value outside that array throws
     * ArrayIndexOutOfBoundsException when run.
     */
    private int index;

    RefreshRobotDiscard1RandomTask(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    /**
     * Shows the last three names of robotDiscard1, newest in robotDiscard1Views[2] and oldest in robotDiscard1Views[0],
     * then blanks the hand card. robotDiscard1 needs at least three entries; with size 4, slots 2, 1
     * and 0 show entries 3, 2 and 1.
     */
    public final void run() {
        String drawableName1 = (String) playing.robotDiscard1.get(playing.robotDiscard1.size() - 1);
        // getIdentifier looks the name up among the app's drawables; an unknown name yields 0,
        // which clears the slot's background rather than throwing.
        int drawableID1 = playing.getResources().getIdentifier(drawableName1, "drawable", playing.getPackageName());
        playing.robotDiscard1Views[2].setBackgroundResource(drawableID1);

        String drawableName2 = (String) playing.robotDiscard1.get(playing.robotDiscard1.size() - 2);
        int drawableID2 = playing.getResources().getIdentifier(drawableName2, "drawable", playing.getPackageName());
        playing.robotDiscard1Views[1].setBackgroundResource(drawableID2);

        String drawableName3 = (String) playing.robotDiscard1.get(playing.robotDiscard1.size() - 3);
        int drawableID3 = playing.getResources().getIdentifier(drawableName3, "drawable", playing.getPackageName());
        playing.robotDiscard1Views[0].setBackgroundResource(drawableID3);

        playing.robotHandViews[index].setBackgroundResource(0);
        // All three slots are made visible every time, so slots hidden earlier while the pile held
        // fewer cards show again here.
        playing.robotDiscard1Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard1Views[1].setVisibility(View.VISIBLE);
        playing.robotDiscard1Views[2].setVisibility(View.VISIBLE);
    }
}
