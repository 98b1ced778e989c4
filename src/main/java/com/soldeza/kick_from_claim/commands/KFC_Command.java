package com.soldeza.kick_from_claim.commands;

import com.soldeza.kick_from_claim.KFC;
import com.soldeza.kick_from_claim.MessageFactory;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class KFC_Command implements CommandExecutor {
    @Override
    public boolean onCommand(final CommandSender cs, final Command cmd, final String alias, final String[] args) {
        final MessageFactory messFac = new MessageFactory(cs.getName(), null, null, alias, alias, alias, alias, alias);

        //Check if player has permission to kick
        if (!cs.hasPermission("kickfromclaim.kick")) {
        	dispatchMessage(cs, messFac.noCommandPermissionMessage());
            return true;
        }

        //If no player is set
        if (args.length < 1) {
        	dispatchMessage(cs, messFac.playerNotSpecifiedMessage());
            return true;
        }

        // Set before the lookup so the offline message can show the typed name; the resolved name
        // is set after.
        messFac.setArg(args[0]);
        final Player target = this.getOnlinePlayer(args[0], cs instanceof Player ? (Player) cs : null);

        //If player is not online
        if (target == null) {
            dispatchMessage(cs, messFac.offlinePlayerMessage());
            return true;
        }

        messFac.setTarget(target.getName());

        //If kicker is kickee
        if (cs.equals(target)) {
            dispatchMessage(cs, messFac.cannotKickSelfMessage());
            return true;
        }

        //Grab claim
    	Claim claim = GriefPrevention.instance.dataStore.getClaimAt(target.getLocation(), true, null);

        //If the target is not in a claim the sender may manage
        if(claim == null || (cs instanceof Player && claim.allowGrantPermission((Player)cs) != null)) {
        	dispatchMessage(cs, messFac.notInClaimMessage());
            return true;
        }

        messFac.setClaimOwner(claim.getOwnerName());

        //Check if the targeted player was trusted
        if(KFC.getInstance().getGriefPrevention().hasTrust(target, null, claim)) {
        	dispatchMessage(cs, messFac.cannotKickTrustedMessage());
            return true;
        }

        //If player is exempted
        if(target.hasPermission("kickfromclaim.exempt")) {
        	dispatchMessage(cs, messFac.cannotKickExemptMessage());
            return true;
        }

        //Try to move the player out
        if (KFC.getInstance().getGriefPrevention().toSafeArea(claim, target, cs)) {
            dispatchMessage(cs, messFac.kickSuccessfulMessage());
			KFC.sendPlayerMessage(target, messFac.kickedFromClaimMessage());
            return true;
        }

        //If they can't be moved out
        dispatchMessage(cs, messFac.noSafeLocationMessage());
        return true;
    }

    private void dispatchMessage(final CommandSender cs, String message) {
        // Null or empty messages are dropped, so a blank message text sends nothing.
        if (message == null || message.isEmpty()) {
            return;
        }

        // Console output gets a plain-text prefix with colours stripped.
        if (cs instanceof ConsoleCommandSender) {
            message = "§f[§eKickFromClaim§f] [§eCMD§f] §e" + ChatColor.stripColor(message);
        }

        cs.sendMessage(message);
    }

    /**
     * Finds the online player whose name is the given text, else the first whose name contains it,
     * ignoring case. Matches that are the sender, or hidden from the sender, are skipped; if only
     * such matches exist, the sender itself is returned, which then fails the self-kick check.
     */
    private Player getOnlinePlayer(String name, final Player ignore) {
        boolean skippedMatch = false;
        Player found = null;

        for(Player player : Bukkit.getOnlinePlayers()) {
            if(player.getName().toLowerCase().contains(name.toLowerCase().trim())) {
                if(ignore == null || !ignore.equals(player) && ignore.canSee(player)) {
                    if(player.getName().equalsIgnoreCase(name.trim())) {
                        return player;
                    }
                    found = found == null ? player : found;
                    continue;
                }
                skippedMatch = true;
            }
        }

        return found != null ? found : skippedMatch ? ignore : null;
    }
}
