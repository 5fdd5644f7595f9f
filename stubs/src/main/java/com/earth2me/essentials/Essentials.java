// Stand-in for Essentials: its kits from plugins/Essentials/kits.yml, its users, and its kit command.
package com.earth2me.essentials;

import com.earth2me.essentials.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {

    private final ItemDb itemDb = new ItemDb();
    private final Settings settings = new Settings(this);
    private final Map<UUID, User> users = new HashMap<>();
    private Kits kits;

    @Override
    public void onEnable() {
        kits = new Kits(this);
    }

    public Kits getKits() {
        return kits;
    }

    public ItemDb getItemDb() {
        return itemDb;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Users exist only in this map, so in this stub kit claim times are lost on restart, unlike
     * Essentials, which keeps them in its userdata files.
     */
    public User getUser(Player player) {
        return users.computeIfAbsent(player.getUniqueId(), id -> new User());
    }

    /** kit name: gives the kit when the player has its permission and it is not on cooldown. */
    @Override
    public boolean onCommand(CommandSender sender, String label, String[] args) {
        if (!label.equalsIgnoreCase("kit")) {
            return false;
        }
        Player player = (Player) sender;
        try {
            if (args.length == 0) {
                throw new Exception("Usage: /kit <name>");
            }
            Kit kit = new Kit(args[0], this);
            long nextUse = kit.getNextUse(getUser(player));
            if (!player.hasPermission("essentials.kits." + kit.getName())) {
                throw new Exception("You need the essentials.kits." + kit.getName() + " permission to use that kit.");
            } else if (nextUse != 0) {
                throw new Exception(nextUse < 0 ? "You can't use that kit again."
                        : "You can't use that kit again for another " + DateUtil.formatDateDiff(nextUse) + ".");
            }
            List<String> received = new ArrayList<>();
            for (Object line : kit.getItems()) {
                String[] parts = line.toString().split(" +");
                MetaItemStack stack = new MetaItemStack(itemDb.get(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 1));
                stack.parseStringMeta(null, settings.allowUnsafeEnchantments(), parts, 2, this);
                player.getInventory().addItem(stack.getItemStack());
                received.add(stack.getItemStack().toString());
            }
            getUser(player).setKitTimestamp(kit.getName(), System.currentTimeMillis());
            player.sendMessage("Received kit " + kit.getName() + ": " + String.join(", ", received));
        } catch (Exception e) {
            player.sendMessage("Error: " + e.getMessage());
        }
        return true;
    }
}
