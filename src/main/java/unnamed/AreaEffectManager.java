/*
 * Zones are added and removed under a write lock and read under a read lock. A light query takes
 * the strongest contribution of any zone at a block, fading linearly to zero at 7.75 blocks, and
 * packs it into a light value only when it beats the level already there. Removal decays and
 * deactivates zones against the client world when one exists, and static helpers refresh
 * rendering, move packed positions between tracking sets and work out the light emitted by items
 * and entities.
 */
package unnamed;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.cazmusw.GameClient;

/**
 * Keeps higher-level track of all the individual AreaEffect zones in existence.
 * Its shared instance is retrieved with the getInstance() method.
 */
public class AreaEffectManager {

    /**
     * Shared instance of AreaEffectManager.
     */
    private static AreaEffectManager instance;

    /**
     * Current update mode, which sets the update interval.
     */
    public static UpdateMode updateMode = UpdateMode.OFF;

    public static boolean debugEnabled = false;

    /**
     * Effect radius and its square.
     */
    private static final double RADIUS = 8-0.25;
    /**
     * 7.75 squared is 60.0625, which lets intensityFrom test range without a square root.
     */
    private static final double RADIUS_SQUARED = RADIUS * RADIUS;

    /**
     * All the stored area effect objects.
     */
    private final Set<AreaEffect> zones = new ObjectOpenHashSet<>();

    /**
     * Read-write lock guarding the zones set.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Last update timestamp.
     */
    private long lastUpdateMillis = System.currentTimeMillis();

    /**
     * Count of zones that were active at the last update.
     */
    private int activeCount = 0;

    /**
     * The instance is created lazily on the first call, and later calls return the same object.
     */
    public static AreaEffectManager getInstance() {
        if (instance == null) {
            instance = new AreaEffectManager();
        }

        return instance;
    }

    public static boolean isEnabled() {
        return false;
    }

