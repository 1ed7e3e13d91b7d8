package unnamed;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegistryTest {
    @BeforeAll
    static void bootstrap() {
        DispenseBehaviors.bootstrap();
    }

    @Test
    void namesHoldTheGameClassesAndALeverLightsTheLampBesideIt(@TempDir File dir) {
        assertInstanceOf(LeverBlock.class, Blocks.LEVER);
        assertInstanceOf(BlockArmorStand.class, Blocks.ARMOR_STAND);
        assertSame(Blocks.PLANKS, ((StairBlock) Blocks.OAK_STAIRS).baseBlock);
        ScreenPacketsTest.mainMod(dir); // the main mod's blocks take the ids after the game's
        assertInstanceOf(BowItem.class, Item.getItemById(Item.getIdFromItem(Item.registry.get("snowball"))));
        assertInstanceOf(ItemArmorStand.class, Item.getItemFromBlock(Blocks.ARMOR_STAND));
        assertInstanceOf(DualBlockItem.class, Item.getItemFromBlock(Blocks.STONE_SLAB));
        assertInstanceOf(EndPortalTileEntity.class, Blocks.PORTAL.createTileEntity(null, 0));

        World world = new World(new FlatWorld.FlatSaveHandler(), "", new FlatWorld.FlatProvider(), new WorldSettings(new Context(new DataComponent())), null);
        world.scheduledUpdatesAreImmediate = true;
        world.setBlock(0, 64, 0, Blocks.LEVER, 5, 3);
        world.setBlock(1, 64, 0, Blocks.REDSTONE_LAMP, 0, 3);
        Blocks.LEVER.onBlockActivated(world, 0, 64, 0, null, 1, 0.5F, 0.5F, 0.5F);
        assertSame(Blocks.LIT_REDSTONE_LAMP, world.getBlock(1, 64, 0));
        Blocks.LEVER.onBlockActivated(world, 0, 64, 0, null, 1, 0.5F, 0.5F, 0.5F);
        assertSame(Blocks.REDSTONE_LAMP, world.getBlock(1, 64, 0));
    }
}
