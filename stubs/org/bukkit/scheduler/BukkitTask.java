// Stand-in for the server API's scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
