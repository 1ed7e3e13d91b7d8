package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.Random;

import unnamed.BasicItem;
import unnamed.Block2;
import unnamed.ConnectorBlock;
import unnamed.DataComponent;
import unnamed.FloatArrayPacketHandler;
import unnamed.GunStats;
import unnamed.GunsMod;
import unnamed.Item;
import unnamed.ItemGrid2;
import unnamed.ItemRegistry;
import unnamed.ItemStack;
import unnamed.LegendaryItem;
import unnamed.MetroItems;
import unnamed.ModBlocks;
import unnamed.ModelRegistry2;
import unnamed.PacketType;
import unnamed.TileEntityUpdatePacket;
import unnamed.WeaponBase;
import unnamed.WeaponRepairKit;

/**
 * The stand-in server's gun work table (see {@link ScreenRequests}): the model block (the advanced
 * blocks' one) stands on the ground three blocks beside the spawn, and its tile entity holds one model, the
 * work table's, which a client's use of the block answers with the gun table screen. The screen's
 * buttons work on a gun of the bag, at the places the screen sends: an upgrade takes a calibration
 * kit (from grade {@link #ARMY_GRADE} the army's alone) and the emergency kit, and raises the gun's
 * grade by the chance of its grade (a failure keeps the grade with the emergency kit, or lowers it
 * without); a repair takes a weapon repair kit of the gun's rarity or above and gives the gun back
 * the kit's share of its hardness; a disassembly takes the gun and gives as many repair kits of its
 * rarity as the screen names. Each is answered isSuccessful, and the bag goes back. The grades'
 * chances and bonuses (GunStats) go to each player who joins.
 */
final class GunTable {
    static final String MODEL = "advancedblocks:models/guntable/worktable.tlo";
    static final int X = FlatArea.SPAWN_X + 3;
    static final int Z = FlatArea.SPAWN_Z;
    /** The grade from which an upgrade takes the army's calibration kit alone. */
    static final int ARMY_GRADE = 5;
    /** The chance of an upgrade in percent by the gun's grade; past the last a gun is not upgraded. */
    private static final float[] CHANCES = {100, 90, 80, 70, 60, 50, 40, 30, 20, 10};
    /** The bonuses in percent a grade gives: an armour's bullet and tear resistance, a gun's damage. */
    private static final float[] GRADE_BONUSES = {2, 2, 3};

    private final ScreenRequests screens;
    private final Random random = new Random();
    /** The table's height: on the ground. */
    private int y;

