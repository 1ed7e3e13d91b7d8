/*
 * Server-to-client message that sets the spectator flag on whichever player the carried entity id
 * names in the client's world, not only the local player.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class SpectatorPlayerPacket implements Message, MessageHandler<SpectatorPlayerPacket, Message> {
    public boolean spectator;
    public int entityId;

    public SpectatorPlayerPacket() { }
    public SpectatorPlayerPacket(boolean spectator, int entityId) {
        this.spectator = spectator;
        this.entityId = entityId;
    }

    @Override
    public Message onMessage(SpectatorPlayerPacket message, MessageContext ctx) {
        if(ctx.side.isClient()) apply(message);

        return null;
    }

    private void apply(SpectatorPlayerPacket message) {
        Entity entity = ru.cazmusw.GameClient.world.getEntityById(message.entityId);

        // An id with no loaded entity, or one that is not a player, is ignored.
        if(entity instanceof PlayerEntity2) {
            SpectatorData.get((PlayerEntity2) entity).setSpectator(message.spectator);
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Field order, boolean then int, must match toBytes.
        spectator = buf.readBoolean();
        entityId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(spectator);
        buf.writeInt(entityId);
    }
}
