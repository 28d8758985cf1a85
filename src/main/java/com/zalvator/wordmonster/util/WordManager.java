package com.zalvator.wordmonster.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.model.GameConstants;
import com.zalvator.wordmonster.view.Game;

/**
 * The word puzzle of a level: a guess row with one slot per letter, a keyboard of possible
 * letters in two rows, taps that move letters between them, and hints that place or remove keys.
 * The views are drawn from the key array by refresh().
 */
public class WordManager {
    private static final String SAVE_PREFIX = "saveGame_wordManager_keyboard_";
    private static final int KEY_COLOR = 0xFFF5DEB3;
    private static final int EMPTY_COLOR = 0x40FFFFFF;

    private final Game game;
    private final String word;
    private final LetterKey[] keyboard;
    private final TextView[] guessTiles;
    private final TextView[] keyTiles;
    private boolean solved = false;

    private final View.OnClickListener tapListener = new View.OnClickListener() {
        @Override
        public void onClick(View tile) {
            tap(tile);
        }
    };

    public WordManager(Game game) {
        this.game = game;
        word = game.level.getWord();
        keyboard = SaveStore.hasSave() ? loadKeyboard() : newKeyboard(game.level.getPossibleLetters());

        // Seven keys a row fit in an eighth of the screen each; the guess row fits the word.
        int keySize = GameConstants.SCREEN_WIDTH / 8;
        int guessSize = Math.min(keySize, GameConstants.SCREEN_WIDTH / (word.length() + 1));
        guessTiles = new TextView[word.length()];
        for (int slot = 0; slot < guessTiles.length; slot++) {
            guessTiles[slot] = addTile(R.id.guess_linea, guessSize);
        }
        keyTiles = new TextView[keyboard.length];
        int firstRow = (keyboard.length + 1) / 2;
        for (int i = 0; i < keyTiles.length; i++) {
            keyTiles[i] = addTile(i < firstRow ? R.id.keyboard_linea1 : R.id.keyboard_linea2, keySize);
        }
        refresh();
    }

    /** One entry per keyboard slot, null where a key was taken away. */
    public LetterKey[] getKeyboard() {
        return keyboard;
    }

    /**
     * Puts right letters into their slots as hints: with first, the leftmost slot not holding its
     * right letter; else count random such slots. True when at least one letter was placed.
     */
    public boolean tryPlaceHints(boolean first, int count) {
        int placed = 0;
        for (int n = first ? 1 : count; n > 0; n--) {
            List<Integer> open = new ArrayList<>();
            for (int slot = 0; slot < guessTiles.length; slot++) {
                if (!isRight(keyAt(slot)) && source(slot) != null) {
                    open.add(slot);
                }
            }
            if (open.isEmpty()) {
                break;
            }
            int slot = first ? open.get(0) : open.get((int) (Math.random() * open.size()));
            LetterKey right = source(slot);
            LetterKey wrong = keyAt(slot);
            if (wrong != null) {
                wrong.guessPosition = -1;
            }
            right.guessPosition = slot;
            right.helpPosition = slot;
            placed++;
        }
        refresh();
        checkWord();
        return placed > 0;
    }

    /**
     * Takes away count random keys (99: all) whose letters the word does not need, repeated
     * letters counted. True when at least one went.
     */
    public boolean tryRemoveLetters(int count) {
        StringBuilder needed = new StringBuilder(word);
        // Keys in their right slot are counted first, so they are never the spare ones.
        for (LetterKey key : keyboard) {
            if (isRight(key)) {
                needed.deleteCharAt(needed.indexOf(key.character));
            }
        }
        List<LetterKey> spare = new ArrayList<>();
        for (LetterKey key : keyboard) {
            if (key != null && !isRight(key)) {
                int at = needed.indexOf(key.character);
                if (at == -1) {
                    spare.add(key);
                } else {
                    needed.deleteCharAt(at);
                }
            }
        }
        Collections.shuffle(spare);
        int removed = Math.min(count, spare.size());
        for (LetterKey key : spare.subList(0, removed)) {
            keyboard[key.keyboardPosition] = null;
        }
        refresh();
        return removed > 0;
    }

