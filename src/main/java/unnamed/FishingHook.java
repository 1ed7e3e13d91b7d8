/*
 * Simulates a cast fishing float that flies from the angler, lodges in blocks, latches onto
 * entities or bobs in water while a server-side bite cycle runs. The angler constructor launches
 * the hook and registers it as the angler's shieldTarget. onUpdate advances it each tick, either
 * by easing toward a target set through setInterpolationTarget or by full physics. reelIn ends the
 * hook and turns its state into a pull, a thrown catch or nothing. The countdowns waitTime,
 * biteTime and fishTimer are advanced by onUpdate, and reelIn reads waitTime to decide whether a
 * catch is landed.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class FishingHook
  extends Entity
{
  /**
   * Loot tables are built once at class load from RandomStackRoll entries. Each entry is given an
   * item stack and an integer, and some also have withDamage or enchanted applied.
   */
  public static List junkLoot = Arrays.asList(new RandomStackRoll[] {new RandomStackRoll(new ItemStack(Items.leatherBoots), 10).withDamage(0.9F), new RandomStackRoll(new ItemStack(Items.leather), 10), new RandomStackRoll(new ItemStack(Items.bone), 10), new RandomStackRoll(new ItemStack(Items.potion), 10), new RandomStackRoll(new ItemStack(Items.string), 5), new RandomStackRoll(new ItemStack(Items.fishingRod), 2).withDamage(0.9F), new RandomStackRoll(new ItemStack(Items.bowl), 10), new RandomStackRoll(new ItemStack(Items.stick), 5), new RandomStackRoll(new ItemStack(Items.dye, 10, 0), 1), new RandomStackRoll(new ItemStack(Blocks.TRIPWIRE_HOOK), 10), new RandomStackRoll(new ItemStack(Items.rottenFlesh), 10)});
  public static List treasureLoot = Arrays.asList(new RandomStackRoll[] {new RandomStackRoll(new ItemStack(Items.writableBook), 1), new RandomStackRoll(new ItemStack(Items.nameTag), 1), new RandomStackRoll(new ItemStack(Items.saddle), 1), new RandomStackRoll(new ItemStack(Items.bow), 1).withDamage(0.25F).enchanted(), new RandomStackRoll(new ItemStack(Items.fishingRod), 1).withDamage(0.25F).enchanted(), new RandomStackRoll(new ItemStack(Items.book), 1).enchanted()});
  /**
   * The four fish entries carry the integers 60, 25, 2 and 13, which add up to 100.
   */
  public static List fishLoot = Arrays.asList(new RandomStackRoll[] {new RandomStackRoll(new ItemStack(Items.fish, 1, FishFood.FishType.COD.getId()), 60), new RandomStackRoll(new ItemStack(Items.fish, 1, FishFood.FishType.SALMON.getId()), 25), new RandomStackRoll(new ItemStack(Items.fish, 1, FishFood.FishType.CLOWNFISH.getId()), 2), new RandomStackRoll(new ItemStack(Items.fish, 1, FishFood.FishType.PUFFERFISH.getId()), 13)});
  

/**
 * Coordinates of the block the hook is lodged in, -1 until set. While inGround holds, the block at
 * these coordinates is compared with inTile.
 */
public int tileX = -1;

public int tileY = -1;

public int tileZ = -1;

/**
 * Block expected at tileX/tileY/tileZ. When the block there changes, the hook comes loose and
 * starts moving again.
 */
public Block2 inTile;

