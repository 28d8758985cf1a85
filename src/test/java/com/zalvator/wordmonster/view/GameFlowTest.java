package com.zalvator.wordmonster.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.model.GameConstants;
import com.zalvator.wordmonster.util.GameProgress;
import com.zalvator.wordmonster.util.LetterKey;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

public class GameFlowTest extends TestBase {
    /** Unpaused, one idle plays a whole chain of view animations; paused, each idle draws at most one frame. */
    @Before public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Plays ms of time, a 15 ms frame at a time. */
    static void play(int ms) {
        for (int t = 0; t < ms; t += 15) idle(15);
    }

    static String text(Game g, int id) {
        return ((TextView) g.findViewById(id)).getText().toString();
    }

    /** Waits in real time for the coin counter thread to end, then runs what it posted to the label. */
    static void coinLabel(Game g, int coins) throws InterruptedException {
        for (int i = 0; i < 300 && g.coinsBefore != g.coinsAfter; i++) Thread.sleep(10);
        play(30);
        assertEquals(String.valueOf(coins), text(g, R.id.textMonedas));
    }

    /** Where each keyboard key is: removed, on the keyboard (-1) or in a guess slot. */
    static String keys(Game g) {
        StringBuilder s = new StringBuilder();
        for (LetterKey k : g.wordManager.getKeyboard()) s.append(k == null ? "x" : k.getGuessPosition()).append(',');
        return s.toString();
    }

    ActivityController<Game> challenge(int coins) {
        prefs.edit().putInt("playerCurrentRound", 0).putInt("playerCoins", coins).commit();
        return Robolectric.buildActivity(Game.class).setup();
    }

    /** Taps the monster until a tap beats it. */
    static void beat(Game g) {
        for (int i = 0; i < 40 && !g.tapLocked; i++) {
            g.findViewById(R.id.characterBig).performClick();
            play(200);
        }
        assertTrue(g.tapLocked);
    }

    /** Solves a normal level of the given round. */
    Game win(int round, int level) {
        prefs.edit().putInt("playerCurrentRound", round).putInt("playerCurrentLevel", level).commit();
        Game g = startGame();
        type(g, g.level.getWord());
        return g;
    }

    // A challenge: taps fill the bar, the monster vanishes, the puzzle shows and is saved; solving it wins
    @Test public void challengeWon() throws Exception {
        ActivityController<Game> c = challenge(0);
        Game g = c.get();
        SeekBar bar = g.findViewById(R.id.seekBar);
        View big = g.findViewById(R.id.characterBig);
        big.performClick();
        play(200);
        assertFalse(g.tapLocked);
        assertTrue(big.isShown());
        bar.setProgress(50);
        Thread.sleep(300);
        assertTrue(bar.getProgress() < 50);
        beat(g);
        assertEquals(R.drawable.smoke, shadowOf(big.getBackground()).getCreatedFromResId());
        assertFalse(g.findViewById(R.id.monsterName).isShown());
        play(1000);
        assertFalse(big.isShown());
        assertFalse(bar.isShown());
        assertTrue(g.findViewById(R.id.character).isShown());
        assertEquals(g.level.getClueText(), text(g, R.id.viewclue1).replaceAll("\\s+", " "));
        c.pause();
        assertTrue(prefs.getBoolean("saveGame_level_monsterReceiveEnoughHostiasLikePanes", false));
        c.resume();
        type(g, g.level.getWord());
        assertEquals(2, GameProgress.getLevel());
        assertEquals(g.getString(R.string.winChallenge), text(g, R.id.youwintext));
        assertEquals(Long.valueOf(2), Games.Leaderboards.bestScores.get(g.getString(R.string.leaderboard_id)));
    }

    /** The live threads that drain a challenge's bar. */
    static Set<Thread> drainers() {
        Set<Thread> s = new HashSet<>();
        Thread.getAllStackTraces().forEach((t, frames) -> {
            for (StackTraceElement f : frames) if (f.getClassName().endsWith("ProgressDecayRunnable")) s.add(t);
        });
        return s;
    }

