/*
 * Each subclass fixes the Type and carries the extra value its kind needs: the world, the player
 * or the partialTicks float. Handlers can switch on type and phase instead of testing the class.
 * The public constructor accepts any pairing, including SERVER, which ServerTickEvent uses.
 */
package unnamed;

/**
 * Posted on the event bus at the start and at the end of each tick of the client, of a world, of a
 * player and of each rendered frame.
 */
public class TickEvent {

    public enum Type {
        WORLD,
        PLAYER,
        CLIENT,
        SERVER,
        RENDER
    }

    public enum Phase {
        START,
        END
    }

    public final Type type;
    public final Phase phase;

    public TickEvent(Type type, Phase phase) {
        this.type = type;
        this.phase = phase;
    }

    /**
     * Type CLIENT, with no extra data.
     */
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(Type.CLIENT, phase);
        }
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) {
            super(Type.SERVER, phase);
        }
    }

    public static class WorldTickEvent extends TickEvent {
        public final World world;

        public WorldTickEvent(Phase phase, World world) {
            super(Type.WORLD, phase);
            this.world = world;
        }
    }

    public static class PlayerTickEvent extends TickEvent {
        public final PlayerEntity2 player;

        public PlayerTickEvent(Phase phase, PlayerEntity2 player) {
            super(Type.PLAYER, phase);
            this.player = player;
        }
    }

    public static class RenderTickEvent extends TickEvent {
        public final float partialTicks;

        public RenderTickEvent(Phase phase, float partialTicks) {
            super(Type.RENDER, phase);
            this.partialTicks = partialTicks;
        }
    }
}
