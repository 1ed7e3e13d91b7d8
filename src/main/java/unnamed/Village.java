/*
 * Tracks a village as a list of doors plus a running sum of their coordinates, from which the
 * centre is taken as a mean. Adding a door adds its coordinates to the sum and dropping a stale
 * door subtracts them, and each such change recomputes centre and radius. tick must be called with
 * the current tick so door ages and the villager count stay current. The whole state, sum
 * included, round-trips through writeToTag and readFromTag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A village: the doors that belong to it, their centre and reach, and how many villagers live in
 * it. Doors nobody has passed for a while drop out; a village without doors is abandoned.
 */
public class Village {
    /**
     * Null after the no-argument constructor until setWorld is called; a tick that is a multiple
     * of 20 needs it.
     */
    public World world;
    public final List<VillageDoorInfo> doors = new ArrayList<>();
    /**
     * Not a position: the sum of all door coordinates, divided by the door count to get the
     * centre.
     */
    public final BlockPos centerHelper = new BlockPos(0, 0, 0);
    public final BlockPos center = new BlockPos(0, 0, 0);
    /**
     * At least 32 while any door exists, 0 once the last door is gone.
     */
    public int radius;
    public int lastAddDoorTimestamp;
    public int tickCounter;
    public int numVillagers;

    public Village() {
    }

