// Stand-in for the claims plug-in's claim store: the claims held in memory, numbered from 1.
package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class DataStore {
    private final List<Claim> claims = new ArrayList<>();

    public Claim addClaim(Claim claim) {
        claims.add(claim);
        claim.id = claims.size();
        return claim;
    }

    /**
     * Unknown ids throw here, while GriefPrevention returns null.
     */
    public Claim getClaim(long id) {
        return claims.get((int) id - 1);
    }

    /**
     * The claim whose x/z box holds the spot, a subclaim before its parent, or null. Height is never
     * checked here, and no cache is kept.
     */
    public Claim getClaimAt(Location location, boolean ignoreHeight, Claim cachedClaim) {
        Claim found = null;
        for (Claim claim : claims) {
            if (claim.contains(location) && (found == null || claim.parent != null)) {
                found = claim;
            }
        }
        return found;
    }
}
