/*
 * Decides which chunks start a village and builds its pieces. canSpawnAt splits chunk coordinates
 * into square cells of distance chunks, picks one candidate chunk per cell from a Random obtained
 * for that cell, and accepts it only in a listed biome. createStart then grows a VillageStart from
 * a start piece, expanding pending roads before houses, and marks it valid once enough non-road
 * pieces exist; that flag is saved and reloaded with the tag.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

public class VillageFeature extends StructureFeature
{
    public static List villageBiomes = Arrays.asList(new Biome[] {Biome.PLAINS, Biome.DESERT, Biome.SAVANNA});
    public int size;
    public int distance;
    public int separation;

    public VillageFeature()
    {
        distance = 32;
        separation = 8;
    }

    public VillageFeature(Map args)
    {
        this();
        Iterator iterator = args.entrySet().iterator();

        while (iterator.hasNext())
        {
            Entry entry = (Entry)iterator.next();

            if (entry.getKey().equals("size"))
            {
                // Size may not go below 0, and distance must exceed separation so that distance -
                // separation stays positive for nextInt in canSpawnAt; unknown keys are ignored
                // and separation keeps its default of 8.
                size = MathHelper.parseIntWithDefaultAndMin((String)entry.getValue(), size, 0);
            }
            else if (entry.getKey().equals("distance"))
            {
                distance = MathHelper.parseIntWithDefaultAndMin((String)entry.getValue(), distance, separation + 1);
            }
        }
    }

    @Override
    public String getStructureName()
    {
        return "Village";
    }

    @Override
    public boolean canSpawnAt(int x, int z)
    {
        int origX = x;
        int origZ = z;

        // Shift negative coordinates so the grid division rounds down
        if (x < 0)
        {
            x -= distance - 1;
        }

        if (z < 0)
        {
            z -= distance - 1;
        }

        // With distance 32, x=-1 becomes -32 and lands in cell -1, not 0 as truncating division
        // would give.
        int gridX = x / distance;
        int gridZ = z / distance;
        Random rand = world.getSeededRandom(gridX, gridZ, 10387312);
        gridX *= distance;
        gridZ *= distance;
        // The offset is below distance - separation, so with 32 and 8 the candidate falls 0..23
        // chunks into its cell, leaving the last 8 columns of each cell unused.
        gridX += rand.nextInt(distance - separation);
        gridZ += rand.nextInt(distance - separation);

        if (origX == gridX && origZ == gridZ)
        {
            // The biome is tested at block offset 8 within the chunk on both axes.
            boolean viable = world.getBiomeSource().containsBlock(origX * 16 + 8, origZ * 16 + 8, 0, villageBiomes);

            if (viable)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public FeatureStart createStart(int grid_x, int grid_y)
    {
        return new VillageFeature.VillageStart(world, random, grid_x, grid_y, size);
    }

    public static class VillageStart extends FeatureStart
    {
        public boolean valid;

        public VillageStart() {}

        public VillageStart(World world, Random rand, int blank_x, int blank_y, int size)
        {
            super(blank_x, blank_y);
            List pieceWeights = VillagePieces.createPieces(rand, size);
            // Chunk coordinates become block coordinates by shifting left 4, then moving 2 blocks
            // further in.
            VillagePieces.VillageStartPiece startPiece = new VillagePieces.VillageStartPiece(world.getBiomeSource(), 0, rand, (blank_x << 4) + 2, (blank_y << 4) + 2, pieceWeights, size);
            components.add(startPiece);
            startPiece.buildComponent(startPiece, components, rand);
            List pendingRoads = startPiece.pendingRoads;
            List pendingHouses = startPiece.pendingHouses;

            // Roads are expanded first; houses only once no roads are pending
            while (!pendingRoads.isEmpty() || !pendingHouses.isEmpty())
            {
                if (pendingRoads.isEmpty())
                {
                    // A piece is removed before it is built, so each pending entry is expanded at
                    // most once.
                    int index = rand.nextInt(pendingHouses.size());
                    StructurePiece piece = (StructurePiece)pendingHouses.remove(index);
                    piece.buildComponent(startPiece, components, rand);
                }
                else
                {
                    int index = rand.nextInt(pendingRoads.size());
                    StructurePiece piece = (StructurePiece)pendingRoads.remove(index);
                    piece.buildComponent(startPiece, components, rand);
                }
            }

            // Finalizing runs only after every pending piece is expanded, and the count below then
            // scans the full component list.
            finalizeStructure();
            int nonRoadCount = 0;
            Iterator iterator = components.iterator();

            while (iterator.hasNext())
            {
                StructurePiece piece = (StructurePiece)iterator.next();

                if (!(piece instanceof VillagePieces.VillageRoad))
                {
                    ++nonRoadCount;
                }
            }

            // A village counts only with more than two non-road pieces
            valid = nonRoadCount > 2;
        }

        @Override
        public boolean isValid()
        {
            return valid;
        }

        @Override
        public void writeToNBT(DataComponent compound)
        {
            super.writeToNBT(compound);
            // Storing the flag lets a reloaded start report validity without rebuilding its
            // pieces.
            compound.setBoolean("Valid", valid);
        }

        @Override
        public void readFromNBT(DataComponent compound)
        {
            super.readFromNBT(compound);
            valid = compound.getBoolean("Valid");
        }
    }
}
