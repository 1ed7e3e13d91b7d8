package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A world run by the server in this process: it saves to its storage folder, tracks which
 * entities the players are told about, and sends world events to the players through its
 * listener.
 */
public class WorldServer extends World {

    /** The entities this world tells its players about. */
    public class Tracker {
        public final Set<Entity> tracked = new HashSet<>();

        /**
         * A set, so tracking an entity twice keeps one entry, and one untrack removes it.
         */
        public void trackEntity(Entity entity) {
            this.tracked.add(entity);
        }

        public void untrackEntity(Entity entity) {
            this.tracked.remove(entity);
        }

        /** Sends the packet to every player of this world within 64 blocks of the entity. */
        public void sendToAllTrackingEntity(Entity entity, Object packet) {
            // An untracked entity sends nothing, even with players near it.
            if (this.tracked.contains(entity)) {
                // A player entity is passed as the excepted one; any other entity passes null.
                WorldServer.this.server.getPlayerList().sendToAllNearExcept(entity instanceof PlayerEntity2 ? (PlayerEntity2) entity : null, entity.posX, entity.posY, entity.posZ, 64.0D, WorldServer.this.provider.dimensionId, packet);
            }
        }
    }

    /** Structure events that need the blocks around them redrawn for the players. */
    public class SecondaryHandler {
        public void playStructureEvent(int x, int y, int z) {
            WorldServer.this.markBlockForUpdate(x, y, z);
        }
    }

    public final PortalManager server;
    public StorageFolder worldStorage;
    public final Tracker entityTracker = new Tracker();
    public final SecondaryHandler secondaryHandler = new SecondaryHandler();

    public WorldServer(PortalManager server, StorageFolder storage, String name, int dimension, WorldSettings settings, Profiler profiler) {
        super(storage, name, Dimension.forId(dimension), settings, profiler);
        this.server = server;
        this.worldStorage = storage;
        // Registers itself with the server before any subclass constructor has run.
        server.worlds.add(this);
    }

    public PortalManager getPortalManager() {
        return this.server;
    }

    public Tracker getEntityTracker() {
        return this.entityTracker;
    }

    public SecondaryHandler getSecondaryHandler() {
        return this.secondaryHandler;
    }

    /** Spawns count particles around a point: each offset is random within the spread, moving at speed. */
    public void spawnParticles(String name, double x, double y, double z, int count, double spreadX, double spreadY, double spreadZ, double speed) {
        // A count of zero or less spawns nothing. Each particle draws six values: three offsets,
        // then three speeds.
        for (int i = 0; i < count; ++i) {
            // nextGaussian has mean 0 and standard deviation 1, so a spreadX of 0.5 puts about two
            // thirds of the particles within 0.5 blocks of x.
            double px = x + this.rand.nextGaussian() * spreadX;
            double py = y + this.rand.nextGaussian() * spreadY;
            double pz = z + this.rand.nextGaussian() * spreadZ;
            this.spawnParticle(name, px, py, pz, this.rand.nextGaussian() * speed, this.rand.nextGaussian() * speed, this.rand.nextGaussian() * speed);
        }
    }

    /** Writes level.dat and every changed chunk. */
    public void flush() throws WorldException {
        // Checked before any write, so if it throws, neither level.dat nor any chunk has been
        // written.
        this.checkSessionLock();
        this.worldStorage.write(this.context, null);
        this.chunkProvider.saveChunks(true, null);
    }
}
