package org.bukkit;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

// Stand-in for the Minecraft server: it holds the motd and the players online, loads the plugin
// that plugin.yml names and fires a server-list ping for each line of input.
public class Server {

    private final String motd;
    private final Player[] players;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender(){
        public void sendMessage(String message){
            System.out.println(message);
        }

        public boolean hasPermission(String name){
            return true;
        }
    };

    public Server(String motd, String... names){
        this.motd = motd;
        players = Arrays.stream(names).map(name -> (Player) () -> name).toArray(Player[]::new);
    }

    public String getMotd(){
        return motd;
    }

    public Player[] getOnlinePlayers(){
        return players;
    }

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    public CommandSender getConsoleSender(){
        return console;
    }

    public String ping(String address) throws Exception{
        ServerListPingEvent event = new ServerListPingEvent(InetAddress.getByName(address), motd);
        pluginManager.callEvent(event);
        return event.getMotd();
    }

    // Arguments: the motd, then the names of the players online.
    public static void main(String[] args) throws Exception{
        Bukkit.setServer(new Server(args[0], Arrays.copyOfRange(args, 1, args.length)));
        Plugin plugin = Bukkit.getServer().pluginManager.loadPlugin();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()){
            System.out.println(Bukkit.getServer().ping(in.nextLine()));
        }
        plugin.onDisable();
    }
}
