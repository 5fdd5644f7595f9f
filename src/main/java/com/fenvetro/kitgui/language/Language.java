/*
 * Holds each chat message with a built-in default, which language.yml can override. init adopts
 * the stored text for keys already in the file, writes any missing key back with its default, then
 * saves. getMessage substitutes the current PREFIX text for <prefix>, and send skips empty
 * messages, which is how an entry is turned off.
 */
package com.fenvetro.kitgui.language;

import com.fenvetro.kitgui.KitGUI;
import com.fenvetro.kitgui.utilities.DataFile;
import com.fenvetro.kitgui.utilities.util.StringUtil;

import org.bukkit.command.CommandSender;

public enum Language {

    PREFIX("&l(!)"),
    PLUGIN_RELOADED("&e<prefix> &eSuccessfully reloaded plugin."),
    MENU_OPENED(""),
    KIT_ON_COOLDOWN("&c<prefix> &cYou must wait &7<cooldown> &cto redeem &7<kit> &cKit."),
    KIT_NO_PERMISSION("&c<prefix> &cYou don't have permission to redeem <kit> Kit."),
    KIT_REDEEMED("&e<prefix> &eYou have successfully redeemed &6<kit> &eKit.");

    private String message;

    Language(String message) {
        this.message = message;
    }

    public String getMessage() {
        // Reads PREFIX.message directly, so the prefix is not expanded again; with the defaults
        // KIT_REDEEMED becomes "&e&l(!) &eYou have successfully redeemed &6<kit> &eKit."
        return message.replace("<prefix>", PREFIX.message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void send(CommandSender sender, Placeholder... placeholders) {
        String msg = getMessage();
        // MENU_OPENED defaults to "", so nothing is sent for it unless the file gives it text.
        if (msg != null && !msg.isEmpty()) {
            sender.sendMessage(StringUtil.tl(msg, placeholders));
        }
    }

    public static void init(KitGUI plugin) {
        DataFile file = plugin.getLanguage();
        if (file != null) {
            file.options()
                    .header("To disable a message, set it to '', removing the whole line WILL regenerate it.\n" +
                    "You may want to disable the KIT_REDEEMED message or Essentials' so there isn't two messages sent.");

            for (Language language : values()) {
                String name = language.name();
                // A key that exists, even with an empty value, replaces the default; only a
                // missing key is regenerated.
                if (file.contains(name)) {
                    language.setMessage(file.getString(name));
                } else {
                    file.set(name, language.message);
                }
            }

            file.save();
        }
    }
}
