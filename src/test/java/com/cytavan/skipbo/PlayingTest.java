/*
 * Robolectric tests for the game table on a landscape screen. Helpers fake which app is in front
 * through the shadow ActivityManager task list, open the table from the menu's Play control, and
 * wait for the real-time countdown by sleeping and idling the main looper until countdown reaches
 * 0 and timer is null. The deal is checked against two copies of cardNames and by the drawables
 * the views were created from.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PlayingTest {

    /** Tells the app whether another app has come to the front. */
    static void setInFront(Context context, boolean inFront) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // The list holds a single task, whose top activity is either Playing or another package.
        top.topActivity = inFront ? new ComponentName(context, Playing.class)
                : new ComponentName("org.example.other", "org.example.other.Main");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
    }

    /**
     * Opens the table with the menu's Play control while the app is in front. Its 5-second
     * countdown runs on a java.util.Timer, so in real time.
     */
    static Playing openTable() {
        Dashboard dashboard = DashboardTest.startDashboard();
        setInFront(dashboard, true);
        // getNextStartedActivity removes each intent it returns, so the loop ends once the queue
        // is empty and the next read is the Play intent.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // skips what the menu opened on its own
        }
        dashboard.findViewById(R.id.frm_play).performClick();
        Intent table = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Playing.class.getName(), table.getComponent().getClassName());
        return Robolectric.buildActivity(Playing.class, table).setup().get();
    }

    /** Lets the countdown, the stakes and the deal run. */
    static Playing dealt(Playing playing) throws InterruptedException {
        // Real-time cap of 15 seconds; the Timer thread ticks on its own clock, while each idle
        // runs the main-thread work it posted.
        long deadline = System.currentTimeMillis() + 15000;
        // Exits only once the countdown has reached 0 and timer has been cleared.
        while (playing.countdown > 0 || playing.timer != null) {
            assertTrue("countdown", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Ten more seconds of looper time for the stake and deal animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return playing;
    }

    static Playing startPlaying() throws InterruptedException {
        return dealt(openTable());
    }

    static int drawableOf(View view) {
        // Resource id the view's background drawable was created from, so views are compared by
        // drawable id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playDealsStocksAndHandsFromOneDeck() throws Exception {
        Playing playing = startPlaying();

        assertEquals(15, playing.userStock.size());
        assertEquals(15, playing.robotStock.size());
        assertEquals(5, playing.userHand.size());
        assertEquals(5, playing.robotHand.size());
        // 15+15 stock plus 5+5 hand leave 64 in the deck, 104 cards in all, so cardNames has 52
        // entries.
        assertEquals(64, playing.deck.size());
        List<String> dealt = new ArrayList<>(playing.deck);
        dealt.addAll(playing.userStock);
        dealt.addAll(playing.robotStock);
        dealt.addAll(playing.userHand);
        dealt.addAll(playing.robotHand);
        List<String> deck = new ArrayList<>(Arrays.asList(playing.cardNames));
        deck.addAll(Arrays.asList(playing.cardNames));
        Collections.sort(dealt);
        Collections.sort(deck);
        // Sorting both lists compares them as multisets: each card was dealt exactly as often as
        // it appears in the two copies.
        assertEquals(deck, dealt);

        assertEquals("15", playing.robotStockSizeText.getText().toString());
        assertEquals("15", playing.userStockSizeText.getText().toString());
        assertEquals("64", playing.deckSizeText.getText().toString());
        // Index 14 is the last of the 15 stock cards, the one shown face up.
        assertEquals(idOf(playing, playing.robotStock.get(14)), drawableOf(playing.robotStockCard));
        assertEquals(idOf(playing, playing.userStock.get(14)), drawableOf(playing.userStockCard));
        for (int i = 0; i < 5; i++) {
            // Robot hand cards stay face down as blind_card.
            assertEquals(R.drawable.blind_card, drawableOf(playing.robotHandViews[i]));
            assertEquals(idOf(playing, (String) playing.userHand.get(i)), drawableOf(playing.userHandViews[i]));
            assertTrue(playing.userHandViews[i].isEnabled());
        }
        assertTrue(playing.userStockCard.isEnabled());
    }

    @Test
    public void aDealWhileAnotherAppIsInFrontCountsTheDeckAlike() throws Exception {
        Playing playing = openTable();
        // The app is put behind another one before the countdown runs, and the deck count must
        // still reach 64.
        setInFront(playing, false);
        dealt(playing);
        assertEquals(64, playing.deck.size());
        assertEquals("64", playing.deckSizeText.getText().toString());
    }

    /**
     * Resolves a card name to its drawable id, 0 when no such drawable exists.
     */
    static int idOf(Context context, Object card) {
        return context.getResources().getIdentifier((String) card, "drawable", context.getPackageName());
    }
}
