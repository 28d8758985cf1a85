/*
 * Receives the outcome of a purchase operation, such as the consumeAsync calls in
 * MarketQueryListener. On success it marks the matching item key as purchased in GameProgress and
 * saves. On failure it logs the result message and shows the error toast. In both cases the market
 * screen then finishes.
 */
package com.zalvator.wordmonster.view;

import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.billing.BillingResult;
import com.zalvator.wordmonster.billing.Purchase;
import com.zalvator.wordmonster.billing.PurchaseResultListener;
import com.zalvator.wordmonster.model.GameConstants;
import com.zalvator.wordmonster.util.GameProgress;

/**
 * 
 * Ejecuta las acciones luego de realizar una compra (o consumir un bien previamente comprado).
 */
final class MarketPurchaseListener implements PurchaseResultListener {
	private MarketInventoryListener owner;
	
	MarketPurchaseListener(MarketInventoryListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onPurchaseResult(Purchase p, BillingResult result) {

		try {

			if (result.isSuccess()) {
				// Each SKU is tested separately, and progress is saved right after marking, so a
				// result for an unknown SKU saves nothing.
				if (p.getSku().equals(GameConstants.ITEM1_SKU) ) {
					GameProgress.markPurchased(GameConstants.ITEM1_PURCHASE_KEY);
					GameProgress.save();

				}
				if (p.getSku().equals(GameConstants.ITEM2_SKU) ) {
					GameProgress.markPurchased(GameConstants.ITEM2_PURCHASE_KEY);
					GameProgress.save();

				}
				if (p.getSku().equals(GameConstants.ITEM3_SKU) ) {
					GameProgress.markPurchased(GameConstants.ITEM3_PURCHASE_KEY);
					GameProgress.save();

				}


			} else {
				try {
					// The message is wrapped in an exception only so that Crashlytics can record
					// it. The toast is shown inside the catch.
					throw new Exception(result.getMessage());
				} catch (Exception e) {
					Crashlytics.logException(e);
					Toast.makeText(this.owner.place.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
				}
			}				
			// Reached after both success and a failed result. When several consumes report to this
			// listener, the first result already finishes the screen.
			owner.place.finish();	

		} catch (Exception e) {
			// An exception thrown while marking or saving also ends with the toast and finish.
			Crashlytics.logException(e);
			Toast.makeText(owner.place.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
			owner.place.finish();
		}
	}
}
