/*
 * Static helper that turns '&' color codes in a string into chat color codes.
 */
package me.zalbelor.buildcommand;

import org.bukkit.ChatColor;

public class ColorAPI {

    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
