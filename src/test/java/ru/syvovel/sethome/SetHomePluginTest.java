/*
 * Runs the plugin end to end on the console server in org.bukkit.Bukkit. Each test starts it
 * without its config, lang and homes files, types command lines and checks what was printed. check
 * clears the capture, runs the lines, then finds each expected piece at or after the previous
 * match.
 */
package ru.syvovel.sethome;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;

class SetHomePluginTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        for (String name : new String[] {"config", "lang", "homes"}) {
            // Removing these files means no homes are left over from an earlier test; delete just
            // returns false for a missing file.
            new File("plugins/SetHomesJSL/" + name + ".yml").delete();
        }
        // Senders print through System.out, so redirecting it lets check read every message.
        System.setOut(new PrintStream(out, true));
        Bukkit.start();
    }

    // Types the lines ("wait N" runs ticks); what is printed must hold the parts in order
    private void check(String lines, String... printed) {
        out.reset();
        for (String line : lines.split("; ")) {
            if (line.startsWith("wait ")) {
                Bukkit.tick(Integer.parseInt(line.substring(5)));
            } else {
                Bukkit.handle(line);
            }
        }
        int at = 0;
        for (String part : printed) {
            // Searching from the previous match keeps the pieces in order; a failed search prints
            // the whole output.
            at = out.toString().indexOf(part, at);
            assertTrue(at >= 0, out.toString());
        }
    }

    @Test
    void homesOutliveARestartAndAdminsUseThem() throws Exception {
        assertEquals(2, new File("plugins/SetHomesJSL").list().length);
        check("op Bob; tp Bob 5 64 7; Bob /sethome a; Bob /sethome b; Bob /sethome c; Bob /delhome c");
        Bukkit.stop();
        Path homes = Path.of("plugins/SetHomesJSL/homes.yml");
        // Points home a, the first one saved, at a world named nether that the restarted server
        // lacks, and the test then expects "not safe" for Bob /home a.
        Files.writeString(homes, Files.readString(homes).replaceFirst(": world", ": nether"));
        Bukkit.start();
        check("op Ann; Cat /adminhomes Bob; Ann /adminhomes Bob; tab Ann /adminhome ; tab Ann /adminhome Bob a; "
                + "Ann /adminhome Bob b; wait 1; console /admindelhome Bob b; Ann /adminhome Bob; Bob /home a; wait 60",
                "No permission", "[Ann] §8[§6Homes§8] §r§aHomes: §ea, b\n", "[Ann, Cat]",
                "[a]", "Teleported to §eb", "deleted", "/adminhome <player> <home>", "not safe");
        assertEquals(5, Bukkit.getOfflinePlayer("Ann").getLocation().getX());
    }

    @Test
    void homeWaitsCoolsDownAndLandsOnlyWhereSafe() {
        check("tp Bob 0 70 0; Bob /sethome; tp Bob 0 64 0; Bob /sethome x; Bob /home; tp Bob 1 64 0; wait 60; "
                + "Bob /home; wait 60; setblock 0 69 0 STONE; setblock 0 70 0 LADDER; Bob /home; wait 59; Bob /homes; "
                + "wait 1; Bob /home; op Bob; setblock 0 71 0 STONE; Bob /home; wait 1", "Wait 2 s to set", "in 3 s",
                "you moved", "not safe", "Homes:", "Teleported", "Wait 3 s to teleport", "not safe");
    }

    @Test
    void homesAreListedCompletedAndDeleted() {
        // Tab on /delhome a offers a and ab but not b, and the second /delhome a finds nothing,
        // giving No home a.
        check("op Bob; Bob /sethome a; Bob /sethome ab; Bob /sethome b; tab Bob /delhome a; Bob /delhome a; "
                + "Bob /delhome a; Bob /homes; Bob /delhome; Bob /sethome a.b; Cat /homes; console /home", "[a, ab]",
                "deleted", "No home §ea", "ab, b", "/delhome <name>", "only letters", "No homes", "Only players");
    }
}
