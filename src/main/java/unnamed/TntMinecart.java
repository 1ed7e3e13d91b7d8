/*
 * A TNT minecart that lights when it takes fire damage or passes a powered activator rail. Once
 * lit, it counts its fuse down each motion tick and explodes when the fuse reaches zero, or when
 * it hits something sideways fast enough. The fuse is one field shared by ignite, tickMotion and
 * the saved data.
 */
package unnamed;

/**
 * A minecart carrying TNT: lit by an activator rail or by fire damage, it explodes when its fuse
 * has burnt down, the harder the faster it was moving.
 */
public class TntMinecart extends AbstractMinecart {
    /** Ticks until the explosion; -1 while unlit. */
    public int fuse = -1;

    public TntMinecart(World world) {
        super(world);
    }

    public TntMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public int getMinecartType() {
        return 3;
    }

    @Override
    public Block2 getDefaultDisplayTile() {
        return Blocks.TNT;
    }

    public int getFuse() {
        return this.fuse;
    }

    public boolean isIgnited() {
        return this.fuse > -1;
    }

    public void ignite() {
        // The fuse counts down from 80 to 0 over 80 ticks, and the tick after that explodes the
        // cart.
        this.fuse = 80;
        if (!this.world.isRemote) {
            this.world.playSoundAtEntity(this, "game.tnt.primed", 1.0F, 1.0F);
        }
    }

    @Override
    public void tickMotion() {
        super.tickMotion();
        double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
        if (this.fuse > 0) {
            --this.fuse;
        } else if (this.fuse == 0) {
            this.explode(speedSq);
        }
        // A horizontal collision at a speed of 0.1 or more (0.01 squared) explodes the cart, lit
        // or not.
        if (this.isCollidedHorizontally && speedSq >= 0.01D) {
            this.explode(speedSq);
        }
    }

    /** Explodes with a strength of 4 plus up to 1.5 more for the squared speed. */
    public void explode(double speedSq) {
        if (!this.world.isRemote) {
            // Example: moving 0.4 per tick gives speedSq 0.16 and extra 0.4, so a strength from 4
            // to 4.6; with speed capped at 5, the strength is at most 11.5.
            double extra = Math.sqrt(speedSq);
            if (extra > 5.0D) {
                extra = 5.0D;
            }
            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float) (4.0D + this.rand.nextDouble() * 1.5D * extra), true);
            this.setDead();
        }
    }

    @Override
    public boolean attackFrom(DamageSource source, float amount) {
        // Only an unlit cart is ignited, so more fire does not restart a running fuse.
        if (source.isFireDamage() && !this.isIgnited()) {
            this.ignite();
        }
        return super.attackFrom(source, amount);
    }

    @Override
    public void onActivatorRail(int x, int y, int z, boolean powered) {
        if (powered && !this.isIgnited()) {
            this.ignite();
        }
    }

    @Override
    public void writeAdditional(DataComponent tag) {
        super.writeAdditional(tag);
        tag.setInteger("TNTFuse", this.fuse);
    }

    @Override
    public void readAdditional(DataComponent tag) {
        super.readAdditional(tag);
        // Without the key the fuse keeps its default of -1 and the cart stays unlit.
        if (tag.hasKey("TNTFuse")) {
            this.fuse = tag.getInteger("TNTFuse");
        }
    }
}
