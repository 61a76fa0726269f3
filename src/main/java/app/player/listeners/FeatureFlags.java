/*
 * Holds one static Boolean flag that is set to false and readable anywhere.
 */
package app.player.listeners;

public class FeatureFlags {
    public static final Boolean useLegacyDownloadDir = false;
}
