package com.android.vending.billing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play's in-app billing service, which these machines lack. It holds this
 * app's store listing (SKU to price) and the purchases owned. A purchase answers unpaid (the
 * player cancelled) unless a test has called markPaid for that SKU; nothing in the game calls it.
 */
public final class InAppBillingService {
    private static final Map<String, String> listing = new LinkedHashMap<String, String>();
    private static final Set<String> paid = new HashSet<String>();
    private static final Set<String> owned = new HashSet<String>();

    static {
        reset();
    }

    private InAppBillingService() {
    }

    /** Restores the full listing, with nothing paid or owned. */
    public static void reset() {
        listing.clear();
        listing.put("coins_100", "$0.99");
        listing.put("coins_300", "$2.49");
        listing.put("coins_1000", "$6.99");
        paid.clear();
        owned.clear();
    }

    /** Takes a pack off the listing (tests only). */
    public static void removeFromListing(String sku) {
        listing.remove(sku);
    }

    /** Makes the next purchases of this SKU go through (tests only). */
    public static void markPaid(String sku) {
        paid.add(sku);
    }

    public static boolean isBillingSupported() {
        return true;
    }

    /** The listed price, or null for an SKU not listed. */
    public static String getPrice(String sku) {
        return listing.get(sku);
    }

    /** Returns true and owns the SKU if it was paid; false if the player cancelled. */
    public static boolean buy(String sku) {
        if (!paid.contains(sku)) {
            return false;
        }
        owned.add(sku);
        return true;
    }

    public static List<String> getOwned() {
        return new ArrayList<String>(owned);
    }

    /** Removes an owned purchase; false if the SKU was not owned. */
    public static boolean consume(String sku) {
        return owned.remove(sku);
    }
}
