// Stand-in for the server API's per-event handler list; the stand-in PluginManager keeps the handlers itself.
package org.bukkit.event;

public class HandlerList {
}
