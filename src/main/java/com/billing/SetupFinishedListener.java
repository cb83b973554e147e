/*
 * A callback told once the billing service is bound, or at once when binding fails.
 */
package com.billing;

public interface SetupFinishedListener
{

    void onSetupFinished(BillingResult result);
}
