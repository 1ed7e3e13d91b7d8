/*
 * Indexes particles both by their exact float position and by a uniform x/z grid, so the particles
 * near the player can be found each frame. addParticle grows the grid bounds and rebuilds the
 * whole grid and position map. collectNearby scans the 3x3 cells around the player's cell, caches
 * that candidate list while the player stays in the same cell and no insert or removal has set the
 * dirty flag, then filters by 3D distance and sorts nearest first. getNearby adds a frustum test
 * on top of this. A second part keeps one fading effect particle per owner object; update() halves
 * each effect's radius per call and removes it once the radius is small. The lists it returns are
 * shared static lists that the next call clears and refills.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.lwjgl.util.vector.Vector3f;

public class SpatialIndex
{

    private static final GameClient game = GameClient.getInstance();

    // offset from the block corner to the particle position
    public static final float POSITION_OFFSET = 0.55F;
    /**
     * Not read or written anywhere in this class.
     */
    public static HashMap<Block2, Particle> byOwner = new HashMap<Block2, Particle>();
    /**
     * Keys must match exactly, because PositionKey compares floats bit for bit; block-based
     * lookups rebuild the key with the same offset.
     */
    public static Map<PositionKey, Particle> byPosition = new HashMap<PositionKey, Particle>();

    /**
     * Indexed [cellX][cellZ]; stays null until the first addParticle, and until then collectNearby
     * returns null.
     */
    private static ArrayList<Particle>[][] grid;
    private static int cellSizeX = 32;
    private static int cellSizeZ = 32;
    /**
     * The starting min and max are set far apart in opposite directions, so the first particle's
     * coordinates replace both.
     */
    private static Vector3f minBounds = new Vector3f(2.1474836E09F, 2.1474836E09F, 2.1474836E09F);
    private static Vector3f maxBounds = new Vector3f(-2.1474836E09F, -2.1474836E09F, -2.1474836E09F);

    private static final DistanceComparator distanceComparator = new DistanceComparator();
    /**
     * A single worker thread, so submitted tasks run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);
    private static final List<Particle> nearby = new ArrayList<>();
    private static final List<Particle> inRange = new ArrayList<>();
    /**
     * Starts at -1 so the first collectNearby after the grid exists differs from a real cell and
     * triggers a rebuild; a freshly built grid is also marked dirty.
     */
    private static int lastCellX = -1;
    private static int lastCellZ = -1;
    private static int cellX, cellZ;

    // use this variable to tell whether collectNearby needs to be forced to refresh
    private static boolean dirty;

    // used by scanCell and getNearby
    private static final Map<PositionKey, Particle> visited = new HashMap<>();
    private static final List<Particle> results = new ArrayList<>();

    // fading effect particles keyed by their owner object
    private static final Map<Object, ParticleEntry> active = Collections.synchronizedMap(new HashMap<>());

    public static void spawnEffect(PlayerEntity2 player)
    {
        // create main particle effect
        if(game.gameSettings.lighting == ShadowMode.ALL)
        {
            // Offset starts 1.5 units ahead of the eye, is turned by pitch and then yaw, and is
            // added to the eye position.
            final float fwd = 1.5f;
            // With pitch and yaw at zero, no rotation happens and the particle sits 0.25 left,
            // 0.25 below and 1.5 ahead of the eye.
            Vector3f offset = new Vector3f(-0.25f, -0.25f, fwd);
            RotationHelper.rotateX(offset, Math.toRadians(player.rotationPitch));
            RotationHelper.rotateY(offset, Math.toRadians(-player.rotationYaw));
            // The owner is the player, so each call replaces that player's previous effect
            // particle rather than adding another; the particle uses size (4, 3.2, 2) and radius
            // 6.
            addEffect(new Particle(new Vector3f((float) player.posX + offset.x, (float)player.posY + player.getEyeHeight() + offset.y, (float) player.posZ + offset.z), new Vector3f(4, 3.2f, 2), 6), 1, FadeMode.None, player);
        }
    }

    /**
     * Both branches add the new particle and store a fresh entry; the only difference is that an
     * owner's earlier particle is first removed by its exact position.
     */
    public static void addEffect(Particle particle, int duration, FadeMode type, Object clientObject) {

        // check if there is already an actively fading particle belonging to this object
        ParticleEntry previous = active.get(clientObject);
        if (previous != null) {
            Particle prevParticle = previous.particle;

            // remove particle
            SpatialIndex.removeAt(prevParticle.getPosition().x, prevParticle.getPosition().y, prevParticle.getPosition().z);
            // now set new particle to take its place
            SpatialIndex.addParticle(particle);
            // now properly store new particle
            active.put(clientObject, new ParticleEntry(particle, duration, type));
        }
        else {
            // add particle to world
            SpatialIndex.addParticle(particle);
            // properly store particle
            active.put(clientObject, new ParticleEntry(particle, duration, type));
        }
    }

    /**
     * The fade runs on radius alone: starting from 6 it goes 3, 1.5, 0.75, 0.375, 0.1875, 0.09375,
     * 0.046875, and the particle is removed on the seventh call. The bounds are not recomputed as
     * the radius shrinks.
     */
    public static void update() {
        for (Iterator<Object> iterator = active.keySet().iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            Particle particle = active.get(key).particle;
            particle.radius *= 0.5f;
            if (particle.radius <= 0.05f) {
                SpatialIndex.removeAt(particle.getPosition().x, particle.getPosition().y, particle.getPosition().z);
                // Removing through the key-set iterator also deletes the map entry, which avoids a
                // ConcurrentModificationException during the loop.
                iterator.remove();
            }
        }
    }

    public static void addAsync(Block2 block, float x, float y, float z)
    {
        executor.submit(new EffectThread(block, x, y, z));
    }

    public static synchronized void removeAt(float x, float y, float z)
    {
        // Exact float lookup: only a particle stored at precisely (x, y, z) is found.
        Particle particle = byPosition.get(new PositionKey(x, y, z));
        if (particle != null)
        {
            removeFromGrid(particle);
        }
    }

    // removes the particle at the given block position
    public static synchronized void removeBlock(int x, int y, int z)
    {
        Particle particle = byPosition.get(new PositionKey(x + POSITION_OFFSET, y + POSITION_OFFSET, z + POSITION_OFFSET));
        if (particle != null)
        {
            removeFromGrid(particle);
        }
    }

    // associates block with a particle in the world
    public static synchronized void putParticle(int x, int y, int z, float dx, float dy, float dz, float radius)
    {
        // An existing particle keeps its position and grid cell; only its size, radius and bounds
        // change.
        Particle particle = byPosition.get(new PositionKey(x + POSITION_OFFSET, y + POSITION_OFFSET, z + POSITION_OFFSET));
        if (particle != null)
        {
            particle.getSize().x = dx;
            particle.getSize().y = dy;
            particle.getSize().z = dz;
            particle.setRadius(radius);
            particle.updateBounds();
        }
        else
        {
            // A new particle is built at the block corner plus the offset and handed to the
            // executor; it is not put into the grid or map here.
            particle = new Particle(dx, dy, dz, radius);
            particle.position.x = x + POSITION_OFFSET;
            particle.position.y = y + POSITION_OFFSET;
            particle.position.z = z + POSITION_OFFSET;
            particle.updateBounds();
            SpatialIndex.executor.submit(new EffectThread(particle, x, y, z));
        }
    }

    public static synchronized Particle getAt(int x, int y, int z)
    {
        return byPosition.get(new PositionKey(x + POSITION_OFFSET, y + POSITION_OFFSET, z + POSITION_OFFSET));
    }

    // gets particles that are visible on the screen
    public static List<Particle> getNearby(float radius, FrustumCuller culler)
    {
        // results is cleared on every call and returned directly, so callers must read it before
        // the next call. Because nearby is already sorted, the visible particles keep their
        // nearest-first order.
        results.clear();
        List<Particle> nearby = collectNearby(radius);

        if (nearby != null)
        {
            for (Particle particle : nearby)
            {
                if (culler.isAABBVisible(particle.getBounds()))
                {
                    results.add(particle);
                }
            }
        }

        return results;
    }

    public static List<Particle> getResults()
    {
        return results;
    }

    public static List<Particle> collectNearby(float radius)
    {
        if (grid == null)
        {
            return null;
        }
        // get nearby particles
        GameClient game = GameClient.getInstance();
        // Cell indices come from truncating division, which rounds toward zero. For example x =
        // 100 with cell size 32 gives 3.125, so cell 3; x = -10 gives -0.3125, which becomes cell
        // 0, the same cell as x = 10.
        int x = MathHelper.floor(game.player.posX);
        int z = MathHelper.floor(game.player.posZ);
        cellX = (int)((float)x / cellSizeX);
        cellZ = (int)((float)z / cellSizeZ);

        if(dirty)
        {
            dirty = false;
            // force recomposition
            rebuildNearby(radius);
        }
        else if(cellX != lastCellX || cellZ != lastCellZ)
        {
            // rebuild nearby list if we moved between cells
            rebuildNearby(radius);
        }
        else
        {
            // Same cell and nothing inserted or removed, so only the cached candidates are
            // re-filtered by distance.
            refreshInRange(radius);
        }


        // Sorts by squared distance to the player, nearest first; the returned list is the shared
        // inRange.
        inRange.sort(distanceComparator);
        return inRange;
    }

    private static void refreshInRange(float radius)
    {
        inRange.clear();
        GameClient game = GameClient.getInstance();
        for (Particle other : nearby)
        {
            // Distance is the full 3D Euclidean distance from the player's position, including y.
            Vector3f a = new Vector3f((float)game.player.posX, (float)game.player.posY, (float)game.player.posZ);
            Vector3f b = other.getPosition();
            float distance = (float)Math.sqrt(Math.pow(a.x - b.x, 2.0d) + Math.pow(a.y - b.y, 2.0d) + Math.pow(a.z - b.z, 2.0d));

            if(distance <= radius)
            {
                inRange.add(other);
            }
        }
    }

    // called when the player moves between cells or the grid changed
    private static void rebuildNearby(float radius)
    {
        nearby.clear();
        visited.clear();
        inRange.clear();
        // Covers the player's cell and its eight neighbours. Near the grid edge, out-of-range
        // indices clamp onto the same edge cell; at cellX = 0, for instance, cellX - 1 scans cell
        // 0 again, and visited keeps its particles from being added twice.
        scanCell(cellX, cellZ, radius);
        scanCell(cellX + 1, cellZ, radius);
        scanCell(cellX, cellZ + 1, radius);
        scanCell(cellX + 1, cellZ + 1, radius);
        scanCell(cellX - 1, cellZ, radius);
        scanCell(cellX, cellZ - 1, radius);
        scanCell(cellX - 1, cellZ - 1, radius);
        scanCell(cellX + 1, cellZ - 1, radius);
        scanCell(cellX - 1, cellZ + 1, radius);

        lastCellX = cellX;
        lastCellZ = cellZ;
    }

    private static synchronized void scanCell(int x, int z, float radius)
    {
        GameClient game = GameClient.getInstance();
        // Clamps the cell index into the grid, so any request beyond the edges reads the nearest
        // edge cell.
        x = Math.min(grid.length - 1, Math.max(0, x));
        z = Math.min(grid[0].length - 1, Math.max(0, z));
        
        if (grid[x][z] != null)
        {
            for (int i = 0; i < grid[x][z].size(); i++)
            {
                Particle particle = grid[x][z].get(i);
                PositionKey key = new PositionKey(particle.position.x, particle.position.y, particle.position.z);
                boolean found = visited.containsKey(key);
                if(!found)
                {
                    visited.put(key, particle);
                    // nearby takes every particle in the cell whatever its distance, so
                    // refreshInRange can re-filter later without rescanning the grid.
                    nearby.add(particle);
                    // keep only particles within the radius
                    Vector3f a = new Vector3f((float)game.player.posX, (float)game.player.posY, (float)game.player.posZ);
                    Vector3f b = particle.getPosition();
                    float distance = (float)Math.sqrt(Math.pow(a.x - b.x, 2.0d) + Math.pow(a.y - b.y, 2.0d) + Math.pow(a.z - b.z, 2.0d));

                    if(distance <= radius)
                    {
                        inRange.add(particle);
                    }
                }
            }
        }
    }

    /**
     * A raw Comparator that casts both arguments to Particle and compares their squared distances
     * to the player.
     */
    public static class DistanceComparator implements Comparator {
        public int compareDistance(final Particle s1, final Particle s2) {
            GameClient game = GameClient.getInstance();
            return Double.compare(game.player.getDistanceSq(s1.position.x, s1.position.y, s1.position.z), game.player.getDistanceSq(s2.position.x, s2.position.y, s2.position.z));
        }
        @Override
        public int compare(Object o1, Object o2) {
            return compareDistance((Particle) o1, (Particle) o2);
        }
    }

    static synchronized void addParticle(Particle particle)
    {
        // Bounds grow only on x and z, using the floored particle coordinates; y is ignored by the
        // grid.
        int minX = (int)Math.min(MathHelper.floor(particle.position.x), minBounds.x);
        int minZ = (int)Math.min(MathHelper.floor(particle.position.z), minBounds.z);
        int maxX = (int)Math.max(MathHelper.floor(particle.position.x), maxBounds.x);
        int maxZ = (int)Math.max(MathHelper.floor(particle.position.z), maxBounds.z);

        // grow boundaries
        minBounds.x = minX;
        minBounds.z = minZ;
        maxBounds.x = maxX;
        maxBounds.z = maxZ;
        // calc space needed
        int width = (maxX - minX);
        int height = (maxZ - minZ);

        // determine best cell size from the view distance
        float viewDistance = GameClient.getInstance().gameSettings.renderDistance * 16;
        // A render distance of 8 or more (8 × 16 = 128) selects 64-unit cells; anything less
        // selects 32.
        if(viewDistance >= 128)
        {
            cellSizeX = 64;
            cellSizeZ = 64;
        }
        else
        {
            cellSizeX = 32;
            cellSizeZ = 32;
        }

        // at least one cell in each direction
        if(width < cellSizeX)
        {
            // Forces at least one cell per axis, so the integer division below never produces a
            // zero-length dimension.
            width = cellSizeX;
        }
        if(height < cellSizeZ)
        {
            height = cellSizeZ;
        }

        // construct grid
        grid = new ArrayList[(width / cellSizeX)][(height / cellSizeZ)];

        // re-insert all particles
        Map<PositionKey, Particle> particles = byPosition;
        // The old grid is dropped and every particle from the old map is reinserted, so each add
        // costs time proportional to the number of particles already stored.
        byPosition = new HashMap<>();
        for (Particle p : particles.values())
        {
            insertIntoGrid(p);
        }

        // now insert our particle
        if(byPosition.get(new PositionKey(particle.position.x, particle.position.y, particle.position.z)) == null)
        {
            insertIntoGrid(particle);
        }
    }

    private static void insertIntoGrid(Particle particle)
    {
        byPosition.put(new PositionKey(particle.position.x, particle.position.y, particle.position.z), particle);
        Vector3f pos = particle.getPosition();
        // adjust to grid size
        int cellX = (int)(pos.x / cellSizeX);
        int cellZ = (int)(pos.z / cellSizeZ);
        // maintain boundaries
        int boundX = Math.min(grid.length - 1, Math.max(0, cellX));
        int boundZ = Math.min(grid[0].length - 1, Math.max(0, cellZ));

        if (grid[boundX][boundZ] == null)
        {
            grid[boundX][boundZ] = new ArrayList<>();
        }

        // No duplicate check is made here; callers rebuild or pre-check the map.
        grid[boundX][boundZ].add(particle);
        // force recollection of nearby particles
        dirty = true;
    }

    private synchronized static void removeFromGrid(Particle particle)
    {
        byPosition.remove(new PositionKey(particle.position.x, particle.position.y, particle.position.z));
        Vector3f pos = particle.getPosition();
        // adjust to grid size
        int cellX = (int)(pos.x / cellSizeX);
        int cellZ = (int)(pos.z / cellSizeZ);
        // maintain boundaries
        int boundX = Math.min(grid.length - 1, Math.max(0, cellX));
        int boundZ = Math.min(grid[0].length - 1, Math.max(0, cellZ));
        if (grid[boundX][boundZ] != null)
        {
            // ArrayList.remove matches by equals, and Particle defines none, so only this exact
            // object is removed from the cell.
            grid[boundX][boundZ].remove(particle);
        }
        // force recollection of nearby particles
        dirty = true;
    }

    /**
     * Only the bounds are reset; the grid, byPosition and the active effects keep their contents.
     */
    public static void clear()
    {
        maxBounds = new Vector3f(-2.1474836E09F, -2.1474836E09F, -2.1474836E09F);
        minBounds = new Vector3f(2.1474836E09F, 2.1474836E09F, 2.1474836E09F);
    }

    /**
     * Hash key for exact float positions. It is built from the three coordinates, and equality and
     * hashing follow Float bit comparison, so 0.0 and -0.0 count as different keys.
     */
    private static class PositionKey
    {
        float x, y, z;

        private PositionKey()
        {

        }

        public float getX()
        {
            return x;
        }

        public float getY()
        {
            return y;
        }

        public float getZ()
        {
            return z;
        }

        public void setZ(float z)
        {
            this.z = z;
        }

        public void setY(float y)
        {
            this.y = y;
        }

        public void setX(float x)
        {
            this.x = x;
        }

        public PositionKey(float x, float y, float z)
        {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public boolean equals(Object obj)
        {
            PositionKey other = (PositionKey)obj;
            return Float.compare(other.x, x) == 0 &&
                    Float.compare(other.y, y) == 0 &&
                    Float.compare(other.z, z) == 0;
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(x, y, z);
        }
    }
}
