/*
 * Checks the plug-in's life cycle on the test server. Enabled next to an enabled claims plug-in,
 * it writes its language file, logs its banner and attaches an executor to each of its three
 * commands. Disabling it detaches them and clears the static instance. Without an enabled claims
 * plug-in, whether that plug-in is absent or was enabled and then disabled, loading leaves it
 * disabled with one error line on the console.
 */
package com.soldeza.kick_from_claim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class KFCTest {
    /**
     * The commands the plug-in must declare; both checks run over every one.
     */
    private static final List<String> COMMANDS = List.of("kickfromclaim", "kfcreload", "petkick");

    @Test
    void enablesWithTheClaimsPluginAndClearsItsExecutorsOnDisable() throws Exception {
        File language = new File("plugins/KickFromClaim/Language.yml");
        // Deleting the file first makes the isFile check below prove that enabling wrote it. The
        // false result of deleting an absent file is ignored.
        language.delete();
        Scene scene = new Scene();

        assertTrue(scene.kfc.isEnabled());
        assertTrue(language.isFile());
        assertTrue(Bukkit.getConsoleLog().contains("§f[§eKickFromClaim§f] [§aINFO§f] §aKickFromClaim v1.0 for Bukkit 1.13+ is Enabled and Working!"));
        COMMANDS.forEach(name -> assertNotNull(scene.kfc.getCommand(name).getExecutor()));

        scene.pm.disablePlugin(scene.kfc);
        COMMANDS.forEach(name -> assertNull(scene.kfc.getCommand(name).getExecutor()));
        assertNull(KFC.getInstance());
    }

    @Test
    void refusesToEnableWithoutAnEnabledClaimsPlugin() throws Exception {
        String error = "§f[§eKickFromClaim§f] [§cERROR§f] §cGriefPrevention wasn't found, please install it to use this plugin.";
        Bukkit.start();
        JavaPlugin kfc = Bukkit.getPluginManager().loadPlugin();
        assertFalse(kfc.isEnabled());
        assertEquals(List.of(error), Bukkit.getConsoleLog());

        // Starting again clears the console log, so the second case must leave exactly the same
        // single error line.
        Bukkit.start();
        JavaPlugin claims = Bukkit.getPluginManager().enablePlugin(new GriefPrevention(), new PluginDescriptionFile("GriefPrevention"));
        Bukkit.getPluginManager().disablePlugin(claims);
        assertFalse(Bukkit.getPluginManager().loadPlugin().isEnabled());
        assertEquals(List.of(error), Bukkit.getConsoleLog());
        assertNull(KFC.getInstance());
    }
}
