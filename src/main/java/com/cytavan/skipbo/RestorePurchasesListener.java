/*
 * Handles the result of a billing inventory query on behalf of the Dashboard. A null or
 * non-failure result leads to a scan of dashboard.productIds, and a purchased product sets the
 * restored preference. When none is owned, nothing changes. A failure result instead shows an
 * alert titled Restore.
 */
package com.cytavan.skipbo;

import com.billing.BillingResult;
import com.billing.Inventory;
import com.billing.InventoryQueryListener;

import mimelin.PreferenceManager;

final class RestorePurchasesListener implements InventoryQueryListener {
    private Dashboard dashboard;

    RestorePurchasesListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        String title;
        // A null result counts as success, so the loop reads inventory directly. An empty
        // productIds list returns without any effect.
        if (result == null || !result.isFailure()) {
            // The first owned product found restores the purchase
            for (String productId : dashboard.productIds) {
                assert inventory != null;
                if (!inventory.hasPurchase(productId)) {
                    continue;
                } else {
                    PreferenceManager.setRestored(true);
                    return;
                }
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The alert text is the localized string, then ": ", then the result's toString().
        sb.append(dashboard.getResources().getString(R.string.Failed_to_query_inventory));
        sb.append(": ");
        sb.append(result);
        title = "Restore";
        dashboard.showAlert(sb.toString(), title);
    }
}
