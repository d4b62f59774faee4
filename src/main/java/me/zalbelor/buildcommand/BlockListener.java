/*
 * Cancels block placing and breaking for any player whose UUID is in the plugin's shared blocked
 * list. BuildToggle fills and empties that list, and this listener only reads it, so a toggle
 * applies from the next event on.
 */
package me.zalbelor.buildcommand;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener {

    private final BuildCommand buildCommand;

    public BlockListener(BuildCommand buildCommand) {
        this.buildCommand = buildCommand;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        Player player = e.getPlayer();
        // A player whose UUID is in getBlocked() may not place blocks; absence from the list
        // allows building.
        if (buildCommand.getBlocked().contains(player.getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player player = e.getPlayer();
        // Same check as placing, so a blocked player can neither add nor remove blocks.
        if (buildCommand.getBlocked().contains(player.getUniqueId())) {
            e.setCancelled(true);
        }
    }
}