    // Leaving a challenge unbeaten ends the thread that drains its bar
    @Test public void challengeLeft() throws Exception {
        Set<Thread> others = drainers();
        ActivityController<Game> c = challenge(0);
        Thread.sleep(50);
        Set<Thread> mine = drainers();
        mine.removeAll(others);
        assertEquals(1, mine.size());
        c.pause().stop().destroy();
        mine.iterator().next().join(500);
        assertFalse(mine.iterator().next().isAlive());
    }

    // A hint in a challenge costs HINT_COST coins; without them a toast says so and no hint is given
    @Test public void challengeHintCost() throws Exception {
        Game g = challenge(GameConstants.HINT_COST + 5).get();
        beat(g);
        play(1000);
        View character = g.findViewById(R.id.character);
        String keys = keys(g);
        character.performClick();
        assertNotEquals(keys, keys(g));
        assertEquals(5, GameProgress.getCoins());
        assertEquals(4, g.level.getHintCount());
        coinLabel(g, 5);
        keys = keys(g);
        character.performClick();
        assertEquals(g.getString(R.string.toastwithoutmoney), ShadowToast.getTextOfLatestToast());
        assertEquals(5, GameProgress.getCoins());
        assertEquals(4, g.level.getHintCount());
        assertEquals(keys, keys(g));
    }

    // A normal win: the banner shows the reward, the coins count up, and after its wait the next Game starts
    @Test public void normalWin() throws Exception {
        prefs.edit().putInt("playerCoins", 100).commit();
        Game g = win(1, 4);
        play(100);
        assertTrue(g.findViewById(R.id.youwin).isShown());
        int reward = GameConstants.DEFAULT_COINS_TO_WIN;
        assertEquals(g.getString(R.string.winwhat, String.valueOf(reward)), text(g, R.id.youwinwhat));
        coinLabel(g, 100 + reward);
        play(2300);
        assertNull(shadowOf(g).getNextStartedActivity());
        play(800);
        assertEquals(Game.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());
    }

    // A third round's win announces the challenge; its +1 button connects the Plus client and records the follow
    @Test public void thirdRoundWin() {
        Game g = win(3, 7);
        play(100);
        assertEquals(g.getString(R.string.nextisreto), text(g, R.id.youwintext));
        View plus = g.findViewById(R.id.plus_one_button_2);
        assertTrue(plus.isShown());
        assertFalse(g.apiClient.isConnected());
        plus.performClick();
        assertTrue(g.apiClient.isConnected());
        assertTrue(prefs.getBoolean("playerFollowGplus", false));
    }

    // The challenge's banner: sharing to other apps opens a chooser with the store link and unlocks achievement_7
    @Test public void challengeShare() {
        Game g = challenge(0).get();
        beat(g);
        play(1000);
        type(g, g.level.getWord());
        play(100);
        View share = g.findViewById(R.id.shareGamew);
        assertTrue(share.isShown());
        share.performClick();
        Intent chooser = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(g.getString(R.string.playstore_url), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(Games.Achievements.unlocked.contains(g.getString(R.string.achievement_7)));
    }

    // The last level won: a skipped level is played next; with none left the game ends, Home opens, then G+ levels
    @Test public void lastLevelWon() {
        prefs.edit().putBoolean("playerSkipLevel_5", true).commit();
        win(2, GameConstants.LAST_NORMAL_LEVEL);
        assertEquals(5, prefs.getInt("playerCurrentLevel", 0));
        assertFalse(GameProgress.isGplus());
        prefs.edit().putBoolean("playerSkipLevel_5", false).commit();
        Game g = win(3, GameConstants.LAST_NORMAL_LEVEL);
        assertTrue(prefs.getBoolean("playerFinishGame", false));
        assertEquals(Home.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());
        int id = startGame().level.getLevelId();
        assertTrue(id >= GameConstants.FIRST_GPLUS_LEVEL && id <= GameConstants.LAST_GPLUS_LEVEL);
    }
}
