package com.zalvator.wordmonster.billing;

/**
 * The store's details of one SKU.
 */
public final class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
