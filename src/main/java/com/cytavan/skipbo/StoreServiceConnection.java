package com.cytavan.skipbo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.inapp.billing.service.BillingServiceStub;

import java.io.PrintStream;
import java.util.ArrayList;

final class StoreServiceConnection implements ServiceConnection {

	private Store storeActivity;

	StoreServiceConnection(Store store) {
		this.storeActivity = store;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder binder) {
		// mPA is non-null only between connect and disconnect, so readers must check it.
		storeActivity.mPA = BillingServiceStub.asInterface(binder);
		storeActivity.querySkuDetails(storeActivity, getInAppBindle());
	}

	/**
	 * Builds ITEM_ID_LIST from every productIDs entry, lowercased and in order; e.g. "Coins_A"
	 * becomes "coins_a".
	 */
	private Bundle getInAppBindle() {
		PrintStream out = System.out;
		ArrayList<String> skuList = new ArrayList<String>();
		for (int i = 0; i < storeActivity.productIDs.length; i++)
			skuList.add(storeActivity.productIDs[i].toLowerCase());
		Bundle productDetailsBundle = new Bundle();
		productDetailsBundle.putStringArrayList("ITEM_ID_LIST", skuList);
		return productDetailsBundle;
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		storeActivity.mPA = null;
	}
}
