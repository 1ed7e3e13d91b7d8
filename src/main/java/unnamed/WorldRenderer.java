package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The geometry side of the shown world: it keeps which 16-block sections must have their geometry
 * built again. reloadChunks marks all of them, as the options do after a change of render
 * distance, graphics, smooth lighting or builder threads; markBlocksDirty marks those holding a
 * block range. The chunk drawing takes the marks before it draws.
 */
public class WorldRenderer {
    private boolean reloadAll = true;
    private final Set<Long> dirtySections = new HashSet<>();

    /** Marks every section for rebuilding; single marks made before are covered by it. */
    public void reloadChunks() {
        this.dirtySections.clear();
        this.reloadAll = true;
    }

    /** Marks the sections that hold any block of the range, bounds included. */
    public void markBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (this.reloadAll) {
            return;
        }
        for (int sx = minX >> 4; sx <= maxX >> 4; ++sx) {
            for (int sy = minY >> 4; sy <= maxY >> 4; ++sy) {
                for (int sz = minZ >> 4; sz <= maxZ >> 4; ++sz) {
                    this.dirtySections.add(sectionKey(sx, sy, sz));
                }
            }
        }
    }

    /** Whether all sections are to be rebuilt; the mark is cleared by reading it. */
    public boolean takeReloadAll() {
        boolean all = this.reloadAll;
        this.reloadAll = false;
        return all;
    }

    /** The sections marked one by one since the last call (see sectionKey); the marks are cleared. */
    public Set<Long> takeDirtySections() {
        Set<Long> taken = new HashSet<>(this.dirtySections);
        this.dirtySections.clear();
        return taken;
    }

    /** One number for a section: x and z in 26 bits each, y in 12. */
    public static long sectionKey(int sectionX, int sectionY, int sectionZ) {
        return ((long) sectionX & 0x3FFFFFFL) << 38 | ((long) sectionZ & 0x3FFFFFFL) << 12 | (long) sectionY & 0xFFFL;
    }
}
