/*
 * Runs the plug-in in the stub server once per scenario and compares its whole printed transcript.
 * Each test scripts join, command and place/break lines through System.in. The bundled config is
 * copied afresh because the data-folder copy is deleted first. Two tests write their own config to
 * check that it is kept and that it is reread.
 */
package me.zalbelor.buildcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class BuildCommandTest {

    /**
     * Server.main puts the data folder beside target/classes and names it after plugin.yml's name,
     * and this path assumes that layout.
     */
    private static final Path CONFIG = Path.of("target/BuildCommand/config.yml");

    @Before
    public void freshDataFolder() throws Exception {
        Files.deleteIfExists(CONFIG);
    }

    private static String run(InputStream input) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(input);
        System.setOut(new PrintStream(printed));
        // Returns only after the input ends, so printed then holds the full transcript.
        Server.main(new String[] {"target/classes"});
        System.setOut(out);
        return printed.toString();
    }

    private static InputStream lines(String... lines) {
        // Example: lines("a", "b") gives "a\nb\n", and lines() gives a single empty line "\n".
        return new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes());
    }

    @Test
    public void enableWritesConfigOnlyWhenMissing() throws Exception {
        // Only the enable step matters here: the empty line just makes the server print " is not
        // online", which is discarded.
        run(lines());
        assertTrue(Files.exists(CONFIG));
        Files.writeString(CONFIG, "messages:\n  must-be-player: kept\n");
        // saveDefaultConfig finds the file present and leaves it, so the console gets the edited
        // text instead of the bundled one.
        assertEquals("[console] kept\n", run(lines("console /build")));
    }

    @Test
    public void buildTogglesSender() throws Exception {
        assertEquals("[bob] §7Building §coff\n[bob] §7Building §aon\n[console] §cPlayers only.\n[eve] §cNo permission.\n",
                run(lines("join bob build.toggle", "join eve", "bob /build", "bob /build", "console /build", "eve /build")));
    }

    @Test
    public void buildNameTogglesOnlinePlayer() throws Exception {
        // For "bob /build eve" the target is messaged before the sender. Eve lacks
        // build.toggle.others, and zed never joined, so Bukkit.getPlayer gives null.
        assertEquals("[eve] §7Building §coff §7by bob\n[bob] §7Building §coff §7for eve\n[eve] §cNo permission.\n[bob] §cNot online.\n",
                run(lines("join bob build.toggle build.toggle.others", "join eve build.toggle",
                        "bob /build eve", "eve /build bob", "bob /build zed")));
    }

    @Test
    public void blockedPlayerCannotPlaceOrBreak() throws Exception {
        // Eve never toggled, so her blocks stay allowed even without build.toggle.
        assertEquals("[bob] §7Building §coff\nbob place cancelled\nbob break cancelled\neve place allowed\neve break allowed\n"
                + "[bob] §7Building §aon\nbob place allowed\n",
                run(lines("join bob build.toggle", "join eve", "bob /build", "bob place", "bob break", "eve place", "eve break",
                        "bob /build", "bob place")));
    }

    @Test
    public void buildReloadRereadsConfig() throws Exception {
        InputStream edit = new InputStream() {
            @Override
            public int read() throws IOException {
                // Runs when the reader first needs input beyond "join eve" and "eve /buildreload",
                // so those two lines see the bundled config. Returning -1 moves the sequence on to
                // the next stream.
                Files.writeString(CONFIG, "messages:\n  reloaded: done\n  permission: denied\n");
                return -1;
            }
        };
        InputStream input = new SequenceInputStream(new SequenceInputStream(lines("join eve", "eve /buildreload"), edit),
                lines("console /buildreload", "eve /buildreload"));
        // Eve's first refusal uses the bundled text. After the console's reload, both "done" and
        // "denied" come from the rewritten file.
        assertEquals("[eve] §cNo permission.\n[console] done\n[eve] denied\n", run(input));
    }
}
