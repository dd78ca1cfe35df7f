// Stand-in for the Flutter engine: KeyboardManager.CharacterCombiner, which applies
// a pending dead key (combining accent) to the next character.
package io.flutter.embedding.android;

import android.view.KeyCharacterMap;

public class CharacterCombiner {
    private int combiningCharacter;

    public Character a(int newCharacterCodePoint) {
        char complexCharacter = (char) newCharacterCodePoint;
        if ((newCharacterCodePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int plainCodePoint = newCharacterCodePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            combiningCharacter = combiningCharacter != 0
                    ? KeyCharacterMap.getDeadChar(combiningCharacter, plainCodePoint) : plainCodePoint;
        } else if (combiningCharacter != 0) {
            int combined = KeyCharacterMap.getDeadChar(combiningCharacter, newCharacterCodePoint);
            if (combined > 0) {
                complexCharacter = (char) combined;
            }
            combiningCharacter = 0;
        }
        return complexCharacter;
    }
}
