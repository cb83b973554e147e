/*
 * Handler callback for the store: message code 2008 starts a purchase flow for productIDs[arg1]
 * with request code 10001. This happens only when mHelper and the purchase listener are set and
 * the id is non-empty. The callback always returns false.
 */
package com.cytavan.skipbo;

import android.os.Handler;
import android.os.Message;

final class StoreMessageCallback implements Handler.Callback {

	private Store storeActivity;

	StoreMessageCallback(Store store) {
		this.storeActivity = store;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 2008) {
			int position = msg.arg1;
			try {
				// An arg1 outside productIDs throws ArrayIndexOutOfBoundsException, which the
				// catch prints, so no purchase starts.
				if (storeActivity.mHelper != null && storeActivity.mPurchaseFinishedListener != null && storeActivity.productIDs[position].length() > 0)
					storeActivity.mHelper.launchPurchaseFlow(storeActivity, storeActivity.productIDs[position], 10001, storeActivity.mPurchaseFinishedListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
