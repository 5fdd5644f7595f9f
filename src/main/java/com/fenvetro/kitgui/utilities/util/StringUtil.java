/*
 * Turns configured text into display text by replacing placeholders and then translating '&' color
 * codes, for a single string or for each string of a list.
 */
package com.fenvetro.kitgui.utilities.util;

import com.fenvetro.kitgui.language.Placeholder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public final class StringUtil {

    private StringUtil() {}

    public static String tl(String string, Placeholder... placeholders) {
        if(placeholders.length > 0) {
            for (Placeholder placeholder : placeholders) {
                // Literal replacement in order, so a later key can also match text inserted by an
                // earlier value; "&aHi {p}" with {p} as Bob gives green "Hi Bob".
                string = string.replace(placeholder.getKey(), placeholder.getValue().toString());
            }
        }
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static List<String> tl(List<String> strings, Placeholder... placeholders) {
        // Builds a new list and leaves the input list unchanged.
        List<String> translated = new ArrayList<>();

        strings.forEach(string -> translated.add(tl(string, placeholders)));

        return translated;
    }

}
