/*
 * Receives the owned-items inventory that MarketInventoryListener requested. For each of the three
 * market items found, it starts an asynchronous consume, and every result goes to the owner's
 * shared purchaseListener. A failed query or any exception reports to Crashlytics, shows the
 * market error toast and finishes the screen.
 */
package com.zalvator.wordmonster.view;

import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.billing.BillingResult;
import com.zalvator.wordmonster.billing.Inventory;
import com.zalvator.wordmonster.billing.InventoryReceivedListener;
import com.zalvator.wordmonster.model.GameConstants;

/**
 * Acciones a ejecutar, luego de que se ha consultado si existen items para consumir.
 */
final class MarketQueryListener implements InventoryReceivedListener {
	private MarketInventoryListener owner;

	MarketQueryListener(MarketInventoryListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onInventoryReceived(BillingResult result,
			Inventory inventory) {

		try {
			if (result.isFailure()) { // Error al consultar items, se cancela la operacion.
				// The failure message is wrapped in an exception so Crashlytics can record it.
				try {
					throw new Exception(result.getMessage());
				} catch (Exception e) {
					Crashlytics.logException(e);
					Toast.makeText(owner.place.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
					owner.place.finish();
				}

			} else {
				// The checks are independent. Owning several items starts several consumes that
				// all report to the same listener. Owning none starts nothing and leaves the
				// screen open.
				if (inventory.hasPurchase(GameConstants.ITEM1_SKU)) {
					owner.place.billingHelper.consumeAsync(inventory.getPurchase(GameConstants.ITEM1_SKU), owner.purchaseListener);
				}
				if (inventory.hasPurchase(GameConstants.ITEM2_SKU)) {
					owner.place.billingHelper.consumeAsync(inventory.getPurchase(GameConstants.ITEM2_SKU), owner.purchaseListener);
				}		
				if (inventory.hasPurchase(GameConstants.ITEM3_SKU)) {
					owner.place.billingHelper.consumeAsync(inventory.getPurchase(GameConstants.ITEM3_SKU), owner.purchaseListener);
				}		
			}

		} catch (Exception e) {
			// Also catches exceptions thrown synchronously by consumeAsync; consumes already
			// started before the exception keep running.
			Crashlytics.logException(e);
			Toast.makeText(owner.place.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
			owner.place.finish();
		}
	}
}
