/*
 * Wraps one product's JSON description. The constructor parses the string once and copies
 * productId, type, price, title and description into fields, using optString, so an absent key
 * gives an empty string. It keeps the raw JSON, which toString prints.
 */
package com.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails
{

    public SkuDetails(String s, String s1)
        throws JSONException
    {
        sku = s;
        json = s1;
        // Text that isn't valid JSON makes the constructor throw JSONException.
        JSONObject object = new JSONObject(json);
        productId = object.optString("productId");
        type = object.optString("type");
        price = object.optString("price");
        title = object.optString("title");
        description = object.optString("description");
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("SkuDetails:")).append(json).toString();
    }

    String productId;
    private String sku;
    private String json;
    private String type;
    private String price;
    private String title;
    private String description;
}
