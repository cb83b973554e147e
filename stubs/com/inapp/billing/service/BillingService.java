/*
 * Stand-in: the interface of the store's in-app billing service, which the app binds by the action
 * com.android.vending.billing.InAppBillingService.BIND. Only the calls the app makes are here.
 * Replies carry "RESPONSE_CODE" (0 is OK) and the listed extras.
 */
package com.inapp.billing.service;

import android.os.Bundle;

/**
 * Unlike the AIDL-generated billing interface, whose calls throw RemoteException, these methods
 * declare no checked exception.
 */
public interface BillingService {

	/** skus holds "ITEM_ID_LIST"; the reply holds "DETAILS_LIST", one JSON object per product. */
	Bundle getSkuDetailsBundle(int apiVersion, String packageName, String type, Bundle skus);

	/** The reply holds "INAPP_PURCHASE_DATA_LIST" and "INAPP_DATA_SIGNATURE_LIST", index for index. */
	Bundle getPurchases(int apiVersion, String packageName, String type);

	/**
	 * The reply holds "BUY_INTENT" for the store's purchase screen, or the finished purchase at once
	 * as "INAPP_PURCHASE_DATA" and "INAPP_DATA_SIGNATURE".
	 */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type);

	/** Returns the response code. */
	int consumePurchase(int apiVersion, String packageName, String purchaseToken);
}
