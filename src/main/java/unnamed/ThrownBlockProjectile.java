/*
 * Small fireball-style projectile. On the server it either burns the entity it hits or lights fire
 * beside the struck block face, then removes itself. It can neither be collided with nor damaged.
 */
package unnamed;

public class ThrownBlockProjectile
  extends AbstractFireball
{
  public ThrownBlockProjectile(World world) {
    super(world);
    // Every constructor sets the same 0.3125 cube size.
    setSize(0.3125F, 0.3125F);
  }

  public ThrownBlockProjectile(World world, EntityLiving shooter, double x, double y, double z) {
    super(world, shooter, x, y, z);
    setSize(0.3125F, 0.3125F);
  }

  public ThrownBlockProjectile(World world, double x, double y, double z, double dx, double dy, double dz) {
    super(world, x, y, z, dx, dy, dz);
    setSize(0.3125F, 0.3125F);
  }

  public void onImpact(RayTraceResult hit) {
    if (!this.worldObj.isRemote) {
      if (hit.entityHit != null) {
        
        // Fire-immune entities take nothing; others are set burning for 5 only when the 5 damage
        // is accepted.
        if (!hit.entityHit.isImmuneToFire() && 
          hit.entityHit.hurt(DamageSource.causeThrownDamage(this, this.shootingEntity), 5.0F)) {
          hit.entityHit.setFire(5);
        }

      
      }
      else {

        // Place fire on the block next to the face that was hit
        int x = hit.blockX;
        int y = hit.blockY;
        int z = hit.blockZ;
        
        // sideHit picks the neighbour across the hit face. For example, side 1 on block (10,64,10)
        // targets (10,65,10), while any other value keeps the hit block itself.
        switch (hit.sideHit) {
          case 0:
            y--;
            break;
          case 1:
            y++;
            break;
          case 2:
            z--;
            break;
          case 3:
            z++;
            break;
          case 4:
            x--;
            break;
          case 5:
            x++;
            break;
        } 
        
        // Fire is only placed into air.
        if (this.worldObj.isAir(x, y, z)) {
          this.worldObj.setBlock(x, y, z, Blocks.FIRE);
        }
      } 
      setDead();
    } 
  }

  public boolean canBeCollidedWith() {
    return false;
  }

  
  @Override
  public boolean hurt(DamageSource source, float amount) {
    return false;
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
