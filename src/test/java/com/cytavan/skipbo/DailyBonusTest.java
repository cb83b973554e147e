/*
 * Robolectric tests for the daily bonus flow. Each test boots Splash, waits out its delay, builds
 * the Dashboard from the intent Splash started, and follows the DailyBonus activity the Dashboard
 * opens. Chips are read before and after Collect through PreferenceManager, and the streak is
 * steered by rewriting the stored collect day relative to today's day of year.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import mimelin.DisplayUtils;
import mimelin.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {

    /**
     * Read once when the class loads, so values such as TODAY - 1 stay consistent within a run.
     */
    private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    /** Starts the app and collects the bonus that the Dashboard opens; returns the chips won. */
    private static long startAndCollect(ActivityController<?>[] dashboardOut) {
        Intent next = startDashboard(dashboardOut);
        assertEquals(DailyBonus.class.getName(), next.getComponent().getClassName());
        long before = PreferenceManager.getChips();
        // setup() runs create, start and resume, so the bonus screen is live before Collect is
        // clicked.
        DailyBonus bonus = Robolectric.buildActivity(DailyBonus.class, next).setup().get();
        bonus.findViewById(R.id.btncollact).performClick();
        // Advances the paused main looper 1.6 seconds of fake time, which lets the delayed work
        // after Collect run and finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(bonus.isFinishing());
        // The difference leaves out chips already held, e.g. a day-one collect returns 250.
        return PreferenceManager.getChips() - before;
    }

    private static Intent startDashboard(ActivityController<?>[] dashboardOut) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // 2.2 seconds of looper time lets Splash's delayed start of the Dashboard fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        ActivityController<Dashboard> dashboard =
                Robolectric.buildActivity(Dashboard.class, shadowOf(splash).getNextStartedActivity()).setup();
        dashboardOut[0] = dashboard;
        // Returns what the Dashboard started next: the DailyBonus intent on a first start of the
        // day, or null when it started nothing.
        return shadowOf((Activity) dashboard.get()).getNextStartedActivity();
    }

    @Test
    public void firstStartOfTheDayShowsTheBonusAndCollectCreditsIt() {
        ActivityController<?>[] dashboard = new ActivityController<?>[1];
        // Day one pays 250; the streak test shows day two pays 500.
        assertEquals(250, startAndCollect(dashboard));
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("Daily Reward", ((TextView) message.findViewById(R.id.tvTitle)).getText().toString());

        // A second start on the same day does not show it again.
        assertNull(startDashboard(dashboard));
    }

    @Test
    public void streakContinuesNextDayAndRestartsAfterAMissedDay() {
        ActivityController<?>[] dashboard = new ActivityController<?>[1];
        // Collecting once stores today as the collect day, so the next lines can move it back.
        startAndCollect(dashboard);
        // Collected yesterday on day 1 of the streak: today pays day 2.
        PreferenceManager.setDbCollectDay(TODAY - 1);
        assertEquals(500, startAndCollect(dashboard));
        // Collected two days ago: the streak starts again at day 1.
        PreferenceManager.setDbCollectDay(TODAY - 2);
        assertEquals(250, startAndCollect(dashboard));
    }

    @Test
    public void streakRuleKeepsTheStreakOverTheNewYear() {
        // Splash is built first so the app's shared state is set up before preferences and
        // DisplayUtils fields are written directly.
        Robolectric.buildActivity(Splash.class).setup();
        PreferenceManager.setDbCount(3);
        // currentDay and dailyBonusCount are plain fields on DisplayUtils, set here to fake the
        // date without changing the clock.
        DisplayUtils utils = DisplayUtils.getInstance();
        // Collect day 365 with current day 1 counts as yesterday across the year end, so
        // todayIndex is 3, the stored count.
        PreferenceManager.setDbCollectDay(365);
        utils.currentDay = 1;
        utils.dailyBonusCount = 3;
        assertEquals(3, Robolectric.buildActivity(DailyBonus.class).setup().get().todayIndex);
        // Collect day 364 with current day 1 is two days back, so todayIndex drops to 0.
        PreferenceManager.setDbCollectDay(364);
        utils.currentDay = 1;
        assertEquals(0, Robolectric.buildActivity(DailyBonus.class).setup().get().todayIndex);
    }
}
