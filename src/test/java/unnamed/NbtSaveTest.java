/*
 * Round-trips data through the NBT code: a compound laid out like level.dat through compressed
 * file write and read, and a QuestLootBox's grid through writeToNBT and readFromNBT. A vector test
 * also checks that crossProduct with three numbers matches cross with a vector.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NbtSaveTest {
    @Test
    void levelDataSurvivesSavingAndLoading(@TempDir Path dir) throws Exception {
        // Laid out as the world save handler writes level.dat: the data under "Data".
        DataComponent data = new DataComponent();
        // One value of each kind checked below: long, string, boolean, int array, and a list of
        // compounds.
        data.setLong("RandomSeed", 42L);
        data.setString("LevelName", "metro");
        data.setBoolean("hardcore", true);
        data.setIntArray("spawn", new int[] {1, 64, -3});
        NBTTagList players = new NBTTagList();
        DataComponent player = new DataComponent();
        player.setFloat("Health", 17.5F);
        players.appendTag(player);
        data.setTag("Players", players);
        DataComponent root = new DataComponent();
        root.setTag("Data", data);

        File file = dir.resolve("level.dat").toFile();
        // The file is written compressed and read back whole; the payload is taken from under
        // "Data", where it was nested.
        CompressedStreamTools.writeCompressed(root, new FileOutputStream(file));
        DataComponent loaded = CompressedStreamTools.readCompressed(new FileInputStream(file)).getCompoundTag("Data");

        // Equality of the whole compound is checked first; the single reads after it confirm each
        // type's getter.
        assertEquals(data, loaded);
        assertEquals(42L, loaded.getLong("RandomSeed"));
        assertEquals("metro", loaded.getString("LevelName"));
        assertEquals(true, loaded.getBoolean("hardcore"));
        assertEquals(-3, loaded.getIntArray("spawn")[2]);
        // The list is read with the compound tag type, which must match the type of the stored
        // players.
        assertEquals(17.5F, loaded.getTagList("Players", NbtTag.COMPOUND).getCompoundTagAt(0).getFloat("Health"));
    }

    @Test
    void aQuestLootBoxKeepsItsInventoryThroughSavingAndLoading(@TempDir File dir) {
        // The mod is loaded only if its controller block isn't registered yet, so a JVM where
        // another test already loaded it does not load it twice.
        if (!Block2.REGISTRY.containsKey(ItemGenMod.MOD_ID + ":outpostController")) {
            new ModLoader().load(dir, List.of(new ItemGenMod())); // maps the box's save name
        }
        QuestLootBox box = new QuestLootBox();
        box.inventory = ItemGridFactory.createSized(10, 30); // as the server's data sizes it
        box.inventory.placeAt(2, 1, new ItemStack(InventoryGridTest.AMMO, 40));
        DataComponent tag = new DataComponent();
        box.writeToNBT(tag);

        QuestLootBox loaded = new QuestLootBox();
        loaded.readFromNBT(tag);
        // Both the item at cell 2,1 and the grid's total count are checked, so the stack is
        // neither moved nor duplicated by the reload.
        assertEquals(40, loaded.inventory.getItemAt(2, 1).stackSize);
        assertEquals(40, loaded.inventory.countOf(InventoryGridTest.AMMO));
    }

    @Test
    void aScriptVectorsCrossProductIsThisCrossTheArgument() {
        Vector3 x = Vec3Factory.getInstance().create(1, 0, 0);
        // (1,0,0) × (0,1,0) = (0,0,1): the receiver is the left operand.
        assertEquals(Vec3Factory.getInstance().create(0, 0, 1), x.crossProduct(0, 1, 0));
        // For (0,2,3) both forms give (0·3−0·2, 0·0−1·3, 1·2−0·0) = (0,−3,2).
        assertEquals(x.cross(Vec3Factory.getInstance().create(0, 2, 3)), x.crossProduct(0, 2, 3));
    }
}
