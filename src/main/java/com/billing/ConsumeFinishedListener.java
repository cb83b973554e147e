/*
 * A callback that BillingHelper.consume calls once with the service's consume result.
 */
package com.billing;

public interface ConsumeFinishedListener
{

    void onConsumeFinished(BillingResult result);
}
