/*
 * Runs a nightly zombie siege on a populated village near a player. In a narrow celestial angle
 * window, tick rolls a one in ten chance of a siege. findSpawnVillage must then pick a village and
 * a spawn spot before any zombie appears. Daytime resets the state so the next night rolls again.
 * spawnZombieAtSpawn and findSpawnAt read the village and spawn fields that findSpawnVillage sets,
 * so that call must succeed first.
 */
package unnamed;

import java.util.Iterator;

public class VillageSiege {
    public World world;
    public boolean started;
    /**
     * -1 before any roll, 0 after daytime, 1 while a siege runs, and 2 once the night's roll
     * failed or the siege ended.
     */
    public int state = -1;
    public int siegeCount;
    public int cooldown;
    public Village village;
    public int spawnX;
    public int spawnY;
    public int spawnZ;

    public VillageSiege(World world) {
        this.world = world;
    }

    public void tick() {
        if (0 != 0) {
            // If state is 2, reset siege count to 100
            if (state == 2) {
                siegeCount = 100;
                return;
            }
        } else {
            if (world.isDaytime()) {
                state = 0;
                return;
            }

            // Skip zombies siege check if state is 2
            if (state == 2) {
                return;
            }

            if (state == 0 || state == -1) {
                float angle = world.getCelestialAngle(0.0F);
                // Rolls only in the narrow celestial angle window 0.5 to 0.501; outside it the
                // state is left as it is.
                if (angle < 0.5 || angle > 0.501) {
                    return;
                }

                // One roll in ten starts a siege; the other nine set 2, which skips all further
                // checks until daytime sets 0.
                state = world.random.nextInt(10) == 0 ? 1 : 2;
                started = false;
                if (state == 2) {
                    return;
                }
            }
        }

        // While started is false the village search repeats every tick, so a siege that found no
        // village keeps waiting for one without rolling again.
        if (!started) {
            if (!findSpawnVillage()) {
                return;
            }

            started = true;
        }

        // A cooldown of 2 spaces zombies three ticks apart; with siegeCount 20 the siege spawns
        // for about 60 ticks and then sets state 2. The count drops even when spawnZombieAtSpawn
        // finds no spot.
        if (cooldown > 0) {
            --cooldown;
        } else {
            cooldown = 2;
            if (siegeCount > 0) {
                spawnZombieAtSpawn();
                --siegeCount;
            } else {
                state = 2;
            }
        }
    }

    /**
     * Needs a village within its radius plus 1 of a player, with at least 10 doors, 20 villagers
     * and 20 ticks since its last new door. The spawn point is offset by up to 0.9 of the radius
     * on each axis, using separate random angles for x and z. Up to 10 draws try to avoid other
     * villages' areas; if all 10 fail it returns false without trying other players. The village
     * field keeps the last checked result even when it returns false.
     */
    public boolean findSpawnVillage() {
        // Look for a qualifying village near each player
        Iterator playerIter = world.playerEntities.iterator();

        while(playerIter.hasNext()) {
            PlayerEntity2 player = (PlayerEntity2)playerIter.next();
            village = world.villageCollection.findNearestVillage((int)player.posX, (int)player.posY, (int)player.posZ, 1);
            if (village != null && village.getDoorCount() >= 10 && village.getTicksSinceLastDoorAdded() >= 20 && village.getVillagerCount() >= 20) {
                BlockPos center = village.getCenter();
                float radius = village.getRadius();
                boolean blocked = false;

                for(int attempt = 0; attempt < 10; ++attempt) {
                    spawnX = center.posX + (int)(MathHelper.cos(world.random.nextFloat() * (float)Math.PI * 2.0F) * radius * 0.9);
                    spawnY = center.posY;
                    spawnZ = center.posZ + (int)(MathHelper.sin(world.random.nextFloat() * (float)Math.PI * 2.0F) * radius * 0.9);
                    blocked = false;
                    Iterator villageIter = world.villageCollection.getVillages().iterator();

                    while(villageIter.hasNext()) {
                        Village other = (Village)villageIter.next();
                        if (other != village && other.isInside(spawnX, spawnY, spawnZ)) {
                            blocked = true;
                            break;
                        }
                    }

                    if (!blocked) {
                        break;
                    }
                }

                if (blocked) {
                    return false;
                }

                // Only checks that a spawn spot exists now; each zombie later draws a fresh random
                // spot.
                if (findSpawnAt(spawnX, spawnY, spawnZ) != null) {
                    cooldown = 0;
                    siegeCount = 20;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * After spawning the zombie at a random spot near the stored spawn point, gives it the village
     * centre and radius as its home area.
     */
    public boolean spawnZombieAtSpawn() {
        Vec3 spawnPos = findSpawnAt(spawnX, spawnY, spawnZ);
        if (spawnPos == null) {
            return false;
        } else {
            Zombie zombie;
            try {
                zombie = new Zombie(world);
                zombie.initSpawn((SpawnData)null);
                zombie.setVillager(false);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            zombie.setLocationAndAngles(spawnPos.xPos, spawnPos.yPos, spawnPos.zPos, world.random.nextFloat() * 360.0F, 0.0F);
            world.spawnEntity(zombie);
            BlockPos center = village.getCenter();
            zombie.setHomeArea(center.posX, center.posY, center.posZ, village.getRadius());
            return true;
        }
    }

    /**
     * Tries 10 random points at x and z offsets -8 to 7 and y offsets -3 to 2 that lie inside the
     * village and allow a monster spawn; returns null if none does.
     */
    public Vec3 findSpawnAt(int centerX, int centerY, int centerZ) {
        for(int attempt = 0; attempt < 10; ++attempt) {
            int x = centerX + world.random.nextInt(16) - 8;
            int y = centerY + world.random.nextInt(6) - 3;
            int z = centerZ + world.random.nextInt(16) - 8;
            if (village.isInside(x, y, z) && AnimalSpawner.canSpawnAt(CreatureType.MONSTER, world, x, y, z)) {
                return Vec3.create(x, y, z);
            }
        }

        return null;
    }
}
