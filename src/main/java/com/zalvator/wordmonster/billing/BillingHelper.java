/*
 * Wraps the store calls of InAppBillingService. Each public method asks the service straight away
 * on the calling thread, builds a BillingResult and any data, and then posts the listener call
 * through the Handler made in the constructor. Listeners therefore run later, on the main thread.
 * Every success shares the single OK result, while each failure gets a new result with its own
 * message.
 */
package com.zalvator.wordmonster.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import java.util.List;

import com.android.vending.billing.InAppBillingService;

/**
 * Asks the store and hands each answer to its listener on the main thread.
 */
public class BillingHelper {
    /**
     * Shared by every successful answer; BillingResult has only final fields, so one instance can
     * serve all of them.
     */
    private static final BillingResult OK = new BillingResult(true, "OK");
    private final Handler handler;

    public BillingHelper(Context context) {
        // Bound to the main looper whatever thread builds the helper, so every posted listener
        // call runs on the UI thread.
        this.handler = new Handler(context.getMainLooper());
    }

    public void startSetup(final SetupFinishedListener listener) {
        // The support check runs now, on the caller's thread; only the listener call is deferred.
        final BillingResult result = InAppBillingService.isBillingSupported()
                ? OK : new BillingResult(false, "Billing unavailable");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetup(result);
            }
        });
    }

    /** Owned purchases, and the store's details of the given SKUs (none if skus is null). */
    public void queryInventoryAsync(List<String> skus, final InventoryReceivedListener listener) {
        final Inventory inventory = new Inventory();
        // Every owned SKU becomes a Purchase, whether or not it is in skus.
        for (String sku : InAppBillingService.getOwned()) {
            inventory.purchases.put(sku, new Purchase(sku));
        }
        if (skus != null) {
            for (String sku : skus) {
                String price = InAppBillingService.getPrice(sku);
                // A SKU with no price from the store is left out, so Inventory.getSkuDetails
                // returns null for it.
                if (price != null) {
                    inventory.details.put(sku, new SkuDetails(price));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInventoryReceived(OK, inventory);
            }
        });
    }

    public void queryInventoryAsync(InventoryReceivedListener listener) {
        // With null skus only the purchases are filled and the details map stays empty.
        queryInventoryAsync(null, listener);
    }

    /** The store's purchase screen answers at once here, so activity and requestCode go unused. */
    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
            final InventoryQueryListener listener) {
        // The answer is taken before posting; false is reported as a user cancel with a null
        // purchase.
        final boolean paid = InAppBillingService.buy(sku);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onInventoryQueried(OK, new Purchase(sku));
                } else {
                    listener.onInventoryQueried(new BillingResult(false, "User cancelled"), null);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final PurchaseResultListener listener) {
        // purchase must not be null: its SKU decides the answer, and the same Purchase object is
        // handed back to the listener.
        final BillingResult result = InAppBillingService.consume(purchase.getSku())
                ? OK : new BillingResult(false, "Item not owned");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(purchase, result);
            }
        });
    }
}
