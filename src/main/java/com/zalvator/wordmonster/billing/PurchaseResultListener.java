package com.zalvator.wordmonster.billing;

/**
 * Hears how a consume ended.
 */
public interface PurchaseResultListener {
    void onPurchaseResult(Purchase purchase, BillingResult result);
}
