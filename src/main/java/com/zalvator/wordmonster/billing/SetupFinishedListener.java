package com.zalvator.wordmonster.billing;

/**
 * Hears the end of the billing setup.
 */
public interface SetupFinishedListener {
    void onBillingSetup(BillingResult result);
}
