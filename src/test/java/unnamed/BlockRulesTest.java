package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.cazmusw.GameClient;

/**
 * Block behaviours checked against the Blocks table, which the bootstrap must fill first.
 */
class BlockRulesTest {
    @BeforeAll
    static void bootstrap() {
        // As the client does at start, before anything reads the Blocks table.
        DispenseBehaviors.bootstrap();
    }

    /** A world whose chunks keep what is set in them, on the flat world's terrain. */
    private static World chunkWorld() {
        return new World(new FlatWorld.FlatSaveHandler(), "", new FlatWorld.FlatProvider(), new WorldSettings(new Context(new DataComponent())), null);
    }

    private static LocalPlayer player(GameClient client, World world) {
        // Unlike the session ids elsewhere, this id is written with dashes.
        return new LocalPlayer(client, world, new PlayerSession("tester", "00000000-0000-0000-0000-000000000001"), 1);
    }

    @Test
    void invisibleLightBlockLightsWithoutCollisionOrDrops() {
        // Built as RadiationBlocks.register builds it at start: the block registers itself.
        InvisibleLightBlock block = new InvisibleLightBlock(10);
        World world = new FlatWorld();

        // Construction alone registers the block, under MOD_ID, a colon, then its name.
        assertSame(block, Block2.REGISTRY.getObject(MetrocraftMod.MOD_ID + ":" + block.getName()));
        assertEquals("invisible_light_block_10", block.getName());
        assertEquals(10, block.getLightValue());
        assertNull(block.getCollisionBoundingBox(world, 3, 70, -2));
        assertTrue(block.getDrops(world, 3, 70, -2, 0, 0).isEmpty());
        // Red with green scaled by the light: 10 / 15 of 255 is 170.
        assertEquals(0xFFAA00, block.getColorForMeta(0));
    }

    @Test
    void selectionBoxFollowsTheAdminCheck() {
        InvisibleLightBlock block = new InvisibleLightBlock(5);
        World world = new FlatWorld();
        // No player yet counts as allowed, so the block can be selected with its full box.
        BoundingBox box = block.getSelectedBoundingBox(world, 3, 70, -2);
        assertNotNull(box);
        // The full-cube box spans the block's cell: x from 3, y up to 70 + 1.
        assertEquals(3.0D, box.minX);
        assertEquals(71.0D, box.maxY);
    }

    @Test
    void snowLayerHeightFollowsTheMetadata() {
        // The world answers the blocks' getLightValue(x, y, z) with the metadata: none here, one layer.
        SnowLayerBlock snow = new SnowLayerBlock();
        snow.setBlockBoundsBasedOnState(new FlatWorld(), 3, 70, -2);
        // Metadata 0 is one layer, one eighth of a block: 1 / 8 = 0.125.
        assertEquals(0.125D, snow.maxY, 1e-6D);
    }

    @Test
    void placingABigSignOnTheClientOpensItsEditorAndTurnsItsBounds() {
        SignTile tile = new SignTile();
        World world = new FlatWorld() {
            @Override
            public TileEntity getTileEntity(int x, int y, int z) {
                return tile;
            }
        };
        // The world reads as client side, the side where placing opens the editor.
        world.isRemote = true;
        // Both statics are changed inside the try and restored in the finally.
        GameClient savedClient = GameClient.instance;
        Screen savedScreen = GameClient.currentScreen;
        try {
            GameClient client = new GameClient();
            LocalPlayer player = player(client, world);
            // Yaw 90 gives rotation 1.
            player.rotationYaw = 90.0F;
            SignBlock sign = new SignBlock();
            sign.onBlockPlacedBy(world, 3, 70, -2, player, new ItemStack(Blocks.PLANKS, 1, 2));

            assertSame(tile, ((SignEditGui) GameClient.currentScreen).sign);
            // A quarter turn puts the sign against the west face, 0.13 thick.
            assertEquals(1, tile.rotation);
            sign.setBlockBoundsBasedOnState(world, 3, 70, -2);
            // Thin along x (0.13), full along z (1.0): the sign lies flat on the west face.
            assertEquals(0.13D, sign.maxX, 1e-6D);
            assertEquals(1.0D, sign.maxZ, 1e-6D);
        } finally {
            GameClient.currentScreen = savedScreen;
            GameClient.instance = savedClient;
        }
    }

