package com.zalvator.wordmonster.view;

import static com.zalvator.wordmonster.model.GameConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MarketTest extends TestBase {
    static final String[] SKUS = {ITEM1_SKU, ITEM2_SKU, ITEM3_SKU};
    static final String[] KEYS = {ITEM1_PURCHASE_KEY, ITEM2_PURCHASE_KEY, ITEM3_PURCHASE_KEY};
    static final int[] COINS = {ITEM1_COINS, ITEM2_COINS, ITEM3_COINS};
    static final int[] BUTTONS = {R.id.item1buy, R.id.item2buy, R.id.item3buy};

    /** Opens the market with Home's market button, as the player does. */
    static MarketPlace open() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.home_market).performClick();
        MarketPlace m = Robolectric.buildActivity(MarketPlace.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(100);
        return m;
    }

    /** Buys pack i in a fresh market; returns the market. */
    static MarketPlace buy(int i) {
        MarketPlace m = open();
        m.findViewById(BUTTONS[i]).performClick();
        idle(100);
        return m;
    }

    // Opening the market shows the listing's three prices; the close button closes it.
    @Test
    public void showsPrices() {
        MarketPlace m = open();
        for (int i = 0; i < 3; i++) {
            assertEquals(InAppBillingService.getPrice(SKUS[i]), ((TextView) m.findViewById(BUTTONS[i])).getText().toString());
        }
        assertFalse(m.isFinishing());
        m.findViewById(R.id.market_close).performClick();
        assertTrue(m.isFinishing());
    }

    // A buy the store answers unpaid closes the market and leaves the coins and purchases alone.
    @Test
    public void unpaidBuyChangesNothing() {
        prefs.edit().putInt("playerCoins", 40).commit();
        assertTrue(buy(1).isFinishing());
        assertEquals(40, GameProgress.getCoins());
        assertEquals(0, prefs.getInt(ITEM2_PURCHASE_KEY, 0));
        assertTrue(InAppBillingService.getOwned().isEmpty());
    }

    // A paid buy of each pack is consumed, credits that pack's coins, is recorded under its key.
    @Test
    public void paidBuyCreditsPack() {
        prefs.edit().putInt("playerCoins", 40).commit();
        int coins = 40;
        for (int i = 0; i < 3; i++) {
            InAppBillingService.markPaid(SKUS[i]);
            MarketPlace m = buy(i);
            coins += COINS[i];
            assertTrue(m.isFinishing());
            assertFalse(m.findViewById(BUTTONS[i]).isEnabled());
            assertEquals(coins, GameProgress.getCoins());
            assertEquals(1, prefs.getInt(KEYS[i], 0));
            assertTrue(InAppBillingService.getOwned().isEmpty());
        }
    }

    // A buy also consumes and credits a pack left owned by an earlier buy that was never consumed.
    @Test
    public void buyConsumesEveryOwnedPack() {
        InAppBillingService.markPaid(ITEM1_SKU);
        InAppBillingService.buy(ITEM1_SKU);
        InAppBillingService.markPaid(ITEM3_SKU);
        assertTrue(buy(2).isFinishing());
        assertEquals(ITEM1_COINS + ITEM3_COINS, GameProgress.getCoins());
        assertEquals(1, prefs.getInt(ITEM1_PURCHASE_KEY, 0));
        assertEquals(1, prefs.getInt(ITEM3_PURCHASE_KEY, 0));
        assertTrue(InAppBillingService.getOwned().isEmpty());
    }

    // A listing that lacks a pack shows errorMarket and closes the market.
    @Test
    public void missingPackClosesWithError() {
        InAppBillingService.removeFromListing(ITEM2_SKU);
        MarketPlace m = open();
        assertEquals(m.getString(R.string.errorMarket), ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
    }
}
