/*
 * Holds the plugin's chat message templates, loaded from Language.yml in the plugin's data folder.
 * The first time the class is used, the default file is copied out if absent and every message
 * field is filled. reload re-reads the file and overwrites the fields. The fields are protected
 * static so the MessageFactory subclass can read them with their placeholders still in place.
 */
package com.soldeza.kick_from_claim;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Language {
    /**
     * Evaluated when the class loads, so the plugin instance must already be set by then.
     */
    private static File languageFile = new File(KFC.getInstance().getDataFolder(), "Language.yml");
    private static YamlConfiguration languageYaml;

    protected static String noCmdPermission;
    protected static String offlinePlayer;
    protected static String kickCmdUsage;
    protected static String cannotKickSelf;
    protected static String notInClaim;
    protected static String cantKickTrust;
    protected static String cantKickExempt;
    protected static String kickSuccessful;
    protected static String noSafeLocation;
    protected static String reloadedFiles;
    protected static String playerOnlyCommand;
    protected static String petKickTimeout;
    protected static String petKickEnabled;
    protected static String petKickDisabled;
    protected static String youKickedAPet;
    protected static String yourPetWasKicked;
    protected static String petOwnerInClaim;
    protected static String petOwnerTrusted;
    protected static String petOwnerExempt;
    protected static String cantKickOwnPet;
    protected static String kickedFromClaim;
    protected static String petNotInClaim;
    protected static String noSafeLocation_pet;

    static {
        // The bundled default is written only when no file exists, so an edited file is never
        // overwritten.
        if (!languageFile.exists())
            KFC.getInstance().saveResource("Language.yml", false);
        reload();
    }

    /**
     * Re-reads every message from disk so that edits take effect; each key not found falls back to
     * an empty string.
     */
    public static void reload() {
        languageYaml = YamlConfiguration.loadConfiguration(languageFile);
        noCmdPermission = getMessage("NoPermission_Command");
        offlinePlayer = getMessage("PlayerOffline");
        kickCmdUsage = getMessage("PlayerNotSpecified");
        cannotKickSelf = getMessage("CannotKickSelf");
        notInClaim = getMessage("TargetNotInClaim");
        cantKickTrust = getMessage("CannotKickTrustedTarget");
        cantKickExempt = getMessage("CannotKickExemptTarget");
        kickSuccessful = getMessage("KickSuccess");
        noSafeLocation = getMessage("NoSafeLocation");
        noSafeLocation_pet = getMessage("NoSafeLocation_Pet");
        reloadedFiles = getMessage("ReloadedFiles");
        playerOnlyCommand = getMessage("PlayerOnlyCommand");
        petKickTimeout = getMessage("PetKickModeTimeOut");
        kickedFromClaim = getMessage("KickedFromClaim");
        petKickEnabled = getMessage("PetKickModeEnabled");
        petKickDisabled = getMessage("PetKickModeDisabled");
        youKickedAPet = getMessage("YouKickedAPet");
        yourPetWasKicked = getMessage("YourPetWasKicked");
        petOwnerInClaim = getMessage("PetOwnerInClaim");
        petOwnerTrusted = getMessage("PetOwnerHasTrust");
        petOwnerExempt = getMessage("PetOwnerExempt");
        cantKickOwnPet = getMessage("CannotKickOwnPet");
        petNotInClaim = getMessage("PetNotInClaim");
    }

    private static String getMessage(String path) {
        // Keys live under the Messages section. A missing key yields an empty string, and
        // &-prefixed codes are turned into chat colour codes.
        return ChatColor.translateAlternateColorCodes('&', languageYaml.getString("Messages." + path, ""));
    }
}
