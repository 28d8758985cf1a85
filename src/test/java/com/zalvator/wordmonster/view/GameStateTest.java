/*
 * Checks how GameProgress picks the current stage and the first skipped level from preferences,
 * and what a freshly started level holds. It also checks that SaveStore.clearSave drops only the
 * saved-game keys. Each test first writes the shared prefs from TestBase, then reads them back
 * through GameProgress or through a Game started from them.
 */
package com.zalvator.wordmonster.view;

import static org.junit.Assert.*;

import com.zalvator.wordmonster.model.GameConstants;
import com.zalvator.wordmonster.model.LevelState;
import com.zalvator.wordmonster.util.GameProgress;
import com.zalvator.wordmonster.util.SaveStore;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GameStateTest extends TestBase {
    // getStage picks the normal, challenge (round 0) or G+ pointer; getFirstLevel finds the lowest skipped id
    @Test public void stageAndFirstLevel() {
        // No Game is started in this test, so GameProgress is pointed at the test prefs by hand.
        GameProgress.prefs = prefs;
        assertEquals(GameConstants.FIRST_NORMAL_LEVEL, GameProgress.getStage());
        // -1 means no level is marked skipped.
        assertEquals(-1, GameProgress.getFirstLevel());
        prefs.edit().putInt("playerCurrentRound", 2).putInt("playerCurrentLevel", 4)
                .putInt("playerCurrentChallenge", 102).putInt("playerCurrentGplus", 203).commit();
        assertEquals(4, GameProgress.getStage());
        prefs.edit().putInt("playerCurrentRound", 0).commit();
        assertEquals(102, GameProgress.getStage());
        prefs.edit().putBoolean("playerFinishGame", true).commit();
        // The finish flag outranks round 0: with both set, the G+ pointer, 203, is returned.
        assertEquals(203, GameProgress.getStage());
        prefs.edit().putBoolean("playerSkipLevel_102", true).putBoolean("playerSkipLevel_3", false).commit();
        // Only true skip flags count, so level 3's false flag is ignored and 102 is left.
        assertEquals(102, GameProgress.getFirstLevel());
        prefs.edit().putBoolean("playerSkipLevel_7", true).commit();
        // The lowest skipped id wins, so 7 beats 102.
        assertEquals(7, GameProgress.getFirstLevel());
    }

    // a fresh level (stage 4 = BOOK) has its word and 14 keyboard letters that hold it
    @Test public void freshLevel() {
        prefs.edit().putInt("playerCurrentRound", 2).putInt("playerCurrentLevel", 4).commit();
        LevelState level = startGame().level;
        assertEquals(4, level.getLevelId());
        assertEquals("BOOK", level.getWord());
        assertEquals(5, level.getHintCount());
        StringBuilder letters = new StringBuilder(level.getPossibleLetters());
        assertEquals(14, letters.length());
        // Each letter of BOOK is struck out once, so the two O's need two separate O's among the
        // 14 letters.
        for (char c : "BOOK".toCharArray()) {
            int i = letters.indexOf(String.valueOf(c));
            assertTrue(letters + " lacks " + c, i >= 0);
            letters.deleteCharAt(i);
        }
    }

    // clearSave removes the save that a paused Game wrote, and leaves progress alone
    @Test public void clearSave() {
        ActivityController<Game> c = Robolectric.buildActivity(Game.class).setup();
        // Pausing is what writes the save, so the save keys exist only after this call.
        c.pause();
        assertTrue(SaveStore.hasSave());
        assertTrue(prefs.contains("saveGame_level_possibleLetters"));
        SaveStore.clearSave();
        assertFalse(SaveStore.hasSave());
        for (String k : prefs.getAll().keySet()) assertFalse(k, k.startsWith("saveGame_"));
        // The launch count from the one Game started survives the clear, showing that progress
        // keys are kept.
        assertEquals(1, GameProgress.getLaunchCount());
    }
}
