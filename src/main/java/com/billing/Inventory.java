/*
 * Keeps two in-memory lookup tables, one for SKU details and one for purchases. They are filled
 * through package-private add methods and read through public getters, which return null for a
 * productId that was never added.
 */
package com.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SKU details and purchases are both keyed by productId; adding an entry with an existing key
 * replaces the earlier one.
 */
public final class Inventory
{

    Inventory()
    {
        skuDetails = new HashMap();
        purchases = new HashMap();
    }

    public final SkuDetails getSkuDetails(String s)
    {
        return (SkuDetails)skuDetails.get(s);
    }

    final void addPurchase(Purchase purchase)
    {
        purchases.put(purchase.productId, purchase);
    }

    final void addSkuDetails(SkuDetails skudetails)
    {
        skuDetails.put(skudetails.productId, skudetails);
    }

    public final Purchase getPurchase(String s)
    {
        return (Purchase)purchases.get(s);
    }

    public final boolean hasPurchase(String s)
    {
        return purchases.containsKey(s);
    }

    /**
     * Walks every stored purchase and compares productId with s. It collects the token of each
     * match and returns an empty list when nothing matches.
     */
    final List getTokens(String s)
    {
        ArrayList arraylist = new ArrayList();
        for(Iterator iterator = purchases.values().iterator(); iterator.hasNext();)
        {
            Purchase purchase = (Purchase)iterator.next();
            if(purchase.productId.equals(s))
                arraylist.add(purchase.token);
        }

        return arraylist;
    }

    private Map skuDetails;
    private Map purchases;
}
