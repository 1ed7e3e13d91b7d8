/*
 * Adapts a world and an integer block position to PositionedBlock. Centre coordinates add 0.5 on
 * each axis, while the light value and tile entity are looked up in the world on every call, so
 * they reflect its current state and any change to the public fields.
 */
package unnamed;

public class WorldBlockRef implements PositionedBlock {
    public World world;
    public int xPos, yPos, zPos;

    public WorldBlockRef(World world, int xPos, int yPos, int zPos) {
        this.world = world;
        this.xPos = xPos;
        this.yPos = yPos;
        this.zPos = zPos;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public double getCenterX() {
        return xPos + 0.5d;
    }

    @Override
    public double getCenterY() {
        return yPos + 0.5d;
    }

    @Override
    public double getCenterZ() {
        return zPos + 0.5d;
    }

    @Override
    public int getBlockX() {
        return xPos;
    }

    @Override
    public int getBlockY() {
        return yPos;
    }

    @Override
    public int getBlockZ() {
        return zPos;
    }

    @Override
    public int getLightValue() {
        return world.getLightValue(xPos, yPos, zPos);
    }

    @Override
    public TileEntity getTileEntity() {
        return world.getTileEntity(xPos, yPos, zPos);
    }
}
