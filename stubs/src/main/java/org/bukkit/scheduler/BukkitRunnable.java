// Stand-in, not the real Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    /**
     * No check against scheduling twice, which Bukkit rejects.
     */
    public BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
        Bukkit.schedule(() -> {
            if (!cancelled) {
                run();
            }
        }, delay);
        return () -> cancelled = true;
    }
}
