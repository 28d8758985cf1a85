/*
 * Sells three coin packs through a BillingHelper. onCreate wires the three buy buttons to this
 * activity and the close button to a MarketCloseListener, then starts billing setup with a
 * MarketSetupListener. A tap picks the SKU of its button and launches the purchase flow, handing
 * the result to a MarketInventoryListener. onCreate must run before any tap, because it sets the
 * buttons and the billingHelper that onClick reads.
 */
package com.zalvator.wordmonster.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import java.util.ArrayList;
import java.util.List;

import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.billing.BillingHelper;
import com.zalvator.wordmonster.model.GameConstants;

/**
 * Coin market: shows the store price of the three coin packs and buys the one tapped.
 */
public class MarketPlace extends Activity implements OnClickListener {
    /**
     * Request code given to every purchase flow launched here.
     */
    private static final int PURCHASE_REQUEST = 10001;

    List<String> skuList = new ArrayList<String>();
    BillingHelper billingHelper;
    Button item1Button;
    Button item2Button;
    Button item3Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market);

        item1Button = (Button) findViewById(R.id.item1buy);
        item2Button = (Button) findViewById(R.id.item2buy);
        item3Button = (Button) findViewById(R.id.item3buy);
        item1Button.setOnClickListener(this);
        item2Button.setOnClickListener(this);
        item3Button.setOnClickListener(this);
        findViewById(R.id.market_close).setOnClickListener(new MarketCloseListener(this));

        // A new helper is made for each activity instance, and setup starts right away so that
        // buying works by the time a button is tapped.
        billingHelper = new BillingHelper(this);
        billingHelper.startSetup(new MarketSetupListener(this));
    }

    /** Buys the pack of the tapped button. */
    @Override
    public void onClick(View v) {
        String sku;
        // Buttons are told apart by identity, not by view id; any view other than the first two,
        // item3Button included, falls through to the third pack.
        if (v == item1Button) {
            sku = GameConstants.ITEM1_SKU;
        } else if (v == item2Button) {
            sku = GameConstants.ITEM2_SKU;
        } else {
            sku = GameConstants.ITEM3_SKU;
        }
        billingHelper.launchPurchaseFlow(this, sku, PURCHASE_REQUEST, new MarketInventoryListener(this));
    }
}
