/*
 * Drives the Store screen under Robolectric by tapping its pack buttons and reading the dialog
 * each tap opens, using SettingTest's helpers for the dialog text and the network. Every test
 * reaches Store as a user does, through openStore and Setting's Remove ads tile. The billing stub
 * keeps its paid flag and its owned purchases in static fields, so unpaid resets both after each
 * test.
 */
package com.cytavan.skipbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.inapp.billing.service.BillingServiceStub;

import mimelin.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** Opens Store through Setting's Remove ads tile. */
    static Store openStore() {
        Setting setting = SettingTest.openSettings();
        setting.findViewById(R.id.frmremovead).performClick();
        // Store is built from the intent that Setting actually started, so the test depends on
        // that navigation; setup runs Store through create, start and resume.
        return Robolectric.buildActivity(Store.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    @After
    public void unpaid() {
        // Without this reset, a paid flag or an owned purchase from one test would carry into
        // later tests, since the stub keeps both in static fields.
        BillingServiceStub.setPaid(false);
    }

    @Test
    public void aTapOnAPackButtonEndsInTheFailedDialog() {
        Store store = openStore();
        store.findViewById(R.id.btncoin1).performClick();
        assertEquals("Purchase Failed!", SettingTest.dialogText(R.id.tvTitle));
        assertEquals("There is some problem purchasing this pack", SettingTest.dialogText(R.id.tvMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkThePackShowsNoInternet() {
        Store store = openStore();
        // The network goes off only after Store is open, so the No Internet dialog has to come
        // from the tap.
        SettingTest.networkOff();
        store.findViewById(R.id.btncoin1).performClick();
        assertEquals("No Internet", SettingTest.dialogText(R.id.tvTitle));
    }

    @Test
    public void ownedRemoveAdsIsRefused() {
        Store store = openStore();
        PreferenceManager.setAd(true);
        store.findViewById(R.id.btncoin5).performClick();
        assertEquals("You have already purchase this package. Please Restore it.", SettingTest.dialogText(R.id.tvMessage));
    }

    @Test
    public void aPaidPurchaseFailsTheSignatureCheckOfThePlaceholderKey() {
        BillingServiceStub.setPaid(true);
        Store store = openStore();
        // With paid set, the stub completes the purchase at once but gives an empty signature. The
        // test still expects the failure message and 25000 chips afterwards.
        store.findViewById(R.id.btncoin1).performClick();
        assertEquals("There is some problem purchasing this pack", SettingTest.dialogText(R.id.tvMessage));
        assertEquals(25000L, PreferenceManager.getChips());
    }
}
