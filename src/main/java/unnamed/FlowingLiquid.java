/*
 * Spreads a liquid block through scheduled ticks. Each tick recomputes the level from the four
 * horizontal neighbours and the block above. The block turns to air when nothing feeds it, or is
 * swapped for the next block id when its level is unchanged. It then flows down when it can,
 * otherwise sideways toward the nearest drop. Levels of 8 and up mark falling liquid, and a
 * neighbour at level 0 counts as a source. sourceCount, spreadDirs and spreadCosts are instance
 * fields rewritten during each tick, and getSpreadDirections returns the field array itself.
 */
package unnamed;

import java.util.Random;

public class FlowingLiquid extends LiquidBlock {
    /**
     * Number of neighbours at level 0 found by mergeLevel during the current tick; it is reset
     * before the four calls.
     */
    int sourceCount;
    boolean[] spreadDirs = new boolean[4];
    int[] spreadCosts = new int[4];

    public FlowingLiquid(Material material) {
        super(material);
    }

    // Replaces this block with the block whose id follows it, keeping the metadata
    public void refreshLevel(World world, int x, int y, int z) {
        int meta = world.getBlockMetadata(x, y, z);
        world.setBlock(x, y, z, Block2.getBlockById(Block2.getIdFromBlock(this) + 1), meta, 2);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        System.out.println(1);
        int flowLevel = getFlowLevel(world, x, y, z);
        int flowStep = 1;

        // Lava outside ultra-warm worlds changes by two levels per step, so it reaches levels 2, 4
        // and 6 before stopping, while water goes from 1 to 7.
        if (material == Material.LAVA && !world.provider.isUltraWarm) {
            flowStep = 2;
        }

        int refreshWhenUnchanged = 1;
        int tickDelay = tickRate(world);
        int newLevel;

        if (flowLevel > 0) {
            // mergeLevel treats a negative level as unset, so the first neighbour holding this
            // liquid replaces -100. If no neighbour does, the value stays negative and the block
            // is removed.
            int initialLevel = -100;
            sourceCount = 0;
            int lowestNeighbor = mergeLevel(world, x - 1, y, z, initialLevel);
            lowestNeighbor = mergeLevel(world, x + 1, y, z, lowestNeighbor);
            lowestNeighbor = mergeLevel(world, x, y, z - 1, lowestNeighbor);
            lowestNeighbor = mergeLevel(world, x, y, z + 1, lowestNeighbor);
            // Example for water: neighbours at levels 3 and 5 give 4, and a falling neighbour at 9
            // counts as 0 and gives 1.
            newLevel = lowestNeighbor + flowStep;

            if (newLevel >= 8 || lowestNeighbor < 0) {
                newLevel = -1;
            }

            // Liquid above overrides the sideways result: level 2 above gives 10, and level 9
            // above stays 9.
            if (getFlowLevel(world, x, y + 1, z) >= 0) {
                int levelAbove = getFlowLevel(world, x, y + 1, z);

                if (levelAbove >= 8) {
                    newLevel = levelAbove;
                } else {
                    newLevel = levelAbove + 8;
                }
            }

            // Two or more neighbouring sources form a new source over solid ground or another source
            if (sourceCount >= 2 && material == Material.WATER) {
                if (world.getBlockState(x, y - 1, z).getMaterial().isOpaque()) {
                    newLevel = 0;
                } else if (world.getBlockState(x, y - 1, z).getMaterial() == material && world.getBlockMetadata(x, y - 1, z) == 0) {
                    newLevel = 0;
                }
            }

            // When lava is thinning (the new level is above the old one and both are under 8),
            // three ticks in four wait four times as long for the next update.
            if (material == Material.LAVA && flowLevel < 8 && newLevel < 8 && newLevel > flowLevel && random.nextInt(4) != 0) {
                tickDelay *= 4;
            }

            // refreshWhenUnchanged is always 1, so a settled level always replaces the block with
            // the next id.
            if (newLevel == flowLevel) {
                if (refreshWhenUnchanged != 0) {
                    refreshLevel(world, x, y, z);
                }
            } else {
                flowLevel = newLevel;

                if (newLevel < 0) {
                    world.setBlockToAir(x, y, z);
                } else {
                    world.setBlockMetadataWithNotify(x, y, z, newLevel, 2);
                    world.scheduleBlockUpdate(x, y, z, this, tickDelay);
                    world.notifyBlocksOfNeighborChange(x, y, z, this);
                }
            }
        } else {
            refreshLevel(world, x, y, z);
        }

        if (canFlowInto(world, x, y - 1, z)) {
            // Lava falling onto water turns it to stone, and the tick ends without any sideways
            // spread.
            if (material == Material.LAVA && world.getBlockState(x, y - 1, z).getMaterial() == Material.WATER) {
                world.setBlock(x, y - 1, z, Blocks.STONE);
                triggerMixEffects(world, x, y - 1, z);
                return;
            }

            // Falling liquid keeps its level going down; other levels gain 8, e.g. 3 becomes 11.
            if (flowLevel >= 8) {
                spreadTo(world, x, y - 1, z, flowLevel);
            } else {
                spreadTo(world, x, y - 1, z, flowLevel + 8);
            }
        } else if (flowLevel >= 0 && (flowLevel == 0 || canFlowThrough(world, x, y - 1, z))) {
            boolean[] directions = getSpreadDirections(world, x, y, z);
            newLevel = flowLevel + flowStep;

            // Falling liquid spreads sideways at level 1. A result of 8 or more, e.g. lava at 6
            // plus 2, spreads nowhere.
            if (flowLevel >= 8) {
                newLevel = 1;
            }

            if (newLevel >= 8) {
                return;
            }

            if (directions[0]) {
                spreadTo(world, x - 1, y, z, newLevel);
            }

            if (directions[1]) {
                spreadTo(world, x + 1, y, z, newLevel);
            }

            if (directions[2]) {
                spreadTo(world, x, y, z - 1, newLevel);
            }

            if (directions[3]) {
                spreadTo(world, x, y, z + 1, newLevel);
            }
        }
    }

