/*
 * Drives /kickfromclaim end to end on a fresh Scene per test. A player with the kick permission
 * owns the claim 0..9 by 0..9, and the target stands inside it at 5, 5. The tests check the
 * landing spot and both messages, each refusal, and how the landing is chosen around hazards,
 * heights, the world border and other claims. They also check which kinds of trust
 * GriefPreventionAccess.hasTrust counts.
 */
package com.soldeza.kick_from_claim;

import static com.soldeza.kick_from_claim.Scene.last;
import static com.soldeza.kick_from_claim.Scene.spot;
import static com.soldeza.kick_from_claim.Scene.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.ryanhamshire.GriefPrevention.Claim;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KickFromClaimTest {
    private Scene scene;
    private Player alice;
    private Player bob;
    private Claim claim;

    @BeforeEach
    void setUp() throws Exception {
        scene = new Scene();
        alice = scene.join("Alice", 20, 20, "kickfromclaim.kick");
        bob = scene.join("Bob", 5, 5);
        claim = scene.claim(alice, 0, 0, 9, 9);
    }

    /**
     * Returns the target's block spot after the kick, such as "-75 65 -75", so the landing tests
     * compare one string.
     */
    private String kickBob() {
        type(alice, "kickfromclaim bob");
        return spot(bob.getLocation());
    }

    @Test
    void kicksTheTargetOutOfTheClaimOntoSafeGround() {
        // "BO" still finds the target, though it is only a prefix and in other case.
        type(alice, "kickfromclaim BO");
        Location at = bob.getLocation();
        // The landing must be outside every claim, on a solid block, with air at feet and head.
        assertNull(scene.claims.getClaimAt(at, true, null));
        assertTrue(scene.world.getType(at.getBlockX(), at.getBlockY() - 1, at.getBlockZ()).isSolid());
        assertEquals(Material.AIR, scene.world.getType(at.getBlockX(), at.getBlockY(), at.getBlockZ()));
        assertEquals(Material.AIR, scene.world.getType(at.getBlockX(), at.getBlockY() + 1, at.getBlockZ()));
        assertEquals("§aYou kicked Bob out of Alice's claim.", last(alice));
        assertEquals("§cYou were kicked out of Alice's claim by Alice.", last(bob));
    }

    @Test
    void refusesWithTheFittingMessage() {
        // Each refusal changes one condition and reads only the newest message, so the order
        // matters: Carol is first outside every claim, then in her own, and only later inside
        // Alice's.
        Player carol = scene.join("Carol", 30, 30);
        type(carol, "kickfromclaim bob");
        assertEquals("§cYou do not have permission to use /kickfromclaim.", last(carol));
        type(alice, "kickfromclaim");
        assertEquals("§cUsage: /kickfromclaim <player>", last(alice));
        type(alice, "kickfromclaim zed");
        assertEquals("§cNo player named zed is online.", last(alice));
        type(alice, "kickfromclaim ali");
        assertEquals("§cYou cannot kick yourself.", last(alice));
        type(alice, "kickfromclaim carol");
        assertEquals("§cCarol is not in a claim you manage.", last(alice));
        scene.claim(carol, 25, 25, 35, 35);
        type(alice, "kickfromclaim carol");
        assertEquals("§cCarol is not in a claim you manage.", last(alice));
        claim.setPermission(bob.getUniqueId().toString(), "access");
        type(alice, "kickfromclaim bob");
        assertEquals("§cBob is trusted in Alice's claim.", last(alice));
        carol.teleport(bob.getLocation());
        carol.addPermission("kickfromclaim.exempt");
        type(alice, "kickfromclaim carol");
        assertEquals("§cCarol cannot be kicked from claims.", last(alice));
        // The console meets the same exempt check; its reply goes to the console log with a prefix
        // instead of to a player.
        type(Bukkit.getConsoleSender(), "kickfromclaim carol");
        assertEquals("§f[§eKickFromClaim§f] [§eCMD§f] §eCarol cannot be kicked from claims.", last(Bukkit.getConsoleLog()));
        alice.hidePlayer(carol);
        type(alice, "kickfromclaim carol");
        assertEquals("§cYou cannot kick yourself.", last(alice));
    }

    @Test
    void landsOnlyOnSafeGroundOutsideClaimsAndTheBorder() throws Exception {
        assertEquals("-75 65 -75", kickBob());
        // Each pass calls setUp for a new scene, since the kick before it already moved the
        // target. A hazard at -74 67 -75, one block along x and two above the landing feet, shifts
        // the landing two blocks along z to -75 65 -73.
        for (Material hazard : List.of(Material.LAVA, Material.CACTUS, Material.MAGMA_BLOCK, Material.WATER)) {
            setUp();
            scene.world.setType(-74, 67, -75, hazard);
            assertEquals("-75 65 -73", kickBob(), hazard.name());
        }
        setUp();
        // The same lava one block higher, at y 68, no longer counts, and the first spot stands.
        scene.world.setType(-74, 68, -75, Material.LAVA);
        assertEquals("-75 65 -75", kickBob());
        setUp();
        // Stone at height 127 over the spot lifts the landing to 128, on top of it. Bedrock there
        // leaves the usual spot at 65.
        scene.world.setType(-75, 127, -75, Material.STONE);
        assertEquals("-75 128 -75", kickBob());
        setUp();
        scene.world.setType(-75, 127, -75, Material.BEDROCK);
        assertEquals("-75 65 -75", kickBob());
        setUp();
        scene.world.getWorldBorder().setSize(100);
        assertEquals("-50 65 -50", kickBob());
        setUp();
        // Another player's claim over -80..-70 covers the first spot, so the landing moves to z
        // -69, one block past that claim's edge. Build trust for the target in that claim makes
        // the spot acceptable again.
        Claim other = scene.claim(scene.join("Dave", 50, 50), -80, -80, -70, -70);
        assertEquals("-75 65 -69", kickBob());
        setUp();
        other = scene.claim(scene.join("Dave", 50, 50), -80, -80, -70, -70);
        other.setPermission(bob.getUniqueId().toString(), "build");
        assertEquals("-75 65 -75", kickBob());
        setUp();
        // An administrators' claim over everything leaves no spot, so the target stays at 5 65 5
        // and the sender is told.
        scene.claim(null, -100, -100, 100, 100);
        assertEquals("5 65 5", kickBob());
        assertEquals("§cNo safe spot was found outside the claim for Bob.", last(alice));
    }

    @Test
    void trustCountsEveryListTheOwnersAndTheClaimPermissions() {
        GriefPreventionAccess access = KFC.getInstance().getGriefPrevention();
        assertFalse(access.hasTrust(bob, null, claim));
        for (String kind : List.of("build", "container", "access", "manager")) {
            // A fresh claim over the same area for each kind tests each kind of trust alone.
            Claim trusting = scene.claim(alice, 0, 0, 9, 9);
            trusting.setPermission(bob.getUniqueId().toString(), kind);
            assertTrue(access.hasTrust(bob, null, trusting), kind);
        }
        assertTrue(access.hasTrust(alice, null, claim));
        // For a subclaim under Alice's claim with Bob's id as owner, Alice gets trust through the
        // parent while Bob gets none.
        Claim sub = scene.claims.addClaim(new Claim(scene.world, 2, 2, 4, 4, bob.getUniqueId(), claim));
        assertTrue(access.hasTrust(alice, null, sub));
        assertFalse(access.hasTrust(bob, null, sub));
        Claim admin = scene.claim(null, 30, 30, 40, 40);
        // deleteclaims counts for player claims only. Admin claims need adminclaims, and that
        // counts only while the player is online.
        bob.addPermission("griefprevention.deleteclaims");
        assertTrue(access.hasTrust(bob, null, claim));
        assertFalse(access.hasTrust(bob, null, admin));
        bob.addPermission("griefprevention.adminclaims");
        assertTrue(access.hasTrust(bob, null, admin));
        bob.setOnline(false);
        assertFalse(access.hasTrust(bob, null, admin));
    }
}
