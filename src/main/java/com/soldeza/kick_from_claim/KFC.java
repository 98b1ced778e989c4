/*
 * Plugin entry point. On enable it requires GriefPrevention, publishes the singleton, registers
 * the listener and three commands, and loads the messages. On disable it detaches the commands and
 * clears the shared references.
 */
package com.soldeza.kick_from_claim;

import com.soldeza.kick_from_claim.commands.KFCRELOAD_Command;
import com.soldeza.kick_from_claim.commands.KFC_Command;
import com.soldeza.kick_from_claim.commands.PETKICK_Command;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class KFC extends JavaPlugin {
    private PluginManager pm = Bukkit.getPluginManager();
    private static KFC instance;
    private GriefPreventionAccess griefPrevention;

    public void onEnable() {
        Plugin grief = pm.getPlugin("GriefPrevention");
        // When GriefPrevention is missing, the plugin disables itself before instance is set, so
        // getInstance keeps returning null.
        if (grief == null || !grief.isEnabled()) {
            TheLogger.error("GriefPrevention wasn't found, please install it to use this plugin.");
            pm.disablePlugin(this);
            return;
        }

        // This must come before Language.reload, because Language's static initialiser reads
        // getInstance().getDataFolder().
        instance = this;
        griefPrevention = new GriefPreventionAccess();

        pm.registerEvents(new PlayerListener(), this);

        getCommand("kickfromclaim").setExecutor(new KFC_Command());
        getCommand("kfcreload").setExecutor(new KFCRELOAD_Command());
        getCommand("petkick").setExecutor(new PETKICK_Command());

        Language.reload();

        PluginDescriptionFile d = getDescription();
        TheLogger.info(d.getName() + " v" + d.getVersion() + " for Bukkit " + d.getAPIVersion() + "+ is Enabled and Working!");
    }

    public void onDisable() {
        getCommand("kickfromclaim").setExecutor(null);
        getCommand("kfcreload").setExecutor(null);
        getCommand("petkick").setExecutor(null);
        griefPrevention = null;
        instance = null;
    }

    public static KFC getInstance() {
        return instance;
    }

    public GriefPreventionAccess getGriefPrevention() {
        return griefPrevention;
    }

    /**
     * Null or blank messages are dropped, so emptying an entry in Language.yml silences that
     * message.
     */
    public static void sendPlayerMessage(CommandSender player, String message) {
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        player.sendMessage(message);
    }
}
