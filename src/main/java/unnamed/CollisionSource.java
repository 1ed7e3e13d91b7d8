package unnamed;

import java.util.List;

/**
 * Something in a block space that supplies its own collision boxes.
 */
public interface CollisionSource {

    /**
     * Adds the boxes, in world coordinates, that intersect the mask.
     */
    void addCollisionBoxes(BoundingBox mask, List<BoundingBox> list, Entity ent);
}
