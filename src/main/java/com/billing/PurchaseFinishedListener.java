/*
 * A callback for a purchase's end; the purchase is null unless the result is OK.
 */
package com.billing;

public interface PurchaseFinishedListener
{

    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
