/*
 * Holds one level. The constructor reads res/raw/levels line by line and keeps the line whose id
 * equals GameProgress.getStage(), taking its word, clues and image name. It then builds the
 * keyboard string from the word. The remaining fields are play state that the game reads and
 * changes through getters and setters as hints are used and clues are shown. They start at 5
 * hints, DEFAULT_COINS_TO_WIN coins and nothing shown.
 */
package com.zalvator.wordmonster.model;

import android.content.Context;

import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The level being played: its word and clues from res/raw/levels, and the player's state in it
 * (keyboard letters, hints left, coins to win, what has been shown).
 */
public class LevelState {
    // Letters on the keyboard: two rows of 7.
    private static final int KEYBOARD_SIZE = 14;

    private int levelId;
    private String word;
    private String clueText;
    private String clue2Text;
    private String imageName;
    private String possibleLetters;
    private boolean imageShown;
    private boolean clueShown;
    private boolean clue2Shown;
    /**
     * Every new LevelState starts at 5; only setHintCount changes it.
     */
    private int hintCount = 5;
    private int coinsToWin = GameConstants.DEFAULT_COINS_TO_WIN;
    private boolean monsterReceived;

    /** Loads level GameProgress.getStage() fresh, with a shuffled keyboard. */
    public LevelState(Context context) {
        int stage = GameProgress.getStage();
        try {
            // UTF-8 is named explicitly so that words and clues decode the same way whatever the
            // device's default charset is.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.levels), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // id|WORD|clue|second clue|image
                    String[] fields = line.split("\\|", -1);
                    // The -1 limit keeps trailing empty fields, so a line with an empty image
                    // field still has five fields. Because of the && check, a line with any other
                    // field count is skipped before its id is parsed.
                    if (fields.length == 5 && Integer.parseInt(fields[0].trim()) == stage) {
                        levelId = stage;
                        // Upper-cased to match the 'A'..'Z' filler letters that shuffleLetters
                        // adds, so the word's keys and the random keys share one case.
                        word = fields[1].trim().toUpperCase();
                        clueText = fields[2].trim();
                        clue2Text = fields[3].trim();
                        imageName = fields[4].trim();
                        // The first matching line wins; any later line with the same id is
                        // ignored.
                        break;
                    }
                }
            } finally {
                // finally closes the reader even when reading or parsing throws.
                reader.close();
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so the constructor does not return after one.
            throw new IllegalStateException("Cannot read the levels", e);
        }
        // Runs after the loop, so it relies on the loop having set word.
        possibleLetters = shuffleLetters(word);
    }

    /** The word's letters plus random ones up to KEYBOARD_SIZE, in random order. */
    private static String shuffleLetters(String word) {
        Random random = new Random();
        List<Character> letters = new ArrayList<Character>();
        for (char c : word.toCharArray()) {
            letters.add(c);
        }
        // Filler is added only while the list is short. For example, CAT gets 11 random letters
        // for 14 in all, while a word of 14 letters or more gets none and sets the keyboard size
        // itself.
        while (letters.size() < KEYBOARD_SIZE) {
            // nextInt(26) gives 0..25, so 'A' + n spans A to Z; a filler letter may repeat a
            // letter of the word.
            letters.add((char) ('A' + random.nextInt(26)));
        }
        // The same Random picks the filler letters and their order.
        Collections.shuffle(letters, random);
        StringBuilder result = new StringBuilder();
        for (char c : letters) {
            result.append(c);
        }
        return result.toString();
    }

    public int getLevelId() {
        return levelId;
    }

    public String getWord() {
        return word;
    }

    public int getWordLength() {
        return word.length();
    }

    public String getClueText() {
        return clueText;
    }

    public String getClue2Text() {
        return clue2Text;
    }

    /** A drawable name, or "" when the level has no help image. */
    public String getImageName() {
        return imageName;
    }

    public boolean isChallenge() {
        // Inclusive at both ends: ids 101, 102 and 103 are challenges, while 12 and 201 are not.
        return levelId >= GameConstants.FIRST_CHALLENGE && levelId <= GameConstants.LAST_CHALLENGE;
    }

    public String getPossibleLetters() {
        return possibleLetters;
    }

    public void setPossibleLetters(String possibleLetters) {
        this.possibleLetters = possibleLetters;
    }

    public boolean isImageShown() {
        return imageShown;
    }

    public void setImageShown(boolean imageShown) {
        this.imageShown = imageShown;
    }

    public boolean isClueShown() {
        return clueShown;
    }

    public void setClueShown(boolean clueShown) {
        this.clueShown = clueShown;
    }

    public boolean isClue2Shown() {
        return clue2Shown;
    }

    public void setClue2Shown(boolean clue2Shown) {
        this.clue2Shown = clue2Shown;
    }

    public int getHintCount() {
        return hintCount;
    }

    public void setHintCount(int hintCount) {
        this.hintCount = hintCount;
    }

    public int getCoinsToWin() {
        return coinsToWin;
    }

    public void setCoinsToWin(int coinsToWin) {
        this.coinsToWin = coinsToWin;
    }

    public boolean isMonsterReceived() {
        return monsterReceived;
    }

    public void setMonsterReceived(boolean monsterReceived) {
        this.monsterReceived = monsterReceived;
    }
}
