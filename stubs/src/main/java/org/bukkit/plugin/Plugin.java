package org.bukkit.plugin;

// Stand-in for Bukkit's plugin type: what the host calls on a loaded plugin.
public interface Plugin {

    void onEnable();

    void onDisable();
}
