// Stand-in for Essentials: the time between now and a moment, in words.
package com.earth2me.essentials.utils;

public final class DateUtil {

    private static final String[] UNITS = {"year", "month", "day", "hour", "minute", "second"};
    private static final long[] SECONDS = {31536000, 2592000, 86400, 3600, 60, 1};

    private DateUtil() {}

    /** Up to three units, e.g. "1 minute 5 seconds"; "now" under a second. */
    public static String formatDateDiff(long date) {
        long left = (Math.abs(date - System.currentTimeMillis()) + 500) / 1000;
        StringBuilder text = new StringBuilder();
        for (int i = 0, shown = 0; i < UNITS.length && shown < 3; i++) {
            long amount = left / SECONDS[i];
            if (amount > 0) {
                left %= SECONDS[i];
                text.append(' ').append(amount).append(' ').append(UNITS[i]).append(amount == 1 ? "" : "s");
                shown++;
            }
        }
        return text.length() == 0 ? "now" : text.substring(1);
    }
}
