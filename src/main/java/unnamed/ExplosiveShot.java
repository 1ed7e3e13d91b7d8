/*
 * Fireball-derived projectile. On the server it deals a fixed 6 damage to any entity it strikes,
 * explodes at its own position and removes itself. The explosion strength is a public field saved
 * under the ExplosionPower key.
 */
package unnamed;

public class ExplosiveShot
  extends AbstractFireball
{
  public int explosionPower = 1;

  public ExplosiveShot(World world) {
    super(world);
  }

  public ExplosiveShot(World world, double x, double y, double z, double dx, double dy, double dz) {
    super(world, x, y, z, dx, dy, dz);
  }

  public ExplosiveShot(World world, EntityLiving shooter, double x, double y, double z) {
    super(world, shooter, x, y, z);
  }

  public void onImpact(RayTraceResult hit) {
    if (!this.worldObj.isRemote) {
      
      if (hit.entityHit != null) {
        hit.entityHit.hurt(DamageSource.causeThrownDamage(this, this.shootingEntity), 6.0F);
      }
      
      // Whether the explosion breaks blocks follows the mobGriefing game rule.
      this.worldObj.createExplosion(null, this.posX, this.posY, this.posZ, this.explosionPower, true, this.worldObj.getGameRules().getGameRuleBooleanValue("mobGriefing"));
      setDead();
    } 
  }

  public void writeData(DataComponent nbt) {
    super.writeData(nbt);
    nbt.setInt("ExplosionPower", this.explosionPower);
  }

  public void readData(DataComponent nbt) {
    super.readData(nbt);
    // The field is only overwritten when the key exists, so saved data without it keeps the
    // default power of 1.
    if (nbt.hasKey("ExplosionPower", 99)) {
      this.explosionPower = nbt.getInt("ExplosionPower");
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
