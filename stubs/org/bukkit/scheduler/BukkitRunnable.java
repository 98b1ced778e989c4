// Stand-in for the server API's task that the scheduler runs later.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    private boolean cancelled;

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        // The plugin is ignored; Bukkit ties the task to it and cancels it on disable.
        Bukkit.schedule(this, delay);
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
