package com.zalvator.wordmonster.view;

import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.billing.BillingResult;
import com.zalvator.wordmonster.billing.InventoryReceivedListener;
import com.zalvator.wordmonster.billing.SetupFinishedListener;
import com.zalvator.wordmonster.model.GameConstants;

/**
 * Se ejecuta cuando el helper termino el setup y se puede preguntar por items.
 */
final class MarketSetupListener implements SetupFinishedListener {

	MarketPlace marketPlace;

	MarketSetupListener(MarketPlace marketPlace) {
		this.marketPlace = marketPlace;
	}

	/**
	 * On setup failure the market closes. On success the three SKUs are queued and their details
	 * requested.
	 */
	@Override
	public final void onBillingSetup(BillingResult result) {
		if (!result.isSuccess()) {
			try {
				// The failure message is wrapped in an exception so Crashlytics can record it.
				throw new Exception(result.getMessage());
			} catch (Exception e) {
				Crashlytics.logException(e);
				Toast.makeText(this.marketPlace.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
				this.marketPlace.finish();
			}			
		} else {

			InventoryReceivedListener pricesListener = new MarketPricesListener(this);
			// The SKUs are appended to the existing list without clearing it, and the query below
			// receives that whole list.
			this.marketPlace.skuList.add(GameConstants.ITEM1_SKU);
			this.marketPlace.skuList.add(GameConstants.ITEM2_SKU);
			this.marketPlace.skuList.add(GameConstants.ITEM3_SKU);	        

			this.marketPlace.billingHelper.queryInventoryAsync(this.marketPlace.skuList, pricesListener);
		}
	}
}
