// Stand-in, not the real Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private Location location = new Location(Bukkit.getWorld("world"), 0.5, 64, 0.5, 0, 0);
    private boolean op;

    public Player(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    @Override
    public boolean hasPermission(String permission) { return op; }

    public void setOp(boolean op) { this.op = op; }
    public Location getLocation() { return location; }

    public void teleport(Location location) { this.location = location; }
}
