// Stand-in for the Bukkit API: a player on the stand-in server; what the player gets is printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {

    private final UUID uniqueId = UUID.randomUUID();
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final PrintStream out;
    private final Inventory inventory;
    private Inventory open;

    public Player(String name, Collection<String> permissions, PrintStream out) {
        this.name = name;
        permissions.forEach(permission -> this.permissions.add(permission.toLowerCase()));
        this.out = out;
        this.inventory = new Inventory(null, 36, name + "'s inventory");
        this.open = inventory;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    /**
     * Only the names given to the constructor count here; Bukkit also grants permissions through
     * their default values and operator status.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        print("message: " + message);
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return new InventoryView(open);
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        inventory.getViewers().add(this);
        print("opened " + inventory.getTitle() + " [" + inventory.getSize() + " slots]");
    }

    public void closeInventory() {
        Inventory closed = open;
        if (closed != inventory) {
            open = inventory;
            closed.getViewers().remove(this);
            print("closed " + closed.getTitle());
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed, this));
        }
    }

    /**
     * Always (0, 64, 0) with no world in this stub, unlike Bukkit, which gives where the player
     * stands.
     */
    public Location getLocation() {
        return new Location(0, 64, 0);
    }

    /**
     * Prints the sound and ignores the location, where Bukkit plays it to the player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound " + sound + " volume " + volume + " pitch " + pitch);
    }

    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
        print("particle " + particle + " x" + count);
    }

    private void print(String text) {
        out.println(name + " " + ChatColor.stripColor(text));
    }
}
