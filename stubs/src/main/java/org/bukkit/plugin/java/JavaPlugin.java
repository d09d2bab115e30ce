package org.bukkit.plugin.java;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

// Stand-in for Bukkit's base class of plugins.
public abstract class JavaPlugin implements Plugin {

    public FileConfiguration getConfig(){
        return new FileConfiguration();
    }
}
