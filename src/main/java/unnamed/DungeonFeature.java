/*
 * Builds an underground cobblestone room with a mob spawner and up to two loot chests, only where
 * the surrounding space fits. A first pass scans the whole box, walls included. It rejects the
 * site unless every floor and ceiling cell is solid, and it counts wall cells at floor level that
 * are air at both y and y+1. Building goes ahead only for one to five such openings. The second
 * pass hollows the room and turns solid shell cells into cobblestone. Chests are then tried at
 * random floor spots, and the spawner is placed at the centre last. The method returns false only
 * from the size checks.
 */
package unnamed;

import java.util.Random;

public class DungeonFeature extends Feature {
    public static WeightedRandomChestContent[] lootTable = new WeightedRandomChestContent[] {
            new WeightedRandomChestContent(Items.saddle, 0, 1, 1, 10),
            new WeightedRandomChestContent(Items.ironIngot, 0, 1, 4, 10),
            new WeightedRandomChestContent(Items.bread, 0, 1, 1, 10),
            new WeightedRandomChestContent(Items.wheat, 0, 1, 4, 10),
            new WeightedRandomChestContent(Items.gunpowder, 0, 1, 4, 10),
            new WeightedRandomChestContent(Items.string, 0, 1, 4, 10),
            new WeightedRandomChestContent(Items.bucket, 0, 1, 1, 10),
            new WeightedRandomChestContent(Items.goldenApple, 0, 1, 1, 1),
            new WeightedRandomChestContent(Items.redstone, 0, 1, 4, 10),
            new WeightedRandomChestContent(Items.record13, 0, 1, 1, 10),
            new WeightedRandomChestContent(Items.recordCat, 0, 1, 1, 10),
            new WeightedRandomChestContent(Items.nameTag, 0, 1, 1, 10),
            new WeightedRandomChestContent(Items.goldenHorseArmor, 0, 1, 1, 2),
            new WeightedRandomChestContent(Items.ironHorseArmor, 0, 1, 1, 5),
            new WeightedRandomChestContent(Items.diamondHorseArmor, 0, 1, 1, 1),
    };
    @Override
    public boolean generate(World world, Random rand, int x, int y, int z) {
        // Interior height in blocks: floor at y-1, open space y to y+3, ceiling at y+4.
        int height = 3;
        // Each radius is 2 or 3, so with walls the box spans 7 or 9 blocks per axis; for radiusX 2
        // and radiusZ 3 that is x-3..x+3 and z-4..z+4.
        int radiusX = rand.nextInt(2) + 2;
        int radiusZ = rand.nextInt(2) + 2;
        int openings = 0;

        // floor and ceiling must be solid; count two-high gaps in the walls
        for (int bx = x - radiusX - 1; bx <= x + radiusX + 1; ++bx) {
            for (int by = y - 1; by <= y + height + 1; ++by) {
                for (int bz = z - radiusZ - 1; bz <= z + radiusZ + 1; ++bz) {
                    Material material = world.getBlock(bx, by, bz).getMaterial();
                    if (by == y - 1 && !material.isSolid()) {
                        return false;
                    }

                    if (by == y + height + 1 && !material.isSolid()) {
                        return false;
                    }

                    // Only floor-level cells on the outer ring count, corners included, and each
                    // needs air in itself and in the block above.
                    if ((bx == x - radiusX - 1 || bx == x + radiusX + 1 || bz == z - radiusZ - 1 || bz == z + radiusZ + 1) && by == y && world.isAir(bx, by, bz) && world.isAir(bx, by + 1, bz)) {
                        ++openings;
                    }
                }
            }
        }

        // Zero openings or more than five leaves the world untouched.
        if (openings >= 1 && openings <= 5) {
            for (int bx = x - radiusX - 1; bx <= x + radiusX + 1; ++bx) {
                // Walks down from the top interior layer y+3 to the floor y-1, so the ceiling
                // layer y+4 is never changed.
                for (int by = y + height; by >= y - 1; --by) {
                    for (int bz = z - radiusZ - 1; bz <= z + radiusZ + 1; ++bz) {
                        // Cells strictly inside the shell become air.
                        if (bx != x - radiusX - 1 && by != y - 1 && bz != z - radiusZ - 1 && bx != x + radiusX + 1 && by != y + height + 1 && bz != z + radiusZ + 1) {
                            world.setBlockToAir(bx, by, bz);
                        } else if (by >= 0 && !world.getBlock(bx, by - 1, bz).getMaterial().isSolid()) {
                            world.setBlockToAir(bx, by, bz);
                        } else if (world.getBlock(bx, by, bz).getMaterial().isSolid()) {
                            if (by == y - 1 && rand.nextInt(4) != 0) {
                                world.setBlock(bx, by, bz, Blocks.MOSSY_COBBLESTONE, 0, 2);
                            } else {
                                world.setBlock(bx, by, bz, Blocks.COBBLESTONE, 0, 2);
                            }
                        }
                    }
                }
            }

            // place up to two chests, each against exactly one wall
            for (int chestIndex = 0; chestIndex < 2; ++chestIndex) {
                // Each chest gets three tries; if all fail, that chest is skipped.
                for (int attempt = 0; attempt < 3; ++attempt) {
                    // Picks an interior column: with radiusX 2, nextInt(5) gives 0..4, so chestX
                    // runs from x-2 to x+2.
                    int chestX = x + rand.nextInt(radiusX * 2 + 1) - radiusX;
                    int chestZ = z + rand.nextInt(radiusZ * 2 + 1) - radiusZ;
                    if (world.isAir(chestX, y, chestZ)) {
                        int solidNeighbours = 0;
                        if (world.getBlock(chestX - 1, y, chestZ).getMaterial().isSolid()) {
                            ++solidNeighbours;
                        }

                        if (world.getBlock(chestX + 1, y, chestZ).getMaterial().isSolid()) {
                            ++solidNeighbours;
                        }

                        if (world.getBlock(chestX, y, chestZ - 1).getMaterial().isSolid()) {
                            ++solidNeighbours;
                        }

                        if (world.getBlock(chestX, y, chestZ + 1).getMaterial().isSolid()) {
                            ++solidNeighbours;
                        }

                        // Exactly one solid side neighbour puts the chest against a single wall
                        // rather than in a corner or the open middle.
                        if (solidNeighbours == 1) {
                            world.setBlock(chestX, y, chestZ, Blocks.CHEST, 0, 2);
                            BlockEntity chest = (BlockEntity)world.getTileEntity(chestX, y, chestZ);
                            if (chest != null) {
                                // The contents come from the dungeon entry of LootTables, with the
                                // roll count also drawn from it.
                                WeightedRandomChestContent.scatter(rand, LootTables.getItems(LootTables.DUNGEON_CHEST, rand), chest, LootTables.getRolls(LootTables.DUNGEON_CHEST, rand));
                            }
                            // A placed chest ends the tries for this chest.
                            break;
                        }
                    }
                }
            }

            // Placed after the chests, so the spawner always takes the centre cell.
            world.setBlock(x, y, z, Blocks.MOB_SPAWNER, 0, 2);
            MobSpawnerTileEntity spawner = (MobSpawnerTileEntity)world.getTileEntity(x, y, z);
            if (spawner != null) {
                spawner.getSpawnerBaseLogic().setEntityName(this.randomMobName(rand));
            } else {
                // A missing spawner entity is only logged; the method still reports success.
                System.err.println("Failed to fetch mob spawner entity at (" + x + ", " + y + ", " + z + ")");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates the mob choice to MobNames using the generator's random source.
     */
    public String randomMobName(Random rand) {
        return MobNames.getRandom(rand);
    }
}
