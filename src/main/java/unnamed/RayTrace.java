/*
 * Finds what the client's view entity is looking at: an entity by testing the look ray against
 * each loaded entity's expanded bounding box, or a block through the view entity's own ray trace.
 * Both read shared state from the GameClient singleton, and in the entity search a block hit
 * nearer than any entity wins.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RayTrace {

    /**
     * Uses a full partial tick and the visibility filter, then returns the hit only if it is a
     * PlayerEntity2, otherwise null.
     */
    public static PlayerEntity2 rayTraceLivingEntity(double distance) {
        Entity entity = rayTraceEntities(1.0F, distance, true);
        return entity instanceof PlayerEntity2 ? (PlayerEntity2) entity : null;
    }

    public static Entity rayTraceEntity(double distance) {
        return rayTraceEntities(1.0F, distance, false);
    }

    /**
     * flag adds the canBeSeen filter; partial drives the eye position, look vector and block
     * trace.
     */
    public static Entity rayTraceEntities(float partial, double distance, boolean flag) {
        GameClient game = GameClient.getInstance();
        Entity result = null;
        if(game.viewEntity != null && game.world != null) {
            RayTraceResult hit = game.viewEntity.rayTrace(distance, partial);
            Vec3 eyePos = game.viewEntity.getPosition(partial);
            double maxDist = distance;
            // A block hit shortens the range: with distance 5 and a block at 3, maxDist becomes 3,
            // so only entities nearer than 3 can be returned.
            if(hit != null) {
                maxDist = hit.hitVec.distance(eyePos);
            }

            Vec3 look = game.viewEntity.getLook(partial);
            Vec3 endPos = eyePos.add(look.xPos * distance, look.yPos * distance, look.zPos * distance);
            // Iterates over a copy so changes to the world's list during the loop do not disturb
            // the iteration.
            List entities = new ArrayList(game.world.loadedEntityList);
            double closest = maxDist;
            Iterator iterator = entities.iterator();

            // The nested loops skip entities that are not pickable, the local player and, when
            // flag is set, any that cannot be seen.
            while(true) {
                Entity entity;
                do {
                    do {
                        do {
                            if(!iterator.hasNext()) {
                                // An entity is returned only if it is nearer than the block hit,
                                // or when there was no block hit.
                                if(result != null && (closest < maxDist || hit == null)) {
                                    return result;
                                }

                                return null;
                            }

                            entity = (Entity) iterator.next();
                        } while(!entity.isPickable());
                    } while(entity == game.player);
                } while(flag && !entity.canBeSeen());

                double border = entity.getCollisionBorderSize();
                BoundingBox box = entity.boundingBox.expand(border, border, border);
                RayTraceResult hit2 = box.calculateIntercept(eyePos, endPos);
                // An eye inside the expanded box counts as distance 0, the nearest possible.
                if(box.isVecInside(eyePos)) {
                    if(0.0 < closest || closest == 0.0) {
                        result = entity;
                        closest = 0.0;
                    }
                } else if(hit2 != null) {
                    double dist = eyePos.distance(hit2.hitVec);

                    if(dist < closest || closest == 0.0) {
                        // The ridden entity is taken only while closest is 0 and leaves closest at
                        // 0, so any later intercepting entity replaces it.
                        if(entity == game.viewEntity.ridingEntity && !entity.isPassenger()) {
                            if(closest == 0.0) {
                                result = entity;
                            }
                        } else {
                            result = entity;
                            closest = dist;
                        }
                    }
                }
            }
        } else {
            return null;
        }
    }

    public static Block2 rayTraceBlock(double distance) {
        GameClient game = GameClient.getInstance();
        EntityLiving viewEntity = game.viewEntity;
        if(viewEntity == null) {
            return null;
        } else {
            RayTraceResult hit = viewEntity.rayTrace(distance, 1.0F);
            if(hit == null) {
                return null;
            } else {
                // A hit on a ModelInstance whose data is disabled counts as no block.
                if(hit.hitInfo != null && hit.hitInfo instanceof ModelInstance model && !model.getData().isEnabled()) {
                    return null;
                }

                return hit.typeOfHit == RayTraceResult.HitType.BLOCK ? game.world.getBlock(hit.blockX, hit.blockY, hit.blockZ) : null;
            }
        }
    }
}
