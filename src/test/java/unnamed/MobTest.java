/*
 * Checks NosachEntity's damage, death timing and saved mob data, and RandomStackRoll's damage
 * share, each on a fresh FlatWorld with no server. The mob tests call the entity's methods
 * directly and trace health, the hurt-recovery window and the death counter.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.Test;

class MobTest {
    /**
     * A test-only ammo item used as equipment, so the save and load can check that the same item
     * instance comes back.
     */
    static final AmmoItem LOOT = new AmmoItem("mobtest_loot", 90);

    @Test
    void nosachTakesHitsDiesAndIsRemoved() {
        NosachEntity mob = new NosachEntity(new FlatWorld());
        assertEquals(25.0F, mob.getHealth());

        assertTrue(mob.attackEntityFrom(DamageSource.generic, 10.0F));
        assertEquals(15.0F, mob.getHealth());
        // While it still recovers from a hit, only the part of a new hit above the last one counts.
        assertFalse(mob.attackEntityFrom(DamageSource.generic, 10.0F));
        // 12 is 2 above the previous hit of 10, so only 2 counts: 15 minus 2 gives 13.
        assertTrue(mob.attackEntityFrom(DamageSource.generic, 12.0F));
        assertEquals(13.0F, mob.getHealth());

        // Clearing the recovery time lets the full 100 apply; health stops at 0 rather than going
        // negative.
        mob.hurtResistantTime = 0;
        assertTrue(mob.attackEntityFrom(DamageSource.generic, 100.0F));
        assertEquals(0.0F, mob.getHealth());
        // A mob at 0 health refuses any further hit.
        assertFalse(mob.attackEntityFrom(DamageSource.generic, 1.0F));
        // Nineteen death updates leave the mob in the world; the twentieth sets isDead.
        for (int tick = 1; tick < 20; tick++) {
            mob.onDeathUpdate();
        }
        assertFalse(mob.isDead);
        mob.onDeathUpdate();
        assertTrue(mob.isDead);
    }

    @Test
    void savedMobKeepsItsNameEquipmentAndDropChances() {
        FlatWorld world = new FlatWorld();
        NosachEntity mob = new NosachEntity(world);
        mob.setCustomName("Boris");
        mob.setEquipment(0, new ItemStack(LOOT, 7));
        mob.setDropChance(0, 0.5F);
        mob.setCanPickUpLoot(true);
        mob.setPersistent();
        DataComponent saved = new DataComponent();
        mob.writeMobNbt(saved);

        NosachEntity loaded = new NosachEntity(world);
        loaded.readMobNbt(saved);
        assertEquals("Boris", loaded.getCustomName());
        assertSame(LOOT, loaded.getEquipment(0).getItem());
        assertEquals(7, loaded.getEquipment(0).stackSize);
        // Slot 1 was never set, so it loads as null.
        assertNull(loaded.getEquipment(1));
        assertEquals(0.5F, loaded.dropChances[0]);
        // The unset slot's drop chance loads as 0.085, unlike slot 0's 0.5 set above.
        assertEquals(0.085F, loaded.dropChances[1]);
        assertTrue(loaded.canPickUpLoot());
        // setPersistent before the save makes the loaded mob pass the persistence check.
        assertTrue(loaded.tickPersistenceCheck());

        // An empty saved name leaves the mob unnamed.
        saved.setString("CustomName", "");
        NosachEntity unnamed = new NosachEntity(world);
        unnamed.readMobNbt(saved);
        assertFalse(unnamed.hasCustomName());
    }

    @Test
    void lootComesWornDownByItsShareOfTheMaximumDamage() {
        // A fixed seed makes the random damage rolls below repeatable.
        Random random = new Random(1L);
        // A quarter of a rod's 64 uses: damage 1 to 16.
        int damage = new RandomStackRoll(new ItemStack(new ItemFishingRod()), 1).withDamage(0.25F).createStack(random).getItemDamage();
        assertTrue(damage >= 1 && damage <= 16, "damage " + damage);
        // A share below one use of damage (0.01 of 64) still gives the least damage.
        assertEquals(1, new RandomStackRoll(new ItemStack(new ItemFishingRod()), 1).withDamage(0.01F).createStack(random).getItemDamage());
    }
}
