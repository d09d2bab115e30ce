/*
 * Bukkit plugin that rewrites the server-list MOTD on each ping. onEnable may start metrics and
 * then registers the plugin as its own event listener. The ping handler fills the placeholders in
 * an MOTD template, read when the plugin object was created, with the uptime and the names of
 * online players.
 */
package at.mitarex.motdmods.main;

import at.mitarex.motdmods.functions.Console;
import at.mitarex.motdmods.functions.Metrics;

import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Set when the plugin object is created, so the reported uptime counts from that moment.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * The server MOTD is read once, at creation. Each ping uses this copy as the template, so the
     * placeholders are still there to replace.
     */
    public String motd = Bukkit.getServer().getMotd();

    public void onEnable(){
        //Plugin startup logic
        Console.printText("Loading Motd Mods v1.0 REV A by ExampleDev");
        //Metrics
        setMetrics();
        //Register this class as Event Listener
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    public void onDisable(){
        //Plugin shutdown logic
        Console.printText("Disabling Motd Mods v1.0 REV A");
    }

    private String getFormattedMotd(){
        Player[] OnlineUsers = Bukkit.getServer().getOnlinePlayers();
        long UptimeMS = System.currentTimeMillis() - this.startTime;
        // calculates the time passed since the plugin was loaded

        // create formatted uptime string
        int seconds = (int) (UptimeMS / 1000) % 60;
        // Example: 90061000 ms gives 25h 1m 1s, because hours go on counting past 24.
        int minutes = (int) ((UptimeMS / (1000 * 60)) % 60);
        int hours   = (int) (UptimeMS / (1000 * 60 * 60));
        String UptimeString = hours + "h " + minutes + "m " + seconds + "s";
        String OnlineUserString = "";
        if (OnlineUsers.length == 0){
            OnlineUserString = "None";
        }else{
            for(int i = 0; i <= OnlineUsers.length-1; i++){
                Player p = OnlineUsers[i];
                OnlineUserString += p.getName();
                // The separator goes only between names, so two players a and b give "a, b" with
                // no trailing comma.
                if (i < OnlineUsers.length-1)
                    OnlineUserString += ", ";
            }
        }
        // %t becomes the uptime and %u the list of names. A literal backslash followed by n in the
        // template becomes a real line break.
        return motd.replace("%t", UptimeString).replace("%u", OnlineUserString).replace("\\n", "\n");
    }

    private Object getConfigData(){
        FileConfiguration Config = this.getConfig();
        // Only the Motd.Text value is collected, under the key MotdText, and the map is returned
        // typed as Object.
        HashMap<Object, Object> CfgData = new HashMap<Object, Object>();
        CfgData.put("MotdText", Config.get("Motd.Text"));
        return CfgData;
    }

    private void setMetrics(){
        try{
            Metrics m = new Metrics(this);
            // Metrics is started only when the player has not opted out. An IOException in this
            // block is printed, and loading continues.
            if (m.isOptOut() == false){
                Console.printText("Starting Plugin Metrics");
                m.start();
            }else{
                Console.printWarning("Plugin Metrics disabled. Not starting Metrics.");
            }
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }

    // Events

    @EventHandler
    public void onServerListPing(ServerListPingEvent e){
        Console.printText(e.getAddress() + " just pinged the Server");
        e.setMotd(getFormattedMotd());
    }

}
