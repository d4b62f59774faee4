/*
 * Handles buildreload: senders lacking build.reload get the permission message; others reload the
 * config from disk, then get the reloaded message read from the new config.
 */
package me.zalbelor.buildcommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BuildReload implements CommandExecutor {

    private final BuildCommand buildCommand;

    public BuildReload(BuildCommand buildCommand) {
        this.buildCommand = buildCommand;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("build.reload")) {
            buildCommand.sendFormattedString(sender, "messages.permission");
            // Returning true on both paths keeps Bukkit from printing the command's usage text.
            return true;
        }

        buildCommand.reloadConfig();
        buildCommand.sendFormattedString(sender, "messages.reloaded");
        return true;
    }
}
