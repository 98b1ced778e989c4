// Stand-in for the server (no registry serves one): one in-memory server with its players, plug-ins, console and ticks.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
    private static PluginManager pluginManager;
    private static final List<Player> players = new ArrayList<>();
    private static final List<Map.Entry<Long, BukkitRunnable>> tasks = new ArrayList<>();
    private static long now;
    private static final List<String> consoleLog = new ArrayList<>();
    private static final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            consoleLog.add(message);
            System.out.println(message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private Bukkit() {
    }

    /**
     * Starts an empty server: no players, plug-ins or tasks, at tick 0.
     */
    public static void start() {
        pluginManager = new PluginManager();
        players.clear();
        tasks.clear();
        consoleLog.clear();
        now = 0;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static List<String> getConsoleLog() {
        return consoleLog;
    }

    /**
     * Brings the named player online at the spot, as a new player or one who was here before,
     * granting the permissions.
     */
    public static Player join(String name, Location location, String... permissions) {
        Player player = players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
        if (player == null) {
            player = new Player(name, location);
            players.add(player);
        }
        player.teleport(location);
        player.setOnline(true);
        Arrays.stream(permissions).forEach(player::addPermission);
        return player;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.stream().filter(p -> p.getPlayer() != null).toList();
    }

    public static Player getPlayer(UUID id) {
        OfflinePlayer player = getOfflinePlayer(id);
        return player == null ? null : player.getPlayer();
    }

    /**
     * Any player who has joined, online or not; null for an id never seen.
     */
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        // Bukkit itself never returns null here, even for an id never seen.
        return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Runs a typed command line without its slash, such as "kickfromclaim Bob", through the
     * executor of the enabled plug-in that declares it.
     */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (plugin.isEnabled() && command != null && command.getExecutor() != null) {
                return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command: /" + words[0]);
        return false;
    }

    /**
     * The scheduler: the task runs once, delay ticks from now, unless it is cancelled first.
     */
    public static void schedule(BukkitRunnable task, long delay) {
        tasks.add(Map.entry(now + delay, task));
    }

    /**
     * Lets ticks pass, running on each the tasks that fall due.
     */
    public static void tick(long ticks) {
        for (long end = now + ticks; now < end;) {
            now++;
            List<Map.Entry<Long, BukkitRunnable>> due = tasks.stream().filter(t -> t.getKey() <= now).toList();
            tasks.removeAll(due);
            due.stream().map(Map.Entry::getValue).filter(t -> !t.isCancelled()).forEach(Runnable::run);
        }
    }
}
