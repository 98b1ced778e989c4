// Stand-in for the server API's player: online or not, with granted permissions, the players hidden from it, and
// the messages it received, in order (each also printed with its name).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements OfflinePlayer, CommandSender, AnimalTamer {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Set<Player> hidden = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private boolean online = true;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, null, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return online ? this : null;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Only permissions added through addPermission count in this stub; Bukkit also grants them to
     * operators and through permission defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + " <- " + message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