    public void spreadTo(World world, int x, int y, int z, int level) {
        // Only targets that canFlowInto accepts are replaced: lava triggers the mix effects, and
        // other liquids first drop the replaced block as an item.
        if (canFlowInto(world, x, y, z)) {

            Block2 block = world.getBlockState(x, y, z);
            if (material == Material.LAVA) {
                triggerMixEffects(world, x, y, z);
            } else {
                block.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            }

            world.setBlock(x, y, z, this, level, 3);
        }
    }

    // Searches up to four steps sideways for a drop, never turning back the way it came
    public int findLowestDrop(World world, int x, int y, int z, int runs, int fromDir) {
        int lowest = 1000;

        for (int dir = 0; dir < 4; ++dir) {
            // Directions 0 and 1 are -x and +x, and 2 and 3 are -z and +z; the direction opposite
            // fromDir is skipped.
            if ((dir != 0 || fromDir != 1) && (dir != 1 || fromDir != 0) && (dir != 2 || fromDir != 3) && (dir != 3 || fromDir != 2)) {
                int x1 = x;
                int z1 = z;

                if (dir == 0) {
                    x1 = x - 1;
                }

                if (dir == 1) {
                    ++x1;
                }

                if (dir == 2) {
                    z1 = z - 1;
                }

                if (dir == 3) {
                    ++z1;
                }

                if (!canFlowThrough(world, x1, y, z1) && (world.getBlockState(x1, y, z1).getMaterial() != material || world.getBlockMetadata(x1, y, z1) != 0)) {
                    if (!canFlowThrough(world, x1, y - 1, z1)) {
                        // The first open drop found in direction order returns the current run
                        // count at once.
                        return runs;
                    }

                    // The search goes no deeper once runs reaches 4, and a dead end leaves lowest
                    // at 1000.
                    if (runs < 4) {
                        int cost = findLowestDrop(world, x1, y, z1, runs + 1, dir);

                        if (cost < lowest) {
                            lowest = cost;
                        }
                    }
                }
            }
        }

        return lowest;
    }

    public boolean[] getSpreadDirections(World world, int x, int y, int z) {
        for (int dir = 0; dir < 4; ++dir) {
            spreadCosts[dir] = 1000;
            int x1 = x;
            int z1 = z;

            if (dir == 0) {
                x1 = x - 1;
            }

            if (dir == 1) {
                ++x1;
            }

            if (dir == 2) {
                z1 = z - 1;
            }

            if (dir == 3) {
                ++z1;
            }

            // A neighbour that canFlowThrough accepts, or a source of this liquid, keeps cost
            // 1000; an open space right below the neighbour costs 0.
            if (!canFlowThrough(world, x1, y, z1) && (world.getBlockState(x1, y, z1).getMaterial() != material || world.getBlockMetadata(x1, y, z1) != 0)) {
                if (canFlowThrough(world, x1, y - 1, z1)) {
                    spreadCosts[dir] = findLowestDrop(world, x1, y, z1, 1, dir);
                } else {
                    spreadCosts[dir] = 0;
                }
            }
        }

        int minCost = spreadCosts[0];

        for (int dir = 1; dir < 4; ++dir) {
            if (spreadCosts[dir] < minCost) {
                minCost = spreadCosts[dir];
            }
        }

        for (int dir = 0; dir < 4; ++dir) {
            // Every direction tied at the minimum is flagged, e.g. costs 1000, 0, 2, 0 flag
            // directions 1 and 3. If all four costs are 1000, all four are flagged, and spreadTo
            // then refuses the blocked targets.
            spreadDirs[dir] = spreadCosts[dir] == minCost;
        }

        return spreadDirs;
    }

    public boolean canFlowThrough(World world, int x, int y, int z) {
        Block2 block = world.getBlockState(x, y, z);
        // True for the listed blocks, portal material and any solid material; callers treat these
        // as obstacles to the liquid.
        return block == Blocks.WOODEN_DOOR || block == Blocks.IRON_DOOR || block == Blocks.STANDING_SIGN || block == Blocks.LADDER || block == Blocks.REEDS || block.material == Material.PORTAL || block.material.isSolid();
    }

    public int mergeLevel(World world, int x, int y, int z, int level) {
        int neighborLevel = getFlowLevel(world, x, y, z);

        if (neighborLevel < 0) {
            return level;
        } else {
            if (neighborLevel == 0) {
                ++sourceCount;
            }

            // Falling neighbours feed like a source but are not counted in sourceCount. The
            // smaller valid level is returned, e.g. level 3 with a neighbour at 1 gives 1.
            if (neighborLevel >= 8) {
                neighborLevel = 0;
            }

            return level >= 0 && neighborLevel >= level ? level : neighborLevel;
        }
    }

    public boolean canFlowInto(World world, int x, int y, int z) {
        Material targetMaterial = world.getBlockState(x, y, z).getMaterial();
        // The same material and lava are refused as targets, so lava may replace water but water
        // never replaces lava.
        return targetMaterial != material && targetMaterial != Material.LAVA && !canFlowThrough(world, x, y, z);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);

        // Confirms the block is still this one after the parent's onBlockAdded before scheduling
        // the first tick.
        if (world.getBlockState(x, y, z) == this) {
            world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
        }
    }

    @Override
    public boolean isLiquid() {
        return true;
    }
}
