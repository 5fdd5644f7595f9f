// Stand-in for the Bukkit API: colour codes in chat text.
package org.bukkit;

public final class ChatColor {

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "[0-9A-FK-ORa-fk-or]";

    private ChatColor() {}

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=" + CODES + ")", String.valueOf(COLOR_CHAR));
    }

    /**
     * Null input throws here; Bukkit returns null.
     */
    public static String stripColor(String input) {
        return input.replaceAll(COLOR_CHAR + CODES, "");
    }
}
