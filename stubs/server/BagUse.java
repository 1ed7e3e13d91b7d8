package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AttachmentItem;
import unnamed.DataComponent;
import unnamed.Entity;
import unnamed.EntityItem;
import unnamed.FuelItem;
import unnamed.HasCategories;
import unnamed.ItemBinding2;
import unnamed.ItemGrid2;
import unnamed.ItemGrid2.EquipSlot;
import unnamed.ItemGridPacket;
import unnamed.ItemIO;
import unnamed.ItemProvider;
import unnamed.ItemStack;
import unnamed.PacketDosimeter;
import unnamed.PacketInt;
import unnamed.PacketType;
import unnamed.PersonalEquipment;
import unnamed.PlaceItemAction;
import unnamed.PlayerEntity2;
import unnamed.UseItemAction;
import unnamed.Weapon;
import unnamed.WeaponBase;

/**
 * The use of the bag's items on the stand-in server (a part of the plain stand-in for the game's
 * server, see {@link ScreenRequests}): a stack dropped from the bag (or the open container) lies in
 * the world as an item entity, which the interaction key picks up again; an item's use spends one
 * (a filter goes into the worn gas mask, whose filter the dosimeter tells); an equipped item is taken
 * off into the bag or a bag item put on, and the quick use validates, keeps the player's bindings (sent back when it joins) and
 * puts an attachment on the gun at hand. The equipment is the player's inventory window, whose slots
 * the equipment slots name; the bag and the equipment go back together as the client's readers take them.
 */
final class BagUse {
    private final ScreenRequests screens;
    /** The filter's remaining use in each player's gas mask. */
    private final Map<String, Integer> filters = new ConcurrentHashMap<>();
    /** Each player's quick-use bindings: the wheel's slot to the item id. */
    private final Map<String, Map<Integer, Integer>> bindings = new ConcurrentHashMap<>();

    BagUse(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        channels.onHub(UseItemAction.class, request -> drop(request.player, grid(request.player, request.body.readInt(), request.body.readInt(), request.body.readBoolean())));
        channels.onHub(PacketInt.class, request -> pickUp(request.player, request.body.readInt()));
        channels.onHub(PlaceItemAction.class, request -> use(request.player, grid(request.player, request.body.readInt(), request.body.readInt(), request.body.readBoolean())));
        channels.onRequest(PacketType.INVENTORY_SWAP_SLOTS, request -> {
            String message = swap(request.player, request.body.readInt(), request.body.readInt(), EquipSlot.values()[request.body.readInt()]);
            channels.send(request.player, PacketType.INVENTORY_SWAP_SLOTS, inventory(request.player));
            reply(request, message);
        });
        channels.onRequest(PacketType.INVENTORY_QUICK_ATTACHMENT_USE, request -> {
            String message = attach(request.player, request.body.readInt(), request.body.readInt());
            channels.send(request.player, PacketType.INVENTORY_QUICK_ATTACHMENT_USE, inventory(request.player));
            reply(request, message);
        });
        // A quick use asked for: the bag's item, and the equipment slot it goes to (-1: none); 0 uses it at once, -1 refuses.
        channels.onRequest(PacketType.QUICK_USE_VALIDATE_SWAP, request -> {
            ItemStack stack = this.screens.bag(request.player).getItemAt(request.body.readInt(), request.body.readInt());
            int slot = request.body.readInt();
            boolean valid = stack != null && (slot < 0 || fits(stack, EquipSlot.values()[slot]));
            channels.send(request.player, PacketType.QUICK_USE_VALIDATE_SWAP, Unpooled.buffer().writeInt(valid ? 0 : -1));
            request.reply(new DataComponent());
        });
        channels.onRequest(PacketType.QUICK_USE_SYNCHRONIZE, request -> {
            Map<Integer, Integer> slots = new HashMap<>();
            for (int i = request.body.readInt(); i > 0; i--) {
                slots.put(request.body.readInt(), request.body.readInt());
            }
            this.bindings.put(request.player.getName(), slots);
            request.reply(new DataComponent());
        });
    }

    /** The player's quick-use bindings, kept while the server runs, as the client's QuickUseInitPacket reads them. */
    void joined(ServerPlayer player) {
        Map<Integer, Integer> slots = this.bindings.getOrDefault(player.getName(), Map.of());
        ByteBuf body = Unpooled.buffer().writeInt(slots.size());
        slots.forEach((slot, item) -> body.writeInt(slot).writeInt(item));
        this.screens.server.getChannels().send(player, PacketType.QUICK_USE_INIT, body);
    }

    /** The stack at x, y of the bag (or, when the flag is false, of the container the player has open), with its grid. */
    private Held grid(ServerPlayer player, int x, int y, boolean bag) {
        ItemGrid2 grid = bag ? this.screens.bag(player) : this.screens.containers.opened(player);
        return new Held(grid, grid == null ? null : grid.getItemAt(x, y));
    }

    private record Held(ItemGrid2 grid, ItemStack stack) {
    }

    /** The stack leaves its grid and the player's body throws it ahead, as the game drops an item. */
    private void drop(ServerPlayer player, Held held) throws IOException {
        if (held.stack != null && body(player) != null) {
            held.grid.remove(held.stack);
            body(player).dropItem(held.stack, false, true);
        }
        this.screens.containers.sendGrids(player);
    }

    /** The item entity used goes, and its stack into the bag, if it fits. */
    private void pickUp(ServerPlayer player, int entityId) throws IOException {
        ItemGrid2 bag = this.screens.bag(player);
        if (world(entityId) instanceof EntityItem item && !item.isDead && item.getEntityItem() != null && bag.canFit(item.getEntityItem())) {
            bag.add(item.getEntityItem());
            item.setDead();
        }
        this.screens.containers.sendGrids(player);
    }

