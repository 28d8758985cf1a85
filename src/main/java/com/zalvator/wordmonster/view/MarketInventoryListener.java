/*
 * Reacts to a check of the purchase inventory for the market screen. On failure it closes the
 * screen. On success it starts an asynchronous inventory query, whose results go to a
 * MarketQueryListener, and it disables the buy button of the item named in the purchase. Any
 * exception logs to Crashlytics, shows the market error toast and finishes the screen.
 */
package com.zalvator.wordmonster.view;

import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.billing.BillingResult;
import com.zalvator.wordmonster.billing.InventoryQueryListener;
import com.zalvator.wordmonster.billing.InventoryReceivedListener;
import com.zalvator.wordmonster.billing.Purchase;
import com.zalvator.wordmonster.billing.PurchaseResultListener;
import com.zalvator.wordmonster.model.GameConstants;

/**
 * Se ejecuta cuando se ha intentado consultar el inventario de compras (para saber si ya fueron compradas)
 * 
 */
final class MarketInventoryListener implements InventoryQueryListener {
	InventoryReceivedListener queryListener;
	PurchaseResultListener purchaseListener;
	MarketPlace place;
	
	/**
	 * Both listeners are built once here with this object as their owner, which gives them access
	 * to place and to the shared purchaseListener.
	 */
	MarketInventoryListener(MarketPlace place) {
		this.place = place;
		this.queryListener = new MarketQueryListener(this);
		this.purchaseListener = new MarketPurchaseListener(this);
	}

	@Override
	public final void onInventoryQueried(BillingResult result,
			Purchase purchase) {
		
			try {
				if (result.isFailure()) {  // error al consultar, cancelado.
					place.finish();
				}  else {
					// If the query throws, the screen is finished, but execution still continues
					// to the button checks below.
					try {
						place.billingHelper.queryInventoryAsync(queryListener);
					}
					catch (Exception e) {
						Crashlytics.logException(e);
						Toast.makeText(place.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
						place.finish();
					}
				
					// The three checks are independent. A SKU that matches none of the constants
					// leaves every button enabled.
					if (purchase.getSku().equals(GameConstants.ITEM1_SKU)) {
						place.item1Button.setEnabled(false);
					}
					if (purchase.getSku().equals(GameConstants.ITEM2_SKU)) {
						place.item2Button.setEnabled(false);
					}
					if (purchase.getSku().equals(GameConstants.ITEM3_SKU)) {
						place.item3Button.setEnabled(false);
					}
				}		
			} catch (Exception e) {
				Crashlytics.logException(e);
				Toast.makeText(place.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
				place.finish();
			}
	
	}	
}
