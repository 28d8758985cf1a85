package com.zalvator.wordmonster.billing;

/**
 * An owned purchase of one SKU.
 */
public final class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
