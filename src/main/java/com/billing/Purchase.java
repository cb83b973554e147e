/*
 * Keeps the raw JSON of one purchase and three fields read from it; the constructor parses once
 * and throws JSONException on malformed text.
 */
package com.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it, parsed from its JSON data.
 */
public final class Purchase
{

    Purchase(String s)
        throws JSONException
    {
        json = s;
        JSONObject object = new JSONObject(json);
        // optString does not throw for absent keys, so only malformed JSON fails the constructor.
        orderId = object.optString("orderId");
        productId = object.optString("productId");
        token = object.optString("purchaseToken");
    }

    public final String getSku()
    {
        return productId;
    }

    public final String getOrderId()
    {
        return orderId;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("Purchase:")).append(json).toString();
    }

    /**
     * Package-visible: BillingHelper reads token to consume and productId to list the owned SKUs.
     */
    String token;
    String productId;
    private String orderId;
    private String json;
}
