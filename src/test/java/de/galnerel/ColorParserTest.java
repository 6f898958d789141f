/*
 * Calls the Kotlin extension parseColor, compiled into ColorParser2Kt as a static method that
 * takes the ColorConfig.Companion receiver first.
 */
package de.galnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ColorParserTest {
    private static int parse(String color) {
        return ColorParser2Kt.parseColor(ColorConfig.Companion, color);
    }

    @Test
    public void sixDigitsAreOpaqueAndEightMoveAlphaToTheFront() {
        // Six hex digits get alpha FF; eight digits are read as RRGGBBAA, so #FF000080 becomes
        // 0x80FF0000.
        assertEquals(0xFFFF0000, parse("#FF0000"));
        assertEquals(0x80FF0000, parse("#FF000080"));
    }

    @Test
    public void otherLengthsAndEmptyStringsAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> parse("#FFF"));
        // Callers handling bad input must expect both types: the empty string gives
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> parse(""));
    }
}
