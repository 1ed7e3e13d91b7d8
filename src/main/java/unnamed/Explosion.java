/*
 * Runs an explosion in two phases on shared state. doExplosionA casts rays from the centre through
 * the surface of a cube grid and collects each block a ray still has power for into
 * affectedBlocks. It then damages and pushes nearby entities and records player knockback.
 * doExplosionB plays sound and particles, drops and explodes the collected blocks when
 * destroysBlocks is set, and may light fires when causesFire is set. It works only from
 * affectedBlocks, so doExplosionA must run first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Explosion
{
    /** whether or not the explosion sets fire to blocks around it */
    public boolean causesFire;

    /** whether or not the explosion destroys blocks */
    public boolean destroysBlocks;

    /** number of sample points along each edge of the cube whose surface the rays are cast through */
    public int gridSize;

    /**
     * Used only for the fire roll; the rest of the randomness comes from the world's generator.
     */
    public Random random;
    public World world;
    public double x;
    public double y;
    public double z;
    /**
     * May be null; then blocks give their own resistance, any block the ray still has power for is
     * taken, and getExplosivePlacedBy returns null.
     */
    public Entity exploder;
    public float size;

    /** A list of positions of blocks affected by this explosion */
    public List affectedBlocks;

    /** Maps players to the knockback vector applied by the explosion */
    public Map playerKnockbacks;

    public Explosion(World world, Entity exploder, double x, double y, double z, float size)
    {
        this.destroysBlocks = true;
        // Sixteen points per edge give 16^3 - 14^3 = 1352 surface points, one ray each.
        this.gridSize = 16;
        this.random = new Random();
        this.affectedBlocks = new ArrayList();
        this.playerKnockbacks = new HashMap();
        this.world = world;
        this.exploder = exploder;
        this.size = size;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void doExplosionA()
    {
        float savedSize = this.size;
        // A set, so blocks hit by several rays are kept once through BlockPos5 value equality.
        HashSet positions = new HashSet();
        int gridX;
        int gridY;
        int gridZ;
        double rayY;
        double rayZ;

        for (gridX = 0; gridX < this.gridSize; ++gridX)
        {
            for (gridY = 0; gridY < this.gridSize; ++gridY)
            {
                for (gridZ = 0; gridZ < this.gridSize; ++gridZ)
                {
                    // Only points on the cube's faces cast rays; inner points are skipped.
                    if (gridX == 0 || gridX == this.gridSize - 1 || gridY == 0 || gridY == this.gridSize - 1 || gridZ == 0 || gridZ == this.gridSize - 1)
                    {
                        // Maps index 0..gridSize-1 onto -1..1 before normalising: with 16 points
                        // index 0 gives -1, index 15 gives 1, and corner (0,0,0) becomes about
                        // -0.577 on each axis.
                        double dirX = (double)((float)gridX / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                        double dirY = (double)((float)gridY / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                        double dirZ = (double)((float)gridZ / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                        double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
                        dirX /= length;
                        dirY /= length;
                        dirZ /= length;
                        // Each ray starts with 70% to 130% of size, so size 4 gives 2.8 to 5.2.
                        float power = this.size * (0.7F + this.world.rand.nextFloat() * 0.6F);
                        double rayX = this.x;
                        rayY = this.y;
                        rayZ = this.z;

                        // Each 0.3-block step costs 0.225 power, plus (resistance + 0.3) * 0.3 for
                        // a block whose material is not NO_COLLIDE_CLEAR; a ray of power 4 through
                        // such clear blocks alone runs 18 steps, sampling points up to 5.1 blocks
                        // out.
                        for (float step = 0.3F; power > 0.0F; power -= step * 0.75F)
                        {
                            int blockX = MathHelper.floor(rayX);
                            int blockY = MathHelper.floor(rayY);
                            int blockZ = MathHelper.floor(rayZ);
                            Block2 block = this.world.getBlockState(blockX, blockY, blockZ);

                            if (block.getMaterial() != Material.NO_COLLIDE_CLEAR)
                            {
                                float resistance = this.exploder != null ? this.exploder.getBlockExplosionResistance(this, this.world, blockX, blockY, blockZ, block) : block.getExplosionResistance(this.exploder, this.world, blockX, blockY, blockZ, this.x, this.y, this.z);
                                power -= (resistance + 0.3F) * step;
                            }

                            // A block is taken only if power is still positive after paying for
                            // it, and an exploder, when present, can veto each block.
                            if (power > 0.0F && (this.exploder == null || this.exploder.canExplosionDestroyBlock(this, this.world, blockX, blockY, blockZ, block, power)))
                            {
                                positions.add(new BlockPos5(blockX, blockY, blockZ));
                            }

                            rayX += dirX * (double)step;
                            rayY += dirY * (double)step;
                            rayZ += dirZ * (double)step;
                        }
                    }
                }
            }
        }

        // Order follows the HashSet, not the rays. From here size is doubled, so the entity search
        // box, with one block of padding, and the damage scale use twice the block radius.
        this.affectedBlocks.addAll(positions);
        this.size *= 2.0F;
        int minX = MathHelper.floor(this.x - (double)this.size - 1.0D);
        int maxX = MathHelper.floor(this.x + (double)this.size + 1.0D);
        int minY = MathHelper.floor(this.y - (double)this.size - 1.0D);
        int maxY = MathHelper.floor(this.y + (double)this.size + 1.0D);
        int minZ = MathHelper.floor(this.z - (double)this.size - 1.0D);
        int maxZ = MathHelper.floor(this.z + (double)this.size + 1.0D);
        List entities = this.world.getEntitiesWithinAABBExcludingEntity(this.exploder, BoundingBox.getBoundingBox((double)minX, (double)minY, (double)minZ, (double)maxX, (double)maxY, (double)maxZ));
        // Called with the entity list and the doubled size before any damage is dealt.
        BlockDropHelper.onExplosionDetonate(this.world, this, entities, this.size);
        Vec3 centre = Vec3.create(this.x, this.y, this.z);

        for (int i = 0; i < entities.size(); ++i)
        {
            Entity entity = (Entity)entities.get(i);
            // Distance as a fraction of the doubled size; entities beyond 1 stay untouched though
            // inside the box.
            double distance = entity.getDistance(this.x, this.y, this.z) / (double)this.size;

            if (distance <= 1.0D)
            {
                double dx = entity.posX - this.x;
                double dy = entity.posY + (double)entity.getEyeHeight() - this.y;
                double dz = entity.posZ - this.z;
                double length = (double)MathHelper.sqrt(dx * dx + dy * dy + dz * dz);

                // An entity whose eye is exactly at the centre has no direction and takes neither
                // damage nor knockback.
                if (length != 0.0D)
                {
                    dx /= length;
                    dy /= length;
                    dz /= length;
                    double exposure = (double)this.world.getExposure(centre, entity.boundingBox);
                    double impact = (1.0D - distance) * exposure;
                    // Doubled size 8, an entity 4 blocks away and full exposure give impact 0.5
                    // and (0.25 + 0.5) / 2 * 8 * 8 + 1 = 25 damage.
                    entity.attackEntityFrom(DamageSource.fromExplosion(this), (int)((impact * impact + impact) / 2.0D * 8.0D * (double)this.size + 1.0D));
                    double knockback = ExplosionKnockback.getKnockback(entity, impact);
                    entity.motionX += dx * knockback;
                    entity.motionY += dy * knockback;
                    entity.motionZ += dz * knockback;

                    if (entity instanceof PlayerEntity2)
                    {
                        // Stores the direction scaled by impact, not the knockback added to
                        // motion.
                        this.playerKnockbacks.put(entity, Vec3.create(dx * impact, dy * impact, dz * impact));
                    }
                }
            }
        }

        // Restores the original size, which doExplosionB uses for particle choice and drop chance.
        this.size = savedSize;
    }

    public void doExplosionB(boolean spawnParticles)
    {
        this.world.playSoundEffect(this.x, this.y, this.z, "random.explode", 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);

        // The large particle needs both size 2 or more and block destruction.
        if (this.size >= 2.0F && this.destroysBlocks)
        {
            this.world.spawnParticle("hugeexplosion", this.x, this.y, this.z, 1.0D, 0.0D, 0.0D);
        }
        else
        {
            this.world.spawnParticle("largeexplode", this.x, this.y, this.z, 1.0D, 0.0D, 0.0D);
        }

        Iterator iterator;
        BlockPos5 pos;
        int blockX;
        int blockY;
        int blockZ;
        Block2 block;

        if (this.destroysBlocks)
        {
            iterator = this.affectedBlocks.iterator();

            while (iterator.hasNext())
            {
                pos = (BlockPos5)iterator.next();
                blockX = pos.x;
                blockY = pos.y;
                blockZ = pos.z;
                block = this.world.getBlockState(blockX, blockY, blockZ);

                if (spawnParticles)
                {
                    double particleX = (double)((float)blockX + this.world.rand.nextFloat());
                    double particleY = (double)((float)blockY + this.world.rand.nextFloat());
                    double particleZ = (double)((float)blockZ + this.world.rand.nextFloat());
                    double motionX = particleX - this.x;
                    double motionY = particleY - this.y;
                    double motionZ = particleZ - this.z;
                    double distance = (double)MathHelper.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
                    motionX /= distance;
                    motionY /= distance;
                    motionZ /= distance;
                    // Particles near the centre move faster: at a distance equal to size the base
                    // speed is 0.5 / 1.1, about 0.45, then scaled by a random factor between 0.3
                    // and 1.3.
                    double speed = 0.5D / (distance / (double)this.size + 0.1D);
                    speed *= (double)(this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F);
                    motionX *= speed;
                    motionY *= speed;
                    motionZ *= speed;
                    this.world.spawnParticle("explode", (particleX + this.x * 1.0D) / 2.0D, (particleY + this.y * 1.0D) / 2.0D, (particleZ + this.z * 1.0D) / 2.0D, motionX, motionY, motionZ);
                    this.world.spawnParticle("smoke", particleX, particleY, particleZ, motionX, motionY, motionZ);
                }

                if (block.getMaterial() != Material.NO_COLLIDE_CLEAR)
                {
                    if (block.canDropFromExplosion(this))
                    {
                        // Drop chance is 1 / size, so size 4 drops each block with chance 0.25.
                        block.dropBlockAsItemWithChance(this.world, blockX, blockY, blockZ, this.world.getLightValue(blockX, blockY, blockZ), 1.0F / this.size, 0);
                    }

                    block.onBlockExploded(this.world, blockX, blockY, blockZ, this);
                }
            }
        }

        // Runs after the destruction pass, so it sees the blocks as that pass left them.
        if (this.causesFire)
        {
            iterator = this.affectedBlocks.iterator();

            while (iterator.hasNext())
            {
                pos = (BlockPos5)iterator.next();
                blockX = pos.x;
                blockY = pos.y;
                blockZ = pos.z;
                block = this.world.getBlockState(blockX, blockY, blockZ);
                Block2 blockBelow = this.world.getBlockState(blockX, blockY - 1, blockZ);

                // Fire needs a NO_COLLIDE_CLEAR block at the position, a full block below and a
                // 1-in-3 roll.
                if (block.getMaterial() == Material.NO_COLLIDE_CLEAR && blockBelow.isFullBlock() && this.random.nextInt(3) == 0)
                {
                    this.world.setBlock(blockX, blockY, blockZ, Blocks.FIRE);
                }
            }
        }
    }

    /**
     * Returns the map of player knockback Vec3s
     */
    public Map getPlayerKnockbacks()
    {
        return this.playerKnockbacks;
    }

    public EntityLiving getExplosivePlacedBy()
    {
        // Primed TNT reports its igniter, a living exploder itself, and any other exploder or none
        // gives null.
        return this.exploder == null ? null : (this.exploder instanceof PrimedTnt ? ((PrimedTnt)this.exploder).getIgniter() : (this.exploder instanceof EntityLiving ? (EntityLiving)this.exploder : null));
    }
}
