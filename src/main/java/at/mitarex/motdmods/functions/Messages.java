/*
 * Sends chat lines to a command sender. Every line goes through printText, which adds a colored
 * tag in front and resets the color after the text. Help is shown only to senders with a
 * permission, and the version details come from Metadata.
 */
package at.mitarex.motdmods.functions;

import at.mitarex.motdmods.references.Metadata;
import at.mitarex.motdmods.references.Settings;

import org.bukkit.command.CommandSender;

public class Messages {

    public static void printText(String message, CommandSender sender){
        sender.sendMessage("§b[Motd Mods]§f" + message + "§f");
    }

    public static void printHelp(CommandSender sender){
        // The node is the lowercase base node plus help, which gives motdmods.help. A sender
        // without it gets only the no-permission message and no help lines.
        if (sender.hasPermission(Settings.permissionsBaseNode + "help")){
            printText("§6Skype in a Bukkit Commands:", sender);
            printText("§c/skype§a - Shows commands for /skype - same as §c/skype help", sender);
            printText("§c/skype version§a - Shows the version of Skype in a Bukkit", sender);
            printText("§c/skype opt-out§a - Disable Metrics", sender);
            printText("§c/skype opt-in§a - Enable Metrics", sender);
            printText("§aYou can also use §c/smc§a or §c/skypemc§a instead of §c/skype§a.§f", sender);
            printText("More Information under ", sender);
        }else{
            printText(Settings.noPermissionMessage, sender);
        }
    }

    public static void printVersionInformation(CommandSender sender){
        printText("§6-----Plugin Versioninformation-----", sender);
        printText("§aPlugin Name: " + Metadata.name, sender);
        // version is a double, so this line prints as 1.0 REV A.
        printText("§aPlugin Version: " + Metadata.version + " " + Metadata.build, sender);
        printText("§aPlugin Developer(s): " + Metadata.developer, sender);
        printText("§aFor Bukkit Build: " + Metadata.bukkitVersion, sender);
        printText("§aPlugin Homepage: " + Metadata.homepage, sender);
    }
}
