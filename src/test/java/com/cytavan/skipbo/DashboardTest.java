/*
 * Robolectric tests for the main menu. startDashboard boots Splash, advances the looper past its
 * delay, checks the next intent targets the Dashboard and builds it; the other test classes reuse
 * it. Tests cover back on the splash, the leave confirmation, and the share chooser fed by fake
 * send-capable apps.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Package-private and static so BillingTest, PlayingTest and ProfileTest start the menu the
     * same way.
     */
    static Dashboard startDashboard() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Dashboard.class, next).setup().get();
    }

    @Test
    public void backOnTheSplashOpensNoMenuLater() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        // Idling past the 2.2-second mark after teardown: a null next activity shows the back
        // press dropped the pending Dashboard start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Dashboard dashboard = startDashboard();
        dashboard.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses the dialog; the Dashboard stays open.
        dialog.findViewById(R.id.btn_negetive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        // A second back press builds a fresh dialog, read again through getLatestDialog.
        dashboard.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.btn_positive)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void shareListsTextAppsAndStartsThePick() {
        // Registers two fake apps whose activities accept ACTION_SEND of text/plain, so a share
        // query resolves to exactly those two.
        ShadowPackageManager packages = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String app : new String[]{"org.example.mail", "org.example.chat"}) {
            ComponentName component = new ComponentName(app, app + ".Send");
            packages.addActivityIfNotPresent(component);
            try {
                // addDataType declares MalformedMimeTypeException, hence the try; any failure
                // turns into a test error.
                filter.addDataType("text/plain");
                packages.addIntentFilterForActivity(component, filter);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        Dashboard dashboard = startDashboard();
        dashboard.findViewById(R.id.frm_share).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = chooser.getListView();
        // One row per fake app, so the chooser lists only apps that take plain-text sends.
        assertEquals(2, list.getAdapter().getCount());
        // Each row names its app in a dark colour, readable on the chooser's white list.
        TextView label = list.getAdapter().getView(0, null, list).findViewById(R.id.textadaptermm);
        // Row 0 is the chat app although it was registered second, so rows do not follow
        // registration order.
        assertEquals("org.example.chat", label.getText().toString());
        assertTrue(Color.luminance(label.getCurrentTextColor()) < 0.5f);
        // The package of row 1 is read from the adapter before the click, so the check does not
        // rely on row order.
        String picked = ((android.content.pm.ResolveInfo) list.getAdapter().getItem(1)).activityInfo.packageName;
        shadowOf(chooser).clickOnItem(1);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        // The started intent is pinned to the picked package rather than left for the system to
        // resolve.
        assertEquals(picked, started.getPackage());
    }
}
