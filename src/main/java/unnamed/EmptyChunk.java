/*
 * A chunk that holds nothing and keeps nothing: block reads give air, light reads give zero except
 * sky light at 255, and there is no tile entity. Writes, entity changes, ticks and load or unload
 * hooks do nothing, and setBlockState still reports true. It always reports itself as empty and
 * populated and never needing a save, so it has no state beyond the position and world held by the
 * Chunk base class.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EmptyChunk extends Chunk {

    public EmptyChunk(World world, int x, int y) {
        super(world, x, y);
    }

    @Override
    public boolean isAtPosition(int i, int j) {
        // Only the chunk coordinates given to the constructor are compared, so this matches just
        // its own position.
        return i == this.xPosition && j == this.zPosition;
    }

    @Override
    public int getBrightness(int i, int j) {
        return 0;
    }

    @Override
    public void tickChunk() {
    }

    @Override
    public void tickBlocks() {
    }

    @Override
    public Block2 getBlockState(int i, int j, int k) {
        return Blocks.AIR;
    }

    @Override
    public int getSkyLight(int i, int j, int k) {
        return 255;
    }

    @Override
    public boolean setBlockState(int i, int j, int k, Block2 block, int meta) {
        return true;
    }

    @Override
    public int getBlockLight(int i, int j, int k) {
        return 0;
    }

    @Override
    public boolean canSeeSky(int i, int j, int k, int l) {
        return false;
    }

    @Override
    public int getHeightValue(EnumSkyBlock lightType, int i, int j, int k) {
        return 0;
    }

    @Override
    public void setHeightValue(EnumSkyBlock lightType, int i, int j, int k, int l) {
    }

    @Override
    public int getLightLevel(int i, int j, int k, int l) {
        return 0;
    }

    @Override
    public void addEntity(Entity entity) {
    }

    @Override
    public void removeEntity(Entity entity) {
    }

    @Override
    public void removeEntityAt(Entity entity, int i) {
    }

    @Override
    public boolean isBlockLit(int i, int j, int k) {
        return false;
    }

    @Override
    public TileEntity getTileEntity(int i, int j, int k) {
        return null;
    }

    @Override
    public void addTileEntity(TileEntity tileentity) {
    }

    @Override
    public void setTileEntity(int i, int j, int k, TileEntity tileentity) {
    }

    @Override
    public void removeTileEntity(int i, int j, int k) {
    }

    @Override
    public void onChunkLoad() {
    }

    @Override
    public void onChunkUnload() {
    }

    @Override
    public void populateChunk() {
    }

    @Override
    public void getEntitiesInBox(Entity except, BoundingBox bb, List toAppendOn, EntityPredicates test) {
    }

    @Override
    public void getEntitiesOfType(Class type, BoundingBox bb, List toAppendOn, EntityPredicates test) {
    }

    @Override
    public boolean needsSave(boolean force) {
        return false;
    }

    @Override
    public Random getRandomSeeded(long salt) {
        // The seed mixes the world seed with squared and linear terms of both chunk coordinates,
        // so each chunk gets its own repeatable sequence. Because + binds tighter than ^, the
        // whole sum is XORed with salt. The squares are taken in long after the cast, so large
        // coordinates do not overflow int.
        return new Random(this.worldObj.getSeed() + (long) this.xPosition * this.xPosition * 0x4c1906L + (this.xPosition * 0x5ac0dbL) + (long) this.zPosition * this.zPosition * 0x4307a7L + (this.zPosition * 0x5f24fL) ^ salt);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isPopulated(int x, int z) {
        return true;
    }
}
