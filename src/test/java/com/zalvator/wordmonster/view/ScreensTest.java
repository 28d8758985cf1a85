/*
 * Drives Home, ShareDialog, Game's interstitial and the rating prompt through Robolectric, one
 * test per flow. Each test seeds the prefs from TestBase, builds an activity and clicks its views.
 * It then checks the coins, the visibility, the shared prefs or the next started intent. The
 * outcome of a flow is judged by the intent it starts, which next reads from the activity's
 * shadow.
 */
package com.zalvator.wordmonster.view;

import static com.zalvator.wordmonster.model.GameConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.facebook.widget.FacebookDialog;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.AdManager;
import com.zalvator.wordmonster.util.GameProgress;
import java.text.SimpleDateFormat;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

public class ScreensTest extends TestBase {
    static Home home() { return Robolectric.buildActivity(Home.class).setup().get(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Returns null when the activity has started nothing since the last read, because each call
     * takes the intent off the shadow's queue.
     */
    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    ShareDialog share() {
        // GameProgress is pointed at the test prefs, because no Game runs before this dialog is
        // built.
        GameProgress.prefs = prefs;
        return Robolectric.buildActivity(ShareDialog.class, new Intent().putExtra("textToShare", "hi")).setup().get();
    }

    // The start: coins and, before today's gift, the gift.
    @Test public void start() {
        // A gift date long in the past makes today's gift still due.
        prefs.edit().putInt("playerCoins", 42).putString("playerDailyGift", "2000/01/01").commit();
        Home h = home();
        assertEquals("42", text(h, R.id.textMonedasHome));
        assertEquals(View.VISIBLE, h.findViewById(R.id.home_gift).getVisibility());
    }

    // The gift pays 10, 20 or 50 coins, says so in ShareDialog, and is gone until tomorrow.
    @Test public void gift() {
        Home h = home();
        View gift = h.findViewById(R.id.home_gift);
        Set<Integer> seen = new HashSet<>();
        // Clicks up to 300 times until all three amounts have been seen. Each click's amount is
        // the coin difference, which is checked against ShareDialog's text and Home's label.
        for (int i = 0; i < 300 && seen.size() < 3; i++) {
            int before = GameProgress.getCoins();
            gift.performClick();
            int won = GameProgress.getCoins() - before;
            seen.add(won);
            Intent in = next(h);
            assertEquals(ShareDialog.class.getName(), in.getComponent().getClassName());
            ShareDialog sd = Robolectric.buildActivity(ShareDialog.class, in).setup().get();
            assertEquals(h.getString(R.string.gift, "" + won), text(sd, R.id.share_text));
            assertEquals("" + GameProgress.getCoins(), text(h, R.id.textMonedasHome));
        }
        assertEquals(new HashSet<>(Arrays.asList(10, 20, 50)), seen);
        assertNotEquals(View.VISIBLE, gift.getVisibility());
        // The gift day is stored as yyyy/MM/dd, and a new Home that reads today's date there keeps
        // the gift hidden.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), prefs.getString("playerDailyGift", ""));
        assertNotEquals(View.VISIBLE, home().findViewById(R.id.home_gift).getVisibility());
    }

    // The play line slides away, then Game starts and Home finishes.
    @Test public void playLine() {
        Home h = home();
        h.findViewById(R.id.home_play).performClick();
        // No intent yet: Game starts only after the slide animation, which the 1000 ms idle plays
        // out.
        assertNull(next(h));
        idle(1000);
        assertEquals(Game.class.getName(), next(h).getComponent().getClassName());
        assertTrue(h.isFinishing());
    }

    // The market button opens MarketPlace.
    @Test public void market() {
        Home h = home();
        h.findViewById(R.id.home_market).performClick();
        assertEquals(MarketPlace.class.getName(), next(h).getComponent().getClassName());
    }

    // ShareDialog: other apps, Facebook (when installed) with its result, and +1.
    @Test public void shareDialog() {
        ShareDialog sd = share();
        String url = sd.getString(R.string.playstore_url);
        // Robolectric's package manager holds no Facebook app at first, so the button is gone.
        assertEquals(View.GONE, sd.findViewById(R.id.share_facebook).getVisibility());
        sd.findViewById(R.id.share_rest).performClick();
        Intent in = next(sd);
        assertEquals(Intent.ACTION_CHOOSER, in.getAction());
        assertEquals(url, ((Intent) in.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Registers an activity that answers Facebook's share action, so canPresentShareDialog
        // returns true for the next dialog.
        ComponentName fb = new ComponentName("com.facebook.katana", "Share");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(fb);
        pm.addIntentFilterForActivity(fb, new IntentFilter(FacebookDialog.SHARE_ACTION));
        // A new dialog is built because the Facebook button's visibility is decided only in
        // onCreate.
        sd = share();
        View f = sd.findViewById(R.id.share_facebook);
        assertEquals(View.VISIBLE, f.getVisibility());
        f.performClick();
        in = next(sd);
        assertEquals(FacebookDialog.SHARE_ACTION, in.getAction());
        assertEquals(url, in.getStringExtra(Intent.EXTRA_TEXT));
        // The cancelled result passes through onActivityResult to the Facebook callback, which is
        // expected to log once under the Crashlytics tag.
        shadowOf(sd).receiveResult(in, Activity.RESULT_CANCELED, null);
        assertEquals(1, ShadowLog.getLogsForTag("Crashlytics").size());

        assertFalse(sd.apiClient.isConnected());
        ((ViewGroup) sd.findViewById(R.id.share_plus_layout)).getChildAt(0).performClick();
        assertTrue(sd.apiClient.isConnected());
        assertTrue(prefs.getBoolean("playerFollowGplus", false));
        assertEquals(sd.getString(R.string.playstore_url_gplus), next(sd).getDataString());
    }

    // Every INTERSTITIAL_LAUNCH_INTERVAL-th start loads an interstitial once the rating is settled; the next start shows it.
    @Test public void interstitial() {
        // While appShowRate keeps its default, a full interval of starts loads no ad.
        for (int i = 1; i <= INTERSTITIAL_LAUNCH_INTERVAL; i++) { startGame(); assertNull(AdManager.interstitial); }
        prefs.edit().putBoolean("appShowRate", false).commit();
        for (int i = 1; i < INTERSTITIAL_LAUNCH_INTERVAL; i++) { startGame(); assertNull(AdManager.interstitial); }
        startGame();
        // Counting from the first loop, the load comes on start number 2 ×
        // INTERSTITIAL_LAUNCH_INTERVAL.
        assertTrue(AdManager.interstitial.isLoaded());
        Game g = startGame();
        assertTrue(g.interstitialShown);
        assertFalse(AdManager.interstitial.isLoaded());
    }

    /**
     * Sets the win count, clears any loaded interstitial and starts a Game. Returns the rating
     * intent that Game started, or null when it started none.
     */
    Intent rateAfter(int wins) {
        prefs.edit().putInt("appWinCount", wins).commit();
        AdManager.interstitial = null;
        Intent in = next(startGame());
        assertTrue(in == null || in.getComponent().getClassName().equals(OkCancelDialog.class.getName()));
        return in;
    }

    /**
     * Checks the prompt's source extra, opens the dialog, presses one button and expects the
     * dialog to close.
     */
    static OkCancelDialog answer(Intent in, int button) {
        assertEquals("Rate", in.getStringExtra("source"));
        OkCancelDialog d = Robolectric.buildActivity(OkCancelDialog.class, in).setup().get();
        d.findViewById(button).performClick();
        assertTrue(d.isFinishing());
        return d;
    }

    // The rating prompt after RATE_MIN_WINS wins (online); Cancel backs it off, OK ends it.
    @Test public void ratingPrompt() {
        assertNull(rateAfter(RATE_MIN_WINS - 1));
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        // Offline, even enough wins gives no prompt; the saved network is restored right after.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(rateAfter(RATE_MIN_WINS));
        shadowOf(cm).setActiveNetworkInfo(net);
        answer(rateAfter(RATE_MIN_WINS), R.id.rate_cancel);
        // After one Cancel, the next prompt waits for RATE_MIN_WINS × 2^RATE_BACKOFF_EXPONENT
        // wins; if those were 5 and 1, that would be 10.
        int wait = RATE_MIN_WINS * (1 << RATE_BACKOFF_EXPONENT);
        assertNull(rateAfter(wait - 1));
        OkCancelDialog d = answer(rateAfter(wait), R.id.rate_ok);
        assertEquals(d.getString(R.string.playstore_url), next(d).getDataString());
        // OK stored appShowRate as false, so even 1000 wins bring no prompt.
        assertNull(rateAfter(1000));
    }
}