    /**
     * The item's use: a filter goes into the gas mask the player wears (its remaining use the mask's filter
     * from now on); another item's use spends one of the stack. The dosimeter tells the player's state: no
     * dose (the stand-in's world irradiates nobody), the mask and its filter.
     */
    private void use(ServerPlayer player, Held held) throws IOException {
        if (held.stack != null && held.stack.getItem() instanceof FuelItem filter) {
            if (masked(player)) {
                this.filters.put(player.getName(), filter.getRemainingUse(held.stack));
                held.grid.remove(held.stack);
            }
        } else if (held.stack != null && held.stack.getItem() instanceof ItemProvider && --held.stack.stackSize <= 0) {
            held.grid.remove(held.stack);
        }
        this.screens.server.getChannels().sendHub(player, PacketDosimeter.class, out -> {
            out.writeFloat(0.0F);
            out.writeBoolean(false);
            out.writeBoolean(masked(player));
            out.writeInt(this.filters.getOrDefault(player.getName(), 0));
        });
        this.screens.containers.sendGrids(player);
    }

    /** A mask on the head, or body armour with its mask built in. */
    private static boolean masked(ServerPlayer player) {
        ItemStack head = player.window()[ServerPlayer.windowSlot(EquipSlot.HEAD)];
        ItemStack body = player.window()[ServerPlayer.windowSlot(EquipSlot.BODY)];
        return head != null && head.getItem() instanceof PersonalEquipment
                || body != null && body.getItem() instanceof Weapon armour && armour.getBindings().contains(ItemBinding2.GASMASK_INTEGRATED);
    }

    /**
     * With x -1, the slot's item is taken off into the bag; else the bag's item at x, y is put on in the
     * slot, and what the slot held goes into the bag. The answer is "successful" or why not.
     */
    private String swap(ServerPlayer player, int x, int y, EquipSlot slot) {
        ItemGrid2 bag = this.screens.bag(player);
        ItemStack[] window = player.window();
        ItemStack worn = window[ServerPlayer.windowSlot(slot)];
        ItemStack put = x < 0 ? null : bag.getItemAt(x, y);
        if (x >= 0 && (put == null || !fits(put, slot))) {
            return "notFit";
        }
        if (put == null && worn == null) {
            return "empty";
        }
        if (put != null) {
            bag.remove(put);
        }
        if (worn != null && !bag.canFit(worn)) {
            if (put != null) {
                bag.add(put);
            }
            return "noSpace";
        }
        window[ServerPlayer.windowSlot(slot)] = put;
        if (put != null && ItemBinding2.canPersonalize(put)) {
            ItemBinding2.bind(put, body(player)); // a personal item is its wearer's from its first use
        }
        if (worn != null) {
            bag.add(worn);
        }
        return "successful";
    }

    /**
     * The bag's attachment at x, y goes on the gun at hand (held, else in the main or the second weapon's
     * slot), if it fits that gun; the part it had before goes into the bag.
     */
    private String attach(ServerPlayer player, int x, int y) {
        ItemGrid2 bag = this.screens.bag(player);
        ItemStack part = bag.getItemAt(x, y);
        ItemStack gun = gun(player);
        if (part == null || !(part.getItem() instanceof AttachmentItem attachment) || gun == null || !((WeaponBase) gun.getItem()).getAttachments().contains(attachment)) {
            return "notFit";
        }
        String before = gun.attachments.getAttachment(attachment.getPartType().toString());
        bag.remove(part);
        gun.attachments.setAttachment(attachment.getPartType().toString(), attachment.getName());
        AttachmentItem fitted = ((WeaponBase) gun.getItem()).attachments.get(before);
        if (fitted != null) {
            bag.add(new ItemStack(fitted));
        }
        for (int slot = 36; slot < 45; slot++) {
            if (player.window()[slot] == gun) {
                player.sendSlot(slot); // the hand draws the gun's parts
            }
        }
        return "successful";
    }

    private static ItemStack gun(ServerPlayer player) {
        for (ItemStack stack : new ItemStack[] {player.getHeldItem(), player.window()[ServerPlayer.windowSlot(EquipSlot.MAIN_WEAPON)], player.window()[ServerPlayer.windowSlot(EquipSlot.ADD_WEAPON)]}) {
            if (stack != null && stack.getItem() instanceof WeaponBase) {
                return stack;
            }
        }
        return null;
    }

    private static boolean fits(ItemStack stack, EquipSlot slot) {
        return stack.getItem() instanceof HasCategories item && item.getCategories().contains(slot);
    }

    private static void reply(ModChannels.ManagerRequest request, String message) {
        DataComponent answer = new DataComponent();
        answer.setString("message", message);
        request.reply(answer);
    }

    /** The bag, then each equipment slot's stack under its index in the player's inventory, as the swap's reader takes them. */
    private ByteBuf inventory(ServerPlayer player) throws IOException {
        ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
        ItemGridPacket.write(this.screens.bag(player), out);
        out.writeInt(EquipSlot.values().length);
        for (EquipSlot slot : EquipSlot.values()) {
            out.writeInt(slot.getSlotId());
            ItemIO.writeStack(out.buffer(), player.window()[ServerPlayer.windowSlot(slot)]);
        }
        return out.buffer();
    }

    private Entity world(int entityId) {
        return this.screens.server.getWorld().getWorld().getEntityByID(entityId);
    }

    /** The player's body in the world, which has the player's id. */
    private PlayerEntity2 body(ServerPlayer player) {
        return world(player.getEntityId()) instanceof PlayerEntity2 body ? body : null;
    }
}