    @Test
    void sandPutsOutTheLitHalfFurnace() {
        World world = chunkWorld();
        world.setBlock(3, 70, -2, ModRegistry.litFurnace, 0, 3);
        LocalPlayer player = player(null, world);
        // The activation reads the item in the selected hotbar slot, so the sand goes there.
        player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Blocks.SAND);

        assertTrue(ModRegistry.litFurnace.onBlockActivated(world, 3, 70, -2, player, 1, 0.5F, 0.5F, 0.5F));
        // Success swaps the block for the unlit furnace in the same cell.
        assertSame(ModRegistry.unlitFurnace, world.getBlock(3, 70, -2));
    }

    @Test
    void lampNeedsAFullBlockThereAndFacesThePlacer() {
        World world = chunkWorld();
        LampBlock lamp = new LampBlock();
        world.setBlock(3, 70, -2, Blocks.STONE, 0, 3);
        // The check reads the block at the given cell: stone at y 70 passes, air at y 71 fails.
        assertTrue(lamp.canPlaceBlockOnSide(world, 3, 70, -2, 1));
        assertFalse(lamp.canPlaceBlockOnSide(world, 3, 71, -2, 1));

        world.setBlock(3, 71, -2, lamp, 0, 3);
        LocalPlayer player = player(null, world);
        // Yaw 180 must store metadata 2.
        player.rotationYaw = 180.0F;
        lamp.onBlockPlacedBy(world, 3, 71, -2, player, new ItemStack(lamp));
        assertEquals(2, world.getBlockMetadata(3, 71, -2));
    }

    @Test
    void aPlacedDoublePlantShowsItsOwnKindsTopOnTheUpperHalf() {
        World world = chunkWorld();
        Blocks.DOUBLE_PLANT.placeBlock(world, 3, 70, -2, 4, 2);
        // Icons as the block registers them at start; the world draws each half by its own metadata.
        BlockDoublePlant plant = new BlockDoublePlant(Material.plants);
        plant.setBlockTextureName("double_plant");
        plant.registerBlockIcons(name -> new Texture3(new ResourceLocation(name), 16, 16));
        // The lower half at y 70 uses kind 4's bottom icon.
        assertSame(plant.getIcon(false, 4), plant.getIcon(world, 3, 70, -2, 2));
        // The upper half at y 71 must show kind 4's own top, whatever its own metadata holds.
        assertSame(plant.getIcon(true, 4), plant.getIcon(world, 3, 71, -2, 2));
    }

    @Test
    void byHandDirtIsHarvestedButStoneNeedsATool() {
        // The harvest check a broken block's part asks (PanelRenderer.canInteract): the material's
        // no-tool flag, else the held item.
        LocalPlayer player = player(null, new FlatWorld());
        assertTrue(Blocks.DIRT.shouldRenderFace(player, 0));
        assertFalse(Blocks.STONE.shouldRenderFace(player, 0));
    }

    @Test
    void wireStandsUpInFreeSpaceWithItsUpperHalf() {
        World world = chunkWorld();
        WireBlock wire = (WireBlock) ModRegistry.wire;
        world.setBlock(3, 70, -2, wire, 0, 3);
        // Placed in open air, so the cell above is free for the upper half.
        wire.onBlockPlacedBy(world, 3, 70, -2, player(null, world), new ItemStack(wire, 1, 2));
        assertSame(wire, world.getBlock(3, 70, -2));
        assertSame(wire, world.getBlock(3, 71, -2));
        assertEquals(9, world.getBlockMetadata(3, 71, -2));
    }

    @Test
    void pyramidHallKeepsItsCeiling() {
        World world = chunkWorld();
        // The same seed for both Randoms keeps the layout reproducible.
        TemplePieces.PieceA pyramid = new TemplePieces.PieceA(new java.util.Random(1L), 0, 0);
        // A box covering every piece position, so nothing is clipped out.
        pyramid.addComponentParts(world, new java.util.Random(1L), new BoundingBox2(-64, 0, -64, 64, 255, 64));
        BoundingBox2 b = pyramid.getBoundingBox();
        // Layer 4 spans exactly the hall's width and is its ceiling.
        assertSame(Blocks.SANDSTONE, world.getBlock(b.minX + 4, b.minY + 4, b.minZ + 10));
        // Just below the ceiling, the hall's centre stays open.
        assertSame(Blocks.AIR, world.getBlock(b.minX + 10, b.minY + 3, b.minZ + 10));
    }
}
