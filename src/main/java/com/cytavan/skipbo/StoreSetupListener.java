/*
 * Billing setup callback for the store: a failed setup shows the purchase-failed dialog with the
 * result appended, and an inventory query with mGotInventoryListener is attempted either way.
 */
package com.cytavan.skipbo;

import com.billing.BillingResult;
import com.billing.SetupFinishedListener;

final class StoreSetupListener implements SetupFinishedListener {

	private Store storeActivity;

	StoreSetupListener(Store store) {
		this.storeActivity = store;
	}

	@Override
	public final void onSetupFinished(BillingResult result) {
		new StringBuilder("_INAPP : setupFinished == result").append(result);
		if (!result.isSuccess())
			storeActivity.showPurchaseFailedDialog(storeActivity.getResources().getString(R.string.Problem_setting_up_inapp_billing) + ": " + result);
		// The query runs even after a failed setup; if it throws, a second dialog without the
		// result text is shown.
		try {
			storeActivity.mHelper.queryInventory(storeActivity.mGotInventoryListener);
		} catch (Exception e) {
			storeActivity.showPurchaseFailedDialog(storeActivity.getResources().getString(R.string.Problem_setting_up_inapp_billing));
		}
	}
}
