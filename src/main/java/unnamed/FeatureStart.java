/*
 * Holds one structure's pieces and the box enclosing them, places pieces into the world one area
 * at a time, shifts everything vertically and saves the chunk position and box. updateBoundingBox
 * (or its two other names) must run before the height methods and moveBy, because they read the
 * box.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * One structure started in a chunk: its pieces and the box around all of them.
 */
public class FeatureStart {
    public LinkedList components = new LinkedList();
    /**
     * The same list object as components, so a change made through either name shows in both.
     */
    public LinkedList pieces = this.components;
    public BoundingBox2 boundingBox;
    public int chunkX;
    public int chunkZ;

    public FeatureStart() {
    }

    public FeatureStart(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public BoundingBox2 getBoundingBox() {
        return this.boundingBox;
    }

    public LinkedList getComponents() {
        return this.components;
    }

    /** Places every piece that reaches into the given area; pieces placed whole are dropped. */
    public void generateStructure(World world, Random random, BoundingBox2 area) {
        Iterator it = this.components.iterator();
        while (it.hasNext()) {
            StructurePiece piece = (StructurePiece) it.next();
            // A piece outside the area is skipped without calling addComponentParts. A piece is
            // removed through the iterator only when addComponentParts returns false, which keeps
            // the loop valid.
            if (piece.getBoundingBox().intersects(area) && !piece.addComponentParts(world, random, area)) {
                it.remove();
            }
        }
    }

    public void updateBoundingBox() {
        // With no pieces, the box stays the invalid one it starts as.
        this.boundingBox = BoundingBox2.createInvalid();
        for (Object piece : this.components) {
            this.boundingBox.encompass(((StructurePiece) piece).getBoundingBox());
        }
    }

    public void updateBounds() {
        this.updateBoundingBox();
    }

    public void finalizeStructure() {
        this.updateBoundingBox();
    }

    /** Lowers the structure so its top sits at least margin blocks under sea level. */
    public void markAvailableHeight(World world, Random random, int margin) {
        int top = 63 - margin;
        // Example: margin 10 gives top 53. A box whose getYSpan() is 19 gives height 20, which is
        // raised by 0 to 32. moveBy then puts the box's maxY exactly at that height, from 20 to
        // 52.
        int height = this.boundingBox.getYSpan() + 1;
        if (height < top) {
            height += random.nextInt(top - height);
        }
        this.moveBy(height - this.boundingBox.maxY);
    }

    public void fitToWorld(World world, Random random, int margin) {
        this.markAvailableHeight(world, random, margin);
    }

    /** Moves the structure to a random height between minY and maxY. */
    public void setRandomHeight(World world, Random random, int minY, int maxY) {
        // Example: minY 10, maxY 40 and a getYSpan() of 10 give range 21, so the new minY is 10 to
        // 30. A range of 1 or less puts it at minY.
        int range = maxY - minY + 1 - this.boundingBox.getYSpan();
        int y = range > 1 ? minY + random.nextInt(range) : minY;
        this.moveBy(y - this.boundingBox.minY);
    }

    public void moveBy(int dy) {
        this.boundingBox.move(0, dy, 0);
        for (Object piece : this.components) {
            ((StructurePiece) piece).getBoundingBox().move(0, dy, 0);
        }
    }

    public boolean isValid() {
        return true;
    }

    public void writeToNBT(DataComponent compound) {
        compound.setInteger("ChunkX", this.chunkX);
        compound.setInteger("ChunkZ", this.chunkZ);
        if (this.boundingBox != null) {
            compound.setTag("BB", this.boundingBox.toTag());
        }
    }

    public void readFromNBT(DataComponent compound) {
        this.chunkX = compound.getInteger("ChunkX");
        this.chunkZ = compound.getInteger("ChunkZ");
        if (compound.hasKey("BB")) {
            this.boundingBox = new BoundingBox2(compound.getIntArray("BB"));
        }
    }
}
