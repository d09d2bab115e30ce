/*
 * Reports whether a plugin with a given name is loaded. It asks the plugin manager, which is
 * looked up once when the class is initialized.
 */
package at.mitarex.motdmods.functions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;

public class ServerFunctions {

    private static Server server = Bukkit.getServer();
    private static PluginManager pm = server.getPluginManager();

    public static boolean isPluginInstalled(String name){
        if (pm.getPlugin(name) != null){
            return true;
        }else{
           return false;
        }
    }
}
