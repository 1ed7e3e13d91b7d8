/*
 * Moves a bullet itself each tick in onUpdate. After the parent update it removes itself when out
 * of height range or once bounceCount passes 1000. It then traces blocks and nearby entities along
 * this tick's motion and dies on the nearest hit, spawning a CasingEntity and often an impact
 * sound for block hits. Finally it moves by its motion, eases its rotation toward the direction of
 * travel and applies drag. setVelocity and onUpdate share one rule: while both previous angles are
 * zero, the angles are set straight from the motion vector.
 */
package unnamed;

import java.util.List;

public class BulletEntity extends BulletEntity2 {
    public float renderScale = 0.0f;

    public BulletEntity(World worldIn, PlayerEntity2 throwerIn) {
        super(worldIn, throwerIn);
    }

    public BulletEntity(World world, PlayerEntity2 thrower, float velocity) {
        super(world, thrower, velocity);
    }

    public BulletEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public BulletEntity(World world) {
        super(world);
    }

    /**
     * Renders while distance is below (size × 256)², so distance is treated as a squared distance.
     * For example, a box of size 0.25 gives a range of 64 and a limit of 4096.
     */
    @Override
    public boolean isInRangeToRenderDist(double distance) {
        double range = boundingBox.getSize() * 4.0d * 64.0d;
        return distance < range * range;
    }

    /**
     * Stores motion directly without calling the parent. Angles come from motion only while both
     * previous angles are zero. For example, motion (0, 1, 1) gives yaw atan2(0, 1) = 0° and pitch
     * atan2(1, 1) = 45°.
     */
    @Override
    public void setVelocity(double motionX, double motionY, double motionZ) {
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;

        if(prevRotationPitch == 0.0f && prevRotationYaw == 0.0f) {
            float f = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
            this.prevRotationYaw = rotationYaw = (float) (Math.atan2(motionX, motionZ) * 180.0d / Math.PI);
            this.prevRotationPitch = rotationPitch = (float) (Math.atan2(motionY, f) * 180.0d / Math.PI);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // bounceCount rises by one on each tick not in ground and resets on ground contact, so the
        // bullet is removed after more than 1000 consecutive airborne ticks.
        if(bounceCount > 1000) setDead();
        if(prevRotationPitch == 0.0f && prevRotationYaw == 0.0f) {
            float f = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
            this.prevRotationYaw = rotationYaw = (float) (Math.atan2(motionX, motionZ) * 180.0d / Math.PI);
            this.prevRotationPitch = rotationPitch = (float) (Math.atan2(motionY, f) * 180.0d / Math.PI);
        }
        // Removed at or below y 0 and at or above y 256.
        if(posY <= 0 || posY >= 256) this.setDead();
        if(ticksAlive > 0) --ticksAlive;

        // A ground contact is cleared at once, and each motion axis is scaled by its own random
        // factor in [0, 0.2), so only a small random part of the speed remains.
        if(inGround) {
            inGround = false;
            this.motionX *= this.rand.nextFloat() * 0.2F;
            this.motionY *= this.rand.nextFloat() * 0.2F;
            this.motionZ *= this.rand.nextFloat() * 0.2F;
            bounceCount = 0;
        } else {
            ++bounceCount;
        }

        Vec3 posVec = Vec3.create(this.posX, this.posY, this.posZ);
        Vec3 motion = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);

        // ENABLE_TRAIL is true only for the length of this block ray trace.
        ENABLE_TRAIL = true;
        RayTraceResult objectPos = this.world.rayTraceBlocks(posVec, motion, false, true, false);
        ENABLE_TRAIL = false;

        // The vectors are rebuilt, and after a block hit the end point is cut back to the hit
        // position, so entities behind the block are not tested.
        posVec = Vec3.create(this.posX, this.posY, this.posZ);
        motion = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);

        if(objectPos != null) {
            motion = Vec3.create(objectPos.hitVec.xPos, objectPos.hitVec.yPos, objectPos.hitVec.zPos);
        }

        Entity collidingEntity = null;

