/*
 * Fetches SKU details for the dashboard's products from billingService, stores the reply bundle in
 * savedState, and matches each returned productId against productIds ignoring case.
 */
package com.cytavan.skipbo;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class DashboardSkuDetailsRunnable implements Runnable {

	private Dashboard dashboardActivity;
	private Bundle bundle;

	DashboardSkuDetailsRunnable(Dashboard dashboard, Bundle bundle) {
		this.dashboardActivity = dashboard;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		try {
			// Uses billing API version 3 with the "inapp" type; a null billingService, as after a
			// disconnect, throws here and the catch below prints it.
			dashboardActivity.savedState = dashboardActivity.billingService.getSkuDetailsBundle(3, dashboardActivity.getPackageName(), "inapp", bundle);
			// RESPONSE_CODE 0 is the billing OK code; any other code leaves the details list
			// unread.
			if (dashboardActivity.savedState.getInt("RESPONSE_CODE") == 0) {
				ArrayList<String> responseList = dashboardActivity.savedState.getStringArrayList("DETAILS_LIST");
				for (int i = 0; i < responseList.size(); i++) {
					// Each entry must be JSON with "price" and "productId"; a malformed entry
					// throws and the remaining entries are skipped.
					JSONObject object = new JSONObject(responseList.get(i).toString());
					String price = object.getString("price");
					String productID = object.getString("productId");
					for (int j = 0; j < dashboardActivity.productIds.length; j++)
						if (productID.equalsIgnoreCase(dashboardActivity.productIds[j])) {
							new StringBuilder("_IN_APP_PRICE : InAppSku : ").append(dashboardActivity.productIds[j]).append(" , price : ").append(price);
						}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
