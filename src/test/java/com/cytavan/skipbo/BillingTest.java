package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.os.Message;
import android.widget.TextView;

import mimelin.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Dashboard's restore of owned purchases against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void startAsksPricesAndRestoresNothingWithoutError() {
        Dashboard dashboard = DashboardTest.startDashboard();
        assertEquals(0, dashboard.savedState.getInt("RESPONSE_CODE"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(PreferenceManager.isRestored());
    }

    @Test
    public void dailyRewardMessageShowsTheChipsAndRestoresAgain() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DashboardTest.startDashboard();
        Dashboard.handler.sendMessage(Message.obtain(Dashboard.handler, 7777, 2500L));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Daily Reward", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("You Have Collect 2,500 Chips...", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(PreferenceManager.isRestored());
    }
}
