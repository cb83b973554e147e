/*
 * Opens the Setting screen the way a user reaches it, from the Dashboard's settings control. The
 * tests check that its check boxes write to PreferenceManager, that feedback and remove-ads start
 * the expected activities, and that restore reports either no purchase or no network. openSettings
 * and dialogText are shared by the tests. networkOff changes the Robolectric connectivity shadow
 * so that the app sees no active network.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import mimelin.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** Opens Setting through the Dashboard's Settings control. */
    static Setting openSettings() {
        // Each call starts a new Dashboard and Setting, so a second call must read its toggles
        // back from preferences.
        Dashboard dashboard = DashboardTest.startDashboard();
        dashboard.findViewById(R.id.frm_setting).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Setting.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Setting.class, next).setup().get();
    }

    /** Airplane mode: mobile data and Wi-Fi are disconnected. */
    static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager networks = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both mobile and Wi-Fi get a disconnected NetworkInfo and the active network is cleared.
        // Looking up either type or the active network then finds no connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
            networks.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        networks.setActiveNetworkInfo(null);
    }

    static String dialogText(int id) {
        // Reads from the dialog shown last and fails if it is not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void togglesAreSavedAndShownOnReopening() {
        Setting setting = openSettings();
        int[] boxes = {R.id.chksound, R.id.chkvibration, R.id.chknotification};
        // All three boxes start checked, and one click flips each. Unchecking sound turns mute on,
        // while unchecking vibration and notification turns those off.
        for (int id : boxes) {
            assertTrue(((CheckBox) setting.findViewById(id)).isChecked());
            setting.findViewById(id).performClick();
        }
        assertTrue(PreferenceManager.isMute());
        assertFalse(PreferenceManager.isVibrate());
        assertFalse(PreferenceManager.isNotificationEnabled());

        setting = openSettings();
        for (int id : boxes)
            assertFalse(((CheckBox) setting.findViewById(id)).isChecked());
    }

    @Test
    public void feedbackOffersMailAppsAndRemoveAdsOpensStore() {
        Setting setting = openSettings();
        setting.findViewById(R.id.frmfeedback).performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        // Feedback wraps a message/rfc822 send intent in a chooser, so mail apps are offered. The
        // subject ends with a version in parentheses.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("V1.0)"));

        // Remove ads opens Store and leaves Setting open.
        setting.findViewById(R.id.btnromove).performClick();
        assertEquals(Store.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void restoreSaysNotPurchasedOrNoInternet() {
        Setting setting = openSettings();
        // With the network up, restore reports that no pack was bought. After networkOff, the
        // btnrestore control reports No Internet.
        setting.findViewById(R.id.frmrestore).performClick();
        assertEquals("You have not purchased any Pack", dialogText(R.id.tvMessage));

        networkOff();
        setting.findViewById(R.id.btnrestore).performClick();
        assertEquals("No Internet", dialogText(R.id.tvTitle));
    }
}
