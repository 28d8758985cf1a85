/*
 * Drives the Game activity under Robolectric to check the word puzzle: typing, taps on the guess
 * row, hints, letter removal, saving and resuming a level, the tutorial and the back button. Each
 * test seeds shared preferences, or a saved keyboard, before startGame builds the activity, then
 * reads the outcome through the helpers here. row joins the guess tiles, at finds the key sitting
 * in a guess slot, and dump flattens the row and all 14 keys into one comparable string.
 */
package com.zalvator.wordmonster.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;
import com.zalvator.wordmonster.util.LetterKey;
import com.zalvator.wordmonster.util.WordManager;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WordPuzzleTest extends TestBase {
    static String text(View v) { return ((TextView) v).getText().toString(); }
    static TextView slot(Game g, int i) { return (TextView) ((ViewGroup) g.findViewById(R.id.guess_linea)).getChildAt(i); }
    /**
     * Empty tiles add nothing, so the string holds only filled tiles in order; that is why
     * solveByTaps expects wrong.substring(1) once slot 0 is cleared.
     */
    static String row(Game g) {
        String s = "";
        for (int i = 0; i < g.level.getWordLength(); i++) s += text(slot(g, i));
        return s;
    }
    /**
     * Returns the first key whose guess position equals the slot, or null when the slot is empty.
     */
    static LetterKey at(Game g, int slot) {
        for (LetterKey k : g.wordManager.getKeyboard()) if (k != null && k.getGuessPosition() == slot) return k;
        return null;
    }
    /** Every key and tile of the puzzle, as text. */
    static String dump(Game g) {
        String s = row(g);
        // The 14 slots match keyView's two rows of 7.
        for (int i = 0; i < 14; i++) {
            LetterKey k = g.wordManager.getKeyboard()[i];
            // Each entry pairs the tile's shown text with the key's character and its guess, help
            // and keyboard positions, or "-" for a removed key, so one string equality covers the
            // whole board.
            s += "|" + text(keyView(g, i)) + (k == null ? "-" : k.getCharacter() + k.getGuessPosition() + k.getHelpPosition() + k.getKeyboardPosition());
        }
        return s;
    }
    /**
     * Sorting the characters compares letter multisets regardless of order.
     */
    static String sorted(String s) { char[] c = s.toCharArray(); Arrays.sort(c); return new String(c); }
    Game normal(int level) {
        // commit writes synchronously, so startGame reads round 2, the given level and 7 coins.
        prefs.edit().putInt("playerCurrentRound", 2).putInt("playerCurrentLevel", level).putInt("playerCoins", 7).commit();
        return startGame();
    }

    // Solving by taps saves the progress; a wrong full row wins nothing; a guess tap sends a letter back.
    @Test public void solveByTaps() {
        Game g = normal(4);
        String w = g.level.getWord(), wrong = new StringBuilder(w).reverse().toString();
        type(g, wrong);
        assertEquals(wrong, row(g));
        assertFalse(g.gameFinished);
        LetterKey k = at(g, 0);
        slot(g, 0).performClick();
        assertEquals(-1, k.getGuessPosition());
        assertEquals(k.getCharacter(), text(keyView(g, k.getKeyboardPosition())));
        assertEquals(wrong.substring(1), row(g));
        for (int i = 1; i < w.length(); i++) slot(g, i).performClick();
        assertEquals("", row(g));
        type(g, w);
        assertEquals(w, row(g));
        assertTrue(g.gameFinished);
        // Winning moves level 4 to 5 and round 2 to 3, and adds a reward of 25 to the 7 seeded
        // coins, giving 32.
        assertEquals(5, prefs.getInt("playerCurrentLevel", 0));
        assertEquals(3, GameProgress.getRound());
        assertEquals(1, GameProgress.getWinCount());
        assertEquals(32, GameProgress.getCoins());
    }

    // A hint tap on the character gives a hint and lowers the reward (the coin box turns); none left says nopistas.
    @Test public void hintTap() {
        Game g = normal(4);
        g.findViewById(R.id.character).performClick();
        // One hint takes the count from 5 to 4 and the reward from 25 to 20.
        assertEquals(4, g.level.getHintCount());
        assertEquals(20, g.level.getCoinsToWin());
        // A hint either removes keys (null entries) or places a help letter, and either one
        // passes.
        assertTrue(Arrays.stream(g.wordManager.getKeyboard()).anyMatch(k -> k == null || k.getHelpPosition() != -1));
        idle(1000);
        // After the animation the two coin boxes swap: the top box shows 20 now, and the next hint
        // brings 15 back to the lower box.
        assertEquals(View.GONE, g.findViewById(R.id.coinsearn).getVisibility());
        assertEquals("20", text(g.findViewById(R.id.coinsearn_top)));
        // A hint after "remove all" may miss all its rolls now and then: tap until one is given.
        for (int i = 0; i < 9 && g.level.getHintCount() > 3; i++) g.findViewById(R.id.character).performClick();
        idle(1000);
        assertEquals(View.GONE, g.findViewById(R.id.coinsearn_top).getVisibility());
        assertEquals("15", text(g.findViewById(R.id.coinsearn)));
        // With no hints left, a tap shows nopistas and the reward stays at 15.
        g.level.setHintCount(0);
        g.findViewById(R.id.textCurrentLevel).performClick();
        assertEquals(g.getString(R.string.nopistas), text(g.findViewById(R.id.textCurrentLevel)));
        assertEquals(15, g.level.getCoinsToWin());
    }

    // tryRemoveLetters and tryPlaceHints: counts, 99, first letter, hint letters stay, false when none is left.
    @Test public void hintRules() {
        // A saved keyboard fixes the letters (the word is BOOK).
        String p = "saveGame_wordManager_keyboard_", keys = "OBOXKOBYKZBOWK";
        // Fourteen saved keys, from the string, replace the random keyboard.
        SharedPreferences.Editor e = prefs.edit().putBoolean("saveIsSaved", true).putInt(p + "total", 14);
        for (int i = 0; i < 14; i++) e.putBoolean(p + i + "_isNull", false).putString(p + i + "_character", keys.substring(i, i + 1));
        e.commit();
        Game g = normal(4);
        WordManager m = g.wordManager;
        String w = g.level.getWord();
        assertTrue(m.tryRemoveLetters(2));
        assertEquals(2, Arrays.stream(m.getKeyboard()).filter(k -> k == null).count());
        // 99 is more than the extra letters, so all 10 are removed and the 4 letters of BOOK
        // remain; a further call returns false.
        assertTrue(m.tryRemoveLetters(99));
        String left = "";
        for (LetterKey k : m.getKeyboard()) if (k != null) left += k.getCharacter();
        assertEquals(sorted(w), sorted(left));
        assertFalse(m.tryRemoveLetters(1));
        // Typing the second letter first puts a wrong key in slot 0.
        type(g, "" + w.charAt(1) + w.charAt(0));
        LetterKey wrong = at(g, 0);
        // The first-letter hint evicts that wrong key back to the keyboard and marks its own key
        // with help position 0.
        assertTrue(m.tryPlaceHints(true, 0));
        assertEquals(w.substring(0, 1), row(g));
        assertEquals(-1, wrong.getGuessPosition());
        assertEquals(0, at(g, 0).getHelpPosition());
        // A tap on a hinted slot leaves the letter in place.
        slot(g, 0).performClick();
        assertEquals(w.substring(0, 1), row(g));
        assertTrue(m.tryPlaceHints(false, 2));
        assertEquals(3, Arrays.stream(m.getKeyboard()).filter(k -> k != null && k.getHelpPosition() != -1).count());
        assertFalse(g.gameFinished);
        // Asking for 9 when only one letter is missing fills the row and finishes the game; no
        // hint remains afterwards.
        assertTrue(m.tryPlaceHints(false, 9));
        assertEquals(w, row(g));
        assertTrue(g.gameFinished);
        assertFalse(m.tryPlaceHints(true, 0));
    }

    // A level left half played comes back: keys, guess row, level flags, and welcomeBack.
    @Test public void resumeSavedLevel() {
        prefs.edit().putInt("playerCurrentRound", 2).putInt("playerCurrentLevel", 6).commit();
        ActivityController<Game> c = Robolectric.buildActivity(Game.class).setup();
        Game g = c.get();
        String w = g.level.getWord(), letters = g.level.getPossibleLetters();
        type(g, w.substring(0, 2));
        g.wordManager.tryPlaceHints(true, 0);
        g.wordManager.tryRemoveLetters(3);
        g.level.setImageShown(true);
        g.level.setHintCount(2);
        g.level.setCoinsToWin(15);
        g.level.setClue2Shown(true);
        String before = dump(g);
        // Tearing the activity down lets it save the level, which the next startGame loads.
        c.pause().stop().destroy();
        g = startGame();
        assertEquals(before, dump(g));
        assertEquals(letters, g.level.getPossibleLetters());
        assertEquals(2, g.level.getHintCount());
        assertEquals(15, g.level.getCoinsToWin());
        // isClueShown is true after the reload, though this test never set it.
        assertTrue(g.level.isImageShown() && g.level.isClue2Shown() && g.level.isClueShown());
        assertEquals(g.getString(R.string.welcomeBack), text(g.findViewById(R.id.textCurrentLevel)));
        idle(1000);
        assertEquals(View.VISIBLE, g.findViewById(R.id.helpImage).getVisibility());
        assertEquals(View.GONE, g.findViewById(R.id.helpImageBack).getVisibility());
    }

    // Level 1 of a new game: 50 coins, and taps walk the tutorial from tuto1 to tuto5, which shows the clue.
    @Test public void tutorial() {
        Game g = startGame();
        assertEquals(1, g.level.getLevelId());
        for (int s = 1; s <= 5; s++) {
            // Even steps tap the character and odd steps tap the level text: step 2 character, 3
            // text, 4 character, 5 text.
            if (s > 1) g.findViewById(s % 2 == 0 ? R.id.character : R.id.textCurrentLevel).performClick();
            // The tutorial strings are looked up by name, tuto1 to tuto5.
            int id = g.getResources().getIdentifier("tuto" + s, "string", g.getPackageName());
            assertEquals(g.getString(id), text(g.findViewById(R.id.textCurrentLevel)));
            // The clue stays empty until step 5.
            assertEquals(s < 5, text(g.findViewById(R.id.viewclue1)).isEmpty());
        }
        // %n inserts the platform line separator that the clue text contains.
        assertEquals(String.format("A pet that%npurrs"), text(g.findViewById(R.id.viewclue1)));
        assertEquals(50, GameProgress.getCoins());
        assertEquals(5, g.level.getHintCount());
    }

    // Back from Game opens Home and closes Game.
    @Test public void backOpensHome() {
        Game g = normal(4);
        g.onBackPressed();
        // The shadow records the intent Game started, so the test can check its target class.
        assertEquals(Home.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());
    }
}
