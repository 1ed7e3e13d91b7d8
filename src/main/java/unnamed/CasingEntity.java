/*
 * A short-lived entity placed at a ray-trace hit point that counts down a 400-tick lifetime in
 * onUpdate, fades its alpha over the final 100 ticks and removes itself once the count drops below
 * zero.
 */
package unnamed;

public class CasingEntity extends Entity {
    private int lifetime = 400;
    public float alpha = 1f;
    public int spawnIndex;

    public CasingEntity(World worldIn, RayTraceResult hit) {
        super(worldIn);
        this.spawnIndex = hit.hitIndex;
        setPosition(hit.hitVec.xPos, hit.hitVec.yPos, hit.hitVec.zPos);
    }

    public CasingEntity(World worldIn) {
        super(worldIn);
    }

    @Override
    public void entityInit() {

    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        this.lifetime--;

        // Fade out during the last 100 ticks
        if (this.lifetime < 100) {
            // Example: at lifetime 50 alpha is 0.5; at 0 it is 0, and on the next tick the counter
            // reaches -1, alpha becomes -0.01 and the entity is set dead in that same tick.
            this.alpha = this.lifetime / 100f;

            if (this.lifetime < 0) {
                this.setDead();
            }
        }
    }

    @Override
    public void readEntityFromNBT(DataComponent dataComponent) {

    }

    @Override
    public void writeEntityToNBT(DataComponent dataComponent) {

    }

    public float getYOffsetForRender() {
        return (0.0f);
    }

    @Override
    public float getEyeHeight() {
        return 0.0f;
    }

    @Override
    public boolean isInRangeToRenderDist(double d) {
        // Range scales with box size: an average edge of 0.25 gives a cutoff of 0.25 × 4 × 64 =
        // 64, compared against its square, so d is expected as a squared distance.
        double maxDistance = boundingBox.getAverageEdgeLength() * 4.0 * 64.0;
        return d < maxDistance * maxDistance;
    }

    @Override
    public Packet getSpawnPacket() {
        return null;
    }

    @Override
    public boolean isSubmerged() {
        return super.isSubmerged();
    }

    @Override
    public void setSneaking(boolean sneaking) {
        super.setSneaking(sneaking);
    }
}
