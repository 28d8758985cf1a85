/*
 * Start activity. onCreate fills the static preferences of GameProgress and SaveStore if either is
 * null, then sets up the Facebook UiLifecycleHelper and the three buttons. onResume shows the coin
 * count and hides the gift when the stored gift date is today. The helper gets onCreate, onResume,
 * onActivityResult and onDestroy in step with the activity's own calls.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.facebook.UiLifecycleHelper;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;
import com.zalvator.wordmonster.util.SaveStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Start screen: shows the coins, the daily gift, the play line and the market button.
 */
public class Home extends BaseGameActivity implements OnClickListener {

    UiLifecycleHelper uiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static preferences are reset after the process was recreated, as Game does.
        if (GameProgress.prefs == null || SaveStore.prefs == null) {
            // Both fields point at the same default preferences, so progress keys and save keys
            // live in one store.
            GameProgress.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SaveStore.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        // The preferences are set before super.onCreate and the listeners below, so everything
        // that follows can read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // No session callback is given here; activity results reach HomeFacebookCallback through
        // onActivityResult instead.
        uiHelper = new UiLifecycleHelper(this, null);
        uiHelper.onCreate(savedInstanceState);
        findViewById(R.id.home_gift).setOnClickListener(new GiftClickListener(this));
        findViewById(R.id.home_play).setOnClickListener(new LineSlideClickListener(this));
        findViewById(R.id.home_market).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();
        ((TextView) findViewById(R.id.textMonedasHome)).setText(String.valueOf(GameProgress.getCoins()));
        // The gift is offered once a day, with the date format GiftClickListener stores.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // With no stored date the strings differ, so the gift is offered on first run.
        boolean taken = today.equals(GameProgress.prefs.getString("playerDailyGift", ""));
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        findViewById(R.id.home_gift).setVisibility(taken ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data, new HomeFacebookCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The helper is torn down before super.onDestroy, the reverse of the order in onCreate.
        uiHelper.onDestroy();
        super.onDestroy();
    }

    /** The market button opens the market. */
    @Override
    public void onClick(View view) {
        // Only the market button has this activity as its listener, so the view is not checked.
        startActivity(new Intent(getApplicationContext(), MarketPlace.class));
    }

    /**
     * Games sign-in results need no action on this screen, so both callbacks are empty.
     */
    @Override
    public void onSignInSucceeded() {
    }

    @Override
    public void onSignInFailed() {
    }
}
