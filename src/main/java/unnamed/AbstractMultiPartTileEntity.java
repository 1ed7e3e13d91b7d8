/*
 * Gives a block entity made of several parts ray tracing and collision boxes, using the part count
 * and per-part local boxes that subclasses supply. Both rayTrace and addCollisionBoxes walk part
 * indices from 0 up to getPartCount() - 1. Each skips parts whose box is null and shifts the box
 * by the block coordinates before testing it. rayTrace keeps the hit nearest the ray origin and
 * stamps it with the part index and block position.
 */
package unnamed;

import java.util.List;

public abstract class AbstractMultiPartTileEntity extends AbstractPartTileEntity implements RayTraceable, CollisionSource {

    public abstract int getPartCount();

    /**
     * The box of one part in block-local coordinates, or null when the part has none.
     */
    public abstract BoundingBox getPartBox(int part);

    /**
     * Returns the hit nearer to org by squared distance. If one side is null, the other is
     * returned. On a tie, b wins.
     */
    private static RayTraceResult closer(RayTraceResult a, RayTraceResult b, Vec3 org) {
        if(a == null)
            return b;
        if(b == null)
            return a;
        return a.hitVec.distanceSq(org) < b.hitVec.distanceSq(org) ? a : b;
    }

    @Override
    public RayTraceResult rayTrace(Vec3 org, Vec3 dst) {
        RayTraceResult ret = null;
        int count = getPartCount();
        for (int i = 0; i < count; ++i) {
            BoundingBox bb = getPartBox(i);
            if(bb != null) {
                // Boxes are block-local, so they are shifted by the block position before any test
                // against world-space rays.
                bb.move(xCoord, yCoord, zCoord);
                RayTraceResult hit = bb.rayTrace(org, dst);
                if (hit != null) {
                    // Tags the hit with the part index that produced it, so callers can tell which
                    // part was struck.
                    hit.hitIndex = i;
                    hit.typeOfHit = RayTraceResult.HitType.BLOCK;
                    hit.blockX = xCoord;
                    hit.blockY = yCoord;
                    hit.blockZ = zCoord;
                    // Keeps only the nearest hit across all parts, so a part behind another part
                    // never wins.
                    ret = closer(ret, hit, org);
                }
            }
        }
        return ret;
    }

    @Override
    public void addCollisionBoxes(BoundingBox mask, List<BoundingBox> list, Entity ent) {
        int count = getPartCount();
        for (int i = 0; i < count; ++i) {
            BoundingBox bb = getPartBox(i);
            if (bb != null) {
                bb.move(xCoord, yCoord, zCoord);
                // Only boxes that overlap the mask are added; boxes outside the query region are
                // dropped.
                if (bb.intersects(mask))
                    list.add(bb);
            }
        }
    }
}
