/*
 * Robolectric test that starts the Dashboard with the billing bind action unbindable, then drives
 * the Dashboard's static handler directly to check the reward dialog's texts.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Message;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Dashboard's restore of owned purchases on a device without the store's billing service. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void dailyRewardMessageShowsTheChipsAndTheRestoreGoesOnWithoutTheStore() {
        // Binding to this action now fails, which is how the test stands in for a device without
        // the service.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // AsyncTask work runs inline on the calling thread, so background work finishes without
        // any waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DashboardTest.startDashboard();
        // Posts what 7777 with obj 2500L to the Dashboard's handler; the test expects this to open
        // the reward dialog, with the amount formatted as 2,500.
        Dashboard.handler.sendMessage(Message.obtain(Dashboard.handler, 7777, 2500L));
        // The message runs only once the main looper is idled.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Daily Reward", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("You Have Collect 2,500 Chips...", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
    }
}
