/*
 * Finds wooden doors around queued positions and groups them into villages, then saves and
 * restores those villages. Callers queue positions with enqueueCandidate. Each tick scans the
 * oldest queued position for doors and records each unknown door, along with the side the sky
 * marks as inside. It then hands the new doors to the first village close enough, or to a fresh
 * village. Door records wait in doorInfos only within one tick, because assignment clears the
 * list. The tick counter stamps door records, drives periodic dirty marking and is saved with the
 * villages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the villages of a world. Villages are tracked as groups of wooden doors near each other.
 */
public class VillageCollection extends DirtyableNamed {
    /**
     * Positions queued for a door scan, oldest first; enqueueCandidate stops adding only once the
     * list holds more than 64, so it can reach 65 entries.
     */
    public List pendingCandidates = new ArrayList();
    /**
     * Doors found by the latest scan that belong to no village yet; emptied at the end of every
     * assignDoorsToVillages call.
     */
    public List doorInfos = new ArrayList();
    public List villages = new ArrayList();
    /**
     * Counts calls to tick; stamped on door records as their last active tick and saved under the
     * Tick key.
     */
    public int tickCounter;
    public World world;

    public VillageCollection(String name) {
        super(name);
    }

    // Constructor for new instances
    public VillageCollection(World world) {
        super("villages");
        this.world = world;
        // Marked dirty at creation, unlike the name-only constructor.
        markDirty();
    }

    /**
     * Passes the world on to each village too, since onWorldLoad builds villages with the
     * no-argument constructor.
     */
    public void setWorld(World world) {
        this.world = world;
        for (Village village : (List<Village>) villages) {
            village.setWorld(world);
        }
    }

    public void enqueueCandidate(int x, int y, int z) {
        // Drops the position when the queue is over 64 entries or already holds the same
        // coordinates, so repeated requests for one spot cost one scan.
        if (pendingCandidates.size() > 64) {
            return;
        }
        if (hasPendingCandidate(x, y, z)) {
            return;
        }
        pendingCandidates.add(new BlockPos(x, y, z));
    }

    /**
     * Villages age first, and abandoned ones are removed before new doors are matched so no door
     * joins a removed village; then one queued position is scanned and the doors it found are
     * assigned in the same tick.
     */
    public void tick() {
        tickCounter++;
        for (Village village : (List<Village>) villages) {
            village.tick(tickCounter);
        }
        removeDeadVillages();
        processNextCandidate();
        assignDoorsToVillages();
        // Every 400th tick, for example ticks 400 and 800, the collection is flagged dirty.
        if (tickCounter % 400 == 0) {
            markDirty();
        }
    }

    public void removeDeadVillages() {
        // Removal goes through the iterator because removing from the list directly while looping
        // would throw ConcurrentModificationException.
        Iterator villagesIter = villages.iterator();
        while (villagesIter.hasNext()) {
            Village village = (Village)villagesIter.next();
            if (village.isAbandoned()) {
                villagesIter.remove();
                markDirty();
            }
        }
    }

    public List getVillages() {
        return villages;
    }

    /**
     * Returns the closest village whose radius plus margin reaches the point, or null. Example: a
     * village of radius 10 centred 12 blocks away qualifies with margin 2 (144 ≤ 12 × 12) but not
     * with margin 1 (144 > 11 × 11).
     */
    public Village findNearestVillage(int x, int y, int z, int margin) {
        Village nearest = null;
        float nearestDistSq = Float.MAX_VALUE;

        for (Village v : (List<Village>) villages) {
            float distSq = v.getCenter().distanceSquared(x, y, z);
            if (distSq < nearestDistSq) {
                float range = margin + v.getRadius();
                if (distSq <= range * range) {
                    nearest = v;
                    nearestDistSq = distSq;
                }
            }
        }

        return nearest;
    }

    /**
     * Takes only the oldest queued position, so each tick scans at most one 32 by 8 by 32 block
     * region.
     */
    public void processNextCandidate() {
        if (!pendingCandidates.isEmpty()) {
            BlockPos candidate = (BlockPos)pendingCandidates.remove(0);
            markDoorsNear(candidate);
        }
    }

    /**
     * Each door joins the first village in list order whose centre lies within its radius plus 32
     * blocks, which need not be the nearest; the squared distance is truncated to int before the
     * compare. A door with no such village starts a new one, and later doors in the same pass can
     * join it because it is already in the list.
     */
    public void assignDoorsToVillages() {
        for(int i = 0; i < doorInfos.size(); ++i) {
            VillageDoorInfo doorInfo = (VillageDoorInfo)doorInfos.get(i);
            boolean hasMatchingVillage = false;
            Iterator villageIter = villages.iterator();

            while (villageIter.hasNext()) {
                Village village = (Village)villageIter.next();
                int distSq = (int)village.getCenter().distanceSquared(doorInfo.doorX, doorInfo.doorY, doorInfo.doorZ);
                float range = 32.0F + village.getRadius();
                if (distSq > range * range) {
                    continue;
                }
                village.addDoorInfo(doorInfo);
                hasMatchingVillage = true;
                break;
            }

            if (!hasMatchingVillage) {
                Village newVillage = new Village(world);
                newVillage.addDoorInfo(doorInfo);
                villages.add(newVillage);
                markDirty();
            }
        }

        doorInfos.clear();
    }

