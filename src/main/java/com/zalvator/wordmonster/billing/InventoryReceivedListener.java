package com.zalvator.wordmonster.billing;

/**
 * Hears the answer to an inventory query.
 */
public interface InventoryReceivedListener {
    void onInventoryReceived(BillingResult result, Inventory inventory);
}
