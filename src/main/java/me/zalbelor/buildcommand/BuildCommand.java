/*
 * Plugin entry point: on enable it writes the default config if it is absent, then wires the build
 * and buildreload commands and the block listener, all sharing this instance and its blocked list.
 */
package me.zalbelor.buildcommand;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class BuildCommand extends JavaPlugin {

    /**
     * UUIDs of players denied building; kept only in memory, so it starts empty on each enable and
     * is changed in place through getBlocked().
     */
    private List<UUID> blocked = new ArrayList<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();

        //Commands -- START

        getCommand("build").setExecutor(new BuildToggle(this));
        getCommand("buildreload").setExecutor(new BuildReload(this));

        //Commands -- FINISH

        //Listeners -- START

        getServer().getPluginManager().registerEvents(new BlockListener(this), this);

        //Listeners -- FINISH

    }

    public void sendFormattedString(CommandSender sender, String path) {
        // Reads the message at path from the current config and turns '&' codes into chat colors,
        // so a reload shows up here at once.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString(path)));
    }

    public List<UUID> getBlocked() {
        return blocked;
    }

}
