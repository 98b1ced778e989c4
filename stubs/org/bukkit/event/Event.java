// Stand-in for the server API's event.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
