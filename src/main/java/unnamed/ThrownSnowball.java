/*
 * Snowball that hits for 0 damage, or 3 against a Blaze, puffs eight particles and is removed on
 * the server.
 */
package unnamed;

public class ThrownSnowball
  extends EntityThrowable
{
  public ThrownSnowball(World worldObj) {
    super(worldObj);
  }
  
  public ThrownSnowball(World worldObj, EntityLiving shooter) {
    super(worldObj, shooter);
  }
  
  public ThrownSnowball(World worldObj, double x, double y, double z) {
    super(worldObj, x, y, z);
  }

  
  public void onImpact(RayTraceResult hit) {
    if (hit.entityHit != null) {
      
      int damage = 0;
      if (hit.entityHit instanceof Blaze) {
        damage = 3;
      }
      
      // The hit is dealt on whichever side handles the impact; only the removal is limited to the
      // server.
      hit.entityHit.attackEntityFrom(DamageSource.causeThrownDamage(this, getThrower()), damage);
    } 
    
    // Eight puffs at the impact point, with no velocity.
    for (int i = 0; i < 8; i++) {
      this.worldObj.spawnParticle("snowballpoof", this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
    }

    
    if (!this.worldObj.isRemote) {
      setDead();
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
