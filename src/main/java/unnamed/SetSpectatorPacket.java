/*
 * Server-to-client message carrying a single spectator flag; on arrival the client applies it to
 * its own local player, updating SpectatorData and setting no-clip, collision and flying to match.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class SetSpectatorPacket implements Message, MessageHandler<SetSpectatorPacket, Message> {
    public boolean spectator;

    public SetSpectatorPacket() { }
    public SetSpectatorPacket(boolean spectator) {
        this.spectator = spectator;
    }

    @Override
    public Message onMessage(SetSpectatorPacket message, MessageContext ctx) {
        // Only applied on the client side; returning null sends no reply.
        if(ctx.side.isClient()) apply(message);

        return null;
    }

    private void apply(SetSpectatorPacket message) {
        SpectatorData.get(ru.cazmusw.GameClient.player).setSpectator(message.spectator);
        PlayerEntity2 player = ru.cazmusw.GameClient.player;
        player.noClip = message.spectator;
        player.collidable = !message.spectator;
        player.abilities.flying = message.spectator;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads the one boolean that toBytes writes, so the two must stay in step.
        spectator = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(spectator);
    }
}
