/*
 * Leads a creature, at night only if nightOnly is set, to village doors it has not visited
 * recently. canUse finds the nearest village and its closest unvisited door, plans a path there,
 * and falls back to a random point toward the door. start follows the stored path until it ends or
 * the creature comes within its width plus 4 blocks of the door. stop marks the door visited if
 * the path finished or the creature got within 4 blocks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VillageEntryGoal extends Goal {
    public CreatureEntity entity;
    public double speed;
    public Path path;
    public VillageDoorInfo door;
    public boolean nightOnly;
    public List visitedDoors;

    public VillageEntryGoal(CreatureEntity entity, double speed, boolean nightOnly) {
        this.visitedDoors = new ArrayList();
        this.entity = entity;
        this.speed = speed;
        this.nightOnly = nightOnly;
        this.setMutexBits(1);
    }

    @Override
    public boolean canUse() {
        this.pruneVisited();
        if (this.nightOnly && this.entity.worldObj.isDaytime()) {
            return false;
        } else {
            Village village = this.entity.worldObj.villageCollection.findNearestVillage(MathHelper.floor(this.entity.posX), MathHelper.floor(this.entity.posY), MathHelper.floor(this.entity.posZ), 0);
            if (village == null) {
                return false;
            } else {
                this.door = this.findDoor(village);
                if (this.door == null) {
                    return false;
                } else {
                    // path without breaking doors, then restore the previous setting
                    boolean breakDoors = this.entity.getNavigator().isCanPassDoors();
                    // Door passage is turned off only while the path is planned, and the earlier
                    // setting is put back afterwards so the navigator keeps its own setting.
                    this.entity.getNavigator().setCanPassDoors(false);
                    this.path = this.entity.getNavigator().getPathTo(this.door.doorX, this.door.doorY, this.door.doorZ);
                    this.entity.getNavigator().setCanPassDoors(breakDoors);
                    if (this.path != null) {
                        return true;
                    } else {
                        // If there is no direct path, a random point toward the door, within 10
                        // blocks horizontally and 7 vertically, is tried with the same door
                        // setting.
                        Vec3 target = PathFinder.findRandomTargetTowards(this.entity, 10, 7, Vec3.create(this.door.doorX, this.door.doorY, this.door.doorZ));
                        if (target == null) {
                            return false;
                        } else {
                            this.entity.getNavigator().setCanPassDoors(false);
                            this.path = this.entity.getNavigator().getPathTo(target.xPos, target.yPos, target.zPos);
                            this.entity.getNavigator().setCanPassDoors(breakDoors);
                            return this.path != null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (this.entity.getNavigator().isPathFinished()) {
            return false;
        } else {
            // With width 0.6 the reach is 4.6, so the goal keeps going while the squared distance
            // is above 21.16.
            float reach = this.entity.width + 4.0F;
            return this.entity.getDistanceSq(this.door.doorX, this.door.doorY, this.door.doorZ) > reach * reach;
        }
    }

    @Override
    public void start() {
        this.entity.getNavigator().tryMoveAlongPath(this.path, this.speed);
    }

    @Override
    public void stop() {
        if (this.entity.getNavigator().isPathFinished() || this.entity.getDistanceSq(this.door.doorX, this.door.doorY, this.door.doorZ) < 16.0D) {
            this.visitedDoors.add(this.door);
        }

    }

    public VillageDoorInfo findDoor(Village village) {
        Object nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        List doors = village.getDoors();
        Iterator iterator = doors.iterator();

        while (iterator.hasNext()) {
            VillageDoorInfo candidate = (VillageDoorInfo)iterator.next();
            int distance = candidate.distanceSq(MathHelper.floor(this.entity.posX), MathHelper.floor(this.entity.posY), MathHelper.floor(this.entity.posZ));
            // Strict less-than keeps the earlier door in list order when two are equally close,
            // and visited doors are skipped.
            if (distance < nearestDistance && !this.isVisited(candidate)) {
                nearest = candidate;
                nearestDistance = distance;
            }
        }

        return (VillageDoorInfo)nearest;
    }

    public boolean isVisited(VillageDoorInfo target) {
        Iterator iterator = this.visitedDoors.iterator();

        VillageDoorInfo visited;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            // Doors match by coordinates, not by identity, so a different object at the same
            // position counts as visited.
            visited = (VillageDoorInfo)iterator.next();
        } while (target.doorX != visited.doorX || target.doorY != visited.doorY || target.doorZ != visited.doorZ);

        return true;
    }

    public void pruneVisited() {
        if (this.visitedDoors.size() > 15) {
            // Additions go to the end, so this drops the oldest entry, only one per call, once the
            // list holds more than 15.
            this.visitedDoors.remove(0);
        }

    }
}
