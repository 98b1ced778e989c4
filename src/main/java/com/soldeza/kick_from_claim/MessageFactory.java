/*
 * Builds the final text of each message by filling placeholders in a Language template with the
 * values from one command or interaction. A caller constructs it with the names it knows and may
 * change the target, argument or claim owner through the setters. It then calls one message
 * method, which runs that template through setVars.
 */
package com.soldeza.kick_from_claim;

public class MessageFactory extends Language {
    private String playerName;
    private String targetName;
    private String commandAlias;
    private String commandArgument;
    private String claimOwner;
    private String petNameTag;
    private String petType;
    private String petOwner;

    /**
     * The third parameter is the command argument and the fourth is the command alias, which is
     * the reverse of the field order. Each null is replaced with fixed text such as null_player,
     * so values from the constructor are never null when String.replace runs.
     */
    public MessageFactory(String player, String target, String argument, String command, String cOwner, String nameTag, String pType, String pOwner) {
        playerName = player != null ? player : "null_player";
        targetName = target != null ? target : "null_target";
        commandAlias = command != null ? command : "null_command";
        commandArgument = argument != null ? argument : "null_argument";
        claimOwner = cOwner != null ? cOwner : "null_claim";
        petNameTag = nameTag != null ? nameTag : "null_pet";
        // The pet type and pet owner use the same null_pet text as the name tag.
        petType = pType != null ? pType : "null_pet";
        petOwner = pOwner != null ? pOwner : "null_pet";
    }

    public String noCommandPermissionMessage() {
        return setVars(noCmdPermission);
    }

    public String offlinePlayerMessage() {
        return setVars(offlinePlayer);
    }

    public String playerNotSpecifiedMessage() {
        return setVars(kickCmdUsage);
    }

    public String cannotKickSelfMessage() {
        return setVars(cannotKickSelf);
    }

    public String notInClaimMessage() {
        return setVars(notInClaim);
    }

    public String cannotKickTrustedMessage() {
        return setVars(cantKickTrust);
    }

    public String cannotKickExemptMessage() {
        return setVars(cantKickExempt);
    }

    public String kickSuccessfulMessage() {
        return setVars(kickSuccessful);
    }

    public String noSafeLocationMessage() {
        return setVars(noSafeLocation);
    }

    public String noSafeLocationPetMessage() {
        return setVars(noSafeLocation_pet);
    }

    /**
     * Each token is replaced throughout the text in turn, and tokens that do not appear are left
     * alone. For example, "{PLAYER} kicked {TARGET}" with player p1 and target p2 becomes "p1
     * kicked p2".
     */
    private String setVars(String input) {
        return input
                .replace("{TARGET}", targetName)
                .replace("{PLAYER}", playerName)
                .replace("{COMMAND}", commandAlias)
                .replace("{INPUT}", commandArgument)
                .replace("{CLAIM_OWNER}", claimOwner)
                .replace("{PET_NAME}", petNameTag)
                .replace("{PET_OWNER}", petOwner)
                .replace("{PET_TYPE}", petType);
    }

    /**
     * Setters change only the stored value; only messages built after the call see it.
     */
    public void setTarget(String name) {
        targetName = name;
    }

    public String filesReloadedMessage() {
        return setVars(reloadedFiles);
    }

    public void setArg(String arg) {
        commandArgument = arg;
    }

    public String playerOnlyCommandMessage() {
        return setVars(playerOnlyCommand);
    }

    public String petKickTimeoutMessage() {
        return setVars(petKickTimeout);
    }

    public void setClaimOwner(String ownerName) {
        claimOwner = ownerName;
    }

    public String kickedFromClaimMessage() {
        return setVars(kickedFromClaim);
    }

    public String petKickModeEnabledMessage() {
        return setVars(petKickEnabled);
    }

    public String petKickModeDisabledMessage() {
        return setVars(petKickDisabled);
    }

    public String petNotInClaimMessage() {
        return setVars(petNotInClaim);
    }

    public String cantKickOwnPetMessage() {
        return setVars(cantKickOwnPet);
    }

    public String petOwnerTrustedMessage() {
        return setVars(petOwnerTrusted);
    }

    public String petOwnerExemptMessage() {
        return setVars(petOwnerExempt);
    }

    public String petOwnerInClaimMessage() {
        return setVars(petOwnerInClaim);
    }

    public String yourPetWasKickedMessage() {
        return setVars(yourPetWasKicked);
    }

    public String youKickedAPetMessage() {
        return setVars(youKickedAPet);
    }
}
