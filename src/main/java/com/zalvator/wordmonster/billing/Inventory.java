package com.zalvator.wordmonster.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases owned and the store's details of the SKUs asked for.
 */
public final class Inventory {
    final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    /** The details of a SKU, or null if the store did not list it. */
    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
