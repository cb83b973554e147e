/*
 * Consume callback for the store: a failed consume shows the purchase-failed dialog with the
 * ErrorConsuming text and the result appended, while success does nothing.
 */
package com.cytavan.skipbo;

import com.billing.BillingResult;
import com.billing.ConsumeFinishedListener;

final class StoreConsumeListener implements ConsumeFinishedListener {

	private Store storeActivity;

	StoreConsumeListener(Store store) {
		this.storeActivity = store;
	}

	@Override
	public final void onConsumeFinished(BillingResult result) {
		if (!result.isSuccess())
			storeActivity.showPurchaseFailedDialog(storeActivity.getResources().getString(R.string.ErrorConsuming) + ": " + result);
	}
}
