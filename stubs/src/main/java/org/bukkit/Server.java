// Stands in for a Minecraft server, and for the Bukkit API's Server and PluginManager.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.file.Path;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Command> commands = new TreeMap<>();
    private final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Exact, case-insensitive lookup only, whereas Bukkit's getPlayer also falls back to the
     * closest prefix match among online names.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    private void callEvent(BlockEvent event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every @EventHandler method whose first parameter accepts the event runs, in
                // registration order. Unlike Bukkit, there is no priority or ignoreCancelled
                // handling.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /** args[0]: the plug-in's jar or classes folder. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        Path path = Path.of(args[0]).toAbsolutePath();
        ClassLoader loader = new URLClassLoader(new URL[] {path.toUri().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put((String) name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(server, path.resolveSibling((String) description.get("name")));
        plugin.onEnable();

        CommandSender console = new CommandSender("console", null);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            CommandSender sender = words[0].equals("console") ? console : server.getPlayer(words[0]);
            if (words[0].equals("join")) {
                server.players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length))));
            } else if (sender == null) {
                System.out.println(words[0] + " is not online");
            } else if (words[1].startsWith("/")) {
                String label = words[1].substring(1);
                Command command = server.getPluginCommand(label);
                if (command == null) {
                    System.out.println("Unknown command " + label);
                } else {
                    command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
                }
            } else {
                BlockEvent event = words[1].equals("place") ? new BlockPlaceEvent((Player) sender) : new BlockBreakEvent((Player) sender);
                server.callEvent(event);
                System.out.println(words[0] + " " + words[1] + (event.isCancelled() ? " cancelled" : " allowed"));
            }
        }
    }
}
