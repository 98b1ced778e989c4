/*
 * Runs the plugin's reload command. A sender without the reload permission gets only a
 * no-permission message. Otherwise Language.reload() is called and a confirmation message is sent.
 */
package com.soldeza.kick_from_claim.commands;

import com.soldeza.kick_from_claim.KFC;
import com.soldeza.kick_from_claim.Language;
import com.soldeza.kick_from_claim.MessageFactory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class KFCRELOAD_Command implements CommandExecutor {
    @Override
    public boolean onCommand(final CommandSender cs, final Command cmd, final String alias, final String[] args) {

        final MessageFactory messFac = new MessageFactory(cs.getName(), null, null, alias, null, null, null, null);

        //Check if player has reload permissions
        if (!cs.hasPermission("kickfromclaim.reload")) {
        	KFC.sendPlayerMessage(cs, messFac.noCommandPermissionMessage());
        	// Returning true, even on denial, keeps Bukkit from printing the command's usage text.
        	return true;
        }

        //Reload files
        Language.reload();
        KFC.sendPlayerMessage(cs, messFac.filesReloadedMessage());
        return true;
    }
}