    private static LetterKey[] newKeyboard(String letters) {
        LetterKey[] keys = new LetterKey[letters.length()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new LetterKey(letters.substring(i, i + 1), i);
        }
        return keys;
    }

    /** Reads the keys as Game.onPause saved them. */
    private static LetterKey[] loadKeyboard() {
        LetterKey[] keys = new LetterKey[SaveStore.prefs.getInt(SAVE_PREFIX + "total", 0)];
        for (int i = 0; i < keys.length; i++) {
            String prefix = SAVE_PREFIX + i + "_";
            if (!SaveStore.prefs.getBoolean(prefix + "isNull", true)) {
                keys[i] = new LetterKey(SaveStore.prefs.getString(prefix + "character", ""),
                        SaveStore.prefs.getInt(prefix + "positionKeyboard", i));
                keys[i].guessPosition = SaveStore.prefs.getInt(prefix + "positionGuess", -1);
                keys[i].helpPosition = SaveStore.prefs.getInt(prefix + "positionHelp", -1);
            }
        }
        return keys;
    }

    private TextView addTile(int rowId, int size) {
        TextView tile = new TextView(game);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(1, 1, 1, 1);
        tile.setGravity(Gravity.CENTER);
        tile.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.6f);
        tile.setTextColor(Color.BLACK);
        tile.setOnClickListener(tapListener);
        ((LinearLayout) game.findViewById(rowId)).addView(tile, params);
        return tile;
    }

    /** A key tap moves the key to the first empty slot; a guess tap sends a non-hint letter back. */
    private void tap(View tile) {
        int k = Arrays.asList(keyTiles).indexOf(tile);
        int g = Arrays.asList(guessTiles).indexOf(tile);
        if (k != -1 && keyboard[k] != null && keyboard[k].guessPosition == -1) {
            for (int slot = 0; slot < guessTiles.length; slot++) {
                if (keyAt(slot) == null) {
                    keyboard[k].guessPosition = slot;
                    break;
                }
            }
        } else if (g != -1 && keyAt(g) != null && keyAt(g).helpPosition == -1) {
            keyAt(g).guessPosition = -1;
        }
        refresh();
        checkWord();
    }

    /** Finishes the level, once, when every slot holds a letter and they spell the word. */
    private void checkWord() {
        StringBuilder guess = new StringBuilder();
        for (int slot = 0; slot < guessTiles.length; slot++) {
            if (keyAt(slot) == null) {
                return;
            }
            guess.append(keyAt(slot).character);
        }
        if (!solved && guess.toString().equals(word)) {
            solved = true;
            game.finishLevel();
        }
    }

    /** Draws every tile from the key array: a key on the keyboard leaves an empty slot there. */
    private void refresh() {
        for (int i = 0; i < keyTiles.length; i++) {
            LetterKey key = keyboard[i];
            keyTiles[i].setVisibility(key == null ? View.INVISIBLE : View.VISIBLE);
            show(keyTiles[i], key != null && key.guessPosition == -1 ? key : null);
        }
        for (int slot = 0; slot < guessTiles.length; slot++) {
            show(guessTiles[slot], keyAt(slot));
        }
    }

    private static void show(TextView tile, LetterKey key) {
        tile.setText(key == null ? "" : key.character);
        tile.setBackgroundColor(key == null ? EMPTY_COLOR : KEY_COLOR);
    }

    private LetterKey keyAt(int slot) {
        for (LetterKey key : keyboard) {
            if (key != null && key.guessPosition == slot) {
                return key;
            }
        }
        return null;
    }

    /** True when the key sits in a guess slot that wants its letter. */
    private boolean isRight(LetterKey key) {
        return key != null && key.guessPosition != -1
                && key.character.equals(word.substring(key.guessPosition, key.guessPosition + 1));
    }

    /** A key that can fill the slot: its letter, on the keyboard or in a slot it does not fit. */
    private LetterKey source(int slot) {
        String letter = word.substring(slot, slot + 1);
        for (LetterKey key : keyboard) {
            if (key != null && key.character.equals(letter) && !isRight(key)) {
                return key;
            }
        }
        return null;
    }
}
