/*
 * Constant values that identify the plugin, which Messages prints in its version block.
 */
package at.mitarex.motdmods.references;

public class Metadata {

    public static final String name = "Motd Mods";
    public static final String developer = "ExampleDev";
    public static final double version = 1.0;
    public static final String build = "REV A";
    public static final String bukkitVersion = "CraftBukkit 1.5.2-R1.0";
    public static final String homepage = "";

}
