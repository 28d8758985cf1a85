/*
 * Fills the three buy buttons of the market screen with the prices returned by the inventory query
 * that MarketSetupListener starts. Any failure logs to Crashlytics, shows the market error toast
 * and finishes the screen.
 */
package com.zalvator.wordmonster.view;

import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.billing.BillingResult;
import com.zalvator.wordmonster.billing.Inventory;
import com.zalvator.wordmonster.billing.InventoryReceivedListener;
import com.zalvator.wordmonster.model.GameConstants;

/**
 * Obtiene los precios de los items en la tienda.
 */
final class MarketPricesListener implements InventoryReceivedListener {
	private MarketSetupListener owner;
		
	MarketPricesListener(MarketSetupListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onInventoryReceived(BillingResult result, Inventory inventory) {           

		// finish does not return from this method, so after a failed result the price lookups
		// below still run.
		if (result.isFailure()) { // Error al consultar precios
			try {
				// The failure message is wrapped in an exception so that Crashlytics can record
				// it.
				throw new Exception(result.getMessage());
			} catch (Exception e) {
				Crashlytics.logException(e);
				Toast.makeText(this.owner.marketPlace.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
				this.owner.marketPlace.finish();
			}	    	
		}
		
		// A null view or a null SKU detail throws inside this block and ends in the same toast and
		// finish as a failed query. For example, if item2buy is missing, item1's price is already
		// set when the error occurs.
		try {
			final TextView item1 = (TextView) this.owner.marketPlace.findViewById(R.id.item1buy);
			item1.setText(inventory.getSkuDetails(GameConstants.ITEM1_SKU).getPrice());
	        
			final TextView item2 = (TextView) this.owner.marketPlace.findViewById(R.id.item2buy);
			item2.setText(inventory.getSkuDetails(GameConstants.ITEM2_SKU).getPrice());
	        
			final TextView item3 = (TextView) this.owner.marketPlace.findViewById(R.id.item3buy);
			item3.setText(inventory.getSkuDetails(GameConstants.ITEM3_SKU).getPrice());
	        
		} catch (Exception e) {
			Crashlytics.logException(e);
			Toast.makeText(this.owner.marketPlace.getApplicationContext(), R.string.errorMarket, Toast.LENGTH_SHORT).show();
			this.owner.marketPlace.finish();
		}
	}
}