    /**
     * Upper bounds are exclusive, so the scan covers offsets -16 to 15 on x and z and -4 to 3 on
     * y; around (0,64,0) that is x -16..15 and y 60..67. Known doors get their last active tick
     * refreshed, and unknown ones go to registerDoor.
     */
    public void markDoorsNear(BlockPos center) {
        byte rangeX = 16;
        byte rangeY = 4;
        byte rangeZ = 16;

        for (int x = center.posX - rangeX; x < center.posX + rangeX; ++x) {
            for (int y = center.posY - rangeY; y < center.posY + rangeY; ++y) {
                for (int z = center.posZ - rangeZ; z < center.posZ + rangeZ; ++z) {
                    if (isVillageBlock(x, y, z)) {
                        VillageDoorInfo doorInfo = getDoorInfo(x, y, z);
                        if (doorInfo == null) {
                            registerDoor(x, y, z);
                        } else {
                            doorInfo.lastActiveTick = tickCounter;
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches the unassigned doors first, matching x and z exactly and y within one block above
     * or below, then asks each village in turn; returns null if neither has the door.
     */
    public VillageDoorInfo getDoorInfo(int x, int y, int z) {
        Iterator iter = doorInfos.iterator();

        VillageDoorInfo doorInfo;
        do {
            if (!iter.hasNext()) {
                iter = villages.iterator();

                Village village;
                VillageDoorInfo villageDoor;
                do {
                    if (!iter.hasNext()) {
                        return null;
                    }

                    village = (Village)iter.next();
                    villageDoor = village.findDoorInfo(x, y, z);
                } while (villageDoor == null);

                return villageDoor;
            }

            doorInfo = (VillageDoorInfo)iter.next();
        } while (doorInfo.doorX != x || doorInfo.doorZ != z || Math.abs(doorInfo.doorY - y) > 1);

        return doorInfo;
    }

    /**
     * Orientation 0 or 2 samples five blocks each way along x; any other orientation samples along
     * z. Each sky-visible block on the positive side adds one and each on the negative side
     * subtracts one, and the inside offset of 2 points toward the side with less sky. Example: 3
     * sky blocks at positive offsets and 1 at negative gives a balance of 2, so the offset is -2.
     * A balance of 0 records nothing, so that door stays unknown and is tried again on later
     * scans.
     */
    public void registerDoor(int x, int y, int z) {
        int orientation = ((BlockDoor)Blocks.WOODEN_DOOR).getDoorOrientation(world, x, y, z);
        // Sky-visible blocks on either side tell which side of the door is outside
        int skyBalance = 0;
        int offset;
        if (orientation != 0 && orientation != 2) {
            for (offset = -5; offset < 0; ++offset) {
                if (world.canSeeSky(x, y, z + offset)) {
                    --skyBalance;
                }
            }

            for (offset = 1; offset <= 5; ++offset) {
                if (world.canSeeSky(x, y, z + offset)) {
                    ++skyBalance;
                }
            }

            if (skyBalance != 0) {
                doorInfos.add(new VillageDoorInfo(x, y, z, 0, skyBalance > 0 ? -2 : 2, tickCounter));
            }
        } else {
            for (offset = -5; offset < 0; ++offset) {
                if (world.canSeeSky(x + offset, y, z)) {
                    --skyBalance;
                }
            }

            for (offset = 1; offset <= 5; ++offset) {
                if (world.canSeeSky(x + offset, y, z)) {
                    ++skyBalance;
                }
            }

            if (skyBalance != 0) {
                doorInfos.add(new VillageDoorInfo(x, y, z, skyBalance > 0 ? -2 : 2, 0, tickCounter));
            }
        }
    }

    public boolean hasPendingCandidate(int x, int y, int z) {
        Iterator iter = pendingCandidates.iterator();

        BlockPos pos;
        do {
            if (!iter.hasNext()) {
                return false;
            }

            pos = (BlockPos)iter.next();
        } while (pos.posX != x || pos.posY != y || pos.posZ != z);

        return true;
    }

    public boolean isVillageBlock(int x, int y, int z) {
        return world.getBlock(x, y, z) == Blocks.WOODEN_DOOR;
    }

    @Override
    public void onWorldLoad(DataComponent tag) {
        // Loaded villages are appended to whatever the list already holds.
        tickCounter = tag.getInt("Tick");
        NBTTagList list = tag.getList("Villages", 10);

        for(int i = 0; i < list.size(); ++i) {
            DataComponent villageTag = list.getCompound(i);
            Village village = new Village();
            village.readFromTag(villageTag);
            villages.add(village);
        }
    }

    @Override
    public void onWorldSave(DataComponent tag) {
        // Writes each village as its own tag in a list under Villages, the shape that onWorldLoad
        // reads back.
        tag.setInt("Tick", tickCounter);
        NBTTagList list = new NBTTagList();
        Iterator iter = villages.iterator();

        while(iter.hasNext()) {
            Village village = (Village)iter.next();
            DataComponent villageTag = new DataComponent();
            village.writeToTag(villageTag);
            list.append(villageTag);
        }

        tag.setTag("Villages", list);
    }
}
