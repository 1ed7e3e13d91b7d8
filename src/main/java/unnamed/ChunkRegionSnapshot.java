/*
 * Bundles a region position, the grid of section snapshots gathered around it and a bounding box,
 * so a lighting view can be pointed at all three at once.
 */
package unnamed;

public class ChunkRegionSnapshot {
    private final ChunkPos region;
    private final ChunkSnapshot[] sections;
    private final BoundingBox2 bounds;

    public ChunkRegionSnapshot(final ChunkPos region, final ChunkSnapshot[] sections, final BoundingBox2 bounds) {
        this.region = region;
        this.sections = sections;
        this.bounds = bounds;
    }

    public ChunkSnapshot[] getSections() {
        return this.sections;
    }

    public ChunkPos getRegion() {
        return this.region;
    }

    public BoundingBox2 getBounds() {
        return this.bounds;
    }

    /**
     * Null slots are skipped; each present section is handed back through onRelease to the cache
     * that created it.
     */
    public void releaseAll() {
        for (ChunkSnapshot section : this.sections) {
            if (section != null) {
                final ChunkSnapshotCache owner = section.getOwner();
                owner.onRelease(section);
            }
        }
    }
}
