package com.zalvator.wordmonster.billing;

/**
 * Hears how a purchase ended; the purchase is null unless it succeeded.
 */
public interface InventoryQueryListener {
    void onInventoryQueried(BillingResult result, Purchase purchase);
}
