/*
 * Spawns impact particles on the client at a received position. read takes three floats and a
 * burst flag. It then adds one MuzzleFlashParticle, or two when burst is set, to the client's
 * effect renderer in the player's world. Each particle gets a random velocity drawn from the
 * player's Random. write sends nothing.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

import java.util.Random;

public class GunHitBloodPacket extends Packet {



    private GunHitBloodPacket() {

    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
        return buffer;
    }


    @Override
    public void handle(ByteBuf byteBuf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        float x = buf.readFloat();
        float y = buf.readFloat();
        float z = buf.readFloat();
        boolean burst = buf.readBoolean();
        Random random = GameClient.getInstance().player.random;

        // The loop bound is 2 when burst is true and 1 otherwise.
        for (int i = 0; i < (burst ? 2 : 1); ++i) {
            // Each component is a sign of -10 or 10, times 0 or 1, times 0.5, so it is -5, 0 or 5.
            // For example, sign 10 with multiplier 1 gives 5, and any sign with 0 gives 0.
            float mx = (random.nextInt(2) == 0 ? -10 : 10) * random.nextInt(2) * .5f;
            float my = (random.nextInt(2) == 0 ? -10 : 10) * random.nextInt(2) * .5f;
            float mz = (random.nextInt(2) == 0 ? -10 : 10) * random.nextInt(2) * .5f;
            GameClient.getInstance().effectRenderer.addEffect(new MuzzleFlashParticle(GameClient.getInstance().player.world, x, y, z, mx, my, mz));
        }
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.GUN_HIT_BLOOD;
    }

    public static Packet create() {
        return new GunHitBloodPacket();
    }
}
