/*
 * Holds one connection's geometry and ownership: a base box in local units, an offset, start and
 * end vectors, a label, a ConnectionType, and the owning ConnectorTile plus world coordinates. The
 * three compute methods write into the single mutable box field and return it, so each call
 * overwrites the result of the one before. They change it only once boxComputed is set; otherwise
 * box keeps its earlier values. ConnectorBlock reads these boxes for collisions and ray traces,
 * and ConnectorTile uses baseBox and boxComputed to find the blocks a connection spans.
 */
package unnamed;

import java.util.Objects;

import org.lwjgl.util.vector.Vector3f;

public class ConnectionPoint {

    public Vector3f startPoint, offset, endPoint;
    public String label;
    public ConnectorTile tile;
    /**
     * Starts at Float.MAX_VALUE on every side and only means something once boxComputed is true,
     * the flag that every compute method and ConnectorTile.updateConnection check first.
     */
    public final BoundingBox baseBox = BoundingBox.getBoundingBox(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
    public boolean boxComputed;
    /**
     * Reused output of every compute method; a caller that keeps the returned reference sees it
     * change on the next compute call.
     */
    public final BoundingBox box = BoundingBox.getBoundingBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);

    public ConnectorBlock.ConnectionType type;
    public boolean anchored;

    public int tileX, tileY, tileZ;
    public World world;

    /**
     * Places the base box at block (x, y, z) plus offset, for example baseBox minX 0.25, offset.x
     * 0.5 and x 10 give box.minX 10.75; offset must be set before boxComputed becomes true.
     */
    public BoundingBox computeBox(int x, int y, int z) {
        if (boxComputed) {
            box.minX = x + baseBox.minX + offset.x;
            box.minY = y + baseBox.minY + offset.y;
            box.minZ = z + baseBox.minZ + offset.z;
            box.maxX = x + baseBox.maxX + offset.x;
            box.maxY = y + baseBox.maxY + offset.y;
            box.maxZ = z + baseBox.maxZ + offset.z;
        }
        return box;
    }

    /**
     * Same arithmetic as computeBox; ConnectorBlock passes coordinates relative to the block being
     * traced, so the box comes out in that block's local space.
     */
    public BoundingBox computeBoxAt(int x, int y, int z) {
        if (boxComputed) {
            box.minX = x + baseBox.minX + offset.x;
            box.minY = y + baseBox.minY + offset.y;
            box.minZ = z + baseBox.minZ + offset.z;
            box.maxX = x + baseBox.maxX + offset.x;
            box.maxY = y + baseBox.maxY + offset.y;
            box.maxZ = z + baseBox.maxZ + offset.z;
        }
        return box;
    }
    /**
     * Base box plus offset with no block position added, so the result is relative to the owning
     * block's corner.
     */
    public BoundingBox computeLocalBox() {
        if (boxComputed) {
            box.minX = baseBox.minX + offset.x;
            box.minY = baseBox.minY + offset.y;
            box.minZ = baseBox.minZ + offset.z;
            box.maxX = baseBox.maxX + offset.x;
            box.maxY = baseBox.maxY + offset.y;
            box.maxZ = baseBox.maxZ + offset.z;
        }
        return box;
    }

    @Override
    public boolean equals(Object other) {
        // Two points are equal when their offsets match and their tiles sit at the same
        // coordinates; the contains checks in ConnectorTile use this to skip duplicates.
        if (other instanceof ConnectionPoint) {
            ConnectionPoint o = (ConnectionPoint) other;
            return o.offset.equals(offset) && o.tile.xCoord == tile.xCoord && o.tile.yCoord == tile.yCoord && o.tile.zCoord == tile.zCoord;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startPoint, offset, endPoint, label, tile, baseBox, boxComputed, box, type, anchored, tileX, tileY, tileZ, world);
    }

    public Vector3f getEndPoint() {
        return endPoint;
    }

    public BoundingBox getBaseBox() {
        return baseBox;
    }

    public Vector3f getStartPoint() {
        return startPoint;
    }

    public String getLabel() {
        return label;
    }

    public BoundingBox getBox() {
        return box;
    }

    public ConnectorTile getTile() {
        return tile;
    }

    public ConnectorBlock.ConnectionType getType() {
        return type;
    }

    public Vector3f getOffset() {
        return offset;
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public int getTileZ() {
        return tileZ;
    }

    public World getWorld() {
        return world;
    }

    public void setEndPoint(Vector3f endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(Vector3f startPoint) {
        this.startPoint = startPoint;
    }

    public void setOffset(Vector3f offset) {
        this.offset = offset;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTile(ConnectorTile tile) {
        this.tile = tile;
    }

    public void setAnchored(boolean anchored) {
        this.anchored = anchored;
    }

    public void setType(ConnectorBlock.ConnectionType type) {
        this.type = type;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public void setTileX(int tileX) {
        this.tileX = tileX;
    }

    public void setTileY(int tileY) {
        this.tileY = tileY;
    }

    public void setTileZ(int tileZ) {
        this.tileZ = tileZ;
    }
}
