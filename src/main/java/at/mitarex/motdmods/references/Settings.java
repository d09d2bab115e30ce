/*
 * Shared command constants: the lowercase permission prefix and the text sent to senders who lack
 * permission.
 */
package at.mitarex.motdmods.references;

public class Settings {

    public static final String permissionsBaseNode = "MotdMods.".toLowerCase();
    public static final String noPermissionMessage = "§4You are not allowed to use this Command";

}