public boolean inGround = false;

  /**
   * Counted down by one on each physics tick while it is positive.
   */
  public int shake = 0;

  public PlayerEntity2 angler;
  
  /**
   * Ticks spent lodged in the same block. Reaching 1200 removes the hook, and setHeading resets
   * the count.
   */
  public int ticksStuck;
  
  /**
   * Ticks of flight since launch or since leaving the ground. The angler can only be hooked once
   * this reaches 5.
   */
  public int ticksInAir;

  /**
   * Set to a random value between 10 and 30 when a fish bites. While it is positive, reelIn lands
   * a catch.
   */
  public int waitTime;

  public int fishTimer;

  public int biteTime;

  /**
   * Direction in degrees along which the approaching fish's trail is drawn. It wanders a little on
   * each tick of biteTime.
   */
  public float fishAngle;
  
  /**
   * Entity the hook latched onto. While it lives, the hook follows it and reelIn pulls it toward
   * the angler.
   */
  public Entity caughtEntity = null;
  public FishingHook(World world) {
    super(world);
    // Fixed 0.25 by 0.25 size. isInRangeToRender derives its draw distance from this box.
    setSize(0.25F, 0.25F);
    this.ignoreFrustumCheck = true;
  }



   /**
    * Interpolation target: onUpdate spends lerpSteps ticks closing the gap to lerpX/Y/Z and
    * lerpYaw/lerpPitch, and skips all physics while any step remains.
    */
   public int lerpSteps;
   public double lerpX;
   public double lerpY;
   public double lerpZ;
   public double lerpYaw;
   public double lerpPitch;
   /**
    * Last velocity passed to setVelocity. setInterpolationTarget restores it, so a position update
    * does not discard it.
    */
   public double lerpMotionX;
   public double lerpMotionY;
   public double lerpMotionZ;
  
  public FishingHook(World world, double x, double y, double z, PlayerEntity2 angler) {
    this(world);
    setPosition(x, y, z);
    this.ignoreFrustumCheck = true;
    
    this.angler = angler;
    // Registers the hook with the angler; setDead and reelIn clear this link again.
    angler.shieldTarget = this;
  }

  
  public FishingHook(World world, PlayerEntity2 angler) {
    super(world);
    this.ignoreFrustumCheck = true;
    
    this.angler = angler;
    this.angler.shieldTarget = this;
    setSize(0.25F, 0.25F);
    
    // The hook starts at the angler's eye height, 1.62 above posY adjusted by yOffset, facing
    // where the angler looks.
    setLocationAndAngles(angler.posX, angler.posY + 1.62D - angler.yOffset, angler.posZ, angler.rotationYaw, angler.rotationPitch);
    
    // Shifts the start 0.16 sideways, perpendicular to the facing direction, and 0.1 down.
    this.posX -= MathHelper.cos(this.rotationYaw / 180.0F * (float)Math.PI) * 0.16F;
    this.posY -= 0.10000000149011612D;
    this.posZ -= MathHelper.sin(this.rotationYaw / 180.0F * (float)Math.PI) * 0.16F;
    
    setPosition(this.posX, this.posY, this.posZ);
    this.yOffset = 0.0F;
    
    float f = 0.4F;
    
    // Unit direction from yaw and pitch, scaled by f. setHeading normalizes it again, so the speed
    // comes from its velocity argument of 1.5 and f does not change the result.
    this.motionX = (-MathHelper.sin(this.rotationYaw / 180.0F * (float)Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float)Math.PI) * f);
    this.motionZ = (MathHelper.cos(this.rotationYaw / 180.0F * (float)Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float)Math.PI) * f);
    this.motionY = (-MathHelper.sin(this.rotationPitch / 180.0F * (float)Math.PI) * f);
    setHeading(this.motionX, this.motionY, this.motionZ, 1.5F, 1.0F);
  }

  public void initEntity() {}

  /**
   * Normalizes the direction and adds Gaussian jitter with standard deviation 0.0075 times
   * inaccuracy to each axis. It then scales the result by velocity and turns yaw and pitch to
   * match. Example: (0,0,2) with velocity 1.5 and inaccuracy 0 gives motion (0,0,1.5), yaw 0 and
   * pitch 0.
   */
  public void setHeading(double x, double y, double z, float velocity, float inaccuracy) {
    float len = MathHelper.sqrt(x * x + y * y + z * z);
    x /= len;
    y /= len;
    z /= len;
    x += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
    y += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
    z += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
    x *= velocity;
    y *= velocity;
    z *= velocity;
    this.motionX = x;
    this.motionY = y;
    this.motionZ = z;
    float horiz = MathHelper.sqrt(x * x + z * z);
    // Setting the previous angles as well leaves no turn to interpolate on the next frame.
    this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(x, z) * 180.0D / Math.PI);
    this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(y, horiz) * 180.0D / Math.PI);
    this.ticksStuck = 0;
  }

  /**
   * d is compared with the square of the limit, so it is expected to be a squared distance. For
   * the 0.25 box the limit is 0.25 * 4 * 64 = 64 blocks, so d must be below 4096.
   */
  public boolean isInRangeToRender(double d) {
    double maxDistance = this.boundingBox.averageEdgeLength() * 4.0D * 64.0D;
    return d < maxDistance * maxDistance;
  }

  public void setInterpolationTarget(double x, double y, double z, float yaw, float pitch, int steps) {
    this.lerpX = x;
    this.lerpY = y;
    this.lerpZ = z;
    this.lerpYaw = yaw;
    this.lerpPitch = pitch;
    this.lerpSteps = steps;
    this.motionX = this.lerpMotionX;
    this.motionY = this.lerpMotionY;
    this.motionZ = this.lerpMotionZ;
  }

  
  public void setVelocity(double mx, double my, double mz) {
    this.motionX = mx;
    this.lerpMotionX = mx;
    this.motionY = my;
    this.lerpMotionY = my;
    this.motionZ = mz;
    this.lerpMotionZ = mz;
  }

  public void onUpdate() {
    super.onUpdate();
    // Each tick moves 1/lerpSteps of the remaining gap, so the target is reached exactly when
    // lerpSteps hits 0. Example: with 3 steps and 3 blocks to go, the hook moves 1 block per tick.
    if (this.lerpSteps > 0) {
      double nx = this.posX + (this.lerpX - this.posX) / this.lerpSteps;
      double ny = this.posY + (this.lerpY - this.posY) / this.lerpSteps;
      double nz = this.posZ + (this.lerpZ - this.posZ) / this.lerpSteps;
      // wrapDegrees takes the shorter way round: going from 170 to -170 turns +20, not -340.
      double yawDelta = MathHelper.wrapDegrees(this.lerpYaw - this.rotationYaw);
      this.rotationYaw = (float)(this.rotationYaw + yawDelta / this.lerpSteps);
      this.rotationPitch = (float)(this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.lerpSteps);
      this.lerpSteps--;
      setPosition(nx, ny, nz);
      setRotation(this.rotationYaw, this.rotationPitch);
    } else {

      // Drop the hook when the angler is gone, no longer holds the rod or is too far away
      if (!this.worldObj.isRemote) {
        ItemStack held = this.angler.getHeldItem();
        // A getDistanceSq above 1024 means the hook is more than 32 blocks from the angler.
        if (this.angler.isDead || !this.angler.isAlive() || held == null || held.getItem() != Items.fishingRod || getDistanceSq(this.angler) > 1024.0D) {
          setDead();
          this.angler.shieldTarget = null; return;
        }  if (this.caughtEntity != null)
        {
          // While the latched entity lives, the hook snaps to 80% of its height and skips all
          // other movement. Once the entity dies, the link is dropped and normal physics resumes
          // in the same tick.
          if (!this.caughtEntity.isDead) {
            this.posX = this.caughtEntity.posX;
            this.posY = this.caughtEntity.boundingBox.minY + this.caughtEntity.height * 0.8D;
            this.posZ = this.caughtEntity.posZ; return;
          }  this.caughtEntity = null;
        }
      } 
      if (this.shake > 0) {
        this.shake--;
      }
      
      if (this.inGround) {
        // The hook stays lodged while the same block remains, and the tick ends here without
        // moving it.
        if (this.worldObj.getBlock(this.tileX, this.tileY, this.tileZ) == this.inTile) {
          this.ticksStuck++;
          if (this.ticksStuck == 1200) {
            setDead();
          }
          
          return;
        } 
        this.inGround = false;
        // The block changed, so the hook comes loose. Each velocity component is cut to a random 0
        // to 20%, and both counters restart.
        this.motionX *= (this.rand.nextFloat() * 0.2F);
        this.motionY *= (this.rand.nextFloat() * 0.2F);
        this.motionZ *= (this.rand.nextFloat() * 0.2F);
        this.ticksStuck = 0;
        this.ticksInAir = 0;
      } else {
        this.ticksInAir++;
      } 

      
      Vec3 startVec = Vec3.create(this.posX, this.posY, this.posZ);
      Vec3 endVec = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
      // Block ray trace along this tick's motion.
      RayTraceResult hit = this.worldObj.rayTrace(startVec, endVec);
      

      startVec = Vec3.create(this.posX, this.posY, this.posZ);
      endVec = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
      // Entity checks stop at the block hit point, so entities behind a block cannot be hooked.
      if (hit != null) {
        endVec = Vec3.create(hit.hitVec.xPos, hit.hitVec.yPos, hit.hitVec.zPos);
      }
      Entity closestEntity = null;
      // Candidates come from the box swept by this tick's motion, grown by 1 on each side.
      List list = this.worldObj.getEntitiesExcluding(this, this.boundingBox.expandTowards(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
      // An rst of 0 marks that no entity has been found yet; after that, only a nearer intercept
      // replaces the current one.
      double rst = 0.0D;

      
      for (int j = 0; j < list.size(); j++) {
        Entity itor = (Entity)list.get(j);
        
        // The angler is skipped for the first 5 ticks in the air, so the hook cannot catch its own
        // caster right after the cast.
        if (itor.canBeCollidedWith() && (itor != this.angler || this.ticksInAir >= 5)) {
          float expand = 0.3F;
          // Each candidate's hit box is grown by 0.3 on each side before the intercept test.
          BoundingBox boundingBox = itor.boundingBox.expand(expand, expand, expand);
          RayTraceResult rayTraceResult3 = boundingBox.calculateIntercept(startVec, endVec);
          if (rayTraceResult3 != null) {
            double dist = startVec.distance(rayTraceResult3.hitVec);
            if (dist < rst || rst == 0.0D) {
              closestEntity = itor;
              rst = dist;
            } 
          } 
        } 
      } 
      // An entity hit replaces any block hit.
      if (closestEntity != null) {
        hit = new RayTraceResult(closestEntity);
      }
      
      if (hit != null) {
        if (hit.entityHit != null) {
          // The 0-damage hit only latches on when hurt reports that it was accepted.
          if (hit.entityHit.hurt(DamageSource.causeThrownDamage(this, this.angler), 0.0F)) {
            this.caughtEntity = hit.entityHit;
          }
        } else {
          
          // A block hit only sets the flag, and the check below then skips this tick's movement.
          this.inGround = true;
        } 
      } 
      
      if (!this.inGround) {
        move(this.motionX, this.motionY, this.motionZ);
        float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float)(Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.rotationPitch = (float)(Math.atan2(this.motionY, horizontal) * 180.0D / Math.PI);
        
        // Moves the previous angles by whole turns to within 180 degrees of the new ones, then
        // eases 20% of the way. Example: previous yaw 350 and new yaw 10 give a previous yaw of
        // -10 and a yaw of -6.
        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
          this.prevRotationPitch -= 360.0F;
        }
        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
          this.prevRotationPitch += 360.0F;
        }
        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
          this.prevRotationYaw -= 360.0F;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
          this.prevRotationYaw += 360.0F;
        }
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        
        // Per-tick velocity factor: 0.92 in air, 0.5 in water or lava.
        float drag = 0.92F;
        if (this.inWater || this.inLava) {
          drag = 0.5F;
        }
        
        // Fraction of the hook's height that is under water, sampled in slices
        int steps = 5;
        double submerged = 0.0D;
        
        for (int s = 0; s < steps; s++) {
          
          // Slice s spans from s/5 to (s+1)/5 of the box height, and each slice in water adds 0.2.
          // Three wet slices give 0.6.
          double segStart = this.boundingBox.minY + (this.boundingBox.maxY - this.boundingBox.minY) * s / steps - 0.125D + 0.125D;
          double segEnd = this.boundingBox.minY + (this.boundingBox.maxY - this.boundingBox.minY) * (s + 1) / steps - 0.125D + 0.125D;
          

          BoundingBox segBox = BoundingBox.create(this.boundingBox.minX, segStart, this.boundingBox.minZ, this.boundingBox.maxX, segEnd, this.boundingBox.maxZ);
          

          if (this.worldObj.isMaterialInBox(segBox, Material.water)) {
            submerged += 1.0D / steps;
          }
        } 

        
        // The bite cycle runs only on the server, and only while some part of the hook is in
        // water.
        if (!this.worldObj.isRemote && submerged > 0.0D) {
          
          WorldServer worldServer = (WorldServer)this.worldObj;
          // Countdown speed per tick. Rain at the hook raises it to 2 with a 25% chance, and lack
          // of open sky lowers it by one with a 50% chance, so it ends up as 0, 1 or 2.
          int decrement = 1;
          
          if (this.rand.nextFloat() < 0.25F && this.worldObj.isRainingAt(MathHelper.floor(this.posX), MathHelper.floor(this.posY) + 1, MathHelper.floor(this.posZ)))
          {
            decrement = 2;
          }
          if (this.rand.nextFloat() < 0.5F && !this.worldObj.canSeeSky(MathHelper.floor(this.posX), MathHelper.floor(this.posY) + 1, MathHelper.floor(this.posZ))) {
            decrement--;
          }
          
          // waitTime: a fish is hooked; biteTime: a fish swims toward the hook; fishTimer: waiting for a fish
          if (this.waitTime > 0) {
            // waitTime counts down by exactly one and ignores decrement. At 0 both other timers
            // reset, so a new fishTimer is rolled on the next tick.
            this.waitTime--;
            if (this.waitTime <= 0) {
              this.fishTimer = 0;
              this.biteTime = 0;
            } 
          } else if (this.biteTime > 0) {
            this.biteTime -= decrement;
            if (this.biteTime <= 0) {
              // The bite: the hook dips by 0.2 and splashes. waitTime then opens the 10 to 30 tick
              // window in which reelIn lands a catch.
              this.motionY -= 0.20000000298023224D;
              playSound("random.splash", 0.25F, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
              
              float surfaceY = MathHelper.floor(this.boundingBox.minY);
              worldServer.spawnParticles("bubble", this.posX, (surfaceY + 1.0F), this.posZ, (int)(1.0F + this.width * 20.0F), this.width, 0.0D, this.width, 0.20000000298023224D);
              worldServer.spawnParticles("wake", this.posX, (surfaceY + 1.0F), this.posZ, (int)(1.0F + this.width * 20.0F), this.width, 0.0D, this.width, 0.20000000298023224D);
              
              this.waitTime = MathHelper.randomInt(this.rand, 10, 30);
            } else {
              
              // The fish's trail is drawn biteTime * 0.1 blocks from the hook along fishAngle, so
              // it closes in as biteTime drops. For example, a biteTime of 40 puts it 4 blocks
              // away.
              this.fishAngle = (float)(this.fishAngle + this.rand.nextGaussian() * 4.0D);
              float angleRad = this.fishAngle * 0.017453292F;
              float sin = MathHelper.sin(angleRad);
              float cos = MathHelper.cos(angleRad);
              double biteX = this.posX + (sin * this.biteTime * 0.1F);
              // Trail particles sit at the top face of the block that holds the bottom of the
              // hook.
              double biteY = MathHelper.floor(this.boundingBox.minY) + 1.0F;
              double biteZ = this.posZ + (cos * this.biteTime * 0.1F);
              
              if (this.rand.nextFloat() < 0.15F) {
                worldServer.spawnParticles("bubble", biteX, biteY - 0.10000000149011612D, biteZ, 1, sin, 0.1D, cos, 0.0D);
              }
              
              float sideX = sin * 0.04F;
              float sideZ = cos * 0.04F;
              // The two wake particles get opposite sideways vectors, both perpendicular to the
              // trail direction.
              worldServer.spawnParticles("wake", biteX, biteY, biteZ, 0, sideZ, 0.01D, -sideX, 1.0D);
              worldServer.spawnParticles("wake", biteX, biteY, biteZ, 0, -sideZ, 0.01D, sideX, 1.0D);
            } 
          } else if (this.fishTimer > 0) {
            this.fishTimer -= decrement;
            
            // The chance of a distant splash rises as fishTimer nears 0. It stays at 0.15 at 60
            // and above, and at 10 it is 0.15 + (20 - 10) * 0.05 = 0.65.
            float chance = 0.15F;
            if (this.fishTimer < 20) {
              chance = (float)(chance + (20 - this.fishTimer) * 0.05D);
            } else if (this.fishTimer < 40) {
              chance = (float)(chance + (40 - this.fishTimer) * 0.02D);
            } else if (this.fishTimer < 60) {
              chance = (float)(chance + (60 - this.fishTimer) * 0.01D);
            } 
            
            if (this.rand.nextFloat() < chance) {
              float splashAngle = MathHelper.randomFloat(this.rand, 0.0F, 360.0F) * 0.017453292F;
              float splashDist = MathHelper.randomFloat(this.rand, 25.0F, 60.0F);
              worldServer.spawnParticles("splash", this.posX + MathHelper.sin(splashAngle) * splashDist * 0.1F, MathHelper.floor(this.boundingBox.minY) + 1.0F, this.posZ + MathHelper.cos(splashAngle) * splashDist * 0.1F, 2 + this.rand.nextInt(2), 0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.0D);
            } 
            
            // When the wait ends, a fish starts approaching from a random angle over 20 to 80
            // ticks.
            if (this.fishTimer <= 0) {
              this.fishAngle = MathHelper.randomFloat(this.rand, 0.0F, 360.0F);
              this.biteTime = MathHelper.randomInt(this.rand, 20, 80);
            }
          } else {
            // A new wait of 100 to 900 ticks, shortened by 100 per level of the angler's
            // getDepthStriderLevel. A result of 0 or less enters none of the branches above, so it
            // is rolled again on the next tick.
            this.fishTimer = MathHelper.randomInt(this.rand, 100, 900);
            this.fishTimer -= EnchantmentHelper.getDepthStriderLevel(this.angler) * 20 * 5;
          } 
          if (this.waitTime > 0) {
            // During the bite window the hook is tugged down by the product of three random floats
            // times 0.2, which is mostly small.
            this.motionY -= this.rand.nextFloat() * this.rand.nextFloat() * this.rand.nextFloat() * 0.2D;
          }
        } 
        // Buoyancy: a fully submerged hook gains 0.04, a dry one loses 0.04, and a half-submerged
        // one keeps motionY unchanged.
        this.motionY += 0.03999999910593033D * (submerged * 2.0D - 1.0D);
        
        // Any contact with water adds extra damping: drag is multiplied by 0.9 and vertical speed
        // by 0.8 before drag is applied.
        if (submerged > 0.0D) {
          drag = (float)(drag * 0.9D);
          this.motionY *= 0.8D;
        } 
        
        this.motionX *= drag;
        this.motionY *= drag;
        this.motionZ *= drag;
        setPosition(this.posX, this.posY, this.posZ);
      } 
    } 
  }
  
  public void writeData(DataComponent nbt) {
    // Coordinates are stored as shorts and the block id and shake as bytes, so values outside
    // those ranges wrap.
    nbt.setShort("xTile", (short)this.tileX);
    nbt.setShort("yTile", (short)this.tileY);
    nbt.setShort("zTile", (short)this.tileZ);
    nbt.setByte("inTile", (byte)Block2.getId(this.inTile));
    nbt.setByte("shake", (byte)this.shake);
    nbt.setByte("inGround", (byte)(this.inGround ? 1 : 0));
  }

  public void readData(DataComponent nbt) {
    this.tileX = nbt.getShort("xTile");
    this.tileY = nbt.getShort("yTile");
    this.tileZ = nbt.getShort("zTile");
    // The & 0xFF mask reads the stored bytes back as 0 to 255.
    this.inTile = Block2.byId(nbt.getByte("inTile") & 0xFF);
    this.shake = nbt.getByte("shake") & 0xFF;
    // Only a stored 1 counts as lodged.
    this.inGround = (nbt.getByte("inGround") == 1);
  }

  public float getShadowSize() {
    return 0.0F;
  }

  // Returns 3 when an entity was pulled, 1 when a catch was landed, 2 when the hook was stuck in the ground
  public int reelIn() {
    // The client side never reels in and returns 0. The server also returns 0 when nothing was
    // hooked, caught or lodged.
    if (this.worldObj.isRemote) {
      return 0;
    }
    int byProct = 0;
    if (this.caughtEntity != null) {
      
      // Adds 0.1 of the offset toward the angler plus an upward boost of sqrt(distance) * 0.08.
      // For example, at 9 blocks away horizontally this adds 0.9 toward the angler and 0.24
      // upward.
      double dx = this.angler.posX - this.posX;
      double dy = this.angler.posY - this.posY;
      double dz = this.angler.posZ - this.posZ;
      double dist = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
      double pull = 0.1D;
      this.caughtEntity.motionX += dx * pull;
      this.caughtEntity.motionY += dy * pull + MathHelper.sqrt(dist) * 0.08D;
      this.caughtEntity.motionZ += dz * pull;
      byProct = 3;
    } else if (this.waitTime > 0) {
      
      // The catch is spawned at the hook and thrown toward the angler by the same formula,
      // replacing its velocity. An experience orb worth 1 to 6 spawns next to the angler.
      EntityItem item = new EntityItem(this.worldObj, this.posX, this.posY, this.posZ, rollCatch());
      double dx = this.angler.posX - this.posX;
      double dy = this.angler.posY - this.posY;
      double dz = this.angler.posZ - this.posZ;
      double dist = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
      double pull = 0.1D;
      item.motionX = dx * pull;
      item.motionY = dy * pull + MathHelper.sqrt(dist) * 0.08D;
      item.motionZ = dz * pull;
      this.worldObj.spawnEntity(item);
      this.angler.worldObj.spawnEntity(new ExperienceOrb(this.angler.worldObj, this.angler.posX, this.angler.posY + 0.5D, this.angler.posZ + 0.5D, this.rand.nextInt(6) + 1));
      byProct = 1;
    } 
    
    // Being lodged overrides the result to 2, even after an entity pull or a catch.
    if (this.inGround) {
      byProct = 2;
    }
    
    // Every reel removes the hook and unlinks it from the angler.
    setDead();
    this.angler.shieldTarget = null;
    return byProct;
  }
  
  public ItemStack rollCatch() {
    // Draws one roll from the world's random. It passes that roll and the angler's two enchantment
    // levels to FishingCatch.select to credit a stat, and to FishingCatch.rollItem together with
    // the hook's own random to produce the stack.
    float roll = this.worldObj.rand.nextFloat();
    int featherFalling = EnchantmentHelper.getFeatherFallingLevel(this.angler);
    int depthStrider = EnchantmentHelper.getDepthStriderLevel(this.angler);
    this.angler.addStat(FishingCatch.select(roll, featherFalling, depthStrider).stat, 1);
    
    return FishingCatch.rollItem(this.rand, roll, featherFalling, depthStrider);
  }

  
  public void setDead() {
    super.setDead();
    // The null check covers hooks made with the world-only constructor, which leaves angler unset.
    if (this.angler != null) {
      this.angler.shieldTarget = null;
    }
  }


  @Override
  public Packet createSpawnPacket() {
    return null;
  }
  
  public boolean isInvisible()
  {
    return super.isInvisible();
  }
  
  public void setInvisible(boolean invisible) {
    super.setInvisible(invisible);
  }
}
