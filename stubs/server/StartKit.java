package server;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import unnamed.Blocks;
import unnamed.GunsMod;
import unnamed.Item;
import unnamed.ItemType;
import unnamed.ItemStack;
import unnamed.MetroItems;
import unnamed.Rarity2;
import unnamed.WeaponBase;
import unnamed.WorldSettings;

/**
 * The start kit of the stand-in server: what every player finds in its inventory at login, so
 * that the jobs of the world can be tried, and the game mode that building needs.
 * <ul>
 * <li>hot bar slot 1: an AK-74M with a loaded magazine (a gun fires the rounds its stack's "ammo"
 * holds, and its pose editor opens from the hand), used to three quarters of its hardness (which
 * the gun table's repair gives back), and its figures (rate of fire, magazine, ...), which the
 * server sends first;</li>
 * <li>hot bar slot 2: 90 rounds of its 5.45 ammunition;</li>
 * <li>hot bar slot 3: 64 planks, a block to place;</li>
 * <li>in the bag only (the window has no room left): two of the gun's attachments, a scope and a
 * silencer, which the gun's inspect screen puts on it, and what the gun table works with: a
 * calibration kit and an emergency kit (an upgrade), and a weapon repair kit;</li>
 * <li>the head slot the night-vision key reads (inventory slot 39): the second-generation
 * night-vision goggles;</li>
 * <li>creative mode: the player may build, breaks blocks at once and may change the placement
 * mode of models. The setting server.gamemode names another (0: survival, where the player digs
 * a block over time, and its chat screen and inventory are the game's own drawn ones).</li>
 * </ul>
 */
public final class StartKit {
    public static final int GAME_MODE = Integer.getInteger("server.gamemode", WorldSettings.GameType.CREATIVE.getId());

    private StartKit() {
    }

    /**
     * The kit as the slots of the player's inventory window (window 0): 5 to 8 are the armour (head
     * first), 36 to 44 the hot bar. An item the game has not registered (its mods not loaded, as in
     * some tests) is left out.
     */
    static ItemStack[] windowItems() {
        ItemStack[] slots = new ItemStack[45];
        WeaponBase gun = GunsMod.ak74mWeapon;
        if (gun != null) {
            ItemStack stack = new ItemStack(gun);
            gun.setNbtInt(stack, "ammo", gun.getMagazineCapacity(stack));
            gun.setHardness(stack, gun.getMaxHardness() * 3 / 4);
            slots[36] = stack;
        }
        put(slots, 37, GunsMod.ammo545, 90);
        put(slots, 38, Item.getItemFromBlock(Blocks.PLANKS), 64);
        put(slots, 5, MetroItems.pnvGreen, 1);
        RegisteredKit.put(slots);
        return slots;
    }

    /**
     * The kit's gun as the server describes a weapon to the client (the main hub's weapon data,
     * read by WeaponDataReader): plain figures of an assault rifle. Until the client has them its
     * guns have no rate of fire and no magazine.
     */
    static void writeGunData(ByteBufOutputStream out) throws IOException {
        out.writeUTF(GunsMod.ak74mWeapon.getName());
        out.writeUTF(GunsMod.ak74mWeapon.getName());
        out.writeInt(600); // rounds a minute
        out.writeFloat(8.0F); // damage
        out.writeFloat(0.0F); // secondary damage
        out.writeFloat(3.4F); // weight
        out.writeInt(0); // burst
        out.writeInt(0); // pellets
        out.writeInt(1); // shots
        out.writeInt(1); // bullets a shot
        out.writeInt(30); // magazine
        out.writeInt(1000); // hardness
        out.writeInt(1); // spread range
        out.writeInt(5);
        out.writeFloat(1.0F); // vertical recoil
        out.writeFloat(0.5F); // horizontal recoil
        out.writeFloat(2.5F); // reload time
        out.writeFloat(0.1F); // fire delay
        out.writeFloat(0.0F); // knockback
        out.writeFloat(100.0F); // range
        float[] spread = {1.0F, 0.5F, 0.5F, 5.0F, 1.0F, 0.5F}; // base, step, min, max, speed, recovery
        out.writeInt(spread.length);
        for (float value : spread) {
            out.writeFloat(value);
        }
        out.writeInt(ItemType.BASIC.ordinal());
        out.writeInt(Rarity2.COMMON.ordinal());
        out.writeUTF("");
        out.writeInt(0); // bindings
    }

    /** What the bag alone holds of the kit: the gun's attachments and the gun table's kits. */
    static List<ItemStack> attachments() {
        Stream<? extends Item> attachments = GunsMod.attachmentItems.stream().filter(item -> List.of("scope_rusarm", "stvol_ak_silencer").contains(item.getName()));
        Stream<Item> kits = Stream.of(MetroItems.kustUpgradeItem, MetroItems.emergencyKit, GunsMod.ak74mWeapon == null ? null : GunTable.repairKit(GunsMod.ak74mWeapon));
        return Stream.concat(attachments, kits).filter(Objects::nonNull).map(ItemStack::new).toList();
    }

    private static void put(ItemStack[] slots, int slot, Item item, int count) {
        if (item != null) {
            slots[slot] = new ItemStack(item, count);
        }
    }
}