        // Candidates come from the bounding box stretched along this tick's motion and grown by 1
        // on every side. Each candidate is then tested with its own box grown by 0.3.
        List list = this.world.getEntitiesInAABBExcludingEntity(this, this.boundingBox.addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
        double closestDistance = 0;
        float expandSize = 0.3F;

        for(int j = 0; j < list.size(); ++j) {
            Entity candidate = (Entity)list.get(j);

            // The shooter is skipped, so the bullet never collides with whoever fired it.
            if(candidate != this.shooter && candidate.canBeCollidedWith()) {
                BoundingBox axisalignedbb = candidate.boundingBox.expand(expandSize, expandSize, expandSize);
                RayTraceResult hit = axisalignedbb.calculateIntercept(posVec, motion);

                if(hit != null) {
                    double hitDistance = posVec.distance(hit.hitVec);

                    // closestDistance == 0 marks that no candidate has been found yet, so the nearest intercept
                    // wins. A hit at distance exactly 0 would be replaced by the next candidate.
                    if(hitDistance < closestDistance || closestDistance == 0) {
                        collidingEntity = candidate;
                        closestDistance = hitDistance;
                    }
                }
            }
        }

        // An entity hit replaces any block result, so the block is not handled on that tick.
        if(collidingEntity != null) {
            objectPos = new RayTraceResult(collidingEntity);
        }


        if(objectPos != null) {
            // Only removes the bullet; no damage is applied here.
            if(objectPos.entityHit != null) {
                // Entity hit
                this.setDead();
            } else {
                // With no hitBlock, the block is read from the world at the hit coordinates. For a
                // Block2, the sound uses the material of the block its dropped item maps back to,
                // and no sound plays if it drops nothing or that item maps to no block. Other
                // blocks use their block state's material.
                if(objectPos.hitBlock == null) {
                    // Block hit
                    world.spawnEntityInWorld(new CasingEntity(world, objectPos));
                    if((Object) this.world.getBlock(objectPos.blockX, objectPos.blockY, objectPos.blockZ) instanceof Block2 block) {
                        Item droppedItem = block.getItemDropped(this.world.getBlockMetadata(objectPos.blockX, objectPos.blockY, objectPos.blockZ), this.world.rand, 0);
                        ItemStack itemStack = droppedItem == null ? null : new ItemStack(droppedItem);
                        if(itemStack != null && BlockHelper.getBlockFromItem(itemStack) != null) {
                            world.playSoundAt(objectPos.blockX, objectPos.blockY, objectPos.blockZ, this.getImpactSound(BlockHelper.getBlockFromItem(itemStack).getMaterial()), 0.1F, 1.0F, true);
                        }
                    } else {
                        world.playSoundAt(objectPos.blockX, objectPos.blockY, objectPos.blockZ, this.getImpactSound(this.world.getBlockState(objectPos.blockX, objectPos.blockY, objectPos.blockZ).getMaterial()), 0.1F, 1.0F, true);
                    }
                } else if ((Object) objectPos.hitBlock instanceof Block2 block && (block != Blocks.WOODEN_DOOR && block != Blocks.IRON_DOOR)) {
                    world.spawnEntityInWorld(new CasingEntity(world, objectPos));
                }

                this.setDead();
            }
        }

        // Movement still applies on the same tick even after setDead.
        posX += motionX;
        posY += motionY;
        posZ += motionZ;


        MathHelper.sqrt(motionX * motionX + motionZ * motionZ);

        // Only yaw is recomputed from motion here; pitch keeps its current value going into the
        // easing below.
        rotationYaw = (float) (Math.atan2(motionX, motionZ) * 180.0d / Math.PI);

        while (rotationPitch - prevRotationPitch >= 180.0f) prevRotationPitch += 360.0f;
        while (rotationYaw - prevRotationYaw < -180.0f) prevRotationYaw -= 360.0f;
        while (rotationYaw - prevRotationYaw >= 180.0f) prevRotationYaw += 360.0f;

        // The loops above shift the previous angle by 360 so that easing takes the short way
        // round. For example, yaw 170 with previous -170 gives a difference of 340, so previous
        // becomes 190, and the eased yaw is 190 + (-20 × 0.2) = 186.
        rotationPitch = (prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2f);
        rotationYaw = (prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2f);

        // Each tick keeps 99% of the motion, or 80% in water, where four bubbles also spawn a
        // quarter of a step behind the bullet.
        float airDrag = 0.99F;
        if(isInWater()) {
            for(int i = 0; i < 4; ++i){
                float bubbleDistanceMultiplier = 0.25F;
                world.spawnParticle("bubble", posX - motionX * bubbleDistanceMultiplier, posY - motionY * bubbleDistanceMultiplier, posZ - motionZ * bubbleDistanceMultiplier, motionX, motionY, motionZ);
            }
            airDrag = 0.8F;
        }
        motionX *= airDrag;
        motionY *= airDrag;
        motionZ *= airDrag;
        setPosition(posX, posY, posZ);
    }

    /**
     * Reports zero gravity; onUpdate here adds no downward acceleration of its own.
     */
    public float getGravity() {
        return 0;
    }

    /**
     * Maps a block material to an impact sound name. Grass, ground, plants and any material not
     * listed all give the grass sound.
     */
    private String getImpactSound(Material blockMaterial) {
        String soundEffect;
        if(blockMaterial == Material.GRASS || blockMaterial == Material.GROUND || blockMaterial == Material.PLANTS) {
            soundEffect = (Sounds.BULLET_HIT_GRASS).getSoundName();
        } else if(blockMaterial == Material.ROCK) {
            soundEffect = (Sounds.BULLET_HIT_ROCK).getSoundName();
        } else if(blockMaterial == Material.GLASS) {
            soundEffect = (Sounds.BULLET_HIT_GLASS).getSoundName();
        } else if(blockMaterial == Material.WOOD) {
            soundEffect = (Sounds.BULLET_HIT_WOOD).getSoundName();
        } else if(blockMaterial == Material.IRON) {
            soundEffect = (Sounds.BULLET_HIT_METALL).getSoundName();
        } else {
            soundEffect = (Sounds.BULLET_HIT_GRASS).getSoundName();
        }
        return soundEffect;
    }
}
