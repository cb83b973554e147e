/*
 * Drives the Playing table under Robolectric by sending down, move and up touch events to card
 * views, then checks the card lists, views, chips and started activities that result. The helpers
 * build on one another: drag drops a card on a target and idles the main looper, pileFor picks a
 * centre pile by the building rule the tests expect, playTurn repeats drags until nothing fits and
 * then discards, and playToResult alternates player turns with waits for the robot until Leval is
 * started. All tests share the paused main looper clock and the PreferenceManager balance. Two
 * tests also replace the static Dashboard.uiHandler and set it back to null at the end.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mimelin.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A round at the table, played as a finger would: cards are dragged with MotionEvents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class RoundTest {

    /**
     * Advances the paused main looper's clock by millis and runs every task due in that window.
     * Delayed robot moves, deals and timers only run in these tests through this call.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses a card near its top left corner, moves it onto the target's centre and lets go. */
    static void drag(View card, View target) {
        int[] from = new int[2];
        int[] to = new int[2];
        card.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        // The drop point is the target's centre in screen coordinates; e.g. a target at (100, 40)
        // that is 80 wide and 120 high gives (140, 100).
        float x = to[0] + target.getWidth() / 2f;
        float y = to[1] + target.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // The press lands 15 pixels inside the card's top left corner so it hits the card itself.
        // All three events share one down time and step forward by 100 ms. The 300 ms idle
        // afterwards lets the drop's handling and its follow-up posts run before the caller checks
        // state.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from[0] + 15, from[1] + 15, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /**
     * Reads the number after the two-character prefix, so "c_12" gives 12. An empty slot "-" would
     * throw here, so callers must pass a real card.
     */
    static int value(Object card) {
        return Integer.parseInt(((String) card).substring(2));
    }

    /** The centre pile that takes the card, or -1. */
    static int pileFor(Playing playing, Object card) {
        for (int j = 0; j < 4; j++) {
            String top = (String) playing.centerTopCards.get(j);
            // An empty pile, "-", takes a 1; otherwise the next value is the top plus one, e.g. a
            // top of "c_4" asks for 5. A 13 always returns the first pile scanned, j = 0, whatever
            // its top.
            int next = top.equals("-") ? 1 : value(top) + 1;
            if (value(card) == 13 || value(card) == next)
                return j;
        }
        return -1;
    }

    static Intent startedLeval(Playing playing) {
        // Only peeks, so the Intent stays queued for getNextStartedActivity in playToResult. It
        // returns null for any started activity other than Leval.
        Intent next = shadowOf(playing).peekNextStartedActivity();
        return next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(Leval.class.getName()) ? next : null;
    }

    static boolean playersTurn(Playing playing) {
        // The player may move only when the turn flag is set, every hand slot holds a card and the
        // stock card accepts touches. A turn whose deal has not yet filled the hand is therefore
        // not treated as started.
        return playing.userTurn && !playing.userHand.contains("-") && playing.userStockCard.isEnabled();
    }

    /** Plays the stock and the hand onto the centre while they fit, then discards. */
    static void playTurn(Playing playing, int turn) {
        // turn % 4 picks the discard pile, so turn 5 discards onto the second pile.
        View[] discards = {playing.findViewById(R.id.frm_ufirst_threecard), playing.findViewById(R.id.frm_usecond_threecard),
                playing.findViewById(R.id.frm_uthird_threecard), playing.findViewById(R.id.frm_uforth_threecard)};
        boolean moved = true;
        // Each pass makes at most one move and then starts over, because a played card changes the
        // centre tops and may let the stock or another hand card fit. The loop ends when a pass
        // moves nothing or Leval has been started.
        while (moved && startedLeval(playing) == null) {
            moved = false;
            // The stock's playable card is the last element of userStock.
            int j = pileFor(playing, playing.userStock.get(playing.userStock.size() - 1));
            if (j >= 0) {
                drag(playing.userStockCard, playing.centerCardImages[j]);
                moved = true;
                // Restarts with the new stock top before any hand card is tried.
                continue;
            }
            // Hand slots are scanned left to right, and only the first card that fits is played in
            // a pass. j is reused to carry the chosen pile into drag.
            for (int i = 0; i < 5 && !moved; i++) {
                Object card = playing.userHand.get(i);
                if (!card.equals("-") && (j = pileFor(playing, card)) >= 0) {
                    drag(playing.userHandViews[i], playing.centerCardImages[j]);
                    moved = true;
                }
            }
            if (Collections.frequency(playing.userHand, "-") == 5) {
                // An empty hand is dealt again.
                idle(3000);
                // Setting moved keeps the loop going so the refilled cards are tried.
                moved = true;
            }
        }
        // A round won during the play loop leaves nothing to discard.
        if (startedLeval(playing) != null)
            return;
        // The turn ends by discarding the leftmost remaining hand card, and the assertion checks
        // that this discard hands the turn to the robot.
        for (int i = 0; i < 5; i++) {
            if (!playing.userHand.get(i).equals("-")) {
                drag(playing.userHandViews[i], discards[turn % 4]);
                assertFalse(playing.userTurn);
                return;
            }
        }
    }

    /** Plays turns until Leval opens, and returns its Intent. */
    static Intent playToResult(Playing playing) {
        // The 300-turn bound makes a round that never ends fail instead of hanging.
        for (int turn = 0; turn < 300; turn++) {
            playTurn(playing, turn);
            // Between player turns the looper advances in 500 ms steps until the round ends or the
            // player can move again. 400 steps, 200 simulated seconds, is the limit for one robot
            // turn.
            for (int wait = 0; startedLeval(playing) == null && !playersTurn(playing); wait++) {
                assertTrue("the robot's turn ends", wait < 400);
                idle(500);
            }
            // Unlike the peek in startedLeval, this removes the Intent from the shadow's queue.
            if (startedLeval(playing) != null)
                return shadowOf(playing).getNextStartedActivity();
        }
        throw new AssertionError("no result after 300 turns");
    }

    @Test
    public void aRoundPlayedWithDragsEndsInLevalThenContinueOrExit() throws Exception {
        // Each message is copied because a Handler recycles a Message after its callback returns.
        List<Message> told = new ArrayList<>();
        Playing playing = PlayingTest.startPlaying();
        // Replaces the handler that the Dashboard set, to hear what the table and Leval tell it.
        Dashboard.uiHandler = new Handler(Looper.getMainLooper(), message -> told.add(Message.obtain(message)));
        // After startPlaying the table holds a 10000 bet and 15000 remains in preferences. The pot
        // shows twice the bet, 20,000, with a thousands separator.
        assertEquals(10000, playing.chips);
        assertEquals(15000, PreferenceManager.getChips());
        assertEquals("20,000", playing.potText.getText().toString());

        Intent result = playToResult(playing);
        String title = result.getStringExtra("title");
        // The chips extra is the bet as text, whoever won.
        assertEquals("10000", result.getStringExtra("chips"));
        // Either outcome is accepted because the deal is random. A win empties the player's stock
        // and credits the pot, 15000 + 20000 = 35000. A loss is expected to leave the robot's
        // stock at one card and the balance at 15000.
        if (title.equals("You Won")) {
            assertTrue(playing.userStock.isEmpty());
            assertEquals(35000, PreferenceManager.getChips());
        } else {
            assertEquals("You Lost", title);
            assertEquals(1, playing.robotStock.size());
            assertEquals(15000, PreferenceManager.getChips());
        }

        // Leval is built from the same Intent the table started, so its title and formatted score
        // come from those extras.
        Leval leval = Robolectric.buildActivity(Leval.class, result).setup().get();
        assertEquals(title, ((TextView) leval.findViewById(R.id.tvTitlelevel)).getText().toString());
        assertEquals("10,000", ((TextView) leval.findViewById(R.id.txtscore)).getText().toString());
        // The won or lost counter has been raised once, for this single game.
        assertEquals(1, title.equals("You Won") ? PreferenceManager.getGamewon() : PreferenceManager.getGamelose());

        long balance = PreferenceManager.getChips();
        // Continue is clicked after 5000 ms. The next 10000 ms let the table deal a fresh game of
        // 15 stock cards each.
        idle(5000);
        leval.findViewById(R.id.btncontinue).performClick();
        assertTrue(leval.isFinishing());
        idle(10000);
        assertFalse(playing.isFinishing());
        assertEquals(15, playing.userStock.size());
        assertEquals(15, playing.robotStock.size());
        // The new bet is taken from the balance read before Continue, e.g. 35000 - 10000 = 25000
        // after a win.
        assertEquals(balance - playing.chips, PreferenceManager.getChips());
        assertTrue(playersTurn(playing));

        // The same result screen again, left with Exit this time.
        leval = Robolectric.buildActivity(Leval.class, result).setup().get();
        // Exit asks for the Dashboard with FLAG_ACTIVITY_CLEAR_TOP set and finishes Leval.
        leval.findViewById(R.id.btnExit).performClick();
        idle(100);
        Intent menu = shadowOf(leval).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), menu.getComponent().getClassName());
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(leval.isFinishing());
        // Over the whole test exactly one message reached the replaced handler, with what equal to
        // 106.
        assertEquals(1, told.size());
        assertEquals(106, told.get(0).what);
        // The handler is static, so it is reset to keep it out of later tests.
        Dashboard.uiHandler = null;
    }

    @Test
    public void continueASecondAfterTheRobotsWinningPlayDealsAGameThePlayerCanMoveIn() throws Exception {
        Playing playing = PlayingTest.startPlaying();
        // The player lays c_1 on pile 0 and discards c_7, which ends the turn. The robot's only
        // stock card, f_2, then fits on that 1, so its turn can empty its stock.
        setCards(playing.userHand, "c_1", "c_7");
        setCards(playing.robotHand, "c_6", "c_7", "c_8", "c_9", "c_10");
        playing.robotStock.clear();
        playing.robotStock.add("f_2");
        drag(playing.userHandViews[0], playing.centerCardImages[0]);
        drag(playing.userHandViews[1], playing.findViewById(R.id.frm_ufirst_threecard));
        // Waits up to 100 steps of 100 ms for the robot's win to start Leval.
        for (int wait = 0; startedLeval(playing) == null; wait++) {
            assertTrue("the robot wins", wait < 100);
            idle(100);
        }
        Leval leval = Robolectric.buildActivity(Leval.class, shadowOf(playing).getNextStartedActivity()).setup().get();
        // Continue is clicked one second after Leval opens, and 10000 ms follow for the new deal.
        idle(1000);
        leval.findViewById(R.id.btncontinue).performClick();
        idle(10000);
        assertTrue(playersTurn(playing));
        idle(500);
        // Checking again 500 ms later requires the turn to stay with the player. The new game also
        // starts with four empty centre piles and an empty first robot discard pile.
        assertTrue(playersTurn(playing));
        assertEquals(Arrays.asList("-", "-", "-", "-"), playing.centerTopCards);
        assertTrue(playing.robotDiscard1.isEmpty());
    }

    @Test
    public void aRobotTurnThatEmptiesItsHandEndsInOneDiscardAndThenWaitsForThePlayer() throws Exception {
        Playing playing = PlayingTest.startPlaying();
        // Off screen the refill of the empty hand ends before the move's own continueRobotTurn.
        PlayingTest.setInFront(playing, false);
        // Index 14 is the top of the 15-card robot stock. A 10 fits no empty pile, while the hand
        // 1 to 5 can be laid on pile 0 in order, which empties the hand.
        playing.robotStock.set(14, "c_10");
        setCards(playing.robotHand, "c_1", "c_2", "c_3", "c_4", "c_5");
        // The robot is dealt these after its hand is empty, and only the 6 fits.
        playing.deck = new ArrayList<>(Arrays.asList("c_6", "c_12", "c_12", "c_12", "c_12"));
        // The player's discard ends its turn and starts the robot's.
        drag(playing.userHandViews[0], playing.findViewById(R.id.frm_ufirst_threecard));
        for (int wait = 0; !playersTurn(playing); wait++) {
            assertTrue("the robot's turn ends", wait < 100);
            idle(500);
        }
        // A further 10000 ms shows that nothing else happens. Pile 0 ends on c_6, and one c_12
        // goes to the first robot discard pile. Five dealt cards, minus c_6 and one c_12, leave
        // three in hand, so two slots are "-".
        idle(10000);
        assertEquals("c_6", playing.centerTopCards.get(0));
        assertEquals(Arrays.asList(Collections.singletonList("c_12"), Collections.emptyList(), Collections.emptyList(), Collections.emptyList()),
                Arrays.asList(playing.robotDiscard1, playing.robotDiscard2, playing.robotDiscard3, playing.robotDiscard4));
        assertEquals(2, Collections.frequency(playing.robotHand, "-"));
        assertTrue(playersTurn(playing));
    }

    static void setCards(List<Object> cards, String... names) {
        for (int i = 0; i < names.length; i++)
            cards.set(i, names[i]);
    }

    @Test
    public void aCentrePileTakesOneThenEachNextValueOrTheWildAndGivesTwelveBackToTheDeck() throws Exception {
        Playing playing = PlayingTest.startPlaying();
        setCards(playing.userHand, "c_5", "c_1", "f_2", "k_13", "l_12");
        View pile = playing.centerCardImages[0];

        // A 5 on an empty pile is refused: the pile stays "-" and the card stays in its visible
        // slot.
        drag(playing.userHandViews[0], pile);
        assertEquals("-", playing.centerTopCards.get(0));
        assertEquals("c_5", playing.userHand.get(0));
        assertEquals(View.VISIBLE, playing.userHandViews[0].getVisibility());
        // A card that is played leaves "-" in its hand slot, and its view becomes GONE.
        drag(playing.userHandViews[1], pile);
        assertEquals("c_1", playing.centerTopCards.get(0));
        assertEquals("-", playing.userHand.get(1));
        assertEquals(View.GONE, playing.userHandViews[1].getVisibility());
        // The 5 is still refused on a top of 1.
        drag(playing.userHandViews[0], pile);
        assertEquals("c_1", playing.centerTopCards.get(0));
        assertEquals("c_5", playing.userHand.get(0));
        drag(playing.userHandViews[2], pile);
        assertEquals("f_2", playing.centerTopCards.get(0));
        // A 13 laid on a 2 is recorded as k_3: it keeps its prefix and takes the next value. The
        // pile list then reads c_1, f_2, k_3.
        drag(playing.userHandViews[3], pile);
        assertEquals("k_3", playing.centerTopCards.get(0));
        assertEquals(Arrays.asList("c_1", "f_2", "k_3"), playing.firstCenterCards);

        List<String> eleven = new ArrayList<>();
        for (int value = 1; value <= 11; value++)
            eleven.add("c_" + value);
        // The pile is set up as 1 to 11 so that a 12 completes it.
        playing.firstCenterCards.clear();
        playing.firstCenterCards.addAll(eleven);
        playing.centerTopCards.set(0, "c_11");
        int deck = playing.deck.size();
        int counter = Integer.parseInt(playing.deckSizeText.getText().toString());
        // Completing a pile at 12 empties it and clears its image. All twelve cards go to the
        // front of the deck in pile order, so a counter showing N then shows N + 12.
        drag(playing.userHandViews[4], pile);
        assertEquals("-", playing.centerTopCards.get(0));
        assertTrue(playing.firstCenterCards.isEmpty());
        assertNull(playing.centerCardImages[0].getBackground());
        assertEquals(deck + 12, playing.deck.size());
        eleven.add("l_12");
        assertEquals(eleven, playing.deck.subList(0, 12));
        assertEquals(String.valueOf(counter + 12), playing.deckSizeText.getText().toString());
    }

    @Test
    public void theRobotPlaysItsStockFirstOtherwiseDiscardsItsHighestCardAndWinsWithItsLastStockCard() throws Exception {
        Playing playing = PlayingTest.startPlaying();
        // One turn check, called directly, plays the stock top k_1 onto empty pile 0 rather than
        // the hand's c_1. The stock drops to 14 cards and its counter follows.
        PlayingTest.setInFront(playing, false);
        playing.robotStock.set(14, "k_1");
        setCards(playing.robotHand, "c_1", "c_7", "c_9", "c_4", "c_3");
        new PlayingTurnCheckRunnable(playing).run();
        assertEquals("k_1", playing.centerTopCards.get(0));
        assertEquals(14, playing.robotStock.size());
        assertEquals("14", playing.robotStockSizeText.getText().toString());
        assertEquals("c_1", playing.robotHand.get(0));
        idle(1000);

        // Back in front, the stock top k_6 fits nowhere, and no hand card is 1 or 2. The robot
        // discards its highest card, c_9 from hand slot 1. After 900 ms the lists have changed and
        // the turn has passed; the pile image appears within another 200 ms.
        PlayingTest.setInFront(playing, true);
        playing.robotStock.set(13, "k_6");
        setCards(playing.robotHand, "c_7", "c_9", "c_4", "c_3", "c_5");
        new PlayingTurnCheckRunnable(playing).run();
        idle(900);
        assertEquals(Collections.singletonList("c_9"), playing.robotDiscard1);
        assertEquals("-", playing.robotHand.get(1));
        assertTrue(playing.userTurn);
        idle(200);
        assertEquals(PlayingTest.idOf(playing, "c_9"), PlayingTest.drawableOf(playing.robotDiscard1Views[0]));

        // With a single f_1 left in the stock, playing it onto empty pile 1 ends the round. Leval
        // opens with You Lost and the 10000 bet, and the table is not finishing.
        playing.robotStock.clear();
        playing.robotStock.add("f_1");
        playing.canPlay = true;
        new PlayingTurnCheckRunnable(playing).run();
        idle(1100);
        Intent result = startedLeval(playing);
        assertEquals("You Lost", result.getStringExtra("title"));
        assertEquals("10000", result.getStringExtra("chips"));
        assertEquals("f_1", playing.centerTopCards.get(1));
        assertFalse(playing.isFinishing());
    }

    @Test
    public void theRobotsDiscardOntoARandomPileStandsInThatPilesListAndOnScreen() throws Exception {
        Playing playing = PlayingTest.startPlaying();
        playing.robotStock.set(14, "k_10");
        List<List<Object>> piles = Arrays.asList(playing.robotDiscard1, playing.robotDiscard2, playing.robotDiscard3, playing.robotDiscard4);
        View[][] slots = {playing.robotDiscard1Views, playing.robotDiscard2Views, playing.robotDiscard3Views, playing.robotDiscard4Views};
        // No card fits a centre pile, no pile is empty and no top is near a hand card, so the
        // robot discards its highest card onto a pile of its own choosing; 40 turns reach each.
        for (int turn = 0; turn < 40; turn++) {
            // Hand and piles are reset every turn, so each of the 40 turns starts from the same
            // position.
            setCards(playing.robotHand, "c_5", "c_6", "c_7", "c_8", "c_9");
            for (int p = 0; p < 4; p++) {
                piles.get(p).clear();
                // Each pile gets two cards topped by a 2, far from the hand's 5 to 9. Two of its
                // three slots are shown.
                piles.get(p).addAll(Arrays.asList("f_2", "l_2"));
                for (int i = 0; i < 3; i++)
                    slots[p][i].setVisibility(i < 2 ? View.VISIBLE : View.INVISIBLE);
            }
            playing.canPlay = true;
            new PlayingTurnCheckRunnable(playing).run();
            // After 2100 ms exactly one pile holds three cards: 4 × 2 + 1 = 9 in all. Its third
            // card is the highest card, c_9, shown in slot 2, and hand slot 4 is empty.
            idle(2100);
            int total = 0;
            for (int p = 0; p < 4; p++) {
                total += piles.get(p).size();
                if (piles.get(p).size() == 3) {
                    assertEquals("c_9", piles.get(p).get(2));
                    assertEquals(View.VISIBLE, slots[p][2].getVisibility());
                    assertEquals(PlayingTest.idOf(playing, "c_9"), PlayingTest.drawableOf(slots[p][2]));
                }
            }
            assertEquals(9, total);
            assertEquals("-", playing.robotHand.get(4));
        }
    }

    @Test
    public void theRobotDiscardsOntoAnyPileWhoseTopMatchesAHandCardBeforeOneThatIsOneAbove() throws Exception {
        Playing playing = PlayingTest.startPlaying();
        PlayingTest.setInFront(playing, false);
        playing.robotStock.set(14, "k_10");
        // Pile 1's top f_7 equals the hand's c_7, while pile 0's top f_5 is one above c_4. The
        // stock's 10 fits nowhere and the hand holds no 1, so the robot must discard.
        setCards(playing.robotHand, "c_4", "c_11", "c_7", "c_11", "c_11");
        List<List<Object>> piles = Arrays.asList(playing.robotDiscard1, playing.robotDiscard2, playing.robotDiscard3, playing.robotDiscard4);
        View[][] slots = {playing.robotDiscard1Views, playing.robotDiscard2Views, playing.robotDiscard3Views, playing.robotDiscard4Views};
        String[] tops = {"f_5", "f_7", "f_9", "f_9"};
        for (int p = 0; p < 4; p++) {
            piles.get(p).add(tops[p]);
            slots[p][0].setVisibility(View.VISIBLE);
        }
        playing.canPlay = true;
        new PlayingTurnCheckRunnable(playing).run();
        idle(900);
        // The match wins: c_7 goes onto f_7, pile 0 keeps only f_5, and hand slot 2 becomes "-".
        assertEquals(Arrays.asList("f_7", "c_7"), playing.robotDiscard2);
        assertEquals(Collections.singletonList("f_5"), playing.robotDiscard1);
        assertEquals(Arrays.asList("c_4", "c_11", "-", "c_11", "c_11"), playing.robotHand);
        assertEquals(PlayingTest.idOf(playing, "c_7"), PlayingTest.drawableOf(playing.robotDiscard2Views[1]));
    }

    @Test
    public void underAHundredChipsTheTableOffersTheStoreOrTheWayOut() throws Exception {
        // With a balance of 99, startPlaying shows the Out Of Chips dialog and deals no stock.
        PreferenceManager.setChips(99);
        Playing playing = PlayingTest.startPlaying();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out Of Chips", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertNull(playing.userStock);
        // The negative button opens Store and finishes the table, leaving the balance at 99.
        dialog.findViewById(R.id.btn_negetive).performClick();
        assertEquals(Store.class.getName(), shadowOf(playing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(playing.isFinishing());
        assertEquals(99, PreferenceManager.getChips());

        playing = PlayingTest.startPlaying();
        dialog = ShadowDialog.getLatestDialog();
        // On a second table the positive button only dismisses the dialog and finishes the table,
        // with no activity started.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(playing.isFinishing());
        assertNull(shadowOf(playing).getNextStartedActivity());
    }

    @Test
    public void theExitDialogResumesTheCountdownWithNoAndLeavesWithYes() throws Exception {
        List<Message> told = new ArrayList<>();
        Playing playing = PlayingTest.openTable();
        // Replaces the handler that the Dashboard set, to hear what the table and Leval tell it.
        Dashboard.uiHandler = new Handler(Looper.getMainLooper(), message -> told.add(Message.obtain(message)));
        // Back opens exitDialog and clears the timer. The countdown is unchanged after 1.5 real
        // seconds plus 100 ms of looper time, so it is paused.
        playing.onBackPressed();
        Dialog dialog = playing.exitDialog;
        assertTrue(dialog.isShowing());
        assertNull(playing.timer);
        int count = playing.countdown;
        Thread.sleep(1500);
        idle(100);
        assertEquals(count, playing.countdown);
        // No dismisses the dialog and lets the countdown run on until PlayingTest.dealt gives the
        // player a 15-card stock.
        dialog.findViewById(R.id.btn_negetive).performClick();
        assertFalse(dialog.isShowing());
        PlayingTest.dealt(playing);
        assertEquals(15, playing.userStock.size());

        // After the deal the on-screen back control opens the dialog again, now warning about the
        // bet amount. Yes finishes the table and sends one message with what 106 and arg1 1.
        playing.findViewById(R.id.btnbackplay).performClick();
        dialog = playing.exitDialog;
        assertTrue(((TextView) dialog.findViewById(R.id.txtleave)).getText().toString().contains("bet amount"));
        dialog.findViewById(R.id.btn_positive).performClick();
        idle(100);
        assertTrue(playing.isFinishing());
        assertEquals(1, told.size());
        assertEquals(106, told.get(0).what);
        assertEquals(1, told.get(0).arg1);
        Dashboard.uiHandler = null;
    }

    @Test
    public void theTurnComesBackAsANotificationWhenTheAppIsNotInFront() throws Exception {
        Playing playing = PlayingTest.startPlaying();
        PlayingTest.setInFront(playing, false);
        // With the table not in front, the player's discard ends its turn. When the robot's turn
        // ends the player is told by a notification, awaited in up to 200 steps of 500 ms.
        drag(playing.userHandViews[0], playing.findViewById(R.id.frm_ufirst_threecard));
        assertEquals(1, playing.userDiscard1.size());
        NotificationManager notifications = (NotificationManager) playing.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int wait = 0; shadowOf(notifications).getAllNotifications().isEmpty(); wait++) {
            assertTrue("a notification", wait < 200);
            idle(500);
        }
        Notification turn = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Its your turn, please take your turn..", shadowOf(turn).getContentText().toString());
        assertTrue(playersTurn(playing));
    }
}
