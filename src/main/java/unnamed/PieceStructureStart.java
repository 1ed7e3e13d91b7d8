/*
 * Builds a structure start for one chunk by placing a single start piece near the chunk's corner,
 * letting that piece add its children to the shared pieces list, then recomputing the bounds and
 * fitting the result to the world.
 */
package unnamed;

import java.util.Random;

public class PieceStructureStart extends FeatureStart
{
    public PieceStructureStart()
    {
    }

    public PieceStructureStart(World world, Random random, int chunkX, int chunkZ)
    {
        super(chunkX, chunkZ);
        // chunk coordinates to block coordinates, two blocks into the chunk
        StructurePieces.StartPiece startPiece = new StructurePieces.StartPiece(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        pieces.add(startPiece);
        startPiece.addChildren(startPiece, pieces, random);
        updateBounds();
        fitToWorld(world, random, 10);
    }
}
