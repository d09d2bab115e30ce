package org.bukkit.event.server;

import java.net.InetAddress;

// Stand-in for Bukkit's event of a client pinging the server list.
public class ServerListPingEvent {

    private final InetAddress address;
    private String motd;

    public ServerListPingEvent(InetAddress address, String motd){
        this.address = address;
        this.motd = motd;
    }

    public InetAddress getAddress(){
        return address;
    }

    public String getMotd(){
        return motd;
    }

    public void setMotd(String motd){
        this.motd = motd;
    }
}
