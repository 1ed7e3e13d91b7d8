/*
 * A biome source that reports a single fixed biome and a single fixed float for every position,
 * whatever coordinates or area size it is asked about. The fill methods fill the first xSize *
 * zSize slots and return the caller's array when it is large enough, or else a new one.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ConstantLayer extends BiomeSource {

    public Biome block;
    public float temp;

    public ConstantLayer(Biome block, float temp) {
        this.block = block;
        this.temp = temp;
    }

    @Override
    public Biome getBlock(int x, int z) {
        return this.block;
    }

    @Override
    public Biome[] fillBlocks(Biome[] blocks, int x, int z, int xSize, int zSize) {
        // A null or short array is replaced, so callers must use the returned array; any slots
        // past xSize * zSize are left untouched.
        if (blocks == null || blocks.length < xSize * zSize)
            blocks = new Biome[xSize * zSize];

        Arrays.fill(blocks, 0, xSize * zSize, this.block);
        return blocks;
    }

    @Override
    public float[] fillValues(float[] values, int x, int z, int xSize, int zSize) {
        if (values == null || values.length < xSize * zSize)
            values = new float[xSize * zSize];

        Arrays.fill(values, 0, xSize * zSize, this.temp);
        return values;
    }

    @Override
    public Biome[] fillBlockCopy(Biome[] blocks, int x, int z, int xSize, int zSize) {
        if (blocks == null || blocks.length < xSize * zSize)
            blocks = new Biome[xSize * zSize];

        Arrays.fill(blocks, 0, xSize * zSize, this.block);
        return blocks;
    }

    @Override
    public Biome[] fillBlocksWithFlag(Biome[] blocks, int x, int z, int xSize, int zSize, boolean flag) {
        return this.fillBlockCopy(blocks, x, z, xSize, zSize);
    }

    @Override
    public BlockPos5 findSpawnPosition(int centerX, int centerZ, int radius, List blockList, Random rand) {
        // Returns null unless the fixed biome is in the list; otherwise it picks x and z uniformly
        // in the square around the centre, with y always 0. Example: radius 8 and centerX 100 give
        // x from 100 - 8 + 0 = 92 up to 92 + 16 = 108.
        return blockList.contains(this.block) ? new BlockPos5(centerX - radius + rand.nextInt(radius * 2 + 1), 0, centerZ - radius + rand.nextInt(radius * 2 + 1)) : null;
    }

    @Override
    public boolean containsBlock(int centerX, int centerZ, int radius, List blocks) {
        // The area is ignored because every position has the same biome.
        return blocks.contains(this.block);
    }
}
