package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PathfindingTest {
    static Block2 rock;
    static Block2 air;

    @BeforeAll
    static void blocks() {
        // Registered the way the mods add their blocks.
        air = ItemRegistrar.registerBlock(new Block2(Material.air), "pathfinding_air");
        rock = ItemRegistrar.registerBlock(new Block2(Material.rock), "pathfinding_rock");
    }

    /** Ground at y 63 and below; a wall three blocks high across x 3, from z -3 to 3. */
    static class WalledWorld extends FlatWorld {
        static boolean wall(int x, int y, int z) {
            return x == 3 && y >= 64 && y <= 66 && z >= -3 && z <= 3;
        }

        @Override
        public Block2 getBlock(int x, int y, int z) {
            return y <= 63 || wall(x, y, z) ? rock : air;
        }
    }

    @Test
    void mobWalksAroundAWallToItsGoal() {
        NosachEntity mob = new NosachEntity(new WalledWorld());
        mob.setPosition(0.5D, 64.0D, 0.5D);
        mob.onGround = true;
        PathNavigator navigator = mob.getNavigation();

        assertTrue(navigator.tryMoveTo(7.5D, 64.0D, 0.5D, 1.0D));
        Path path = navigator.getPath();
        assertNotNull(path);
        // The path's nodes are the mob's box corners: the goal's corner is half the mob's width back.
        PathPoint last = path.getFinalPoint();
        assertEquals(7, last.x + 1);
        assertEquals(0, last.z + 1);
        boolean around = false;
        for (int i = 0; i < path.getLength(); i++) {
            PathPoint p = path.getPoint(i);
            assertEquals(64, p.y);
            // The mob's box (three blocks wide for a width of 1.2) never overlaps the wall.
            for (int dx = 0; dx < 3; dx++) {
                for (int dz = 0; dz < 3; dz++) {
                    assertFalse(WalledWorld.wall(p.x + dx, 64, p.z + dz), "through the wall at " + p.x + "," + p.z);
                }
            }
            around |= p.z + 2 < -3 || p.z > 3;
        }
        assertTrue(around);

        // A goal shut in on every side is not reached: the path stops at the closest point outside.
        NosachEntity boxed = new NosachEntity(new FlatWorld() {
            @Override
            public Block2 getBlock(int x, int y, int z) {
                boolean ring = y >= 64 && y <= 66 && Math.max(Math.abs(x - 8), Math.abs(z)) == 3;
                return y <= 63 || ring ? rock : air;
            }
        });
        boxed.setPosition(0.5D, 64.0D, 0.5D);
        boxed.onGround = true;
        assertTrue(boxed.getNavigation().tryMoveTo(8.5D, 64.0D, 0.5D, 1.0D));
        PathPoint end = boxed.getNavigation().getPath().getFinalPoint();
        assertEquals(2, end.x);
        assertEquals(-1, end.z);
    }

    @Test
    void doorOpeningMobPathsThroughAClosedWoodenDoor() {
        Block2 door = ItemRegistrar.registerBlock(new BlockDoor(Material.wood), "pathfinding_door");
        // A wall along x 3 as long and high as the world, with a closed wooden door at z 0.
        World world = new FlatWorld() {
            @Override
            public Block2 getBlock(int x, int y, int z) {
                if (x == 3 && (y == 64 || y == 65) && z == 0) return door;
                return y <= 63 || x == 3 ? rock : air;
            }
        };
        Context2 mob = new Context2(world);
        mob.abilities.doorMode = 0;
        mob.setPosition(0.5D, 64.0D, 0.5D);
        mob.onGround = true;
        PathFinder2 finder = new PathFinder2(world, true, false, false, true, mob);

        Path2 path = finder.findPathToPosition(mob, 6.5D, 64.0D, 0.5D, 16.0F);
        assertNotNull(path);
        assertEquals(6, path.getFinalPoint().x);
        assertEquals(0, path.getFinalPoint().z);
    }

    @Test
    void equalPositionsAreFoundAsKeysOfASet() {
        java.util.Set<Vector3> seen = new java.util.HashSet<>();
        seen.add(Vec3Factory.getInstance().create(1, 64, 2));
        assertTrue(seen.contains(Vec3Factory.getInstance().create(1, 63, 2).up()));
        assertFalse(seen.add(Vec3Factory.getInstance().create(1.5D, 64.2D, 2.9D)));
    }
}
