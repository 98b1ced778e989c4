// Example host, standing in for a running server: starts the server stand-in with one world, enables the claims,
// Essentials and CMI stand-ins, loads the plug-in from plugin.yml as a server does, and runs the lines typed on
// standard input until their end (see README), then disables the plug-ins like a stopping server.
package host;

import com.Zrips.CMI.CMI;
import com.earth2me.essentials.Essentials;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.DataStore;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class Host {
    private final World world = new World();
    private final Essentials essentials = new Essentials();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Tameable> pets = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Bukkit.start();
        Host host = new Host();
        PluginManager pm = Bukkit.getPluginManager();
        pm.enablePlugin(new GriefPrevention(), new PluginDescriptionFile("GriefPrevention"));
        pm.enablePlugin(host.essentials, new PluginDescriptionFile("Essentials"));
        pm.enablePlugin(new CMI(), new PluginDescriptionFile("CMI"));
        pm.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    host.run(line.trim().split(" +"));
                } catch (RuntimeException e) {
                    System.out.println("? " + line.trim() + ": " + e.getMessage());
                }
            }
        }
        pm.disablePlugins();
    }

    private void run(String[] w) {
        DataStore claims = GriefPrevention.instance.dataStore;
        switch (w[0]) {
            case "join" -> players.put(w[1], Bukkit.join(w[1], world.getSurface(number(w[2]), number(w[3])), Arrays.copyOfRange(w, 4, w.length)));
            case "quit" -> player(w[1]).setOnline(false);
            case "hide" -> player(w[1]).hidePlayer(player(w[2]));
            case "pet" -> pets.put(w[3], new Tameable(EntityType.valueOf(w[2]), w[3], world.getSurface(number(w[4]), number(w[5])), player(w[1])));
            case "claim" -> {
                Claim claim = claims.addClaim(new Claim(world, number(w[2]), number(w[3]), number(w[4]), number(w[5]),
                        w[1].equals("admin") ? null : player(w[1]).getUniqueId(), w.length > 6 ? claims.getClaim(number(w[6])) : null));
                System.out.println("claim " + claim.getID());
            }
            case "trust" -> claims.getClaim(number(w[1])).setPermission(player(w[2]).getUniqueId().toString(), w.length > 3 ? w[3] : "build");
            case "block" -> world.setType(number(w[1]), number(w[2]), number(w[3]), Material.valueOf(w[4]));
            case "border" -> world.getWorldBorder().setSize(number(w[1]));
            case "click" -> Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(player(w[1]), pets.get(w[2])));
            case "wait" -> Bukkit.tick(number(w[1]));
            case "where" -> {
                Entity entity = players.containsKey(w[1]) ? players.get(w[1]) : pets.get(w[1]);
                System.out.println(w[1] + " is at " + entity.getLocation());
                if (entity instanceof Player p) {
                    System.out.println(w[1] + "'s /back: Essentials " + essentials.getUser(p).getLastLocation()
                            + ", CMI " + CMI.getInstance().getPlayerManager().getUser(p).getTpLoc());
                }
            }
            default -> {
                if (w.length < 2 || !w[1].startsWith("/")) {
                    throw new IllegalArgumentException("not understood");
                }
                String line = String.join(" ", Arrays.copyOfRange(w, 1, w.length)).substring(1);
                Bukkit.dispatchCommand(w[0].equals("console") ? Bukkit.getConsoleSender() : player(w[0]), line);
            }
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return player;
    }

    private static int number(String text) {
        return Integer.parseInt(text);
    }
}
