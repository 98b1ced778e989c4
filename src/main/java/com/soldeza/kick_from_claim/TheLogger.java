/*
 * Prefixes each message with a coloured plugin tag and level, then sends it to the server console,
 * which renders the colour codes.
 */
package com.soldeza.kick_from_claim;

import org.bukkit.Bukkit;

public class TheLogger {
    public static void info(String message) {
        log("§f[§eKickFromClaim§f] [§aINFO§f] §a" + message);
    }

    public static void error(String message) {
        log("§f[§eKickFromClaim§f] [§cERROR§f] §c" + message);
    }

    private static void log(String message) {
        Bukkit.getConsoleSender().sendMessage(message);
    }
}
