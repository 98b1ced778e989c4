/*
 * Toggles pet-kick mode for the sending player through PlayerListener.togglePetKickMode. Its
 * boolean result chooses between the enabled and disabled messages. Senders without the petkick
 * permission, and senders that are not players (such as the console), get an error message
 * instead.
 */
package com.soldeza.kick_from_claim.commands;

import com.soldeza.kick_from_claim.KFC;
import com.soldeza.kick_from_claim.MessageFactory;
import com.soldeza.kick_from_claim.PlayerListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PETKICK_Command implements CommandExecutor {
	@Override
	public boolean onCommand(final CommandSender cs, final Command cmd, final String alias, final String[] args) {
		final MessageFactory messFac = new MessageFactory(cs.getName(), null, null, alias, null, null, null, null);

		if (!cs.hasPermission("kickfromclaim.petkick")) {
			KFC.sendPlayerMessage(cs, messFac.noCommandPermissionMessage());
			return true;
		}

		// The permission check runs first, so a console without permission sees the permission
		// message, not the player-only one.
		if(cs instanceof Player) {
			if(PlayerListener.togglePetKickMode(((Player)cs))) {
				KFC.sendPlayerMessage(cs, messFac.petKickModeEnabledMessage());
			} else {
				KFC.sendPlayerMessage(cs, messFac.petKickModeDisabledMessage());
			}

			return true;
		}

		KFC.sendPlayerMessage(cs, messFac.playerOnlyCommandMessage());
		return true;
	}
}