    public Village(World world) {
        this.world = world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public void tick(int tick) {
        // Stored first, because door ages in removeDeadDoors are measured against it.
        this.tickCounter = tick;
        this.removeDeadDoors();
        // The villager count is refreshed once every 20 ticks, not on every call.
        if (tick % 20 == 0) {
            this.updateVillagerCount();
        }
    }

    private void updateVillagerCount() {
        // The box reaches radius blocks sideways and 4 up and down from the centre: with the
        // centre at y 64 it counts villagers from y 60 to 68.
        List list = this.world.getEntitiesWithinAABB(Villager.class, BoundingBox.getBoundingBox(
                this.center.posX - this.radius, this.center.posY - 4, this.center.posZ - this.radius,
                this.center.posX + this.radius, this.center.posY + 4, this.center.posZ + this.radius));
        this.numVillagers = list.size();
    }

    private void removeDeadDoors() {
        boolean removed = false;
        // On about one call in 50 every door's inside count is also reset; with no world this
        // never happens.
        boolean check = this.world != null && this.world.rand.nextInt(50) == 0;
        Iterator<VillageDoorInfo> it = this.doors.iterator();
        while (it.hasNext()) {
            VillageDoorInfo door = it.next();
            if (check) {
                door.resetInsideCount();
            }
            // A door goes once more than 1200 ticks have passed since it was last active: last
            // active at 1000, it is dropped at tick 2201.
            if (this.tickCounter - door.lastActiveTick > 1200) {
                // Subtracted before removal so the sum keeps matching exactly the doors that
                // remain.
                this.centerHelper.set(this.centerHelper.posX - door.doorX, this.centerHelper.posY - door.doorY, this.centerHelper.posZ - door.doorZ);
                removed = true;
                it.remove();
            }
        }
        // Centre and radius are recomputed only if a door was actually dropped.
        if (removed) {
            this.updateCenterAndRadius();
        }
    }

    private void updateCenterAndRadius() {
        int count = this.doors.size();
        // With no doors the centre resets to the origin and the radius to 0, which also avoids
        // dividing by zero below.
        if (count == 0) {
            this.center.set(0, 0, 0);
            this.radius = 0;
            return;
        }
        // Integer division truncates toward zero: doors at x 10 and 13 sum to 23, giving centre x
        // 11.
        this.center.set(this.centerHelper.posX / count, this.centerHelper.posY / count, this.centerHelper.posZ / count);
        int maxDistanceSq = 0;
        for (VillageDoorInfo door : this.doors) {
            maxDistanceSq = Math.max(door.distanceSq(this.center.posX, this.center.posY, this.center.posZ), maxDistanceSq);
        }
        // The farthest door sets the radius with a floor of 32: a greatest distance squared of
        // 1500 gives sqrt 38.7, cut to 38, plus 1 is 39.
        this.radius = Math.max(32, (int) Math.sqrt(maxDistanceSq) + 1);
    }

    public void addDoorInfo(VillageDoorInfo door) {
        this.doors.add(door);
        // The sum is updated before the recompute so the new door counts toward the centre.
        this.centerHelper.set(this.centerHelper.posX + door.doorX, this.centerHelper.posY + door.doorY, this.centerHelper.posZ + door.doorZ);
        this.updateCenterAndRadius();
        // Takes the door's last active tick, not the village tick counter.
        this.lastAddDoorTimestamp = door.lastActiveTick;
    }

    public VillageDoorInfo findDoorInfo(int x, int y, int z) {
        // Quick reject for points beyond the radius; the edge itself still passes here, while
        // isInside needs strictly less.
        if (this.center.distanceSquared(x, y, z) > this.radius * this.radius) {
            return null;
        }
        for (VillageDoorInfo door : this.doors) {
            // x and z must match exactly, but a door one block above or below y still matches.
            if (door.doorX == x && door.doorZ == z && Math.abs(door.doorY - y) <= 1) {
                return door;
            }
        }
        return null;
    }

    public VillageDoorInfo getDoorInfo(int x, int y, int z) {
        return this.findDoorInfo(x, y, z);
    }

    /** The door nearest to the point, preferring doors with fewer villagers around them. */
    public VillageDoorInfo findNearestDoor(int x, int y, int z) {
        VillageDoorInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (VillageDoorInfo door : this.doors) {
            // Each villager counted inside adds 256, as much as 16 blocks of extra distance: a
            // door at distance squared 100 with 2 inside scores 612 and loses to one at 400 with
            // none. Ties keep the earlier door, and with no doors the result is null.
            int score = door.distanceSq(x, y, z) + door.getInsideCount() * 256;
            if (score < bestScore) {
                best = door;
                bestScore = score;
            }
        }
        return best;
    }

    public List<VillageDoorInfo> getDoors() {
        return this.doors;
    }

    public BlockPos getCenter() {
        return this.center;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getDoorCount() {
        return this.doors.size();
    }

    public boolean hasDoors() {
        return !this.doors.isEmpty();
    }

    public int getTicksSinceLastDoorAdded() {
        return this.tickCounter - this.lastAddDoorTimestamp;
    }

    public int getVillagerCount() {
        return this.numVillagers;
    }

    public int getPopulationSize() {
        return this.numVillagers;
    }

    public boolean isAbandoned() {
        return this.doors.isEmpty();
    }

    public boolean isInside(int x, int y, int z) {
        return this.center.distanceSquared(x, y, z) < this.radius * this.radius;
    }

    public void readFromTag(DataComponent tag) {
        // Call this on a village with no doors: the doors read below are appended to the list
        // already held.
        this.numVillagers = tag.getInteger("PopSize");
        this.radius = tag.getInteger("Radius");
        this.lastAddDoorTimestamp = tag.getInteger("Stable");
        this.tickCounter = tag.getInteger("Tick");
        this.center.set(tag.getInteger("CX"), tag.getInteger("CY"), tag.getInteger("CZ"));
        // The saved coordinate sum is restored as is rather than rebuilt from the doors, so later
        // adds and removals continue from it.
        this.centerHelper.set(tag.getInteger("ACX"), tag.getInteger("ACY"), tag.getInteger("ACZ"));
        NBTTagList list = tag.getTagList("Doors", 10);
        for (int i = 0; i < list.tagCount(); ++i) {
            DataComponent doorTag = list.getCompoundTagAt(i);
            // Keys match those written in writeToTag, including the offsets and the last active
            // tick.
            this.doors.add(new VillageDoorInfo(doorTag.getInteger("X"), doorTag.getInteger("Y"), doorTag.getInteger("Z"),
                    doorTag.getInteger("IDX"), doorTag.getInteger("IDZ"), doorTag.getInteger("TS")));
        }
    }

    public void writeToTag(DataComponent tag) {
        tag.setInteger("PopSize", this.numVillagers);
        tag.setInteger("Radius", this.radius);
        tag.setInteger("Stable", this.lastAddDoorTimestamp);
        tag.setInteger("Tick", this.tickCounter);
        tag.setInteger("CX", this.center.posX);
        tag.setInteger("CY", this.center.posY);
        tag.setInteger("CZ", this.center.posZ);
        tag.setInteger("ACX", this.centerHelper.posX);
        tag.setInteger("ACY", this.centerHelper.posY);
        tag.setInteger("ACZ", this.centerHelper.posZ);
        NBTTagList list = new NBTTagList();
        for (VillageDoorInfo door : this.doors) {
            DataComponent doorTag = new DataComponent();
            doorTag.setInteger("X", door.doorX);
            doorTag.setInteger("Y", door.doorY);
            doorTag.setInteger("Z", door.doorZ);
            doorTag.setInteger("IDX", door.offsetX);
            doorTag.setInteger("IDZ", door.offsetZ);
            doorTag.setInteger("TS", door.lastActiveTick);
            list.appendTag(doorTag);
        }
        tag.setTag("Doors", list);
    }
}
