package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Light carried about by players: a held item that gives light (as its LightProvider says) lights
 * the blocks around its holder, one level less per block of distance. The sources are taken anew
 * each client tick; the blocks they leave and reach are marked so their light is refreshed.
 */
public final class DynamicLights {
    private static final DynamicLights INSTANCE = new DynamicLights();
    /** The light level of a held stack, by the default rules (a block item gives its block's light). */
    private static final LightProvider PROVIDER = new LightProvider() {
    };

    /** Whether held items light their surroundings. */
    public static boolean enabled = true;

    /** One light source: its block position and level. */
    private record Source(int x, int y, int z, int level) {
    }

    /** Replaced whole on each update, so chunk builders read a consistent list. */
    private volatile List<Source> sources = Collections.emptyList();

    private DynamicLights() {
    }

    public static DynamicLights getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Takes the sources from the players of the world; blocks whose lighting changes are marked. */
    public void update(World world) {
        List<Source> next = new ArrayList<>();
        if (enabled && world != null) {
            for (PlayerEntity2 player : world.playerEntities) {
                ItemStack held = player.getHeldItem();
                int level = held == null ? 0 : PROVIDER.getLightLevel(player, held);
                if (level > 0) {
                    // Clamped to 15 because block light is a four-bit field. The height is the
                    // eye, not the feet.
                    next.add(new Source(MathHelper.floor(player.posX), MathHelper.floor(player.posY + player.getEyeHeight()), MathHelper.floor(player.posZ), Math.min(level, 15)));
                }
            }
        }
        List<Source> previous = this.sources;
        // Records compare by value, so an unchanged set of sources marks no blocks.
        if (!previous.equals(next)) {
            // Old positions are marked too, so light they left behind gets cleared.
            for (Source source : previous) {
                BlockMarkers.addTimedBlock(source.x(), source.y(), source.z(), 2);
            }
            for (Source source : next) {
                BlockMarkers.addTimedBlock(source.x(), source.y(), source.z(), 2);
            }
        }
        // Swapped in as a whole list, never changed in place, so apply sees one complete list.
        this.sources = next;
    }

    /**
     * The packed light (sky light from bit 20, block light from bit 4) at the block, with its block
     * light raised to what the nearest sources give there.
     */
    public int apply(int x, int y, int z, int packedLight) {
        // Bits 4 to 7 of the packed value hold the block light.
        int blockLight = packedLight >> 4 & 15;
        for (Source source : this.sources) {
            int dx = x - source.x();
            int dy = y - source.y();
            int dz = z - source.z();
            // Light falls one level per whole block of straight-line distance. A level 12 source
            // at offset (3, 4, 0) is 5 blocks away and gives 7 there. A negative result never
            // wins.
            int reached = source.level() - (int) Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (reached > blockLight) {
                blockLight = reached;
            }
        }
        // Clears the low 16 bits and puts the new block light in bits 4 to 7. The sky light above
        // them is kept.
        return packedLight & ~0xFFFF | blockLight << 4;
    }
}
