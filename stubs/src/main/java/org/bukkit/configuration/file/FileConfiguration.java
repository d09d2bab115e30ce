package org.bukkit.configuration.file;

// Stand-in for Bukkit's plugin configuration; with no config.yml shipped, no path holds a value.
public class FileConfiguration {

    public Object get(String path){
        return null;
    }
}
