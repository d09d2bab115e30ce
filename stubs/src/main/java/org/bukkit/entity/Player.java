package org.bukkit.entity;

// Stand-in for a player online.
public interface Player {

    String getName();
}