    public void updateCount(@NotNull World packet) {
        if (!isEnabled()) return;

        long millis = System.currentTimeMillis();
        // This runs at most once per update interval; the count is rebuilt from zero each time by
        // counting the zones whose update returns true.
        if (millis >= (lastUpdateMillis + updateMode.getInterval())) {
            lastUpdateMillis = millis;
            activeCount = 0;

            lock.readLock().lock();
            for (AreaEffect zone : zones) {
                if (zone.update(packet)) activeCount++;
            }
            lock.readLock().unlock();
        }
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void addZone(AreaEffect zone) {
        lock.writeLock().lock();
        zones.add(zone);
        lock.writeLock().unlock();
    }

    public void removeZone(@NotNull AreaEffect zone) {
        lock.writeLock().lock();
        // The loop stops after the first equal zone, which is deactivated only while a client
        // world exists and is otherwise just dropped from the set.
        for (Iterator<AreaEffect> it = zones.iterator(); it.hasNext(); ) {
            AreaEffect z = it.next();
            if (z.equals(zone)) {
                it.remove();
                if (GameClient.world != null) zone.deactivate(GameClient.world);
                break;
            }
        }
        lock.writeLock().unlock();
    }

    public void removeZoneWhere(@NotNull Predicate<AreaEffect> test) {
        lock.writeLock().lock();
        for (Iterator<AreaEffect> it = zones.iterator(); it.hasNext(); ) {
            AreaEffect z = it.next();
            // Only the first zone that passes the test is removed, and a zone with positive
            // intensity is decayed before it is deactivated.
            if (test.test(z)) {
                it.remove();
                if (GameClient.world != null) {
                    if (z.getIntensity() > 0) z.decay();
                    z.deactivate(GameClient.world);
                }
                break;
            }
        }
        lock.writeLock().unlock();
    }

    public void clearZones() {
        lock.writeLock().lock();
        // Removing through the iterator lets every zone be dropped during the loop; decay and
        // deactivate are skipped when there is no client world.
        for (Iterator<AreaEffect> it = zones.iterator(); it.hasNext(); ) {
            AreaEffect zone = it.next();
            it.remove();
            if (GameClient.world != null) {
                if (zone.getIntensity() > 0) zone.decay();
                zone.deactivate(GameClient.world);
            }
        }
        lock.writeLock().unlock();
    }

    public boolean containsZone(@NotNull AreaEffect zone) {
        lock.readLock().lock();
        boolean result = zones.contains(zone);
        lock.readLock().unlock();
        return result;
    }

    public int getZoneCount() {
        lock.readLock().lock();
        int result = zones.size();
        lock.readLock().unlock();
        return result;
    }

    /**
     * The peak starts at 0, so with no zones, or none in range, the result is 0; the peak is then
     * clamped into the range 0 to 15.
     */
    public double getIntensityAt(int x, int y, int z) {
        double max = 0;
        lock.readLock().lock();
        for (AreaEffect field: zones) {
            max = intensityFrom(x, y, z, field, max);
        }
        lock.readLock().unlock();
        max = MathHelper.clamp(max, 0.0, 15.0);
        return max;
    }

    public double getIntensityAt(@NotNull MutableVec3d vec) {
        return getIntensityAt(vec.getX(), vec.getY(), vec.getZ());
    }

    /**
     * Returns the larger of max and this zone's falloff value; a zone with intensity 0 or less, or
     * farther away than RADIUS, leaves max unchanged.
     */
    public static double intensityFrom(int x, int y, int z, @NotNull AreaEffect zone, double max) {
        int radius = zone.getIntensity();
        double proposedMax = max;

        if (radius > 0) {

            // The +0.5 shifts the sample point: for the block at the zone's own coordinates each
            // offset is 0.5, which gives a squared distance of 0.75.
            double dx = x - zone.getX() + 0.5;
            double dy = y - zone.getY() + 0.5;
            double dz = z - zone.getZ() + 0.5;

            double distance = dx * dx + dy * dy + dz * dz;

            // With intensity 10 at the zone's block, sqrt(0.75) is about 0.866 and 1 - 0.866/7.75
            // is about 0.888, so the value is about 8.88.
            if (distance <= RADIUS_SQUARED) {
                // linear fade out from full intensity at zone center to 0 at the radius edge
                proposedMax = (1 - Math.sqrt(distance) / RADIUS) * radius;

                if (proposedMax > max) {
                    max = proposedMax;
                }
            }
        }

        return max;
    }

    public static double intensityFrom(@NotNull MutableVec3d pos, @NotNull AreaEffect zone, double max) {
        return intensityFrom(pos.getX(), pos.getY(), pos.getZ(), zone, max);
    }

    public int getEncodedIntensity(int x, int y, int z, int currentLight) {
        return encodeIntensity(getIntensityAt(x, y, z), currentLight);
    }

    public int encodeIntensity(double intensity, int currentLight) {
        // The comparison uses bits 4 to 15 of currentLight; with currentLight 0x50 that is 5, and
        // 8.88 beats it.
        if (
                intensity > 0 &&
                intensity > ((currentLight & 0xFFFF) >> 4)
           )
        {
            // The top 12 bits are kept and intensity times 16, truncated, goes into the low 20
            // bits, so 8.88 becomes 142.
            currentLight = (currentLight & (~0xFFFFF)) | ((int)(intensity * 16) & 0xFFFFF);
        }

        return currentLight;
    }

    public static void refreshAt(@NotNull World packet, @NotNull BlockPos3 position) {
        refreshAt(packet, position.getX(), position.getY(), position.getZ());
    }

    public static void refreshAt(@NotNull World packet, long packedPosition) {
        refreshAt(packet, BlockPos3.fromLong(packedPosition));
    }

    public static void refreshAt(@NotNull World packet, int x, int y, int z) {
        packet.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
    }

    public static void updateTrackedPosition(@NotNull BlockPos3 pos, @Nullable LongOpenHashSet old, @Nullable LongOpenHashSet neu) {
        // Moves a packed position from one set to the other; either set may be null, and when both
        // are null the position is never packed.
        if (old != null || neu != null) {
            long key = pos.toLong();
            if (old != null) old.remove(key);
            if (neu != null) neu.add(key);
        }
    }

    public static void syncActive(@NotNull AreaEffect zone) {
        boolean active = zone.isActive();
        int radius = zone.getIntensity();

        // Intensity is an int, so after this call the active flag is true exactly when intensity
        // is above 0.
        if (!active && radius > 0) {
            zone.setActive(true);
        } else if (active && radius < 1) {
            zone.setActive(false);
        }
    }

    public static int getBlockEmission(@NotNull ItemStack stack, boolean submerged) {
        // A submerged stack gives 0 whatever the item is.
        if (submerged) return 0;
        Item item = stack.getItem();
        if (item instanceof ItemBlock) {
            Block2 block = ((ItemBlock)item).block;
            // An ItemBlock with a null block falls through to the lava bucket check and then
            // returns 0.
            if (block != null) return block.getLightValue();
        } else if (item instanceof Vector3d) {
            return ((Vector3d)item).getLightLevel();
        }
        if (item == Items.lavaBucket) return Blocks.LAVA.getLightValue();
        return 0;
    }

    public static int getEntityEmission(@NotNull Entity entity) {
        // A burning entity emits the full level of 15 whatever it carries.
        if (entity.fire > 0) return 15;
        else if (entity instanceof EntityItem) {
            return getBlockEmission(((EntityItem)entity).getItemStack(), entity.isInsideOf(Material.lava));
        } else if (entity instanceof EntityLiving) {
            int level = 0;
            boolean fluid = entity.isInsideOf(Material.lava);
            // The result is the brightest of equipment slots 0 to 4, skipping empty slots; being
            // in lava makes every slot give 0.
            for (int i = 0; i < 5; i++) {
                ItemStack item;
                if ((item = ((EntityLiving)entity).getEquipment(i)) != null) {
                    level = Math.max(level, getBlockEmission(item, fluid));
                }
            }
            return level;
        }
        return 0;
    }
}
