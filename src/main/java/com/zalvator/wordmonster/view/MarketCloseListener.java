package com.zalvator.wordmonster.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Se ejecuta cuando se cierra el menu del mercado.
 */
final class MarketCloseListener implements OnClickListener {
	private MarketPlace marketPlace;
	
	MarketCloseListener(MarketPlace marketPlace) {
		this.marketPlace = marketPlace;
	}

	/**
	 * The clicked view is ignored; any click closes the market activity.
	 */
	@Override
	public final void onClick(View view) {
		marketPlace.finish();		
	}

}
