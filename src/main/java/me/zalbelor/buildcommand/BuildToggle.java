/*
 * Handles build: a player flips their own entry in the shared blocked list, or, with
 * build.toggle.others and one online player name, flips that player's entry. Presence in the list
 * means building is disabled, so removing announces enabled and adding announces disabled.
 * Messages are config templates passed through color, with %status% and %player% replaced
 * afterwards.
 */
package me.zalbelor.buildcommand;

import static me.zalbelor.buildcommand.ColorAPI.color;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildToggle implements CommandExecutor {

    private final BuildCommand buildCommand;

    public BuildToggle(BuildCommand buildCommand) {
        this.buildCommand = buildCommand;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only a Player has a UUID to put in the list, so any other sender stops here.
        if (!(sender instanceof Player)) {
            buildCommand.sendFormattedString(sender, "messages.must-be-player");
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("build.toggle")) {
            buildCommand.sendFormattedString(player, "messages.permission");
            return true;
        }

        // No arguments toggles the sender, and one argument toggles a named player; two or more do
        // nothing and still return true, so no usage text appears.
        switch (args.length) {

            case 0:
                if (buildCommand.getBlocked().contains(player.getUniqueId())) {
                    buildCommand.getBlocked().remove(player.getUniqueId());
                    // The status text is colored on its own before it replaces %status%, so its
                    // codes are applied as well.
                    player.sendMessage(color(buildCommand.getConfig().getString("toggle.build")).replace("%status%", color(buildCommand.getConfig().getString("toggle.enabled"))));
                } else {
                    buildCommand.getBlocked().add(player.getUniqueId());
                    player.sendMessage(color(buildCommand.getConfig().getString("toggle.build")).replace("%status%", color(buildCommand.getConfig().getString("toggle.disabled"))));
                }
                break;

            case 1:
                if (!player.hasPermission("build.toggle.others")) {
                    buildCommand.sendFormattedString(player, "messages.permission");
                    return true;
                }

                // getPlayer matches only online players, so null means nobody online fits the
                // name.
                if (Bukkit.getPlayer(args[0]) == null) {
                    buildCommand.sendFormattedString(player, "messages.not-online");
                    return true;
                }

                Player target = Bukkit.getPlayer(args[0]);

                // The sender is passed as from so both sides are told; a sender naming themselves
                // gets both messages.
                setBuild(target, player);

                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Flips the entry like the no-argument case, but sends build-from to the affected player with
     * %player% as from's name, and build-other to from with %player% as the target's name.
     */
    public void setBuild(Player player, Player from) {
        if (buildCommand.getBlocked().contains(player.getUniqueId())) {
            buildCommand.getBlocked().remove(player.getUniqueId());
            player.sendMessage(color(buildCommand.getConfig().getString("toggle.build-from")).replace("%player%", from.getName()).replace("%status%", color(buildCommand.getConfig().getString("toggle.enabled"))));
            from.sendMessage(color(buildCommand.getConfig().getString("toggle.build-other")).replace("%player%", player.getName()).replace("%status%", color(buildCommand.getConfig().getString("toggle.enabled"))));
        } else {
            buildCommand.getBlocked().add(player.getUniqueId());
            player.sendMessage(color(buildCommand.getConfig().getString("toggle.build-from")).replace("%player%", from.getName()).replace("%status%", color(buildCommand.getConfig().getString("toggle.disabled"))));
            from.sendMessage(color(buildCommand.getConfig().getString("toggle.build-other")).replace("%player%", player.getName()).replace("%status%", color(buildCommand.getConfig().getString("toggle.disabled"))));
        }
    }

}
