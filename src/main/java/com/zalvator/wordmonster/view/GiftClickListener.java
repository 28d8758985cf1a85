/*
 * Handles a tap on the daily gift. It records today's date as the day the gift was collected,
 * picks a random reward of 10, 20 or 50 coins and adds it to GameProgress. It then opens
 * ShareDialog with the reward text, hides the gift and refreshes the coin label. Last, it counts
 * collected gifts and unlocks an achievement once ten are reached.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.model.GameConstants;
import com.zalvator.wordmonster.util.GameProgress;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

final class GiftClickListener implements View.OnClickListener {

    final Home home;

    GiftClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View giftView) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        SharedPreferences.Editor dailyGiftEditor = GameProgress.prefs.edit();
        // The date is stored as yyyy/MM/dd under playerDailyGift, so other code can compare it
        // with today to tell whether the gift was already taken.
        dailyGiftEditor.putString("playerDailyGift",
                                  dateFormat.format(date));
        dailyGiftEditor.commit();
        
        /* calculate gift amount of coins:
         * rand <= giftTenThreshold: 10 coins
         * rand <= giftTwentyThreshold: 20 coins
         * otherwise: 50 coins
         * rand is a number between 0 and 99 inclusive.
         */
        int rand = (new Random()).nextInt(100);
        String coins = "50";
        // Each test only runs when the earlier one failed, so the ten-coin case takes the lowest
        // rand values, twenty the band up to its own threshold, and fifty whatever is left of 0 to
        // 99.
        if(rand <= GameConstants.giftTenThreshold) {
            coins = "10";
            GameProgress.addCoins(10);
        } else if(rand <= GameConstants.giftTwentyThreshold) {
            coins = "20";
            GameProgress.addCoins(20);
        } else { 
            GameProgress.addCoins(50);
        }

        // The chosen amount fills the gift string resource, and ShareDialog is told through the
        // source extra that the text comes from a gift.
        String shareText = home.getResources().getString(R.string.gift, coins);
        Intent toShare = new Intent(home.getApplicationContext(),
                                    ShareDialog.class);
        toShare.putExtra("textToShare", shareText);
        toShare.putExtra("source", "gift");
        home.startActivity(toShare);

        // The gift icon is hidden right after collection, so it cannot be tapped twice in one
        // showing.
        home.findViewById(R.id.home_gift).setVisibility(View.INVISIBLE);
        
        ((TextView) home.findViewById(R.id.textMonedasHome)).setText(
                String.valueOf(GameProgress.getCoins()));
        
        // unlock collect gifts achievement if needed
        SharedPreferences.Editor giftEditor = GameProgress.prefs.edit();
        giftEditor.putInt("playerCollectGift",
                   GameProgress.prefs.getInt("playerCollectGift", 0) + 1);
        giftEditor.commit();
        // The counter is saved first, so a count of ten or more is not lost when the games client
        // is offline. The unlock then happens on a later tap made while connected.
        if(home.getApiClient().isConnected()) {
            if(GameProgress.prefs.getInt("playerCollectGift", 0) >= 10) {
                Games.Achievements.unlock(home.getApiClient(),
                                          home.getString(R.string.achievement_8));
            }
        }
    }
    
}
