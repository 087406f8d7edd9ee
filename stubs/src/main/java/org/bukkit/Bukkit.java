// Stand-in, not the real Bukkit API; also the console server that runs the plugin.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private static World world;
    private static JavaPlugin plugin;
    private static long tick;

    /**
     * Only the one world made by start can be found, and any other name gives null, as real Bukkit
     * does for a world that is not loaded.
     */
    public static World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    /**
     * Unknown names get a fresh Player that is not added to the online map, unlike real Bukkit,
     * which returns an OfflinePlayer.
     */
    public static Player getOfflinePlayer(String name) { return players.getOrDefault(name, new Player(name)); }

    public static void schedule(Runnable task, long delay) {
        tasks.computeIfAbsent(tick + Math.max(delay, 1), key -> new ArrayList<>()).add(task);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Optional.ofNullable(tasks.remove(++tick)).ifPresent(due -> due.forEach(Runnable::run));
        }
    }

    public static void start() throws ReflectiveOperationException {
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        world = new World("world");
        players.clear();
        tasks.clear();
        plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void stop() { plugin.onDisable(); }

    public static void handle(String line) {
        Scanner in = new Scanner(line);
        switch (in.next()) {
            case "op" -> player(in.next()).setOp(true);
            case "tp" -> player(in.next()).teleport(
                    new Location(world, in.nextDouble(), in.nextDouble(), in.nextDouble(), 0, 0));
            case "setblock" -> world.getBlockAt(in.nextInt(), in.nextInt(), in.nextInt())
                    .setType(Material.valueOf(in.next()));
            case "stop" -> {
                stop();
                System.exit(0);
            }
            default -> {
                String[] words = line.split(" ", line.startsWith("tab ") ? -1 : 0);
                int at = words[0].equals("tab") ? 1 : 0;
                CommandSender sender = words[at].equals("console") ? () -> "console" : player(words[at]);
                String label = words[at + 1].substring(1);
                Command command = plugin.getCommand(label);
                String[] args = Arrays.copyOfRange(words, at + 2, words.length);
                if (at == 1) {
                    sender.sendMessage(command.tabComplete(sender, label, args).toString());
                } else {
                    command.execute(sender, label, args);
                }
            }
        }
    }

    private static Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    public static void main(String[] args) throws Exception {
        ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
        start();
        server.scheduleAtFixedRate(() -> tick(1), 50, 50, TimeUnit.MILLISECONDS);
        new BufferedReader(new InputStreamReader(System.in)).lines()
                .forEach(line -> server.execute(() -> handle(line)));
        server.execute(() -> handle("stop"));
    }
}
