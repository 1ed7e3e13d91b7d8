/*
 * Carries an entity id as an int and an action as one byte holding the action's id. The entity
 * constructor keeps only the id, and lookupEntity resolves it later against a World. accept routes
 * the packet to PlayListener.handleUseEntity.
 */
package unnamed;

import java.io.IOException;

public class UseEntityPacket extends Packet2 {

    public int entityId;
    public UseEntityAction action;

    public UseEntityPacket() {

    }

    public UseEntityPacket(Entity entity, UseEntityAction action) {
        // The entity must be non-null; only its id is kept, not the reference.
        entityId = entity.getEntityId();
        this.action = action;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        entityId = buffer.readInt();
        // The byte is reduced modulo the table size before indexing. For example, byte 3 with two
        // actions gives 3 % 2 = 1, which is ATTACK.
        action = UseEntityAction.BY_ID[buffer.readByte() % UseEntityAction.BY_ID.length];
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(entityId);
        // The action's id is written, and read maps it back through BY_ID.
        buffer.writeByte(action.id);
    }

    public void accept(PlayListener listener) {
        listener.handleUseEntity(this);
    }

    public Entity lookupEntity(World world) {
        return world.getEntityById(entityId);
    }

    public UseEntityAction getAction() {
        return action;
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }

    public enum UseEntityAction {
        INTERACT(0),
        ATTACK(1);

        /**
         * Indexed by each action's id, so the ids must run from 0 to length-1 without gaps or
         * repeats. An id outside that range would throw during class initialisation. The constants
         * already exist when this initialiser calls values().
         */
        public static UseEntityAction[] BY_ID = new UseEntityAction[values().length];

        static {
            UseEntityAction[] actions = values();
            int length = actions.length;
            for (UseEntityAction action : actions) {
                BY_ID[action.id] = action;
            }
        }

        /**
         * Each id is its constant's index in BY_ID and its byte value on the wire.
         */
        public int id;

        private UseEntityAction(int id) {
            this.id = id;
        }
    }
}
