package org.bukkit;

import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's access to the running server, which the host sets.
public class Bukkit {

    private static Server server;

    public static Server getServer(){
        return server;
    }

    public static void setServer(Server server){
        Bukkit.server = server;
    }

    public static CommandSender getConsoleSender(){
        return server.getConsoleSender();
    }
}
