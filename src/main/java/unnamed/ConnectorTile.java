/*
 * Stores per-block connection lists and spreads a connection over every block its box covers.
 * cachedConnections holds the tile's own points, linkedConnections holds points owned by other
 * tiles whose boxes reach into this block, and ConnectorBlock reads both for collisions and ray
 * traces. updateConnection walks the covered cells: on PLACE it links into existing ConnectorTiles
 * or fills air with connector blocks, and on LOAD it only records the cells in the static
 * pendingLinks list. linkConnection links one point into one cell once that cell is available, and
 * markDirty forwards the dirty mark to the tiles that own the linked points.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lwjgl.util.vector.Vector3f;

public class ConnectorTile extends TileEntity {

    /**
     * Shared by all tiles and built for concurrent adding and iterating; each entry is one
     * connection paired with one cell from a LOAD update.
     */
    public static final List<QueuedLink> pendingLinks = new CopyOnWriteArrayList<>();
    public static final ConcurrentMap<String, CopyOnWriteArrayList<ConnectionPoint>> linkMap = new ConcurrentHashMap<>();

    public static final List<ConnectionPoint> connectionCache = Collections.synchronizedList(new ArrayList<>());


     /**
      * One deferred link: the connection and the target cell, stored as float coordinates.
      */
     public static class QueuedLink {
        public ConnectionPoint connection;
        public Vector3f position;
        public boolean needsUpdate = false;
        QueuedLink(ConnectionPoint connection, Vector3f blockTileCoords) {
            this.connection = connection;
            this.position = blockTileCoords;
        }

        public ConnectionPoint getConnection() {
            return connection;
        }

        public Vector3f getPosition() {
            return position;
        }

         public void setConnection(ConnectionPoint connection) {
             this.connection = connection;
         }

         public void setPosition(Vector3f position) {
             this.position = position;
         }
     }


    public static enum UpdateType {
        LOAD, PLACE
    }

    /**
     * Connections owned by this tile, placed at this block.
     */
    public CopyOnWriteArrayList<ConnectionPoint> cachedConnections = new CopyOnWriteArrayList<>();

    /**
     * Connections owned by other tiles that cover this block; each entry names its owner in
     * ConnectionPoint.tile.
     */
    public List<ConnectionPoint> linkedConnections = new ArrayList<>();

    /**
     * Does nothing until the base box is computed; offX, offY and offZ are added to the base box
     * to find the covered cells.
     */
    public void updateConnection(World aWorld, int aX, int aY, int aZ, float offX, float offY, float offZ, ConnectionPoint c, UpdateType uType) {
        if (c.boxComputed) {

            BoundingBox bb = c.baseBox;

            // поиск блоков, в которые может попасть связь и их регистрация
            int minX = MathHelper.floorDouble(bb.minX + offX);
            int minY = MathHelper.floorDouble(bb.minY + offY);
            int minZ = MathHelper.floorDouble(bb.minZ + offZ);
            // Upper bounds are exclusive, hence the +1: base minX -0.5 and maxX 1.5 with offX 10
            // give minX 9 and maxX 12, so cells 9, 10 and 11 are visited.
            int maxX = MathHelper.floorDouble(bb.maxX + offX) + 1;
            int maxY = MathHelper.floorDouble(bb.maxY + offY) + 1;
            int maxZ = MathHelper.floorDouble(bb.maxZ + offZ) + 1;
            int xx, yy, zz;

            if(uType == UpdateType.LOAD) {
                // The cell (aX, aY, aZ) is skipped in both branches, so this method never links a
                // connection into its own block.
                for (xx = minX; xx < maxX; xx++)
                    for (yy = minY; yy < maxY; yy++)
                        for (zz = minZ; zz < maxZ; zz++) if (xx != aX || yy != aY || zz != aZ) {
                            queueLink(aWorld, c, xx, yy, zz);
                        }
            } else {
                // PLACE changes the world at once and may create new blocks.
                for (xx = minX; xx < maxX; xx++)
                    for (yy = minY; yy < maxY; yy++)
                        for (zz = minZ; zz < maxZ; zz++) if (xx != aX || yy != aY || zz != aZ)
                            placeConnection(aWorld, c, xx, yy, zz);
            }
        }
    }

    /**
     * Returns false when the cell is not available yet or holds a connector block without a
     * ConnectorTile; an available cell holding any other block returns true with nothing linked.
     */
    public static boolean linkConnection(World worldObj, ConnectionPoint connectionPoint, int x, int y, int z) {
        // && binds tighter than ||, so a client needs the chunk loaded and a server needs
        // blockExists.
        if (worldObj.isRemote && worldObj.getChunkFromBlockCoords(x, z).isLoaded || !worldObj.isRemote && worldObj.blockExists(x, y, z)) {
            if (worldObj.getBlock(x, y, z) != ModBlocks.connector) {
                return true;
            }
            TileEntity tile = worldObj.getTileEntity(x, y, z);
            if(tile != null && tile instanceof ConnectorTile) {
                ConnectorTile connectorTile = (ConnectorTile) tile;
                // contains uses ConnectionPoint.equals, so a point with the same offset and owner
                // coordinates is added only once.
                if(!connectorTile.linkedConnections.contains(connectionPoint)) {
                    connectorTile.linkedConnections.add(connectionPoint);
                }
                return true;
            }
        }
        return false;
    }

    private void placeConnection(World worldObj, ConnectionPoint connectionPoint, int xx, int yy, int zz) {
        TileEntity tile = worldObj.getTileEntity(xx, yy, zz);
        Block2 block = worldObj.getBlock(xx, yy, zz);
        // An existing ConnectorTile just gains the link; a non-air block that is not a connector
        // is left alone.
        if (tile instanceof ConnectorTile) {
            ConnectorTile cTile = (ConnectorTile) tile;
            if (!cTile.linkedConnections.contains(connectionPoint))
                cTile.linkedConnections.add(connectionPoint);
        } else {
            // Air is filled with a connector block only for non-EMPTY points, so EMPTY connections
            // never create blocks.
            if (block == Blocks.AIR && connectionPoint.type != ConnectorBlock.ConnectionType.EMPTY) {

                // нет блока, необходимо создать проходимый кэшированный блок
                worldObj.setBlock(xx, yy, zz, ModBlocks.connector);
                // Relies on ConnectorBlock.createTileEntity having made a ConnectorTile for the
                // new block.
                ConnectorTile cTile = (ConnectorTile) worldObj.getTileEntity(xx, yy, zz);
                if (!cTile.linkedConnections.contains(connectionPoint))
                    cTile.linkedConnections.add(connectionPoint);
            }
        }
    }

    private void queueLink(World worldObj, ConnectionPoint connectionPoint, int xx, int yy, int zz) {
            // The cell is stored as a float vector, so callers read it back from position.
            QueuedLink linkTry = new QueuedLink(connectionPoint, new Vector3f(
                    xx, yy, zz)
            );

            pendingLinks.add(linkTry);
    }

    /**
     * Linear scan using Vector3f.equals; an empty list returns false.
     */
    public static boolean containsVector(ArrayList<Vector3f> list, Vector3f v) {
        for (Vector3f vv : list) {
            if (vv.equals(v))
                return true;
        }

        return false;
    }

     /**
      * True if either list holds a point whose type is not EMPTY; a tile with no such point
      * returns false.
      */
     public boolean hasLinks() {
        boolean hasLinks = false;
        for (ConnectionPoint linkedConnection : linkedConnections) {
            if (linkedConnection.type != ConnectorBlock.ConnectionType.EMPTY) {
                hasLinks = true;
                break;
            }
        }
        for (ConnectionPoint cachedConnection : cachedConnections) {
            if (cachedConnection.type != ConnectorBlock.ConnectionType.EMPTY) {
                hasLinks = true;
                break;
            }
        }

        return hasLinks;
    }

    /**
     * Like hasLinks, but only the tile's own cached connections count.
     */
    public boolean hasOwnLinks() {
        boolean hasLinks = false;

        for (ConnectionPoint cachedConnection : cachedConnections) {
            if (cachedConnection.type != ConnectorBlock.ConnectionType.EMPTY) {
                hasLinks = true;
                break;
            }
        }

        return hasLinks;
    }

    @Override
    public void updateEntity() {

    }

    @Override
    public boolean canUpdate() {
        // The tile asks not to be ticked, so the empty updateEntity is not run each tick.
        return false;
    }

    private boolean updating = false;

    /**
     * The updating flag marks this tile as mid-update, so an owner already inside markDirty is not
     * refreshed again; owners get refreshConnections, which does not forward further, so the mark
     * travels one step.
     */
    @Override
    public void markDirty() {
        super.markDirty();
        updating = true;
        for (ConnectionPoint link : this.linkedConnections) {
            if (!link.tile.updating) link.tile.refreshConnections();
        }
        updating = false;
    }

    // marks only this tile, without passing the update on to linked tiles
    private void refreshConnections() {
        super.markDirty();
    }

    public List<ConnectionPoint> getLinkedConnections() {
        return linkedConnections;
    }

    public List<ConnectionPoint> getCachedConnections() {
        return cachedConnections;
    }

    @Override
    public Block2 getBlockType() {
        return super.getBlockType();
    }

    @Override
    public double getDistanceFrom(double x, double y, double z) {
        return super.getDistanceFrom(x, y, z);
    }

    @Override
    public World getWorld() {
        return super.getWorld();
    }

    @Override
    public int getBlockMetadata() {
        return super.getBlockMetadata();
    }

}