    GunTable(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        // The server's own figures (a gun's damage grows with its grade) are the ones its players get.
        GunStats.getInstance().setBaseDamage(GRADE_BONUSES[0]);
        GunStats.getInstance().setBaseRecoil(GRADE_BONUSES[1]);
        GunStats.getInstance().setBaseAccuracy(GRADE_BONUSES[2]);
        GunStats.getInstance().setValues(CHANCES.clone());
        channels.onRequest(PacketType.GUN_TABLE_UPGRADE, request -> answer(request, upgrade(this.screens.bag(request.player), request.body)));
        channels.onRequest(PacketType.GUN_TABLE_REPAIR, request -> answer(request, repair(this.screens.bag(request.player), request.body)));
        channels.onRequest(PacketType.GUN_TABLE_DISASSEMBLE, request -> answer(request, disassemble(this.screens.bag(request.player), request.body)));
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

    private void answer(ModChannels.ManagerRequest request, boolean successful) throws IOException {
        DataComponent answer = new DataComponent();
        answer.setBoolean("isSuccessful", successful);
        request.reply(answer);
        this.screens.sendBag(request.player);
    }

    /** The gun's place in the bag, the calibration kit's, the emergency kit's. */
    private boolean upgrade(ItemGrid2 bag, ByteBuf body) {
        ItemStack gun = bag.getItemAt(body.readInt(), body.readInt());
        ItemStack kit = bag.getItemAt(body.readInt(), body.readInt());
        ItemStack emergency = bag.getItemAt(body.readInt(), body.readInt());
        if (gun == null || !(gun.getItem() instanceof WeaponBase weapon) || kit == null || !(kit.getItem() instanceof BasicItem)) {
            return false;
        }
        int grade = weapon.getNbtInt(gun, GunStats.GRADE_KEY);
        if (grade >= CHANCES.length || grade >= ARMY_GRADE && kit.getItem() != MetroItems.milUpgradeItem) {
            return false;
        }
        boolean saved = emergency != null && emergency.getItem() instanceof LegendaryItem;
        takeOne(bag, kit);
        if (saved) {
            takeOne(bag, emergency);
        }
        boolean upgraded = this.random.nextFloat() * 100.0F < CHANCES[grade];
        weapon.setNbtInt(gun, GunStats.GRADE_KEY, upgraded ? grade + 1 : saved ? grade : Math.max(0, grade - 1));
        return upgraded;
    }

    /** The gun's place in the bag, the repair kit's. */
    private static boolean repair(ItemGrid2 bag, ByteBuf body) {
        ItemStack gun = bag.getItemAt(body.readInt(), body.readInt());
        ItemStack kit = bag.getItemAt(body.readInt(), body.readInt());
        if (gun == null || !(gun.getItem() instanceof WeaponBase weapon) || kit == null || !(kit.getItem() instanceof WeaponRepairKit repairKit)
                || repairKit.getType().isArmor() < weapon.getArmorSlot().isArmor() || weapon.getHardness(gun) >= weapon.getMaxHardness()) {
            return false;
        }
        takeOne(bag, kit);
        weapon.setHardness(gun, Math.min(weapon.getMaxHardness(), weapon.getHardness(gun) + weapon.getMaxHardness() * repairKit.getSlot() / 100));
        return true;
    }

    /** The gun's place in the bag. */
    private static boolean disassemble(ItemGrid2 bag, ByteBuf body) {
        ItemStack gun = bag.getItemAt(body.readInt(), body.readInt());
        if (gun == null || !(gun.getItem() instanceof WeaponBase weapon) || gun.getUnlocalizedName().endsWith("_q")) {
            return false;
        }
        Item kit = repairKit(weapon);
        if (kit == null) {
            return false;
        }
        bag.remove(gun);
        if (weapon.getShotCount() > 0) {
            bag.put(0, 0, new ItemStack(kit, weapon.getShotCount()), true);
        }
        return true;
    }

    /** The weapon repair kit of the lowest rarity that mends the gun (none when the game has not registered them). */
    static Item repairKit(WeaponBase weapon) {
        return ItemRegistry.repairItems.stream().filter(item -> item instanceof WeaponRepairKit repairKit
                && repairKit.getType().isArmor() >= weapon.getArmorSlot().isArmor())
                .min(Comparator.comparingInt(item -> ((WeaponRepairKit) item).getType().isArmor())).orElse(null);
    }

    /** Takes one of the stack from the bag. */
    private static void takeOne(ItemGrid2 bag, ItemStack stack) {
        if (--stack.stackSize <= 0) {
            bag.remove(stack);
        }
    }

    /** The table's model and the grades' figures to a player who joins (after the chunks, which made its tile entity). */
    void joined(ServerPlayer player) throws IOException {
        if (ModBlocks.connector != null) {
            player.send(new TileEntityUpdatePacket(X, this.y, Z, 0, models()));
        }
        if (GunsMod.ak74mWeapon != null) {
            this.screens.server.getChannels().sendHub(player, FloatArrayPacketHandler.class, GunTable::writeGrades);
        }
    }

    /** The grades' figures as FloatArrayPacketHandler reads them: the three bonuses, then the chances by grade. */
    private static void writeGrades(ByteBufOutputStream out) throws IOException {
        for (float bonus : GRADE_BONUSES) {
            out.writeFloat(bonus);
        }
        out.writeInt(CHANCES.length);
        for (float chance : CHANCES) {
            out.writeFloat(chance);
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
