/*
 * Exercises one gun item from start to finish. A static block registers GUN in the guns mod's list
 * before any test runs, and an AfterAll hook removes it, so the weapon data reader can find the
 * gun by name. weaponData writes a payload field by field, in the order the reader consumes them.
 * The tests then check the stats it sets, wear, magazine capacity, ammo counting, scope zoom and
 * casing ejection while rendering. GUN is one shared object, so setters called in one test stay in
 * effect for later tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class WeaponTest {
    // Created as the guns mod creates its guns; the server's weapon data fills in the stats.
    static final AmmoItem AMMO = new AmmoItem("weapontest_ammo", 90);
    static final GunItem GUN = new GunItem("weapontest_gun", AMMO, false, GunType.AUTO);

    static {
        // Registration happens at class load, before the first payload is read; the second test
        // shows that a name the reader does not match is skipped.
        GunsMod2.gunItems.add(GUN);
    }

    @AfterAll
    static void unregister() {
        GunsMod2.gunItems.remove(GUN);
    }

    /** A weapon data payload: magazine 30, max hardness 100, type HIGH, one binding. */
    static PacketBuffer weaponData(String name, int itemType) throws IOException {
        ByteBuf buf = Unpooled.buffer();
        ByteBufOutputStream out = new ByteBufOutputStream(buf);
        // writeUTF puts a two-byte length before the string's bytes; the reader matches this first
        // name against the registered guns.
        out.writeUTF(name);
        out.writeUTF(name);
        out.writeInt(600);                 // clip size
        out.writeFloat(10F);               // base damage
        out.writeFloat(4F);                // secondary damage
        out.writeFloat(3.5F);              // weight
        // Of these, 30 and 100 become the magazine capacity and the max hardness that the first
        // test asserts.
        for (int v : new int[] {1, 1, 1, 1, 30, 100, 2, 8}) {
            out.writeInt(v);               // burst, pellet, shot, spread count, magazine, hardness, spread range
        }
        for (int i = 0; i < 6; i++) {
            out.writeFloat(1F);            // recoils, reload time, fire delay, knockback, range
        }
        // This count tells the reader how many spread floats follow, so it must equal the six
        // written next.
        out.writeInt(6);
        for (int i = 0; i < 6; i++) {
            out.writeFloat(i);             // spread stats
        }
        // This is an ItemType ordinal; the second test passes 99 here to make the read fail.
        out.writeInt(itemType);
        out.writeInt(0);                   // rarity
        out.writeUTF("test rifle");
        // The binding count comes first, then that many binding values; here the single value is
        // 0.
        out.writeInt(1);
        out.writeInt(0);                   // one binding
        return new PacketBuffer(buf);
    }

    @Test
    void serverWeaponDataSetsUpTheGunAndWearCutsItsDamage() throws IOException {
        new WeaponDataPacketHandler().readFrom(weaponData("weapontest_gun", ItemType.HIGH.ordinal()));

        ItemStack stack = new ItemStack(GUN);
        assertEquals(30, GUN.getMagazineCapacity(stack));
        assertEquals(ItemType.HIGH, GUN.getQuality());
        assertEquals(1, GUN.getBindings().size());
        assertEquals(100, GUN.getHardness(stack));
        assertEquals(10.0F, GUN.getScaledDamage(stack));

        // Below a quarter of max hardness the damage falls off linearly; hardness stops at zero.
        GUN.reduceHardness(stack, 90);
        // Hardness is now 100 - 90 = 10, under the quarter mark of 25, so damage is 10 × 10 / 25 =
        // 4.
        assertEquals(4.0F, GUN.getScaledDamage(stack), 1.0E-5F);
        // Subtracting 50 from 10 would give -40, but hardness stops at 0, and the damage drops to
        // 0 with it.
        GUN.reduceHardness(stack, 50);
        assertEquals(0, GUN.getHardness(stack));
        assertEquals(0.0F, GUN.getScaledDamage(stack));
    }

    @Test
    void badOrForeignWeaponDataIsRejectedOrLeftUnread() throws IOException {
        // A type ordinal of 99 makes the reader throw instead of applying the stats.
        assertThrows(IOException.class, () -> WeaponDataReader.readWeaponData(weaponData("weapontest_gun", 99)));

        PacketBuffer foreign = weaponData("no_such_gun", 0);
        int before = foreign.getBuffer().readableBytes();
        WeaponDataReader.readWeaponData(foreign);
        // Only the leading name is consumed: 2 length bytes plus 11 ASCII bytes, so 13 fewer bytes
        // are readable and the rest of the payload stays in the buffer.
        assertEquals(before - 2 - "no_such_gun".length(), foreign.getBuffer().readableBytes());
    }

    @Test
    void fittedMagazineSetsCapacityAndScalesClipSize() {
        AttachmentItem drum = new AttachmentItem("weapontest_drum", AttachmentItem.PartType.magazine);
        drum.setRecoilPattern(45);
        drum.setAmmoType(15);
        // These setters change the shared GUN, and later tests see the same values.
        GUN.setAttachments(new ArrayList<>(List.of(drum)));
        GUN.setClipSize(30);
        GUN.setMagazineSize(20);
        ItemStack stack = new ItemStack(GUN);
        // With no magazine tag on the stack, capacity falls back to the gun's own magazine size of
        // 20.
        assertEquals(20, GUN.getMagazineCapacity(stack));

        stack.getTagCompound().setString("magazine", "weapontest_drum");
        // Naming the drum in the stack's magazine tag makes capacity the value passed to
        // setRecoilPattern, 45; with a clip size of 30 the expected max ammo is 34.
        assertEquals(45, GUN.getMagazineCapacity(stack));
        assertEquals(34, GUN.getMaxAmmo(stack));
    }

    @Test
    void reloadTakesOnlyTheMatchingAmmoItNeeds() {
        MetrocraftMod saved = MetrocraftMod.instance; // the other tests' main mod, with its hub
        try {
            // The fresh mod is the one MetrocraftMod.instance refers to below, so the previous
            // instance is saved and put back in finally.
            new MetrocraftMod().resetPlayerData();
            ItemGrid2 inventory = MetrocraftMod.instance.getPlayerData().getInventory();
            inventory.setSize(4, 1);
            inventory.placeAt(0, 0, new ItemStack(AMMO, 12));
            inventory.placeAt(1, 0, new ItemStack(new AmmoItem("weapontest_other", 90), 50));
            inventory.placeAt(2, 0, new ItemStack(AMMO, 40));

            // The matching stacks hold 12 + 40 = 52. Asking for 30 returns 30, asking for 80
            // returns all 52, and the 50 rounds of the other ammo are never counted.
            assertEquals(30, GUN.countAmmoInInventory(null, 30, AMMO));
            assertEquals(52, GUN.countAmmoInInventory(null, 80, AMMO));
            // The third stack still holds 40, so counting leaves the inventory as it was.
            assertEquals(40, inventory.getItemAt(2, 0).stackSize);
        } finally {
            MetrocraftMod.instance = saved;
        }
    }

    @Test
    void aNewGunWithoutTagDataHasTheZoomOfNoScope() {
        // A fresh stack has no zoom in its tags, so the factor is 1, meaning no magnification.
        assertEquals(1.0F, GUN.getScopeZoom(new ItemStack(GUN)));
    }

    @Test
    void inThirdPersonTheHeldRifleEjectsItsCasingsFromTheEquippedPose(@TempDir File dir) {
        // The blocks are bootstrapped first because the world built next needs them.
        DispenseBehaviors.bootstrap(); // the blocks, before the world
        GameOptions savedOptions = GameClient.gameSettings;
        List<Entity> casings = new ArrayList<>();
        // This world's spawnEntity records every spawned entity, so casings holds the ejected
        // shells in spawn order.
        WindowlessClient client = new WindowlessClient(new FlatWorld() {
            @Override
            public boolean spawnEntity(Entity entity) {
                return casings.add(entity);
            }
        }, "tester");
        try {
            GameClient.gameSettings = new GameOptions(GameClient.instance, dir);
            ItemStack stack = new ItemStack(GUN);
            // Each renderer draws three times: equipped, then first person with thirdPersonView 0,
            // then first person with thirdPersonView 1. Those casings land at indexes 0, 1 and 2.
            for (GunRenderer renderer : List.of(new AKRenderer2(GUN), new SKSRenderer(GUN), new BoltActionRenderer(GUN))) {
                casings.clear();
                renderer.renderItem(stack, ItemRenderable.DisplayType.EQUIPPED, GameClient.player);
                GameClient.gameSettings.thirdPersonView = 0;
                renderer.renderItem(stack, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON, GameClient.player);
                GameClient.gameSettings.thirdPersonView = 1;
                renderer.renderItem(stack, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON, GameClient.player);
                // A casing starts aside by its pose's offset (the player faces along z).
                assertNotEquals(casings.get(0).posX, casings.get(1).posX);
                assertEquals(casings.get(0).posX, casings.get(2).posX);
            }
        } finally {
            GameClient.gameSettings = savedOptions;
            // The client is restored after the settings so that later tests start from the
            // previous global state.
            client.restore();
        }
    }
}
