/*
 * Writes messages to the server console, adding a colored tag to the front that marks each message
 * as plain text, an error or a warning.
 */
package at.mitarex.motdmods.functions;

import org.bukkit.Bukkit;

public class Console {

    public static void printText(String message){
        Bukkit.getConsoleSender().sendMessage("§2[Motd Mods]" + message);
    }

    public static void printError(String message){
        Bukkit.getConsoleSender().sendMessage("§4[Motd Mods][ERROR]" + message);
    }

    public static void printWarning(String message){
        Bukkit.getConsoleSender().sendMessage("§e[Motd Mods][WARNING]" + message);
    }
}
