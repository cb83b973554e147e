/*
 * Connects the dashboard to the in-app billing service. On connect it stores the service interface
 * in billingService and asks the dashboard to query SKU details for all of its product ids. On
 * disconnect it clears billingService again.
 */
package com.cytavan.skipbo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.inapp.billing.service.BillingServiceStub;

import java.io.PrintStream;
import java.util.ArrayList;

final class DashboardServiceConnection implements ServiceConnection {

	private Dashboard dashboardActivity;

	DashboardServiceConnection(Dashboard dashboard) {
		this.dashboardActivity = dashboard;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder binder) {
		dashboardActivity.billingService = BillingServiceStub.asInterface(binder);
		dashboardActivity.querySkuDetails(dashboardActivity, getInAppBindle());
	}

	/**
	 * Builds ITEM_ID_LIST from productIds in order, each lowercased; e.g. "Chips_A" becomes
	 * "chips_a", and an empty array gives an empty list.
	 */
	private Bundle getInAppBindle() {
		PrintStream out = System.out;
		ArrayList<String> skuList = new ArrayList<String>();
		for (int i = 0; i < dashboardActivity.productIds.length; i++)
			skuList.add(dashboardActivity.productIds[i].toLowerCase());
		Bundle productDetailsBundle = new Bundle();
		productDetailsBundle.putStringArrayList("ITEM_ID_LIST", skuList);
		return productDetailsBundle;
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		// After this, billingService is null until the next connect, so code that reads it must
		// allow for null.
		dashboardActivity.billingService = null;
	}
}
