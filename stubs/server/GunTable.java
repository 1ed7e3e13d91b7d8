package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.AttachmentItem;
import unnamed.Block2;
import unnamed.ClientUtils;
import unnamed.ConnectorBlock;
import unnamed.DataComponent;
import unnamed.FiveIntPacket;
import unnamed.ItemGrid2;
import unnamed.ItemStack;
import unnamed.ModBlocks;
import unnamed.ModelRegistry2;
import unnamed.PacketBuffer;
import unnamed.TileEntityUpdatePacket;
import unnamed.WeaponBase;

/**
 * The stand-in server's gun work table (see {@link ScreenRequests}): the model block (the advanced
 * blocks' one) stands on the ground three blocks beside the spawn, and its tile entity holds one model, the
 * work table's, which a client's use of the block answers with the gun table screen. An attachment
 * of the bag put on a gun of the bag (the inspect screen's FiveIntPacket) is named in the gun's tag
 * under its part, leaves the bag, and the bag and the hot bar's gun go back, which draw it on the gun.
 */
final class GunTable {
    static final String MODEL = "advancedblocks:models/guntable/worktable.tlo";
    static final int X = FlatArea.SPAWN_X + 3;
    static final int Z = FlatArea.SPAWN_Z;

    private final ScreenRequests screens;
    /** The table's height: on the ground. */
    private int y;

    GunTable(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        channels.onHub(FiveIntPacket.class, request -> attach(request.player, request.body));
        if (ModBlocks.connector != null) {
            this.y = Travel.ground(this.screens.server.getWorld(), X, Z);
            // The table of an earlier start, saved with the world, is set again rather than one more on top of it.
            while (this.screens.server.getWorld().getWorld().getBlock(X, this.y - 1, Z) == ModBlocks.connector) {
                this.y--;
            }
            this.screens.server.setBlock(X, this.y, Z, Block2.getIdFromBlock(ModBlocks.connector), 0);
            GameServer.log("The gun work table stands at " + X + " " + this.y + " " + Z);
        }
    }

    /** The gun's equip slot (-1: in the bag), the attachment's place in the bag, then the gun's. */
    private void attach(ServerPlayer player, PacketBuffer body) throws IOException {
        body.readInt();
        ItemGrid2 bag = this.screens.bag(player);
        int x = body.readInt();
        int y = body.readInt();
        ItemStack attachment = bag.getItemAt(x, y);
        ItemStack gun = bag.getItemAt(body.readInt(), body.readInt());
        if (attachment != null && gun != null && gun.getItem() instanceof WeaponBase weapon && weapon.getAttachments().contains(attachment.getItem())) {
            AttachmentItem part = (AttachmentItem) attachment.getItem();
            ClientUtils.getOrCreateData(gun).setString(part.getPartType().toString(), part.getName());
            bag.removeAt(x, y);
            player.matchHotBar(gun);
        } else {
            GameServer.log(player.getName() + "'s attachment does not fit the gun");
        }
        this.screens.sendBag(player);
    }

    /** The table's model to a player who joins (after the chunks, which made its tile entity). */
    void joined(ServerPlayer player) throws IOException {
        if (ModBlocks.connector != null) {
            player.send(new TileEntityUpdatePacket(X, this.y, Z, 0, models()));
        }
    }

    /**
     * The tile entity's models as ModelTileEntity reads them ("M"): their count, then each one's
     * kind, its name's index among the registered models, its offset, rotation and scale, and
     * whether its box is anchored (taken from the model's bounds, which a click hits).
     */
    static DataComponent models() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        out.writeByte(ConnectorBlock.ConnectionType.ADVANCED.ordinal());
        out.writeShort(ModelRegistry2.keys.indexOf(MODEL));
        for (float value : new float[] {0, 0, 0, 0, 0, 0, 1, 1, 1}) {
            out.writeFloat(value);
        }
        out.writeBoolean(true);
        DataComponent data = new DataComponent();
        data.setByteArray("M", bytes.toByteArray());
        return data;
    }
}
