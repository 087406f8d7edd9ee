/*
 * Tracks per-player timestamps for the teleport and sethome cooldowns and runs delayed home
 * teleports. scheduleTeleport keeps one Bukkit task per player and, for players without the bypass
 * permission, records where they stood. When the task fires it aborts if they moved, checks the
 * destination world and its safety, teleports, and only then stamps the teleport cooldown. The
 * "cooldown" config key sets both the teleport delay and the cooldown length that follows. The
 * sethome cooldown is stamped only when a caller invokes setSethomeCooldown.
 */
package ru.syvovel.sethome.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import ru.syvovel.sethome.SetHomePlugin;

/**
 * CooldownManager - Manages teleport cooldowns and delays
 */
public class CooldownManager {

    private final SetHomePlugin plugin;
    /**
     * Epoch milliseconds of the last completed teleport, written only after a teleport succeeds.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();
    private final Map<UUID, Long> sethomeCooldowns = new HashMap<>();
    /**
     * At most one task per player; the entry is removed when the task completes, aborts or is
     * cancelled.
     */
    private final Map<UUID, BukkitTask> pendingTeleports = new HashMap<>();
    /**
     * Filled only for players without the bypass permission.
     */
    private final Map<UUID, Location> startLocations = new HashMap<>();

    public CooldownManager(SetHomePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Check if player is on cooldown
     */
    public boolean isOnCooldown(Player player) {
        if (player.hasPermission("sethomesjsl.nocooldown")) {
            return false;
        }

        int cooldownSeconds = plugin.getConfig().getInt("cooldown", 3);
        long cooldownMs = cooldownSeconds * 1000L;
        // A missing entry defaults to 0, so the elapsed time is huge and a player who has never
        // teleported is not on cooldown.
        long lastUse = cooldowns.getOrDefault(player.getUniqueId(), 0L);

        // With cooldown 3 the limit is 3000 ms; a teleport 1200 ms ago gives 1200 < 3000, so true.
        // A value of 0 or less never blocks.
        return (System.currentTimeMillis() - lastUse) < cooldownMs;
    }

    /**
     * Get remaining cooldown time in seconds
     */
    public int getRemainingCooldown(Player player) {
        int cooldownSeconds = plugin.getConfig().getInt("cooldown", 3);
        long cooldownMs = cooldownSeconds * 1000L;
        long lastUse = cooldowns.getOrDefault(player.getUniqueId(), 0L);
        long remaining = cooldownMs - (System.currentTimeMillis() - lastUse);

        // Rounds up, so 1200 ms left reports 2 seconds. There is no clamping or permission check:
        // with no cooldown active the result is zero or negative.
        return (int) Math.ceil(remaining / 1000.0);
    }

    /**
     * Check if player has a pending teleport
     */
    public boolean hasPendingTeleport(Player player) {
        return pendingTeleports.containsKey(player.getUniqueId());
    }

    /**
     * Schedule a teleport with delay
     */
    public void scheduleTeleport(Player player, Location destination, String homeName) {
        UUID uuid = player.getUniqueId();

        // Cancel existing pending teleport
        cancelPendingTeleport(player);

        // The same key as the cooldown length, read in seconds.
        int delaySeconds = plugin.getConfig().getInt("cooldown", 3);
        // Captured once, so the task follows the permission as it stood at scheduling time.
        final boolean hasCooldown = !player.hasPermission("sethomesjsl.nocooldown");

        if (hasCooldown) {
            // Store start location for cooldown check
            startLocations.put(uuid, player.getLocation().clone());

            // Only delayed teleports announce the countdown; bypass players get just the final
            // "teleported" message.
            player.sendMessage(plugin.getMessage("teleporting",
                    "%seconds%", String.valueOf(delaySeconds),
                    "%name%", homeName));
        }

        // Delay is delaySeconds times 20 ticks, so 3 seconds gives 60 ticks; bypass players are
        // scheduled with a delay of 0 ticks.
        BukkitTask task = new BukkitRunnable() {
            @Override
            public void run() {
                if (hasCooldown) {
                    // Check if player moved (only for cooldown)
                    Location startLoc = startLocations.get(uuid);
                    Location currentLoc = player.getLocation();

                    // Compared against the position saved at scheduling time, not against the
                    // previous tick.
                    if (startLoc != null && hasPlayerMoved(startLoc, currentLoc)) {
                        player.sendMessage(plugin.getMessage("teleport-cancelled"));
                        pendingTeleports.remove(uuid);
                        startLocations.remove(uuid);
                        return;
                    }
                }

                // Execute teleport
                if (destination.getWorld() == null) {
                    // World is no longer available
                    player.sendMessage(plugin.getMessage("unsafe-location"));
                    // Cancels this running task and clears both map entries for the player.
                    cancelPendingTeleport(player);
                    return;
                }

                // Check for safe location
                if (plugin.getConfig().getBoolean("safe-teleport", true) && !isSafeLocation(destination)) {
                    player.sendMessage(plugin.getMessage("unsafe-location"));
                    pendingTeleports.remove(uuid);
                    startLocations.remove(uuid);
                    return;
                }

                // The cooldown is stamped only after this point, so moved, unsafe or missing-world
                // attempts never start it.
                player.teleport(destination);
                player.sendMessage(plugin.getMessage("teleported", "%name%", homeName));

                // Set cooldown
                cooldowns.put(uuid, System.currentTimeMillis());

                // Cleanup
                pendingTeleports.remove(uuid);
                startLocations.remove(uuid);
            }
        }.runTaskLater(plugin, hasCooldown ? (delaySeconds * 20L) : 0L);

        pendingTeleports.put(uuid, task);
    }

    /**
     * Cancel pending teleport
     */
    public void cancelPendingTeleport(Player player) {
        UUID uuid = player.getUniqueId();
        // remove hands back the task, so lookup and removal happen in one step; nothing happens if
        // none is pending.
        BukkitTask task = pendingTeleports.remove(uuid);
        if (task != null) {
            task.cancel();
        }
        startLocations.remove(uuid);
    }

    /**
     * Check if player moved significantly
     */
    private boolean hasPlayerMoved(Location start, Location current) {
        // Only position counts, not looking around. For example, offsets of 0.05, 0 and 0.2 count
        // as movement because the last exceeds 0.1 blocks.
        return Math.abs(start.getX() - current.getX()) > 0.1 ||
                Math.abs(start.getY() - current.getY()) > 0.1 ||
                Math.abs(start.getZ() - current.getZ()) > 0.1;
    }

    /**
     * Check if player is on sethome cooldown
     */
    public boolean isOnSethomeCooldown(Player player) {
        if (player.hasPermission("sethomesjsl.nocooldown")) {
            return false;
        }

        // Separate key, defaulting to 2 seconds, with the same arithmetic as the teleport
        // cooldown.
        int cooldownSeconds = plugin.getConfig().getInt("sethome-cooldown", 2);
        long cooldownMs = cooldownSeconds * 1000L;
        long lastUse = sethomeCooldowns.getOrDefault(player.getUniqueId(), 0L);

        return (System.currentTimeMillis() - lastUse) < cooldownMs;
    }

    /**
     * Get remaining sethome cooldown time in seconds
     */
    public int getRemainingSethomeCooldown(Player player) {
        int cooldownSeconds = plugin.getConfig().getInt("sethome-cooldown", 2);
        long cooldownMs = cooldownSeconds * 1000L;
        long lastUse = sethomeCooldowns.getOrDefault(player.getUniqueId(), 0L);
        long remaining = cooldownMs - (System.currentTimeMillis() - lastUse);

        // Same rounding and lack of clamping as getRemainingCooldown.
        return (int) Math.ceil(remaining / 1000.0);
    }

    /**
     * Set sethome cooldown for player
     */
    public void setSethomeCooldown(Player player) {
        sethomeCooldowns.put(player.getUniqueId(), System.currentTimeMillis());
    }

    /**
     * Check if location is safe (headroom, not in void, etc.)
     */
    public boolean isSafeLocation(Location loc) {
        if (loc.getWorld() == null)
            return false;

        // Check if feet and head are clear of solid blocks (except pass-through
        // materials)
        // Also check floor for water
        Location floor = loc.clone().subtract(0, 1, 0);
        // isSolid is false for air, water and lava, so any of these under the destination rejects
        // it.
        if (!floor.getBlock().getType().isSolid()) {
            // Fail if floor is air (falling, or void)
            // Also fail if floor is water/lava
            return false;
        }

        // Snaps to the block grid, so a fractional coordinate checks the block that contains it.
        Location feet = loc.getBlock().getLocation();
        Location head = feet.clone().add(0, 1, 0);

        if (isBlockingPassage(feet.getBlock().getType())) {
            return false;
        }
        // Both the feet block and the block above it must be passable.
        return !isBlockingPassage(head.getBlock().getType());
    }

    /**
     * Check if material blocks the player (solid materials that can be passed through are excluded)
     */
    private boolean isBlockingPassage(Material type) {
        // Non-solid materials never block.
        if (!type.isSolid())
            return false;

        // The solid materials listed below count as passable; any other solid material blocks.
        switch (type) {
            case LADDER:
            case VINE:
            case SNOW: // Snow layer
            case TORCH:
            case WALL_TORCH:
            case REDSTONE_TORCH:
            case REDSTONE_WALL_TORCH:
            case OAK_SIGN:
            case BIRCH_SIGN:
            case SPRUCE_SIGN:
            case JUNGLE_SIGN:
            case ACACIA_SIGN:
            case DARK_OAK_SIGN:
            case MANGROVE_SIGN:
            case CHERRY_SIGN:
            case BAMBOO_SIGN:
            case OAK_WALL_SIGN:
            case BIRCH_WALL_SIGN:
            case SPRUCE_WALL_SIGN:
            case JUNGLE_WALL_SIGN:
            case ACACIA_WALL_SIGN:
            case DARK_OAK_WALL_SIGN:
            case MANGROVE_WALL_SIGN:
            case CHERRY_WALL_SIGN:
            case BAMBOO_WALL_SIGN:
                return false;
            default:
                return true;
        }
    }
}
