package server;

import java.io.IOException;

import unnamed.AttachmentItem;
import unnamed.ClientUtils;
import unnamed.EmptyMessage;
import unnamed.FiveIntPacket;
import unnamed.FourIntPacket;
import unnamed.ItemGrid2;
import unnamed.ItemStack;
import unnamed.PacketBuffer;
import unnamed.PlaceResult;
import unnamed.ThreeIntPacket;
import unnamed.WeaponBase;

/**
 * The stand-in server's side of what a player does with a gun (the guns mod's hub messages): a gun
 * of the bag or of a weapon slot (the hot bar's first slots), as the message names it. The inspect
 * screen puts an attachment of the bag on the gun (named in the gun's tag under its part) and takes
 * one off into the bag; "Разрядить" puts the gun's rounds into the bag and empties it; the reload
 * key loads the held gun from the bag's rounds; a shot takes a round and a point of hardness from
 * the held gun before the world's hit (Mobs calls {@link #fired}). The bag goes back, and the changed slot's gun with it.
 */
final class Guns {
    /** The window slot of the hot bar's first slot. */
    private static final int HOT_BAR = 36;

    private final GameServer server;

    Guns(GameServer server) {
        this.server = server;
    }

    void register(ModChannels channels) {
        channels.onHub(FiveIntPacket.class, request -> attach(request.player, request.body));
        channels.onHub(FourIntPacket.class, request -> detach(request.player, request.body));
        channels.onHub(ThreeIntPacket.class, request -> unload(request.player, request.body));
        channels.onHub(EmptyMessage.class, request -> reload(request.player));
    }

    /** A shot of the held gun (before the world's hit, Mobs) takes a round and a point of hardness, as on the client. */
    static void fired(ServerPlayer player) {
        ItemStack held = player.getHeldItem();
        if (held != null && held.getItem() instanceof WeaponBase gun) {
            gun.setNbtInt(held, "ammo", Math.max(0, gun.getAmmoCount(held) - 1));
            gun.reduceHardness(held, 1);
        }
    }

    /** The gun's weapon slot (-1: in the bag), the attachment's place in the bag, then the gun's. */
    private void attach(ServerPlayer player, PacketBuffer body) throws IOException {
        int slot = body.readInt();
        ItemGrid2 bag = this.server.screens.bag(player);
        int x = body.readInt();
        int y = body.readInt();
        ItemStack attachment = bag.getItemAt(x, y);
        ItemStack gun = gun(player, slot, body.readInt(), body.readInt());
        if (attachment != null && gun != null && gun.getItem() instanceof WeaponBase weapon && weapon.getAttachments().contains(attachment.getItem())) {
            AttachmentItem part = (AttachmentItem) attachment.getItem();
            ClientUtils.getOrCreateData(gun).setString(part.getPartType().toString(), part.getName());
            bag.removeAt(x, y);
        } else {
            GameServer.log(player.getName() + "'s attachment does not fit the gun");
        }
        send(player, slot, gun);
    }

    /** The gun's weapon slot (-1: in the bag), the part's ordinal, the gun's place in the bag. */
    private void detach(ServerPlayer player, PacketBuffer body) throws IOException {
        int slot = body.readInt();
        String part = AttachmentItem.PartType.values()[body.readInt()].toString();
        ItemStack gun = gun(player, slot, body.readInt(), body.readInt());
        AttachmentItem attachment = gun != null && gun.getItem() instanceof WeaponBase weapon ? weapon.attachments.get(gun.attachmentHolder.getAttachment(part)) : null;
        if (attachment != null && this.server.screens.bag(player).put(0, 0, new ItemStack(attachment), true) == PlaceResult.SUCCESS) {
            gun.getTagCompound().removeTag(part);
        }
        send(player, slot, gun);
    }

    /** The gun's weapon slot (-1: in the bag) and its place in the bag: its rounds go into the bag, as many as it takes. */
    private void unload(ServerPlayer player, PacketBuffer body) throws IOException {
        int slot = body.readInt();
        ItemStack gun = gun(player, slot, body.readInt(), body.readInt());
        if (gun != null && gun.getItem() instanceof WeaponBase weapon && weapon.getAmmoCount(gun) > 0) {
            ItemStack rounds = new ItemStack(weapon.getAmmoType(), weapon.getAmmoCount(gun));
            boolean placed = this.server.screens.bag(player).put(0, 0, rounds, true) == PlaceResult.SUCCESS;
            weapon.setNbtInt(gun, "ammo", placed ? 0 : rounds.stackSize);
        }
        send(player, slot, gun);
    }

    /** The held gun is filled up from the bag's rounds of its ammunition, as the client's reload counts them. */
    private void reload(ServerPlayer player) throws IOException {
        ItemStack held = player.getHeldItem();
        if (held != null && held.getItem() instanceof WeaponBase gun) {
            int loaded = gun.getAmmoCount(held);
            gun.setNbtInt(held, "ammo", loaded + ScreenRequests.take(this.server.screens.bag(player), gun.getAmmoType(), gun.getMagazineCapacity(held) - loaded));
        }
        this.server.screens.sendBag(player);
    }

    /** The gun a message names: in a weapon slot (a hot bar slot), or else at its place in the bag. */
    private ItemStack gun(ServerPlayer player, int slot, int x, int y) {
        return slot < 0 ? this.server.screens.bag(player).getItemAt(x, y) : slot < 9 ? player.window()[HOT_BAR + slot] : null;
    }

    /** Sends the bag, and the gun of a weapon slot, which the client's hand and equipment show. */
    private void send(ServerPlayer player, int slot, ItemStack gun) throws IOException {
        if (slot >= 0 && slot < 9) {
            player.sendSlot(HOT_BAR + slot);
        }
        this.server.screens.sendBag(player);
    }
}
