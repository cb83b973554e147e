/*
 * Inventory query callback for the store. A failed query shows an error dialog. Otherwise it walks
 * productIDs in order and stops at the first product with a purchase in the inventory. That
 * purchase is consumed unless it is productIDs[4].
 */
package com.cytavan.skipbo;

import com.billing.BillingResult;
import com.billing.Inventory;
import com.billing.InventoryQueryListener;

final class StoreInventoryListener implements InventoryQueryListener {

	private Store storeActivity;

	StoreInventoryListener(Store store) {
		this.storeActivity = store;
	}

	@Override
	public final void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		try {
			// The error dialog appends the result text, and no consume is attempted.
			if (result.isFailure()) {
				storeActivity.showPurchaseFailedDialog(storeActivity.getResources().getString(R.string.Failed_to_query_inventory) + ": " + result);
				return;
			}
			new StringBuilder("<<<<<<< inventory:").append(inventory.toString());
			for (String sku : storeActivity.productIDs) {
				new StringBuilder(">>>>>>  sku = ").append(sku);
				new StringBuilder(">>>>>>  skuDetail = ").append(inventory.getSkuDetails(sku));
				if (inventory.hasPurchase(sku)) {
					new StringBuilder(">>>>>>  sku in if coin per condition:").append(sku);
					// productIDs[4] is never consumed. productIDs needs at least five entries;
					// otherwise this throws and the catch below swallows it.
					if (!sku.equals(storeActivity.productIDs[4]))
						storeActivity.mHelper.consume(inventory.getPurchase(sku), storeActivity.mConsumeFinishedListener);
					// Only the first owned product is handled; any owned products later in
					// productIDs are left untouched by this call.
					return;
				}
			}
		} catch (Exception e) {
			// Any exception, including one thrown by the consume call, is only printed and nothing
			// is shown to the user.
			e.printStackTrace();
		}
	}
}
