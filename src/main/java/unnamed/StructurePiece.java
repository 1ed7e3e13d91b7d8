package unnamed;

import java.util.List;
import java.util.Random;

/**
 * One part of a structure: a box in the world that places its own blocks.
 */
public abstract class StructurePiece {
    public BoundingBox2 boundingBox;
    public int coordBaseMode;
    public int componentType;

    public StructurePiece() {
    }

    public StructurePiece(int componentType) {
        this.componentType = componentType;
        this.coordBaseMode = -1;
    }

    public BoundingBox2 getBoundingBox() {
        return this.boundingBox;
    }

    public int getComponentType() {
        return this.componentType;
    }

    /** Adds the pieces that hang off this one to the list. */
    public void buildComponent(StructurePiece start, List components, Random random) {
    }

    /** Places this piece's blocks inside area; false when the piece could not be placed. */
    public abstract boolean addComponentParts(World world, Random random, BoundingBox2 area);

    /** The first piece of the list whose box meets the given box, or null. */
    public static StructurePiece findIntersecting(List components, BoundingBox2 box) {
        for (Object piece : components) {
            StructurePiece p = (StructurePiece) piece;
            if (p.getBoundingBox() != null && p.getBoundingBox().intersects(box)) {
                return p;
            }
        }
        return null;
    }
}
