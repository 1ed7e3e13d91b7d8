/*
 * Handles an EntitySpawnPacket on the client. It loads the class named in the packet through this
 * class's loader, builds it with its World constructor, gives it the packet's id, position and
 * rotation, and spawns it into GameClient.world. Every path returns null, so the handler sends no
 * reply, and any failure ends without spawning.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import ru.cazmusw.GameClient;

/**
 * Creates on the client the mod entity an EntitySpawnPacket describes, unless the world already
 * has an entity with that id.
 */
public class EntitySpawnPacketHandler implements MessageHandler<EntitySpawnPacket, Message> {

    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public Message onMessage(EntitySpawnPacket packet, MessageContext ctx) {
        World world = GameClient.world;
        // With no world yet, or with an entity already holding that id, the packet is ignored
        // instead of creating a second entity under the same id.
        if (world == null || world.getEntityByID(packet.entityId) != null) {
            return null;
        }
        Entity entity;
        try {
            // false means the class is not initialized by this lookup; the Entity type check below
            // runs before any constructor.
            Class<?> type = Class.forName(packet.entityClassName, false, EntitySpawnPacketHandler.class.getClassLoader());
            if (!Entity.class.isAssignableFrom(type)) {
                return null;
            }
            entity = (Entity) type.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            LOGGER.warn("Cannot create entity {} of mod {}", packet.entityClassName, packet.modId, e);
            return null;
        }
        // The id is set before spawning, so World.onEntityAdded files the entity under the
        // packet's id in entitiesById.
        entity.entityId = packet.entityId;
        entity.setPositionAndRotation(packet.x, packet.y, packet.z, packet.yaw, packet.pitch);
        world.spawnEntityInWorld(entity);
        return null;
    }
}
