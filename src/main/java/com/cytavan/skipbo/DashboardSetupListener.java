/*
 * Billing setup callback for the dashboard: a failed setup shows a purchase-failed message with
 * the result appended, and an inventory query with billingListener is attempted either way.
 */
package com.cytavan.skipbo;

import com.billing.BillingResult;
import com.billing.SetupFinishedListener;

final class DashboardSetupListener implements SetupFinishedListener {

	private Dashboard dashboardActivity;

	DashboardSetupListener(Dashboard dashboard) {
		this.dashboardActivity = dashboard;
	}

	@Override
	public final void onSetupFinished(BillingResult result) {
		new StringBuilder("_INAPP : setupFinished == result").append(result);
		if (!result.isSuccess())
			dashboardActivity.showPurchaseFailed(dashboardActivity.getResources().getString(R.string.Problem_setting_up_inapp_billing) + ": " + result, "Restore");
		// The query runs even after a failed setup; if it throws, a second message without the
		// result text is shown.
		try {
			dashboardActivity.billingHelper.queryInventory(dashboardActivity.billingListener);
		} catch (Exception e) {
			dashboardActivity.showPurchaseFailed(dashboardActivity.getResources().getString(R.string.Problem_setting_up_inapp_billing), "Restore");
		}
	}
}
