/*
 * Thrown potion that, on the server, applies its stack's effects to living entities within 4
 * blocks of the impact, scaled by distance. It then triggers a world event carrying the potion
 * value and removes itself. The potion stack is created lazily by the value accessors. It is saved
 * as a compound, and an older integer key is read as a fallback.
 */
package unnamed;

import java.util.List;

public class ThrownPotion
  extends EntityThrowable
{
  public ItemStack potion;
  
  public ThrownPotion(World worldObj) {
    super(worldObj);
  }
  
  public ThrownPotion(World worldObj, EntityLiving shooter, int potionValue) {
    this(worldObj, shooter, new ItemStack(Items.potion, 1, potionValue));
  }

  public ThrownPotion(World worldObj, EntityLiving shooter, ItemStack itemstack) {
    super(worldObj, shooter);
    this.potion = itemstack;
  }

  public ThrownPotion(World worldObj, double x, double y, double z, int potionValue) {
    this(worldObj, x, y, z, new ItemStack(Items.potion, 1, potionValue));
  }

  public ThrownPotion(World worldObj, double x, double y, double z, ItemStack itemstack) {
    super(worldObj, x, y, z);
    this.potion = itemstack;
  }

  public float getGravityVelocity() {
    return 0.05F;
  } public float getVelocityScale() {
    return 0.5F;
  } public float getPitchOffset() {
    return -20.0F;
  }
  
  public void setPotionValue(int i) {
    // Both accessors create a potion stack with data 0 first when none is set, so they never act
    // on null.
    if (this.potion == null) {
      this.potion = new ItemStack(Items.potion, 1, 0);
    }
    this.potion.setDamage(i);
  }

  public int getPotionValue() {
    if (this.potion == null) {
      this.potion = new ItemStack(Items.potion, 1, 0);
    }
    return this.potion.getDamage();
  }

  
  public void onImpact(RayTraceResult hit) {
    if (!this.worldObj.isRemote) {
      // A null or empty effect list skips the area effects but still plays the impact event.
      List effects = Items.potion.getEffects(this.potion);

      
      if (effects != null && !effects.isEmpty()) {
        // The box reaches 4 blocks horizontally and 2 vertically, and the distSq check below trims
        // it to a 4-block sphere.
        BoundingBox box = this.boundingBox.expand(4.0D, 2.0D, 4.0D);
        List targets = this.worldObj.getEntitiesWithinAABB(EntityLiving.class, box);
        if (targets != null && !targets.isEmpty()) {
          for (EntityLiving living : (List<EntityLiving>) targets) {
            

            double distSq = getDistanceSqToEntity(living);
            if (distSq < 16.0D) {
              // Strength falls linearly to 0 at 4 blocks, so an entity 2 blocks away gets 0.5. The
              // entity struck directly always gets full strength.
              double strength = 1.0D - Math.sqrt(distSq) / 4.0D;
              if (living == hit.entityHit) {
                strength = 1.0D;
              }
              for (PotionEffect effect : (List<PotionEffect>) effects) {
                int potionId = effect.getId();
                // Instant effects are applied once at the scaled strength and credited to the
                // thrower.
                if (Potion.types[potionId].isInstant()) {
                  Potion.types[potionId].applyInstant(getThrower(), living, effect.getAmplifier(), strength);
                  continue;
                } 
                // Lasting effects get a rounded, scaled duration and are skipped at 20 ticks or
                // less. For example, 600 ticks at strength 0.5 gives 300.
                int i = (int)(strength * effect.getDuration() + 0.5D);
                if (i > 20) {
                  

                  living.addEffect(new PotionEffect(potionId, i, effect.getAmplifier()));
                } 
              } 
            } 
          } 
        }
      } 
      this.worldObj.playEvent(2002, (int)Math.round(this.posX), (int)Math.round(this.posY), (int)Math.round(this.posZ), getPotionValue());
      
      setDead();
    } 
  }




  public void readEntityFromNBT(DataComponent nbt) {
    super.readEntityFromNBT(nbt);
    // A stored stack takes priority; otherwise the integer potionValue key rebuilds one. A stack
    // that still ends up null removes the entity.
    if (nbt.hasKey("Potion", 10)) {
      this.potion = ItemStack.fromCompound(nbt.getCompound("Potion"));
    } else {
      setPotionValue(nbt.getInt("potionValue"));
    } 
    
    if (this.potion == null) {
      setDead();
    }
  }

  public void writeEntityToNBT(DataComponent nbt) {
    super.writeEntityToNBT(nbt);
    if (this.potion != null) {
      
      nbt.setCompound("Potion", this.potion.writeTo(new DataComponent()));
    }
  }


  @Override
  public Packet getSpawnPacket() {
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
