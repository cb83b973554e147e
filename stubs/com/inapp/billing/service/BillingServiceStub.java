/*
 * Stand-in for the store's in-app billing service, which can't be had here. It answers unpaid:
 * nothing is owned and a purchase is refused with response 6 (error). Only a test's own call to
 * setPaid(true) lets purchases go through; they are then owned until consumed. It lists no product
 * details and holds no signing key, so its purchases carry an empty signature.
 */
package com.inapp.billing.service;

import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingServiceStub implements BillingService {

	private static boolean paid;
	/** Owned purchases: token to purchase data. */
	private static final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();

	/** The service for a bound binder; with no store installed the binder is null. */
	public static BillingService asInterface(IBinder binder) {
		// The binder is ignored and a new stub comes back even for a null binder, whereas an AIDL
		// Stub.asInterface returns null for a null binder.
		return new BillingServiceStub();
	}

	/** For tests only: a paid account buys for real; either way it starts owning nothing. */
	public static void setPaid(boolean value) {
		synchronized (owned) {
			paid = value;
			owned.clear();
		}
	}

	@Override
	public Bundle getSkuDetailsBundle(int apiVersion, String packageName, String type, Bundle skus) {
		Bundle reply = reply(0);
		reply.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
		return reply;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type) {
		Bundle reply = reply(0);
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		synchronized (owned) {
			for (JSONObject purchase : owned.values()) {
				data.add(purchase.toString());
				signatures.add("");
			}
		}
		reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return reply;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) {
		synchronized (owned) {
			if (!paid)
				return reply(6);
			for (JSONObject purchase : owned.values())
				if (purchase.optString("productId").equals(sku))
					return reply(7);
			String token = UUID.randomUUID().toString();
			JSONObject purchase = new JSONObject();
			try {
				purchase.put("orderId", "order." + token).put("packageName", packageName).put("productId", sku)
						.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", token);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			owned.put(token, purchase);
			Bundle reply = reply(0);
			reply.putString("INAPP_PURCHASE_DATA", purchase.toString());
			reply.putString("INAPP_DATA_SIGNATURE", "");
			return reply;
		}
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		synchronized (owned) {
			return owned.remove(purchaseToken) != null ? 0 : 8;
		}
	}

	private static Bundle reply(int responseCode) {
		Bundle reply = new Bundle();
		reply.putInt("RESPONSE_CODE", responseCode);
		return reply;
	}
}
