/*
 * A callback that receives the inventory query's result and its verified purchases.
 */
package com.billing;

public interface InventoryQueryListener
{

    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
