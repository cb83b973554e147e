/*
 * Fetches SKU details from the store's billing service, keeps the reply in the store's bundle, and
 * writes each returned price onto the store button at the matching productIDs index.
 */
package com.cytavan.skipbo;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class StoreSkuDetailsRunnable implements Runnable {

	private Bundle bundle;
	private Store storeActivity;

	StoreSkuDetailsRunnable(Store store, Bundle bundle) {
		this.storeActivity = store;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		try {
			// Uses billing API version 3 with the "inapp" type; a null mPA, as after a disconnect,
			// throws here and the catch below prints it.
			storeActivity.bundle = storeActivity.mPA.getSkuDetailsBundle(3, storeActivity.getPackageName(), "inapp", bundle);
			// Only RESPONSE_CODE 0, the billing OK code, leads to any button updates.
			if(storeActivity.bundle.getInt("RESPONSE_CODE") == 0) {
				ArrayList<String> responseList = storeActivity.bundle.getStringArrayList("DETAILS_LIST");
				for (int i = 0; i < responseList.size(); i++) {
					JSONObject object = new JSONObject(responseList.get(i).toString());
					String price = object.getString("price");
					String productID = object.getString("productId");
					// Ids match ignoring case. mButtons must line up index for index with
					// productIDs. A malformed entry throws and skips the rest.
					for (int j = 0; j < storeActivity.productIDs.length; j++)
						if (productID.equalsIgnoreCase(storeActivity.productIDs[j])) {
							new StringBuilder("_IN_APP_PRICE : InAppSku : ").append(storeActivity.productIDs[j]).append(" , price : ").append(price);
							// Buttons whose products are missing from the reply keep their
							// previous text.
							storeActivity.mButtons[j].setText("" + price);
						}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
