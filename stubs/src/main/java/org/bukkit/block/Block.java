// Stand-in, not the real Bukkit API.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final Location location;
    private Material type;

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public Location getLocation() { return location.clone(); }
}
