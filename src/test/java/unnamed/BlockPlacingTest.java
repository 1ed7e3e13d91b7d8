package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class BlockPlacingTest {
    @Test
    void usingABlockStackOnAFacePlacesTheBlockThereButNotInsideThePlayer(@TempDir File dir) {
        World world = EntityMovementTest.clientWorld(dir);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                world.setBlock(x, 99, z, Blocks.STONE);
            }
        }
        GameClient saved = GameClient.instance;
        try {
            PlayerEntity player = new PlayerEntity(new GameClient(), world, new PlayerSession("builder", "00000000000000000000000000000008"),
                    new NetHandler(new NetworkManager(), null), null);
            player.movementInput = new MovementInput(); // as the joined player has one
            player.setPosition(0.5D, 100.0D, 0.5D);
            world.spawnEntityInWorld(player);
            PlayerController hands = new PlayerController();
            ItemStack stack = new ItemStack(Blocks.COBBLESTONE, 5);

            // The top face (side 1) of a floor block: the new block goes on top of it.
            assertTrue(hands.placeBlock(player, world, stack, 2, 99, 2, 1, new Vec3(2.5D, 100.0D, 2.5D)));
            assertSame(Blocks.COBBLESTONE, world.getBlock(2, 100, 2));
            assertEquals(4, stack.stackSize);

            // The east face (side 5) of that block: the next one goes east of it.
            assertTrue(hands.placeBlock(player, world, stack, 2, 100, 2, 5, new Vec3(3.0D, 100.5D, 2.5D)));
            assertSame(Blocks.COBBLESTONE, world.getBlock(3, 100, 2));
            assertEquals(3, stack.stackSize);

            // On top of the block the player stands on: refused, nothing used up.
            assertFalse(hands.placeBlock(player, world, stack, 0, 99, 0, 1, new Vec3(0.5D, 100.0D, 0.5D)));
            assertSame(Blocks.AIR, world.getBlock(0, 100, 0));
            assertEquals(3, stack.stackSize);
        } finally {
            GameClient.instance = saved;
        }
    }

    @Test
    void aPlacedBlockTakesTheCellOfWaterOrTallGrassButNotOfGlass(@TempDir File dir) {
        World world = EntityMovementTest.clientWorld(dir);
        world.setBlock(2, 99, 2, Blocks.STONE);
        world.setBlock(2, 100, 2, Blocks.WATER);
        world.setBlock(-2, 99, 2, Blocks.GLASS);
        world.setBlock(2, 99, -2, Blocks.STONE);
        world.setBlock(2, 100, -2, Blocks.TALL_GRASS);
        GameClient saved = GameClient.instance;
        try {
            PlayerEntity player = new PlayerEntity(new GameClient(), world, new PlayerSession("builder", "00000000000000000000000000000009"),
                    new NetHandler(new NetworkManager(), null), null);
            player.movementInput = new MovementInput(); // as the joined player has one
            player.setPosition(0.5D, 100.0D, 0.5D);
            ItemStack stack = new ItemStack(Blocks.COBBLESTONE, 5);
            PlayerController hands = new PlayerController();

            assertTrue(hands.placeBlock(player, world, stack, 2, 99, 2, 1, new Vec3(2.5D, 100.0D, 2.5D)));
            assertSame(Blocks.COBBLESTONE, world.getBlock(2, 100, 2));
            assertTrue(hands.placeBlock(player, world, stack, 2, 99, -2, 1, new Vec3(2.5D, 100.0D, -1.5D)));
            assertSame(Blocks.COBBLESTONE, world.getBlock(2, 100, -2));
            assertTrue(hands.placeBlock(player, world, stack, -2, 99, 2, 1, new Vec3(-1.5D, 100.0D, 2.5D)));
            assertSame(Blocks.GLASS, world.getBlock(-2, 99, 2));
            assertSame(Blocks.COBBLESTONE, world.getBlock(-2, 100, 2));
        } finally {
            GameClient.instance = saved;
        }
    }

    @Test
    void aFlapIsPlacedOnlyWhereTheCellBesideItIsFree(@TempDir File dir) {
        // Registered as the mods register their blocks; the filler too, unless the mods are loaded already.
        Block2 flap = ItemRegistrar.registerBlock(new GermoHalfOpenBlock(), "block_placing_flap");
        if (Block2.getIdFromBlock(TechneBlockMod.EMPTY) < 0) {
            ItemRegistrar.registerBlock(TechneBlockMod.EMPTY, "block_placing_empty");
        }
        World world = EntityMovementTest.clientWorld(dir);
        world.setBlock(3, 101, 2, Blocks.STONE);
        world.setBlock(3, 101, -2, Blocks.STONE);
        world.setBlock(1, 101, 2, Blocks.CHEST);
        GameClient saved = GameClient.instance;
        try {
            PlayerEntity player = new PlayerEntity(new GameClient(), world, new PlayerSession("builder", "00000000000000000000000000000010"),
                    new NetHandler(new NetworkManager(), null), null);
            player.movementInput = new MovementInput(); // as the joined player has one
            player.setPosition(0.5D, 100.0D, 0.5D);
            ItemStack stack = new ItemStack(flap, 2);
            PlayerController hands = new PlayerController();

            // Facing south, the flap on the west face of a wall fills the cell west of it and those below: a chest stands beside.
            assertTrue(hands.placeBlock(player, world, stack, 3, 101, 2, 4, new Vec3(3.0D, 101.5D, 2.5D)));
            assertSame(Blocks.CHEST, world.getBlock(1, 101, 2));
            assertSame(Blocks.AIR, world.getBlock(2, 101, 2));

            // The same with the cells free: the flap stands and fills them.
            assertTrue(hands.placeBlock(player, world, stack, 3, 101, -2, 4, new Vec3(3.0D, 101.5D, -1.5D)));
            assertSame(flap, world.getBlock(2, 101, -2));
            assertSame(TechneBlockMod.EMPTY, world.getBlock(1, 101, -2));
            assertSame(TechneBlockMod.EMPTY, world.getBlock(1, 100, -2));
            assertSame(TechneBlockMod.EMPTY, world.getBlock(2, 100, -2));
        } finally {
            GameClient.instance = saved;
        }
    }
}
