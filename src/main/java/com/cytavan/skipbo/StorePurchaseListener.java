/*
 * Purchase result callback for the store. A result whose message contains "Item Already Owned"
 * asks the user to restore. Any other failure shows a generic error. A success credits the
 * matching product, and consumes it unless it is at index 4.
 */
package com.cytavan.skipbo;

import com.billing.BillingResult;
import com.billing.Purchase;
import com.billing.PurchaseFinishedListener;

final class StorePurchaseListener implements PurchaseFinishedListener {

	private Store storeActivity;

	StorePurchaseListener(Store store) {
		this.storeActivity = store;
	}

	@Override
	public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
		new StringBuilder("INAPP  ==").append(result).append("  purchase == ").append(purchase);
		// The message is checked before isFailure, so an already-owned reply gets the restore text
		// rather than the generic one.
		if (result.getMessage().contains("Item Already Owned")) {
			storeActivity.showPurchaseFailedDialog("You have already purchase this package. Please Restore it.");
		} else if (result.isFailure()) {
			storeActivity.showPurchaseFailedDialog(storeActivity.getResources().getString(R.string.There_is_some_problem_purchasing_this_pack));
		} else {
			new StringBuilder("<<<<< INAPP SUCCESSFULL:").append(purchase.getSku());
			new StringBuilder("<<<<< INAPP SUCCESSFULL ordID:").append(purchase.getOrderId());
			// A purchased product is credited, and at any index except 4 consumed. Consume errors
			// are printed and never reach the user.
			for (int i = 0; i < storeActivity.productIDs.length; i++)
				if (purchase.getSku().toString().equalsIgnoreCase(storeActivity.productIDs[i])) {
					// The credit comes before the consume, so a failed consume still leaves the
					// pack credited. If several entries match ignoring case, each of them is
					// credited.
					storeActivity.creditPack(i);
					if (i != 4)
						try {
							storeActivity.mHelper.consume(purchase, storeActivity.mConsumeFinishedListener);
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
		}
	}

}
