package com.fenvetro.kitgui.utilities.util;

public final class NumberUtil {

    private NumberUtil() {}

    public static boolean isInteger(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The smallest chest size that holds the given amount: a multiple of 9, at least 9 and at most 54.
     */
    public static int getCompatibleSize(int amount) {
        return Math.min(54, Math.max(9, (amount + 8) / 9 * 9));
    }
}
