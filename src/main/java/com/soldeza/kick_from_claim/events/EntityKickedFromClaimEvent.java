/*
 * A Bukkit event carrying the kicked entity, the claim it was removed from and the command sender
 * who kicked it. Listeners read these through the getters.
 */
package com.soldeza.kick_from_claim.events;

import me.ryanhamshire.GriefPrevention.Claim;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityKickedFromClaimEvent extends Event {
    /**
     * One list is shared by all instances. Bukkit finds listeners through the static
     * getHandlerList, so getHandlers must return this same list.
     */
    private static final HandlerList handlers = new HandlerList();
    
    private Entity kicked;
    private Claim claim;
    private CommandSender kicker;
    
    public EntityKickedFromClaimEvent(Entity entity, CommandSender sender, Claim theClaim) {
        this.kicked = entity;
        this.claim = theClaim;
        this.kicker = sender;
    }
    
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
    
    public Entity getKicked() {
        return kicked;
    }
    
    public Claim getClaim() {
        return claim;
    }
    
    public CommandSender getKicker() {
        return kicker;
    }
}
