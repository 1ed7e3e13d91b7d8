package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Blocks are worked out in doExplosionA and then acted on in doExplosionB, which must run after
 * it.
 */
public class Explosion
{
    /** whether or not the explosion sets fire to blocks around it */
    public boolean causesFire;

    /** whether or not the explosion destroys blocks */
    public boolean destroysBlocks;

    /** number of sample points along each edge of the cube whose surface the rays are cast through */
    public int gridSize;

    public Random random;
    public World world;
    public double x;
    public double y;
    public double z;
    public Entity exploder;
    public float size;

    /** A list of positions of blocks affected by this explosion */
    public List affectedBlocks;

    /** Maps players to the knockback vector applied by the explosion */
    public Map playerKnockbacks;

    public Explosion(World var1, Entity var2, double var3, double var5, double var7, float var9)
    {
        this.destroysBlocks = true;
        this.gridSize = 16;
        this.random = new Random();
        this.affectedBlocks = new ArrayList();
        this.playerKnockbacks = new HashMap();
        this.world = var1;
        this.exploder = var2;
        this.size = var9;
        this.x = var3;
        this.y = var5;
        this.z = var7;
    }

    public void doExplosionA()
    {
        float var1 = this.size;
        HashSet var2 = new HashSet();
        int var3;
        int var4;
        int var5;
        double var17;
        double var19;
        double var21;

        for (var3 = 0; var3 < this.gridSize; ++var3)
        {
            for (var4 = 0; var4 < this.gridSize; ++var4)
            {
                for (var5 = 0; var5 < this.gridSize; ++var5)
                {
                    // Only points on the cube's faces are used, each giving one ray: 16^3 - 14^3 =
                    // 1352 rays.
                    if (var3 == 0 || var3 == this.gridSize - 1 || var4 == 0 || var4 == this.gridSize - 1 || var5 == 0 || var5 == this.gridSize - 1)
                    {
                        // Maps grid index 0..15 to -1..1, e.g. index 15 gives 1.0, before the
                        // vector is normalised.
                        double var6 = (double)((float)var3 / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                        double var8 = (double)((float)var4 / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                        double var10 = (double)((float)var5 / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                        double var12 = Math.sqrt(var6 * var6 + var8 * var8 + var10 * var10);
                        var6 /= var12;
                        var8 /= var12;
                        var10 /= var12;
                        // Each ray starts with 0.7 to 1.3 times the size, so the edge is ragged.
                        float var14 = this.size * (0.7F + this.world.rand.nextFloat() * 0.6F);
                        double var15 = this.x;
                        var17 = this.y;
                        var19 = this.z;

                        // Each step is 0.3 long and costs 0.225 power even in air, so rays die out
                        // in open space too.
                        for (float var23 = 0.3F; var14 > 0.0F; var14 -= var23 * 0.75F)
                        {
                            int var24 = MathHelper.floor(var15);
                            int var25 = MathHelper.floor(var17);
                            int var26 = MathHelper.floor(var19);
                            Block2 var27 = this.world.getBlockState(var24, var25, var26);

                            if (var27.getMaterial() != Material.NO_COLLIDE_CLEAR)
                            {
                                float var28 = this.exploder != null ? this.exploder.getBlockExplosionResistance(this, this.world, var24, var25, var26, var27) : var27.getExplosionResistance(this.exploder, this.world, var24, var25, var26, this.x, this.y, this.z);
                                // Resistance is taken away before the check below, so a block
                                // strong enough to end the ray is not added.
                                var14 -= (var28 + 0.3F) * var23;
                            }

                            if (var14 > 0.0F && (this.exploder == null || this.exploder.canExplosionDestroyBlock(this, this.world, var24, var25, var26, var27, var14)))
                            {
                                // The set removes positions hit by more than one ray.
                                var2.add(new BlockPos5(var24, var25, var26));
                            }

                            var15 += var6 * (double)var23;
                            var17 += var8 * (double)var23;
                            var19 += var10 * (double)var23;
                        }
                    }
                }
            }
        }

        this.affectedBlocks.addAll(var2);
        // Entities are gathered and hurt over twice the radius; size is restored at the end of the
        // method.
        this.size *= 2.0F;
        var3 = MathHelper.floor(this.x - (double)this.size - 1.0D);
        var4 = MathHelper.floor(this.x + (double)this.size + 1.0D);
        var5 = MathHelper.floor(this.y - (double)this.size - 1.0D);
        int var29 = MathHelper.floor(this.y + (double)this.size + 1.0D);
        int var7 = MathHelper.floor(this.z - (double)this.size - 1.0D);
        int var30 = MathHelper.floor(this.z + (double)this.size + 1.0D);
        List var9 = this.world.getEntitiesWithinAABBExcludingEntity(this.exploder, BoundingBox.getBoundingBox((double)var3, (double)var5, (double)var7, (double)var4, (double)var29, (double)var30));
        BlockDropHelper.onExplosionDetonate(this.world, this, var9, this.size);
        Vec3 var31 = Vec3.create(this.x, this.y, this.z);

        for (int var11 = 0; var11 < var9.size(); ++var11)
        {
            Entity var32 = (Entity)var9.get(var11);
            double var13 = var32.getDistance(this.x, this.y, this.z) / (double)this.size;

            // Only entities within the doubled radius are affected; the factor is 0 at the edge
            // and 1 at the centre.
            if (var13 <= 1.0D)
            {
                var17 = var32.posX - this.x;
                var19 = var32.posY + (double)var32.getEyeHeight() - this.y;
                var21 = var32.posZ - this.z;
                double var33 = (double)MathHelper.sqrt(var17 * var17 + var19 * var19 + var21 * var21);

                // An entity whose eyes are exactly at the centre has no direction and is skipped
                // completely.
                if (var33 != 0.0D)
                {
                    var17 /= var33;
                    var19 /= var33;
                    var21 /= var33;
                    double var34 = (double)this.world.getExposure(var31, var32.boundingBox);
                    double var36 = (1.0D - var13) * var34;
                    // Damage is ((i^2 + i) / 2) * 8 * size + 1 with i = closeness times exposure,
                    // so it is always at least 1.
                    var32.attackEntityFrom(DamageSource.fromExplosion(this), (int)((var36 * var36 + var36) / 2.0D * 8.0D * (double)this.size + 1.0D));
                    double var18 = ExplosionKnockback.getKnockback(var32, var36);
                    var32.motionX += var17 * var18;
                    var32.motionY += var19 * var18;
                    var32.motionZ += var21 * var18;

                    if (var32 instanceof PlayerEntity2)
                    {
                        // Stores the raw push, without the knockback adjustment applied to motion.
                        this.playerKnockbacks.put(var32, Vec3.create(var17 * var36, var19 * var36, var21 * var36));
                    }
                }
            }
        }

        this.size = var1;
    }

    /**
     * The flag turns on per-block particles only; blocks are destroyed either way if
     * destroysBlocks is set.
     */
    public void doExplosionB(boolean var1)
    {
        this.world.playSoundEffect(this.x, this.y, this.z, "random.explode", 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);

        if (this.size >= 2.0F && this.destroysBlocks)
        {
            this.world.spawnParticle("hugeexplosion", this.x, this.y, this.z, 1.0D, 0.0D, 0.0D);
        }
        else
        {
            this.world.spawnParticle("largeexplode", this.x, this.y, this.z, 1.0D, 0.0D, 0.0D);
        }

        Iterator var2;
        BlockPos5 var3;
        int var4;
        int var5;
        int var6;
        Block2 var7;

        if (this.destroysBlocks)
        {
            var2 = this.affectedBlocks.iterator();

            while (var2.hasNext())
            {
                var3 = (BlockPos5)var2.next();
                var4 = var3.x;
                var5 = var3.y;
                var6 = var3.z;
                var7 = this.world.getBlockState(var4, var5, var6);

                if (var1)
                {
                    double var8 = (double)((float)var4 + this.world.rand.nextFloat());
                    double var10 = (double)((float)var5 + this.world.rand.nextFloat());
                    double var12 = (double)((float)var6 + this.world.rand.nextFloat());
                    double var14 = var8 - this.x;
                    double var16 = var10 - this.y;
                    double var18 = var12 - this.z;
                    double var20 = (double)MathHelper.sqrt(var14 * var14 + var16 * var16 + var18 * var18);
                    var14 /= var20;
                    var16 /= var20;
                    var18 /= var20;
                    // Particles farther from the centre move more slowly.
                    double var22 = 0.5D / (var20 / (double)this.size + 0.1D);
                    var22 *= (double)(this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F);
                    var14 *= var22;
                    var16 *= var22;
                    var18 *= var22;
                    this.world.spawnParticle("explode", (var8 + this.x * 1.0D) / 2.0D, (var10 + this.y * 1.0D) / 2.0D, (var12 + this.z * 1.0D) / 2.0D, var14, var16, var18);
                    this.world.spawnParticle("smoke", var8, var10, var12, var14, var16, var18);
                }

                if (var7.getMaterial() != Material.NO_COLLIDE_CLEAR)
                {
                    if (var7.canDropFromExplosion(this))
                    {
                        // The drop chance is 1 / size, so larger blasts drop fewer items.
                        var7.dropBlockAsItemWithChance(this.world, var4, var5, var6, this.world.getLightValue(var4, var5, var6), 1.0F / this.size, 0);
                    }

                    var7.onBlockExploded(this.world, var4, var5, var6, this);
                }
            }
        }

        // Runs after destruction, so a position reads as cleared before fire can be placed on it.
        if (this.causesFire)
        {
            var2 = this.affectedBlocks.iterator();

            while (var2.hasNext())
            {
                var3 = (BlockPos5)var2.next();
                var4 = var3.x;
                var5 = var3.y;
                var6 = var3.z;
                var7 = this.world.getBlockState(var4, var5, var6);
                Block2 var23 = this.world.getBlockState(var4, var5 - 1, var6);

                // Fire is set in about one in three cleared spots that have a full block below.
                if (var7.getMaterial() == Material.NO_COLLIDE_CLEAR && var23.isFullBlock() && this.random.nextInt(3) == 0)
                {
                    this.world.setBlock(var4, var5, var6, Blocks.FIRE);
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
        // For TNT this is the entity that lit it; for other non-living sources it is null.
        return this.exploder == null ? null : (this.exploder instanceof PrimedTnt ? ((PrimedTnt)this.exploder).getIgniter() : (this.exploder instanceof EntityLiving ? (EntityLiving)this.exploder : null));
    }
}
