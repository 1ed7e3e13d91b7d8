package unnamed;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The game server run in this process: its worlds, its players and what it reports to a status
 * query. The last one created is the current instance.
 */
public class PortalManager {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Each new PortalManager replaces this, so only the one built last is returned.
     */
    private static PortalManager instance;

    /** The players on the server, and sending packets to them by distance and dimension. */
    public static class PlayerList {
        public final List<EntityPlayerMP> players = new ArrayList<>();

        /** Whether the player is an operator (PlayerRegistry's op list). */
        public boolean isOp(GameProfile profile) {
            // Returns false while the op list has not been set.
            return PlayerRegistry.opUuids != null && PlayerRegistry.opUuids.contains(profile.getId());
        }

        public void sendToAll(Object packet) {
            for (EntityPlayerMP player : this.players) {
                player.connection.sendPacket(packet);
            }
        }

        public void sendToAllNear(double x, double y, double z, double range, int dimension, Object packet) {
            // A null exception means every player in range receives the packet.
            this.sendToAllNearExcept(null, x, y, z, range, dimension, packet);
        }

        public void sendToAllNearExcept(PlayerEntity2 except, double x, double y, double z, double range, int dimension, Object packet) {
            for (EntityPlayerMP player : this.players) {
                // The except player and players in other dimensions never receive the packet.
                if (player != except && player.world.provider.dimensionId == dimension) {
                    double dx = x - player.posX;
                    double dy = y - player.posY;
                    double dz = z - player.posZ;
                    // Comparing squared distances avoids a square root. The test is strict, so a
                    // player exactly at the range gets nothing. For example, range 16 needs dx² +
                    // dy² + dz² < 256.
                    if (dx * dx + dy * dy + dz * dz < range * range) {
                        player.connection.sendPacket(packet);
                    }
                }
            }
        }

        /** Sends a change event to every player. */
        public void dispatch(Object event) {
            this.sendToAll(event);
        }
    }

    public final List<WorldServer> worlds = new ArrayList<>();
    public final PlayerList playerList = new PlayerList();
    public final ServerStatus statusResponse = new ServerStatus();
    public boolean allowNether = true;

    public PortalManager() {
        instance = this;
    }

    public static PortalManager getInstance() {
        return instance;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public void logWarning(String message) {
        LOGGER.warn(message);
    }

    /** Whether entities may travel through portals to another dimension. */
    public boolean isPortalReady() {
        return this.allowNether;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    public PlayerList getPlayerManager() {
        // Returns the same list as getPlayerList().
        return this.playerList;
    }

    public ServerStatus getStatusResponse() {
        return this.statusResponse;
    }

    public WorldServer getWorldServer() {
        // The first world added is the main one. Returns null before any world exists.
        return this.worlds.isEmpty() ? null : this.worlds.get(0);
    }
}
