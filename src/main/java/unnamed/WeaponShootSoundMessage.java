/*
 * Carries a shooter's name and a flag, and on decode plays that shooter's gun sound on this
 * client. readFrom reads the UTF name and then the boolean in writeTo's order, then calls
 * playShootSound. That method finds the shooter in the client world and picks a sound key from the
 * held weapon and its silencer. It then queues a positioned sound and passes the silenced state to
 * the gun renderer.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class WeaponShootSoundMessage implements PacketReader, PacketWriter {

    private String playerName;
    private boolean silent;

    public WeaponShootSoundMessage(String playerName, boolean silent) {
        this.playerName = playerName;
        this.silent = silent;
    }

    public WeaponShootSoundMessage() {}

    @Override
    public void readFrom(PacketBuffer pd) throws IOException {
        playerName = pd.readUTF();
        silent = pd.readBoolean();
        playShootSound();
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        stream.writeUTF(playerName);
        stream.writeBoolean(silent);
    }

    public void playShootSound() {
        GameClient game = GameClient.getInstance();
        // The local player is read before the world check and is used both to skip self and as the
        // distance origin.
        PlayerEntity2 player = game.player;
        if (game.world == null) {
            return;
        }
        PlayerEntity2 entityPlayer;
        entityPlayer = game.world.getPlayerEntityByName(playerName);
        // Stops when the name matches no player in the world, or when it matches the local player.
        if (entityPlayer == null || entityPlayer == player) {
            return;
        }
        ItemStack heldItem = entityPlayer.getHeldItem();
        // Only held items whose item is a WeaponBase go on; the pattern binds it as wb.
        if (heldItem == null || !(heldItem.getItem() instanceof WeaponBase wb)) {
            return;
        }
        boolean silenced = wb.hasSilencer(heldItem);
        String shootSound;
        if (silenced) {
            // A weapon named ak gives metro:weapon.ak.ak_shoot_silence.
            shootSound = "metro:weapon." + wb.getName() + "." + wb.getName() + "_shoot_silence";
        }
        else {
            shootSound = "metro:" + wb.getShootSoundKey();
        }
        // Volume is 2 / distance, clamped to 0..0.8; distance 5 gives 0.4, distance 2 gives
        // 1 then clamps to 0.8. Sound sits one block above the shooter's feet.
        SoundUtil.enqueue(new PositionedSound(
                new ResourceLocation(shootSound),
                Math.max(Math.min((float)(1D / (entityPlayer.getDistance(player.posX, player.posY, player.posZ) / 2D)), 0.8F), 0F),
                SoundUtil.randomPitch(),
                false, // looping
                0, // delay
                SoundSource.Attenuation.NONE,
                (float)entityPlayer.posX, (float)entityPlayer.posY + 1, (float)entityPlayer.posZ
        ));
        // The cast expects the renderer registered for an equipped held item to be a GunRenderer.
        GunRenderer renderer = (GunRenderer) StencilRegistry.findRenderer(heldItem, ItemRenderable.DisplayType.EQUIPPED);
        renderer.render(heldItem, entityPlayer, silenced);
    }
}
