package com.zalvator.wordmonster.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.games.Games;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.AdManager;
import com.zalvator.wordmonster.util.GameProgress;
import com.zalvator.wordmonster.util.LetterKey;
import com.zalvator.wordmonster.util.SaveStore;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Resets the static state that outlives one test's application, and holds the steps that tests of
 * several screens share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
    SharedPreferences prefs;

    @Before
    public void resetState() {
        GameProgress.prefs = null;
        SaveStore.prefs = null;
        AdManager.interstitial = null;
        AdManager.bannerView = null;
        Games.Achievements.unlocked.clear();
        Games.Leaderboards.bestScores.clear();
        InAppBillingService.reset();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Game startGame() {
        return Robolectric.buildActivity(Game.class).setup().get();
    }

    /** The tile of keyboard slot i: slots 0-6 are the first row, 7-13 the second. */
    static View keyView(Game game, int i) {
        return ((ViewGroup) game.findViewById(i < 7 ? R.id.keyboard_linea1 : R.id.keyboard_linea2)).getChildAt(i % 7);
    }

    /** Taps, for each letter of the word, a key of that letter still on the keyboard. */
    static void type(Game game, String word) {
        for (char c : word.toCharArray()) {
            LetterKey[] keys = game.wordManager.getKeyboard();
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] != null && keys[i].getGuessPosition() == -1 && keys[i].getCharacter().equals(String.valueOf(c))) {
                    keyView(game, i).performClick();
                    break;
                }
            }
        }
    }
}
