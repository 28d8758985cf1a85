package com.zalvator.wordmonster.util;

/**
 * One key of the word puzzle: its letter, its keyboard slot and where it sits in the guess row.
 */
public class LetterKey {
    final String character;
    final int keyboardPosition;
    /** Slot in the guess row, -1 while the key is on the keyboard. */
    int guessPosition = -1;
    /** Guess slot a hint put the key in, -1 otherwise. */
    int helpPosition = -1;

    LetterKey(String character, int keyboardPosition) {
        this.character = character;
        this.keyboardPosition = keyboardPosition;
    }

    public String getCharacter() {
        return character;
    }

    public int getGuessPosition() {
        return guessPosition;
    }

    public int getHelpPosition() {
        return helpPosition;
    }

    public int getKeyboardPosition() {
        return keyboardPosition;
    }
}
